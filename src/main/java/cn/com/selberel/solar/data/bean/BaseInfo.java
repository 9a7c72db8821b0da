/*
 * Wraps one list of label items. The list is null until setBaseInfoList is called, and that setter
 * stores the list it is given.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class BaseInfo {

	private List<AutoLabelItem> baseInfoList;

	public List<AutoLabelItem> getBaseInfoList() {
		return baseInfoList;
	}

	public void setBaseInfoList(List<AutoLabelItem> baseInfoList) {
		this.baseInfoList = baseInfoList;
	}
}
