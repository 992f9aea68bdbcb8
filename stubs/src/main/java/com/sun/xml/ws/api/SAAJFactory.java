// Stand-in for the host's SAAJ factory: message and SOAP factories per protocol, from SAAJ.
package com.sun.xml.ws.api;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

public class SAAJFactory {
    public MessageFactory createMessageFactory(String protocol) throws SOAPException {
        return MessageFactory.newInstance(protocol);
    }

    public SOAPFactory createSOAPFactory(String protocol) throws SOAPException {
        return SOAPFactory.newInstance(protocol);
    }
}
