package cn.com.selberel.solar.data.bean;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds one device's settings. Most settings come as a triple: the current value plus a minimum
 * and a maximum. Setters store what they are given and never clamp a value into its min/max range,
 * so callers must check that themselves.
 */
public class ConfigData {

	private double gridOutputLowF;
	private double minGridOutputLowF;
	private double maxGridOutputLowF;

	private double gridOutputHighF;
	private double minGridOutputHighF;
	private double maxGridOutputHighF;

	private double gridOutputLowV;
	private double minGridOutputLowV;
	private double maxGridOutputLowV;

	private double gridOutputHighV;
	private double minGridOutputHighV;
	private double maxGridOutputHighV;

	private int maxOutputPower;
	private int minMaxOutputPower;
	private int maxMaxOutputPower;
	private int gridWaitTime;
	private int minGridWaitTime;
	private int maxGridWaitTime;

	private double minLiFloatChargingCurrent;
	private double maxLiFloatChargingCurrent;

	private double liRemainingTime;
	private double minLiRemainingTime;
	private double maxLiRemainingTime;

	/**
	 * These check flags are plain ints, not booleans. Whatever values callers pass are stored
	 * unchanged.
	 */
	private int check_acCharge;
	private int check_pvFeedGrid;
	private int check_batDisPvOn;
	private int check_batDisPvLoss;
	private int check_batFeedPvOn;
	private int check_batFeedPvLoss;

	/**
	 * The schedule times are plain strings and this class does not check their format.
	 */
	private String acChargeStartTime;
	private String acChargeEndTime;

	private String acChargeStartTime2;
	private String acChargeEndTime2;
	
	private String acOutputStartTime;
	private String acOutputEndTime;
	
	/**
	 * Starts as an empty map, so getSuboutputModeMap never returns null unless setSuboutputModeMap
	 * is handed null.
	 */
	private HashMap<String, ParanellSubConfig> suboutputModeMap = new HashMap<String, ParanellSubConfig>();
	/**
	 * Defaults to an empty string rather than null, so callers can compare it without a null
	 * check.
	 */
	private String outputKey = "";
	/**
	 * The accessors are named isSecondOrder/setSecondOrder, so bean tools see this as the boolean
	 * property "secondOrder".
	 */
	private boolean isSecondOrder;

	private double maxReduceRatedPowerPoint2;
	private double reduceRatedPowerPoint3;
	private double minReduceRatedPowerPoint3;
	private double maxReduceRatedPowerPoint3;

	private double reduceRatedPowerPoint4;
	private double minReduceRatedPowerPoint4;
	private double maxReduceRatedPowerPoint4;

	public void setMaxReduceRatedPowerPoint2(double maxReduceRatedPowerPoint2) {
		this.maxReduceRatedPowerPoint2 = maxReduceRatedPowerPoint2;
	}

	public double getReduceRatedPowerPoint3() {
		return reduceRatedPowerPoint3;
	}

	public void setReduceRatedPowerPoint3(double reduceRatedPowerPoint3) {
		this.reduceRatedPowerPoint3 = reduceRatedPowerPoint3;
	}

	public double getMinReduceRatedPowerPoint3() {
		return minReduceRatedPowerPoint3;
	}

	public void setMinReduceRatedPowerPoint3(double minReduceRatedPowerPoint3) {
		this.minReduceRatedPowerPoint3 = minReduceRatedPowerPoint3;
	}

	public double getMaxReduceRatedPowerPoint3() {
		return maxReduceRatedPowerPoint3;
	}

	public void setMaxReduceRatedPowerPoint3(double maxReduceRatedPowerPoint3) {
		this.maxReduceRatedPowerPoint3 = maxReduceRatedPowerPoint3;
	}

	public double getReduceRatedPowerPoint4() {
		return reduceRatedPowerPoint4;
	}

	public void setReduceRatedPowerPoint4(double reduceRatedPowerPoint4) {
		this.reduceRatedPowerPoint4 = reduceRatedPowerPoint4;
	}

	public double getMinReduceRatedPowerPoint4() {
		return minReduceRatedPowerPoint4;
	}

