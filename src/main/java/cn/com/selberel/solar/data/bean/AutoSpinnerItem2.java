/*
 * Holds two sets of limits, step and value, all as strings, and the two sets share one caption,
 * unit, command and flag. The single constructor sets every field and there is no setter, so an
 * item is fixed once built. Neither value is checked against its own limits or against the other
 * value.
 */
package cn.com.selberel.solar.data.bean;

/**
 * Two numeric settings written by one command, such as the start and end of a time window.
 */
public class AutoSpinnerItem2 {

	private String caption;
	private String minValue;
	private String maxValue;
	private String stepSize;
	private String value;
	/**
	 * The second set has its own limits and step, so the two values can use different ranges.
	 */
	private String minValue2;
	private String maxValue2;
	private String stepSize2;
	private String value2;
	private String unit;
	private String command;
	private boolean flag;

	public AutoSpinnerItem2(String caption, String minValue, String maxValue, String stepSize, String value, String minValue2, String maxValue2, String stepSize2, String value2, String unit, String command, boolean flag) {
		this.caption = caption;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.value = value;
		this.minValue2 = minValue2;
		this.maxValue2 = maxValue2;
		this.stepSize2 = stepSize2;
		this.value2 = value2;
		this.unit = unit;
		this.command = command;
		this.flag = flag;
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

	public String getMinValue2() {
		return minValue2;
	}

	public String getMaxValue2() {
		return maxValue2;
	}

	public String getStepSize2() {
		return stepSize2;
	}

	public String getValue2() {
		return value2;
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
