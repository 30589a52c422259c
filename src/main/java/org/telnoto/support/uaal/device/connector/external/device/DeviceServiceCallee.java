package org.telnoto.support.uaal.device.connector.external.device;

import java.util.HashMap;
import java.util.Map;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.service.ServiceCall;
import org.telnoTo.middleware.service.ServiceCallee;
import org.telnoTo.ontology.phThing.Device;

/**
 * Answers the service calls for one device type. A call names its operation (getDevices,
 * getProperty or setProperty) and, for a property, the device, the property (by URI or name) and
 * the value to set.
 */
public class DeviceServiceCallee<T extends Device> extends ServiceCallee {

	public static final String INPUT_OPERATION = "operation";
	public static final String INPUT_DEVICE = "device";
	public static final String INPUT_PROPERTY = "property";
	public static final String INPUT_VALUE = "value";

	public static final String OPERATION_GET_DEVICES = "getDevices";
	public static final String OPERATION_GET_PROPERTY = "getProperty";
	public static final String OPERATION_SET_PROPERTY = "setProperty";

	private final DeviceTypeManager<T> manager;
	private DeviceRunnableControled<T> controlService;
	private final Map<String, DeviceRunnableSetProperty<T>> setPropertyServices = new HashMap<String, DeviceRunnableSetProperty<T>>();
	private final Map<String, DeviceRunnableGetProperty<T>> getPropertyServices = new HashMap<String, DeviceRunnableGetProperty<T>>();

	DeviceServiceCallee(ModuleContext mc, DeviceTypeManager<T> manager) {
		super(mc, manager.getTypeURI());
		this.manager = manager;
	}

	public void addControlService(DeviceRunnableControled<T> service) {
		this.controlService = service;
	}

	public void addSetPropertyService(String propURI, DeviceRunnableSetProperty<T> service) {
		setPropertyServices.put(propURI, service);
	}

	public void addGetPropertyService(String propURI, DeviceRunnableGetProperty<T> service) {
		getPropertyServices.put(propURI, service);
	}

	/**
	 * A device of another type, an unknown property, a property without the service asked for or a
	 * set value of the wrong class is answered with false (set) or null (get), and no service runs.
	 */
	@Override
	public Object handleCall(ServiceCall call) {
		Object operation = call.getInput(INPUT_OPERATION);
		if (OPERATION_GET_DEVICES.equals(operation)) {
			return controlService == null ? null : controlService.getDevices();
		}
		Object device = call.getInput(INPUT_DEVICE);
		String propURI = manager.getPropertyURI(call.getInput(INPUT_PROPERTY));
		boolean known = propURI != null && manager.getDeviceClass().isInstance(device);
		if (OPERATION_SET_PROPERTY.equals(operation)) {
			Object value = call.getInput(INPUT_VALUE);
			DeviceRunnableSetProperty<T> service = setPropertyServices.get(propURI);
			if (!known || service == null || !manager.getValueClass(propURI).isInstance(value))
				return Boolean.FALSE;
			return service.setValue(manager.getDeviceClass().cast(device), value);
		}
		if (OPERATION_GET_PROPERTY.equals(operation)) {
			DeviceRunnableGetProperty<T> service = getPropertyServices.get(propURI);
			if (!known || service == null)
				return null;
			return service.getValue(manager.getDeviceClass().cast(device));
		}
		return null;
	}
}
