package fr.lorlerex.oceanotron.business.transformationBusiness;

/**
 * Wraps an unexpected error thrown by a stateless transformation session's handler.
 */
public class StatelessTranformationUnitSessionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the operation that failed and why
     * @param cause the error behind it
     */
    public StatelessTranformationUnitSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
