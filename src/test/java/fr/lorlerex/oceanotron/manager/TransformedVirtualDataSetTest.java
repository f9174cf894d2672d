/*
 * Drives the stationsBox dataset from DataSetManager end to end: a transformed virtual dataset
 * whose units are a LongitudeBoxUnit then a RankUnit over one storage child. The tests cover how
 * init routes the query to the units and to the child, how features are pulled through the units
 * until END, and how unit failures and child business exceptions reach the caller. They also cover
 * metadata coming back from the child under the virtual dataset's name, the parameters each unit
 * receives, and the failures for an unknown unit reference or dataset id.
 */
package fr.lorlerex.oceanotron.manager;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.dataset.DefineDataSet;
import fr.lorlerex.oceanotron.dataset.UseTransformationUnit;
import fr.lorlerex.oceanotron.units.LongitudeBoxUnit;
import fr.lorlerex.oceanotron.units.RankUnit;
import fr.lorlerex.oceanotron.units.StationFeature;
import fr.lorlerex.oceanotron.units.StationsStorageUnit;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class TransformedVirtualDataSetTest {

    /**
     * The tests rely on the definition behind stationsBox: box unit at index 0, rank unit at index
     * 1, and a first child that holds a StationsStorageUnit.
     */
    private final TransformedVirtualDataSet dataSet =
        (TransformedVirtualDataSet) DataSetManager.getInstance().getDataSet("stationsBox");

    private StationsStorageUnit storage() throws Exception {
        return (StationsStorageUnit) getField(dataSet.getChildDataSetNodesList().get(0), "storageUnitSession");
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses, so the field must be
     * declared by the child's own class.
     */
    private static Object getField(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void initHandsTheQueryToTheUnitsAndACopyToTheChild() throws Exception {
        QueryVO query = new QueryVO();
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("latitude", Operator.GREATER, 0d));

        QueryVO result = dataSet.init(query);

        // One latitude criterion plus the box's two longitude bounds, appended after the copy,
        // make 3, so index 1 is the box's west bound.
        assertEquals(3, result.getSpatiotemporalCriteria().size(), "the box unit added its two bounds");
        assertEquals("longitude", result.getSpatiotemporalCriteria().get(1).getCriteriaName());
        // The child gets a copy of the caller's query, not the boxed one.
        QueryVO childQuery = storage().receivedQuery;
        assertNotSame(query, childQuery);
        // CriteriaSetVO does not override equals, so this list comparison passes only if the copy
        // holds the very same criterion objects.
        assertEquals(query.getSpatiotemporalCriteria(), childQuery.getSpatiotemporalCriteria());
    }

    @Test
    void streamsTheChildFeaturesThroughTheUnitsInOrderUntilEnd() throws Exception {
        dataSet.init(new QueryVO());
        List<String> seen = new ArrayList<>();
        FeatureResponseVO response;
        // Each pull starts from a fresh WAITING response, and the loop stops at the first status
        // other than OK.
        while ((response = dataSet.getNextFeatureFromDataSet(new HashMap<>(), new FeatureResponseVO(Status.WAITING, null)))
            .getStatus() == Status.OK) {
            StationFeature station = (StationFeature) response.getFeature();
            seen.add(station.id + "#" + station.rank);
        }
        // S2 at longitude 0 is outside the box across the dateline: the box answers WAITING and
        // the next station is pulled; the rank unit, after the box, numbers only those kept.
        assertEquals(List.of("S1#1", "S3#2"), seen);
        assertEquals(Status.END, response.getStatus());
    }

    @Test
    void aUnitFailingOnAChildFeatureFailsTheCall() throws Exception {
        dataSet.init(new QueryVO());
        // Replacing west with none makes Double.valueOf in box() throw NumberFormatException once
        // the box tests an OK feature from the child; the dataset must report it as
        // DataSetException.
        LongitudeBoxUnit box = (LongitudeBoxUnit) dataSet.getBusinessUnitSessionList().get(0);
        java.util.Map<String, String> parameters = box.parameters;
        box.parameters = java.util.Map.of("west", "none", "east", "-170");
        try {
            assertThrows(DataSetException.class,
                () -> dataSet.getNextFeatureFromDataSet(new HashMap<>(), new FeatureResponseVO(Status.WAITING, null)));
        } finally {
            // Restores the original map so the box keeps its definition parameters for any later
            // use.
            box.parameters = parameters;
        }
    }

    @Test
    void metadataComeFromTheChildThroughTheUnitsRenamed() throws Exception {
        QueryVO query = new QueryVO();
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.GREATER, -10d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.LESS, 10d));
        dataSet.init(query);

        // Both calls pass null, so the metadata objects come from the child. Of its 3 stations, 1
        // lies within the query's longitude range of -10 to 10.
        var all = dataSet.getDataSetFeaturesCollectionMetadatas(null);
        var subsetted = dataSet.getSubsettedFeaturesCollectionMetadatas(null);

        assertEquals("Stations in the box", all.getDataSetName());
        assertEquals(3, all.getNumberOfFeatures());
        assertEquals("Stations in the box", subsetted.getDataSetName());
        assertEquals(1, subsetted.getNumberOfFeatures());
    }

    @Test
    void definitionParametersAndDataSetIdReachEachUnit() {
        LongitudeBoxUnit box = (LongitudeBoxUnit) dataSet.getBusinessUnitSessionList().get(0);
        RankUnit rank = (RankUnit) dataSet.getBusinessUnitSessionList().get(1);
        // Each unit gets its own definition parameters plus DATASET_ID set to the dataset id.
        assertEquals(java.util.Map.of("west", "170", "east", "-170", "DATASET_ID", "stationsBox"), box.parameters);
        assertEquals(java.util.Map.of("first", "1", "DATASET_ID", "stationsBox"), rank.parameters);
    }

    @Test
    void aBusinessExceptionOfTheChildPassesUnchanged() {
        QueryVO query = new QueryVO();
        query.getIdCriteria().add("S9");
        // The storage unit rejects the unknown id S9 with its business exception, which reaches
        // the caller unchanged, unlike the unit failure above, which becomes DataSetException.
        BusinessStorageException e = assertThrows(BusinessStorageException.class, () -> dataSet.init(query));
        assertEquals("Unknown station S9", e.getMessage());
    }

    @Test
    void anUnknownUnitReferenceFailsWithDataSetException() {
        DefineDataSet define = new DefineDataSet();
        define.setId("broken");
        define.setName("Broken");
        UseTransformationUnit use = new UseTransformationUnit();
        use.setRef("nowhere");
        define.addUseTransformationUnit(use);

        DataSetException e = assertThrows(DataSetException.class, () -> new TransformedVirtualDataSet(define, "broken"));
        assertEquals("The dataset Broken cannot be created", e.getMessage());
        // The ManagerException cause comes from resolving the reference nowhere while the dataset
        // is built.
        assertInstanceOf(ManagerException.class, e.getCause());
    }

    @Test
    void anUnknownDataSetIdFails() {
        assertThrows(ManagerException.class, () -> DataSetManager.getInstance().getDataSet("nowhere"));
    }
}
