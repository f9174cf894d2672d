/*
 * Supplies default bodies for the four abstract handle methods of
 * StatefulTransformationUnitSessionBase, each throwing UnsupportedOperationException. A concrete
 * transformation session can extend this class and override only the operations it actually
 * supports. Because UnsupportedOperationException is a RuntimeException, the base class's catch of
 * Exception rethrows it unwrapped to the caller.
 */
package fr.lorlerex.oceanotron.business.transformationBusiness;

import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * Remains abstract because the interface's FeatureResponseVO form of
 * getNextFeatureFromBusinessUnit and reload(boolean) still have no body.
 */
public abstract class StatefulTransformationUnitSessionImpl 
                    extends StatefulTransformationUnitSessionBase
{

    /**
     * The serial version UID of this class. Needed for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stub that fails every call, for example when a subclass offers no query initialisation.
     */
    @Override
    protected QueryVO handleInitQuery(QueryVO simpleQuery)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.handleInitQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery) Not implemented!");
    }

    @Override
    protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.handleGetDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata) Not implemented!");
    }

    /**
     * Overrides the base class's AbstractFeature handler, which is the one the base's overload
     * calls; it is not the interface's FeatureResponseVO method.
     */
    @Override
    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters,
        AbstractFeature feature)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.handleGetNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature) Not implemented!");
    }

    /**
     * Last default stub; a subclass that reports subsetted metadata must override it.
     */
    @Override
    protected SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.handleGetSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata) Not implemented!");
    }

}
