/*
 * Wraps a list of HistoryData records as one columns property.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class HistoryDataColumns {

	/**
	 * Null until setColumns runs, which stores the given list itself, not a copy.
	 */
	private List<HistoryData> columns;

	public List<HistoryData> getColumns() {
		return columns;
	}

	public void setColumns(List<HistoryData> columns) {
		this.columns = columns;
	}
}
