/*
 * Spring service that passes each request straight to the static BeanFactory method of the same
 * name with the same serial number. It adds no caching, null checks or changes, so results and
 * failures are exactly BeanFactory's.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.util.BeanFactory;

import org.springframework.stereotype.Service;

/**
 * The bean name is spelled "beanSevice", so injection by name must use that exact spelling.
 */
@Service("beanSevice")
public class BeanSeviceImpl implements BeanSevice{
    @Override
    public WorkInfo getWorkInfo(String serialNo) {
        // Whatever BeanFactory returns for this serial number, null included, goes back unchanged.
        return BeanFactory.getWorkInfo(serialNo);
    }

    @Override
    public Capability getCapability(String serialNo) {
        return BeanFactory.getCapability(serialNo);
    }

    @Override
    public MachineInfo getMachineInfo(String serialNo) {
        return BeanFactory.getMachineInfo(serialNo);
    }

    @Override
    public EnergyData getEnergyData(String serialNo) {
        return BeanFactory.getEnergyData(serialNo);
    }

    @Override
    public ConfigData getConfigData(String serialNo) {
        return BeanFactory.getConfigData(serialNo);
    }

    @Override
    public DefaultData getDefaultData(String serialNo) {
        return BeanFactory.getDefaultData(serialNo);
    }
}
