/*
 * Serves the email settings by delegating to EmailService and returning its result unchanged. It
 * reads the stored Email, saves or tests a posted Email given as a JSON body, and deletes by a
 * single address string.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.pro.service.config.EmailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 邮件设置控制层
 *
 */
@Controller
public class EmailController
{
	@Autowired
	private EmailService emailService;

	@ResponseBody
	@RequestMapping("getEmail")
	public Email getEmail()
	{
		return this.emailService.getEmail();
	}

	/**
	 * The Email is built from the JSON request body. Only this save is limited to POST; the read,
	 * delete and test endpoints accept any HTTP method.
	 */
	@ResponseBody
	@RequestMapping(value = "setEmail", method = { RequestMethod.POST })
	public boolean setEmail(@RequestBody Email email)
	{
		return this.emailService.setEmail(email);
	}

	@ResponseBody
	@RequestMapping("delEmail")
	public boolean delEmail(String email)
	{
		return this.emailService.delEmail(email);
	}

	@ResponseBody
	@RequestMapping("testEmail")
	public boolean testEmail(@RequestBody Email email)
	{
		return this.emailService.testEmail(email);
	}
}
