/*
 * Pins how Comparator finds extremes among the measures of a RecordVO, including its fallbacks on
 * empty or all-NaN records. The record helper wraps each argument in a MeasureVO in order, so a
 * test can point at a measure by index.
 */
package fr.lorlerex.oceanotron.util;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.valueObject.ocsml.MeasureVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.RecordVO;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Test;

class ComparatorTest {

    private static RecordVO record(Object... values) {
        RecordVO record = new RecordVO();
        for (Object value : values) {
            record.getMeasureVOs().add(new MeasureVO(value));
        }
        return record;
    }

    @Test
    void valueExtremesSkipNaNAndKeepTheFirstOfEqualValues() {
        // NaN is skipped, so -2 is the minimum. The "7" at index 3 ties with 7d at index 4, and
        // max keeps the earlier one.
        RecordVO record = record(3.5, Double.NaN, -2, "7", 7d);
        assertEquals(-2d, Comparator.minValue(record));
        assertEquals(7d, Comparator.maxValue(record));
        assertSame(record.getMeasureVOs().get(3), Comparator.max(record));
        // With nothing to compare, the value extremes are NaN and min returns null.
        assertTrue(Comparator.minValue(record(Double.NaN)).isNaN());
        assertTrue(Comparator.maxValue(record()).isNaN());
        assertNull(Comparator.min(record()));
    }

    @Test
    void dateExtremesAndTheirFallbacks() {
        DateTime early = new DateTime(2020, 1, 1, 0, 0);
        DateTime late = new DateTime(2021, 6, 1, 0, 0);
        RecordVO record = record(late, early, late);
        assertEquals(early, Comparator.minDateValue(record));
        assertEquals(late, Comparator.maxDateValue(record));
        // An empty record gives fixed fallback instants. The minimum's fallback is the same
        // instant that the last assertion treats as a missing date.
        assertEquals(253_370_764_800_000L, Comparator.minDateValue(record()).getMillis());
        assertEquals(-377_705_116_800_000L, Comparator.maxDateValue(record()).getMillis());
        DateTime missing = new DateTime(253_370_764_800_000L);
        assertEquals(early, Comparator.minDateValue(record(missing, early)), "the missing-date instant never wins");
    }

    @Test
    void positionExtremesAreTakenPerAxisSkippingNaN() {
        // Each axis is scanned on its own: the NaN longitude still gives latitude 50, and the NaN
        // latitude still gives longitude 179.
        RecordVO record = record(new LonLatPositionImpl(10, 5), new LonLatPositionImpl(20, -3),
            new LonLatPositionImpl(Double.NaN, 50), new LonLatPositionImpl(179, Double.NaN), new LonLatPositionImpl(-179, 0));
        assertEquals(-179d, Comparator.minLonValue(record));
        assertEquals(179d, Comparator.maxLonValue(record));
        assertEquals(-3d, Comparator.minLatValue(record));
        assertEquals(50d, Comparator.maxLatValue(record));
        // The corners combine per-axis extremes, so they need not equal any single measure.
        assertEquals(new LonLatPositionImpl(-179, -3), Comparator.minDirectPositionRecordVO(record));
        assertEquals(new LonLatPositionImpl(179, 50), Comparator.maxDirectPositionRecordVO(record));
    }

    @Test
    void anEmptyRecordGivesNaNPositions() {
        assertTrue(Comparator.minLonValue(record()).isNaN());
        assertTrue(Comparator.maxLatValue(record()).isNaN());
        LonLatPosition max = Comparator.maxDirectPositionRecordVO(record());
        assertTrue(Double.isNaN(max.getLongitude()) && Double.isNaN(max.getLatitude()));
    }

    @Test
    void isMinAndIsMaxTreatANaNReferenceAsNoValue() {
        // A NaN reference means no value, so any candidate beats it. A NaN candidate never beats a
        // number, and a tie never wins.
        assertTrue(Comparator.isMin(Double.NaN, Double.NaN));
        assertTrue(Comparator.isMax(1, Double.NaN));
        assertFalse(Comparator.isMin(Double.NaN, 1));
        assertFalse(Comparator.isMin(1, 1));
        assertTrue(Comparator.isMin("0.5", 1));
        assertFalse(Comparator.isMax(0.5, 1));
        assertEquals(-1, Comparator.compare((Object) "-0.0", 0));
    }
}
