/*
 * Sends one event notification email on its own thread, using the serial number, the event name
 * and the receiver list from the event configuration. The message text is Chinese when the global
 * language is exactly zh_CN and English otherwise. A mail goes out only when the receiver list,
 * the mail host and the username are all non-empty.
 */
package cn.com.selberel.util;

import cn.com.selberel.solar.configure.EmailConfig;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.email.EmailSendUtil;
import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.system.GlobalVariables;

import org.apache.commons.lang.StringUtils;

public class SendEmailUtil extends Thread {

	private String serialno;
	private String eventName;
	private Eventcfg eventcfg;
	private GlobalConfig globalConfig;

	public SendEmailUtil(String prodid, String serialno, String eventName, Eventcfg eventcfg,
			GlobalConfig globalConfig) {
		this.serialno = serialno;
		this.eventName = eventName;
		this.eventcfg = eventcfg;

		this.globalConfig = globalConfig;
	}

	/***
	 * 功能：发送事件 Email
	 **/
	public void run() {
		String content = null;

		// 内容
		if (this.globalConfig.getLanguage().equals("zh_CN"))
			content = "[" + serialno + "] 发生 " + eventName;
		else
			content = "[" + serialno + "] occurs " + eventName;

		// SMTP Mail server info
		EmailConfig emailConfig = GlobalVariables.emailConfig;
		// Any exception from the steps inside this block, including the send itself, is written to
		// standard error with the serial number and event name. The thread then ends with no
		// retry.
		try {
			GlobalVariables.wrapProperties(emailConfig);
			String emailReceivers = this.eventcfg.getReceive();
			if (emailReceivers != null && !"".equals(emailReceivers)) {
				EmailSendUtil sendmail = new EmailSendUtil(new Email());
				if (StringUtils.isNotEmpty(sendmail.getHost()) && StringUtils.isNotEmpty(sendmail.getUsername())
						&& StringUtils.isNotEmpty(emailReceivers))
					sendmail.sendMail(emailReceivers, eventName, content);
			}
		} catch (Exception e) {
			System.err.println("Event mail for [" + serialno + "] " + eventName + " could not be sent: " + e);
			e.printStackTrace();

		}
	}
}
