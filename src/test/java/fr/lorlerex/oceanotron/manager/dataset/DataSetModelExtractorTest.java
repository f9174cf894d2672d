/*
 * Builds a DataSetModelExtractor for stationsBox with each DataSetType label. It checks the
 * manager chosen for that label, whose class is named after the label, and its type, id and
 * content. With the reload flag true, each build reloads both units of the dataset once. Further
 * tests cover the pointSeries label, an empty dataset and an unknown label.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.manager.DataSetManager;
import fr.lorlerex.oceanotron.manager.SessionManager;
import fr.lorlerex.oceanotron.manager.TransformedVirtualDataSet;
import fr.lorlerex.oceanotron.units.LongitudeBoxUnit;
import fr.lorlerex.oceanotron.units.RankUnit;

import org.junit.jupiter.api.Test;

class DataSetModelExtractorTest {

    @Test
    void eachLabelGivesItsManagerReloadedWithTheDataSetMetadata() throws Exception {
        TransformedVirtualDataSet dataSet = (TransformedVirtualDataSet) DataSetManager.getInstance().getDataSet("stationsBox");
        // The counter is read first so the check counts only the reloads done by this loop.
        int reloads = ((RankUnit) dataSet.getBusinessUnitSessionList().get(1)).reloads;

        for (DataSetType type : DataSetType.values()) {
            DataSetModelManager manager =
                new DataSetModelExtractor(new SessionManager(), "stationsBox", type.getLabel(), true).getDataSetManager();
            assertEquals(type.getLabel() + "DataSetModelManager", manager.getClass().getSimpleName());
            assertEquals(type.toString(), manager.getDataSetType());
            assertEquals("stationsBox", manager.getDataSetId());
            assertFalse(manager.isEmpty());
        }
        // Each DataSetType value builds one extractor with the flag true, so reloads + 4 means
        // four values and one reload of each unit per build.
        assertEquals(reloads + 4, ((RankUnit) dataSet.getBusinessUnitSessionList().get(1)).reloads);
        assertEquals(reloads + 4, ((LongitudeBoxUnit) dataSet.getBusinessUnitSessionList().get(0)).reloads);
    }

    @Test
    void pointSeriesHandsOnTimeSeries() throws Exception {
        // pointSeries is accepted as a label yet yields the type time_series.
        assertEquals("time_series",
            new DataSetModelExtractor(new SessionManager(), "stationsBox", "pointSeries", false).getDataSetManager().getDataSetType());
    }

    @Test
    void aDataSetWithNoFeatureIsEmpty() throws Exception {
        assertTrue(new DataSetModelExtractor(new SessionManager(), "noStations", "Profile", false).getDataSetManager().isEmpty());
    }

    @Test
    void anUnknownLabelFails() {
        // The label becomes part of a class name, so a label with no matching manager class fails
        // with ClassNotFoundException.
        assertThrows(ClassNotFoundException.class, () -> new DataSetModelExtractor(new SessionManager(), "stationsBox", "Grid", false));
    }
}
