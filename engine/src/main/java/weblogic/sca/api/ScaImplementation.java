package weblogic.sca.api;

import java.net.URL;

/**
 * Entry point of an engine implementation: loads component models and creates engines.
 */
public interface ScaImplementation {

	ScaComponentModel loadComponentModel(URL configFile) throws ScaException;

	ScaComponentModel loadComponentModel(URL configFile, ScaPredefinedBeansFactory predefinedBeansFactory) throws ScaException;

	/**
	 * WlsScaImplementation keeps this processor for later loadComponentModel calls, so call this
	 * first.
	 */
	ScaEngine createScaEngine(ScaReferenceProcessor scaReferenceProcessor);
}
