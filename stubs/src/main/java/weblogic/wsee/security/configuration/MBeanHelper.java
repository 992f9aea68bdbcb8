// Stand-in for the host's web-service security configuration look-up: the stand-in host
// configures no web-service security, so no configuration is found.
package weblogic.wsee.security.configuration;

import weblogic.management.configuration.WebserviceSecurityMBean;

public class MBeanHelper {
    public static WebserviceSecurityMBean lookupWebserviceSecurityMBean(String name) {
        return null;
    }
}
