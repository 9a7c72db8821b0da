/*
 * Stores outgoing mail settings as key/value rows through ConfigMapper and keeps the receiver
 * addresses through EmailMapper. Each single-field getter or setter reads or writes one key.
 * getEmail gathers all of them into one Email. setEmail writes only the non-empty fields,
 * reconciles the receiver table, then copies the stored settings into the EmailInfo kept by
 * SystemService. Test mails and single deletions go straight to SystemService and EmailMapper.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.EmailInfo;
import cn.com.selberel.solar.pro.mapper.ConfigMapper;
import cn.com.selberel.solar.pro.mapper.EmailMapper;
import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.webservice.SystemService;
import cn.com.selberel.util.VolUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 邮箱业务逻辑层接口实现类
 * 
 */
@Service("emailService")
public class EmailServiceImpl implements EmailService {

	/**
	 * These are configuration-table keys, and each getter/setter pair below uses exactly one of
	 * them.
	 */
	private String smtpStr = "email_smtp";	//邮箱SMTP配置key
	private String portStr = "email_port";	//邮箱Port配置key
	private String securityTypeStr = "email_securityType";	//邮箱securityType配置key
	private String senderStr = "email_sender";	//邮箱sender配置key
	private String accountStr = "email_account";	//邮箱account配置key
	private String needAuthStr = "email_needAuth";	//邮箱needAuth配置key
	private String passwordStr = "email_password";	//邮箱password配置key
	
	/**
	 * Filled and returned by getEmail. Because this field is the same object on every call, each
	 * call overwrites what earlier callers received.
	 */
	@Autowired
	private Email email;

	@Autowired
	private ConfigMapper configMapper;

	@Autowired
	private EmailMapper emailMapper;

	@Autowired
	private SystemService systemService;	//系统相关服务接口，用于发送邮箱

	//获取SMTP地址
	@Override
	public String getSmtp() {
		return configMapper.getValue(smtpStr);
	}

	//设置SMTP地址
	@Override
	public boolean setSmtp(String smtp) {
		System.out.println("setSmtp修改数据库");
		return configMapper.setValue(smtpStr, smtp);
	}

	//获取Port
	@Override
	public String getPort() {
		return configMapper.getValue(portStr);
	}

	//设置Port
	@Override
	public boolean setPort(String port) {
		System.out.println("setPort修改数据库");
		return configMapper.setValue(portStr, port);
	}

	//获取securityType
	@Override
	public String getSecurityType() {
		return configMapper.getValue(securityTypeStr);
	}

	//设置securityType
	@Override
	public boolean setSecurityType(String securityType) {
		System.out.println("setSecurityType修改数据库");
		return configMapper.setValue(securityTypeStr, securityType);
	}

	//获取sender
	@Override
	public String getSender() {
		return configMapper.getValue(senderStr);
	}

	//设置sender
	@Override
	public boolean setSender(String sender) {
		System.out.println("setSender修改数据库");
		return configMapper.setValue(senderStr, sender);
	}

	//获取account
	@Override
	public String getAccount() {
		return configMapper.getValue(accountStr);
	}

	//设置account
	@Override
	public boolean setAccount(String account) {
		System.out.println("setAccount修改数据库");
		return configMapper.setValue(accountStr, account);
	}

	//获取needAuth
	@Override
	public String getNeedAuth() {
		return configMapper.getValue(needAuthStr);
	}

	//设置needAuth
	@Override
	public boolean setNeedAuth(String needAuth) {
		System.out.println("setNeedAuth修改数据库");
		return configMapper.setValue(needAuthStr, needAuth);
	}

	//获取password
	@Override
	public String getPassword() {
		return configMapper.getValue(passwordStr);
	}

	//设置password
	@Override
	public boolean setPassword(String password) {
		System.out.println("setPassword修改数据库");
		return configMapper.setValue(passwordStr, password);
	}

	//获取邮件接收列表
	@Override
	public List<String> getReceivers() {
		return emailMapper.getEmails();
	}

