/*
 * Holds a snapshot of one inverter's readings and status flags tied to a fault, as a plain bean
 * with one getter and one setter per field. Values flow in only through the setters and out only
 * through the getters. Nothing is computed, checked or kept consistent between fields: each setter
 * stores exactly what it is given. Fields left unset keep their Java defaults (0 or 0.0 for
 * numbers, null for most Strings and the Date), except the few Strings given an empty-string
 * initializer.
 */
package cn.com.selberel.solar.data.bean;

import java.util.Date;

/**
 * There are no constructors beyond the implicit no-argument one, and no equals, hashCode or
 * toString overrides. Two instances with identical readings therefore compare unequal under
 * equals, since it falls back to identity.
 */
public class DataBeforeFault
{
	/**
	 * These identifying Strings start as "" rather than null, so their getters return an empty
	 * string until a setter runs. Passing null to a setter still stores null.
	 */
	private String prodid = "";// 产品ID
	private String workMode = "";// 工作模式
	private String serialno = ""; // 产品序列号
	/**
	 * Starts null. The setter keeps the caller's Date object itself and the getter hands back that
	 * same object, so mutating it from either side changes what this bean reports.
	 */
	private Date trandate;// 故障时间
	/**
	 * Defaults to "" like the identifiers above, unlike the flag Strings further down, which
	 * default to null.
	 */
	private String faultString = "";// 故障码
	/**
	 * The three PV inputs are stored as separate voltage, current and power fields. Power is not
	 * derived here: setting voltage 1 to 300.0 and current 1 to 2.0 leaves pvInputPower1 at 0.0
	 * unless its own setter is called.
	 */
	private double pvInputVoltage1;// PV1输入电压
	private double pvInputVoltage2;// PV2输入电压
	private double pvInputVoltage3;// PV3输入电压
	private double pvInputCurrent1;// PV1输入电流
	private double pvInputCurrent2;// PV2输入电流
	private double pvInputCurrent3;// PV3输入电流
	private double pvInputPower1;// PV1输入功率
	private double pvInputPower2;// PV2输入功率
	private double pvInputPower3;// PV3输入功率

	/**
	 * Each phase is an independent field. A phase that is never set reads 0.0, which callers
	 * cannot tell apart from a measured zero.
	 */
	private double gridVoltageR;// 市电电压 R 相
	private double gridVoltageS;// 市电电压 S 相
	private double gridVoltageT;// 市电电压 T 相

	private double acOutputVoltageR;// 输出电压 R 相
	private double acOutputVoltageS;// 输出电压 S 相
	private double acOutputVoltageT;// 输出电压 T 相

	/**
	 * Frequencies and currents are single values with no R/S/T split, unlike the per-phase
	 * voltages above.
	 */
	private double gridFrequency; // 市电频率
	private double acOutputFrequency; // 电源输出频率
	private double gridCurrent;// 市电电流
	private double acOutputCurrent; // 输出电流

	/**
	 * These are ints, so fractional percentages cannot be stored. A caller holding 45.7 must
	 * convert it first, and a plain (int) cast would store 45.
	 */
	private int outputLoadPercentR;// 输出负载百分比R相
	private int outputLoadPercentS;// 输出负载百分比S相
	private int outputLoadPercentT;// 输出负载百分比T相

	/**
	 * Apparent and active power are kept side by side per phase. Nothing here enforces any
	 * relation between them or between phases.
	 */
	private double acOutputApperentPowerR;// 输出视在功率R相
	private double acOutputApperentPowerS;// 输出视在功率S相
	private double acOutputApperentPowerT;// 输出视在功率T相
	private double acOutputActivePowerR;// 输出有功功率R相
	private double acOutputActivePowerS;// 输出有功功率S相
	private double acOutputActivePowerT;// 输出有功功率T相

	/**
	 * These totals are stored, not summed. With R, S and T active power each set to 100.0,
	 * acOutputTotalActivePowerR still reads 0.0 until its own setter is called.
	 */
	private double acOutputTotalApperentPowerR;// 输出总视在功率（R相）
	private double acOutputTotalActivePowerR;// 输出总有功功率（R相）

