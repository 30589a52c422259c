package org.telnoto.support.uaal.device.connector.external.device;

import java.util.HashMap;
import java.util.Map;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.phThing.Device;

/**
 * Knows one device type: its class, its type URI and the properties that a service call may name.
 * There is one manager per device class.
 */
public class DeviceTypeManager<T extends Device> {

	private static final Map<Class<?>, DeviceTypeManager<?>> managers = new HashMap<Class<?>, DeviceTypeManager<?>>();

	private final Class<T> deviceClass;
	private final String typeURI;
	/** Property URIs keyed by their URI and by their name. */
	private final Map<String, String> propertyURIs = new HashMap<String, String>();
	/** The class a set value must have, keyed by property URI. */
	private final Map<String, Class<?>> valueClasses = new HashMap<String, Class<?>>();

	private DeviceTypeManager(Class<T> deviceClass, String typeURI) {
		this.deviceClass = deviceClass;
		this.typeURI = typeURI;
	}

	public static <T extends Device> DeviceTypeManager<T> createManager(ModuleContext mc,
			Class<T> deviceClass, String typeURI) {
		DeviceTypeManager<T> manager = new DeviceTypeManager<T>(deviceClass, typeURI);
		managers.put(deviceClass, manager);
		return manager;
	}

	/**
	 * Returns null until createManager has run for that class.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Device> DeviceTypeManager<T> getDeviceManager(Class<T> deviceClass) {
		return (DeviceTypeManager<T>) managers.get(deviceClass);
	}

	public void addProperty(String propURI, Class<?> valueClass, String name) {
		propertyURIs.put(propURI, propURI);
		propertyURIs.put(name, propURI);
		valueClasses.put(propURI, valueClass);
	}

	/**
	 * Puts a new callee for this type on the service bus, under the type URI.
	 */
	public DeviceServiceCallee<T> createServiceCallee(ModuleContext mc, String name) {
		return new DeviceServiceCallee<T>(mc, this);
	}

	String getTypeURI() {
		return typeURI;
	}

	Class<T> getDeviceClass() {
		return deviceClass;
	}

	/**
	 * Returns the URI of a property named by its URI or its name, or null for an unknown one.
	 */
	String getPropertyURI(Object property) {
		return propertyURIs.get(property);
	}

	Class<?> getValueClass(String propURI) {
		return valueClasses.get(propURI);
	}
}
