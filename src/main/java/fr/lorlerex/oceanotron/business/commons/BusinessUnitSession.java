package fr.lorlerex.oceanotron.business.commons;

import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.business.transformationBusiness.BusinessTransformationException;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.io.Serializable;
import java.util.Map;

/**
 * Common contract of storage and transformation sessions. Because it extends Serializable, every
 * implementing class and the state it keeps must be serializable, or serializing a session fails
 * with NotSerializableException. The four query operations declare Exception, so callers must
 * catch or rethrow plain Exception whatever specific business exceptions are also listed. Only
 * reload declares no checked exception, and no shown subtype redeclares it, so each concrete
 * session must supply it itself.
 */
public interface BusinessUnitSession extends Serializable
{
    /**
     * initialize query object to take into account subset information (time,
     * depth, location,...)
     * 
     * @param simpleQuery
     *            simple query object
     * @return initialized query object with subset information
     */
    public abstract QueryVO initQuery(QueryVO simpleQuery) throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Aggregate all featuresMetadata for a unique datasetId into a
     * DataSetFeaturesMetadatas object
     * 
     * @param dataSetFeaturesMetadatasVO
     *            datasetfeaturesMetadatas value object
     * @return the nmber of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    public abstract DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetFeaturesMetadatasVO) throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Aggregate all featuresMetadata for a unique subsettedFeatures into a
     * SubsettedFeaturesMetadatas object
     * 
     * @param subsettedFeaturesMetadatasVO
     *            datasetfeaturesMetadatas value object
     * @return the number of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    public abstract SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedFeaturesMetadatasVO) throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Return next feature
     * 
     * @param parameters
     *            - map of parameters
     * @param featureResponseVO
     *            - the previous feature
     * @return Feature - the new feature
     */
    public abstract FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO featureResponseVO)
        throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Process business unit reloading.
     * 
     * @param reloadChilds
     *            if true, also reload business units that are used by this one
     */
    public abstract void reload(boolean reloadChilds);
}
