package cn.com.selberel.solar.data.bean;
import java.util.HashMap;

/**
 * Holds device configuration values: grid, PV, MPPT, power factor, battery and charging settings,
 * together with their allowed minimum and maximum values.
 * Per-serial charging currents of parallel units are kept as ParanellSubConfig entries.
 */
public class ConfigData {
	/**
	 * Each setting is kept as a value plus its allowed min and max. No setter in this class checks
	 * that the value lies inside its range, or that min is not above max. Callers must enforce
	 * that before writing to the device.
	 */
	private double gridInputHighV;
	private double minGridInputHighV;
	private double maxGridInputHighV;
	
	private double gridInputLowV;
	private double minGridInputLowV;
	private double maxGridInputLowV;
	
	private double gridInputHighF;
	private double minGridInputHighF;
	private double maxGridInputHighF;
	
	private double gridInputLowF;
	private double minGridInputLowF;
	private double maxGridInputLowF;
	
	private double maxChargingVoltage;
	private double minMaxChargingVoltage;
	private double maxMaxChargingVoltage;
	
	private double maxChargingCurrent;
	private double minMaxChargingCurrent;
	private double maxMaxChargingCurrent;
	
	private double gridAvgHighV;
	private double minGridAvgHighV;
	private double maxGridAvgHighV;
	
	/**
	 * Unlike gridAvgHighV, which is a double, the low average and its limits are int. Callers must
	 * round or truncate before calling the setters.
	 */
	private int gridAvgLowV;
	private int minGridAvgLowV;
	private int maxGridAvgLowV;
	
	/**
	 * Starts as an empty string rather than null, so the getter returns a non-null value until a
	 * caller explicitly sets null.
	 */
	private String lcdSleepTime = "";
	
	/**
	 * Same rule as lcdSleepTime: both charging time strings start empty, not null.
	 */
	private String chargingTimeH  = "";
	private String chargingTimeL  = "";
	
	/**
	 * The PV and MPPT voltages and their limits are int, while the grid voltages above are double.
	 * Fractional readings must be converted by the caller.
	 */
	private int pvInputLowV;
	private int minPvInputLowV;
	private int maxPvInputLowV;
	
	private int pvInputHighV;
	private int minPvInputHighV;
	private int maxPvInputHighV;
	
	private int mpptHighV;
	private int minMpptHighV;
	private int maxMpptHighV;
	
	private int mpptLowV;
	private int minMpptLowV;
	private int maxMpptLowV;
	
	private int pvnNumber;
	
	/**
	 * Power factor, power percent and the PF curve settings are all int, each with its own min and
	 * max. Whatever scaling maps them to device values is not applied here.
	 */
	private int powerFactor;
	private int minPowerFactor;
	private int maxPowerFactor;
	
	private int powerPercent;
	private int minPowerPercent;
	private int maxPowerPercent;
	
	private int powerPFcurve;
	private int minPowerPFcurve;
	private int maxPowerPFcurve;
	
	private int powerPFPercent;
	private int minPowerPFPercent;
	private int maxPowerPFPercent;
	
	private double floatingVoltage;
    private double minFloatingVoltage;
    private double maxFloatingVoltage;
	
	private double cutoffVoltage;
    private double minCutoffVoltage;
    private double maxCutoffVoltage;
	
	private double cutoffVoltageGridLoss;
    private double minCutoffVoltageGridLoss;
    private double maxCutoffVoltageGridLoss;
	
	private double recoverVoltage;
    private double minRecoverVoltage;
    private double maxRecoverVoltage;
    
	private double recoverVoltageGridLoss;
    private double minRecoverVoltageGridLoss;
    /**
     * The field name is spelled "Gird". Both
     * getMaxRecoverVoltageGirdLoss/setMaxRecoverVoltageGirdLoss and
     * getMaxRecoverVoltageGridLoss/setMaxRecoverVoltageGridLoss read and write this one field. A
     * rename must keep all four in step.
     */
    private double maxRecoverVoltageGirdLoss;
    
	/**
	 * Grid feed-in power is an int with its own min and max, and no range check on write.
	 */
	private int powerFeedGrid;
    private int minPowerFeedGrid;
    private int maxPowerFeedGrid;
	
	/**
	 * The lithium float current has no min or max field. The lithium recover voltage has bounds
	 * only in liminRecoverVoltage and limaxrecoverVoltage, which setLiRecoverVoltage does not
	 * consult.
	 */
	private double liFloatChargingCurrent;
	private double liRecoverVoltage;
	private double liminRecoverVoltage;
	private double limaxrecoverVoltage;
	
