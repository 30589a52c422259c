/*
 * Virtual light that keeps its brightness in a LightSource model and switches its displayed
 * picture between off and on as that brightness changes.
 */
package org.telnoto.training.igd.test.area.internal.lighting.server;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;

public class VirtualLight extends VirtualDevice<LightSource> {

    public VirtualLight(String uri, Location location) {
	// A new light always shows the off picture.
	super(new LightSource(uri, location), "/images/lightOff.jpg", Activator.class.getClassLoader());
    }

    public void setBrightness(int percentage) {
	this.device.setBrightness(percentage);

	// Below 50 counts as off: a brightness of 49 shows the off picture, 50 shows the on picture.
	if (percentage < 50) {
	    this.setImage("/images/lightOff.jpg", Activator.class.getClassLoader());
	    System.out.println("Turn off light");
	} else {
	    this.setImage("/images/lightOn.jpg", Activator.class.getClassLoader());
	    System.out.println("Turn on light");
	}
    }

    public int getBrightness() {
	return this.device.getBrightness();
    }

}
