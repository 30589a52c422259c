/*
 * Base for simulated devices that must supply their ontology Device form.
 */
package org.telnoto.training.igd.test.area;

import org.telnoTo.ontology.phThing.Device;

public abstract class VirtualDevice extends VirtualThing {
	
	public VirtualDevice() {
		super();
	}
	
	public abstract Device getUAALRepresentation();

}
