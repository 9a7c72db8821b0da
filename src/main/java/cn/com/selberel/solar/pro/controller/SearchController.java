/*
 * Lists the host's network interface addresses and starts device searches through SearchService,
 * either automatic or manual, from an IP address. Both search paths accept only POST and return
 * the service's boolean result.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.SearchService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SearchController {

	private @Autowired SearchService searchService;
	/**
	 * 获取本机网络接口IP地址
	 * @return 网络接口IP地址列表
	 */
	@ResponseBody
	@RequestMapping(value = "getInterfaces")
	public List<String> getInterfaces() {
		return searchService.getInterfaces();
	}

	@ResponseBody
	@RequestMapping(value = "autoSearch", method = RequestMethod.POST)
	public boolean autoSearch(String ipAddr) {
		return searchService.autoSearch(ipAddr);
	}

	@ResponseBody
	@RequestMapping(value = "manuSearch", method = RequestMethod.POST)
	public boolean manuSearch(String ipAddr) {
		return searchService.manuSearch(ipAddr);
	}
}
