/*
 * Sends one message through Apache Commons Email, taking host, port, sender, account, password and
 * security settings from an Email model. It returns true on success and false when sending fails.
 */
package cn.com.selberel.solar.email;

import cn.com.selberel.solar.pro.model.Email;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.log4j.Logger;

public class MailUtil extends EmailUtil{
	protected final Logger logger = Logger.getLogger(this.getClass());
	public static final String ENCODEING = "UTF-8";
	
	/**
	 * This overload takes an Email rather than EmailInfo, so it does not override EmailUtil.send;
	 * a call with an EmailInfo still returns false.
	 */
	public boolean send(Email mail,String receiver, String subject, String content) {
		HtmlEmail email = new HtmlEmail();
		try {
			// Security type 1 means SSL on connect, type 2 means STARTTLS required, and any other
			// value means neither. The chosen mode is appended straight after the body text, so a
			// body of Hi with type 2 becomes Hiencrypted via TLS.
			if(mail.getSecurityType().contentEquals("1")){
				//设置SSL服务器认证加密 
				email.setSSLOnConnect(true);
				content+="encrypted via SSL";
			}
			else{
				content+=mail.getSecurityType().contentEquals("2") ? "encrypted via TLS" : "";
				email.setSSLOnConnect(false);
			}
			if(mail.getSecurityType().contentEquals("2")){
				email.setStartTLSEnabled(true); 
				email.setStartTLSRequired(true);
			}
			else
			{
				email.setStartTLSEnabled(false); 
				email.setStartTLSRequired(false);
			}
			email.setHostName(mail.getSmtp());
			// A non-numeric port throws NumberFormatException, which the EmailException handler
			// does not catch.
			email.setSmtpPort(Integer.parseInt(mail.getPort()));
			email.setCharset(ENCODEING);
			email.addTo(receiver);
			// The account is the From display name, while authentication logs in with the sender
			// address.
			email.setFrom(mail.getSender(),mail.getAccount());
			if(mail.getNeedAuth().equals("1"))
			{
				email.setAuthentication(mail.getSender(), mail.getPassword());
			}
			email.setSubject(subject);
			email.setMsg(content);
			//发送邮件
			email.send();
			if(logger.isDebugEnabled()){
				logger.debug(mail.getSender() + " send mail to " + receiver);
				logger.debug("mail context： " +content);
			}
			return true;
		}catch (EmailException e) {
			e.printStackTrace();
			logger.error("mail false:"+e.getLocalizedMessage());
			logger.error(mail.getSender() + " send mail to " + receiver +" failure");
			return false;
		}
	}
	public static void main(String args[]){
		Email mail = new Email();
		mail.setSmtp("smtp.163.com");
		mail.setSender("mailer@mail.example");
		mail.add("receiver@mail.example");
		mail.setAccount("mailer");
		mail.setPassword("<EMAIL_PASSWORD>");
		mail.setNeedAuth("1");
		mail.setSecurityType("2");
		mail.setPort("25");
		String subject = "测试163邮件发送";
		String message = "SolarPowerPro邮件测试";
		boolean isSuccessful = new MailUtil().send(mail,mail.getReceivers().get(0), subject, message);
			System.out.println("邮件测试状态="+isSuccessful);
	}
}
