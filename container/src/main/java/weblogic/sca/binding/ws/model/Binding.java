package weblogic.sca.binding.ws.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB unmarshalling skips setters and their side effects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Binding", namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding")
@XmlSeeAlso({
    // Lists the subtype so JAXB knows it when only Binding is named.
    WSBindingModel.class
})
public class Binding {

    /**
     * Gets the value of the uri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUri(String value) {
        // The value is stored as given, with no check that it is a valid anyURI.
        this.uri = value;
    }

    @XmlAttribute
    @XmlSchemaType(name = "anyURI")
    protected String uri;

}
