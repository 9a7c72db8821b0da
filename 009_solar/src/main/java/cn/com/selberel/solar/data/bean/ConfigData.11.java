package cn.com.selberel.solar.data.bean;

import java.util.HashMap;

/**
 * Holds one device's configuration as read from it. Most settings come as a current value plus a
 * min and max pair giving the allowed range. The setters store whatever they are given and never
 * clamp to that range, so any range check has to happen before the setter is called.
 */
public class ConfigData{
	private double acChargingLimit;//交流充电电流上限  
	private String modelID = "";//设备ID
	
	private int check_charge;//充电器优先
	private int check_smarkMeterCharging;//Smart meter charging
	private int check_gridChargingLowestBatVol;//电网充电最低电压
	private int check_reactivePowerAutoControl;//无功率自动控制
	private double constantChargeVoltage;//单机均充电压(恒定充电电压)
	private double gridChargingLowestBatVol;//电网充电最低电池电压
	private int gridPowerDeviation;//电网功率偏差
	private int minGridPowerDeviation;
	private int maxGridPowerDeviation;
	
	private double batTptCompensate = 0.0;//电池温度补偿
	private double minBatTptCompensate;
	private double maxBatTptCompensate;
	
	/**
	 * Starts true so that the first query of the battery temperature compensation switch can be
	 * told apart from later ones. It stays true until a caller clears it through the setter.
	 */
	private boolean isBatTptCompensateFirstQry = true;//用于判断电池温度补偿开关的第一次查询 
		
	/**
	 * These three default to 0, so until the device reports them the min, max and value all read 0
	 * and the range is empty.
	 */
	private int batDischargeMaxCurrentInHybridMode = 0;//混合工作模式-电池放电电流 
	private int minBatDischargeMaxCurrentInHybridMode = 0;
	private int maxBatDischargeMaxCurrentInHybridMode = 0;

	private double feedinPowerFactor;//本地CT馈电功率因数 
	private double minFeedinPowerFactor;
	private double maxFeedinPowerFactor;
	
	private int feedingGridCalibrationPowerR;//岛模式-R向并网功率校准 
	private int minFeedingGridCalibrationPowerR;
	private int maxFeedingGridCalibrationPowerR;
	private int feedingGridCalibrationPowerS;//岛模式-S向并网功率校准(单相时无效) 
	private int minFeedingGridCalibrationPowerS;
	private int maxFeedingGridCalibrationPowerS;
	private int feedingGridCalibrationPowerT;//岛模式-T向并网功率校准(单相时无效) 
	private int minFeedingGridCalibrationPowerT;
	private int maxFeedingGridCalibrationPowerT;
	
	private boolean isEnabledATPF = false;
	private boolean isEnabledAAPF = false;
	
	private int startPowerPercentage;//并网最小功率百分比 
	private int minStartPowerPercentage;
	private int maxStartPowerPercentage;
	
	private double minmumPFValue;//最小功率因数点 
	private double minMinmumPFValue;
	private double maxMinmumPFValue;
		
	/**
	 * "---" is the text shown while the device has not reported a value. It is replaced as soon as
	 * a setter is called.
	 */
	private String batteryType = "---";
	private String inputVoltageRange = "---";
	private String outputSourcePriority = "---";//输出优先级
	private String chargerSourcePriority = "---";//单机充电优先级
	private String outputModel = "---";//机器模式
	
	private double maxAcChargingCurrent;//交流充电电流 
	private double minMaxAcChargingCurrent;//自定义交流充电电流  最低交流充电电流
	private double maxMaxAcChargingCurrent;//自定义交流充电电流  最高交流充电电流
	
	private boolean liFeBattery;//是否为LI模式 
	
	private double minBatteryUnderVoltage;//最小电池欠压点，用于判断欠压点范围
	private double maxBatteryUnderVoltage;//最大电池欠压点，用于判断欠压点范围
		
	private double acOutputRatingFrequency;//交流输出额定频率
	
	private int acOutputRatingVoltage;//交流输出额定电压
	private boolean isEnabledEPS = false;
	
	private double batCutOffMainOutputVol;//BMS 控制电池切断主输出电池电压 
	private double minBatCutOffMainOutputVol;
	private double maxBatCutOffMainOutputVol;
	
