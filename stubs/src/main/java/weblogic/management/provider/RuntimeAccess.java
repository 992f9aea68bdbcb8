// Stand-in for the host's runtime access: the configuration of the running server.
package weblogic.management.provider;

import weblogic.management.configuration.ServerMBean;

public interface RuntimeAccess {
    ServerMBean getServer();
}
