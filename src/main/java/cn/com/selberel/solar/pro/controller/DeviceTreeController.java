/*
 * Connects the page to DeviceTreeService. One path returns the device tree as a string, and two
 * setter paths pass a device name or a processor key to the service and report its boolean result.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.DeviceTreeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DeviceTreeController {

	private @Autowired DeviceTreeService deviceTreeService;
	@ResponseBody
	@RequestMapping(value = "getDeviceTree")
	public String getTreeObj() {
		return deviceTreeService.getTreeObj();
	}
	@ResponseBody
	@RequestMapping(value = "setDeviceName")
	public boolean setDeviceName(String deviceName) {
		return deviceTreeService.setDeviceName(deviceName);
	}
	@ResponseBody
	@RequestMapping(value = "setCurrentProcessror")
	public boolean setCurrentProcessor(String processorKey) {
		return deviceTreeService.setCurrentProcessor(processorKey);
	}
}
