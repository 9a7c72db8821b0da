/*
 * Holds a protocol's combo-box setting items. The list stays null until the setter is called, and
 * the setter stores the given list itself.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class ComboBoxParameter {

	private List<AutoComboBoxItem> comboBoxParameterList;

	public List<AutoComboBoxItem> getComboBoxParameterList() {
		return comboBoxParameterList;
	}

	public void setComboBoxParameterList(List<AutoComboBoxItem> comboBoxParameterList) {
		this.comboBoxParameterList = comboBoxParameterList;
	}
}
