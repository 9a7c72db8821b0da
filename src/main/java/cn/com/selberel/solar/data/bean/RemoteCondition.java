/*
 * Mutable holder that pairs an index and a machine serial string with a battery-powered value kept
 * as a String, a remote time and a battery capacity. Each accessor reads or writes its own field
 * directly, with no validation and no defaults beyond Java's zero and null.
 */
package cn.com.selberel.solar.data.bean;

public class RemoteCondition {

	private int index;
	private String machineSn;
	private String batteryPowered;
	private int remoteTime;
	private int batteryCapacity;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getMachineSn() {
		return machineSn;
	}

	public void setMachineSn(String machineSn) {
		this.machineSn = machineSn;
	}

	public String getBatteryPowered() {
		return batteryPowered;
	}

	public void setBatteryPowered(String batteryPowered) {
		this.batteryPowered = batteryPowered;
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
