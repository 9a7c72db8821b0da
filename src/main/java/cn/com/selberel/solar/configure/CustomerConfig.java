package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

/**
 * Settings of the CUSTOMER_CONFIG section: the name and logo the program shows, its version, and
 * the languages its help manuals come in.
 */
public class CustomerConfig implements IConfigBean {

	private String customerName = "SolarPower Pro";

	/** file name of the logo under Constants.CUSTOMERIMAGES_PATH */
	private String customerLogo = "logo.png";

	private String version = "1.00";

	private boolean english = true;

	private boolean russian = false;

	private boolean turkish = false;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerLogo() {
		return customerLogo;
	}

	public void setCustomerLogo(String customerLogo) {
		this.customerLogo = customerLogo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isEnglish() {
		return english;
	}

	public void setEnglish(boolean english) {
		this.english = english;
	}

	public boolean isRussian() {
		return russian;
	}

	public void setRussian(boolean russian) {
		this.russian = russian;
	}

	public boolean isTurkish() {
		return turkish;
	}

	public void setTurkish(boolean turkish) {
		this.turkish = turkish;
	}

	@Override
	public String getSection() {
		return "CUSTOMER_CONFIG";
	}
}
