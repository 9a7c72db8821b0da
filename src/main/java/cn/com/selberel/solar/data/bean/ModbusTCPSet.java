/*
 * Holds Modbus TCP settings: an IP address string, a port, a timeout and a deviceIds string, each
 * with a plain getter and setter.
 */
package cn.com.selberel.solar.data.bean;

public class ModbusTCPSet {

	private String ipAddress;
	private int port;
	/**
	 * The bean fixes no unit for the timeout and stores the int as given.
	 */
	private int timeOut;
	private String deviceIds;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}
}
