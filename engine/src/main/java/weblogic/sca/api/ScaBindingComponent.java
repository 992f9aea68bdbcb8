package weblogic.sca.api;

import java.lang.reflect.Method;

/**
 * One kind of binding: parses its elements, exposes services and invokes references.
 */
public interface ScaBindingComponent {

	void setContainer(ScaContainer container);

	ScaBindingModel parseBinding(ScaBinding binding) throws ScaException;

	/**
	 * Exposes one service of the deployed component under the given name, using a model this
	 * component parsed.
	 */
	void exposeService(ScaComponentToken token, String serviceName, Class serviceInterface,
			ScaBindingModel binding) throws ScaException;

	/**
	 * Removes every service exposed for the token.
	 */
	void revokeServices(ScaComponentToken token) throws ScaException;

	ScaMessage<Object> invokeReference(Method method, ScaMessage<Object> message,
			ScaBindingModel binding) throws ScaException;
}
