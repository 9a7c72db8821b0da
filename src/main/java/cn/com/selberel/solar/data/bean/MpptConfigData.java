/*
 * Holds one device's charging configuration as a mutable bean: identity text, battery charging
 * setpoints, and equalization settings. Most setpoints are paired with a min and a max field that
 * bound what may be chosen. Every field starts with a built-in default, except protocolType and
 * batteryNumber, which stay null until set. Values go in only through the setters and come out
 * through the getters, and no method checks one field against another, so a value outside its
 * min/max pair is stored as given. A block of alias getters at the end returns the same fields
 * under a second set of names, so both names always see the same value.
 */
package cn.com.selberel.solar.data.bean;

public class MpptConfigData {
    /**
     * No initializer, so this is null until setProtocolType is called, and readers must allow for
     * null.
     */
    private String protocolType;
    /**
     * "---" is placeholder text kept until the real serial and firmware versions are set; it is
     * not a number and must not be parsed as one.
     */
    private String serialno = "---";
    private String mainFirmwareVersion = "---";
    private String slaveFirmwareVersion = "---";
    /**
     * Stays null until setBatteryNumber is called; getBatteryNumber returns the stored reference
     * itself.
     */
    private BatteryNumber batteryNumber;
    /**
     * Held as a code string rather than a label; getBatType at the end of the class returns this
     * same field, so both read "00" until setBatteryType changes it.
     */
    private String batteryType = "00";
    /**
     * The default of 14.3 lies inside the 12 to 15 pair below it, just as the floating default of
     * 13.4 lies inside its own 12.0 to 15.0 pair.
     */
    private double absorptionVoltage = 14.3;
    private double minBatAbsorptionChargingVol = 12d;
    private double maxBatAbsorptionChargingVol = 15d;
    private double floatingVoltage = 13.4;
    private double minBatFloatingChargingVol = 12.0;
    private double maxBatFloatingChargingVol = 15.0;
    /**
     * A code string despite the name; getRatedBatteryVoltage returns this same field, not a parsed
     * number.
     */
    private String batteryRatedVol = "00";
    /**
     * Current and its bounds are Strings while voltages are doubles, so readers parse them first;
     * the default of "60" equals the max, so the setting starts at its upper bound.
     */
    private String chargingCurrent = "60";
    private String minChargingCurrent = "10";
    private String maxChargingCurrent = "60";
    /**
     * Starts at 0, the midpoint of the -10 to 10 pair below, so the default applies no
     * compensation in either direction.
     */
    private double btsTemperatureCompensation = 0d;
    private double minTempCompensationRatio = -10d;
    private double maxTempCompensationRatio = 10d;
    /**
     * Like batteryType this is a code string, while remoteTemperatureDetect next to it uses the
     * "---" placeholder instead.
     */
    private String remoteBatVolDetect = "00";
    private String remoteTemperatureDetect = "---";
    private double batLowWarnVol = 0d;
    private double minBatLowWarnVol = 10d;
    private double maxBatLowWarnVol = 12.5;
    //batEqualization Config
    private String batEqualization = "false";
    /**
     * Both flags are text, not booleans, and are separate fields, so setting one never changes the
     * other. Read them with equals or Boolean.parseBoolean, which yields false for null or for any
     * text other than "true" in any letter case.
     */
    private String batEqualizationActivate = "false";
    /**
     * The default of "60" sits inside the "5" to "300" pair that follows.
     */
    private String batEqualizationTime = "60";
    private String minBatEqualizationTime = "5";
    private String maxBatEqualizationTime = "300";
    private String batEqualizationPeriod = "30";
    /**
     * A min of "0" means the bounds allow a period of zero.
     */
    private String minBatEqualizationPeriod = "0";
    private String maxBatEqualizationPeriod = "60";
    /**
     * Compare these only after parsing, since text order misranks numbers: "5".compareTo("15") is
     * positive although 5 < 15, so a string test would wrongly call the min larger than the
     * default.
     */
    private String batEqualizationMaxCurrent = "15";
    private String minBatEqualizationMaxCurrent = "5";
    private String maxBatEqualizationMaxCurrent = "60";
    /**
     * This pair runs 12.0 to 15.5, wider at the top than the absorption pair, and the default of
     * 14.6 sits above the 14.3 absorption default.
     */
    private double batEqualizedVoltage = 14.6;
    private double minBatEqualizedVoltage = 12.0;
    private double maxBatEqualizedVoltage = 15.5;
    /**
     * The default of "150" lies inside the "5" to "300" pair below.
     */
    private String batCVChargeTime = "150";
    private String minBatCVChargeTime = "5";
    private String maxBatCVChargeTime = "300";
    /**
     * The default of "5" equals its min, so the timeout starts at its lower bound.
     */
    private String batEqualizedTimeout = "5";
    private String minBatEqualizedTimeout = "5";
    private String  maxBatEqualizedTimeout = "360";

