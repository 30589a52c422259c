/*
 * Simulates a blind. A Blind object holds the status that telnoTo sees, and a Swing label shows
 * the blind as open or closed. setStatus stores the value in the Blind first and then changes the
 * icon. The label starts with the closed icon.
 */
package org.telnoto.training.igd.test.area.blind.server;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;

public class VirtualBlind extends VirtualDevice {

	private Blind blindDevice = null;
	
	private Icon openIcon;
	private Icon closedIcon;
	
	private JLabel blindLabel;
	
	public VirtualBlind(String uri, Location location) {
		blindDevice = new Blind(uri, location);
		
		initialize();
	}
	
	/**
	 * Runs from the constructor after blindDevice is set, because the tooltip reads its URI.
	 */
	private void initialize() {
		loadImages();
		
		blindLabel = new JLabel(closedIcon);
		blindLabel.setToolTipText(blindDevice.getURI());
	}

	private void loadImages() {
		openIcon = loadImageIcon("/images/blindOpen.png");
		closedIcon = loadImageIcon("/images/blindClosed.png");
	}

	public void setStatus(int percentage) {
		blindDevice.setStatus(percentage);
    	// The threshold is 50: a status of 49 shows the closed icon, and 50 or more shows the open
    	// one. The Blind keeps the exact percentage either way.
    	if (percentage < 50) {
    		blindLabel.setIcon(closedIcon);
    		System.out.println("Close blind");
    	}else {
    		blindLabel.setIcon(openIcon);
    		System.out.println("Open blind");
    	}
    }

	public int getStatus() {
		return blindDevice.getStatus();
	}
    
	@Override
	public Blind getUAALRepresentation() {
		return blindDevice;
	}

	@Override
	public JComponent getComponent() {
		return blindLabel;
	}

}
