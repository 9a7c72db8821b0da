package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
import cn.com.selberel.solar.protocol.IProtocol;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史数据查询: the work data recorded for a device between two dates, one row per record, with
 * the columns its protocol names (getHistoryColumns).
 */
public class HistoryDataJDialog extends HistoryTableJDialog<Object> {

	private static final long serialVersionUID = 3415307285911442762L;

	/**
	 * The row being written (a WorkInfo, or a P34 charger's MpptWorkInfo); the columns read it
	 * through "{workInfo.getX}".
	 */
	public Object workInfo;

	public HistoryDataJDialog(Frame parent, boolean modal) {
		super(parent, modal, "message.queryData", ".getCurrentTime}");
	}

	@Override
	List<HistoryData> getColumns(IProtocol protocol) {
		return protocol.getHistoryColumns().getColumns();
	}

	@Override
	List<Object> queryRows(String serialno, Date begin, Date end) {
		// to the end day's last instant: a P34's rows are read by whole days (MpptWorkDataDao), so
		// the next day's start would add that day
		return new ArrayList<Object>(new WorkDataDao().queryWorkInfo(serialno, begin, new Date(end.getTime() - 1)));
	}

	@Override
	void setRow(Object row) {
		workInfo = row;
	}

	@Override
	Date getRowTime(Object row) {
		return WorkDataDao.getCurrentTime(row);
	}
}