	/**
	 * Starts as "00" rather than empty, so a ConfigData that was never filled still reports that
	 * plan ID.
	 */
	private String planID = "00";
	/**
	 * 0 until a caller sets it; no other value is implied by this class.
	 */
	private int batChargeFull = 0;
	
	/**
	 * The reactive power fields are doubles, unlike the int grid feed-in power fields above.
	 */
	private double feefInReactivePower;
	private double minFeefInReactivePower;
	private double maxFeefInReactivePower;
	
	// 子机充电电流参数
	private HashMap<String, ParanellSubConfig> suboutputModeMap = new HashMap<String, ParanellSubConfig>();
	/**
	 * Picks the source getMaxChargingCurrent reads: "SELF" for this unit, or a sub-unit serial
	 * number that is a key in suboutputModeMap.
	 */
	private String outputKey = "";
	/**
	 * Battery count and its bounds all start at 0. A fresh object therefore has min and max equal
	 * at 0 until the range is filled in.
	 */
	private int batteryNumber = 0;
	private int minBatteryNumber = 0;
	private int maxBatteryNumber = 0;
	
	/**
	 * These three fields start with a capital letter, so the setters assign them without "this."
	 * and without shadowing.
	 */
	private int RatedPowerQ1;
	private int RatedPowerQ2;
	private int RatedPowerQ3;
	
	public void setRatedPowerQ1(int ratedPowerQ1) {
		RatedPowerQ1 = ratedPowerQ1;
	}
	public int getRatedPowerQ2() {
		return RatedPowerQ2;
	}
	public void setRatedPowerQ2(int ratedPowerQ2) {
		RatedPowerQ2 = ratedPowerQ2;
	}
	public int getRatedPowerQ3() {
		return RatedPowerQ3;
	}
	public void setRatedPowerQ3(int ratedPowerQ3) {
		RatedPowerQ3 = ratedPowerQ3;
	}
	public int getMinBatteryNumber() {
		return minBatteryNumber;
	}
	public void setMinBatteryNumber(int minBatteryNumber) {
		this.minBatteryNumber = minBatteryNumber;
	}
	public int getMaxBatteryNumber() {
		return maxBatteryNumber;
	}
	public void setMaxBatteryNumber(int maxBteryNumber) {
		this.maxBatteryNumber = maxBteryNumber;
	}
	public double getMaxRecoverVoltageGirdLoss() {
		return maxRecoverVoltageGirdLoss;
	}
	
	public int getBatteryNumber() {
		return batteryNumber;
	}
	public void setBatteryNumber(int batteryNumber) {
		this.batteryNumber = batteryNumber;
	}
	public double getFeefInReactivePower() {
		return feefInReactivePower;
	}
	public void setFeefInReactivePower(double feefInReactivePower) {
		this.feefInReactivePower = feefInReactivePower;
	}
	
	public double getMinFeefInReactivePower() {
		return minFeefInReactivePower;
	}
	public void setMinFeefInReactivePower(double minFeefInReactivePower) {
		this.minFeefInReactivePower = minFeefInReactivePower;
	}
	public double getMaxFeefInReactivePower() {
		return maxFeefInReactivePower;
	}
	public void setMaxFeefInReactivePower(double maxFeefInReactivePower) {
		this.maxFeefInReactivePower = maxFeefInReactivePower;
	}
	public void setMaxRecoverVoltageGirdLoss(double maxRecoverVoltageGirdLoss) {
		this.maxRecoverVoltageGirdLoss = maxRecoverVoltageGirdLoss;
	}
	public int getBatChargeFull() {
		return batChargeFull;
	}
	public void setBatChargeFull(int batChargeFull) {
		this.batChargeFull = batChargeFull;
	};
     
