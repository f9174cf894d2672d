package fr.lorlerex.oceanotron.util;

import java.io.Serializable;

import org.opengis.geometry.DirectPosition;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Represent the longitude latitude point of the OCS position.
 * <p>
 * It is based on {@link DirectPosition} interface and extends it with two
 * new method :<br/>
 * - {@link #getLongitude()}<br/>
 * - {@link #getLatitude()}<br/>
 * <p>
 */
public interface LonLatPosition extends DirectPosition, Serializable {

    /**
     * Returns the longitude ordinate of this position
     * 
     * @return The longitude ordinate of this position
     */
    double getLongitude();

    /**
     * Returns the latitude ordinate of this position
     * 
     * @return The latitude ordinate of this position
     */
    double getLatitude();

    /**
     * Redeclared here; LonLatPositionImpl narrows the return type to SingleCRS.
     */
    @Override
    CoordinateReferenceSystem getCoordinateReferenceSystem();
    
    int getDimension();
    
    @Override
    double[] getCoordinate();
    
    double[] getCoordinates();
    
    /**
     * In LonLatPositionImpl, index 0 is longitude and 1 is latitude. Any other index throws
     * IndexOutOfBoundsException.
     */
    double getOrdinate(int dimension);
}
