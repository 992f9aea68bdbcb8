/*
 * Serves an SCA service as a message-mode JAX-WS provider. Each incoming SOAP envelope becomes a
 * WsRuntime message, which is deserialized into a JavaCallInfo holding the target method and its
 * arguments. That call is dispatched through the ScaMessageProcessor with the component token and
 * service name, and the result is serialized back to SOAP. The setters must supply the runtime,
 * processor, token, service name and binding model before the first request, and the container
 * injects wsContext. A request that cannot be decoded becomes a client fault, and an exception
 * from the service becomes a server fault when serialization reports it.
 */
package weblogic.sca.binding.ws.provider;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Source;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.api.ScaMessageProcessor;
import weblogic.sca.binding.ws.DatabindingUtils;
import weblogic.sca.binding.ws.WsScaBindingModel;
import weblogic.sca.binding.ws.model.WsScaMessage;
import weblogic.sca.util.WeblogicScaLogger;
import weblogic.wsee.databinding.JavaCallInfo;
import weblogic.wsee.databinding.WsRuntime;
import weblogic.wsee.message.Message;

/**
 * WSBC provider implementation that get the message from WS binding, extract 
 * target operation and parameter values and dispatch it to SCA container
 */
@ServiceMode(Service.Mode.MESSAGE)
public class WSBCProvider implements Provider<SOAPMessage>{
	private final Logger LOGGER = Logger.getLogger(getClass().getName());
	private WsRuntime wsRuntime;
	private ScaMessageProcessor scaMessageProcessor;
	private WsScaBindingModel wsBindingModel;
	private ScaComponentToken token;
	private String svcName;
	/**
	 * Injected by the JAX-WS container; invoke reads the HTTP request headers and the inbound
	 * attachments from its message context.
	 */
	@Resource(type=Object.class)
	protected WebServiceContext wsContext;

