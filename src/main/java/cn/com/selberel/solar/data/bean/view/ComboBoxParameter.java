/*
 * Wraps one list of AutoComboBoxItem as a single object; it stays null until the setter stores the
 * caller's list reference.
 */
package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.solar.data.bean.AutoComboBoxItem;

import java.util.List;

public class ComboBoxParameter {

	private List<AutoComboBoxItem> comboBoxParameterList;

	public List<AutoComboBoxItem> getComboBoxParameterList() {
		return comboBoxParameterList;
	}

	public void setComboBoxParameterList(
			List<AutoComboBoxItem> comboBoxParameterList) {
		this.comboBoxParameterList = comboBoxParameterList;
	}
	
}
