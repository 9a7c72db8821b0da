package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

public class NetWakeConfig implements IConfigBean {

	/**
	 * Null until set; no format is checked here.
	 */
	private String macAddress;

	/**
	 * A boxed Boolean, so it is null until set. Check for null before unboxing.
	 */
	private Boolean netWakeUpCtrl;

	/**
	 * @return the macAddress
	 */
	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * @param macAddress the macAddress to set
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * @return the netWakeUpCtrl
	 */
	public Boolean getNetWakeUpCtrl() {
		return netWakeUpCtrl;
	}

	/**
	 * @param netWakeUpCtrl the netWakeUpCtrl to set
	 */
	public void setNetWakeUpCtrl(Boolean netWakeUpCtrl) {
		this.netWakeUpCtrl = netWakeUpCtrl;
	}

	@Override
	public String getSection() {
		// Section name; each config class here returns a different one.
		return "NET_WAKE";
	}

}
