// Stand-in for the host's databinding: a schema that the generated WSDL carries.
package weblogic.wsee.databinding;

import javax.xml.transform.Source;

public class SchemaInfo {
    private final Source schema;

    public SchemaInfo(String systemId, String targetNamespace, Source schema) {
        this.schema = schema;
    }

    public Source getSchema() {
        return schema;
    }
}
