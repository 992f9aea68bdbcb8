// Stand-in for the host's databinding: what a WSDL is generated from.
package weblogic.wsee.databinding;

public class JavaToWsdlInfo extends EndpointRuntimeConfig {
    private String wsdlFileName;

    public String getWsdlFileName() {
        return wsdlFileName;
    }

    public void setWsdlFileName(String wsdlFileName) {
        this.wsdlFileName = wsdlFileName;
    }
}
