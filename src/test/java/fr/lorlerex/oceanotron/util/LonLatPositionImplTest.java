/*
 * Pins that LonLatPositionImpl wraps its longitude into [-180, 180] when built. It exposes a
 * read-only two-dimensional position of longitude then latitude, and compares and hashes the
 * wrapped values.
 */
package fr.lorlerex.oceanotron.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LonLatPositionImplTest {

    @Test
    void longitudeIsWrappedIntoMinus180To180() {
        assertEquals(-170d, new LonLatPositionImpl(190, 5).getLongitude());
        // -550 is two turns below 170. -540 reaches the lower bound and stays at -180 rather than
        // becoming 180.
        assertEquals(170d, new LonLatPositionImpl(-550, 5).getLongitude());
        assertEquals(180d, new LonLatPositionImpl(180, 5).getLongitude());
        assertEquals(-180d, new LonLatPositionImpl(-540, 5).getLongitude());
        assertTrue(Double.isNaN(new LonLatPositionImpl(Double.NaN, 5).getLongitude()));
    }

    @Test
    void coordinatesAreLongitudeThenLatitude() {
        LonLatPositionImpl position = new LonLatPositionImpl(10.5, -3);
        assertArrayEquals(new double[] { 10.5, -3 }, position.getCoordinate());
        assertEquals(10.5, position.getOrdinate(0));
        assertEquals(-3d, position.getOrdinate(1));
        assertEquals(2, position.getDimension());
        assertEquals("longitude = '10.5', latitude = '-3.0'", position.toString());
        // Only ordinates 0 and 1 exist, and setOrdinate always refuses.
        assertThrows(IndexOutOfBoundsException.class, () -> position.getOrdinate(2));
        assertThrows(UnsupportedOperationException.class, () -> position.setOrdinate(0, 1));
    }

    @Test
    void equalityComparesTheWrappedCoordinates() {
        LonLatPositionImpl position = new LonLatPositionImpl(190, 5);
        // 190 wraps to -170 before comparison, so these two positions are equal and hash alike.
        assertEquals(new LonLatPositionImpl(-170, 5), position);
        assertEquals(new LonLatPositionImpl(-170, 5).hashCode(), position.hashCode());
        assertNotEquals(new LonLatPositionImpl(-170, 6), position);
        assertNotEquals(new LonLatPositionImpl(-171, 5), position);
        // A string with the same text as toString is still not equal.
        assertNotEquals("longitude = '-170.0', latitude = '5.0'", position);
    }
}
