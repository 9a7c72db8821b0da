/*
 * Contract for the device tree: fetch it as a string, set a device name, and choose the current
 * processor by serial number.
 */
package cn.com.selberel.solar.pro.service;

public interface DeviceTreeService {
    String getTreeObj();
    boolean setDeviceName(String name);
    boolean setCurrentProcessor(String serialNo);
}
