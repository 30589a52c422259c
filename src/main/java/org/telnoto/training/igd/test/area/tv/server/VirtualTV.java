package org.telnoto.training.igd.test.area.tv.server;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;

import javax.media.MediaLocator;
import javax.media.Player;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.Activator;
import org.telnoto.training.igd.test.area.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.TV;

public class VirtualTV extends VirtualDevice {

	/** TV is turned off */
	public static final int STATE_TV_OFF = 0;
	/** TV is turned on */
	public static final int STATE_TV_ON = 1;

	/** the state */
	private int state;

	/**
	 * The image label of the TV device, shown while no video is playing
	 */
	private JLabel deviceLabel;

	private JPanel displayPane;

	private Player player = null;
	private Component video;
	
	private TV tvDevice;

	/**
	 * Creates a new VirtualTV with the given URI and given {@link org.telnoTo.ontology.location.Location Location}.
	 *
	 * @param uri The URI
	 * @param location The Location in the world
	 */
	public VirtualTV(String uri, Location location){
		super();
		// The uAAL representation must exist before initialize(), which reads its URI for the tool
		// tip.
		this.tvDevice =new TV(uri);
		this.tvDevice.setLocation(location);
		initialize();
	}

	/**
	 * Is called in the constructor to perform the initialization of the
	 * GUI component.
	 */
	protected void initialize(){
		
		// Initialize the TV (the states are: off, on)
		state = STATE_TV_OFF;

		//Initialize the TV component
		ImageIcon image = new ImageIcon(Activator.class.getClassLoader().getResource("/images/TVSet.jpg"));

		deviceLabel = new JLabel(image);
		deviceLabel.setName("DeviceLabel");

		// A single-cell grid holds either the image label or the video, one at a time. The
		// preferred size comes from the image, so the pane keeps that size when the video is
		// swapped in.
		displayPane = new JPanel();
		displayPane.setLayout(new GridLayout(1, 1));
		displayPane.setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));
		displayPane.add(deviceLabel);
		displayPane.revalidate();
		deviceLabel.revalidate();
		displayPane.setToolTipText(getUAALRepresentation().getURI());
	}


	/**
	 * Turns the TV on or off.
	 */
	public void turnOnOff(boolean onoff) {
		// true maps to on, false to off.
		this.setTV(onoff ? STATE_TV_ON : STATE_TV_OFF);
	}

	/**
	 * return TV state
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * check if tv is on
	 */
	public boolean isOn() {
		if (state == STATE_TV_ON) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Sets the state of the TV to the given state and depending on the state, shows the video or the TV image on the display component and logs the time and action.
	 * Possible states can be one of
	 * <ul>
	 * 	<li>{@link #STATE_TV_OFF}: TV off</li>
	 * 	<li>{@link #STATE_TV_ON}: TV on</li>
	 * </ul>
	 *
	 * @param state the state of the TV
	 * @see #STATE_TV_OFF
	 * @see #STATE_TV_ON
	 */
	public void setTV(int state) {
		// The state is stored before the switch, so any other value is kept but leaves the display
		// as it is.
		this.state = state;
		switch (state) {
		case STATE_TV_OFF:
			// Logged before the attempt, so the log shows the request even when stopping fails.
			logTime("Turn off TV");
			try {
				if(player!=null){
					player.stop();
					player.deallocate();
					player.close();
					player=null;
					// Puts the image back in place of the video; the swap only happens when a
					// player was running.
					displayPane.remove(video);
					video = null;
					displayPane.add(deviceLabel);
					displayPane.validate();
				}
				// Resize back and forth to force a repaint
				displayPane.setSize(displayPane.getBounds().width + 1, displayPane.getBounds().height + 1);
				displayPane.setSize(displayPane.getBounds().width - 1, displayPane.getBounds().height - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case STATE_TV_ON:
			logTime("Turn on TV");
			try {
				// The player of an earlier turn-on is closed first, and the image takes the place
				// of its video.
				if(player!=null){
					player.close();
					player=null;
					displayPane.removeAll();
					displayPane.add(deviceLabel);
				}
				// "film.mpg" is resolved against the process working directory;
				// createRealizedPlayer blocks until realized.
				MediaLocator mlr = new MediaLocator(new File("film.mpg").toURI().toURL());
				player = javax.media.Manager.createRealizedPlayer(mlr);

				video = player.getVisualComponent();
				// Media without a visual component leaves the image in place and the player
				// unstarted, while the state still reads on.
				if(video!=null){
					displayPane.remove(deviceLabel);
					displayPane.add(video);
					player.start();
					displayPane.validate();
				}
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			break;
		}
	}

	/* (non-Javadoc)
	 * @see org.telnoto.training.igd.test.area.VirtualDevice#getComponent()
	 */
	public JComponent getComponent() {
		return displayPane;
	}

	@Override
	public TV getUAALRepresentation() {
		return tvDevice;
	}
}
