/*
 * Holds one list of CheckBoxData. The getter returns the same reference that was last set, or null
 * if none was set.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.view.component.CheckBoxData;

import java.util.List;

public class ComboCheckBoxParameter {
	
	private List<CheckBoxData> comboCheckBoxParameterList;

	public List<CheckBoxData> getComboCheckBoxParameterList() {
		return comboCheckBoxParameterList;
	}

	public void setComboCheckBoxParameterList(
			List<CheckBoxData> comboCheckBoxParameterList) {
		this.comboCheckBoxParameterList = comboCheckBoxParameterList;
	}
	
}
