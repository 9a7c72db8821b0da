/*
 * Reads and writes the login password and the factory password as two keys in the configuration
 * table through ConfigMapper, without checking the values.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.mapper.ConfigMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备密码业务逻辑层接口实现类
 * 
 *
 */
@Service("passwordService")
public class PasswordServiceImpl implements PasswordService {

	@Autowired
	private ConfigMapper configMapper;	//基本数据库访问层类引用
	
	/**
	 * These are keys into the shared configuration table. The user and factory passwords sit under
	 * separate keys and change independently.
	 */
	private String pwdStr = "login_password";	//密码配置key
	private String facPwdStr = "factory_password";	//厂家密码配置key

	//查询数据库中现在的密码
	@Override
	public String getPassword() {
		return configMapper.getValue(pwdStr);
	}

	//设置新的密码到数据库
	@Override
	public boolean setPassword(String password) {
		return configMapper.setValue(pwdStr, password);
	}

	@Override
	public String getFacPassword() {
		return configMapper.getValue(facPwdStr);
	}

	@Override
	public boolean setFacPassword(String facPwd) {
		return configMapper.setValue(facPwdStr, facPwd);
	}

}
