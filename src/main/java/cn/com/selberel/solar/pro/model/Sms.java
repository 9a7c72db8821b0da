/*
 * Holds the SMS settings as strings (serial port and baud rate) beside a list of ports and the
 * phone numbers; both lists stay null until set.
 */
package cn.com.selberel.solar.pro.model;

import java.util.List;

public class Sms {

	private String port;
	private String baudRate;
	private List<String> ports;
	private List<String> phones;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getBaudRate() {
		return baudRate;
	}

	public void setBaudRate(String baudRate) {
		this.baudRate = baudRate;
	}

	public List<String> getPorts() {
		return ports;
	}

	public void setPorts(List<String> ports) {
		this.ports = ports;
	}

	public List<String> getPhones() {
		return phones;
	}

	public void setPhones(List<String> phones) {
		this.phones = phones;
	}
}
