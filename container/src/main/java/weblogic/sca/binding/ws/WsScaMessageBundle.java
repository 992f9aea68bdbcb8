package weblogic.sca.binding.ws;

import java.util.ListResourceBundle;

/**
 * Message texts of the web-service binding, keyed by the WsScaMessageID keys.
 */
public class WsScaMessageBundle extends ListResourceBundle {

	/**
	 * The table is empty, so any key lookup throws MissingResourceException unless a parent bundle
	 * supplies it.
	 */
	protected Object[][] getContents() {
		return new Object[0][];
	}
}
