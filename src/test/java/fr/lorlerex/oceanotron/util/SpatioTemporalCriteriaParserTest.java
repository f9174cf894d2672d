/*
 * Pins how SpatioTemporalCriteriaParser takes a west and an east longitude bound from a criteria
 * list and filters longitudes with them. Other criteria lead the checked list, followed by the
 * west bound and then the east one. A west bound above the east one makes a box across the
 * dateline. A second bound on one side, or a longitude equality, drops the box, so every longitude
 * passes.
 */
package fr.lorlerex.oceanotron.util;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;

import java.util.List;

import org.junit.jupiter.api.Test;

class SpatioTemporalCriteriaParserTest {

    private static CriteriaSetVO lon(Operator operator, double value) {
        return new CriteriaSetVO("Longitude", operator, value);
    }

    private static final CriteriaSetVO LATITUDE = new CriteriaSetVO("latitude", Operator.GREATER, 5d);

    @Test
    void aPlainBoxKeepsLongitudesBetweenItsBounds() {
        CriteriaSetVO west = lon(Operator.GREATER_EQUAL, -10);
        CriteriaSetVO east = lon(Operator.LESS, 10);
        SpatioTemporalCriteriaParser parser = new SpatioTemporalCriteriaParser(List.of(west, LATITUDE, east));

        // Latitude moves ahead of the bounds, whatever the input order.
        assertEquals(List.of(LATITUDE, west, east), parser.getSpatioTemporalCriteriaAfterCheck());
        assertTrue(parser.evaluate(0d));
        assertTrue(parser.evaluate(-10d));
        // GREATER_EQUAL admits -10 and LESS rejects 10.
        assertFalse(parser.evaluate(10d));
        assertFalse(parser.evaluate(20d));
        assertFalse(parser.evaluate(-175d));
    }

    @Test
    void aBoxAcrossTheDatelineKeepsBothSides() {
        SpatioTemporalCriteriaParser parser =
            new SpatioTemporalCriteriaParser(List.of(lon(Operator.GREATER, 170), lon(Operator.LESS_EQUAL, -170)));
        // West 170 lies above east -170, so the box is 170 < lon <= -170 across the dateline. 175
        // and -170 pass, while -169, 0 and 170 fail.
        assertTrue(parser.evaluate(175d));
        assertTrue(parser.evaluate(-170d));
        assertFalse(parser.evaluate(-169d));
        assertFalse(parser.evaluate(0d));
        assertFalse(parser.evaluate(170d));
    }

    @Test
    void aLoneBoundIsKeptAndFiltersAlone() {
        CriteriaSetVO west = lon(Operator.GREATER, 0);
        SpatioTemporalCriteriaParser parser = new SpatioTemporalCriteriaParser(List.of(west, LATITUDE));
        assertEquals(List.of(LATITUDE, west), parser.getSpatioTemporalCriteriaAfterCheck());
        assertFalse(parser.evaluate(-50d));
        assertTrue(parser.evaluate(50d));
        // A lone east bound still filters, so 0 fails against lon <= -170. With no longitude bound
        // at all, everything passes.
        assertFalse(new SpatioTemporalCriteriaParser(List.of(lon(Operator.LESS_EQUAL, -170))).evaluate(0d));
        assertTrue(new SpatioTemporalCriteriaParser(List.of(LATITUDE)).evaluate(-50d));
    }

    @Test
    void twoWestBoundsOrAnEqualityInvalidateTheBox() {
        SpatioTemporalCriteriaParser parser = new SpatioTemporalCriteriaParser(
            List.of(lon(Operator.GREATER, 0), lon(Operator.LESS, 20), lon(Operator.GREATER, 10), LATITUDE, lon(Operator.GREATER, 30)));
        // The second west bound, 10, voids the box even though a valid east bound came between.
        assertNull(parser.getWestCriteria());
        assertNull(parser.getEastCriteria());
        assertTrue(parser.evaluate(-50d));
        // All longitude criteria leave the checked list, the later GREATER 30 included; only
        // latitude remains.
        assertEquals(List.of(LATITUDE), parser.getSpatioTemporalCriteriaAfterCheck(), "criteria after the second bound are kept");
        assertTrue(new SpatioTemporalCriteriaParser(List.of(lon(Operator.LESS, 20), lon(Operator.GREATER, 0), lon(Operator.LESS, 10)))
            .evaluate(-50d));

        parser = new SpatioTemporalCriteriaParser(List.of(lon(Operator.GREATER, 0), lon(Operator.EQUAL, 5), LATITUDE));
        assertNull(parser.getWestCriteria());
        assertNull(parser.getEastCriteria());
        assertEquals(List.of(LATITUDE), parser.getSpatioTemporalCriteriaAfterCheck());
    }
}
