/*
 * Dataset model manager for the trajectory type. Apart from its own logger it adds nothing, so
 * reloading and the emptiness check come from AbstractDataSetModelManager.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.SessionManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrajectoryDataSetModelManager extends AbstractDataSetModelManager {
	/** The log. */
	private static Log logger = LogFactory.getLog(TrajectoryDataSetModelManager.class);

	TrajectoryDataSetModelManager(SessionManager session, String dataSetName, String dataSetType, boolean firstLaunch) {
		super(session, dataSetName, dataSetType, firstLaunch);
	}
}
