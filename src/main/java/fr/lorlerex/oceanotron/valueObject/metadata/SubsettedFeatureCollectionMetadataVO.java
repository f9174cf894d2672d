package fr.lorlerex.oceanotron.valueObject.metadata;

import java.io.Serializable;

/**
 * Metadata of the features of a dataset that a query keeps.
 */
public class SubsettedFeatureCollectionMetadataVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dataSetName;
    private Integer numberOfFeatures;

    /**
     * @return the name of the dataset
     */
    public String getDataSetName() {
        return dataSetName;
    }

    /**
     * @param dataSetName the name of the dataset
     */
    public void setDataSetName(String dataSetName) {
        this.dataSetName = dataSetName;
    }

    /**
     * @return the number of features
     */
    public Integer getNumberOfFeatures() {
        return numberOfFeatures;
    }

    /**
     * @param numberOfFeatures the number of features
     */
    public void setNumberOfFeatures(Integer numberOfFeatures) {
        this.numberOfFeatures = numberOfFeatures;
    }
}
