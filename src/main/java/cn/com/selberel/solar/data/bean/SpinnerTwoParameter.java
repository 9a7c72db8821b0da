/*
 * Holds one list of AutoSpinnerItem2 entries; getList returns the stored reference, which is null
 * until set.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class SpinnerTwoParameter {

	private List<AutoSpinnerItem2> list;

	public List<AutoSpinnerItem2> getList() {
		return list;
	}

	public void setList(List<AutoSpinnerItem2> list) {
		this.list = list;
	}
}
