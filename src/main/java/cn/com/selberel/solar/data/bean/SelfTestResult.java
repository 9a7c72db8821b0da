/*
 * Mutable holder for one self-test report: a result string, model name and firmware version, four
 * doubles for high and low voltage and frequency, an int for each of those four whose name ends in
 * T, and the date and time as separate strings. Accessors read and write fields directly with no
 * parsing or range check, so dateStr and timeStr keep whatever format the caller supplied.
 */
package cn.com.selberel.solar.data.bean;

public class SelfTestResult {

	private String result;
	private String modelName;
	private String fwVersion;
	private double highVoltage;
	private double lowVoltage;
	private double highFrequency;
	private double lowFrequency;
	/**
	 * Each T field pairs by name with one of the four doubles above, but nothing in this class
	 * links or checks the two.
	 */
	private int highVoltageT;
	private int lowVoltageT;
	private int highFrequencyT;
	private int lowFrequencyT;
	/**
	 * Date and time are plain Strings rather than a Date, so no parsing or time zone applies
	 * inside this class.
	 */
	private String dateStr;
	private String timeStr;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getFwVersion() {
		return fwVersion;
	}

	public void setFwVersion(String fwVersion) {
		this.fwVersion = fwVersion;
	}

	public double getHighVoltage() {
		return highVoltage;
	}

	public void setHighVoltage(double highVoltage) {
		this.highVoltage = highVoltage;
	}

	public double getLowVoltage() {
		return lowVoltage;
	}

	public void setLowVoltage(double lowVoltage) {
		this.lowVoltage = lowVoltage;
	}

	public double getHighFrequency() {
		return highFrequency;
	}

	public void setHighFrequency(double highFrequency) {
		this.highFrequency = highFrequency;
	}

	public double getLowFrequency() {
		return lowFrequency;
	}

	public void setLowFrequency(double lowFrequency) {
		this.lowFrequency = lowFrequency;
	}

	public int getHighVoltageT() {
		return highVoltageT;
	}

	public void setHighVoltageT(int highVoltageT) {
		this.highVoltageT = highVoltageT;
	}

	public int getLowVoltageT() {
		return lowVoltageT;
	}

	public void setLowVoltageT(int lowVoltageT) {
		this.lowVoltageT = lowVoltageT;
	}

	public int getHighFrequencyT() {
		return highFrequencyT;
	}

	public void setHighFrequencyT(int highFrequencyT) {
		this.highFrequencyT = highFrequencyT;
	}

	public int getLowFrequencyT() {
		return lowFrequencyT;
	}

	public void setLowFrequencyT(int lowFrequencyT) {
		this.lowFrequencyT = lowFrequencyT;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
}
