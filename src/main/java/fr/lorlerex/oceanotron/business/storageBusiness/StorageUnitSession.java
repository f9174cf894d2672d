package fr.lorlerex.oceanotron.business.storageBusiness;

import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.business.transformationBusiness.BusinessTransformationException;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * Storage-side view of BusinessUnitSession. It redeclares the four query operations with the same
 * parameter and return types, so it adds no new contract, and implementations still inherit reload
 * and must implement it. AbstractStorageUnitSession implements this interface and lets subclasses
 * override only the handle methods they need. Because the throws clauses list Exception, callers
 * holding this type must handle plain Exception.
 */
public interface StorageUnitSession 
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
     * Return next featureResponse
     * 
     * @param parameters
     *            - map of parameters
     * @param featureResponseVO - the previous feature
     * @return Feature - the new feature
     */
    @Override
    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO featureResponseVO)
            throws BusinessTransformationException, BusinessStorageException, Exception;

}
