/*
 * Pins the exact comma-separated line that UsageLogger.log builds in three cases: from setters
 * alone, from a query on top of setter values, and from the full constructor. The expected strings
 * show the format: text fields in quotes, with an unset one written as two quotes. Numbers and the
 * eight bounds are unquoted, and an unset bound is left empty. The selected parameters, measure
 * criteria and status each end with a space inside their quotes, and the line ends with a comma.
 */
package fr.lorlerex.oceanotron.log;

import static org.junit.jupiter.api.Assertions.*;

import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import org.junit.jupiter.api.Test;

class UsageLoggerTest {

    /**
     * Mixes duplicate bounds, an upper-case LONGITUDE, an EQUAL latitude, depth and pressure, text
     * times and the unrecognised name salinity, so the second test can show which criteria log
     * keeps.
     */
    private static QueryVO query() {
        QueryVO query = new QueryVO();
        query.getIdCriteria().add("6900001");
        query.getIdCriteria().add("6900002");
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.GREATER_EQUAL, -10d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("LONGITUDE", Operator.LESS_EQUAL, 10d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.GREATER, 99d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("latitude", Operator.EQUAL, 42d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("latitude", Operator.GREATER, 40d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("latitude", Operator.LESS, 45d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("depth", Operator.GREATER_EQUAL, 0d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("pressure", Operator.LESS_EQUAL, 100d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("time", Operator.GREATER, "2020-01-01"));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("time", Operator.LESS, "2021-01-01"));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("salinity", Operator.LESS, 1d));
        query.getValuesMeasuresCriteria().add(new CriteriaSetVO("TEMP", Operator.GREATER, 10));
        query.getValuesMeasuresCriteria().add(new CriteriaSetVO("PSAL", Operator.LESS_EQUAL, 35));
        query.getSelectedParametersCriteria().add("TEMP");
        query.getSelectedParametersCriteria().add("PSAL");
        return query;
    }

    @Test
    void aLineFromSetters() {
        UsageLogger logger = new UsageLogger();
        logger.setDate("2026-12-18");
        logger.setMethod("GET");
        logger.setElapsedTime(12);
        logger.setDataset("argo");
        logger.setxMin("-5");
        logger.setStatus("OK");
        // Elapsed time 12 is written bare. The unset int before the status prints as 0, while the
        // field before it prints empty. Only xMin is filled among the bounds.
        assertEquals("\"2026-12-18\",\"\",\"GET\",\"\",\"\",12,\"\",\"\",\"\",\"\",\"argo\",\"\",\"\","
            + "-5,,,,,,,,\" \",\" \",,0,\"OK \",", logger.log());
    }

    @Test
    void aLineFromAQueryKeepsTheFirstBoundOfEachAxisAndTheSetterValues() {
        UsageLogger logger = new UsageLogger();
        logger.setxMin("-5");
        logger.setQueryVO(query());
        String line = logger.log();
        // The setter's -5 stays over longitude >= -10. LONGITUDE <= 10 still gives 10.0, and
        // longitude > 99 is dropped. Latitude = 42 fills both 42.0 bounds, so > 40 and < 45 are
        // ignored. Depth gives 0.0 and pressure gives 100.0, and both times are written raw.
        // Salinity appears nowhere. The ids become "6900001, 6900002, ", the parameters the list
        // text "[TEMP, PSAL] ", and each measure criterion is name, symbol and value followed by a
        // comma and a space.
        assertEquals("\"\",\"\",\"\",\"\",\"\",0,\"\",\"\",\"\",\"\",\"\",\"\",\"6900001, 6900002, \","
            + "-5,10.0,42.0,42.0,0.0,100.0,2020-01-01,2021-01-01,\"[TEMP, PSAL] \",\"TEMP>10, PSAL<=35,  \",,0,\" \",", line);
        assertEquals(line, logger.log(), "a second log() adds nothing");
    }

    @Test
    void theConstructorKeepsItsSelectedParameterAndMeasureCriteria() {
        UsageLogger logger = new UsageLogger("d", "h", "GET", "/data", "p", 1, "200", "r", "a", "f", "argo", "u", "id1", "1", "2",
            "3", "4", "5", "6", "7", "8", "DOXY", "DOXY>200", "42", 9, "OK", query());
        // Although query() is passed, the constructor's own ids, bounds 1 to 8, DOXY parameter and
        // DOXY>200 criterion are written, and nothing comes from the query.
        assertEquals("\"d\",\"h\",\"GET\",\"/data\",\"p\",1,\"200\",\"r\",\"a\",\"f\",\"argo\",\"u\",\"id1\","
            + "1,2,3,4,5,6,7,8,\"DOXY \",\"DOXY>200 \",42,9,\"OK \",", logger.log());
    }
}
