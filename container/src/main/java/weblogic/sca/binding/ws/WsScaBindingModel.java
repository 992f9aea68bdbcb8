/*
 * Read-only view of a web-service binding's settings: endpoint and WSDL details, contract class,
 * port, SOAP version, databinding, policy references, free-form properties and WSDL-cache
 * settings. setReference is the one mutator; it marks whether the binding belongs to a reference
 * rather than a service.
 */
package weblogic.sca.binding.ws;

import java.util.List;
import java.util.Map;

import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.binding.ws.model.WsScaPolicyReference;

/**
 * Model of a web-service binding (binding.ws or binding.sca).
 */
public interface WsScaBindingModel extends ScaBindingModel {

	String getEndpointUrl();

	String getNamespaceUri();

	Class getContractClass();

	List<WsScaPolicyReference> getPolicyReferences();

	Map<String, Object> getProperties();

	String getPort();

	String getLocation();

	String getSoapVersion();

	String getDatabinding();

	String getWsdlUrl();

	String getStyle();

	String getWebserviceDescriptionName();

	boolean isReferenceWsdlCacheEnabled();

	long getReferenceWsdlCacheTimeoutMins();

	boolean isUsingOwsmPolicies();

	String getModuleURI();

	void setReference(boolean isReference);

	boolean isReference();
}
