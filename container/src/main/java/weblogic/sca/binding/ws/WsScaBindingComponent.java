/*
 * Connects SCA components to SOAP web services in both directions, through one shared instance.
 * For references, parseBinding builds a databinding runtime from the binding model and, if one is
 * given, its WSDL location. invokeReference then serializes a Java call with that runtime, sends
 * it as a SOAPMessage over a JAX-WS Dispatch, and deserializes the reply into an ScaMessage. For
 * services, exposeService works out names and a target namespace, generates a WSDL and a uniquely
 * named provider class with the needed annotations, and publishes a JAX-WS Endpoint that hands
 * requests to the container's engine. Published endpoints are kept per component token until
 * revokeServices stops them, and setContainer must run before exposeService.
 */
package weblogic.sca.binding.ws;

import java.io.Closeable;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jws.WebService;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.WebServiceProvider;
import javax.xml.ws.soap.MTOM;
import javax.xml.ws.soap.MTOMFeature;
import javax.xml.ws.spi.ServiceDelegate;

import org.w3c.dom.Document;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingComponent;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.binding.ws.asmutils.AnnotationAddingVisitor;
import weblogic.sca.binding.ws.asmutils.AnnotationMetadata;
import weblogic.sca.binding.ws.asmutils.AnnotationMetadata.AnnotationProperty;
import weblogic.sca.binding.ws.asmutils.CopyClassLoader;
import weblogic.sca.binding.ws.asmutils.RenameAndAnnotateClassVisitor;
import weblogic.sca.binding.ws.container.ContainerUtils;
import weblogic.sca.binding.ws.model.WSBindingModel;
import weblogic.sca.binding.ws.model.WsScaMessage;
import weblogic.sca.binding.ws.model.WsScaPolicyReference;
import weblogic.sca.binding.ws.provider.WSBCProvider;
import weblogic.sca.binding.ws.provider.WSBCProviderWrapperTemplate;
import weblogic.sca.util.WeblogicScaLogger;
import weblogic.wsee.databinding.EndpointRuntimeConfig;
import weblogic.wsee.databinding.JavaCallInfo;
import weblogic.wsee.databinding.JavaToWsdlInfo;
import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.WsFactory;
import weblogic.wsee.databinding.WsRuntime;
import weblogic.wsee.databinding.mapping.MappingInfo;
import weblogic.wsee.databinding.mapping.OperationMetadata;
import weblogic.wsee.jws.jaxws.owsm.SecurityPoliciesFeature;
import weblogic.wsee.message.Message;

/**
 * The WS Binding Component is capable of invoking a WSDL service (via a dispatch client),
 * and also of exposing a WSDL service (via a service-implementation wrapper).
 * 
 */
public class WsScaBindingComponent implements ScaBindingComponent {
	/**
	 * Instance logger named after the runtime class of the single instance.
	 */
	private final Logger LOGGER = Logger.getLogger(getClass().getName());

	/**
	 * Private so that the only instance is the one the holder class creates; callers go through
	 * getInstance.
	 */
	private WsScaBindingComponent() {
	}
	
	// set through setContainer
	private ScaContainer scaContainer;

	// Holder class for delayed instantiation upon first use
	// Instantiated lazily and thread safely by JVM class loading (w/o any synchronization)
	private static class ScaBindingWSComponentHolder {
	    /**
	     * Created the first time getInstance touches the holder class, so the component is built
	     * only when it is first needed.
	     */
	    private static final WsScaBindingComponent INSTANCE = new WsScaBindingComponent();
	}

	public static WsScaBindingComponent getInstance() {
	    return ScaBindingWSComponentHolder.INSTANCE;
	}	
	
	/**
	 * System id given to the generated WSDL and the SDO schema sources, which have no real
	 * location of their own.
	 */
	private static final String DUMMY_SYSTEMID       = "http://dummy";
	/**
	 * Target namespace used by validateBindingModel when the contract class reports no package to
	 * derive one from.
	 */
	private static final String DEFAULT_TARGET_NS    = "http://sca.oracle.com";
	/**
	 * Context path used for published endpoints when the container has no servlet context or the
	 * context reports a null path.
	 */
	private static final String DEFAULT_CONTEXT_PATH = "sca_default";
		
	/**
	 * Endpoints published by exposeService, keyed by component token and then by web service name;
	 * addToPublished fills it and revokeServices removes a token's whole entry.
	 */
	private HashMap<ScaComponentToken,HashMap<String, Endpoint>> publishedEndpoints = new HashMap<ScaComponentToken,HashMap<String,Endpoint>>();

