package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.protocol.IProtocol;

import java.awt.Frame;
import java.util.Date;
import java.util.List;

/**
 * 故障数据查询: the readings recorded before each fault of a device between two dates, with the
 * columns its protocol names (getHistoryFaultColumns).
 */
public class HistoryFaultDataDialog extends HistoryTableJDialog<DataBeforeFault> {

	private static final long serialVersionUID = -5313390524877163850L;

	/**
	 * The row being written; the columns read it through "{faultData.getX}".
	 */
	public DataBeforeFault faultData;

	public HistoryFaultDataDialog(Frame parent, boolean modal) {
		super(parent, modal, "message.queryFaultData", ".getTrandate}");
	}

	@Override
	List<HistoryData> getColumns(IProtocol protocol) {
		return protocol.getHistoryFaultColumns().getColumns();
	}

	@Override
	List<DataBeforeFault> queryRows(String serialno, Date begin, Date end) {
		return new FaultDataDao().queryData(serialno, begin, end);
	}

	@Override
	void setRow(DataBeforeFault row) {
		faultData = row;
	}

	@Override
	Date getRowTime(DataBeforeFault row) {
		return row.getTrandate();
	}
}
