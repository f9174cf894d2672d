package fr.lorlerex.oceanotron.valueObject.query;

/**
 * Comparison operators of query criteria, each with the symbol it is written with.
 */
public enum Operator {
    EQUAL("="), LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">=");

    private final String symbol;

    private Operator(String symbol) {
        this.symbol = symbol;
    }

    /**
     * @return the symbol of this operator, such as "&lt;="
     */
    public String getSYMBOL() {
        return symbol;
    }
}
