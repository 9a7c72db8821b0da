/*
 * Holds one inverter's configuration as a mutable bean. Most settings come as a value plus a min
 * and a max bound, each a plain field whose getter and setter store and return it unchanged, with
 * no range check anywhere in the class. Parallel units are handled through suboutputModeMap, which
 * maps a serial number to a ParanellSubConfig. Four serial-number setters create or reuse an entry
 * in that map. outputKey, set by setCurrentKey or setOutputKey, decides whether the four routed
 * getters read this object's own field (key "SELF"), the mapped entry, or a fixed fallback, so the
 * key must be set before those getters are read.
 */
package cn.com.selberel.solar.data.bean;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Each numeric field without an initializer starts at Java's default of 0 or 0.0, each boolean at
 * false, and each uninitialized String or array at null. A bound pair that has never been set
 * therefore reads as 0 to 0. Fields with literal initializers below are the exceptions.
 */
public class ConfigData {
	/**
	 * This is an instance field, not a static one, so each ConfigData asks log4j for its own
	 * logger. The logger is named after the runtime class through getClass(), so an instance of a
	 * subclass logs under the subclass's name. Only setFoOverFreProTime writes to it.
	 */
	Logger logger = Logger.getLogger(getClass());
	/**
	 * Grid input high voltage is held as a trio: the current value, minGridInputHighV and
	 * maxGridInputHighV. The same value/min/max pattern repeats through most of this field list.
	 * No setter checks that min <= value <= max, so any consumer that needs a valid range must
	 * read the bounds and compare them itself.
	 */
	private double gridInputHighV;
	private double minGridInputHighV;
	private double maxGridInputHighV;
	private double gridInputLowV;
	private double minGridInputLowV;
	private double maxGridInputLowV;
	/**
	 * The grid input frequency trios follow the voltage trios above. All are doubles and read as
	 * 0.0 until a setter runs.
	 */
	private double gridInputHighF;
	private double minGridInputHighF;
	private double maxGridInputHighF;
	private double gridInputLowF;
	private double minGridInputLowF;
	private double maxGridInputLowF;
	/**
	 * The setting itself is named maxChargingVoltage, so its bounds carry a doubled prefix.
	 * minMaxChargingVoltage is the lowest allowed value of that maximum and maxMaxChargingVoltage
	 * the highest. The same naming appears for the charging currents and the output power below.
	 */
	private double maxChargingVoltage;
	private double minMaxChargingVoltage;
	private double maxMaxChargingVoltage;
	/**
	 * This is the parent-level value only. getMaxChargingCurrent returns it just while outputKey
	 * equals OUTPUT_PARENT; for any other key the value comes from suboutputModeMap or falls back
	 * to 0.0. Its two bounds are not routed and are always read from this object.
	 */
	private double maxChargingCurrent;
	private double minMaxChargingCurrent;
	private double maxMaxChargingCurrent;
	/**
	 * Routed the same way as maxChargingCurrent: getMaxAcChargingCurrent returns this field only
	 * under the "SELF" key. The two bounds next to it are read from this object whatever outputKey
	 * holds.
	 */
	private double maxAcChargingCurrent;
	private double minMaxAcChargingCurrent;
	private double maxMaxAcChargingCurrent;
	/**
	 * Grid output frequency and voltage limits use the same value/min/max trio as the grid input
	 * limits. They are kept in separate fields, and nothing here copies one group into the other.
	 */
	private double gridOutputLowF;
	private double minGridOutputLowF;
	private double maxGridOutputLowF;
	private double gridOutputHighF;
	private double minGridOutputHighF;
	private double maxGridOutputHighF;
	private double gridOutputLowV;
	private double minGridOutputLowV;
	private double maxGridOutputLowV;
	private double gridOutputHighV;
	private double minGridOutputHighV;
	private double maxGridOutputHighV;
	/**
	 * Output power and its bounds are ints, while the grid voltage and frequency trios above are
	 * doubles. A fractional power value must be cast by the caller before it can be stored.
	 */
	private int maxOutputPower;
	private int minMaxOutputPower;
	private int maxMaxOutputPower;

	/**
	 * gridAvgHighV and its bounds are doubles, but the low counterpart below is an int trio. The
	 * int trio cannot hold a fraction, so a value such as 210.5 must be cast, and the cast
	 * truncates it to 210.
	 */
	private double gridAvgHighV;
	private double minGridAvgHighV;
	private double maxGridAvgHighV;

	private int gridAvgLowV;
	private int minGridAvgLowV;
	private int maxGridAvgLowV;

	/**
	 * These start as empty strings rather than null, so they can be concatenated or compared
	 * before any query fills them without a null check. The setters still accept null and store
	 * it.
	 */
	private String lcdSleepTime = "";
	private String chargingTimeH = "";
	private String chargingTimeL = "";

	/**
	 * PV input and MPPT voltage limits are all ints, each with its own min and max pair. They keep
	 * Java's default 0 until set.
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
	/**
	 * Grid wait time is an int trio with bounds that read 0 until setMinGridWaitTime and
	 * setMaxGridWaitTime are called.
	 */
	private int gridWaitTime;
	private int minGridWaitTime;
	private int maxGridWaitTime;
	/**
	 * A single int with no bounds pair. getPvnNumber returns whatever was last set, 0 by default.
	 */
	private int pvnNumber;
	/**
	 * The accessors are isLiFeBattery and setLiFeBattery. The flag defaults to false until set.
	 */
	private boolean liFeBattery;
	/**
	 * Power factor and power percent are int trios. A setter stores whatever int it receives, with
	 * no scaling here.
	 */
	private int powerFactor;
	private int minPowerFactor;
	private int maxPowerFactor;
	private int powerPercent;
	private int minPowerPercent;
	private int maxPowerPercent;
	/**
	 * The PF curve and PF percent settings are int trios. As with the other trios, the bounds are
	 * stored independently of the value and never applied to it.
	 */
	private int powerPFcurve;
	private int minPowerPFcurve;
	private int maxPowerPFcurve;
	private int powerPFPercent;
	private int minPowerPFPercent;
	private int maxPowerPFPercent;
	/**
	 * Floating voltage is a double trio whose value and bounds all read 0.0 until set.
	 */
	private double floatingVoltage;
	private double minFloatingVoltage;
	private double maxFloatingVoltage;
	/**
	 * Each cut-off and recover voltage exists twice, a plain one and a GridLoss one, each with its
	 * own bounds. The class keeps the two independent and never derives one from the other.
	 */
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
	 * Spelled Gird here. Two getter/setter pairs reach this one field:
	 * getMaxRecoverVoltageGirdLoss/setMaxRecoverVoltageGirdLoss and
	 * getMaxRecoverVoltageGridLoss/setMaxRecoverVoltageGridLoss, so a value written through either
	 * setter is returned by both getters.
	 */
	private double maxRecoverVoltageGirdLoss;
	private int powerFeedGrid;
	private int minPowerFeedGrid;
	private int maxPowerFeedGrid;
	/**
	 * A single double with no bounds pair, unlike most settings here.
	 */
	private double acChargingLimit;
	/**
	 * The float charging current trio starts at 0.0. Its bounds get their own getters and setters
	 * further down, after the grid wait time accessors.
	 */
	private double liFloatChargingCurrent;
	private double minLiFloatChargingCurrent;
	private double maxLiFloatChargingCurrent;

	/**
	 * Remaining time is held as a double trio, so fractional values survive a set/get round trip
	 * unchanged.
	 */
	private double liRemainingTime;
	private double minLiRemainingTime;
	private double maxLiRemainingTime;

	private double liRecoverVoltage;
	/**
	 * These two are the bounds of liRecoverVoltage, but they do not use the usual capitalized
	 * min/max prefix. Their accessors keep these exact spellings: getLiminRecoverVoltage and
	 * getLimaxrecoverVoltage.
	 */
	private double liminRecoverVoltage;
	private double limaxrecoverVoltage;

	/**
	 * modelID starts empty and planID starts as the two-character string "00". Both are plain
	 * strings, and neither setter checks the format.
	 */
	private String modelID = "";
	private String planID = "00";

	/**
	 * Ten int flags that all start at 0. Their setters accept any int, so this class does not
	 * limit them to 0 or 1; how a value is read is up to callers.
	 */
	private int check_charge;
	private int check_acCharge;
	private int check_pvFeedGrid;
	private int check_batDisPvOn;
	private int check_batDisPvLoss;
	private int check_batFeedPvOn;
	private int check_batFeedPvLoss;
	private int check_smarkMeterCharging;
	private int check_gridChargingLowestBatVol;
	private int check_reactivePowerAutoControl;

	/**
	 * The AC charge and AC output windows have no initializer, so they stay null until set. This
	 * differs from chargingTimeH and chargingTimeL, which start as empty strings.
	 */
	private String acChargeStartTime;
	private String acChargeEndTime;
	private String acChargeStartTime2;
	private String acChargeEndTime2;

	private String acOutputStartTime;
	private String acOutputEndTime;

	/**
	 * Starts at 2 rather than the int default of 0. setAcctParams overwrites it with any int.
	 */
	private int acctParams = 2;
	/**
	 * A single double without bounds. It keeps 0.0 until setConstantChargeVoltage runs.
	 */
	private double constantChargeVoltage;
	/**
	 * The explicit 0 matches the int default. The field stays 0 until setBatChargeFull runs.
	 */
	private int batChargeFull = 0;
	/**
	 * This value has a companion int flag, check_gridChargingLowestBatVol, which is a separate
	 * field. Setting one never changes the other.
	 */
	private double gridChargingLowestBatVol;

	/**
	 * Stored as ints, but all three getters return double by widening while the setters take int.
	 * A deviation set to 5 is read back as 5.0, and a caller passing a double must cast it first.
	 */
	private int gridPowerDeviation;
	private int minGridPowerDeviation;
	private int maxGridPowerDeviation;

	/**
	 * The value starts at 0.0, and its bounds read 0.0 until set.
	 */
	private double batTptCompensate = 0.0;
	private double minBatTptCompensate;
	private double maxBatTptCompensate;
	/**
	 * Starts true and changes only through setBatTptCompensateFirstQry. Nothing in this class
	 * resets it on its own, so a caller that uses it to spot the first query must clear it
	 * explicitly.
	 */
	private boolean isBatTptCompensateFirstQry = true;

	/**
	 * The explicit zeros match the int defaults. The hybrid-mode discharge current and both bounds
	 * are ints.
	 */
	private int batDischargeMaxCurrentInHybridMode = 0;
	private int minBatDischargeMaxCurrentInHybridMode = 0;
	private int maxBatDischargeMaxCurrentInHybridMode = 0;

	private double feedinPowerFactor; // 系统功率因素
	private double minFeedinPowerFactor;
	private double maxFeedinPowerFactor;
	/**
	 * Three calibration trios labelled R, S and T, each an int value with its own min and max.
	 * They are stored separately and never combined here.
	 */
	private int feedingGridCalibrationPowerR;
	private int minFeedingGridCalibrationPowerR;
	private int maxFeedingGridCalibrationPowerR;
	private int feedingGridCalibrationPowerS;
	private int minFeedingGridCalibrationPowerS;
	private int maxFeedingGridCalibrationPowerS;
	private int feedingGridCalibrationPowerT;
	private int minFeedingGridCalibrationPowerT;
	private int maxFeedingGridCalibrationPowerT;
	/**
	 * For boolean fields named isX, the getter keeps the name and the setter drops the is. The
	 * accessors here are isEnabledATPF and setEnabledATPF, and the same holds for isEnabledAAPF,
	 * isEnabledEPS and isAllowSTPhaseLoss.
	 */
	private boolean isEnabledATPF;
	private boolean isEnabledAAPF;
	/**
	 * Start power percentage is an int trio. Its bounds are plain fields and are not applied when
	 * the value is set.
	 */
	private int startPowerPercentage;
	private int minStartPowerPercentage;
	private int maxStartPowerPercentage;
	/**
	 * Spelled minmum. The bounds double the prefix again, as minMinmumPFValue and
	 * maxMinmumPFValue.
	 */
	private double minmumPFValue;
	private double minMinmumPFValue;
	private double maxMinmumPFValue;

	/**
	 * EPS enablement is a boolean defaulting to false; its accessors are isEnabledEPS and
	 * setEnabledEPS.
	 */
	private boolean isEnabledEPS;
	/**
	 * The battery cut-off and reconnect voltages for the main output each come with their own min
	 * and max. They are independent fields, so nothing stops a reconnect value below the cut-off.
	 */
	private double batCutOffMainOutputVol;
	private double minBatCutOffMainOutputVol;
	private double maxBatCutOffMainOutputVol;
	private double batReConnectedMainOutputVol;
	private double minBatReConnectedMainOutputVol;
	private double maxBatReConnectedMainOutputVol;
	/**
	 * A boolean with accessors isAllowSTPhaseLoss and setAllowSTPhaseLoss. It defaults to false.
	 */
	private boolean isAllowSTPhaseLoss;
	/**
	 * Recharge and redischarge voltages are single doubles with no bounds pair, unlike the under,
	 * bulk and float voltages below.
	 */
	private double batteryRechargeVoltage;
	private double batteryRedischargeVoltage;
	/**
	 * The under, bulk and float battery voltages are each a double trio that reads 0.0 until set.
	 */
	private double batteryUnderVoltage;
	private double minBatteryUnderVoltage;
	private double maxBatteryUnderVoltage;
	private double batteryBulkVoltage;
	private double minBatteryBulkVoltage;
	private double maxBatteryBulkVoltage;
	private double batteryFloatVoltage;
	private double minBatteryFloatVoltage;
	private double maxBatteryFloatVoltage;
	private double acOutputRatingFrequency; // 输出频率
	private int acOutputRatingVoltage; // 输出电压
	/**
	 * Spelled feefIn. Its accessors keep that spelling, for example getFeefInReactivePower and
	 * setMinFeefInReactivePower.
	 */
	private double feefInReactivePower;
	private double minFeefInReactivePower;
	private double maxFeefInReactivePower;

	/**
	 * These display strings start as the literal "---" instead of null, so reading them before any
	 * set never yields null. chargerSourcePriority and outputModel are returned by their getters
	 * only while outputKey is OUTPUT_PARENT.
	 */
	private String batteryType = "---";
	private String inputVoltageRange = "---";
	private String outputSourcePriority = "---";
	private String chargerSourcePriority = "---";
	private String outputModel = "---";
	private String solarPowerPriority = "---";
	/**
	 * Unlike the "---" strings above, this one starts empty.
	 */
	private String regulationsState = "";

	/**
	 * Option lists that stay null until set. The setters keep the caller's array reference and the
	 * getters hand the same array back, so changing an element through either side is seen by
	 * both.
	 */
	private String[] maxChargingCurrentComBox = null;
	private String[] maxAcChargingCurrentCombox = null;
	/**
	 * The rating voltage is a single double without bounds.
	 */
	private double batteryRatingVoltage;

	/**
	 * The key value that makes the routed getters read this object's own fields instead of a
	 * suboutputModeMap entry. The test is written OUTPUT_PARENT.equals(outputKey), so a null
	 * outputKey just fails the test rather than throwing.
	 */
	public final static String OUTPUT_PARENT = "SELF";
	/**
	 * Per-unit overrides keyed by serial number. Entries are added by the four serial-number
	 * setters, and the whole map can be swapped with setSuboutputModeMap. This class never removes
	 * an entry. HashMap accepts a null key, so a null serial number creates a real entry.
	 */
	private HashMap<String, ParanellSubConfig> suboutputModeMap = new HashMap<String, ParanellSubConfig>();
	/**
	 * Selects what the routed getters return. It starts empty, so until setCurrentKey or
	 * setOutputKey is called those getters fall through to their fallbacks (0.0, "Solar first",
	 * "Single"), unless the map holds an entry under the empty string.
	 */
	private String outputKey = "";

	private int batteryNumber = 0; // 电池串数量
	private int minBatteryNumber = 0;
	private int maxBatteryNumber = 0;

	/**
	 * A boolean defaulting to false, with accessors isSecondOrder and setSecondOrder.
	 */
	private boolean isSecondOrder;

	/**
	 * This starts a protection group. The RePoint fields and the So...ProPoint fields are double
	 * trios, and the Fo.../So...ProTime fields further down are int trios. Each trio carries its
	 * own bounds, and the class never relates one trio to another.
	 */
	private double overVolRePoint;
	private double minOverVolRePoint;
	private double maxOverVolRePoint;

	private double underVolRePoint;
	private double minUnderVolRePoint;
	private double maxUnderVolRePoint;

	/**
	 * The voltage protection points are doubles, so fractional thresholds set here are returned
	 * exactly.
	 */
	private double soOverVolProPoint;
	private double minSoOverVolProPoint;
	private double maxSoOverVolProPoint;

	private double soUnderVolProPoint;
	private double minSoUnderVolProPoint;
	private double maxSoUnderVolProPoint;

	/**
	 * The protection times are ints. A fractional time must be rounded or cast by the caller
	 * before storing.
	 */
	private int foOverVolProTime;
	private int minFoOverVolProTime;
	private int maxFoOverVolProTime;

	private int foUnderVolProTime;
	private int minFoUnderVolProTime;
	private int maxFoUnderVolProTime;

