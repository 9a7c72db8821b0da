/*
 * Builds and sends one SMTP mail message through JavaMail. The constructor fills the shared
 * Properties with host and TLS settings and builds a MimeMessage plus an empty multipart. Callers
 * then set auth and credentials, subject, sender, recipients and body parts. Finally sendout
 * attaches the multipart, opens a fresh Session from the same Properties and sends through an
 * explicitly connected Transport. Because sendout rebuilds the Session, property changes made
 * after construction, such as setNeedAuth, still take effect when sending.
 */
package cn.com.selberel.solar.email;

import java.security.Security;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

/**
 * 发送邮件类
 */
public class SendMail
{
	private static final Logger logger = Logger.getLogger(SendMail.class);

	/** 邮件信息 */
	private MimeMessage mimeMsg;

	/** smtp端口号 25 还是 587 */
	private int port = 25;

	private String username = "";// 发件人ID

	private String password = "";// 发件人密码

	/**
	 * Session from Session.getDefaultInstance, which JavaMail shares across the JVM, so its
	 * properties come from whichever caller created it first; it only backs the MimeMessage, not
	 * the send.
	 */
	private Session session;

	/** 系统属性 */
	private Properties props;

	/** 邮件的各个字段 */
	private Multipart mp;

	/**
	 * Constructor
	 *
	 * @param smtp
	 *            邮件发送服务器
	 * @param port
	 *            smtp的端口号25/587
	 */
	public SendMail(String smtp, int port)
	{
		setSmtpHost(smtp, port);
		createMimeMessage();
	}

	public SendMail(String smtp, int port, boolean tls)
	{
		setSmtpHostPort(smtp, port, tls);
		createMimeMessage();
	}

	public void setSmtpHost(String hostName, int port)
	{
		logger.info("设置系统属性：mail.smtp.host = " + hostName);
		if (props == null)
		{
			// Each instance keeps its own property object, so the puts below stay with this sender.
			props = new Properties();// 创建属性对象
		}
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", hostName);
		// A port of 0 keeps the current value, so new SendMail(host, 0) still connects on 25.
		if (port != 0)
			this.port = port;
		// STARTTLS is always requested here; use the tls constructor to choose it.
		props.put("mail.smtp.starttls.enable", "true");
	}

	public void setSmtpHostPort(String hostName, int port, boolean tls)
	{
		logger.info("设置系统属性：mail.smtp.host = " + hostName);
		if (props == null)
		{
			props = new Properties();// 创建属性对象
		}
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", hostName);
		if (port != 0)
			this.port = port;
		props.put("mail.smtp.port", port);
		// Boolean becomes the string "true" or "false", which is the form JavaMail reads for this
		// key.
		props.put("mail.smtp.starttls.enable", tls + "");
	}

	/**
	 * 创建Mime邮件对象
	 */
	public void createMimeMessage()
	{
		logger.info("准备获取邮件会话对象！");
		session = Session.getDefaultInstance(props, null);// 获得邮件会话对象

		logger.info("准备创建MIME邮件对象！");
		mimeMsg = new MimeMessage(session);// 创建MIME邮件对象
		// A new multipart per call, so calling this again discards earlier body parts.
		mp = new MimeMultipart();
	}

	/**
	 * 设置是否需要身份认证
	 *
	 * @param need
	 */
	public void setNeedAuth(boolean need)
	{
		logger.info("设置smtp身份认证：mail.smtp.auth = " + need);
		if (props == null)
		{
			props = new Properties();
		}
		if (need)
		{
			props.put("mail.smtp.auth", "true");
		}
		else
		{
			props.put("mail.smtp.auth", "false");
		}
	}

	/**
	 * 设置用户名和密码
	 *
	 * @param name
	 * @param pass
	 */
	public void setNamePass(String name, String pass)
	{
		username = name;
		password = pass;
	}

	/**
	 * 设置邮件主题
	 *
	 * @param mailSubject
	 * @throws MessagingException
	 */
	public void setSubject(String mailSubject) throws MessagingException
	{
		logger.info("设置邮件主题！");
		mimeMsg.setSubject(mailSubject);
	}

	/**
	 * 设置正文
	 *
	 * @param mailBody
	 * @throws MessagingException
	 */
	public void setBody(String mailBody) throws MessagingException
	{
		BodyPart bp = new MimeBodyPart();

		// Each call appends another HTML part, so calling it twice yields two body sections.
		bp.setContent("" + mailBody, "text/html;charset=GB2312");

		mp.addBodyPart(bp);
	}

	/**
	 * 添加附件
	 *
	 * @param filename
	 *            附件的位置和文件名
	 * @throws MessagingException
	 */
	public void addFileAffix(String filename) throws MessagingException
	{

		logger.info("增加邮件附件：" + filename);

		BodyPart bp = new MimeBodyPart();

		// The part is added with no content set; the filename only appears in the log line above.
		mp.addBodyPart(bp);

	}

	/**
	 * 设置发信人
	 *
	 * @param from
	 *            发信人
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void setFrom(String from) throws AddressException, MessagingException
	{
		logger.info("设置发信人！");
		mimeMsg.setFrom(new InternetAddress(from));
	}

	/**
	 * 设置收信人
	 *
	 * @param to
	 *            收信人
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void setTo(String to) throws AddressException, MessagingException
	{
		if (to == null)
			throw new MessagingException();
		// InternetAddress.parse accepts a comma-separated list, so one string can name several
		// recipients; a malformed address throws AddressException.
		mimeMsg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
	}

	/**
	 * 设置抄送人
	 *
	 * @param copyto
	 *            抄送人
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void setCopyTo(String copyto) throws AddressException, MessagingException
	{
		if (copyto == null)
			throw new javax.mail.MessagingException();
		mimeMsg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(copyto));
	}

	/**
	 * 发送邮件
	 *
	 * @throws MessagingException
	 */
	public void sendout() throws MessagingException
	{
		mimeMsg.setContent(mp);
		// saveChanges updates the headers to match the multipart content just set and must run
		// before sending.
		mimeMsg.saveChanges();
		logger.info("正在发送邮件....");

		Security.addProvider(Security.getProvider("SunJSSE"));
		Session mailSession = Session.getInstance(props, null);

		// Debug mode prints the SMTP dialogue to the console on every send.
		mailSession.setDebug(true);
		Transport transport = mailSession.getTransport("smtp");
		try
		{
			// Host, port and credentials are passed explicitly, so empty username and password are
			// sent unless setNamePass was called.
			transport.connect((String)props.get("mail.smtp.host"), port, username, password);
			transport.sendMessage(mimeMsg, mimeMsg.getAllRecipients());

			logger.info("发送邮件成功！");
		}
		finally
		{
			// Closing in finally releases the connection even when connect or sendMessage throws.
			transport.close();
		}
	}
}
