/*
 * Wraps an ordered list of chart column descriptors.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.ArrayList;
import java.util.List;

public class HistoryMonitorColumns {

    private List<HistoryMonitorItem> columns;

    /**
     * Starts with an empty ArrayList, so getColumns returns null only after setColumns(null).
     */
    public HistoryMonitorColumns() {
        columns = new ArrayList<HistoryMonitorItem>();
    }

    public List<HistoryMonitorItem> getColumns() {
        return columns;
    }

    /**
     * Keeps the passed list reference, so later changes to it show through getColumns.
     */
    public void setColumns(List<HistoryMonitorItem> columns) {
        this.columns = columns;
    }
}
