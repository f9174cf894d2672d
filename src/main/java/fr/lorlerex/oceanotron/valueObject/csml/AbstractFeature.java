package fr.lorlerex.oceanotron.valueObject.csml;

import java.io.Serializable;

/**
 * The payload of a feature response; business units define the concrete features.
 */
public abstract class AbstractFeature implements Serializable {

    private static final long serialVersionUID = 1L;
}
