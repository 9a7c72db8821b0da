/*
 * Backs the event action settings, with every call going straight to EveActService. It lists
 * events and the phone numbers and email addresses that can be chosen as targets. It then reads
 * and saves the Eventcfg rows for an event: getCon is keyed by event id, and setCon takes the
 * whole edited list as a JSON array.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.view.EventData;
import cn.com.selberel.solar.pro.service.config.EveActService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 事件动作设置控制层
 *
 */
@Controller
public class EveActController
{
	@Autowired
	private EveActService eveActService;

	@ResponseBody
	@RequestMapping("getEventList")
	public List<EventData> getEventList()
	{
		return this.eveActService.getEventList();
	}

	@ResponseBody
	@RequestMapping("getPhones")
	public List<String> getPhones()
	{
		return this.eveActService.getPhones();
	}

	@ResponseBody
	@RequestMapping("getEmails")
	public List<String> getEmails()
	{
		return this.eveActService.getEmails();
	}

	/**
	 * eventId is a required parameter, so a request without it is rejected before the service is
	 * called.
	 */
	@ResponseBody
	@RequestMapping("getCon")
	public List<Eventcfg> getCon(@RequestParam String eventId)
	{
		return this.eveActService.getCon(eventId);
	}

	@ResponseBody
	@RequestMapping("setCon")
	public boolean setCon(@RequestBody List<Eventcfg> list)
	{
		return this.eveActService.setCon(list);
	}
}
