package org.telnoto.training.igd.test.area.stereoset.server;

import java.io.File;

import javax.media.MediaLocator;
import javax.media.Player;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.Activator;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;

/**
 * This class defines a virtual Stereoset. The class extends
 * {@link org.telnoto.training.igd.test.area.VirtualDevice VirtualDevice} and
 * provides a {@link javax.swing.JComponent Component} for the corresponding
 * {@link org.telnoto.training.igd.test.area.Area Area}. Modifications of the
 * state are logged with the logging method of the
 * {@link org.telnoto.training.igd.test.area.VirtualDevice VirtualDevice}.
 * <p>
 * All activities that are related to the {@link VirtualStereoSet} class, except the
 * creation and the destruction, will be initiated by the corresponding
 * {@link org.telnoTo.middleware.service.ServiceCallee uAAL ServiceCallee}
 * for the Stereo (see {@link StereoSetServiceCalleeWrapper}).
 * 
 * @see org.telnoto.training.igd.test.area.Area
 * @see org.telnoto.training.igd.test.area.VirtualDevice
 * @see StereoSetServiceCalleeWrapper
 * 
 */
public class VirtualStereoSet extends VirtualDevice {

	/**
	 * Needed to make this non-transient object serializable
	 */
	static final long serialVersionUID = 2L;

	/** Stereo is turned off */
	public static final int STATE_STEREO_OFF = 0;
	/** Stereo is turned on */
	public static final int STATE_STEREO_ON = 1;

	/** The Icon shown when the stereo is off */
	private Icon offImage;

	/** The Icon shown when the stereo is on */
	private Icon onImage;

	/** The stereo state */
	private int state;

	/**
	 * The Stereo as {@link javax.swing.JLabel JLabel}, with its URI as tool
	 * tip.
	 */
	private JLabel stereoLabel;

	/**
	 * Player from the most recent turn-on; null until the first turn-on and after a failed start.
	 */
	private Player player;

	/**
	 * Creates a new VirtualStereoSet with the given URI and given
	 * {@link org.telnoTo.ontology.location.Location Location}. The Stereo is
	 * initialized in the state off.
	 * <p>
	 * Attention: {@link VirtualStereoSet#setState(int)} and
	 * {@link VirtualStereoSet#turnOn()} on this VirtualStereoSet like also all other
	 * activities on this will be done through the
	 * {@link StereoSetServiceCalleeWrapper StereoSetServiceCalleeWrapper}.
	 * 
	 * @param uri
	 *            The URI
	 * @param location
	 *            The Location in the world
	 */
	public VirtualStereoSet(String uri, Location location) {
		super();
		// The uAAL representation must exist before initialize(), which reads its URI for the tool
		// tip.
		stereosetDevice = new Stereoset(uri);
		stereosetDevice.setLocation(location);

		initialize();
	}

	/**
	 * Is called in the constructor to perform the initialization of the GUI
	 * component.
	 */
	private void initialize() {

		// Load the stereo on and off images
		loadImages();

		// Initialize the stereo (the states are: off, on)
		state = STATE_STEREO_OFF;

		// Initialize the Stereo component
		stereoLabel = new JLabel(offImage);
		stereoLabel.setToolTipText(getUAALRepresentation().getURI());

	}

	/**
	 * Is called in the initialize() method to load the images for the Stereo.
	 */
	private void loadImages() {
		// Both images are found through the Activator's class loader, so they must be on that
		// loader's path.
		offImage = new ImageIcon(Activator.class.getClassLoader()
				.getResource("/images/StereoOff.jpg"));
		onImage = new ImageIcon(Activator.class.getClassLoader()
				.getResource("/images/StereoOn.jpg"));
	}

	/**
	 * Turns the stereo on
	 */
	public void turnOn() {
		this.setState(STATE_STEREO_ON);
	}

	/**
	 * Turns the stereo off
	 */
	public void turnOff() {
		this.setState(STATE_STEREO_OFF);
	}

	/**
	 * Sets the state of the stereo to the given state and depending on the
	 * state, shows an appropriate image on the stereo component and starts or
	 * stops the music. Possible states can be one of
	 * <p>
	 * <ul>
	 * <li>{@link #STATE_STEREO_OFF}: Stereo is turned off
	 * <li>{@link #STATE_STEREO_ON}: Stereo is turned on
	 * </ul>
	 * 
	 * @param state
	 *            The state of the Stereo
	 * @see #STATE_STEREO_OFF
	 * @see #STATE_STEREO_ON
	 */
	public void setState(int state) {
		// The state is stored before the switch, so a value other than the two constants is kept
		// but changes neither icon nor playback.
		this.state = state;
		switch (state) {
		case STATE_STEREO_OFF:
			stereoLabel.setIcon(offImage);
			// Turning off with no player only swaps the icon; errors while stopping are printed
			// and the state still reads off.
			if (player != null) {
				try {
					player.stop();
					player.deallocate();
					player.close();
					player = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case STATE_STEREO_ON:
			stereoLabel.setIcon(onImage);
			try {
				// The player of an earlier turn-on is closed first.
				if (player != null)
					player.close();
				// "music.wav" is resolved against the process working directory.
				// createRealizedPlayer blocks until the player is realized.
				MediaLocator mlr = new MediaLocator(new File("music.wav").toURI()
						.toURL());
				player = javax.media.Manager.createRealizedPlayer(mlr);
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				// After a failed start the state and icon still show on, but a later turn-off has
				// no player to stop.
				player = null;
			}
			// Only turning on is logged, even when playback failed.
			logTime("Turn on stereo");
			break;
		}
	}

	/**
	 * Returns the current state of the Stereo as one of
	 * <p>
	 * <ul>
	 * <li>{@link #STATE_STEREO_OFF}: Stereo is turned off
	 * <li>{@link #STATE_STEREO_ON}: Stereo is turned on
	 * </ul>
	 * 
	 * @return The state of the stereo (one of {@link #STATE_STEREO_OFF},
	 *         {@link #STATE_STEREO_ON})
	 * @see #STATE_STEREO_OFF
	 * @see #STATE_STEREO_ON
	 */
	public int getState() {
		return state;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.telnoto.training.igd.test.area.VirtualDevice#getComponent()
	 */
	public JComponent getComponent() {
		return stereoLabel;
	}

	/**
	 * Set once in the constructor and returned as the uAAL view of this stereo.
	 */
	private Stereoset stereosetDevice;

	@Override
	public Stereoset getUAALRepresentation() {
		return stereosetDevice;
	}
}
