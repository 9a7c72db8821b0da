package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.EnergyData;

/**
 * 获取状态信息业务逻辑层接口
 * 
 *
 */
public interface StatusService {

	/**
	 * 获取状态能量数据
	 * @param processorKey
	 * @return
	 */
	EnergyData getEnergy(String processorKey);

}
