package cn.com.selberel.solar.data.bean;

/**
 * Plain holder for device setting ranges: each setting has an upper and a lower limit field, and a
 * few current values sit alongside them. Setters store whatever they are given. Nothing checks a
 * range, a sign, or that a lower limit stays at or below its upper limit. A field never set reads
 * 0 or 0.0, so a stored zero cannot be told apart from a value that was never filled in. Neither
 * equals nor hashCode is overridden, so two instances holding the same numbers are still unequal
 * under equals.
 */
public class ConfigData {
    /**
     * The limits from here through line 12 are ints, so fractional limits cannot be held. A caller
     * converting from a double has to cast, which truncates toward zero: 2.9 becomes 2 and -2.9
     * becomes -2.
     */
    private int theUpperLimitOfActivePowerDownSlopeSetting;
    private int theLowerLimitOfActivePowerDownSlopeSetting;
    private int theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;
    private int theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;
    private int theUpperLimitOfGridFirstConnectionPowerGradientSetting;
    private int theLowerLimitOfGridFirstConnectionPowerGradientSetting;
    private int theUpperLimitOfGridReConnectionPowerGradientSetting;
    private int theLowerLimitOfGridReConnectionPowerGradientSetting;
    /**
     * Unlike the int limits above, this pair and the other double limits keep fractions as given.
     * Code moving values between fields of different types must mind the difference.
     */
    private double theUpperLimitOfUnderfrequencyThresholdPointSetting;
    private double theLowerLimitOfUnderfrequencyThresholdPointSetting;
    private int theUpperLimitOfUnderfrequencyPowerSlopeSetting;
    private int theLowerLimitOfUnderfrequencyPowerSlopeSetting;
    /**
     * The underfrequency pair here and the overfrequency pair that follows are separate fields
     * with no shared bound, so each pair must be set on its own.
     */
    private int theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;
    private int theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;
    private int theUpperLimitOfOverfrequencyReferencePowerSectionSetting;
    private int theLowerLimitOfOverfrequencyReferencePowerSectionSetting;
    private double theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;
    private double theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;
    private double theUpperLimitOfOverfrequencyRecoveryFrequencySetting;
    private double theLowerLimitOfOverfrequencyRecoveryFrequencySetting;
    private double theUpperLimitOfRecoveryTimeSetting;
    private double theLowerLimitOfRecoveryTimeSetting;
    private double theUpperLimitOfTauValueSetting;
    private double theLowerLimitOfTauValueSetting;
    private double theUpperLimitOfQDelayResponseTimeSetting;
    private double theLowerLimitOfQDelayResponseTimeSetting;
    private double theUpperLimitOfLVRTZeroCurrentControlSetting;
    private double theLowerLimitOfLVRTZeroCurrentControlSetting;
    private double theUpperLimitOfHVRTZeroCurrentControlSetting;
    private double theLowerLimitOfHVRTZeroCurrentControlSetting;
    private double theUpperLimitOfQUMinPFSetting;
    private double theLowerLimitOfQUMinPFSetting;
    /**
     * This percent pair is int while the volt pair that follows is double. A percent limit
     * therefore holds whole numbers only.
     */
    private int theUpperLimitOfLockPowerPercentSetting;
    private int theLowerLimitOfLockPowerPercentSetting;
    private double theUpperLimitOfLockVoltSetting;
    private double theLowerLimitOfLockVoltSetting;
    /**
     * This ROCOF limit is a double like the two operating-time limits after it. The setter keeps
     * the value exactly as passed.
     */
    private double theLowerLimitOfRateOfChangeOfFrequencySetting;
    private double theUpperLimitOfROCOFOverOperatingTime;
    private double theLowerLimitOfROCOFOverOperatingTime;
    /**
     * The current values here are doubles and are not tied to any limit field. Setting one does
     * not clamp it to its upper or lower limit, and setting a limit does not adjust the value.
     */
    private double rateOfChangeOfFrequency;
    private double operatingTime;
    /**
     * This value is a double, but its limits on lines 5 and 6 are ints. In a comparison Java
     * widens the int to double, so a limit of 10 and a value of 10.0 compare equal. A value of
     * 10.5 is above that limit even though the limit could never itself be 10.5.
     */
    private double activePowerDownSlopeSetting;

