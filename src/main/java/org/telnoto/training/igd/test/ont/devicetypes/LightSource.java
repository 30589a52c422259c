/*
 * Models a light source as a device type with its own type URI, one brightness property URI and an
 * integer brightness kept in memory.
 */
package org.telnoto.training.igd.test.ont.devicetypes;

import org.telnoTo.ontology.location.Location;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.ont.AppRooms;

/**
 * A light whose brightness is given in percent.
 */
public class LightSource extends Device {

	public static final String MY_URI = AppRooms.NAMESPACE + "LightSource";
	/**
	 * Built on the same namespace as the type URI, like the other device types' property URIs.
	 */
	public static final String PROP_SOURCE_BRIGHTNESS = AppRooms.NAMESPACE + "srcBrightness";

	/**
	 * Starts at 0, the int default, until setBrightness runs.
	 */
	private int brightness;

	public LightSource(String uri, Location location) {
		super(uri);
		setLocation(location);
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}
}
