/*
 * Opens a window that shows an optional background picture and places device components at fixed
 * pixel positions on it. The constructor builds and shows the frame. addDevice and
 * setBackgroundImage then change it, and destroyGUI disposes it, after which the other methods
 * must not be called because the frame reference is null.
 */
package org.telnoto.training.igd.test.area.internal.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.Activator;

public class AreaGUI {

    private JFrame mainFrame;

    private Image backgroundImage = null;

    public AreaGUI() {
	mainFrame = new JFrame("test.area");

	mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

	mainFrame.setSize(620, 700);
	mainFrame.setContentPane(new JPanel() {
	    private static final long serialVersionUID = 3231056369290589952L;

	    @Override
	    public void paintComponent(Graphics g) {
		// The picture is drawn after super so the panel's own fill does not cover it, and child
		// components are painted over it afterwards.
		super.paintComponent(g);
		if (backgroundImage != null) {
		    g.drawImage(backgroundImage, 0, 0, null);
		}
	    }
	});
	// devices are placed with absolute bounds
	mainFrame.getContentPane().setLayout(null);

	mainFrame.setVisible(true);

    }

    public void addDevice(VirtualDevice<? extends Device> thing, int x, int y) {
	mainFrame.getContentPane().add(thing.getComponent());
	Insets insets = mainFrame.getContentPane().getInsets();
	Dimension size = thing.getComponent().getPreferredSize();
	// Adds the insets so that (x, y) is measured from the inner edge; with zero insets, (10, 20)
	// places the component at (10, 20) at its preferred size.
	thing.getComponent().setBounds(x + insets.left, y + insets.top, size.width, size.height);
    }

    public void setBackgroundImage(String image) {
	try {
	    // A path that is not found gives a null URL, and ImageIO.read then throws
	    // IllegalArgumentException, which reaches the caller.
	    Image bg = ImageIO.read(Activator.class.getClassLoader().getResource(image));
	    backgroundImage = bg;
	    mainFrame.repaint();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    public void destroyGUI() {
	mainFrame.dispose();
	mainFrame = null;
    }
}
