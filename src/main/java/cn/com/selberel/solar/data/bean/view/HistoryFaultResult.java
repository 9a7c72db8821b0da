/*
 * Pairs a list of DataBeforeFault records with a total count that is set separately; the class
 * never checks the two against each other.
 */
package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.solar.data.bean.DataBeforeFault;
import java.util.List;

public class HistoryFaultResult {

	private List<DataBeforeFault> list;
	private int totalCount;

	public List<DataBeforeFault> getList() {
		return list;
	}

	public void setList(List<DataBeforeFault> list) {
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
