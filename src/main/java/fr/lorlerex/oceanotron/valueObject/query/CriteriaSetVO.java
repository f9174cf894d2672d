package fr.lorlerex.oceanotron.valueObject.query;

import java.io.Serializable;

/**
 * One criterion of a query: a criterion name, an operator and the value it compares with.
 */
public class CriteriaSetVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String criteriaName;
    private Operator operator;
    private Object value;

    /**
     * @param criteriaName name of the constrained quantity, such as longitude
     * @param operator the comparison
     * @param value the value compared with
     */
    public CriteriaSetVO(String criteriaName, Operator operator, Object value) {
        this.criteriaName = criteriaName;
        this.operator = operator;
        this.value = value;
    }

    /**
     * @return the name of the constrained quantity
     */
    public String getCriteriaName() {
        return criteriaName;
    }

    /**
     * @return the comparison
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * @return the value compared with
     */
    public Object getValue() {
        return value;
    }
}
