/*
 * A numeric spinner setting with an extra notes string. Limits, step and value are all kept as
 * strings, and no numeric check is made, so a minValue above maxValue is stored as given.
 */
package cn.com.selberel.solar.data.bean;

public class AutoNotesSpinnerItem {

	private String caption;
	private String minValue;
	private String maxValue;
	private String stepSize;
	private String value;
	private String unit;
	private String command;
	private boolean flag;
	private String notes;

	/**
	 * This is the only constructor and it sets every field. No setter exists, so an item cannot be
	 * changed once built.
	 */
	public AutoNotesSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, boolean flag, String notes) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
		this.notes = notes;
	}

	public String getCaption() {
		return caption;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getStepSize() {
		return stepSize;
	}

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

	public String getNotes() {
		return notes;
	}
}
