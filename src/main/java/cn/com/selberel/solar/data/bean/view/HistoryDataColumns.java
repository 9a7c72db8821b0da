/*
 * Collects HistoryDataItem columns in one list that starts empty.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataColumns {
	private List<HistoryDataItem> columns =new ArrayList<HistoryDataItem>();
	
	
	public List<HistoryDataItem> getColumns(){
		return columns;
	}
	public void setColumns(List<HistoryDataItem> columns){
		// Appends rather than replaces, so repeated calls accumulate entries.
		this.columns.addAll(columns);
	}
	
}
