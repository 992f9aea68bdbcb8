// Stand-in for the host's WSDL schema extension: wsdl4j's populated registry already reads and
// writes XML schemas, so there is nothing more to register.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import javax.wsdl.extensions.ExtensionRegistry;

public class SchemaExtension {
    public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    }
}
