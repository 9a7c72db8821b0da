package cn.com.selberel.solar.pro.controller.view;

import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.pro.service.view.EnergyService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 发电量管理控制层
 */
@Controller
public class EnergyController {
	
	/**
	 * Required injection: startup fails without an EnergyService bean.
	 */
	@Autowired
	private EnergyService energyService;
	
	/**
	 * 按年查询
	 * @param serial
	 * @param startyear
	 * @param endyear
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value="queryYear",method=RequestMethod.GET)
	public List<EnergyBean> queryYear(String serial,int startyear,int endyear){
		return energyService.queryYear(serial, startyear, endyear);
	}
	
	/**
	 * 按月查询
	 * @param serial
	 * @param startyear
	 * @param startmonth
	 * @param endyear
	 * @param endmonth
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value="queryMonth",method=RequestMethod.GET)
	public List<EnergyBean> queryMonth(String serial,int startyear,int startmonth,int endyear,int endmonth){
		// All four year and month values are primitive ints and must be present. A missing one
		// fails binding rather than defaulting to zero.
		return energyService.queryMonth(serial, startyear, startmonth, endyear, endmonth);
	}
	
	/**
	 * 按天查询
	 * @param serial
	 * @param startdate
	 * @param enddate
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value="queryDay",method=RequestMethod.GET)
	public List<EnergyBean> queryDay(String serial,Date startdate,Date enddate){
		return energyService.queryDay(serial, startdate, enddate);
	}
	/**
	 * 按小时查询
	 * @param serial
	 * @param startdate
	 * @param starthour
	 * @param enddate
	 * @param endhour
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value="queryHour",method=RequestMethod.GET)
	public List<EnergyBean> queryHour(String serial,Date startdate,int starthour,Date enddate,int endhour){
		// starthour and endhour are bound separately from the dates, so each end of the range
		// needs both its date and its hour.
		return energyService.queryHour(serial, startdate, starthour, enddate, endhour);
	}
	
}
