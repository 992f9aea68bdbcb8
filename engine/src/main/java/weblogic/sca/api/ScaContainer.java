package weblogic.sca.api;

import javax.servlet.ServletContext;

/**
 * The container of a web application: its engine and managers.
 */
public interface ScaContainer {

	/**
	 * TestContainer sets this before every deploy through the deployment manager.
	 */
	ServletContext getServletContext();

	ScaImplementation getScaImplementation();

	ScaEngine getScaEngine();

	ScaDeploymentManager getScaDeploymentManager();

	ScaBindingComponentManager getScaBindingComponentManager();
}
