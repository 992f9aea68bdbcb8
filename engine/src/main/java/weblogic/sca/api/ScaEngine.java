package weblogic.sca.api;

/**
 * Deploys component models and delivers calls to their services.
 */
public interface ScaEngine extends ScaMessageProcessor {

	/**
	 * WlsScaEngine answers null for a null model and otherwise returns the model itself as the
	 * token.
	 */
	ScaComponentToken deploy(ScaComponentModel componentModel) throws ScaException;

	void undeploy(ScaComponentToken componentToken) throws ScaException;
}
