/*
 * Holds Modbus serial-line settings: port name, baud rate, data bits, stop bits, a parity code and
 * a deviceIds string, each with a plain getter and setter.
 */
package cn.com.selberel.solar.data.bean;

public class ModbusSerialSet {

	private String portName;
	private int baudrate;
	private int dataBit;
	private int stopBit;
	/**
	 * Parity is an int code, and the bean does not check which codes are valid.
	 */
	private int parity;
	/**
	 * The device ids are kept as one unparsed string; any splitting is up to the reader.
	 */
	private String deviceIds;

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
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

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}
}
