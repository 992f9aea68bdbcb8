// Stand-in for the host's registry of message loggers: one logger per name, made on first look-up.
package weblogic.i18n.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageLoggerRegistry {
    private static final Map<String, MessageLogger> LOGGERS = new ConcurrentHashMap<String, MessageLogger>();
    private static final CopyOnWriteArrayList<MessageLoggerRegistryListener> LISTENERS =
            new CopyOnWriteArrayList<MessageLoggerRegistryListener>();

    public static MessageLogger findMessageLogger(String name) {
        MessageLogger logger = LOGGERS.get(name);
        if (logger == null) {
            LOGGERS.putIfAbsent(name, new MessageLogger());
            logger = LOGGERS.get(name);
        }
        return logger;
    }

    public static void addMessageLoggerRegistryListener(MessageLoggerRegistryListener listener) {
        LISTENERS.add(listener);
    }
}
