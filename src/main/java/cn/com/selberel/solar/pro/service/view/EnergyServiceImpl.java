/*
 * Forwards every energy query to the withoutPrice methods of WebServices, always passing null as
 * the first argument and true as the last. Day and hour queries first wrap their Dates in
 * Calendars.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.webservice.WebServices;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("energyService")
public class EnergyServiceImpl implements EnergyService {

	@Autowired
	private WebServices webServices;

	@Override
	public List<EnergyBean> queryYear(String serial, int startyear, int endyear) {
		return webServices.queryYearwithoutPrice(null, serial, startyear, endyear, true);
	}

	@Override
	public List<EnergyBean> queryMonth(String serial, int startyear,
			int startmonth, int endyear, int endmonth) {
		return webServices.queryMonthwithoutPrice(null, serial, startyear, startmonth, endyear, endmonth, true);
	}

	@Override
	public List<EnergyBean> queryDay(String serial, Date startdate, Date enddate) {
		// A fresh Calendar is made on each call, using the JVM's default time zone, so no state is
		// shared between requests.
		Calendar startdate0=Calendar.getInstance();
		Calendar enddate0=Calendar.getInstance();
		startdate0.setTime(startdate);
		enddate0.setTime(enddate);
		return webServices.queryDaywithoutPrice(null, serial, startdate0, enddate0, true);
	}

	@Override
	public List<EnergyBean> queryHour(String serial, Date startdate,
			int starthour, Date enddate, int endhour) {
		Calendar startdate0=Calendar.getInstance();
		Calendar enddate0=Calendar.getInstance();
		startdate0.setTime(startdate);
		enddate0.setTime(enddate);
		// The hour bounds travel as separate ints next to the day Calendars, so a Date's own time
		// of day is not what selects the hour.
		return webServices.queryHourwithoutPrice(null, serial, startdate0, starthour, enddate0, endhour, true);
	}

}
