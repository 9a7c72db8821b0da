/*
 * Answers getBaseInfo by passing the request's processorKey to BaseInfoService and writing the
 * returned BaseInfo into the response body.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.pro.service.BaseInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BaseInfoController {

	private @Autowired BaseInfoService baseInfoService;
	@ResponseBody
	@RequestMapping(value = "getBaseInfo")
	public BaseInfo getBaseInfo(String processorKey) {
		// processorKey is bound from the request parameter of the same name, is null when that
		// parameter is absent, and is passed on unchecked.
		return baseInfoService.getBaseInfo(processorKey);
	}
}
