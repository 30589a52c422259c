/*
 * Names the TV device type and its on/off property URI; the class holds no state of its own.
 */
package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A TV that is on or off.
 */
public class TV extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "TV";
	public static final String PROP_IS_ON_PROG = AppRooms.NAMESPACE + "tvIsOn";

	public TV(String uri) {
		super(uri);
	}
}
