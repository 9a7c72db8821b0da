/*
 * Reads and writes the working mode of one processor. getModel looks the mode up by processorKey,
 * and setModel passes a JSON object of string pairs to ModelService.
 */
package cn.com.selberel.solar.pro.controller.control;

import cn.com.selberel.solar.pro.model.Model;
import cn.com.selberel.solar.pro.service.control.ModelService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模式设置
 *
 */
@Controller
public class ModelController
{
	@Autowired
	private ModelService modelService;

	@ResponseBody
	@RequestMapping("getModel")
	public Model getModel(String processorKey)
	{
		return this.modelService.getModel(processorKey);
	}

	/**
	 * The whole JSON body becomes a String-to-String map, so any key the client sends reaches the
	 * service.
	 */
	@ResponseBody
	@RequestMapping("setModel")
	public boolean setModel(@RequestBody Map<String, String> map)
	{
		return this.modelService.setModel(map);
	}
}
