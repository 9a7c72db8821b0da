/*
 * Builds a new PowerInfo for one processor key by combining the live readings and the energy
 * totals that BeanFactory holds for that key.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.pro.model.PowerInfo;
import cn.com.selberel.util.BeanFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取电力信息业务逻辑层接口实现类
 * 
 *
 */
@Service("powerInfoService")
public class PowerInfoServiceImpl implements PowerInfoService {

	@Autowired
	private PowerInfo powerInfo;

	//返回powerInfo中的Energy数据
	@Override
	public PowerInfo getPowerInfo(String processorKey) {
		// Both lookups use the same key, so the power and energy values describe the same
		// processor.
		WorkInfo workInfo = BeanFactory.getWorkInfo(processorKey);
		EnergyData energyData = BeanFactory.getEnergyData(processorKey);
		PowerInfo powerInfo = new PowerInfo();
		// Only the two PV input powers come from WorkInfo; the hour, day, month and year totals
		// are the input-energy counters of EnergyData.
		powerInfo.setPvPower1(workInfo.getPvInputPower1());	//太阳能工作电流充电功率
		powerInfo.setPvPower2(workInfo.getPvInputPower2());	//一路太阳能定位电流充电功率
		powerInfo.setHouEnergy(energyData.getEnergyInH());	//太阳能小时产生能量
		powerInfo.setDayEnergy(energyData.getEnergyInD());	//太阳能一天的能量产生
		powerInfo.setMonEnergy(energyData.getEnergyInM());	//一个月太阳能制造能量
		powerInfo.setYeaEnergy(energyData.getEnergyInY());	//一年工作电流充电能量
		return powerInfo;
	}

}
