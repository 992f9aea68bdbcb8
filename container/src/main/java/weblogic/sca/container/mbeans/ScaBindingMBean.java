package weblogic.sca.container.mbeans;

/**
 * MBean of a binding: the binding element's name and its location (uri).
 */
public interface ScaBindingMBean {

	String getName();

	/**
	 * Returns the second constructor argument, the binding's uri attribute.
	 */
	String getType();
}
