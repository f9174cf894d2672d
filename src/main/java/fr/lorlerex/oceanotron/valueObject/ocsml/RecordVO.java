package fr.lorlerex.oceanotron.valueObject.ocsml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A record: the measures of one quantity.
 */
public class RecordVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MeasureVO> measureVOs = new ArrayList<MeasureVO>();

    /**
     * @return the live list of measures, which callers fill
     */
    public List<MeasureVO> getMeasureVOs() {
        return measureVOs;
    }
}
