package org.telnoto.support.uaal.device.connector.external.device;

import org.telnoTo.ontology.phThing.Device;

/**
 * The service that sets one property of a device; it answers whether the device took the value.
 */
public abstract class DeviceRunnableSetProperty<T extends Device> {

	protected final DeviceServiceCallee<T> callee;

	public DeviceRunnableSetProperty(DeviceServiceCallee<T> callee) {
		this.callee = callee;
	}

	public abstract boolean setValue(T device, Object value);
}
