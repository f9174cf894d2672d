/*
 * Base class for stateful transformation sessions, built on the same delegation template as the
 * storage side. Each public operation forwards to an abstract protected handle method and rethrows
 * any Exception unchanged. Non-Exception throwables are wrapped in a
 * StatefulTransformationUnitSessionException carrying the cause. Next-feature retrieval here is an
 * overload that takes an AbstractFeature. The interface's version, which takes a
 * FeatureResponseVO, and reload are left for concrete subclasses, together with the four handle
 * methods. The class also offers the principal and message-lookup helpers.
 */
package fr.lorlerex.oceanotron.business.transformationBusiness;

import fr.lorlerex.oceanotron.BeanLocator;
import fr.lorlerex.oceanotron.PrincipalStore;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.security.Principal;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.MessageSource;

/**
 * Declares no fields, so all session state lives in subclasses; serialization via
 * BusinessUnitSession applies to whatever they add.
 */
public abstract class StatefulTransformationUnitSessionBase 
            implements StatefulTransformationUnitSession
{

    @Override
    public QueryVO initQuery(QueryVO simpleQuery)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // The subclass result is returned directly; this wrapper adds only exception handling.
            return this.handleInitQuery(simpleQuery);
        }
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any Exception, including runtime ones from the subclass, leaves here with its
            // original type and stack trace.
            throw ex;
        }
        catch (Throwable th)
        {
            // Only a throwable that is not an Exception gets here, such as an Error. It becomes a
            // StatefulTransformationUnitSessionException whose message is the quoted operation
            // signature, then " --> ", then the throwable's toString.
            throw new StatefulTransformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.initQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery)' --> "
                    + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #initQuery(QueryVO)}
     * 
     * @param simpleQuery
     *            simple query object
     * @return initialized query object with subset information
     */
    protected abstract QueryVO handleInitQuery(QueryVO simpleQuery)
        throws Exception;

    @Override
    public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // Passes the metadata object on unchanged; whether the handler fills it in or builds a
            // new one is its own choice.
            return this.handleGetDataSetFeaturesCollectionMetadatas(dataSetMetadata);
        }
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            throw new StatefulTransformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.getDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata)' --> "
                    + th,
                th);
        }
    }

    /**
     * Performs the core logic for
     * {@link #getDataSetFeaturesCollectionMetadatas(DataSetFeatureCollectionMetadataVO)}
     * 
     * @param dataSetMetadata
     *            datasetfeaturesMetadatas value object
     * @return the nmber of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    protected abstract DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws Exception;

    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, AbstractFeature feature)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // Routes to the abstract AbstractFeature handler; the FeatureResponseVO form of the
            // operation never reaches this path.
            return this.handleGetNextFeatureFromBusinessUnit(parameters, feature);
        }
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            // Wrapping mirrors the other operations: a non-Exception throwable becomes the cause
            // of a StatefulTransformationUnitSessionException.
            throw new StatefulTransformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.getNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature)' --> "
                    + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #getNextFeatureFromBusinessUnit(Map, AbstractFeature)}
     * 
     * @param parameters - map of parameters
     * @param feature - the previous feature
     * @return Feature - the new feature
     */
    protected abstract FeatureResponseVO handleGetNextFeatureFromBusinessUnit(
        Map parameters, AbstractFeature feature)
        throws Exception;

    @Override
    public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // As with the other operations, the subsetted metadata object goes to the handler as
            // received.
            return this.handleGetSubsettedFeaturesCollectionMetadatas(subsettedMetadata);
        }
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            throw new StatefulTransformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSession.getSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata)' --> "
                    + th,
                th);
        }
    }

    /**
     * Performs the core logic for
     * {@link #getSubsettedFeaturesCollectionMetadatas(SubsettedFeatureCollectionMetadataVO)}
     * 
     * @param subsettedMetadata - value object
     * @return the number of features for feach datasetId in a
     *         DataSetFeaturesMetadatas object
     */
    protected abstract SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws Exception;

    protected Principal getPrincipal()
    {
        // Fetched fresh on each call from PrincipalStore instead of being cached on the session.
        return PrincipalStore.get();
    }

    protected MessageSource getMessages()
    {
        // Looks the bean up on every call. If no bean named "messageSource" exists, or it is not a
        // MessageSource, the call fails at this point.
        return (MessageSource) BeanLocator.instance().getBean("messageSource");
    }

    protected String getMessage(String key)
    {
        // No arguments and a null locale go to the message source; under Spring's MessageSource
        // contract an unknown key throws NoSuchMessageException.
        return getMessages().getMessage(key, null, null);
    }

    protected String getMessage(String key, Object[] arguments)
    {
        return getMessages().getMessage(key, arguments, null);
    }

    protected String getMessage(String key, Object[] arguments, Locale locale)
    {
        // The other two overloads reduce to this call with null arguments and/or a null locale.
        return getMessages().getMessage(key, arguments, locale);
    }
}
