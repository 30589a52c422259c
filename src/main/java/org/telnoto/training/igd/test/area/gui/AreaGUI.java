/*
 * Shows the area in a window. The content panel uses absolute positioning and paints an optional
 * background image behind the components. Each device's Swing component is placed on the panel at
 * the given coordinates. The window becomes visible as soon as the constructor runs. destroyGUI
 * disposes it and clears the frame reference, so no other method should be called after it.
 */
package org.telnoto.training.igd.test.area.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.telnoto.training.igd.test.area.Activator;
import org.telnoto.training.igd.test.area.VirtualThing;

/**
 * Simple GUI to represent the current area as visual circuit.
 * 
 *
 */
public class AreaGUI {
	private JFrame mainFrame;
	
	private Image backgroundImage = null;
	
	public AreaGUI() {
		mainFrame = new JFrame("test.area");
		mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mainFrame.setSize(620, 700);
		
		// Draw image during paint
		mainFrame.setContentPane(new JPanel() {
			private static final long serialVersionUID = 3231056369290589952L;

			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				
				if (backgroundImage != null) {
					g.drawImage(backgroundImage, 0, 0, null);
				}
			}
		});
		
		// Absolute positioning
		mainFrame.getContentPane().setLayout(null);
		
		mainFrame.setVisible(true);
	}
	
	public void addDevice(VirtualThing device, int x, int y) {
		mainFrame.getContentPane().add(device.getComponent());
		
		Insets insets = mainFrame.getContentPane().getInsets();
		Dimension size = device.getComponent().getPreferredSize();
		// With a null layout nothing sizes the component, so its preferred size is used. The
		// position is offset by the pane insets: x=10 and y=20 with zero insets place it at (10,
		// 20).
		device.getComponent().setBounds(x + insets.left, y + insets.top, size.width, size.height);
	}
	
	public void setBackgroundImage(String image) {
		try {
			// The name is resolved through the class loader of Activator, so it is a classpath
			// resource. On an IOException the trace is printed and the previous background stays.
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
