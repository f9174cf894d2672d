package fr.lorlerex.oceanotron.business.transformationBusiness;

import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * Transformation-side counterpart of StorageUnitSession. It declares the same four operations with
 * unchanged signatures, and reload is inherited from BusinessUnitSession.
 * StatefulTransformationUnitSessionBase implements it, but its getNextFeatureFromBusinessUnit
 * takes an AbstractFeature. The version declared here, taking a FeatureResponseVO, must therefore
 * still be implemented by a concrete subclass.
 */
public interface StatefulTransformationUnitSession 
                extends BusinessUnitSession
{
    /**
     * initialize query object to take into account subset information (time,
     * depth, location,...)
     * 
     * @param simpleQuery
     *            simple query object
     * @return initialized query object with subset information
     */
    @Override
    public QueryVO initQuery(QueryVO simpleQuery)
        throws BusinessTransformationException, BusinessStorageException, Exception;
    
    /**
     * Aggregate all featuresMetadata for a unique datasetId into a
     * DataSetFeaturesMetadatas object
     * 
     * @param dataSetFeaturesMetadatasVO
     *            datasetfeaturesMetadatas value object
     * @return the nmber of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    @Override
    public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetFeaturesMetadatasVO)
        throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Aggregate all featuresMetadata for a unique subsettedFeatures into a
     * SubsettedFeaturesMetadatas object
     * 
     * @param subsettedFeaturesMetadatasVO
     *            datasetfeaturesMetadatas value object
     * @return the number of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    @Override
    public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedFeaturesMetadatasVO)
        throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Return next feature
     * 
     * @param parameters
     *            - map of parameters
     * @param featureResponseVO - the previous feature
     * @return Feature - the new feature
     */
    @Override
    public FeatureResponseVO getNextFeatureFromBusinessUnit(
            Map parameters, FeatureResponseVO featureResponseVO)
        throws BusinessTransformationException, BusinessStorageException, Exception;

}
