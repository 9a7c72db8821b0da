/*
 * Holds one display entry whose caption, value, unit, command string and boolean flag are all
 * fixed by the constructor, with no setters.
 */
package cn.com.selberel.solar.data.bean;

public class LedItem {

	private String caption;
	private String value;
	private String unit;
	private String command;
	private boolean flag;

	public LedItem(String caption, String value, String unit, String command, boolean flag) {
		this.caption = caption;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * The value is a String, so any number formatting has to happen before construction.
	 */
	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public String getCommand() {
		return command;
	}

	public boolean isFlag() {
		return flag;
	}
}
