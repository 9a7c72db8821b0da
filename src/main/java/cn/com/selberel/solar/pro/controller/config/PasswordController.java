/*
 * Reads and changes two passwords, the administrator password and the factory password, by passing
 * straight through to PasswordService. The getters accept any HTTP method and return the value as
 * plain response text. The setters take the new value from a request parameter and accept only
 * POST.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.pro.service.config.PasswordService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 管理员密码设置
 * 出厂密码设置
 *
 */
@Controller
public class PasswordController
{
	@Autowired
	private PasswordService passwordService;

	@ResponseBody
	@RequestMapping("getPassword")
	public String getPassword()
	{
		return this.passwordService.getPassword();
	}

	@ResponseBody
	@RequestMapping(value = "setPassword", method = { RequestMethod.POST })
	public boolean setPassword(String password)
	{
		return this.passwordService.setPassword(password);
	}

	@ResponseBody
	@RequestMapping("getFacPassword")
	public String getFacPassword()
	{
		return this.passwordService.getFacPassword();
	}

	/**
	 * The parameter name facPwd is the request field a client must send for the new factory
	 * password.
	 */
	@ResponseBody
	@RequestMapping(value = "setFacPassword", method = { RequestMethod.POST })
	public boolean setFacPassword(String facPwd)
	{
		return this.passwordService.setFacPassword(facPwd);
	}

}
