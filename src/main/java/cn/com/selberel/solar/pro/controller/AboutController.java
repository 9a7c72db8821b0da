/*
 * Exposes the version string from AboutService at the getVersion path as the plain response body,
 * taking no parameters and keeping no state of its own.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.AboutService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class AboutController {

	@Autowired
	private AboutService aboutService;
	@ResponseBody
	@RequestMapping(value = "getVersion")
	public String getVersion() {
		return aboutService.getVersion();
	}
}
