// Stand-in for the host's debug logger: enabled by the system property of its name
// (for example -DDebugScaContainer=true); writes to the server log.
package weblogic.diagnostics.debug;

import java.util.logging.Level;

import weblogic.logging.LoggingHelper;

public class DebugLogger {
    private final String name;

    private DebugLogger(String name) {
        this.name = name;
    }

    public static DebugLogger getDebugLogger(String name) {
        return new DebugLogger(name);
    }

    public boolean isDebugEnabled() {
        return Boolean.getBoolean(name);
    }

    public void debug(String message) {
        debug(message, null);
    }

    public void debug(String message, Throwable t) {
        LoggingHelper.getServerLogger().log(Level.FINE, "<" + name + "> " + message, t);
    }
}
