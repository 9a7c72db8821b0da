/*
 * The five constructors differ in which of index, disable and align they set, and each field left
 * out keeps its default of 0, false or null. Minimum, maximum and value have setters, so they can
 * change after construction. Step, caption, unit, command, index, flag, disable and align stay
 * fixed.
 */
package cn.com.selberel.solar.data.bean;

/**
 * One numeric setting: caption, limits, step and value (expressions naming bean getters), unit,
 * the command that writes it and the index of the command parameter it fills.
 */
public class AutoSpinnerItem {

	private String caption;
	private String minValue;
	private String maxValue;
	private String stepSize;
	private String value;
	private String unit;
	private String command;
	/**
	 * Is 0 when built by a constructor without an index, which cannot be told apart from an index
	 * of 0 passed on purpose.
	 */
	private int index;
	private boolean flag;
	private boolean disable;
	private String align;

	/**
	 * Leaves disable false and align null.
	 */
	public AutoSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, int index, boolean flag) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.index = index;
		this.flag = flag;
	}

	/**
	 * Leaves index 0, disable false and align null.
	 */
	public AutoSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, boolean flag) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
	}

	/**
	 * Leaves index 0 and align null.
	 */
	public AutoSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, boolean flag, boolean disable) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
		this.disable = disable;
	}

	/**
	 * Leaves align null. No constructor sets both disable and align, so an item with an align
	 * value always has disable false.
	 */
	public AutoSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, int index, boolean flag, boolean disable) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.index = index;
		this.flag = flag;
		this.disable = disable;
	}

	/**
	 * Leaves disable false.
	 */
	public AutoSpinnerItem(String caption, String minValue, String maxValue, String stepSize, String value, String unit, String command, int index, boolean flag, String align) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.unit = unit;
		this.command = command;
		this.index = index;
		this.flag = flag;
		this.align = align;
	}

	public String getCaption() {
		return caption;
	}

	public String getMinValue() {
		return minValue;
	}

	/**
	 * Not checked against maxValue or the value; a minValue string larger than maxValue is stored
	 * as given.
	 */
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getStepSize() {
		return stepSize;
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

	public String getAlign() {
		return align;
	}
}
