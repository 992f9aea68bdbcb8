/*
 * Sends a SOAP message through the given JAX-WS Dispatch and returns its reply unchanged.
 */
package weblogic.sca.binding.ws;

import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Dispatch;

public class AuthenticatedDispatchInvoker {

    public SOAPMessage doInvoke( Dispatch<SOAPMessage> d, SOAPMessage message) {
        return d.invoke( message );
    }
}
