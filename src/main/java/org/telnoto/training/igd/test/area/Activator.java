/*
 * Acts as the bundle's OSGi activator. On class load it copies a fixed list of native libraries
 * and media files from the class path onto disk. On start it registers the module with the
 * container, looks up the log service, creates the device type managers and sets the Swing look
 * and feel. It then builds the device manager and fills it with simulated devices placed on the
 * GUI. The module and bundle contexts live in static fields read through static getters.
 */
package org.telnoto.training.igd.test.area;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.log.LogService;
import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.container.osgi.uAALBundleContainer;
import org.telnoto.training.igd.test.ont.AppRooms;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

public class Activator implements BundleActivator {

	/**
	 * Resource names extracted on class load in this order; each becomes a file of the same name
	 * in the working directory.
	 */
	static final String[] libraryNames = {
		"CPPWrapper.dll", "csharpClient.dll", "jmmpegv.dll", "jmutil.dll", "film.mpg", 
		"jsound.dll", "music.wav"			
	};
	
	static {
		// Runs once when the class is first loaded, which precedes any call to start, so the files
		// exist on disk before the bundle starts.
		for (int i=0; i<libraryNames.length; i++){
			extractDll(libraryNames[i]);
		}
		moduleContext = null;
		bundleContext = null;
		mainDeviceManager = null;
	}
	
	/**
	 * Copies a bundled resource into a file of the same name in the working
	 * directory, removed again when the JVM exits.
	 */
	private static void extractDll(String name) {
	    InputStream inputStream = Activator.class.getClassLoader().getResourceAsStream(name);
	    File libraryFile = new File(name);
	    // Registered before writing, so the file is removed at JVM exit even if the copy stops
	    // partway.
	    libraryFile.deleteOnExit();
	    try {
	        final FileOutputStream outputStream = new FileOutputStream(libraryFile);
	        byte[] buffer = new byte[8192];
	        int bytesReaded;
	        // Copies chunks of up to 8192 bytes until read returns -1 at end of stream; a
	        // 20000-byte resource is written as 8192, 8192 and 3616 bytes.
	        while ((bytesReaded = inputStream.read(buffer)) > 0) 
	        	outputStream.write(buffer, 0, bytesReaded);
	        outputStream.close();
	        inputStream.close();
	    } catch (Exception e) {
			// Errors are only printed, so class loading continues and the remaining names are
			// still extracted.
			e.printStackTrace();
		}
	}	
	
	
	/**
	 * A unique identifier for the sensor.
	 */
	public static final String sensorLivingMotion	= "LivingMotion";
	public static final String sensorSleepingMotion	= "SleepingMotion";
	public static final String sensorKitchenMotion	= "KitchenMotion";
	
	public static LogService log;
    
	private static ModuleContext moduleContext = null;
	private static BundleContext bundleContext = null;

	
	public static ModuleContext getContext() {
		return moduleContext;
	}
	
	public static BundleContext getBundleContext() {
		return bundleContext;
	}
	
	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext ctxt) throws Exception {
	    bundleContext = ctxt;
		// The returned module context feeds every service wrapper and motion sensor, so
		// registration must come before initDeviceManager.
		moduleContext = uAALBundleContainer.THE_CONTAINER.registerModule(new Object[] { ctxt });	   
	    log = (LogService) ctxt.getService(ctxt.getServiceReference(LogService.class.getName()));
	    // Its return value is not kept here; it stays reachable through
	    // MyDeviceManager.getMyDeviceManager.
	    MyDeviceManager.createMyDeviceManager(moduleContext);
		try {
			// Set before initDeviceManager builds the AreaGUI so its Swing components use the
			// platform look; any failure is ignored and the default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (UnsupportedLookAndFeelException e) {
		}
		initDeviceManager();
	}

	public void stop(BundleContext context) throws Exception {
		// Relies on start having run, since mainDeviceManager is only assigned in
		// initDeviceManager.
		mainDeviceManager.getGui().destroyGUI();
		context = null;
	}
	
	/**
	 * Read by VirtualDeviceManager.getMainManager; null until start calls initDeviceManager.
	 */
	static VirtualDeviceManager mainDeviceManager = null;
	
	static void initDeviceManager() {
		mainDeviceManager = new VirtualDeviceManager(moduleContext);
		mainDeviceManager.getGui().setBackgroundImage("/images/lab.png");
		addInitialDevices();
	}
	
	private static void addInitialDevices() {
		// Appending an int to MY_URI concatenates its digits, giving the three lights URIs ending
		// in 0, 1 and 2; the last two arguments are pixel coordinates on the GUI.
		mainDeviceManager.addLight(LightSource.MY_URI + 0, AppRooms.IGD_HOME_LAB_LIVING_ROOM, 450, 350);
		mainDeviceManager.addLight(LightSource.MY_URI + 1, AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 115, 130);
		mainDeviceManager.addLight(LightSource.MY_URI + 2, AppRooms.IGD_HOME_LAB_KITCHEN, 120, 530);
		mainDeviceManager.addStereoset(Stereoset.MY_URI + 0, AppRooms.IGD_HOME_LAB_KITCHEN, 100, 420);
		mainDeviceManager.addTV(TV.MY_URI + 0, AppRooms.IGD_HOME_LAB_LIVING_ROOM, 420, 580);
		mainDeviceManager.addWindow(WindowActuator.MY_URI + 0, AppRooms.IGD_HOME_LAB_KITCHEN, 190, 600);
		mainDeviceManager.addBlind(Blind.MY_URI + 0, AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 20, 100);
		mainDeviceManager.addPowersocket(Powersocket.MY_URI + 0, AppRooms.IGD_HOME_LAB_LIVING_ROOM, 500, 20);
		// Motion sensors are keyed by the plain sensor constants rather than an ontology URI.
		mainDeviceManager.addMotionSensor(sensorLivingMotion, AppRooms.IGD_HOME_LAB_LIVING_ROOM, 420, 200);
		mainDeviceManager.addMotionSensor(sensorSleepingMotion, AppRooms.IGD_HOME_LAB_SLEEPING_ROOM, 60, 300);
		mainDeviceManager.addMotionSensor(sensorKitchenMotion, AppRooms.IGD_HOME_LAB_KITCHEN, 60, 360);
	}
	
}
