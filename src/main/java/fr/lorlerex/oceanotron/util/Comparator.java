package fr.lorlerex.oceanotron.util;

import fr.lorlerex.oceanotron.valueObject.ocsml.MeasureVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.RecordVO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.joda.time.DateTime;

/**
 * This is obviously NOT a java.util.Comparator
 *
 */
public class Comparator {

    /**
     * This is a static helper class, not an ordering object. Values are compared through their
     * text.
     */
    private static Log logger = LogFactory.getLog(Comparator.class);
    
    private Comparator() {
        
    }

    /**
     * Compare two doubles wrapped in Objects
     *
     * @param leftValue
     * @param rightValue
     *
     * @return - -1 if leftValue < rightValue
     * @return 1 if leftValue > rightValue
     * @return 0 if leftValue == rightValue
     */
    public static int compare(final Object leftValue, final Object rightValue) {
        // Any value whose toString text Double.parseDouble accepts works; anything else throws
        // NumberFormatException. Under Double.compare, NaN sorts above every number and -0.0 sorts
        // below 0.0.
        final Double leftDouble = Double.parseDouble(leftValue.toString());
        final Double rightDouble = Double.parseDouble(rightValue.toString());

        return Double.compare(leftDouble, rightDouble);
    }

    /**
     * Compare two MeasureVO according their values
     *
     * @param measure1
     * @param measure2
     *
     * @return -1 if measure1 < measure2
     * @return 1 if measure1 > measure2
     * @return 0 if measure1 == measure2
     */
    public static int compare(final MeasureVO measure1, final MeasureVO measure2) {
        // A null measure or a null value throws NullPointerException.
        return compare(measure1.getValue(), measure2.getValue());
    }

    /**
     * return the measure having the minimal value
     *
     * @param record
     *
     * @return the measure having the minimal value
     */
    public static MeasureVO min(final RecordVO record) {
        // NaN values are skipped. On ties the first measure met is kept, because only a strictly
        // smaller value replaces it. Returns null when the record has no measures or only NaN
        // values.
        MeasureVO minMeasure = null;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            if (!Double.isNaN(Double.parseDouble(measure.getValue().toString()))) {
                if (minMeasure == null || compare(measure, minMeasure) < 0) {
                    minMeasure = measure;
                }
            }
        }

