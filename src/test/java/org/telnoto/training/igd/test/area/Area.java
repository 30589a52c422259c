/*
 * Starts one embedded Felix framework on first use, installs a log bundle and the test.area bundle
 * from felix/bundle, and gives tests helpers that find the area's window, locate device components
 * by URI, read their picture file names and send service calls. Each helper that needs the
 * framework or the window calls bundle() first, so tests may run in any order and share the one
 * started framework. Service calls go through one static ServiceCaller built on a fresh
 * ModuleContext, so they reach the callees as a foreign module would.
 */
package org.telnoto.training.igd.test.area;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.BundleWiring;
import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.service.ServiceCall;
import org.telnoTo.middleware.service.ServiceCaller;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.support.uaal.device.connector.external.device.DeviceServiceCallee;
import org.telnoto.training.igd.test.area.external.VirtualDevice;

/**
 * Starts, once for all tests, an embedded Felix with the built bundle from the run folder, and
 * reaches the devices as another bundle would. The exported packages are boot-delegated, so the
 * tests share their classes with the bundle.
 */
public class Area {

	private static Framework framework;
	private static Bundle bundle;
	private static final ServiceCaller caller = new ServiceCaller(new ModuleContext());

	/**
	 * Synchronized with a null check so that concurrent first calls start one framework only;
	 * later calls return the same bundle.
	 */
	public static synchronized Bundle bundle() throws Exception {
		if (bundle == null) {
			Map<String, String> config = new HashMap<String, String>();
			config.put(Constants.FRAMEWORK_STORAGE, "felix-test-cache");
			// Wipes the felix-test-cache folder when the framework is first initialised, so
			// bundles installed in an earlier run are not reused.
			config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
			// With the framework's own loader as parent, boot-delegated classes such as Device
			// resolve to the very classes the tests load, so the callee's isInstance checks accept
			// devices built by tests.
			config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
			config.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.telnoTo.*,org.telnoto.training.igd.test.ont,"
					+ "org.telnoto.training.igd.test.ont.*,org.telnoto.support.uaal.device.connector.external.*,"
					+ "org.telnoto.training.igd.test.area.external");
			framework = new FrameworkFactory().newFramework(config);
			framework.start();
			install("org.apache.felix.log").start();
			bundle = install("test.area");
			bundle.start();
		}
		return bundle;
	}

	private static Bundle install(String name) throws Exception {
		// Takes the first jar whose name begins with the name plus a dash, so test.area matches
		// test.area-<anything>.jar but not test.areaX.jar; if two jars match, the listing order
		// decides.
		for (File jar : new File("felix/bundle").listFiles()) {
			if (jar.getName().startsWith(name + "-"))
				return framework.getBundleContext().installBundle(jar.toURI().toString());
		}
		throw new IllegalStateException("no bundle " + name + " in felix/bundle");
	}

	public static BundleContext context() throws Exception {
		return bundle().getBundleContext();
	}

	/**
	 * The resolved bundle's own class loader, which AreaIT passes so that image paths such as
	 * /images/lightOn.jpg are looked up inside the bundle.
	 */
	public static ClassLoader bundleClassLoader() throws Exception {
		return bundle().adapt(BundleWiring.class).getClassLoader();
	}

	/** The open window of the area. */
	public static JFrame frame() throws Exception {
		bundle();
		// Frame.getFrames also returns disposed frames; isDisplayable skips them, so after a
		// bundle stop and start the new window is found, not the old one.
		for (Frame frame : Frame.getFrames()) {
			if (frame.isDisplayable() && "test.area".equals(frame.getTitle()))
				return (JFrame) frame;
		}
		// Null when no displayable frame has the title test.area.
		return null;
	}

	/** The device with that URI on the open window, or null. */
	public static VirtualDevice<?> device(String uri) throws Exception {
		return find(frame().getContentPane(), uri);
	}

	/**
	 * Depth-first search through nested containers; a device's tooltip text holds its URI, and the
	 * first match wins.
	 */
	private static VirtualDevice<?> find(Container container, String uri) {
		for (Component component : container.getComponents()) {
			if (component instanceof VirtualDevice && uri.equals(((VirtualDevice<?>) component).getToolTipText()))
				return (VirtualDevice<?>) component;
			// A component that is not the wanted device may still hold devices, so containers are
			// searched recursively.
			if (component instanceof Container) {
				VirtualDevice<?> found = find((Container) component, uri);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The file name of the picture that a device shows. */
	public static String picture(VirtualDevice<?> device) {
		// Relies on the icon being an ImageIcon whose description holds the path it came from; for
		// /images/lightOn.jpg the text after the last slash is lightOn.jpg, and with no slash
		// lastIndexOf gives -1, so the whole string is kept.
		String description = ((ImageIcon) device.getIcon()).getDescription();
		return description.substring(description.lastIndexOf('/') + 1);
	}

	public static String picture(String uri) throws Exception {
		return picture(device(uri));
	}

	public static Object call(String typeURI, String operation, Device device, String property, Object value)
			throws Exception {
		bundle();
		ServiceCall call = new ServiceCall(typeURI);
		// All four inputs are added even when null; the callee reads only those that the operation
		// needs.
		call.addInput(DeviceServiceCallee.INPUT_OPERATION, operation);
		call.addInput(DeviceServiceCallee.INPUT_DEVICE, device);
		call.addInput(DeviceServiceCallee.INPUT_PROPERTY, property);
		call.addInput(DeviceServiceCallee.INPUT_VALUE, value);
		return caller.call(call);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Device> List<T> devices(String typeURI) throws Exception {
		// Unchecked cast of the callee's answer, which is null when the type has no control
		// service.
		return (List<T>) call(typeURI, DeviceServiceCallee.OPERATION_GET_DEVICES, null, null, null);
	}

	public static Object set(String typeURI, Device device, Object value) throws Exception {
		// onOffProp is a property name, not a URI; the type's manager maps it to the property URI,
		// and a type that does not register that name answers false.
		return call(typeURI, DeviceServiceCallee.OPERATION_SET_PROPERTY, device, "onOffProp", value);
	}

	public static Object get(String typeURI, Device device) throws Exception {
		return call(typeURI, DeviceServiceCallee.OPERATION_GET_PROPERTY, device, "onOffProp", null);
	}
}
