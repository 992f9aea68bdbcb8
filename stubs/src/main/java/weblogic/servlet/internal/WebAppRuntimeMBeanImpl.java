// Stand-in for the host's web application runtime MBean: the module URI.
package weblogic.servlet.internal;

public class WebAppRuntimeMBeanImpl {
    private final String moduleURI;

    public WebAppRuntimeMBeanImpl(String moduleURI) {
        this.moduleURI = moduleURI;
    }

    public String getModuleURI() {
        return moduleURI;
    }
}
