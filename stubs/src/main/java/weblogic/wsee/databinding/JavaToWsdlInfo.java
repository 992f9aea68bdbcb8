// Stand-in for the host's databinding: what a WSDL is generated from.
package weblogic.wsee.databinding;

public class JavaToWsdlInfo extends EndpointRuntimeConfig {

    /**
     * The RI names the generated WSDL after its service, so the name is not kept.
     */
    public void setWsdlFileName(String wsdlFileName) {
    }
}
