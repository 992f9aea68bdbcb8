package weblogic.sca.api;

/**
 * Parses binding elements and exposes or revokes the services of a component through the binding
 * components.
 */
public interface ScaBindingComponentManager extends ScaReferenceProcessor {

	ScaBindingModel parseScaBinding(ScaBinding binding) throws ScaException;

	/**
	 * Exposes the services of a deployed component. revokeServices takes the same token.
	 */
	void exposeServices(ScaComponentToken token) throws ScaException;

	void revokeServices(ScaComponentToken token) throws ScaException;
}
