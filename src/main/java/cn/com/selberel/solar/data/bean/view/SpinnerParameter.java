/*
 * Wraps one list of AutoSpinnerItem as a single object; the setter keeps the caller's reference,
 * so later changes to it show here.
 */
package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.solar.data.bean.AutoSpinnerItem;

import java.util.List;

public class SpinnerParameter {

	private List<AutoSpinnerItem> spinnerParameterList;

	public List<AutoSpinnerItem> getSpinnerParameterList() {
		return spinnerParameterList;
	}

	public void setSpinnerParameterList(
			List<AutoSpinnerItem> spinnerParameterList) {
		this.spinnerParameterList = spinnerParameterList;
	}
	
}
