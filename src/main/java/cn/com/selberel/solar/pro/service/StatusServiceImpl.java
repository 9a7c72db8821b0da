/*
 * Returns the EnergyData that BeanFactory holds for a processor key, passing on BeanFactory's
 * result as is.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.util.BeanFactory;

import org.springframework.stereotype.Service;

/**
 * 获取状态信息业务逻辑层实现类
 * 
 *
 */
@Service("statusService")
public class StatusServiceImpl implements StatusService {

	//获取能量数据
	@Override
	public EnergyData getEnergy(String processorKey) {
		return BeanFactory.getEnergyData(processorKey);
	}

}
