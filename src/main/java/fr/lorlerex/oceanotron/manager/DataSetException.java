package fr.lorlerex.oceanotron.manager;

/**
 * A failure of one dataset: it cannot be built, or one of its operations failed.
 */
public class DataSetException extends ManagerException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause the error behind it
	 */
	public DataSetException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message what went wrong
	 * @param cause the error behind it
	 */
	public DataSetException(String message, Throwable cause) {
		super(message, cause);
	}
}
