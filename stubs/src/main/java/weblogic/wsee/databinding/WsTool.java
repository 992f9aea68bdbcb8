// Stand-in for the host's databinding tool: generates the WSDL of a contract with the JAX-WS RI
// (schemas inline) into a wsdl4j Definition, with the given schemas added to its types.
package weblogic.wsee.databinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Holder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.oracle.webservices.api.databinding.WSDLResolver;
import com.sun.xml.ws.api.databinding.WSDLGenInfo;
import com.sun.xml.ws.db.DatabindingImpl;

public class WsTool {
    private static final QName SCHEMA = new QName("http://www.w3.org/2001/XMLSchema", "schema");

    public GenerationStatus generateWsdl(JavaToWsdlInfo info) {
        try {
            DatabindingImpl databinding = (DatabindingImpl) WsRuntime.createDatabinding(info);
            final ByteArrayOutputStream wsdl = new ByteArrayOutputStream();
            WSDLGenInfo gen = new WSDLGenInfo();
            gen.setInlineSchemas(true);
            gen.setWsdlResolver(new WSDLResolver() {
                public Result getWSDL(String name) {
                    StreamResult result = new StreamResult(wsdl);
                    result.setSystemId(name);
                    return result;
                }

                public Result getAbstractWSDL(Holder<String> name) {
                    return null;
                }

                public Result getSchemaOutput(String namespace, Holder<String> name) {
                    return null;
                }
            });
            databinding.generateWSDL(gen);

            Definition definition = newWsdlReader().readWSDL(null, new InputSource(new ByteArrayInputStream(wsdl.toByteArray())));
            if (info.getSchemaInfo() != null) {
                addSchemas(definition, info);
            }
            List<Object> result = new ArrayList<Object>();
            result.add(definition);
            return new GenerationStatus(GenerationStatus.Status.Succeeded, result, new ArrayList<GenerationNote>());
        } catch (Exception e) {
            return new GenerationStatus(GenerationStatus.Status.Failed, Collections.emptyList(),
                    Collections.singletonList(new GenerationNote(String.valueOf(e.getMessage()), e)));
        }
    }

    /**
     * A wsdl4j reader that writes no progress output.
     */
    static WSDLReader newWsdlReader() throws WSDLException {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        return reader;
    }

    private void addSchemas(Definition definition, JavaToWsdlInfo info) throws Exception {
        Types types = definition.getTypes();
        if (types == null) {
            types = definition.createTypes();
            definition.setTypes(types);
        }
        for (SchemaInfo schemaInfo : info.getSchemaInfo()) {
            DOMResult dom = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(schemaInfo.getSchema(), dom);
            Element element = ((Document) dom.getNode()).getDocumentElement();
            Schema schema = (Schema) definition.getExtensionRegistry().createExtension(Types.class, SCHEMA);
            schema.setElement(element);
            types.addExtensibilityElement(schema);
        }
    }
}
