package org.telnoto.support.uaal.device.connector.external.sensor;

import org.telnoTo.ontology.phThing.Sensor;

/**
 * A sensor that reports values of the class its type gives.
 */
public class SensorModel<T> extends Sensor {

	private final SensorTypeResource<T> type;

	public SensorModel(String uri, SensorTypeResource<T> type) {
		super(uri);
		this.type = type;
	}
}