	private double inverterVoltage;// 逆变电压
	private double inverterCurrent;// 逆变电流
	private double batteryVoltage;// 电池电压
	/**
	 * The general battery current and the separate discharge and charging currents are three
	 * independent fields. No code here keeps them consistent with one another.
	 */
	private double batteryCurrent; // 电池电流
	private double batteryDischargeCurrent; // 电池放电电流
	private double batteryChargingCurrent; // 电池充电电流

	private double innerTemperature;// 内部温度
	private double componentTemperature;// 器件温度
	private double externalBatteryTemperature;// 外部电池温度
	/**
	 * Set directly, not computed as the largest of the three temperatures above.
	 */
	private double maxTemperature;// 最大温度

	/**
	 * Stored as an int, unlike the double voltages and currents.
	 */
	private int batteryCapacity;// 电池容量

	/**
	 * Defaults to "" so its getter returns empty text before any update. The flag Strings below
	 * have no initializer and start null.
	 */
	private String runStatus = "";// 机器运行状态

	/**
	 * These flag fields start null. Callers comparing them with a value must guard against null,
	 * or call equals on the constant instead.
	 */
	private String Inverter1OverTempretureFlag;// INV1 过温
	private String BatterySCROverTempretureFlag;// Battery SCR 温度
	private String EPO;// EPO shutdown
	private String transferOT;
	private String LoadOnStates;
	private String AS477EPO;// AS477 EPO shutdown
	/**
	 * The generator frequency and its three phase voltages are doubles.
	 */
	private double generatorInputFrequency;// 发电机输入频率
	private double generatorInputVoltageR;
	private double generatorInputVoltageS;
	private double generatorInputVoltageT;
	/**
	 * Generator input power is an int while every other power field is a double.
	 */
	private int generatorInputPower;// 发电机输入功率
	/**
	 * Reads 0 until set, since it has no initializer.
	 */
	private int modelNum;

	// ---------------------故障------------------------------------------
	private String PvLoss;
	/**
	 * Each fault flag String is null until its setter runs. None of them is derived from the
	 * measurements above.
	 */
	private String gridIslandDetect;
	private String gridVoltHighLoss;
	private String gridVoltLowLoss;
	private String gridFreqHighLoss;
	private String gridFreqLowLoss;
	private String gridVoltLTLoss;
	private String gridWaveLoss;
	private String gridPhaseError;// 市电相位错误
	private String overLoad;
	private String dcDcTempreture;
	private String batteryLow;
	private String batteryWeak;
	private String inverterOverTempretureFlag;
	private String ScrTempretureOverFlag;// SCR过温
	private String configurationChangeFlag;// 配置变更故障
	/**
	 * Starts null, unlike runStatus, which starts as "".
	 */
	private String runResult;// 机器运行结果

	/**
	 * Returns 0 for a bean whose model number was never set.
	 */
	public int getModelNum()
	{
		return modelNum;
	}

	public void setModelNum(int modelNum)
	{
		this.modelNum = modelNum;
	}

	public double getGeneratorInputFrequency()
	{
		return generatorInputFrequency;
	}

	public void setGeneratorInputFrequency(double generatorInputFrequency)
	{
		this.generatorInputFrequency = generatorInputFrequency;
	}

	public double getGeneratorInputVoltageR()
	{
		return generatorInputVoltageR;
	}

	public void setGeneratorInputVoltageR(double generatorInputVoltageR)
	{
		this.generatorInputVoltageR = generatorInputVoltageR;
	}

	public double getGeneratorInputVoltageS()
	{
		return generatorInputVoltageS;
	}

	public void setGeneratorInputVoltageS(double generatorInputVoltageS)
	{
		this.generatorInputVoltageS = generatorInputVoltageS;
	}

	public double getGeneratorInputVoltageT()
	{
		return generatorInputVoltageT;
	}

	public void setGeneratorInputVoltageT(double generatorInputVoltageT)
	{
		this.generatorInputVoltageT = generatorInputVoltageT;
	}

	public int getGeneratorInputPower()
	{
		return generatorInputPower;
	}

	public void setGeneratorInputPower(int generatorInputPower)
	{
		this.generatorInputPower = generatorInputPower;
	}

