/*
 * Passes every event call straight to HistoryService, with no checks or conversions.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.EventDataItem;
import cn.com.selberel.solar.data.bean.view.EventStatisItem;
import cn.com.selberel.solar.webservice.HistoryService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("eventService")
public class EventServiceImpl implements EventService {

	@Autowired
	private HistoryService historyService;

	@Override
	public List<EventDataItem> getEvents(String serialno, Date begin, Date end,
			boolean includeinfo) {
		return historyService.getEventdata(serialno, begin, end, includeinfo);
	}

	@Override
	public List<EventStatisItem> getEventStatistics(String serialno, Date begin,
			Date end, boolean includeinfo) {
		return historyService.getEventStatistics(serialno, begin, end, includeinfo);
	}

	@Override
	public boolean delOne(int id) {
		return historyService.removeEventdata(id);
	}

	@Override
	public boolean delAll(List<Integer> ids) {
		return historyService.removeEventdataAll(ids);
	}

}
