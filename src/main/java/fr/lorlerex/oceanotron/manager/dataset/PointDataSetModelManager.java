/*
 * Dataset model manager for the point type; it adds nothing to the shared base behaviour.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.SessionManager;

public class PointDataSetModelManager extends AbstractDataSetModelManager {

	PointDataSetModelManager(SessionManager session, String dataSetName, String dataSetType, boolean firstLaunch) {
		super(session, dataSetName, dataSetType, firstLaunch);
	}

}
