/*
 * Formats localized messages and provides loggers, all backed by the same WsScaMessageBundle
 * resource bundle.
 */
package weblogic.sca.binding.ws;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class WsScaMessages implements WsScaMessageID{

    private static Logger DEFAULT_LOGGER = Logger.getLogger("weblogic.sca.binding.ws", WsScaMessageBundle.class.getName());
    private static ResourceBundle bundle = ResourceBundle.getBundle(WsScaMessageBundle.class.getName());

    public static String getMessage(String key, Object... params) {
        // A missing key makes getString throw MissingResourceException; the parameters are
        // substituted by MessageFormat, for example {0} by the first one.
        String pattern = bundle.getString(key);
        return MessageFormat.format(pattern, params);
    }

    /**
     * Get a logger with the specified name, or the default logger if the name is null.
     */
    public static Logger getLogger(String name) {
        if (name == null)
            return DEFAULT_LOGGER;
        return Logger.getLogger(name, WsScaMessageBundle.class.getName());
    }

}
