/*
 * Contract for a device's history view: the combo-box and monitor-column layout for a serial
 * number, history rows and year, month, day and hour chart data over a period, and deletion of one
 * record or of a date range.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataResult;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;

import java.util.Date;
import java.util.List;

public interface DataService {

	List<PVComboBoxItem> getSheetData(String serialNo);

	HistoryMonitorColumns getChartData(String serialNo);

	HistoryDataResult getHistoryWorkInfo(String serialno, Date queryDate,Date endDate);

	List<?> queryWorkYearChart(int year, String serialno);

	List<?> queryWorkMonthChart(int year, int month, String serialno);

	List<?> queryWorkDayChart(Date queryDate, String serialno);

	List<?> queryWorkHourChart(Date queryDate, int hour, String serialno);

	boolean delOneRecord(String serial, Date time);

	boolean delAll(String serial, Date time, Date time1);

}
