/*
 * Keeps two login flags, one for ordinary users and one for the factory account, as fields of a
 * single Spring service bean, so all callers of this bean read and change the same two values.
 * Both setters always report true.
 */
package cn.com.selberel.solar.pro.service;

import org.springframework.stereotype.Service;

/**
 * 登陆业务层实现类
 * 
 *
 */
@Service("loginService")
public class LoginServiceImpl implements LoginService {

	private boolean isLogined = false;	//用户登陆成功标志：false ：登陆未成功；true：登陆成功
	private boolean isFacLogined = false;	//厂家登陆成功标志：false ：登陆未成功；true：登陆成功

	@Override
	public boolean isLogined() {
		return isLogined;
	}

	@Override
	public boolean setLogined(boolean isLogined) {
		this.isLogined = isLogined;
		return true;
	}

	@Override
	public boolean isFacLogined() {
		return isFacLogined;
	}

	@Override
	public boolean setFacLogined(boolean isFacLogined) {
		this.isFacLogined = isFacLogined;
		return true;
	}

}
