/*
 * Dataset model manager chosen for the pointSeries type, whose enum constant is time_series; it
 * adds nothing to the base.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.SessionManager;

public class PointSeriesDataSetModelManager extends AbstractDataSetModelManager {

	PointSeriesDataSetModelManager(SessionManager session, String dataSetName, String dataSetType, boolean firstLaunch) {
		super(session, dataSetName, dataSetType, firstLaunch);
	}

}
