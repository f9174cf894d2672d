package fr.lorlerex.oceanotron.util;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Convert longitudes to the interval [0; 360] and to the interval [-180; 180].
 * </p>
 */
public class LonLatPositionConverter {

    private static Log logger = LogFactory.getLog(LonLatPositionConverter.class);

    private LonLatPositionConverter() {
        
    }

    /**
     * Map a longitude to the range [0, 360] by adding or subtracting 360.
     * NaN is returned unchanged.
     * 
     * @param longitude
     * @return mapped longitude in the range [0, 360]
     */
    public static Double convertTo360(final Double longitude) {
        // Double.equals treats NaN as equal to NaN, unlike ==. This test must come before the
        // BigDecimal parse, which rejects "NaN".
        if (longitude.equals(Double.NaN)) {
            return Double.NaN;
        }
        // Working on the decimal text avoids binary rounding: 370.1 - 360 in double gives slightly
        // more than 10.1, here exactly 10.1. Both 0 and 360 are returned unchanged.
        BigDecimal lon = new BigDecimal(longitude.toString());
        final BigDecimal off360 = new BigDecimal(360);
        
        while (lon.compareTo(off360) > 0) {
            lon = lon.subtract(off360);
        }

        while (lon.compareTo(BigDecimal.ZERO) < 0) {
            lon = lon.add(off360);
        }

        if (logger.isDebugEnabled() && lon.doubleValue() != longitude) {
            logger.trace("Conversion lon : " + longitude + " -> " + lon.doubleValue()); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return lon.doubleValue();
    }

    /**
     * Map a longitude to the range [-180, 180] by adding or subtracting 360.
     * NaN is returned unchanged.
     * 
     * @param longitude
     * @return mapped longitude in the range [-180, 180]
     */
    public static Double convertTo180(final Double longitude) {

        if (longitude.equals(Double.NaN)) {
            return Double.NaN;
        }
        BigDecimal lon = new BigDecimal(longitude.toString());
        final BigDecimal off360 = new BigDecimal(360);

        // Both 180 and -180 are left as they are; -190 becomes 170.
        while (lon.compareTo(new BigDecimal(180)) > 0) {
            lon = lon.subtract(off360);
        }

        while (lon.compareTo(new BigDecimal(-180)) < 0) {
            lon = lon.add(off360);
        }

        if (logger.isDebugEnabled() && lon.doubleValue() != longitude) {
            logger.trace("Conversion lon : " + longitude + " -> " + lon.doubleValue()); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return lon.doubleValue();
    }
}