    public String getProtocolType() {
        return this.protocolType;
    }


    public String getSerialno() {
        return this.serialno;
    }

    public String getMainFirmwareVersion() {
        return this.mainFirmwareVersion;
    }

    public String getSlaveFirmwareVersion() {
        return this.slaveFirmwareVersion;
    }

    public BatteryNumber getBatteryNumber() {
        return this.batteryNumber;
    }

    public String getBatteryType() {
        return this.batteryType;
    }

    public double getAbsorptionVoltage() {
        return this.absorptionVoltage;
    }

    public double getMinBatAbsorptionChargingVol() {
        return this.minBatAbsorptionChargingVol;
    }

    public double getMaxBatAbsorptionChargingVol() {
        return this.maxBatAbsorptionChargingVol;
    }

    public double getFloatingVoltage() {
        return this.floatingVoltage;
    }

    public double getMinBatFloatingChargingVol() {
        return this.minBatFloatingChargingVol;
    }

    public double getMaxBatFloatingChargingVol() {
        return this.maxBatFloatingChargingVol;
    }

    public String getBatteryRatedVol() {
        return this.batteryRatedVol;
    }

    public String getChargingCurrent() {
        return this.chargingCurrent;
    }

    public String getMinChargingCurrent() {
        return this.minChargingCurrent;
    }

    public String getMaxChargingCurrent() {
        return this.maxChargingCurrent;
    }

    public double getBtsTemperatureCompensation() {
        return this.btsTemperatureCompensation;
    }

    public double getMinTempCompensationRatio() {
        return this.minTempCompensationRatio;
    }

    public double getMaxTempCompensationRatio() {
        return this.maxTempCompensationRatio;
    }

    public String getRemoteBatVolDetect() {
        return this.remoteBatVolDetect;
    }

    public String getRemoteTemperatureDetect() {
        return this.remoteTemperatureDetect;
    }

    public double getBatLowWarnVol() {
        return this.batLowWarnVol;
    }

    public double getMinBatLowWarnVol() {
        return this.minBatLowWarnVol;
    }