	/**
	 * Returns null until the setter below has been called.
	 */
	public String getInverter1OverTempretureFlag()
	{
		return Inverter1OverTempretureFlag;
	}

	/**
	 * The assignment has no this. prefix. It works only because the parameter differs from the
	 * field in the case of its first letter; giving both the same name would turn the line into a
	 * self-assignment.
	 */
	public void setInverter1OverTempretureFlag(String inverter1OverTempretureFlag)
	{
		Inverter1OverTempretureFlag = inverter1OverTempretureFlag;
	}

	public String getBatterySCROverTempretureFlag()
	{
		return BatterySCROverTempretureFlag;
	}

	/**
	 * The field name is capitalized and the parameter is not, so this unprefixed assignment
	 * reaches the field.
	 */
	public void setBatterySCROverTempretureFlag(String batterySCROverTempretureFlag)
	{
		BatterySCROverTempretureFlag = batterySCROverTempretureFlag;
	}

	public String getEPO()
	{
		return EPO;
	}

	/**
	 * The parameter ePO differs in case from the field EPO, which is what lets the unprefixed
	 * assignment store into the field.
	 */
	public void setEPO(String ePO)
	{
		EPO = ePO;
	}

	public String getLoadOnStates()
	{
		return LoadOnStates;
	}

	/**
	 * Relies on the same case difference between the parameter and the capitalized field.
	 */
	public void setLoadOnStates(String loadOnStates)
	{
		LoadOnStates = loadOnStates;
	}

	public String getAS477EPO()
	{
		return AS477EPO;
	}

	/**
	 * Relies on the same case difference between aS477EPO and the field.
	 */
	public void setAS477EPO(String aS477EPO)
	{
		AS477EPO = aS477EPO;
	}

	public String getRunStatus()
	{
		return runStatus;
	}

	/**
	 * Accepts null, which replaces the "" default.
	 */
	public void setRunStatus(String runStatus)
	{
		this.runStatus = runStatus;
	}

	public String getProdid()
	{
		return prodid;
	}

	public void setProdid(String prodid)
	{
		this.prodid = prodid;
	}

	public String getSerialno()
	{
		return serialno;
	}

	public void setSerialno(String serialno)
	{
		this.serialno = serialno;
	}

	/**
	 * Returns the stored Date reference itself, which is null if no time was set.
	 */
	public Date getTrandate()
	{
		return trandate;
	}

	/**
	 * Keeps the given reference, so later changes to that Date object show up here too.
	 */
	public void setTrandate(Date trandate)
	{
		this.trandate = trandate;
	}

	public String getFaultString()
	{
		return faultString;
	}

	/**
	 * Passing null replaces the "" default, and getFaultString then returns null.
	 */
	public void setFaultString(String faultString)
	{
		this.faultString = faultString;
	}

	public double getInverterVoltage()
	{
		return inverterVoltage;
	}

	public void setInverterVoltage(double inverterVoltage)
	{
		this.inverterVoltage = inverterVoltage;
	}

	public double getInverterCurrent()
	{
		return inverterCurrent;
	}

	public void setInverterCurrent(double inverterCurrent)
	{
		this.inverterCurrent = inverterCurrent;
	}

	public double getGridCurrent()
	{
		return gridCurrent;
	}

	public void setGridCurrent(double gridCurrent)
	{
		this.gridCurrent = gridCurrent;
	}

	public double getGridFrequency()
	{
		return gridFrequency;
	}

	public void setGridFrequency(double gridFrequency)
	{
		this.gridFrequency = gridFrequency;
	}

	public double getAcOutputCurrent()
	{
		return acOutputCurrent;
	}

	public void setAcOutputCurrent(double acOutputCurrent)
	{
		this.acOutputCurrent = acOutputCurrent;
	}

	public double getBatteryVoltage()
	{
		return batteryVoltage;
	}

	public void setBatteryVoltage(double batteryVoltage)
	{
		this.batteryVoltage = batteryVoltage;
	}

	/**
	 * Returns whatever was last set. It is not recomputed from the inner, component or battery
	 * temperatures.
	 */
	public double getMaxTemperature()
	{
		return maxTemperature;
	}

