package cn.com.selberel.solar.data.bean;

import org.apache.log4j.Logger;

/**
 * Holds device configuration values such as frequency, voltage, power and
 * response-time settings, plus the battery peak-shaving and generator settings.
 */
public class ConfigData {



	/**
	 * The logger is named after the runtime class, so a subclass instance logs under the subclass
	 * name. Each object gets its own field, and setLogger changes only that object's logger.
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * This field is public, so code can write it directly as well as through setTest_zero. It
	 * starts at 0 until one of those writes happens.
	 */
	public int test_zero;

	private double overfrequencyDropPowerSlope_WPLV15K;

	/**
	 * The fields from here through QUwithCosphi have initializers and keep these values until
	 * their setters overwrite them. All other fields start at the Java defaults: 0 for numbers,
	 * false for booleans and null for strings and the array.
	 */
	private double MaxPUTimeConstant1_60 = 60.0;
	/**
	 * The four crossing times below all default to 0, so each min/max pair starts out equal. None
	 * of the setters keeps min at or below max.
	 */
	private double minHighPressureCrossingVoltage = 235.0;
	private double maxLowPressureCrossingTime = 0;
	private double minLowPressureCrossingTime = 0;
	private double maxHighPressureCrossingTime = 0;
	private double minHighPressureCrossingTime = 0;
	/**
	 * By default the starting voltage (250.7) sits 4.6 below the zero-power voltage (255.3). The
	 * two setters are independent and do not keep that order.
	 */
	private double PUControlsTheStartingVoltageForCzech = 250.7;
	private double PUControlsZeroPowerVoltageForCzech = 255.3;
	/**
	 * The three ramp-up defaults are 100.0, 0 and 10.0, so the unsuffixed value starts between the
	 * _0 and _100 values. Nothing holds it inside that span once any of them is set.
	 */
	private double activePowerRampUpAfterFrequencyReturn_100 = 100.0;
	private double activePowerRampUpAfterFrequencyReturn_0 = 0;
	private double activePowerRampUpAfterFrequencyReturn = 10.0;
	private double activePowerRamp = 10.0;
	private double QUTime_15K = 5.0;
	private double QUwithCosphi = 0.4;
	/**
	 * This is null until setTimeOfUseBean_A is called. The setter stores the given array reference
	 * and the getter hands back that same reference, so element changes made by any holder are
	 * seen by all.
	 */
	private TimeOfUseBean_A[] timeOfUseBean_A;
	/**
	 * This starts false and is set only through its own setter. No other field here is derived
	 * from it.
	 */
	private boolean gridPowerShaving_boolean;
	/**
	 * The min, max and starting-point values for battery peak shaving are separate fields that
	 * each default to 0. Their setters do not check that the starting point lies between min and
	 * max.
	 */
	private int minStartingPointPowerOfBatteryPeakShaving;
	private int maxStartingPointPowerOfBatteryPeakShaving;
	private double minStartingPointVoltageOfBatteryPeakShaving;
	private double maxStartingPointVoltageOfBatteryPeakShaving;
	private double startingPointVoltageOfBatteryPeakShaving;
	/**
	 * The String and the boolean below are separate fields. Setting one never updates the other,
	 * so callers must keep them consistent themselves.
	 */
	private String generatorPowerhaving;
	private boolean generatorPowerhaving_boolean;
	/**
	 * These generator min, max and power values all start at 0. Their setters store whatever is
	 * passed without a range check.
	 */
	private int minGeneratorPowerhavingPower;
	private int maxGeneratorPowerhavingPower;
	private int generatorPowerhavingPower;
	private int underfrequencyReferencePower;
	private int overfrequencyReferencePower;
	private double underfrequencyRecoveryFrequency;
	private double overfrequencyRecoveryFrequency;
	private double recoveryTime;
	private int lockInActivePowerSOC;
	private int lockOutActivePowerSOC;
	private double minLagCosPhi;
	private double minLeadCosPhi;
	private double lockInActivePowerVol;
	private double lockOutActivePowerVol;
	private double upperVol_FC;
	private double lowerVol_FC;
	private double upperFre_FC;
	private double lowerFre_FC;
	private int connectionTime_FC;
	private int powerGradient_FC;
	private double upperVol_RC;
	private double lowerVol_RC;
	private double upperFre_RC;
	private double lowerFre_RC;
	private int connectionTime_RC;
	private int powerGradient_RC;
	private double QU_U3;
	private double QU_U4;
	private int translationTime;
	private double HVRTModeTriggerVoltageWithZeroCurrentControl;
	private double LVRTModeTriggerVoltageWithZeroCurrentControl;
	private int PU_MinP;
	private double PU_U1;
	private double PU_U2;
	private int PQ_P1;
	private int PQ_P2;
	private int PQ_P3;
	private int PQ_Q1;
	private int PQ_Q2;
	private int PQ_Q3;
	private int PQ_P4;
	private int PQ_P5;
	private int PQ_P6;
	private int PQ_Q4;
	private int PQ_Q5;
	private int PQ_Q6;
	private int cosPhi_P_startPower;
	/**
	 * Unlike minLagCosPhi and minLeadCosPhi, which are doubles defaulting to 0, this value is a
	 * String and is null until set.
	 */
	private String cosPhi_P_MinCosPhi;
	private double underFrequency;
	private double overFrequency;
	private double underFrequencyActivePowerRampRatedPowerSlope;
	private double overFrequencyActivePowerDropRatedPowerSlope;
	private double reactivePowerResponseTime_WP50K;
	private double activePowerResponseTime_WP50K;
	private double delayResponseTime;
	/**
	 * This is null until setQpiws is called.
	 */
	private String qpiws;

