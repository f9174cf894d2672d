package fr.lorlerex.oceanotron.business.storageBusiness;

/**
 * Wraps an unexpected error thrown by a storage session's handler.
 */
public class StorageUnitSessionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the operation that failed and why
     * @param cause the error behind it
     */
    public StorageUnitSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
