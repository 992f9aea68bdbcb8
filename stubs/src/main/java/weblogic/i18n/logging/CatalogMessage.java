// Stand-in for the host's catalog message: the text of a message id comes from the localizer
// class named in the message, loaded as a ResourceBundle through the given class loader.
package weblogic.i18n.logging;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class CatalogMessage {
    private final String id;
    private final Object[] args;
    private final String localizerClass;
    private final ClassLoader loader;

    public CatalogMessage(String id, Object[] args, String localizerClass, ClassLoader loader) {
        this.id = id;
        this.args = args;
        this.localizerClass = localizerClass;
        this.loader = loader;
    }

    public String getId() {
        return id;
    }

    public String getMessageText() {
        String pattern = ResourceBundle.getBundle(localizerClass, java.util.Locale.getDefault(), loader).getString(id);
        return MessageFormat.format(pattern, args);
    }
}