    public double getMaxBatLowWarnVol() {
        return this.maxBatLowWarnVol;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setMainFirmwareVersion(String mainFirmwareVersion) {
        this.mainFirmwareVersion = mainFirmwareVersion;
    }

    public void setSlaveFirmwareVersion(String slaveFirmwareVersion) {
        this.slaveFirmwareVersion = slaveFirmwareVersion;
    }

    public void setBatteryNumber(BatteryNumber batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    /**
     * Stores the value without clamping, so callers must keep it within
     * getMinBatAbsorptionChargingVol and getMaxBatAbsorptionChargingVol themselves. Because
     * getBatAbsorptionChargingVol reads this same field, setAbsorptionVoltage(14.5) makes both
     * getters return 14.5.
     */
    public void setAbsorptionVoltage(double absorptionVoltage) {
        this.absorptionVoltage = absorptionVoltage;
    }

    public void setMinBatAbsorptionChargingVol(double minBatAbsorptionChargingVol) {
        this.minBatAbsorptionChargingVol = minBatAbsorptionChargingVol;
    }

    public void setMaxBatAbsorptionChargingVol(double maxBatAbsorptionChargingVol) {
        this.maxBatAbsorptionChargingVol = maxBatAbsorptionChargingVol;
    }

    public void setFloatingVoltage(double floatingVoltage) {
        this.floatingVoltage = floatingVoltage;
    }

    public void setMinBatFloatingChargingVol(double minBatFloatingChargingVol) {
        this.minBatFloatingChargingVol = minBatFloatingChargingVol;
    }

    public void setMaxBatFloatingChargingVol(double maxBatFloatingChargingVol) {
        this.maxBatFloatingChargingVol = maxBatFloatingChargingVol;
    }

    /**
     * Any text is accepted, and getRatedBatteryVoltage will return exactly what was stored here.
     */
    public void setBatteryRatedVol(String batteryRatedVol) {
        this.batteryRatedVol = batteryRatedVol;
    }

    public void setChargingCurrent(String chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public void setMinChargingCurrent(String minChargingCurrent) {
        this.minChargingCurrent = minChargingCurrent;
    }

    public void setMaxChargingCurrent(String maxChargingCurrent) {
        this.maxChargingCurrent = maxChargingCurrent;
    }

    public void setBtsTemperatureCompensation(double btsTemperatureCompensation) {
        this.btsTemperatureCompensation = btsTemperatureCompensation;
    }

    public void setMinTempCompensationRatio(double minTempCompensationRatio) {
        this.minTempCompensationRatio = minTempCompensationRatio;
    }

    public void setMaxTempCompensationRatio(double maxTempCompensationRatio) {
        this.maxTempCompensationRatio = maxTempCompensationRatio;
    }

    public void setRemoteBatVolDetect(String remoteBatVolDetect) {
        this.remoteBatVolDetect = remoteBatVolDetect;
    }

    public void setRemoteTemperatureDetect(String remoteTemperatureDetect) {
        this.remoteTemperatureDetect = remoteTemperatureDetect;
    }

    public void setBatLowWarnVol(double batLowWarnVol) {
        this.batLowWarnVol = batLowWarnVol;
    }

    public void setMinBatLowWarnVol(double minBatLowWarnVol) {
        this.minBatLowWarnVol = minBatLowWarnVol;
    }

    public void setMaxBatLowWarnVol(double maxBatLowWarnVol) {
        this.maxBatLowWarnVol = maxBatLowWarnVol;
    }

    public String getBatEqualization() {
        return this.batEqualization;
    }

    public String getBatEqualizationTime() {
        return this.batEqualizationTime;
    }

    public String getMinBatEqualizationTime() {
        return this.minBatEqualizationTime;
    }

    public String getMaxBatEqualizationTime() {
        return this.maxBatEqualizationTime;
    }

    public String getBatEqualizationPeriod() {
        return this.batEqualizationPeriod;
    }

    public String getMinBatEqualizationPeriod() {
        return this.minBatEqualizationPeriod;
    }

    public String getMaxBatEqualizationPeriod() {
        return this.maxBatEqualizationPeriod;
    }

    public String getBatEqualizationMaxCurrent() {
        return this.batEqualizationMaxCurrent;
    }

    public String getMinBatEqualizationMaxCurrent() {
        return this.minBatEqualizationMaxCurrent;
    }

    public String getMaxBatEqualizationMaxCurrent() {
        return this.maxBatEqualizationMaxCurrent;
    }

    public double getBatEqualizedVoltage() {
        return this.batEqualizedVoltage;
    }

    public double getMinBatEqualizedVoltage() {
        return this.minBatEqualizedVoltage;
    }

    public double getMaxBatEqualizedVoltage() {
        return this.maxBatEqualizedVoltage;
    }

    public String getBatCVChargeTime() {
        return this.batCVChargeTime;
    }

    public String getMinBatCVChargeTime() {
        return this.minBatCVChargeTime;
    }

    public String getMaxBatCVChargeTime() {
        return this.maxBatCVChargeTime;
    }

    /**
     * Nothing limits the argument to "true" or "false"; any string, or null, is stored as given.
     */
    public void setBatEqualization(String batEqualization) {
        this.batEqualization = batEqualization;
    }

    public void setBatEqualizationTime(String batEqualizationTime) {
        this.batEqualizationTime = batEqualizationTime;
    }

    public String getBatEqualizationActivate() {
        return batEqualizationActivate;
    }

    public void setBatEqualizationActivate(String batEqualizationActivate) {
        this.batEqualizationActivate = batEqualizationActivate;
    }

    public void setMinBatEqualizationTime(String minBatEqualizationTime) {
        this.minBatEqualizationTime = minBatEqualizationTime;
    }

    public void setMaxBatEqualizationTime(String maxBatEqualizationTime) {
        this.maxBatEqualizationTime = maxBatEqualizationTime;
    }

    public void setBatEqualizationPeriod(String batEqualizationPeriod) {
        this.batEqualizationPeriod = batEqualizationPeriod;
    }

    public void setMinBatEqualizationPeriod(String minBatEqualizationPeriod) {
        this.minBatEqualizationPeriod = minBatEqualizationPeriod;
    }

    public void setMaxBatEqualizationPeriod(String maxBatEqualizationPeriod) {
        this.maxBatEqualizationPeriod = maxBatEqualizationPeriod;
    }

    public void setBatEqualizationMaxCurrent(String batEqualizationMaxCurrent) {
        this.batEqualizationMaxCurrent = batEqualizationMaxCurrent;
    }

    public void setMinBatEqualizationMaxCurrent(String minBatEqualizationMaxCurrent) {
        this.minBatEqualizationMaxCurrent = minBatEqualizationMaxCurrent;
    }

    public void setMaxBatEqualizationMaxCurrent(String maxBatEqualizationMaxCurrent) {
        this.maxBatEqualizationMaxCurrent = maxBatEqualizationMaxCurrent;
    }

    public void setBatEqualizedVoltage(double batEqualizedVoltage) {
        this.batEqualizedVoltage = batEqualizedVoltage;
    }

    public void setMinBatEqualizedVoltage(double minBatEqualizedVoltage) {
        this.minBatEqualizedVoltage = minBatEqualizedVoltage;
    }

    public void setMaxBatEqualizedVoltage(double maxBatEqualizedVoltage) {
        this.maxBatEqualizedVoltage = maxBatEqualizedVoltage;
    }

    public void setBatCVChargeTime(String batCVChargeTime) {
        this.batCVChargeTime = batCVChargeTime;
    }

    public void setMinBatCVChargeTime(String minBatCVChargeTime) {
        this.minBatCVChargeTime = minBatCVChargeTime;
    }

    public void setMaxBatCVChargeTime(String maxBatCVChargeTime) {
        this.maxBatCVChargeTime = maxBatCVChargeTime;
    }

    public String getBatEqualizedTimeout() {
        return batEqualizedTimeout;
    }

    /**
     * The argument is stored as text without checking it against the min and max timeout fields.
     */
    public void setBatEqualizedTimeout(String batEqualizedTimeout) {
        this.batEqualizedTimeout = batEqualizedTimeout;
    }

    public String getMinBatEqualizedTimeout() {
        return minBatEqualizedTimeout;
    }

    public void setMinBatEqualizedTimeout(String minBatEqualizedTimeout) {
        this.minBatEqualizedTimeout = minBatEqualizedTimeout;
    }

    public String getMaxBatEqualizedTimeout() {
        return maxBatEqualizedTimeout;
    }

    public void setMaxBatEqualizedTimeout(String maxBatEqualizedTimeout) {
        this.maxBatEqualizedTimeout = maxBatEqualizedTimeout;
    }

    // The names P34's battery type and rated voltage pages read these settings under.
    public double getMinAbsorptionVoltage() {
        return this.minBatAbsorptionChargingVol;
    }

    /**
     * The aliases have no setters of their own, so writes go through the longer-named setters,
     * such as setMaxBatAbsorptionChargingVol for this one.
     */
    public double getMaxAbsorptionVoltage() {
        return this.maxBatAbsorptionChargingVol;
    }

    /**
     * Same field as getAbsorptionVoltage, 14.3 until changed.
     */
    public double getBatAbsorptionChargingVol() {
        return this.absorptionVoltage;
    }

    /**
     * Same field as getFloatingVoltage, 13.4 until setFloatingVoltage changes it.
     */
    public double getBatFloatingChargingVol() {
        return this.floatingVoltage;
    }

    public double getMinFloatingVoltage() {
        return this.minBatFloatingChargingVol;
    }

    public double getMaxFloatingVoltage() {
        return this.maxBatFloatingChargingVol;
    }

    /**
     * Returns the batteryType code unchanged, so this and getBatteryType can never disagree.
     */
    public String getBatType() {
        return this.batteryType;
    }

    /**
     * Returns a String code, not a voltage, because it reads batteryRatedVol directly.
     */
    public String getRatedBatteryVoltage() {
        return this.batteryRatedVol;
    }
}