	public void setMinReduceRatedPowerPoint4(double minReduceRatedPowerPoint4) {
		this.minReduceRatedPowerPoint4 = minReduceRatedPowerPoint4;
	}

	public double getMaxReduceRatedPowerPoint4() {
		return maxReduceRatedPowerPoint4;
	}

	public void setMaxReduceRatedPowerPoint4(double maxReduceRatedPowerPoint4) {
		this.maxReduceRatedPowerPoint4 = maxReduceRatedPowerPoint4;
	}


	public boolean isSecondOrder() {
    return isSecondOrder;
}

public void setSecondOrder(boolean isSecondOrder) {
    this.isSecondOrder = isSecondOrder;
}


	/**
	 * Returns the live map, not a copy. Changes made through the returned reference change this
	 * object.
	 */
	public HashMap<String, ParanellSubConfig> getSuboutputModeMap() {
    return suboutputModeMap;
}

/**
 * Keeps the caller's map by reference, so later changes the caller makes to that map show up here.
 */
public void setSuboutputModeMap(HashMap<String, ParanellSubConfig> suboutputModeMap) {
    this.suboutputModeMap = suboutputModeMap;
}

	public String getOutputKey() {
    return outputKey;
}

public void setOutputKey(String outputKey) {
    this.outputKey = outputKey;
}



	/**
	 * LED settings are kept as raw strings and are never parsed or checked in this class.
	 */
	private String ledOnOff;
	private String ledLightingSpeed;
	private String ledEffect;
	private String ledBrightness;
	private String ledDataPresentation;
	private String ledColor1;
	private String ledColor2;
	private String ledColor3;

	public String getLedOnOff() {
		return ledOnOff;
	}

	public void setLedOnOff(String ledOnOff) {
		this.ledOnOff = ledOnOff;
	}

	public String getLedLightingSpeed() {
		return ledLightingSpeed;
	}

	public void setLedLightingSpeed(String ledLightingSpeed) {
		this.ledLightingSpeed = ledLightingSpeed;
	}

	public String getLedEffect() {
		return ledEffect;
	}

	public void setLedEffect(String ledEffect) {
		this.ledEffect = ledEffect;
	}

	public String getLedBrightness() {
		return ledBrightness;
	}

	public void setLedBrightness(String ledBrightness) {
		this.ledBrightness = ledBrightness;
	}

	public String getLedDataPresentation() {
		return ledDataPresentation;
	}

	public void setLedDataPresentation(String ledDataPresentation) {
		this.ledDataPresentation = ledDataPresentation;
	}

	public String getLedColor1() {
		return ledColor1;
	}

	public void setLedColor1(String ledColor1) {
		this.ledColor1 = ledColor1;
	}

	public String getLedColor2() {
		return ledColor2;
	}

	public void setLedColor2(String ledColor2) {
		this.ledColor2 = ledColor2;
	}

	public String getLedColor3() {
		return ledColor3;
	}

	public void setLedColor3(String ledColor3) {
		this.ledColor3 = ledColor3;
	}

	public double getGridOutputLowF() {
		return gridOutputLowF;
	}

	public void setGridOutputLowF(double gridOutputLowF) {
		this.gridOutputLowF = gridOutputLowF;
	}

	public double getMinGridOutputLowF() {
		return minGridOutputLowF;
	}

	public void setMinGridOutputLowF(double minGridOutputLowF) {
		this.minGridOutputLowF = minGridOutputLowF;
	}

	public double getMaxGridOutputLowF() {
		return maxGridOutputLowF;
	}

	public void setMaxGridOutputLowF(double maxGridOutputLowF) {
		this.maxGridOutputLowF = maxGridOutputLowF;
	}

	public double getGridOutputHighF() {
		return gridOutputHighF;
	}

	public void setGridOutputHighF(double gridOutputHighF) {
		this.gridOutputHighF = gridOutputHighF;
	}

	public double getMinGridOutputHighF() {
		return minGridOutputHighF;
	}

	public void setMinGridOutputHighF(double minGridOutputHighF) {
		this.minGridOutputHighF = minGridOutputHighF;
	}

