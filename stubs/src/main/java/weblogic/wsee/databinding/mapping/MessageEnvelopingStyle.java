// Stand-in for the host's databinding: the SOAP version of the messages.
package weblogic.wsee.databinding.mapping;

public enum MessageEnvelopingStyle {
    SOAP11, SOAP12
}
