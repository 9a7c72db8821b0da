/*
 * Holds the manager password, guest password and remote-control access flag as a config bean whose
 * getSection reports that it belongs to the PASSWORD section.
 */
package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;
import cn.com.selberel.util.MD5Util;

/**
 * Password settings of the PASSWORD config section.
 * 
 */
public class PasswordConfig implements IConfigBean {
	/**
	 * Starts as the result of MD5Util.transform on a fixed default, so a manager value exists
	 * before any setter runs; the guest password and the flag start as null.
	 */
	private String _managerPassword = MD5Util.transform("administrator"); // MD5算法
	private String _guestPassword;
	private Boolean _accessRemoteCtrl;

	public Boolean getAccessRemoteCtrl() {
		return _accessRemoteCtrl;
	}

	public void setAccessRemoteCtrl(Boolean remoteCtrl) {
		_accessRemoteCtrl = remoteCtrl;
	}

	public String getManagerPassword() {
		return _managerPassword;
	}

	public void setManagerPassword(String managerPassword) {
		_managerPassword = managerPassword;
	}

	public String getGuestPassword() {
		return _guestPassword;
	}

	public void setGuestPassword(String guestPassword) {
		_guestPassword = guestPassword;
	}

	public String getSection() {
		return "PASSWORD";
	}
}