	public void setQU_U3(double qU_U3) {
		QU_U3 = qU_U3;
	}

	public double getQU_U4() {
		return QU_U4;
	}

	public void setQU_U4(double qU_U4) {
		QU_U4 = qU_U4;
	}

	public int getTranslationTime() {
		return translationTime;
	}

	public void setTranslationTime(int translationTime) {
		this.translationTime = translationTime;
	}

	public double getHVRTModeTriggerVoltageWithZeroCurrentControl() {
		return HVRTModeTriggerVoltageWithZeroCurrentControl;
	}

	public void setHVRTModeTriggerVoltageWithZeroCurrentControl(double hVRTModeTriggerVoltageWithZeroCurrentControl) {
		HVRTModeTriggerVoltageWithZeroCurrentControl = hVRTModeTriggerVoltageWithZeroCurrentControl;
	}

	public double getLVRTModeTriggerVoltageWithZeroCurrentControl() {
		return LVRTModeTriggerVoltageWithZeroCurrentControl;
	}

	public void setLVRTModeTriggerVoltageWithZeroCurrentControl(double lVRTModeTriggerVoltageWithZeroCurrentControl) {
		LVRTModeTriggerVoltageWithZeroCurrentControl = lVRTModeTriggerVoltageWithZeroCurrentControl;
	}

	public int getPU_MinP() {
		return PU_MinP;
	}

	public void setPU_MinP(int pU_MinP) {
		PU_MinP = pU_MinP;
	}

	public double getPU_U1() {
		return PU_U1;
	}

	public void setPU_U1(double pU_U1) {
		PU_U1 = pU_U1;
	}

	public double getPU_U2() {
		return PU_U2;
	}

	public void setPU_U2(double pU_U2) {
		PU_U2 = pU_U2;
	}

	public int getPQ_P1() {
		return PQ_P1;
	}

	public void setPQ_P1(int pQ_P1) {
		PQ_P1 = pQ_P1;
	}

	public int getPQ_P2() {
		return PQ_P2;
	}

	public void setPQ_P2(int pQ_P2) {
		PQ_P2 = pQ_P2;
	}

	public int getPQ_P3() {
		return PQ_P3;
	}

	public void setPQ_P3(int pQ_P3) {
		PQ_P3 = pQ_P3;
	}

	public int getPQ_Q1() {
		return PQ_Q1;
	}

	public void setPQ_Q1(int pQ_Q1) {
		PQ_Q1 = pQ_Q1;
	}

	public int getPQ_Q2() {
		return PQ_Q2;
	}

	public void setPQ_Q2(int pQ_Q2) {
		PQ_Q2 = pQ_Q2;
	}

	public int getPQ_Q3() {
		return PQ_Q3;
	}

	public void setPQ_Q3(int pQ_Q3) {
		PQ_Q3 = pQ_Q3;
	}

	public int getPQ_P4() {
		return PQ_P4;
	}

	public void setPQ_P4(int pQ_P4) {
		PQ_P4 = pQ_P4;
	}

