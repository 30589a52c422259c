/*
 * Simulates a motion sensor as a button. Each click publishes the location given at construction
 * through a SensorNode for Location values, which is built from the module context. The button is
 * the sensor's only visible part.
 */
package org.telnoto.training.igd.test.area.motionsensor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.VirtualThing;
import org.telnoto.training.igd.test.connector.external.sensor.SensorNode;
import org.telnoto.training.igd.test.connector.external.sensor.SensorTypeResource;

/**
 * Example implementation of a virtual motion sensor.
 * 
 *
 */
public class VirtualMotionSensor extends VirtualThing {
	private JButton sensorButton;
	
	private SensorNode<Location> sensor;
	
	public VirtualMotionSensor(String name, final Location location, ModuleContext context) {
		sensor = new SensorNode<Location>(context, new SensorTypeResource(Location.class), location);
		
		// Initialize GUI
		sensorButton = new JButton(name);
		// The listener reads the sensor field when it fires. It republishes the same captured
		// location on every click rather than a changing value.
		sensorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// On button click, publish the sensor's location as new value
				sensor.publishNewValue(location);
			}
		});
	}
	
	@Override
	public JComponent getComponent() {
		return sensorButton;
	}

}