        return minMeasure;
    }

    /**
     * return the measure having the maximal value
     *
     * @param record
     *
     * @return the measure having the maximal value
     */
    public static MeasureVO max(final RecordVO record) {
        // Mirrors min: NaN values are skipped, the first of equal maxima is kept, and null is
        // returned when no number is found.
        MeasureVO maxMeasure = null;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            if (!Double.isNaN(Double.parseDouble(measure.getValue().toString()))) {
                if (maxMeasure == null ||  compare(measure, maxMeasure) > 0) {
                    maxMeasure = measure;
                }
            }
        }

        return maxMeasure;
    }

    /**
     * return the measure having the minimal DateTime
     *
     * @param record
     *
     * @return the measure having minimal DateTime
     */
    public static MeasureVO minDate(final RecordVO record) {
        // Every value must be a DateTime. A measure holding the fixed instant that isMinDate tests
        // for is kept only when every measure holds it, since any candidate replaces it and it
        // never replaces another. Returns null for a record without measures.
        MeasureVO minMeasure = null;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            if ((minMeasure == null || isMinDate((DateTime)measure.getValue(), (DateTime)minMeasure.getValue()))) {
                minMeasure = measure;
            }
        }

        return minMeasure;
    }

    /**
     * return the measure having the maximal DateTime
     *
     * @param record
     *
     * @return the measure having maximal DateTime
     */
    public static MeasureVO maxDate(final RecordVO record) {
        // Same rules as minDate, using isMaxDate; ties keep the first measure.
        MeasureVO maxMeasure = null;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            if (maxMeasure == null || isMaxDate((DateTime)measure.getValue(), (DateTime)maxMeasure.getValue())) {
                maxMeasure = measure;
            }
        }

        return maxMeasure;
    }

    /**
     * Yields NaN rather than null when min finds no number, so callers always get a Double.
     */
    public static Double minValue(final RecordVO record) {
        Double minValue = null;
        
        final MeasureVO measure = min(record);
        if (measure != null) {
            minValue = Double.parseDouble(measure.getValue().toString());
        } else {
            minValue = Double.NaN;
        }
        
        return minValue;
    }
    
    public static Double maxValue(final RecordVO record) {
        Double maxValue = null;
        
        final MeasureVO measure = max(record);
        if (measure != null) {
            maxValue = Double.parseDouble(measure.getValue().toString());
        } else {
            maxValue = Double.NaN;
        }
        
        return maxValue;
    }
    
    /**
     * Falls back to the same fixed instant that isMinDate and isMaxDate treat as a missing date.
     */
    public static DateTime minDateValue(final RecordVO record) {
        DateTime minValue = null;

        final MeasureVO measure = minDate(record);
        if (measure != null) {
            minValue = (DateTime)measure.getValue();
        } else {
            minValue = new DateTime(253_370_764_800_000L);
        }

        return minValue;
    }

    /**
     * Falls back to a fixed instant when the record has no measures.
     */
    public static DateTime maxDateValue(final RecordVO record) {
        DateTime maxValue = null;
        
        final MeasureVO measure = maxDate(record);
        if (measure != null) {
            maxValue = (DateTime)measure.getValue();
        } else {
            maxValue = new DateTime(-377_705_116_800_000L);
        }
        
        return maxValue;
    }

    /**
     * Every measure value must be a LonLatPosition, otherwise ClassCastException. NaN longitudes
     * are skipped, and NaN is returned when none remain. Values are compared as plain numbers, so
     * 179 and -179 give a minimum of -179.
     */
    public static Double minLonValue(final RecordVO record) {
        Double minValue = null;
        Double value;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            value = ((LonLatPosition)measure.getValue()).getLongitude();
            if (!Double.isNaN(value)) {
                // value is boxed and compared through its text, as in compare(Object, Object).
                if (minValue == null || compare(value, minValue) < 0) {
                    minValue = value;
                }
            }
        }

        if (minValue == null) {
            minValue = Double.NaN;
        }
        
        return minValue;
    }
    
    /**
     * Same rules as minLonValue, keeping the largest longitude.
     */
    public static Double maxLonValue(final RecordVO record) {
        Double maxValue = null;
        Double value;
        
        for (final MeasureVO measure : record.getMeasureVOs()) {
            value = ((LonLatPosition)measure.getValue()).getLongitude();
            if (!Double.isNaN(value)) {
                if (maxValue == null || compare(value, maxValue) > 0) {
                    maxValue = value;
                }
            }
        }
        
        if (maxValue == null) {
            maxValue = Double.NaN;
        }
        
        return maxValue;
    }

    /**
     * Same rules as minLonValue, applied to latitude.
     */
    public static Double minLatValue(final RecordVO record) {
        Double minValue = null;
        Double value;

        for (final MeasureVO measure : record.getMeasureVOs()) {
            value = ((LonLatPosition)measure.getValue()).getLatitude();
            if (!Double.isNaN(value)) {
                if (minValue == null || compare(value, minValue) < 0) {
                    minValue = value;
                }
            }
        }
        
        if (minValue == null) {
            minValue = Double.NaN;
        }
        
        return minValue;
    }
    
    /**
     * Same rules as minLonValue, keeping the largest latitude.
     */
    public static Double maxLatValue(final RecordVO record) {
        Double maxValue = null;
        Double value;

        for (final MeasureVO measure : record.getMeasureVOs()) {
            value = ((LonLatPosition)measure.getValue()).getLatitude();
            if (!Double.isNaN(value)) {
                if (maxValue == null || compare(value, maxValue) > 0) {
                    maxValue = value;
                }
            }
        }
        
        if (maxValue == null) {
            maxValue = Double.NaN;
        }
        
        return maxValue;
    }

    /**
     * return true if the compared value is min compare to the reference value
     * let's define : - -1 if leftValue < rightValue - 1 if leftValue > rightValue -
     * 0 if leftValue == rightValue
     *
     * @param comparedObject
     * @param referenceObject
     *
     * @return true if the compared value is min compare to the reference value
     */
    public static boolean isMin(final Object comparedObject, final Object referenceObject) {
        // A NaN reference means no value yet, so any candidate wins, even NaN. A NaN candidate
        // never replaces a number. Only a strictly smaller value wins, so an equal value keeps the
        // reference.
        final Double comparedDouble = Double.parseDouble(comparedObject.toString());
        final Double referenceDouble = Double.parseDouble(referenceObject.toString());

        if (Double.isNaN(referenceDouble)) {
            return true;
        }

        if (Double.isNaN(comparedDouble)) {
            return false;
        }

        if (Double.compare(comparedDouble, referenceDouble) < 0) {
            return true;
        }

        return false;
    }

    /**
     * return true if the compared value is max compare to the reference value
     * let's define : - -1 if leftValue < rightValue - 1 if leftValue > rightValue -
     * 0 if leftValue == rightValue
     *
     * @param comparedObject
     * @param referenceObject
     *
     * @return true if the compared value is max compare to the reference value
     */
    public static boolean isMax(final Object comparedObject, final Object referenceObject) {
        // Same precedence as isMin, with only a strictly larger value winning.
        final Double comparedDouble = Double.parseDouble(comparedObject.toString());
        final Double referenceDouble = Double.parseDouble(referenceObject.toString());

        if (Double.isNaN(referenceDouble)) {
            return true;
        }

        if (Double.isNaN(comparedDouble)) {
            return false;
        }

        if (Double.compare(comparedDouble, referenceDouble) > 0) {
            return true;
        }

        return false;
    }

    /**
     * return true if the compared DateTime is min compare to the reference
     * DateTime
     *
     * @param comparedDateTime
     * @param referenceDateTime
     *
     * @return true if the compared DateTime is min compare to the reference
     *         DateTime
     */
    public static boolean isMinDate(final DateTime comparedDateTime, final DateTime referenceDateTime) {
        // This fixed instant marks a missing date. As the reference it is always replaced, and as
        // a candidate it never wins. The reference is checked first, so comparing it with itself
        // returns true.
        if (referenceDateTime.isEqual(new DateTime(253_370_764_800_000L))) {
            return true;
        }

        if (comparedDateTime.isEqual(new DateTime(253_370_764_800_000L))) {
            return false;
        }

        return comparedDateTime.isBefore(referenceDateTime);
    }

    /**
     * return true if the compared DateTime is max compare to the reference
     * DateTime
     *
     * @param comparedDateTime
     * @param referenceDateTime
     *
     * @return true if the compared DateTime is max compare to the reference
     *         DateTime
     */
    public static boolean isMaxDate(final DateTime comparedDateTime, final DateTime referenceDateTime) {
        // Tests the same fixed instant as isMinDate, with the same precedence.
        if (referenceDateTime.isEqual(new DateTime(253_370_764_800_000L))) {
            return true;
        }

        if (comparedDateTime.isEqual(new DateTime(253_370_764_800_000L))) {
            return false;
        }

        return comparedDateTime.isAfter(referenceDateTime);
    }

    /**
     * maximum direct position of a record (composed, not existing)
     *
     * @param record
     *
     * @return the position made of the maximal longitude and the maximal latitude
     */
    public static LonLatPosition maxDirectPositionRecordVO(final RecordVO record) {

        LonLatPosition maxDirectPosition = null;

        // Each axis is tracked on its own: measures at (lon 10, lat 5) and (lon 20, lat -3) give
        // (20, 5).
        Double maxLat = null;
        Double maxLon = null;

        for (final MeasureVO measure : record.getMeasureVOs()) {

            if (!Double.isNaN(((LonLatPosition) measure.getValue()).getLatitude())) {

                if (maxLat == null || compare(((LonLatPosition) measure.getValue()).getLatitude(), maxLat) > 0) {
                    maxLat = ((LonLatPosition) measure.getValue()).getLatitude();
                }
            }

            if (!Double.isNaN(((LonLatPosition) measure.getValue()).getLongitude())) {

                if (maxLon == null || compare(((LonLatPosition) measure.getValue()).getLongitude(), maxLon) > 0) {
                    maxLon = ((LonLatPosition) measure.getValue()).getLongitude();
                }
            }
        }

        if (maxLat == null) {
            maxLat = Double.NaN;
        }

        if (maxLon == null) {
            maxLon = Double.NaN;
        }
        
        // The constructor wraps the longitude into [-180, 180]. An axis with no valid value stays
        // NaN.
        maxDirectPosition = new LonLatPositionImpl(maxLon, maxLat);
        
        return maxDirectPosition;
    }

    /**
     * minimum direct position of a record (composed, not existing)
     *
     * @param record
     *
     * @return the position made of the minimal longitude and the minimal latitude
     */
    public static LonLatPosition minDirectPositionRecordVO(final RecordVO record) {

        LonLatPosition minDirectPosition = null;

        // Uses the same per-axis logic as the maximum: (10, 5) and (20, -3) give (10, -3).
        Double minLat = null;
        Double minLon = null;

        for (final MeasureVO measure : record.getMeasureVOs()) {

            if (!Double.isNaN(((LonLatPosition) measure.getValue()).getLatitude())) {

                if (minLat == null || compare(((LonLatPosition) measure.getValue()).getLatitude(), minLat) < 0) {
                    minLat = ((LonLatPosition) measure.getValue()).getLatitude();
                }
            }

            if (!Double.isNaN(((LonLatPosition) measure.getValue()).getLongitude())) {

                if (minLon == null || compare(((LonLatPosition) measure.getValue()).getLongitude(), minLon) < 0) {
                    minLon = ((LonLatPosition) measure.getValue()).getLongitude();
                }
            }
        }

        if (minLat == null) {
            minLat = Double.NaN;
        }

        if (minLon == null) {
            minLon = Double.NaN;
        }
        
        minDirectPosition = new LonLatPositionImpl(minLon, minLat);

        return minDirectPosition;
    }
}
