// Stand-in for the host's servlet context of a web application: its context path and runtime MBean.
package weblogic.servlet.internal;

import org.eclipse.jetty.server.handler.ContextHandler;

public class WebAppServletContext extends ContextHandler.StaticContext {
    private final String contextPath;
    private final WebAppRuntimeMBeanImpl runtimeMBean;

    public WebAppServletContext(String contextPath, String moduleURI) {
        this.contextPath = contextPath;
        this.runtimeMBean = new WebAppRuntimeMBeanImpl(moduleURI);
    }

    public String getContextPath() {
        return contextPath;
    }

    public WebAppRuntimeMBeanImpl getRuntimeMBean() {
        return runtimeMBean;
    }
}
