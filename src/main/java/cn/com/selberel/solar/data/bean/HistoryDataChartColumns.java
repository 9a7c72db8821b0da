/*
 * Wraps the list of HistoryChart curve definitions; the list is null until setColumns is called.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class HistoryDataChartColumns {

	private List<HistoryChart> columns;

	public List<HistoryChart> getColumns() {
		return columns;
	}

	public void setColumns(List<HistoryChart> columns) {
		this.columns = columns;
	}
}
