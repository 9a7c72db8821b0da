package cn.com.selberel.solar.data.bean;

import java.util.Date;

/**
 * Settings bean where most adjustable values sit beside a min and max field whose defaults give
 * their range. For example, batteryRedischargeSOC defaults to 10 to 100. The bounds have their own
 * setters, so they can differ per instance. No setter here checks a value against its bounds or
 * min against max, so any range check is left to the caller.
 */
public class ConfigData {
    /**
     * Like every numeric setting without an initializer, this reads 0 until set. That is below
     * each minimum declared in this class, so a read before any set returns a value outside the
     * default range.
     */
    private int theOpenDryBatSocWhenHaveBMS;
    private int minTheOpenDryBatSocWhenHaveBMS = 10;
    private int maxTheOpenDryBatSocWhenHaveBMS = 100;
    /**
     * Its bounds, 40.8 to 54.0, are declared further down with the other voltage limits rather
     * than next to it.
     */
    private double theCloseDryBatVoltWhenNoBMS;
    private int batteryRedischargeSOC;
    private int minBatteryRedischargeSOC = 10;
    private int maxBatteryRedischargeSOC = 100;
    private int batteryUnderSOCforSecondOutput;
    private int minBatteryUnderSOCforSecondOutput = 5;
    private int maxBatteryUnderSOCforSecondOutput = 95;
    private int secondOutputBatteryRecoveryDischargeSOC;
    private int minSecondOutputBatteryRecoveryDischargeSOC = 10;
    private int maxSecondOutputBatteryRecoveryDischargeSOC = 100;
    private int theCloseDryBatSocWhenHaveBMS;
    private int minTheCloseDryBatSocWhenHaveBMS = 5;
    private int maxTheCloseDryBatSocWhenHaveBMS = 95;
    /**
     * Voltage bounds are doubles while SOC bounds are ints, so the two kinds of accessor are not
     * interchangeable.
     */
    private double minTheCloseDryBatVoltWhenNoBMS = 40.8;
    private double maxTheCloseDryBatVoltWhenNoBMS = 54.0;
    private double theOpenDryBatVoltWhenHaveBMS;
    private double minTheOpenDryBatVoltWhenHaveBMS = 40.8;
    private double maxTheOpenDryBatVoltWhenHaveBMS = 54.0;
    /**
     * The start and end of this window are plain Strings with no Date accessors, unlike the charge
     * and discharge times further down.
     */
    private String startTimeForEnableACSupplyTheLoadForSecondOutput;
    private String endingTimeForEnableACSupplyTheLoadForSecondOutpu;
    /**
     * The under-SOC range defaults to 5 to 80, while the recharge range just below defaults to 5
     * to 95.
     */
    private int maxBatteryUnderSOC = 80;
    private int minBatteryUnderSOC = 5;
    private int batteryUnderSOC;
    private int minBatteryRechargeSOC = 5;
    private int maxBatteryRechargeSOC = 95;
    private int batteryRechargeSOC;

    /**
     * The accessors are named isContainCommandACCVF and setContainCommandACCVF, so bean tools that
     * work by reflection see the property as containCommandACCVF.
     */
    private boolean isContainCommandACCVF;
    private TimeOfUseBean_A[] timeOfUseBean_A;
    /**
     * The explicit false matches the Java default and only marks the starting state.
     */
    private boolean batLi_P18 = false;
    private int acSupplyTheLoadDurationForSecondOutput;
    /**
     * Default range is 5 to 995. As with the other bounds, neither setter compares min against
     * max.
     */
    private int maxAcSupplyTheLoadDurationForSecondOutput = 995;
    private int minAcSupplyTheLoadDurationForSecondOutput = 5;
    private double batteryUnderVoltageForSecondOutput;

    private int systemWorkingMode;

    /**
     * The two period values have no min or max fields in this class, unlike the SOC and voltage
     * settings.
     */
    private int acChargingAndDischargingTimePeriod1;
    private int acChargingAndDischargingTimePeriod2;
    /**
     * Each of these six times is stored as text and also has a Date setter and a _date getter,
     * which convert through timeToString and stringToTime.
     */
    private String startChargingTime1;
    private String endChargingTime1;
    private String startDisChargeTime1;
    private String endDisChargeTime1;
    private String startChargingTime2;
    private String endChargingTime2;
    private int pvResidualEnergyFeedingNetwork;