	public double getMaxGridOutputHighF() {
		return maxGridOutputHighF;
	}

	public void setMaxGridOutputHighF(double maxGridOutputHighF) {
		this.maxGridOutputHighF = maxGridOutputHighF;
	}

	public double getGridOutputLowV() {
		return gridOutputLowV;
	}

	public void setGridOutputLowV(double gridOutputLowV) {
		this.gridOutputLowV = gridOutputLowV;
	}

	public double getMinGridOutputLowV() {
		return minGridOutputLowV;
	}

	public void setMinGridOutputLowV(double minGridOutputLowV) {
		this.minGridOutputLowV = minGridOutputLowV;
	}

	public double getMaxGridOutputLowV() {
		return maxGridOutputLowV;
	}

	public void setMaxGridOutputLowV(double maxGridOutputLowV) {
		this.maxGridOutputLowV = maxGridOutputLowV;
	}

	public double getGridOutputHighV() {
		return gridOutputHighV;
	}

	public void setGridOutputHighV(double gridOutputHighV) {
		this.gridOutputHighV = gridOutputHighV;
	}

	public double getMinGridOutputHighV() {
		return minGridOutputHighV;
	}

	public void setMinGridOutputHighV(double minGridOutputHighV) {
		this.minGridOutputHighV = minGridOutputHighV;
	}

	public double getMaxGridOutputHighV() {
		return maxGridOutputHighV;
	}

	public void setMaxGridOutputHighV(double maxGridOutputHighV) {
		this.maxGridOutputHighV = maxGridOutputHighV;
	}

	public int getMaxOutputPower() {
		return maxOutputPower;
	}

	public void setMaxOutputPower(int maxOutputPower) {
		this.maxOutputPower = maxOutputPower;
	}

	public int getMinMaxOutputPower() {
		return minMaxOutputPower;
	}

	public void setMinMaxOutputPower(int minMaxOutputPower) {
		this.minMaxOutputPower = minMaxOutputPower;
	}

	public int getMaxMaxOutputPower() {
		return maxMaxOutputPower;
	}

	public void setMaxMaxOutputPower(int maxMaxOutputPower) {
		this.maxMaxOutputPower = maxMaxOutputPower;
	}

	public int getGridWaitTime() {
		return gridWaitTime;
	}

	public void setGridWaitTime(int gridWaitTime) {
		this.gridWaitTime = gridWaitTime;
	}

	public int getMinGridWaitTime() {
		return minGridWaitTime;
	}

	public void setMinGridWaitTime(int minGridWaitTime) {
		this.minGridWaitTime = minGridWaitTime;
	}

	public int getMaxGridWaitTime() {
		return maxGridWaitTime;
	}

	public void setMaxGridWaitTime(int maxGridWaitTime) {
		this.maxGridWaitTime = maxGridWaitTime;
	}

	public double getMinLiFloatChargingCurrent() {
		return minLiFloatChargingCurrent;
	}

	public void setMinLiFloatChargingCurrent(double minLiFloatChargingCurrent) {
		this.minLiFloatChargingCurrent = minLiFloatChargingCurrent;
	}

	public double getMaxLiFloatChargingCurrent() {
		return maxLiFloatChargingCurrent;
	}

	public void setMaxLiFloatChargingCurrent(double maxLiFloatChargingCurrent) {
		this.maxLiFloatChargingCurrent = maxLiFloatChargingCurrent;
	}

	public double getLiRemainingTime() {
		return liRemainingTime;
	}

	public void setLiRemainingTime(double liRemainingTime) {
		this.liRemainingTime = liRemainingTime;
	}

	public double getMinLiRemainingTime() {
		return minLiRemainingTime;
	}

	public void setMinLiRemainingTime(double minLiRemainingTime) {
		this.minLiRemainingTime = minLiRemainingTime;
	}

	public double getMaxLiRemainingTime() {
		return maxLiRemainingTime;
	}

	public void setMaxLiRemainingTime(double maxLiRemainingTime) {
		this.maxLiRemainingTime = maxLiRemainingTime;
	}

