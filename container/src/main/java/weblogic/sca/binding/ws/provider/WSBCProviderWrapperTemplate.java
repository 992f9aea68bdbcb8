package weblogic.sca.binding.ws.provider;

/**
 * Template of the provider class of a published service: it is copied under a new name and
 * annotated at run time.
 */
public class WSBCProviderWrapperTemplate extends WSBCProvider {

	/**
	 * A public constructor without arguments, the form that instantiation by class name requires.
	 */
	public WSBCProviderWrapperTemplate() {
	}
}