	private double batReConnectedMainOutputVol;//BMS 控制电池重连接到主输出电池电压 
	private double minBatReConnectedMainOutputVol;
	private double maxBatReConnectedMainOutputVol;
	private boolean isAllowSTPhaseLoss = false;
	private double batteryRechargeVoltage;//电池从电网充电电压
	private double batteryRedischargeVoltage;//电池再放电电压
	private double batteryUnderVoltage;//电池欠压
	private double batteryBulkVoltage;//电池批量电压
	private double minBatteryBulkVoltage;
	private double maxBatteryBulkVoltage;
	private double batteryFloatVoltage;//电池浮充电压
	private double minBatteryFloatVoltage;
	private double maxBatteryFloatVoltage;
	/**
	 * Keyed by serial number. Entries are added by the two-argument setters and are never removed
	 * in this class.
	 */
	private HashMap<String,ParanellSubConfig>  suboutputModeMap = new HashMap<String,ParanellSubConfig>();
	/**
	 * Chooses between this unit's own fields and one entry of suboutputModeMap in the three lookup
	 * getters above.
	 */
	private String outputKey = "";
	
	/**
	 * Defaults to 230 while nominalFreq defaults to 0. A frequency of 0 therefore means "not set",
	 * whereas 230 can be either the default or a reported value.
	 */
	private double nominalVoltage=230;
	private double nominalFreq;

	public int getCheck_charge() {
		return check_charge;
	}
	public void setCheck_charge(int check_charge) {
		this.check_charge = check_charge;
	}
	public double getAcChargingLimit() {
		return acChargingLimit;
	}
	public int getCheck_reactivePowerAutoControl() {
		return check_reactivePowerAutoControl;
	}
	public void setCheck_reactivePowerAutoControl(int check_reactivePowerAutoControl) {
		this.check_reactivePowerAutoControl = check_reactivePowerAutoControl;
	}
	public void setAcChargingLimit(double acChargingLimit) {
		this.acChargingLimit = acChargingLimit;
	}
	
	public String getModelID() {
		return modelID;
	}
	
	public void setModelID(String modelID) {
	  this.modelID = modelID;
	}
	
	public double getNominalVoltage() {
		return nominalVoltage;
	}
	public void setNominalVoltage(double nominalVoltage) {
		this.nominalVoltage = nominalVoltage;
	}
	public double getNominalFreq() {
		return nominalFreq;
	}
	public void setNominalFreq(double nominalFreq) {
		this.nominalFreq = nominalFreq;
	}

