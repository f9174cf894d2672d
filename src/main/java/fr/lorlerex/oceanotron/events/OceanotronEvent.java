package fr.lorlerex.oceanotron.events;

/**
 * The root class for all Oceanotron events. 
 */
public abstract class OceanotronEvent {

}
