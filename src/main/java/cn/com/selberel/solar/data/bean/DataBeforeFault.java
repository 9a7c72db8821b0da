/*
 * Holds one snapshot of an inverter's readings and status flags, as a plain mutable bean that only
 * stores and returns values. Measurements are doubles or ints, status and fault flags are strings,
 * and the moment of the snapshot is a Date. Several setters near the end write fields that already
 * have their own setter, so one reading can arrive under two names, and whichever setter runs last
 * decides the stored value. The two getters at the end read existing fields under further names,
 * and no setter validates or rounds what it is given.
 */
package cn.com.selberel.solar.data.bean;

import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its
 * initializer or Java default until a setter runs.
 */
public class DataBeforeFault {
    /**
     * prodid, workMode, serialno, faultString and runStatus start as the empty string, so their
     * getters return an empty string rather than null before any set; every other String field
     * starts as null.
     */
    private String prodid = "";
    private String workMode = "";
    private String serialno = "";
    private String faultString = "";
    /**
     * Starts null and is stored and returned as the same Date reference, so a caller that mutates
     * the Date it passed in or got back changes this snapshot too.
     */
    private Date trandate;
    /**
     * Channels 1 to 3 each have their own voltage, current and power field; the alias
     * setPvInputCurrent writes channel 1 and getPvinputvoltage reads channel 1, while channels 2
     * and 3 are reached only through their numbered accessors.
     */
    private double pvInputVoltage1;
    private double pvInputVoltage2;
    private double pvInputVoltage3;
    private double pvInputCurrent1;
    private double pvInputCurrent2;
    private double pvInputCurrent3;
    private double pvInputPower1;
    private double pvInputPower2;
    private double pvInputPower3;

    /**
     * Grid and output voltages keep one field per R, S and T phase, while gridCurrent,
     * acOutputCurrent and the two frequencies are single values with no phase split.
     */
    private double gridVoltageR;
    private double gridVoltageS;
    private double gridVoltageT;
    private double acOutputVoltageR;
    private double acOutputVoltageS;
    private double acOutputVoltageT;
    private double gridFrequency;
    private double acOutputFrequency;
    private double gridCurrent;
    private double acOutputCurrent;
    /**
     * Load percents are ints, unlike most readings here; setOutputLoadPercent writes only the R
     * field, leaving S and T at 0 on a fresh object unless they are set separately.
     */
    private int outputLoadPercentR;
    private int outputLoadPercentS;
    private int outputLoadPercentT;
    private double acOutputApperentPowerR;
    private double acOutputApperentPowerS;
    private double acOutputApperentPowerT;
    private double acOutputActivePowerR;
    private double acOutputActivePowerS;
    private double acOutputActivePowerT;
    /**
     * These two are also written by setAcTtlOutputApparentPower and setAcTtlOutputActivePower,
     * which take an int and widen it, so 3000 is stored as 3000.0.
     */
    private double acOutputTotalApperentPowerR;
    private double acOutputTotalActivePowerR;

    /**
     * maxTemperature is also read through getUnitTemperature; the other three temperatures are
     * reached only through their own accessors.
     */
    private double maxTemperature;
    private double innerTemperature;
    private double componentTemperature;
    private double externalBatteryTemperature;
    private double batteryVoltage;
    private double batteryCurrent;
    private int batteryCapacity;
    /**
     * Charging and discharge currents each have a second, differently named setter further down,
     * and batteryCurrent is kept apart from both; nothing here derives one from the others.
     */
    private double batteryChargingCurrent;
    private double batteryDischargeCurrent;

    private String runStatus = "";

    private double inverterVoltage;
    private double inverterCurrent;

    /**
     * Fault and status flags are kept as strings, not booleans, and start as null; whatever string
     * the caller passes is stored unchecked. Names starting with a capital letter make their
     * setters assign without this, because the parameter differs from the field only in case.
     */
    private String PvLoss;
    private String Inverter1OverTempretureFlag;
    private String BatterySCROverTempretureFlag;
    private String gridVoltHighLoss;
    private String gridVoltLowLoss;
    private String gridFreqHighLoss;
    private String gridFreqLowLoss;
    private String gridVoltLTLoss;
    private String gridIslandDetect;
    private String gridWaveLoss;
    private String gridPhaseError;
    private String EPO;
    private String transferOT;
    private String overLoad;
    private String dcDcTempreture;

    private String batteryLow;
    private String batteryWeak;
    private String inverterOverTempretureFlag;
    private String ScrTempretureOverFlag;

