// Stand-in for the host's loggable message: a catalog message built now and logged later, if at all.
package weblogic.logging;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;

public class Loggable extends CatalogMessage {

    public Loggable(String id, Object[] args, String localizerClass, MessageLogger logger, ClassLoader loader) {
        super(id, args, localizerClass, loader);
    }
}