	public int getPQ_P5() {
		return PQ_P5;
	}

	public void setPQ_P5(int pQ_P5) {
		PQ_P5 = pQ_P5;
	}

	public int getPQ_P6() {
		return PQ_P6;
	}

	public void setPQ_P6(int pQ_P6) {
		PQ_P6 = pQ_P6;
	}

	public int getPQ_Q4() {
		return PQ_Q4;
	}

	public void setPQ_Q4(int pQ_Q4) {
		PQ_Q4 = pQ_Q4;
	}

	public int getPQ_Q5() {
		return PQ_Q5;
	}

	public void setPQ_Q5(int pQ_Q5) {
		PQ_Q5 = pQ_Q5;
	}

	public int getPQ_Q6() {
		return PQ_Q6;
	}

	public void setPQ_Q6(int pQ_Q6) {
		PQ_Q6 = pQ_Q6;
	}

	public int getCosPhi_P_startPower() {
		return cosPhi_P_startPower;
	}

	public void setCosPhi_P_startPower(int cosPhi_P_startPower) {
		this.cosPhi_P_startPower = cosPhi_P_startPower;
	}

	public String getCosPhi_P_MinCosPhi() {
		return cosPhi_P_MinCosPhi;
	}

	public void setCosPhi_P_MinCosPhi(String cosPhi_P_MinCosPhi) {
		this.cosPhi_P_MinCosPhi = cosPhi_P_MinCosPhi;
	}

	public double getUnderFrequency() {
		return underFrequency;
	}

	public void setUnderFrequency(double underFrequency) {
		this.underFrequency = underFrequency;
	}

	public double getOverFrequency() {
		return overFrequency;
	}

	public void setOverFrequency(double overFrequency) {
		this.overFrequency = overFrequency;
	}

	public double getUnderFrequencyActivePowerRampRatedPowerSlope() {
		return underFrequencyActivePowerRampRatedPowerSlope;
	}

	public void setUnderFrequencyActivePowerRampRatedPowerSlope(double underFrequencyActivePowerRampRatedPowerSlope) {
		this.underFrequencyActivePowerRampRatedPowerSlope = underFrequencyActivePowerRampRatedPowerSlope;
	}

	public double getOverFrequencyActivePowerDropRatedPowerSlope() {
		return overFrequencyActivePowerDropRatedPowerSlope;
	}

	public void setOverFrequencyActivePowerDropRatedPowerSlope(double overFrequencyActivePowerDropRatedPowerSlope) {
		this.overFrequencyActivePowerDropRatedPowerSlope = overFrequencyActivePowerDropRatedPowerSlope;
	}

	public double getReactivePowerResponseTime_WP50K() {
		return reactivePowerResponseTime_WP50K;
	}

	public void setReactivePowerResponseTime_WP50K(double reactivePowerResponseTime_WP50K) {
		this.reactivePowerResponseTime_WP50K = reactivePowerResponseTime_WP50K;
	}

	public double getActivePowerResponseTime_WP50K() {
		return activePowerResponseTime_WP50K;
	}

	public void setActivePowerResponseTime_WP50K(double activePowerResponseTime_WP50K) {
		this.activePowerResponseTime_WP50K = activePowerResponseTime_WP50K;
	}

	public double getDelayResponseTime() {
		return delayResponseTime;
	}

	public void setDelayResponseTime(double delayResponseTime) {
		this.delayResponseTime = delayResponseTime;
	}

	public double getUpperVol_FC() {
		return upperVol_FC;
	}

	public void setUpperVol_FC(double upperVol_FC) {
		this.upperVol_FC = upperVol_FC;
	}

	public double getLowerVol_FC() {
		return lowerVol_FC;
	}

	public void setLowerVol_FC(double lowerVol_FC) {
		this.lowerVol_FC = lowerVol_FC;
	}

	public double getUpperFre_FC() {
		return upperFre_FC;
	}

	public void setUpperFre_FC(double upperFre_FC) {
		this.upperFre_FC = upperFre_FC;
	}

	public double getLowerFre_FC() {
		return lowerFre_FC;
	}

	public void setLowerFre_FC(double lowerFre_FC) {
		this.lowerFre_FC = lowerFre_FC;
	}

	public int getConnectionTime_FC() {
		return connectionTime_FC;
	}

