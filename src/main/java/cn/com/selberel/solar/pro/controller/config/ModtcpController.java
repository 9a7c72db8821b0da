/*
 * Manages network entries held as Modtcp records. It lists them, adds or updates one from a JSON
 * body, deletes one by IP, and fetches the devices for an IP as a string. ModtcpService does the
 * work; this class only maps paths to those calls.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.pro.service.config.ModtcpService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 网络参数设置控制层
 *
 */
@Controller
public class ModtcpController
{
	@Autowired
	private ModtcpService modtcpService;

	@ResponseBody
	@RequestMapping("getModtcp")
	public List<Modtcp> getList()
	{
		return this.modtcpService.getList();
	}

	@ResponseBody
	@RequestMapping("addModtcp")
	public boolean addModtcp(@RequestBody Modtcp modtcp)
	{
		return this.modtcpService.addModtcp(modtcp);
	}

	@ResponseBody
	@RequestMapping("updModtcp")
	public boolean updModtcp(@RequestBody Modtcp modtcp)
	{
		return this.modtcpService.updModtcp(modtcp);
	}

	@ResponseBody
	@RequestMapping("delModtcp")
	public boolean delModtcp(String ip)
	{
		return this.modtcpService.delModtcp(ip);
	}

	/**
	 * Because the return type is String, the service result is written as the response body text
	 * as it is.
	 */
	@ResponseBody
	@RequestMapping("getDevices")
	public String getDevices(String ip)
	{
		return this.modtcpService.getDevices(ip);
	}
}
