/*
 * Supplies the starting values a settings view shows before real values arrive. Grid limits, PV
 * and MPP voltages, output power, wait time and average grid voltage are set in the constructor,
 * text settings start as a dash placeholder, and the capable flags A to J start as the label
 * stored under key "0" in a static map that all instances share. Some settings can be reached
 * under a second name, such as setGridwaittime writing gridWaitTime or getAcInputVoltageRange
 * reading gridVoltageRange. Several settings that look alike are held in separate fields, so
 * writing one name does not change what the other returns.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.HashMap;
import java.util.Map;

public class DefaultData {

	/**
	 * Placeholder shown for text settings not yet read. It must stay declared above the fields
	 * that copy it, because a field cannot use another field declared below it.
	 */
	private String dash = "---";

	/**
	 * Fields without a value in the constructor or an initializer start at zero.
	 */
	private double lowGridF;
	/**
	 * The grid limits are doubles, so the int literals the constructor assigns, such as 184, are
	 * widened and stored as 184.0.
	 */
	private double highGridF;
	private double lowGridV;
	private double highGridV;

	/**
	 * maxOutputPower is also written by setMaxoutputPower and read by getMaxoutputPower, so both
	 * name pairs see the same value.
	 */
	private int maxOutputPower;
	private int gridAvgHighV;

	/**
	 * The constructor puts low below high for the PV pair (150 and 450) and the MPP pair (120 and
	 * 450), but the setters do not keep that order, so a caller can set low above high.
	 */
	private int pvInputLowV;
	private int pvInputHighV;
	private String lcdSleepTime = "";

	private int mppHighV;
	private int mppLowV;
	private int gridWaitTime;

	private double maxChargingVoltage;
	private double floatingVoltage;
	/**
	 * cutoffVoltage is a separate field from batteryCutoffVoltage declared further down; setting
	 * either one leaves the other unchanged.
	 */
	private double cutoffVoltage;
	private double cutoffBackVoltage;
	private double batteryWeakVoltage;
	private double batteryWeakBackVoltage;
	private double acOutputVoltage;
	private double acOutputFrequency;
	/**
	 * batteryRechargeVoltage and reChangingVoltage are distinct fields, as are
	 * batteryRedischargeVoltage and reDischargeVoltage; each getter reads only its own field.
	 */
	private double batteryRechargeVoltage;
	private double batteryRedischargeVoltage;
	/**
	 * Besides its own double accessors, this field is reached by the int overloads
	 * setMaxACChargingCurrent and getMaxACChargingCurrent, which widen on the way in and truncate
	 * on the way out.
	 */
	private double maxChargingCurrent;
	private double maxAcChargingCurrent;
	/**
	 * All seven text settings start as the same dash string; Strings are immutable, so replacing
	 * one through its setter leaves the others showing the dash.
	 */
	private String gridVoltageRange = dash;
	private String batteryType = dash;
	private String chargerSourcePriority = dash;
	private String outputSourcePriority = dash;
	private String solarPowerPriority = dash;
	private String machineType = dash;
	/**
	 * outputModel and outputMode are two distinct fields: setOutputMode does not change what
	 * getOutputModel returns, which stays the dash until setOutputModel is called.
	 */
	private String outputModel = dash;
	/**
	 * This map is shared by every instance. Changes made through getEnable or setEnable affect all
	 * later instances.
	 */
	private static Map<String,String> enable=new HashMap<String,String>();
	static {
		// The static block runs once when the class loads, before any instance field initializer
		// runs, so even the first instance finds key "0" present.
		enable.put("0", "Disable");
		enable.put("1", "Enable");
	};
	/**
	 * For example, getEnable().put("0", "Off") before new DefaultData() makes that instance's
	 * capableA to capableJ read "Off"; key "1" is never read inside this class.
	 */
	public static Map<String, String> getEnable() {
		return enable;
	}

	/**
	 * Only instances created after this call pick up the new labels; existing instances keep their
	 * strings. If the new map has no "0" key, new capable fields start as null.
	 */
	public static void setEnable(Map<String, String> enable) {
		// A null map here makes the next new DefaultData() throw NullPointerException from its
		// first enable.get("0").
		DefaultData.enable = enable;
	}

	/**
	 * Every capable flag starts as the label under "0" ("Disable" with the default map). It is
	 * read once when the instance is built.
	 */
	private String capableA = enable.get("0");
	private String capableB = enable.get("0");
	private String capableC = enable.get("0");
	private String capableD = enable.get("0");
	private String capableE = enable.get("0");
	private String capableF = enable.get("0");
	private String capableG = enable.get("0");
	private String capableH = enable.get("0");
	private String capableI = enable.get("0")	;
	private String capableJ = enable.get("0");

	/**
	 * The capable setters accept any String, including null; nothing checks the value against the
	 * labels in the enable map.
	 */
	public String getCapableA() {
		return capableA;
	}

	public void setCapableA(String capableA) {
		this.capableA = capableA;
	}

	public String getCapableB() {
		return capableB;
	}

	public void setCapableB(String capableB) {
		this.capableB = capableB;
	}

	public String  getCapableC() {
		return capableC;
	}

	public void setCapableC(String capableC) {
		this.capableC = capableC;
	}

	public String getCapableD() {
		return capableD;
	}

	public void setCapableD(String capableD) {
		this.capableD = capableD;
	}

	public String getCapableE() {
		return capableE;
	}

	public void setCapableE(String capableE) {
		this.capableE = capableE;
	}

	public String getCapableF() {
		return capableF;
	}

	public void setCapableF(String capableF) {
		this.capableF = capableF;
	}

	public String  getCapableG() {
		return capableG;
	}

	public void setCapableG(String capableG) {
		this.capableG = capableG;
	}

	public String  getCapableH() {
		return capableH;
	}

	public void setCapableH(String capableH) {
		this.capableH = capableH;
	}

	public String  getCapableI() {
		return capableI;
	}

	public void setCapableI(String capableI) {
		this.capableI = capableI;
	}

	public String  getCapableJ() {
		return capableJ;
	}

	public void setCapableJ(String capableJ) {
		this.capableJ = capableJ;
	}

	public double getAcOutputVoltage() {
		return acOutputVoltage;
	}

	public void setAcOutputVoltage(double acOutputVoltage) {
		this.acOutputVoltage = acOutputVoltage;
	}

	public double getAcOutputFrequency() {
		return acOutputFrequency;
	}

	public void setAcOutputFrequency(double acOutputFrequency) {
		this.acOutputFrequency = acOutputFrequency;
	}

	/**
	 * getAcInputVoltageRange returns this same field, so a value set here appears under both
	 * names.
	 */
	public String getGridVoltageRange() {
		return gridVoltageRange;
	}

	public void setGridVoltageRange(String gridVoltageRange) {
		this.gridVoltageRange = gridVoltageRange;
	}

	public double getBatteryRechargeVoltage() {
		return batteryRechargeVoltage;
	}

	public void setBatteryRechargeVoltage(double batteryRechargeVoltage) {
		this.batteryRechargeVoltage = batteryRechargeVoltage;
	}

	public double getBatteryRedischargeVoltage() {
		return batteryRedischargeVoltage;
	}

	public void setBatteryRedischargeVoltage(double batteryRedischargeVoltage) {
		this.batteryRedischargeVoltage = batteryRedischargeVoltage;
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

	public String getBatteryType() {
		return batteryType;
	}

	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public String getChargerSourcePriority() {
		return chargerSourcePriority;
	}

	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}

	public String getOutputSourcePriority() {
		return outputSourcePriority;
	}

	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}

	public String getSolarPowerPriority() {
		return solarPowerPriority;
	}

	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}

	public String getMachineType() {
		return machineType;
	}

	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}

	public String getOutputModel() {
		return outputModel;
	}

	public void setOutputModel(String outputModel) {
		this.outputModel = outputModel;
	}

	public double getMaxChargingVoltage() {
		return maxChargingVoltage;
	}

	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
	}

	public double getFloatingVoltage() {
		return floatingVoltage;
	}

	public void setFloatingVoltage(double floatingVoltage) {
		this.floatingVoltage = floatingVoltage;
	}

	public double getCutoffVoltage() {
		return cutoffVoltage;
	}

	public void setCutoffVoltage(double cutoffVoltage) {
		this.cutoffVoltage = cutoffVoltage;
	}

	/**
	 * Field initializers run before this body, so lcdSleepTime ends up "60" rather than "". The
	 * other numeric settings not listed here stay at zero.
	 */
	public DefaultData() {
		lowGridF = 47.5;
		highGridF = 50.2;
		lowGridV = 184;
		highGridV = 264;
		maxOutputPower = 3000;
		lcdSleepTime = "60";
		gridWaitTime = 30;
		pvInputLowV = 150;

		pvInputHighV = 450;
		mppLowV = 120;
		mppHighV = 450;
		// With these defaults gridAvgHighV (253) lies between lowGridV (184) and highGridV (264),
		// but no setter keeps that relation once values change.
		gridAvgHighV = 253;
	}

	public double getLowGridF() {
		return lowGridF;
	}

	public void setLowGridF(double lowGridF) {
		this.lowGridF = lowGridF;
	}

	public double getHighGridF() {
		return highGridF;
	}

	public void setHighGridF(double highGridF) {
		this.highGridF = highGridF;
	}

	public double getLowGridV() {
		return lowGridV;
	}

	public void setLowGridV(double lowGridV) {
		this.lowGridV = lowGridV;
	}

	public double getHighGridV() {
		return highGridV;
	}

	public void setHighGridV(double highGridV) {
		this.highGridV = highGridV;
	}

	public int getMaxOutputPower() {
		return maxOutputPower;
	}

	public void setMaxOutputPower(int maxOutputPower) {
		this.maxOutputPower = maxOutputPower;
	}

	public int getGridAvgHighV() {
		return gridAvgHighV;
	}

	public void setGridAvgHighV(int gridAvgHighV) {
		this.gridAvgHighV = gridAvgHighV;
	}

	public int getPvInputLowV() {
		return pvInputLowV;
	}

	public void setPvInputLowV(int pvInputLowV) {
		this.pvInputLowV = pvInputLowV;
	}

	public int getPvInputHighV() {
		return pvInputHighV;
	}

	public void setPvInputHighV(int pvInputHighV) {
		this.pvInputHighV = pvInputHighV;
	}

	public String getLcdSleepTime() {
		return lcdSleepTime;
	}

	/**
	 * Any String is accepted here, including text that is not a number.
	 */
	public void setLcdSleepTime(String lcdSleepTime) {
		this.lcdSleepTime = lcdSleepTime;
	}

	public int getMppHighV() {
		return mppHighV;
	}

	public void setMppHighV(int mppHighV) {
		this.mppHighV = mppHighV;
	}

	public int getMppLowV() {
		return mppLowV;
	}

	public void setMppLowV(int mppLowV) {
		this.mppLowV = mppLowV;
	}

	public int getGridWaitTime() {
		return gridWaitTime;
	}

	public void setGridWaitTime(int gridWaitTime) {
		this.gridWaitTime = gridWaitTime;
	}

	public double getCutoffBackVoltage() {
		return cutoffBackVoltage;
	}

	public void setCutoffBackVoltage(double cutoffBackVoltage) {
		this.cutoffBackVoltage = cutoffBackVoltage;
	}

	public double getBatteryWeakVoltage() {
		return batteryWeakVoltage;
	}

	public void setBatteryWeakVoltage(double batteryWeakVoltage) {
		this.batteryWeakVoltage = batteryWeakVoltage;
	}

	public double getBatteryWeakBackVoltage() {
		return batteryWeakBackVoltage;
	}

	public void setBatteryWeakBackVoltage(double batteryWeakBackVoltage) {
		this.batteryWeakBackVoltage = batteryWeakBackVoltage;
	}

	// Members its callers use that no copy of this class had.
	private String acInputVoltage;
	private String batteryChargerTime;
	private double batteryCurrentLevel;
	private double batteryCutoffVoltage;
	private double batteryRecoverVoltage;
	private double batteryUnderBackVoltage;
	private double batteryUnderVoltage;
	/**
	 * Unlike capableA to capableJ, capableK to capableZ take no initial value from the enable map,
	 * so they read null until set.
	 */
	private String capableK;
	private String capableU;
	private String capableV;
	private String capableX;
	private String capableY;
	private String capableZ;
	private String chargingTimeInCVStage;
	private double floatChargingVoltage;
	/**
	 * These four grid input limits are separate from lowGridF, highGridF, lowGridV and highGridV,
	 * and they start at 0.0 instead of the constructor's values.
	 */
	private double gridInputFrequencyH;
	private double gridInputFrequencyL;
	private double gridInputVoltageH;
	private double gridInputVoltageL;
	private String outputMode;
	private double reChangingVoltage;
	private double reDischargeVoltage;

	public void setAcInputVoltage(String acInputVoltage) {
		this.acInputVoltage = acInputVoltage;
	}

	public void setBatteryChargerTime(String batteryChargerTime) {
		this.batteryChargerTime = batteryChargerTime;
	}

	public void setBatteryCurrentLevel(double batteryCurrentLevel) {
		this.batteryCurrentLevel = batteryCurrentLevel;
	}

	public void setBatteryCutoffVoltage(double batteryCutoffVoltage) {
		this.batteryCutoffVoltage = batteryCutoffVoltage;
	}

	public void setBatteryRecoverVoltage(double batteryRecoverVoltage) {
		this.batteryRecoverVoltage = batteryRecoverVoltage;
	}

	public void setBatteryUnderBackVoltage(double batteryUnderBackVoltage) {
		this.batteryUnderBackVoltage = batteryUnderBackVoltage;
	}

	public void setBatteryUnderVoltage(double batteryUnderVoltage) {
		this.batteryUnderVoltage = batteryUnderVoltage;
	}

	public void setCapableK(String capableK) {
		this.capableK = capableK;
	}

	public void setCapableU(String capableU) {
		this.capableU = capableU;
	}

	public void setCapableV(String capableV) {
		this.capableV = capableV;
	}

	public void setCapableX(String capableX) {
		this.capableX = capableX;
	}

	public void setCapableY(String capableY) {
		this.capableY = capableY;
	}

	public void setCapableZ(String capableZ) {
		this.capableZ = capableZ;
	}

	public void setChargingTimeInCVStage(String chargingTimeInCVStage) {
		this.chargingTimeInCVStage = chargingTimeInCVStage;
	}

	public void setFloatChargingVoltage(double floatChargingVoltage) {
		this.floatChargingVoltage = floatChargingVoltage;
	}

	public void setGridInputFrequencyH(double gridInputFrequencyH) {
		this.gridInputFrequencyH = gridInputFrequencyH;
	}

	public void setGridInputFrequencyL(double gridInputFrequencyL) {
		this.gridInputFrequencyL = gridInputFrequencyL;
	}

	public void setGridInputVoltageH(double gridInputVoltageH) {
		this.gridInputVoltageH = gridInputVoltageH;
	}

	public void setGridInputVoltageL(double gridInputVoltageL) {
		this.gridInputVoltageL = gridInputVoltageL;
	}

	// the same settings as gridWaitTime, maxAcChargingCurrent and maxOutputPower, as some processors
	// and pages name them
	public void setGridwaittime(int gridwaittime) {
		// Writes the same field as setGridWaitTime, so the constructor default of 30 is replaced
		// by whichever of the two setters runs last.
		this.gridWaitTime = gridwaittime;
	}

	public void setMaxACChargingCurrent(int maxACChargingCurrent) {
		// The int argument widens to double; for example 40 is stored as 40.0, and
		// getMaxAcChargingCurrent reads it back as 40.0.
		this.maxAcChargingCurrent = maxACChargingCurrent;
	}

	public void setMaxoutputPower(int maxoutputPower) {
		this.maxOutputPower = maxoutputPower;
	}

	public void setOutputMode(String outputMode) {
		this.outputMode = outputMode;
	}

	public void setReChangingVoltage(double reChangingVoltage) {
		this.reChangingVoltage = reChangingVoltage;
	}

	public void setReDischargeVoltage(double reDischargeVoltage) {
		this.reDischargeVoltage = reDischargeVoltage;
	}

	// Getters the protocols name in their display expressions.
	public String getAcInputVoltage() {
		// acInputVoltage has no initializer, so this returns null on a new instance until
		// setAcInputVoltage is called.
		return acInputVoltage;
	}

	public double getBatteryCutoffVoltage() {
		return batteryCutoffVoltage;
	}

	public double getBatteryUnderBackVoltage() {
		return batteryUnderBackVoltage;
	}

	public double getBatteryUnderVoltage() {
		return batteryUnderVoltage;
	}

	public String getCapableK() {
		return capableK;
	}

	public String getCapableU() {
		return capableU;
	}

	public String getCapableV() {
		return capableV;
	}

	public String getCapableX() {
		return capableX;
	}

	public String getCapableY() {
		return capableY;
	}

	public String getCapableZ() {
		return capableZ;
	}

	public double getFloatChargingVoltage() {
		return floatChargingVoltage;
	}

	public double getGridInputFrequencyH() {
		return gridInputFrequencyH;
	}

	public double getGridInputFrequencyL() {
		return gridInputFrequencyL;
	}

	public double getGridInputVoltageH() {
		return gridInputVoltageH;
	}

	public double getGridInputVoltageL() {
		return gridInputVoltageL;
	}

	public int getMaxACChargingCurrent() {
		// The cast truncates toward zero, so a stored 12.9 reads back as 12, and a value set
		// through the double setter may lose its fraction here.
		return (int) maxAcChargingCurrent;
	}

	public int getMaxoutputPower() {
		// Returns the same field as getMaxOutputPower, which is 3000 on a new instance.
		return maxOutputPower;
	}

	public double getReChangingVoltage() {
		return reChangingVoltage;
	}

	public double getReDischargeVoltage() {
		return reDischargeVoltage;
	}

	// The names the P18 restore page reads these defaults under.
	public String getAcInputVoltageRange() {
		// Shows the dash placeholder until setGridVoltageRange is called, since there is no setter
		// under this name.
		return gridVoltageRange;
	}

	public double getBatteryBulkVoltage() {
		// Reads maxChargingVoltage, which the constructor does not set, so a new instance returns
		// 0.0 here.
		return maxChargingVoltage;
	}

	public double getBatteryFloatVoltage() {
		// Reads floatingVoltage, not floatChargingVoltage, so calling setFloatChargingVoltage does
		// not change this result.
		return floatingVoltage;
	}
}
