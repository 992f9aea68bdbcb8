/*
 * Exposes a service's name, its interface method names and a growing list of binding ObjectNames
 * as MBean attributes; bindings are added one at a time and read back as an array.
 */
package weblogic.sca.container.mbeans;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * Implementation of ScaServiceMBean
 * 
 */

public class ScaService implements ScaServiceMBean {

    private String name;
    private String[] interfaceMethods;
    private List<ObjectName> bindingMBeans = new ArrayList<ObjectName>();

    public ScaService(String name, String[] interfaceMethods) {
        this.name = name;
        this.interfaceMethods = interfaceMethods;
    }

    public String getServiceName() {
        return name;
    }

    public String[] getInterfaceMethods() {
        return interfaceMethods;
    }

    public ObjectName[] getBindings() {
        if(bindingMBeans==null) return new ObjectName[0];
        
        // Copies into a new array in insertion order: adding A then B yields [A, B].
        ObjectName[] names = new ObjectName[bindingMBeans.size()];

		for(int i=0; i < bindingMBeans.size(); i++)
			names[i] = bindingMBeans.get(i);

        return names;
    }

    /**
     * Appends without a duplicate check.
     */
    public void addBinding(ObjectName bindingMBeans) {
        this.bindingMBeans.add(bindingMBeans);
    }

}
