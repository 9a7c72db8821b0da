/*
 * Holds one device's latest readings as plain mutable fields: setters store each value as it
 * arrives and getters hand it back, with nothing in between beyond rounding and list handling. Two
 * sets of readings share the object: the numbered per-outlet groups, and a larger set of inverter
 * readings split by phase (R, S, T), whose totals are kept in fields of their own. Many readings
 * can be reached under several getter or setter names that all use one field, so a value stored
 * under one name is seen under every other. The warnings list is state that the add, remove and
 * clear methods change in place. clear() resets the warnings and most inverter numbers and flags,
 * but leaves the outlet groups and text fields as they were.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable holder of one device's readings. Each outlet has its own field in every group (name,
 * current, energy, power, apparent power, shutdown and restore values, status), numbered 1 to 8,
 * so adding an outlet means adding a field, a getter and a setter to every group. No setter
 * validates or converts its argument.
 */
public class WorkInfo {

	/**
	 * prodid starts as an empty string, while serialno and every outputStatus field start as
	 * "---". A getter can therefore return one of these defaults before any reading has been
	 * stored.
	 */
	private String prodid = "";
	// device number
	private String serialno = "---";

	/**
	 * 此为设备的当前时间
	 */
	private Date currentTime;

	/**
	 * Outlet Name
	 */
	private String outlet1=" Outlet 1 ";
	/**
	 * Default outlet names keep a space on each side, for example " Outlet 2 ". Code that compares
	 * names should allow for this padding. A name passed to a setter is stored unchanged.
	 */
	private String outlet2=" Outlet 2 ";
	private String outlet3=" Outlet 3 ";
	private String outlet4=" Outlet 4 ";
	private String outlet5=" Outlet 5 ";
	private String outlet6=" Outlet 6 ";
	private String outlet7=" Outlet 7 ";
	private String outlet8=" Outlet 8 ";


	/**
	 * Numeric readings start at 0 and stay 0 until set, so a real reading of 0 cannot be told
	 * apart from one that was never stored.
	 */
	private double inputVoltage;
	/**
	 * clear() does not touch inputVoltage, inputFrequency, inputCurrent or any of the numbered
	 * outlet fields. After a clear they still hold their last stored values, while most inverter
	 * readings further down read 0.
	 */
	private double inputFrequency;
	private double inputCurrent;

	/**
	 * The number n in each field name ties the groups together: outputCurrent1 belongs with
	 * outlet1, outputEnergyConsumption1, outputPower1, outputApparentPower1, shutDownT1, restoreT1
	 * and outputStatus1. No array or method takes an outlet number, so code handling outlet n must
	 * call the getter or setter spelled with that n.
	 */
	private double outputCurrent1;
	private double outputCurrent2;
	private double outputCurrent3;
	private double outputCurrent4;
	private double outputCurrent5;
	private double outputCurrent6;
	private double outputCurrent7;
	private double outputCurrent8;


	/**
	 * Energy is held as double, and each setter overwrites the previous value. Nothing here adds
	 * readings together, so a caller that wants a running total must sum the values before calling
	 * the setter.
	 */
	private double inputEnergyConsumption;
	private double outputEnergyConsumption1;
	private double outputEnergyConsumption2;
	private double outputEnergyConsumption3;
	private double outputEnergyConsumption4;
	private double outputEnergyConsumption5;
	private double outputEnergyConsumption6;
	private double outputEnergyConsumption7;
	private double outputEnergyConsumption8;

	/**
	 * Real power is held as int while currents and energy are double. A caller must turn a
	 * fractional power value into an int before setting it. For example, 1234.7 becomes 1234 with
	 * an (int) cast but 1235 with Math.round.
	 */
	private int inputPower;
	private int outputPower1;
	private int outputPower2;
	private int outputPower3;
	private int outputPower4;
	private int outputPower5;
	private int outputPower6;
	private int outputPower7;
	private int outputPower8;

	/**
	 * Apparent power is also int and must be converted the same way as real power.
	 */
	private int inputApparentPower;
	private int outputApparentPower1;
	private int outputApparentPower2;
	private int outputApparentPower3;
	private int outputApparentPower4;
	private int outputApparentPower5;
	private int outputApparentPower6;
	private int outputApparentPower7;
	private int outputApparentPower8;

	/**
	 * Outlet ShutDown / resume Time
	 */
	private int shutDownT1;
	/**
	 * Outlets 2 to 8 each have their own shutdown field, reached only through the getter and
	 * setter with the matching number. clear() leaves all of them unchanged, so a value set for
	 * one outlet stays until that outlet's setter is called again.
	 */
	private int shutDownT2;
	private int shutDownT3;
	private int shutDownT4;
	private int shutDownT5;
	private int shutDownT6;
	private int shutDownT7;
	private int shutDownT8;

	/**
	 * Restore values are held as int, one per outlet, and pair with the shutdown values above by
	 * outlet number.
	 */
	private int restoreT1;
	private int restoreT2;
	private int restoreT3;
	private int restoreT4;
	private int restoreT5;
	private int restoreT6;
	private int restoreT7;
	private int restoreT8;



	/**
	 * Output Status
	 */
	private String outputStatus1="---";
	private String outputStatus2="---";
	private String outputStatus3="---";
	private String outputStatus4="---";
	private String outputStatus5="---";
	private String outputStatus6="---";
	private String outputStatus7="---";
	private String outputStatus8="---";

	// Temperature
	private double temperature;

	// warnings
	private List<String> warnings = new ArrayList<String>();

	public String getProdid() {
		return prodid;
	}

	/**
	 * Stores the value as given, so null replaces the empty-string default.
	 */
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getSerialno() {
		return serialno;
	}

