/*
 * Returns the serial numbers from SerialService at the getAllSerialNo path, taking no parameters
 * and writing the list into the response body.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.SerialService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SerialController {

	private @Autowired SerialService serialService;

	@ResponseBody
	@RequestMapping(value = "getAllSerialNo")
	public List<String> getAllSerialNo() {
		return serialService.getAllSerialNo();
	}
}
