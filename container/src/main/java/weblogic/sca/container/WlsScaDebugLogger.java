/*
 * Static helpers that forward debug text, optionally prefixed with a class name and a colon, to
 * the DebugScaContainer debug logger.
 */
package weblogic.sca.container;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * Utility class for SCA container debug output
 */
public class WlsScaDebugLogger {

    // encapsulate weblogic.diagnostics DebugLogger

    private static DebugLogger myDebugLogger = DebugLogger.getDebugLogger("DebugScaContainer");

    private static boolean debugSca;

    static {
        // Read once, when the class loads. Turning the debug flag on or off later does not change
        // what these methods emit.
        debugSca = myDebugLogger.isDebugEnabled();
    }

    public static void dbg(String str) {
        if (debugSca) {
            myDebugLogger.debug(str);
        }
    }

    public static void dbg(String myClsName, String str) {
        if (debugSca) {
            myDebugLogger.debug(myClsName + ": " + str);
        }
    }

    public static void dbg(String myClsName, Throwable t) {
        if (debugSca) {
            myDebugLogger.debug(myClsName, t);
        }
    }

    public static void dbg(String myClsName, String str, Throwable th) {
        if (debugSca) {
            myDebugLogger.debug(myClsName + ": " + str, th);
        }
    }
}
