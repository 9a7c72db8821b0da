/*
 * Declares the boolean-returning setters that a P30 control implementation must provide. Four of
 * them take an int key ahead of the value: setNPMaxChargingCurrent, setOutputMode,
 * setPChargerSource and setPMaxChargingCurrent. setCapability pairs a String with an enable flag,
 * and setPF takes no argument.
 */
package cn.com.selberel.solar.control;

/**
 * Setters for P30 devices (the SNMP card sets the matching OIDs). Each returns true when the
 * device took the value.
 */
public interface IP30ControlModule {

	boolean setBatteryUnder(double value);

	boolean setBatteryType(String value);

	boolean setBatteryLow(double value);

	boolean setBatteryUnder2(double value);

	boolean setCapability(String x, boolean isEnable);

	boolean setChargerSource(String value);

	boolean setNPMaxChargingCurrent(int key, int maxChargeCurrent);

	boolean setVNPMaxChargingCurrent(int value);

	boolean setOutputFrequency(int mibValue);

	boolean setOutputMode(int key, int value);

	boolean setOutputSource(String value);

	boolean setOutputVoltage(int value);

	boolean setOutputDischargeTime2(int value);

	boolean setOutputOpenTime2(String value);

	boolean setPChargerSource(int key, String value);

	boolean setPF();

	boolean setPMaxChargingCurrent(int key, int maxChargeCurrent);

	boolean setBatteryCutoffCapacity(int value);

	boolean setBatteryCutoffCapacity2(int value);

	boolean setFloatingVoltage(double value);

	boolean setGridWorkRange(String value);

	boolean setMaxChargingCurrent(int value);

	boolean setMSCHGC(String value);

	boolean setPCST(String value);

	boolean setPCVT(String value);

	boolean setPOPV(int value);

	boolean setPBEQA(int value);

	boolean setPBEQE(int value);

	boolean setPBEQOT(double value);

	boolean setPBEQP(double value);

	boolean setPBEQT(double value);

	boolean setPBEQV(double value);

	boolean setBatReDischargeCapacity(double value);

	/**
	 * Overloads setPCVT(String). Java picks this one for any numeric argument, so an int such as
	 * 48 widens to 48.0, and it picks the String one only for a String argument.
	 */
	boolean setPCVT(double value);

	boolean setLBF(int value);

	boolean setCountryRegulation(String value);

	boolean setReDisChargeVoltage(double value);

	boolean setRechargingVol(double value);
}
