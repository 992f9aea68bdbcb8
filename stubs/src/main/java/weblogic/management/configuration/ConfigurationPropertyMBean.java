// Stand-in for the host's name-value configuration property.
package weblogic.management.configuration;

public interface ConfigurationPropertyMBean {
    String getName();

    String getValue();
}