	public int getCheck_acCharge() {
		return check_acCharge;
	}

	public void setCheck_acCharge(int check_acCharge) {
		this.check_acCharge = check_acCharge;
	}

	public int getCheck_pvFeedGrid() {
		return check_pvFeedGrid;
	}

	public void setCheck_pvFeedGrid(int check_pvFeedGrid) {
		this.check_pvFeedGrid = check_pvFeedGrid;
	}

	public int getCheck_batDisPvOn() {
		return check_batDisPvOn;
	}

	public void setCheck_batDisPvOn(int check_batDisPvOn) {
		this.check_batDisPvOn = check_batDisPvOn;
	}

	public int getCheck_batDisPvLoss() {
		return check_batDisPvLoss;
	}

	public void setCheck_batDisPvLoss(int check_batDisPvLoss) {
		this.check_batDisPvLoss = check_batDisPvLoss;
	}

	public int getCheck_batFeedPvOn() {
		return check_batFeedPvOn;
	}

	public void setCheck_batFeedPvOn(int check_batFeedPvOn) {
		this.check_batFeedPvOn = check_batFeedPvOn;
	}

	public int getCheck_batFeedPvLoss() {
		return check_batFeedPvLoss;
	}

	public void setCheck_batFeedPvLoss(int check_batFeedPvLoss) {
		this.check_batFeedPvLoss = check_batFeedPvLoss;
	}

	/**
	 * Static and constant: it always returns "SELF" and reads no instance state.
	 */
	public static String getOutputParent() {
		return "SELF";
	}

	public String getAcChargeStartTime() {
		return acChargeStartTime;
	}

	public void setAcChargeStartTime(String acChargeStartTime) {
		this.acChargeStartTime = acChargeStartTime;
	}

	public String getAcChargeEndTime() {
		return acChargeEndTime;
	}

	public void setAcChargeEndTime(String acChargeEndTime) {
		this.acChargeEndTime = acChargeEndTime;
	}

	public String getAcChargeStartTime2() {
		return acChargeStartTime2;
	}

	public void setAcChargeStartTime2(String acChargeStartTime2) {
		this.acChargeStartTime2 = acChargeStartTime2;
	}

	public String getAcChargeEndTime2() {
		return acChargeEndTime2;
	}

	public void setAcChargeEndTime2(String acChargeEndTime2) {
		this.acChargeEndTime2 = acChargeEndTime2;
	}

	public String getAcOutputStartTime() {
		return acOutputStartTime;
	}

	public void setAcOutputStartTime(String acOutputStartTime) {
		this.acOutputStartTime = acOutputStartTime;
	}

	public String getAcOutputEndTime() {
		return acOutputEndTime;
	}

	public void setAcOutputEndTime(String acOutputEndTime) {
		this.acOutputEndTime = acOutputEndTime;
	}

	//equalization
	private boolean enableEq = false;
	private boolean activateEq;
	private int eqTime;
	private int minEqTime;
	private int maxEqTime;
	private int eqPeriod;
	private int minEqPeriod;
	private int maxEqPeriod;
	private double eqVoltage;
	private double minEqVoltage;
	private double maxEqVoltage;
	private int eqOverTime;
	private int minEqOverTime;
	private int maxEqOverTime;

	private int acOutCouFreModGra;
	/**
	 * Unlike the other min/max pairs, which start at 0 until set, this range starts as 5 to 100.
	 * The value itself still starts at 0, which lies outside that range.
	 */
	private int minAcOutCouFreModGra = 5;
	private int maxAcOutCouFreModGra = 100;

	public boolean isEnableEq() {
		return enableEq;
	}

	public void setEnableEq(boolean enableEq) {
		this.enableEq = enableEq;
	}

	public boolean isActivateEq() {
		return activateEq;
	}

	public void setActivateEq(boolean activateEq) {
		this.activateEq = activateEq;
	}

	public int getEqTime() {
		return eqTime;
	}

	public void setEqTime(int eqTime) {
		this.eqTime = eqTime;
	}

	public int getMinEqTime() {
		return minEqTime;
	}

