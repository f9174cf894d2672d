package fr.lorlerex.oceanotron.valueObject.ocsml;

import java.io.Serializable;

/**
 * One measure: a number, a date or a position.
 */
public class MeasureVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object value;

    /**
     * @param value the measured value
     */
    public MeasureVO(Object value) {
        this.value = value;
    }

    /**
     * @return the measured value
     */
    public Object getValue() {
        return value;
    }
}
