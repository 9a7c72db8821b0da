/*
 * Exposes the basic system settings over HTTP. One endpoint reads the whole settings list from
 * BasicService. Seven POST endpoints each write one named setting by passing a fixed key and the
 * submitted value to the same setValue call. The class keeps no state beyond the injected service,
 * so requests can arrive in any order.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.pro.service.config.BasicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 基本设置控制层
 *
 */
@Controller
public class BasicController
{
	@Autowired
	private BasicService basicService;

	/**
	 * No method is given, so any HTTP method reaches this read, and the returned list is
	 * serialized straight into the response body.
	 */
	@ResponseBody
	@RequestMapping("getBasic")
	public List<String> getBaic()
	{
		return this.basicService.getBasicList();
	}

	/**
	 * Each setter below accepts only POST and binds its argument from the request parameter of the
	 * same name. If that parameter is absent, the value is null and is still passed on to the
	 * service.
	 */
	@ResponseBody
	@RequestMapping(value = "refreshInterval", method = { RequestMethod.POST })
	public boolean refreshInterval(String refreshInterval)
	{
		// The literal key picks which setting is written, so renaming the method parameter alone
		// does not change the stored key. The result goes back as the JSON boolean true or false.
		return this.basicService.setValue("refreshInterval", refreshInterval);
	}

	@ResponseBody
	@RequestMapping(value = "updateInterval", method = { RequestMethod.POST })
	public boolean updateInterval(String updateInterval)
	{
		return this.basicService.setValue("updateInterval", updateInterval);
	}

	@ResponseBody
	@RequestMapping(value = "scanInterval", method = { RequestMethod.POST })
	public boolean scanInterval(String scanInterval)
	{
		return this.basicService.setValue("scanInterval", scanInterval);
	}

	@ResponseBody
	@RequestMapping(value = "recordInterval", method = { RequestMethod.POST })
	public boolean recordInterval(String recordInterval)
	{
		return this.basicService.setValue("recordInterval", recordInterval);
	}

	@ResponseBody
	@RequestMapping(value = "timeDiff", method = { RequestMethod.POST })
	public boolean timeDiff(String timeDiff)
	{
		return this.basicService.setValue("timeDiff", timeDiff);
	}

	@ResponseBody
	@RequestMapping(value = "dateFormat", method = { RequestMethod.POST })
	public boolean dateFormat(String dateFormat)
	{
		return this.basicService.setValue("dateFormat", dateFormat);
	}

	@ResponseBody
	@RequestMapping(value = "temFormat", method = { RequestMethod.POST })
	public boolean temFormat(String temFormat)
	{
		return this.basicService.setValue("temFormat", temFormat);
	}
}
