// Stand-in for the host's JAX-WS endpoint: published by the JAX-WS RI at its address; features
// added before publishing take effect then. Its container answers getSPI(ServletContext.class) with
// the servlet context of the application that created it.
package weblogic.wsee.jaxws.spi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.servlet.ServletContext;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Binding;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

import org.w3c.dom.Element;

import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.server.Container;
import com.sun.xml.ws.api.server.InstanceResolver;
import com.sun.xml.ws.api.server.SDDocumentSource;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.server.EndpointImpl;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;

public class WLSEndpoint extends javax.xml.ws.Endpoint {
    private final BindingID bindingId;
    private final Object implementor;
    private final ServletContext servletContext;
    private final List<WebServiceFeature> features = new ArrayList<WebServiceFeature>();
    private List<Source> metadata = new ArrayList<Source>();
    private Map<String, Object> properties = new HashMap<String, Object>();
    private Executor executor;
    private WSEndpoint wsEndpoint;
    private EndpointImpl published;

    public WLSEndpoint(String bindingId, Object implementor) {
        this.bindingId = BindingID.parse(bindingId);
        this.implementor = implementor;
        ApplicationContext app = ApplicationAccess.getApplicationAccess().getCurrentApplicationContext();
        this.servletContext = app == null ? null : app.getWebAppServletContext();
    }

    public void addFeatures(WebServiceFeature[] added) {
        features.addAll(Arrays.asList(added));
    }

    public WSEndpoint getWSEndpoint() {
        return wsEndpoint;
    }

    public void publish(String address) {
        Container container = new Container() {
            public <S> S getSPI(Class<S> spiType) {
                return spiType == ServletContext.class ? spiType.cast(servletContext) : super.getSPI(spiType);
            }
        };
        wsEndpoint = WSEndpoint.create(implementor.getClass(), true,
                InstanceResolver.createSingleton(implementor).createInvoker(), null, null, container,
                BindingImpl.create(bindingId, features.toArray(new WebServiceFeature[features.size()])),
                metadata.isEmpty() ? null : toDocument(metadata.get(0)), null, null, true);
        published = new EndpointImpl(wsEndpoint, address);
    }

    private static SDDocumentSource toDocument(Source wsdl) {
        try {
            File file = File.createTempFile("endpoint", ".wsdl");
            file.deleteOnExit();
            TransformerFactory.newInstance().newTransformer().transform(wsdl, new StreamResult(file));
            return SDDocumentSource.create(file.toURI().toURL());
        } catch (Exception e) {
            throw new WebServiceException(e);
        }
    }

    public void publish(Object serverContext) {
        throw new UnsupportedOperationException("publish(Object)");
    }

    public void stop() {
        if (published != null) {
            published.stop();
            published = null;
        }
    }

    public boolean isPublished() {
        return published != null;
    }

    public Binding getBinding() {
        return wsEndpoint == null ? null : wsEndpoint.getBinding();
    }

    public Object getImplementor() {
        return implementor;
    }

    public List<Source> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<Source> metadata) {
        this.metadata = metadata;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The executor is only stored: publish hands it to neither WSEndpoint nor EndpointImpl.
     * javax.xml.ws.Endpoint documents this executor as the one used to dispatch requests.
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * Before publish has run, or after stop, published is null, so this throws
     * NullPointerException; javax.xml.ws.Endpoint specifies a WebServiceException for an endpoint
     * that is not in the published state.
     */
    public EndpointReference getEndpointReference(Element... referenceParameters) {
        return published.getEndpointReference(referenceParameters);
    }

    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz, Element... referenceParameters) {
        return published.getEndpointReference(clazz, referenceParameters);
    }
}
