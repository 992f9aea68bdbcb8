/*
 * Reads WSDL documents from URLs with an Oracle WSDL factory whose extension registry also knows
 * schema extensions. The factory and registry are created once under a lock and shared, and each
 * read gets its own reader built from them.
 */
package weblogic.sca.binding.ws;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaExtension;

import org.xml.sax.InputSource;

public class WsdlHelper {

    static WSDLFactory wsdlFactory = null;
    static ExtensionRegistry extensionRegistry = null;

    /**
     * Synchronization makes sure the factory and registry are set up once, together, before any
     * reader uses them.
     */
    static synchronized WSDLReader getWsdlReader() throws WSDLException {
        // Factory and registry are created once and shared.
        if (wsdlFactory == null) {
            wsdlFactory = WSDLFactory.newInstance("oracle.webservices.wsdl.WSDLFactoryImpl");
            extensionRegistry = wsdlFactory.newPopulatedExtensionRegistry();
            SchemaExtension.registerSerializersAndTypes(extensionRegistry);
        }
        WSDLReader reader = wsdlFactory.newWSDLReader();

        reader.setExtensionRegistry(extensionRegistry);

        // Verbose mode is turned off so that reading does not print progress output.
        reader.setFeature("javax.wsdl.verbose", false);
        return reader;
    }

    public static Definition readWsdl(String wsdlURI) throws WSDLException, IOException {
        return readWsdl(new URL(wsdlURI));
    }

    public static Definition readWsdl(URL wsdlURL) throws WSDLException, IOException {
        WSDLReader reader = getWsdlReader();
        InputStream is = new BufferedInputStream(wsdlURL.openStream());
        Definition def;
        try {
            // The URL's external form serves as the base URI, so relative imports resolve against
            // the document's location.
            def = reader.readWSDL(wsdlURL.toExternalForm(), new InputSource(is));
        } finally {
            // The stream is closed even when parsing throws.
            is.close();
        }
        return def;
    }

}
