/*
 * Maps the engine's log keys SCA-0001 to SCA-0007 to English patterns whose numbered placeholders
 * take the record's parameters in order.
 */
package weblogic.sca.engine.util;

import java.util.ListResourceBundle;

/**
 * Texts of the engine's log records, keyed as in WlsScaMessages.
 */
public class WlsScaMessageBundle extends ListResourceBundle {

  /**
   * A ResourceBundle lookup of a key missing from this table throws MissingResourceException, so
   * each new key needs its row here.
   */
  protected Object[][] getContents() {
    return new Object[][] {
      {"SCA-0001", "Setting up service: {0}"},
      {"SCA-0002", "Setting up reference: {0}"},
      {"SCA-0003", "Local service matching {0}: {1}"},
      {"SCA-0004", "Message invoker: application {0}, service {1}, operation {2}, message {3}, context {4}, request-response {5}"},
      {"SCA-0005", "Invoking external reference operation: {0}"},
      {"SCA-0006", "Invoking local service operation: {0}"},
      {"SCA-0007", "Predefined bean {0}: {1}"},
    };
  }
}
