/*
 * Stores a longitude/latitude pair, folding the longitude into [-180, 180] once at construction,
 * and serves it through the DirectPosition accessors with ordinate 0 as longitude and 1 as
 * latitude. Values cannot change after construction because setOrdinate throws, and equals and
 * hashCode both work on the raw bit patterns of the two doubles so they agree with each other.
 */
package fr.lorlerex.oceanotron.util;

import org.geotoolkit.referencing.crs.DefaultGeographicCRS;
import org.opengis.geometry.DirectPosition;
import org.opengis.referencing.crs.SingleCRS;

/**
 * Implementation of {@link LonLatPosition} interface.
 * 
 */
public final class LonLatPositionImpl implements LonLatPosition {

    private static final long serialVersionUID = -6_246_840_334_028_445_874L;

    static final String LON_LAT_STRING = "longitude = '%s', latitude = '%s'"; //$NON-NLS-1$

    private double longitude;

    private double latitude;

    /**
     * Creates a {@link LonLatPositionImpl} with the given value of longitude
     * and latitude. If the given value of longitude is not in [-180;180] this
     * method will translate it.
     * 
     * @param longitude
     * @param latitude
     */
    public LonLatPositionImpl(double longitude, final double latitude) {

        // Shifts by whole turns of 360: 190 becomes -170, 540 becomes 180 and stops there, -190
        // becomes 170. Both 180 and -180 are kept as given, and NaN fails both tests so it is
        // stored unchanged.
        while (longitude > 180d) {
            longitude -= 360d;
        }

        while (longitude < -180d) {
            longitude += 360d;
        }

        this.longitude = longitude;

        // Latitude is stored as given, with no range check or folding.
        this.latitude = latitude;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getLongitude() {
        return this.longitude;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getLatitude() {
        return this.latitude;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SingleCRS getCoordinateReferenceSystem() {
        // Always reports the library's WGS84 geographic CRS, whatever values the point holds.
        return DefaultGeographicCRS.WGS84;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDimension() {
        return 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double[] getCoordinate() {
        // A new array is built on each call, so callers writing into it do not alter the stored
        // fields.
        return new double[] { this.longitude, this.latitude };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double[] getCoordinates() {
        return getCoordinate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getOrdinate(final int index) {
        // Index order matches getCoordinate: 0 is longitude, 1 is latitude.
        if (index == 0) {
            return this.longitude;
        } else if (index == 1) {
            return this.latitude;
        }
        throw new IndexOutOfBoundsException("index " + index + " out of bounds: must be 0 or 1");
    }

    /**
     * {@inheritDoc}
     */
    public void setOrdinate(final int index, final double v) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Returns the abstract position, which is itself.
     * 
     * @return The position.
     */
    public DirectPosition getPosition() {
        return this;
    }

    /**
     * Same as {@link #getPosition()}.
     * 
     * @return The direct position.
     */
    public DirectPosition getDirectPosition() {
        return this;
    }

    @Override
    public String toString() {
        return String.format(LON_LAT_STRING, this.longitude, this.latitude);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each double's 64 bits are folded to 32 by XORing the high and low halves before the
        // usual 31 multiply-and-add.
        long f = Double.doubleToLongBits(this.longitude);
        result = 31 * result + (int) (f ^ (f >>> 32));
        f = Double.doubleToLongBits(this.latitude);
        result = 31 * result + (int) (f ^ (f >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LonLatPositionImpl)) {
            return false;
        }
        final LonLatPositionImpl other = (LonLatPositionImpl) obj;
        // Bitwise comparison makes two NaN coordinates equal but 0.0 and -0.0 unequal, unlike ==,
        // which keeps it consistent with hashCode.
        return (Double.doubleToLongBits(other.longitude) == Double.doubleToLongBits(this.longitude))
                && (Double.doubleToLongBits(other.latitude) == Double.doubleToLongBits(this.latitude));
    }
}
