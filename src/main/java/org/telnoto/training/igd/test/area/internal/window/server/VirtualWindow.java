package org.telnoto.training.igd.test.area.internal.window.server;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

/**
 * This class represents and handles a virtual window on the Area Simulator 
 * That means the server-side of the window device is handled here.
 */
public class VirtualWindow extends VirtualDevice<WindowActuator> {
	
	/**
	 * Creates a new virtual window - handles the state and visualizing of the window on the area-simulator GUI (server-side)
	 * 
	 * @param localInstanceID the URI of the window device
	 * @param location the location of the window device
	 *
	 */
	public VirtualWindow(String localInstanceID, Location location) {
		// The window starts with the "closed" image. Its location is passed to the WindowActuator
		// constructor rather than set afterwards.
		super (new WindowActuator(localInstanceID, location), "/images/windowClosed.png", Activator.class.getClassLoader());
	}

	/**
     * Set the status of the window
     *
     * @param percentage - the window status is in percentage:
     * 0 means window is fully closed; 100 means window is fully open
     */
	public void setStatus(int percentage) {
		// The percentage is stored unchecked. Only the image uses a threshold: 49 shows closed and
		// 50 shows open.
		device.setStatus(percentage);
		if (percentage < 50) {
			setImage("/images/windowClosed.png", Activator.class.getClassLoader());
			System.out.println("Close window");
		} else {
			setImage("/images/windowOpen.png", Activator.class.getClassLoader());
			System.out.println("Open window");
		}
	}
	
	/**
	 * Returns the actual window status in percent
	 * 
	 * @return actual state of the window should be between 0 (closed) and 100 (open)
	 */
	public int getStatus() {
		// Read back from the uAAL representation, so it returns whatever setStatus last stored.
		return device.getStatus();
	}
}
