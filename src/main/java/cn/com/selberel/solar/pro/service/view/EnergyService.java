/*
 * Contract for energy readings of one serial number grouped by year, month, day or hour, each
 * bounded by a start and an end given at that query's grain.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.EnergyBean;

import java.util.Date;
import java.util.List;

public interface EnergyService {

	List<EnergyBean> queryYear(String serial, int startyear, int endyear);

	List<EnergyBean> queryMonth(String serial, int startyear, int startmonth,
			int endyear, int endmonth);

	List<EnergyBean> queryDay(String serial, Date startdate, Date enddate);

	List<EnergyBean> queryHour(String serial, Date startdate, int starthour,
			Date enddate, int endhour);
}
