/*
 * JAXB-bound name and value pair read from a property element; with field access JAXB fills the
 * private fields directly, so no setters are needed.
 */
package weblogic.sca.binding.ws.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A binding property: &lt;property name="..."&gt;value&lt;/property&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType", namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding")
public class Property {

    @XmlAttribute
    private String name;

    @XmlValue
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
