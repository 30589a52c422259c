package org.telnoto.support.uaal.device.connector.external.device;

import java.util.List;

import org.telnoTo.ontology.phThing.Device;

/**
 * The service that lists the devices of a type.
 */
public abstract class DeviceRunnableControled<T extends Device> {

	protected final DeviceServiceCallee<T> callee;

	public DeviceRunnableControled(DeviceServiceCallee<T> callee) {
		this.callee = callee;
	}

	public abstract List<T> getDevices();
}
