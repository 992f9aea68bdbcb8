// Stand-in for the host's JAX-WS provider: the JAX-WS RI's provider, whose endpoints are
// WLSEndpoints, and which builds a service from a wsdl4j definition.
package weblogic.wsee.jaxws.spi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.spi.ServiceDelegate;

import com.sun.xml.ws.spi.ProviderImpl;

public class WLSProvider extends ProviderImpl {
    private static final WLSProvider INSTANCE = new WLSProvider();

    public static WLSProvider getInstance() {
        return INSTANCE;
    }

    public Endpoint createEndpoint(String bindingId, Object implementor) {
        return new WLSEndpoint(bindingId, implementor);
    }

    public ServiceDelegate createServiceDelegate(Definition wsdl, QName serviceName, Class serviceClass) {
        try {
            File file = File.createTempFile("service", ".wsdl");
            file.deleteOnExit();
            OutputStream out = new FileOutputStream(file);
            try {
                WSDLFactory.newInstance().newWSDLWriter().writeWSDL(wsdl, out);
            } finally {
                out.close();
            }
            return createServiceDelegate(file.toURI().toURL(), serviceName, serviceClass);
        } catch (Exception e) {
            throw new WebServiceException(e);
        }
    }
}
