/*
 * Mutable bean pairing an integer group id with a device string; these default to 0 and null until
 * set.
 */
package cn.com.selberel.solar.data.bean;

public class GroupItem {
	int groupid;
	String device;
	public int getGroupid() {
		return groupid;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	

}
