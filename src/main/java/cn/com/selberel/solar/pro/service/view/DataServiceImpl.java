/*
 * Serves history-view requests in two ways. Layout data (combo-box items and monitor columns)
 * comes from the protocol that BeanFactory maps to the product id stored for a serial number.
 * Every record, chart and deletion call goes straight to HistoryService unchanged. Nothing is
 * cached, so each layout call queries BaseDao again.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataResult;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.webservice.HistoryService;
import cn.com.selberel.util.BeanFactory;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dataService")
public class DataServiceImpl implements DataService {

	@Autowired
	private BaseDao baseDao;
	@Autowired
	private HistoryService historyService;

	@Override
	public List<PVComboBoxItem> getSheetData(String serialNo) {
		return getComboData(serialNo);
	}

	@Override
	public HistoryMonitorColumns getChartData(String serialNo) {
		return getHistoryMonitorColumns(serialNo);
	}

	public List<PVComboBoxItem> getComboData(String serialNo) {
		IProtocol protocol;
		// Protocols are looked up by product id, so the serial number is first turned into its
		// product id through BaseDao.
		String prodid = baseDao.queryProdidBySerialno(serialNo);
		protocol = BeanFactory.getProtocolById(prodid);
		return protocol.getMyComboBox();

	}

	public HistoryMonitorColumns getHistoryMonitorColumns(String serialNo){
		IProtocol protocol;
		// These are the same lookup steps as getComboData; only the protocol method called at the
		// end differs.
		String prodid = baseDao.queryProdidBySerialno(serialNo);
		protocol = BeanFactory.getProtocolById(prodid);
		return protocol.getHistoryMonitorColumns();
	}

	@Override
	public HistoryDataResult getHistoryWorkInfo(String serialno, Date queryDate,
			Date endDate) {
		return historyService.getHistoryWorkInfo(serialno,queryDate,endDate);
	}

	@Override
	public List<?> queryWorkYearChart(int year, String serialno) {
		return historyService.queryWorkYearChart(year,serialno);
	}

	@Override
	public List<?> queryWorkMonthChart(int year, int month,
			String serialno) {
		return historyService.queryWorkMonthChart(year,month,serialno);
	}

	@Override
	public List<?> queryWorkDayChart(Date queryDate, String serialno) {
		return historyService.queryWorkDayChart(queryDate,serialno);
	}

	@Override
	public List<?> queryWorkHourChart(Date queryDate, int hour,
			String serialno) {
		return historyService.queryWorkHourChart(queryDate,hour,serialno);
	}

	@Override
	public boolean delOneRecord(String serialno, Date currentTime) {
		return historyService.removeOne(serialno,currentTime);
	}

	@Override
	public boolean delAll(String serialno, Date beginDate, Date endDate) {
		// Whether the begin and end bounds are inclusive is decided inside HistoryService.
		return historyService.removeAll(serialno,beginDate,endDate);
	}

}
