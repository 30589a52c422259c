/*
 * Virtual motion sensor shown as a button labelled with the given name, where each click publishes
 * a fixed location through a sensor node bound to the module context. Its SensorModel goes to the
 * parent without a picture. Because getComponent returns the button, the area window places the
 * button.
 */
package org.telnoto.training.igd.test.area.internal.motionsensor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.location.Location;
import org.telnoto.support.uaal.device.connector.external.sensor.SensorModel;
import org.telnoto.support.uaal.device.connector.external.sensor.SensorNode;
import org.telnoto.support.uaal.device.connector.external.sensor.SensorTypeResource;
import org.telnoto.training.igd.test.area.external.VirtualDevice;

public class VirtualMotionSensor extends VirtualDevice<SensorModel<Location>> {

    private JButton sensorButton;
    private SensorNode<Location> sensor;

    public VirtualMotionSensor(String uri, String name, final Location location, ModuleContext context) {
	super(new SensorModel<Location>(uri, new SensorTypeResource<Location>(Location.class)));
	// The node is created once here and reused by every click.
	this.sensor = new SensorNode<Location>(context, new SensorTypeResource<Location>(Location.class), location);
	this.sensorButton = new JButton(name);
	this.sensorButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Publishes the same location passed to the constructor on every click.
		sensor.publishNewValue(location);
	    }
	});
    }

    @Override
    public JComponent getComponent() {
	return this.sensorButton;
    }

}
