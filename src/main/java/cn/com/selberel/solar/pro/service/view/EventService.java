/*
 * Contract for the event history of a serial number: events and per-event statistics between two
 * dates, with an includeinfo flag, plus deletion by record id.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.EventDataItem;
import cn.com.selberel.solar.data.bean.view.EventStatisItem;

import java.util.Date;
import java.util.List;

public interface EventService {

	List<EventDataItem> getEvents(String serialno, Date date, Date date0,
			boolean includeinfo);

	List<EventStatisItem> getEventStatistics(String serialno, Date date,
			Date date0, boolean includeinfo);

	boolean delOne(int id);

	boolean delAll(List<Integer> ids);

}
