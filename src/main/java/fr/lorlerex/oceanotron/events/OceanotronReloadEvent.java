package fr.lorlerex.oceanotron.events;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Event requesting a reload of the metadatas.
 */
public class OceanotronReloadEvent extends OceanotronEvent {

	private static Log logger = LogFactory.getLog(OceanotronReloadEvent.class);

	/**
	 * Creates the event and logs its instantiation.
	 */
	public OceanotronReloadEvent() {
		// Debug-only trace; creating the event has no other side effect.
		logger.debug("OceanotronReloadEvent instanciated");
	}

}
