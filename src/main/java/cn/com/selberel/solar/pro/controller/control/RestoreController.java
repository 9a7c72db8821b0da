/*
 * Supports restoring factory settings for a processor. getRestoreInfo reads the RestoreInfo for a
 * processorKey, and a POST to restoreDefault passes a JSON map of strings to
 * RestoreService.restore.
 */
package cn.com.selberel.solar.pro.controller.control;

import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.pro.service.control.RestoreService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 恢复出厂设置
 *
 */
@Controller
public class RestoreController
{
	@Autowired
	private RestoreService restoreService;

	@ResponseBody
	@RequestMapping("getRestoreInfo")
	public RestoreInfo getRestoreInfo(String processorKey)
	{
		return this.restoreService.getRestoreInfo(processorKey);
	}

	/**
	 * The path restoreDefault differs from the method name restore, so clients must call the path,
	 * not the method name.
	 */
	@ResponseBody
	@RequestMapping(value = "restoreDefault", method = { RequestMethod.POST })
	public boolean restore(@RequestBody Map<String, String> map)
	{
		return this.restoreService.restore(map);
	}

}
