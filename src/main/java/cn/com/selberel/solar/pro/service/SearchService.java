package cn.com.selberel.solar.pro.service;

import java.util.List;

/**
 * 搜索业务逻辑层接口
 * 
 *
 */
public interface SearchService {

	/**
	 * 获取网卡信息列表
	 * @return 网卡信息
	 */
	List<String> getInterfaces();

	/**
	 * 自动搜索远程主机
	 * @param interfaceName
	 * @return true:成功    false:失败
	 */
	boolean autoSearch(String interfaceName);

	/**
	 * 手动远程搜索
	 * @param remoteIp
	 * @return true:成功    false:失败
	 */
	boolean manuSearch(String remoteIp);

}
