/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a physical device, known by its
 * URI, that stands at a location.
 */
package org.telnoTo.ontology.phThing;

import org.telnoTo.ontology.location.Location;

public class Device {

	private final String uri;
	private Location location;

	public Device(String uri) {
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
