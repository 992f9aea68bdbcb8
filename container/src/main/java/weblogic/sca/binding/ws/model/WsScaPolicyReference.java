package weblogic.sca.binding.ws.model;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A {http://schemas.xmlsoap.org/ws/2004/09/policy}PolicyReference of a binding: the policy URI,
 * and other attributes such as the direction the policy applies to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyReference", namespace = "http://schemas.xmlsoap.org/ws/2004/09/policy")
public class WsScaPolicyReference {

    /**
     * The custom attribute naming the direction (both, inbound or outbound) of the policy.
     */
    public static final QName DIRECTION_ATTRIBUTE_NAME = new QName("direction");

    /**
     * Maps the attribute spelled "URI"; null when the element has none.
     */
    @XmlAttribute(name = "URI")
    private String uri;

    /**
     * Receives every attribute not mapped to a field, the direction attribute included.
     */
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public String getURI() {
        return uri;
    }

    public Map<QName, String> getOtherAttributes() {
        // Returns the live map, so changes are seen by JAXB and by later readers.
        return otherAttributes;
    }
}
