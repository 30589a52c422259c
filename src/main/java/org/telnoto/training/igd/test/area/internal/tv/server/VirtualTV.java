package org.telnoto.training.igd.test.area.internal.tv.server;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.swing.JPanel;

import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;
import org.telnoto.training.igd.test.ont.devicetypes.TV;

/**
 * This class represents and handles a virtual TV on the Area Simulator This
 * means the server-side of the TV device is handled here.
 */
public class VirtualTV extends VirtualDevice<TV> {

    /** State that defines if the TV is off/not-playing 0 */
    public static final int STATE_TV_OFF = 0;

    /** State that defines if the TV is playing 1 */
    public static final int STATE_TV_ON = 1;
    // the state of the TV - one of STATE_TV_OFF or STATE_TV_ON
    private int state;

    // stuff for playing the video
    private JPanel displayPane;
    private Player player = null;
    private Component video;

    /**
     * Creates a new virtual TV - handles the state and visualizing of the TV on
     * the area-simulator GUI (server-side)
     *
     * @param localInstanceID the URI of the TV device
     * @param location the location of the TV device
     *
     */
    public VirtualTV(String localInstanceID, Location location) {
        // No image is passed to the superclass here. initialize() sets it, and must do so before
        // the icon size is read.
        super(new TV(localInstanceID));

        device.setLocation(location);

        initialize();
    }

    /**
     * While the TV is off, displayPane holds this component, which shows the icon. setTV swaps it
     * for the video component when the TV turns on.
     */
    protected void initialize() {
        this.state = STATE_TV_OFF;

        setImage("/images/TVSet.jpg", Activator.class.getClassLoader());

        displayPane = new JPanel();
        displayPane.setLayout(new GridLayout(1, 1));
        // The pane takes the size of the icon set just above, so the video is shown in the same
        // area as the icon.
        displayPane.setPreferredSize(new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight()));

        displayPane.add(this);
        displayPane.revalidate();
        this.revalidate();
        displayPane.setToolTipText(getUAALRepresentation().getURI());
    }

    /**
     * true maps to STATE_TV_ON and false maps to STATE_TV_OFF.
     */
    public void turnOnOff(boolean onoff) {
        setTV(onoff ? VirtualTV.STATE_TV_ON : VirtualTV.STATE_TV_OFF);
    }

    /**
     * Returns the actual state/behavior of the TV
     *
     * @return actual state/behavior of the TV should be one of STATE_TV_OFF or
     * STATE_TV_ON
     */
    public int getState() {
        return state;
    }

    /**
     * Returns the actual state/behavior of the TV
     *
     * @return true or false if TV is on
     */
    public boolean isOn() {
        // Any state other than STATE_TV_ON counts as off.
        if (this.state == STATE_TV_ON) {
            return true;
        }
        return false;
    }

    /**
     * Sets the TV sate/mode sets the visualizing (icon) of the TV an starts a
     * TV start playback in case of TV-mode==STATE_TV_ON stops the TV
     * playback in case of TV-mode==STATE_TV_OFF
     *
     * @param state - the behavior of the TV - one of STATE_TV_OFF or
     * STATE_TV_ON
     */
    public void setTV(int state) {
        // change the TV state
        this.state = state;

        // A value other than the two constants only stores the state. The pane and the player stay
        // as they were.
        switch (state) {
            case STATE_TV_OFF:
                logTime("Turn off TV");
                try {
                    // Only a player from an earlier successful turn-on is torn down. The icon then
                    // takes the place of the video in the pane.
                    if (player != null) {
                        // stop the playing of the TV-sound
                        player.stop();
                        player.deallocate();
                        player.close();
                        player = null;

                        displayPane.remove(video);
                        video = null;
                        displayPane.add(this);
                        displayPane.validate();
                    }
                    // force repaint by resizing the pane back and forth
                    displayPane.setSize(displayPane.getBounds().width + 1, displayPane.getBounds().height + 1);
                    displayPane.setSize(displayPane.getBounds().width - 1, displayPane.getBounds().height - 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case STATE_TV_ON:
                logTime("Turn on TV");
                // Every turn-on closes the player of an earlier turn-on, puts the icon back in place
                // of its video, and creates a new player for "film.mpg", resolved against the
                // working directory.
                try {
                    if (player != null) {
                        player.close();
                        player = null;
                        displayPane.removeAll();
                        displayPane.add(this);
                    }
                    // start the TV playback
                    MediaLocator mlr = new MediaLocator(new File("film.mpg").toURI().toURL());
                    // create player and play video
                    player = Manager.createRealizedPlayer(mlr);

                    video = player.getVisualComponent();
                    // For media without a visual component, the player is created but never
                    // started, and the icon stays in the pane.
                    if (video != null) {
                        displayPane.remove(this);
                        displayPane.add(video);
                        player.start();
                        displayPane.validate();
                    }
                } catch (Exception ex) {
                    // On failure the message is printed and the state stays ON.
                    System.out.println(ex.getMessage());
                    ex.printStackTrace();
                }
                break;
        }
    }
    
	@Override
	public Component getComponent() {
		return displayPane;
	}
}
