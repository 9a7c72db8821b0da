/*
 * Maintains the list of SNMP target IP addresses by delegating to SnmpService. It returns the
 * list, adds one address and removes one.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.pro.service.config.SnmpService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Snmp地址设置
 *
 */
@Controller
public class SnmpController
{
	@Autowired
	private SnmpService snmpService;

	@ResponseBody
	@RequestMapping("getSnmp")
	public List<String> getIps()
	{
		return this.snmpService.getIps();
	}

	/**
	 * ip comes from a request parameter and is null when missing. Both add and del pass it on
	 * without checking.
	 */
	@ResponseBody
	@RequestMapping("addSnmp")
	public boolean add(String ip)
	{
		return this.snmpService.add(ip);
	}

	@ResponseBody
	@RequestMapping("delSnmp")
	public boolean del(String ip)
	{
		return this.snmpService.del(ip);
	}
}