	public void setMinEqTime(int minEqTime) {
		this.minEqTime = minEqTime;
	}

	public int getMaxEqTime() {
		return maxEqTime;
	}

	public void setMaxEqTime(int maxEqTime) {
		this.maxEqTime = maxEqTime;
	}

	public int getEqPeriod() {
		return eqPeriod;
	}

	public void setEqPeriod(int eqPeriod) {
		this.eqPeriod = eqPeriod;
	}

	public int getMinEqPeriod() {
		return minEqPeriod;
	}

	public void setMinEqPeriod(int minEqPeriod) {
		this.minEqPeriod = minEqPeriod;
	}

	public int getMaxEqPeriod() {
		return maxEqPeriod;
	}

	public void setMaxEqPeriod(int maxEqPeriod) {
		this.maxEqPeriod = maxEqPeriod;
	}

	public double getEqVoltage() {
		return eqVoltage;
	}

	public void setEqVoltage(double eqVoltage) {
		this.eqVoltage = eqVoltage;
	}

	public double getMinEqVoltage() {
		return minEqVoltage;
	}

	public void setMinEqVoltage(double minEqVoltage) {
		this.minEqVoltage = minEqVoltage;
	}

	public double getMaxEqVoltage() {
		return maxEqVoltage;
	}

	public void setMaxEqVoltage(double maxEqVoltage) {
		this.maxEqVoltage = maxEqVoltage;
	}

	public int getEqOverTime() {
		return eqOverTime;
	}

	public void setEqOverTime(int eqOverTime) {
		this.eqOverTime = eqOverTime;
	}

	public int getMinEqOverTime() {
		return minEqOverTime;
	}

	public void setMinEqOverTime(int minEqOverTime) {
		this.minEqOverTime = minEqOverTime;
	}

	public int getMaxEqOverTime() {
		return maxEqOverTime;
	}

	public void setMaxEqOverTime(int maxEqOverTime) {
		this.maxEqOverTime = maxEqOverTime;
	}

	public int getAcOutCouFreModGra() {
		return acOutCouFreModGra;
	}

	public void setAcOutCouFreModGra(int acOutCouFreModGra) {
		this.acOutCouFreModGra = acOutCouFreModGra;
	}

	public int getMinAcOutCouFreModGra() {
		return minAcOutCouFreModGra;
	}

	public void setMinAcOutCouFreModGra(int minAcOutCouFreModGra) {
		this.minAcOutCouFreModGra = minAcOutCouFreModGra;
	}

	public int getMaxAcOutCouFreModGra() {
		return maxAcOutCouFreModGra;
	}

	public void setMaxAcOutCouFreModGra(int maxAcOutCouFreModGra) {
		this.maxAcOutCouFreModGra = maxAcOutCouFreModGra;
	}

	/**
	 * Starts as an empty string, so getDeviceName returns "" rather than null until it is set.
	 */
	private String deviceName = "";

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	private int cutoffCapacity;
	private int minCutoffCapacity;
	private int maxCutoffCapacity;
	public int getCutoffCapacity() {
		return cutoffCapacity;
	}

	public void setCutoffCapacity(int cutoffCapacity) {
		this.cutoffCapacity = cutoffCapacity;
	}

	public int getMinCutoffCapacity() {
		return minCutoffCapacity;
	}

	public void setMinCutoffCapacity(int minCutoffCapacity) {
		this.minCutoffCapacity = minCutoffCapacity;
	}

	public int getMaxCutoffCapacity() {
		return maxCutoffCapacity;
	}

	public void setMaxCutoffCapacity(int maxCutoffCapacity) {
		this.maxCutoffCapacity = maxCutoffCapacity;
	}

	private int cutoffCapacityGridLoss;
	private int minCutoffCapacityGridLoss;
	private int maxCutoffCapacityGridLoss;

	public int getCutoffCapacityGridLoss() {
		return cutoffCapacityGridLoss;
	}

	public void setCutoffCapacityGridLoss(int cutoffCapacityGridLoss) {
		this.cutoffCapacityGridLoss = cutoffCapacityGridLoss;
	}

