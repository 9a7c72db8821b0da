/*
 * Wraps one list of AutoRadioItem as a single object; the field is null until
 * setRadioParameterList stores the caller's list reference.
 */
package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.solar.data.bean.AutoRadioItem;

import java.util.List;

public class RadioParameter {

	private List<AutoRadioItem> radioParameterList;

	public List<AutoRadioItem> getRadioParameterList() {
		return radioParameterList;
	}

	public void setRadioParameterList(List<AutoRadioItem> radioParameterList) {
		this.radioParameterList = radioParameterList;
	}
	
}
