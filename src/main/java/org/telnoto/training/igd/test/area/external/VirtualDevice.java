/*
 * Swing label that stands for one ontology device, showing it as a picture with the device URI as
 * its tooltip. Constructors store the device, and those given a path call setImage, which loads an
 * icon through a loadImageIcon helper and sets it on the label. A failed load only prints to
 * standard error and leaves the label without a new icon.
 */
package org.telnoto.training.igd.test.area.external;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.telnoTo.ontology.phThing.Device;

@SuppressWarnings("serial")
public abstract class VirtualDevice<D extends Device> extends JLabel {
	
	protected D device;
	
	protected static ImageIcon loadImageIcon(String pathToResource, ClassLoader cle){
		// The path is resolved by the given class loader, not against the file system.
		URL imgURL = cle.getResource(pathToResource);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err
					.println("Couldn't find resource-file: " + pathToResource);
			return null;
		}
	}
	
	protected static ImageIcon loadImageIcon(String path){
		ImageIcon icon = new ImageIcon(path);
		// ImageIcon(String) waits for the image to load; any status other than COMPLETE, such as a
		// missing or unreadable file, yields null.
		if (icon.getImageLoadStatus() == MediaTracker.COMPLETE) {
			return icon;
		} else {
			System.err
					.println("Couldn't find file: " + path);
			return null;
		}
	}
	
	public VirtualDevice(D d) {
		this.device = d;
		setToolTipText(d.getURI());
	}
	
	public VirtualDevice(D d, String initialImagePath, ClassLoader cle){
		this.device=d;
		setToolTipText(d.getURI());
		if(!setImage(initialImagePath,cle)){
			System.err.println("Could not load image "+initialImagePath);
		}
	}
	
	public VirtualDevice(D d, String initialImagePath){
		this.device=d;
		setToolTipText(d.getURI());
		if(!setImage(initialImagePath)){
			System.err.println("Could not load image "+initialImagePath);
		}
	}
	
	public boolean setImage(String pathToResource, ClassLoader cle){
		ImageIcon icon = loadImageIcon(pathToResource, cle);
		if(icon==null)
			return false;
		setIcon(icon);
		// The preferred size follows the icon, so a 64x48 picture gives the label a 64x48
		// preferred size.
		setPreferredSize(new Dimension(getIcon().getIconWidth(),getIcon().getIconHeight()));
		return true;
	}
	
	public boolean setImage(String path){
		ImageIcon icon = loadImageIcon(path);
		if(icon==null)
			return false;
		setIcon(icon);
		setPreferredSize(new Dimension(getIcon().getIconWidth(),getIcon().getIconHeight()));
		return true;
	}
	
	protected void logTime(String service){
		System.out.println(service+ " called at "+System.currentTimeMillis());
	}
	
	public D getUAALRepresentation(){
		return device;
	}
	
	public Component getComponent() {
		return this;
	}
	
}
