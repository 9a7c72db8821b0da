/*
 * Pairs one mobile number, fixed at construction, with a selected flag that starts false and can
 * be toggled.
 */
package cn.com.selberel.solar.data.bean;

public class MobileSelection {

	private String mobile;
	private boolean selected;

	public MobileSelection(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
