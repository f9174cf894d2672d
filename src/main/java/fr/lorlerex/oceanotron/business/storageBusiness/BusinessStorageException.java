package fr.lorlerex.oceanotron.business.storageBusiness;

/**
 * A business failure of a storage unit, passed on unchanged by the sessions.
 */
public class BusinessStorageException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public BusinessStorageException(String message) {
        super(message);
    }

    /**
     * @param message what went wrong
     * @param cause the error behind it
     */
    public BusinessStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