    private String LoadOnStates;
    private String configurationChangeFlag;
    private String AS477EPO;
    private String runResult;

    /**
     * Generator frequency and per-phase voltages are doubles but generatorInputPower is an int, so
     * a fractional power cannot be stored in it.
     */
    private double generatorInputFrequency;
    private double generatorInputVoltageR;
    private double generatorInputVoltageS;
    private double generatorInputVoltageT;
    private int generatorInputPower;

    private int modelNum;
    private double acInputVoltage;
    private double acInputFrequency;

    /**
     * acOutputVoltage and acOutputPercentage are single values alongside the per-phase fields;
     * setAcTtlOutputPercent also writes acOutputPercentage.
     */
    private double acOutputVoltage;
    private double acOutputReactivePower1;
    private double acOutputReactivePower2;
    private double acOutputPercentage;

    /**
     * Written both by setAcOutputPercentage and by setAcTtlOutputPercent, which widens an int such
     * as 85 to 85.0; the later call wins.
     */
    public double getAcOutputPercentage() {
        return acOutputPercentage;
    }

    public void setAcOutputPercentage(double acOutputPercentage) {
        this.acOutputPercentage = acOutputPercentage;
    }

    public double getAcInputFrequency() {
        return acInputFrequency;
    }

    public void setAcInputFrequency(double acInputFrequency) {
        this.acInputFrequency = acInputFrequency;
    }

    public double getAcOutputVoltage() {
        return acOutputVoltage;
    }

    public void setAcOutputVoltage(double acOutputVoltage) {
        this.acOutputVoltage = acOutputVoltage;
    }

    /**
     * The two reactive power fields are numbered 1 and 2 rather than split by R, S and T, and each
     * is reached only through its own accessor pair.
     */
    public double getAcOutputReactivePower1() {
        return acOutputReactivePower1;
    }

    public void setAcOutputReactivePower1(double acOutputReactivePower1) {
        this.acOutputReactivePower1 = acOutputReactivePower1;
    }

    public double getAcOutputReactivePower2() {
        return acOutputReactivePower2;
    }

    public void setAcOutputReactivePower2(double acOutputReactivePower2) {
        this.acOutputReactivePower2 = acOutputReactivePower2;
    }

    public double getAcInputVoltage() {
        return acInputVoltage;
    }

    public void setAcInputVoltage(double acInputVoltage) {
        this.acInputVoltage = acInputVoltage;
    }

    public int getModelNum() {
        return modelNum;
    }

    public void setModelNum(int modelNum) {
        this.modelNum = modelNum;
    }

    public double getGeneratorInputFrequency() {
        return generatorInputFrequency;
    }

    public void setGeneratorInputFrequency(double generatorInputFrequency) {
        this.generatorInputFrequency = generatorInputFrequency;
    }

    public double getGeneratorInputVoltageR() {
        return generatorInputVoltageR;
    }

    public void setGeneratorInputVoltageR(double generatorInputVoltageR) {
        this.generatorInputVoltageR = generatorInputVoltageR;
    }

    public double getGeneratorInputVoltageS() {
        return generatorInputVoltageS;
    }

    public void setGeneratorInputVoltageS(double generatorInputVoltageS) {
        this.generatorInputVoltageS = generatorInputVoltageS;
    }

    public double getGeneratorInputVoltageT() {
        return generatorInputVoltageT;
    }

    public void setGeneratorInputVoltageT(double generatorInputVoltageT) {
        this.generatorInputVoltageT = generatorInputVoltageT;
    }

    /**
     * Returns the int as stored; callers that need a double get a widened copy, e.g. 1200 becomes
     * 1200.0 only at their side.
     */
    public int getGeneratorInputPower() {
        return generatorInputPower;
    }

    public void setGeneratorInputPower(int generatorInputPower) {
        this.generatorInputPower = generatorInputPower;
    }

    public String getInverter1OverTempretureFlag() {
        return Inverter1OverTempretureFlag;
    }

    public void setInverter1OverTempretureFlag(String inverter1OverTempretureFlag) {
        Inverter1OverTempretureFlag = inverter1OverTempretureFlag;
    }

    public String getBatterySCROverTempretureFlag() {
        return BatterySCROverTempretureFlag;
    }

    public void setBatterySCROverTempretureFlag(String batterySCROverTempretureFlag) {
        BatterySCROverTempretureFlag = batterySCROverTempretureFlag;
    }

