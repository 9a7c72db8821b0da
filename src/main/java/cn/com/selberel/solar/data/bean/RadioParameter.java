/*
 * Wraps the list of AutoRadioItem entries; the getter returns the stored list itself, which is
 * null before setRadioParameterList is called.
 */
package cn.com.selberel.solar.data.bean;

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
