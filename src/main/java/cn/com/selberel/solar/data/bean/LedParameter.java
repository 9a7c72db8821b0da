/*
 * Groups the LedItem entries with a list of AutoComboBoxItem entries; both are stored by reference
 * and stay null until their setters run.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class LedParameter {

	private List<LedItem> ledItemList;
	private List<AutoComboBoxItem> comboBoxList;

	public List<LedItem> getLedItemList() {
		return ledItemList;
	}

	public void setLedItemList(List<LedItem> ledItemList) {
		this.ledItemList = ledItemList;
	}

	public List<AutoComboBoxItem> getComboBoxList() {
		return comboBoxList;
	}

	public void setComboBoxList(List<AutoComboBoxItem> comboBoxList) {
		this.comboBoxList = comboBoxList;
	}
}
