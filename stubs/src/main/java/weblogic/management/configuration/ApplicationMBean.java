// Stand-in for the host's application configuration: its web application components.
package weblogic.management.configuration;

public interface ApplicationMBean {
    WebAppComponentMBean[] getWebAppComponents();
}