    /**
     * The float literal 230f widens exactly to the double 230.0. nominalFreq has no initializer,
     * so it starts at 0.0.
     */
    private double nominalVoltage = 230f;
    private double nominalFreq;
	public int getPowerPFcurve() {
		return powerPFcurve;
	}
	public void setPowerPFcurve(int powerPFcurve) {
		this.powerPFcurve = powerPFcurve;
	}
	public int getMinPowerPFcurve() {
		return minPowerPFcurve;
	}
	public void setMinPowerPFcurve(int minPowerPFcurve) {
		this.minPowerPFcurve = minPowerPFcurve;
	}
	public int getMaxPowerPFcurve() {
		return maxPowerPFcurve;
	}
	public void setMaxPowerPFcurve(int maxPowerPFcurve) {
		this.maxPowerPFcurve = maxPowerPFcurve;
	}
	public int getPowerPFPercent() {
		return powerPFPercent;
	}
	public void setPowerPFPercent(int powerPFPercent) {
		this.powerPFPercent = powerPFPercent;
	}
	public int getMinPowerPFPercent() {
		return minPowerPFPercent;
	}
	public void setMinPowerPFPercent(int minPowerPFPercent) {
		this.minPowerPFPercent = minPowerPFPercent;
	}
	public int getMaxPowerPFPercent() {
		return maxPowerPFPercent;
	}
	public void setMaxPowerPFPercent(int maxPowerPFPercent) {
		this.maxPowerPFPercent = maxPowerPFPercent;
	}
	public double getGridAvgHighV() {
		return gridAvgHighV;
	}
	public void setGridAvgHighV(double gridAvgHighV) {
		this.gridAvgHighV = gridAvgHighV;
	}
	public double getMaxGridAvgHighV() {
		return maxGridAvgHighV;
	}
	public void setMaxGridAvgHighV(double maxGridAvgHighV) {
		this.maxGridAvgHighV = maxGridAvgHighV;
	}
	public double getMinGridAvgHighV() {
		return minGridAvgHighV;
	}
	public void setMinGridAvgHighV(double minGridAvgHighV) {
		this.minGridAvgHighV = minGridAvgHighV;
	}
	
	public int getGridAvgLowV() {
		return gridAvgLowV;
	}
	public void setGridAvgLowV(int gridAvgLowV) {
		this.gridAvgLowV = gridAvgLowV;
	}
	public int getMinGridAvgLowV() {
		return minGridAvgLowV;
	}
	public void setMinGridAvgLowV(int minGridAvgLowV) {
		this.minGridAvgLowV = minGridAvgLowV;
	}
	public int getMaxGridAvgLowV() {
		return maxGridAvgLowV;
	}
	public void setMaxGridAvgLowV(int maxGridAvgLowV) {
		this.maxGridAvgLowV = maxGridAvgLowV;
	}
	
	public String getLcdSleepTime() {
		return lcdSleepTime;
	}
	public void setLcdSleepTime(String lcdSleepTime) {
		this.lcdSleepTime = lcdSleepTime;
	}
	
	public int getPvInputLowV() {
		return pvInputLowV;
	}
	public void setPvInputLowV(int pvInputLowV) {
		this.pvInputLowV = pvInputLowV;
	}
	public int getMaxPvInputLowV() {
		return maxPvInputLowV;
	}
	public void setMaxPvInputLowV(int maxPvInputLowV) {
		this.maxPvInputLowV = maxPvInputLowV;
	}
	public int getMinPvInputLowV() {
		return minPvInputLowV;
	}
	public void setMinPvInputLowV(int minPvInputLowV) {
		this.minPvInputLowV = minPvInputLowV;
	}
	
	public int getPvInputHighV() {
		return pvInputHighV;
	}
	public void setPvInputHighV(int pvInputHighV) {
		this.pvInputHighV = pvInputHighV;
	}
	public int getMinPvInputHighV() {
		return minPvInputHighV;
	}
	public void setMinPvInputHighV(int minPvInputHighV) {
		this.minPvInputHighV = minPvInputHighV;
	}
	public int getMaxPvInputHighV() {
		return maxPvInputHighV;
	}
	public void setMaxPvInputHighV(int maxPvInputHighV) {
		this.maxPvInputHighV = maxPvInputHighV;
	}
	
	
	public int getMpptHighV() {
		return mpptHighV;
	}
	public void setMpptHighV(int mpptHighV) {
		this.mpptHighV = mpptHighV;
	}
	public int getMinMpptHighV() {
		return minMpptHighV;
	}
	public void setMinMpptHighV(int minMpptHighV) {
		this.minMpptHighV = minMpptHighV;
	}
	public int getMaxMpptHighV() {
		return maxMpptHighV;
	}
	public void setMaxMpptHighV(int maxMpptHighV) {
		this.maxMpptHighV = maxMpptHighV;
	}
	
