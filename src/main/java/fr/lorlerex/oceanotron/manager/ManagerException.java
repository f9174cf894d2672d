package fr.lorlerex.oceanotron.manager;

/**
 * A failure of the dataset managers: a missing setting, an unknown id, a dataset that cannot be
 * built.
 */
public class ManagerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what went wrong
	 */
	public ManagerException(String message) {
		super(message);
	}

	/**
	 * @param cause the error behind it
	 */
	public ManagerException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message what went wrong
	 * @param cause the error behind it
	 */
	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
