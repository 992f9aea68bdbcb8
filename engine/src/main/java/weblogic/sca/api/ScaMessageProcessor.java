package weblogic.sca.api;

import java.lang.reflect.Method;

/**
 * Delivers a message to a named service or reference of a deployed component.
 */
public interface ScaMessageProcessor {

	/**
	 * Request-response call; returns the reply.
	 */
	ScaMessage<Object> invoke(ScaComponentToken componentToken, String name, Method method,
			ScaMessage<Object> message, Object messageContext) throws ScaException;

	/**
	 * One-way call.
	 */
	void post(ScaComponentToken componentToken, String name, Method method,
			ScaMessage<Object> message, Object messageContext) throws ScaException;
}
