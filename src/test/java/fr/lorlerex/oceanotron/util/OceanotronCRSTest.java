/*
 * Pins the reference systems OceanotronCRS builds: EPSG:4326 horizontally, and depth and pressure
 * vertically on a shared mean-sea-level depth datum with a downward axis. Time counts from the
 * Java epoch. The last case checks that DataSetManager throws on an unknown setting.
 */
package fr.lorlerex.oceanotron.util;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.manager.DataSetManager;
import fr.lorlerex.oceanotron.manager.ManagerException;

import javax.measure.quantity.Pressure;
import javax.measure.unit.SI;

import org.junit.jupiter.api.Test;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.SingleCRS;
import org.opengis.referencing.crs.TemporalCRS;
import org.opengis.referencing.crs.VerticalCRS;
import org.opengis.referencing.cs.AxisDirection;
import org.opengis.referencing.cs.CoordinateSystemAxis;
import org.opengis.referencing.datum.VerticalDatumType;

class OceanotronCRSTest {

    @Test
    void horizontalIsTheEpsg4326GeographicCrs() {
        SingleCRS crs = OceanotronCRS.HORIZONTAL();
        assertInstanceOf(GeographicCRS.class, crs);
        ReferenceIdentifier id = crs.getIdentifiers().iterator().next();
        assertEquals("EPSG:4326", id.getCodeSpace() + ":" + id.getCode());
        // The first axis points north, so latitude comes before longitude in this system.
        assertEquals(AxisDirection.NORTH, crs.getCoordinateSystem().getAxis(0).getDirection());
    }

    @Test
    void verticalCrsCarryTheSettings() {
        VerticalCRS depth = (VerticalCRS) OceanotronCRS.VERTICAL_DEPTH();
        VerticalCRS pressure = (VerticalCRS) OceanotronCRS.VERTICAL_PRES();

        assertEquals("Depth", depth.getName().getCode());
        assertEquals("Pressure", pressure.getName().getCode());
        for (VerticalCRS crs : new VerticalCRS[] { depth, pressure }) {
            assertEquals("Mean Sea Level", crs.getDatum().getName().getCode());
            assertEquals(VerticalDatumType.DEPTH, crs.getDatum().getVerticalDatumType());
            assertEquals(AxisDirection.DOWN, crs.getCoordinateSystem().getAxis(0).getDirection());
        }
        CoordinateSystemAxis depthAxis = depth.getCoordinateSystem().getAxis(0);
        assertEquals(SI.METRE, depthAxis.getUnit());
        CoordinateSystemAxis pressureAxis = pressure.getCoordinateSystem().getAxis(0);
        // One unit on the pressure axis converts to 10000 pascals.
        assertEquals(10000d, pressureAxis.getUnit().asType(Pressure.class).getConverterTo(SI.PASCAL).convert(1));
        assertEquals("Depth", OceanotronCRS.VERTICAL_DEPTH_AXIS_NAME());
        assertEquals("Pressure", OceanotronCRS.VERTICAL_PRES_AXIS_NAME());
    }

    @Test
    void temporalCountsFromTheJavaEpoch() {
        TemporalCRS crs = (TemporalCRS) OceanotronCRS.TEMPORAL();
        // An origin of 0 milliseconds places the start of time at the Java epoch.
        assertEquals(0L, crs.getDatum().getOrigin().getTime());
    }

    @Test
    void positionsAreInWgs84() {
        // Positions report their own CRS, named WGS84(DD).
        assertEquals("WGS84(DD)", new LonLatPositionImpl(10, 20).getCoordinateReferenceSystem().getName().getCode());
    }

    @Test
    void aMissingSettingFails() {
        // Reading a setting that is not configured throws ManagerException.
        assertThrows(ManagerException.class, () -> DataSetManager.getInstance().getConfigProperty("NoSuchSetting"));
    }
}
