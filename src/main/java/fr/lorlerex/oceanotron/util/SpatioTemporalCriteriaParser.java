package fr.lorlerex.oceanotron.util;

import fr.lorlerex.oceanotron.valueObject.query.CriteriaParser;
import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.utils.CodeVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pairs one west bound (> or >=) with one east bound (< or <=) on longitude so they can be tested
 * as a box that may cross the dateline. A lone bound is tested alone.
 */
public class SpatioTemporalCriteriaParser {

    private static Log logger = LogFactory.getLog(SpatioTemporalCriteriaParser.class);

    // initial spatio-temporal criteria
    private List<CriteriaSetVO> spatioTemporalCriteria;
    // spatio-temporal criteria, where longitude criteria (if several) have been enhanced into a boundingbox
    private List<CriteriaSetVO> spatioTemporalCriteriaAfterCheck;

    private CriteriaSetVO westCriteria = null;
    private CriteriaSetVO eastCriteria = null;
    // true if there is lon criteria, false otherwise
    private Boolean isLonCriteria = false;

    public SpatioTemporalCriteriaParser(List<CriteriaSetVO> spatiotemporalCriteria) {

        this.spatioTemporalCriteria = spatiotemporalCriteria;
        spatioTemporalCriteriaAfterCheck = new ArrayList<>();
        boolean lonCriteriaInvalid = false;

        for (CriteriaSetVO criteria : this.spatioTemporalCriteria) {
            if (!CodeVO.isLongitudeCriteriaName(criteria.getCriteriaName())) {
                // criteria is not "longitude"
                this.spatioTemporalCriteriaAfterCheck.add(criteria);
                continue;
            }

            isLonCriteria = true;
            if (lonCriteriaInvalid) {
                continue;
            }

            // A second bound on the same side, or any other operator, clears both bounds; later
            // longitude criteria are skipped, the other criteria are still copied into the checked list.
            if (Operator.GREATER.equals(criteria.getOperator()) || Operator.GREATER_EQUAL.equals(criteria.getOperator())) {
                // if westCriteria is accepted
                if (westCriteria == null) {
                    westCriteria = criteria;
                    continue;
                } else {
                    // 2 west criteria
                    // invalidate lon criteria to prevent unnecessary filtering
                    westCriteria = null;
                    eastCriteria = null;
                    lonCriteriaInvalid = true;
                }
            } else if (Operator.LESS.equals(criteria.getOperator()) || Operator.LESS_EQUAL.equals(criteria.getOperator())) {
                // if eastCriteria is accepted
                if (eastCriteria == null) {
                    eastCriteria = criteria;
                    continue;
                } else {
                    // 2 east criteria
                    // invalidate lon criteria to prevent unnecessary filtering
                    westCriteria = null;
                    eastCriteria = null;
                    lonCriteriaInvalid = true;
                }
            } else {
                // invalidate lon criteria to prevent unnecessary filtering
                westCriteria = null;
                eastCriteria = null;
                lonCriteriaInvalid = true;
            }
        }

        // Longitude bounds, a pair or a lone one, are appended after the other criteria.
        if (westCriteria != null) {
            spatioTemporalCriteriaAfterCheck.add(westCriteria);
        }
        if (eastCriteria != null) {
            spatioTemporalCriteriaAfterCheck.add(eastCriteria);
        }

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer("Bounding box: ");
            sb.append("west(");
            if (westCriteria != null) {
                sb.append(westCriteria.getOperator().getSYMBOL());
                sb.append(westCriteria.getValue());
            }
            sb.append(") east(");
            if (eastCriteria != null) {
                sb.append(eastCriteria.getOperator().getSYMBOL());
                sb.append(eastCriteria.getValue());
            }
            sb.append(")");
            logger.debug(sb);
        }
    }

    /**
     * @return the spatioTemporalCriteriaAfterCheck
     */
    public List<CriteriaSetVO> getSpatioTemporalCriteriaAfterCheck() {
        return spatioTemporalCriteriaAfterCheck;
    }

    public Boolean evaluate(Double longitude) {

        // Stays true when the longitude criteria were invalidated, so such longitudes are not
        // filtered.
        Boolean boxCompliant = true;

        if (!isLonCriteria) {
            return true;
        }

        // if valid bounding box
        if ((westCriteria != null) && (eastCriteria != null)) {

            Boolean westCompliant = CriteriaParser.evaluate(longitude, westCriteria.getOperator(), westCriteria.getValue());
            Boolean eastCompliant = CriteriaParser.evaluate(longitude, eastCriteria.getOperator(), eastCriteria.getValue());
            if (logger.isDebugEnabled()) {
                logger.debug("lon=" + longitude + " : westCompliant? " + westCompliant + ", eastCompliant? " + eastCompliant);
            }

            // Both values must be Doubles or these casts throw. Equal values are treated as
            // crossing the dateline. For example, with west > 170 and east < -170, 175 passes west
            // and -175 passes east, so both are kept, while 0 passes neither and is rejected.
            if ((Double) westCriteria.getValue() < (Double) eastCriteria.getValue()) {
                // simple bounding box (does not cross dateline)
                if (!westCompliant || !eastCompliant) {
                    boxCompliant = false;
                }
            } else {
                // crossing-dateline bounding box
                // all coordinates that are in neither (west,PI] nor [-PI,east) union do not satisfy the bounding box criteria
                if (!westCompliant && !eastCompliant) {
                    boxCompliant = false;
                } else {
                    boxCompliant = true;
                }
            }
        } else if ((westCriteria != null) || (eastCriteria != null)) {
            // a lone bound
            CriteriaSetVO bound = (westCriteria != null) ? westCriteria : eastCriteria;
            boxCompliant = CriteriaParser.evaluate(longitude, bound.getOperator(), bound.getValue());
        }

        return boxCompliant;
    }

    public CriteriaSetVO getWestCriteria() {
        return westCriteria;
    }

    public CriteriaSetVO getEastCriteria() {
        return eastCriteria;
    }

}