	public void setMaxTemperature(double maxTemperature)
	{
		this.maxTemperature = maxTemperature;
	}

	public String getWorkMode()
	{
		return workMode;
	}

	public void setWorkMode(String workMode)
	{
		this.workMode = workMode;
	}

	public double getBatteryCurrent()
	{
		return batteryCurrent;
	}

	public void setBatteryCurrent(double batteryCurrent)
	{
		this.batteryCurrent = batteryCurrent;
	}

	/**
	 * Independent of getBatteryCurrent and getBatteryChargingCurrent; all three may disagree.
	 */
	public double getBatteryDischargeCurrent()
	{
		return batteryDischargeCurrent;
	}

	public void setBatteryDischargeCurrent(double batteryDischargeCurrent)
	{
		this.batteryDischargeCurrent = batteryDischargeCurrent;
	}

	public double getBatteryChargingCurrent()
	{
		return batteryChargingCurrent;
	}

	public void setBatteryChargingCurrent(double batteryChargingCurrent)
	{
		this.batteryChargingCurrent = batteryChargingCurrent;
	}

	public int getBatteryCapacity()
	{
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity)
	{
		this.batteryCapacity = batteryCapacity;
	}

	public double getPvInputVoltage1()
	{
		return pvInputVoltage1;
	}

	public void setPvInputVoltage1(double pvInputVoltage1)
	{
		this.pvInputVoltage1 = pvInputVoltage1;
	}

	public double getPvInputVoltage2()
	{
		return pvInputVoltage2;
	}

	public void setPvInputVoltage2(double pvInputVoltage2)
	{
		this.pvInputVoltage2 = pvInputVoltage2;
	}

	public double getPvInputVoltage3()
	{
		return pvInputVoltage3;
	}

	public void setPvInputVoltage3(double pvInputVoltage3)
	{
		this.pvInputVoltage3 = pvInputVoltage3;
	}

	public double getPvInputCurrent1()
	{
		return pvInputCurrent1;
	}

	public void setPvInputCurrent1(double pvInputCurrent1)
	{
		this.pvInputCurrent1 = pvInputCurrent1;
	}

	public double getPvInputCurrent2()
	{
		return pvInputCurrent2;
	}

	public void setPvInputCurrent2(double pvInputCurrent2)
	{
		this.pvInputCurrent2 = pvInputCurrent2;
	}

	public double getPvInputCurrent3()
	{
		return pvInputCurrent3;
	}

	public void setPvInputCurrent3(double pvInputCurrent3)
	{
		this.pvInputCurrent3 = pvInputCurrent3;
	}

	public double getGridVoltageR()
	{
		return gridVoltageR;
	}

	public void setGridVoltageR(double gridVoltageR)
	{
		this.gridVoltageR = gridVoltageR;
	}

	public double getGridVoltageS()
	{
		return gridVoltageS;
	}

	public void setGridVoltageS(double gridVoltageS)
	{
		this.gridVoltageS = gridVoltageS;
	}

	public double getGridVoltageT()
	{
		return gridVoltageT;
	}

	public void setGridVoltageT(double gridVoltageT)
	{
		this.gridVoltageT = gridVoltageT;
	}

	public double getAcOutputVoltageR()
	{
		return acOutputVoltageR;
	}

	public void setAcOutputVoltageR(double acOutputVoltageR)
	{
		this.acOutputVoltageR = acOutputVoltageR;
	}

	public double getAcOutputVoltageS()
	{
		return acOutputVoltageS;
	}

	public void setAcOutputVoltageS(double acOutputVoltageS)
	{
		this.acOutputVoltageS = acOutputVoltageS;
	}

	public double getAcOutputVoltageT()
	{
		return acOutputVoltageT;
	}

	public void setAcOutputVoltageT(double acOutputVoltageT)
	{
		this.acOutputVoltageT = acOutputVoltageT;
	}

	public double getAcOutputFrequency()
	{
		return acOutputFrequency;
	}

	public void setAcOutputFrequency(double acOutputFrequency)
	{
		this.acOutputFrequency = acOutputFrequency;
	}

	/**
	 * Returns the stored value only, never voltage times current.
	 */
	public double getPvInputPower1()
	{
		return pvInputPower1;
	}

