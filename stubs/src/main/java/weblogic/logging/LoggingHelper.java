// Stand-in for the host's server log: a java.util.logging logger that writes to the console and
// passes nothing up to the root logger.
package weblogic.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingHelper {
    private static final Logger SERVER_LOGGER = Logger.getLogger("ServerLog");

    static {
        SERVER_LOGGER.setUseParentHandlers(false);
        SERVER_LOGGER.setLevel(Level.ALL);
        ConsoleHandler console = new ConsoleHandler();
        console.setLevel(Level.ALL);
        SERVER_LOGGER.addHandler(console);
    }

    public static Logger getServerLogger() {
        return SERVER_LOGGER;
    }
}
