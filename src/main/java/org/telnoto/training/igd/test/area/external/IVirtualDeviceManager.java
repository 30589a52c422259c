/*
 * Lets callers place a virtual device at a position and swap its picture from a class-loader
 * resource or a file path.
 */
package org.telnoto.training.igd.test.area.external;

import org.telnoTo.ontology.phThing.Device;

public interface IVirtualDeviceManager {
	public void addDevice(VirtualDevice<? extends Device> d,int posX,int posY);
	public boolean changeDevicePicture(VirtualDevice<? extends Device> d, String pathToResource, ClassLoader cle);
	public boolean changeDevicePicture(VirtualDevice<? extends Device> d, String path);
}
