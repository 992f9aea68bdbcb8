/*
 * Logs catalog message 2161000 with a tag and attribute name through WebLogic's message logger
 * registry, either at once or as a Loggable handed to the caller.
 */
package weblogic.sca.engine.util;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

public class WeblogicScaEngineLogger {

    private static final String LOCALIZER_CLASS = "weblogic.sca.engine.util.WeblogicScaEngineLogLocalizer";

    static private MessageLogger findMessageLogger() {
      return MessageLoggerRegistry.findMessageLogger(WeblogicScaEngineLogger.class.getName());
    }

    /**
     * Holder class: INSTANCE is built on first use, looking up the logger and then registering
     * itself so registry updates refresh the cached messageLogger.
     */
    static private final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
      private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
      private MessageLogger messageLogger = WeblogicScaEngineLogger.findMessageLogger();
      
      private MessageLoggerInitializer () {
        MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
      }

      public void messageLoggerRegistryUpdated() {
        this.messageLogger = WeblogicScaEngineLogger.findMessageLogger();
      }
    }
    


    /**
     * Logs the message with the two arguments, then returns only the id string, which WlsScaParser
     * uses as its exception text.
     */
    public static String errorMustSpecifyAttribute(Object  arg0, Object  arg1) {
        Object argv[] = new Object[]
        {
             arg0, arg1
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2161000", argv, LOCALIZER_CLASS,
                          WeblogicScaEngineLogger.class.getClassLoader()));
        return "2161000";
    }

    /**
     * Builds the same message as a Loggable for the caller to log or format; this method makes no
     * log call itself.
     */
    public static Loggable errorMustSpecifyAttributeLoggable( Object  arg0, Object  arg1) {
        Object argv[] = new Object[]
        {
             arg0, arg1
        };
        return new Loggable("2161000", argv, LOCALIZER_CLASS, 
                          MessageLoggerInitializer.INSTANCE.messageLogger, WeblogicScaEngineLogger.class.getClassLoader());  
        }
}
