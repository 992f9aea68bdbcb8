// Stand-in for the host's web-service message factory: messages from SOAP envelopes, and faults.
package weblogic.wsee.message;

import java.util.Map;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.transform.Source;

import com.sun.xml.ws.api.SOAPVersion;
import com.sun.xml.ws.api.message.Messages;
import com.sun.xml.ws.api.message.Packet;

public class MessageFactory {
    private final SOAPVersion soapVersion;

    public MessageFactory(SOAPVersion soapVersion) {
        this.soapVersion = soapVersion;
    }

    public Message createMessage(Source envelope, String contentType, Map attachments) {
        return new Message(new Packet(Messages.create(envelope, soapVersion)), soapVersion);
    }

    public Message createMessage(Source envelope, Map headers, Map attachments) {
        return createMessage(envelope, (String) null, attachments);
    }

    public SOAPFault createClientFault(Throwable t) {
        return createFault(t, soapVersion.faultCodeClient);
    }

    public SOAPFault createServerFault(Throwable t) {
        return createFault(t, soapVersion.faultCodeServer);
    }

    private SOAPFault createFault(Throwable t, javax.xml.namespace.QName code) {
        try {
            return soapVersion.getSOAPFactory().createFault(String.valueOf(t.getMessage()), code);
        } catch (SOAPException e) {
            throw new IllegalStateException(e);
        }
    }
}
