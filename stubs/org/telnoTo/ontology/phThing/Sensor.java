/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a device that measures.
 */
package org.telnoTo.ontology.phThing;

public class Sensor extends Device {

	public static final String MY_URI = "http://ontology.telnoto.org/PhThing.owl#Sensor";

	public Sensor(String uri) {
		super(uri);
	}
}
