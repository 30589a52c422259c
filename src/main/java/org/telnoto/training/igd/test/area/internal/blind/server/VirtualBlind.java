/*
 * Virtual blind that keeps its status in a Blind model and switches its displayed picture between
 * closed and open as that status changes.
 */
package org.telnoto.training.igd.test.area.internal.blind.server;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;

public class VirtualBlind extends VirtualDevice<Blind> {

    public VirtualBlind(String uri, Location location) {
	// A new blind always shows the closed picture.
	super(new Blind(uri, location), "/images/blindClosed.png", Activator.class.getClassLoader());
    }

    public void setStatus(int percentage) {
	this.device.setStatus(percentage);

	// Below 50 counts as closed: 49 shows the closed picture, 50 shows the open one.
	if (percentage < 50) {
	    this.setImage("/images/blindClosed.png", Activator.class.getClassLoader());
	    System.out.println("Close blind");
	} else {
	    this.setImage("/images/blindOpen.png", Activator.class.getClassLoader());
	    System.out.println("Open blind");
	}
    }

    public int getStatus() {
	return this.device.getStatus();
    }

}