	public void setConnectionTime_FC(int connectionTime_FC) {
		this.connectionTime_FC = connectionTime_FC;
	}

	public int getPowerGradient_FC() {
		return powerGradient_FC;
	}

	public void setPowerGradient_FC(int powerGradient_FC) {
		this.powerGradient_FC = powerGradient_FC;
	}

	public double getUpperVol_RC() {
		return upperVol_RC;
	}

	public void setUpperVol_RC(double upperVol_RC) {
		this.upperVol_RC = upperVol_RC;
	}

	public double getLowerVol_RC() {
		return lowerVol_RC;
	}

	public void setLowerVol_RC(double lowerVol_RC) {
		this.lowerVol_RC = lowerVol_RC;
	}

	public double getUpperFre_RC() {
		return upperFre_RC;
	}

	public void setUpperFre_RC(double upperFre_RC) {
		this.upperFre_RC = upperFre_RC;
	}

	public double getLowerFre_RC() {
		return lowerFre_RC;
	}

	public void setLowerFre_RC(double lowerFre_RC) {
		this.lowerFre_RC = lowerFre_RC;
	}

	public int getConnectionTime_RC() {
		return connectionTime_RC;
	}

	public void setConnectionTime_RC(int connectionTime_RC) {
		this.connectionTime_RC = connectionTime_RC;
	}

	public int getPowerGradient_RC() {
		return powerGradient_RC;
	}

	public void setPowerGradient_RC(int powerGradient_RC) {
		this.powerGradient_RC = powerGradient_RC;
	}

	/**
	 * This returns the per-instance logger, which is either the one created at construction or the
	 * last one passed to setLogger.
	 */
	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public double getOverfrequencyDropPowerSlope_WPLV15K() {
		return overfrequencyDropPowerSlope_WPLV15K;
	}

	public void setOverfrequencyDropPowerSlope_WPLV15K(double overfrequencyDropPowerSlope_WPLV15K) {
		this.overfrequencyDropPowerSlope_WPLV15K = overfrequencyDropPowerSlope_WPLV15K;
	}

	/**
	 * This returns the stored array itself, or null if it was never set.
	 */
	public TimeOfUseBean_A[] getTimeOfUseBean_A() {
		return timeOfUseBean_A;
	}

	/**
	 * The array is kept by reference, and null is accepted and stored as given.
	 */
	public void setTimeOfUseBean_A(TimeOfUseBean_A[] timeOfUseBean_A) {
		this.timeOfUseBean_A = timeOfUseBean_A;
	}

	public int getUnderfrequencyReferencePower() {
		return underfrequencyReferencePower;
	}

	public void setUnderfrequencyReferencePower(int underfrequencyReferencePower) {
		this.underfrequencyReferencePower = underfrequencyReferencePower;
	}

	public int getOverfrequencyReferencePower() {
		return overfrequencyReferencePower;
	}

	public void setOverfrequencyReferencePower(int overfrequencyReferencePower) {
		this.overfrequencyReferencePower = overfrequencyReferencePower;
	}

	public double getUnderfrequencyRecoveryFrequency() {
		return underfrequencyRecoveryFrequency;
	}

	public void setUnderfrequencyRecoveryFrequency(double underfrequencyRecoveryFrequency) {
		this.underfrequencyRecoveryFrequency = underfrequencyRecoveryFrequency;
	}

	public double getOverfrequencyRecoveryFrequency() {
		return overfrequencyRecoveryFrequency;
	}

	public void setOverfrequencyRecoveryFrequency(double overfrequencyRecoveryFrequency) {
		this.overfrequencyRecoveryFrequency = overfrequencyRecoveryFrequency;
	}

	public double getRecoveryTime() {
		return recoveryTime;
	}

	public void setRecoveryTime(double recoveryTime) {
		this.recoveryTime = recoveryTime;
	}

	public int getLockInActivePowerSOC() {
		return lockInActivePowerSOC;
	}

	public void setLockInActivePowerSOC(int lockInActivePowerSOC) {
		this.lockInActivePowerSOC = lockInActivePowerSOC;
	}

	public int getLockOutActivePowerSOC() {
		return lockOutActivePowerSOC;
	}

	public void setLockOutActivePowerSOC(int lockOutActivePowerSOC) {
		this.lockOutActivePowerSOC = lockOutActivePowerSOC;
	}

