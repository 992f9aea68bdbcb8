package weblogic.sca.container.mbeans;

import javax.management.ObjectName;

/**
 * MBean of an SCA service: its name, interface methods and binding MBeans.
 */
public interface ScaServiceMBean {

    String getServiceName();

    String[] getInterfaceMethods();

    /**
     * A service may hold several bindings, unlike a reference, which holds one.
     */
    ObjectName[] getBindings();
}
