package org.telnoto.training.igd.test.area.internal.stereoset.server;

import java.io.File;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;

/**
 * This class represents and handles a virtual stereo set on the Area Simulator 
 * That means the server-side of the stereo device is handled here.
 */
public class VirtualStereoSet extends VirtualDevice<Stereoset> {
	static final long serialVersionUID = 2;
	
	/** State that defines if the stereo is off/not playing 0*/
	public static final int STATE_STEREO_OFF = 0;
	/** State that defines if the stereo is playing 1	 */
	public static final int STATE_STEREO_ON = 1;

	// the state of the stereo - one of STATE_STEREO_OFF or STATE_STEREO_ON
	private int state;
	// the player for sound/music playback
	private Player player;

	/**
	 * Creates a new virtual StereoSet - handles the state and visualizing of the stereo on the area-simulator GUI (server-side)
	 * 
	 * @param localInstanceID the URI of the stereo device
	 * @param location the location of the stereo device
	 *
	 */
	public VirtualStereoSet(String localInstanceID, Location location) {
		// Starts with the "off" image, which matches the initial STATE_STEREO_OFF set below.
		super(new Stereoset(localInstanceID),
				"/images/StereoOff.jpg", Activator.class.getClassLoader());

		device.setLocation(location);
		// the state is initialized as off/not-playing
		this.state = STATE_STEREO_OFF;
	}

	/**
     * Turns the stereo on
     * 
     */	
	public void turnOn() {
		setState(STATE_STEREO_ON);
	}
	
	/**
     * Turns the stereo off
     * 
     */	
	public void turnOff() {
		setState(STATE_STEREO_OFF);
	}

	/**
     * Sets the stereo sate/mode
	 * sets the visualizing (icon) of the stereo an starts a stereo start playback in case of stereo-mode==STATE_STEREO_ON
	 * stops the stereo-sound palyback in case of stereo-mode==STATE_STEREO_OFF
     * @param state - the behavior of the stereo - one of STATE_STEREO_OFF or STATE_STEREO_ON
     */
	public void setState(int state) {
		// change the stereo state
		this.state = state;

		// A value other than the two constants only stores the state. The image and the playback
		// stay as they were.
		switch (state) {
			case STATE_STEREO_OFF:
				setImage("/images/StereoOff.jpg", Activator.class.getClassLoader());
				// Playback is stopped only if an earlier turn-on created a player. A failed
				// turn-on, and a turn-off, leave it null.
				if (player != null) {
					try {
						// stop the playing of the stereo-sound
						player.stop();
						player.deallocate();
						player.close();
						player = null;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			case STATE_STEREO_ON:
				setImage("/images/StereoOn.jpg", Activator.class.getClassLoader());
				// Every turn-on closes the player of an earlier turn-on and creates a new one for
				// "music.wav", resolved against the working directory. On failure the state is
				// still ON and the image shows "on", but nothing plays.
				try {
					if (player != null)
						player.close();
					// start the stereo sound playback
					MediaLocator mlr = new MediaLocator(new File("music.wav").toURI().toURL());
					// create player and play sound
					player = Manager.createRealizedPlayer(mlr);
					player.start();
				} catch (Exception ex) {
					ex.printStackTrace();
					player = null;
				}

				// time stamp is logged
				// time stamps are printed on console in order to produce analysis of the real time behavior
				logTime("Turn on stereo");
				break;
		}
	}
	/**
	 * Returns the actual state/behavior of the stereo
	 * @return actual state/behavior of the stereo should be one of STATE_STEREO_OFF or STATE_STEREO_ON
	 */
	public int getState() {
		return state;
	}
}