	private int soOverVolProTime;
	private int minSoOverVolProTime;
	private int maxSoOverVolProTime;

	private int soUnderVolProTime;
	private int minSoUnderVolProTime;
	private int maxSoUnderVolProTime;

	/**
	 * The frequency group mirrors the voltage group above, with double points and int times. Each
	 * is a separate field with its own accessors.
	 */
	private double overFreRePoint;
	private double minOverFreRePoint;
	private double maxOverFreRePoint;

	private double underFreRePoint;
	private double minUnderFreRePoint;
	private double maxUnderFreRePoint;

	/**
	 * These frequency protection points are double trios.
	 */
	private double soOverFreProPoint;
	private double minSoOverFreProPoint;
	private double maxSoOverFreProPoint;

	private double soUnderFreProPoint;
	private double minSoUnderFreProPoint;
	private double maxSoUnderFreProPoint;

	/**
	 * Frequency protection times are int trios. Of their setters, only setFoOverFreProTime also
	 * logs its caller.
	 */
	private int foOverFreProTime;
	private int minFoOverFreProTime;
	private int maxFoOverFreProTime;

	private int foUnderFreProTime;
	private int minFoUnderFreProTime;
	private int maxFoUnderFreProTime;

	private int soOverFreProTime;
	private int minSoOverFreProTime;
	private int maxSoOverFreProTime;

	private int soUnderFreProTime;
	private int minSoUnderFreProTime;
	private int maxSoUnderFreProTime;

	/**
	 * Drop-rated-power point is a double trio. It is separate from DropRatedPowerVoltagePoint
	 * further down, which has its own capitalized fields and accessors.
	 */
	private double dropRatedPowerPoint;
	private double minDropRatedPowerPoint;
	private double maxDropRatedPowerPoint;

	/**
	 * The slope is an int, unlike the double overvoltageDeratingSlope declared later.
	 */
	private int dropRatedPowerSlope;
	private int minDropRatedPowerSlope;
	private int maxDropRatedPowerSlope;

	/**
	 * Separate from triggerDelayTime1 declared later. This trio's bounds default to 0, while
	 * triggerDelayTime1 has literal bounds of 0 and 10.
	 */
	private int triggerDelayTime;
	private int minTriggerDelayTime;
	private int maxTriggerDelayTime;

	/**
	 * Again a setting named max..., so its bounds are minMaxReactivePowerResponse and
	 * maxMaxReactivePowerResponse.
	 */
	private int maxReactivePowerResponse;
	private int minMaxReactivePowerResponse;
	private int maxMaxReactivePowerResponse;

	/**
	 * Four reduce-rated-power points, each a double trio. The numbering is only in the names; no
	 * code here orders or interpolates them.
	 */
	private double reduceRatedPowerPoint1;
	private double minReduceRatedPowerPoint1;
	private double maxReduceRatedPowerPoint1;

	private double reduceRatedPowerPoint2;
	private double minReduceRatedPowerPoint2;
	private double maxReduceRatedPowerPoint2;

	private double reduceRatedPowerPoint3;
	private double minReduceRatedPowerPoint3;
	private double maxReduceRatedPowerPoint3;

	private double reduceRatedPowerPoint4;
	private double minReduceRatedPowerPoint4;
	private double maxReduceRatedPowerPoint4;

	/**
	 * LED settings are plain strings with no initializer, so each getter returns null until the
	 * matching setter runs.
	 */
	private String ledOnOff;
	private String ledLightingSpeed;
	private String ledEffect;
	private String ledBrightness;
	private String ledDataPresentation;
	private String ledColor1;
	private String ledColor2;
	private String ledColor3;

	/**
	 * The explicit false matches the boolean default. activateEq is a separate flag, also false
	 * until set.
	 */
	private boolean enableEq = false;
	private boolean activateEq;
	/**
	 * The equalization time, period and over-time trios are ints, and the equalization voltage
	 * below is a double trio.
	 */
	private int eqTime;
	private int minEqTime;
	private int maxEqTime;

	private int eqPeriod;
	private int minEqPeriod;
	private int maxEqPeriod;

	/**
	 * The equalization voltage and its bounds are doubles and read 0.0 until set.
	 */
	private double eqVoltage;
	private double minEqVoltage;
	private double maxEqVoltage;

	private int eqOverTime;
	private int minEqOverTime;
	private int maxEqOverTime;

	/**
	 * The bounds start at 5 and 100, while the value itself starts at the int default 0 until
	 * setAcOutCouFreModGra runs.
	 */
	private int acOutCouFreModGra;
	private int minAcOutCouFreModGra = 5;
	private int maxAcOutCouFreModGra = 100;

	/**
	 * Starts empty rather than null.
	 */
	private String deviceName = "";
	
	/**
	 * Capacity-based cut-off and recover limits are int trios, kept apart from the voltage-based
	 * ones above.
	 */
	private int cutoffCapacity;
	private int minCutoffCapacity;
	private int maxCutoffCapacity;
	
	/**
	 * The GridLoss capacity trios follow the same split as the GridLoss voltage trios: separate
	 * fields with separate bounds.
	 */
	private int cutoffCapacityGridLoss;
	private int minCutoffCapacityGridLoss;
	private int maxCutoffCapacityGridLoss;
	
	private int recoverCapacity;
	private int minRecoverCapacity;
	private int maxRecoverCapacity;

	private int recoverCapacityGridLoss;
	private int minRecoverCapacityGridLoss;
	private int maxRecoverCapacityGridLoss;

	public int getRecoverCapacity() {
		return recoverCapacity;
	}

	public void setRecoverCapacity(int recoverCapacity) {
		this.recoverCapacity = recoverCapacity;
	}

	public int getMinRecoverCapacity() {
		return minRecoverCapacity;
	}

	public void setMinRecoverCapacity(int minRecoverCapacity) {
		this.minRecoverCapacity = minRecoverCapacity;
	}

	public int getMaxRecoverCapacity() {
		return maxRecoverCapacity;
	}

	public void setMaxRecoverCapacity(int maxRecoverCapacity) {
		this.maxRecoverCapacity = maxRecoverCapacity;
	}

	public int getRecoverCapacityGridLoss() {
		return recoverCapacityGridLoss;
	}

	public void setRecoverCapacityGridLoss(int recoverCapacityGridLoss) {
		this.recoverCapacityGridLoss = recoverCapacityGridLoss;
	}

	public int getMinRecoverCapacityGridLoss() {
		return minRecoverCapacityGridLoss;
	}

	public void setMinRecoverCapacityGridLoss(int minRecoverCapacityGridLoss) {
		this.minRecoverCapacityGridLoss = minRecoverCapacityGridLoss;
	}

	public int getMaxRecoverCapacityGridLoss() {
		return maxRecoverCapacityGridLoss;
	}

	public void setMaxRecoverCapacityGridLoss(int maxRecoverCapacityGridLoss) {
		this.maxRecoverCapacityGridLoss = maxRecoverCapacityGridLoss;
	}

	/**
	 * These fields start with a capital letter. That is why the setters below assign without
	 * "this.": the parameter, for example ratedPowerP1, differs from the field only in the case of
	 * its first letter.
	 */
	private int RatedPowerP1;
	private int RatedPowerP2;
	private int RatedPowerP3;

	private int RatedPowerQ1;
	private int RatedPowerQ2;
	private int RatedPowerQ3;

	/**
	 * Bounds for the P and Q points, one min/max pair per point. The P bounds are stored as given;
	 * the Q bounds are handled by the fixed setters further down.
	 */
	private int MinRatedPowerP1;
	private int MaxRatedPowerP1;

	private int MinRatedPowerP2;
	private int MaxRatedPowerP2;

	private int MinRatedPowerP3;
	private int MaxRatedPowerP3;

	private int MinRatedPowerQ1;
	private int MaxRatedPowerQ1;

	private int MinRatedPowerQ2;
	private int MaxRatedPowerQ2;

	private int MinRatedPowerQ3;
	private int MaxRatedPowerQ3;

	public int getRatedPowerP1() {
		return RatedPowerP1;
	}

	public void setRatedPowerP1(int ratedPowerP1) {
		// This works without "this." only because the parameter name differs in case from the
		// field. Renaming the parameter to RatedPowerP1 would turn the line into a self-assignment
		// that leaves the field unchanged.
		RatedPowerP1 = ratedPowerP1;
	}

	public int getRatedPowerP2() {
		return RatedPowerP2;
	}

	public void setRatedPowerP2(int ratedPowerP2) {
		RatedPowerP2 = ratedPowerP2;
	}

	public int getRatedPowerP3() {
		return RatedPowerP3;
	}

	public void setRatedPowerP3(int ratedPowerP3) {
		RatedPowerP3 = ratedPowerP3;
	}

	public int getRatedPowerQ1() {
		return RatedPowerQ1;
	}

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

	public int getMinRatedPowerP1() {
		return MinRatedPowerP1;
	}

	public void setMinRatedPowerP1(int minRatedPowerP1) {
		MinRatedPowerP1 = minRatedPowerP1;
	}

	public int getMaxRatedPowerP1() {
		return MaxRatedPowerP1;
	}

	public void setMaxRatedPowerP1(int maxRatedPowerP1) {
		MaxRatedPowerP1 = maxRatedPowerP1;
	}

	public int getMinRatedPowerP2() {
		return MinRatedPowerP2;
	}

	public void setMinRatedPowerP2(int minRatedPowerP2) {
		MinRatedPowerP2 = minRatedPowerP2;
	}

	public int getMaxRatedPowerP2() {
		return MaxRatedPowerP2;
	}

	public void setMaxRatedPowerP2(int maxRatedPowerP2) {
		MaxRatedPowerP2 = maxRatedPowerP2;
	}

	public int getMinRatedPowerP3() {
		return MinRatedPowerP3;
	}

	public void setMinRatedPowerP3(int minRatedPowerP3) {
		MinRatedPowerP3 = minRatedPowerP3;
	}

	public int getMaxRatedPowerP3() {
		return MaxRatedPowerP3;
	}

	public void setMaxRatedPowerP3(int maxRatedPowerP3) {
		MaxRatedPowerP3 = maxRatedPowerP3;
	}

	// The Q bounds stay fixed at 0 and 20000: P17ComUSBProcessor passes UL fields shifted by one
	// for them (Q1's maximum is Q1 itself, Q2's minimum is P3), which would clamp the Q values.
	public int getMinRatedPowerQ1() {
		return MinRatedPowerQ1;
	}

	public void setMinRatedPowerQ1(int minRatedPowerQ1) {
		// The argument is ignored and each call stores 0. The field already holds the int default
		// 0, so getMinRatedPowerQ1 returns 0 before and after any call.
		MinRatedPowerQ1 = 0;
	}

	public int getMaxRatedPowerQ1() {
		return MaxRatedPowerQ1;
	}

	public void setMaxRatedPowerQ1(int maxRatedPowerQ1) {
		// The argument is ignored and each call stores 20000. Until this setter has run once, the
		// field still holds the default 0, so getMaxRatedPowerQ1 returns 0 before the first call
		// and 20000 afterwards, whatever value was passed.
		MaxRatedPowerQ1 = 20000;
	}

	public int getMinRatedPowerQ2() {
		return MinRatedPowerQ2;
	}

	public void setMinRatedPowerQ2(int minRatedPowerQ2) {
		// The argument is ignored and the field is set to 0, which is also its starting value.
		MinRatedPowerQ2 = 0;
	}

	public int getMaxRatedPowerQ2() {
		return MaxRatedPowerQ2;
	}

	public void setMaxRatedPowerQ2(int maxRatedPowerQ2) {
		// The argument is ignored. The getter reads 0 until the first call and 20000 from then on.
		MaxRatedPowerQ2 = 20000;
	}

	public int getMinRatedPowerQ3() {
		return MinRatedPowerQ3;
	}

	public void setMinRatedPowerQ3(int minRatedPowerQ3) {
		// The argument is ignored and the field is set to 0, matching its initial value.
		MinRatedPowerQ3 = 0;
	}

	public int getMaxRatedPowerQ3() {
		return MaxRatedPowerQ3;
	}

	public void setMaxRatedPowerQ3(int maxRatedPowerQ3) {
		// The argument is ignored, as in the other five Q-bound setters. The getter moves from 0
		// to 20000 only once this has been called.
		MaxRatedPowerQ3 = 20000;
	}

	/**
	 * A single P value with its own bounds, separate from the numbered P1 to P3 points above.
	 */
	private int RatedPowerP;
	private int MinRatedPowerP;
	private int MaxRatedPowerP;

	/**
	 * The value is a double but its bounds are ints, so getMinRatedPowerU1 and getMaxRatedPowerU1
	 * cannot return a bound such as 0.5. The same split applies to RatedPowerU2.
	 */
	private double RatedPowerU1;
	private int MinRatedPowerU1;
	private int MaxRatedPowerU1;

	private double RatedPowerU2;
	private int MinRatedPowerU2;
	private int MaxRatedPowerU2;

	/**
	 * The reduce-reactive-power points are int trios, unlike the double reduceRatedPowerPoint
	 * fields above.
	 */
	private int ReduceReactivePowerPoint1;
	private int MinReduceReactivePowerPoint1;
	private int MaxReduceReactivePowerPoint1;

	private int ReduceReactivePowerPoint2;
	private int MinReduceReactivePowerPoint2;
	private int MaxReduceReactivePowerPoint2;

	private int ReduceReactivePowerPoint3;
	private int MinReduceReactivePowerPoint3;
	private int MaxReduceReactivePowerPoint3;

	/**
	 * A double trio with capitalized names, kept apart from the lower-case dropRatedPowerPoint
	 * trio.
	 */
	private double DropRatedPowerVoltagePoint;
	private double MinDropRatedPowerVoltagePoint;
	private double MaxDropRatedPowerVoltagePoint;

	/**
	 * Starts at 10, while both bounds start at 0. The bounds are declared max before min, which
	 * has no effect.
	 */
	private int LongTimeOvervoltageProtection = 10;
	private int MaxLongTimeOvervoltageProtection;
	private int MinLongTimeOvervoltageProtection;

	/**
	 * The int time constants here have bounds defaulting to 0. Their double counterparts
	 * QUTimeConstant1 and PUTimeConstant1 below start with bounds 0.0 to 6.0.
	 */
	private int QUTimeConstant;
	private int MaxQUTimeConstant;
	private int MinQUTimeConstant;

	private int PUTimeConstant;
	private int MaxPUTimeConstant;
	private int MinPUTimeConstant;

	/**
	 * The double variant of the QU time constant, with literal bounds 0.0 to 6.0 that its setters
	 * can replace.
	 */
	private double QUTimeConstant1;
	private double MaxQUTimeConstant1 = 6.0;
	private double MinQUTimeConstant1 = 0.0;

	private double PUTimeConstant1;
	private double MaxPUTimeConstant1 = 6.0;
	private double MinPUTimeConstant1 = 0.0;

	/**
	 * The value starts at 0.0 while its bounds start at 160.0 and 225.0. The same 160.0 to 225.0
	 * range is given to zeroCurrentUndervoltagePoint below.
	 */
	private double lowPressureCrossingVoltage;
	private double maxLowPressureCrossingVoltage = 225.0;
	private double minLowPressureCrossingVoltage = 160.0;

	/**
	 * The bounds start at 235.0 and 290.0, the same range as zeroCurrentOvervoltagePoint.
	 * maxHighPressureCrossingVoltage has a setter; minHighPressureCrossingVoltage does not, so it
	 * keeps 235.0.
	 */
	private double highPressureCrossingVoltage;
	private double maxHighPressureCrossingVoltage = 290.0;
	private double minHighPressureCrossingVoltage = 235.0;

	/**
	 * Starts at 1.5. The two bounds below have getters but no setters, so they keep 0.0 for the
	 * object's whole life.
	 */
	private double lowPressureCrossingTime = 1.5;

	private double maxLowPressureCrossingTime = 0.0;
	private double minLowPressureCrossingTime = 0.0;

	/**
	 * Also starts at 1.5. Its min and max likewise have getters only and remain 0.0.
	 */
	private double highPressureCrossingTime = 1.5;
	private double maxHighPressureCrossingTime = 0.0;
	private double minHighPressureCrossingTime = 0.0;

	/**
	 * Starts inside its bounds: 253.0 lies between 250.0 and 255.0. All three have setters, so a
	 * caller can move them independently.
	 */
	private double PUEntryVoltage = 253.0;
	private double minPUEntryVoltage = 250.0;
	private double maxPUEntryVoltage = 255.0;

	/**
	 * 257.6 lies between the bounds 255.0 and 260.0. Note that the max is declared before the min
	 * here.
	 */
	private double PUZeroPowerVoltagePoint = 257.6;
	private double maxPUZeroPowerVoltagePoint = 260.0;
	private double minPUZeroPowerVoltagePoint = 255.0;

	/**
	 * The delay times start at 0.0 with upper bounds of 30.0 (PU), 3.0 (QU) and 2.0 (PF). Each
	 * bound has its own setter.
	 */
	private double PUDelayTime;
	private double maxPUDelayTime = 30.0;
	private double minPUDelayTime = 0.00;

