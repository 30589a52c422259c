/*
 * Models a blind as a device type with its own type URI, one status property URI and an integer
 * status kept in memory.
 */
package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.location.Location;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A blind whose status is given in percent open.
 */
public class Blind extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "Blind";
	public static final String PROP_BLIND_STATUS = AppRooms.NAMESPACE + "blindStatus";

	/**
	 * Starts at 0, the int default, until setStatus runs.
	 */
	private int status;

	public Blind(String uri, Location location) {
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
