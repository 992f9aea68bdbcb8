// Stand-in for the host's application context: the web application as the stand-in host deployed
// it (name, version, context path, module URI).
package weblogic.application;

import weblogic.management.configuration.ApplicationMBean;
import weblogic.management.configuration.WebAppComponentMBean;
import weblogic.servlet.internal.WebAppServletContext;

public class ApplicationContext {
    private final String name;
    private final String version;
    private final WebAppServletContext servletContext;

    public ApplicationContext(String name, String version, String contextPath, String moduleURI) {
        this.name = name;
        this.version = version;
        this.servletContext = new WebAppServletContext(contextPath, moduleURI);
    }

    public String getApplicationName() {
        return name;
    }

    public String getApplicationVersion() {
        return version;
    }

    public WebAppServletContext getWebAppServletContext() {
        return servletContext;
    }

    public ApplicationMBean getApplicationMBean() {
        return new ApplicationMBean() {
            public WebAppComponentMBean[] getWebAppComponents() {
                return new WebAppComponentMBean[] { new WebAppComponentMBean() {
                    public String getContextPath() {
                        return servletContext.getContextPath();
                    }
                } };
            }
        };
    }
}
