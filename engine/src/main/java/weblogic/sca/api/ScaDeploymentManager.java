package weblogic.sca.api;

import java.net.URL;

/**
 * Deploys and undeploys the component of a context file.
 */
public interface ScaDeploymentManager {

	/**
	 * undeploy expects the token returned here.
	 */
	ScaComponentToken deploy(URL url) throws ScaException;

	void undeploy(ScaComponentToken token) throws ScaException;
}