	public WSBCProvider(){
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public SOAPMessage invoke(SOAPMessage request)  {
	    Source soapBody = null;
	    try {
            // Takes the whole SOAP part as a Source. Any failure here, including a checked
            // SOAPException, is wrapped as an unchecked exception because invoke cannot declare
            // it.
            soapBody = request.getSOAPPart().getContent();
        } catch (Throwable t) {
            t.printStackTrace();
            throw new RuntimeException(t);
        }

        Message requestMsg = null;
        Map hdrs = (Map) wsContext.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
        Map att = (Map) wsContext.getMessageContext().get(MessageContext.INBOUND_MESSAGE_ATTACHMENTS);
        // The headers and attachments travel with the body so that the runtime builds one message
        // holding all three.
        requestMsg = wsRuntime.getMessageFactory().createMessage(soapBody, hdrs, att);
        
        JavaCallInfo call = null;
        try {
        	// A request the runtime cannot decode into a call is answered with a client fault
        	// instead of being thrown, so the caller receives a SOAP fault.
        	call = wsRuntime.deserializeRequest(requestMsg);
        } catch (Throwable t) {
            return makeClientSoapFaultMessage(t);
        }
        
        Object returnValue = null;
        // get args to invoke
        Object[] params = call.getParameters();
        
        if(LOGGER.isLoggable(Level.FINE)) {
        	LOGGER.fine(WeblogicScaLogger.logInfoDelegatingToImplMethodWithParamsLoggable(call.getMethod().getName(),
        			Arrays.toString(params)).getMessageText());
        }

        // The decoded arguments are carried in a WsScaMessage in their original order.
        ScaMessage<Object> scaMessage = new WsScaMessage();
        scaMessage.setValues(params);

        ScaMessage<Object> scaResponse = null;

        boolean exception = false;
        try {
            // The context argument is null. An exception from the service is recorded on the call
            // so that serializeResponse can turn it into a fault, and the flag remembers that it
            // was raised here.
            scaResponse = scaMessageProcessor.invoke(getToken(), getSvcName(), call.getMethod(), scaMessage, null);
        } catch (Exception e) {
            scaResponse = null;
            call.setException(e);
            exception = true;
        }
           
        if(scaResponse == null)
        	returnValue = null;
        else
        	returnValue = scaResponse.getValues()[0];
        
        // isOneWay returns false for every method, so execution always continues on to build a
        // response.
        if (isOneWay(call.getMethod())){
            return null;
        }
        
        call.setReturnValue(returnValue);
        
        try {
            Message responseMsg = wsRuntime.serializeResponse(call);
            SOAPMessage soapMsg = null;
            try {
                soapMsg = DatabindingUtils.getSOAPMessageFromMessage(this.wsRuntime, responseMsg, getWsBindingModel().getSoapVersion());
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
            return soapMsg;
        } catch (WebServiceException e) {
            // A server fault is built only when the serialization failure wraps the very exception
            // recorded on the call. Any other WebServiceException propagates unchanged.
            if (exception && e.getCause() == call.getException()) {
                SOAPMessage soapFaultMsg = makeServerSoapFaultMessage(call.getException());
                try {
                    // The fault is written to a buffer only so it can be logged at fine level. Any
                    // failure while writing is ignored, and the fault is still returned.
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    soapFaultMsg.writeTo(bs);
                    if(LOGGER.isLoggable(Level.FINE)) {
                    	LOGGER.fine(new String(bs.toByteArray()));
                    }
                } catch (Exception ex) {
                    //ignore.
                }
                return soapFaultMsg;
            } else {
                throw e;
            }
        }

	}

    private boolean isOneWay(Method method){
        return false;
    }
   
    private SOAPMessage makeClientSoapFaultMessage(Throwable t) {
        // Client faults report errors in the request and server faults report errors raised while
        // serving it; both go through the same envelope construction.
        return makeSoapFaultMessage(t, this.wsRuntime.getMessageFactory().createClientFault(t));
    }

    private SOAPMessage makeServerSoapFaultMessage(Throwable t) {
        return makeSoapFaultMessage(t, this.wsRuntime.getMessageFactory().createServerFault(t));
    }

    private SOAPMessage makeSoapFaultMessage(Throwable t, SOAPFault soapFault) {
        // The MIME headers and the envelope follow the binding model's SOAP version, so
        // setWsBindingModel must have been called before any fault is built. A failure is rethrown
        // unchecked.
        MimeHeaders headers = DatabindingUtils.getMimeHeadersForVersion(getWsBindingModel().getSoapVersion());
        SOAPMessage soapFaultMsg = null;
        try {
            soapFaultMsg = DatabindingUtils.getSOAPMessageFromSOAPFault(headers, soapFault, getWsBindingModel().getSoapVersion());
        } catch (Throwable t2) {
            throw new RuntimeException(t2);
        }
        return soapFaultMsg;
    }
	
	public void setWsRuntime(WsRuntime wsRuntime) {
		this.wsRuntime = wsRuntime;
	}
	
	public WsRuntime getWsRuntime() {
		return this.wsRuntime;
	}
	
	public void setScaMessageProcessor(ScaMessageProcessor scaMessageProcessor) {
		this.scaMessageProcessor = scaMessageProcessor;
	}
	
	/**
	 * Returns the processor given to setScaMessageProcessor.
	 */
	public ScaMessageProcessor getScaEngine() {
		return this.scaMessageProcessor;
	}
	
	public void setToken(ScaComponentToken token) {
		this.token = token;
	}
	
	public ScaComponentToken getToken() {
		return token;
	}

    public WsScaBindingModel getWsBindingModel() {
        return wsBindingModel;
    }

    public void setWsBindingModel(WsScaBindingModel wsBindingModel) {
        this.wsBindingModel = wsBindingModel;
    }
    
    public void setSvcName(String svcName) {
    	this.svcName = svcName;
    }
    
    public String getSvcName() {
    	return this.svcName;
    }

}
