/*
 * Dataset model manager for the profile type, relying entirely on the shared base constructor and
 * accessors.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.SessionManager;

public class ProfileDataSetModelManager extends AbstractDataSetModelManager {

	ProfileDataSetModelManager(SessionManager session, String dataSetName, String dataSetType, boolean firstLaunch) {
		super(session, dataSetName, dataSetType, firstLaunch);
	}

}
