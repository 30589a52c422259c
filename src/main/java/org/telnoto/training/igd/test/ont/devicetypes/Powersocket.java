/*
 * Models a power socket as a device type with its own type URI, one value property URI and an
 * integer value kept in memory.
 */
package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.location.Location;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A power socket whose value is given in percent.
 */
public class Powersocket extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "Powersocket";
	public static final String PROP_SOCKET_VALUE = AppRooms.NAMESPACE + "socketValue";

	/**
	 * Starts at 0, the int default, until setValue runs.
	 */
	private int value;

	public Powersocket(String uri, Location location) {
		super(uri);
		setLocation(location);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
