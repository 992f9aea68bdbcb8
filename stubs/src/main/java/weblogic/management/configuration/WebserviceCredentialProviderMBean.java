// Stand-in for the host's web-service credential provider configuration.
package weblogic.management.configuration;

public interface WebserviceCredentialProviderMBean {
    String getName();

    String getClassName();

    ConfigurationPropertyMBean[] getConfigurationProperties();
}
