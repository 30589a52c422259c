package org.telnoto.training.igd.test.area.window.server;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

/**
 * This class defines a virtual Window. The class extends
 * {@link org.telnoto.training.igd.test.area.VirtualDevice VirtualDevice}
 * and provides a {@link javax.swing.JComponent Component} for the
 * corresponding {@link org.telnoto.training.igd.test.area.Area Area}.
 * <p>
 * 
 * @see org.telnoto.training.igd.test.area.Area
 * @see org.telnoto.training.igd.test.area.VirtualDevice
 * 
 */
public class VirtualWindow extends VirtualDevice {

	/** The uAAL representation of the window */
	private WindowActuator windowDevice = null;

	/** The Icon of the open window */
	private Icon openIcon;

	/** The Icon of the closed window */
	private Icon closedIcon;

	/**
	 * The Window as {@link javax.swing.JLabel JLabel}, with its URI as tool
	 * tip.
	 */
	private JLabel windowLabel;

	/**
	 * Creates a new VirtualWindow with the given URI and given
	 * {@link org.telnoTo.ontology.location.Location Location}. The Window is
	 * initially shown closed.
	 * 
	 * @param uri
	 *            The URI
	 * @param location
	 *            The Location in the world
	 */
	public VirtualWindow(String uri, Location location) {
		super();

		// The status lives only in the WindowActuator; getStatus reads it back from there.
		windowDevice = new WindowActuator(uri, location);

		initialize();

	}

	/**
	 * Is called in the constructor to perform the initialization of the GUI
	 * component.
	 */
	private void initialize() {

		// Load the window open and closed images
		loadImages();

		// Initialize the window component
		this.windowLabel = new JLabel(closedIcon);
		// The tool tip shows the window's URI.
		this.windowLabel.setToolTipText(windowDevice.getURI());

	}

	/**
	 * Is called in the initialize() method to load the images for the Window.
	 */
	private void loadImages() {
		this.openIcon = loadImageIcon("/images/windowOpen.png");
		this.closedIcon = loadImageIcon("/images/windowClosed.png");
	}

	/**
	 * Sets the opening status of the Window to the given percentage and
	 * shows the closed image below 50 percent, the open image otherwise.
	 * 
	 * @param percentage
	 *            The opening status of the Window
	 * 
	 */
	public void setStatus(int percentage) {
		// The percentage is stored without a range check. Below 50 shows closed, so 49 is closed
		// and 50 open; negative values show closed and values above 100 show open.
		this.windowDevice.setStatus(percentage);
		if (percentage < 50) {
			this.windowLabel.setIcon(closedIcon);
			System.out.println("Close window");
		} else {
			this.windowLabel.setIcon(openIcon);
			System.out.println("Open window");
		}
	}

	/**
	 * Returns the current opening status of the Window.
	 * 
	 * @return The opening status of the Window
	 * 
	 */
	public int getStatus() {
		// Returns the value last stored by setStatus, unchanged.
		return this.windowDevice.getStatus();
	}

	/* (non-Javadoc)
	 * @see org.telnoto.training.igd.test.area.VirtualDevice#getUAALRepresentation()
	 */
	@Override
	public WindowActuator getUAALRepresentation() {
		return windowDevice;
	}
	
	/* (non-Javadoc)
	 * @see org.telnoto.training.igd.test.area.VirtualDevice#getComponent()
	 */
	public JComponent getComponent() {
		return windowLabel;
	}
}
