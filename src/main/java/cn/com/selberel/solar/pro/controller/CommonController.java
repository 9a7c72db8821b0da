/*
 * Passes the processorKey request parameter to CommonService for the getProdid and getType paths
 * and returns what the service gives.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.CommonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CommonController {

	private @Autowired CommonService commonService;
	@ResponseBody
	@RequestMapping(value = "getProdid")
	public String getProdid(String processorKey) {
		return commonService.getProdid(processorKey);
	}
	@ResponseBody
	@RequestMapping(value = "getType")
	public int getType(String processorKey) {
		return commonService.getType(processorKey);
	}
}
