/*
 * Pins the wrap of longitudes into [0, 360] and [-180, 180]. Both bounds stay as they are, wider
 * values lose as many full turns as needed, and NaN passes through.
 */
package fr.lorlerex.oceanotron.util;

import static fr.lorlerex.oceanotron.util.LonLatPositionConverter.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LonLatPositionConverterTest {

    @Test
    void convertTo360KeepsBothBoundsAndTurnsAsOftenAsNeeded() {
        assertEquals(0d, convertTo360(0d));
        assertEquals(360d, convertTo360(360d));
        assertEquals(270d, convertTo360(-90d));
        // 370.1 must give exactly 10.1, with no rounding residue.
        assertEquals(10.1, convertTo360(370.1), "exact, not 10.100000000000023");
        assertEquals(10d, convertTo360(1090d));
        assertEquals(350d, convertTo360(-730d));
        assertTrue(convertTo360(Double.NaN).isNaN());
    }

    @Test
    void convertTo180KeepsBothBoundsAndTurnsAsOftenAsNeeded() {
        assertEquals(180d, convertTo180(180d));
        assertEquals(-180d, convertTo180(-180d));
        assertEquals(-170d, convertTo180(190d));
        assertEquals(170d, convertTo180(-190d));
        // 540.1 less one turn is 180.1, which wraps to -179.9.
        assertEquals(-179.9, convertTo180(540.1));
        assertEquals(80d, convertTo180(-1000d));
        assertTrue(convertTo180(Double.NaN).isNaN());
    }
}