    /**
     * QU_Q1 to QU_Q4 are ints, while QU_U1 to QU_U3 and QU_RefVoltage are doubles. No ordering
     * between the numbered fields is enforced, so QU_Q2 may be set below QU_Q1.
     */
    private int QU_Q1;
    private int QU_Q2;
    private int QU_Q3;
    private int QU_Q4;
    /**
     * The QU_U fields keep fractions, unlike the QU_Q fields above.
     */
    private double QU_U1;
    private double QU_U2;
    private double QU_U3;
    private double QU_RefVoltage;

    public int getTheUpperLimitOfActivePowerDownSlopeSetting() {
        return theUpperLimitOfActivePowerDownSlopeSetting;
    }

    /**
     * Every setter in this class follows this pattern: it assigns the parameter directly to the
     * field of the same name, with no conversion or bounds check, and replaces any earlier value.
     */
    public void setTheUpperLimitOfActivePowerDownSlopeSetting(int theUpperLimitOfActivePowerDownSlopeSetting) {
        this.theUpperLimitOfActivePowerDownSlopeSetting = theUpperLimitOfActivePowerDownSlopeSetting;
    }

    public int getTheLowerLimitOfActivePowerDownSlopeSetting() {
        return theLowerLimitOfActivePowerDownSlopeSetting;
    }

    public void setTheLowerLimitOfActivePowerDownSlopeSetting(int theLowerLimitOfActivePowerDownSlopeSetting) {
        this.theLowerLimitOfActivePowerDownSlopeSetting = theLowerLimitOfActivePowerDownSlopeSetting;
    }

