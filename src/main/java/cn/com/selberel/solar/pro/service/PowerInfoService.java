package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.pro.model.PowerInfo;

/**
 * 获取电力信息业务逻辑层接口
 * 
 *
 */
public interface PowerInfoService {

	/**
	 * 获取电力信息
	 * @param processorKey
	 * @return
	 */
	PowerInfo getPowerInfo(String processorKey);

}
