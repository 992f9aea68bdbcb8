// Stand-in for the host's server configuration: listen address and port.
package weblogic.management.configuration;

public interface ServerMBean {
    String getListenAddress();

    boolean isListenPortEnabled();

    int getListenPort();

    NetworkAccessPointMBean[] getNetworkAccessPoints();
}
