package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Modtcp;

import java.util.List;

/**
 * TCP设备信息业务逻辑层接口
 * 
 *
 */
public interface ModtcpService {

	/**
	 * 获取列表
	 * @return
	 */
	List<Modtcp> getList();

	/**
	 * 添加数据
	 * @param modtcp
	 * @return
	 */
	boolean addModtcp(Modtcp modtcp);

	/**
	 * 修改数据
	 * @param modtcp
	 * @return
	 */
	boolean updModtcp(Modtcp modtcp);

	/**
	 * 删除数据
	 * @param ip
	 * @return
	 */
	boolean delModtcp(String ip);

	/**
	 * 查找IP地址的设备列表
	 * @return
	 */
	String getDevices(String ip);

}
