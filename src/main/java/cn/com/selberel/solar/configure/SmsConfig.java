/*
 * Carries the SMS section's serial port name and a bit setting, both kept as strings and null
 * until set.
 */
package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

public class SmsConfig implements
		IConfigBean {

	private String comPort;

	private String bit;
	
	public String getComPort() {
		return comPort;
	}

	public void setComPort(String comPort) {
		this.comPort = comPort;
	}

	public String getBit() {
		return bit;
	}

	public void setBit(String bit) {
		this.bit = bit;
	}

	public String getSection() {
		return "SMS";
	}
}
