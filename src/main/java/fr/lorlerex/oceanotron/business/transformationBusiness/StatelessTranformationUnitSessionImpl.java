/*
 * Supplies default bodies for the four core handlers that the base class's public methods delegate
 * to, each of them refusing the call. The class stays abstract, so a concrete transformation unit
 * extends it and overrides just the handlers it supports. Any handler left as is makes the
 * matching public method fail at run time rather than at compile time.
 */
package fr.lorlerex.oceanotron.business.transformationBusiness;

import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * A transformation unit performs a specific transformation over a given dataset,
 * from either a featureCollection or a Feature requested by query from the "frontdesk" and returned to the "frontdesk".
 *
 * @note every handler of this class throws an {@link UnsupportedOperationException}; it is an example of how to extend the
 *       {@link fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession} interface
 */
public abstract class StatelessTranformationUnitSessionImpl
    extends fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionBase
{
    private static final long serialVersionUID = 1L;

    /**
     * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionBase#handleInitQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO)
     */
    @Override
    protected fr.lorlerex.oceanotron.valueObject.query.QueryVO handleInitQuery(QueryVO simpleQuery)
        throws Exception

    {
        // UnsupportedOperationException is a RuntimeException, so initQuery in the base class
        // catches it as java.lang.Exception and rethrows it unchanged; callers see this exception,
        // not a StatelessTranformationUnitSessionException.
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.handleInitQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery) Not implemented!");
    }

    /**
     * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionBase#handleGetDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO)
     */
    @Override
    protected fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws Exception
    {
        // Until a subclass overrides this, getDataSetFeaturesCollectionMetadatas never returns the
        // passed metadata or any other value; every call ends in this unchecked exception.
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.handleGetDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata) Not implemented!");
    }

    /**
     * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionBase#handleGetNextFeatureFromBusinessUnit(java.util.Map,
     *      AbstractFeature)
     */
    @Override
    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, AbstractFeature feature)
        throws Exception
    {
        
        // getNextFeatureFromBusinessUnit passes the parameters map and feature straight through;
        // since neither is read here, null arguments still reach this same exception.
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.handleGetNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature) Not implemented!");
    }

    /**
     * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionBase#handleGetSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO)
     */
    @Override
    protected fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws Exception
    {
        
        // As with the other handlers, the message names the handler but not the subsetted
        // metadata's contents, so a log shows which override a subclass still lacks.
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.handleGetSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata) Not implemented!");
    }

}
