/*
 * Passes every fault call straight to HistoryService unchanged, adding no checks or conversions.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryFaultResult;
import cn.com.selberel.solar.webservice.HistoryService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("faultService")
public class FaultServiceImpl implements FaultService {

	@Autowired
	private HistoryService historyService;

	@Override
	public HistoryDataColumns getColumns(String serialno) {
		// The column layout is looked up per serial number, so each device can show its own fault
		// columns.
		return historyService.getFaultDataColumns(serialno);
	}

	@Override
	public HistoryFaultResult queryFault(String serialno, Date beginDate,
			Date endDate) {
		return historyService.queryFaultData(serialno,beginDate,endDate);
	}

	@Override
	public boolean del(int id) {
		return historyService.removeFaultData(id);
	}

	@Override
	public boolean delAll(List<Integer> ids) {
		// Ids are passed as one list, so HistoryService decides how a partial failure is reported.
		return historyService.removeAllFaultData(ids);
	}

}
