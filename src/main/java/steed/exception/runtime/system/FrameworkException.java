package steed.exception.runtime.system;

/**
 * Thrown when the framework is used against its conventions.
 */
public class FrameworkException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare or catch it.
	 */
	public FrameworkException(String message) {
		super(message);
	}
}
