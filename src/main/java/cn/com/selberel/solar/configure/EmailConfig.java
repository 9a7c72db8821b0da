package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

/**
 * Settings of the EMAIL section: the SMTP server the event mails go through. All values are text
 * as the settings pages send them; needAuth is "1" when the server wants a login.
 */
public class EmailConfig implements IConfigBean {

	private String smtp = "127.0.0.1";

	private String port = "25";

	private String sender;

	private String account;

	private String password;

	private String needAuth = "0";

	/** the "show exchange" flag of the email settings page */
	private boolean isShowExchange = false;

	public String getSmtp() {
		return smtp;
	}

	public void setSmtp(String smtp) {
		this.smtp = smtp;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNeedAuth() {
		return needAuth;
	}

	public void setNeedAuth(String needAuth) {
		this.needAuth = needAuth;
	}

	public boolean getIsShowExchange() {
		return isShowExchange;
	}

	public void setIsShowExchange(boolean isShowExchange) {
		this.isShowExchange = isShowExchange;
	}

	@Override
	public String getSection() {
		return "EMAIL";
	}
}
