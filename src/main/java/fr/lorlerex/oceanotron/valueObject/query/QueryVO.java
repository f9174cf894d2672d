package fr.lorlerex.oceanotron.valueObject.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A data query: feature ids, spatio-temporal criteria, criteria on measure values and the
 * selected parameters. The getters return the live lists, which callers fill.
 */
public class QueryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> idCriteria = new ArrayList<String>();
    private List<CriteriaSetVO> spatiotemporalCriteria = new ArrayList<CriteriaSetVO>();
    private List<CriteriaSetVO> valuesMeasuresCriteria = new ArrayList<CriteriaSetVO>();
    private List<String> selectedParametersCriteria = new ArrayList<String>();

    /**
     * An empty query.
     */
    public QueryVO() {
    }

    /**
     * A copy of the given query: new lists holding the same criteria.
     * 
     * @param query the query to copy
     */
    public QueryVO(QueryVO query) {
        idCriteria.addAll(query.idCriteria);
        spatiotemporalCriteria.addAll(query.spatiotemporalCriteria);
        valuesMeasuresCriteria.addAll(query.valuesMeasuresCriteria);
        selectedParametersCriteria.addAll(query.selectedParametersCriteria);
    }

    /**
     * @return the ids of the asked features
     */
    public List<String> getIdCriteria() {
        return idCriteria;
    }

    /**
     * @return the criteria on longitude, latitude, depth or pressure and time
     */
    public List<CriteriaSetVO> getSpatiotemporalCriteria() {
        return spatiotemporalCriteria;
    }

    /**
     * @return the criteria on measure values
     */
    public List<CriteriaSetVO> getValuesMeasuresCriteria() {
        return valuesMeasuresCriteria;
    }

    /**
     * @return the names of the selected parameters
     */
    public List<String> getSelectedParametersCriteria() {
        return selectedParametersCriteria;
    }
}
