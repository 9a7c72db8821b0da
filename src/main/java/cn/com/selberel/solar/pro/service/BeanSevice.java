/*
 * Contract for fetching the per-device data beans (work, capability, machine, energy, config and
 * default data) by serial number.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;

public interface BeanSevice {
    WorkInfo getWorkInfo(String serialNo);
    Capability getCapability(String serialNo);
    MachineInfo getMachineInfo(String serialNo);
    EnergyData getEnergyData(String serialNo);
    ConfigData getConfigData(String serialNo);
    /**
     * DefaultData comes from the view bean package, unlike the five beans above.
     */
    DefaultData getDefaultData(String serialNo);
}
