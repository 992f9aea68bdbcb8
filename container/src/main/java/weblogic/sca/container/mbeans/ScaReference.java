/*
 * Holds a reference's name and interface method names, plus one binding ObjectName, as read-only
 * MBean attributes; the binding is null until addBinding is called.
 */
package weblogic.sca.container.mbeans;

import javax.management.ObjectName;

/**
 * Implementation of ScaReferenceMBean
 * 
 */

public class ScaReference implements ScaReferenceMBean {
    
    private String name;
    private String[] interfaceMethods;
    private ObjectName bindingMBeans;
    
    public ScaReference(String name, String[] interfaceMethods) {
        this.name = name;
        this.interfaceMethods = interfaceMethods;
    }

    public String getReferenceName() {
        return name;
    }

    public String[] getInterfaceMethods() {        
        return interfaceMethods;
    }

    public ObjectName getBinding() {
        return bindingMBeans;
    }
    
    /**
     * Replaces the binding rather than adding to it, so a second call discards the first.
     */
    public void addBinding(ObjectName bindingMBeans) {
        this.bindingMBeans = bindingMBeans;
    }

}
