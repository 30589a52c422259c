/*
 * OSGi bundle entry point that builds a simulated home lab. It copies bundled helper files into
 * the working directory, registers the module with the middleware container, sets up the device
 * type managers, and then sets up the virtual device manager with its GUI and starting devices.
 * State is kept in static fields so other classes in the package reach the contexts and the main
 * manager without a reference to the activator. start must run before anything calls getContext or
 * getBundleContext or uses mainDeviceManager, because they stay null until then.
 */
package org.telnoto.training.igd.test.area.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;
import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.container.osgi.uAALBundleContainer;
import org.telnoTo.ontology.phThing.Sensor;
import org.telnoto.training.igd.test.area.external.IVirtualDeviceManager;
import org.telnoto.training.igd.test.ont.AppRooms;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

public class Activator implements BundleActivator {
	/**
	 * This section is just for some dll work, loading some libraries for the
	 * mediaplayer, right here the names of the files are statet:
	 */
	final static String[] libraryNames = { "CPPWrapper.dll",
			"csharpClient.dll", "jmmpegv.dll", "jmutil.dll", "film.mpg",
			"jsound.dll", "music.wav" };

	/**
	 * This block ends the dll-part (activator stays with basic functions)
	 */
	static {
		// Runs once when the class is loaded, so the copying happens before start is ever called.
		for (int i = 0; i < libraryNames.length; i++)
			extractDll(libraryNames[i]);
	}

	private static void extractDll(String name) {
		InputStream in = Activator.class.getClassLoader().getResourceAsStream(
				name);
		// The copy goes to a relative path, so it lands in the process's working directory and is
		// removed when the JVM exits.
		File fout = new File(name);
		fout.deleteOnExit();

		// If the resource is missing, the stream is null: the output file has already been
		// created, reading throws, and the exception is only printed, which leaves an empty file.
		try (in; OutputStream out = new FileOutputStream(fout)) {
			byte[] buf = new byte[8 * 1024];
			int len = 0;
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final String sensorLivingMotion = "LivingMotion";
	public static final String sensorSleepingMotion = "SleepingMotion";
	public static final String sensorKitchenMotion = "KitchenMotion";

	/**
	 * Set in start from the OSGi log service; null before that.
	 */
	public static LogService log;
	private static ModuleContext moduleContext = null;
	/** The bundle context. */
	private static BundleContext bundleContext = null;

	static VirtualDeviceManager mainDeviceManager = null;

	public static ModuleContext getContext() {
		return moduleContext;
	}

	public static BundleContext getBundleContext() {
		return bundleContext;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		// moduleContext must be set before initDeviceManager, because the VirtualDeviceManager
		// constructor and addMotionSensor read it.
		moduleContext = uAALBundleContainer.THE_CONTAINER
				.registerModule(new Object[] { context });
		ServiceReference ref = context.getServiceReference(LogService.class
				.getName());
		log = (LogService) context.getService(ref);
		MyDeviceManager.createMyDeviceManager(moduleContext);
		// Use the system look and feel for the GUI.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException
				| IllegalAccessException | UnsupportedLookAndFeelException e1) {
			// Nothing to do there, look&feel is not a vital part of the
			// training!
		}
		initDeviceManager();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Relies on start having set mainDeviceManager.
		mainDeviceManager.getGui().destroyGUI();
		context = null;
	}

	static void initDeviceManager() {
		mainDeviceManager = new VirtualDeviceManager(moduleContext);
		mainDeviceManager.getGui().setBackgroundImage("/images/lab.png");
		addInitialDevices();
		// Publishes the manager to other bundles only after the starting devices are placed.
		bundleContext.registerService(IVirtualDeviceManager.class.getName(),
				mainDeviceManager, null);
	}

	private static void addInitialDevices() {
		// Each URI is the type URI with an index appended, so LightSource.MY_URI + 0 ends in 0;
		// the two numbers are the x and y position passed on to the GUI.
		mainDeviceManager.addLight(LightSource.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_LIVING_ROOM, 450, 350);
		mainDeviceManager.addLight(LightSource.MY_URI + 1,
				AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 115, 130);
		mainDeviceManager.addLight(LightSource.MY_URI + 2,
				AppRooms.IGD_HOME_LAB_KITCHEN, 120, 530);

		mainDeviceManager.addStereoset(Stereoset.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_KITCHEN, 100, 420);

		mainDeviceManager.addTV(TV.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_LIVING_ROOM, 420, 580);

		mainDeviceManager.addWindow(WindowActuator.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_KITCHEN, 190, 600);

		mainDeviceManager.addBlind(Blind.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 20, 100);

		mainDeviceManager.addPowersocket(Powersocket.MY_URI + 0,
				AppRooms.IGD_HOME_LAB_LIVING_ROOM, 500, 20);

		// Motion sensors also take a name, one of the three constants above, one per room.
		mainDeviceManager.addMotionSensor(Sensor.MY_URI + 0,
				sensorLivingMotion, AppRooms.IGD_HOME_LAB_LIVING_ROOM, 420, 200);
		mainDeviceManager.addMotionSensor(Sensor.MY_URI + 1,
				sensorSleepingMotion, AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 60,
				300);
		mainDeviceManager.addMotionSensor(Sensor.MY_URI + 2,
				sensorKitchenMotion, AppRooms.IGD_HOME_LAB_KITCHEN, 60, 360);
	}

}
