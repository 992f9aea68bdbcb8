// Stand-in for the host's registry of message loggers: every catalog logs to the server log, so
// one logger serves every name.
package weblogic.i18n.logging;

public class MessageLoggerRegistry {
    private static final MessageLogger SERVER_LOG = new MessageLogger();

    public static MessageLogger findMessageLogger(String name) {
        return SERVER_LOG;
    }

    /**
     * The loggers found here never change, so there is no update to tell a listener of.
     */
    public static void addMessageLoggerRegistryListener(MessageLoggerRegistryListener listener) {
    }
}
