/*
 * Checks that the storage, stateless and stateful session bases share one error contract, using
 * anonymous subclasses whose handleInitQuery throws whatever the field thrown holds. The check
 * helper sets that field before each initQuery call. A business exception must reach the caller as
 * the very same object. An Error must come back wrapped in that base's own runtime exception, with
 * the Error as cause. The same helper asserts that, with no metadata handler overridden, both
 * metadata calls raise UnsupportedOperationException, that getMessage formats the errorGetNext
 * text with a dataset name, and that getPrincipal returns what PrincipalStore holds.
 */
package fr.lorlerex.oceanotron.business;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.PrincipalStore;
import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.AbstractStorageUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSessionException;
import fr.lorlerex.oceanotron.business.transformationBusiness.BusinessTransformationException;
import fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSessionException;
import fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSessionImpl;
import fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionException;
import fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionImpl;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.security.Principal;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/**
 * The three session bases: their handleInitQuery here throws what {@link #thrown} holds, and no
 * other handler is written.
 */
class SessionBasesTest {

    /**
     * Written by check just before each initQuery call and read by fail, so the assertions rely on
     * those calls running in order on one thread.
     */
    private Throwable thrown;

    /**
     * Rethrows thrown under its real type: an Error as an Error, anything else cast to Exception.
     * It returns QueryVO only so handleInitQuery can return the call; it never returns normally.
     */
    private QueryVO fail() throws Exception {
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw (Exception) thrown;
    }

    /**
     * The message and principal suppliers reach the protected base methods through the anonymous
     * subclass, since check only sees the BusinessUnitSession type.
     */
    private void check(BusinessUnitSession session, Exception business, Class<? extends RuntimeException> wrapper,
        Supplier<String> message, Supplier<Principal> principal) {
        thrown = business;
        // assertThrows accepts any Exception subclass; assertSame then pins that the base let the
        // business exception through unwrapped.
        assertSame(business, assertThrows(Exception.class, () -> session.initQuery(new QueryVO())));

        // An AssertionError is an Error, not an Exception, so here the base must wrap it in the
        // runtime exception type given as wrapper.
        thrown = new AssertionError("broken unit");
        RuntimeException wrapped = assertThrows(wrapper, () -> session.initQuery(new QueryVO()));
        // The cause check proves the original Error object is kept inside the wrapper.
        assertSame(thrown, wrapped.getCause());

        assertThrows(UnsupportedOperationException.class, () -> session.getDataSetFeaturesCollectionMetadatas(null));
        assertThrows(UnsupportedOperationException.class, () -> session.getSubsettedFeaturesCollectionMetadatas(null));

        // getMessage turns the key DataSet.errorGetNext and the argument Argo into this exact
        // text.
        assertEquals("The next feature of the dataset Argo cannot be read", message.get());
        Principal user = () -> "alice";
        PrincipalStore.set(user);
        assertSame(user, principal.get());
        // Clears the stored user again, so later code does not see the principal set here.
        PrincipalStore.set(null);
    }

    @Test
    void storageBase() {
        // var keeps the anonymous type, so message and principal stay callable from outside the
        // class body.
        var session = new AbstractStorageUnitSession() {
            @Override
            protected QueryVO handleInitQuery(QueryVO query) throws Exception {
                return fail();
            }

            @Override
            public void reload(boolean reloadChilds) {
            }

            String message() {
                return getMessage("DataSet.errorGetNext", new Object[] { "Argo" });
            }

            Principal principal() {
                return getPrincipal();
            }
        };
        check(session, new BusinessStorageException("no storage"), StorageUnitSessionException.class, session::message,
            session::principal);
        // Checked for the storage base only, because the two transformation subclasses below
        // override getNextFeatureFromBusinessUnit themselves.
        assertThrows(UnsupportedOperationException.class, () -> session.getNextFeatureFromBusinessUnit(Map.of(), null));
    }

    @Test
    void statelessBase() {
        var session = new StatelessTranformationUnitSessionImpl() {
            @Override
            protected QueryVO handleInitQuery(QueryVO query) throws Exception {
                return fail();
            }

            @Override
            public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO response) throws Exception {
                // Forwards to the base's two-argument overload with the response's feature; check
                // never calls this method.
                return getNextFeatureFromBusinessUnit(parameters, response.getFeature());
            }

            @Override
            public void reload(boolean reloadChilds) {
            }

            String message() {
                return getMessage("DataSet.errorGetNext", new Object[] { "Argo" });
            }

            Principal principal() {
                return getPrincipal();
            }
        };
        check(session, new BusinessTransformationException("no transformation"), StatelessTranformationUnitSessionException.class,
            session::message, session::principal);
    }

    @Test
    void statefulBase() {
        var session = new StatefulTransformationUnitSessionImpl() {
            @Override
            protected QueryVO handleInitQuery(QueryVO query) throws Exception {
                return fail();
            }

            @Override
            public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO response) throws Exception {
                return getNextFeatureFromBusinessUnit(parameters, response.getFeature());
            }

            @Override
            public void reload(boolean reloadChilds) {
            }

            String message() {
                return getMessage("DataSet.errorGetNext", new Object[] { "Argo" });
            }

            Principal principal() {
                return getPrincipal();
            }
        };
        check(session, new BusinessTransformationException("no transformation"), StatefulTransformationUnitSessionException.class,
            session::message, session::principal);
    }
}
