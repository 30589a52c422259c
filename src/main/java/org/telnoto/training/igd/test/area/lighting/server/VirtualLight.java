/*
 * Simulates a light source. A LightSource object carries the brightness that telnoTo sees, and a
 * Swing label shows an on or off icon for it. setBrightness stores the value in the LightSource
 * and then picks the icon. The label starts with the off icon.
 */
package org.telnoto.training.igd.test.area.lighting.server;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;

/**
 * Simple virtual light source, shown as an on/off icon.
 *
 */
public class VirtualLight extends VirtualDevice {

	private LightSource lightSource = null;
	
	private Icon offIcon;
	private Icon onIcon;
	
	private JLabel lightLabel;
	
	public VirtualLight(String uri, Location location) {
		lightSource = new LightSource(uri, location);
		
		initialize();
	}
	
	/**
	 * Must run after lightSource is assigned, because the tooltip reads its URI.
	 */
	private void initialize() {
		loadImages();
		
		lightLabel = new JLabel(offIcon);
		lightLabel.setToolTipText(lightSource.getURI());
	}

	private void loadImages() {
		offIcon = loadImageIcon("/images/lightOff.jpg");
		onIcon = loadImageIcon("/images/lightOn.jpg");
	}

	public void setBrightness(int percentage) {
		lightSource.setBrightness(percentage);
    	// Below 50 counts as off: 49 shows the off icon and 50 the on icon. The exact brightness
    	// is kept in the LightSource either way.
    	if (percentage < 50) {
    		lightLabel.setIcon(offIcon);
    		System.out.println("Turn off light");
    	}else {
    		lightLabel.setIcon(onIcon);
    		System.out.println("Turn on light");
    	}
    }

	public int getBrightness() {
		return lightSource.getBrightness();
	}
    
	@Override
	public LightSource getUAALRepresentation() {
		return lightSource;
	}

	@Override
	public JComponent getComponent() {
		return lightLabel;
	}

}