	//*****************************
	//************ INVOKE *********
	//*****************************
	@Override
	@SuppressWarnings("unchecked")
	public ScaMessage<Object> invokeReference(Method method, ScaMessage<Object> message, ScaBindingModel model) throws ScaException {

		// this method invokes a WSDL service via a WS DISPATCH client
		final WSBindingModel wsModel = (WSBindingModel)model;
		// A binding without a contract class takes the interface that declares the invoked method,
		// and keeps it for later calls because the model is updated in place.
		if (wsModel.getContractClass() == null) {
			wsModel.setContractClass(method.getDeclaringClass());
		}
		
		// Reference mode: service and port QNames and a location must be set, and a missing target
		// namespace is derived from the contract class's package.
		validateBindingModel(wsModel, true);
		
		final QName svcQName = wsModel.getSvcQName();
		final QName portQName = wsModel.getPortQName();
		if (svcQName==null || portQName==null) {
			String error = WeblogicScaLogger.logErrorServicePortQNamesMustBeValidForLoggable().getMessageText();
			throw new ScaException(error);
		}
					
		// look up the invoked method on the contract class
		final Class contractClass = wsModel.getContractClass();
		Method contractMethod = null;
		try {
			// The matching method is looked up by name and parameter types on the contract class,
			// and that method is what the runtime serializes and looks up metadata for; no match
			// becomes an ScaException.
			contractMethod = contractClass.getMethod(method.getName(), method.getParameterTypes());
		} catch (Exception e1) {
			String errorText = WeblogicScaLogger.logErrorCannotInvokeReferenceLoggable(e1.getMessage()).getMessageText();
			ScaException sException = new ScaException(errorText, e1);
			throw sException;
		} 
		final WsRuntime wsRuntime = wsModel.getWsRuntime();
		JavaCallInfo wsi = new JavaCallInfo();
		wsi.setMethod(contractMethod);
		// The values of the incoming message become the call's parameters.
		wsi.setParameters(message.getValues());

		// the WSDL initialization may still be running asynchronously;
		// wait (once) for it if it is still in progress
		checkWsRuntimeInitializationStatus(wsRuntime);

        // serialize the request
		final Message jaxRpcRequest = wsRuntime.serializeRequest(wsi);
		// GET THE OperationMetadata
		final OperationMetadata operationMetadata = wsRuntime.getOperationMetadata(wsi.getMethod());
		// Stays null when the runtime has no metadata for the method, and then no SOAPAction is
		// put into the request context.
		String soapAction = null;

		if (operationMetadata != null)
			soapAction = operationMetadata.getSoapAction();
		
		// The parsed WSDL held in the runtime's configuration; the service delegate is built from
		// it.
		final Definition wsd = wsRuntime.getEndpointRuntimeConfig().getWsdl();
		// create the internal service delegate, which is needed in order to generate the dispatch client
		ServiceDelegate dlg;
		Dispatch dispatch;

		try {
			// A missing WSDL URL ends the call before any dispatch exists; this ScaException
			// passes straight out, since the catch below only handles MalformedURLException.
			if( wsModel.getWsdlUrl() == null ){
				throw new ScaException( WeblogicScaLogger.logErrorWSDLURLRequiredForReferenceInvocationLoggable().getMessageText() );
			}

			// Returns the model's cached delegate or builds a new one, depending on the model's
			// WSDL cache settings.
			dlg = getServiceForWsdlDefinition(wsModel, wsd, svcQName);
			// Set to null so the finally block below can tell whether a dispatch was ever created.
			dispatch = null;
		} catch (MalformedURLException e) {
			LOGGER.warning(e.getMessage() + "\n");
			throw new ScaException(e.getMessage());
		}

		try {
			// create the dispatch		
			Service.Mode modeProp;
			// message mode for all cases
			modeProp = Service.Mode.MESSAGE;

			// OWSM security policies from the binding's policy references
			WebServiceFeature[] features = null;
			String[] uris = null;
			// Policy references become one SecurityPoliciesFeature holding all their URIs, but
			// only when the model uses OWSM policies; otherwise, or when the list is empty,
			// features stays null.
			if (wsModel.getPolicyReferences() != null) {
				if (wsModel.isUsingOwsmPolicies()) {
					uris = new String[wsModel.getPolicyReferences().size()];
					int i = 0;
					// i advances in the update clause, so each reference's URI fills the next
					// slot; two references fill uris[0] and uris[1].
					for (Iterator policyRefIterator = wsModel.getPolicyReferences().iterator();
							policyRefIterator.hasNext(); i++) {
						WsScaPolicyReference pRef = (WsScaPolicyReference) policyRefIterator.next();
						uris[i] = pRef.getURI();
					}		
					if (uris.length > 0) {
						features = new WebServiceFeature[1];
						features[0] = new SecurityPoliciesFeature(uris);
					}
				}
			}
			
			// MESSAGE mode with SOAPMessage means the dispatch carries whole SOAP envelopes; the
			// overload that takes features is used only when a security feature was built.
			if (features == null) {
				dispatch = dlg.createDispatch(portQName, SOAPMessage.class, modeProp);
			} else {
				dispatch = dlg.createDispatch(portQName, SOAPMessage.class, modeProp, features);
			}
		
			// The operation's SOAPAction goes into the standard request context property, so the
			// outgoing request carries it.
			if (soapAction != null) {
				Map<String, Object> requestContext = dispatch.getRequestContext();
				requestContext.put(BindingProvider.SOAPACTION_URI_PROPERTY, soapAction);
			}

			// Converts the runtime's serialized request into a SAAJ SOAPMessage for the dispatch.
			SOAPMessage sm = DatabindingUtils.getSOAPMessageFromMessage(wsRuntime, jaxRpcRequest, null);
			SOAPMessage soapResponseMsg;

			// if the request is one-way, send the package and return response right away. 
			if( isOneWay(operationMetadata) ){
				// One-way operations return an empty message right after sending; the finally
				// block still closes the dispatch.
				dispatch.invokeOneWay(sm);
				return new WsScaMessage();
			} else {
				// Request-response operations go through AuthenticatedDispatchInvoker, which
				// returns the reply SOAPMessage.
				AuthenticatedDispatchInvoker invoker = new AuthenticatedDispatchInvoker();
				// do the synchronous invocation and get the response soapmessage
				soapResponseMsg = invoker.doInvoke(dispatch, sm);
			}

			// Turns the reply back into the runtime's message form so it can be deserialized into
			// the same JavaCallInfo, which then holds either a return value or an exception.
			Message msgFromSoapMessage = 
					DatabindingUtils.getMessageFromSOAPMessage(wsRuntime, soapResponseMsg);

			//*****************************
			//******** deserialize the response *********
			//*****************************		
			wsi = wsRuntime.deserializeResponse(msgFromSoapMessage, wsi);

		} catch (Throwable e) {
				// Any failure while creating the dispatch, sending or deserializing is logged and
				// rethrown as an ScaException carrying only the logged text.
				String errorText =  WeblogicScaLogger.logErrorInvokeReferenceReturnedErrorLoggable(e.getMessage()).getMessageText();
				LOGGER.warning(e.getMessage() + "\n");
				throw new ScaException(errorText);
		} finally {
			// Dispatch declares no close method, so the dispatch is cast to Closeable; any failure
			// there, including a failed cast, is only logged and does not hide the result.
			if (dispatch != null) {
				try {
					((Closeable) dispatch).close();
				} catch (Throwable t) {
					LOGGER.warning("Failed to close Dispatch!! " + t.getMessage());
				}
			}
		}		

		//*****************************
		//******** DERIVE the result *********
		//*****************************
		if (wsi.getException() != null) {
			// A fault deserialized from the reply is raised as an ScaException with the fault as
			// its cause instead of being returned as a value.
			String errorText =  WeblogicScaLogger.logErrorInvokeReferenceReturnedErrorLoggable(wsi.getException().getMessage()).getMessageText();
			throw new ScaException(errorText, wsi.getException());
		}	
		WsScaMessage wsScaMessage = new WsScaMessage();
		// The single return value is wrapped as a one-element value array.
		wsScaMessage.setValues( new Object[]{ wsi.getReturnValue() } );
		return wsScaMessage;
	}

