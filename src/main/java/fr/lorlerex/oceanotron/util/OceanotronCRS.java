package fr.lorlerex.oceanotron.util;

import fr.lorlerex.oceanotron.Messages;
import fr.lorlerex.oceanotron.manager.DataSetManager;
import fr.lorlerex.oceanotron.manager.ManagerException;

import javax.measure.unit.Unit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.geotoolkit.referencing.CRS;
import org.geotoolkit.referencing.crs.DefaultTemporalCRS;
import org.geotoolkit.referencing.crs.DefaultVerticalCRS;
import org.geotoolkit.referencing.cs.DefaultCoordinateSystemAxis;
import org.geotoolkit.referencing.cs.DefaultVerticalCS;
import org.geotoolkit.referencing.datum.DefaultVerticalDatum;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.SingleCRS;
import org.opengis.referencing.cs.AxisDirection;
import org.opengis.referencing.datum.VerticalDatumType;
import org.opengis.util.FactoryException;

/**
 * <p>
 * Provides the Coordinate Reference Systems (CRS) used in OCS : horizontal,
 * vertical (depth and pressure, built from the configuration values) and
 * temporal.
 * </p>
 * <p>
 * Use singleton pattern for class instantiation and uses geotk API for CRS instantiation.
 * </p>
 *
 */
public class OceanotronCRS {

    private static Log logger = LogFactory.getLog(OceanotronCRS.class);

    private static DefaultVerticalDatum verticalDatum = null;
    
    private static String depthCRSName = null;
    private static DefaultVerticalCS depthVerticalCS = null;
    
    private static String presCRSName = null;
    private static DefaultVerticalCS presVerticalCS = null;

    /**
     * This line must stay after the static fields above. Static initializers run in textual order,
     * so declaring it earlier would let their null initializers overwrite what the constructor
     * sets. Because it is created here, the first static method call fills those fields.
     */
    private static OceanotronCRS instance = new OceanotronCRS();

    private OceanotronCRS() {
        // Only ManagerException is caught and logged. Fields assigned before the failure keep
        // their values, and the later ones remain null.
        try {
            //Vertical datum creation
            final String verticalDatumName = DataSetManager.getInstance().getConfigProperty("VerticalDatumName"); //$NON-NLS-1$
            final VerticalDatumType verticalDatumType = VerticalDatumType.valueOf(DataSetManager.getInstance().getConfigProperty("VerticalDatumType")); //$NON-NLS-1$
            verticalDatum = new DefaultVerticalDatum(verticalDatumName, verticalDatumType);
            
            //Vertical coordinate system for Depth creation
            final String depthAxisName = DataSetManager.getInstance().getConfigProperty("DepthAxisName"); //$NON-NLS-1$
            final AxisDirection depthAxisDirection = AxisDirection.valueOf(DataSetManager.getInstance().getConfigProperty("DepthAxisDirection")); //$NON-NLS-1$
            final Unit<?> depthAxisUnit = Unit.valueOf(DataSetManager.getInstance().getConfigProperty("DepthAxisUnit")); //$NON-NLS-1$
            depthVerticalCS = new DefaultVerticalCS(new DefaultCoordinateSystemAxis(depthAxisName, depthAxisDirection, depthAxisUnit));

            depthCRSName = DataSetManager.getInstance().getConfigProperty("DepthCRSName"); //$NON-NLS-1$
            
            //Vertical coordinate system for Pressure creation
            final String presAxisName = DataSetManager.getInstance().getConfigProperty("PresAxisName"); //$NON-NLS-1$
            final AxisDirection presAxisDirection = AxisDirection.valueOf(DataSetManager.getInstance().getConfigProperty("PresAxisDirection")); //$NON-NLS-1$
            final Unit<?> presAxisUnit = Unit.valueOf(DataSetManager.getInstance().getConfigProperty("PresAxisUnit")); //$NON-NLS-1$
            presVerticalCS = new DefaultVerticalCS(new DefaultCoordinateSystemAxis(presAxisName, presAxisDirection, presAxisUnit));

            presCRSName = DataSetManager.getInstance().getConfigProperty("PresCRSName"); //$NON-NLS-1$
            
        } catch (final ManagerException e) {
            logger.error(Messages.getString("OceanotronCRS.crsInitError"), e); //$NON-NLS-1$
        }
    }

