package weblogic.sca.api;

/**
 * Configuration of one binding, as parsed by its binding component.
 */
public interface ScaBindingModel {

	String getName();

	/**
	 * The address of the binding, as given in its configuration.
	 */
	String getUri();
}
