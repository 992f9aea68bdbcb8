/*
 * Writes fine-level SCA trace records through the java.util.logging logger named weblogic.sca,
 * keyed by fixed SCA-000n message ids. Each public method passes its arguments to an overloaded
 * _log, which builds a LogRecord carrying the key, parameters and the logger's resource bundle and
 * name, then logs it only when the level is enabled.
 */
package weblogic.sca.engine.util;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Class to log messages
 */
public class WlsScaMessages
{

  private static Logger m_logger;

  static
  {
    // The second argument names the resource bundle that turns keys such as SCA-0001 into text;
    // this one logger serves every method.
    m_logger = Logger.getLogger("weblogic.sca",
                                WlsScaMessageBundle.class.getName());
  }


  public static void fineSetupService(String serviceName)
  {
    _log(Level.FINE, "SCA-0001", serviceName);
  }

  public static void fineSetupReference(String referenceName)
  {
    _log(Level.FINE, "SCA-0002", referenceName);
  }

  public static void fineLocalServiceMatch(String referenceName, Object localService)
  {
    // Passing an Object array picks the array overload, so each value becomes its own record
    // parameter.
    _log(Level.FINE, "SCA-0003", new Object[]{referenceName, localService});
  }

  public static void fineMessageInvokerParams(Object msg,
                                              String inboundOperationName, String outboundOperationName,
                                              Object svcBean, Object sdo,
                                              boolean isBidirectionalService)
  {
    _log(Level.FINE, "SCA-0004",
         new Object[]
         {msg, inboundOperationName, outboundOperationName, svcBean, sdo,
          isBidirectionalService});
  }

  public static void fineInvokeExternal(String serviceName)
  {
    _log(Level.FINE, "SCA-0005", serviceName);
  }

  public static void fineInvokeInternal(String serviceName)
  {
    _log(Level.FINE, "SCA-0006", serviceName);
  }

  public static void finePreDefinedBean(String beanName, Object beanObj)
  {
    _log(Level.FINE, "SCA-0007", new Object[]{beanName, beanObj});
  }

  // *******
  // <editor-fold defaultstate="collapsed" desc="Private methods">
  private static void _log(Level lvl, String msgKey)
  {
    LogRecord lr = createLogRecord(lvl, msgKey, null);
    _log(lvl, lr);
  }

  private static void _log(Level lvl, String msgKey, Object info)
  {
    // The single value travels through the varargs and ends up as a one-element parameter array.
    LogRecord lr = createLogRecord(lvl, msgKey, null, info);
    _log(lvl, lr);
  }

  private static void _log(Level lvl, String msgKey, Object[] info)
  {
    LogRecord lr = createLogRecord(lvl, msgKey, null, info);
    _log(lvl, lr);
  }

  private static void _log(Level lvl, LogRecord lr)
  {
    // The record is already built when this check runs; a disabled level just drops it.
    if (m_logger.isLoggable(lvl))
    {
      m_logger.log(lr);
    }
  }

  private static LogRecord createLogRecord(Level level, String msg,
                                           Throwable thrown, Object... params)
  {
    LogRecord lr = new LogRecord(level, msg);
    lr.setParameters(params);
    lr.setThrown(thrown);
    // Copying the bundle and logger name onto the record lets handlers localize the key, since the
    // record goes to log directly.
    lr.setResourceBundle(m_logger.getResourceBundle());
    lr.setLoggerName(m_logger.getName());
    return lr;
  }
  // </editor-fold>
  // *******
}
