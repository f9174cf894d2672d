package fr.lorlerex.oceanotron.valueObject.ocsml;

import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;

import java.io.Serializable;

/**
 * A step of a feature stream: a status and, with OK, the feature.
 */
public class FeatureResponseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Status status;
    private AbstractFeature feature;

    /**
     * @param status the state of the stream
     * @param feature the feature given, or null
     */
    public FeatureResponseVO(Status status, AbstractFeature feature) {
        this.status = status;
        this.feature = feature;
    }

    /**
     * @return the state of the stream
     */
    public Status getStatus() {
        return status;
    }

    /**
     * @param status the state of the stream
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * @return the feature given, or null
     */
    public AbstractFeature getFeature() {
        return feature;
    }

    /**
     * @param feature the feature given
     */
    public void setFeature(AbstractFeature feature) {
        this.feature = feature;
    }
}
