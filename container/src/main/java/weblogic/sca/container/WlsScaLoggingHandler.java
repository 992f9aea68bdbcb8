/*
 * A java.util.logging handler that passes each record accepted by its own level and filter to the
 * WebLogic server logger; close and flush do nothing.
 */
package weblogic.sca.container;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import weblogic.logging.LoggingHelper;

public class WlsScaLoggingHandler extends Handler {
    private Logger serverLogger;

    public WlsScaLoggingHandler() {
        serverLogger = LoggingHelper.getServerLogger();
    }

    public void publish(LogRecord record) {
        if (isLoggable(record)) {
            serverLogger.log(record);
        }
    }

    public void close() {
    }
    
    public void flush() {
    }
}
