/*
 * Simulates a power socket. A Powersocket object holds the value that telnoTo sees, and a Swing
 * label shows an on or off icon. setValue writes the value to the Powersocket before choosing the
 * icon. The label starts with the off icon.
 */
package org.telnoto.training.igd.test.area.powersocket.server;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;

public class VirtualPowersocket extends VirtualDevice {

	private Powersocket socketDevice;
	private JLabel deviceLabel;
	private Icon onIcon;
	private Icon offIcon;
	
	public VirtualPowersocket(String uri, Location location) {
		super();
		
		socketDevice = new Powersocket(uri, location);
		
		initialize();
	}
	
	/**
	 * Runs from the constructor after socketDevice is set, because the tooltip reads its URI.
	 * Because the method is protected, a subclass override would also run at that point.
	 */
	protected void initialize() {
		loadImages();
		
		deviceLabel = new JLabel(offIcon);
		deviceLabel.setToolTipText(socketDevice.getURI());
	}
	
	private void loadImages() {
		offIcon = loadImageIcon("/images/socketOff.png");
		onIcon = loadImageIcon("/images/socketOn.png");
	}
	
	public void setValue(int percentage){
		socketDevice.setValue(percentage);
		// Values under 50 show the off icon, and 50 or more show the on icon. The socket keeps the
		// exact value.
		if (percentage < 50) {
			deviceLabel.setIcon(offIcon);
    		System.out.println("Turn off socket");
    	} else {
    		deviceLabel.setIcon(onIcon);
    		System.out.println("Turn on socket");
    	}
	}
	
	public int getValue(){
		return socketDevice.getValue();
	}
	

	@Override
	public JComponent getComponent() {
		return deviceLabel;
	}

	@Override
	public Powersocket getUAALRepresentation() {
		return socketDevice;
	}

}
