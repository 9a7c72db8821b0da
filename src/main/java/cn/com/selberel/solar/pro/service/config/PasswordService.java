package cn.com.selberel.solar.pro.service.config;

/**
 * 设备密码业务逻辑层接口类
 * <p>
 *
 */
public interface PasswordService {

	/**
	 * 获取当前密码
	 * @return
	 */
	String getPassword();

	/**
	 * 设置新的密码
	 * @param password
	 * @return
	 */
	boolean setPassword(String password);

	/**
	 * 获取当前厂家密码
	 * @return
	 */
	String getFacPassword();

	/**
	 * 设置新的厂家密码
	 * @param facPwd
	 * @return
	 */
	boolean setFacPassword(String facPwd);

}
