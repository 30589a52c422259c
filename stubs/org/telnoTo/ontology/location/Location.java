/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a place, known by its URI.
 */
package org.telnoTo.ontology.location;

public class Location {

	private final String uri;

	public Location(String uri) {
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}
}