	/**
	 * The QU delay time starts at 0.0 with bounds 0.0 to 3.0.
	 */
	private double QUDelayTime;
	private double maxQUDelayTime = 3.0;
	private double minQUDelayTime = 0.00;

	/**
	 * The PF delay time starts at 0.0 with bounds 0.0 to 2.0.
	 */
	private double PFDelayTime;
	private double maxPFDelayTime = 2.0;
	private double minPFDelayTime = 0.00;

	/**
	 * 184.0 lies inside 160.0 to 225.0, the same range used for lowPressureCrossingVoltage.
	 */
	private double zeroCurrentUndervoltagePoint = 184.0;
	private double maxZeroCurrentUndervoltagePoint = 225.0;
	private double minZeroCurrentUndervoltagePoint = 160.0;

	/**
	 * 264.5 lies inside 235.0 to 290.0, matching the highPressureCrossingVoltage bounds.
	 */
	private double zeroCurrentOvervoltagePoint = 264.5;
	private double maxZeroCurrentOvervoltagePoint = 290.0;
	private double minZeroCurrentOvervoltagePoint = 235.0;

	/**
	 * Starts at 9.0 within 1.0 to 100.0. This slope is a double, while dropRatedPowerSlope and
	 * slopeOfDropRatedPower are ints.
	 */
	private double overvoltageDeratingSlope = 9.0;
	private double maxOvervoltageDeratingSlope = 100.0;
	private double minOvervoltageDeratingSlope = 1.0;

	/**
	 * The response time is a double, but its bounds are ints starting at 0 and 5000, so a bound
	 * can only be a whole number.
	 */
	private double reactivePowerResponseTime;
	private int minReactivePowerResponseTime = 0;
	private int maxReactivePowerResponseTime = 5000;

	/**
	 * The same double value with int bounds of 0 to 5000 as the reactive response time above.
	 */
	private double activePowerResponseTime;

	private int minActivePowerResponseTime = 0;
	private int maxActivePowerResponseTime = 5000;

	/**
	 * The value starts at 0.0 with bounds 48.0 to 60.0, declared max first.
	 */
	private double lowFrequencyDropRatedPowerPoint;
	private double maxLowFrequencyDropRatedPowerPoint = 60.0;
	private double minLowFrequencyDropRatedPowerPoint = 48.0;

	/**
	 * The slope is an int with bounds 0 to 100, declared max first.
	 */
	private int slopeOfDropRatedPower;
	private int maxSlopeOfDropRatedPower = 100;
	private int minSlopeOfDropRatedPower = 0;

	/**
	 * The bounds start at 0 and 10. This trio is independent of triggerDelayTime.
	 */
	private int triggerDelayTime1;
	private int maxTriggerDelayTime1 = 10;
	private int minTriggerDelayTime1 = 0;

	/**
	 * Percentage-based cut-off and recover limits, plain and GridLoss, are all int trios whose
	 * bounds start at 0.
	 */
	private int cutoffPercentage;
	private int minCutoffPercentage;
	private int maxCutoffPercentage;
	private int recoverPercentage;
	private int minRecoverPercentage;
	private int maxRecoverPercentage;
	private int cutoffPercentageGridLoss;
	private int minCutoffPercentageGridLoss;
	private int maxCutoffPercentageGridLoss;
	private int recoverPercentageGridLoss;
	private int minRecoverPercentageGridLoss;
	private int maxRecoverPercentageGridLoss;

	/**
	 * Six reactive-power points, each bounded from -6000 to 6000 by default. Each value starts at
	 * 0, in the middle of its range, and every bound has its own setter.
	 */
	private int PQcontrolFirstOrderReactivePowerPoint1;
	private int minPQcontrolFirstOrderReactivePowerPoint1=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint1=6000;

	private int PQcontrolFirstOrderReactivePowerPoint2;
	private int minPQcontrolFirstOrderReactivePowerPoint2=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint2=6000;

	private int PQcontrolFirstOrderReactivePowerPoint3;
	private int minPQcontrolFirstOrderReactivePowerPoint3=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint3=6000;

	private int PQcontrolFirstOrderReactivePowerPoint4;
	private int minPQcontrolFirstOrderReactivePowerPoint4=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint4=6000;

	private int PQcontrolFirstOrderReactivePowerPoint5;
	private int minPQcontrolFirstOrderReactivePowerPoint5=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint5=6000;
	private int PQcontrolFirstOrderReactivePowerPoint6;
	private int minPQcontrolFirstOrderReactivePowerPoint6=-6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint6=6000;

	/**
	 * Six power points with default bounds of -2640 to 2640. They are set independently of the six
	 * reactive-power points above, and no code here pairs them.
	 */
	private int PQcontrolFirstOrderPowerPoint1;

	private int minPQcontrolFirstOrderPowerPoint1=-2640;
	private int maxPQcontrolFirstOrderPowerPoint1=2640;

	private int PQcontrolFirstOrderPowerPoint2;
	private int minPQcontrolFirstOrderPowerPoint2=-2640;
	private int maxPQcontrolFirstOrderPowerPoint2=2640;

	private int PQcontrolFirstOrderPowerPoint3;

	private int minPQcontrolFirstOrderPowerPoint3=-2640;
	private int maxPQcontrolFirstOrderPowerPoint3=2640;

	private int PQcontrolFirstOrderPowerPoint4;
	private int minPQcontrolFirstOrderPowerPoint4=-2640;
	private int maxPQcontrolFirstOrderPowerPoint4=2640;

	private int PQcontrolFirstOrderPowerPoint5;
	private int minPQcontrolFirstOrderPowerPoint5=-2640;
	private int maxPQcontrolFirstOrderPowerPoint5=2640;

	private int PQcontrolFirstOrderPowerPoint6;
	private int minPQcontrolFirstOrderPowerPoint6=-2640;
	private int maxPQcontrolFirstOrderPowerPoint6=2640;