	public int getMpptLowV() {
		return mpptLowV;
	}
	public void setMpptLowV(int mpptLowV) {
		this.mpptLowV = mpptLowV;
	}
	public int getMinMpptLowV() {
		return minMpptLowV;
	}
	public void setMinMpptLowV(int minMpptLowV) {
		this.minMpptLowV = minMpptLowV;
	}
	public int getMaxMpptLowV() {
		return maxMpptLowV;
	}
	public void setMaxMpptLowV(int maxMpptLowV) {
		this.maxMpptLowV = maxMpptLowV;
	}
	
	
	public int getPvnNumber() {
		return pvnNumber;
	}
	public void setPvnNumber(int pvnNumber) {
		this.pvnNumber = pvnNumber;
	}
	
	public double getGridInputHighV() {
		return gridInputHighV;
	}
	public void setGridInputHighV(double gridInputHighV) {
		this.gridInputHighV = gridInputHighV;
	}
	public double getMinGridInputHighV() {
		return minGridInputHighV;
	}
	public void setMinGridInputHighV(double minGridInputHighV) {
		this.minGridInputHighV = minGridInputHighV;
	}
	public double getMaxGridInputHighV() {
		return maxGridInputHighV;
	}
	public void setMaxGridInputHighV(double maxGridInputHighV) {
		this.maxGridInputHighV = maxGridInputHighV;
	}
	
	public double getGridInputLowV() {
		return gridInputLowV;
	}
	public void setGridInputLowV(double gridInputLowV) {
		this.gridInputLowV = gridInputLowV;
	}
	public double getMinGridInputLowV() {
		return minGridInputLowV;
	}
	public void setMinGridInputLowV(double minGridInputLowV) {
		this.minGridInputLowV = minGridInputLowV;
	}
	public double getMaxGridInputLowV() {
		return maxGridInputLowV;
	}
	public void setMaxGridInputLowV(double maxGridInputLowV) {
		this.maxGridInputLowV = maxGridInputLowV;
	}
	
	public double getGridInputHighF() {
		return gridInputHighF;
	}
	public void setGridInputHighF(double gridInputHighF) {
		this.gridInputHighF = gridInputHighF;
	}
	public double getMinGridInputHighF() {
		return minGridInputHighF;
	}
	public void setMinGridInputHighF(double minGridInputHighF) {
		this.minGridInputHighF = minGridInputHighF;
	}
	public double getMaxGridInputHighF() {
		return maxGridInputHighF;
	}
	public void setMaxGridInputHighF(double maxGridInputHighF) {
		this.maxGridInputHighF = maxGridInputHighF;
	}
	
	public double getGridInputLowF() {
		return gridInputLowF;
	}
	public void setGridInputLowF(double gridInputLowF) {
		this.gridInputLowF = gridInputLowF;
	}
	public double getMinGridInputLowF() {
		return minGridInputLowF;
	}
	public void setMinGridInputLowF(double minGridInputLowF) {
		this.minGridInputLowF = minGridInputLowF;
	}
	public double getMaxGridInputLowF() {
		return maxGridInputLowF;
	}
	public void setMaxGridInputLowF(double maxGridInputLowF) {
		this.maxGridInputLowF = maxGridInputLowF;
	}