    public String getEPO() {
        return EPO;
    }

    /**
     * Because the field is EPO and the parameter ePO, the plain assignment reaches the field;
     * JavaBeans introspection names this property EPO, keeping the capitals, since its first two
     * letters are uppercase.
     */
    public void setEPO(String ePO) {
        EPO = ePO;
    }

    public String getLoadOnStates() {
        return LoadOnStates;
    }

    public void setLoadOnStates(String loadOnStates) {
        LoadOnStates = loadOnStates;
    }

    public String getAS477EPO() {
        return AS477EPO;
    }

    /**
     * As with EPO, introspection keeps the property name AS477EPO in capitals because its first
     * two letters are uppercase.
     */
    public void setAS477EPO(String aS477EPO) {
        AS477EPO = aS477EPO;
    }

    /**
     * Returns an empty string until set; setRunStatus stores whatever it is given, including null,
     * with no guard.
     */
    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    public String getProdid() {
        return prodid;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public Date getTrandate() {
        return trandate;
    }

    public void setTrandate(Date trandate) {
        this.trandate = trandate;
    }

    public String getFaultString() {
        return faultString;
    }

    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }

    public double getInverterVoltage() {
        return inverterVoltage;
    }

    public void setInverterVoltage(double inverterVoltage) {
        this.inverterVoltage = inverterVoltage;
    }

    public double getInverterCurrent() {
        return inverterCurrent;
    }

    public void setInverterCurrent(double inverterCurrent) {
        this.inverterCurrent = inverterCurrent;
    }

    public double getGridCurrent() {
        return gridCurrent;
    }

    public void setGridCurrent(double gridCurrent) {
        this.gridCurrent = gridCurrent;
    }

    public double getGridFrequency() {
        return gridFrequency;
    }

    public void setGridFrequency(double gridFrequency) {
        this.gridFrequency = gridFrequency;
    }

    public double getAcOutputCurrent() {
        return acOutputCurrent;
    }

    public void setAcOutputCurrent(double acOutputCurrent) {
        this.acOutputCurrent = acOutputCurrent;
    }

    /**
     * setPBatteryVoltage writes this same field, so this returns whichever of the two setters ran
     * last.
     */
    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public double getBatteryCurrent() {
        return batteryCurrent;
    }

    public void setBatteryCurrent(double batteryCurrent) {
        this.batteryCurrent = batteryCurrent;
    }

    /**
     * setBatDisCurrent writes this same field but accepts only an int, so a fractional reading
     * must come through setBatteryDischargeCurrent.
     */
    public double getBatteryDischargeCurrent() {
        return batteryDischargeCurrent;
    }

    public void setBatteryDischargeCurrent(double batteryDischargeCurrent) {
        this.batteryDischargeCurrent = batteryDischargeCurrent;
    }

    /**
     * setChargingCurrent writes this same field; ttlChargingCurrent further down is a separate int
     * and is not touched by either.
     */
    public double getBatteryChargingCurrent() {
        return batteryChargingCurrent;
    }

