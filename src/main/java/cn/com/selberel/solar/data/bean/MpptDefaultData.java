/*
 * Holds a set of default charging settings as a plain mutable bean, with every field preset where
 * it is declared. Its values are readable labels such as "Auto", "AGM" and "Disable" together with
 * typed numbers. MpptConfigData uses code strings and numbers held as text, so moving a value
 * between the two takes a conversion.
 */
package cn.com.selberel.solar.data.bean;

public class MpptDefaultData {
    private String batRatedVol = "Auto";
    /**
     * Held as a double here but as a String in MpptConfigData, so format before copying:
     * String.valueOf(60d) gives "60.0", not the "60" that MpptConfigData starts with.
     */
    private double maxChargingCurrent = 60d;
    private String batType = "AGM";
    /**
     * These defaults of 14.1 and 13.5 differ from MpptConfigData's starting values of 14.3 and
     * 13.4, so a fresh MpptConfigData does not match this set.
     */
    private double absorptionVoltage = 14.1d;
    private double floatingVoltage = 13.5d;
    private String remoteBatVoltageDetect = "Disable";
    private double btsTemperatureCompensation = 0d;
    private String batEqualization = "Disable";
    /**
     * An int here, while period and max current below are already Strings; String.valueOf(60)
     * gives "60", matching MpptConfigData's text form.
     */
    private int batEqualizationTime = 60;
    private String batEqualizationPeriod = "30";
    private String batEqualizationMaxCurrent = "15";
    private double batEqualizedVoltage = 14.6d;
    private int batCVChargeTime = 150;

    /**
     * Assigns nothing, so each field keeps the value from its declaration.
     */
    public MpptDefaultData() {
    }

    public String getBatRatedVol() {
        return this.batRatedVol;
    }

    public double getMaxChargingCurrent() {
        return this.maxChargingCurrent;
    }

    public String getBatType() {
        return this.batType;
    }

    public double getAbsorptionVoltage() {
        return this.absorptionVoltage;
    }

    public double getFloatingVoltage() {
        return this.floatingVoltage;
    }

    public String getRemoteBatVoltageDetect() {
        return this.remoteBatVoltageDetect;
    }

    public double getBtsTemperatureCompensation() {
        return this.btsTemperatureCompensation;
    }

    public void setBatRatedVol(String batRatedVol) {
        this.batRatedVol = batRatedVol;
    }

    public void setMaxChargingCurrent(double maxChargingCurrent) {
        this.maxChargingCurrent = maxChargingCurrent;
    }

    public void setBatType(String batType) {
        this.batType = batType;
    }

    public void setAbsorptionVoltage(double absorptionVoltage) {
        this.absorptionVoltage = absorptionVoltage;
    }

    public void setFloatingVoltage(double floatingVoltage) {
        this.floatingVoltage = floatingVoltage;
    }

    public void setRemoteBatVoltageDetect(String remoteBatVoltageDetect) {
        this.remoteBatVoltageDetect = remoteBatVoltageDetect;
    }

    public void setBtsTemperatureCompensation(double btsTemperatureCompensation) {
        this.btsTemperatureCompensation = btsTemperatureCompensation;
    }

    public String getBatEqualization() {
        return this.batEqualization;
    }

    public int getBatEqualizationTime() {
        return this.batEqualizationTime;
    }

    public String getBatEqualizationPeriod() {
        return this.batEqualizationPeriod;
    }

    public String getBatEqualizationMaxCurrent() {
        return this.batEqualizationMaxCurrent;
    }

    public double getBatEqualizedVoltage() {
        return this.batEqualizedVoltage;
    }

    public int getBatCVChargeTime() {
        return this.batCVChargeTime;
    }

    public void setBatEqualization(String batEqualization) {
        this.batEqualization = batEqualization;
    }

    public void setBatEqualizationTime(int batEqualizationTime) {
        this.batEqualizationTime = batEqualizationTime;
    }

    public void setBatEqualizationPeriod(String batEqualizationPeriod) {
        this.batEqualizationPeriod = batEqualizationPeriod;
    }

    public void setBatEqualizationMaxCurrent(String batEqualizationMaxCurrent) {
        this.batEqualizationMaxCurrent = batEqualizationMaxCurrent;
    }

    public void setBatEqualizedVoltage(double batEqualizedVoltage) {
        this.batEqualizedVoltage = batEqualizedVoltage;
    }

    public void setBatCVChargeTime(int batCVChargeTime) {
        this.batCVChargeTime = batCVChargeTime;
    }
}