	public double getMaxChargingVoltage() {
		return maxChargingVoltage;
	}
	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
	}
	/**
	 * Returns this unit's own limit only when outputKey is exactly "SELF". Otherwise it returns
	 * the limit of the sub-unit stored under outputKey. If neither applies it returns 0, so a 0
	 * here can mean "no matching source" rather than a real 0 A setting.
	 */
	public double getMaxChargingCurrent() {
		// 本机，返回本机的值
		if("SELF".equals(outputKey)) {
			return maxChargingCurrent;
		}
		// 有子机，获取子机设置对应的值
		if(suboutputModeMap.containsKey(outputKey)) {
			// Every value in the map comes from setMaxChargingCurrent(String, double), which
			// always stores a new object, so get never returns null after containsKey succeeds.
			return suboutputModeMap.get(outputKey).getMaxChargingCurrent();
		}
		// 以上情景都不合乎，则返回0
		return 0;
	}
	/**
	 * Sets only this unit's own limit. getMaxChargingCurrent returns it only while outputKey is
	 * "SELF".
	 */
	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}
	/**
	 * Stores a limit for one parallel sub-unit, keyed by serial number. The first call for a
	 * serial creates its entry, and later calls overwrite the value in that same entry. This
	 * unit's own maxChargingCurrent is left untouched. HashMap accepts a null key, so a null
	 * serial is stored like any other.
	 */
	public void setMaxChargingCurrent(String serialno, double maxChargeCurrent) {
		ParanellSubConfig subConfig = null;
		if (suboutputModeMap.containsKey(serialno)) {
			subConfig= suboutputModeMap.get(serialno);
		}else {
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setMaxChargingCurrent(maxChargeCurrent);
	}
	public double getMinMaxChargingVoltage() {
		return minMaxChargingVoltage;
	}
	public void setMinMaxChargingVoltage(double minMaxChargingVoltage) {
		this.minMaxChargingVoltage = minMaxChargingVoltage;
	}
	public double getMaxMaxChargingVoltage() {
		return maxMaxChargingVoltage;
	}
	public void setMaxMaxChargingVoltage(double maxMaxChargingVoltage) {
		this.maxMaxChargingVoltage = maxMaxChargingVoltage;
	}
	public double getMinMaxChargingCurrent() {
		return minMaxChargingCurrent;
	}
	public void setMinMaxChargingCurrent(double minMaxChargingCurrent) {
		this.minMaxChargingCurrent = minMaxChargingCurrent;
	}
	public double getMaxMaxChargingCurrent() {
		return maxMaxChargingCurrent;
	}
	public void setMaxMaxChargingCurrent(double maxMaxChargingCurrent) {
		this.maxMaxChargingCurrent = maxMaxChargingCurrent;
	}
	
	public void setChargingTimeH(String chargingTimeH) {
		this.chargingTimeH = chargingTimeH;
	}
	public String getChargingTimeH() {
		return chargingTimeH;
	}
	
	public void setChargingTimeL(String chargingTimeL) {
		this.chargingTimeL = chargingTimeL;
	}
	public String getChargingTimeL() {
		return chargingTimeL;
	}
	
	public void setPowerFactor(int powerFactor) {
		this.powerFactor = powerFactor;
	}
	public int getPowerFactor() {
		return  this.powerFactor; 
	}
	
	public void setPowerPercent(int powerPercent) {
		this.powerPercent = powerPercent;
	}
	public int getPowerPercent() {
		return  this.powerPercent; 
	}
	
	public void setMinPowerFactor(int minPowerFactor) {
		this.minPowerFactor = minPowerFactor;
	}
	public int getMinPowerFactor() {
		return  this.minPowerFactor; 
	}
	public void setMaxPowerFactor(int maxPowerFactor) {
		this.maxPowerFactor = maxPowerFactor;
	}
	public int getMaxPowerFactor() {
		return  this.maxPowerFactor; 
	}
	
	public void setMinPowerPercent(int minPowerPercent) {
		this.minPowerPercent = minPowerPercent;
	}
	public int getMinPowerPercent() {
		return  this.minPowerPercent; 
	}
	public void setMaxPowerPercent(int maxPowerPercent) {
		this.maxPowerPercent = maxPowerPercent;
	}
	public int getMaxPowerPercent() {
		return  this.maxPowerPercent; 
	}
	public double getFloatingVoltage() {
		return floatingVoltage;
	}
	public void setFloatingVoltage(double floatingVoltage) {
		this.floatingVoltage = floatingVoltage;
	}
	public double getMinFloatingVoltage() {
		return minFloatingVoltage;
	}
	public void setMinFloatingVoltage(double minFloatingVoltage) {
		this.minFloatingVoltage = minFloatingVoltage;
	}
	public double getMaxFloatingVoltage() {
		return maxFloatingVoltage;
	}
	public void setMaxFloatingVoltage(double maxFloatingVoltage) {
		this.maxFloatingVoltage = maxFloatingVoltage;
	}
	public double getCutoffVoltage() {
		return cutoffVoltage;
	}
	public void setCutoffVoltage(double cutoffVoltage) {
		this.cutoffVoltage = cutoffVoltage;
	}
	public double getMinCutoffVoltage() {
		return minCutoffVoltage;
	}
	public void setMinCutoffVoltage(double minCutoffVoltage) {
		this.minCutoffVoltage = minCutoffVoltage;
	}
	public double getMaxCutoffVoltage() {
		return maxCutoffVoltage;
	}
	public void setMaxCutoffVoltage(double maxCutoffVoltage) {
		this.maxCutoffVoltage = maxCutoffVoltage;
	}
	public double getCutoffVoltageGridLoss() {
		return cutoffVoltageGridLoss;
	}
	public void setCutoffVoltageGridLoss(double cutoffVoltageGridLoss) {
		this.cutoffVoltageGridLoss = cutoffVoltageGridLoss;
	}
	public double getMinCutoffVoltageGridLoss() {
		return minCutoffVoltageGridLoss;
	}
	public void setMinCutoffVoltageGridLoss(double minCutoffVoltageGridLoss) {
		this.minCutoffVoltageGridLoss = minCutoffVoltageGridLoss;
	}
	public double getMaxCutoffVoltageGridLoss() {
		return maxCutoffVoltageGridLoss;
	}
	public void setMaxCutoffVoltageGridLoss(double maxCutoffVoltageGridLoss) {
		this.maxCutoffVoltageGridLoss = maxCutoffVoltageGridLoss;
	}
	public double getRecoverVoltage() {
		return recoverVoltage;
	}
	public void setRecoverVoltage(double recoverVoltage) {
		this.recoverVoltage = recoverVoltage;
	}
	public double getMinRecoverVoltage() {
		return minRecoverVoltage;
	}
	public void setMinRecoverVoltage(double minRecoverVoltage) {
		this.minRecoverVoltage = minRecoverVoltage;
	}
	public double getMaxRecoverVoltage() {
		return maxRecoverVoltage;
	}
	public void setMaxRecoverVoltage(double maxRecoverVoltage) {
		this.maxRecoverVoltage = maxRecoverVoltage;
	}
	public double getRecoverVoltageGridLoss() {
		return recoverVoltageGridLoss;
	}
	public void setRecoverVoltageGridLoss(double recoverVoltageGridLoss) {
		this.recoverVoltageGridLoss = recoverVoltageGridLoss;
	}
	public double getMinRecoverVoltageGridLoss() {
		return minRecoverVoltageGridLoss;
	}
	public void setMinRecoverVoltageGridLoss(double minRecoverVoltageGridLoss) {
		this.minRecoverVoltageGridLoss = minRecoverVoltageGridLoss;
	}
	/**
	 * Returns the same field as getMaxRecoverVoltageGirdLoss, so either getter reflects a write
	 * through either setter.
	 */
	public double getMaxRecoverVoltageGridLoss() {
		return maxRecoverVoltageGirdLoss;
	}
	public void setMaxRecoverVoltageGridLoss(double maxRecoverVoltageGirdLoss) {
		this.maxRecoverVoltageGirdLoss = maxRecoverVoltageGirdLoss;
	}
		public int getPowerFeedGrid() {
		return powerFeedGrid;
	}
	public void setPowerFeedGrid(int powerFeedGrid) {
		this.powerFeedGrid = powerFeedGrid;
	}
	public int getMinPowerFeedGrid() {
		return minPowerFeedGrid;
	}
	public void setMinPowerFeedGrid(int minPowerFeedGrid) {
		this.minPowerFeedGrid = minPowerFeedGrid;
	}
	public int getMaxPowerFeedGrid() {
		return maxPowerFeedGrid;
	}
	public void setMaxPowerFeedGrid(int maxPowerFeedGrid) {
		this.maxPowerFeedGrid = maxPowerFeedGrid;
	}
	public double getLiFloatChargingCurrent() {
		return liFloatChargingCurrent;
	}
	public void setLiFloatChargingCurrent(double liFloatChargingCurrent) {
		this.liFloatChargingCurrent = liFloatChargingCurrent;
	}
	public double getLiRecoverVoltage() {
		return liRecoverVoltage;
	}
	public void setLiRecoverVoltage(double liRecoverVoltage) {
		this.liRecoverVoltage = liRecoverVoltage;
	}
	public double getLiminRecoverVoltage() {
		return liminRecoverVoltage;
	}
	public void setLiminRecoverVoltage(double liminRecoverVoltage) {
		this.liminRecoverVoltage = liminRecoverVoltage;
	}
	public double getLimaxrecoverVoltage() {
		return limaxrecoverVoltage;
	}
	public void setLimaxrecoverVoltage(double limaxrecoverVoltage) {
		this.limaxrecoverVoltage = limaxrecoverVoltage;
	}
	public String getPlanID() {
		return planID;
	}
	/**
	 * Stores the given string as is. A null argument replaces the "00" default with null.
	 */
	public void setPlanID(String plan) {
		this.planID = plan;
	}
	
}
