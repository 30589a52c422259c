/*
 * Models a window actuator as a device type with its own type URI, one status property URI and an
 * integer status kept in memory.
 */
package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.location.Location;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A window whose status is given in percent open.
 */
public class WindowActuator extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "WindowActuator";
	public static final String PROP_WINDOW_STATUS = AppRooms.NAMESPACE + "windowStatus";

	/**
	 * Starts at 0, the int default, until setStatus runs.
	 */
	private int status;

	public WindowActuator(String uri, Location location) {
		super(uri);
		setLocation(location);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
