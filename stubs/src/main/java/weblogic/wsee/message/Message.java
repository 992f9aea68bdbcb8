// Stand-in for the host's web-service message: an RI message packet, written as a SOAP envelope.
package weblogic.wsee.message;

import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.oracle.webservices.api.message.MessageContext;
import com.sun.xml.ws.api.SOAPVersion;
import com.sun.xml.ws.api.message.Packet;

public class Message {
    private final Packet packet;
    private final SOAPVersion soapVersion;

    public Message(MessageContext packet, SOAPVersion soapVersion) {
        this.packet = (Packet) packet;
        this.soapVersion = soapVersion;
    }

    public Packet getPacket() {
        return packet;
    }

    public void writeTo(OutputStream out) throws XMLStreamException {
        XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        packet.getMessage().copy().writeTo(writer);
        writer.flush();
    }

    public Map<String, List<String>> transportHeaders() {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        headers.put("Content-Type", Collections.singletonList(soapVersion.contentType + "; charset=utf-8"));
        return headers;
    }
}
