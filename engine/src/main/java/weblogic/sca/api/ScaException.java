package weblogic.sca.api;

/**
 * Checked exception used across the SCA API; engine code wraps Spring, reflection and binding
 * failures in it.
 */
public class ScaException  extends Exception {

	/** Construct ScaException instance with no message or cause. */
	public ScaException() {
		super();
	}

	/** Construct ScaException instance with message. */
	public ScaException(String message) {
		super(message);
	}

	/** Construct ScaException instance with a cause. */
	public ScaException(Throwable cause) {
		super(cause);
	}

	/** Construct ScaException instance with message and cause. */
	public ScaException(String message, Throwable cause) {
		super(message, cause);
	}

}
