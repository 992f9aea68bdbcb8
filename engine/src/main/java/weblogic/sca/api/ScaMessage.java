package weblogic.sca.api;

/**
 * The values carried by a call: the arguments of a request, or the result of a reply.
 */
public interface ScaMessage<T> {

	T[] getValues();

	void setValues(T[] values);

	/**
	 * WlsScaReference reads index 0 of a reply as the call's result.
	 */
	T getValue(int i);

	void setValue(T value);
}
