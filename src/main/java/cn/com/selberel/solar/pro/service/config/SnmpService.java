package cn.com.selberel.solar.pro.service.config;

import java.util.List;

/**
 * Keeps a stored list of IP addresses used for SNMP.
 */
public interface SnmpService {

	/**
	 * 添加IP
	 * @param ip
	 * @return
	 */
	public abstract boolean add(String ip);
	
	/**
	 * 删除IP
	 * @param ip
	 * @return
	 */
	public abstract boolean del(String ip);

	/**
	 * 获取IP列表
	 * @return
	 */
	public abstract List<String> getIps();
}