    public void setBatteryChargingCurrent(double batteryChargingCurrent) {
        this.batteryChargingCurrent = batteryChargingCurrent;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    /**
     * getPvinputvoltage returns this same field under another property name.
     */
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

    /**
     * setPvInputCurrent writes this same field, so the two setters overwrite each other.
     */
    public double getPvInputCurrent1() {
        return pvInputCurrent1;
    }

    public void setPvInputCurrent1(double pvInputCurrent1) {
        this.pvInputCurrent1 = pvInputCurrent1;
    }

    public double getPvInputCurrent2() {
        return pvInputCurrent2;
    }

    public void setPvInputCurrent2(double pvInputCurrent2) {
        this.pvInputCurrent2 = pvInputCurrent2;
    }

    public double getPvInputCurrent3() {
        return pvInputCurrent3;
    }

    public void setPvInputCurrent3(double pvInputCurrent3) {
        this.pvInputCurrent3 = pvInputCurrent3;
    }

    public double getGridVoltageR() {
        return gridVoltageR;
    }

    /**
     * setRGridVoltage, setSGridVoltage and setTGridVoltage write these same three fields, one per
     * phase.
     */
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

    public double getAcOutputVoltageR() {
        return acOutputVoltageR;
    }

    /**
     * setRPhaseACOutputVoltage and its S and T forms write these same three fields.
     */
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

    public double getAcOutputFrequency() {
        return acOutputFrequency;
    }

    public void setAcOutputFrequency(double acOutputFrequency) {
        this.acOutputFrequency = acOutputFrequency;
    }

    public double getPvInputPower1() {
        return pvInputPower1;
    }

    public void setPvInputPower1(double pvInputPower1) {
        this.pvInputPower1 = pvInputPower1;
    }

    public double getPvInputPower2() {
        return pvInputPower2;
    }

    public void setPvInputPower2(double pvInputPower2) {
        this.pvInputPower2 = pvInputPower2;
    }

    public double getPvInputPower3() {
        return pvInputPower3;
    }

    public void setPvInputPower3(double pvInputPower3) {
        this.pvInputPower3 = pvInputPower3;
    }

    public double getAcOutputApperentPowerR() {
        return acOutputApperentPowerR;
    }

    /**
     * setOutputApparentPowerR, S and T write these same three fields, so either naming sets the
     * stored per-phase value.
     */
    public void setAcOutputApperentPowerR(double acOutputApperentPowerR) {
        this.acOutputApperentPowerR = acOutputApperentPowerR;
    }

    public double getAcOutputApperentPowerS() {
        return acOutputApperentPowerS;
    }

    public void setAcOutputApperentPowerS(double acOutputApperentPowerS) {
        this.acOutputApperentPowerS = acOutputApperentPowerS;
    }

    public double getAcOutputApperentPowerT() {
        return acOutputApperentPowerT;
    }

    public void setAcOutputApperentPowerT(double acOutputApperentPowerT) {
        this.acOutputApperentPowerT = acOutputApperentPowerT;
    }

    public double getAcOutputActivePowerR() {
        return acOutputActivePowerR;
    }

    /**
     * setOutputActivePowerR, S and T write these same three fields in the same way.
     */
    public void setAcOutputActivePowerR(double acOutputActivePowerR) {
        this.acOutputActivePowerR = acOutputActivePowerR;
    }

    public double getAcOutputActivePowerS() {
        return acOutputActivePowerS;
    }

    public void setAcOutputActivePowerS(double acOutputActivePowerS) {
        this.acOutputActivePowerS = acOutputActivePowerS;
    }

    public double getAcOutputActivePowerT() {
        return acOutputActivePowerT;
    }

    public void setAcOutputActivePowerT(double acOutputActivePowerT) {
        this.acOutputActivePowerT = acOutputActivePowerT;
    }

    public double getInnerTemperature() {
        return innerTemperature;
    }

    public void setInnerTemperature(double innerTemperature) {
        this.innerTemperature = innerTemperature;
    }

    public double getComponentTemperature() {
        return componentTemperature;
    }

    public void setComponentTemperature(double componentTemperature) {
        this.componentTemperature = componentTemperature;
    }

    public double getExternalBatteryTemperature() {
        return externalBatteryTemperature;
    }

    public void setExternalBatteryTemperature(double externalBatteryTemperature) {
        this.externalBatteryTemperature = externalBatteryTemperature;
    }

    public String getPvLoss() {
        return PvLoss;
    }

    public void setPvLoss(String pvLoss) {
        PvLoss = pvLoss;
    }

    public String getGridVoltHighLoss() {
        return gridVoltHighLoss;
    }

    public void setGridVoltHighLoss(String gridVoltHighLoss) {
        this.gridVoltHighLoss = gridVoltHighLoss;
    }

    public String getGridVoltLowLoss() {
        return gridVoltLowLoss;
    }

    public void setGridVoltLowLoss(String gridVoltLowLoss) {
        this.gridVoltLowLoss = gridVoltLowLoss;
    }

    public String getGridFreqHighLoss() {
        return gridFreqHighLoss;
    }

    public void setGridFreqHighLoss(String gridFreqHighLoss) {
        this.gridFreqHighLoss = gridFreqHighLoss;
    }

    public String getGridFreqLowLoss() {
        return gridFreqLowLoss;
    }

    public void setGridFreqLowLoss(String gridFreqLowLoss) {
        this.gridFreqLowLoss = gridFreqLowLoss;
    }

    public String getGridVoltLTLoss() {
        return gridVoltLTLoss;
    }

    public void setGridVoltLTLoss(String gridVoltLTLoss) {
        this.gridVoltLTLoss = gridVoltLTLoss;
    }

    public String getGridIslandDetect() {
        return gridIslandDetect;
    }

    public void setGridIslandDetect(String gridIslandDetect) {
        this.gridIslandDetect = gridIslandDetect;
    }

    public String getGridWaveLoss() {
        return gridWaveLoss;
    }

    public void setGridWaveLoss(String gridWaveLoss) {
        this.gridWaveLoss = gridWaveLoss;
    }

    public String getGridPhaseError() {
        return gridPhaseError;
    }

    public void setGridPhaseError(String gridPhaseError) {
        this.gridPhaseError = gridPhaseError;
    }

    public String getTransferOT() {
        return transferOT;
    }

    public void setTransferOT(String transferOT) {
        this.transferOT = transferOT;
    }

    public String getOverLoad() {
        return overLoad;
    }

    public void setOverLoad(String overLoad) {
        this.overLoad = overLoad;
    }

    public String getDcDcTempreture() {
        return dcDcTempreture;
    }

    public void setDcDcTempreture(String dcDcTempreture) {
        this.dcDcTempreture = dcDcTempreture;
    }

    /**
     * batteryLow and batteryWeak are two independent flags; nothing here makes one imply or clear
     * the other.
     */
    public String getBatteryLow() {
        return batteryLow;
    }

    public void setBatteryLow(String batteryLow) {
        this.batteryLow = batteryLow;
    }

    public String getBatteryWeak() {
        return batteryWeak;
    }

    public void setBatteryWeak(String batteryWeak) {
        this.batteryWeak = batteryWeak;
    }

    public String getInverterOverTempretureFlag() {
        return inverterOverTempretureFlag;
    }

    public void setInverterOverTempretureFlag(String inverterOverTempretureFlag) {
        this.inverterOverTempretureFlag = inverterOverTempretureFlag;
    }

    /**
     * Introspection names this property scrTempretureOverFlag from the getter, while the field is
     * ScrTempretureOverFlag, so code that maps by field name rather than by accessor sees the
     * capitalized form.
     */
    public String getScrTempretureOverFlag() {
        return ScrTempretureOverFlag;
    }

    public void setScrTempretureOverFlag(String scrTempretureOverFlag) {
        ScrTempretureOverFlag = scrTempretureOverFlag;
    }

    public String getConfigurationChangeFlag() {
        return configurationChangeFlag;
    }

    public void setConfigurationChangeFlag(String configurationChangeFlag) {
        this.configurationChangeFlag = configurationChangeFlag;
    }

    public String getRunResult() {
        return runResult;
    }

    public void setRunResult(String runResult) {
        this.runResult = runResult;
    }

    /**
     * setAcTtlOutputApparentPower also writes this field, so a whole-number total set there reads
     * back here as a double.
     */
    public double getAcOutputTotalApperentPowerR() {
        return acOutputTotalApperentPowerR;
    }

    public void setAcOutputTotalApperentPowerR(double acOutputTotalApperentPowerR) {
        this.acOutputTotalApperentPowerR = acOutputTotalApperentPowerR;
    }

    public double getAcOutputTotalActivePowerR() {
        return acOutputTotalActivePowerR;
    }

    public void setAcOutputTotalActivePowerR(double acOutputTotalActivePowerR) {
        this.acOutputTotalActivePowerR = acOutputTotalActivePowerR;
    }

    /**
     * setOutputLoadPercent writes this same field, so a single-value load read from that name
     * shows up here and not in the S or T getters.
     */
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

	// Joined from the other copies of this class, for callers of the built program.

	// The server processors store the load of a single-phase unit under this name; it is the R
	// phase that the fault data is read from.
	public void setOutputLoadPercent(int outputLoadPercent) {
		// Only R is touched; S and T keep whatever they held before, e.g. 0 on a fresh object.
		this.outputLoadPercentR = outputLoadPercent;
	}

    // The P30 fault snapshot (FaultHandler.recordEvent(WorkInfo, String)) sets its readings under
    // the names of its WorkInfo; they land in the fields above that faultdata stores and the fault
    // history shows.
    public void setPBatteryVoltage(double pBatteryVoltage) {
        // Same field as setBatteryVoltage; calling both leaves whichever ran last.
        this.batteryVoltage = pBatteryVoltage;
    }

    // P30 units have one PV input.
    public void setPvInputCurrent(double pvInputCurrent) {
        // Under JavaBeans naming this is the write-only property pvInputCurrent, distinct from
        // pvInputCurrent1, though both land in one field.
        this.pvInputCurrent1 = pvInputCurrent;
    }

    /**
     * Same field as setBatteryChargingCurrent; the later call wins.
     */
    public void setChargingCurrent(double chargingCurrent) {
        this.batteryChargingCurrent = chargingCurrent;
    }

    /**
     * The int parameter widens to double on assignment, so 5 is stored as 5.0.
     */
    public void setBatDisCurrent(int batDisCurrent) {
        this.batteryDischargeCurrent = batDisCurrent;
    }

    /**
     * Introspection names this property RGridVoltage, keeping both capitals, so a lookup by the
     * name rGridVoltage would not find it; the same holds for the S and T forms.
     */
    public void setRGridVoltage(double rGridVoltage) {
        this.gridVoltageR = rGridVoltage;
    }

    public void setSGridVoltage(double sGridVoltage) {
        this.gridVoltageS = sGridVoltage;
    }

    public void setTGridVoltage(double tGridVoltage) {
        this.gridVoltageT = tGridVoltage;
    }

    /**
     * Introspection keeps this property name as RPhaseACOutputVoltage for the same reason, and
     * likewise for the S and T forms.
     */
    public void setRPhaseACOutputVoltage(double rPhaseACOutputVoltage) {
        this.acOutputVoltageR = rPhaseACOutputVoltage;
    }

    public void setSPhaseACOutputVoltage(double sPhaseACOutputVoltage) {
        this.acOutputVoltageS = sPhaseACOutputVoltage;
    }

    public void setTPhaseACOutputVoltage(double tPhaseACOutputVoltage) {
        this.acOutputVoltageT = tPhaseACOutputVoltage;
    }

    /**
     * Writes the same field as setAcOutputApperentPowerR; only the spelling of the setter differs.
     */
    public void setOutputApparentPowerR(double outputApparentPowerR) {
        this.acOutputApperentPowerR = outputApparentPowerR;
    }

    public void setOutputApparentPowerS(double outputApparentPowerS) {
        this.acOutputApperentPowerS = outputApparentPowerS;
    }

    public void setOutputApparentPowerT(double outputApparentPowerT) {
        this.acOutputApperentPowerT = outputApparentPowerT;
    }

    public void setOutputActivePowerR(double outputActivePowerR) {
        this.acOutputActivePowerR = outputActivePowerR;
    }

    public void setOutputActivePowerS(double outputActivePowerS) {
        this.acOutputActivePowerS = outputActivePowerS;
    }

    public void setOutputActivePowerT(double outputActivePowerT) {
        this.acOutputActivePowerT = outputActivePowerT;
    }

    /**
     * Widens the int to a double, so a total of 4500 is stored as 4500.0 in the R-suffixed total
     * field.
     */
    public void setAcTtlOutputApparentPower(int acTtlOutputApparentPower) {
        this.acOutputTotalApperentPowerR = acTtlOutputApparentPower;
    }

    public void setAcTtlOutputActivePower(int acTtlOutputActivePower) {
        this.acOutputTotalActivePowerR = acTtlOutputActivePower;
    }

    /**
     * acOutputPercentage is a double, so 85 is kept as 85.0 and read back the same through
     * getAcOutputPercentage.
     */
    public void setAcTtlOutputPercent(int acTtlOutputPercent) {
        this.acOutputPercentage = acTtlOutputPercent;
    }

    // The unit's own output power and the total charging current have no field of their own
    // above: the R-phase power fields are set from the phase readings in the same snapshot.
    private double acOutputApparentPower;
    private double acOutputActivePower;
    /**
     * ttlChargingCurrent is an int kept apart from batteryChargingCurrent; setting one does not
     * change the other.
     */
    private int ttlChargingCurrent;

    /**
     * Separate from the per-phase and total power fields; setting it changes none of them.
     */
    public void setAcOutputApparentPower(double acOutputApparentPower) {
        this.acOutputApparentPower = acOutputApparentPower;
    }

    public void setAcOutputActivePower(double acOutputActivePower) {
        this.acOutputActivePower = acOutputActivePower;
    }

    public void setTtlChargingCurrent(int ttlChargingCurrent) {
        this.ttlChargingCurrent = ttlChargingCurrent;
    }

    // The names the P34 fault columns read: its one PV input, and the temperature faultdata keeps.
    public double getPvinputvoltage() {
        // Same field as getPvInputVoltage1; introspection exposes it as the property
        // pvinputvoltage, all in lower case after the first letter is lowered.
        return pvInputVoltage1;
    }

    /**
     * Returns maxTemperature, so only setMaxTemperature drives it; the inner, component and
     * external battery temperatures do not feed into it.
     */
    public double getUnitTemperature() {
        return maxTemperature;
    }
}
