package fr.lorlerex.oceanotron.units;

import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;

/** A station of the test storage: an id, a position and the rank a unit gives it. */
public class StationFeature extends AbstractFeature {

    private static final long serialVersionUID = 1L;

    public final String id;
    public final double longitude;
    public final double latitude;
    public int rank;

    public StationFeature(String line) {
        String[] fields = line.split(",");
        id = fields[0];
        longitude = Double.parseDouble(fields[1]);
        latitude = Double.parseDouble(fields[2]);
    }
}
