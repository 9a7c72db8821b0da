/*
 * Sends one-shot commands to a processor: grid self test, enabling and disabling feeding,
 * switching output on and off, batLiActive, and clearing energy. Every endpoint accepts only POST
 * and takes the target processorKey as a request parameter. Each returns the RealTimeService
 * result as true or false.
 */
package cn.com.selberel.solar.pro.controller.control;

import cn.com.selberel.solar.pro.service.control.RealTimeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 实时设置
 *
 */
@Controller
public class RealTimeController
{
	@Autowired
	private RealTimeService realTimeService;

	/**
	 * Because only POST is allowed, a GET request gets a method-not-allowed error instead of
	 * running the command.
	 */
	@ResponseBody
	@RequestMapping(value = "gridSelfTest", method = { RequestMethod.POST })
	public boolean gridSelfTest(String processorKey)
	{
		return this.realTimeService.gridSelfTest(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "enaFeeding", method = { RequestMethod.POST })
	public boolean enaFeeding(String processorKey)
	{
		return this.realTimeService.enaFeeding(processorKey);
	}

	/**
	 * enaFeeding and disFeeding are separate calls rather than one toggle, so the client states
	 * the end state it wants.
	 */
	@ResponseBody
	@RequestMapping(value = "disFeeding", method = { RequestMethod.POST })
	public boolean disFeeding(String processorKey)
	{
		return this.realTimeService.disFeeding(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "outputOn", method = { RequestMethod.POST })
	public boolean outputOn(String processorKey)
	{
		return this.realTimeService.outputOn(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "outputOff", method = { RequestMethod.POST })
	public boolean outputOff(String processorKey)
	{
		return this.realTimeService.outputOff(processorKey);
	}

	@ResponseBody
	@RequestMapping(value = "batLiActive", method = { RequestMethod.POST })
	public boolean batLiActive(String processorKey)
    {
        return this.realTimeService.batLiActive(processorKey);
    }

	@ResponseBody
	@RequestMapping(value = "clearEnergy", method = { RequestMethod.POST })
	public boolean clearEnergy(String processorKey)
	{
		return this.realTimeService.clearEnergy(processorKey);
	}
}
