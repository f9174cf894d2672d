package fr.lorlerex.oceanotron.log;

import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;
import fr.lorlerex.oceanotron.valueObject.utils.CodeVO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Class, the one should instantiate, to log endPoints usage.
 */
public class UsageLogger {
	/**
	 * Named logger rather than class-based, so logging configuration can route usage lines apart
	 * from application logs.
	 */
	private static Log loggerUser = LogFactory.getLog("userslog.frontdesk");
	/**
	 * Column separator of the log line. Quoted columns may still contain it, since id lists and
	 * measure criteria use ", ".
	 */
	private static final String SEPARATOR = ",";

	/**
	 * An empty string means "not set". parseQuery fills only fields that are still empty, so
	 * values given by setters or the constructor win over values read from the query.
	 */
	private String date = "";
	private String remote_host = "";
	private String method = "";
	private String requestURL = "";
	private String request_parameters = "";
	/**
	 * Written as 0 unless set; the same holds for preparation_time.
	 */
	private long elapsedTime;// Milliseconds
	private String httpStatus = "";
	private String urlReferrer = "";
	private String userAgent = "";
	private String frontdeskID = "";
	private String dataset = "";
	private String userID = ""; // user login or Map Service address
	private String result_size = "";
	private long preparation_time;// Milliseconds before sending first answer
	private String status = "";

	// fields to add in order to parse query
	private QueryVO queryVO;

	private String id_criteria = "";
	private String xMin = "";
	private String xMax = "";
	private String yMin = "";
	private String yMax = "";
	private String zMin = "";
	private String zMax = "";
	private String tMin = "";
	private String tMax = "";
	private String selectedParametersCriteria = "";
	private String valuesMeasuresCriteria = "";

	/**
	 * Leaves every field empty or zero. Fill it with setters, then call log().
	 */
	public UsageLogger() {
	}

	/**
	 * Constructor with all the fields
	 */
	public UsageLogger(String date, String remote_host, String method,
			String requestURL, String request_parameters, long elapsedTime,
			String httpStatus, String urlReferrer, String userAgent,
			String frontdeskID, String dataset, String userID,
			String id_criteria, String xMin, String xMax, String yMin,
			String yMax, String zMin, String zMax, String tMin, String tMax,
			String selected_parameter_criteria,
			String values_measure_criteria, String result_size,
			long preparation_time, String status, QueryVO queryVO) {
		// Values passed here count as already set and are not overwritten from queryVO when log()
		// parses it.
		this.date = date;
		this.remote_host = remote_host;
		this.method = method;
		this.requestURL = requestURL;
		this.request_parameters = request_parameters;
		this.elapsedTime = elapsedTime;
		this.httpStatus = httpStatus;
		this.urlReferrer = urlReferrer;
		this.userAgent = userAgent;
		this.frontdeskID = frontdeskID;
		this.dataset = dataset;
		this.userID = userID;
		this.id_criteria = id_criteria;
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
		this.zMin = zMin;
		this.zMax = zMax;
		this.tMin = tMin;
		this.tMax = tMax;
		this.selectedParametersCriteria = selected_parameter_criteria;
		this.valuesMeasuresCriteria = values_measure_criteria;
		this.result_size = result_size;
		this.preparation_time = preparation_time;
		this.status = status;
		this.queryVO = queryVO;
	}

	/**
	 * @param queryVO
	 *            the queryVO to set
	 */
	public void setQueryVO(QueryVO queryVO) {
		this.queryVO = queryVO;
	}

