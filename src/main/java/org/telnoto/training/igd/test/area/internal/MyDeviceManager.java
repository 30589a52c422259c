/*
 * Sets up, once, a device type manager for each of six actuator types, each bound to one status
 * property under the shared key onOffProp. Activator.start calls createMyDeviceManager; later
 * callers get the same instance from getMyDeviceManager, which returns null until then.
 */
package org.telnoto.training.igd.test.area.internal;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoto.support.uaal.device.connector.external.device.DeviceTypeManager;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

public class MyDeviceManager {

	private static MyDeviceManager singleton_instance = null;

	public static final String onOffProp = "onOffProp";

	public static MyDeviceManager createMyDeviceManager(ModuleContext mc) {
		// Only the first call builds the instance; a later call with a different context returns
		// the existing one and ignores that context.
		if (singleton_instance == null) {
			singleton_instance = new MyDeviceManager(mc);
		}
		return singleton_instance;
	}

	public static MyDeviceManager getMyDeviceManager() {
		return singleton_instance;
	}

	@SuppressWarnings("deprecation")
	private MyDeviceManager(ModuleContext mc) {
		// The managers are not kept in fields here; the constructor only creates them and adds
		// their properties.
		DeviceTypeManager<Blind> blinds = DeviceTypeManager.createManager(mc,
				Blind.class, Blind.MY_URI);
		blinds.addProperty(Blind.PROP_BLIND_STATUS, Integer.class, onOffProp);
		DeviceTypeManager<Stereoset> stereosets = DeviceTypeManager
				.createManager(mc, Stereoset.class, Stereoset.MY_URI);
		// Stereo set and TV state is a Boolean, while blind, light, power socket and window states
		// are Integer values.
		stereosets.addProperty(Stereoset.PROP_IS_ON_PROG, Boolean.class,
				onOffProp);
		DeviceTypeManager<LightSource> lightSources = DeviceTypeManager
				.createManager(mc, LightSource.class, LightSource.MY_URI);
		lightSources.addProperty(LightSource.PROP_SOURCE_BRIGHTNESS,
				Integer.class, onOffProp);
		DeviceTypeManager<TV> tvs = DeviceTypeManager.createManager(mc,
				TV.class, TV.MY_URI);
		tvs.addProperty(TV.PROP_IS_ON_PROG, Boolean.class, onOffProp);
		DeviceTypeManager<Powersocket> powersockets = DeviceTypeManager
				.createManager(mc, Powersocket.class, Powersocket.MY_URI);
		powersockets.addProperty(Powersocket.PROP_SOCKET_VALUE, Integer.class,
				onOffProp);
		DeviceTypeManager<WindowActuator> windowActs = DeviceTypeManager
				.createManager(mc, WindowActuator.class, WindowActuator.MY_URI);
		windowActs.addProperty(WindowActuator.PROP_WINDOW_STATUS,
				Integer.class, onOffProp);

	}
}
