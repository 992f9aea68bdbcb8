// Stand-in for the host's message logger: writes catalog messages to the server log.
package weblogic.i18n.logging;

import java.util.logging.Level;

import weblogic.logging.LoggingHelper;

public class MessageLogger {

    public void log(CatalogMessage message) {
        LoggingHelper.getServerLogger().log(Level.INFO, "<" + message.getId() + "> " + message.getMessageText());
    }
}
