/*
 * A two-choice setting shown with a first and a second label. It holds its current value as a
 * string, together with a command, a flag and a disabled state. Only the value can be changed
 * after construction.
 */
package cn.com.selberel.solar.data.bean;

public class AutoRadioItem {

	private String caption;
	private String firstLabel;
	private String secondLabel;
	private String value;
	private String command;
	private boolean flag;
	private boolean disable;

	/**
	 * Leaves disable false, the same as passing false to the seven-argument form.
	 */
	public AutoRadioItem(String caption, String firstLabel, String secondLabel, String value, String command, boolean flag) {
		this.caption = caption;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.value = value;
		this.command = command;
		this.flag = flag;
	}

	public AutoRadioItem(String caption, String firstLabel, String secondLabel, String value, String command, boolean flag, boolean disable) {
		this.caption = caption;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.value = value;
		this.command = command;
		this.flag = flag;
		this.disable = disable;
	}

	public String getCaption() {
		return caption;
	}

	public String getFirstLabel() {
		return firstLabel;
	}

	public String getSecondLabel() {
		return secondLabel;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Nothing ties the value to the two labels; any string is stored as given.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getCommand() {
		return command;
	}

	public boolean isFlag() {
		return flag;
	}

	public boolean isDisable() {
		return disable;
	}
}
