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
* @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession
*/
public abstract class StatelessTranformationUnitSessionBase
    implements StatelessTranformationUnitSession
{

    /**
    * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession#initQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO)
    */
    @Override
    public QueryVO initQuery(
        QueryVO simpleQuery)
    throws
        BusinessTransformationException
        ,
        BusinessStorageException
        ,
        Exception
    {
        // Exceptions, including runtime exceptions from the handler, propagate unchanged. Only a
        // Throwable that is not an Exception, such as an Error, reaches the last catch. There it
        // is wrapped, with the operation's signature in the message.
        try
        {
            return this.handleInitQuery(simpleQuery);
        }
        // BusinessTransformationException
        catch (BusinessTransformationException ex)
        {
            // Catches go from narrowest to broadest. If the business exceptions are Exception
            // subtypes, moving them below the Exception catch makes them unreachable, and Java
            // rejects that.
            throw ex;
        }
        // BusinessStorageException
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        // java.lang.Exception
        catch (java.lang.Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            // Unexpected exception in the implementation => Wrap
            throw new
                StatelessTranformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.initQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery)' --> "
                + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #initQuery(QueryVO)}
     */
    protected abstract QueryVO handleInitQuery(
        QueryVO simpleQuery)
    throws
        Exception
    ;

    /**
    * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession#getDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO)
    */
    @Override
    public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
    throws
        BusinessTransformationException
        ,
        BusinessStorageException
        ,
        Exception
    {
        // Same exception policy as initQuery: Exceptions pass through unchanged, and only
        // non-Exception Throwables are wrapped.
        try
        {
            return this.handleGetDataSetFeaturesCollectionMetadatas(dataSetMetadata);
        }
        // BusinessTransformationException
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        // BusinessStorageException
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        // java.lang.Exception
        catch (java.lang.Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            // Unexpected exception in the implementation => Wrap
            throw new
                StatelessTranformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.getDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata)' --> "
                + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #getDataSetFeaturesCollectionMetadatas(DataSetFeatureCollectionMetadataVO)}
     */
    protected abstract DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
    throws
        Exception
    ;

    /**
    * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession#getNextFeatureFromBusinessUnit(java.util.Map, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature)
    */
    public FeatureResponseVO getNextFeatureFromBusinessUnit(
        Map parameters,
        AbstractFeature feature)
    throws
        BusinessTransformationException
        ,
        BusinessStorageException
        ,
        Exception
    {
        // Same exception policy as initQuery. Parameters and feature are handed to the handler as
        // given.
        try
        {
            return this.handleGetNextFeatureFromBusinessUnit(parameters, feature);
        }
        // BusinessTransformationException
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        // BusinessStorageException
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        // java.lang.Exception
        catch (java.lang.Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            // Unexpected exception in the implementation => Wrap
            throw new
                StatelessTranformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.getNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature)' --> "
                + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #getNextFeatureFromBusinessUnit(java.util.Map, AbstractFeature)}
     */
    protected abstract FeatureResponseVO handleGetNextFeatureFromBusinessUnit(
        Map parameters,
        AbstractFeature feature)
    throws
        Exception
    ;

    /**
    * @see fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession#getSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO)
    */
    @Override
    public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
    throws
        BusinessTransformationException
        ,
        BusinessStorageException
        ,
        Exception
    {
        // Same exception policy as initQuery: Exceptions pass through unchanged, and only
        // non-Exception Throwables are wrapped.
        try
        {
            return this.handleGetSubsettedFeaturesCollectionMetadatas(subsettedMetadata);
        }
        // BusinessTransformationException
        catch (BusinessTransformationException ex)
        {
            throw ex;
        }
        // BusinessStorageException
        catch (BusinessStorageException ex)
        {
            throw ex;
        }
        // java.lang.Exception
        catch (java.lang.Exception ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            // Unexpected exception in the implementation => Wrap
            throw new
                StatelessTranformationUnitSessionException(
                "Error performing 'fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSession.getSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata)' --> "
                + th,
                th);
        }
    }

    /**
     * Performs the core logic for {@link #getSubsettedFeaturesCollectionMetadatas(SubsettedFeatureCollectionMetadataVO)}
     */
    protected abstract SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
    throws
        Exception
    ;

    /**
     * Can be used in subclasses to retrieve the current principal.
     */
     protected Principal getPrincipal()
     {
        // Read from PrincipalStore on every call rather than kept in a field. The session
        // therefore holds no caller state between calls, and each call sees whatever principal the
        // store holds at that moment.
        return PrincipalStore.get();
     }


    /**
     * Gets the web app's {@link MessageSource}.  This can be used to retrieve
     * localized messages.
     *
     * @return the {@link MessageSource} instance
     * @see #getMessage(String)
     */
    protected MessageSource getMessages()
    {
        // Looked up by the bean name "messageSource" on every call. The cast throws
        // ClassCastException if that bean is not a MessageSource.
        return (MessageSource) BeanLocator.instance().getBean("messageSource");
    }

    /**
     * Shortcut for getting a localized message from the {@link MessageSource}
     * for the current locale.
     *
     * @param key the message key to use.
     * @return the requested message.
     * @see MessageSource
     * @see #getMessages()
     * @see #getMessage(String, Object[])
     * @see #getMessage(String, Object[], Locale)
     */
    protected String getMessage(String key)
    {
        // A null locale is passed, so the MessageSource implementation decides which locale
        // applies. Spring's MessageSource throws NoSuchMessageException when the key has no
        // message.
        return getMessages().getMessage(key, null, null);
    }

    /**
     * Shortcut for getting a localized message from the {@link MessageSource}
     * for the current locale.
     *
     * @param key
     * @param arguments
     * @return the requested message.
     * @see MessageSource
     * @see #getMessages()
     * @see #getMessage(String)
     */
    protected String getMessage(String key, Object[] arguments)
    {
        // The arguments fill the placeholders of the message pattern. The locale is null, as in
        // getMessage(String).
        return getMessages().getMessage(key, arguments, null);
    }

    /**
     * Shortcut for getting a localized message from the {@link MessageSource}
     * for the given locale.
     *
     * @param key
     * @param arguments
     * @param locale
     * @see MessageSource
     * @see #getMessages()
     * @see #getMessage(String)
     */
    protected String getMessage(String key, Object[] arguments, Locale locale)
    {
        // A null locale here leaves the choice to the MessageSource, as in the shorter overloads.
        return getMessages().getMessage(key, arguments, locale);
    }
}
