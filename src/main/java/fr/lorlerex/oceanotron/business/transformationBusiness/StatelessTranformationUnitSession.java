package fr.lorlerex.oceanotron.business.transformationBusiness;

import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * Redeclares the four BusinessUnitSession query operations with identical signatures and inherits
 * reload. Implementations must therefore provide all five methods and, through
 * BusinessUnitSession, be serializable.
 */
public interface StatelessTranformationUnitSession 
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
    public abstract QueryVO initQuery(QueryVO simpleQuery)
        throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Aggregate all featuresMetadata for a unique datasetId into a
     * DataSetFeaturesMetadatas object
     * 
     * @param dataSetFeaturesMetadatasVO
     *            datasetfeaturesMetadatas value object
     * @return the number of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    @Override
    public abstract DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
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
    public abstract SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedFeaturesMetadatasVO)
        throws BusinessTransformationException, BusinessStorageException, Exception;

    /**
     * Unlike StatefulTransformationUnitSessionBase, which works on an AbstractFeature, this method
     * receives the previous FeatureResponseVO. It carries no Javadoc of its own, so its contract
     * is the one documented in BusinessUnitSession: the parameter is the previous feature and the
     * result is the new one.
     */
    @Override
    public abstract FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters,
                                                                 FeatureResponseVO feature)
        throws BusinessTransformationException, BusinessStorageException, Exception;
}
