/*
 * Extends the base binding with web service settings fixed at construction (a description name,
 * port, databinding, SOAP version and module URI), plus a growing list of policy reference
 * ObjectNames. Policy references are appended through addPolicyReference and read back as a fresh
 * array.
 */
package weblogic.sca.container.mbeans;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * ScaWsBinding Implementation of ScaWsBindingMBean ws binding wraps the
 * properties of ws bindings
 */
public class ScaWsBinding extends ScaBinding implements ScaWsBindingMBean {

	private String name;
	private String port;
	private String databinding;
	private String soapversion;
	private List<ObjectName> policyReferenceMBeans = new ArrayList<ObjectName>();
	private String moduleURI;

	public ScaWsBinding(String baseName, String baseType, String name,
			String port, String databinding, String soapversion,
			String moduleURI) {
		// baseName and baseType go to the parent class, while name is kept here and is what
		// getWsDescName returns.
		super(baseName, baseType);
		this.name = name;
		this.port = port;
		this.databinding = databinding;
		this.soapversion = soapversion;
		this.moduleURI = moduleURI;
	}

	public String getWsDescName() {
		return name;
	}

	public String getPort() {
		return port;
	}

	public String getDatabinding() {
		return databinding;
	}

	public String getSoapVersion() {
		return soapversion;
	}

	public ObjectName[] getPolicyReference() {

        if(policyReferenceMBeans==null) return new ObjectName[0];

        // Copies in insertion order, so two added references give a length-2 array.
        ObjectName[] names = new ObjectName[policyReferenceMBeans.size()];

        for(int i=0; i < policyReferenceMBeans.size(); i++)
            names[i] = policyReferenceMBeans.get(i);

        return names;

	}

	public String getModuleURI() {
		return moduleURI;
	}

	public void addPolicyReference(ObjectName policyReferenceMBeans) {

		this.policyReferenceMBeans.add(policyReferenceMBeans);
	}

}
