/*
 * Holds a binding's name and type, fixed at construction, and exposes them read-only through
 * ScaBindingMBean.
 */
package weblogic.sca.container.mbeans;

/**
 * Implementation of ScaBindingMBean.
 */
public class ScaBinding implements ScaBindingMBean {

	private String name;
	private String type;

	public ScaBinding(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