	/**
	 * Stores the value as given, so null replaces the "---" default.
	 */
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}


	/**
	 * Returns null until setCurrentTime is called, because the field has no initial value.
	 */
	public Date getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}

	public double getInputVoltage() {
		return inputVoltage;
	}

	public void setInputVoltage(double inputVoltage) {
		this.inputVoltage = inputVoltage;
	}

	public double getInputFrequency() {
		return inputFrequency;
	}

	public void setInputFrequency(double inputFrequency) {
		this.inputFrequency = inputFrequency;
	}

	public double getInputCurrent() {
		return inputCurrent;
	}

	public void setInputCurrent(double inputCurrent) {
		this.inputCurrent = inputCurrent;
	}

	public double getOutputCurrent1() {
		return outputCurrent1;
	}

	public void setOutputCurrent1(double outputCurrent1) {
		this.outputCurrent1 = outputCurrent1;
	}

	public double getOutputCurrent2() {
		return outputCurrent2;
	}

	public void setOutputCurrent2(double outputCurrent2) {
		this.outputCurrent2 = outputCurrent2;
	}
	public double getOutputCurrent3() {
		return outputCurrent3;
	}

	public void setOutputCurrent3(double outputCurrent3) {
		this.outputCurrent3 = outputCurrent3;
	}
	public double getOutputCurrent4() {
		return outputCurrent4;
	}

	public void setOutputCurrent4(double outputCurrent4) {
		this.outputCurrent4 = outputCurrent4;
	}
	public double getOutputCurrent5() {
		return outputCurrent5;
	}

	public void setOutputCurrent5(double outputCurrent5) {
		this.outputCurrent5 = outputCurrent5;
	}
	public double getOutputCurrent6() {
		return outputCurrent6;
	}

	public void setOutputCurrent6(double outputCurrent6) {
		this.outputCurrent6 = outputCurrent6;
	}
	public double getOutputCurrent7() {
		return outputCurrent7;
	}

	public void setOutputCurrent7(double outputCurrent7) {
		this.outputCurrent7 = outputCurrent7;
	}
	public double getOutputCurrent8() {
		return outputCurrent8;
	}

	public void setOutputCurrent8(double outputCurrent8) {
		this.outputCurrent8 = outputCurrent8;
	}



	/**
	 * This temperature is separate from innerTemperature, heatSinkTemperature, maxTemperature,
	 * tempMachine and tempEnvironment. clear() zeroes those others but leaves this one, so it
	 * keeps its last value across a clear.
	 */
	public double getTemperature() {
		return temperature;
	}

	/**
	 * Temperature is a double and starts at 0 like the other readings.
	 */
	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}

	/**
	 * Returns the list itself, not a copy, so callers that add to or clear it change this object's
	 * warnings.
	 */
	public List<String> getWarnings() {
		return warnings;
	}

	/**
	 * Stores the given list by reference. Passing null makes the next addWarning throw
	 * NullPointerException, because addWarning calls add on the field directly.
	 */
	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}

	/**
	 * Appends in arrival order and keeps duplicates, so the same code added twice appears twice.
	 */
	public void addWarning(String warningCode) {
		// Adds to whichever list setWarnings last installed, so a list the caller owns and passed
		// to setWarnings grows as well.
		warnings.add(warningCode);
	}



	public double getInputEnergyConsumption() {
		return inputEnergyConsumption;
	}

	public void setInputEnergyConsumption(double inputEnergyConsumption) {
		this.inputEnergyConsumption = inputEnergyConsumption;
	}

	public double getOutputEnergyConsumption1() {
		return outputEnergyConsumption1;
	}

	public void setOutputEnergyConsumption1(double outputEnergyConsumption1) {
		this.outputEnergyConsumption1 = outputEnergyConsumption1;
	}

	public double getOutputEnergyConsumption2() {
		return outputEnergyConsumption2;
	}

	public void setOutputEnergyConsumption2(double outputEnergyConsumption2) {
		this.outputEnergyConsumption2 = outputEnergyConsumption2;
	}
	public double getOutputEnergyConsumption3() {
		return outputEnergyConsumption3;
	}

	public void setOutputEnergyConsumption3(double outputEnergyConsumption3) {
		this.outputEnergyConsumption3 = outputEnergyConsumption3;
	}
	public double getOutputEnergyConsumption4() {
		return outputEnergyConsumption4;
	}

	public void setOutputEnergyConsumption4(double outputEnergyConsumption4) {
		this.outputEnergyConsumption4 = outputEnergyConsumption4;
	}
	public double getOutputEnergyConsumption5() {
		return outputEnergyConsumption5;
	}

	public void setOutputEnergyConsumption5(double outputEnergyConsumption5) {
		this.outputEnergyConsumption5 = outputEnergyConsumption5;
	}
	public double getOutputEnergyConsumption6() {
		return outputEnergyConsumption6;
	}

	public void setOutputEnergyConsumption6(double outputEnergyConsumption6) {
		this.outputEnergyConsumption6 = outputEnergyConsumption6;
	}
	public double getOutputEnergyConsumption7() {
		return outputEnergyConsumption7;
	}

	public void setOutputEnergyConsumption7(double outputEnergyConsumption7) {
		this.outputEnergyConsumption7 = outputEnergyConsumption7;
	}
	public double getOutputEnergyConsumption8() {
		return outputEnergyConsumption8;
	}

	public void setOutputEnergyConsumption8(double outputEnergyConsumption8) {
		this.outputEnergyConsumption8 = outputEnergyConsumption8;
	}


	public int getInputPower() {
		return inputPower;
	}

	public void setInputPower(int inputPower) {
		this.inputPower = inputPower;
	}

	public int getOutputPower1() {
		return outputPower1;
	}

	public void setOutputPower1(int outputPower1) {
		this.outputPower1 = outputPower1;
	}

	public int getOutputPower2() {
		return outputPower2;
	}

	public void setOutputPower2(int outputPower2) {
		this.outputPower2 = outputPower2;
	}
	public int getOutputPower3() {
		return outputPower3;
	}

	public void setOutputPower3(int outputPower3) {
		this.outputPower3 = outputPower3;
	}
	public int getOutputPower4() {
		return outputPower4;
	}

	public void setOutputPower4(int outputPower4) {
		this.outputPower4 = outputPower4;
	}
	public int getOutputPower5() {
		return outputPower5;
	}

	public void setOutputPower5(int outputPower5) {
		this.outputPower5 = outputPower5;
	}

	public int getOutputPower6() {
		return outputPower6;
	}

	public void setOutputPower6(int outputPower6) {
		this.outputPower6 = outputPower6;
	}

	public int getOutputPower7() {
		return outputPower7;
	}

	public void setOutputPower7(int outputPower7) {
		this.outputPower7 = outputPower7;
	}

	public int getOutputPower8() {
		return outputPower8;
	}

	public void setOutputPower8(int outputPower8) {
		this.outputPower8 = outputPower8;
	}


	public int getInputApparentPower() {
		return inputApparentPower;
	}

	public void setInputApparentPower(int inputApparentPower) {
		this.inputApparentPower = inputApparentPower;
	}

	public int getOutputApparentPower1() {
		return outputApparentPower1;
	}

	public void setOutputApparentPower1(int outputApparentPower1) {
		this.outputApparentPower1 = outputApparentPower1;
	}

	public int getOutputApparentPower2() {
		return outputApparentPower2;
	}

	public void setOutputApparentPower2(int outputApparentPower2) {
		this.outputApparentPower2 = outputApparentPower2;
	}
	public int getOutputApparentPower3() {
		return outputApparentPower3;
	}

	public void setOutputApparentPower3(int outputApparentPower3) {
		this.outputApparentPower3 = outputApparentPower3;
	}
	public int getOutputApparentPower4() {
		return outputApparentPower4;
	}

	public void setOutputApparentPower4(int outputApparentPower4) {
		this.outputApparentPower4 = outputApparentPower4;
	}
	public int getOutputApparentPower5() {
		return outputApparentPower5;
	}

	public void setOutputApparentPower5(int outputApparentPower5) {
		this.outputApparentPower5 = outputApparentPower5;
	}

	public int getOutputApparentPower6() {
		return outputApparentPower6;
	}

	public void setOutputApparentPower6(int outputApparentPower6) {
		this.outputApparentPower6 = outputApparentPower6;
	}

	public int getOutputApparentPower7() {
		return outputApparentPower7;
	}

	public void setOutputApparentPower7(int outputApparentPower7) {
		this.outputApparentPower7 = outputApparentPower7;
	}

	public int getOutputApparentPower8() {
		return outputApparentPower8;
	}

	public void setOutputApparentPower8(int outputApparentPower8) {
		this.outputApparentPower8 = outputApparentPower8;
	}
	public String getOutlet1() {
		return outlet1;
	}

	/**
	 * Overwrites the padded default. The value is stored exactly as given, including null or an
	 * empty string.
	 */
	public void setOutlet1(String outlet1) {
		this.outlet1 = outlet1;
	}

	public String getOutlet2() {
		return outlet2;
	}

	public void setOutlet2(String outlet2) {
		this.outlet2 = outlet2;
	}
	public String getOutlet3() {
		return outlet3;
	}

	public void setOutlet3(String outlet3) {
		this.outlet3 = outlet3;
	}
	public String getOutlet4() {
		return outlet4;
	}

	public void setOutlet4(String outlet4) {
		this.outlet4 = outlet4;
	}
	public String getOutlet5() {
		return outlet5;
	}

	public void setOutlet5(String outlet5) {
		this.outlet5 = outlet5;
	}

	public String getOutlet6() {
		return outlet6;
	}

	public void setOutlet6(String outlet6) {
		this.outlet6 = outlet6;
	}

	public String getOutlet7() {
		return outlet7;
	}

	public void setOutlet7(String outlet7) {
		this.outlet7 = outlet7;
	}
	public String getOutlet8() {
		return outlet8;
	}

	public void setOutlet8(String outlet8) {
		this.outlet8 = outlet8;
	}


	public int getShutDownT1() {
		return shutDownT1;
	}

	public void setShutDownT1(int shutDownT1) {
		this.shutDownT1 = shutDownT1;
	}

	public int getShutDownT2() {
		return shutDownT2;
	}

	public void setShutDownT2(int shutDownT2) {
		this.shutDownT2 = shutDownT2;
	}
	public int getShutDownT3() {
		return shutDownT3;
	}

	public void setShutDownT3(int shutDownT3) {
		this.shutDownT3 = shutDownT3;
	}

	public int getShutDownT4() {
		return shutDownT4;
	}

	public void setShutDownT4(int shutDownT4) {
		this.shutDownT4 = shutDownT4;
	}

	public int getShutDownT5() {
		return shutDownT5;
	}

	public void setShutDownT5(int shutDownT5) {
		this.shutDownT5 = shutDownT5;
	}

	public int getShutDownT6() {
		return shutDownT6;
	}

	public void setShutDownT6(int shutDownT6) {
		this.shutDownT6 = shutDownT6;
	}

	public int getShutDownT7() {
		return shutDownT7;
	}

	public void setShutDownT7(int shutDownT7) {
		this.shutDownT7 = shutDownT7;
	}
	public int getShutDownT8() {
		return shutDownT8;
	}

	public void setShutDownT8(int shutDownT8) {
		this.shutDownT8 = shutDownT8;
	}

	public int getRestoreT1() {
		return restoreT1;
	}

	public void setRestoreT1(int restoreT1) {
		this.restoreT1 = restoreT1;
	}

	public int getRestoreT2() {
		return restoreT2;
	}

	public void setRestoreT2(int restoreT2) {
		this.restoreT2 = restoreT2;
	}
	public int getRestoreT3() {
		return restoreT3;
	}

	public void setRestoreT3(int restoreT3) {
		this.restoreT3 = restoreT3;
	}

	public int getRestoreT4() {
		return restoreT4;
	}

	public void setRestoreT4(int restoreT4) {
		this.restoreT4 = restoreT4;
	}
	public int getRestoreT5() {
		return restoreT5;
	}

	public void setRestoreT5(int restoreT5) {
		this.restoreT5 = restoreT5;
	}

	public int getRestoreT6() {
		return restoreT6;
	}

	public void setRestoreT6(int restoreT6) {
		this.restoreT6 = restoreT6;
	}

	public int getRestoreT7() {
		return restoreT7;
	}

	public void setRestoreT7(int restoreT7) {
		this.restoreT7 = restoreT7;
	}

	public int getRestoreT8() {
		return restoreT8;
	}

	public void setRestoreT8(int restoreT8) {
		this.restoreT8 = restoreT8;
	}


	/**
	 * Returns "---" until setOutputStatus1 runs. clear() does not put the default back, so an old
	 * status stays readable after a clear.
	 */
	public String getOutputStatus1() {
		return outputStatus1;
	}

	/**
	 * Replaces the "---" default. Null is accepted and then returned by the getter as null.
	 */
	public void setOutputStatus1(String outputStatus1) {
		this.outputStatus1 = outputStatus1;
	}

	public String getOutputStatus2() {
		return outputStatus2;
	}

	public void setOutputStatus2(String outputStatus2) {
		this.outputStatus2 = outputStatus2;
	}

	public String getOutputStatus3() {
		return outputStatus3;
	}

	public void setOutputStatus3(String outputStatus3) {
		this.outputStatus3 = outputStatus3;
	}


	public String getOutputStatus4() {
		return outputStatus4;
	}

	public void setOutputStatus4(String outputStatus4) {
		this.outputStatus4 = outputStatus4;
	}

	public String getOutputStatus5() {
		return outputStatus5;
	}

	public void setOutputStatus5(String outputStatus5) {
		this.outputStatus5 = outputStatus5;
	}

	public String getOutputStatus6() {
		return outputStatus6;
	}

	public void setOutputStatus6(String outputStatus6) {
		this.outputStatus6 = outputStatus6;
	}


	public String getOutputStatus7() {
		return outputStatus7;
	}

	public void setOutputStatus7(String outputStatus7) {
		this.outputStatus7 = outputStatus7;
	}

	public String getOutputStatus8() {
		return outputStatus8;
	}

	public void setOutputStatus8(String outputStatus8) {
		this.outputStatus8 = outputStatus8;
	}

	// Members the inverter code uses beside this device's own.
	private boolean ACchargeOn;
	/**
	 * The fields in this block start at Java defaults: 0, false, or null for the String fields.
	 * clear() resets most of the numeric and boolean fields here but none of the String fields,
	 * which keep their last value or stay null.
	 */
	private int acOutput2ActivePowerR;
	private int acOutput2ActivePowerS;
	private int acOutput2ApperentPowerR;
	private int acOutput2ApperentPowerS;
	private boolean acOutput2Connect;
	private double acOutput2VoltageR;
	private double acOutput2VoltageS;
	/**
	 * A double held on its own. It is not computed from the R, S and T phase fields or from
	 * acOutputActivePowerTotal, so each of these is only as current as the last call to its own
	 * setter.
	 */
	private double acOutputActivePower;
	private int acOutputActivePowerR;
	private int acOutputActivePowerS;
	private int acOutputActivePowerT;
	private int acOutputActivePowerTotal;
	private double acOutputApparentPower;
	private int acOutputApparentPowerTotal;
	/**
	 * Backs both spellings, Apperent and Apparent, of the phase R getter and setter, and S and T
	 * below work the same way. A value written under one spelling is read back under the other,
	 * and getOutputApparentPowerR and getLoadPower1VA read this field too.
	 */
	private int acOutputApperentPowerR;
	private int acOutputApperentPowerS;
	private int acOutputApperentPowerT;
	private boolean acOutputConnect;
	private double acOutputCurrentR;
	private double acOutputCurrentS;
	private double acOutputCurrentT;
	private double acOutputFrequency;
	/**
	 * The only long field here, so its getter returns a long while the phase powers around it are
	 * int. A caller that keeps it in an int needs an explicit cast.
	 */
	private long acOutputPowerR;
	private double acOutputVoltageR;
	private double acOutputVoltageS;
	private double acOutputVoltageT;
	private int acTtlOutputActivePower;
	private int acTtlOutputApparentPower;
	private int acTtlOutputPercent;
	private double BMSConnect;
	private int batDisCurrent;
	private boolean batLoss;
	private int batteryCapacity;
	private double batteryCapacityS;
	private int batteryPieceNumber;
	private double batteryPower;
	private int batteryRemainTime;
	private String batteryStatus;
	private int batteryTotalCapacity;
	private double batteryVoltageFromSCC1;
	private double batteryVoltageFromSCC2;
	private boolean chargeOn;
	private String chargeSource;
	private double chargingCurrent;
	private double chargingCurrentTotal;
	private String customerV;
	private double disChargingCurrent;
	private boolean disableGridConnect;
	private String energyMeterConnect;
	private String energyMeterDataInquiry;
	private boolean epoActive;
	private int externalBatteryTemperature;
	private boolean fault;
	private String faultInfo;
	private boolean first;
	private double genFrequency;
	private int genPower;
	private double genVoltageR;
	private double genVoltageS;
	private double genVoltageT;
	private String generatorInputFrequency;
	private String generatorInputVoltage;
	private double gridCurrentR;
	private double gridCurrentS;
	private double gridCurrentT;
	private double gridFrequency;
	private String gridInputFrequency;
	private String gridInputVoltage;
	/**
	 * Grid power is stored as double for each phase and for the total. getGridPowerR and
	 * getACInputPower return phase R unrounded, while the getters for S, T and the total round the
	 * value to int.
	 */
	private double gridPowerR;
	private double gridPowerS;
	private double gridPowerT;
	private double gridPowerTotal;
	private double gridVoltageR;
	private double gridVoltageS;
	private double gridVoltageT;
	private boolean hasFault;
	private boolean hasLoad;
	private boolean hasLoadL2;
	private boolean haveRefreshed;
	private int heatSinkTemperature;
	private double innerTemperature;
	private int inputSource;
	private double inputVoltageBUS;
	private double inputVoltagePV;
	private String invDirection;
	private int isPVCharging;
	private int isShowChargingCurrent;
	private String lineDirection;
	private boolean lineLoss;
	private int loadFrom;
	private int loadPower;
	private String loadSource;
	private String localParallelID;
	private int lowestLimtInputV;
	private double maxTemperature;
	private String modelName;
	private int mpptChargerTemperature1;
	private int mpptChargerTemperature2;
	private int mpptChargerTemperature3;
	private double NBatteryVoltage;
	private boolean needToReresh;
	private boolean noBattery;
	private int outputCurrentAdjustValueU;
	private int outputCurrentAdjustValueV;
	private int outputCurrentAdjustValueW;
	private double outputCurrentU;
	private double outputCurrentV;
	private double outputCurrentW;
	private double outputFrequency;
	/**
	 * Also the field behind getOutputLoadPercent and setOutputLoadPercent. The unphased load
	 * percentage and phase R's load percentage therefore always hold the same number.
	 */
	private int outputLoadPercentR;
	private int outputLoadPercentS;
	private int outputLoadPercentT;
	private int outputLoadPercentTotal;
	private int outputPowerTotal;
	private int outputPowerU;
	private int outputPowerV;
	private int outputPowerW;
	private int outputVoltageAdjustValueUV;
	private int outputVoltageAdjustValueVW;
	private double outputVoltageUV;
	private double outputVoltageVW;
	private boolean overLoad;
	private double PBUSVoltage;
	/**
	 * Written by setBatteryVoltage, setPBatteryVoltage and setpBatteryVoltage, and read by
	 * getBatteryVoltage, getPBatteryVoltage, getpBatteryVoltage and getPbatteryVoltage. The last
	 * setter call, under any of these names, decides what all four getters return.
	 */
	private double PBatteryVoltage;
	private String pv1WorkStatus;
	private String pv2WorkStatus;
	private String pv3WorkStatus;
	private String pv4WorkStatus;
	private int pvChargingPower;
	private double pvInputCurrent;
	private double pvInputCurrent1;
	private double pvInputCurrent2;
	private double pvInputCurrentForBatttery;
	private int pvInputPower1;
	private int pvInputPower2;
	private int pvInputPower3;
	private int pvInputPower4;
	private double pvInputVoltage1;
	private double pvInputVoltage2;
	private double pvInputVoltage3;
	private double pvInputVoltage4;
	private boolean pvLoss;
	/**
	 * Read back by both getPvfeedpower and getGridPower, so the two return the same int. Despite
	 * the getter's name, this field has no link to the gridPowerR, S, T and total fields.
	 */
	private int pvfeedpower;
	private boolean pvfeedstatus;
	private double SBUSVoltage;
	private boolean SCCchargeOn;
	private boolean selfTesting;
	private String serialNo;
	private String settingValueState;
	private boolean showBatTptCompensate;
	private boolean showLabel;
	private int tempEnvironment;
	private int tempMachine;
	private int ttlChargingCurrent;
	/**
	 * getTotalAcOutputApparentPower1 reads this field, and getTotalAcOutputActivePower1 reads
	 * wholeGridOutput2Power. The second output's totals live in these fields, not in the acOutput2
	 * phase fields.
	 */
	private int wholeGridOutput2ApperentPower;
	private int wholeGridOutput2Power;
	private int wholeGridOutputApperentPower;
	private int wholeGridOutputPower;
	private String workMode;
	private String workMode_pageShow;
	private String workStatus;

	public boolean isACchargeOn() {
		return ACchargeOn;
	}

	public void setACchargeOn(boolean ACchargeOn) {
		this.ACchargeOn = ACchargeOn;
	}

	public void setAcOutput2ActivePowerR(int acOutput2ActivePowerR) {
		this.acOutput2ActivePowerR = acOutput2ActivePowerR;
	}

	public void setAcOutput2ActivePowerS(int acOutput2ActivePowerS) {
		this.acOutput2ActivePowerS = acOutput2ActivePowerS;
	}

	public void setAcOutput2ApperentPowerR(int acOutput2ApperentPowerR) {
		this.acOutput2ApperentPowerR = acOutput2ApperentPowerR;
	}

	public void setAcOutput2ApperentPowerS(int acOutput2ApperentPowerS) {
		this.acOutput2ApperentPowerS = acOutput2ApperentPowerS;
	}

	public boolean isAcOutput2Connect() {
		return acOutput2Connect;
	}

	public void setAcOutput2VoltageR(double acOutput2VoltageR) {
		this.acOutput2VoltageR = acOutput2VoltageR;
	}

	public void setAcOutput2VoltageS(double acOutput2VoltageS) {
		this.acOutput2VoltageS = acOutput2VoltageS;
	}

	public double getAcOutputActivePower() {
		return acOutputActivePower;
	}

	public void setAcOutputActivePower(double acOutputActivePower) {
		this.acOutputActivePower = acOutputActivePower;
	}

	public int getAcOutputActivePowerR() {
		return acOutputActivePowerR;
	}

	public void setAcOutputActivePowerR(int acOutputActivePowerR) {
		this.acOutputActivePowerR = acOutputActivePowerR;
	}

	public int getAcOutputActivePowerS() {
		return acOutputActivePowerS;
	}

	public void setAcOutputActivePowerS(int acOutputActivePowerS) {
		this.acOutputActivePowerS = acOutputActivePowerS;
	}

	public int getAcOutputActivePowerT() {
		return acOutputActivePowerT;
	}

	public void setAcOutputActivePowerT(int acOutputActivePowerT) {
		this.acOutputActivePowerT = acOutputActivePowerT;
	}

	public int getAcOutputActivePowerTotal() {
		return acOutputActivePowerTotal;
	}

	public void setAcOutputActivePowerTotal(int acOutputActivePowerTotal) {
		this.acOutputActivePowerTotal = acOutputActivePowerTotal;
	}

	/**
	 * Stores a double in acOutputApparentPower, which is separate from the int
	 * acOutputApparentPowerTotal. Setting one leaves the other unchanged.
	 */
	public void setAcOutputApparentPower(double acOutputApparentPower) {
		this.acOutputApparentPower = acOutputApparentPower;
	}

	// The SNMP and Modbus processors and WorkDataDao name the phases' apparent power so; the COM/USB
	// processors and the work data table name it AcOutputApperentPower.
	public int getAcOutputApparentPowerR() {
		return acOutputApperentPowerR;
	}

	/**
	 * Writes the same field as setAcOutputApperentPowerR, so the later of the two calls decides
	 * the value.
	 */
	public void setAcOutputApparentPowerR(int acOutputApparentPowerR) {
		this.acOutputApperentPowerR = acOutputApparentPowerR;
	}

	public int getAcOutputApparentPowerS() {
		return acOutputApperentPowerS;
	}

	public void setAcOutputApparentPowerS(int acOutputApparentPowerS) {
		this.acOutputApperentPowerS = acOutputApparentPowerS;
	}

	public int getAcOutputApparentPowerT() {
		return acOutputApperentPowerT;
	}

	public void setAcOutputApparentPowerT(int acOutputApparentPowerT) {
		this.acOutputApperentPowerT = acOutputApparentPowerT;
	}

	/**
	 * Reads its own field rather than adding up phases R, S and T. If the phases hold 100, 120 and
	 * 90 but setAcOutputApparentPowerTotal has not been called, this returns 0.
	 */
	public int getAcOutputApparentPowerTotal() {
		return acOutputApparentPowerTotal;
	}

	public void setAcOutputApparentPowerTotal(int acOutputApparentPowerTotal) {
		this.acOutputApparentPowerTotal = acOutputApparentPowerTotal;
	}

	public int getAcOutputApperentPowerR() {
		return acOutputApperentPowerR;
	}

	public void setAcOutputApperentPowerR(int acOutputApperentPowerR) {
		this.acOutputApperentPowerR = acOutputApperentPowerR;
	}

	public int getAcOutputApperentPowerS() {
		return acOutputApperentPowerS;
	}

	public void setAcOutputApperentPowerS(int acOutputApperentPowerS) {
		this.acOutputApperentPowerS = acOutputApperentPowerS;
	}

	public int getAcOutputApperentPowerT() {
		return acOutputApperentPowerT;
	}

	public void setAcOutputApperentPowerT(int acOutputApperentPowerT) {
		this.acOutputApperentPowerT = acOutputApperentPowerT;
	}

	public boolean isAcOutputConnect() {
		return acOutputConnect;
	}

	public double getAcOutputCurrentR() {
		return acOutputCurrentR;
	}

	public void setAcOutputCurrentR(double acOutputCurrentR) {
		this.acOutputCurrentR = acOutputCurrentR;
	}

	public double getAcOutputCurrentS() {
		return acOutputCurrentS;
	}

	public void setAcOutputCurrentS(double acOutputCurrentS) {
		this.acOutputCurrentS = acOutputCurrentS;
	}

	public double getAcOutputCurrentT() {
		return acOutputCurrentT;
	}

	public void setAcOutputCurrentT(double acOutputCurrentT) {
		this.acOutputCurrentT = acOutputCurrentT;
	}

	public double getAcOutputFrequency() {
		return acOutputFrequency;
	}

	public void setAcOutputFrequency(double acOutputFrequency) {
		this.acOutputFrequency = acOutputFrequency;
	}

	public long getAcOutputPowerR() {
		return acOutputPowerR;
	}

	public void setAcOutputPowerR(long acOutputPowerR) {
		this.acOutputPowerR = acOutputPowerR;
	}

	public double getAcOutputVoltageR() {
		return acOutputVoltageR;
	}

	public void setAcOutputVoltageR(double acOutputVoltageR) {
		this.acOutputVoltageR = acOutputVoltageR;
	}

	public double getAcOutputVoltageS() {
		return acOutputVoltageS;
	}

	public void setAcOutputVoltageS(double acOutputVoltageS) {
		this.acOutputVoltageS = acOutputVoltageS;
	}

	public double getAcOutputVoltageT() {
		return acOutputVoltageT;
	}

	public void setAcOutputVoltageT(double acOutputVoltageT) {
		this.acOutputVoltageT = acOutputVoltageT;
	}

	public void setAcTtlOutputActivePower(int acTtlOutputActivePower) {
		this.acTtlOutputActivePower = acTtlOutputActivePower;
	}

	public void setAcTtlOutputApparentPower(int acTtlOutputApparentPower) {
		this.acTtlOutputApparentPower = acTtlOutputApparentPower;
	}

	public void setAcTtlOutputPercent(int acTtlOutputPercent) {
		this.acTtlOutputPercent = acTtlOutputPercent;
	}

	public double getBMSConnect() {
		return BMSConnect;
	}

	public int getBatDisCurrent() {
		return batDisCurrent;
	}

	public void setBatDisCurrent(int batDisCurrent) {
		this.batDisCurrent = batDisCurrent;
	}

	public void setBatLoss(boolean batLoss) {
		this.batLoss = batLoss;
	}

	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}

	public double getBatteryCapacityS() {
		return batteryCapacityS;
	}

	public void setBatteryPieceNumber(int batteryPieceNumber) {
		this.batteryPieceNumber = batteryPieceNumber;
	}

	public void setBatteryPower(double batteryPower) {
		this.batteryPower = batteryPower;
	}

	public void setBatteryRemainTime(int batteryRemainTime) {
		this.batteryRemainTime = batteryRemainTime;
	}

	public String getBatteryStatus() {
		return batteryStatus;
	}

	public void setBatteryStatus(String batteryStatus) {
		this.batteryStatus = batteryStatus;
	}

	public void setBatteryTotalCapacity(int batteryTotalCapacity) {
		this.batteryTotalCapacity = batteryTotalCapacity;
	}

	/**
	 * Writes PBatteryVoltage rather than a field of its own, so it overwrites any value set
	 * through the P-battery setters.
	 */
	public void setBatteryVoltage(double batteryVoltage) {
		this.PBatteryVoltage = batteryVoltage;
	}

	public void setBatteryVoltageFromSCC1(double batteryVoltageFromSCC1) {
		this.batteryVoltageFromSCC1 = batteryVoltageFromSCC1;
	}

	public void setBatteryVoltageFromSCC2(double batteryVoltageFromSCC2) {
		this.batteryVoltageFromSCC2 = batteryVoltageFromSCC2;
	}

	public boolean isChargeOn() {
		return chargeOn;
	}

	public void setChargeOn(boolean chargeOn) {
		this.chargeOn = chargeOn;
	}

	public void setChargeSource(String chargeSource) {
		this.chargeSource = chargeSource;
	}

	public double getChargingCurrent() {
		return chargingCurrent;
	}

	public void setChargingCurrent(double chargingCurrent) {
		this.chargingCurrent = chargingCurrent;
	}

	public void setChargingCurrentTotal(double chargingCurrentTotal) {
		this.chargingCurrentTotal = chargingCurrentTotal;
	}

	public void setCustomerV(String customerV) {
		this.customerV = customerV;
	}

	public double getDisChargingCurrent() {
		return disChargingCurrent;
	}

	public void setDisChargingCurrent(double disChargingCurrent) {
		this.disChargingCurrent = disChargingCurrent;
	}

	public void setDisableGridConnect(boolean disableGridConnect) {
		this.disableGridConnect = disableGridConnect;
	}

	/**
	 * Uses the same field as getDisChargingCurrent and setDisChargingCurrent. The two spellings
	 * differ only in the case of one letter and share one value.
	 */
	public double getDischargingCurrent() {
		return disChargingCurrent;
	}

	public void setDischargingCurrent(double dischargingCurrent) {
		this.disChargingCurrent = dischargingCurrent;
	}

	public void setEnergyMeterConnect(String energyMeterConnect) {
		this.energyMeterConnect = energyMeterConnect;
	}

	public void setEnergyMeterDataInquiry(String energyMeterDataInquiry) {
		this.energyMeterDataInquiry = energyMeterDataInquiry;
	}

	public void setEpoActive(boolean epoActive) {
		this.epoActive = epoActive;
	}

	public void setExternalBatteryTemperature(int externalBatteryTemperature) {
		this.externalBatteryTemperature = externalBatteryTemperature;
	}

	/**
	 * fault and hasFault are separate fields, so setHasFault does not change what isFault returns.
	 * clear() sets both to false.
	 */
	public boolean isFault() {
		return fault;
	}

	public void setFault(boolean fault) {
		this.fault = fault;
	}

	public void setFaultInfo(String faultInfo) {
		this.faultInfo = faultInfo;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public void setGenFrequency(double genFrequency) {
		this.genFrequency = genFrequency;
	}

	public void setGenPower(int genPower) {
		this.genPower = genPower;
	}

	public void setGenVoltageR(double genVoltageR) {
		this.genVoltageR = genVoltageR;
	}

	public void setGenVoltageS(double genVoltageS) {
		this.genVoltageS = genVoltageS;
	}

	public void setGenVoltageT(double genVoltageT) {
		this.genVoltageT = genVoltageT;
	}

	public void setGeneratorInputFrequency(String generatorInputFrequency) {
		this.generatorInputFrequency = generatorInputFrequency;
	}

	public void setGeneratorInputVoltage(String generatorInputVoltage) {
		this.generatorInputVoltage = generatorInputVoltage;
	}

	public double getGridCurrentR() {
		return gridCurrentR;
	}

	public void setGridCurrentR(double gridCurrentR) {
		this.gridCurrentR = gridCurrentR;
	}

	public double getGridCurrentS() {
		return gridCurrentS;
	}

	public double getGridCurrentT() {
		return gridCurrentT;
	}

	public double getGridFrequency() {
		return gridFrequency;
	}

	public void setGridFrequency(double gridFrequency) {
		this.gridFrequency = gridFrequency;
	}

	public void setGridInputFrequency(String gridInputFrequency) {
		this.gridInputFrequency = gridInputFrequency;
	}

	public void setGridInputVoltage(String gridInputVoltage) {
		this.gridInputVoltage = gridInputVoltage;
	}

	public double getGridPowerR() {
		return gridPowerR;
	}

	public void setGridPowerR(double gridPowerR) {
		this.gridPowerR = gridPowerR;
	}

	/**
	 * Rounds the stored double to the nearest whole number with Math.round and narrows the long
	 * result to int. For example, 1234.5 gives 1235, 1234.4 gives 1234, and -2.5 gives -2, because
	 * Math.round rounds halves toward positive infinity.
	 */
	public int getGridPowerS() {
		return (int) Math.round(gridPowerS);
	}

	public int getGridPowerT() {
		return (int) Math.round(gridPowerT);
	}

	/**
	 * Rounds the value set by setGridPowerTotal, not a sum of the phases. With S and T at 100.4
	 * and the total set to 301.2, this returns 301, while getGridPowerS and getGridPowerT each
	 * return 100.
	 */
	public int getGridPowerTotal() {
		return (int) Math.round(gridPowerTotal);
	}

	public double getGridVoltageR() {
		return gridVoltageR;
	}

	public void setGridVoltageR(double gridVoltageR) {
		this.gridVoltageR = gridVoltageR;
	}

	public double getGridVoltageS() {
		return gridVoltageS;
	}

	public void setGridVoltageS(double gridVoltageS) {
		this.gridVoltageS = gridVoltageS;
	}

	public double getGridVoltageT() {
		return gridVoltageT;
	}

	public void setGridVoltageT(double gridVoltageT) {
		this.gridVoltageT = gridVoltageT;
	}

	public void setHasFault(boolean hasFault) {
		this.hasFault = hasFault;
	}

	public boolean isHasLoad() {
		return hasLoad;
	}

	/**
	 * hasLoad and hasLoadL2 are independent flags, so setting one leaves the other unchanged.
	 * clear() sets both to false.
	 */
	public void setHasLoad(boolean hasLoad) {
		this.hasLoad = hasLoad;
	}

	public void setHasLoadL2(boolean hasLoadL2) {
		this.hasLoadL2 = hasLoadL2;
	}

	/**
	 * clear() sets haveRefreshed to false, as it does needToReresh. A caller that checks this flag
	 * after a clear sees false until a setter changes it again.
	 */
	public boolean isHaveRefreshed() {
		return haveRefreshed;
	}

	public void setHaveRefreshed(boolean haveRefreshed) {
		this.haveRefreshed = haveRefreshed;
	}

	public int getHeatSinkTemperature() {
		return heatSinkTemperature;
	}

	public void setHeatSinkTemperature(int heatSinkTemperature) {
		this.heatSinkTemperature = heatSinkTemperature;
	}

	public double getInnerTemperature() {
		return innerTemperature;
	}

	public void setInnerTemperature(double innerTemperature) {
		this.innerTemperature = innerTemperature;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
	}

	public void setInputVoltageBUS(double inputVoltageBUS) {
		this.inputVoltageBUS = inputVoltageBUS;
	}

	public void setInputVoltagePV(double inputVoltagePV) {
		this.inputVoltagePV = inputVoltagePV;
	}

	public String getInvDirection() {
		return invDirection;
	}

	public void setInvDirection(String invDirection) {
		this.invDirection = invDirection;
	}

	/**
	 * Held as an int rather than a boolean, so callers compare it against numbers. The same goes
	 * for isShowChargingCurrent, and clear() sets both to 0.
	 */
	public int getIsPVCharging() {
		return isPVCharging;
	}

	public void setIsPVCharging(int isPVCharging) {
		this.isPVCharging = isPVCharging;
	}

	public int getIsShowChargingCurrent() {
		return isShowChargingCurrent;
	}

	public void setIsShowChargingCurrent(int isShowChargingCurrent) {
		this.isShowChargingCurrent = isShowChargingCurrent;
	}

	public String getLineDirection() {
		return lineDirection;
	}

	public void setLineDirection(String lineDirection) {
		this.lineDirection = lineDirection;
	}

	public boolean isLineLoss() {
		return lineLoss;
	}

	public void setLineLoss(boolean lineLoss) {
		this.lineLoss = lineLoss;
	}

	public int getLoadFrom() {
		return loadFrom;
	}

	public void setLoadFrom(int loadFrom) {
		this.loadFrom = loadFrom;
	}

	public int getLoadPower() {
		return loadPower;
	}

	public void setLoadPower(int loadPower) {
		this.loadPower = loadPower;
	}

	public void setLoadSource(String loadSource) {
		this.loadSource = loadSource;
	}

	public void setLocalParallelID(String localParallelID) {
		this.localParallelID = localParallelID;
	}

	public void setLowestLimtInputV(int lowestLimtInputV) {
		this.lowestLimtInputV = lowestLimtInputV;
	}

	public double getMaxTemperature() {
		return maxTemperature;
	}

	public void setMaxTemperature(double maxTemperature) {
		this.maxTemperature = maxTemperature;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setMpptChargerTemperature1(int mpptChargerTemperature1) {
		this.mpptChargerTemperature1 = mpptChargerTemperature1;
	}

	public void setMpptChargerTemperature2(int mpptChargerTemperature2) {
		this.mpptChargerTemperature2 = mpptChargerTemperature2;
	}

	public void setMpptChargerTemperature3(int mpptChargerTemperature3) {
		this.mpptChargerTemperature3 = mpptChargerTemperature3;
	}

	public void setNBatteryVoltage(double NBatteryVoltage) {
		this.NBatteryVoltage = NBatteryVoltage;
	}

	public boolean isNeedToReresh() {
		return needToReresh;
	}

	public void setNeedToReresh(boolean needToReresh) {
		this.needToReresh = needToReresh;
	}

	public boolean isNoBattery() {
		return noBattery;
	}

	public void setNoBattery(boolean noBattery) {
		this.noBattery = noBattery;
	}

	public void setOutputCurrentAdjustValueU(int outputCurrentAdjustValueU) {
		this.outputCurrentAdjustValueU = outputCurrentAdjustValueU;
	}

	public void setOutputCurrentAdjustValueV(int outputCurrentAdjustValueV) {
		this.outputCurrentAdjustValueV = outputCurrentAdjustValueV;
	}

	public void setOutputCurrentAdjustValueW(int outputCurrentAdjustValueW) {
		this.outputCurrentAdjustValueW = outputCurrentAdjustValueW;
	}

	public void setOutputCurrentU(double outputCurrentU) {
		this.outputCurrentU = outputCurrentU;
	}

	public void setOutputCurrentV(double outputCurrentV) {
		this.outputCurrentV = outputCurrentV;
	}

	public void setOutputCurrentW(double outputCurrentW) {
		this.outputCurrentW = outputCurrentW;
	}

	public void setOutputFrequency(double outputFrequency) {
		this.outputFrequency = outputFrequency;
	}

	/**
	 * Reads phase R's load percentage, the same field as getOutputLoadPercentR.
	 */
	public int getOutputLoadPercent() {
		return outputLoadPercentR;
	}

	public void setOutputLoadPercent(int outputLoadPercent) {
		this.outputLoadPercentR = outputLoadPercent;
	}

	public int getOutputLoadPercentR() {
		return outputLoadPercentR;
	}

	public void setOutputLoadPercentR(int outputLoadPercentR) {
		this.outputLoadPercentR = outputLoadPercentR;
	}

	public int getOutputLoadPercentS() {
		return outputLoadPercentS;
	}

	public void setOutputLoadPercentS(int outputLoadPercentS) {
		this.outputLoadPercentS = outputLoadPercentS;
	}

	public int getOutputLoadPercentT() {
		return outputLoadPercentT;
	}

	public void setOutputLoadPercentT(int outputLoadPercentT) {
		this.outputLoadPercentT = outputLoadPercentT;
	}

	public int getOutputLoadPercentTotal() {
		return outputLoadPercentTotal;
	}

	public void setOutputLoadPercentTotal(int outputLoadPercentTotal) {
		this.outputLoadPercentTotal = outputLoadPercentTotal;
	}

	public void setOutputPowerTotal(int outputPowerTotal) {
		this.outputPowerTotal = outputPowerTotal;
	}

	public void setOutputPowerU(int outputPowerU) {
		this.outputPowerU = outputPowerU;
	}

	public void setOutputPowerV(int outputPowerV) {
		this.outputPowerV = outputPowerV;
	}

	public void setOutputPowerW(int outputPowerW) {
		this.outputPowerW = outputPowerW;
	}

	public void setOutputVoltageAdjustValueUV(int outputVoltageAdjustValueUV) {
		this.outputVoltageAdjustValueUV = outputVoltageAdjustValueUV;
	}

	public void setOutputVoltageAdjustValueVW(int outputVoltageAdjustValueVW) {
		this.outputVoltageAdjustValueVW = outputVoltageAdjustValueVW;
	}

	public void setOutputVoltageUV(double outputVoltageUV) {
		this.outputVoltageUV = outputVoltageUV;
	}

	public void setOutputVoltageVW(double outputVoltageVW) {
		this.outputVoltageVW = outputVoltageVW;
	}

	public void setOverLoad(boolean overLoad) {
		this.overLoad = overLoad;
	}

	public void setPBUSVoltage(double PBUSVoltage) {
		this.PBUSVoltage = PBUSVoltage;
	}

	public double getPBatteryVoltage() {
		return PBatteryVoltage;
	}

	public void setPBatteryVoltage(double PBatteryVoltage) {
		this.PBatteryVoltage = PBatteryVoltage;
	}

	public String getPv1WorkStatus() {
		return pv1WorkStatus;
	}

	public void setPv1WorkStatus(String pv1WorkStatus) {
		this.pv1WorkStatus = pv1WorkStatus;
	}

	public String getPv2WorkStatus() {
		return pv2WorkStatus;
	}

	public void setPv2WorkStatus(String pv2WorkStatus) {
		this.pv2WorkStatus = pv2WorkStatus;
	}

	public String getPv3WorkStatus() {
		return pv3WorkStatus;
	}

	public void setPv3WorkStatus(String pv3WorkStatus) {
		this.pv3WorkStatus = pv3WorkStatus;
	}

	public void setPv4WorkStatus(String pv4WorkStatus) {
		this.pv4WorkStatus = pv4WorkStatus;
	}

	public void setPvChargingPower(int pvChargingPower) {
		this.pvChargingPower = pvChargingPower;
	}

	public double getPvInputCurrent() {
		return pvInputCurrent;
	}

	public void setPvInputCurrent(double pvInputCurrent) {
		this.pvInputCurrent = pvInputCurrent;
	}

	public void setPvInputCurrent1(double pvInputCurrent1) {
		this.pvInputCurrent1 = pvInputCurrent1;
	}

	public void setPvInputCurrent2(double pvInputCurrent2) {
		this.pvInputCurrent2 = pvInputCurrent2;
	}

	public void setPvInputCurrentForBatttery(double pvInputCurrentForBatttery) {
		this.pvInputCurrentForBatttery = pvInputCurrentForBatttery;
	}

	public int getPvInputPower1() {
		return pvInputPower1;
	}

	public void setPvInputPower1(int pvInputPower1) {
		this.pvInputPower1 = pvInputPower1;
	}

	public int getPvInputPower2() {
		return pvInputPower2;
	}

	public void setPvInputPower2(int pvInputPower2) {
		this.pvInputPower2 = pvInputPower2;
	}

	public int getPvInputPower3() {
		return pvInputPower3;
	}

	public void setPvInputPower3(int pvInputPower3) {
		this.pvInputPower3 = pvInputPower3;
	}

	public int getPvInputPower4() {
		return pvInputPower4;
	}

	public void setPvInputPower4(int pvInputPower4) {
		this.pvInputPower4 = pvInputPower4;
	}

	public double getPvInputVoltage1() {
		return pvInputVoltage1;
	}

	public void setPvInputVoltage1(double pvInputVoltage1) {
		this.pvInputVoltage1 = pvInputVoltage1;
	}

	public double getPvInputVoltage2() {
		return pvInputVoltage2;
	}

	public void setPvInputVoltage2(double pvInputVoltage2) {
		this.pvInputVoltage2 = pvInputVoltage2;
	}

	public double getPvInputVoltage3() {
		return pvInputVoltage3;
	}

	public void setPvInputVoltage3(double pvInputVoltage3) {
		this.pvInputVoltage3 = pvInputVoltage3;
	}

	public void setPvInputVoltage4(double pvInputVoltage4) {
		this.pvInputVoltage4 = pvInputVoltage4;
	}

	public boolean isPvLoss() {
		return pvLoss;
	}

	public void setPvLoss(boolean pvLoss) {
		this.pvLoss = pvLoss;
	}

	public void setPvfeedpower(int pvfeedpower) {
		this.pvfeedpower = pvfeedpower;
	}

	public boolean isPvfeedstatus() {
		return pvfeedstatus;
	}

	public void setPvfeedstatus(boolean pvfeedstatus) {
		this.pvfeedstatus = pvfeedstatus;
	}

	public void setSBUSVoltage(double SBUSVoltage) {
		this.SBUSVoltage = SBUSVoltage;
	}

	public boolean isSCCchargeOn() {
		return SCCchargeOn;
	}

	public void setSCCchargeOn(boolean SCCchargeOn) {
		this.SCCchargeOn = SCCchargeOn;
	}

	public void setSelfTesting(boolean selfTesting) {
		this.selfTesting = selfTesting;
	}

	/**
	 * Writes serialno, the field getSerialno returns, just as setSerialno does. The two spellings
	 * differ only in the case of N and update the same value.
	 */
	public void setSerialNo(String serialNo) {
		this.serialno = serialNo;
	}

	public void setSettingValueState(String settingValueState) {
		this.settingValueState = settingValueState;
	}

	public void setShowBatTptCompensate(boolean showBatTptCompensate) {
		this.showBatTptCompensate = showBatTptCompensate;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	public void setTempEnvironment(int tempEnvironment) {
		this.tempEnvironment = tempEnvironment;
	}

	public void setTempMachine(int tempMachine) {
		this.tempMachine = tempMachine;
	}

	public void setTtlChargingCurrent(int ttlChargingCurrent) {
		this.ttlChargingCurrent = ttlChargingCurrent;
	}

	public void setWholeGridOutput2ApperentPower(int wholeGridOutput2ApperentPower) {
		this.wholeGridOutput2ApperentPower = wholeGridOutput2ApperentPower;
	}

	public void setWholeGridOutput2Power(int wholeGridOutput2Power) {
		this.wholeGridOutput2Power = wholeGridOutput2Power;
	}

	public int getWholeGridOutputApperentPower() {
		return wholeGridOutputApperentPower;
	}

	public void setWholeGridOutputApperentPower(int wholeGridOutputApperentPower) {
		this.wholeGridOutputApperentPower = wholeGridOutputApperentPower;
	}

	public int getWholeGridOutputPower() {
		return wholeGridOutputPower;
	}

	public void setWholeGridOutputPower(int wholeGridOutputPower) {
		this.wholeGridOutputPower = wholeGridOutputPower;
	}

	public String getWorkMode() {
		return workMode;
	}

	public void setWorkMode(String workMode) {
		this.workMode = workMode;
	}

	public void setWorkMode_pageShow(String workMode_pageShow) {
		this.workMode_pageShow = workMode_pageShow;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}

	// The SNMP and Modbus processors and the work data table name these readings in lower case.
	public double getnBatteryVoltage() {
		return NBatteryVoltage;
	}

	public double getpBatteryVoltage() {
		return PBatteryVoltage;
	}

	public void setpBatteryVoltage(double pBatteryVoltage) {
		this.PBatteryVoltage = pBatteryVoltage;
	}

	/**
	 * Uses the same field as setPBUSVoltage, and setsBusVoltage below matches setSBUSVoltage.
	 * Whichever spelling is called last sets the value.
	 */
	public void setpBusVoltage(double pBusVoltage) {
		this.PBUSVoltage = pBusVoltage;
	}

	public void setsBusVoltage(double sBusVoltage) {
		this.SBUSVoltage = sBusVoltage;
	}

	/**
	 * Adds the code only if no equal string is already there, which List.contains checks by
	 * scanning the list. For example, adding "W1" twice through this method leaves one "W1", while
	 * the one-argument addWarning would leave two.
	 */
	public void addWarning(String warningCode, String time) {
		if (!warnings.contains(warningCode))
			warnings.add(warningCode);
	}

	/**
	 * List.remove(Object) drops only the first equal entry, so a code added twice through the
	 * one-argument addWarning still appears once after one call. Removing a code that is not
	 * present leaves the list unchanged.
	 */
	public void removeWarning(String warningCode) {
		warnings.remove(warningCode);
	}

	/**
	 * Empties the list in place, so a list obtained from getWarnings or passed to setWarnings is
	 * emptied too.
	 */
	public void clearWarning() {
		warnings.clear();
	}

	/**
	 * Drops the readings and warnings after the device stopped answering.
	 */
	public void clear() {
		// Numeric readings go back to 0, the value a new object starts with, so these getters read
		// as if no reading had arrived.
		acOutput2ActivePowerR = 0;
		acOutput2ActivePowerS = 0;
		acOutput2ApperentPowerR = 0;
		acOutput2ApperentPowerS = 0;
		acOutput2VoltageR = 0;
		acOutput2VoltageS = 0;
		acOutputActivePower = 0;
		acOutputActivePowerR = 0;
		acOutputActivePowerS = 0;
		acOutputActivePowerT = 0;
		acOutputActivePowerTotal = 0;
		acOutputApparentPower = 0;
		acOutputApparentPowerTotal = 0;
		acOutputApperentPowerR = 0;
		acOutputApperentPowerS = 0;
		acOutputApperentPowerT = 0;
		acOutputCurrentR = 0;
		acOutputCurrentS = 0;
		acOutputCurrentT = 0;
		acOutputFrequency = 0;
		acOutputVoltageR = 0;
		acOutputVoltageS = 0;
		acOutputVoltageT = 0;
		acTtlOutputActivePower = 0;
		acTtlOutputApparentPower = 0;
		acTtlOutputPercent = 0;
		BMSConnect = 0;
		batDisCurrent = 0;
		batteryCapacity = 0;
		batteryCapacityS = 0;
		batteryPieceNumber = 0;
		batteryPower = 0;
		batteryRemainTime = 0;
		batteryTotalCapacity = 0;
		batteryVoltageFromSCC1 = 0;
		batteryVoltageFromSCC2 = 0;
		chargingCurrent = 0;
		chargingCurrentTotal = 0;
		disChargingCurrent = 0;
		externalBatteryTemperature = 0;
		genFrequency = 0;
		genPower = 0;
		genVoltageR = 0;
		genVoltageS = 0;
		genVoltageT = 0;
		gridCurrentR = 0;
		gridCurrentS = 0;
		gridCurrentT = 0;
		gridFrequency = 0;
		// With the grid powers at 0, the rounding getters such as getGridPowerS, getSphasePower
		// and getWholePower return 0 as well.
		gridPowerR = 0;
		gridPowerS = 0;
		gridPowerT = 0;
		gridPowerTotal = 0;
		gridVoltageR = 0;
		gridVoltageS = 0;
		gridVoltageT = 0;
		heatSinkTemperature = 0;
		innerTemperature = 0;
		inputSource = 0;
		inputVoltageBUS = 0;
		inputVoltagePV = 0;
		isPVCharging = 0;
		isShowChargingCurrent = 0;
		loadFrom = 0;
		loadPower = 0;
		lowestLimtInputV = 0;
		maxTemperature = 0;
		mpptChargerTemperature1 = 0;
		mpptChargerTemperature2 = 0;
		mpptChargerTemperature3 = 0;
		NBatteryVoltage = 0;
		outputCurrentAdjustValueU = 0;
		outputCurrentAdjustValueV = 0;
		outputCurrentAdjustValueW = 0;
		outputCurrentU = 0;
		outputCurrentV = 0;
		outputCurrentW = 0;
		outputFrequency = 0;
		// Resetting outputLoadPercentR also zeroes what getOutputLoadPercent returns.
		outputLoadPercentR = 0;
		outputLoadPercentS = 0;
		outputLoadPercentT = 0;
		outputLoadPercentTotal = 0;
		outputPowerTotal = 0;
		outputPowerU = 0;
		outputPowerV = 0;
		outputPowerW = 0;
		outputVoltageAdjustValueUV = 0;
		outputVoltageAdjustValueVW = 0;
		outputVoltageUV = 0;
		outputVoltageVW = 0;
		PBUSVoltage = 0;
		// Several getter names read PBatteryVoltage, so every one of them returns 0 after this
		// line.
		PBatteryVoltage = 0;
		pvChargingPower = 0;
		pvInputCurrent = 0;
		pvInputCurrent1 = 0;
		pvInputCurrent2 = 0;
		pvInputCurrentForBatttery = 0;
		pvInputPower1 = 0;
		pvInputPower2 = 0;
		pvInputPower3 = 0;
		pvInputPower4 = 0;
		pvInputVoltage1 = 0;
		pvInputVoltage2 = 0;
		pvInputVoltage3 = 0;
		pvInputVoltage4 = 0;
		pvfeedpower = 0;
		SBUSVoltage = 0;
		tempEnvironment = 0;
		tempMachine = 0;
		ttlChargingCurrent = 0;
		wholeGridOutput2ApperentPower = 0;
		wholeGridOutput2Power = 0;
		wholeGridOutputApperentPower = 0;
		wholeGridOutputPower = 0;
		// Status flags go back to false, the default for a new object, including haveRefreshed and
		// needToReresh.
		ACchargeOn = false;
		acOutput2Connect = false;
		acOutputConnect = false;
		batLoss = false;
		chargeOn = false;
		disableGridConnect = false;
		epoActive = false;
		fault = false;
		first = false;
		hasFault = false;
		hasLoad = false;
		hasLoadL2 = false;
		haveRefreshed = false;
		lineLoss = false;
		needToReresh = false;
		noBattery = false;
		overLoad = false;
		pvLoss = false;
		pvfeedstatus = false;
		SCCchargeOn = false;
		selfTesting = false;
		showBatTptCompensate = false;
		showLabel = false;
		// currentTime is set to the moment of clearing rather than to null. After a clear,
		// getCurrentTime returns that moment instead of null.
		currentTime = new Date();
		// Empties the current list in place, so a list shared through setWarnings or getWarnings
		// loses its entries too. If setWarnings(null) was called, this line throws
		// NullPointerException after the readings above have already been reset.
		warnings.clear();
	}

	// Members its callers use that no copy of this class had.
	private String tempView;

	/**
	 * Returns PBatteryVoltage, the field setBatteryVoltage writes, so setBatteryVoltage and this
	 * getter work as a pair.
	 */
	public double getBatteryVoltage() {
		return PBatteryVoltage;
	}

	public void setGridCurrentS(double gridCurrentS) {
		this.gridCurrentS = gridCurrentS;
	}

	public void setGridCurrentT(double gridCurrentT) {
		this.gridCurrentT = gridCurrentT;
	}

	/**
	 * Stores the double as given. Rounding happens only when getGridPowerS or getSphasePower reads
	 * it, so the exact fraction is kept in the field.
	 */
	public void setGridPowerS(double gridPowerS) {
		this.gridPowerS = gridPowerS;
	}

	public void setGridPowerT(double gridPowerT) {
		this.gridPowerT = gridPowerT;
	}

	public void setGridPowerTotal(double gridPowerTotal) {
		this.gridPowerTotal = gridPowerTotal;
	}

	public void setTempView(String tempView) {
		this.tempView = tempView;
	}

	/**
	 * Writes NBatteryVoltage, the same field setNBatteryVoltage writes. getnBatteryVoltage and
	 * getNbatteryVoltage both read it.
	 */
	public void setnBatteryVoltage(double nBatteryVoltage) {
		this.NBatteryVoltage = nBatteryVoltage;
	}

	// The names the work data table is written under: the same readings as the phase fields.
	public double getSgridVoltage() {
		return gridVoltageS;
	}

	public double getTgridVoltage() {
		return gridVoltageT;
	}

	public double getSgridCurrent() {
		return gridCurrentS;
	}

	public double getTgridCurrent() {
		return gridCurrentT;
	}

	/**
	 * Uses the same expression as getGridPowerS, so the two always agree. For example, a stored
	 * 250.6 gives 251 from both.
	 */
	public int getSphasePower() {
		return (int) Math.round(gridPowerS);
	}

	public int getTphasePower() {
		return (int) Math.round(gridPowerT);
	}

	/**
	 * Gives the same result as getGridPowerTotal, rounding the stored total rather than adding up
	 * the phases.
	 */
	public int getWholePower() {
		return (int) Math.round(gridPowerTotal);
	}

	/**
	 * Reads acOutputVoltageS, the value getAcOutputVoltageS and getSPhaseACOutputVoltage also
	 * return. The names differ only in letter case.
	 */
	public double getSphaseACOutputVoltage() {
		return acOutputVoltageS;
	}

	public double getTphaseACOutputVoltage() {
		return acOutputVoltageT;
	}

	public double getSaCOutputCurrent() {
		return acOutputCurrentS;
	}

	public double getTaCOutputCurrent() {
		return acOutputCurrentT;
	}

	/**
	 * Reads outputLoadPercentS, the field getOutputLoadPercentS returns. getWholeACOutputLoad
	 * below shares its field with getOutputLoadPercentTotal.
	 */
	public int getSphaseACOutputLoad() {
		return outputLoadPercentS;
	}

	public int getTphaseACOutputLoad() {
		return outputLoadPercentT;
	}

	public int getWholeACOutputLoad() {
		return outputLoadPercentTotal;
	}

	/**
	 * getPbatteryVoltage and getpBatteryVoltage differ only in the case of two letters, and both
	 * return PBatteryVoltage.
	 */
	public double getPbatteryVoltage() {
		return PBatteryVoltage;
	}

	public double getNbatteryVoltage() {
		return NBatteryVoltage;
	}

	// Getters the protocols name in their display expressions.
	public double getAcOutputApparentPower() {
		// Returns the double acOutputApparentPower, not the int acOutputApparentPowerTotal that
		// getTotalAcOutputApparentPower reads.
		return acOutputApparentPower;
	}

	/**
	 * acTtlOutputActivePower is a separate field from acOutputActivePowerTotal. This getter and
	 * getTotalAcOutputActivePower return different numbers if callers set only one of the two.
	 */
	public int getAcTtlOutputActivePower() {
		return acTtlOutputActivePower;
	}

	public int getAcTtlOutputApparentPower() {
		return acTtlOutputApparentPower;
	}

	public int getAcTtlOutputPercent() {
		return acTtlOutputPercent;
	}

	public String getEnergyMeterConnect() {
		return energyMeterConnect;
	}

	public String getEnergyMeterDataInquiry() {
		return energyMeterDataInquiry;
	}

	public int getExternalBatteryTemperature() {
		return externalBatteryTemperature;
	}

	/**
	 * getCurrentFrequencyOfTheGenerator reads the same genFrequency field, so both return one
	 * value.
	 */
	public double getGenFrequency() {
		return genFrequency;
	}

	public int getGenPower() {
		return genPower;
	}

	public double getGenVoltageR() {
		return genVoltageR;
	}

	public double getGenVoltageS() {
		return genVoltageS;
	}

	public double getGenVoltageT() {
		return genVoltageT;
	}

	public String getGeneratorInputFrequency() {
		return generatorInputFrequency;
	}

	public String getGeneratorInputVoltage() {
		return generatorInputVoltage;
	}

	public String getGridInputFrequency() {
		return gridInputFrequency;
	}

	public String getGridInputVoltage() {
		return gridInputVoltage;
	}

	public double getInputVoltageBUS() {
		return inputVoltageBUS;
	}

	public double getInputVoltagePV() {
		return inputVoltagePV;
	}

	public double getOutputCurrentU() {
		return outputCurrentU;
	}

	public double getOutputCurrentV() {
		return outputCurrentV;
	}

	public double getOutputCurrentW() {
		return outputCurrentW;
	}

	public double getOutputFrequency() {
		return outputFrequency;
	}

	/**
	 * outputPowerTotal is set on its own. It is not the sum of outputPowerU, V and W, and it only
	 * changes when setOutputPowerTotal or clear() runs.
	 */
	public int getOutputPowerTotal() {
		return outputPowerTotal;
	}

	public int getOutputPowerU() {
		return outputPowerU;
	}

	public int getOutputPowerV() {
		return outputPowerV;
	}

	public int getOutputPowerW() {
		return outputPowerW;
	}

	public double getOutputVoltageUV() {
		return outputVoltageUV;
	}

	public double getOutputVoltageVW() {
		return outputVoltageVW;
	}

	public int getPvChargingPower() {
		return pvChargingPower;
	}

	public double getPvInputCurrent1() {
		return pvInputCurrent1;
	}

	public double getPvInputCurrent2() {
		return pvInputCurrent2;
	}

	public double getPvInputCurrentForBatttery() {
		return pvInputCurrentForBatttery;
	}

	public double getPvInputVoltage4() {
		return pvInputVoltage4;
	}

	/**
	 * Returns the same field as getGridPower.
	 */
	public int getPvfeedpower() {
		return pvfeedpower;
	}

	public int getTtlChargingCurrent() {
		return ttlChargingCurrent;
	}

	// Names the P18 display expressions read the same readings under.
	public double getRGridVoltage() {
		return gridVoltageR;
	}

	/**
	 * getSGridVoltage and getSgridVoltage differ only in the case of one letter, and both return
	 * gridVoltageS. In the same way, the two T getters both return gridVoltageT.
	 */
	public double getSGridVoltage() {
		return gridVoltageS;
	}

	public double getTGridVoltage() {
		return gridVoltageT;
	}

	/**
	 * Reads acOutputActivePowerTotal, the same field getAcOutputActivePowerTotal returns.
	 */
	public int getTotalAcOutputActivePower() {
		return acOutputActivePowerTotal;
	}

	public int getTotalAcOutputApparentPower() {
		return acOutputApparentPowerTotal;
	}

	public int getTotalOutputLoadPercent() {
		return outputLoadPercentTotal;
	}

	/**
	 * Returns gridPowerR as a double with no rounding, unlike the int getters for phases S and T.
	 * A stored 812.6 comes back as 812.6.
	 */
	public double getACInputPower() {
		return gridPowerR;
	}

	/**
	 * Reads the phase R apparent power of the first output, while getLoadPower1WATT reads its
	 * active power. getLoadPower2VA and getLoadPower2WATT read phase R of the second output, whose
	 * fields are set only through setAcOutput2ApperentPowerR and setAcOutput2ActivePowerR.
	 */
	public int getLoadPower1VA() {
		return acOutputApperentPowerR;
	}

	public int getLoadPower1WATT() {
		return acOutputActivePowerR;
	}

	public int getLoadPower2VA() {
		return acOutput2ApperentPowerR;
	}

	public int getLoadPower2WATT() {
		return acOutput2ActivePowerR;
	}

	// The totals of the second output (L2).
	private int totalOutputLoadPercent1;

	public int getTotalAcOutputApparentPower1() {
		return wholeGridOutput2ApperentPower;
	}

	public int getTotalAcOutputActivePower1() {
		return wholeGridOutput2Power;
	}

	public int getTotalOutputLoadPercent1() {
		return totalOutputLoadPercent1;
	}

	/**
	 * chargingCurrentTotal is set by setChargingCurrentTotal and is not derived from
	 * chargingCurrent.
	 */
	public double getTotalBatteryChargingCurrent() {
		return chargingCurrentTotal;
	}

	/**
	 * The three MPPT getters return the int temperatures that setMpptChargerTemperature1 to 3
	 * store. clear() resets all three to 0.
	 */
	public int getMpptChargerTemperature1_p18VIV() {
		return mpptChargerTemperature1;
	}

	public int getMpptChargerTemperature2_p18VIV() {
		return mpptChargerTemperature2;
	}

	public int getMpptChargerTemperature3_p18VIV() {
		return mpptChargerTemperature3;
	}

	public double getCurrentFrequencyOfTheGenerator() {
		return genFrequency;
	}

	/**
	 * Returns phase R only. The S and T generator voltages are read through getGenVoltageS and
	 * getGenVoltageT.
	 */
	public double getRmsOfTheCurrentGeneratorVoltage() {
		return genVoltageR;
	}

	// The protocol 30 feed-in power (QGFMP), as the device gives it.
	private String realTimePowerOfFeed = "";

	/**
	 * Returns "" until a value is set, unlike the other inverter String fields, which start as
	 * null. clear() does not reset it, so a feed-in value stays until it is set again.
	 */
	public String getRealTimePowerOfFeed() {
		return realTimePowerOfFeed;
	}

	/**
	 * Stores the string as given, without parsing it. A caller that needs a number must convert
	 * it.
	 */
	public void setRealTimePowerOfFeed(String realTimePowerOfFeed) {
		this.realTimePowerOfFeed = realTimePowerOfFeed;
	}

	// The power fed to the grid (QPIGS field 23).
	public int getGridPower() {
		return pvfeedpower;
	}

	// Names the P30 fault snapshot (FaultHandler.recordEvent) reads the phase readings under.
	public int getOutputActivePowerR() {
		// These R, S and T getters return the same fields as getAcOutputActivePowerR, S and T, so
		// either name gives one value.
		return acOutputActivePowerR;
	}

	public int getOutputActivePowerS() {
		return acOutputActivePowerS;
	}

	public int getOutputActivePowerT() {
		return acOutputActivePowerT;
	}

	/**
	 * Return the shared acOutputApperent fields, the same values the Apparent and Apperent getters
	 * return for each phase.
	 */
	public int getOutputApparentPowerR() {
		return acOutputApperentPowerR;
	}

	public int getOutputApparentPowerS() {
		return acOutputApperentPowerS;
	}

	public int getOutputApparentPowerT() {
		return acOutputApperentPowerT;
	}

	/**
	 * getRPhaseACOutputVoltage reads acOutputVoltageR. getSPhaseACOutputVoltage and
	 * getTPhaseACOutputVoltage return the same values as getSphaseACOutputVoltage and
	 * getTphaseACOutputVoltage, differing only in the case of P.
	 */
	public double getRPhaseACOutputVoltage() {
		return acOutputVoltageR;
	}

	public double getSPhaseACOutputVoltage() {
		return acOutputVoltageS;
	}

	public double getTPhaseACOutputVoltage() {
		return acOutputVoltageT;
	}
}
