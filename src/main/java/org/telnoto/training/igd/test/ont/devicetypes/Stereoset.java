package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A stereo set that is on or off.
 */
public class Stereoset extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "Stereoset";
	public static final String PROP_IS_ON_PROG = AppRooms.NAMESPACE + "stereoIsOn";

	public Stereoset(String uri) {
		super(uri);
	}
}
