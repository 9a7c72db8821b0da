/*
 * Holds mail-sending settings: SMTP host, port, sender, login account and password, an auth flag,
 * a display flag and the list of recipient addresses.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class EmailInfo {

	private String smtp;
	/**
	 * The port is kept as text, so code that opens a connection has to parse it.
	 */
	private String port;
	private String sender;
	private String account;
	private String password;
	/**
	 * A string rather than a boolean; the bean applies no check to what it holds.
	 */
	private String needAuth;
	private boolean isShowExchange;
	private List<String> recievers;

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

	/**
	 * Because the getter is named getIsShowExchange, JavaBeans introspection reports the property
	 * as isShowExchange, not showExchange.
	 */
	public boolean getIsShowExchange() {
		return isShowExchange;
	}

	public void setIsShowExchange(boolean isShowExchange) {
		this.isShowExchange = isShowExchange;
	}

	public List<String> getRecievers() {
		return recievers;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getRecievers.
	 */
	public void setRecievers(List<String> recievers) {
		this.recievers = recievers;
	}
}
