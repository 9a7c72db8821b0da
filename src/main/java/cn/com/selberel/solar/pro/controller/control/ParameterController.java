/*
 * Serves the processor parameter page. Reads come in four parts keyed by processorKey: the first
 * three return name-value maps and the fourth a single int. Writes accept only POST. Most of them
 * turn a JSON object into a String map and hand it to the matching ParameterService setter, while
 * setTime takes the processor key and date as request parameters. The class holds no state, so the
 * parts can be fetched and set in any order.
 */
package cn.com.selberel.solar.pro.controller.control;

import cn.com.selberel.solar.pro.service.control.ParameterService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 参数设置
 *
 */
@Controller
public class ParameterController
{
	@Autowired
	private ParameterService parameterService;

	@ResponseBody
	@RequestMapping("getPart1")
	public Map<String, Object> getPart1(String processorKey)
	{
		return this.parameterService.getPart1(processorKey);
	}

	@ResponseBody
	@RequestMapping("getPart2")
	public Map<String, Object> getPart2(String processorKey)
	{
		return this.parameterService.getPart2(processorKey);
	}

	@ResponseBody
	@RequestMapping("getPart3")
	public Map<String, Object> getPart3(String processorKey)
	{
		return this.parameterService.getPart3(processorKey);
	}

	/**
	 * The int is written as a bare JSON number in the response body.
	 */
	@ResponseBody
	@RequestMapping("getPart4")
	public int getPart4(String processorKey)
	{
		return this.parameterService.getPart4(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "setLibat", method = { RequestMethod.POST })
	public boolean setLibat(@RequestBody Map<String, String> map)
	{
		return this.parameterService.setLibat(map);
	}

	@ResponseBody
	@RequestMapping(value = "setChaOutTime", method = { RequestMethod.POST })
	public boolean setChaOutTime(@RequestBody Map<String, String> map)
	{
		return this.parameterService.setChaOutTime(map);
	}

	/**
	 * Unlike the other setters, both values come from request parameters, not a JSON body.
	 * dateTime must convert from the sent string to a Date, and a value that fails to convert
	 * stops the request before the service runs.
	 */
	@ResponseBody
	@RequestMapping(value = "setTime", method = { RequestMethod.POST })
	public boolean setTime(String processorKey, Date dateTime)
	{
		return this.parameterService.setTime(processorKey, dateTime);
	}

	@ResponseBody
	@RequestMapping(value = "setRadio", method = { RequestMethod.POST })
	public boolean setRadio(@RequestBody Map<String, String> map)
	{
		return this.parameterService.setRadio(map);
	}

	@ResponseBody
	@RequestMapping(value = "setCombo", method = { RequestMethod.POST })
	public boolean setCombo(@RequestBody Map<String, String> map)
	{
		return this.parameterService.setCombo(map);
	}

	@ResponseBody
	@RequestMapping(value = "setSpinner", method = { RequestMethod.POST })
	public boolean setSpinner(@RequestBody Map<String, String> map)
	{
		return this.parameterService.setSpinner(map);
	}
}
