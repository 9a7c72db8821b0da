/*
 * Mutable record of one remote shutdown entry: an index, address and port, machine serial, login
 * name and password, a command string, and integer values for SSH, UPS battery power, remote time
 * and battery capacity. Each getter and setter touches only its own field, so no value is checked,
 * converted or defaulted beyond Java's zero and null.
 */
package cn.com.selberel.solar.data.bean;

public class RemoteShutdownBean {

	private int index;
	private String ip;
	/**
	 * The port is a String here, so a caller needing a number must parse it and handle text that
	 * is not numeric.
	 */
	private String port;
	private String machineSN;
	private String userName;
	private String password;
	private String command;
	/**
	 * enableSSH and UPSBatteryPowered are ints rather than booleans; the class gives their values
	 * no meaning and accepts any int.
	 */
	private int enableSSH;
	private int UPSBatteryPowered;
	private int remoteTime;
	private int batteryCapacity;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getMachineSN() {
		return machineSN;
	}

	public void setMachineSN(String machineSN) {
		this.machineSN = machineSN;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public int getEnableSSH() {
		return enableSSH;
	}

	public void setEnableSSH(int enableSSH) {
		this.enableSSH = enableSSH;
	}

	public int getUPSBatteryPowered() {
		return UPSBatteryPowered;
	}

	public void setUPSBatteryPowered(int UPSBatteryPowered) {
		this.UPSBatteryPowered = UPSBatteryPowered;
	}

	public int getRemoteTime() {
		return remoteTime;
	}

	public void setRemoteTime(int remoteTime) {
		this.remoteTime = remoteTime;
	}

	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}
}
