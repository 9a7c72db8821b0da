/*
 * Handles the SMS settings and returns each SmsService result unchanged. It reads and saves the
 * Sms configuration, removes one phone number, and sends a test message described by an SmsInfo
 * body.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.data.bean.SmsInfo;
import cn.com.selberel.solar.pro.model.Sms;
import cn.com.selberel.solar.pro.service.config.SmsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 短信设置控制层
 *
 */
@Controller
public class SmsController
{
	@Autowired
	private SmsService smsService;

	@ResponseBody
	@RequestMapping("getSms")
	public Sms getSms()
	{
		return this.smsService.getSms();
	}

	@ResponseBody
	@RequestMapping("setSms")
	public boolean setSms(@RequestBody Sms sms)
	{
		return this.smsService.setSms(sms);
	}

	@ResponseBody
	@RequestMapping("delPhoneNo")
	public boolean delPhoneNo(String phoneNo)
	{
		return this.smsService.delPhoneNo(phoneNo);
	}

	/**
	 * Only this test call is limited to POST; the other SMS endpoints accept any HTTP method.
	 */
	@ResponseBody
	@RequestMapping(value = "testSms", method = { RequestMethod.POST })
	public boolean testSms(@RequestBody SmsInfo smsInfo)
	{
		return this.smsService.testSms(smsInfo);
	}

}
