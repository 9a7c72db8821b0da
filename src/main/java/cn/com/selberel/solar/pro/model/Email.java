/*
 * Holds the mail settings as plain strings (SMTP host, port, sender, account, password, auth flag,
 * security type) together with the receiver addresses. The receivers list can be set whole or
 * grown one address at a time with add.
 */
package cn.com.selberel.solar.pro.model;

import java.util.ArrayList;
import java.util.List;

public class Email {

	private String smtp;
	private String port;
	private String sender;
	private String account;
	private String password;
	/**
	 * Kept as a String, not a boolean, like the port.
	 */
	private String needAuth;
	private String securityType;
	private List<String> receivers;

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

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}

	/**
	 * Creates the list on first use, so add works without setReceivers; getReceivers returns null
	 * until one of them is called.
	 */
	public void add(String receiver) {
		if (receivers == null)
			receivers = new ArrayList<String>();
		receivers.add(receiver);
	}
}
