/*
 * Wraps a list of EnableSpinnerItem entries; the list stays null until setParameters is called.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class EnableSpinnerParameter {

	private List<EnableSpinnerItem> parameters;

	public List<EnableSpinnerItem> getParameters() {
		return parameters;
	}

	public void setParameters(List<EnableSpinnerItem> parameters) {
		this.parameters = parameters;
	}
}
