/*
 * Pairs one email address, fixed at construction, with a selected flag that starts false and can
 * be toggled.
 */
package cn.com.selberel.solar.data.bean;

public class EmailSelection {

	private String email;
	private boolean selected;

	public EmailSelection(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
