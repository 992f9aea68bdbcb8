// Stand-in for the host's management service. The server's listen address and port are the
// settings weblogic.ListenAddress (default 127.0.0.1) and weblogic.ListenPort (default 7001); the
// server has no extra network access points.
package weblogic.management.provider;

import weblogic.management.configuration.NetworkAccessPointMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;

public class ManagementService {
    private static final ServerMBean SERVER = new ServerMBean() {
        public String getListenAddress() {
            return System.getProperty("weblogic.ListenAddress", "127.0.0.1");
        }

        public boolean isListenPortEnabled() {
            return true;
        }

        public int getListenPort() {
            return Integer.getInteger("weblogic.ListenPort", 7001);
        }

        public NetworkAccessPointMBean[] getNetworkAccessPoints() {
            return new NetworkAccessPointMBean[0];
        }
    };

    public static RuntimeAccess getRuntimeAccess(AuthenticatedSubject subject) {
        return new RuntimeAccess() {
            public ServerMBean getServer() {
                return SERVER;
            }
        };
    }
}
