package weblogic.sca.container.mbeans;

import javax.management.ObjectName;

/**
 * MBean of an SCA reference: its name, interface methods and binding MBean.
 */
public interface ScaReferenceMBean {

    String getReferenceName();

    String[] getInterfaceMethods();

    /**
     * A reference has a single binding; ScaReference returns null before one is added.
     */
    ObjectName getBinding();
}