    private int outputPhaseAngle;
    /**
     * Kept as text, unlike the numeric settings, so no min or max pair applies and the caller
     * decides its format.
     */
    private String maxChargingCurrentForGenerator;

    public String getMaxChargingCurrentForGenerator() {
        return maxChargingCurrentForGenerator;
    }

    public void setMaxChargingCurrentForGenerator(String maxChargingCurrentForGenerator) {
        this.maxChargingCurrentForGenerator = maxChargingCurrentForGenerator;
    }

    public int getOutputPhaseAngle() {
        return outputPhaseAngle;
    }

    public void setOutputPhaseAngle(int outputPhaseAngle) {
        this.outputPhaseAngle = outputPhaseAngle;
    }

    public boolean isBatLi_P18() {

        return batLi_P18;
    }

    public void setBatLi_P18(boolean batLi_P18) {

        this.batLi_P18 = batLi_P18;
    }

    public int getMinAcSupplyTheLoadDurationForSecondOutput() {
        return minAcSupplyTheLoadDurationForSecondOutput;
    }

    public void setMinAcSupplyTheLoadDurationForSecondOutput(int minAcSupplyTheLoadDurationForSecondOutput) {
        this.minAcSupplyTheLoadDurationForSecondOutput = minAcSupplyTheLoadDurationForSecondOutput;
    }

    public int getMaxAcSupplyTheLoadDurationForSecondOutput() {
        return maxAcSupplyTheLoadDurationForSecondOutput;
    }

    public void setMaxAcSupplyTheLoadDurationForSecondOutput(int maxAcSupplyTheLoadDurationForSecondOutput) {
        this.maxAcSupplyTheLoadDurationForSecondOutput = maxAcSupplyTheLoadDurationForSecondOutput;
    }

    public int getTheCloseDryBatSocWhenHaveBMS() {
        return theCloseDryBatSocWhenHaveBMS;
    }

    public void setTheCloseDryBatSocWhenHaveBMS(int theCloseDryBatSocWhenHaveBMS) {
        this.theCloseDryBatSocWhenHaveBMS = theCloseDryBatSocWhenHaveBMS;
    }

    public int getMinTheCloseDryBatSocWhenHaveBMS() {

        return minTheCloseDryBatSocWhenHaveBMS;
    }

    public void setMinTheCloseDryBatSocWhenHaveBMS(int minTheCloseDryBatSocWhenHaveBMS) {

        this.minTheCloseDryBatSocWhenHaveBMS = minTheCloseDryBatSocWhenHaveBMS;
    }

    public int getMaxTheCloseDryBatSocWhenHaveBMS() {

        return maxTheCloseDryBatSocWhenHaveBMS;
    }

    public void setMaxTheCloseDryBatSocWhenHaveBMS(int maxTheCloseDryBatSocWhenHaveBMS) {

        this.maxTheCloseDryBatSocWhenHaveBMS = maxTheCloseDryBatSocWhenHaveBMS;
    }

    public int getTheOpenDryBatSocWhenHaveBMS() {
        return theOpenDryBatSocWhenHaveBMS;
    }

    public void setTheOpenDryBatSocWhenHaveBMS(int theOpenDryBatSocWhenHaveBMS) {
        this.theOpenDryBatSocWhenHaveBMS = theOpenDryBatSocWhenHaveBMS;
    }

    public int getMinTheOpenDryBatSocWhenHaveBMS() {
        return minTheOpenDryBatSocWhenHaveBMS;
    }

    public void setMinTheOpenDryBatSocWhenHaveBMS(int minTheOpenDryBatSocWhenHaveBMS) {
        this.minTheOpenDryBatSocWhenHaveBMS = minTheOpenDryBatSocWhenHaveBMS;
    }

    public int getMaxTheOpenDryBatSocWhenHaveBMS() {
        return maxTheOpenDryBatSocWhenHaveBMS;
    }

