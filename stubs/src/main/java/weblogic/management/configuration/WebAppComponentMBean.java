// Stand-in for the host's web application component configuration.
package weblogic.management.configuration;

public interface WebAppComponentMBean {
    String getContextPath();
}
