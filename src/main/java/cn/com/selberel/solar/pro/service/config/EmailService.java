package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.model.Email;

import java.util.List;

/**
 * 邮箱业务逻辑层接口
 * 
 *
 */
public interface EmailService {

	/**
	 * 获取Email的SMTP地址
	 * @return
	 */
	String getSmtp();

	/**
	 * 设置Email的SMTP地址
	 * @param smtp
	 * @return
	 */
	boolean setSmtp(String smtp);

	/**
	 * 获取Email的Port
	 * @return
	 */
	String getPort();

	/**
	 * 设置Email的Port
	 * @param port
	 * @return
	 */
	boolean setPort(String port);

	/**
	 * 获取Email Security Type
	 * @return
	 */
	String getSecurityType();

	/**
	 * 设置Email Security Type
	 * @param securityType
	 * @return
	 */
	boolean setSecurityType(String securityType);

	/**
	 * 获取Email Sender
	 * @return
	 */
	String getSender();

	/**
	 * 设置Email Sender
	 * @param sender
	 * @return
	 */
	boolean setSender(String sender);

	/**
	 * 获取Email Account
	 * @return
	 */
	String getAccount();

	/**
	 * 设置Email Account
	 * @param account
	 * @return
	 */
	boolean setAccount(String account);

	/**
	 * 获取Email Need Auth
	 * @return
	 */
	String getNeedAuth();

	/**
	 * 设置Email Need Auth
	 * @param needAuth
	 * @return
	 */
	boolean setNeedAuth(String needAuth);

	/**
	 * 获取Email Pwd
	 * @return
	 */
	String getPassword();

	/**
	 * 设置Email Pwd
	 * @param password
	 * @return
	 */
	boolean setPassword(String password);

	/**
	 * 获取邮件接收列表
	 * @return
	 */
	List<String> getReceivers();

	/**
	 * 设置邮件接收列表
	 * @return
	 */
	boolean setReceivers(List<String> receivers);
	
	/**
	 * 返回邮箱信息
	 * @return
	 */
	Email getEmail();
	
	/**
	 * 设置邮箱信息
	 * @param email
	 * @return
	 */
	boolean setEmail(Email email);
	
	/**
	 * 删除email
	 * @param email
	 * @return
	 */
	boolean delEmail(String email);

	/**
	 * 测试邮箱
	 * @return
	 */
	boolean testEmail(Email email);

}