    /**
     * The instance holds no state of its own; all CRS parts live in static fields.
     */
    public static OceanotronCRS getInstance() {

        return instance;

    }

    /**
     * Creates a SingleCRS 2D (horizontal plane).
     * 
     * @return A {@link org.opengis.referencing.crs.SingleCRS}. Here, the
     *         HORIZONTAL {@link org.opengis.referencing.crs.SingleCRS}.
     */
    public static SingleCRS HORIZONTAL() {

        // Decoded again on every call. On failure the error is logged and null is returned.
        CoordinateReferenceSystem crs = null;
        try {
            crs = CRS.decode("EPSG:4326"); //$NON-NLS-1$
        } catch (final NoSuchAuthorityCodeException e) {
            logger.error(Messages.getString("OceanotronCRS.crsCreateError"), e); //$NON-NLS-1$
        } catch (final FactoryException e) {
            logger.error(Messages.getString("OceanotronCRS.crsCreateError"), e); //$NON-NLS-1$
        }

        return (SingleCRS)crs;

    }

    /**
     * Creates a SingleCRS 1D, with a depth vertical datum
     * 
     * @return A {@link org.opengis.referencing.crs.SingleCRS}. Here, the
     *         VERTICAL {@link org.opengis.referencing.crs.SingleCRS}.
     */
    public static SingleCRS VERTICAL_DEPTH() {

        DefaultVerticalCRS crs = null;
        
        // A null name selects the unnamed constructor. A new CRS object is built on every call, so
        // callers get distinct instances.
        if (depthCRSName == null) {
            crs = new DefaultVerticalCRS(verticalDatum, depthVerticalCS);
        } else {
            crs = new DefaultVerticalCRS(depthCRSName, verticalDatum, depthVerticalCS);
        }

        return crs;

    }

    /**
     * Creates a SingleCRS 1D, with a pressure vertical datum
     * 
     * @return A {@link org.opengis.referencing.crs.SingleCRS}. Here, the
     *         VERTICAL {@link org.opengis.referencing.crs.SingleCRS}.
     */
    public static SingleCRS VERTICAL_PRES() {

        DefaultVerticalCRS crs = null;

        // Follows the same naming rule as VERTICAL_DEPTH.
        if (presCRSName == null) {
            crs = new DefaultVerticalCRS(verticalDatum, presVerticalCS);
        } else {
            crs = new DefaultVerticalCRS(presCRSName, verticalDatum, presVerticalCS);
        }

        return crs;

    }

    /**
     * Creates a SingleCRS 1D (temporal line)
     * 
     * @return A {@link org.opengis.referencing.crs.SingleCRS}. Here, the
     *         TEMPORAL {@link org.opengis.referencing.crs.SingleCRS}.
     */
    public static SingleCRS TEMPORAL() {
        // A shared constant, so every call returns the same instance.
        return DefaultTemporalCRS.JAVA;
    }

    public static String VERTICAL_DEPTH_AXIS_NAME() {
        final SingleCRS crs = VERTICAL_DEPTH();

        // Axis 0 is the only axis, since the vertical coordinate system is built with a single
        // axis. A new CRS is built just to read its name.
        final ReferenceIdentifier axisName = crs.getCoordinateSystem().getAxis(0).getName();

        return axisName.toString();
    }

    public static String VERTICAL_PRES_AXIS_NAME() {

        final SingleCRS crs = VERTICAL_PRES();

        final ReferenceIdentifier axisName = crs.getCoordinateSystem().getAxis(0).getName();

        return axisName.toString();
    }

}