	public double getMinLagCosPhi() {
		return minLagCosPhi;
	}

	public void setMinLagCosPhi(double minLagCosPhi) {
		this.minLagCosPhi = minLagCosPhi;
	}

	public double getMinLeadCosPhi() {
		return minLeadCosPhi;
	}

	public void setMinLeadCosPhi(double minLeadCosPhi) {
		this.minLeadCosPhi = minLeadCosPhi;
	}

	public double getLockInActivePowerVol() {
		return lockInActivePowerVol;
	}

	public void setLockInActivePowerVol(double lockInActivePowerVol) {
		this.lockInActivePowerVol = lockInActivePowerVol;
	}

	public double getLockOutActivePowerVol() {
		return lockOutActivePowerVol;
	}

	public void setLockOutActivePowerVol(double lockOutActivePowerVol) {
		this.lockOutActivePowerVol = lockOutActivePowerVol;
	}

	public String getQpiws() {
		return qpiws;
	}

	public void setQpiws(String qpiws) {
		this.qpiws = qpiws;
	}

	public void setTest_zero(int test_zero) {
		this.test_zero = test_zero;
	}

	/**
	 * This replaces the 60.0 default.
	 */
	public void setMaxPUTimeConstant1_60(double maxPUTimeConstant1_60) {
		MaxPUTimeConstant1_60 = maxPUTimeConstant1_60;
	}

	/**
	 * This replaces the 235.0 default. No relation to the crossing times is checked.
	 */
	public void setMinHighPressureCrossingVoltage(double minHighPressureCrossingVoltage) {
		this.minHighPressureCrossingVoltage = minHighPressureCrossingVoltage;
	}

	public void setMaxLowPressureCrossingTime(double maxLowPressureCrossingTime) {
		this.maxLowPressureCrossingTime = maxLowPressureCrossingTime;
	}

	public void setMinLowPressureCrossingTime(double minLowPressureCrossingTime) {
		this.minLowPressureCrossingTime = minLowPressureCrossingTime;
	}

	public void setMaxHighPressureCrossingTime(double maxHighPressureCrossingTime) {
		this.maxHighPressureCrossingTime = maxHighPressureCrossingTime;
	}

	public void setMinHighPressureCrossingTime(double minHighPressureCrossingTime) {
		this.minHighPressureCrossingTime = minHighPressureCrossingTime;
	}

	/**
	 * This overwrites the 250.7 default without comparing it to the zero-power voltage.
	 */
	public void setPUControlsTheStartingVoltageForCzech(double pUControlsTheStartingVoltageForCzech) {
		PUControlsTheStartingVoltageForCzech = pUControlsTheStartingVoltageForCzech;
	}

	/**
	 * This overwrites the 255.3 default without comparing it to the starting voltage.
	 */
	public void setPUControlsZeroPowerVoltageForCzech(double pUControlsZeroPowerVoltageForCzech) {
		PUControlsZeroPowerVoltageForCzech = pUControlsZeroPowerVoltageForCzech;
	}

	/**
	 * This overwrites the 100.0 default. The _0 and unsuffixed ramp values are left unchanged.
	 */
	public void setActivePowerRampUpAfterFrequencyReturn_100(double activePowerRampUpAfterFrequencyReturn_100) {
		this.activePowerRampUpAfterFrequencyReturn_100 = activePowerRampUpAfterFrequencyReturn_100;
	}

	public void setActivePowerRampUpAfterFrequencyReturn_0(double activePowerRampUpAfterFrequencyReturn_0) {
		this.activePowerRampUpAfterFrequencyReturn_0 = activePowerRampUpAfterFrequencyReturn_0;
	}

	public void setActivePowerRampUpAfterFrequencyReturn(double activePowerRampUpAfterFrequencyReturn) {
		this.activePowerRampUpAfterFrequencyReturn = activePowerRampUpAfterFrequencyReturn;
	}

	public void setActivePowerRamp(double activePowerRamp) {
		this.activePowerRamp = activePowerRamp;
	}

	public void setQUTime_15K(double qUTime_15K) {
		QUTime_15K = qUTime_15K;
	}

	public void setQUwithCosphi(double qUwithCosphi) {
		QUwithCosphi = qUwithCosphi;
	}

