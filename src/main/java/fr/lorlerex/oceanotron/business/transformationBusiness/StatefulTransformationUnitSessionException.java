package fr.lorlerex.oceanotron.business.transformationBusiness;

/**
 * Wraps an unexpected error thrown by a stateful transformation session's handler.
 */
public class StatefulTransformationUnitSessionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the operation that failed and why
     * @param cause the error behind it
     */
    public StatefulTransformationUnitSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