    public void setMaxTheOpenDryBatSocWhenHaveBMS(int maxTheOpenDryBatSocWhenHaveBMS) {
        this.maxTheOpenDryBatSocWhenHaveBMS = maxTheOpenDryBatSocWhenHaveBMS;
    }

    public double getTheCloseDryBatVoltWhenNoBMS() {
        return theCloseDryBatVoltWhenNoBMS;
    }

    public void setTheCloseDryBatVoltWhenNoBMS(double theCloseDryBatVoltWhenNoBMS) {
        this.theCloseDryBatVoltWhenNoBMS = theCloseDryBatVoltWhenNoBMS;
    }

    public double getMinTheCloseDryBatVoltWhenNoBMS() {
        return minTheCloseDryBatVoltWhenNoBMS;
    }

    public void setMinTheCloseDryBatVoltWhenNoBMS(double minTheCloseDryBatVoltWhenNoBMS) {
        this.minTheCloseDryBatVoltWhenNoBMS = minTheCloseDryBatVoltWhenNoBMS;
    }

    public double getMaxTheCloseDryBatVoltWhenNoBMS() {
        return maxTheCloseDryBatVoltWhenNoBMS;
    }

    public void setMaxTheCloseDryBatVoltWhenNoBMS(double maxTheCloseDryBatVoltWhenNoBMS) {
        this.maxTheCloseDryBatVoltWhenNoBMS = maxTheCloseDryBatVoltWhenNoBMS;
    }

    public double getTheOpenDryBatVoltWhenHaveBMS() {
        return theOpenDryBatVoltWhenHaveBMS;
    }

    public void setTheOpenDryBatVoltWhenHaveBMS(double theOpenDryBatVoltWhenHaveBMS) {
        this.theOpenDryBatVoltWhenHaveBMS = theOpenDryBatVoltWhenHaveBMS;
    }

    public double getMinTheOpenDryBatVoltWhenHaveBMS() {
        return minTheOpenDryBatVoltWhenHaveBMS;
    }

    public void setMinTheOpenDryBatVoltWhenHaveBMS(double minTheOpenDryBatVoltWhenHaveBMS) {
        this.minTheOpenDryBatVoltWhenHaveBMS = minTheOpenDryBatVoltWhenHaveBMS;
    }

    public double getMaxTheOpenDryBatVoltWhenHaveBMS() {
        return maxTheOpenDryBatVoltWhenHaveBMS;
    }

    public void setMaxTheOpenDryBatVoltWhenHaveBMS(double maxTheOpenDryBatVoltWhenHaveBMS) {
        this.maxTheOpenDryBatVoltWhenHaveBMS = maxTheOpenDryBatVoltWhenHaveBMS;
    }

    public double getBatteryUnderVoltageForSecondOutput() {
        return batteryUnderVoltageForSecondOutput;
    }

    public void setBatteryUnderVoltageForSecondOutput(double batteryUnderVoltageForSecondOutput) {
        this.batteryUnderVoltageForSecondOutput = batteryUnderVoltageForSecondOutput;
    }

    public double getMinBatteryUnderVoltageForSecondOutput() {
        return minBatteryUnderVoltageForSecondOutput;
    }

    public void setMinBatteryUnderVoltageForSecondOutput(double minBatteryUnderVoltageForSecondOutput) {
        this.minBatteryUnderVoltageForSecondOutput = minBatteryUnderVoltageForSecondOutput;
    }

    public double getMaxBatteryUnderVoltageForSecondOutput() {
        return maxBatteryUnderVoltageForSecondOutput;
    }

    public void setMaxBatteryUnderVoltageForSecondOutput(double maxBatteryUnderVoltageForSecondOutput) {
        this.maxBatteryUnderVoltageForSecondOutput = maxBatteryUnderVoltageForSecondOutput;
    }

