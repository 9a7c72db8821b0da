/*
 * Returns the EnergyData that StatusService gives for the processorKey request parameter at the
 * getEnergy path. That path is separate from BeanController's getEnergyData path, which goes
 * through BeanSevice.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.pro.service.StatusService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class StatusController {

	private @Autowired StatusService statusService;
	@ResponseBody
	@RequestMapping(value = "getEnergy")
	public EnergyData getEnergy(String processorKey) {
		return statusService.getEnergy(processorKey);
	}
}
