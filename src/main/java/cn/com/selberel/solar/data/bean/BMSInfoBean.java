/*
 * Gathers one battery's decoded values: an identifier, index and group, status texts, charge and
 * discharge limits, pack voltage, current and SOC, and cell extremes. Fields are package-private,
 * so classes in this package may write them directly as well as through the setters. Every
 * accessor just stores or returns its field, with no checks or conversion.
 */
package cn.com.selberel.solar.data.bean;

/**
 * @desc 用来记录设备BMS通信协议的解析值
 */
public class BMSInfoBean {

    /**
     * Boxed Integer, so it is null until setInformationID is called, unlike the primitive numeric
     * fields below.
     */
    Integer InformationID;
    String batteryIndex;
    String batteryGroup;


    /**
     * A plain int, so an unset object reports 0; whatever codes callers store here are not
     * checked.
     */
    int state;//判断显示图标
    /**
     * The three status texts start as empty strings rather than null, so callers can read them
     * before any parse without a null check; realTimeState below has no initialiser and starts
     * null.
     */
    String communicationState = "";
    String chargeState = "";
    String disChargeState = "";

    /**
     * Primitive doubles start at 0.0, so a reading that was never set looks the same as a real
     * zero; nothing here records whether a value arrived.
     */
    double maxChargingVoltage;//最大充电电压
    double maxChargingCurrent;//最大充电电流
    double cutOffVoltage;//截止电压
    double maxDischargingCurrent;//最大放电电流
    double batteryVoltage;//电池电压
    /**
     * Held as a whole int, so any fractional SOC has to be rounded by whoever calls setBatterySOC.
     */
    int batterySOC;//电池SOC
    double batteryCurrent;//电池电流
    double maxCellVoltage;
    double minCellVoltage;
    double maxCellTemp;
    double minCellTemp;
    String realTimeState;


    public String getBatteryIndex() {
        return batteryIndex;
    }

    public void setBatteryIndex(String batteryIndex) {
        this.batteryIndex = batteryIndex;
    }

    public String getBatteryGroup() {
        return batteryGroup;
    }

    public void setBatteryGroup(String batteryGroup) {
        this.batteryGroup = batteryGroup;
    }

    public Integer getInformationID() {
        return InformationID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment works without this.
     */
    public void setInformationID(Integer informationID) {
        InformationID = informationID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCommunicationState() {
        return communicationState;
    }

    public void setCommunicationState(String communicationState) {
        this.communicationState = communicationState;
    }

    public String getChargeState() {
        return chargeState;
    }

    public void setChargeState(String chargeState) {
        this.chargeState = chargeState;
    }

    public String getDisChargeState() {
        return disChargeState;
    }

    public void setDisChargeState(String disChargeState) {
        this.disChargeState = disChargeState;
    }


    public double getMaxChargingVoltage() {
        return maxChargingVoltage;
    }

    public void setMaxChargingVoltage(double maxChargingVoltage) {
        this.maxChargingVoltage = maxChargingVoltage;
    }

    public double getMaxChargingCurrent() {
        return maxChargingCurrent;
    }

    public void setMaxChargingCurrent(double maxChargingCurrent) {
        this.maxChargingCurrent = maxChargingCurrent;
    }

    public double getCutOffVoltage() {
        return cutOffVoltage;
    }

    public void setCutOffVoltage(double cutOffVoltage) {
        this.cutOffVoltage = cutOffVoltage;
    }

    public double getMaxDischargingCurrent() {
        return maxDischargingCurrent;
    }

    public void setMaxDischargingCurrent(double maxDischargingCurrent) {
        this.maxDischargingCurrent = maxDischargingCurrent;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public int getBatterySOC() {
        return batterySOC;
    }

    public void setBatterySOC(int batterySOC) {
        this.batterySOC = batterySOC;
    }

    public double getBatteryCurrent() {
        return batteryCurrent;
    }

    public void setBatteryCurrent(double batteryCurrent) {
        this.batteryCurrent = batteryCurrent;
    }

    public double getMaxCellVoltage() {
        return maxCellVoltage;
    }

    public void setMaxCellVoltage(double maxCellVoltage) {
        this.maxCellVoltage = maxCellVoltage;
    }

    public double getMinCellVoltage() {
        return minCellVoltage;
    }

    public void setMinCellVoltage(double minCellVoltage) {
        this.minCellVoltage = minCellVoltage;
    }

    public double getMaxCellTemp() {
        return maxCellTemp;
    }

    public void setMaxCellTemp(double maxCellTemp) {
        this.maxCellTemp = maxCellTemp;
    }

    public double getMinCellTemp() {
        return minCellTemp;
    }

    public void setMinCellTemp(double minCellTemp) {
        this.minCellTemp = minCellTemp;
    }

    public String getRealTimeState() {
        return realTimeState;
    }

    public void setRealTimeState(String realTimeState) {
        this.realTimeState = realTimeState;
    }

}
