package weblogic.sca.binding.ws.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Binding_QNAME = new QName("http://xmlns.oracle.com/weblogic/weblogic-sca-binding", "binding");
    private final static QName _BindingWs_QNAME = new QName("http://xmlns.oracle.com/weblogic/weblogic-sca-binding", "binding.ws");
    private final static QName _BindingSca_QNAME = new QName("http://xmlns.oracle.com/weblogic/weblogic-sca-binding", "binding.sca");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link WsScaPolicyReference }
     * 
     */
    public WsScaPolicyReference createPolicyReference() {
        return new WsScaPolicyReference();
    }

    /**
     * Create an instance of {@link WSBindingModel }
     * 
     */
    public WSBindingModel createWSBindingModel() {
        return new WSBindingModel();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link Binding }
     * 
     */
    public Binding createBinding() {
        return new Binding();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Binding }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding", name = "binding")
    public JAXBElement<Binding> createBinding(Binding value) {
        // The null scope makes this a global element, not one local to an enclosing type.
        return new JAXBElement<Binding>(_Binding_QNAME, Binding.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WSBindingModel }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding", name = "binding.ws", substitutionHeadNamespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding", substitutionHeadName = "binding")
    public JAXBElement<WSBindingModel> createBindingWs(WSBindingModel value) {
        // Declared as a substitute for "binding", so this element may appear wherever "binding" is
        // allowed.
        return new JAXBElement<WSBindingModel>(_BindingWs_QNAME, WSBindingModel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WSBindingModel }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding", name = "binding.sca", substitutionHeadNamespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding", substitutionHeadName = "binding")
    public JAXBElement<WSBindingModel> createBindingSca(WSBindingModel value) {
        // The same model class as "binding.ws", under the element name "binding.sca"; this element
        // is also declared as a substitute for "binding".
        return new JAXBElement<WSBindingModel>(_BindingSca_QNAME, WSBindingModel.class, null, value);
    }

}
