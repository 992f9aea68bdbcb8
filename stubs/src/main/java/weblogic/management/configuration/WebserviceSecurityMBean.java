// Stand-in for the host's web-service security configuration.
package weblogic.management.configuration;

public interface WebserviceSecurityMBean {
    WebserviceCredentialProviderMBean[] getWebserviceCredentialProviders();
}
