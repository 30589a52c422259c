/*
 * Virtual power socket that keeps its value in a Powersocket model and switches its displayed
 * picture between off and on as that value changes.
 */
package org.telnoto.training.igd.test.area.internal.powersocket.server;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;

public class VirtualPowersocket extends VirtualDevice<Powersocket> {

    public VirtualPowersocket(String uri, Location location) {
	// A new socket always shows the off picture.
	super(new Powersocket(uri, location), "/images/socketOff.png", Activator.class.getClassLoader());
    }

    public void setValue(int percentage) {
	this.device.setValue(percentage);

	// Below 50 counts as off: a value of 49 shows the off picture, 50 shows the on picture.
	if (percentage < 50) {
	    this.setImage("/images/socketOff.png", Activator.class.getClassLoader());
	    System.out.println("Turn off socket");
	} else {
	    this.setImage("/images/socketOn.png", Activator.class.getClassLoader());
	    System.out.println("Turn on socket");
	}
    }

    public int getValue() {
	return this.device.getValue();
    }

}
