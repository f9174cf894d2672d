package fr.lorlerex.oceanotron.valueObject.utils;

/**
 * Names of the spatio-temporal criteria, matched in any case.
 */
public class CodeVO {

    private CodeVO() {
    }

    /**
     * @return true for the criterion name longitude
     */
    public static boolean isLongitudeCriteriaName(String name) {
        return "longitude".equalsIgnoreCase(name);
    }

    /**
     * @return true for the criterion name latitude
     */
    public static boolean isLatitudeCriteriaName(String name) {
        return "latitude".equalsIgnoreCase(name);
    }

    /**
     * @return true for the vertical criterion names depth and pressure
     */
    public static boolean isZCriteriaName(String name) {
        return "depth".equalsIgnoreCase(name) || "pressure".equalsIgnoreCase(name);
    }

    /**
     * @return true for the criterion name time
     */
    public static boolean isTimeCriteriaName(String name) {
        return "time".equalsIgnoreCase(name);
    }
}
