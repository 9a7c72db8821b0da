/*
 * Contract for fault history of a serial number: column layout, records between two dates, and
 * deletion by record id.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryFaultResult;

import java.util.Date;
import java.util.List;

public interface FaultService {

	HistoryDataColumns getColumns(String serialno);

	HistoryFaultResult queryFault(String serialno, Date beginDate, Date endDate);

	boolean del(int id);

	boolean delAll(List<Integer> ids);

}
