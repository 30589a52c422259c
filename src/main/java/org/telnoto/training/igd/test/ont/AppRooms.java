/*
 * Fixes the lab's three rooms as shared Location constants, each built from one namespace and a
 * room name.
 */
package org.telnoto.training.igd.test.ont;

import org.telnoTo.ontology.location.Location;

/**
 * The rooms of the home lab.
 */
public class AppRooms {

	public static final String NAMESPACE = "http://ontology.telnoto.org/training/igd/test.owl#";

	/**
	 * Tests compare reported rooms with assertSame, so code that reports a room must hand over
	 * these very objects and not equal copies.
	 */
	public static final Location IGD_HOME_LAB_LIVING_ROOM = new Location(NAMESPACE + "LivingRoom");
	public static final Location IGD_HOME_LAB_SLEEPING_ROOM = new Location(NAMESPACE + "SleepingRoom");
	public static final Location IGD_HOME_LAB_KITCHEN = new Location(NAMESPACE + "Kitchen");
}
