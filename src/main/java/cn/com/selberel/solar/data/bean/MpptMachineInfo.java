/*
 * Holds one charge controller's identity and battery settings as a serializable value object. It
 * covers protocol type, serial number, two firmware versions, output and charging limits, battery
 * voltages, type and detection options, a rated-voltage code, a BatteryNumber and a series count.
 * Each field has a plain getter and setter with no checks or conversions, so values are stored
 * exactly as given. Until set, serialno and the firmware versions read "---", batType and the two
 * detect options read "----", batRatedVolSet reads "00", protocolType and batteryNumber are null,
 * batSerial is 1 and the other numbers are 0.
 */
package cn.com.selberel.solar.data.bean;

import java.io.Serializable;

public class MpptMachineInfo implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7788467998411020850L;
    private String            protocolType;
    /**
     * getSerialno returns the three-dash default until setSerialno is called, so callers see a
     * placeholder rather than null.
     */
    private String            serialno              = "---";
    private String            mainFirmwareVersion   = "---";
    private String            slaveFirmwareVersion  = "---";
    
    private double            maxOutputPower;
    
    private double            batVoltage;
    private double            maxChargingCurrent;
    private double            batAbsorptionVoltage;
    private double            batFloatVoltage;
    /**
     * These string options default to four dashes, one more than the identity fields above, so any
     * comparison against a placeholder must use the matching length.
     */
    private String            batType               = "----";
    private String            remoteBatDetect       = "----";
    private double            batTemperatureCompensation;
    private String            remoteTemperatureDetect = "----";
    
    /**
     * Stored as the raw two-character code; the setter does not check it against the listed codes.
     */
    private String            batRatedVolSet        = "00";             //[00:12,01:24,02:36,03:48,04:2x12,05:2x24,06:3x12,07:3x24,08:4x12]
    private BatteryNumber     batteryNumber;                            //块数
	/**
	 * Starts at 1 rather than 0 like the other numbers; the setter accepts any int, including zero
	 * or negative values.
	 */
	private int 				batSerial=1;//串联值
	private double				batLowWarnVol=0.0D;//欠压告警电压
	
    
    public double getMaxOutputPower() {
        return maxOutputPower;
    }
    
    public double getBatVoltage() {
        return batVoltage;
    }
    
    public double getMaxChargingCurrent() {
        return maxChargingCurrent;
    }
    
    public void setMaxChargingCurrent(double maxChargingCurrent) {
        this.maxChargingCurrent = maxChargingCurrent;
    }
    
    public double getBatAbsorptionVoltage() {
        return batAbsorptionVoltage;
    }
    
    public double getBatFloatVoltage() {
        return batFloatVoltage;
    }
    
    public void setBatAbsorptionVoltage(double batAbsorptionVoltage) {
        this.batAbsorptionVoltage = batAbsorptionVoltage;
    }
    
    public void setBatFloatVoltage(double batFloatVoltage) {
        this.batFloatVoltage = batFloatVoltage;
    }
    
    public String getBatType() {
        return batType;
    }
    
    public String getRemoteBatDetect() {
        return remoteBatDetect;
    }
    
    public double getBatTemperatureCompensation() {
        return batTemperatureCompensation;
    }
    
    public String getRemoteTemperatureDetect() {
        return remoteTemperatureDetect;
    }
    
    public void setMaxOutputPower(double maxOutputPower) {
        this.maxOutputPower = maxOutputPower;
    }
    
    public void setBatVoltage(double batVoltage) {
        this.batVoltage = batVoltage;
    }
    
    public void setBatType(String batType) {
        this.batType = batType;
    }
    
    public void setRemoteBatDetect(String remoteBatDetect) {
        this.remoteBatDetect = remoteBatDetect;
    }
    
    public void setBatTemperatureCompensation(double batTemperatureCompensation) {
        this.batTemperatureCompensation = batTemperatureCompensation;
    }
    
    public void setRemoteTemperatureDetect(String remoteTemperatureDetect) {
        this.remoteTemperatureDetect = remoteTemperatureDetect;
    }
    
    public String getBatRatedVolSet() {
        return batRatedVolSet;
    }
    
    public void setBatRatedVolSet(String batRatedVolSet) {
        this.batRatedVolSet = batRatedVolSet;
    }
    
    public BatteryNumber getBatteryNumber() {
        return batteryNumber;
    }
    
    public void setBatteryNumber(BatteryNumber batteryNumber) {
        this.batteryNumber = batteryNumber;
    }
    
    public String getProtocolType() {
        return protocolType;
    }
    
    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
    
    public String getSerialno() {
        return serialno;
    }
    
    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }
    
    public String getMainFirmwareVersion() {
        return mainFirmwareVersion;
    }
    
    public String getSlaveFirmwareVersion() {
        return slaveFirmwareVersion;
    }
    
    public void setMainFirmwareVersion(String mainFirmwareVersion) {
        this.mainFirmwareVersion = mainFirmwareVersion;
    }
    
    public void setSlaveFirmwareVersion(String slaveFirmwareVersion) {
        this.slaveFirmwareVersion = slaveFirmwareVersion;
    }
	public int getBatSerial() {
		return batSerial;
	}
	public void setBatSerial(int batSerial) {
		this.batSerial = batSerial;
	}
	public double getBatLowWarnVol() {
		return batLowWarnVol;
	}
	public void setBatLowWarnVol(double batLowWarnVol) {
		this.batLowWarnVol = batLowWarnVol;
	}
    
}