	/**
	 * Main method : use it after declaring and initializing the UsageLogger
	 * object. It will use as much information you have provided to parse the
	 * QueryVO.
	 */
	public String log() {

		// Query parsing waits until log(), so setters called after setQueryVO still take
		// precedence. Calling log() again adds no duplicate criteria, because the parsed fields
		// are then no longer empty.
		if (queryVO != null) {
			// Parsing queryVO to retrieve "getData" parameters
			this.parseQuery(queryVO);
		}

		// logging
		String message = "";
		// Readers of the log depend on the column order, which these appends fix. Text fields are
		// quoted; numbers and bounds are not. With nothing set, the line starts "","","","","",0,
		message += "\""+date+"\"" + UsageLogger.SEPARATOR;
		message += "\""+remote_host+"\"" + UsageLogger.SEPARATOR;
		message += "\""+method+"\"" + UsageLogger.SEPARATOR;
		message += "\""+requestURL+"\"" + UsageLogger.SEPARATOR;
		message += "\""+request_parameters+"\"" + UsageLogger.SEPARATOR;
		message += elapsedTime + UsageLogger.SEPARATOR;
		message += "\""+httpStatus+"\"" + UsageLogger.SEPARATOR;
		message += "\""+urlReferrer+"\"" + UsageLogger.SEPARATOR;
		message += "\""+userAgent+"\"" + UsageLogger.SEPARATOR;
		message += "\""+frontdeskID+"\"" + UsageLogger.SEPARATOR;
		message += "\""+dataset+"\"" + UsageLogger.SEPARATOR;
		message += "\""+userID+"\"" + UsageLogger.SEPARATOR;

		// getData parameters
		message += "\""+id_criteria+"\"" + UsageLogger.SEPARATOR;
		// Bounds are written unquoted. A bound whose criterion value was null appears as the text
		// null.
		message += xMin + UsageLogger.SEPARATOR;
		message += xMax + UsageLogger.SEPARATOR;
		message += yMin + UsageLogger.SEPARATOR;
		message += yMax + UsageLogger.SEPARATOR;
		message += zMin + UsageLogger.SEPARATOR;
		message += zMax + UsageLogger.SEPARATOR;
		message += tMin + UsageLogger.SEPARATOR;
		message += tMax + UsageLogger.SEPARATOR;
		// This column and the next two get a space before the closing quote, so a status of OK is
		// written as "OK ". Every line also ends with a trailing separator.
		message += "\""+selectedParametersCriteria+" \"" + UsageLogger.SEPARATOR;
		message += "\""+valuesMeasuresCriteria+" \"" + UsageLogger.SEPARATOR;
		message += result_size + UsageLogger.SEPARATOR;
		message += preparation_time + UsageLogger.SEPARATOR;
		message += "\""+status+" \"" + UsageLogger.SEPARATOR;

		// Written at INFO level and also returned, so the caller can reuse the same line.
		loggerUser.info(message);
		return message;
	}

