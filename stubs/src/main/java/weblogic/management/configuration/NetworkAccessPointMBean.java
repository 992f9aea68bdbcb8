// Stand-in for the host's network access point configuration.
package weblogic.management.configuration;

public interface NetworkAccessPointMBean {
    String getProtocol();

    String getListenAddress();

    int getListenPort();
}
