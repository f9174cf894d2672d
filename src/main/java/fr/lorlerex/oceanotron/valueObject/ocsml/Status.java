package fr.lorlerex.oceanotron.valueObject.ocsml;

/**
 * State of a feature response.
 */
public enum Status {
    /** A feature is given. */
    OK,
    /** No feature yet: ask again. */
    WAITING,
    /** No more features. */
    END
}
