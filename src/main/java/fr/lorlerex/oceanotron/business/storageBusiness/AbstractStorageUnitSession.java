/*
 * Gives storage unit sessions a template for each StorageUnitSession query operation: the public
 * method hands its argument straight to a protected handle method of matching name and returns
 * that method's result untouched. Any Exception the handler throws passes through unchanged. Only
 * throwables that are not Exceptions are wrapped, in a StorageUnitSessionException that keeps the
 * cause. The default handlers throw UnsupportedOperationException, so a subclass overrides just
 * the operations it supports. Helper methods fetch the current principal and resolve text from the
 * "messageSource" bean, looking both up again on every call since the class keeps no fields.
 */
package fr.lorlerex.oceanotron.business.storageBusiness;

import fr.lorlerex.oceanotron.BeanLocator;
import fr.lorlerex.oceanotron.PrincipalStore;
import fr.lorlerex.oceanotron.business.transformationBusiness.BusinessTransformationException;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.security.Principal;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.MessageSource;

/**
 * Still abstract although every query method has a body here, because reload(boolean) from
 * BusinessUnitSession is not implemented; only a subclass that supplies it can be instantiated.
 */
public abstract class AbstractStorageUnitSession
    implements StorageUnitSession
{

    public QueryVO initQuery(QueryVO simpleQuery)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // The handler's return value, null included, goes back to the caller as is; nothing
            // here checks or copies it.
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
            // Catches every remaining Exception, checked or unchecked, so callers see the
            // handler's own exception type. For example, the UnsupportedOperationException from an
            // un-overridden handler is a RuntimeException and leaves through this block unwrapped.
            throw ex;
        }
        catch (Throwable th)
        {
            // Reached only for throwables outside Exception, such as an Error. The message is the
            // quoted operation signature followed by the throwable's toString, and the throwable
            // is kept as the cause.
            throw new StorageUnitSessionException(
                    "Error performing 'fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.initQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery)' --> " + th,
                    th);
        }
    }

    /**
     * Default stub that fails every call; subclasses that serve queries override it.
     */
    protected QueryVO handleInitQuery(QueryVO simpleQuery)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.handleInitQuery(fr.lorlerex.oceanotron.valueObject.query.QueryVO simpleQuery) Not implemented!");
    }

    public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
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
            throw new StorageUnitSessionException(
                    "Error performing 'fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.getDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata)' --> " + th,
                    th);
        }
    }

    protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetMetadata)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.handleGetDataSetFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO dataSetMetadata) Not implemented!");
    }

    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO feature)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
            // The second argument is the previously returned response, forwarded so the handler
            // can work out which feature comes next.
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
            throw new StorageUnitSessionException(
                    "Error performing 'fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.getNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature)' --> " + th,
                    th);
        }
    }

    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO feature)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.handleGetNextFeatureFromBusinessUnit(java.util.Map parameters, fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature feature) Not implemented!");
    }

    public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws BusinessTransformationException, BusinessStorageException, Exception
    {
        try
        {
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
            throw new StorageUnitSessionException(
                    "Error performing 'fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.getSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata)' --> " + th,
                    th);
        }
    }

    protected SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedMetadata)
        throws Exception
    {
        throw new UnsupportedOperationException("fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession.handleGetSubsettedFeaturesCollectionMetadatas(fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO subsettedMetadata) Not implemented!");
    }

    protected Principal getPrincipal()
    {
        // Reads the principal from PrincipalStore at call time, so it reflects whatever that store
        // holds when the handler runs.
        return PrincipalStore.get();
    }

    protected MessageSource getMessages()
    {
        // Looks the bean up by name on each call, so it depends on BeanLocator being ready and a
        // bean named "messageSource" existing; the cast fails if that bean is not a MessageSource.
        return (MessageSource) BeanLocator.instance().getBean("messageSource");
    }

    protected String getMessage(String key)
    {
        // Passes no arguments and a null locale to MessageSource.getMessage; under Spring's
        // contract a key with no message raises NoSuchMessageException.
        return getMessages().getMessage(key, null, null);
    }

    protected String getMessage(String key, Object[] arguments)
    {
        return getMessages().getMessage(key, arguments, null);
    }

    protected String getMessage(String key, Object[] arguments, Locale locale)
    {
        // The most general overload; the two shorter ones call through getMessages with null for
        // whatever they omit.
        return getMessages().getMessage(key, arguments, locale);
    }
}
