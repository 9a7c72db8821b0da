/*
 * Holds serial-line settings under short names: port, baudRate, dataBit, stopBit, parity and a
 * devices string. It has the same field types as ModbusSerialSet under different names.
 */
package cn.com.selberel.solar.data.bean;

public class Modser {

	/**
	 * Here port is a String, while in Modtcp it is an int.
	 */
	private String port;
	private int baudRate;
	private int dataBit;
	private int stopBit;
	private int parity;
	/**
	 * The devices are stored as one unparsed string.
	 */
	private String devices;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public int getBaudRate() {
		return baudRate;
	}

	public void setBaudRate(int baudRate) {
		this.baudRate = baudRate;
	}

	public int getDataBit() {
		return dataBit;
	}

	public void setDataBit(int dataBit) {
		this.dataBit = dataBit;
	}

	public int getStopBit() {
		return stopBit;
	}

	public void setStopBit(int stopBit) {
		this.stopBit = stopBit;
	}

	public int getParity() {
		return parity;
	}

	public void setParity(int parity) {
		this.parity = parity;
	}

	public String getDevices() {
		return devices;
	}

	public void setDevices(String devices) {
		this.devices = devices;
	}
}