    public int getTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting() {
        return theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public void setTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting(int theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting) {
        this.theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting = theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public int getTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting() {
        return theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public void setTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting(int theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting) {
        this.theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting = theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public int getTheUpperLimitOfGridFirstConnectionPowerGradientSetting() {
        return theUpperLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public void setTheUpperLimitOfGridFirstConnectionPowerGradientSetting(int theUpperLimitOfGridFirstConnectionPowerGradientSetting) {
        this.theUpperLimitOfGridFirstConnectionPowerGradientSetting = theUpperLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public int getTheLowerLimitOfGridFirstConnectionPowerGradientSetting() {
        return theLowerLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public void setTheLowerLimitOfGridFirstConnectionPowerGradientSetting(int theLowerLimitOfGridFirstConnectionPowerGradientSetting) {
        this.theLowerLimitOfGridFirstConnectionPowerGradientSetting = theLowerLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public int getTheUpperLimitOfGridReConnectionPowerGradientSetting() {
        return theUpperLimitOfGridReConnectionPowerGradientSetting;
    }

    public void setTheUpperLimitOfGridReConnectionPowerGradientSetting(int theUpperLimitOfGridReConnectionPowerGradientSetting) {
        this.theUpperLimitOfGridReConnectionPowerGradientSetting = theUpperLimitOfGridReConnectionPowerGradientSetting;
    }

    public int getTheLowerLimitOfGridReConnectionPowerGradientSetting() {
        return theLowerLimitOfGridReConnectionPowerGradientSetting;
    }

    public void setTheLowerLimitOfGridReConnectionPowerGradientSetting(int theLowerLimitOfGridReConnectionPowerGradientSetting) {
        this.theLowerLimitOfGridReConnectionPowerGradientSetting = theLowerLimitOfGridReConnectionPowerGradientSetting;
    }

    public double getTheUpperLimitOfUnderfrequencyThresholdPointSetting() {
        return theUpperLimitOfUnderfrequencyThresholdPointSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyThresholdPointSetting(double theUpperLimitOfUnderfrequencyThresholdPointSetting) {
        this.theUpperLimitOfUnderfrequencyThresholdPointSetting = theUpperLimitOfUnderfrequencyThresholdPointSetting;
    }

    public double getTheLowerLimitOfUnderfrequencyThresholdPointSetting() {
        return theLowerLimitOfUnderfrequencyThresholdPointSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyThresholdPointSetting(double theLowerLimitOfUnderfrequencyThresholdPointSetting) {
        this.theLowerLimitOfUnderfrequencyThresholdPointSetting = theLowerLimitOfUnderfrequencyThresholdPointSetting;
    }

    public int getTheUpperLimitOfUnderfrequencyPowerSlopeSetting() {
        return theUpperLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyPowerSlopeSetting(int theUpperLimitOfUnderfrequencyPowerSlopeSetting) {
        this.theUpperLimitOfUnderfrequencyPowerSlopeSetting = theUpperLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public int getTheLowerLimitOfUnderfrequencyPowerSlopeSetting() {
        return theLowerLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyPowerSlopeSetting(int theLowerLimitOfUnderfrequencyPowerSlopeSetting) {
        this.theLowerLimitOfUnderfrequencyPowerSlopeSetting = theLowerLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public int getTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting() {
        return theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting(int theUpperLimitOfUnderfrequencyReferencePowerSectionSetting) {
        this.theUpperLimitOfUnderfrequencyReferencePowerSectionSetting = theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public int getTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting() {
        return theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting(int theLowerLimitOfUnderfrequencyReferencePowerSectionSetting) {
        this.theLowerLimitOfUnderfrequencyReferencePowerSectionSetting = theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public int getTheUpperLimitOfOverfrequencyReferencePowerSectionSetting() {
        return theUpperLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public void setTheUpperLimitOfOverfrequencyReferencePowerSectionSetting(int theUpperLimitOfOverfrequencyReferencePowerSectionSetting) {
        this.theUpperLimitOfOverfrequencyReferencePowerSectionSetting = theUpperLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public int getTheLowerLimitOfOverfrequencyReferencePowerSectionSetting() {
        return theLowerLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public void setTheLowerLimitOfOverfrequencyReferencePowerSectionSetting(int theLowerLimitOfOverfrequencyReferencePowerSectionSetting) {
        this.theLowerLimitOfOverfrequencyReferencePowerSectionSetting = theLowerLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public double getTheUpperLimitOfUnderfrequencyRecoveryFrequencySetting() {
        return theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public void setTheUpperLimitOfUnderfrequencyRecoveryFrequencySetting(double theUpperLimitOfUnderfrequencyRecoveryFrequencySetting) {
        this.theUpperLimitOfUnderfrequencyRecoveryFrequencySetting = theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public double getTheLowerLimitOfUnderfrequencyRecoveryFrequencySetting() {
        return theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public void setTheLowerLimitOfUnderfrequencyRecoveryFrequencySetting(double theLowerLimitOfUnderfrequencyRecoveryFrequencySetting) {
        this.theLowerLimitOfUnderfrequencyRecoveryFrequencySetting = theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public double getTheUpperLimitOfOverfrequencyRecoveryFrequencySetting() {
        return theUpperLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public void setTheUpperLimitOfOverfrequencyRecoveryFrequencySetting(double theUpperLimitOfOverfrequencyRecoveryFrequencySetting) {
        this.theUpperLimitOfOverfrequencyRecoveryFrequencySetting = theUpperLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public double getTheLowerLimitOfOverfrequencyRecoveryFrequencySetting() {
        return theLowerLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public void setTheLowerLimitOfOverfrequencyRecoveryFrequencySetting(double theLowerLimitOfOverfrequencyRecoveryFrequencySetting) {
        this.theLowerLimitOfOverfrequencyRecoveryFrequencySetting = theLowerLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public double getTheUpperLimitOfRecoveryTimeSetting() {
        return theUpperLimitOfRecoveryTimeSetting;
    }

    public void setTheUpperLimitOfRecoveryTimeSetting(double theUpperLimitOfRecoveryTimeSetting) {
        this.theUpperLimitOfRecoveryTimeSetting = theUpperLimitOfRecoveryTimeSetting;
    }

    public double getTheLowerLimitOfRecoveryTimeSetting() {
        return theLowerLimitOfRecoveryTimeSetting;
    }

    public void setTheLowerLimitOfRecoveryTimeSetting(double theLowerLimitOfRecoveryTimeSetting) {
        this.theLowerLimitOfRecoveryTimeSetting = theLowerLimitOfRecoveryTimeSetting;
    }

    public double getTheUpperLimitOfTauValueSetting() {
        return theUpperLimitOfTauValueSetting;
    }

    public void setTheUpperLimitOfTauValueSetting(double theUpperLimitOfTauValueSetting) {
        this.theUpperLimitOfTauValueSetting = theUpperLimitOfTauValueSetting;
    }

    public double getTheLowerLimitOfTauValueSetting() {
        return theLowerLimitOfTauValueSetting;
    }

    public void setTheLowerLimitOfTauValueSetting(double theLowerLimitOfTauValueSetting) {
        this.theLowerLimitOfTauValueSetting = theLowerLimitOfTauValueSetting;
    }

    public double getTheUpperLimitOfQDelayResponseTimeSetting() {
        return theUpperLimitOfQDelayResponseTimeSetting;
    }

    public void setTheUpperLimitOfQDelayResponseTimeSetting(double theUpperLimitOfQDelayResponseTimeSetting) {
        this.theUpperLimitOfQDelayResponseTimeSetting = theUpperLimitOfQDelayResponseTimeSetting;
    }

    public double getTheLowerLimitOfQDelayResponseTimeSetting() {
        return theLowerLimitOfQDelayResponseTimeSetting;
    }

    public void setTheLowerLimitOfQDelayResponseTimeSetting(double theLowerLimitOfQDelayResponseTimeSetting) {
        this.theLowerLimitOfQDelayResponseTimeSetting = theLowerLimitOfQDelayResponseTimeSetting;
    }

    public double getTheUpperLimitOfLVRTZeroCurrentControlSetting() {
        return theUpperLimitOfLVRTZeroCurrentControlSetting;
    }

    public void setTheUpperLimitOfLVRTZeroCurrentControlSetting(double theUpperLimitOfLVRTZeroCurrentControlSetting) {
        this.theUpperLimitOfLVRTZeroCurrentControlSetting = theUpperLimitOfLVRTZeroCurrentControlSetting;
    }

    public double getTheLowerLimitOfLVRTZeroCurrentControlSetting() {
        return theLowerLimitOfLVRTZeroCurrentControlSetting;
    }

    public void setTheLowerLimitOfLVRTZeroCurrentControlSetting(double theLowerLimitOfLVRTZeroCurrentControlSetting) {
        this.theLowerLimitOfLVRTZeroCurrentControlSetting = theLowerLimitOfLVRTZeroCurrentControlSetting;
    }

    public double getTheUpperLimitOfHVRTZeroCurrentControlSetting() {
        return theUpperLimitOfHVRTZeroCurrentControlSetting;
    }

    public void setTheUpperLimitOfHVRTZeroCurrentControlSetting(double theUpperLimitOfHVRTZeroCurrentControlSetting) {
        this.theUpperLimitOfHVRTZeroCurrentControlSetting = theUpperLimitOfHVRTZeroCurrentControlSetting;
    }

    public double getTheLowerLimitOfHVRTZeroCurrentControlSetting() {
        return theLowerLimitOfHVRTZeroCurrentControlSetting;
    }

    public void setTheLowerLimitOfHVRTZeroCurrentControlSetting(double theLowerLimitOfHVRTZeroCurrentControlSetting) {
        this.theLowerLimitOfHVRTZeroCurrentControlSetting = theLowerLimitOfHVRTZeroCurrentControlSetting;
    }

    public double getTheUpperLimitOfQUMinPFSetting() {
        return theUpperLimitOfQUMinPFSetting;
    }

    public void setTheUpperLimitOfQUMinPFSetting(double theUpperLimitOfQUMinPFSetting) {
        this.theUpperLimitOfQUMinPFSetting = theUpperLimitOfQUMinPFSetting;
    }

    public double getTheLowerLimitOfQUMinPFSetting() {
        return theLowerLimitOfQUMinPFSetting;
    }

    public void setTheLowerLimitOfQUMinPFSetting(double theLowerLimitOfQUMinPFSetting) {
        this.theLowerLimitOfQUMinPFSetting = theLowerLimitOfQUMinPFSetting;
    }

    public int getTheUpperLimitOfLockPowerPercentSetting() {
        return theUpperLimitOfLockPowerPercentSetting;
    }

    public void setTheUpperLimitOfLockPowerPercentSetting(int theUpperLimitOfLockPowerPercentSetting) {
        this.theUpperLimitOfLockPowerPercentSetting = theUpperLimitOfLockPowerPercentSetting;
    }

    public int getTheLowerLimitOfLockPowerPercentSetting() {
        return theLowerLimitOfLockPowerPercentSetting;
    }

    public void setTheLowerLimitOfLockPowerPercentSetting(int theLowerLimitOfLockPowerPercentSetting) {
        this.theLowerLimitOfLockPowerPercentSetting = theLowerLimitOfLockPowerPercentSetting;
    }

    public double getTheUpperLimitOfLockVoltSetting() {
        return theUpperLimitOfLockVoltSetting;
    }

    public void setTheUpperLimitOfLockVoltSetting(double theUpperLimitOfLockVoltSetting) {
        this.theUpperLimitOfLockVoltSetting = theUpperLimitOfLockVoltSetting;
    }

    public double getTheLowerLimitOfLockVoltSetting() {
        return theLowerLimitOfLockVoltSetting;
    }

    public void setTheLowerLimitOfLockVoltSetting(double theLowerLimitOfLockVoltSetting) {
        this.theLowerLimitOfLockVoltSetting = theLowerLimitOfLockVoltSetting;
    }

    /**
     * The value set here is stored as given. It is not compared with
     * theUpperLimitOfROCOFOverOperatingTime or with any other field.
     */
    public void setTheLowerLimitOfRateOfChangeOfFrequencySetting(double theLowerLimitOfRateOfChangeOfFrequencySetting) {
        this.theLowerLimitOfRateOfChangeOfFrequencySetting = theLowerLimitOfRateOfChangeOfFrequencySetting;
    }

    public double getTheUpperLimitOfROCOFOverOperatingTime() {
        return theUpperLimitOfROCOFOverOperatingTime;
    }

    public void setTheUpperLimitOfROCOFOverOperatingTime(double theUpperLimitOfROCOFOverOperatingTime) {
        this.theUpperLimitOfROCOFOverOperatingTime = theUpperLimitOfROCOFOverOperatingTime;
    }

    public double getTheLowerLimitOfROCOFOverOperatingTime() {
        return theLowerLimitOfROCOFOverOperatingTime;
    }

    public void setTheLowerLimitOfROCOFOverOperatingTime(double theLowerLimitOfROCOFOverOperatingTime) {
        this.theLowerLimitOfROCOFOverOperatingTime = theLowerLimitOfROCOFOverOperatingTime;
    }

    public double getRateOfChangeOfFrequency() {
        return rateOfChangeOfFrequency;
    }

    /**
     * The stored frequency rate is independent of operatingTime. Each must be set separately, and
     * neither setter touches the other field.
     */
    public void setRateOfChangeOfFrequency(double rateOfChangeOfFrequency) {
        this.rateOfChangeOfFrequency = rateOfChangeOfFrequency;
    }

    public double getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(double operatingTime) {
        this.operatingTime = operatingTime;
    }

    public double getActivePowerDownSlopeSetting() {
        return activePowerDownSlopeSetting;
    }

    /**
     * A double here keeps fractional slopes. Any check against the int limits from lines 57 to 70
     * widens those limits to double first.
     */
    public void setActivePowerDownSlopeSetting(double activePowerDownSlopeSetting) {
        this.activePowerDownSlopeSetting = activePowerDownSlopeSetting;
    }

    public int getQU_Q1() {
        return QU_Q1;
    }

    /**
     * QU_Q values are stored as ints, so a caller holding a fractional reading must convert it
     * before calling. A cast truncates toward zero.
     */
    public void setQU_Q1(int QU_Q1) {
        this.QU_Q1 = QU_Q1;
    }

    public int getQU_Q2() {
        return QU_Q2;
    }

    public void setQU_Q2(int QU_Q2) {
        this.QU_Q2 = QU_Q2;
    }

    public int getQU_Q3() {
        return QU_Q3;
    }

    public void setQU_Q3(int QU_Q3) {
        this.QU_Q3 = QU_Q3;
    }

    public int getQU_Q4() {
        return QU_Q4;
    }

    public void setQU_Q4(int QU_Q4) {
        this.QU_Q4 = QU_Q4;
    }

    public double getQU_RefVoltage() {
        return QU_RefVoltage;
    }

    /**
     * QU_RefVoltage is a double and is not linked to QU_U1 to QU_U3. Changing it leaves those
     * fields unchanged.
     */
    public void setQU_RefVoltage(double QU_RefVoltage) {
        this.QU_RefVoltage = QU_RefVoltage;
    }

    public double getQU_U1() {
        return QU_U1;
    }

    public void setQU_U1(double QU_U1) {
        this.QU_U1 = QU_U1;
    }

    public double getQU_U2() {
        return QU_U2;
    }

    public void setQU_U2(double QU_U2) {
        this.QU_U2 = QU_U2;
    }

    public double getQU_U3() {
        return QU_U3;
    }

}
