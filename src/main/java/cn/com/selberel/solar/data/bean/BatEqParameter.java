/*
 * Carries two separate lists, one of radio settings and one of spinner settings. Both start null,
 * and each setter stores the list it is given without touching the other.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class BatEqParameter {

	private List<AutoRadioItem> radioParameterList;
	private List<AutoSpinnerItem> spinnerParameterList;

	public List<AutoRadioItem> getRadioParameterList() {
		return radioParameterList;
	}

	public void setRadioParameterList(List<AutoRadioItem> radioParameterList) {
		this.radioParameterList = radioParameterList;
	}

	public List<AutoSpinnerItem> getSpinnerParameterList() {
		return spinnerParameterList;
	}

	public void setSpinnerParameterList(List<AutoSpinnerItem> spinnerParameterList) {
		this.spinnerParameterList = spinnerParameterList;
	}
}
