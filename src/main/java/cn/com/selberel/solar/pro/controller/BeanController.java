/*
 * Maps six read-only paths, one per data object, and each one hands the processorKey request
 * parameter to the matching BeanSevice getter and writes the result into the response body. The
 * controller holds only the injected service, so every answer is whatever that service returns for
 * the given key.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.pro.service.BeanSevice;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 从网络获取数据对象接口
 */
@Controller
public class BeanController {
	private @Autowired BeanSevice beanSevice;

	/**
	 * No HTTP method is set on any mapping here, so both GET and POST reach these handlers.
	 */
	@ResponseBody
	@RequestMapping(value = "getWorkInfo")
	public WorkInfo getWorkInfo(String processorKey) {
		// A missing processorKey parameter arrives as null and is forwarded unchanged.
		return beanSevice.getWorkInfo(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getCapability")
	public Capability getCapability(String processorKey) {
		return beanSevice.getCapability(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getMachineInfo")
	public MachineInfo getMachineInfo(String processorKey) {
		return beanSevice.getMachineInfo(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getEnergyData")
	public EnergyData getEnergyData(String processorKey) {
		return beanSevice.getEnergyData(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getConfigData")
	public ConfigData getConfigData(String processorKey) {
		return beanSevice.getConfigData(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getDefaultData")
	public DefaultData getDefaultData(String processorKey) {
		return beanSevice.getDefaultData(processorKey);
	}
}
