/*
 * Holds one list of ComboCheckData, storing and returning the exact reference given. Changes to
 * that list show through, and the field is null until set.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.view.component.ComboCheckData;

import java.util.List;

public class ComboCheckParameter {
	
	private List<ComboCheckData> comboCheckParameterList;

	public List<ComboCheckData> getComboCheckParameterList() {
		return comboCheckParameterList;
	}

	public void setComboCheckParameterList(
			List<ComboCheckData> comboCheckParameterList) {
		this.comboCheckParameterList = comboCheckParameterList;
	}
	
}
