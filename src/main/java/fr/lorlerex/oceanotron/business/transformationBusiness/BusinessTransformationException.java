package fr.lorlerex.oceanotron.business.transformationBusiness;

/**
 * A business failure of a transformation unit, passed on unchanged by the sessions.
 */
public class BusinessTransformationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public BusinessTransformationException(String message) {
        super(message);
    }

    /**
     * @param message what went wrong
     * @param cause the error behind it
     */
    public BusinessTransformationException(String message, Throwable cause) {
        super(message, cause);
    }
}
