package weblogic.sca.binding.ws.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.namespace.QName;
import javax.xml.ws.spi.ServiceDelegate;

import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ws.WsScaBindingModel;
import weblogic.sca.util.WeblogicScaLogger;
import weblogic.wsee.databinding.WsRuntime;

/**
 * <p>
 * Java class for weblogicBindingType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="weblogicBindingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.xmlsoap.org/ws/2004/09/policy}PolicyReference" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="property" type="{http://xmlns.oracle.com/weblogic/weblogic-sca-binding}propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="port" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="location" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="soapVersion" type="{http://www.w3.org/2001/XMLSchema}string" default="1.1" />
 *       &lt;attribute name="databinding" type="{http://www.w3.org/2001/XMLSchema}string" default="toplink.jaxb" />
 *       &lt;attribute name="streamIncomingAttachments" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="streamOutgoingAttachments" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WSBindingModel implements WsScaBindingModel {

    /**
     * 
     * Service Caching Status Enumeration
     * 
     */
    public enum ServiceCachingStatus {
        /**
         * Tracks where the work of caching the reference service currently stands.
         */
        UNINITIALIZED, IN_PROGRESS, SUCCESSFUL, FAILED
    }

    /**
     * Timeout in minutes used when the binding property is absent, which is one hour.
     */
    private final static long DEFAULT_REFERENCE_WSDL_CACHE_TIMEOUT = 60;

    @XmlElement(name = "PolicyReference", namespace = "http://schemas.xmlsoap.org/ws/2004/09/policy")
    private List<WsScaPolicyReference> policyReferences;

    @XmlElement(name = "property", namespace = "http://xmlns.oracle.com/weblogic/weblogic-sca-binding")
    private List<Property> properties;

    /**
     * Required by the schema; parsed into the service and port QNames.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    private String port = null;

    @XmlAttribute
    private String location;

    @XmlAttribute
    private String soapVersion = "1.1";

    @XmlAttribute
    private String databinding = "toplink.jaxb";

    @XmlAttribute
    private Boolean streamIncomingAttachments;

    @XmlAttribute
    private Boolean streamOutgoingAttachments;

    // Not specified in schema, but we add to allow client/server to overwrite
    // the endpointURL
    // that is computed from location URL
    @XmlAttribute
    private String endpointUrl;

    // SCA namespace for the port
    @XmlAttribute
    private String namespaceUri;

    // SCA contractClass this reference is typed with
    @XmlAttribute
    private Class contractClass;

    // SCA Uri for this reference
    @XmlAttribute(required = true)
    private String uri;

    @XmlAttribute
    private String name;

    private QName portQName;

    private QName svcQName;

    private String moduleURI;

    @XmlTransient
    private ServiceDelegate cachedServiceForReference = null;

    @XmlTransient
    private long referenceWsdlCacheUpdateTime = -1;

    @XmlTransient
    private WsRuntime wsRuntime = null;

    private boolean reference;

    @XmlTransient
    private ServiceCachingStatus serviceCachingStatus = ServiceCachingStatus.UNINITIALIZED;

    public WSBindingModel() {
    }

    /**
     * 
     * @return the endpoint url, derived from location
     */
    @Override
    public String getEndpointUrl() {
        return endpointUrl;
    }

    public void setEndpointUrl(String endpointURL) {
        this.endpointUrl = endpointURL;
    }

    /**
     * @return the namespace URI
     */
    @Override
    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * @param namespaceUri URI to portType for this
     */
    public void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }

    @Override
    public Class getContractClass() {
        return contractClass;
    }

    public void setContractClass(Class clazz) {
        contractClass = clazz;
    }

    /**
     * Gets the value of the policyReference property.
     * 
     * 
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
     * 
     * 
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPolicyReferences().add(newItem);
     * </pre>
     * 
     * 
     * 
     * Objects of the following type(s) are allowed in the list {@link WsScaPolicyReference }
     * 
     */
    @Override
    public List<WsScaPolicyReference> getPolicyReferences() {
        // Created on first access so callers always get a live, non-null list that JAXB and
        // callers share.
        if (policyReferences == null) {
            policyReferences = new ArrayList<WsScaPolicyReference>();
        }
        return this.policyReferences;
    }

    /**
     * Gets the value of the property property.
     * 
     * 
     * This accessor method returns a new map built from the property list, not a live view. Modifications to the returned map are not reflected in the JAXB object.
     * 
     * @return properties as a Map.
     */
    @Override
    public Map<String, Object> getProperties() {
        Map<String, Object> props = new HashMap<String, Object>();
        if (this.properties == null) {
            return props;
        }
        for (Property prop : this.properties) {
            // A later property with the same name overwrites an earlier one, and a null name is
            // kept as a null key.
            props.put(prop.getName(), prop.getValue());
        }
        return props;
    }

    /**
     * Gets the value of the port property.
     * 
     * possible object is {@link String }
     * 
     */
    @Override
    public String getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPort(String value) {
        this.port = value;
        // The service and port QNames and the namespace are derived from the port, so they are
        // refreshed on every change.
        this.calculateSvcPortQNames();
    }

    /**
     * Gets the value of the location property.
     * 
     * possible object is {@link String }
     * 
     */
    @Override
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLocation(String value) {
        this.location = value;
        // Setting the location always replaces any endpoint URL set before; call setEndpointUrl
        // afterwards to override it.
        this.endpointUrl = location;
    }

    /**
     * Gets the value of the soapVersion property.
     * 
     * possible
     * object is
     * {@link String }
     * 
     */
    @Override
    public String getSoapVersion() {
        return soapVersion;
    }

    /**
     * Sets the value of the soapVersion property.
     * 
     * @param value
     *            allowed
     *            object is
     *            {@link String }
     * 
     */
    public void setSoapVersion(String value) {
        this.soapVersion = value;
    }

    /**
     * Gets the value of the databinding property.
     * 
     * possible object is {@link String }
     * 
     */
    @Override
    public String getDatabinding() {
        return databinding;
    }

    /**
     * Sets the value of the databinding property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDatabinding(String value) {
        this.databinding = value;
    }

    /**
     * Gets the value of the streamIncomingAttachments property.
     * 
     * possible
     * object is
     * {@link Boolean }
     * 
     */
    public Boolean isStreamIncomingAttachments() {
        return streamIncomingAttachments;
    }

    /**
     * Sets the value of the streamIncomingAttachments property.
     * 
     * @param value
     *            allowed
     *            object is
     *            {@link Boolean }
     * 
     */
    public void setStreamIncomingAttachments(Boolean value) {
        this.streamIncomingAttachments = value;
    }

    /**
     * Gets the value of the streamOutgoingAttachments property.
     * 
     * possible object is {@link Boolean }
     * 
     */
    public Boolean isStreamOutgoingAttachments() {
        return streamOutgoingAttachments;
    }

    /**
     * Sets the value of the streamOutgoingAttachments property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setStreamOutgoingAttachments(Boolean value) {
        this.streamOutgoingAttachments = value;
    }

    /*
     * @see weblogic.sca.binding.ws.WsScaBindingModel#getWsdlUrl()
     */
    @Override
    public String getWsdlUrl() {
        // With a null endpoint URL this yields "null?wsdl".
        return endpointUrl + "?wsdl";
    }

    public String getBindingId() {
        // The SOAP version string, "1.1" or "1.2" after validate, serves as the binding id.
        return soapVersion;
    }

    /**
     * @return the style
     */
    @Override
    public String getStyle() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public QName getPortQName() {
        return portQName;
    }

    public void setPortQName(QName portQName) {
        this.portQName = portQName;
    }

    public QName getSvcQName() {
        return svcQName;
    }

    public void setSvcQName(QName svcQName) {
        this.svcQName = svcQName;
    }

    private void calculateSvcPortQNames() {
        // Both QNames are cleared first so a port that fails to parse never leaves names from an
        // earlier port behind.
        portQName = null;
        svcQName = null;
        if (this.port == null) {
            return;
        }
        // split on the "#"
        String[] nsAndEndpoint = port.split("#");
        // Only a port of the form "namespace#endpoint" is parsed; zero or several "#" signs leave
        // both QNames null and the namespace unchanged.
        if (nsAndEndpoint == null || nsAndEndpoint.length != 2) {
            return;
        }
        // first section is NS
        setNamespaceUri(nsAndEndpoint[0]);
        // get the endpoint part
        if (nsAndEndpoint[1].startsWith("wsdl.endpoint(") && nsAndEndpoint[1].endsWith(")")) {
            // The offset 14 is the length of "wsdl.endpoint(", and the last character is dropped,
            // so "wsdl.endpoint(Svc/Port)" yields "Svc/Port".
            String endpoint = nsAndEndpoint[1].substring(14, nsAndEndpoint[1].length() - 1);
            // split the endpoint into service/port
            String[] svcAndPort = endpoint.split("/");
            // Both QNames are set only when the endpoint splits into exactly a service and a port
            // part; the namespace has already been overwritten even if this check fails.
            if (svcAndPort.length != 2) {
                return;
            }
            svcQName = new QName(getNamespaceUri(), svcAndPort[0]);
            portQName = new QName(getNamespaceUri(), svcAndPort[1]);
        }
    }

    // compute some of the default values for this reference
    public void computeDefaults() {
        // An explicitly set endpoint URL wins over the location; only a missing one is filled in.
        if (location != null && endpointUrl == null) {
            endpointUrl = location;
        }
        // Recomputed here because JAXB writes fields directly and does not call setPort.
        calculateSvcPortQNames();
    }

    // validate the contents of the model
    public void validate() throws ScaException {

        // validate SOAP version
        if ("1.1".equals(soapVersion) || "1.2".equals(soapVersion)) {
            // all is well
        } else {
            throw new ScaException(WeblogicScaLogger.logErrorSoapVersionInvalidLoggable(soapVersion,
                    "[1.1, 1.2]").getMessageText());
        }

    }

    public void setPolicyReferences(List<WsScaPolicyReference> policyReferences) {
        this.policyReferences = policyReferences;
    }

    /**
     * Return the name of the WS Description.
     *
     * @return the name of the WS Description
     */
    @Override
    public String getWebserviceDescriptionName() {
        // Null until a port of the form "ns#wsdl.endpoint(service/port)" has been parsed.
        return getSvcQName() != null ? getSvcQName().getLocalPart() : null;
    }

    /**
     * Returns whether service (WSDL) caching is enabled for references.
     *
     * @return whether service (WSDL) caching is enabled for references
     */
    @Override
    public boolean isReferenceWsdlCacheEnabled() {
        // Enabled only for a strictly positive timeout, matching the check in
        // needsReferenceWsdlCacheRefresh.
        return getReferenceWsdlCacheTimeoutMins() > 0;
    }

    /**
     * Returns the cache timeout in minutes when service (WSDL) caching is
     * enabled for references.
     *
     * The default is 1 hour.
     *
     * @return the cache timeout in minutes
     */
    @Override
    public long getReferenceWsdlCacheTimeoutMins() {
        // A non-numeric property value makes Long.parseLong throw NumberFormatException; zero or a
        // negative value disables caching. A property whose value is not a String fails the cast.
        String timeoutStr = (String) getProperties().get("weblogic.sca.binding.ws.referenceWsdlCacheTimeoutMins");
        return timeoutStr == null ? DEFAULT_REFERENCE_WSDL_CACHE_TIMEOUT : Long.parseLong(timeoutStr);
    }

    /**
     * Returns whether the service (WSDL) cache associated with this references
     * needs to be refreshed.
     *
     * @return whether the service (WSDL) cache associated with this references
     *         needs to be refreshed
     */
    public boolean needsReferenceWsdlCacheRefresh() {
        long cacheTimeoutMins = getReferenceWsdlCacheTimeoutMins();
        if (cacheTimeoutMins <= 0) {
            // Caching is disabled
            return false;
        }
        // The value -1 marks the cache as never filled or explicitly invalidated; any other value
        // is the time in milliseconds of the last setCachedServiceForReference call.
        if (referenceWsdlCacheUpdateTime == -1) {
            // Not yet cached
            return true;
        }

        // Age is whole minutes by integer division, so 119 seconds counts as 1 minute; with the
        // default timeout of 60 a refresh is due once 3,600,000 ms have passed since the last set.
        long cacheAgeMins = (System.currentTimeMillis() - referenceWsdlCacheUpdateTime) / 60000; // millis per minute
        return cacheAgeMins >= cacheTimeoutMins;
    }

    /**
     * Refresh the service (WSDL) cache associated with this references.
     */
    public void refreshReferenceWsdlCache() {
        // Resetting to -1 makes the next needsReferenceWsdlCacheRefresh return true while caching
        // is enabled; the cached service itself is kept.
        this.referenceWsdlCacheUpdateTime = -1;
    }

    /**
     * Returns whether OWSM policies are used, as set by the binding property.
     *
     * @return true if using OWSM policies
     */
    @Override
    public boolean isUsingOwsmPolicies() {
        return Boolean.parseBoolean((String) getProperties().get("weblogic.sca.binding.ws.usingOwsmPolicies"));
    }

    public void setCachedServiceForReference(ServiceDelegate serviceForReference) {
        this.cachedServiceForReference = serviceForReference;
        // Setting the service also stamps the time, which restarts the timeout.
        referenceWsdlCacheUpdateTime = System.currentTimeMillis();
    }

    public ServiceDelegate getCachedServiceForReference() {
        return cachedServiceForReference;
    }

    public void setModuleURI(String moduleURI) {
        this.moduleURI = moduleURI;
    }

    @Override
    public String getModuleURI() {
        return moduleURI;
    }

    public void setWsRuntime(WsRuntime wsRuntime) {
        this.wsRuntime = wsRuntime;
    }

    public WsRuntime getWsRuntime() {
        return wsRuntime;
    }

    @Override
    public void setReference(boolean isReference) {
        this.reference = isReference;

    }

    @Override
    public boolean isReference() {
        return this.reference;
    }

    public ServiceCachingStatus getServiceCachingStatus() {
        return serviceCachingStatus;
    }

    public void setServiceCachingStatus(ServiceCachingStatus serviceCachingStatus) {
        this.serviceCachingStatus = serviceCachingStatus;
    }

}
