package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.solar.data.bean.WorkInfo;
import java.util.List;

public class HistoryDataResult {

	private List<WorkInfo> list;
	private int totalCount;

	public List<WorkInfo> getList() {
		return list;
	}

	public void setList(List<WorkInfo> list) {
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
