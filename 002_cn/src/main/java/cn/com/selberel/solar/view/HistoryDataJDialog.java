package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
import cn.com.selberel.solar.protocol.IProtocol;

import java.awt.Frame;
import java.util.Date;
import java.util.List;

/**
 * 历史数据查询: the work data recorded for a device between two dates, one row per record, with
 * the columns its protocol names (getHistoryColumns).
 */
public class HistoryDataJDialog extends HistoryTableJDialog<WorkInfo> {

	private static final long serialVersionUID = 3415307285911442762L;

	/**
	 * The row being written; the columns read it through "{workInfo.getX}".
	 */
	public WorkInfo workInfo;

	public HistoryDataJDialog(Frame parent, boolean modal) {
		super(parent, modal, "message.queryData", ".getCurrentTime}");
	}

	@Override
	List<HistoryData> getColumns(IProtocol protocol) {
		return protocol.getHistoryColumns().getColumns();
	}

	@Override
	List<WorkInfo> queryRows(String serialno, Date begin, Date end) {
		// a P90 outlet unit's rows are kept in a table of their own
		if ("P90".equals(getProtocol(serialno).getProtocolID())) {
			return new WorkDataDao().queryP90WorkInfo(serialno, begin, end);
		}
		return new WorkDataDao().queryWorkInfo(serialno, begin, end);
	}

	@Override
	void setRow(WorkInfo row) {
		workInfo = row;
	}

	@Override
	Date getRowTime(WorkInfo row) {
		return row.getCurrentTime();
	}
}
