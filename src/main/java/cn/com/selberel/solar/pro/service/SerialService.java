package cn.com.selberel.solar.pro.service;

import java.util.List;

/**
 * 序列通信业务逻辑层接口
 * 
 *
 */
public interface SerialService {

	/**
	 * 获取系统所有可用串口
	 * @return
	 */
	List<String> getAllSerialNo();

}
