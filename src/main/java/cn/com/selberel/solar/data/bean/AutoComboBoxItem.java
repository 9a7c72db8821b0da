/*
 * A combo-box setting: a caption, the choice strings, the current value, a unit, a command, a
 * flag, an index and a disabled state. Only the value can change after construction. Every other
 * field keeps what its constructor gave it.
 */
package cn.com.selberel.solar.data.bean;

public class AutoComboBoxItem {

	private String caption;
	private String[] items;
	private String value;
	private String unit;
	private String command;
	private int index;
	private boolean flag;
	private boolean disable;

	/**
	 * Leaves index at 0 and disable at false.
	 */
	public AutoComboBoxItem(String caption, String[] items, String value, String unit, String command, boolean flag) {
		this.caption = caption;
		this.items = items;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
	}

	/**
	 * Leaves index at 0. No constructor sets both index and disable, so an item built with disable
	 * true always has index 0.
	 */
	public AutoComboBoxItem(String caption, String[] items, String value, String unit, String command, boolean flag, boolean disable) {
		this.caption = caption;
		this.items = items;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
		this.disable = disable;
	}

	/**
	 * Leaves disable false.
	 */
	public AutoComboBoxItem(String caption, String[] items, String value, String unit, String command, int index, boolean flag) {
		this.caption = caption;
		this.items = items;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.index = index;
		this.flag = flag;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * Returns the same array the constructor was given, not a copy, so changing its elements
	 * changes what later calls return.
	 */
	public String[] getItems() {
		return items;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public String getCommand() {
		return command;
	}

	public int getIndex() {
		return index;
	}

	public boolean isFlag() {
		return flag;
	}

	public boolean isDisable() {
		return disable;
	}
}