	public void setPvInputPower1(double pvInputPower1)
	{
		this.pvInputPower1 = pvInputPower1;
	}

	public double getPvInputPower2()
	{
		return pvInputPower2;
	}

	public void setPvInputPower2(double pvInputPower2)
	{
		this.pvInputPower2 = pvInputPower2;
	}

	public double getPvInputPower3()
	{
		return pvInputPower3;
	}

	public void setPvInputPower3(double pvInputPower3)
	{
		this.pvInputPower3 = pvInputPower3;
	}

	public double getAcOutputApperentPowerR()
	{
		return acOutputApperentPowerR;
	}

	public void setAcOutputApperentPowerR(double acOutputApperentPowerR)
	{
		this.acOutputApperentPowerR = acOutputApperentPowerR;
	}

	public double getAcOutputApperentPowerS()
	{
		return acOutputApperentPowerS;
	}

	public void setAcOutputApperentPowerS(double acOutputApperentPowerS)
	{
		this.acOutputApperentPowerS = acOutputApperentPowerS;
	}

	public double getAcOutputApperentPowerT()
	{
		return acOutputApperentPowerT;
	}

	public void setAcOutputApperentPowerT(double acOutputApperentPowerT)
	{
		this.acOutputApperentPowerT = acOutputApperentPowerT;
	}

	public double getAcOutputActivePowerR()
	{
		return acOutputActivePowerR;
	}

	public void setAcOutputActivePowerR(double acOutputActivePowerR)
	{
		this.acOutputActivePowerR = acOutputActivePowerR;
	}

	public double getAcOutputActivePowerS()
	{
		return acOutputActivePowerS;
	}

	public void setAcOutputActivePowerS(double acOutputActivePowerS)
	{
		this.acOutputActivePowerS = acOutputActivePowerS;
	}

	public double getAcOutputActivePowerT()
	{
		return acOutputActivePowerT;
	}

	public void setAcOutputActivePowerT(double acOutputActivePowerT)
	{
		this.acOutputActivePowerT = acOutputActivePowerT;
	}

	public double getInnerTemperature()
	{
		return innerTemperature;
	}

	public void setInnerTemperature(double innerTemperature)
	{
		this.innerTemperature = innerTemperature;
	}

	public double getComponentTemperature()
	{
		return componentTemperature;
	}

	public void setComponentTemperature(double componentTemperature)
	{
		this.componentTemperature = componentTemperature;
	}

	public double getExternalBatteryTemperature()
	{
		return externalBatteryTemperature;
	}

	public void setExternalBatteryTemperature(double externalBatteryTemperature)
	{
		this.externalBatteryTemperature = externalBatteryTemperature;
	}

	public String getPvLoss()
	{
		return PvLoss;
	}

	/**
	 * Assigns to the capitalized field without this., which relies on the parameter pvLoss
	 * differing in case.
	 */
	public void setPvLoss(String pvLoss)
	{
		PvLoss = pvLoss;
	}

	public String getGridVoltHighLoss()
	{
		return gridVoltHighLoss;
	}

	public void setGridVoltHighLoss(String gridVoltHighLoss)
	{
		this.gridVoltHighLoss = gridVoltHighLoss;
	}

	public String getGridVoltLowLoss()
	{
		return gridVoltLowLoss;
	}

	public void setGridVoltLowLoss(String gridVoltLowLoss)
	{
		this.gridVoltLowLoss = gridVoltLowLoss;
	}

	public String getGridFreqHighLoss()
	{
		return gridFreqHighLoss;
	}

	public void setGridFreqHighLoss(String gridFreqHighLoss)
	{
		this.gridFreqHighLoss = gridFreqHighLoss;
	}

	public String getGridFreqLowLoss()
	{
		return gridFreqLowLoss;
	}

	public void setGridFreqLowLoss(String gridFreqLowLoss)
	{
		this.gridFreqLowLoss = gridFreqLowLoss;
	}

	public String getGridVoltLTLoss()
	{
		return gridVoltLTLoss;
	}

	public void setGridVoltLTLoss(String gridVoltLTLoss)
	{
		this.gridVoltLTLoss = gridVoltLTLoss;
	}

