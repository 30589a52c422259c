package org.telnoto.support.uaal.device.connector.external.sensor;

/**
 * The kind of a sensor, given by the class of the values it reports.
 */
public class SensorTypeResource<T> {

	private final Class<T> valueClass;

	public SensorTypeResource(Class<T> valueClass) {
		this.valueClass = valueClass;
	}
}
