/*
 * Integration tests of the running area. The first checks the painted window, each device's place,
 * the motion buttons, the registered manager service and files in the working folder. The second
 * stops and restarts the bundle. The third adds a device from outside and changes pictures through
 * the manager service. All tests share the framework that Area starts once, so the stop test
 * restarts the bundle in finally to keep the other tests working.
 */
package org.telnoto.training.igd.test.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.area.external.IVirtualDeviceManager;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

public class AreaIT {

	@Test
	public void startShowsTheLabWithAllDevicesAndRegistersTheManager() throws Exception {
		JFrame frame = Area.frame();
		assertNotNull(frame);
		// Paints the content pane into a 620 by 700 off-screen image so that pixels can be checked
		// without looking at the screen.
		BufferedImage painted = new BufferedImage(620, 700, BufferedImage.TYPE_INT_RGB);
		frame.getContentPane().paint(painted.getGraphics());
		// getRGB puts alpha in the top eight bits; the mask drops it, so only the red, green and
		// blue bytes at (300, 680) are compared.
		assertEquals(0xE8E0D0, painted.getRGB(300, 680) & 0xFFFFFF);

		// Each row holds the device URI (type URI plus index) and the expected x and y of its
		// component; for example, the first light is expected at (450, 350).
		Object[][] places = { { LightSource.MY_URI + 0, 450, 350 }, { LightSource.MY_URI + 1, 115, 130 },
				{ LightSource.MY_URI + 2, 120, 530 }, { Stereoset.MY_URI + 0, 100, 420 }, { TV.MY_URI + 0, 420, 580 },
				{ WindowActuator.MY_URI + 0, 190, 600 }, { Blind.MY_URI + 0, 20, 100 },
				{ Powersocket.MY_URI + 0, 500, 20 } };
		for (Object[] place : places) {
			VirtualDevice<?> device = Area.device((String) place[0]);
			assertNotNull((String) place[0], device.getIcon());
			assertEquals(new Point((Integer) place[1], (Integer) place[2]), device.getComponent().getLocation());
		}
		List<String> buttons = new ArrayList<String>();
		// Only direct children of the content pane are scanned, in the container's order, so the
		// expected string also fixes the order of the buttons.
		for (Component component : frame.getContentPane().getComponents()) {
			if (component instanceof JButton)
				buttons.add(((JButton) component).getText() + "@" + component.getX() + "," + component.getY());
		}
		assertEquals("[LivingMotion@420,200, SleepingMotion@60,300, KitchenMotion@60,360]", buttons.toString());

		assertNotNull(Area.context().getServiceReference(IVirtualDeviceManager.class.getName()));
		for (String name : new String[] { "CPPWrapper.dll", "csharpClient.dll", "jmmpegv.dll", "jmutil.dll",
				"film.mpg", "jsound.dll", "music.wav" }) {
			// Relative names resolve against the working folder, so the test passes only when run
			// from the folder that holds these files.
			assertTrue(name, new File(name).isFile());
		}
	}

	@Test
	public void stopDisposesTheWindow() throws Exception {
		JFrame frame = Area.frame();
		Bundle bundle = Area.bundle();
		// Stopping the bundle must dispose its window; the finally block restarts it even when the
		// assertion fails.
		bundle.stop();
		try {
			assertFalse(frame.isDisplayable());
		} finally {
			bundle.start();
		}
		// Area.frame skips the disposed window, so a non-null result means the restarted bundle
		// opened a new one.
		assertNotNull(Area.frame());
	}

	@Test
	public void aDeviceAddedByAnotherBundleGetsNewPicturesAndNoOtherDoes() throws Exception {
		ClassLoader loader = Area.bundleClassLoader();
		IVirtualDeviceManager manager = (IVirtualDeviceManager) Area.context()
				.getService(Area.context().getServiceReference(IVirtualDeviceManager.class.getName()));
		// An anonymous subclass stands for a device made by another bundle; its image path is
		// resolved through the area bundle's class loader.
		VirtualDevice<Device> lamp = new VirtualDevice<Device>(new Device("urn:other.bundle:lamp"),
				"/images/lightOff.jpg", loader) {
			private static final long serialVersionUID = 1L;
		};
		manager.addDevice(lamp, 300, 300);
		assertSame(lamp, Area.device("urn:other.bundle:lamp"));
		assertEquals(new Point(300, 300), lamp.getLocation());

		// A device added through the manager accepts new pictures, both by class-loader resource
		// path and by absolute file path.
		assertTrue(manager.changeDevicePicture(lamp, "/images/lightOn.jpg", loader));
		assertEquals("lightOn.jpg", Area.picture(lamp));
		String file = new File("classes/images/socketOn.png").getAbsolutePath();
		assertTrue(manager.changeDevicePicture(lamp, file));
		assertEquals(file, ((javax.swing.ImageIcon) lamp.getIcon()).getDescription());
		// A file that does not exist is refused with false, and the icon keeps the previous file.
		assertFalse(manager.changeDevicePicture(lamp, new File("classes/images/none.png").getAbsolutePath()));
		assertEquals(file, ((javax.swing.ImageIcon) lamp.getIcon()).getDescription());

		VirtualDevice<?> own = Area.device(LightSource.MY_URI + 0);
		String picture = Area.picture(own);
		// The area's own devices refuse picture changes through either overload, and their picture
		// stays the same.
		assertFalse(manager.changeDevicePicture(own, "/images/StereoOn.jpg", loader));
		assertFalse(manager.changeDevicePicture(own, file));
		assertEquals(picture, Area.picture(own));
	}
}
