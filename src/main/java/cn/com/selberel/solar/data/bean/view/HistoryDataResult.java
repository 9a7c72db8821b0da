/*
 * Pairs a list of history rows with a total count that is set separately, so the count need not
 * equal the list's size.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.List;

public class HistoryDataResult {

	// WorkInfo rows, or a P34 charger's MpptWorkInfo rows
	private List<?> list;
	private int totalCount;

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
