/*
 * Resolves each SMTP setting once in the constructor, preferring the given Email and falling back
 * to the configuration. It then builds a new SendMail from those fields on every sendMail call.
 * Exceptions from building or sending are logged and reported as false.
 */
package cn.com.selberel.solar.email;

import cn.com.selberel.solar.configure.EmailConfig;
import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.system.GlobalVariables;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Sends plain SMTP mail (security type "0": no SSL, no STARTTLS) through SendMail. Settings the
 * given Email leaves empty are taken from the property file's EMAIL section (EmailConfig), as the
 * event mail passes an empty Email.
 */
public class EmailSendUtil extends EmailUtil {
	private static final Logger logger = Logger.getLogger(EmailSendUtil.class);

	private String host;
	private String port;
	private String sender;
	private String username;
	private String password;
	private String needAuth;

	public EmailSendUtil(Email email) {
		EmailConfig config = GlobalVariables.emailConfig;
		host = pick(email.getSmtp(), config.getSmtp());
		port = pick(email.getPort(), config.getPort());
		sender = pick(email.getSender(), config.getSender());
		username = pick(email.getAccount(), config.getAccount());
		password = pick(email.getPassword(), config.getPassword());
		needAuth = pick(email.getNeedAuth(), config.getNeedAuth());
	}

	/**
	 * Null and empty both count as missing. When the config value is also missing, the field stays
	 * null or empty.
	 */
	private static String pick(String value, String fallback) {
		return StringUtils.isNotEmpty(value) ? value : fallback;
	}

	public String getHost() {
		return host;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public boolean sendMail(String to, String subject, String content) {
		try {
			// isNotEmpty is needed because isNumeric is true for an empty string. So "587" gives
			// 587, while "", null or "25a" give 25.
			int smtpPort = StringUtils.isNumeric(port) && StringUtils.isNotEmpty(port) ? Integer.parseInt(port) : 25;
			SendMail mail = new SendMail(host, smtpPort, false);
			// Only the exact string "1" turns authentication on.
			mail.setNeedAuth("1".equals(needAuth));
			mail.setNamePass(username, password);
			mail.setFrom(sender);
			mail.setTo(to);
			mail.setSubject(subject);
			mail.setBody(content);
			mail.sendout();
			return true;
		} catch (Exception e) {
			logger.error(sender + " send mail to " + to + " failure: " + e);
			return false;
		}
	}
}
