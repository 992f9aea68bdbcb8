// Stand-in for the host's databinding runtime: an RI Databinding built from the config (contract
// and implementation class, target namespace, service and port names, SOAP 1.1 or 1.2, external
// mapping). A contract without @WebService gets those values through the RI's MetadataReader.
package weblogic.wsee.databinding;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

import com.oracle.webservices.api.databinding.Databinding;
import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.SOAPVersion;
import com.sun.xml.ws.api.databinding.DatabindingConfig;
import com.sun.xml.ws.api.databinding.DatabindingFactory;
import com.sun.xml.ws.api.model.JavaMethod;
import com.sun.xml.ws.binding.WebServiceFeatureList;
import com.sun.xml.ws.db.DatabindingImpl;
import com.sun.xml.ws.model.ExternalMetadataReader;
import com.sun.xml.ws.wsdl.DispatchException;

import weblogic.wsee.databinding.mapping.MappingInfo;
import weblogic.wsee.databinding.mapping.MessageEnvelopingStyle;
import weblogic.wsee.databinding.mapping.OperationMetadata;
import weblogic.wsee.message.Message;
import weblogic.wsee.message.MessageFactory;

public class WsRuntime {
    public enum InitializationStatus { IN_PROGRESS, COMPLETED, FAILED }

    private final EndpointRuntimeConfig config;
    private final SOAPVersion soapVersion;
    private DatabindingImpl databinding;

    WsRuntime(EndpointRuntimeConfig config) {
        this.config = config;
        this.soapVersion = soapVersion(config);
    }

    /**
     * SOAP 1.2 when the mapping says so, else SOAP 1.1.
     */
    static SOAPVersion soapVersion(EndpointRuntimeConfig config) {
        MappingInfo mapping = config.getMapping();
        return mapping != null && mapping.getEnvelopingStyle() == MessageEnvelopingStyle.SOAP12
                ? SOAPVersion.SOAP_12 : SOAPVersion.SOAP_11;
    }

    public InitializationStatus getInitializationStatus() {
        return InitializationStatus.COMPLETED;
    }

    public EndpointRuntimeConfig getEndpointRuntimeConfig() {
        return config;
    }

    public MessageFactory getMessageFactory() {
        return new MessageFactory(soapVersion);
    }

    public WebServiceFeature[] getFeatures() {
        return new WebServiceFeatureList(config.getContractClass()).toArray();
    }

    public OperationMetadata getOperationMetadata(Method method) {
        JavaMethod javaMethod = databinding().getModel().getJavaMethod(method);
        return javaMethod == null ? null : new OperationMetadata(javaMethod.getBinding().getSOAPAction(), javaMethod.getMEP());
    }

    public Message serializeRequest(JavaCallInfo call) {
        return new Message(databinding().serializeRequest(call), soapVersion);
    }

    public JavaCallInfo deserializeResponse(Message response, JavaCallInfo call) {
        databinding().deserializeResponse(response.getPacket(), call);
        return call;
    }

    /**
     * Fails with the RI's fault text when no operation of the service matches the request.
     */
    public JavaCallInfo deserializeRequest(Message request) throws SOAPException {
        com.oracle.webservices.api.databinding.JavaCallInfo call = databinding().deserializeRequest(request.getPacket());
        if (call.getException() instanceof DispatchException) {
            throw new WebServiceException(((DispatchException) call.getException()).fault.readAsSOAPMessage()
                    .getSOAPBody().getFault().getFaultString());
        }
        return new JavaCallInfo(call.getMethod(), call.getParameters());
    }

    public Message serializeResponse(JavaCallInfo call) {
        return new Message(databinding().serializeResponse(call), soapVersion);
    }

    synchronized DatabindingImpl databinding() {
        if (databinding == null) {
            databinding = (DatabindingImpl) createDatabinding(config);
        }
        return databinding;
    }

    static Databinding createDatabinding(EndpointRuntimeConfig config) {
        final Class contract = config.getContractClass();
        MappingInfo mapping = config.getMapping() == null ? new MappingInfo() : config.getMapping();
        DatabindingConfig db = new DatabindingConfig();
        db.setContractClass(contract);
        db.setEndpointClass(config.getImplBeanClass() != null ? config.getImplBeanClass() : contract);
        db.setClassLoader(contract.getClassLoader());
        final String ns = mapping.getTargetNamespace();
        if (ns != null) {
            db.getMappingInfo().setTargetNamespace(ns);
        }
        if (mapping.getServiceName() != null) {
            db.getMappingInfo().setServiceName(new QName(ns, mapping.getServiceName()));
        }
        if (mapping.getPortName() != null) {
            db.getMappingInfo().setPortName(new QName(ns, mapping.getPortName()));
        }
        db.getMappingInfo().setBindingID(soapVersion(config) == SOAPVersion.SOAP_12 ? BindingID.SOAP12_HTTP : BindingID.SOAP11_HTTP);
        db.setMetadataReader(new ContractMetadataReader(contract, mapping, externalMappingFiles(mapping.getExternalMapping())));
        return DatabindingFactory.newInstance().createRuntime(db);
    }

    private static Collection<File> externalMappingFiles(Source externalMapping) {
        if (externalMapping == null) {
            return Collections.emptyList();
        }
        try {
            File file = File.createTempFile("external-mapping", ".xml");
            file.deleteOnExit();
            TransformerFactory.newInstance().newTransformer().transform(externalMapping, new StreamResult(file));
            return Collections.singletonList(file);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the external mapping", e);
        }
    }

    /**
     * Reads the annotations of the classes and the external mapping; a contract without @WebService
     * gets one with the mapping's namespace, service and port names.
     */
    private static class ContractMetadataReader extends ExternalMetadataReader {
        private final Class contract;
        private final MappingInfo mapping;

        ContractMetadataReader(Class contract, MappingInfo mapping, Collection<File> files) {
            super(files, Collections.<String>emptyList(), contract.getClassLoader(), false, false);
            this.contract = contract;
            this.mapping = mapping;
        }

        public <A extends Annotation> A getAnnotation(Class<A> type, Class<?> cls) {
            A found = super.getAnnotation(type, cls);
            if (found == null && type == WebService.class && cls == contract) {
                return type.cast(webService());
            }
            return found;
        }

        private WebService webService() {
            return (WebService) Proxy.newProxyInstance(WebService.class.getClassLoader(), new Class[] { WebService.class },
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            String name = method.getName();
                            if (name.equals("annotationType")) {
                                return WebService.class;
                            }
                            String value = name.equals("targetNamespace") ? mapping.getTargetNamespace()
                                    : name.equals("serviceName") ? mapping.getServiceName()
                                    : name.equals("portName") ? mapping.getPortName() : null;
                            return method.getReturnType() == String.class ? (value == null ? "" : value) : null;
                        }
                    });
        }
    }
}
