// Stand-in for the host's databinding: what a runtime is built from. A WSDL URL is read when the
// WSDL is first asked for.
package weblogic.wsee.databinding;

import java.net.URL;
import java.util.Set;

import javax.wsdl.Definition;

import weblogic.wsee.databinding.mapping.MappingInfo;

public class EndpointRuntimeConfig {
    private MappingInfo mapping;
    private Class contractClass;
    private Class implBeanClass;
    private Set<SchemaInfo> schemaInfo;
    private Definition wsdl;
    private URL wsdlURL;

    public MappingInfo getMapping() {
        return mapping;
    }

    public void setMapping(MappingInfo mapping) {
        this.mapping = mapping;
    }

    public Class getContractClass() {
        return contractClass;
    }

    public void setContractClass(Class contractClass) {
        this.contractClass = contractClass;
    }

    public Class getImplBeanClass() {
        return implBeanClass;
    }

    public void setImplBeanClass(Class implBeanClass) {
        this.implBeanClass = implBeanClass;
    }

    public Set<SchemaInfo> getSchemaInfo() {
        return schemaInfo;
    }

    public void setSchemaInfo(Set<SchemaInfo> schemaInfo) {
        this.schemaInfo = schemaInfo;
    }

    public synchronized Definition getWsdl() {
        if (wsdl == null && wsdlURL != null) {
            try {
                wsdl = WsTool.newWsdlReader().readWSDL(wsdlURL.toExternalForm());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the WSDL at " + wsdlURL, e);
            }
        }
        return wsdl;
    }

    public void setWsdl(Definition wsdl) {
        this.wsdl = wsdl;
    }

    public URL getWsdlURL() {
        return wsdlURL;
    }

    public void setWsdlURL(URL wsdlURL) {
        this.wsdlURL = wsdlURL;
    }
}
