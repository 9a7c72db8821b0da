/*
 * Holds a list of AutoLabelItem, returned exactly as set, or null before any set.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class SettingItemParameter {
	
	private List<AutoLabelItem> items;

	public List<AutoLabelItem> getItems() {
		return items;
	}

	public void setItems(List<AutoLabelItem> items) {
		this.items = items;
	}
	
}
