package fr.lorlerex.oceanotron.valueObject.query;

/**
 * Evaluates a value against one criterion.
 */
public class CriteriaParser {

    private CriteriaParser() {
    }

    /**
     * @param value the value to test
     * @param operator the comparison
     * @param criteriaValue the criterion's number, or its text
     * @return true when value stands in the operator's relation to the criterion's number
     */
    public static Boolean evaluate(Double value, Operator operator, Object criteriaValue) {
        final double criteria = Double.parseDouble(criteriaValue.toString());
        switch (operator) {
        case EQUAL:
            return value == criteria;
        case LESS:
            return value < criteria;
        case LESS_EQUAL:
            return value <= criteria;
        case GREATER:
            return value > criteria;
        default:
            return value >= criteria;
        }
    }
}
