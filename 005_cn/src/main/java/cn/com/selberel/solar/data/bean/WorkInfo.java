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
	private double inputFrequency;
	private double inputCurrent;

	private double outputCurrent1;
	private double outputCurrent2;
	private double outputCurrent3;
	private double outputCurrent4;
	private double outputCurrent5;
	private double outputCurrent6;
	private double outputCurrent7;
	private double outputCurrent8;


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

}