    public double getTheSecondOutputBatteryCutoffDischargeVoltage() {
        return theSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setTheSecondOutputBatteryCutoffDischargeVoltage(double theSecondOutputBatteryCutoffDischargeVoltage) {
        this.theSecondOutputBatteryCutoffDischargeVoltage = theSecondOutputBatteryCutoffDischargeVoltage;
    }

    public double getMinTheSecondOutputBatteryCutoffDischargeVoltage() {
        return minTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setMinTheSecondOutputBatteryCutoffDischargeVoltage(double minTheSecondOutputBatteryCutoffDischargeVoltage) {
        this.minTheSecondOutputBatteryCutoffDischargeVoltage = minTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public double getMaxTheSecondOutputBatteryCutoffDischargeVoltage() {
        return maxTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setMaxTheSecondOutputBatteryCutoffDischargeVoltage(double maxTheSecondOutputBatteryCutoffDischargeVoltage) {
        this.maxTheSecondOutputBatteryCutoffDischargeVoltage = maxTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    /**
     * Declared below the accessors that use it, which Java allows. All field initializers,
     * including the bounds just below, run at construction before any method can be called, so
     * moving these declarations changes nothing.
     */
    private double theSecondOutputBatteryCutoffDischargeVoltage;

    private double minBatteryUnderVoltageForSecondOutput = 40.8;
    private double maxBatteryUnderVoltageForSecondOutput = 50.4;
    private double minTheSecondOutputBatteryCutoffDischargeVoltage = 40.8;
    /**
     * The int literal 60 is widened to 60.0. This cutoff range, 40.8 to 60.0, reaches higher than
     * the 50.4 upper bound of batteryUnderVoltageForSecondOutput.
     */
    private double maxTheSecondOutputBatteryCutoffDischargeVoltage = 60 ;

    public int getAcSupplyTheLoadDurationForSecondOutput() {
        return acSupplyTheLoadDurationForSecondOutput;
    }

    public void setAcSupplyTheLoadDurationForSecondOutput(int acSupplyTheLoadDurationForSecondOutput) {
        this.acSupplyTheLoadDurationForSecondOutput = acSupplyTheLoadDurationForSecondOutput;
    }

    public String getStartTimeForEnableACSupplyTheLoadForSecondOutput() {
        return startTimeForEnableACSupplyTheLoadForSecondOutput;
    }

    public void setStartTimeForEnableACSupplyTheLoadForSecondOutput(String startTimeForEnableACSupplyTheLoadForSecondOutput) {
        this.startTimeForEnableACSupplyTheLoadForSecondOutput = startTimeForEnableACSupplyTheLoadForSecondOutput;
    }

    public String getEndingTimeForEnableACSupplyTheLoadForSecondOutpu() {
        return endingTimeForEnableACSupplyTheLoadForSecondOutpu;
    }

    public void setEndingTimeForEnableACSupplyTheLoadForSecondOutpu(String endingTimeForEnableACSupplyTheLoadForSecondOutpu) {
        this.endingTimeForEnableACSupplyTheLoadForSecondOutpu = endingTimeForEnableACSupplyTheLoadForSecondOutpu;
    }

    public int getBatteryUnderSOC() {
        return batteryUnderSOC;
    }

    public void setBatteryUnderSOC(int batteryUnderSOC) {
        this.batteryUnderSOC = batteryUnderSOC;
    }

    public int getMinBatteryUnderSOC() {
        return minBatteryUnderSOC;
    }

    public void setMinBatteryUnderSOC(int minBatteryUnderSOC) {
        this.minBatteryUnderSOC = minBatteryUnderSOC;
    }

    public int getMaxBatteryUnderSOC() {
        return maxBatteryUnderSOC;
    }

    public void setMaxBatteryUnderSOC(int maxBatteryUnderSOC) {
        this.maxBatteryUnderSOC = maxBatteryUnderSOC;
    }

    public int getBatteryRechargeSOC() {
        return batteryRechargeSOC;
    }

    public void setBatteryRechargeSOC(int batteryRechargeSOC) {
        this.batteryRechargeSOC = batteryRechargeSOC;
    }

    public int getMinBatteryRechargeSOC() {
        return minBatteryRechargeSOC;
    }

    public void setMinBatteryRechargeSOC(int minBatteryRechargeSOC) {
        this.minBatteryRechargeSOC = minBatteryRechargeSOC;
    }

    public int getMaxBatteryRechargeSOC() {
        return maxBatteryRechargeSOC;
    }

    public void setMaxBatteryRechargeSOC(int maxBatteryRechargeSOC) {
        this.maxBatteryRechargeSOC = maxBatteryRechargeSOC;
    }

    public int getBatteryRedischargeSOC() {
        return batteryRedischargeSOC;
    }

    public void setBatteryRedischargeSOC(int batteryRedischargeSOC) {
        this.batteryRedischargeSOC = batteryRedischargeSOC;
    }

    public int getMinBatteryRedischargeSOC() {
        return minBatteryRedischargeSOC;
    }

    public void setMinBatteryRedischargeSOC(int minBatteryRedischargeSOC) {
        this.minBatteryRedischargeSOC = minBatteryRedischargeSOC;
    }

    public int getMaxBatteryRedischargeSOC() {
        return maxBatteryRedischargeSOC;
    }

    public void setMaxBatteryRedischargeSOC(int maxBatteryRedischargeSOC) {
        this.maxBatteryRedischargeSOC = maxBatteryRedischargeSOC;
    }

    public int getBatteryUnderSOCforSecondOutput() {
        return batteryUnderSOCforSecondOutput;
    }

    public void setBatteryUnderSOCforSecondOutput(int batteryUnderSOCforSecondOutput) {
        this.batteryUnderSOCforSecondOutput = batteryUnderSOCforSecondOutput;
    }

    public int getMinBatteryUnderSOCforSecondOutput() {
        return minBatteryUnderSOCforSecondOutput;
    }

    public void setMinBatteryUnderSOCforSecondOutput(int minBatteryUnderSOCforSecondOutput) {
        this.minBatteryUnderSOCforSecondOutput = minBatteryUnderSOCforSecondOutput;
    }

    public int getMaxBatteryUnderSOCforSecondOutput() {
        return maxBatteryUnderSOCforSecondOutput;
    }

    public void setMaxBatteryUnderSOCforSecondOutput(int maxBatteryUnderSOCforSecondOutput) {
        this.maxBatteryUnderSOCforSecondOutput = maxBatteryUnderSOCforSecondOutput;
    }

    public int getSecondOutputBatteryRecoveryDischargeSOC() {
        return secondOutputBatteryRecoveryDischargeSOC;
    }

    public void setSecondOutputBatteryRecoveryDischargeSOC(int secondOutputBatteryRecoveryDischargeSOC) {
        this.secondOutputBatteryRecoveryDischargeSOC = secondOutputBatteryRecoveryDischargeSOC;
    }

    public int getMinSecondOutputBatteryRecoveryDischargeSOC() {
        return minSecondOutputBatteryRecoveryDischargeSOC;
    }

    public void setMinSecondOutputBatteryRecoveryDischargeSOC(int minSecondOutputBatteryRecoveryDischargeSOC) {
        this.minSecondOutputBatteryRecoveryDischargeSOC = minSecondOutputBatteryRecoveryDischargeSOC;
    }

    public int getMaxSecondOutputBatteryRecoveryDischargeSOC() {
        return maxSecondOutputBatteryRecoveryDischargeSOC;
    }

    public void setMaxSecondOutputBatteryRecoveryDischargeSOC(int maxSecondOutputBatteryRecoveryDischargeSOC) {
        this.maxSecondOutputBatteryRecoveryDischargeSOC = maxSecondOutputBatteryRecoveryDischargeSOC;
    }

    /**
     * Returns the stored array reference, which is null until setTimeOfUseBeans is called with an
     * array.
     */
    public TimeOfUseBean_A[] getTimeOfUseBeansArr() {
        return timeOfUseBean_A;
    }

    /**
     * Stores the caller's array itself, not a copy. Later changes the caller makes to its elements
     * show through getTimeOfUseBeansArr, and the reverse.
     */
    public void setTimeOfUseBeans(TimeOfUseBean_A[] timeOfUseBean_A) {
        this.timeOfUseBean_A = timeOfUseBean_A;
    }

    public boolean isContainCommandACCVF() {
        return isContainCommandACCVF;
    }

    public void setContainCommandACCVF(boolean isContainCommandACCVF) {
        this.isContainCommandACCVF = isContainCommandACCVF;
    }

    public int getSystemWorkingMode() {
        return systemWorkingMode;
    }

    public void setSystemWorkingMode(int systemWorkingMode) {
        this.systemWorkingMode = systemWorkingMode;
    }

    public int getPvResidualEnergyFeedingNetwork() {
        return pvResidualEnergyFeedingNetwork;
    }

    public void setPvResidualEnergyFeedingNetwork(int pvResidualEnergyFeedingNetwork) {
        this.pvResidualEnergyFeedingNetwork = pvResidualEnergyFeedingNetwork;
    }

    public int getAcChargingAndDischargingTimePeriod1() {
        return acChargingAndDischargingTimePeriod1;
    }

    public void setAcChargingAndDischargingTimePeriod1(int acChargingAndDischargingTimePeriod1) {
        this.acChargingAndDischargingTimePeriod1 = acChargingAndDischargingTimePeriod1;
    }

    public int getAcChargingAndDischargingTimePeriod2() {
        return acChargingAndDischargingTimePeriod2;
    }

    public void setAcChargingAndDischargingTimePeriod2(int acChargingAndDischargingTimePeriod2) {
        this.acChargingAndDischargingTimePeriod2 = acChargingAndDischargingTimePeriod2;
    }

    public String getStartChargingTime1() {
        return startChargingTime1;
    }

    /**
     * Converted from the stored String by stringToTime on each call, with no Date kept in a field.
     * A value set through the String setter is therefore read back here too.
     */
    public Date getStartChargingTime1_date() {
        return stringToTime(startChargingTime1);
    }

    public void setStartChargingTime1(String startChargingTime1) {
        this.startChargingTime1 = startChargingTime1;
    }

    /**
     * This overload shares its name with the String setter, so a call with a bare null literal
     * does not compile; the argument must be cast to Date or String. The Date is turned into text
     * by timeToString, so the String field stays the only stored form. The same holds for every
     * Date overload below.
     */
    public void setStartChargingTime1(Date startChargingTime1) {
        this.startChargingTime1 = timeToString(startChargingTime1);
    }

    public String getEndChargingTime1() {
        return endChargingTime1;
    }

    public Date getEndChargingTime1_date() {
        return stringToTime(endChargingTime1);
    }

    public void setEndChargingTime1(String endChargingTime1) {
        this.endChargingTime1 = endChargingTime1;
    }

    public void setEndChargingTime1(Date endChargingTime1) {
        this.endChargingTime1 = timeToString(endChargingTime1);
    }

    public String getStartDisChargeTime1() {
        return startDisChargeTime1;
    }

    public Date getStartDisChargeTime1_date() {
        return stringToTime(startDisChargeTime1);
    }

    public void setStartDisChargeTime1(String startDisChargeTime1) {
        this.startDisChargeTime1 = startDisChargeTime1;
    }

    public void setStartDisChargeTime1(Date startDisChargeTime1) {
        this.startDisChargeTime1 = timeToString(startDisChargeTime1);
    }

    public String getEndDisChargeTime1() {
        return endDisChargeTime1;
    }

    public Date getEndDisChargeTime1_date() {
        return stringToTime(endDisChargeTime1);
    }

    public void setEndDisChargeTime1(String endDisChargeTime1) {
        this.endDisChargeTime1 = endDisChargeTime1;
    }

    public void setEndDisChargeTime1(Date endDisChargeTime1) {
        this.endDisChargeTime1 = timeToString(endDisChargeTime1);
    }

    public String getStartChargingTime2() {
        return startChargingTime2;
    }

    public Date getStartChargingTime2_date() {
        return stringToTime(startChargingTime2);
    }

    public void setStartChargingTime2(String startChargingTime2) {
        this.startChargingTime2 = startChargingTime2;
    }

    public void setStartChargingTime2(Date startChargingTime2) {
        this.startChargingTime2 = timeToString(startChargingTime2);
    }

    public String getEndChargingTime2() {
        return endChargingTime2;
    }

    public Date getEndChargingTime2_date() {
        return stringToTime(endChargingTime2);
    }

    public void setEndChargingTime2(String endChargingTime2) {
        this.endChargingTime2 = endChargingTime2;
    }

    public void setEndChargingTime2(Date endChargingTime2) {
        this.endChargingTime2 = timeToString(endChargingTime2);
    }
}