	/**
	 * An int trio with bounds defaulting to 0. The capitalized field is again assigned without
	 * "this." in its setter.
	 */
	private int QUtranslationTime;
	private int minQUtranslationTime;
	private int maxQUtranslationTime;
	public int getQUtranslationTime() {
		return QUtranslationTime;
	}
	public void setQUtranslationTime(int qUtranslationTime) {
		QUtranslationTime = qUtranslationTime;
	}
	/**
	 * @return the minQUtranslationTime
	 */
	public int getMinQUtranslationTime() {
		return minQUtranslationTime;
	}
	/**
	 * @param minQUtranslationTime the minQUtranslationTime to set
	 */
	public void setMinQUtranslationTime(int minQUtranslationTime) {
		this.minQUtranslationTime = minQUtranslationTime;
	}
	/**
	 * @return the maxQUtranslationTime
	 */
	public int getMaxQUtranslationTime() {
		return maxQUtranslationTime;
	}
	/**
	 * @param maxQUtranslationTime the maxQUtranslationTime to set
	 */
	public void setMaxQUtranslationTime(int maxQUtranslationTime) {
		this.maxQUtranslationTime = maxQUtranslationTime;
	}


	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint1
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint1() {
		return PQcontrolFirstOrderReactivePowerPoint1;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint1 the pQcontrolFirstOrderReactivePowerPoint1 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint1(
			int pQcontrolFirstOrderReactivePowerPoint1) {
		// The field and the parameter differ only in the case of the first letter, which is what
		// lets this assignment work without "this.".
		PQcontrolFirstOrderReactivePowerPoint1 = pQcontrolFirstOrderReactivePowerPoint1;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint1
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint1() {
		return minPQcontrolFirstOrderReactivePowerPoint1;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint1 the minPQcontrolFirstOrderReactivePowerPoint1 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint1(
			int minPQcontrolFirstOrderReactivePowerPoint1) {
		this.minPQcontrolFirstOrderReactivePowerPoint1 = minPQcontrolFirstOrderReactivePowerPoint1;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint1
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint1() {
		return maxPQcontrolFirstOrderReactivePowerPoint1;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint1 the maxPQcontrolFirstOrderReactivePowerPoint1 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint1(
			int maxPQcontrolFirstOrderReactivePowerPoint1) {
		this.maxPQcontrolFirstOrderReactivePowerPoint1 = maxPQcontrolFirstOrderReactivePowerPoint1;
	}
	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint2
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint2() {
		return PQcontrolFirstOrderReactivePowerPoint2;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint2 the pQcontrolFirstOrderReactivePowerPoint2 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint2(
			int pQcontrolFirstOrderReactivePowerPoint2) {
		PQcontrolFirstOrderReactivePowerPoint2 = pQcontrolFirstOrderReactivePowerPoint2;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint2
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint2() {
		return minPQcontrolFirstOrderReactivePowerPoint2;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint2 the minPQcontrolFirstOrderReactivePowerPoint2 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint2(
			int minPQcontrolFirstOrderReactivePowerPoint2) {
		this.minPQcontrolFirstOrderReactivePowerPoint2 = minPQcontrolFirstOrderReactivePowerPoint2;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint2
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint2() {
		return maxPQcontrolFirstOrderReactivePowerPoint2;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint2 the maxPQcontrolFirstOrderReactivePowerPoint2 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint2(
			int maxPQcontrolFirstOrderReactivePowerPoint2) {
		this.maxPQcontrolFirstOrderReactivePowerPoint2 = maxPQcontrolFirstOrderReactivePowerPoint2;
	}
	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint3
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint3() {
		return PQcontrolFirstOrderReactivePowerPoint3;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint3 the pQcontrolFirstOrderReactivePowerPoint3 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint3(
			int pQcontrolFirstOrderReactivePowerPoint3) {
		PQcontrolFirstOrderReactivePowerPoint3 = pQcontrolFirstOrderReactivePowerPoint3;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint3
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint3() {
		return minPQcontrolFirstOrderReactivePowerPoint3;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint3 the minPQcontrolFirstOrderReactivePowerPoint3 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint3(
			int minPQcontrolFirstOrderReactivePowerPoint3) {
		this.minPQcontrolFirstOrderReactivePowerPoint3 = minPQcontrolFirstOrderReactivePowerPoint3;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint3
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint3() {
		return maxPQcontrolFirstOrderReactivePowerPoint3;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint3 the maxPQcontrolFirstOrderReactivePowerPoint3 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint3(
			int maxPQcontrolFirstOrderReactivePowerPoint3) {
		this.maxPQcontrolFirstOrderReactivePowerPoint3 = maxPQcontrolFirstOrderReactivePowerPoint3;
	}
	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint4
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint4() {
		return PQcontrolFirstOrderReactivePowerPoint4;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint4 the pQcontrolFirstOrderReactivePowerPoint4 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint4(
			int pQcontrolFirstOrderReactivePowerPoint4) {
		PQcontrolFirstOrderReactivePowerPoint4 = pQcontrolFirstOrderReactivePowerPoint4;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint4
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint4() {
		return minPQcontrolFirstOrderReactivePowerPoint4;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint4 the minPQcontrolFirstOrderReactivePowerPoint4 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint4(
			int minPQcontrolFirstOrderReactivePowerPoint4) {
		this.minPQcontrolFirstOrderReactivePowerPoint4 = minPQcontrolFirstOrderReactivePowerPoint4;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint4
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint4() {
		return maxPQcontrolFirstOrderReactivePowerPoint4;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint4 the maxPQcontrolFirstOrderReactivePowerPoint4 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint4(
			int maxPQcontrolFirstOrderReactivePowerPoint4) {
		this.maxPQcontrolFirstOrderReactivePowerPoint4 = maxPQcontrolFirstOrderReactivePowerPoint4;
	}
	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint5
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint5() {
		return PQcontrolFirstOrderReactivePowerPoint5;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint5 the pQcontrolFirstOrderReactivePowerPoint5 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint5(
			int pQcontrolFirstOrderReactivePowerPoint5) {
		PQcontrolFirstOrderReactivePowerPoint5 = pQcontrolFirstOrderReactivePowerPoint5;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint5
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint5() {
		return minPQcontrolFirstOrderReactivePowerPoint5;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint5 the minPQcontrolFirstOrderReactivePowerPoint5 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint5(
			int minPQcontrolFirstOrderReactivePowerPoint5) {
		this.minPQcontrolFirstOrderReactivePowerPoint5 = minPQcontrolFirstOrderReactivePowerPoint5;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint5
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint5() {
		return maxPQcontrolFirstOrderReactivePowerPoint5;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint5 the maxPQcontrolFirstOrderReactivePowerPoint5 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint5(
			int maxPQcontrolFirstOrderReactivePowerPoint5) {
		this.maxPQcontrolFirstOrderReactivePowerPoint5 = maxPQcontrolFirstOrderReactivePowerPoint5;
	}
	/**
	 * @return the pQcontrolFirstOrderReactivePowerPoint6
	 */
	public int getPQcontrolFirstOrderReactivePowerPoint6() {
		return PQcontrolFirstOrderReactivePowerPoint6;
	}
	/**
	 * @param pQcontrolFirstOrderReactivePowerPoint6 the pQcontrolFirstOrderReactivePowerPoint6 to set
	 */
	public void setPQcontrolFirstOrderReactivePowerPoint6(
			int pQcontrolFirstOrderReactivePowerPoint6) {
		PQcontrolFirstOrderReactivePowerPoint6 = pQcontrolFirstOrderReactivePowerPoint6;
	}

	/**
	 * @return the minPQcontrolFirstOrderReactivePowerPoint6
	 */
	public int getMinPQcontrolFirstOrderReactivePowerPoint6() {
		return minPQcontrolFirstOrderReactivePowerPoint6;
	}
	/**
	 * @param minPQcontrolFirstOrderReactivePowerPoint6 the minPQcontrolFirstOrderReactivePowerPoint6 to set
	 */
	public void setMinPQcontrolFirstOrderReactivePowerPoint6(
			int minPQcontrolFirstOrderReactivePowerPoint6) {
		this.minPQcontrolFirstOrderReactivePowerPoint6 = minPQcontrolFirstOrderReactivePowerPoint6;
	}
	/**
	 * @return the maxPQcontrolFirstOrderReactivePowerPoint6
	 */
	public int getMaxPQcontrolFirstOrderReactivePowerPoint6() {
		return maxPQcontrolFirstOrderReactivePowerPoint6;
	}
	/**
	 * @param maxPQcontrolFirstOrderReactivePowerPoint6 the maxPQcontrolFirstOrderReactivePowerPoint6 to set
	 */
	public void setMaxPQcontrolFirstOrderReactivePowerPoint6(
			int maxPQcontrolFirstOrderReactivePowerPoint6) {
		this.maxPQcontrolFirstOrderReactivePowerPoint6 = maxPQcontrolFirstOrderReactivePowerPoint6;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint1
	 */
	public int getPQcontrolFirstOrderPowerPoint1() {
		return PQcontrolFirstOrderPowerPoint1;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint1 the pQcontrolFirstOrderPowerPoint1 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint1(int pQcontrolFirstOrderPowerPoint1) {
		// The same case-difference pattern as the reactive-power setters: the upper-case field is
		// written from the lower-case parameter.
		PQcontrolFirstOrderPowerPoint1 = pQcontrolFirstOrderPowerPoint1;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint1
	 */
	public int getMinPQcontrolFirstOrderPowerPoint1() {
		return minPQcontrolFirstOrderPowerPoint1;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint1 the minPQcontrolFirstOrderPowerPoint1 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint1(
			int minPQcontrolFirstOrderPowerPoint1) {
		this.minPQcontrolFirstOrderPowerPoint1 = minPQcontrolFirstOrderPowerPoint1;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint1
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint1() {
		return maxPQcontrolFirstOrderPowerPoint1;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint1 the maxPQcontrolFirstOrderPowerPoint1 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint1(
			int maxPQcontrolFirstOrderPowerPoint1) {
		this.maxPQcontrolFirstOrderPowerPoint1 = maxPQcontrolFirstOrderPowerPoint1;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint2
	 */
	public int getPQcontrolFirstOrderPowerPoint2() {
		return PQcontrolFirstOrderPowerPoint2;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint2 the pQcontrolFirstOrderPowerPoint2 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint2(int pQcontrolFirstOrderPowerPoint2) {
		PQcontrolFirstOrderPowerPoint2 = pQcontrolFirstOrderPowerPoint2;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint2
	 */
	public int getMinPQcontrolFirstOrderPowerPoint2() {
		return minPQcontrolFirstOrderPowerPoint2;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint2 the minPQcontrolFirstOrderPowerPoint2 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint2(
			int minPQcontrolFirstOrderPowerPoint2) {
		this.minPQcontrolFirstOrderPowerPoint2 = minPQcontrolFirstOrderPowerPoint2;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint2
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint2() {
		return maxPQcontrolFirstOrderPowerPoint2;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint2 the maxPQcontrolFirstOrderPowerPoint2 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint2(
			int maxPQcontrolFirstOrderPowerPoint2) {
		this.maxPQcontrolFirstOrderPowerPoint2 = maxPQcontrolFirstOrderPowerPoint2;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint3
	 */
	public int getPQcontrolFirstOrderPowerPoint3() {
		return PQcontrolFirstOrderPowerPoint3;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint3 the pQcontrolFirstOrderPowerPoint3 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint3(int pQcontrolFirstOrderPowerPoint3) {
		PQcontrolFirstOrderPowerPoint3 = pQcontrolFirstOrderPowerPoint3;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint3
	 */
	public int getMinPQcontrolFirstOrderPowerPoint3() {
		return minPQcontrolFirstOrderPowerPoint3;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint3 the minPQcontrolFirstOrderPowerPoint3 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint3(
			int minPQcontrolFirstOrderPowerPoint3) {
		this.minPQcontrolFirstOrderPowerPoint3 = minPQcontrolFirstOrderPowerPoint3;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint3
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint3() {
		return maxPQcontrolFirstOrderPowerPoint3;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint3 the maxPQcontrolFirstOrderPowerPoint3 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint3(
			int maxPQcontrolFirstOrderPowerPoint3) {
		this.maxPQcontrolFirstOrderPowerPoint3 = maxPQcontrolFirstOrderPowerPoint3;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint4
	 */
	public int getPQcontrolFirstOrderPowerPoint4() {
		return PQcontrolFirstOrderPowerPoint4;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint4 the pQcontrolFirstOrderPowerPoint4 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint4(int pQcontrolFirstOrderPowerPoint4) {
		PQcontrolFirstOrderPowerPoint4 = pQcontrolFirstOrderPowerPoint4;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint4
	 */
	public int getMinPQcontrolFirstOrderPowerPoint4() {
		return minPQcontrolFirstOrderPowerPoint4;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint4 the minPQcontrolFirstOrderPowerPoint4 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint4(
			int minPQcontrolFirstOrderPowerPoint4) {
		this.minPQcontrolFirstOrderPowerPoint4 = minPQcontrolFirstOrderPowerPoint4;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint4
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint4() {
		return maxPQcontrolFirstOrderPowerPoint4;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint4 the maxPQcontrolFirstOrderPowerPoint4 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint4(
			int maxPQcontrolFirstOrderPowerPoint4) {
		this.maxPQcontrolFirstOrderPowerPoint4 = maxPQcontrolFirstOrderPowerPoint4;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint5
	 */
	public int getPQcontrolFirstOrderPowerPoint5() {
		return PQcontrolFirstOrderPowerPoint5;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint5 the pQcontrolFirstOrderPowerPoint5 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint5(int pQcontrolFirstOrderPowerPoint5) {
		PQcontrolFirstOrderPowerPoint5 = pQcontrolFirstOrderPowerPoint5;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint5
	 */
	public int getMinPQcontrolFirstOrderPowerPoint5() {
		return minPQcontrolFirstOrderPowerPoint5;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint5 the minPQcontrolFirstOrderPowerPoint5 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint5(
			int minPQcontrolFirstOrderPowerPoint5) {
		this.minPQcontrolFirstOrderPowerPoint5 = minPQcontrolFirstOrderPowerPoint5;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint5
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint5() {
		return maxPQcontrolFirstOrderPowerPoint5;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint5 the maxPQcontrolFirstOrderPowerPoint5 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint5(
			int maxPQcontrolFirstOrderPowerPoint5) {
		this.maxPQcontrolFirstOrderPowerPoint5 = maxPQcontrolFirstOrderPowerPoint5;
	}


	/**
	 * @return the pQcontrolFirstOrderPowerPoint6
	 */
	public int getPQcontrolFirstOrderPowerPoint6() {
		return PQcontrolFirstOrderPowerPoint6;
	}


	/**
	 * @param pQcontrolFirstOrderPowerPoint6 the pQcontrolFirstOrderPowerPoint6 to set
	 */
	public void setPQcontrolFirstOrderPowerPoint6(int pQcontrolFirstOrderPowerPoint6) {
		PQcontrolFirstOrderPowerPoint6 = pQcontrolFirstOrderPowerPoint6;
	}
	/**
	 * @return the minPQcontrolFirstOrderPowerPoint6
	 */
	public int getMinPQcontrolFirstOrderPowerPoint6() {
		return minPQcontrolFirstOrderPowerPoint6;
	}
	/**
	 * @param minPQcontrolFirstOrderPowerPoint6 the minPQcontrolFirstOrderPowerPoint6 to set
	 */
	public void setMinPQcontrolFirstOrderPowerPoint6(
			int minPQcontrolFirstOrderPowerPoint6) {
		this.minPQcontrolFirstOrderPowerPoint6 = minPQcontrolFirstOrderPowerPoint6;
	}


	/**
	 * @return the maxPQcontrolFirstOrderPowerPoint6
	 */
	public int getMaxPQcontrolFirstOrderPowerPoint6() {
		return maxPQcontrolFirstOrderPowerPoint6;
	}
	/**
	 * @param maxPQcontrolFirstOrderPowerPoint6 the maxPQcontrolFirstOrderPowerPoint6 to set
	 */
	public void setMaxPQcontrolFirstOrderPowerPoint6(
			int maxPQcontrolFirstOrderPowerPoint6) {
		this.maxPQcontrolFirstOrderPowerPoint6 = maxPQcontrolFirstOrderPowerPoint6;
	}


	/**
	 * @return the cutoffPercentage
	 */
	public int getCutoffPercentage() {
		return cutoffPercentage;
	}
	/**
	 * @param cutoffPercentage the cutoffPercentage to set
	 */
	public void setCutoffPercentage(int cutoffPercentage) {
		this.cutoffPercentage = cutoffPercentage;
	}
	/**
	 * @return the minCutoffPercentage
	 */
	public int getMinCutoffPercentage() {
		return minCutoffPercentage;
	}
	/**
	 * @param minCutoffPercentage the minCutoffPercentage to set
	 */
	public void setMinCutoffPercentage(int minCutoffPercentage) {
		this.minCutoffPercentage = minCutoffPercentage;
	}
	/**
	 * @return the maxCutoffPercentage
	 */
	public int getMaxCutoffPercentage() {
		return maxCutoffPercentage;
	}
	/**
	 * @param maxCutoffPercentage the maxCutoffPercentage to set
	 */
	public void setMaxCutoffPercentage(int maxCutoffPercentage) {
		this.maxCutoffPercentage = maxCutoffPercentage;
	}
	/**
	 * @return the recoverPercentage
	 */
	public int getRecoverPercentage() {
		return recoverPercentage;
	}
	/**
	 * @param recoverPercentage the recoverPercentage to set
	 */
	public void setRecoverPercentage(int recoverPercentage) {
		this.recoverPercentage = recoverPercentage;
	}
	/**
	 * @return the minRecoverPercentage
	 */
	public int getMinRecoverPercentage() {
		return minRecoverPercentage;
	}
	/**
	 * @param minRecoverPercentage the minRecoverPercentage to set
	 */
	public void setMinRecoverPercentage(int minRecoverPercentage) {
		this.minRecoverPercentage = minRecoverPercentage;
	}
	/**
	 * @return the maxRecoverPercentage
	 */
	public int getMaxRecoverPercentage() {
		return maxRecoverPercentage;
	}
	/**
	 * @param maxRecoverPercentage the maxRecoverPercentage to set
	 */
	public void setMaxRecoverPercentage(int maxRecoverPercentage) {
		this.maxRecoverPercentage = maxRecoverPercentage;
	}
	/**
	 * @return the cutoffPercentageGridLoss
	 */
	public int getCutoffPercentageGridLoss() {
		return cutoffPercentageGridLoss;
	}
	/**
	 * @param cutoffPercentageGridLoss the cutoffPercentageGridLoss to set
	 */
	public void setCutoffPercentageGridLoss(int cutoffPercentageGridLoss) {
		this.cutoffPercentageGridLoss = cutoffPercentageGridLoss;
	}
	/**
	 * @return the minCutoffPercentageGridLoss
	 */
	public int getMinCutoffPercentageGridLoss() {
		return minCutoffPercentageGridLoss;
	}
	/**
	 * @param minCutoffPercentageGridLoss the minCutoffPercentageGridLoss to set
	 */
	public void setMinCutoffPercentageGridLoss(int minCutoffPercentageGridLoss) {
		this.minCutoffPercentageGridLoss = minCutoffPercentageGridLoss;
	}
	/**
	 * @return the maxCutoffPercentageGridLoss
	 */
	public int getMaxCutoffPercentageGridLoss() {
		return maxCutoffPercentageGridLoss;
	}
	/**
	 * @param maxCutoffPercentageGridLoss the maxCutoffPercentageGridLoss to set
	 */
	public void setMaxCutoffPercentageGridLoss(int maxCutoffPercentageGridLoss) {
		this.maxCutoffPercentageGridLoss = maxCutoffPercentageGridLoss;
	}
	/**
	 * @return the recoverPercentageGridLoss
	 */
	public int getRecoverPercentageGridLoss() {
		return recoverPercentageGridLoss;
	}
	/**
	 * @param recoverPercentageGridLoss the recoverPercentageGridLoss to set
	 */
	public void setRecoverPercentageGridLoss(int recoverPercentageGridLoss) {
		this.recoverPercentageGridLoss = recoverPercentageGridLoss;
	}
	/**
	 * @return the minRecoverPercentageGridLoss
	 */
	public int getMinRecoverPercentageGridLoss() {
		return minRecoverPercentageGridLoss;
	}
	/**
	 * @param minRecoverPercentageGridLoss the minRecoverPercentageGridLoss to set
	 */
	public void setMinRecoverPercentageGridLoss(int minRecoverPercentageGridLoss) {
		this.minRecoverPercentageGridLoss = minRecoverPercentageGridLoss;
	}
	/**
	 * @return the maxRecoverPercentageGridLoss
	 */
	public int getMaxRecoverPercentageGridLoss() {
		return maxRecoverPercentageGridLoss;
	}
	/**
	 * @param maxRecoverPercentageGridLoss the maxRecoverPercentageGridLoss to set
	 */
	public void setMaxRecoverPercentageGridLoss(int maxRecoverPercentageGridLoss) {
		this.maxRecoverPercentageGridLoss = maxRecoverPercentageGridLoss;
	}

	/**
	 * The low-frequency drop group: the getters return the fields as stored, and the bounds start
	 * at 60.0 and 48.0 unless these setters replace them.
	 */
	public double getLowFrequencyDropRatedPowerPoint() {
		return lowFrequencyDropRatedPowerPoint;
	}
	public void setLowFrequencyDropRatedPowerPoint(
			double lowFrequencyDropRatedPowerPoint) {
		this.lowFrequencyDropRatedPowerPoint = lowFrequencyDropRatedPowerPoint;
	}
	public double getMaxLowFrequencyDropRatedPowerPoint() {
		return maxLowFrequencyDropRatedPowerPoint;
	}
	public void setMaxLowFrequencyDropRatedPowerPoint(
			double maxLowFrequencyDropRatedPowerPoint) {
		this.maxLowFrequencyDropRatedPowerPoint = maxLowFrequencyDropRatedPowerPoint;
	}
	public double getMinLowFrequencyDropRatedPowerPoint() {
		return minLowFrequencyDropRatedPowerPoint;
	}
	public void setMinLowFrequencyDropRatedPowerPoint(
			double minLowFrequencyDropRatedPowerPoint) {
		this.minLowFrequencyDropRatedPowerPoint = minLowFrequencyDropRatedPowerPoint;
	}
	public int getSlopeOfDropRatedPower() {
		return slopeOfDropRatedPower;
	}
	public void setSlopeOfDropRatedPower(int slopeOfDropRatedPower) {
		this.slopeOfDropRatedPower = slopeOfDropRatedPower;
	}
	public int getMaxSlopeOfDropRatedPower() {
		return maxSlopeOfDropRatedPower;
	}
	public void setMaxSlopeOfDropRatedPower(int maxSlopeOfDropRatedPower) {
		this.maxSlopeOfDropRatedPower = maxSlopeOfDropRatedPower;
	}
	public int getMinSlopeOfDropRatedPower() {
		return minSlopeOfDropRatedPower;
	}
	public void setMinSlopeOfDropRatedPower(int minSlopeOfDropRatedPower) {
		this.minSlopeOfDropRatedPower = minSlopeOfDropRatedPower;
	}
	public int getTriggerDelayTime1() {
		return triggerDelayTime1;
	}
	public void setTriggerDelayTime1(int triggerDelayTime1) {
		this.triggerDelayTime1 = triggerDelayTime1;
	}
	public int getMaxTriggerDelayTime1() {
		return maxTriggerDelayTime1;
	}
	public void setMaxTriggerDelayTime1(int maxTriggerDelayTime1) {
		this.maxTriggerDelayTime1 = maxTriggerDelayTime1;
	}
	public int getMinTriggerDelayTime1() {
		return minTriggerDelayTime1;
	}
	public void setMinTriggerDelayTime1(int minTriggerDelayTime1) {
		this.minTriggerDelayTime1 = minTriggerDelayTime1;
	}
	/**
	 * Returns a double, while getMinReactivePowerResponseTime and getMaxReactivePowerResponseTime
	 * return ints. A caller comparing them gets the bounds widened to double.
	 */
	public double getReactivePowerResponseTime() {
		return reactivePowerResponseTime;
	}
	public void setReactivePowerResponseTime(double reactivePowerResponseTime) {
		this.reactivePowerResponseTime = reactivePowerResponseTime;
	}
	public int getMinReactivePowerResponseTime() {
		return minReactivePowerResponseTime;
	}
	public void setMinReactivePowerResponseTime(int minReactivePowerResponseTime) {
		this.minReactivePowerResponseTime = minReactivePowerResponseTime;
	}
	public int getMaxReactivePowerResponseTime() {
		return maxReactivePowerResponseTime;
	}
	public void setMaxReactivePowerResponseTime(int maxReactivePowerResponseTime) {
		this.maxReactivePowerResponseTime = maxReactivePowerResponseTime;
	}
	public double getActivePowerResponseTime() {
		return activePowerResponseTime;
	}
	public void setActivePowerResponseTime(double activePowerResponseTime) {
		this.activePowerResponseTime = activePowerResponseTime;
	}
	public int getMinActivePowerResponseTime() {
		return minActivePowerResponseTime;
	}
	public void setMinActivePowerResponseTime(int minActivePowerResponseTime) {
		this.minActivePowerResponseTime = minActivePowerResponseTime;
	}
	public int getMaxActivePowerResponseTime() {
		return maxActivePowerResponseTime;
	}
	public void setMaxActivePowerResponseTime(int maxActivePowerResponseTime) {
		this.maxActivePowerResponseTime = maxActivePowerResponseTime;
	}
	public double getOvervoltageDeratingSlope() {
		return overvoltageDeratingSlope;
	}
	public void setOvervoltageDeratingSlope(double overvoltageDeratingSlope) {
		this.overvoltageDeratingSlope = overvoltageDeratingSlope;
	}
	public double getMaxOvervoltageDeratingSlope() {
		return maxOvervoltageDeratingSlope;
	}
	public void setMaxOvervoltageDeratingSlope(double maxOvervoltageDeratingSlope) {
		this.maxOvervoltageDeratingSlope = maxOvervoltageDeratingSlope;
	}
	public double getMinOvervoltageDeratingSlope() {
		return minOvervoltageDeratingSlope;
	}
	public void setMinOvervoltageDeratingSlope(double minOvervoltageDeratingSlope) {
		this.minOvervoltageDeratingSlope = minOvervoltageDeratingSlope;
	}
	public double getZeroCurrentUndervoltagePoint() {
		return zeroCurrentUndervoltagePoint;
	}
	public void setZeroCurrentUndervoltagePoint(double zeroCurrentUndervoltagePoint) {
		this.zeroCurrentUndervoltagePoint = zeroCurrentUndervoltagePoint;
	}
	public double getMaxZeroCurrentUndervoltagePoint() {
		return maxZeroCurrentUndervoltagePoint;
	}
	public void setMaxZeroCurrentUndervoltagePoint(
			double maxZeroCurrentUndervoltagePoint) {
		this.maxZeroCurrentUndervoltagePoint = maxZeroCurrentUndervoltagePoint;
	}
	public double getMinZeroCurrentUndervoltagePoint() {
		return minZeroCurrentUndervoltagePoint;
	}
	public void setMinZeroCurrentUndervoltagePoint(
			double minZeroCurrentUndervoltagePoint) {
		this.minZeroCurrentUndervoltagePoint = minZeroCurrentUndervoltagePoint;
	}
	public double getZeroCurrentOvervoltagePoint() {
		return zeroCurrentOvervoltagePoint;
	}
	public void setZeroCurrentOvervoltagePoint(double zeroCurrentOvervoltagePoint) {
		this.zeroCurrentOvervoltagePoint = zeroCurrentOvervoltagePoint;
	}
	public double getMaxZeroCurrentOvervoltagePoint() {
		return maxZeroCurrentOvervoltagePoint;
	}
	public void setMaxZeroCurrentOvervoltagePoint(
			double maxZeroCurrentOvervoltagePoint) {
		this.maxZeroCurrentOvervoltagePoint = maxZeroCurrentOvervoltagePoint;
	}
	public double getMinZeroCurrentOvervoltagePoint() {
		return minZeroCurrentOvervoltagePoint;
	}
	public void setMinZeroCurrentOvervoltagePoint(
			double minZeroCurrentOvervoltagePoint) {
		this.minZeroCurrentOvervoltagePoint = minZeroCurrentOvervoltagePoint;
	}

	public double getPUEntryVoltage() {
		return PUEntryVoltage;
	}
	public void setPUEntryVoltage(double pUEntryVoltage) {
		PUEntryVoltage = pUEntryVoltage;
	}

	public double getMinPUEntryVoltage() {
		return minPUEntryVoltage;
	}
	public void setMinPUEntryVoltage(double minPUEntryVoltage) {
		this.minPUEntryVoltage = minPUEntryVoltage;
	}
	public double getMaxPUEntryVoltage() {
		return maxPUEntryVoltage;
	}
	public void setMaxPUEntryVoltage(double maxPUEntryVoltage) {
		this.maxPUEntryVoltage = maxPUEntryVoltage;
	}
	public double getPUZeroPowerVoltagePoint() {
		return PUZeroPowerVoltagePoint;
	}
	public void setPUZeroPowerVoltagePoint(double pUZeroPowerVoltagePoint) {
		PUZeroPowerVoltagePoint = pUZeroPowerVoltagePoint;
	}
	public double getMinPUZeroPowerVoltagePoint() {
		return minPUZeroPowerVoltagePoint;
	}
	public void setMinPUZeroPowerVoltagePoint(double minPUZeroPowerVoltagePoint) {
		this.minPUZeroPowerVoltagePoint = minPUZeroPowerVoltagePoint;
	}
	public double getMaxPUZeroPowerVoltagePoint() {
		return maxPUZeroPowerVoltagePoint;
	}
	public void setMaxPUZeroPowerVoltagePoint(double maxPUZeroPowerVoltagePoint) {
		this.maxPUZeroPowerVoltagePoint = maxPUZeroPowerVoltagePoint;
	}
	public double getPUDelayTime() {
		return PUDelayTime;
	}
	public void setPUDelayTime(double pUDelayTime) {
		PUDelayTime = pUDelayTime;
	}
	public double getMaxPUDelayTime() {
		return maxPUDelayTime;
	}
	public void setMaxPUDelayTime(double maxPUDelayTime) {
		this.maxPUDelayTime = maxPUDelayTime;
	}
	public double getMinPUDelayTime() {
		return minPUDelayTime;
	}
	public void setMinPUDelayTime(double minPUDelayTime) {
		this.minPUDelayTime = minPUDelayTime;
	}
	public double getQUDelayTime() {
		return QUDelayTime;
	}
	public void setQUDelayTime(double qUDelayTime) {
		QUDelayTime = qUDelayTime;
	}
	public double getMaxQUDelayTime() {
		return maxQUDelayTime;
	}
	public void setMaxQUDelayTime(double maxQUDelayTime) {
		this.maxQUDelayTime = maxQUDelayTime;
	}
	public double getMinQUDelayTime() {
		return minQUDelayTime;
	}
	public void setMinQUDelayTime(double minQUDelayTime) {
		this.minQUDelayTime = minQUDelayTime;
	}
	public double getPFDelayTime() {
		return PFDelayTime;
	}
	public void setPFDelayTime(double pFDelayTime) {
		PFDelayTime = pFDelayTime;
	}
	public double getMaxPFDelayTime() {
		return maxPFDelayTime;
	}
	public void setMaxPFDelayTime(double maxPFDelayTime) {
		this.maxPFDelayTime = maxPFDelayTime;
	}
	public double getMinPFDelayTime() {
		return minPFDelayTime;
	}
	public void setMinPFDelayTime(double minPFDelayTime) {
		this.minPFDelayTime = minPFDelayTime;
	}

	/**
	 * The crossing-voltage setters come first, with getters further down. Only some bounds have
	 * setters: the max and min of the low voltage and the max of the high voltage.
	 */
	public void setLowPressureCrossingVoltage(double lowPressureCrossingVoltage) {
		this.lowPressureCrossingVoltage = lowPressureCrossingVoltage;
	}
	public void setMaxLowPressureCrossingVoltage(
			double maxLowPressureCrossingVoltage) {
		this.maxLowPressureCrossingVoltage = maxLowPressureCrossingVoltage;
	}
	public void setMinLowPressureCrossingVoltage(
			double minLowPressureCrossingVoltage) {
		this.minLowPressureCrossingVoltage = minLowPressureCrossingVoltage;
	}
	public void setMaxHighPressureCrossingVoltage(
			double maxHighPressureCrossingVoltage) {
		this.maxHighPressureCrossingVoltage = maxHighPressureCrossingVoltage;
	}
	public double getHighPressureCrossingTime() {
		return highPressureCrossingTime;
	}
	public void setHighPressureCrossingTime(double highPressureCrossingTime) {
		this.highPressureCrossingTime = highPressureCrossingTime;
	}
	public double getMaxHighPressureCrossingTime() {
		return maxHighPressureCrossingTime;
	}
	/**
	 * No setter exists for this bound or for getMaxHighPressureCrossingTime, so both return 0.0
	 * for the object's whole life.
	 */
	public double getMinHighPressureCrossingTime() {
		return minHighPressureCrossingTime;
	}
	public double getHighPressureCrossingVoltage() {
		return highPressureCrossingVoltage;
	}
	public void setHighPressureCrossingVoltage(double highPressureCrossingVoltage) {
		this.highPressureCrossingVoltage = highPressureCrossingVoltage;
	}
	public double getMaxHighPressureCrossingVoltage() {
		return maxHighPressureCrossingVoltage;
	}
	/**
	 * No setter exists for this bound, so it always returns its initial 235.0.
	 */
	public double getMinHighPressureCrossingVoltage() {
		return minHighPressureCrossingVoltage;
	}

	public double getLowPressureCrossingVoltage() {
		return lowPressureCrossingVoltage;
	}
	public double getLowPressureCrossingTime() {
		return lowPressureCrossingTime;
	}
	public void setLowPressureCrossingTime(double lowPressureCrossingTime) {
		this.lowPressureCrossingTime = lowPressureCrossingTime;
	}

	public double getMaxLowPressureCrossingVoltage() {
		return maxLowPressureCrossingVoltage;
	}

	public double getMinLowPressureCrossingVoltage() {
		return minLowPressureCrossingVoltage;
	}
	/**
	 * There is no setter for this bound or for minLowPressureCrossingTime, so both always return
	 * 0.0.
	 */
	public double getMaxLowPressureCrossingTime() {
		return maxLowPressureCrossingTime;
	}

	public double getMinLowPressureCrossingTime() {
		return minLowPressureCrossingTime;
	}

	/**
	 * The accessors for the double time constants. Their bounds start at 0.0 and 6.0 but can be
	 * replaced through the setters that follow.
	 */
	public double getQUTimeConstant1() {
		return QUTimeConstant1;
	}
	public void setQUTimeConstant1(double qUTimeConstant1) {
		QUTimeConstant1 = qUTimeConstant1;
	}
	public double getMaxQUTimeConstant1() {
		return MaxQUTimeConstant1;
	}
	public void setMaxQUTimeConstant1(double maxQUTimeConstant1) {
		MaxQUTimeConstant1 = maxQUTimeConstant1;
	}
	public double getMinQUTimeConstant1() {
		return MinQUTimeConstant1;
	}
	public void setMinQUTimeConstant1(double minQUTimeConstant1) {
		MinQUTimeConstant1 = minQUTimeConstant1;
	}
	public double getPUTimeConstant1() {
		return PUTimeConstant1;
	}
	public void setPUTimeConstant1(double pUTimeConstant1) {
		PUTimeConstant1 = pUTimeConstant1;
	}
	public double getMaxPUTimeConstant1() {
		return MaxPUTimeConstant1;
	}
	public void setMaxPUTimeConstant1(double maxPUTimeConstant1) {
		MaxPUTimeConstant1 = maxPUTimeConstant1;
	}
	public double getMinPUTimeConstant1() {
		return MinPUTimeConstant1;
	}
	public void setMinPUTimeConstant1(double minPUTimeConstant1) {
		MinPUTimeConstant1 = minPUTimeConstant1;
	}

	/**
	 * Starts empty rather than null. isSWF_SOC defaults to false, and its accessors are isSWF_SOC
	 * and setSWF_SOC.
	 */
	private String externalCTPort = "";
	private boolean isSWF_SOC;

	public boolean isSWF_SOC() {
		return isSWF_SOC;
	}
	/**
	 * The setter drops the is prefix of the field name, following the other boolean setters here.
	 */
	public void setSWF_SOC(boolean isSWF_SOC) {
		this.isSWF_SOC = isSWF_SOC;
	}
	public String getExternalCTPort() {
		return externalCTPort;
	}
	public void setExternalCTPort(String externalCTPort) {
		this.externalCTPort = externalCTPort;
	}
	/**
	 * Has no initializer, so getQueryQPIWS returns null until setQueryQPIWS is called. The
	 * accessor names do not follow the field name.
	 */
	private String qpiws;
	public String getQueryQPIWS() {
		return qpiws;
	}
	public void setQueryQPIWS(String qpiws) {
		this.qpiws = qpiws;
	}

	/**
	 * Returns 10 until set, the one non-zero initial value in this trio.
	 */
	public int getLongTimeOvervoltageProtection() {
		return LongTimeOvervoltageProtection;
	}

	public void setLongTimeOvervoltageProtection(int longTimeOvervoltageProtection) {
		LongTimeOvervoltageProtection = longTimeOvervoltageProtection;
	}

	public int getMaxLongTimeOvervoltageProtection() {
		return MaxLongTimeOvervoltageProtection;
	}

	public void setMaxLongTimeOvervoltageProtection(
			int maxLongTimeOvervoltageProtection) {
		MaxLongTimeOvervoltageProtection = maxLongTimeOvervoltageProtection;
	}

	public int getMinLongTimeOvervoltageProtection() {
		return MinLongTimeOvervoltageProtection;
	}

	public void setMinLongTimeOvervoltageProtection(
			int minLongTimeOvervoltageProtection) {
		MinLongTimeOvervoltageProtection = minLongTimeOvervoltageProtection;
	}

	/**
	 * The int QU and PU time constants have bounds that start at 0. They are separate fields from
	 * QUTimeConstant1 and PUTimeConstant1.
	 */
	public int getQUTimeConstant() {
		return QUTimeConstant;
	}

	public void setQUTimeConstant(int qUTimeConstant) {
		QUTimeConstant = qUTimeConstant;
	}

	public int getMaxQUTimeConstant() {
		return MaxQUTimeConstant;
	}

	public void setMaxQUTimeConstant(int maxQUTimeConstant) {
		MaxQUTimeConstant = maxQUTimeConstant;
	}

	public int getMinQUTimeConstant() {
		return MinQUTimeConstant;
	}

	public void setMinQUTimeConstant(int minQUTimeConstant) {
		MinQUTimeConstant = minQUTimeConstant;
	}

	public int getPUTimeConstant() {
		return PUTimeConstant;
	}

	public void setPUTimeConstant(int pUTimeConstant) {
		PUTimeConstant = pUTimeConstant;
	}

	public int getMaxPUTimeConstant() {
		return MaxPUTimeConstant;
	}

	public void setMaxPUTimeConstant(int maxPUTimeConstant) {
		MaxPUTimeConstant = maxPUTimeConstant;
	}

	public int getMinPUTimeConstant() {
		return MinPUTimeConstant;
	}

	public void setMinPUTimeConstant(int minPUTimeConstant) {
		MinPUTimeConstant = minPUTimeConstant;
	}

	/**
	 * The reduce-reactive-power accessors are all int, matching their fields.
	 */
	public int getReduceReactivePowerPoint1() {
		return ReduceReactivePowerPoint1;
	}

	public void setReduceReactivePowerPoint1(int reduceReactivePowerPoint1) {
		ReduceReactivePowerPoint1 = reduceReactivePowerPoint1;
	}

	public int getMinReduceReactivePowerPoint1() {
		return MinReduceReactivePowerPoint1;
	}

	public void setMinReduceReactivePowerPoint1(int minReduceReactivePowerPoint1) {
		MinReduceReactivePowerPoint1 = minReduceReactivePowerPoint1;
	}

	public int getMaxReduceReactivePowerPoint1() {
		return MaxReduceReactivePowerPoint1;
	}

	public void setMaxReduceReactivePowerPoint1(int maxReduceReactivePowerPoint1) {
		MaxReduceReactivePowerPoint1 = maxReduceReactivePowerPoint1;
	}

	public int getReduceReactivePowerPoint2() {
		return ReduceReactivePowerPoint2;
	}

	public void setReduceReactivePowerPoint2(int reduceReactivePowerPoint2) {
		ReduceReactivePowerPoint2 = reduceReactivePowerPoint2;
	}

	public int getMinReduceReactivePowerPoint2() {
		return MinReduceReactivePowerPoint2;
	}

	public void setMinReduceReactivePowerPoint2(int minReduceReactivePowerPoint2) {
		MinReduceReactivePowerPoint2 = minReduceReactivePowerPoint2;
	}

	public int getMaxReduceReactivePowerPoint2() {
		return MaxReduceReactivePowerPoint2;
	}

	public void setMaxReduceReactivePowerPoint2(int maxReduceReactivePowerPoint2) {
		MaxReduceReactivePowerPoint2 = maxReduceReactivePowerPoint2;
	}

	public int getReduceReactivePowerPoint3() {
		return ReduceReactivePowerPoint3;
	}

	public void setReduceReactivePowerPoint3(int reduceReactivePowerPoint3) {
		ReduceReactivePowerPoint3 = reduceReactivePowerPoint3;
	}

	public int getMinReduceReactivePowerPoint3() {
		return MinReduceReactivePowerPoint3;
	}

	public void setMinReduceReactivePowerPoint3(int minReduceReactivePowerPoint3) {
		MinReduceReactivePowerPoint3 = minReduceReactivePowerPoint3;
	}

	public int getMaxReduceReactivePowerPoint3() {
		return MaxReduceReactivePowerPoint3;
	}

	public void setMaxReduceReactivePowerPoint3(int maxReduceReactivePowerPoint3) {
		MaxReduceReactivePowerPoint3 = maxReduceReactivePowerPoint3;
	}

	/**
	 * Reads the capitalized DropRatedPowerVoltagePoint field, not dropRatedPowerPoint, which has
	 * its own getter further down.
	 */
	public double getDropRatedPowerVoltagePoint() {
		return DropRatedPowerVoltagePoint;
	}

	public void setDropRatedPowerVoltagePoint(double dropRatedPowerVoltagePoint) {
		DropRatedPowerVoltagePoint = dropRatedPowerVoltagePoint;
	}

	public double getMinDropRatedPowerVoltagePoint() {
		return MinDropRatedPowerVoltagePoint;
	}

	public void setMinDropRatedPowerVoltagePoint(
			double minDropRatedPowerVoltagePoint) {
		MinDropRatedPowerVoltagePoint = minDropRatedPowerVoltagePoint;
	}

	public double getMaxDropRatedPowerVoltagePoint() {
		return MaxDropRatedPowerVoltagePoint;
	}

	public void setMaxDropRatedPowerVoltagePoint(
			double maxDropRatedPowerVoltagePoint) {
		MaxDropRatedPowerVoltagePoint = maxDropRatedPowerVoltagePoint;
	}

	public int getRatedPowerP() {
		return RatedPowerP;
	}

	public void setRatedPowerP(int ratedPowerP) {
		RatedPowerP = ratedPowerP;
	}

	public double getRatedPowerU1() {
		return RatedPowerU1;
	}

	/**
	 * Takes a double, while setMinRatedPowerU1 and setMaxRatedPowerU1 take ints.
	 */
	public void setRatedPowerU1(double ratedPowerU1) {
		RatedPowerU1 = ratedPowerU1;
	}

	public double getRatedPowerU2() {
		return RatedPowerU2;
	}

	public void setRatedPowerU2(double ratedPowerU2) {
		RatedPowerU2 = ratedPowerU2;
	}

	public int getMinRatedPowerP() {
		return MinRatedPowerP;
	}

	public void setMinRatedPowerP(int minRatedPowerP) {
		MinRatedPowerP = minRatedPowerP;
	}

	/**
	 * Returns an int bound for a double value; see the RatedPowerU1 field.
	 */
	public int getMinRatedPowerU1() {
		return MinRatedPowerU1;
	}

	public void setMinRatedPowerU1(int minRatedPowerU1) {
		MinRatedPowerU1 = minRatedPowerU1;
	}

	public int getMinRatedPowerU2() {
		return MinRatedPowerU2;
	}

	public void setMinRatedPowerU2(int minRatedPowerU2) {
		MinRatedPowerU2 = minRatedPowerU2;
	}

	public int getMaxRatedPowerP() {
		return MaxRatedPowerP;
	}

	public void setMaxRatedPowerP(int maxRatedPowerP) {
		MaxRatedPowerP = maxRatedPowerP;
	}

	public int getMaxRatedPowerU1() {
		return MaxRatedPowerU1;
	}

	public void setMaxRatedPowerU1(int maxRatedPowerU1) {
		MaxRatedPowerU1 = maxRatedPowerU1;
	}

	public int getMaxRatedPowerU2() {
		return MaxRatedPowerU2;
	}

	public void setMaxRatedPowerU2(int maxRatedPowerU2) {
		MaxRatedPowerU2 = maxRatedPowerU2;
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

	/**
	 * The parameter name is shortened, but it still assigns maxBatteryNumber.
	 */
	public void setMaxBatteryNumber(int maxBteryNumber) {
		this.maxBatteryNumber = maxBteryNumber;
	}

	/**
	 * Reads the same field as getMaxRecoverVoltageGridLoss further down, so both getters always
	 * agree.
	 */
	public double getMaxRecoverVoltageGirdLoss() {
		return maxRecoverVoltageGirdLoss;
	}

	/**
	 * The field defaults to 0, as do both of its bounds.
	 */
	public int getBatteryNumber() {
		return batteryNumber;
	}

	public void setBatteryNumber(int batteryNumber) {
		this.batteryNumber = batteryNumber;
	}

	/**
	 * Keeps the feefIn spelling of the field.
	 */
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

	/**
	 * Writes the same field as setMaxRecoverVoltageGridLoss, so whichever of the two is called
	 * last wins.
	 */
	public void setMaxRecoverVoltageGirdLoss(double maxRecoverVoltageGirdLoss) {
		this.maxRecoverVoltageGirdLoss = maxRecoverVoltageGirdLoss;
	}

	/**
	 * Returns 0 until setBatChargeFull runs.
	 */
	public int getBatChargeFull() {
		return batChargeFull;
	}

	public void setBatChargeFull(int batChargeFull) {
		this.batChargeFull = batChargeFull;
	}

	/**
	 * Defaults to 230.00. setNominalVoltage replaces it with any double.
	 */
	private double nominalVoltage = 230.00;
	/**
	 * No initializer, so getNominalFreq returns 0.0 until set.
	 */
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

	/**
	 * The grid average getters return double for the high trio and int for the low trio, matching
	 * their fields.
	 */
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

	/**
	 * Returns an int, unlike getGridAvgHighV.
	 */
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

	/**
	 * Returns "" until set, not null.
	 */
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

	/**
	 * Returns 0 until set; there are no bounds for this value.
	 */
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

	/**
	 * Not routed by outputKey, unlike getMaxChargingCurrent; it always reads this object's field.
	 */
	public double getMaxChargingVoltage() {
		return maxChargingVoltage;
	}

	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
	}

	/**
	 * Example: after setCurrentKey("SELF") and setMaxChargingCurrent(60.0) this returns 60.0.
	 * After setMaxChargingCurrent("A1", 30.0) and setCurrentKey("A1") it returns 30.0. With key
	 * "B2" never stored it returns 0.0.
	 */
	public double getMaxChargingCurrent() {
		if (OUTPUT_PARENT.equals(outputKey))
			return maxChargingCurrent;
		// The unit value is read only when the map already holds outputKey. A key that was
		// selected but never given a unit entry falls to 0.0 below.
		if (suboutputModeMap.containsKey(outputKey))
			return suboutputModeMap.get(outputKey).getMaxChargingCurrent();
		// This fallback also covers the initial empty outputKey and a null key.
		return 0.0;
	}

	/**
	 * Writes only the parent value, which getMaxChargingCurrent shows only while outputKey is
	 * OUTPUT_PARENT. Under any other key this value is stored but not returned.
	 */
	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}

	/**
	 * Finds the unit by serial number, or creates and registers an empty ParanellSubConfig on
	 * first use. Repeated calls for the same serial update the one shared entry and keep what its
	 * other setters stored. outputKey is not changed, so setCurrentKey with the same serial is
	 * needed to read the value back.
	 */
	public void setMaxChargingCurrent(String serialno, double maxChargeCurrent) {
		ParanellSubConfig subConfig = null;
		// Reusing an existing entry keeps any output mode or charger priority already stored on it
		// by the other serial setters.
		if (suboutputModeMap.containsKey(serialno))
			subConfig = suboutputModeMap.get(serialno);
		else {
			// The new entry goes into the map before its value is set. Because the map holds this
			// same reference, the assignment below still reaches the stored object.
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setMaxChargingCurrent(maxChargeCurrent);
	}

	/**
	 * The bounds of the maximum charging voltage are not routed and always read this object.
	 */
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

	/**
	 * These bounds apply to the parent setting and are returned regardless of outputKey, even
	 * while the value itself comes from a unit entry.
	 */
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

	/**
	 * The setter is placed before its getter here. Both only store and return the string, which
	 * starts as "".
	 */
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
		return powerFactor;
	}

	public void setPowerPercent(int powerPercent) {
		this.powerPercent = powerPercent;
	}

	public int getPowerPercent() {
		return powerPercent;
	}

	public void setMinPowerFactor(int minPowerFactor) {
		this.minPowerFactor = minPowerFactor;
	}

	public int getMinPowerFactor() {
		return minPowerFactor;
	}

	public void setMaxPowerFactor(int maxPowerFactor) {
		this.maxPowerFactor = maxPowerFactor;
	}

	public int getMaxPowerFactor() {
		return maxPowerFactor;
	}

	public void setMinPowerPercent(int minPowerPercent) {
		this.minPowerPercent = minPowerPercent;
	}

	public int getMinPowerPercent() {
		return minPowerPercent;
	}

	public void setMaxPowerPercent(int maxPowerPercent) {
		this.maxPowerPercent = maxPowerPercent;
	}

	public int getMaxPowerPercent() {
		return maxPowerPercent;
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
	 * Despite its spelling, this reads the same Gird-spelled field as
	 * getMaxRecoverVoltageGirdLoss.
	 */
	public double getMaxRecoverVoltageGridLoss() {
		return maxRecoverVoltageGirdLoss;
	}

	/**
	 * Writes the same field as setMaxRecoverVoltageGirdLoss.
	 */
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

	/**
	 * Returns "00" until set.
	 */
	public String getPlanID() {
		return planID;
	}

	public void setPlanID(String plan) {
		this.planID = plan;
	}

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
	 * The int field widens to double on return, so a stored 5 is read as 5.0. The min and max
	 * getters widen the same way.
	 */
	public double getGridPowerDeviation() {
		return gridPowerDeviation;
	}

	public void setGridPowerDeviation(int gridPowerDeviation) {
		this.gridPowerDeviation = gridPowerDeviation;
	}

	/**
	 * Widens the stored int bound to double.
	 */
	public double getMaxGridPowerDeviation() {
		return maxGridPowerDeviation;
	}

	public void setMaxGridPowerDeviation(int maxGridPowerDeviation) {
		this.maxGridPowerDeviation = maxGridPowerDeviation;
	}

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

	/**
	 * Returns 0.0 until set.
	 */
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
	 * Routed like getMaxChargingCurrent: OUTPUT_PARENT returns this field, a known serial returns
	 * that unit's value, and anything else returns 0.0.
	 */
	public double getMaxAcChargingCurrent() {
		if (OUTPUT_PARENT.equals(outputKey))
			return maxAcChargingCurrent;
		if (suboutputModeMap.containsKey(outputKey))
			return suboutputModeMap.get(outputKey).getMaxAcChargingCurrent();
		// Also reached while outputKey is still its initial empty string.
		return 0.0;
	}

	/**
	 * Stores the parent value only. It is returned only while outputKey is "SELF".
	 */
	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}

	/**
	 * Get-or-create on the same map as setMaxChargingCurrent(String, double), so both currents for
	 * one serial end up on a single ParanellSubConfig.
	 */
	public void setMaxAcChargingCurrent(String serialno, double maxAcChargingCurrent) {
		ParanellSubConfig subConfig = null;
		if (suboutputModeMap.containsKey(serialno))
			subConfig = suboutputModeMap.get(serialno);
		else {
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		// The value lands on the entry that is already in the map, whether it was reused or just
		// created.
		subConfig.setMaxAcChargingCurrent(maxAcChargingCurrent);
	}

	/**
	 * Returns true until setBatTptCompensateFirstQry(false) is called.
	 */
	public boolean isBatTptCompensateFirstQry() {
		return isBatTptCompensateFirstQry;
	}

	/**
	 * The only way to change the first-query flag; nothing else in the class touches it.
	 */
	public void setBatTptCompensateFirstQry(boolean isBatTptCompensateFirstQry) {
		this.isBatTptCompensateFirstQry = isBatTptCompensateFirstQry;
	}



	/**
	 * The AC charging current bounds are read from this object even while a unit key is selected.
	 */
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

	public void setBatDischargeMaxCurrentInHybridMode(
			int batDischargeMaxCurrentInHybridMode) {
		this.batDischargeMaxCurrentInHybridMode = batDischargeMaxCurrentInHybridMode;
	}

	public int getMinBatDischargeMaxCurrentInHybridMode() {
		return minBatDischargeMaxCurrentInHybridMode;
	}

	public void setMinBatDischargeMaxCurrentInHybridMode(
			int minBatDischargeMaxCurrentInHybridMode) {
		this.minBatDischargeMaxCurrentInHybridMode = minBatDischargeMaxCurrentInHybridMode;
	}

	public int getMaxBatDischargeMaxCurrentInHybridMode() {
		return maxBatDischargeMaxCurrentInHybridMode;
	}

	public void setMaxBatDischargeMaxCurrentInHybridMode(
			int maxBatDischargeMaxCurrentInHybridMode) {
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

	public void setMaxFeedingGridCalibrationPowerR(
			int maxFeedingGridCalibrationPowerR) {
		this.maxFeedingGridCalibrationPowerR = maxFeedingGridCalibrationPowerR;
	}

	public int getMinFeedingGridCalibrationPowerR() {
		return minFeedingGridCalibrationPowerR;
	}

	public void setMinFeedingGridCalibrationPowerR(
			int minFeedingGridCalibrationPowerR) {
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

	public void setMaxFeedingGridCalibrationPowerS(
			int maxFeedingGridCalibrationPowerS) {
		this.maxFeedingGridCalibrationPowerS = maxFeedingGridCalibrationPowerS;
	}

	public int getMinFeedingGridCalibrationPowerS() {
		return minFeedingGridCalibrationPowerS;
	}

	public void setMinFeedingGridCalibrationPowerS(
			int minFeedingGridCalibrationPowerS) {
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

	public void setMaxFeedingGridCalibrationPowerT(
			int maxFeedingGridCalibrationPowerT) {
		this.maxFeedingGridCalibrationPowerT = maxFeedingGridCalibrationPowerT;
	}

	public int getMinFeedingGridCalibrationPowerT() {
		return minFeedingGridCalibrationPowerT;
	}

	public void setMinFeedingGridCalibrationPowerT(
			int minFeedingGridCalibrationPowerT) {
		this.minFeedingGridCalibrationPowerT = minFeedingGridCalibrationPowerT;
	}

	/**
	 * Boolean getter keeping the is prefix; the setter below is setEnabledATPF.
	 */
	public boolean isEnabledATPF() {
		return isEnabledATPF;
	}

	/**
	 * The setter drops the is prefix from the field name.
	 */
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

	/**
	 * Keeps the minmum spelling of the field.
	 */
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

	/**
	 * The getter keeps the field name; the setter is setAllowSTPhaseLoss.
	 */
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

	public void setMinBatReConnectedMainOutputVol(
			double minBatReConnectedMainOutputVol) {
		this.minBatReConnectedMainOutputVol = minBatReConnectedMainOutputVol;
	}

	public double getMaxBatReConnectedMainOutputVol() {
		return maxBatReConnectedMainOutputVol;
	}

	public void setMaxBatReConnectedMainOutputVol(
			double maxBatReConnectedMainOutputVol) {
		this.maxBatReConnectedMainOutputVol = maxBatReConnectedMainOutputVol;
	}

	/**
	 * These voltages have no bounds pair, so their accessors stop at value get/set.
	 */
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

	/**
	 * Returns 0.0 until set.
	 */
	public double getAcOutputRatingFrequency() {
		return acOutputRatingFrequency;
	}

	public void setAcOutputRatingFrequency(double acOutputRatingFrequency) {
		this.acOutputRatingFrequency = acOutputRatingFrequency;
	}

	/**
	 * Returns an int, while the frequency above is a double.
	 */
	public int getAcOutputRatingVoltage() {
		return acOutputRatingVoltage;
	}

	public void setAcOutputRatingVoltage(int acOutputRatingVoltage) {
		this.acOutputRatingVoltage = acOutputRatingVoltage;
	}

	/**
	 * Returns "---" until set.
	 */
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

	/**
	 * Not routed: always this object's value, "---" until set.
	 */
	public String getOutputSourcePriority() {
		return outputSourcePriority;
	}

	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}

	/**
	 * Routed like the charging currents, but the fallback is the string "Solar first" rather than
	 * this field's "---". With outputKey still "" and no "" entry, this returns "Solar first" even
	 * after setChargerSourcePriority("x") has run.
	 */
	public String getChargerSourcePriority() {
		if (OUTPUT_PARENT.equals(outputKey))
			return chargerSourcePriority;
		// A unit entry created only by another serial setter may never have had its priority set;
		// what it then returns depends on ParanellSubConfig.
		if (suboutputModeMap.containsKey(outputKey))
			return suboutputModeMap.get(outputKey).getChargerSourcePriority();
		// The fallback applies whenever outputKey is neither OUTPUT_PARENT nor a key already in
		// the map.
		return "Solar first";
	}

	/**
	 * Writes the parent value, which is visible only under the "SELF" key.
	 */
	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}

	/**
	 * Get-or-create by serial number, sharing the entry with the other serial setters.
	 */
	public void setChargerSourcePriority(String serialno,
			String chargerSourcePriority) {
		ParanellSubConfig subConfig = null;
		if (suboutputModeMap.containsKey(serialno))
			subConfig = suboutputModeMap.get(serialno);
		else {
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		// Stored on the mapped entry; outputKey is not changed.
		subConfig.setChargerSourcePriority(chargerSourcePriority);
	}

	/**
	 * The unit branch calls getOutputMode, not getOutputModel. The fallback is "Single", while the
	 * parent field starts as "---".
	 */
	public String getOutputModel() {
		if (OUTPUT_PARENT.equals(outputKey))
			return outputModel;
		// Only keys already in the map reach a unit value.
		if (suboutputModeMap.containsKey(outputKey))
			return suboutputModeMap.get(outputKey).getOutputMode();
		// Returned for the initial empty key and for any serial without an entry.
		return "Single";
	}

	/**
	 * Stores only the parent value. Per-unit modes go through setSubOutputMode.
	 */
	public void setOutputModel(String outputModel) {
		this.outputModel = outputModel;
	}

	/**
	 * Not routed: returns "---" until set, whatever outputKey holds.
	 */
	public String getSolarPowerPriority() {
		return solarPowerPriority;
	}

	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}

	/**
	 * Returns the stored array itself, or null if none was set.
	 */
	public String[] getMaxChargingCurrentComBox() {
		return maxChargingCurrentComBox;
	}

	/**
	 * Keeps the caller's reference rather than copying it.
	 */
	public void setMaxChargingCurrentComBox(String[] maxChargingCurrentComBox) {
		this.maxChargingCurrentComBox = maxChargingCurrentComBox;
	}

	public String[] getMaxAcChargingCurrentCombox() {
		return maxAcChargingCurrentCombox;
	}

	public void setMaxAcChargingCurrentCombox(
			String[] maxAcChargingCurrentCombox) {
		this.maxAcChargingCurrentCombox = maxAcChargingCurrentCombox;
	}

	public double getBatteryRatingVoltage() {
		return batteryRatingVoltage;
	}

	public void setBatteryRatingVoltage(double batteryRatingVoltage) {
		this.batteryRatingVoltage = batteryRatingVoltage;
	}

	/**
	 * The per-unit counterpart of setOutputModel. It creates the entry if needed, and
	 * getOutputModel returns the value once outputKey equals this serial.
	 */
	public void setSubOutputMode(String serialno, String value) {
		ParanellSubConfig subConfig = null;
		if (suboutputModeMap.containsKey(serialno))
			subConfig = suboutputModeMap.get(serialno);
		else {
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		// Sets the mode on the shared entry, which keeps any charging values already stored there.
		subConfig.setOutputMode(value);
	}

	/**
	 * Has the same effect as setOutputKey. Passing OUTPUT_PARENT switches the four routed getters
	 * to this object's fields. Passing a serial that is not yet in the map makes them return
	 * fallbacks until an entry for it is created.
	 */
	public void setCurrentKey(String serialno) {
		this.outputKey = serialno;
	}

	/**
	 * Returns "" until set.
	 */
	public String getRegulationsState() {
		return regulationsState;
	}

	public void setRegulationsState(String regulationsState) {
		this.regulationsState = regulationsState;
	}

	/**
	 * Returns 2 until set.
	 */
	public int getAcctParams() {
		return acctParams;
	}

	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}

	/**
	 * The protection-point accessors that follow each only store and return their field.
	 */
	public double getOverVolRePoint() {
		return overVolRePoint;
	}

	public void setOverVolRePoint(double overVolRePoint) {
		this.overVolRePoint = overVolRePoint;
	}

	public double getMinOverVolRePoint() {
		return minOverVolRePoint;
	}

	public void setMinOverVolRePoint(double minOverVolRePoint) {
		this.minOverVolRePoint = minOverVolRePoint;
	}

	public double getMaxOverVolRePoint() {
		return maxOverVolRePoint;
	}

	public void setMaxOverVolRePoint(double maxOverVolRePoint) {
		this.maxOverVolRePoint = maxOverVolRePoint;
	}

	public double getUnderVolRePoint() {
		return underVolRePoint;
	}

	public void setUnderVolRePoint(double underVolRePoint) {
		this.underVolRePoint = underVolRePoint;
	}

	public double getMinUnderVolRePoint() {
		return minUnderVolRePoint;
	}

	public void setMinUnderVolRePoint(double minUnderVolRePoint) {
		this.minUnderVolRePoint = minUnderVolRePoint;
	}

	public double getMaxUnderVolRePoint() {
		return maxUnderVolRePoint;
	}

	public void setMaxUnderVolRePoint(double maxUnderVolRePoint) {
		this.maxUnderVolRePoint = maxUnderVolRePoint;
	}

	public double getSoOverVolProPoint() {
		return soOverVolProPoint;
	}

	public void setSoOverVolProPoint(double soOverVolProPoint) {
		this.soOverVolProPoint = soOverVolProPoint;
	}

	public double getMinSoOverVolProPoint() {
		return minSoOverVolProPoint;
	}

	public void setMinSoOverVolProPoint(double minSoOverVolProPoint) {
		this.minSoOverVolProPoint = minSoOverVolProPoint;
	}

	public double getMaxSoOverVolProPoint() {
		return maxSoOverVolProPoint;
	}

	public void setMaxSoOverVolProPoint(double maxSoOverVolProPoint) {
		this.maxSoOverVolProPoint = maxSoOverVolProPoint;
	}

	public double getSoUnderVolProPoint() {
		return soUnderVolProPoint;
	}

	public void setSoUnderVolProPoint(double soUnderVolProPoint) {
		this.soUnderVolProPoint = soUnderVolProPoint;
	}

	public double getMinSoUnderVolProPoint() {
		return minSoUnderVolProPoint;
	}

	public void setMinSoUnderVolProPoint(double minSoUnderVolProPoint) {
		this.minSoUnderVolProPoint = minSoUnderVolProPoint;
	}

	public double getMaxSoUnderVolProPoint() {
		return maxSoUnderVolProPoint;
	}

	public void setMaxSoUnderVolProPoint(double maxSoUnderVolProPoint) {
		this.maxSoUnderVolProPoint = maxSoUnderVolProPoint;
	}

	/**
	 * The protection times are ints and are returned as stored.
	 */
	public int getFoOverVolProTime() {
		return foOverVolProTime;
	}

	public void setFoOverVolProTime(int foOverVolProTime) {
		this.foOverVolProTime = foOverVolProTime;
	}

	public int getMinFoOverVolProTime() {
		return minFoOverVolProTime;
	}

	public void setMinFoOverVolProTime(int minFoOverVolProTime) {
		this.minFoOverVolProTime = minFoOverVolProTime;
	}

	public int getMaxFoOverVolProTime() {
		return maxFoOverVolProTime;
	}

	public void setMaxFoOverVolProTime(int maxFoOverVolProTime) {
		this.maxFoOverVolProTime = maxFoOverVolProTime;
	}

	public int getFoUnderVolProTime() {
		return foUnderVolProTime;
	}

	public void setFoUnderVolProTime(int foUnderVolProTime) {
		this.foUnderVolProTime = foUnderVolProTime;
	}

	public int getMinFoUnderVolProTime() {
		return minFoUnderVolProTime;
	}

	public void setMinFoUnderVolProTime(int minFoUnderVolProTime) {
		this.minFoUnderVolProTime = minFoUnderVolProTime;
	}

	public int getMaxFoUnderVolProTime() {
		return maxFoUnderVolProTime;
	}

	public void setMaxFoUnderVolProTime(int maxFoUnderVolProTime) {
		this.maxFoUnderVolProTime = maxFoUnderVolProTime;
	}

	public int getSoOverVolProTime() {
		return soOverVolProTime;
	}

	public void setSoOverVolProTime(int soOverVolProTime) {
		this.soOverVolProTime = soOverVolProTime;
	}

	public int getMinSoOverVolProTime() {
		return minSoOverVolProTime;
	}

	public void setMinSoOverVolProTime(int minSoOverVolProTime) {
		this.minSoOverVolProTime = minSoOverVolProTime;
	}

	public int getMaxSoOverVolProTime() {
		return maxSoOverVolProTime;
	}

	public void setMaxSoOverVolProTime(int maxSoOverVolProTime) {
		this.maxSoOverVolProTime = maxSoOverVolProTime;
	}

	public int getSoUnderVolProTime() {
		return soUnderVolProTime;
	}

	public void setSoUnderVolProTime(int soUnderVolProTime) {
		this.soUnderVolProTime = soUnderVolProTime;
	}

	public int getMinSoUnderVolProTime() {
		return minSoUnderVolProTime;
	}

	public void setMinSoUnderVolProTime(int minSoUnderVolProTime) {
		this.minSoUnderVolProTime = minSoUnderVolProTime;
	}

	public int getMaxSoUnderVolProTime() {
		return maxSoUnderVolProTime;
	}

	public void setMaxSoUnderVolProTime(int maxSoUnderVolProTime) {
		this.maxSoUnderVolProTime = maxSoUnderVolProTime;
	}

	/**
	 * The frequency recover points are double trios, read 0.0 until set.
	 */
	public double getOverFreRePoint() {
		return overFreRePoint;
	}

	public void setOverFreRePoint(double overFreRePoint) {
		this.overFreRePoint = overFreRePoint;
	}

	public double getMinOverFreRePoint() {
		return minOverFreRePoint;
	}

	public void setMinOverFreRePoint(double minOverFreRePoint) {
		this.minOverFreRePoint = minOverFreRePoint;
	}

	public double getMaxOverFreRePoint() {
		return maxOverFreRePoint;
	}

	public void setMaxOverFreRePoint(double maxOverFreRePoint) {
		this.maxOverFreRePoint = maxOverFreRePoint;
	}

	public double getUnderFreRePoint() {
		return underFreRePoint;
	}

	public void setUnderFreRePoint(double underFreRePoint) {
		this.underFreRePoint = underFreRePoint;
	}

	public double getMinUnderFreRePoint() {
		return minUnderFreRePoint;
	}

	public void setMinUnderFreRePoint(double minUnderFreRePoint) {
		this.minUnderFreRePoint = minUnderFreRePoint;
	}

	public double getMaxUnderFreRePoint() {
		return maxUnderFreRePoint;
	}

	public void setMaxUnderFreRePoint(double maxUnderFreRePoint) {
		this.maxUnderFreRePoint = maxUnderFreRePoint;
	}

	public double getSoOverFreProPoint() {
		return soOverFreProPoint;
	}

	public void setSoOverFreProPoint(double soOverFreProPoint) {
		this.soOverFreProPoint = soOverFreProPoint;
	}

	public double getMinSoOverFreProPoint() {
		return minSoOverFreProPoint;
	}

	public void setMinSoOverFreProPoint(double minSoOverFreProPoint) {
		this.minSoOverFreProPoint = minSoOverFreProPoint;
	}

	public double getMaxSoOverFreProPoint() {
		return maxSoOverFreProPoint;
	}

	public void setMaxSoOverFreProPoint(double maxSoOverFreProPoint) {
		this.maxSoOverFreProPoint = maxSoOverFreProPoint;
	}

	public double getSoUnderFreProPoint() {
		return soUnderFreProPoint;
	}

	public void setSoUnderFreProPoint(double soUnderFreProPoint) {
		this.soUnderFreProPoint = soUnderFreProPoint;
	}

	public double getMinSoUnderFreProPoint() {
		return minSoUnderFreProPoint;
	}

	public void setMinSoUnderFreProPoint(double minSoUnderFreProPoint) {
		this.minSoUnderFreProPoint = minSoUnderFreProPoint;
	}

	public double getMaxSoUnderFreProPoint() {
		return maxSoUnderFreProPoint;
	}

	public void setMaxSoUnderFreProPoint(double maxSoUnderFreProPoint) {
		this.maxSoUnderFreProPoint = maxSoUnderFreProPoint;
	}

	public int getFoOverFreProTime() {
		return foOverFreProTime;
	}

	/**
	 * The only plain setter here with a side effect: before assigning, it logs which method called
	 * it.
	 */
	public void setFoOverFreProTime(int foOverFreProTime) {

		// Log the caller's class and method name
		StackTraceElement s[] = new Exception().getStackTrace();
		// Index 0 of the trace is this setter, because the Exception is created here, so index 1
		// is the method that called it. The class and method names are joined with no separator,
		// so a caller x.Y.load is logged as "x.Yload".
		logger.info(s[1].getClassName() + s[1].getMethodName());
		// Assigned after the log call. The new value itself is not written to the log.
		this.foOverFreProTime = foOverFreProTime;
	}

	public int getMinFoOverFreProTime() {
		return minFoOverFreProTime;
	}

	public void setMinFoOverFreProTime(int minFoOverFreProTime) {
		this.minFoOverFreProTime = minFoOverFreProTime;
	}

	public int getMaxFoOverFreProTime() {
		return maxFoOverFreProTime;
	}

	public void setMaxFoOverFreProTime(int maxFoOverFreProTime) {
		this.maxFoOverFreProTime = maxFoOverFreProTime;
	}

	public int getFoUnderFreProTime() {
		return foUnderFreProTime;
	}

	public void setFoUnderFreProTime(int foUnderFreProTime) {
		this.foUnderFreProTime = foUnderFreProTime;
	}

	public int getMinFoUnderFreProTime() {
		return minFoUnderFreProTime;
	}

	public void setMinFoUnderFreProTime(int minFoUnderFreProTime) {
		this.minFoUnderFreProTime = minFoUnderFreProTime;
	}

	public int getMaxFoUnderFreProTime() {
		return maxFoUnderFreProTime;
	}

	public void setMaxFoUnderFreProTime(int maxFoUnderFreProTime) {
		this.maxFoUnderFreProTime = maxFoUnderFreProTime;
	}

	public int getSoOverFreProTime() {
		return soOverFreProTime;
	}

	public void setSoOverFreProTime(int soOverFreProTime) {
		this.soOverFreProTime = soOverFreProTime;
	}

	public int getMinSoOverFreProTime() {
		return minSoOverFreProTime;
	}

	public void setMinSoOverFreProTime(int minSoOverFreProTime) {
		this.minSoOverFreProTime = minSoOverFreProTime;
	}

	public int getMaxSoOverFreProTime() {
		return maxSoOverFreProTime;
	}

	public void setMaxSoOverFreProTime(int maxSoOverFreProTime) {
		this.maxSoOverFreProTime = maxSoOverFreProTime;
	}

	public int getSoUnderFreProTime() {
		return soUnderFreProTime;
	}

	public void setSoUnderFreProTime(int soUnderFreProTime) {
		this.soUnderFreProTime = soUnderFreProTime;
	}

	public int getMinSoUnderFreProTime() {
		return minSoUnderFreProTime;
	}

	public void setMinSoUnderFreProTime(int minSoUnderFreProTime) {
		this.minSoUnderFreProTime = minSoUnderFreProTime;
	}

	public int getMaxSoUnderFreProTime() {
		return maxSoUnderFreProTime;
	}

	public void setMaxSoUnderFreProTime(int maxSoUnderFreProTime) {
		this.maxSoUnderFreProTime = maxSoUnderFreProTime;
	}

	/**
	 * The drop-rated-power point, slope and trigger delay accessors return their fields as stored.
	 */
	public double getDropRatedPowerPoint() {
		return dropRatedPowerPoint;
	}

	public void setDropRatedPowerPoint(double dropRatedPowerPoint) {
		this.dropRatedPowerPoint = dropRatedPowerPoint;
	}

	public double getMinDropRatedPowerPoint() {
		return minDropRatedPowerPoint;
	}

	public void setMinDropRatedPowerPoint(double minDropRatedPowerPoint) {
		this.minDropRatedPowerPoint = minDropRatedPowerPoint;
	}

	public double getMaxDropRatedPowerPoint() {
		return maxDropRatedPowerPoint;
	}

	public void setMaxDropRatedPowerPoint(double maxDropRatedPowerPoint) {
		this.maxDropRatedPowerPoint = maxDropRatedPowerPoint;
	}

	public int getDropRatedPowerSlope() {
		return dropRatedPowerSlope;
	}

	public void setDropRatedPowerSlope(int dropRatedPowerSlope) {
		this.dropRatedPowerSlope = dropRatedPowerSlope;
	}

	public int getMinDropRatedPowerSlope() {
		return minDropRatedPowerSlope;
	}

	public void setMinDropRatedPowerSlope(int minDropRatedPowerSlope) {
		this.minDropRatedPowerSlope = minDropRatedPowerSlope;
	}

	public int getMaxDropRatedPowerSlope() {
		return maxDropRatedPowerSlope;
	}

	public void setMaxDropRatedPowerSlope(int maxDropRatedPowerSlope) {
		this.maxDropRatedPowerSlope = maxDropRatedPowerSlope;
	}

	public int getTriggerDelayTime() {
		return triggerDelayTime;
	}

	public void setTriggerDelayTime(int triggerDelayTime) {
		this.triggerDelayTime = triggerDelayTime;
	}

	public int getMinTriggerDelayTime() {
		return minTriggerDelayTime;
	}

	public void setMinTriggerDelayTime(int minTriggerDelayTime) {
		this.minTriggerDelayTime = minTriggerDelayTime;
	}

	public int getMaxTriggerDelayTime() {
		return maxTriggerDelayTime;
	}

	public void setMaxTriggerDelayTime(int maxTriggerDelayTime) {
		this.maxTriggerDelayTime = maxTriggerDelayTime;
	}

	/**
	 * The value is returned here; its bounds come from getMinMaxReactivePowerResponse and
	 * getMaxMaxReactivePowerResponse.
	 */
	public int getMaxReactivePowerResponse() {
		return maxReactivePowerResponse;
	}

	public void setMaxReactivePowerResponse(int maxReactivePowerResponse) {
		this.maxReactivePowerResponse = maxReactivePowerResponse;
	}

	public int getMinMaxReactivePowerResponse() {
		return minMaxReactivePowerResponse;
	}

	public void setMinMaxReactivePowerResponse(int minMaxReactivePowerResponse) {
		this.minMaxReactivePowerResponse = minMaxReactivePowerResponse;
	}

	public int getMaxMaxReactivePowerResponse() {
		return maxMaxReactivePowerResponse;
	}

	public void setMaxMaxReactivePowerResponse(int maxMaxReactivePowerResponse) {
		this.maxMaxReactivePowerResponse = maxMaxReactivePowerResponse;
	}

	/**
	 * The four reduce-rated-power points each have a getter and setter for the value and for both
	 * bounds.
	 */
	public double getReduceRatedPowerPoint1() {
		return reduceRatedPowerPoint1;
	}

	public void setReduceRatedPowerPoint1(double reduceRatedPowerPoint1) {
		this.reduceRatedPowerPoint1 = reduceRatedPowerPoint1;
	}

	public double getMinReduceRatedPowerPoint1() {
		return minReduceRatedPowerPoint1;
	}

	public void setMinReduceRatedPowerPoint1(double minReduceRatedPowerPoint1) {
		this.minReduceRatedPowerPoint1 = minReduceRatedPowerPoint1;
	}

	public double getMaxReduceRatedPowerPoint1() {
		return maxReduceRatedPowerPoint1;
	}

	public void setMaxReduceRatedPowerPoint1(double maxReduceRatedPowerPoint1) {
		this.maxReduceRatedPowerPoint1 = maxReduceRatedPowerPoint1;
	}

	public double getReduceRatedPowerPoint2() {
		return reduceRatedPowerPoint2;
	}

	public void setReduceRatedPowerPoint2(double reduceRatedPowerPoint2) {
		this.reduceRatedPowerPoint2 = reduceRatedPowerPoint2;
	}

	public double getMinReduceRatedPowerPoint2() {
		return minReduceRatedPowerPoint2;
	}

	public void setMinReduceRatedPowerPoint2(double minReduceRatedPowerPoint2) {
		this.minReduceRatedPowerPoint2 = minReduceRatedPowerPoint2;
	}

	public double getMaxReduceRatedPowerPoint2() {
		return maxReduceRatedPowerPoint2;
	}

	public void setMaxReduceRatedPowerPoint2(double maxReduceRatedPowerPoint2) {
		this.maxReduceRatedPowerPoint2 = maxReduceRatedPowerPoint2;
	}

	public double getReduceRatedPowerPoint3() {
		return reduceRatedPowerPoint3;
	}

	public void setReduceRatedPowerPoint3(double reduceRatedPowerPoint3) {
		this.reduceRatedPowerPoint3 = reduceRatedPowerPoint3;
	}

	public double getMinReduceRatedPowerPoint3() {
		return minReduceRatedPowerPoint3;
	}

	public void setMinReduceRatedPowerPoint3(double minReduceRatedPowerPoint3) {
		this.minReduceRatedPowerPoint3 = minReduceRatedPowerPoint3;
	}

	public double getMaxReduceRatedPowerPoint3() {
		return maxReduceRatedPowerPoint3;
	}

	public void setMaxReduceRatedPowerPoint3(double maxReduceRatedPowerPoint3) {
		this.maxReduceRatedPowerPoint3 = maxReduceRatedPowerPoint3;
	}

	/**
	 * Point 4 keeps the same value/min/max accessors as points 1 to 3.
	 */
	public double getReduceRatedPowerPoint4() {
		return reduceRatedPowerPoint4;
	}
	public void setReduceRatedPowerPoint4(double reduceRatedPowerPoint4) {
		this.reduceRatedPowerPoint4 = reduceRatedPowerPoint4;
	}
	public double getMinReduceRatedPowerPoint4() {
		return minReduceRatedPowerPoint4;
	}
	public void setMinReduceRatedPowerPoint4(double minReduceRatedPowerPoint4) {
		this.minReduceRatedPowerPoint4 = minReduceRatedPowerPoint4;
	}
	public double getMaxReduceRatedPowerPoint4() {
		return maxReduceRatedPowerPoint4;
	}
	public void setMaxReduceRatedPowerPoint4(double maxReduceRatedPowerPoint4) {
		this.maxReduceRatedPowerPoint4 = maxReduceRatedPowerPoint4;
	}

	/**
	 * Returns false until setSecondOrder(true).
	 */
	public boolean isSecondOrder() {
		return isSecondOrder;
	}

	public void setSecondOrder(boolean isSecondOrder) {
		this.isSecondOrder = isSecondOrder;
	}

	/**
	 * Returns the map itself, not a copy. Entries a caller adds or removes directly change what
	 * the routed getters find.
	 */
	public HashMap<String, ParanellSubConfig> getSuboutputModeMap() {
		return suboutputModeMap;
	}

	/**
	 * Replaces the whole map reference; outputKey is left as it was. Later serial setters and
	 * routed getters use the new map.
	 */
	public void setSuboutputModeMap(HashMap<String, ParanellSubConfig> suboutputModeMap) {
		this.suboutputModeMap = suboutputModeMap;
	}

	/**
	 * Returns "" until setOutputKey or setCurrentKey runs.
	 */
	public String getOutputKey() {
		return outputKey;
	}

	/**
	 * Has the same effect as setCurrentKey; both replace outputKey.
	 */
	public void setOutputKey(String outputKey) {
		this.outputKey = outputKey;
	}


	/**
	 * The LED accessors return null until set, since these fields have no initializer.
	 */
	public String getLedOnOff() {
		return ledOnOff;
	}
	public void setLedOnOff(String ledOnOff) {
		this.ledOnOff = ledOnOff;
	}
	public String getLedLightingSpeed() {
		return ledLightingSpeed;
	}
	public void setLedLightingSpeed(String ledLightingSpeed) {
		this.ledLightingSpeed = ledLightingSpeed;
	}
	public String getLedEffect() {
		return ledEffect;
	}
	public void setLedEffect(String ledEffect) {
		this.ledEffect = ledEffect;
	}
	public String getLedBrightness() {
		return ledBrightness;
	}
	public void setLedBrightness(String ledBrightness) {
		this.ledBrightness = ledBrightness;
	}
	public String getLedDataPresentation() {
		return ledDataPresentation;
	}
	public void setLedDataPresentation(String ledDataPresentation) {
		this.ledDataPresentation = ledDataPresentation;
	}
	public String getLedColor1() {
		return ledColor1;
	}
	public void setLedColor1(String ledColor1) {
		this.ledColor1 = ledColor1;
	}
	public String getLedColor2() {
		return ledColor2;
	}
	public void setLedColor2(String ledColor2) {
		this.ledColor2 = ledColor2;
	}
	public String getLedColor3() {
		return ledColor3;
	}
	public void setLedColor3(String ledColor3) {
		this.ledColor3 = ledColor3;
	}

	/**
	 * The grid output limits are double trios with independent getters and setters.
	 */
	public double getGridOutputLowF() {
		return gridOutputLowF;
	}

	public void setGridOutputLowF(double gridOutputLowF) {
		this.gridOutputLowF = gridOutputLowF;
	}

	public double getMinGridOutputLowF() {
		return minGridOutputLowF;
	}

	public void setMinGridOutputLowF(double minGridOutputLowF) {
		this.minGridOutputLowF = minGridOutputLowF;
	}

	public double getMaxGridOutputLowF() {
		return maxGridOutputLowF;
	}

	public void setMaxGridOutputLowF(double maxGridOutputLowF) {
		this.maxGridOutputLowF = maxGridOutputLowF;
	}

	public double getGridOutputHighF() {
		return gridOutputHighF;
	}

	public void setGridOutputHighF(double gridOutputHighF) {
		this.gridOutputHighF = gridOutputHighF;
	}

	public double getMinGridOutputHighF() {
		return minGridOutputHighF;
	}

	public void setMinGridOutputHighF(double minGridOutputHighF) {
		this.minGridOutputHighF = minGridOutputHighF;
	}

	public double getMaxGridOutputHighF() {
		return maxGridOutputHighF;
	}

	public void setMaxGridOutputHighF(double maxGridOutputHighF) {
		this.maxGridOutputHighF = maxGridOutputHighF;
	}
	public double getGridOutputLowV() {
		return gridOutputLowV;
	}

	public void setGridOutputLowV(double gridOutputLowV) {
		this.gridOutputLowV = gridOutputLowV;
	}

	public double getMinGridOutputLowV() {
		return minGridOutputLowV;
	}

	public void setMinGridOutputLowV(double minGridOutputLowV) {
		this.minGridOutputLowV = minGridOutputLowV;
	}

	public double getMaxGridOutputLowV() {
		return maxGridOutputLowV;
	}

	public void setMaxGridOutputLowV(double maxGridOutputLowV) {
		this.maxGridOutputLowV = maxGridOutputLowV;
	}

	public double getGridOutputHighV() {
		return gridOutputHighV;
	}

	public void setGridOutputHighV(double gridOutputHighV) {
		this.gridOutputHighV = gridOutputHighV;
	}

	public double getMinGridOutputHighV() {
		return minGridOutputHighV;
	}

	public void setMinGridOutputHighV(double minGridOutputHighV) {
		this.minGridOutputHighV = minGridOutputHighV;
	}

	public double getMaxGridOutputHighV() {
		return maxGridOutputHighV;
	}

	public void setMaxGridOutputHighV(double maxGridOutputHighV) {
		this.maxGridOutputHighV = maxGridOutputHighV;
	}

	/**
	 * Returns an int, as do both of its bounds.
	 */
	public int getMaxOutputPower() {
		return maxOutputPower;
	}

	public void setMaxOutputPower(int maxOutputPower) {
		this.maxOutputPower = maxOutputPower;
	}

	public int getMinMaxOutputPower() {
		return minMaxOutputPower;
	}

	public void setMinMaxOutputPower(int minMaxOutputPower) {
		this.minMaxOutputPower = minMaxOutputPower;
	}

	public int getMaxMaxOutputPower() {
		return maxMaxOutputPower;
	}

	public void setMaxMaxOutputPower(int maxMaxOutputPower) {
		this.maxMaxOutputPower = maxMaxOutputPower;
	}
	/**
	 * The grid wait time and its bounds are ints that read 0 until set.
	 */
	public int getGridWaitTime() {
		return gridWaitTime;
	}

	public void setGridWaitTime(int gridWaitTime) {
		this.gridWaitTime = gridWaitTime;
	}

	public int getMinGridWaitTime() {
		return minGridWaitTime;
	}

	public void setMinGridWaitTime(int minGridWaitTime) {
		this.minGridWaitTime = minGridWaitTime;
	}

	public int getMaxGridWaitTime() {
		return maxGridWaitTime;
	}

	public void setMaxGridWaitTime(int maxGridWaitTime) {
		this.maxGridWaitTime = maxGridWaitTime;
	}
	public double getMinLiFloatChargingCurrent() {
		return minLiFloatChargingCurrent;
	}

	public void setMinLiFloatChargingCurrent(double minLiFloatChargingCurrent) {
		this.minLiFloatChargingCurrent = minLiFloatChargingCurrent;
	}

	public double getMaxLiFloatChargingCurrent() {
		return maxLiFloatChargingCurrent;
	}

	public void setMaxLiFloatChargingCurrent(double maxLiFloatChargingCurrent) {
		this.maxLiFloatChargingCurrent = maxLiFloatChargingCurrent;
	}
	/**
	 * Returns a double, read 0.0 until set.
	 */
	public double getLiRemainingTime() {
		return liRemainingTime;
	}

	public void setLiRemainingTime(double liRemainingTime) {
		this.liRemainingTime = liRemainingTime;
	}
	public double getMinLiRemainingTime() {
		return minLiRemainingTime;
	}
	public void setMinLiRemainingTime(double minLiRemainingTime) {
		this.minLiRemainingTime = minLiRemainingTime;
	}
	public double getMaxLiRemainingTime() {
		return maxLiRemainingTime;
	}
	public void setMaxLiRemainingTime(double maxLiRemainingTime) {
		this.maxLiRemainingTime = maxLiRemainingTime;
	}

	/**
	 * The check_ flags are returned as stored ints.
	 */
	public int getCheck_acCharge() {
		return check_acCharge;
	}

	public void setCheck_acCharge(int check_acCharge) {
		this.check_acCharge = check_acCharge;
	}

	public int getCheck_pvFeedGrid() {
		return check_pvFeedGrid;
	}

	public void setCheck_pvFeedGrid(int check_pvFeedGrid) {
		this.check_pvFeedGrid = check_pvFeedGrid;
	}

	public int getCheck_batDisPvOn() {
		return check_batDisPvOn;
	}

	public void setCheck_batDisPvOn(int check_batDisPvOn) {
		this.check_batDisPvOn = check_batDisPvOn;
	}

	public int getCheck_batDisPvLoss() {
		return check_batDisPvLoss;
	}

	public void setCheck_batDisPvLoss(int check_batDisPvLoss) {
		this.check_batDisPvLoss = check_batDisPvLoss;
	}

	public int getCheck_batFeedPvOn() {
		return check_batFeedPvOn;
	}

	public void setCheck_batFeedPvOn(int check_batFeedPvOn) {
		this.check_batFeedPvOn = check_batFeedPvOn;
	}

	public int getCheck_batFeedPvLoss() {
		return check_batFeedPvLoss;
	}

	public void setCheck_batFeedPvLoss(int check_batFeedPvLoss) {
		this.check_batFeedPvLoss = check_batFeedPvLoss;
	}

	/**
	 * A static accessor for the "SELF" key, usable without an instance, for example to pass to
	 * setCurrentKey.
	 */
	public static String getOutputParent() {
		return OUTPUT_PARENT;
	}

	/**
	 * Returns null until set, unlike chargingTimeH, which starts as "".
	 */
	public String getAcChargeStartTime() {
		return acChargeStartTime;
	}

	public void setAcChargeStartTime(String acChargeStartTime) {
		this.acChargeStartTime = acChargeStartTime;
	}

	public String getAcChargeEndTime() {
		return acChargeEndTime;
	}

	public void setAcChargeEndTime(String acChargeEndTime) {
		this.acChargeEndTime = acChargeEndTime;
	}

	public String getAcChargeStartTime2() {
		return acChargeStartTime2;
	}

	public void setAcChargeStartTime2(String acChargeStartTime2) {
		this.acChargeStartTime2 = acChargeStartTime2;
	}

	public String getAcChargeEndTime2() {
		return acChargeEndTime2;
	}

	public void setAcChargeEndTime2(String acChargeEndTime2) {
		this.acChargeEndTime2 = acChargeEndTime2;
	}

	public String getAcOutputStartTime() {
		return acOutputStartTime;
	}

	public void setAcOutputStartTime(String acOutputStartTime) {
		this.acOutputStartTime = acOutputStartTime;
	}

	public String getAcOutputEndTime() {
		return acOutputEndTime;
	}

	public void setAcOutputEndTime(String acOutputEndTime) {
		this.acOutputEndTime = acOutputEndTime;
	}

	/**
	 * Returns false until setEnableEq(true).
	 */
	public boolean isEnableEq() {
		return enableEq;
	}

	public void setEnableEq(boolean enableEq) {
		this.enableEq = enableEq;
	}

	/**
	 * A separate flag from enableEq; setting one leaves the other unchanged.
	 */
	public boolean isActivateEq() {
		return activateEq;
	}

	public void setActivateEq(boolean activateEq) {
		this.activateEq = activateEq;
	}

	public int getEqTime() {
		return eqTime;
	}

	public void setEqTime(int eqTime) {
		this.eqTime = eqTime;
	}

	public int getMinEqTime() {
		return minEqTime;
	}

	public void setMinEqTime(int minEqTime) {
		this.minEqTime = minEqTime;
	}

	public int getMaxEqTime() {
		return maxEqTime;
	}

	public void setMaxEqTime(int maxEqTime) {
		this.maxEqTime = maxEqTime;
	}

	public int getEqPeriod() {
		return eqPeriod;
	}

	public void setEqPeriod(int eqPeriod) {
		this.eqPeriod = eqPeriod;
	}

	public int getMinEqPeriod() {
		return minEqPeriod;
	}

	public void setMinEqPeriod(int minEqPeriod) {
		this.minEqPeriod = minEqPeriod;
	}

	public int getMaxEqPeriod() {
		return maxEqPeriod;
	}

	public void setMaxEqPeriod(int maxEqPeriod) {
		this.maxEqPeriod = maxEqPeriod;
	}

	/**
	 * The equalization voltage is a double, while the equalization time, period and over-time are
	 * ints.
	 */
	public double getEqVoltage() {
		return eqVoltage;
	}

	public void setEqVoltage(double eqVoltage) {
		this.eqVoltage = eqVoltage;
	}

	public double getMinEqVoltage() {
		return minEqVoltage;
	}

	public void setMinEqVoltage(double minEqVoltage) {
		this.minEqVoltage = minEqVoltage;
	}

	public double getMaxEqVoltage() {
		return maxEqVoltage;
	}

	public void setMaxEqVoltage(double maxEqVoltage) {
		this.maxEqVoltage = maxEqVoltage;
	}

	public int getEqOverTime() {
		return eqOverTime;
	}

	public void setEqOverTime(int eqOverTime) {
		this.eqOverTime = eqOverTime;
	}

	public int getMinEqOverTime() {
		return minEqOverTime;
	}

	public void setMinEqOverTime(int minEqOverTime) {
		this.minEqOverTime = minEqOverTime;
	}

	public int getMaxEqOverTime() {
		return maxEqOverTime;
	}

	public void setMaxEqOverTime(int maxEqOverTime) {
		this.maxEqOverTime = maxEqOverTime;
	}

	/**
	 * Returns 0 until set, even though the bounds start at 5 and 100.
	 */
	public int getAcOutCouFreModGra() {
		return acOutCouFreModGra;
	}

	public void setAcOutCouFreModGra(int acOutCouFreModGra) {
		this.acOutCouFreModGra = acOutCouFreModGra;
	}

	/**
	 * Returns 5 unless replaced.
	 */
	public int getMinAcOutCouFreModGra() {
		return minAcOutCouFreModGra;
	}

	public void setMinAcOutCouFreModGra(int minAcOutCouFreModGra) {
		this.minAcOutCouFreModGra = minAcOutCouFreModGra;
	}

	public int getMaxAcOutCouFreModGra() {
		return maxAcOutCouFreModGra;
	}

	public void setMaxAcOutCouFreModGra(int maxAcOutCouFreModGra) {
		this.maxAcOutCouFreModGra = maxAcOutCouFreModGra;
	}
	
	/**
	 * Returns "" until set.
	 */
	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	/**
	 * Capacity cut-off accessors, int-typed like their fields.
	 */
	public int getCutoffCapacity() {
		return cutoffCapacity;
	}

	public void setCutoffCapacity(int cutoffCapacity) {
		this.cutoffCapacity = cutoffCapacity;
	}

	public int getMinCutoffCapacity() {
		return minCutoffCapacity;
	}

	public void setMinCutoffCapacity(int minCutoffCapacity) {
		this.minCutoffCapacity = minCutoffCapacity;
	}

	public int getMaxCutoffCapacity() {
		return maxCutoffCapacity;
	}

	public void setMaxCutoffCapacity(int maxCutoffCapacity) {
		this.maxCutoffCapacity = maxCutoffCapacity;
	}

	/**
	 * The GridLoss capacity trio is independent of the plain cut-off capacity trio.
	 */
	public int getCutoffCapacityGridLoss() {
		return cutoffCapacityGridLoss;
	}

	public void setCutoffCapacityGridLoss(int cutoffCapacityGridLoss) {
		this.cutoffCapacityGridLoss = cutoffCapacityGridLoss;
	}

	public int getMinCutoffCapacityGridLoss() {
		return minCutoffCapacityGridLoss;
	}

	public void setMinCutoffCapacityGridLoss(int minCutoffCapacityGridLoss) {
		this.minCutoffCapacityGridLoss = minCutoffCapacityGridLoss;
	}

	public int getMaxCutoffCapacityGridLoss() {
		return maxCutoffCapacityGridLoss;
	}

	/**
	 * Stores the bound as given. It is not compared with the value or with the min bound.
	 */
	public void setMaxCutoffCapacityGridLoss(int maxCutoffCapacityGridLoss) {
		this.maxCutoffCapacityGridLoss = maxCutoffCapacityGridLoss;
	}
	
}
