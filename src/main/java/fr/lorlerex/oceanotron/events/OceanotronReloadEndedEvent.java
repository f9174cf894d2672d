package fr.lorlerex.oceanotron.events;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Event signalling the end of an Oceanotron reload.
 */
public class OceanotronReloadEndedEvent extends OceanotronEvent {

	private static Log logger = LogFactory.getLog(OceanotronReloadEndedEvent.class);

	/**
	 * Creates the event and logs its instantiation.
	 */
	public OceanotronReloadEndedEvent() {
		// Logged at debug level, so it shows only when debug output is enabled for this class.
		logger.debug("OceanotronReloadEndedEvent instanciated");
	}

}
