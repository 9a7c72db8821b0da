package cn.com.selberel.solar.view.component;

/**
 * One entry of a JComboCheckBox: its label, whether it is checked and whether it may be changed.
 */
public class CheckBoxData {

	private String label;

	private boolean selected;

	private boolean enabled;

	public CheckBoxData(String label, boolean selected, boolean enabled) {
		this.label = label;
		this.selected = selected;
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String toString() {
		return label;
	}
}
