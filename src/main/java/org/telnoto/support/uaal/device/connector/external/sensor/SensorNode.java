package org.telnoto.support.uaal.device.connector.external.sensor;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.context.ContextEvent;
import org.telnoTo.middleware.context.ContextPublisher;
import org.telnoTo.ontology.location.Location;

/**
 * Publishes on the context bus the values of a sensor that stands at the given location.
 */
public class SensorNode<T> {

	private final SensorModel<T> sensor;
	private final ContextPublisher publisher;

	public SensorNode(ModuleContext context, SensorTypeResource<T> type, Location location) {
		this.sensor = new SensorModel<T>(location.getURI() + "Sensor", type);
		this.sensor.setLocation(location);
		this.publisher = new ContextPublisher(context);
	}

	public void publishNewValue(T value) {
		publisher.publish(new ContextEvent(sensor, value));
	}
}