	/**
	 * This is false until setGridPowerShaving_boolean(true) is called.
	 */
	public boolean isGridPowerShaving_boolean() {
		return gridPowerShaving_boolean;
	}

	public void setGridPowerShaving_boolean(boolean gridPowerShaving_boolean) {
		this.gridPowerShaving_boolean = gridPowerShaving_boolean;
	}

	/**
	 * This reads only the boolean field. It does not look at the generatorPowerhaving String.
	 */
	public boolean isGeneratorPowerhaving_boolean() {
		return generatorPowerhaving_boolean;
	}

	public void setGeneratorPowerhaving_boolean(boolean generatorPowerhaving_boolean) {
		this.generatorPowerhaving_boolean = generatorPowerhaving_boolean;
	}

	public String getGeneratorPowerhaving() {
		return generatorPowerhaving;
	}

	/**
	 * This stores the String only. The generatorPowerhaving_boolean flag keeps its own value.
	 */
	public void setGeneratorPowerhaving(String generatorPowerhaving) {
		this.generatorPowerhaving = generatorPowerhaving;
	}

	public int getMinGeneratorPowerhavingPower() {
		return minGeneratorPowerhavingPower;
	}

	public void setMinGeneratorPowerhavingPower(int minGeneratorPowerhavingPower) {
		this.minGeneratorPowerhavingPower = minGeneratorPowerhavingPower;
	}

	public int getMaxGeneratorPowerhavingPower() {
		return maxGeneratorPowerhavingPower;
	}

	public void setMaxGeneratorPowerhavingPower(int maxGeneratorPowerhavingPower) {
		this.maxGeneratorPowerhavingPower = maxGeneratorPowerhavingPower;
	}

	public int getGeneratorPowerhavingPower() {
		return generatorPowerhavingPower;
	}

	public void setGeneratorPowerhavingPower(int generatorPowerhavingPower) {
		this.generatorPowerhavingPower = generatorPowerhavingPower;
	}

	public double getMinStartingPointVoltageOfBatteryPeakShaving() {
		return minStartingPointVoltageOfBatteryPeakShaving;
	}

	/**
	 * This stores the value as given. It is not compared with the max or starting-point voltage.
	 */
	public void setMinStartingPointVoltageOfBatteryPeakShaving(double minStartingPointVoltageOfBatteryPeakShaving) {
		this.minStartingPointVoltageOfBatteryPeakShaving = minStartingPointVoltageOfBatteryPeakShaving;
	}

	public double getMaxStartingPointVoltageOfBatteryPeakShaving() {
		return maxStartingPointVoltageOfBatteryPeakShaving;
	}

	public void setMaxStartingPointVoltageOfBatteryPeakShaving(double maxStartingPointVoltageOfBatteryPeakShaving) {
		this.maxStartingPointVoltageOfBatteryPeakShaving = maxStartingPointVoltageOfBatteryPeakShaving;
	}

	public double getStartingPointVoltageOfBatteryPeakShaving() {
		return startingPointVoltageOfBatteryPeakShaving;
	}

	/**
	 * The starting-point voltage is not clamped to the min and max fields. For example, min 40.0,
	 * max 60.0 and start 70.0 are all kept unchanged.
	 */
	public void setStartingPointVoltageOfBatteryPeakShaving(double startingPointVoltageOfBatteryPeakShaving) {
		this.startingPointVoltageOfBatteryPeakShaving = startingPointVoltageOfBatteryPeakShaving;
	}

	public int getMinStartingPointPowerOfBatteryPeakShaving() {
		return minStartingPointPowerOfBatteryPeakShaving;
	}

	/**
	 * This stores the value as given. It is not compared with
	 * maxStartingPointPowerOfBatteryPeakShaving.
	 */
	public void setMinStartingPointPowerOfBatteryPeakShaving(int minStartingPointPowerOfBatteryPeakShaving) {
		this.minStartingPointPowerOfBatteryPeakShaving = minStartingPointPowerOfBatteryPeakShaving;
	}

	public int getMaxStartingPointPowerOfBatteryPeakShaving() {
		return maxStartingPointPowerOfBatteryPeakShaving;
	}

	public void setMaxStartingPointPowerOfBatteryPeakShaving(int maxStartingPointPowerOfBatteryPeakShaving) {
		this.maxStartingPointPowerOfBatteryPeakShaving = maxStartingPointPowerOfBatteryPeakShaving;
	}

}