	public boolean isLiFeBattery() {
		return liFeBattery;
	}
	public void setLiFeBattery(boolean liFeBattery) {
		this.liFeBattery = liFeBattery;
	}
	public double getConstantChargeVoltage() {
		return constantChargeVoltage;
	}
	public void setConstantChargeVoltage(double constantChargeVoltage) {
		this.constantChargeVoltage = constantChargeVoltage;
	}
	public double getGridChargingLowestBatVol() {
		return gridChargingLowestBatVol;
	}
	public void setGridChargingLowestBatVol(double gridChargingLowestBatVol) {
		this.gridChargingLowestBatVol = gridChargingLowestBatVol;
	}
	/**
	 * The field is an int but is returned as a double, so callers always see whole numbers, for
	 * example 50 comes back as 50.0.
	 */
	public double getGridPowerDeviation() {
		return gridPowerDeviation;
	}
	public void setGridPowerDeviation(int gridPowerDeviation) {
		this.gridPowerDeviation = gridPowerDeviation;
	}
	/**
	 * Same int-to-double widening as getGridPowerDeviation. The setter only accepts an int.
	 */
	public double getMaxGridPowerDeviation() {
		return maxGridPowerDeviation;
	}
	public void setMaxGridPowerDeviation(int maxGridPowerDeviation) {
		this.maxGridPowerDeviation = maxGridPowerDeviation;
	}
	/**
	 * Same int-to-double widening. Keep the min and max types matched to getGridPowerDeviation
	 * when comparing against them.
	 */
	public double getMinGridPowerDeviation() {
		return minGridPowerDeviation;
	}
	public void setMinGridPowerDeviation(int minGridPowerDeviation) {
		this.minGridPowerDeviation = minGridPowerDeviation;
	}
	public int getCheck_smarkMeterCharging() {
		return check_smarkMeterCharging;
	}
	public void setCheck_smarkMeterCharging(int check_smarkMeterCharging) {
		this.check_smarkMeterCharging = check_smarkMeterCharging;
	}
	public int getCheck_gridChargingLowestBatVol() {
		return check_gridChargingLowestBatVol;
	}
	public void setCheck_gridChargingLowestBatVol(int check_gridChargingLowestBatVol) {
		this.check_gridChargingLowestBatVol = check_gridChargingLowestBatVol;
	}
	public double getBatTptCompensate() {
		return batTptCompensate;
	}
	public void setBatTptCompensate(double batTptCompensate) {
		this.batTptCompensate = batTptCompensate;
	}
	public double getMinBatTptCompensate() {
		return minBatTptCompensate;
	}
	public void setMinBatTptCompensate(double minBatTptCompensate) {
		this.minBatTptCompensate = minBatTptCompensate;
	}
	public double getMaxBatTptCompensate() {
		return maxBatTptCompensate;
	}
	public void setMaxBatTptCompensate(double maxBatTptCompensate) {
		this.maxBatTptCompensate = maxBatTptCompensate;
	}
	/**
	 * Returns this unit's own value only on the "SELF" branch. Otherwise it reads the entry in
	 * suboutputModeMap keyed by outputKey. The field maxAcChargingCurrent is never read on the
	 * other branch, so a value stored through the one-argument setter has no effect there.
	 */
	public double getMaxAcChargingCurrent() {
		if(outputKey=="SELF") {
			return maxAcChargingCurrent;
		}else {
			if (suboutputModeMap.containsKey(outputKey)) {
				return suboutputModeMap.get(outputKey).getMaxAcChargingCurrent();
			}
		}
		// Falls back to 0 when outputKey has no entry in the map, so 0 can mean either "not yet
		// reported" or "configured as 0".
		return 0;
	}
	/**
	 * Always writes this unit's own field, whatever outputKey currently holds.
	 */
	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}
	/**
	 * Stores the current for the unit identified by serialno, not for this unit. A later read only
	 * sees it when outputKey equals that serial.
	 */
	public void setMaxAcChargingCurrent(String serialno,double maxAcChargingCurrent) {
		ParanellSubConfig subConfig = null;
		// Reuses an existing entry so that values set for the same serial through different
		// setters stay on one ParanellSubConfig. A repeated call for the same serial overwrites
		// the earlier current.
		if(suboutputModeMap.containsKey(serialno)) {
			subConfig = suboutputModeMap.get(serialno);
		}else {
			// The first value for a serial creates its entry. HashMap accepts a null key, so a
			// null serialno also gets an entry rather than failing.
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno,subConfig);
		}
		subConfig.setMaxAcChargingCurrent(maxAcChargingCurrent);
	}
	public boolean isBatTptCompensateFirstQry() {
		return isBatTptCompensateFirstQry;
	}
	public void setBatTptCompensateFirstQry(boolean isBatTptCompensateFirstQry) {
		this.isBatTptCompensateFirstQry = isBatTptCompensateFirstQry;
	}
	public double getMinMaxAcChargingCurrent() {
		return minMaxAcChargingCurrent;
	}
	public void setMinMaxAcChargingCurrent(double minMaxAcChargingCurrent) {
		this.minMaxAcChargingCurrent = minMaxAcChargingCurrent;
	}
	public double getMaxMaxAcChargingCurrent() {
		return maxMaxAcChargingCurrent;
	}
	public void setMaxMaxAcChargingCurrent(double maxMaxAcChargingCurrent) {
		this.maxMaxAcChargingCurrent = maxMaxAcChargingCurrent;
	}
	public int getBatDischargeMaxCurrentInHybridMode() {
		return batDischargeMaxCurrentInHybridMode;
	}
	public void setBatDischargeMaxCurrentInHybridMode(int batDischargeMaxCurrentInHybridMode) {
		this.batDischargeMaxCurrentInHybridMode = batDischargeMaxCurrentInHybridMode;
	}
	public int getMinBatDischargeMaxCurrentInHybridMode() {
		return minBatDischargeMaxCurrentInHybridMode;
	}
	public void setMinBatDischargeMaxCurrentInHybridMode(int minBatDischargeMaxCurrentInHybridMode) {
		this.minBatDischargeMaxCurrentInHybridMode = minBatDischargeMaxCurrentInHybridMode;
	}
	public int getMaxBatDischargeMaxCurrentInHybridMode() {
		return maxBatDischargeMaxCurrentInHybridMode;
	}
	public void setMaxBatDischargeMaxCurrentInHybridMode(int maxBatDischargeMaxCurrentInHybridMode) {
		this.maxBatDischargeMaxCurrentInHybridMode = maxBatDischargeMaxCurrentInHybridMode;
	}
	public double getFeedinPowerFactor() {
		return feedinPowerFactor;
	}
	public void setFeedinPowerFactor(double feedinPowerFactor) {
		this.feedinPowerFactor = feedinPowerFactor;
	}
	public double getMinFeedinPowerFactor() {
		return minFeedinPowerFactor;
	}
	public void setMinFeedinPowerFactor(double minFeedinPowerFactor) {
		this.minFeedinPowerFactor = minFeedinPowerFactor;
	}
	public double getMaxFeedinPowerFactor() {
		return maxFeedinPowerFactor;
	}
	public void setMaxFeedinPowerFactor(double maxFeedinPowerFactor) {
		this.maxFeedinPowerFactor = maxFeedinPowerFactor;
	}
	public int getFeedingGridCalibrationPowerR() {
		return feedingGridCalibrationPowerR;
	}
	public void setFeedingGridCalibrationPowerR(int feedingGridCalibrationPowerR) {
		this.feedingGridCalibrationPowerR = feedingGridCalibrationPowerR;
	}
	public int getMaxFeedingGridCalibrationPowerR() {
		return maxFeedingGridCalibrationPowerR;
	}
	public void setMaxFeedingGridCalibrationPowerR(int maxFeedingGridCalibrationPowerR) {
		this.maxFeedingGridCalibrationPowerR = maxFeedingGridCalibrationPowerR;
	}
	public int getMinFeedingGridCalibrationPowerR() {
		return minFeedingGridCalibrationPowerR;
	}
	public void setMinFeedingGridCalibrationPowerR(int minFeedingGridCalibrationPowerR) {
		this.minFeedingGridCalibrationPowerR = minFeedingGridCalibrationPowerR;
	}
	public int getFeedingGridCalibrationPowerS() {
		return feedingGridCalibrationPowerS;
	}
	public void setFeedingGridCalibrationPowerS(int feedingGridCalibrationPowerS) {
		this.feedingGridCalibrationPowerS = feedingGridCalibrationPowerS;
	}
	public int getMaxFeedingGridCalibrationPowerS() {
		return maxFeedingGridCalibrationPowerS;
	}
	public void setMaxFeedingGridCalibrationPowerS(int maxFeedingGridCalibrationPowerS) {
		this.maxFeedingGridCalibrationPowerS = maxFeedingGridCalibrationPowerS;
	}
	public int getMinFeedingGridCalibrationPowerS() {
		return minFeedingGridCalibrationPowerS;
	}
	public void setMinFeedingGridCalibrationPowerS(int minFeedingGridCalibrationPowerS) {
		this.minFeedingGridCalibrationPowerS = minFeedingGridCalibrationPowerS;
	}
	public int getFeedingGridCalibrationPowerT() {
		return feedingGridCalibrationPowerT;
	}
	public void setFeedingGridCalibrationPowerT(int feedingGridCalibrationPowerT) {
		this.feedingGridCalibrationPowerT = feedingGridCalibrationPowerT;
	}
	public int getMaxFeedingGridCalibrationPowerT() {
		return maxFeedingGridCalibrationPowerT;
	}
	public void setMaxFeedingGridCalibrationPowerT(int maxFeedingGridCalibrationPowerT) {
		this.maxFeedingGridCalibrationPowerT = maxFeedingGridCalibrationPowerT;
	}
	public int getMinFeedingGridCalibrationPowerT() {
		return minFeedingGridCalibrationPowerT;
	}
	public void setMinFeedingGridCalibrationPowerT(int minFeedingGridCalibrationPowerT) {
		this.minFeedingGridCalibrationPowerT = minFeedingGridCalibrationPowerT;
	}
	public boolean isEnabledATPF() {
		return isEnabledATPF;
	}
	public void setEnabledATPF(boolean isEnabledATPF) {
		this.isEnabledATPF = isEnabledATPF;
	}
	public boolean isEnabledAAPF() {
		return isEnabledAAPF;
	}
	public void setEnabledAAPF(boolean isEnabledAAPF) {
		this.isEnabledAAPF = isEnabledAAPF;
	}
	public int getStartPowerPercentage() {
		return startPowerPercentage;
	}
	public void setStartPowerPercentage(int startPowerPercentage) {
		this.startPowerPercentage = startPowerPercentage;
	}
	public int getMinStartPowerPercentage() {
		return minStartPowerPercentage;
	}
	public void setMinStartPowerPercentage(int minStartPowerPercentage) {
		this.minStartPowerPercentage = minStartPowerPercentage;
	}
	public int getMaxStartPowerPercentage() {
		return maxStartPowerPercentage;
	}
	public void setMaxStartPowerPercentage(int maxStartPowerPercentage) {
		this.maxStartPowerPercentage = maxStartPowerPercentage;
	}
	public double getMinmumPFValue() {
		return minmumPFValue;
	}
	public void setMinmumPFValue(double minmumPFValue) {
		this.minmumPFValue = minmumPFValue;
	}
	public double getMinMinmumPFValue() {
		return minMinmumPFValue;
	}
	public void setMinMinmumPFValue(double minMinmumPFValue) {
		this.minMinmumPFValue = minMinmumPFValue;
	}
	public double getMaxMinmumPFValue() {
		return maxMinmumPFValue;
	}
	public void setMaxMinmumPFValue(double maxMinmumPFValue) {
		this.maxMinmumPFValue = maxMinmumPFValue;
	}

	public boolean isAllowSTPhaseLoss() {
		return isAllowSTPhaseLoss;
	}
	public void setAllowSTPhaseLoss(boolean isAllowSTPhaseLoss) {
		this.isAllowSTPhaseLoss = isAllowSTPhaseLoss;
	}
	public boolean isEnabledEPS() {
		return isEnabledEPS;
	}
	public void setEnabledEPS(boolean isEnabledEPS) {
		this.isEnabledEPS = isEnabledEPS;
	}
	public double getBatCutOffMainOutputVol() {
		return batCutOffMainOutputVol;
	}
	public void setBatCutOffMainOutputVol(double batCutOffMainOutputVol) {
		this.batCutOffMainOutputVol = batCutOffMainOutputVol;
	}
	public double getMinBatCutOffMainOutputVol() {
		return minBatCutOffMainOutputVol;
	}
	public void setMinBatCutOffMainOutputVol(double minBatCutOffMainOutputVol) {
		this.minBatCutOffMainOutputVol = minBatCutOffMainOutputVol;
	}
	public double getMaxBatCutOffMainOutputVol() {
		return maxBatCutOffMainOutputVol;
	}
	public void setMaxBatCutOffMainOutputVol(double maxBatCutOffMainOutputVol) {
		this.maxBatCutOffMainOutputVol = maxBatCutOffMainOutputVol;
	}
	public double getBatReConnectedMainOutputVol() {
		return batReConnectedMainOutputVol;
	}
	public void setBatReConnectedMainOutputVol(double batReConnectedMainOutputVol) {
		this.batReConnectedMainOutputVol = batReConnectedMainOutputVol;
	}
	public double getMinBatReConnectedMainOutputVol() {
		return minBatReConnectedMainOutputVol;
	}
	public void setMinBatReConnectedMainOutputVol(double minBatReConnectedMainOutputVol) {
		this.minBatReConnectedMainOutputVol = minBatReConnectedMainOutputVol;
	}
	public double getMaxBatReConnectedMainOutputVol() {
		return maxBatReConnectedMainOutputVol;
	}
	public void setMaxBatReConnectedMainOutputVol(double maxBatReConnectedMainOutputVol) {
		this.maxBatReConnectedMainOutputVol = maxBatReConnectedMainOutputVol;
	}
	
	public double getBatteryRechargeVoltage() {
		return batteryRechargeVoltage;
	}
	public void setBatteryRechargeVoltage(double batteryRechargeVoltage) {
		this.batteryRechargeVoltage = batteryRechargeVoltage;
	}
	public double getBatteryRedischargeVoltage() {
		return batteryRedischargeVoltage;
	}
	public void setBatteryRedischargeVoltage(double batteryRedischargeVoltage) {
		this.batteryRedischargeVoltage = batteryRedischargeVoltage;
	}
	public double getBatteryUnderVoltage() {
		return batteryUnderVoltage;
	}
	public void setBatteryUnderVoltage(double batteryUnderVoltage) {
		this.batteryUnderVoltage = batteryUnderVoltage;
	}
	public double getMinBatteryUnderVoltage() {
		return minBatteryUnderVoltage;
	}
	public void setMinBatteryUnderVoltage(double minBatteryUnderVoltage) {
		this.minBatteryUnderVoltage = minBatteryUnderVoltage;
	}
	public double getMaxBatteryUnderVoltage() {
		return maxBatteryUnderVoltage;
	}
	public void setMaxBatteryUnderVoltage(double maxBatteryUnderVoltage) {
		this.maxBatteryUnderVoltage = maxBatteryUnderVoltage;
	}
	public double getBatteryBulkVoltage() {
		return batteryBulkVoltage;
	}
	public void setBatteryBulkVoltage(double batteryBulkVoltage) {
		this.batteryBulkVoltage = batteryBulkVoltage;
	}
	public double getMinBatteryBulkVoltage() {
		return minBatteryBulkVoltage;
	}
	public void setMinBatteryBulkVoltage(double minBatteryBulkVoltage) {
		this.minBatteryBulkVoltage = minBatteryBulkVoltage;
	}
	public double getMaxBatteryBulkVoltage() {
		return maxBatteryBulkVoltage;
	}
	public void setMaxBatteryBulkVoltage(double maxBatteryBulkVoltage) {
		this.maxBatteryBulkVoltage = maxBatteryBulkVoltage;
	}
	public double getBatteryFloatVoltage() {
		return batteryFloatVoltage;
	}
	public void setBatteryFloatVoltage(double batteryFloatVoltage) {
		this.batteryFloatVoltage = batteryFloatVoltage;
	}
	public double getMinBatteryFloatVoltage() {
		return minBatteryFloatVoltage;
	}
	public void setMinBatteryFloatVoltage(double minBatteryFloatVoltage) {
		this.minBatteryFloatVoltage = minBatteryFloatVoltage;
	}
	public double getMaxBatteryFloatVoltage() {
		return maxBatteryFloatVoltage;
	}
	public void setMaxBatteryFloatVoltage(double maxBatteryFloatVoltage) {
		this.maxBatteryFloatVoltage = maxBatteryFloatVoltage;
	}
	public double getAcOutputRatingFrequency() {
		return acOutputRatingFrequency;
	}
	public void setAcOutputRatingFrequency(double acOutputRatingFrequency) {
		this.acOutputRatingFrequency = acOutputRatingFrequency;
	}
	public int getAcOutputRatingVoltage() {
		return acOutputRatingVoltage;
	}
	public void setAcOutputRatingVoltage(int acOutputRatingVoltage) {
		this.acOutputRatingVoltage = acOutputRatingVoltage;
	}
	public String getBatteryType() {
		return batteryType;
	}
	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}
	public String getInputVoltageRange() {
		return inputVoltageRange;
	}
	public void setInputVoltageRange(String inputVoltageRange) {
		this.inputVoltageRange = inputVoltageRange;
	}
	public String getOutputSourcePriority() {
		return outputSourcePriority;
	}
	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}
	/**
	 * Uses the same "SELF" or per-key lookup as getMaxAcChargingCurrent, so the result depends on
	 * outputKey as well as on the stored field.
	 */
	public String getChargerSourcePriority() {
		if(outputKey=="SELF") {
			return chargerSourcePriority;
		}else {
			if (suboutputModeMap.containsKey(outputKey)) {
				return suboutputModeMap.get(outputKey).getChargerSourcePriority();
			}
		}
		// Returns "Solar first" when outputKey has no entry in the map. Callers cannot tell this
		// default from a value the device reported.
		return "Solar first";
	}
	/**
	 * Always writes this unit's own field. The getter only returns it on the "SELF" branch.
	 */
	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}
	/**
	 * Shares the find-or-create step with setMaxAcChargingCurrent(String, double). Setting the
	 * charger priority for a new serial therefore also creates the entry that the current getter
	 * will read.
	 */
	public void setChargerSourcePriority(String serialno,String chargerSourcePriority) {
		ParanellSubConfig subConfig = null;
		if(suboutputModeMap.containsKey(serialno)) {
			subConfig = suboutputModeMap.get(serialno);
		}else {
		    subConfig = new ParanellSubConfig();
		    suboutputModeMap.put(serialno,subConfig);
		}
		subConfig.setChargerSourcePriority(chargerSourcePriority);
	}
	/**
	 * Uses the same "SELF" or per-key lookup, but reads the entry's getOutputMode rather than a
	 * charger or current value.
	 */
	public String getOutputModel() {
		if(outputKey=="SELF") {
			return outputModel;
		}else {
			if(suboutputModeMap.containsKey(outputKey)) {
				return suboutputModeMap.get(outputKey).getOutputMode();
			}
		}		
		// Returns "Single" when outputKey has no entry in the map. This differs from the "---"
		// placeholder that outputModel itself starts with.
		return "Single";
	}
}
