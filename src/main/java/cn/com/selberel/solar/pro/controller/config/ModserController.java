/*
 * Reads and saves serial port settings through ModserService. getPorts lists the ports, getModser
 * fetches the Modser for one port name, and setModser stores a Modser posted as JSON.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.data.bean.Modser;
import cn.com.selberel.solar.pro.service.config.ModserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 串口参数设置控制层
 *
 */
@Controller
public class ModserController
{
	@Autowired
	private ModserService modserService;

	/**
	 * port is optional here and arrives as null when the request omits it.
	 */
	@ResponseBody
	@RequestMapping("getModser")
	public Modser getModser(String port)
	{
		return this.modserService.getModser(port);
	}

	@ResponseBody
	@RequestMapping("getPorts")
	public List<String> getPorts()
	{
		return this.modserService.getPorts();
	}

	@ResponseBody
	@RequestMapping("setModser")
	public boolean setModser(@RequestBody Modser modser)
	{
		return this.modserService.setModser(modser);
	}
}
