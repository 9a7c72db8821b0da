/*
 * Serves the main page's data: the global variables, and for one processor its menu list and
 * warnings, plus a call that clears those warnings. Each handler forwards to IndexService and
 * writes its return value into the response body.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.pro.service.IndexService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 主页控制器
 */
@Controller
public class IndexController {

	private @Autowired IndexService indexService;

	@ResponseBody
	@RequestMapping(value = "getGlobalVars")
	public Map<String, String> getGlobalVars() {
		return indexService.getGlobalVars();
	}

	@ResponseBody
	@RequestMapping(value = "getMenuList")
	public AutoMenuList getMenuList(String processorKey) {
		return indexService.getMenuList(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "getWarnings")
	public List<String> getWarnings(String processorKey) {
		return indexService.getWarnings(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "clearWarnings")
	public boolean clearWarnings(String processorKey) {
		return indexService.clearWarnings(processorKey);
	}
}