	//设置邮件接收列表
	@Override
	public boolean setReceivers(List<String> receivers) {
		// Reconciles the receiver table with the given list against one snapshot read up front.
		// For example, stored [a, b] and given [b, c] deletes a, adds c and leaves b untouched. A
		// null list throws. A value given twice and missing from the snapshot is passed to add
		// twice.
		boolean result = true;
		//删除数据库部分邮箱
		List<String> dbReceivers = getReceivers();
		boolean isExisted = false;
		if(dbReceivers.size()>0){	//数据库存在邮箱
			for(int i=0;i<dbReceivers.size();i++){
				isExisted = false;
				for(int j=0;j<receivers.size();j++){
					if(dbReceivers.get(i).equals(receivers.get(j))){
						isExisted=true;
						break;
					}
				}
				if(!isExisted){	//数据库存在传入参数不存在，则删除邮箱
					result = emailMapper.del(dbReceivers.get(i));
					// A failed delete stops the deletion pass, but the add pass still runs.
					if(!result){
						break;
					}
				}
			}
		}
		//不存在就添加
		for(int i=0;i<receivers.size();i++){
			isExisted = false;
			for(int j=0;j<dbReceivers.size();j++){
				if(receivers.get(i).equals(dbReceivers.get(j))){
					isExisted=true;
					break;
				}
			}
			if(!isExisted){	//传入参数存在,数据库不存在邮箱，则添加
				result = emailMapper.add(receivers.get(i));
				if(!result){
					// A failed add returns false at once, and any later new addresses are not
					// added.
					return result;
				}
			}
		}
		// Here result holds the outcome of the last mapper call made, or true if no call was
		// needed.
		return result;
	}

	//返回邮箱信息
	@Override
	public Email getEmail() {
		// Each getter is a separate read, so the Email is assembled from seven config lookups and
		// one receiver query.
		email.setSmtp(getSmtp());
		email.setPort(getPort());
		email.setSecurityType(getSecurityType());
		email.setSender(getSender());
		email.setAccount(getAccount());
		email.setNeedAuth(getNeedAuth());
		email.setPassword(getPassword());
		email.setReceivers(getReceivers());
		return email;
	}

	//设置邮箱信息
	@Override
	public boolean setEmail(Email email) {	
		boolean b1,b2,b3,b4,b5,b6,b7,b8;
		// The flags start as true, so a skipped field counts as success in the final conjunction.
		b1= b2 = b3 = b4 = b5 = b6 = b7 = b8 = true;
		String smtp = email.getSmtp();
		String port = email.getPort();
		String securityType = email.getSecurityType();
		String sender = email.getSender();
		String account = email.getAccount();
		String needAuth = email.getNeedAuth();
		String password = email.getPassword();
		List<String> receivers = email.getReceivers();
		// Fields that VolUtil.isNotEmpty rejects are skipped, so they keep their stored value
		// rather than being cleared.
		if(VolUtil.isNotEmpty(smtp)){
			b1 = setSmtp(smtp);	//设置邮箱SMTP
		}
		if(VolUtil.isNotEmpty(port)){
			b2 = setPort(port);	//设置Port
		}
		if(VolUtil.isNotEmpty(securityType)){
			b3 = setSecurityType(securityType);	//设置securityType
		}
		if(VolUtil.isNotEmpty(sender)){
			b4 = setSender(sender);	//设置邮箱发送者
		}
		if(VolUtil.isNotEmpty(account)){
			b5 = setAccount(account);	//设置邮箱账户
		}
		if(VolUtil.isNotEmpty(needAuth)){
			b6 = setNeedAuth(needAuth);	//设置邮箱needAuth
		}
		if(VolUtil.isNotEmpty(password)){
			b7 = setPassword(password);	//设置邮箱密码
		}
		// receivers must be non-null. An empty list skips reconciliation, so setEmail cannot
		// remove every receiver.
		if(receivers.size()>0){
			b8 = setReceivers(receivers);	//设置接收列表
		}
		// The event mail reads the property file's [EMAIL], so the stored settings go there too.
		EmailInfo info = systemService.getEmailInfo();
		// Values are read back from the configuration table rather than taken from the argument,
		// so fields left empty in the argument carry their previously stored value into info.
		info.setSmtp(getSmtp());
		info.setPort(getPort());
		info.setSender(getSender());
		info.setAccount(getAccount());
		info.setNeedAuth(getNeedAuth());
		info.setPassword(getPassword());
		boolean b9 = systemService.updateEmailInfo(info);
		// The result is true only when every write performed and the SystemService update all
		// succeed. Every write is still attempted after one fails, so a false result may follow
		// partial changes.
		return b1&&b2&&b3&&b4&&b5&&b6&&b7&&b8&&b9;
	}

	//删除email
	@Override
	public boolean delEmail(String email) {
		return emailMapper.del(email);
	}

	//测试邮箱
	@Override
	public boolean testEmail(Email email) {
		return systemService.testEmail(email);
	}

}
