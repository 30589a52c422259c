package org.telnoto.support.uaal.device.connector.external.device;

import org.telnoTo.ontology.phThing.Device;

/**
 * The service that reads one property of a device.
 */
public abstract class DeviceRunnableGetProperty<T extends Device> {

	protected final DeviceServiceCallee<T> callee;

	public DeviceRunnableGetProperty(DeviceServiceCallee<T> callee) {
		this.callee = callee;
	}

	public abstract Object getValue(T device);
}
