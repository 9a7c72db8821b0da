/*
 * Stores an output mode, two charging-current limits and a charger source priority as plain
 * mutable fields.
 */
package cn.com.selberel.solar.data.bean;

/**
 * The settings one unit of a parallel system keeps apart from the others.
 */
public class ParanellSubConfig {

	/**
	 * The output mode and the source priority are free strings, so any rule about allowed values
	 * lies with the code that fills them.
	 */
	private String outputMode;
	/**
	 * Both current limits are doubles, and the setters accept any value, including negatives or
	 * NaN.
	 */
	private double maxChargingCurrent;
	private double maxAcChargingCurrent;
	private String chargerSourcePriority;

	public String getOutputMode() {
		return outputMode;
	}

	public void setOutputMode(String outputMode) {
		this.outputMode = outputMode;
	}

	public double getMaxChargingCurrent() {
		return maxChargingCurrent;
	}

	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}

	public double getMaxAcChargingCurrent() {
		return maxAcChargingCurrent;
	}

	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}

	public String getChargerSourcePriority() {
		return chargerSourcePriority;
	}

	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}
}
