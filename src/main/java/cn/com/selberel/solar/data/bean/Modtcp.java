/*
 * Holds TCP settings under short names: ip, port, timeout and devices, matching ModbusTCPSet field
 * for field.
 */
package cn.com.selberel.solar.data.bean;

public class Modtcp {

	private String ip;
	private int port;
	private int timeout;
	/**
	 * The devices are kept as one unparsed string.
	 */
	private String devices;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getDevices() {
		return devices;
	}

	public void setDevices(String devices) {
		this.devices = devices;
	}
}