	/**
	 * Fills the still empty getData fields from the given query.
	 * 
	 * @param qVO
	 */
	private void parseQuery(QueryVO qVO) {

		// Each id gets ", " appended, so ids a and b give "a, b, ".
		if (id_criteria.isEmpty()) {
			for (String id : qVO.getIdCriteria()) {
				id_criteria += id + ", ";
			}
		}
		// retrieving (lon, lat, depth and time) constraints
		for (CriteriaSetVO spt : qVO.getSpatiotemporalCriteria()) {
			// Only the first criterion matching each axis and direction sets the bound; later ones
			// find the field non-empty and are skipped. Criteria on other names are ignored.
			if (CodeVO.isLongitudeCriteriaName(spt.getCriteriaName())) {
				if (spt.getOperator().equals(Operator.GREATER)
						|| spt.getOperator().equals(Operator.GREATER_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (xMin.isEmpty())
						xMin = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}
				if (spt.getOperator().equals(Operator.LESS)
						|| spt.getOperator().equals(Operator.LESS_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (xMax.isEmpty())
						xMax = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}

			} else if (CodeVO.isLatitudeCriteriaName(spt.getCriteriaName())) {
				if (spt.getOperator().equals(Operator.GREATER)
						|| spt.getOperator().equals(Operator.GREATER_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (yMin.isEmpty())
						yMin = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}
				if (spt.getOperator().equals(Operator.LESS)
						|| spt.getOperator().equals(Operator.LESS_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (yMax.isEmpty())
						yMax = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}

			} else if (CodeVO.isZCriteriaName(spt.getCriteriaName())) {
				if (spt.getOperator().equals(Operator.GREATER)
						|| spt.getOperator().equals(Operator.GREATER_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (zMin.isEmpty())
						zMin = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}
				if (spt.getOperator().equals(Operator.LESS)
						|| spt.getOperator().equals(Operator.LESS_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (zMax.isEmpty())
						zMax = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}

			} else if (CodeVO.isTimeCriteriaName(spt.getCriteriaName())) {
				if (spt.getOperator().equals(Operator.GREATER)
						|| spt.getOperator().equals(Operator.GREATER_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (tMin.isEmpty())
						tMin = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}
				if (spt.getOperator().equals(Operator.LESS)
						|| spt.getOperator().equals(Operator.LESS_EQUAL)
						|| spt.getOperator().equals(Operator.EQUAL)) {
					if (tMax.isEmpty())
						tMax = (spt.getValue() != null) ? spt.getValue()
								.toString() : "null";
				}

			}
		}// end getting spatio-temporal parameters

		// getting selected parameters & measure value criteria
		if (selectedParametersCriteria.isEmpty())
			selectedParametersCriteria = qVO.getSelectedParametersCriteria()
					.toString();
		// Each entry joins name, operator symbol and value without spaces and ends with ", ". A
		// criterion named TEMP with symbol ">" and value 10 gives "TEMP>10, ".
		if (valuesMeasuresCriteria.isEmpty()) {
			for (CriteriaSetVO crit : qVO.getValuesMeasuresCriteria()) {
				valuesMeasuresCriteria += crit.getCriteriaName()
						+ crit.getOperator().getSYMBOL() + crit.getValue()
						+ ", ";
			}
		}
	}

	/**
	 * @param date
	 *            the date of the frontdesk request
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param remote_host
	 *            the client host name
	 */
	public void setRemote_host(String remote_host) {
		this.remote_host = remote_host;
	}

	/**
	 * @param method
	 *            HTTP method (GET, POST...)
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @param requestURL
	 *            HTTP URL
	 */
	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	/**
	 * @param request_parameters
	 *            HTTP request parameters
	 */
	public void setRequest_parameters(String request_parameters) {
		this.request_parameters = request_parameters;
	}

	/**
	 * @param elapsedTime
	 *            Elapsed time
	 */
	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	/**
	 * @param httpStatus
	 *            HTTP status
	 */
	public void setHTTPStatus(String httpStatus) {
		this.httpStatus = httpStatus;
	}

	/**
	 * @param urlReferrer
	 *            URL referrer
	 */
	public void setURLreferrer(String urlReferrer) {
		this.urlReferrer = urlReferrer;
	}

	/**
	 * @param userAgent
	 *            User agent description
	 */
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	/**
	 * @param frontdeskID
	 *            frontdesk configuration identifier
	 */
	public void setFrontdeskID(String frontdeskID) {
		this.frontdeskID = frontdeskID;
	}

	/**
	 * @param dataset
	 *            name of requested dataset
	 */
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	/**
	 * @param userID
	 *            User login or map service address
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * @param id_criteria
	 *            getData id criteria
	 */
	public void setId_criteria(String id_criteria) {
		this.id_criteria = id_criteria;
	}

	/**
	 * @param xMin
	 *            getData longitude min
	 */
	public void setxMin(String xMin) {
		this.xMin = xMin;
	}

	/**
	 * @param xMax
	 *            getData longitude max
	 */
	public void setxMax(String xMax) {
		this.xMax = xMax;
	}

	/**
	 * @param yMin
	 *            getData latitude min
	 */
	public void setyMin(String yMin) {
		this.yMin = yMin;
	}

	/**
	 * @param yMax
	 *            getData latitude max
	 */
	public void setyMax(String yMax) {
		this.yMax = yMax;
	}

	/**
	 * @param zMin
	 *            getData depth min
	 */
	public void setzMin(String zMin) {
		this.zMin = zMin;
	}

	/**
	 * @param zMax
	 *            getData depth max
	 */
	public void setzMax(String zMax) {
		this.zMax = zMax;
	}

	/**
	 * @param tMin
	 *            getData time min
	 */
	public void settMin(String tMin) {
		this.tMin = tMin;
	}

	/**
	 * @param tMax
	 *            getData time max
	 */
	public void settMax(String tMax) {
		this.tMax = tMax;
	}

	/**
	 * @param selected_parameter_criteria
	 *            getData selected parameter
	 */
	public void setSelected_parameter_criteria(
			String selected_parameter_criteria) {
		this.selectedParametersCriteria = selected_parameter_criteria;
	}

	/**
	 * @param values_measure_criteria
	 *            getData constraint on measure values
	 */
	public void setValues_measure_criteria(String values_measure_criteria) {
		this.valuesMeasuresCriteria = values_measure_criteria;
	}

	/**
	 * @param result_size
	 *            result size
	 */
	public void setResult_size(String result_size) {
		this.result_size = result_size;
	}

	/**
	 * @param preparation_time
	 *            Preparation time
	 */
	public void setPreparation_time(long preparation_time) {
		this.preparation_time = preparation_time;
	}

	/**
	 * @param status
	 *            status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