	public String getGridIslandDetect()
	{
		return gridIslandDetect;
	}

	public void setGridIslandDetect(String gridIslandDetect)
	{
		this.gridIslandDetect = gridIslandDetect;
	}

	public String getGridWaveLoss()
	{
		return gridWaveLoss;
	}

	public void setGridWaveLoss(String gridWaveLoss)
	{
		this.gridWaveLoss = gridWaveLoss;
	}

	public String getGridPhaseError()
	{
		return gridPhaseError;
	}

	public void setGridPhaseError(String gridPhaseError)
	{
		this.gridPhaseError = gridPhaseError;
	}

	/**
	 * transferOT is declared among the status flags near the top, although its accessors sit among
	 * the fault-flag accessors.
	 */
	public String getTransferOT()
	{
		return transferOT;
	}

	public void setTransferOT(String transferOT)
	{
		this.transferOT = transferOT;
	}

	public String getOverLoad()
	{
		return overLoad;
	}

	public void setOverLoad(String overLoad)
	{
		this.overLoad = overLoad;
	}

	public String getDcDcTempreture()
	{
		return dcDcTempreture;
	}

	public void setDcDcTempreture(String dcDcTempreture)
	{
		this.dcDcTempreture = dcDcTempreture;
	}

	public String getBatteryLow()
	{
		return batteryLow;
	}

	public void setBatteryLow(String batteryLow)
	{
		this.batteryLow = batteryLow;
	}

	public String getBatteryWeak()
	{
		return batteryWeak;
	}

	public void setBatteryWeak(String batteryWeak)
	{
		this.batteryWeak = batteryWeak;
	}

	public String getInverterOverTempretureFlag()
	{
		return inverterOverTempretureFlag;
	}

	public void setInverterOverTempretureFlag(String inverterOverTempretureFlag)
	{
		this.inverterOverTempretureFlag = inverterOverTempretureFlag;
	}

	public String getScrTempretureOverFlag()
	{
		return ScrTempretureOverFlag;
	}

	/**
	 * As with the other capitalized fields, the unprefixed assignment depends on the case
	 * difference between the parameter and the field.
	 */
	public void setScrTempretureOverFlag(String scrTempretureOverFlag)
	{
		ScrTempretureOverFlag = scrTempretureOverFlag;
	}

	public String getConfigurationChangeFlag()
	{
		return configurationChangeFlag;
	}

	public void setConfigurationChangeFlag(String configurationChangeFlag)
	{
		this.configurationChangeFlag = configurationChangeFlag;
	}

	public String getRunResult()
	{
		return runResult;
	}

	public void setRunResult(String runResult)
	{
		this.runResult = runResult;
	}

	/**
	 * Returns the stored total, not a sum over the three per-phase apparent powers.
	 */
	public double getAcOutputTotalApperentPowerR()
	{
		return acOutputTotalApperentPowerR;
	}

	public void setAcOutputTotalApperentPowerR(double acOutputTotalApperentPowerR)
	{
		this.acOutputTotalApperentPowerR = acOutputTotalApperentPowerR;
	}

	public double getAcOutputTotalActivePowerR()
	{
		return acOutputTotalActivePowerR;
	}

	public void setAcOutputTotalActivePowerR(double acOutputTotalActivePowerR)
	{
		this.acOutputTotalActivePowerR = acOutputTotalActivePowerR;
	}

	public int getOutputLoadPercentR()
	{
		return outputLoadPercentR;
	}

	/**
	 * Takes an int, so callers must round or truncate fractional load values before passing them.
	 */
	public void setOutputLoadPercentR(int outputLoadPercentR)
	{
		this.outputLoadPercentR = outputLoadPercentR;
	}

	public int getOutputLoadPercentS()
	{
		return outputLoadPercentS;
	}

	public void setOutputLoadPercentS(int outputLoadPercentS)
	{
		this.outputLoadPercentS = outputLoadPercentS;
	}

	public int getOutputLoadPercentT()
	{
		return outputLoadPercentT;
	}

	public void setOutputLoadPercentT(int outputLoadPercentT)
	{
		this.outputLoadPercentT = outputLoadPercentT;
	}

}
