package weblogic.sca.api;

import java.util.Collection;

/**
 * The services and references read from a component's context file.
 */
public interface ScaComponentModel {

	/**
	 * loadComponentModel fills these, adding references before services.
	 */
	Collection<ScaService> getServices();

	Collection<ScaReference> getReferences();
}