	//*****************************
	//************ HELPERS ********
	//*****************************
	private Source makeWsdlSourceFromWsRuntime(WsRuntime rt) throws ScaException {
		Source metadataSrc = null;
		final EndpointRuntimeConfig rtConfig = rt.getEndpointRuntimeConfig();
		if (rtConfig != null) {
			final Definition wsdlDef = rtConfig.getWsdl();
			if (wsdlDef != null) {
				metadataSrc = DatabindingUtils.getWsdlAsStreamSource(wsdlDef);
				((StreamSource)metadataSrc).setSystemId(rtConfig.getWsdlURL().toExternalForm());
			}
		}
		return metadataSrc;
	}

	/**
	 * Waits once at most. While the status is IN_PROGRESS, the first pass sleeps 10000 ms and sets
	 * numChecks to 1. If the status is still IN_PROGRESS, the second pass throws and reports 10000
	 * / 1000 = 10 seconds. Any other status returns at once without sleeping.
	 */
	private void checkWsRuntimeInitializationStatus(WsRuntime rt) throws ScaException
	{
		int numChecks = 0;
		long checkThreadSleepTimeMillis = 10000;
		
		LOGGER.finest(WeblogicScaLogger.logInfoWsCheckRuntimeInitializationStatusLoggable(rt.getInitializationStatus()).getMessageText());
		while( rt.getInitializationStatus() == WsRuntime.InitializationStatus.IN_PROGRESS  )
		{
			if( numChecks > 0 )
			{
				throw new ScaException( "WSDL initialization still in progress after " +
						(checkThreadSleepTimeMillis / 1000) +
						" seconds - quitting" );
			}
			// wait for the initialization to finish
			try {
				// An interrupt only prints the stack trace; the check is still counted and the
				// loop goes on.
				Thread.sleep(checkThreadSleepTimeMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			numChecks++;
		}
		
	}
	
	private boolean targetNamespaceUnspecified( Class contractClass ){
		final WebService webServiceAnnotation = (WebService) contractClass
				.getAnnotation(WebService.class);
		if( webServiceAnnotation != null ){
			return isEmpty(webServiceAnnotation.targetNamespace());
		} else {
			return true;
		}
	}
	
	/**
	 * Without operation metadata the call is taken as request-response.
	 */
	private boolean isOneWay(OperationMetadata metadata) {
		return metadata != null && metadata.getMessageExchangePattern().isOneWay();
	}
	
	
	/**
	 * Picks the delegate a dispatch is built from. When the model's cached delegate is missing or
	 * due for refresh, it first waits out any caching another thread has in progress and then
	 * calls createService; otherwise the cached delegate is returned as it is.
	 */
	private ServiceDelegate getServiceForWsdlDefinition(WSBindingModel wsModel, Definition wsd, QName svcQName) 
			throws MalformedURLException, ScaException {
		ServiceDelegate dlg = null;

		final boolean doWsdlCache = wsModel.isReferenceWsdlCacheEnabled();
		if (! doWsdlCache) {
			LOGGER.finest(WeblogicScaLogger.logInfoWsdlCacheDisabledForServiceLoggable(svcQName).getMessageText());
			// With caching off, createService builds a fresh delegate and leaves the model's cache
			// alone.
			dlg = createService(wsModel, wsd, svcQName, doWsdlCache);
		}
		
		final boolean refreshCache = wsModel.needsReferenceWsdlCacheRefresh();
		final ServiceDelegate cachedService = wsModel.getCachedServiceForReference();
		
		if ((cachedService == null) || refreshCache) {
			LOGGER.finest(WeblogicScaLogger.logInfoWsdlCacheNeedsRefreshForServiceLoggable(svcQName).getMessageText());
			// Can wait about six seconds, and throws if another thread's caching stays IN_PROGRESS
			// that long.
			checkBindingServiceCachingStatus(wsModel);
			dlg = createService(wsModel, wsd, svcQName, doWsdlCache);
		} else {
			dlg = cachedService;
			if (LOGGER.isLoggable(Level.FINE))
				LOGGER.fine(WeblogicScaLogger.logInfoInvokeReferenceRetrievedReferenceLoggable(wsModel.getWsdlUrl()).getMessageText());
		}		
		return dlg;
	}

	/**
	 * Sleeps 2000 ms per pass while the model's caching status is IN_PROGRESS. maxTimeSeconds is 3
	 * * (2000 / 1000) = 6. After the third sleep numChecks reaches 3 and it throws without reading
	 * the status again. Any other status on entry returns at once.
	 */
	private void checkBindingServiceCachingStatus(WSBindingModel wsModel)
			throws ScaException 
	{
		int numChecks = 0;
		int maxChecks = 3;
		long checkThreadSleepTimeMillis = 2000;
		long maxTimeSeconds = maxChecks * (checkThreadSleepTimeMillis / 1000);
		LOGGER.finest("checkBindingServiceCachingStatus - value = " + 
				wsModel.getServiceCachingStatus());
		
		// the service caching may still be in progress in another thread;
		// sleep and re-check a limited number of times
		while (wsModel.getServiceCachingStatus() == WSBindingModel.ServiceCachingStatus.IN_PROGRESS) {
			try {
				Thread.sleep(checkThreadSleepTimeMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			numChecks++;
			if (numChecks >= maxChecks) {
				throw new ScaException( "WSDL initialization for service still in progress after " +
						maxTimeSeconds +
						" seconds - quitting" );
			}
		}
	}

	/**
	 * Builds a delegate with ContainerUtils from the WSDL definition and service name. With
	 * caching on, the work runs under the model's monitor, so threads sharing a model build one
	 * delegate at a time, and the status goes to IN_PROGRESS and then to SUCCESSFUL or FAILED
	 * around each build.
	 */
	@SuppressWarnings({"rawtypes"})
	private ServiceDelegate createService(WSBindingModel wsModel, Definition wsd, QName svcQName, boolean doWsdlCache) {
		ServiceDelegate dlg = null;
		
		// if no cacheing required, then just create and return the new service (will be dispatch client)
		if (! doWsdlCache) {
			return ContainerUtils.createService(wsd, svcQName, Service.class);
		}
		
		// caching required; synchronize on the model so that the cached
		// service is created only once
		synchronized (wsModel) {
			dlg = wsModel.getCachedServiceForReference();
			// A cached service is kept unless a refresh is due; another thread may just have
			// rebuilt it, which restarts the timeout.
			if (dlg != null && !wsModel.needsReferenceWsdlCacheRefresh()) {
				return dlg;
			}
			wsModel.setServiceCachingStatus(WSBindingModel.ServiceCachingStatus.IN_PROGRESS);
			dlg = ContainerUtils.createService(wsd, svcQName, Service.class);
			// A null delegate marks caching FAILED and leaves any earlier cached delegate in
			// place; the null is still returned.
			if (dlg == null)
				wsModel.setServiceCachingStatus(WSBindingModel.ServiceCachingStatus.FAILED);
			else {
				wsModel.setServiceCachingStatus(WSBindingModel.ServiceCachingStatus.SUCCESSFUL);
				wsModel.setCachedServiceForReference(dlg);
			}
			return dlg;
		}
	}
		
	//*****************************
	//************ EXPOSE SERVICE *********
	//*****************************
	@Override
	public void exposeService(ScaComponentToken token, String svcName, Class contractCls, ScaBindingModel scabModel)
	throws ScaException {
		// Order matters below: validation fills in the target namespace, and the default QNames,
		// annotation properties and mapping all read it.
		LOGGER.info(WeblogicScaLogger.logInfoExposingServiceWithContractClassLoggable(svcName, contractCls.getName()).getMessageText());
		WSBindingModel wsModel = (WSBindingModel)scabModel;

		// Anything other than a WSBindingModel is rejected in the else branch with a severe log
		// entry.
		if ((scabModel != null) && (scabModel instanceof WSBindingModel)) {
			if (wsModel.getContractClass() == null) {
				// The model keeps this contract class until publishing succeeds; then it is
				// replaced by the class the WSDL was built from.
				wsModel.setContractClass(contractCls);
			}
			validateBindingModel(wsModel, false);

			// use the binding's name if one is given, otherwise the service name
			final String origWSName = wsModel.getName();
			// A binding named "" or "  " under service "Orders" gives wsName "Orders".
			final String wsName = 
					(isEmpty(origWSName) ? svcName : origWSName);
			final String tempTargetNS = wsModel.getNamespaceUri();

			// if qualified names are needed..
			if( wsModel.getSvcQName() == null){
				// QNames already set on the model are kept; otherwise the service QName uses
				// wsName and the port QName uses the model's port, both in the model's namespace.
				wsModel.setSvcQName(new QName(tempTargetNS, wsName) );
			}
			if( wsModel.getPortQName() == null){
				wsModel.setPortQName(new QName(tempTargetNS, wsModel.getPort()) );
			}
			if (LOGGER.isLoggable(Level.FINE))
				LOGGER.fine(WeblogicScaLogger.logInfoValidatedBindingModelForServiceLoggable(wsName).getMessageText());

			// convert to one with the patched WebService annotation if it isn't there
			Class apiClass = makeContractClassWithAnnotations(wsModel, contractCls, wsName);

			/************* generate the metadata **************/
			final Set<SchemaInfo> schemas = getSdoSchemas(wsModel, apiClass);
			Source externalCustomization = getExternalMappingCustomization( wsModel, apiClass );
			// The generated WSDL is later set as the endpoint's metadata.
			Source wsdlSource = 
					generateWsdl(wsModel, wsName, apiClass, 
							makeJavaToWsdlInfo( wsModel, apiClass, schemas, externalCustomization) );
			if (LOGGER.isLoggable(Level.FINE)) 
				LOGGER.fine(WeblogicScaLogger.logInfoGeneratedWSDLForServiceLoggable(wsName).getMessageText());
			// These become the @WebServiceProvider values of the generated provider class, taken
			// from the model's namespace and the QNames set above.
			final Map<String, Object> atProps = getAnnotationProperties(wsModel, wsName);				

			try {
				/************* generate the provider class **************/
				EndpointRuntimeConfig cfg = new EndpointRuntimeConfig();
				// The runtime config repeats the WSDL generation's mapping, contract class,
				// schemas and customization, so run-time serialization follows the same settings.
				cfg.setMapping(new MappingInfo());
				setupMappingInfo(cfg.getMapping(), wsModel);
				cfg.setContractClass( apiClass );
				if( schemas != null ){
					cfg.setSchemaInfo( schemas );
				}
				if( externalCustomization != null ) {
					cfg.getMapping().setExternalMapping( externalCustomization );
				}

				// Reuses a runtime already on the model; this config is used only when the model
				// has none.
				WsRuntime wsRuntime = getWsRuntime( wsModel, apiClass, cfg );
				
				// The runtime's features, such as MTOM, add extra annotations to the generated
				// provider class.
				final Class<WSBCProvider> impl = 
						generateProviderClass(wsModel, apiClass, atProps, wsRuntime.getFeatures());
				if (LOGGER.isLoggable(Level.FINE)) 
					LOGGER.fine(WeblogicScaLogger.logInfoGeneratedProviderClassForServiceLoggable(impl.getName(), wsName).getMessageText());
				// Instantiated through its no-argument constructor; the setters below supply
				// token, engine, model, service name and runtime before the endpoint is published.
				final WSBCProvider providerInst = impl.newInstance();

				/************* create the service endpoint **************/
				final String bindingId = DatabindingUtils.convertSOAPVersionToBindingId( wsModel.getSoapVersion() );

				// create the endpoint
				Endpoint ep = Endpoint.create(bindingId, providerInst);			
				// set the metadata, if provided
				if (wsdlSource != null) {
					List<Source> mdList = new ArrayList<Source>();					
					mdList.add(wsdlSource);
					ep.setMetadata(mdList);
				}

				String uri = wsModel.getUri();
				// prefix '/' unless the URI already starts with one
				if (!uri.startsWith("/")) uri = "/" + uri;
				// With context path "/app", a uri of "orders" becomes "/orders" and then
				// "/app/orders" before ContainerUtils makes it absolute; a uri of "/orders" gives
				// the same result.
				String contextPath = getContextPath();
				String ep_address = ContainerUtils.convertToAbsoluteUrl(contextPath + uri);
				LOGGER.info(WeblogicScaLogger.logInfoPublishingServiceAtURLLoggable(wsName, ep_address).getMessageText());
				
				//*****************************
				//******** SET RTTI *********
				//*****************************		
				// set-up the token, engine etc instance references 
				providerInst.setToken(token);
				// Requests reaching the provider are handed to the container's engine as message
				// processor, so setContainer must have been called.
				providerInst.setScaMessageProcessor(
						scaContainer.getScaEngine()
						);

				providerInst.setWsBindingModel(wsModel);				
				providerInst.setSvcName(svcName);
				providerInst.setWsRuntime(wsRuntime);
				// The runtime's features are applied to the endpoint through ContainerUtils before
				// it is published.
				ContainerUtils.addFeatures(wsRuntime, ep);

				/************* PUBLISH THE ENDPOINT **************/
				ep.publish(ep_address);
				// Recorded only after publish returns, so a failed publish leaves nothing for
				// revokeServices to stop.
				addToPublished(token, wsName, ep);

				// fall back to the service name if the module URI cannot be determined
				try {
					// If the module URI cannot be read, the exposure still succeeds and the web
					// service name is used instead.
					String moduleUriLoc = ContainerUtils.getModuleURI(ep);
					wsModel.setModuleURI(moduleUriLoc);
				} catch (Throwable e) {
					LOGGER.warning("getModuleURI() failed with error: " + e.getMessage() + " - setting module URI to service name");					
					wsModel.setModuleURI(wsName);
				}
				
				wsModel.setEndpointUrl(ep_address);				
				// From here on the model points at the annotated contract class that the WSDL and
				// runtime were built from.
				wsModel.setContractClass(apiClass);
				
			} catch (Exception e) {
				// Any failure from runtime setup through publishing becomes an ScaException with
				// the cause attached.
				String errorText = WeblogicScaLogger.logErrorCouldNotExposeAsWebServiceLoggable(wsName, e.getMessage()).getMessageText();
				ScaException sException = new ScaException(errorText, e);
				throw sException;
			}
		} else {
			String errorText = WeblogicScaLogger.logErrorNoWsBindingModelLoggable(svcName).getMessageText();
			LOGGER.severe(errorText);
			throw new ScaException(errorText);
		}
	}

	/**
	 * True for null, empty or whitespace-only strings such as "  ".
	 */
	private boolean isEmpty(String toCheck)
	{
		return (toCheck == null || toCheck.trim().length() == 0);
	}

	// Use the servlet context's path, or a default context path when
	// there is no servlet context or it has no path.
	private String getContextPath() {
		// Dereferences scaContainer, so setContainer must have run; an empty but non-null path is
		// kept as it is, and only null falls back to the default.
		String contextPath = (scaContainer.getServletContext() == null) 
				? null 
				: scaContainer.getServletContext().getContextPath();
		if (contextPath == null) {
			contextPath = DEFAULT_CONTEXT_PATH;
		}
		return contextPath;
	}

	private void addToPublished(ScaComponentToken token, String wsName, Endpoint ep) {
		// A second endpoint with the same name under the same token replaces the first one's map
		// entry.
		HashMap<String, Endpoint> mapForComponent = publishedEndpoints.get(token);
		if (mapForComponent == null) {
			mapForComponent = new HashMap<String, Endpoint>();
			publishedEndpoints.put(token, mapForComponent);
		}
		mapForComponent.put(wsName, ep);
	}
	
	/**
	 * @return Map of annotation params (goes to targetNs, service name & port name)
	 */
	private Map<String, Object> getAnnotationProperties(WSBindingModel wsModel, String svcName) {
		// Reads the local parts of both QNames, so it must run after exposeService has filled them
		// in.
		Map<String, Object> props = new HashMap<String, Object>();		
		props.put("targetNamespace", wsModel.getNamespaceUri());
		props.put("serviceName", wsModel.getSvcQName().getLocalPart());
		props.put("portName", wsModel.getPortQName().getLocalPart());
		return props;
	}
		
	// validate the binding model
	private void validateBindingModel(WSBindingModel wsModel, boolean useInv) throws ScaException {
		// useInv is true for reference invocation, which needs service and port QNames and a
		// location; service exposure needs only a URI.
		if( !useInv ){
			if (wsModel.getUri() == null) {
				String value = WeblogicScaLogger.logErrorUriMUSTBeSpecifiedForServiceLoggable().getMessageText();
				ScaException sException = new ScaException(value);
				throw sException;
			}
		} else { 
			if( (wsModel.getSvcQName()== null) || (wsModel.getPortQName())== null || (wsModel.getLocation() == null) ){
				String error = WeblogicScaLogger.logErrorLocationServicePortMustBeSpecifiedLoggable().getMessageText();
				throw new ScaException(error);
			}
		}
		
		// Only a null namespace is derived; an empty string already set on the model is kept.
		if (wsModel.getNamespaceUri() == null) {
			final Class cls = wsModel.getContractClass();
			Package jPkg = cls.getPackage();
			if (jPkg != null) {
				final String jPkgName = jPkg.getName();
				final StringBuffer tns = new StringBuffer("http://");
		
				//build a reverse order tns from package name
				final String[] sa = jPkgName.split("\\.");
				for(int i=sa.length-1; i>=0; i--) {
					tns.append(sa[i]);
					if (i > 0)
						tns.append(".");
				}
				wsModel.setNamespaceUri(tns.toString());
			} else {
				// When the class reports no package, DEFAULT_TARGET_NS is used.
				wsModel.setNamespaceUri(DEFAULT_TARGET_NS);
			}
		}
	}

	/**
	 * @param wsModel The WS binding model
	 * @param cls The annotated class (either the original or the annotated copy)
	 * @param schemas Set of SDO schemas, if any
	 * @param externalCustomization External mapping customization, if any
	 * @return JavaToWsdlInfo bean used to generate the WSDL
	 */
	private JavaToWsdlInfo makeJavaToWsdlInfo( WSBindingModel wsModel, Class cls, Set<SchemaInfo> schemas, Source externalCustomization ) {
		JavaToWsdlInfo ninfo = new JavaToWsdlInfo();
		// The WSDL file name comes from the binding name, which may be null or empty when the
		// service name was used instead.
		ninfo.setWsdlFileName(wsModel.getName());
		ninfo.setContractClass(cls);
		ninfo.setImplBeanClass(cls);
		ninfo.setMapping( new MappingInfo() );
		setupMappingInfo(ninfo.getMapping(), wsModel);
		if(schemas != null)
			ninfo.setSchemaInfo(schemas);
		if( externalCustomization != null ){
			ninfo.getMapping().setExternalMapping( externalCustomization );
		}
		return ninfo;
	}


	/**
	 * Applies each mapping value from the model with OVERRIDE policy only when the model's value
	 * is non-empty. The enveloping style is always set, with DEFAULT policy when no SOAP version
	 * is given.
	 */
	private void setupMappingInfo( MappingInfo mapping, WSBindingModel wsModel ){
		if (!isEmpty( wsModel.getDatabinding() )) {
			mapping.setDatabindingMode(MappingInfo.Policy.OVERRIDE, wsModel.getDatabinding());
		}
		if( !isEmpty(wsModel.getSoapVersion()) ){
			mapping.setEnvelopingStyle(MappingInfo.Policy.OVERRIDE, DatabindingUtils.getMessageEnvStyleForSoapVersion(wsModel.getSoapVersion())  );
		} else {
			mapping.setEnvelopingStyle(MappingInfo.Policy.DEFAULT, DatabindingUtils.getMessageEnvStyleForSoapVersion(wsModel.getSoapVersion()));
		}
		if( !isEmpty(wsModel.getNamespaceUri())){
			mapping.setTargetNamespace( MappingInfo.Policy.OVERRIDE, wsModel.getNamespaceUri() );
		}
		if( (wsModel.getPortQName() != null) && !isEmpty(wsModel.getPortQName().getLocalPart())){
			mapping.setPortName( MappingInfo.Policy.OVERRIDE, wsModel.getPortQName().getLocalPart() );
		}
		if( (wsModel.getSvcQName() != null) && !isEmpty(wsModel.getSvcQName().getLocalPart())){
			mapping.setServiceName( MappingInfo.Policy.OVERRIDE, wsModel.getSvcQName().getLocalPart() );
		}
	}

	private Source generateWsdl(final WsScaBindingModel wsModel,
			String svcName, Class cls, JavaToWsdlInfo jtoInfo )
	throws ScaException {		
		// The WSDL is generated to a stream and parsed into a DOM; the returned source points at
		// the root element and carries DUMMY_SYSTEMID, and parse failures become ScaException with
		// the cause.
		InputStream wsdl = DatabindingUtils.generateWsdlToStream(wsModel, svcName, cls, jtoInfo);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(wsdl);
			Source wsdlAsSrc = new DOMSource(doc.getDocumentElement(), DUMMY_SYSTEMID);
			return wsdlAsSrc;
		}
		catch (Exception x) {
				String value = WeblogicScaLogger.logErrorWSDLGenerationFailedLoggable(svcName, x.getMessage()).getMessageText();
				ScaException sException = new ScaException(value, x);
				throw sException;
		}
	}

	// SDO schema files are read from the comma separated binding property 'weblogic.sca.binding.ws.sdoSchemaFile'
	private Set<SchemaInfo> getSdoSchemas(WSBindingModel wsModel, Class apiClass) {
		Set<SchemaInfo> schemas = null;
		// "a.xsd,b.xsd" gives two SchemaInfo entries, each resolved relative to the contract
		// class; names are not trimmed, so "a.xsd, b.xsd" looks up " b.xsd".
		String sdoSchemaFiles = (String)wsModel.getProperties().get("weblogic.sca.binding.ws.sdoSchemaFile");
		if (sdoSchemaFiles != null) {
			try {
				String[] fnames = sdoSchemaFiles.split(",");
				schemas = new HashSet<SchemaInfo>();
				for (String fname : fnames) {										
					Source s = DatabindingUtils.getDomSourceFromInputStream(	
							apiClass.getResourceAsStream(fname));
					schemas.add(new SchemaInfo(DUMMY_SYSTEMID, null, s));
				}
			}
			catch (Exception x) {
				// One unreadable file discards the whole set, so the WSDL and runtime then get no
				// SDO schemas.
				x.printStackTrace();
				schemas = null;
			}
		}	
		return schemas;
	}

	// the external customization file is read from the binding property 'weblogic.sca.binding.ws.externalCustomizationFile'
	private Source getExternalMappingCustomization( WSBindingModel wsModel, Class apiClass ){
		// Read relative to the contract class; a missing resource throws inside the try and ends
		// in the same warning as a parse failure, so this method returns null on any failure and
		// does not throw.
		final String customizationFile = (String) wsModel.getProperties()
				.get("weblogic.sca.binding.ws.externalCustomizationFile");
		if( customizationFile != null ){
			InputStream is = null;
			try {
				is = apiClass.getResourceAsStream(customizationFile);
				if( is == null ){
					throw new ScaException(WeblogicScaLogger.logErrorCannotReadCustomizationFileLoggable(wsModel
							.getSvcQName().getLocalPart(), customizationFile).getMessageText() );
				}
				return DatabindingUtils.getDomSourceFromInputStream( is );
			} catch( Exception e ){
				String warning = WeblogicScaLogger.logErrorCannotReadCustomizationFileLoggable(wsModel
						.getSvcQName().getLocalPart(), customizationFile).getMessageText() + ": "
						+ e.getMessage();
			    LOGGER.warning(warning);
				return null;
			}
		}
		return null;
	}
	
	/*
	 * Make a renamed copy of the specified class and dynamically annotate it
	 */
	protected Class makeRenamedAnnotatedCopy(Class cls, String newName, Collection<AnnotationMetadata> annotationMetadata) throws ScaException {
		Class newCls = null;
		
		// A new CopyClassLoader is made for each call, with the thread's context class loader as
		// parent; the visitor renames the class to newName and adds the given annotations as it is
		// copied.
		CopyClassLoader loader = new CopyClassLoader(Thread.currentThread().getContextClassLoader());
		RenameAndAnnotateClassVisitor aa_visitor = new RenameAndAnnotateClassVisitor(newName, annotationMetadata);
		// Load the copy of the class
		try {
			newCls = loader.loadClass(cls, aa_visitor);
		} catch (ClassNotFoundException e) {
			String errText = WeblogicScaLogger.logErrorFailedToRenameAnnotateProviderLoggable(e.getMessage()).getMessageText();
			throw new ScaException(errText, e);
		}
		
		return newCls;
	}

	/*
	 * Make a copy of the specified class and annotate it with an annotation 
	 * described by <code>annCls</code> that has the literal values specified
	 * in <code>valueMap</code> parameter (whose keys are annotation property
	 * names)
	 */
	private Class makeAnnotatedCopy(Class cls, Class annCls,
			Map <String, Object> valueMap) throws ScaException {
		Class newCls = null;
		
		// Like makeRenamedAnnotatedCopy but keeps the class name and adds one annotation of type
		// annCls with the values in valueMap.
		CopyClassLoader loader = new CopyClassLoader(Thread.currentThread().getContextClassLoader());
		AnnotationMetadata annMetadata = new AnnotationMetadata(annCls, valueMap);

 		AnnotationAddingVisitor aa_visitor = new AnnotationAddingVisitor(annMetadata);
		// Load the copy of the class
		try{
			newCls = loader.loadClass(cls, aa_visitor);
		} catch ( ClassNotFoundException e ){
			String err = 
					 WeblogicScaLogger.logErrorFailedToAnnotateClassLoggable(cls.getName()).getMessageText();
			 throw new ScaException( err, e );
		}
		 
		return newCls;
	}


	// Create a copy of the contract class with the necessary annotations
	private Class makeContractClassWithAnnotations(WSBindingModel wsModel,
			Class cls, String svcName) throws ScaException {
		// A class already annotated with @WebService is used unchanged, whatever its values;
		// otherwise a copy gets targetNamespace, serviceName and portName from the model.
		final WebService contractAnnotation = 
				(WebService) cls.getAnnotation(WebService.class);
		if (contractAnnotation != null) {
			return cls; // already has our needed web service annotation
		} else {
			final Map<String, Object> atProps = getAnnotationProperties(wsModel, svcName);				
			Class cls2 = makeAnnotatedCopy(cls, WebService.class, atProps);
			
			cls2.getAnnotation(WebService.class);
			
			return cls2;
		}		
	}

	/** As it says in the name, generate the provider class
	 * @param apiClass 
	 * @param features 
	 * @return provider class
	 * @throws ScaException
	 */
	protected Class<WSBCProvider> generateProviderClass(WsScaBindingModel wsModel, Class apiClass, 
			final Map<String, Object> atProps, WebServiceFeature[] features) throws ScaException {		
		// Every generated provider gets @WebServiceProvider with the target namespace, service
		// name and port name.
		Collection<AnnotationMetadata> annMetadataList = new ArrayList<AnnotationMetadata>();
		// property map for the annotations
		AnnotationMetadata amd = new AnnotationMetadata(WebServiceProvider.class, atProps);
		annMetadataList.add(amd);
		
		// Gathers one policy annotation per policy reference plus one per MTOM feature, to be
		// attached singly or wrapped together below.
		ArrayList<AnnotationMetadata> singlePolicyAnnotations = new ArrayList<AnnotationMetadata>();
		boolean usingOwsmPolicies = wsModel.isUsingOwsmPolicies();
		if( wsModel.getPolicyReferences() != null ){
			// The policy annotation type, and the properties getPolicyProps gives it, depend on
			// whether the model uses OWSM policies.
			Class policyAnnotationClass = ContainerUtils.getSinglePolicyAnnotationClass( usingOwsmPolicies );

			for( Iterator policyRefIterator = wsModel.getPolicyReferences().iterator(); 
				  policyRefIterator.hasNext(); ){
				WsScaPolicyReference pRef = 
						(WsScaPolicyReference)policyRefIterator.next();
				List<AnnotationProperty> props = getPolicyProps( pRef, usingOwsmPolicies );
				AnnotationMetadata referencedPolicyAnnotationData = new AnnotationMetadata(policyAnnotationClass, props);
				singlePolicyAnnotations.add( referencedPolicyAnnotationData );
			}
		}
		if( features != null ){
			for( WebServiceFeature feature: features ){
				if( MTOMFeature.class.isInstance(feature) ){
					AnnotationMetadata mtomAnnotationData = null;
					List<AnnotationProperty> props = new ArrayList<AnnotationProperty>();
					// With OWSM, MTOM becomes an @MTOM annotation carrying the feature's
					// threshold; otherwise it is a single policy annotation naming
					// policy:Mtom.xml.
					if( usingOwsmPolicies ){
						props.add( new AnnotationProperty("threshold", ((MTOMFeature)feature).getThreshold() ));
						mtomAnnotationData = new AnnotationMetadata(MTOM.class, props );
						singlePolicyAnnotations.add( mtomAnnotationData );
					} else {
						props.add( new AnnotationProperty( "uri", "policy:Mtom.xml" ));
						singlePolicyAnnotations.add(
								new AnnotationMetadata( 
										ContainerUtils.getSinglePolicyAnnotationClass(false),
										props )
								);
					}
				}
			}
		}
		// Two or more policy annotations go into the multi-policy annotation's value array; two
		// references plus MTOM give one wrapper holding three. Exactly one is added directly, and
		// none adds nothing.
		if( singlePolicyAnnotations.size() > 1 ){
			List<AnnotationProperty> multiPolicyProps = new ArrayList<AnnotationProperty>();
			AnnotationProperty aP = new AnnotationProperty("value", singlePolicyAnnotations.toArray());
			multiPolicyProps.add(aP);
			amd = new AnnotationMetadata(
					ContainerUtils.getMultiPolicyAnnotationClass( usingOwsmPolicies ), 
					multiPolicyProps);
			annMetadataList.add(amd);
		} else if( singlePolicyAnnotations.size() == 1 ){
			annMetadataList.add( singlePolicyAnnotations.get(0) );
		}

		// generate a uniquely renamed, annotated copy of the provider template
		String generatedClassName = WSBCProviderWrapperTemplate.class.getName() + UUID.randomUUID().toString();
		return this.makeRenamedAnnotatedCopy( WSBCProviderWrapperTemplate.class, generatedClassName, annMetadataList);
	}

	private List<AnnotationProperty> getPolicyProps(WsScaPolicyReference pRef, boolean usingOwsmPolicies ){
		// OWSM policy annotations get only the URI; the other kind also gets attachToWsdl = true
		// and, when the reference has a non-empty direction attribute that ContainerUtils can
		// convert, a direction value.
		List<AnnotationProperty> props = new ArrayList<AnnotationProperty>();
		props.add( new AnnotationProperty( "uri", pRef.getURI() ));
		if( usingOwsmPolicies ){
			return props;
		}
		props.add( new AnnotationProperty( "attachToWsdl", Boolean.TRUE ));
		// custom attribute
		String direction = (String)pRef.getOtherAttributes().get(WsScaPolicyReference.DIRECTION_ATTRIBUTE_NAME);
		if( direction != null && !"".equals(direction) ){
			// convert the attribute value to the annotation's direction object
			Object policyDirection =
				ContainerUtils.getPolicyDirection(direction);
			if (policyDirection!=null) {
				props.add( new AnnotationProperty( "direction", policyDirection ) );
			}
		}
		return props;
	}


	private WsRuntime getWsRuntime(WSBindingModel wsModel, Class apiClass, EndpointRuntimeConfig cfg) throws ScaException {
		// Returns the model's runtime when it has one, in which case cfg is ignored; a new runtime
		// is stored on the model before it is returned.
		final WsRuntime existingRT = wsModel.getWsRuntime();
		// short circuit..
		if( existingRT != null ) return existingRT;

		// otherwise we create it
		WsFactory wsf = WsFactory.newInstance();

		try {
			// SOAPFactory instances for SOAP 1.1 and 1.2 are registered under the SOAPFactory
			// class name followed directly by the protocol string, e.g.
			// javax.xml.soap.SOAPFactorySOAP 1.1 Protocol.
			wsf.setProperty(SOAPFactory.class.getName() + "SOAP 1.1 Protocol",
					DatabindingUtils.getSOAPFactory("SOAP 1.1 Protocol") );
			wsf.setProperty(SOAPFactory.class.getName() + "SOAP 1.2 Protocol",
					DatabindingUtils.getSOAPFactory("SOAP 1.2 Protocol") );
		} catch (SOAPException e) {
			throw new ScaException( e.getMessage() );
		}
		// The contract class also serves as implementation bean when the config has none.
		if( cfg.getImplBeanClass() == null ){
			cfg.setImplBeanClass(apiClass);
		}
		WsRuntime newWsRuntime = wsf.createRuntime( cfg );
		wsModel.setWsRuntime( newWsRuntime );
		return newWsRuntime;
	}	

	@Override
	public void revokeServices(ScaComponentToken token) throws ScaException {
		// The token's entry is removed before any endpoint is stopped, so a repeat call for the
		// same token, or a call for an unknown token, returns at once.
		HashMap<String, Endpoint> mapForComponent = publishedEndpoints.remove(token);
		if (mapForComponent == null)
			return;
		Collection<Endpoint> endpoints = mapForComponent.values();
		Iterator<Endpoint> iterator = endpoints.iterator();
		while (iterator.hasNext()) {
			Endpoint ep = iterator.next();
			// Only endpoints that are still published are stopped; null entries and endpoints
			// already stopped are skipped.
			if (ep != null && ep.isPublished())
				ep.stop();
		}
	}

	//*****************************
	//************ PARSEBINDING *********
	//*****************************
	@Override
	public ScaBindingModel parseBinding(ScaBinding binding) throws ScaException {
		// References are readied for invocation here, taking the contract class from the parent
		// reference's Java interface when the binding has none; service bindings are returned as
		// parsed and get their runtime in exposeService.
		final WSBindingModel wsModel = (WSBindingModel)WSBindingParser.parseBinding(binding);					
		if (wsModel.isReference()) {
			if (wsModel.getContractClass()==null) {
				wsModel.setContractClass(binding.getParentReference().getJavaInterface());
			}
			initReference(wsModel);
		}
		return wsModel;
	}				

	@SuppressWarnings("unchecked")
	private void initReference(final WSBindingModel wsModel) throws ScaException {
		//***********************
		// CONFIGURE REFERENCE
		//***********************
		final Class contractCls = wsModel.getContractClass();
		
		// Builds the reference's runtime config from the model: mapping overrides, WSDL, contract
		// class, external customization and SDO schemas, and then stores the runtime on the model.
		EndpointRuntimeConfig cfg = new EndpointRuntimeConfig();
		cfg.setMapping(new MappingInfo());
		setupMappingInfo(cfg.getMapping(), wsModel);
		
		// resolve the WSDL location, if one is given
		String locAsString = wsModel.getWsdlUrl();
		// A null or empty location leaves the config without a WSDL.
		if (locAsString != null && !"".equals(locAsString)) {
			try {
				URL locUrl = new URL(locAsString);
				URI locUri = locUrl.toURI();
				// file-based WSDLs are read directly
				if (locUri.getScheme().equalsIgnoreCase("file")) {				
					// A location such as file:/tmp/svc.wsdl is read into a Definition now, while
					// an http location is handed to the runtime as a URL.
					Definition wsd = WsdlHelper.readWsdl(locAsString);
					cfg.setWsdl(wsd);
				} else {
					cfg.setWsdlURL(locUrl);
				}
			} catch (Exception e) {
				// Malformed URLs, URI syntax errors and WSDL read failures all surface as
				// ScaException with the cause attached.
				throw new ScaException(e.getMessage(), e);
			}
		}
		// configure 'End Point'
		cfg.setContractClass(contractCls);
		cfg.setImplBeanClass(contractCls);

		// set 'External Customization' prop, if found
		Source externalCustomization = getExternalMappingCustomization(wsModel, contractCls);
		if( externalCustomization != null ){
			cfg.getMapping().setExternalMapping( externalCustomization );
		}

		final Set<SchemaInfo> schemas = getSdoSchemas(wsModel, contractCls);
		if (schemas != null) {
			cfg.setSchemaInfo(schemas);
		}
		// create the runtime
		wsModel.setWsRuntime( getWsRuntime( wsModel, contractCls, cfg ) );				
	}

	@Override
	public void setContainer(ScaContainer scaContainer) {
		// Holds the container whose engine receives requests for exposed services and whose
		// servlet context gives the endpoint context path.
		this.scaContainer = scaContainer;
	}
}
