/*
 * Returns the PowerInfo that PowerInfoService builds for the processor named by the processorKey
 * request parameter and writes it into the response body, adding no checks or state.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.model.PowerInfo;
import cn.com.selberel.solar.pro.service.PowerInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class PowerInfoController {

	private @Autowired PowerInfoService powerInfoService;
	@ResponseBody
	@RequestMapping(value = "getPowerInfo")
	public PowerInfo getPowerInfo(String processorKey) {
		return powerInfoService.getPowerInfo(processorKey);
	}
}