	public int getMinCutoffCapacityGridLoss() {
		return minCutoffCapacityGridLoss;
	}

	public void setMinCutoffCapacityGridLoss(int minCutoffCapacityGridLoss) {
		this.minCutoffCapacityGridLoss = minCutoffCapacityGridLoss;
	}

	public int getMaxCutoffCapacityGridLoss() {
		return maxCutoffCapacityGridLoss;
	}

	public void setMaxCutoffCapacityGridLoss(int maxCutoffCapacityGridLoss) {
		this.maxCutoffCapacityGridLoss = maxCutoffCapacityGridLoss;
	}

	private int recoverCapacity;
	private int minRecoverCapacity;
	private int maxRecoverCapacity;

	public int getRecoverCapacity() {
		return recoverCapacity;
	}

	public void setRecoverCapacity(int recoverCapacity) {
		this.recoverCapacity = recoverCapacity;
	}

	public int getMinRecoverCapacity() {
		return minRecoverCapacity;
	}

	public void setMinRecoverCapacity(int minRecoverCapacity) {
		this.minRecoverCapacity = minRecoverCapacity;
	}

	public int getMaxRecoverCapacity() {
		return maxRecoverCapacity;
	}

	public void setMaxRecoverCapacity(int maxRecoverCapacity) {
		this.maxRecoverCapacity = maxRecoverCapacity;
	}

	private int recoverCapacityGridLoss;
	private int minRecoverCapacityGridLoss;
	private int maxRecoverCapacityGridLoss;

	public int getRecoverCapacityGridLoss() {
		return recoverCapacityGridLoss;
	}

	public void setRecoverCapacityGridLoss(int recoverCapacityGridLoss) {
		this.recoverCapacityGridLoss = recoverCapacityGridLoss;
	}

	public int getMinRecoverCapacityGridLoss() {
		return minRecoverCapacityGridLoss;
	}

	public void setMinRecoverCapacityGridLoss(int minRecoverCapacityGridLoss) {
		this.minRecoverCapacityGridLoss = minRecoverCapacityGridLoss;
	}

	public int getMaxRecoverCapacityGridLoss() {
		return maxRecoverCapacityGridLoss;
	}

	public void setMaxRecoverCapacityGridLoss(int maxRecoverCapacityGridLoss) {
		this.maxRecoverCapacityGridLoss = maxRecoverCapacityGridLoss;
	}

	/**
	 * Formats a time as four digits, zero-padded hour (0-23) then minute. For example, 6:30 pm
	 * gives "1830" and 6:05 am gives "0605". Seconds and the date are dropped.
	 */
	public String timeToString(Date time) {
		// The calendar uses the default time zone and locale, so the same Date can give different
		// strings on machines set to different zones.
		Calendar date = Calendar.getInstance();
		// A null time throws here, because Calendar.setTime reads the Date's value.
		date.setTime(time);
		return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
	}

	/**
	 * the param is "0630"
	 */
	public Date stringToTime(String strTime) {
		// A null string or one whose length is not four returns the epoch instant, not null.
		// Callers cannot tell this fallback from a real time without comparing against new
		// Date(0).
		if (strTime == null || strTime.length() != 4) {
			return new Date(0);
		}

		// The calendar starts at the current moment in the default time zone. The result therefore
		// has today's date and keeps the current seconds and milliseconds. Two calls with "0630"
		// can return Dates that differ, so compare them through timeToString, not with equals.
		Calendar calendar = Calendar.getInstance();
		// Both halves must parse as integers, or this throws NumberFormatException. For example,
		// "ab30" fails, and so does "6:30" because its length check passes but "6:" does not
		// parse.
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(0, 2)));
		// The default Calendar is lenient, so out-of-range parts roll over instead of failing. For
		// example, "2575" sets hour 25 and minute 75, which ends up at 02:15 on the next day. The
		// round trip still holds for valid input: timeToString(stringToTime("0630")) gives "0630".
		calendar.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(2, 4)));

		// Fields are only resolved here. Setting the hour and minute above does not recompute
		// anything until getTime is called.
		return calendar.getTime();
	}

}
