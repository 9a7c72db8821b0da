/*
 * Holds one snapshot of a solar device's settings as a plain bean that other code fills and reads.
 * Most settings come as a value with a lower and an upper bound, and callers use the bounds to
 * limit what a user may enter. No setter here checks a value against its bounds; the only
 * exceptions to plain storing are the fixed Q bounds, the rounding int overload and the
 * zero-stripping choice list. A few settings can differ per unit of a parallel group: the
 * serial-number setters store them in suboutputModeMap, and getMaxChargingCurrent,
 * getMaxAcChargingCurrent, getChargerSourcePriority and getOutputModel read either the object's
 * own field or the entry named by outputKey, so callers select the key with setCurrentKey or
 * setOutputKey before reading them. Window times are four-digit HHmm strings, converted to and
 * from Date by timeToString and stringToTime.
 */
package cn.com.selberel.solar.data.bean;

import java.util.HashMap;

import org.apache.log4j.Logger;
import java.util.Arrays;
import java.util.Date;
import java.util.Calendar;

/**
 * Holds the device configuration values together with their minimum and
 * maximum limits and the related settings.
 */
public class ConfigData {

	/**
	 * A Log4j logger named after the runtime class through getClass(), so a subclass would log
	 * under its own name. setFoOverFreProTime is the one method here that writes to it, and
	 * setLogger can replace it.
	 */
	Logger logger = Logger.getLogger(getClass());

	/**
	 * Public, so callers can read and write it directly as well as through getTest_zero and
	 * setTest_zero. It starts at 0 like any int field.
	 */
	public int test_zero;

	/**
	 * From here on most settings come as a triple of value, lower bound and upper bound. Fields
	 * without an initializer start at 0, 0.0, false or null, and the bounds are only stored for
	 * callers to compare against.
	 */
	private double gridInputHighV;
	private double minGridInputHighV;
	private double maxGridInputHighV;

	/**
	 * Starts at 264.5 and is kept apart from gridInputHighV: writing either one leaves the other
	 * unchanged, and only getGridInputHighV_VDE4105 returns this one.
	 */
	private double gridInputHighV_VDE4105 = 264.5;

	/**
	 * Starts at 184.0, the int literal widened to double, and is independent of gridInputLowV and
	 * its bounds.
	 */
	private double gridInputLowV_VDE4105 = 184;

	/**
	 * The low input voltage triple, all doubles starting at 0.0; its bounds are not linked to the
	 * VDE4105 default above.
	 */
	private double gridInputLowV;
	private double minGridInputLowV;
	private double maxGridInputLowV;

	/**
	 * Input frequency limits follow the same value, min, max pattern, all three at 0.0 until the
	 * device values are stored.
	 */
	private double gridInputHighF;
	private double minGridInputHighF;
	private double maxGridInputHighF;

	private double gridInputLowF;
	private double minGridInputLowF;
	private double maxGridInputLowF;

	/**
	 * minMaxChargingVoltage and maxMaxChargingVoltage are the lower and upper bounds of the
	 * maxChargingVoltage setting, not two more maxima. The same min/max prefix reading applies to
	 * the charging current triples below.
	 */
	private double maxChargingVoltage;
	private double minMaxChargingVoltage;
	private double maxMaxChargingVoltage;

	/**
	 * The own unit's value: getMaxChargingCurrent returns it only while outputKey is "SELF", and
	 * every other unit's value lives in its ParanellSubConfig entry.
	 */
	private double maxChargingCurrent;
	private double minMaxChargingCurrent;
	private double maxMaxChargingCurrent;

	/**
	 * Like maxChargingCurrent, the own unit's value behind a routed getter; the bounds beside it
	 * are single fields, so every unit is read against the same range.
	 */
	private double maxAcChargingCurrent;
	private double minMaxAcChargingCurrent;
	private double maxMaxAcChargingCurrent;

	/**
	 * Grid output limits come as four double triples, low and high frequency, then low and high
	 * voltage, each stored as given.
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
	 * Output power is held as int in all three fields, so any fractional value has to be rounded
	 * by the caller before it can be stored.
	 */
	private int maxOutputPower;
	private int minMaxOutputPower;
	private int maxMaxOutputPower;

	/**
	 * The high average voltage is double, while the low average voltage further down is int, so a
	 * low value such as 195.5 cannot be stored there.
	 */
	private double gridAvgHighV;
	private double minGridAvgHighV;
	private double maxGridAvgHighV;

	/**
	 * Bounds with no value field of their own; they sit beside gridAvgHighV and are reached only
	 * through their _EN50549 getters and setters.
	 */
	private double minGridAvgHighV_EN50549;
	private double maxGridAvgHighV_EN50549;

	/**
	 * All three low average voltage fields are int, and so are their getters and setters, unlike
	 * the double high average voltage triple.
	 */
	private int gridAvgLowV;
	private int minGridAvgLowV;
	private int maxGridAvgLowV;

	/**
	 * These three strings start empty rather than null, so getLcdSleepTime, getChargingTimeH and
	 * getChargingTimeL return "" before any value arrives.
	 */
	private String lcdSleepTime = "";
	private String chargingTimeH = "";
	private String chargingTimeL = "";

	/**
	 * PV input and MPPT voltage triples are ints; values are stored whole and read back as ints.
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
	 * The int wait time triple; gridWaitTime_15K further down is a separate double with no bounds.
	 */
	private int gridWaitTime;
	private int minGridWaitTime;
	private int maxGridWaitTime;
	/**
	 * A single count with no bounds fields; getPvnNumber returns 0 until setPvnNumber runs.
	 */
	private int pvnNumber;
	/**
	 * One of several battery-type flags: liFeBattery, batLi and batLi_P18 are separate booleans
	 * with their own accessors, and setting one never changes another.
	 */
	private boolean liFeBattery;
	/**
	 * Power factor and power percent are int triples; any scaling from a decimal factor happens
	 * outside this class.
	 */
	private int powerFactor;
	private int minPowerFactor;
	private int maxPowerFactor;
	private int powerPercent;
	private int minPowerPercent;
	private int maxPowerPercent;

	/**
	 * The PF curve selection and its percentage each carry their own int bounds, stored as given.
	 */
	private int powerPFcurve;
	private int minPowerPFcurve;
	private int maxPowerPFcurve;

	private int powerPFPercent;
	private int minPowerPFPercent;
	private int maxPowerPFPercent;

	/**
	 * floatingVoltage is separate from batteryFloatVoltage and floatingChargeVoltage declared
	 * later; each has its own accessors, so a reader must use the field its writer filled.
	 */
	private double floatingVoltage;
	private double minFloatingVoltage;
	private double maxFloatingVoltage;

	/**
	 * Cut-off and recover voltages each come in a normal and a GridLoss form, four double triples
	 * that are not linked to one another.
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
	 * Spelled Gird: getMaxRecoverVoltageGirdLoss and getMaxRecoverVoltageGridLoss both return this
	 * field and both matching setters write it, so either spelling reaches the same value.
	 */
	private double maxRecoverVoltageGirdLoss;

	/**
	 * The feed-to-grid power triple, all ints.
	 */
	private int powerFeedGrid;
	private int minPowerFeedGrid;
	private int maxPowerFeedGrid;

	/**
	 * A single double with no bounds pair, separate from acChargeLimitVol and check_acChargeLimit
	 * declared near the end.
	 */
	private double acChargingLimit;

	/**
	 * Lithium float current and remaining time are double triples; nothing here ties them to the
	 * liFeBattery flag.
	 */
	private double liFloatChargingCurrent;
	private double minLiFloatChargingCurrent;
	private double maxLiFloatChargingCurrent;
	private double liRemainingTime;
	private double minLiRemainingTime;
	private double maxLiRemainingTime;

	/**
	 * liminRecoverVoltage and limaxrecoverVoltage bound this value; minLiRecoverVoltage and
	 * maxLiRecoverVoltage near the end are different fields with their own defaults of 20 and 30.
	 */
	private double liRecoverVoltage;
	private double liminRecoverVoltage;
	private double limaxrecoverVoltage;

	/**
	 * Starts empty, not null, so getModelID can be compared with equals before a model is known.
	 */
	private String modelID = "";

	/**
	 * Starts as the two-character "00"; setPlanID replaces it with whatever it is given, null
	 * included.
	 */
	private String planID = "00";

	/**
	 * The check_ values are ints, not booleans, so each getter returns the number that was stored;
	 * among them only check_acChargeLimit near the end starts at a nonzero value, 1.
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
	 * The AC charge and output window strings start null and are stored as given, without the HHmm
	 * conversion that the Date overloads further down perform.
	 */
	private String acChargeStartTime;
	private String acChargeEndTime;

	private String acChargeStartTime2;
	private String acChargeEndTime2;

	private String acOutputStartTime;
	private String acOutputEndTime;

	/**
	 * Starts at 2; setAcctParams overwrites it and getAcctParams returns whatever was last stored.
	 */
	private int acctParams = 2;

	/**
	 * A single constant-charge voltage with no bounds.
	 */
	private double constantChargeVoltage;

	/**
	 * Explicitly 0, the same as the int default, and held as int rather than boolean.
	 */
	private int batChargeFull = 0;

	/**
	 * A single double; check_gridChargingLowestBatVol is the int beside it with its own accessors.
	 */
	private double gridChargingLowestBatVol;

	/**
	 * Stored as int, but getGridPowerDeviation and its min and max getters return double, widening
	 * for example 15 to 15.0.
	 */
	private int gridPowerDeviation;
	private int minGridPowerDeviation;
	private int maxGridPowerDeviation;

	/**
	 * The compensation value starts at 0.0 and the first-query flag at true; only
	 * setBatTptCompensateFirstQry changes that flag, so the caller decides when the first query is
	 * over.
	 */
	private double batTptCompensate = 0;
	private double minBatTptCompensate;
	private double maxBatTptCompensate;
	private boolean isBatTptCompensateFirstQry = true;

	/**
	 * All three start at an explicit 0, the same as the default.
	 */
	private int batDischargeMaxCurrentInHybridMode = 0;
	private int minBatDischargeMaxCurrentInHybridMode = 0;
	private int maxBatDischargeMaxCurrentInHybridMode = 0;

	/**
	 * feedinPowerFactor and feedingPowerFactor, declared near the end, are two fields with two
	 * accessor pairs despite the close names.
	 */
	private double feedinPowerFactor;
	private double minFeedinPowerFactor;
	private double maxFeedinPowerFactor;
	
	/**
	 * Calibration powers per phase R, S and T, each an int triple of value, max and min read
	 * through separate accessors.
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
	 * Accessed as isEnabledATPF and setEnabledATPF: the is prefix is part of the field name, and
	 * the setter drops it.
	 */
	private boolean isEnabledATPF;

	private boolean isEnabledAAPF;

	/**
	 * The start power percentage is an int triple.
	 */
	private int startPowerPercentage;
	private int minStartPowerPercentage;
	private int maxStartPowerPercentage;

	/**
	 * The field names keep the spelling minmum, and so do getMinmumPFValue, getMinMinmumPFValue
	 * and getMaxMinmumPFValue.
	 */
	private double minmumPFValue;
	private double minMinmumPFValue;
	private double maxMinmumPFValue;

	/**
	 * isEnabledEPS uses the same is-prefixed naming as the ATPF and AAPF flags, with setEnabledEPS
	 * as its setter.
	 */
	private boolean isEnabledEPS;
	/**
	 * The main-output cut-off and reconnect battery voltages are double triples.
	 */
	private double batCutOffMainOutputVol;
	private double minBatCutOffMainOutputVol;
	private double maxBatCutOffMainOutputVol;

	private double batReConnectedMainOutputVol;
	private double minBatReConnectedMainOutputVol;
	private double maxBatReConnectedMainOutputVol;
	
	/**
	 * Accessed through isAllowSTPhaseLoss and setAllowSTPhaseLoss.
	 */
	private boolean isAllowSTPhaseLoss;
	
	/**
	 * Recharge and redischarge voltages have no bounds; reChargeVoltage and rechargeVoltage
	 * declared later are two further recharge fields, separate from this one.
	 */
	private double batteryRechargeVoltage;
	private double batteryRedischargeVoltage;
	/**
	 * Under, bulk and float battery voltages each come with a min and a max, unlike the two above.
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
	/**
	 * Rated output frequency is double but rated output voltage is int.
	 */
	private double acOutputRatingFrequency;
	private int acOutputRatingVoltage;
	/**
	 * feefInReactivePower and its _EN50549 twin are separate values; only the first has bounds
	 * fields.
	 */
	private double feefInReactivePower;
	private double feefInReactivePower_EN50549;
	private double minFeefInReactivePower;
	private double maxFeefInReactivePower;

	/**
	 * These display strings start as "---", so a page shows that text until a value is stored;
	 * chargerSourcePriority and outputModel are the own-unit values behind routed getters.
	 */
	private String batteryType = "---";
	private String inputVoltageRange = "---";
	private String outputSourcePriority = "---";
	private String chargerSourcePriority = "---";
	private String outputModel = "---";
	private String solarPowerPriority = "---";

	/**
	 * Starts empty, not null.
	 */
	private String regulationsState = "";
	/**
	 * Both choice arrays start null; maxAcChargingCurrentCombox differs by the case of one letter
	 * from maxAcChargingCurrentComBox near the end, and each has its own getter and setter.
	 */
	private String[] maxChargingCurrentComBox = null;
	private String[] maxAcChargingCurrentCombox = null;
	/**
	 * A single rating voltage with no bounds.
	 */
	private double batteryRatingVoltage;

	/**
	 * The routed getters compare outputKey with the literal "SELF" and getOutputParent returns the
	 * same literal, so this constant must keep that exact text for all of them to agree.
	 */
	public static final String OUTPUT_PARENT = "SELF";

	/**
	 * Maps a unit's serial number to that unit's own settings. The per-serial setters add an entry
	 * on first use, and the routed getters read the entry named by outputKey.
	 */
	private HashMap<String, ParanellSubConfig> suboutputModeMap = new HashMap<String, ParanellSubConfig>();

	/** Starts on the parent (as 006's copy), so the routed getters return its own values until a key is set. */
	private String outputKey = OUTPUT_PARENT;

	/**
	 * Battery count triple, all explicitly 0.
	 */
	private int batteryNumber = 0;
	private int minBatteryNumber = 0;
	private int maxBatteryNumber = 0;

	/**
	 * Accessed as isSecondOrder and setSecondOrder.
	 */
	private boolean isSecondOrder;

	/**
	 * Over- and under-voltage recover points with their bounds; the So, Fo and To prefixed groups
	 * below follow the same triple pattern for points and times.
	 */
	private double overVolRePoint;
	private double minOverVolRePoint;
	private double maxOverVolRePoint;

	private double underVolRePoint;
	private double minUnderVolRePoint;
	private double maxUnderVolRePoint;

	/**
	 * So-prefixed protection points are doubles.
	 */
	private double soOverVolProPoint;
	private double minSoOverVolProPoint;
	private double maxSoOverVolProPoint;

	private double soUnderVolProPoint;
	private double minSoUnderVolProPoint;
	private double maxSoUnderVolProPoint;

	/**
	 * Protection times are int triples, while the protection points above are doubles.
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
	 * The frequency groups mirror the voltage groups: recover points, So protection points, then
	 * Fo and So times, all stored without checks.
	 */
	private double overFreRePoint;
	private double minOverFreRePoint;
	private double maxOverFreRePoint;

	private double underFreRePoint;
	private double minUnderFreRePoint;
	private double maxUnderFreRePoint;

	private double soOverFreProPoint;
	private double minSoOverFreProPoint;
	private double maxSoOverFreProPoint;

	private double soUnderFreProPoint;
	private double minSoUnderFreProPoint;
	private double maxSoUnderFreProPoint;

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
	 * The To-prefixed voltage points and times; their accessors sit in the block that starts with
	 * getToOverVolProTime.
	 */
	private double toOverVolProPoint;
	private double minToOverVolProPoint;
	private double maxToOverVolProPoint;

	private double toUnderVolProPoint;
	private double minToUnderVolProPoint;
	private double maxToUnderVolProPoint;

	private int toOverVolProTime;
	private int minToOverVolProTime;
	private int maxToOverVolProTime;

	private int toUnderVolProTime;
	private int minToUnderVolProTime;
	private int maxToUnderVolProTime;

	/**
	 * dropRatedPowerPoint is a double triple; the _WPLV15K slope beside it is a single double with
	 * no bounds.
	 */
	private double dropRatedPowerPoint;
	private double minDropRatedPowerPoint;
	private double maxDropRatedPowerPoint;
	private double overfrequencyDropPowerSlope_WPLV15K;
	/**
	 * The value starts at 0.0 while its default bounds are 49.5 to 49.8; the _60 pair runs 59.5 to
	 * 59.99, so a caller picks the pair that fits before checking.
	 */
	private double lowFrequencyRampUpFrequency;
	private double minLowFrequencyRampUpFrequency = 49.5;
	private double maxLowFrequencyRampUpFrequency = 49.8;
	private double minLowFrequencyRampUpFrequency_60 = 59.5;
	private double maxLowFrequencyRampUpFrequency_60 = 59.99;

	/**
	 * A third pair with the same 49.5 to 49.8 defaults; changing the plain pair leaves this one as
	 * it was.
	 */
	private double minLowFrequencyRampUpFrequency_VDE4105 = 49.5;
	private double maxLowFrequencyRampUpFrequency_VDE4105 = 49.8;

	/**
	 * overfrequencyDropPowerSlope starts at 0 with default bounds 100 to 200, so its stored value
	 * lies below its range until it is set.
	 */
	private int dropRatedPowerSlope;
	private int minDropRatedPowerSlope;
	private int maxDropRatedPowerSlope;
	private int overfrequencyDropPowerSlope;
	private int minOverfrequencyDropPowerSlope = 100;
	private int maxOverfrequencyDropPowerSlope = 200;

	/**
	 * triggerDelayTime has bounds that start at 0, unlike triggerDelayTime1 further down, whose
	 * bounds start at 0 and 10.
	 */
	private int triggerDelayTime;
	private int minTriggerDelayTime;
	private int maxTriggerDelayTime;

	/**
	 * The positive response is an int triple; the negative one below is a single double.
	 */
	private int maxReactivePowerResponse;
	private int minMaxReactivePowerResponse;
	private int maxMaxReactivePowerResponse;

	private double maxReactivePowerResponse_negative;

	/**
	 * Each of the four reduce points has its plain bounds plus two more pairs with the _WP50K
	 * suffix, one for power and one for voltage, each pair with its own accessors.
	 */
	private double reduceRatedPowerPoint1;
	private double minReduceRatedPowerPoint1;
	private double maxReduceRatedPowerPoint1;
	private double minReduceRatedPowerPoint1_WP50K;
	private double maxReduceRatedPowerPoint1_WP50K;
	private double minReduceRatedVolPoint1_WP50K;
	private double maxReduceRatedVolPoint1_WP50K;

	private double reduceRatedPowerPoint2;
	private double minReduceRatedPowerPoint2;
	private double maxReduceRatedPowerPoint2;
	private double minReduceRatedPowerPoint2_WP50K;
	private double maxReduceRatedPowerPoint2_WP50K;
	private double minReduceRatedVolPoint2_WP50K;
	private double maxReduceRatedVolPoint2_WP50K;

	private double reduceRatedPowerPoint3;
	private double minReduceRatedPowerPoint3;
	private double maxReduceRatedPowerPoint3;
	private double minReduceRatedPowerPoint3_WP50K;
	private double maxReduceRatedPowerPoint3_WP50K;
	private double minReduceRatedVolPoint3_WP50K;
	private double maxReduceRatedVolPoint3_WP50K;

	private double reduceRatedPowerPoint4;
	private double minReduceRatedPowerPoint4;
	private double maxReduceRatedPowerPoint4;
	private double minReduceRatedPowerPoint4_WP50K;
	private double maxReduceRatedPowerPoint4_WP50K;
	private double minReduceRatedVolPoint4_WP50K;
	private double maxReduceRatedVolPoint4_WP50K;

	/**
	 * LED settings are strings that start null and are stored and returned as given.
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
	 * enableEq starts false explicitly; activateEq is readable through both isActivateEq and
	 * getActivateEq.
	 */
	private boolean enableEq = false;
	private boolean activateEq;
	/**
	 * Equalization time, period, voltage and over-time are triples; only the voltage is double.
	 */
	private int eqTime;
	private int minEqTime;
	private int maxEqTime;
	private int eqPeriod;
	private int minEqPeriod;
	private int maxEqPeriod;
	private double eqVoltage;
	private double minEqVoltage;
	private double maxEqVoltage;
	private int eqOverTime;
	private int minEqOverTime;
	private int maxEqOverTime;
	/**
	 * The value starts at 0 while its default bounds are 5 to 100.
	 */
	private int acOutCouFreModGra;
	private int minAcOutCouFreModGra = 5;
	private int maxAcOutCouFreModGra = 100;

	/**
	 * Starts empty, not null.
	 */
	private String deviceName = "";

	/**
	 * Capacity cut-off and recover thresholds, each in a normal and a GridLoss form, as int
	 * triples.
	 */
	private int cutoffCapacity;
	private int minCutoffCapacity;
	private int maxCutoffCapacity;

	private int cutoffCapacityGridLoss;
	private int minCutoffCapacityGridLoss;
	private int maxCutoffCapacityGridLoss;

	private int recoverCapacity;
	private int minRecoverCapacity;
	private int maxRecoverCapacity;

	private int recoverCapacityGridLoss;
	private int minRecoverCapacityGridLoss;
	private int maxRecoverCapacityGridLoss;

	/**
	 * The capital-letter RatedPower fields are assigned by setters without this., because the
	 * parameter names start in lower case and do not hide the fields.
	 */
	private int RatedPowerP1;
	private int RatedPowerP2;
	private int RatedPowerP3;
	private int RatedPowerQ1;
	private int RatedPowerQ2;
	private int RatedPowerQ3;

	/**
	 * The P bounds are stored from their setters; the Q bounds below are set to fixed numbers
	 * whatever their setters are given.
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

	/**
	 * RatedPowerP has int bounds; RatedPowerU1 and RatedPowerU2 are double values with int bounds,
	 * so a bound of 253 is compared against a value such as 253.5.
	 */
	private int RatedPowerP;
	private int MinRatedPowerP;
	private int MaxRatedPowerP;

	private double RatedPowerU1;
	private int MinRatedPowerU1;
	private int MaxRatedPowerU1;

	private double RatedPowerU2;
	private int MinRatedPowerU2;
	private int MaxRatedPowerU2;

	/**
	 * Five reduce points as int triples; the accessors for points 4 and 5 come in an earlier block
	 * than those for points 1 to 3.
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

	private int ReduceReactivePowerPoint4;
	private int MinReduceReactivePowerPoint4;
	private int MaxReduceReactivePowerPoint4;

	/**
	 * Range bounds with no value field of their own, read through getMinReactivePowerRange and
	 * getMaxReactivePowerRange.
	 */
	private int minReactivePowerRange;
	private int maxReactivePowerRange;

	/**
	 * int bounds for the intentional delay; the value they bound is the double intentionalDelay
	 * declared near the end.
	 */
	private int maxIntentionalDelay;
	private int minIntentionalDelay;

	private int ReduceReactivePowerPoint5;
	private int MinReduceReactivePowerPoint5;
	private int MaxReduceReactivePowerPoint5;

	/**
	 * A double point with double bounds.
	 */
	private double DropRatedPowerVoltagePoint;
	private double MinDropRatedPowerVoltagePoint;
	private double MaxDropRatedPowerVoltagePoint;

	/**
	 * Starts at 10 while both bounds start at 0, so the default lies above its own upper bound
	 * until the bounds are stored.
	 */
	private int LongTimeOvervoltageProtection = 10;
	private int MaxLongTimeOvervoltageProtection;
	private int MinLongTimeOvervoltageProtection;

	/**
	 * int time constants; the double QUTimeConstant1 and PUTimeConstant1 below are separate
	 * settings with their own default bounds.
	 */
	private int QUTimeConstant;
	private int MaxQUTimeConstant;
	private int MinQUTimeConstant;

	private int PUTimeConstant;
	private int MaxPUTimeConstant;
	private int MinPUTimeConstant;

	/**
	 * Default bounds 0.0 to 6.0, with a separate upper bound of 60.0 for the _60 variant and a 0.0
	 * to 20.0 pair for the Czech variant; the caller chooses which pair applies.
	 */
	private double QUTimeConstant1;
	private double MaxQUTimeConstant1 = 6.0;
	private double MinQUTimeConstant1 = 0.0;
	private double MaxQUTimeConstant1_60 = 60.0;
	private double MaxQUTimeConstant1_Czech = 20.0;
	private double MinQUTimeConstant1_Czech = 0.0;

	/**
	 * Default bounds 0.0 to 6.0, and 60.0 for the _60 variant; there is no Czech pair for this
	 * constant.
	 */
	private double PUTimeConstant1;
	private double MaxPUTimeConstant1 = 6.0;
	private double MaxPUTimeConstant1_60 = 60.0;
	private double MinPUTimeConstant1 = 0.0;

	/**
	 * The value starts at 0.0, below its default range of 160 to 225.
	 */
	private double lowPressureCrossingVoltage;
	private double maxLowPressureCrossingVoltage = 225;
	private double minLowPressureCrossingVoltage = 160;

	/**
	 * Default range 235 to 290, with the value at 0.0 until it is set.
	 */
	private double highPressureCrossingVoltage;
	private double maxHighPressureCrossingVoltage = 290;
	private double minHighPressureCrossingVoltage = 235;

	/**
	 * The time starts at 1.5 while both bounds start at 0.0, so the default is outside them until
	 * they are stored.
	 */
	private double lowPressureCrossingTime = 1.5;
	private double maxLowPressureCrossingTime = 0;
	private double minLowPressureCrossingTime = 0;

	/**
	 * Same shape as the low crossing time: 1.5 with both bounds at 0.0.
	 */
	private double highPressureCrossingTime = 1.5;
	private double maxHighPressureCrossingTime = 0;
	private double minHighPressureCrossingTime = 0;

	/**
	 * Starts at 253.0, inside its default range of 250 to 255.
	 */
	private double PUEntryVoltage = 253.0;
	private double minPUEntryVoltage = 250;
	private double maxPUEntryVoltage = 255;

	/**
	 * Starts at 257.6, inside its default range of 255 to 260; the max bound is declared before
	 * the min here.
	 */
	private double PUZeroPowerVoltagePoint = 257.6;
	private double maxPUZeroPowerVoltagePoint = 260;
	private double minPUZeroPowerVoltagePoint = 255;

	/**
	 * The delay starts at 0.0 within a default range of 0 to 30.
	 */
	private double PUDelayTime;
	private double maxPUDelayTime = 30;
	private double minPUDelayTime = 0;

	/**
	 * 0.0 within a default range of 0.0 to 3.0.
	 */
	private double QUDelayTime;
	private double maxQUDelayTime = 3.0;
	private double minQUDelayTime = 0.0;

	/**
	 * 0.0 within a default range of 0.0 to 2.0.
	 */
	private double PFDelayTime;
	private double maxPFDelayTime = 2.0;
	private double minPFDelayTime = 0.0;

	/**
	 * Starts at 184.0 within 160 to 225; the same starting number as gridInputLowV_VDE4105, but a
	 * separate field.
	 */
	private double zeroCurrentUndervoltagePoint = 184.0;
	private double maxZeroCurrentUndervoltagePoint = 225;
	private double minZeroCurrentUndervoltagePoint = 160;

	/**
	 * Starts at 264.5 within 235 to 290; equal to gridInputHighV_VDE4105 at start but not linked
	 * to it.
	 */
	private double zeroCurrentOvervoltagePoint = 264.5;
	private double maxZeroCurrentOvervoltagePoint = 290;
	private double minZeroCurrentOvervoltagePoint = 235;
	/**
	 * Starts at 9.0 within the default range 1.0 to 100.
	 */
	private double overvoltageDeratingSlope = 9.0;

	private double maxOvervoltageDeratingSlope = 100;
	private double minOvervoltageDeratingSlope = 1.0;

	/**
	 * The time is double while its bounds are int, defaulting to 0 and 5000.
	 */
	private double reactivePowerResponseTime;
	private int minReactivePowerResponseTime = 0;
	private int maxReactivePowerResponseTime = 5000;

	/**
	 * Same types and defaults as the reactive response time: a double value with int bounds 0 and
	 * 5000.
	 */
	private double activePowerResponseTime;
	private int minActivePowerResponseTime = 0;
	private int maxActivePowerResponseTime = 5000;

	/**
	 * The value starts at 0.0 with a default range of 48 to 60; the max bound is declared first.
	 */
	private double lowFrequencyDropRatedPowerPoint;
	private double maxLowFrequencyDropRatedPowerPoint = 60;
	private double minLowFrequencyDropRatedPowerPoint = 48;

	/**
	 * Bounds start at 0 and 100, the value at 0.
	 */
	private int slopeOfDropRatedPower;
	private int maxSlopeOfDropRatedPower = 100;
	private int minSlopeOfDropRatedPower = 0;

	/**
	 * Bounds start at 0 and 10; separate from triggerDelayTime and its triple.
	 */
	private int triggerDelayTime1;
	private int maxTriggerDelayTime1 = 10;
	private int minTriggerDelayTime1 = 0;

	/**
	 * Percentage cut-off and recover thresholds in normal and GridLoss forms, int triples whose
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
	 * Six reactive power points, each starting at 0 within -6000 to 6000.
	 */
	private int PQcontrolFirstOrderReactivePowerPoint1;
	private int minPQcontrolFirstOrderReactivePowerPoint1 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint1 = 6000;
	private int PQcontrolFirstOrderReactivePowerPoint2;
	private int minPQcontrolFirstOrderReactivePowerPoint2 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint2 = 6000;
	private int PQcontrolFirstOrderReactivePowerPoint3;
	private int minPQcontrolFirstOrderReactivePowerPoint3 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint3 = 6000;
	private int PQcontrolFirstOrderReactivePowerPoint4;
	private int minPQcontrolFirstOrderReactivePowerPoint4 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint4 = 6000;
	private int PQcontrolFirstOrderReactivePowerPoint5;
	private int minPQcontrolFirstOrderReactivePowerPoint5 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint5 = 6000;
	private int PQcontrolFirstOrderReactivePowerPoint6;
	private int minPQcontrolFirstOrderReactivePowerPoint6 = -6000;
	private int maxPQcontrolFirstOrderReactivePowerPoint6 = 6000;
	/**
	 * Six active power points, each starting at 0 within -2640 to 2640.
	 */
	private int PQcontrolFirstOrderPowerPoint1;
	private int minPQcontrolFirstOrderPowerPoint1 = -2640;
	private int maxPQcontrolFirstOrderPowerPoint1 = 2640;
	private int PQcontrolFirstOrderPowerPoint2;
	private int minPQcontrolFirstOrderPowerPoint2 = -2640;
	private int maxPQcontrolFirstOrderPowerPoint2 = 2640;
	private int PQcontrolFirstOrderPowerPoint3;
	/**
	 * The max bound for point 3 is declared further down, after the second-battery fields, with
	 * the same 2640 default.
	 */
	private int minPQcontrolFirstOrderPowerPoint3 = -2640;


    /**
     * Second-battery settings are single values with no bounds fields; they start at 0.0 or 0.
     */
    private double secondBatteryConstantChargeVoltage;
    private double secondBatteryFloatingChargeVoltage;
    private double secondBatteryMaximumChargeCurrent;
    private double secondMaxAcChargingCurrent;
    private double secondMaxGenChargingCurrent;
    private double secondBatteryDischargeMaxCurrentInHybridMode;
    private double secondBatteryUnderVoltage;
    private double secondBatteryUnderBackVoltage;
    private double secondBatteryWeakVoltageInHybridMode;
    private double secondBatteryWeakBackVoltageInHybridMode;
    private int secondBatteryUnderSoc;
    private int secondBatteryUnderBackSoc;
    private int secondBatteryWeakSocInHybridMode;
    private int secondBatteryWeakBackSocInHybridMode;

    private int maxPQcontrolFirstOrderPowerPoint3 = 2640; //PQ起始点有功功率(2640)
    private int PQcontrolFirstOrderPowerPoint4; //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint4 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint4 = 2640; //PQ起始点有功功率(2640)
    private int PQcontrolFirstOrderPowerPoint5;    //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint5 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint5 = 2640; /// : PQ起始点有功功率5设定
    private int PQcontrolFirstOrderPowerPoint6; //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint6 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint6 = 2640; /// : PQ起始点有功功率6设定

    /**
     * QUtranslationTime is separate from translationTime declared further down; each has its own
     * getter and setter.
     */
    private int QUtranslationTime; /// : QU translation time设定
    private int minQUtranslationTime; 
    private int maxQUtranslationTime; 

    /**
     * These two start at the same numbers as PUEntryVoltage and PUZeroPowerVoltagePoint but are
     * separate fields, so a setter on one pair leaves the other pair as it was.
     */
    private double PUControlsTheStartingVoltage = 253.0; //253 PU控制起始电压(253)
    private double PUControlsZeroPowerVoltage = 257.6; //257.6 PU零功率电压(257.6)
    private double minPUControlVoltage_EN50549; //PU零功率电压 与 PU控制起始电压的边界值
    private double MaxPUControlsVoltage_EN50549; //PU零功率电压最大值
    /**
     * A zero-power voltage with its own bounds, read and written only through its _WPLV15K
     * accessors.
     */
    private double PUControlsZeroPowerVoltage_WPLV15K; //PU零功率电压  针对WPLV15K机型
    private double minPUControlsZeroPowerVoltage_WPLV15K; //PU零功率电压 与 PU控制起始电压的边界值
    private double maxPUControlsZeroPowerVoltage_WPLV15K; ///: PU零功率电压   针对WPLV15K机型

    //PU控制起始电压(250.7) 针对捷克项目
    private double PUControlsTheStartingVoltageForCzech = 250.7;
    //PU零功率电压(255.3) 针对捷克项目
    private double PUControlsZeroPowerVoltageForCzech = 255.3;
    /**
     * Each of these four starts at the number its name carries; the _50000 one has only a getter,
     * while the other three have a getter and a setter.
     */
    private double activePowerRampUpAfterFrequencyReturn_50000 = 50000.0;  //最大值 50000
    private double activePowerRampUpAfterFrequencyReturn_15000 = 15000.0;  //最大值 15000
    private double activePowerRampUpAfterFrequencyReturn_100 = 100.0;    //最大值 100
    private double activePowerRampUpAfterFrequencyReturn_0 = 0.0;  //最大值 0
    /**
     * A ramp value with its own bounds pair, all starting at 0.0.
     */
    private double activePowerRampUpAfterFrequencyReturn_WPLV15K;  //频率回归后的有功功率爬升率（数据项） 针对WPLV15K机型
    private double minActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    private double maxActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    /**
     * Both start at 10.0 and are independent of each other.
     */
    private double activePowerRampUpAfterFrequencyReturn = 10; //PQ功率变化速率(10)
    private double activePowerRamp = 10; //WPLV15K 使用： PQ功率变化速率(10)
    /**
     * A double wait time, separate from the int gridWaitTime triple.
     */
    private double gridWaitTime_15K; ///: 并网等待时间 针对FWPLV15K-A机型

    /**
     * Starts at 5.0 and is separate from the int QUTime.
     */
    private double QUTime_15K = 5; ///: QU Time(5.0)
    /**
     * Starts at 0.4; setQUwithCosphi and getQUwithCosphi are its only accessors.
     */
    private double QUwithCosphi = 0.4;

    /**
     * The int radioArr_HECS and the String radioArr_HECS_WPLV15K are separate values with separate
     * accessors.
     */
    private int radioArr_HECS; /// : Radio Arr设定
    private String radioArr_HECS_WPLV15K; //针对WPLV15K机型
    
    /**
     * batLi and batLi_P18 both start false and are separate from liFeBattery.
     */
    private boolean batLi = false; /// : 锂电池标志位
    private boolean batLi_P18 = false;
    /**
     * The AC coupling voltages and SOCs are value, min and max triples; the off and on variants
     * are not linked.
     */
    private double acCouplingOffVoltage; /// : AC耦合开启电压设定
    private double minAcCouplingOffVoltage;
    private double maxAcCouplingOffVoltage;

    private double acCouplingOnVoltage; /// : AC耦合关闭电压设定
    private double minAcCouplingOnVoltage;
    private double maxAcCouplingOnVoltage;

    /**
     * A double triple using the minMax and maxMax bound names.
     */
    private double maxFrequencyModulation;
    private double minMaxFrequencyModulation;
    private double maxMaxFrequencyModulation;
    
    private int acCouplingOffSOC; /// AC耦合开启SOC
    private int minAcCouplingOffSOC;
    private int maxAcCouplingOffSOC;

    private int acCouplingOnSOC; /// : AC耦合关闭SOC
    private int minAcCouplingOnSOC;
    private int maxAcCouplingOnSOC;

    /**
     * Read through isAcOutputCouplingPort.
     */
    private boolean acOutputCouplingPort; /// : AC Output Coupling Port设置

    /**
     * A single int mode with no bounds.
     */
    private int systemWorkingMode; /// : System working mode设定

    //Output source priority
    private int acChargingAndDischargingTimePeriod1; /// : AC 充放电时间段1
    /**
     * These period strings are kept as four-digit HHmm text; each has a String setter, a Date
     * setter that formats through timeToString, and a _date getter that parses through
     * stringToTime.
     */
    private String startChargingTime1; /// : AC充电开启时间1
    private String endChargingTime1; /// : AC 充电关闭时间1
    private String startDisChargeTime1; /// : AC放电开启时间1
    private String endDisChargeTime1; /// : AC 放电关闭时间1
    private int acChargingAndDischargingTimePeriod2; /// : AC 充放电时间段2
    private String startChargingTime2; /// : AC充电开启时间2
    private String endChargingTime2; /// : AC 充电关闭时间2
    private String startDisChargeTime2; /// : AC放电开启时间2
    private String endDisChargeTime2; /// : AC 放电关闭时间2

    //Output source priority
    private int pvResidualEnergyFeedingNetwork; ///  :  PV剩余能量馈入电网
    /**
     * Accessed as isContainCommandACCVF and setContainCommandACCVF.
     */
    private boolean isContainCommandACCVF; /// :Output source priority 是否包含command:ACCVF(Output source priority 融合指令)
    /**
     * Stored and returned by reference through two accessor pairs, getTimeOfUseBean_A or
     * getTimeOfUseBeansArr and setTimeOfUseBean_A or setTimeOfUseBeans, so changes to the array's
     * elements are seen by every reader.
     */
    private TimeOfUseBean_A[] timeOfUseBean_A;

    /**
     * The initializers match the ranges stated beside these fields, so the bounds are usable
     * before the device sends its own.
     */
    private int batteryUnderSOC; /// : 电池欠压SOC(5-80%)
    private int minBatteryUnderSOC = 5;
    private int maxBatteryUnderSOC = 80;
    private int batteryRechargeSOC; /// : 电池充电SOC(5-95%)
    private int minBatteryRechargeSOC = 5;
    private int maxBatteryRechargeSOC = 95;
    private int batteryRedischargeSOC; /// : Battery redischarge SOC(INV)
    private int minBatteryRedischargeSOC = 10;
    private int maxBatteryRedischargeSOC = 100;

    /**
     * Second-output SOC bounds start at 5 to 95 and 10 to 100, with the values at 0 until set.
     */
    private int batteryUnderSOCforSecondOutput; /// :  二路AC 电池欠压SOC (5~95%)
    private int minBatteryUnderSOCforSecondOutput = 5;
    private int maxBatteryUnderSOCforSecondOutput = 95;
    private int secondOutputBatteryRecoveryDischargeSOC;///  :二路AC 电池恢复放电SOC (10~100%)
    private int minSecondOutputBatteryRecoveryDischargeSOC = 10;
    private int maxSecondOutputBatteryRecoveryDischargeSOC = 100;
    /**
     * Second-output voltage bounds start at 40.8 to 50.4 and 40.8 to 60.0, with both values at 0.0
     * until set.
     */
    private double batteryUnderVoltageForSecondOutput; /// : 二路AC 电池欠压电压(40.8~50.4V)
    private double minBatteryUnderVoltageForSecondOutput = 40.8;
    private double maxBatteryUnderVoltageForSecondOutput = 50.4;
    private double theSecondOutputBatteryCutoffDischargeVoltage;///  :二路AC 电池截止放电电压设定 (40.8~60.0V)
    private double minTheSecondOutputBatteryCutoffDischargeVoltage = 40.8;
    private double maxTheSecondOutputBatteryCutoffDischargeVoltage = 60.0;
    /**
     * Duration bounds start at 5 and 995, the value at 0.
     */
    private int acSupplyTheLoadDurationForSecondOutput;///  :二路AC 为负载供电时长设定 (5~995mins)
    private int minAcSupplyTheLoadDurationForSecondOutput = 5;
    private int maxAcSupplyTheLoadDurationForSecondOutput = 995;
    /**
     * Start and end strings are stored as given; the end field keeps its shortened name ending in
     * Outpu, and so do its accessors.
     */
    private String startTimeForEnableACSupplyTheLoadForSecondOutput;///  : 二路AC开启为负载供电开始时间(XX：XX)
    private String endingTimeForEnableACSupplyTheLoadForSecondOutpu;///  :  二路AC开启为负载供电结束时间(XX：XX)

    private int theCloseDryBatSocWhenHaveBMS; /// : 干接点关闭电池SOC(有BMS)(5-95%)
    private int minTheCloseDryBatSocWhenHaveBMS = 5;
    private int maxTheCloseDryBatSocWhenHaveBMS = 95;

    private int theOpenDryBatSocWhenHaveBMS;///  :干接点开启电池SOC(有BMS)(10-100%)
    private int minTheOpenDryBatSocWhenHaveBMS = 10;
    private int maxTheOpenDryBatSocWhenHaveBMS = 100;

    private double theCloseDryBatVoltWhenNoBMS; ///  : 干接点关闭电池电压(无BMS)(40.8~54.0V)
    private double minTheCloseDryBatVoltWhenNoBMS = 40.8;
    private double maxTheCloseDryBatVoltWhenNoBMS = 54.0;

    private double theOpenDryBatVoltWhenHaveBMS; /// : 干接点开启电池电压(40.8~54.0V)
    private double minTheOpenDryBatVoltWhenHaveBMS = 40.8;
    private double maxTheOpenDryBatVoltWhenHaveBMS = 54.0;
    /**
     * A single int with no bounds.
     */
    private int outputPhaseAngle; ///: 逆变器输出相位角
    /**
     * The chosen generator current as text; the choice list lives in
     * maxChargingCurrentForGeneratorParameter, whose setter stores it with leading zeros removed.
     */
    private String maxChargingCurrentForGenerator; // 发电机最大充电电流
    private String[] maxChargingCurrentForGeneratorParameter;
    /**
     * Bounds start at 300 and 0, while the value they bound, generatorChargingCurrent, is double.
     */
    private int maxGeneratorChargingCurrent = 300;
    private int minGeneratorChargingCurrent = 0;
    private double generatorChargingCurrent;
    /**
     * Generator max power triple, all starting at 0.
     */
    private int genMaxPower; ///: 发电机最大功率
    private int minGenMaxPower;
    private int maxGenMaxPower;
    /**
     * A Modbus address and its range as ints, reached through the query-prefixed accessors.
     */
    private int queryModbusAddressID;
    private int queryMinModbusAddressID;
    private int queryMaxModbusAddressID;
    /**
     * The int QU and PU times are declared min, max, then value, but each is reached by its own
     * getter and setter.
     */
    private int minQUTime; /// : QU Time设定
    private int maxQUTime;
    private int QUTime;
    private int minPUTime; /// : PU Time设定
    private int maxPUTime;
    private int PUTime;

    private String outputStatus; // 输出状态

    /**
     * The BMS info arrays are stored and returned as the same array objects, so a caller's change
     * to an element is seen by every later reader.
     */
    private BMSInfoBean[] bmsInfoBeanArr;
    private BMS2InfoBean[] bms2InfoBeanArr;

    /**
     * PU control starting voltage and its bounds, all starting at 0.0, separate from
     * PUControlsTheStartingVoltage.
     */
    private double minPUControlStartingVoltage_WPLV15K;
    private double maxPUControlStartingVoltage_WPLV15K;
    private double PUControlStartingVoltage_WPLV15K; ///: PU控制起始电压   针对WPLV15K机型
    /**
     * externCTEnable is separate from externalCTPort declared later; both are strings with their
     * own accessors.
     */
    private String externCTEnable;
    /**
     * The earth LED calibration int triple.
     */
    private int earthLEDCalibration;
    private int minEarthLEDCalibration;
    private int maxEarthLEDCalibration;

    /**
     * Twelve strings for two charging and two discharging windows, each a status, a start and an
     * end; they are stored as given with no parsing.
     */
    private String acChargingTimeStatus1;
    private String acChargingTimeStart1;
    private String acChargingTimeEnd1;
    private String acChargingTimeStatus2;
    private String acChargingTimeStart2;
    private String acChargingTimeEnd2;
    private String acDischargTimeStatus1;
    private String acDischargTimeStart1;
    private String acDischargTimeEnd1;
    private String acDischargTimeStatus2;
    private String acDischargTimeStart2;
    private String acDischargTimeEnd2;


    //PeakShaving
    private String gridPowerShaving; ///: 电网削峰功能
    /**
     * The boolean form of grid shaving; the String gridPowerShaving holds the other form, and
     * setting one does not update the other.
     */
    private boolean gridPowerShaving_boolean; ///: PeakShaving
    /**
     * Battery peak-shaving start points come as power, voltage and SOC, each declared min, max,
     * value.
     */
    private int minStartingPointPowerOfBatteryPeakShaving; /// : 开始电池削峰点（功率）
    private int maxStartingPointPowerOfBatteryPeakShaving;
    private int startingPointPowerOfBatteryPeakShaving;
    private double minStartingPointVoltageOfBatteryPeakShaving; /// : 开始电池削峰点（电压）
    private double maxStartingPointVoltageOfBatteryPeakShaving;
    private double startingPointVoltageOfBatteryPeakShaving;
    private int minStartingPointSOCofBatteryPeakShaving; /// : 开始电池削峰点（SOC）
    private int maxStartingPointSOCofBatteryPeakShaving;
    private int startingPointSOCofBatteryPeakShaving;

    /**
     * As with grid shaving, the generator feature has a String and a boolean form kept separately;
     * the names keep the spelling Powerhaving.
     */
    private String generatorPowerhaving; /// : 发电机削峰功能
    private boolean generatorPowerhaving_boolean; /// : 发电机削峰功能
    private int minGeneratorPowerhavingPower;/// : 发电机削峰功率
    private int maxGeneratorPowerhavingPower;
    private int generatorPowerhavingPower;
    /**
     * Reference powers are ints while the recovery frequencies and time are doubles; none has
     * bounds beside it, but theUpperLimitOf and theLowerLimitOf fields further down hold limits
     * named after them.
     */
    private int underfrequencyReferencePower; /// : 欠频削峰基准功率
    private int overfrequencyReferencePower; /// :  过频削峰基准功率
    private double underfrequencyRecoveryFrequency; /// : 欠频恢复频率
    private double overfrequencyRecoveryFrequency; /// : 过频恢复频率
    private double recoveryTime; /// : 恢复时间

    /**
     * Lock SOCs are ints; the lock voltages and the cos phi minimums are doubles.
     */
    private int lockInActivePowerSOC;///: Lock in active power SOC
    private int lockOutActivePowerSOC;///: Lock out power modulation SOC
    private double minLagCosPhi; ///< : Min Lag CosPhi设定
    private double minLeadCosPhi; ///< : Min Lead CosPhi设定
    private double lockInActivePowerVol;  ///< : Lock in active power Voltage设定
    private double lockOutActivePowerVol; ///< : Lock out power modulation Voltage设定
    /**
     * The _FC fields hold the first-connection limits and the _RC fields the reconnection limits;
     * in each group voltages and frequencies are doubles, time and gradient ints.
     */
    private double upperVol_FC;              ///< : GridConnectedVol_F高设定
    private double lowerVol_FC; ///< : GridConnectedVol_F低设定
    private double upperFre_FC; ///< : GridConnectedFre_F高设定
    private double lowerFre_FC; ///< : GridConnectedFre_F低设定
    private int    connectionTime_FC; ///< : 并网等待时间设定
    private int    powerGradient_FC;  ///< : GridConnected功率梯度
    private double upperVol_RC; ///< : GridReconnectedVol_R高设定
    private double lowerVol_RC; ///< : GridReconnectedVol_R低设定
    private double upperFre_RC; ///< : GridReconnectedFre_R高设定
    private double lowerFre_RC; ///< : GridReconnectedFre_R低设定
    private int    connectionTime_RC; ///< : 重连等待时间设定
    private int    powerGradient_RC;  ///< : GridReconnected功率梯度
    /**
     * QU Q points are ints, the reference voltage and U points doubles.
     */
    private int    QU_Q1; ///< : Q1(定义为QU策略P的百分比)
    private int    QU_Q2; ///< : Q2(定义为QU策略P的百分比)
    private int    QU_Q3; ///< : Q3(定义为QU策略P的百分比)
    private int    QU_Q4; ///< : Q4(定义为QU策略P的百分比)
    private double QU_RefVoltage;  ///< : 参考电压(定义为QU策略U1的百分比)
    private double QU_U1;
    private double QU_U2;
    private double QU_U3;
    private double QU_U4;
    /**
     * Separate from QUtranslationTime above; getTranslationTime and setTranslationTime reach only
     * this field.
     */
    private int translationTime;///: QU translation time设定
    private double HVRTModeTriggerVoltageWithZeroCurrentControl;///  HVRT Mode Trigger Voltage with Zero Current Control
    private double LVRTModeTriggerVoltageWithZeroCurrentControl;///  LVRT Mode Trigger Voltage with Zero Current Control
    /**
     * PU_MinP is int, and its bounds differ in type: minPU_MinP is int and maxPU_MinP is double.
     */
    private int    PU_MinP;
    private double PU_U1;
    private double PU_U2;
    private double PU_U3;
    private double PU_U4;

    private int    minPU_MinP;
    private double maxPU_MinP;
    private double minPU_U1;
    private double maxPU_U1;
    private double minPU_U2;
    private double maxPU_U2;
    private double minPU_U3;
    private double maxPU_U3;
    private double minPU_U4;
    private double maxPU_U4;

    /**
     * PQ points are declared P1 to P3, Q1 to Q3, then P4 to P6 and Q4 to Q6, all int.
     */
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
    /**
     * The start power is an int while the minimum cos phi is kept as a String.
     */
    private int cosPhi_P_startPower  ;///: CosPhi_P Start power
    private String cosPhi_P_MinCosPhi  ;///< :CosPhi_P / QP策略最小CosPhi
    /**
     * Frequency thresholds, slopes and response times are single doubles with no bounds fields of
     * their own.
     */
    private double underFrequency  ;///  :欠频阈值
    private double overFrequency;///   :过频阈值
    private double underFrequencyActivePowerRampRatedPowerSlope;///<欠频有功功率爬升速率约定功率斜率
    private double overFrequencyActivePowerDropRatedPowerSlope;///    : 过频有功功率下降率约定功率斜率
    private double reactivePowerResponseTime_WP50K ;///   ： 无功功率响应时间
    private double activePowerResponseTime_WP50K;/// ：有功功率响应时间
    private double delayResponseTime;///  :延迟响应时间

    /**
     * The down-slope value is double while its upper and lower limits are ints.
     */
    private double activePowerDownSlopeSetting;//活跃力下降斜率设定
    /**
     * Each limit pair below is named theUpperLimitOf then theLowerLimitOf, upper declared first;
     * powers and times are ints, voltages, frequencies and times in seconds doubles, as each
     * declaration shows.
     */
    private int theUpperLimitOfActivePowerDownSlopeSetting;//活跃力下降斜率设定上限
    private int theLowerLimitOfActivePowerDownSlopeSetting;//  活跃力下降斜率设定下限
    private int theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;//  GridConnectionWaitTime上限
    private int theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;//  GridConnectionWaitTime下限
    private int theUpperLimitOfGridFirstConnectionPowerGradientSetting;//  GridConnectedPowerGradient上限
    private int theLowerLimitOfGridFirstConnectionPowerGradientSetting;//  GridConnectedPowerGradient下限
    private int theUpperLimitOfGridReConnectionPowerGradientSetting;//      GridReConnectedPowerGradient上限
    private int theLowerLimitOfGridReConnectionPowerGradientSetting;//   GridReConnectedPowerGradient下限
    private double theUpperLimitOfUnderfrequencyThresholdPointSetting;//  UnderfrequencyThresholdPoint上限
    private double theLowerLimitOfUnderfrequencyThresholdPointSetting;//   UnderfrequencyThresholdPoint下限
    private int theUpperLimitOfUnderfrequencyPowerSlopeSetting;//     UnderfrequencyPowerSlope上限
    private int theLowerLimitOfUnderfrequencyPowerSlopeSetting;//    UnderfrequencyPowerSlope下限
    private int theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;//    UnderfrequencyReferencePowerSection上限
    private int theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;//    UnderfrequencyReferencePowerSection下限
    private int theUpperLimitOfOverfrequencyReferencePowerSectionSetting;//     OverfrequencyReferencePowerSection上限
    private int theLowerLimitOfOverfrequencyReferencePowerSectionSetting;//    OverfrequencyReferencePowerSection下限
    private double theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;//UnderfrequencyRecoveryFrequency上限
    private double theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;//    UnderfrequencyRecoveryFrequency下限
    private double theUpperLimitOfOverfrequencyRecoveryFrequencySetting;//     OverfrequencyRecoveryFrequency上限
    private double theLowerLimitOfOverfrequencyRecoveryFrequencySetting;//    OverfrequencyRecoveryFrequency下限
    private double theUpperLimitOfRecoveryTimeSetting;//   RecoveryTime上限
    private double theLowerLimitOfRecoveryTimeSetting;//   RecoveryTime下限
    private double theUpperLimitOfTauValueSetting;      // Tau Value上限
    private double theLowerLimitOfTauValueSetting;      // Tau Value下限
    private double theUpperLimitOfQDelayResponseTimeSetting;  // Q delay response time上限
    private double theLowerLimitOfQDelayResponseTimeSetting;  //    Q delay response time下限
    private double theUpperLimitOfLVRTZeroCurrentControlSetting;  //     LVRT Zero Current Control上限
    private double theLowerLimitOfLVRTZeroCurrentControlSetting;   //LVRT Zero Current Control下限
    private double theUpperLimitOfHVRTZeroCurrentControlSetting;  //     HVRT Zero Current Control 上限
    private double theLowerLimitOfHVRTZeroCurrentControlSetting;  //      HVRT Zero Current Control下限
    private double theUpperLimitOfQUMinPFSetting;     //QUMinPFSetting 上限
    private double theLowerLimitOfQUMinPFSetting;      //  QUMinPFSetting下限
    private int theUpperLimitOfLockPowerPercentSetting;      //自治策略LOCKPower百分比 上限
    private int theLowerLimitOfLockPowerPercentSetting;       // 自治策略LOCKPower百分比 下限
    private int theUpperLimitOfLockInPowerPercentSetting;      //自治策略LOCK-IN Power百分比 上限
    private int theLowerLimitOfLockInPowerPercentSetting;       // 自治策略LOCK-IN Power百分比  下限
    private int theUpperLimitOfLockOutPowerPercentSetting;     //自治策略LOCK-OUT Power百分比 上限
    private int theLowerLimitOfLockOutPowerPercentSetting;      //自治策略LOCK-OUT Power百分比 下限
    private double theUpperLimitOfLockVoltSetting;         //  自治策略LOCK电压（标称电压的百分比） 上限
    private double theLowerLimitOfLockVoltSetting;        // 自治策略LOCK电压（标称电压的百分比） 下限
    private double theUpperLimitOfLockInVoltSetting;      // 自治策略LOCK-IN电压（标称电压的百分比） 上限
    private double theLowerLimitOfLockInVoltSetting;    //  自治策略LOCK-IN电压（标称电压的百分比） 下限
    private double theUpperLimitOfLockOutVoltSetting;    //自治策略LOCK-OUT电压（标称电压的百分比）上限
    private double theLowerLimitOfLockOutVoltSetting;    //自治策略LOCK-OUT电压（标称电压的百分比）下限
    private double theUpperLimitOfRateOfChangeOfFrequencySetting;      //ROCOF limits 上限
    private double theLowerLimitOfRateOfChangeOfFrequencySetting;      //ROCOF limits下限
    private double theUpperLimitOfROCOFOverOperatingTime;      //ROCOF over operating time 上限
    private double theLowerLimitOfROCOFOverOperatingTime;      //ROCOF over operating time下限
    /**
     * Single doubles read and written through their own accessors.
     */
    private double rateOfChangeOfFrequency;         //频率变化率
    private double operatingTime; //运行时间
    private double IntentionalDelay;       //故意延迟
    /**
     * An int with int bounds, declared value, min, max.
     */
    private int overFrequencyIntentionalDelay; //过频率故意延迟

    private int minOverFrequencyIntentionalDelay;//过频率故意延迟 下限
    private int maxOverFrequencyIntentionalDelay;//过频率故意延迟 上限

    private int restoreWaitingTime;//过频率恢复等待时间
    private int minRestoreWaitingTime;        //过频率恢复等待时间 下限
    private int maxRestoreWaitingTime;      //过频率恢复等待时间 上限

    private int recoverySpeed;         //过频率恢复速度
    private int minRecoverySpeed;        //过频率恢复速度 下限
    private int maxRecoverySpeed;        //过频率恢复速度 上限
    /**
     * The value starts at 0 with bounds 0 to 9 set by the initializers.
     */
    private int calibrationValueOfActiveDampingCoefficientForWeakPowerGrid;//弱电网有功阻尼系率的校准值
    private int maxCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid = 9;//弱电网有功阻尼系率的校准值  上限
    private int minCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid = 0;//弱电网有功阻尼系率的校准值  下限

    /**
     * Power and SOC are int triples and voltage a double triple, each declared value, min, max.
     */
    private int gpsPower; //P
    private int minGpsPower;
    private int maxGpsPower;
    private int gpsSOC;//SOC
    private int minGpsSOC;
    private int maxGpsSOC;
    private double gpsVoltage;//电压
    private double minGpsVoltage;
    private double maxGpsVoltage;
    /**
     * Reached through two accessor pairs, getQpiws and setQpiws or getQueryQPIWS and
     * setQueryQPIWS, which read and write this one field.
     */
    private String qpiws;

    /**
     * The second-battery accessors return and store the values as given; the types match the
     * fields, so no conversion happens.
     */
    public double getSecondBatteryConstantChargeVoltage() {
        return secondBatteryConstantChargeVoltage;
    }

    public void setSecondBatteryConstantChargeVoltage(double secondBatteryConstantChargeVoltage) {
        this.secondBatteryConstantChargeVoltage = secondBatteryConstantChargeVoltage;
    }

    public double getSecondBatteryFloatingChargeVoltage() {
        return secondBatteryFloatingChargeVoltage;
    }

    public void setSecondBatteryFloatingChargeVoltage(double secondBatteryFloatingChargeVoltage) {
        this.secondBatteryFloatingChargeVoltage = secondBatteryFloatingChargeVoltage;
    }

    public double getSecondBatteryMaximumChargeCurrent() {
        return secondBatteryMaximumChargeCurrent;
    }

    public void setSecondBatteryMaximumChargeCurrent(double secondBatteryMaximumChargeCurrent) {
        this.secondBatteryMaximumChargeCurrent = secondBatteryMaximumChargeCurrent;
    }

    public double getSecondMaxAcChargingCurrent() {
        return secondMaxAcChargingCurrent;
    }

    public void setSecondMaxAcChargingCurrent(double secondMaxAcChargingCurrent) {
        this.secondMaxAcChargingCurrent = secondMaxAcChargingCurrent;
    }

    public double getSecondMaxGenChargingCurrent() {
        return secondMaxGenChargingCurrent;
    }

    public void setSecondMaxGenChargingCurrent(double secondMaxGenChargingCurrent) {
        this.secondMaxGenChargingCurrent = secondMaxGenChargingCurrent;
    }

    public double getSecondBatteryDischargeMaxCurrentInHybridMode() {
        return secondBatteryDischargeMaxCurrentInHybridMode;
    }

    public void setSecondBatteryDischargeMaxCurrentInHybridMode(double secondBatteryDischargeMaxCurrentInHybridMode) {
        this.secondBatteryDischargeMaxCurrentInHybridMode = secondBatteryDischargeMaxCurrentInHybridMode;
    }

    public double getSecondBatteryUnderVoltage() {
        return secondBatteryUnderVoltage;
    }

    public void setSecondBatteryUnderVoltage(double secondBatteryUnderVoltage) {
        this.secondBatteryUnderVoltage = secondBatteryUnderVoltage;
    }

    public double getSecondBatteryUnderBackVoltage() {
        return secondBatteryUnderBackVoltage;
    }

    public void setSecondBatteryUnderBackVoltage(double secondBatteryUnderBackVoltage) {
        this.secondBatteryUnderBackVoltage = secondBatteryUnderBackVoltage;
    }

    public double getSecondBatteryWeakVoltageInHybridMode() {
        return secondBatteryWeakVoltageInHybridMode;
    }

    public void setSecondBatteryWeakVoltageInHybridMode(double secondBatteryWeakVoltageInHybridMode) {
        this.secondBatteryWeakVoltageInHybridMode = secondBatteryWeakVoltageInHybridMode;
    }

    public double getSecondBatteryWeakBackVoltageInHybridMode() {
        return secondBatteryWeakBackVoltageInHybridMode;
    }

    public void setSecondBatteryWeakBackVoltageInHybridMode(double secondBatteryWeakBackVoltageInHybridMode) {
        this.secondBatteryWeakBackVoltageInHybridMode = secondBatteryWeakBackVoltageInHybridMode;
    }

    public int getSecondBatteryUnderSoc() {
        return secondBatteryUnderSoc;
    }

    public void setSecondBatteryUnderSoc(int secondBatteryUnderSoc) {
        this.secondBatteryUnderSoc = secondBatteryUnderSoc;
    }

    public int getSecondBatteryUnderBackSoc() {
        return secondBatteryUnderBackSoc;
    }

    public void setSecondBatteryUnderBackSoc(int secondBatteryUnderBackSoc) {
        this.secondBatteryUnderBackSoc = secondBatteryUnderBackSoc;
    }

    public int getSecondBatteryWeakSocInHybridMode() {
        return secondBatteryWeakSocInHybridMode;
    }

    public void setSecondBatteryWeakSocInHybridMode(int secondBatteryWeakSocInHybridMode) {
        this.secondBatteryWeakSocInHybridMode = secondBatteryWeakSocInHybridMode;
    }

    public int getSecondBatteryWeakBackSocInHybridMode() {
        return secondBatteryWeakBackSocInHybridMode;
    }

    public void setSecondBatteryWeakBackSocInHybridMode(int secondBatteryWeakBackSocInHybridMode) {
        this.secondBatteryWeakBackSocInHybridMode = secondBatteryWeakBackSocInHybridMode;
    }

    /**
     * Over-frequency delay accessors; the value and both bounds are plain ints.
     */
    public int getOverFrequencyIntentionalDelay() {
        return overFrequencyIntentionalDelay;
    }

    public void setOverFrequencyIntentionalDelay(int overFrequencyIntentionalDelay) {
        this.overFrequencyIntentionalDelay = overFrequencyIntentionalDelay;
    }

    public int getMinOverFrequencyIntentionalDelay() {
        return minOverFrequencyIntentionalDelay;
    }

    public void setMinOverFrequencyIntentionalDelay(int minOverFrequencyIntentionalDelay) {
        this.minOverFrequencyIntentionalDelay = minOverFrequencyIntentionalDelay;
    }

    public int getMaxOverFrequencyIntentionalDelay() {
        return maxOverFrequencyIntentionalDelay;
    }

    public void setMaxOverFrequencyIntentionalDelay(int maxOverFrequencyIntentionalDelay) {
        this.maxOverFrequencyIntentionalDelay = maxOverFrequencyIntentionalDelay;
    }

    /**
     * Over-frequency restore wait time and its lower bound, stored as given.
     */
    public int getRestoreWaitingTime() {
        return restoreWaitingTime;
    }

    public void setRestoreWaitingTime(int restoreWaitingTime) {
        this.restoreWaitingTime = restoreWaitingTime;
    }

    public int getMinRestoreWaitingTime() {
        return minRestoreWaitingTime;
    }

    public void setMinRestoreWaitingTime(int minRestoreWaitingTime) {
        this.minRestoreWaitingTime = minRestoreWaitingTime;
    }

    /**
     * The limit accessors return and store ints or doubles exactly as their fields are typed.
     */
    public int getTheUpperLimitOfActivePowerDownSlopeSetting() {
        return theUpperLimitOfActivePowerDownSlopeSetting;
    }

    public void setTheUpperLimitOfActivePowerDownSlopeSetting(int theUpperLimitOfActivePowerDownSlopeSetting) {
        this.theUpperLimitOfActivePowerDownSlopeSetting = theUpperLimitOfActivePowerDownSlopeSetting;
    }

    public int getTheLowerLimitOfActivePowerDownSlopeSetting() {
        return theLowerLimitOfActivePowerDownSlopeSetting;
    }

    public void setTheLowerLimitOfActivePowerDownSlopeSetting(int theLowerLimitOfActivePowerDownSlopeSetting) {
        this.theLowerLimitOfActivePowerDownSlopeSetting = theLowerLimitOfActivePowerDownSlopeSetting;
    }

    public int getTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting() {
        return theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public void setTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting(int theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting) {
        this.theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting = theUpperLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public int getTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting() {
        return theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public void setTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting(int theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting) {
        this.theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting = theLowerLimitOfGridFirstConnectionFeedWaitTimeSetting;
    }

    public int getTheUpperLimitOfGridFirstConnectionPowerGradientSetting() {
        return theUpperLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public void setTheUpperLimitOfGridFirstConnectionPowerGradientSetting(int theUpperLimitOfGridFirstConnectionPowerGradientSetting) {
        this.theUpperLimitOfGridFirstConnectionPowerGradientSetting = theUpperLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public int getTheLowerLimitOfGridFirstConnectionPowerGradientSetting() {
        return theLowerLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public void setTheLowerLimitOfGridFirstConnectionPowerGradientSetting(int theLowerLimitOfGridFirstConnectionPowerGradientSetting) {
        this.theLowerLimitOfGridFirstConnectionPowerGradientSetting = theLowerLimitOfGridFirstConnectionPowerGradientSetting;
    }

    public int getTheUpperLimitOfGridReConnectionPowerGradientSetting() {
        return theUpperLimitOfGridReConnectionPowerGradientSetting;
    }

    public void setTheUpperLimitOfGridReConnectionPowerGradientSetting(int theUpperLimitOfGridReConnectionPowerGradientSetting) {
        this.theUpperLimitOfGridReConnectionPowerGradientSetting = theUpperLimitOfGridReConnectionPowerGradientSetting;
    }

    public int getTheLowerLimitOfGridReConnectionPowerGradientSetting() {
        return theLowerLimitOfGridReConnectionPowerGradientSetting;
    }

    public void setTheLowerLimitOfGridReConnectionPowerGradientSetting(int theLowerLimitOfGridReConnectionPowerGradientSetting) {
        this.theLowerLimitOfGridReConnectionPowerGradientSetting = theLowerLimitOfGridReConnectionPowerGradientSetting;
    }

    /**
     * The under-frequency threshold limits are doubles, while the slope and reference power limits
     * after them are ints.
     */
    public double getTheUpperLimitOfUnderfrequencyThresholdPointSetting() {
        return theUpperLimitOfUnderfrequencyThresholdPointSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyThresholdPointSetting(double theUpperLimitOfUnderfrequencyThresholdPointSetting) {
        this.theUpperLimitOfUnderfrequencyThresholdPointSetting = theUpperLimitOfUnderfrequencyThresholdPointSetting;
    }

    public double getTheLowerLimitOfUnderfrequencyThresholdPointSetting() {
        return theLowerLimitOfUnderfrequencyThresholdPointSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyThresholdPointSetting(double theLowerLimitOfUnderfrequencyThresholdPointSetting) {
        this.theLowerLimitOfUnderfrequencyThresholdPointSetting = theLowerLimitOfUnderfrequencyThresholdPointSetting;
    }

    public int getTheUpperLimitOfUnderfrequencyPowerSlopeSetting() {
        return theUpperLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyPowerSlopeSetting(int theUpperLimitOfUnderfrequencyPowerSlopeSetting) {
        this.theUpperLimitOfUnderfrequencyPowerSlopeSetting = theUpperLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public int getTheLowerLimitOfUnderfrequencyPowerSlopeSetting() {
        return theLowerLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyPowerSlopeSetting(int theLowerLimitOfUnderfrequencyPowerSlopeSetting) {
        this.theLowerLimitOfUnderfrequencyPowerSlopeSetting = theLowerLimitOfUnderfrequencyPowerSlopeSetting;
    }

    public int getTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting() {
        return theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public void setTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting(int theUpperLimitOfUnderfrequencyReferencePowerSectionSetting) {
        this.theUpperLimitOfUnderfrequencyReferencePowerSectionSetting = theUpperLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public int getTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting() {
        return theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public void setTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting(int theLowerLimitOfUnderfrequencyReferencePowerSectionSetting) {
        this.theLowerLimitOfUnderfrequencyReferencePowerSectionSetting = theLowerLimitOfUnderfrequencyReferencePowerSectionSetting;
    }

    public int getTheUpperLimitOfOverfrequencyReferencePowerSectionSetting() {
        return theUpperLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public void setTheUpperLimitOfOverfrequencyReferencePowerSectionSetting(int theUpperLimitOfOverfrequencyReferencePowerSectionSetting) {
        this.theUpperLimitOfOverfrequencyReferencePowerSectionSetting = theUpperLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public int getTheLowerLimitOfOverfrequencyReferencePowerSectionSetting() {
        return theLowerLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    public void setTheLowerLimitOfOverfrequencyReferencePowerSectionSetting(int theLowerLimitOfOverfrequencyReferencePowerSectionSetting) {
        this.theLowerLimitOfOverfrequencyReferencePowerSectionSetting = theLowerLimitOfOverfrequencyReferencePowerSectionSetting;
    }

    /**
     * Recovery frequency and recovery time limits, all doubles.
     */
    public double getTheUpperLimitOfUnderfrequencyRecoveryFrequencySetting() {
        return theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public void setTheUpperLimitOfUnderfrequencyRecoveryFrequencySetting(double theUpperLimitOfUnderfrequencyRecoveryFrequencySetting) {
        this.theUpperLimitOfUnderfrequencyRecoveryFrequencySetting = theUpperLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public double getTheLowerLimitOfUnderfrequencyRecoveryFrequencySetting() {
        return theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public void setTheLowerLimitOfUnderfrequencyRecoveryFrequencySetting(double theLowerLimitOfUnderfrequencyRecoveryFrequencySetting) {
        this.theLowerLimitOfUnderfrequencyRecoveryFrequencySetting = theLowerLimitOfUnderfrequencyRecoveryFrequencySetting;
    }

    public double getTheUpperLimitOfOverfrequencyRecoveryFrequencySetting() {
        return theUpperLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public void setTheUpperLimitOfOverfrequencyRecoveryFrequencySetting(double theUpperLimitOfOverfrequencyRecoveryFrequencySetting) {
        this.theUpperLimitOfOverfrequencyRecoveryFrequencySetting = theUpperLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public double getTheLowerLimitOfOverfrequencyRecoveryFrequencySetting() {
        return theLowerLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public void setTheLowerLimitOfOverfrequencyRecoveryFrequencySetting(double theLowerLimitOfOverfrequencyRecoveryFrequencySetting) {
        this.theLowerLimitOfOverfrequencyRecoveryFrequencySetting = theLowerLimitOfOverfrequencyRecoveryFrequencySetting;
    }

    public double getTheUpperLimitOfRecoveryTimeSetting() {
        return theUpperLimitOfRecoveryTimeSetting;
    }

    public void setTheUpperLimitOfRecoveryTimeSetting(double theUpperLimitOfRecoveryTimeSetting) {
        this.theUpperLimitOfRecoveryTimeSetting = theUpperLimitOfRecoveryTimeSetting;
    }

    public double getTheLowerLimitOfRecoveryTimeSetting() {
        return theLowerLimitOfRecoveryTimeSetting;
    }

    public void setTheLowerLimitOfRecoveryTimeSetting(double theLowerLimitOfRecoveryTimeSetting) {
        this.theLowerLimitOfRecoveryTimeSetting = theLowerLimitOfRecoveryTimeSetting;
    }

    /**
     * Tau, Q delay and ride-through limits, all doubles stored without checks.
     */
    public double getTheUpperLimitOfTauValueSetting() {
        return theUpperLimitOfTauValueSetting;
    }

    public void setTheUpperLimitOfTauValueSetting(double theUpperLimitOfTauValueSetting) {
        this.theUpperLimitOfTauValueSetting = theUpperLimitOfTauValueSetting;
    }

    public double getTheLowerLimitOfTauValueSetting() {
        return theLowerLimitOfTauValueSetting;
    }

    public void setTheLowerLimitOfTauValueSetting(double theLowerLimitOfTauValueSetting) {
        this.theLowerLimitOfTauValueSetting = theLowerLimitOfTauValueSetting;
    }

    public double getTheUpperLimitOfQDelayResponseTimeSetting() {
        return theUpperLimitOfQDelayResponseTimeSetting;
    }

    public void setTheUpperLimitOfQDelayResponseTimeSetting(double theUpperLimitOfQDelayResponseTimeSetting) {
        this.theUpperLimitOfQDelayResponseTimeSetting = theUpperLimitOfQDelayResponseTimeSetting;
    }

    public double getTheLowerLimitOfQDelayResponseTimeSetting() {
        return theLowerLimitOfQDelayResponseTimeSetting;
    }

    public void setTheLowerLimitOfQDelayResponseTimeSetting(double theLowerLimitOfQDelayResponseTimeSetting) {
        this.theLowerLimitOfQDelayResponseTimeSetting = theLowerLimitOfQDelayResponseTimeSetting;
    }

    public double getTheUpperLimitOfLVRTZeroCurrentControlSetting() {
        return theUpperLimitOfLVRTZeroCurrentControlSetting;
    }

    public void setTheUpperLimitOfLVRTZeroCurrentControlSetting(double theUpperLimitOfLVRTZeroCurrentControlSetting) {
        this.theUpperLimitOfLVRTZeroCurrentControlSetting = theUpperLimitOfLVRTZeroCurrentControlSetting;
    }

    public double getTheLowerLimitOfLVRTZeroCurrentControlSetting() {
        return theLowerLimitOfLVRTZeroCurrentControlSetting;
    }

    public void setTheLowerLimitOfLVRTZeroCurrentControlSetting(double theLowerLimitOfLVRTZeroCurrentControlSetting) {
        this.theLowerLimitOfLVRTZeroCurrentControlSetting = theLowerLimitOfLVRTZeroCurrentControlSetting;
    }

    public double getTheUpperLimitOfHVRTZeroCurrentControlSetting() {
        return theUpperLimitOfHVRTZeroCurrentControlSetting;
    }

    public void setTheUpperLimitOfHVRTZeroCurrentControlSetting(double theUpperLimitOfHVRTZeroCurrentControlSetting) {
        this.theUpperLimitOfHVRTZeroCurrentControlSetting = theUpperLimitOfHVRTZeroCurrentControlSetting;
    }

    public double getTheLowerLimitOfHVRTZeroCurrentControlSetting() {
        return theLowerLimitOfHVRTZeroCurrentControlSetting;
    }

    public void setTheLowerLimitOfHVRTZeroCurrentControlSetting(double theLowerLimitOfHVRTZeroCurrentControlSetting) {
        this.theLowerLimitOfHVRTZeroCurrentControlSetting = theLowerLimitOfHVRTZeroCurrentControlSetting;
    }

    /**
     * The QU min PF limits are doubles; the lock power percent limits after them are ints.
     */
    public double getTheUpperLimitOfQUMinPFSetting() {
        return theUpperLimitOfQUMinPFSetting;
    }

    public void setTheUpperLimitOfQUMinPFSetting(double theUpperLimitOfQUMinPFSetting) {
        this.theUpperLimitOfQUMinPFSetting = theUpperLimitOfQUMinPFSetting;
    }

    public double getTheLowerLimitOfQUMinPFSetting() {
        return theLowerLimitOfQUMinPFSetting;
    }

    public void setTheLowerLimitOfQUMinPFSetting(double theLowerLimitOfQUMinPFSetting) {
        this.theLowerLimitOfQUMinPFSetting = theLowerLimitOfQUMinPFSetting;
    }

    public int getTheUpperLimitOfLockPowerPercentSetting() {
        return theUpperLimitOfLockPowerPercentSetting;
    }

    public void setTheUpperLimitOfLockPowerPercentSetting(int theUpperLimitOfLockPowerPercentSetting) {
        this.theUpperLimitOfLockPowerPercentSetting = theUpperLimitOfLockPowerPercentSetting;
    }

    public int getTheLowerLimitOfLockPowerPercentSetting() {
        return theLowerLimitOfLockPowerPercentSetting;
    }

    public void setTheLowerLimitOfLockPowerPercentSetting(int theLowerLimitOfLockPowerPercentSetting) {
        this.theLowerLimitOfLockPowerPercentSetting = theLowerLimitOfLockPowerPercentSetting;
    }

    /**
     * Lock voltage limits are doubles.
     */
    public double getTheUpperLimitOfLockVoltSetting() {
        return theUpperLimitOfLockVoltSetting;
    }

    public void setTheUpperLimitOfLockVoltSetting(double theUpperLimitOfLockVoltSetting) {
        this.theUpperLimitOfLockVoltSetting = theUpperLimitOfLockVoltSetting;
    }

    public double getTheLowerLimitOfLockVoltSetting() {
        return theLowerLimitOfLockVoltSetting;
    }

    public void setTheLowerLimitOfLockVoltSetting(double theLowerLimitOfLockVoltSetting) {
        this.theLowerLimitOfLockVoltSetting = theLowerLimitOfLockVoltSetting;
    }

    /**
     * The setter for the lower ROCOF limit sits here; its getter and the upper limit's setter and
     * getter appear near the end of the class.
     */
    public void setTheLowerLimitOfRateOfChangeOfFrequencySetting(double theLowerLimitOfRateOfChangeOfFrequencySetting) {
        this.theLowerLimitOfRateOfChangeOfFrequencySetting = theLowerLimitOfRateOfChangeOfFrequencySetting;
    }

    /**
     * Operating-time limits for ROCOF, doubles.
     */
    public double getTheUpperLimitOfROCOFOverOperatingTime() {
        return theUpperLimitOfROCOFOverOperatingTime;
    }

    public void setTheUpperLimitOfROCOFOverOperatingTime(double theUpperLimitOfROCOFOverOperatingTime) {
        this.theUpperLimitOfROCOFOverOperatingTime = theUpperLimitOfROCOFOverOperatingTime;
    }

    public double getTheLowerLimitOfROCOFOverOperatingTime() {
        return theLowerLimitOfROCOFOverOperatingTime;
    }

    public void setTheLowerLimitOfROCOFOverOperatingTime(double theLowerLimitOfROCOFOverOperatingTime) {
        this.theLowerLimitOfROCOFOverOperatingTime = theLowerLimitOfROCOFOverOperatingTime;
    }

    public double getRateOfChangeOfFrequency() {
        return rateOfChangeOfFrequency;
    }

    public void setRateOfChangeOfFrequency(double rateOfChangeOfFrequency) {
        this.rateOfChangeOfFrequency = rateOfChangeOfFrequency;
    }

    public double getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(double operatingTime) {
        this.operatingTime = operatingTime;
    }

    /**
     * A double with int limits declared among the theUpperLimitOf fields.
     */
    public double getActivePowerDownSlopeSetting() {
        return activePowerDownSlopeSetting;
    }

    public void setActivePowerDownSlopeSetting(double activePowerDownSlopeSetting) {
        this.activePowerDownSlopeSetting = activePowerDownSlopeSetting;
    }

    /**
     * QU strategy points; the Q values are ints and the U values doubles.
     */
    public int getQU_Q1() {
        return QU_Q1;
    }

    public void setQU_Q1(int QU_Q1) {
        this.QU_Q1 = QU_Q1;
    }

    public int getQU_Q2() {
        return QU_Q2;
    }

    public void setQU_Q2(int QU_Q2) {
        this.QU_Q2 = QU_Q2;
    }

    public int getQU_Q3() {
        return QU_Q3;
    }

    public void setQU_Q3(int QU_Q3) {
        this.QU_Q3 = QU_Q3;
    }

    public int getQU_Q4() {
        return QU_Q4;
    }

    public void setQU_Q4(int QU_Q4) {
        this.QU_Q4 = QU_Q4;
    }

    public double getQU_RefVoltage() {
        return QU_RefVoltage;
    }

    public void setQU_RefVoltage(double QU_RefVoltage) {
        this.QU_RefVoltage = QU_RefVoltage;
    }

    public double getQU_U1() {
        return QU_U1;
    }

    public void setQU_U1(double QU_U1) {
        this.QU_U1 = QU_U1;
    }

    public double getQU_U2() {
        return QU_U2;
    }

    public void setQU_U2(double QU_U2) {
        this.QU_U2 = QU_U2;
    }

    public double getQU_U3() {
        return QU_U3;
    }

	/**
	 * The parameter differs from the field only in the case of its first letter, so the assignment
	 * reaches the field without this.
	 */
	public void setQU_U3(double qU_U3) {
		QU_U3 = qU_U3;
	}

	public double getQU_U4() {
		return QU_U4;
	}

	public void setQU_U4(double qU_U4) {
		QU_U4 = qU_U4;
	}

	/**
	 * Reaches translationTime, not QUtranslationTime.
	 */
	public int getTranslationTime() {
		return translationTime;
	}

	public void setTranslationTime(int translationTime) {
		this.translationTime = translationTime;
	}

	/**
	 * HVRT and LVRT trigger voltages are plain doubles with no bound checks.
	 */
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

	/**
	 * PU_MinP stays int here even though maxPU_MinP is double.
	 */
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

	/**
	 * PQ point accessors, one pair per int field.
	 */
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

	/**
	 * The start power is int; the minimum cos phi is returned as the stored String.
	 */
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

	/**
	 * Frequency thresholds and slopes, plain double accessors.
	 */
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

	/**
	 * The _WP50K response times are separate from reactivePowerResponseTime and
	 * activePowerResponseTime and their int bounds.
	 */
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

	/**
	 * First-connection limits; the reconnection accessors with _RC follow and use separate fields.
	 */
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
	 * Returns the logger in use; replacing it through setLogger changes where setFoOverFreProTime
	 * writes its caller line.
	 */
	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * A double slope with no bounds, separate from the int overfrequencyDropPowerSlope.
	 */
	public double getOverfrequencyDropPowerSlope_WPLV15K() {
		return overfrequencyDropPowerSlope_WPLV15K;
	}

	public void setOverfrequencyDropPowerSlope_WPLV15K(double overfrequencyDropPowerSlope_WPLV15K) {
		this.overfrequencyDropPowerSlope_WPLV15K = overfrequencyDropPowerSlope_WPLV15K;
	}

	/**
	 * Returns the array itself, the same reference getTimeOfUseBeansArr returns.
	 */
	public TimeOfUseBean_A[] getTimeOfUseBean_A() {
		return timeOfUseBean_A;
	}

	/**
	 * Stores the caller's array by reference; setTimeOfUseBeans writes the same field.
	 */
	public void setTimeOfUseBean_A(TimeOfUseBean_A[] timeOfUseBean_A) {
		this.timeOfUseBean_A = timeOfUseBean_A;
	}

	/**
	 * Frequency recovery settings, plain reads and writes.
	 */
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

	/**
	 * Lock-in and lock-out SOCs are ints; the voltages and cos phi values that follow are doubles.
	 */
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

	/**
	 * Reads the same field as getQueryQPIWS.
	 */
	public String getQpiws() {
		return qpiws;
	}

	/**
	 * Writes the same field as setQueryQPIWS.
	 */
	public void setQpiws(String qpiws) {
		this.qpiws = qpiws;
	}

	/**
	 * Also reachable as the public field test_zero.
	 */
	public void setTest_zero(int test_zero) {
		this.test_zero = test_zero;
	}

	/**
	 * Replaces the 60.0 default; the getter, getMaxPUTimeConstant1_60, is declared further down.
	 */
	public void setMaxPUTimeConstant1_60(double maxPUTimeConstant1_60) {
		MaxPUTimeConstant1_60 = maxPUTimeConstant1_60;
	}

	/**
	 * Crossing bound setters appear here and further down, with the getters after them; all store
	 * without checks.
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
	 * The Czech start and zero-power voltages begin at 250.7 and 255.3; their getters are further
	 * down.
	 */
	public void setPUControlsTheStartingVoltageForCzech(double pUControlsTheStartingVoltageForCzech) {
		PUControlsTheStartingVoltageForCzech = pUControlsTheStartingVoltageForCzech;
	}

	public void setPUControlsZeroPowerVoltageForCzech(double pUControlsZeroPowerVoltageForCzech) {
		PUControlsZeroPowerVoltageForCzech = pUControlsZeroPowerVoltageForCzech;
	}

	/**
	 * Overwrites the field named _100, so after a call the value need not be 100.
	 */
	public void setActivePowerRampUpAfterFrequencyReturn_100(double activePowerRampUpAfterFrequencyReturn_100) {
		this.activePowerRampUpAfterFrequencyReturn_100 = activePowerRampUpAfterFrequencyReturn_100;
	}

	/**
	 * Likewise overwrites the field named _0.
	 */
	public void setActivePowerRampUpAfterFrequencyReturn_0(double activePowerRampUpAfterFrequencyReturn_0) {
		this.activePowerRampUpAfterFrequencyReturn_0 = activePowerRampUpAfterFrequencyReturn_0;
	}

	/**
	 * Replaces the 10.0 default; getActivePowerRampUpAfterFrequencyReturn returns it.
	 */
	public void setActivePowerRampUpAfterFrequencyReturn(double activePowerRampUpAfterFrequencyReturn) {
		this.activePowerRampUpAfterFrequencyReturn = activePowerRampUpAfterFrequencyReturn;
	}

	/**
	 * activePowerRamp also starts at 10.0 and is independent of the previous field.
	 */
	public void setActivePowerRamp(double activePowerRamp) {
		this.activePowerRamp = activePowerRamp;
	}

	/**
	 * Replaces the 5.0 default; getQUTime_15K returns it.
	 */
	public void setQUTime_15K(double qUTime_15K) {
		QUTime_15K = qUTime_15K;
	}

	/**
	 * Replaces the 0.4 default.
	 */
	public void setQUwithCosphi(double qUwithCosphi) {
		QUwithCosphi = qUwithCosphi;
	}

	/**
	 * Only the boolean form; the String gridPowerShaving keeps its own value.
	 */
	public boolean isGridPowerShaving_boolean() {
		return gridPowerShaving_boolean;
	}

	public void setGridPowerShaving_boolean(boolean gridPowerShaving_boolean) {
		this.gridPowerShaving_boolean = gridPowerShaving_boolean;
	}

	/**
	 * The boolean form of the generator feature, separate from the String read by
	 * getGeneratorPowerhaving.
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

	public void setGeneratorPowerhaving(String generatorPowerhaving) {
		this.generatorPowerhaving = generatorPowerhaving;
	}

	/**
	 * Generator shaving power bounds and value, ints stored as given.
	 */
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

	/**
	 * Battery peak-shaving voltage point and its bounds, doubles.
	 */
	public double getMinStartingPointVoltageOfBatteryPeakShaving() {
		return minStartingPointVoltageOfBatteryPeakShaving;
	}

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

	public void setStartingPointVoltageOfBatteryPeakShaving(double startingPointVoltageOfBatteryPeakShaving) {
		this.startingPointVoltageOfBatteryPeakShaving = startingPointVoltageOfBatteryPeakShaving;
	}

	/**
	 * Battery peak-shaving power bounds, ints.
	 */
	public int getMinStartingPointPowerOfBatteryPeakShaving() {
		return minStartingPointPowerOfBatteryPeakShaving;
	}

	public void setMinStartingPointPowerOfBatteryPeakShaving(int minStartingPointPowerOfBatteryPeakShaving) {
		this.minStartingPointPowerOfBatteryPeakShaving = minStartingPointPowerOfBatteryPeakShaving;
	}

	public int getMaxStartingPointPowerOfBatteryPeakShaving() {
		return maxStartingPointPowerOfBatteryPeakShaving;
	}

	public void setMaxStartingPointPowerOfBatteryPeakShaving(int maxStartingPointPowerOfBatteryPeakShaving) {
		this.maxStartingPointPowerOfBatteryPeakShaving = maxStartingPointPowerOfBatteryPeakShaving;
	}

    /**
     * Battery peak-shaving SOC bounds, ints.
     */
    public int getMinStartingPointSOCofBatteryPeakShaving() {
        return minStartingPointSOCofBatteryPeakShaving;
    }

    public void setMinStartingPointSOCofBatteryPeakShaving(int minStartingPointSOCofBatteryPeakShaving) {
        this.minStartingPointSOCofBatteryPeakShaving = minStartingPointSOCofBatteryPeakShaving;
    }

    public int getMaxStartingPointSOCofBatteryPeakShaving() {
        return maxStartingPointSOCofBatteryPeakShaving;
    }

    public void setMaxStartingPointSOCofBatteryPeakShaving(int maxStartingPointSOCofBatteryPeakShaving) {
        this.maxStartingPointSOCofBatteryPeakShaving = maxStartingPointSOCofBatteryPeakShaving;
    }

    /**
     * The String form of grid shaving; isGridPowerShaving_boolean reads the boolean form.
     */
    public String getGridPowerShaving() {
        return gridPowerShaving;
    }

    public void setGridPowerShaving(String gridPowerShaving) {
        this.gridPowerShaving = gridPowerShaving;
    }

    public int getStartingPointPowerOfBatteryPeakShaving() {
        return startingPointPowerOfBatteryPeakShaving;
    }

    public void setStartingPointPowerOfBatteryPeakShaving(int startingPointPowerOfBatteryPeakShaving) {
        this.startingPointPowerOfBatteryPeakShaving = startingPointPowerOfBatteryPeakShaving;
    }

    public int getStartingPointSOCofBatteryPeakShaving() {
        return startingPointSOCofBatteryPeakShaving;
    }

    public void setStartingPointSOCofBatteryPeakShaving(int startingPointSOCofBatteryPeakShaving) {
        this.startingPointSOCofBatteryPeakShaving = startingPointSOCofBatteryPeakShaving;
    }

    /**
     * Window strings are returned and stored as given; unlike the startChargingTime1 family they
     * have no Date overloads.
     */
    public String getAcChargingTimeStatus1() {
        return acChargingTimeStatus1;
    }

    public void setAcChargingTimeStatus1(String acChargingTimeStatus1) {
        this.acChargingTimeStatus1 = acChargingTimeStatus1;
    }

    public String getAcChargingTimeStart1() {
        return acChargingTimeStart1;
    }

    public void setAcChargingTimeStart1(String acChargingTimeStart1) {
        this.acChargingTimeStart1 = acChargingTimeStart1;
    }

    public String getAcChargingTimeEnd1() {
        return acChargingTimeEnd1;
    }

    public void setAcChargingTimeEnd1(String acChargingTimeEnd1) {
        this.acChargingTimeEnd1 = acChargingTimeEnd1;
    }

    public String getAcChargingTimeStatus2() {
        return acChargingTimeStatus2;
    }

    public void setAcChargingTimeStatus2(String acChargingTimeStatus2) {
        this.acChargingTimeStatus2 = acChargingTimeStatus2;
    }

    public String getAcChargingTimeStart2() {
        return acChargingTimeStart2;
    }

    public void setAcChargingTimeStart2(String acChargingTimeStart2) {
        this.acChargingTimeStart2 = acChargingTimeStart2;
    }

    public String getAcChargingTimeEnd2() {
        return acChargingTimeEnd2;
    }

    public void setAcChargingTimeEnd2(String acChargingTimeEnd2) {
        this.acChargingTimeEnd2 = acChargingTimeEnd2;
    }

    public String getAcDischargTimeStatus1() {
        return acDischargTimeStatus1;
    }

    public void setAcDischargTimeStatus1(String acDischargTimeStatus1) {
        this.acDischargTimeStatus1 = acDischargTimeStatus1;
    }

    public String getAcDischargTimeStart1() {
        return acDischargTimeStart1;
    }

    public void setAcDischargTimeStart1(String acDischargTimeStart1) {
        this.acDischargTimeStart1 = acDischargTimeStart1;
    }

    public String getAcDischargTimeEnd1() {
        return acDischargTimeEnd1;
    }

    public void setAcDischargTimeEnd1(String acDischargTimeEnd1) {
        this.acDischargTimeEnd1 = acDischargTimeEnd1;
    }

    public String getAcDischargTimeStatus2() {
        return acDischargTimeStatus2;
    }

    public void setAcDischargTimeStatus2(String acDischargTimeStatus2) {
        this.acDischargTimeStatus2 = acDischargTimeStatus2;
    }

    public String getAcDischargTimeStart2() {
        return acDischargTimeStart2;
    }

    public void setAcDischargTimeStart2(String acDischargTimeStart2) {
        this.acDischargTimeStart2 = acDischargTimeStart2;
    }

    public String getAcDischargTimeEnd2() {
        return acDischargTimeEnd2;
    }

    public void setAcDischargTimeEnd2(String acDischargTimeEnd2) {
        this.acDischargTimeEnd2 = acDischargTimeEnd2;
    }

    /**
     * Earth LED calibration bounds and value.
     */
    public int getMinEarthLEDCalibration() {
        return minEarthLEDCalibration;
    }

    public void setMinEarthLEDCalibration(int minEarthLEDCalibration) {
        this.minEarthLEDCalibration = minEarthLEDCalibration;
    }

    public int getMaxEarthLEDCalibration() {
        return maxEarthLEDCalibration;
    }

    public void setMaxEarthLEDCalibration(int maxEarthLEDCalibration) {
        this.maxEarthLEDCalibration = maxEarthLEDCalibration;
    }

    public int getEarthLEDCalibration() {
        return earthLEDCalibration;
    }

    public void setEarthLEDCalibration(int earthLEDCalibration) {
        this.earthLEDCalibration = earthLEDCalibration;
    }

    /**
     * A String, independent of getExternalCTPort.
     */
    public String getExternCTEnable() {
        return externCTEnable;
    }

    public void setExternCTEnable(String externCTEnable) {
        this.externCTEnable = externCTEnable;
    }

    /**
     * Ramp value and bounds with the _WPLV15K suffix, all 0.0 until set.
     */
    public double getActivePowerRampUpAfterFrequencyReturn_WPLV15K() {
        return activePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    public void setActivePowerRampUpAfterFrequencyReturn_WPLV15K(double activePowerRampUpAfterFrequencyReturn_WPLV15K) {
        this.activePowerRampUpAfterFrequencyReturn_WPLV15K = activePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    public double getMinActivePowerRampUpAfterFrequencyReturn_WPLV15K() {
        return minActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    public void setMinActivePowerRampUpAfterFrequencyReturn_WPLV15K(double minActivePowerRampUpAfterFrequencyReturn_WPLV15K) {
        this.minActivePowerRampUpAfterFrequencyReturn_WPLV15K = minActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    public double getMaxActivePowerRampUpAfterFrequencyReturn_WPLV15K() {
        return maxActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    public void setMaxActivePowerRampUpAfterFrequencyReturn_WPLV15K(double maxActivePowerRampUpAfterFrequencyReturn_WPLV15K) {
        this.maxActivePowerRampUpAfterFrequencyReturn_WPLV15K = maxActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    }

    /**
     * Zero-power voltage and its bounds for the same suffix.
     */
    public double getPUControlsZeroPowerVoltage_WPLV15K() {
        return PUControlsZeroPowerVoltage_WPLV15K;
    }

    public void setPUControlsZeroPowerVoltage_WPLV15K(double PUControlsZeroPowerVoltage_WPLV15K) {
        this.PUControlsZeroPowerVoltage_WPLV15K = PUControlsZeroPowerVoltage_WPLV15K;
    }

    public double getMinPUControlsZeroPowerVoltage_WPLV15K() {
        return minPUControlsZeroPowerVoltage_WPLV15K;
    }

    public void setMinPUControlsZeroPowerVoltage_WPLV15K(double minPUControlsZeroPowerVoltage_WPLV15K) {
        this.minPUControlsZeroPowerVoltage_WPLV15K = minPUControlsZeroPowerVoltage_WPLV15K;
    }

    public double getMaxPUControlsZeroPowerVoltage_WPLV15K() {
        return maxPUControlsZeroPowerVoltage_WPLV15K;
    }

    public void setMaxPUControlsZeroPowerVoltage_WPLV15K(double maxPUControlsZeroPowerVoltage_WPLV15K) {
        this.maxPUControlsZeroPowerVoltage_WPLV15K = maxPUControlsZeroPowerVoltage_WPLV15K;
    }

    /**
     * Starting voltage and its bounds for the same suffix, separate from
     * PUControlsTheStartingVoltage.
     */
    public double getMinPUControlStartingVoltage_WPLV15K() {
        return minPUControlStartingVoltage_WPLV15K;
    }

    public void setMinPUControlStartingVoltage_WPLV15K(double minPUControlStartingVoltage_WPLV15K) {
        this.minPUControlStartingVoltage_WPLV15K = minPUControlStartingVoltage_WPLV15K;
    }

    public double getMaxPUControlStartingVoltage_WPLV15K() {
        return maxPUControlStartingVoltage_WPLV15K;
    }

    public void setMaxPUControlStartingVoltage_WPLV15K(double maxPUControlStartingVoltage_WPLV15K) {
        this.maxPUControlStartingVoltage_WPLV15K = maxPUControlStartingVoltage_WPLV15K;
    }

    public double getPUControlStartingVoltage_WPLV15K() {
        return PUControlStartingVoltage_WPLV15K;
    }

    public void setPUControlStartingVoltage_WPLV15K(double PUControlStartingVoltage_WPLV15K) {
        this.PUControlStartingVoltage_WPLV15K = PUControlStartingVoltage_WPLV15K;
    }

    /**
     * Returns the stored array itself, null until set.
     */
    public BMS2InfoBean[] getBms2InfoBeanArr() {
        return bms2InfoBeanArr;
    }

    /**
     * Stores the caller's array by reference.
     */
    public void setBms2InfoBeanArr(BMS2InfoBean[] bms2InfoBeanArr) {
        this.bms2InfoBeanArr = bms2InfoBeanArr;
    }

    /**
     * Shares the array the same way as the BMS2 accessors.
     */
    public BMSInfoBean[] getBmsInfoBeanArr() {
        return bmsInfoBeanArr;
    }

    public void setBmsInfoBeanArr(BMSInfoBean[] bmsInfoBeanArr) {
        this.bmsInfoBeanArr = bmsInfoBeanArr;
    }

    public String getOutputStatus() {
        return outputStatus;
    }

    public void setOutputStatus(String outputStatus) {
        this.outputStatus = outputStatus;
    }

    /**
     * QU time bounds and value, ints; QUTime_15K is a separate double.
     */
    public int getMinQUTime() {
        return minQUTime;
    }

    public void setMinQUTime(int minQUTime) {
        this.minQUTime = minQUTime;
    }

    public int getMaxQUTime() {
        return maxQUTime;
    }

    public void setMaxQUTime(int maxQUTime) {
        this.maxQUTime = maxQUTime;
    }

    public int getQUTime() {
        return QUTime;
    }

    public void setQUTime(int QUTime) {
        this.QUTime = QUTime;
    }

    /**
     * PU time bounds and value, ints.
     */
    public int getMinPUTime() {
        return minPUTime;
    }

    public void setMinPUTime(int minPUTime) {
        this.minPUTime = minPUTime;
    }

    public int getMaxPUTime() {
        return maxPUTime;
    }

    public void setMaxPUTime(int maxPUTime) {
        this.maxPUTime = maxPUTime;
    }

    public int getPUTime() {
        return PUTime;
    }

    public void setPUTime(int PUTime) {
        this.PUTime = PUTime;
    }

    /**
     * Point 5 accessors, with point 4 after them; points 1 to 3 are further down.
     */
    public int getReduceReactivePowerPoint5() {
        return ReduceReactivePowerPoint5;
    }

    public void setReduceReactivePowerPoint5(int reduceReactivePowerPoint5) {
        ReduceReactivePowerPoint5 = reduceReactivePowerPoint5;
    }

    public int getMinReduceReactivePowerPoint5() {
        return MinReduceReactivePowerPoint5;
    }

    public void setMinReduceReactivePowerPoint5(int minReduceReactivePowerPoint5) {
        MinReduceReactivePowerPoint5 = minReduceReactivePowerPoint5;
    }

    public int getMaxReduceReactivePowerPoint5() {
        return MaxReduceReactivePowerPoint5;
    }

    public void setMaxReduceReactivePowerPoint5(int maxReduceReactivePowerPoint5) {
        MaxReduceReactivePowerPoint5 = maxReduceReactivePowerPoint5;
    }

    public int getReduceReactivePowerPoint4() {
        return ReduceReactivePowerPoint4;
    }

    public void setReduceReactivePowerPoint4(int reduceReactivePowerPoint4) {
        ReduceReactivePowerPoint4 = reduceReactivePowerPoint4;
    }

    public int getMinReduceReactivePowerPoint4() {
        return MinReduceReactivePowerPoint4;
    }

    public void setMinReduceReactivePowerPoint4(int minReduceReactivePowerPoint4) {
        MinReduceReactivePowerPoint4 = minReduceReactivePowerPoint4;
    }

    public int getMaxReduceReactivePowerPoint4() {
        return MaxReduceReactivePowerPoint4;
    }

    public void setMaxReduceReactivePowerPoint4(int maxReduceReactivePowerPoint4) {
        MaxReduceReactivePowerPoint4 = maxReduceReactivePowerPoint4;
    }

    /**
     * The _60 pair starts at 59.5 and 59.99.
     */
    public double getMinLowFrequencyRampUpFrequency_60() {
        return minLowFrequencyRampUpFrequency_60;
    }

    public void setMinLowFrequencyRampUpFrequency_60(double minLowFrequencyRampUpFrequency_60) {
        this.minLowFrequencyRampUpFrequency_60 = minLowFrequencyRampUpFrequency_60;
    }

    public double getMaxLowFrequencyRampUpFrequency_60() {
        return maxLowFrequencyRampUpFrequency_60;
    }

    public void setMaxLowFrequencyRampUpFrequency_60(double maxLowFrequencyRampUpFrequency_60) {
        this.maxLowFrequencyRampUpFrequency_60 = maxLowFrequencyRampUpFrequency_60;
    }

    /**
     * To-prefixed protection time and point accessors.
     */
    public int getToOverVolProTime() {
        return toOverVolProTime;
    }

    public void setToOverVolProTime(int toOverVolProTime) {
        this.toOverVolProTime = toOverVolProTime;
    }

    public int getMinToOverVolProTime() {
        return minToOverVolProTime;
    }

    public void setMinToOverVolProTime(int minToOverVolProTime) {
        this.minToOverVolProTime = minToOverVolProTime;
    }

    public int getMaxToOverVolProTime() {
        return maxToOverVolProTime;
    }

    public void setMaxToOverVolProTime(int maxToOverVolProTime) {
        this.maxToOverVolProTime = maxToOverVolProTime;
    }

    public int getToUnderVolProTime() {
        return toUnderVolProTime;
    }

    public void setToUnderVolProTime(int toUnderVolProTime) {
        this.toUnderVolProTime = toUnderVolProTime;
    }

    public int getMinToUnderVolProTime() {
        return minToUnderVolProTime;
    }

    public void setMinToUnderVolProTime(int minToUnderVolProTime) {
        this.minToUnderVolProTime = minToUnderVolProTime;
    }

    public int getMaxToUnderVolProTime() {
        return maxToUnderVolProTime;
    }

    public void setMaxToUnderVolProTime(int maxToUnderVolProTime) {
        this.maxToUnderVolProTime = maxToUnderVolProTime;
    }

    public double getToOverVolProPoint() {
        return toOverVolProPoint;
    }

    public void setToOverVolProPoint(double toOverVolProPoint) {
        this.toOverVolProPoint = toOverVolProPoint;
    }

    public double getMinToOverVolProPoint() {
        return minToOverVolProPoint;
    }

    public void setMinToOverVolProPoint(double minToOverVolProPoint) {
        this.minToOverVolProPoint = minToOverVolProPoint;
    }

    public double getMaxToOverVolProPoint() {
        return maxToOverVolProPoint;
    }

    public void setMaxToOverVolProPoint(double maxToOverVolProPoint) {
        this.maxToOverVolProPoint = maxToOverVolProPoint;
    }

    public double getToUnderVolProPoint() {
        return toUnderVolProPoint;
    }

    public void setToUnderVolProPoint(double toUnderVolProPoint) {
        this.toUnderVolProPoint = toUnderVolProPoint;
    }

    public double getMinToUnderVolProPoint() {
        return minToUnderVolProPoint;
    }

    public void setMinToUnderVolProPoint(double minToUnderVolProPoint) {
        this.minToUnderVolProPoint = minToUnderVolProPoint;
    }

    public double getMaxToUnderVolProPoint() {
        return maxToUnderVolProPoint;
    }

    public void setMaxToUnderVolProPoint(double maxToUnderVolProPoint) {
        this.maxToUnderVolProPoint = maxToUnderVolProPoint;
    }

    /**
     * Generator max power and its bounds.
     */
    public int getGenMaxPower() {
        return genMaxPower;
    }

    public void setGenMaxPower(int genMaxPower) {
        this.genMaxPower = genMaxPower;
    }

    public int getMinGenMaxPower() {
        return minGenMaxPower;
    }

    public void setMinGenMaxPower(int minGenMaxPower) {
        this.minGenMaxPower = minGenMaxPower;
    }

    public int getMaxGenMaxPower() {
        return maxGenMaxPower;
    }

    public void setMaxGenMaxPower(int maxGenMaxPower) {
        this.maxGenMaxPower = maxGenMaxPower;
    }

    /**
     * The address and its range as ints.
     */
    public int getQueryModbusAddressID() {
        return queryModbusAddressID;
    }

    public void setQueryModbusAddressID(int queryModbusAddressID) {
        this.queryModbusAddressID = queryModbusAddressID;
    }

    public int getQueryMinModbusAddressID() {
        return queryMinModbusAddressID;
    }

    public void setQueryMinModbusAddressID(int queryMinModbusAddressID) {
        this.queryMinModbusAddressID = queryMinModbusAddressID;
    }

    public int getQueryMaxModbusAddressID() {
        return queryMaxModbusAddressID;
    }

    public void setQueryMaxModbusAddressID(int queryMaxModbusAddressID) {
        this.queryMaxModbusAddressID = queryMaxModbusAddressID;
    }

    /**
     * Generator current bounds start at 300 and 0; the value they bound is a double.
     */
    public int getMaxGeneratorChargingCurrent() {
        return maxGeneratorChargingCurrent;
    }

    public void setMaxGeneratorChargingCurrent(int maxGeneratorChargingCurrent) {
        this.maxGeneratorChargingCurrent = maxGeneratorChargingCurrent;
    }

    public int getMinGeneratorChargingCurrent() {
        return minGeneratorChargingCurrent;
    }

    public void setMinGeneratorChargingCurrent(int minGeneratorChargingCurrent) {
        this.minGeneratorChargingCurrent = minGeneratorChargingCurrent;
    }

    public double getGeneratorChargingCurrent() {
        return generatorChargingCurrent;
    }

    public void setGeneratorChargingCurrent(double generatorChargingCurrent) {
        this.generatorChargingCurrent = generatorChargingCurrent;
    }

    /**
     * Returns the array as the setter normalized it, not the caller's original array.
     */
    public String[] getMaxChargingCurrentForGeneratorParameter() {
        return maxChargingCurrentForGeneratorParameter;
    }

    public void setMaxChargingCurrentForGeneratorParameter(String[] maxChargingCurrentForGeneratorParameter) {
        // Strip leading zeros from each value, keeping a single "0"
        String[] newStrings=Arrays.stream(maxChargingCurrentForGeneratorParameter)
                .map(s-> s.replaceFirst("^0+(?!$)","")).toArray(String[]::new);
        // The stream yields a new array, so later changes to the caller's array do not reach this
        // field. Examples: "0030" becomes "30", "00" and "000" become "0", "100" stays "100", and
        // "0.5" becomes ".5" because only the zeros before the last character are tested. A null
        // array or a null element throws NullPointerException in the stream, and this assignment
        // is then never reached.
        this.maxChargingCurrentForGeneratorParameter = newStrings;
    }

    /**
     * The chosen current text, stored unchanged; unlike the choice list, its leading zeros stay.
     */
    public String getMaxChargingCurrentForGenerator() {
        return maxChargingCurrentForGenerator;
    }

    public void setMaxChargingCurrentForGenerator(String maxChargingCurrentForGenerator) {
        this.maxChargingCurrentForGenerator = maxChargingCurrentForGenerator;
    }

    public int getOutputPhaseAngle() {
        return outputPhaseAngle;
    }

    public void setOutputPhaseAngle(int outputPhaseAngle) {
        this.outputPhaseAngle = outputPhaseAngle;
    }

    /**
     * Separate from isBatLi and isLiFeBattery.
     */
    public boolean isBatLi_P18() {

        return batLi_P18;
    }

    public void setBatLi_P18(boolean batLi_P18) {

        this.batLi_P18 = batLi_P18;
    }

    /**
     * Duration bounds start at 5 and 995.
     */
    public int getMinAcSupplyTheLoadDurationForSecondOutput() {
        return minAcSupplyTheLoadDurationForSecondOutput;
    }

    public void setMinAcSupplyTheLoadDurationForSecondOutput(int minAcSupplyTheLoadDurationForSecondOutput) {
        this.minAcSupplyTheLoadDurationForSecondOutput = minAcSupplyTheLoadDurationForSecondOutput;
    }

    public int getMaxAcSupplyTheLoadDurationForSecondOutput() {
        return maxAcSupplyTheLoadDurationForSecondOutput;
    }

    public void setMaxAcSupplyTheLoadDurationForSecondOutput(int maxAcSupplyTheLoadDurationForSecondOutput) {
        this.maxAcSupplyTheLoadDurationForSecondOutput = maxAcSupplyTheLoadDurationForSecondOutput;
    }

    /**
     * Dry-contact close SOC with BMS; its bounds start at 5 and 95.
     */
    public int getTheCloseDryBatSocWhenHaveBMS() {
        return theCloseDryBatSocWhenHaveBMS;
    }

    public void setTheCloseDryBatSocWhenHaveBMS(int theCloseDryBatSocWhenHaveBMS) {
        this.theCloseDryBatSocWhenHaveBMS = theCloseDryBatSocWhenHaveBMS;
    }

    public int getMinTheCloseDryBatSocWhenHaveBMS() {

        return minTheCloseDryBatSocWhenHaveBMS;
    }

    public void setMinTheCloseDryBatSocWhenHaveBMS(int minTheCloseDryBatSocWhenHaveBMS) {

        this.minTheCloseDryBatSocWhenHaveBMS = minTheCloseDryBatSocWhenHaveBMS;
    }

    public int getMaxTheCloseDryBatSocWhenHaveBMS() {

        return maxTheCloseDryBatSocWhenHaveBMS;
    }

    public void setMaxTheCloseDryBatSocWhenHaveBMS(int maxTheCloseDryBatSocWhenHaveBMS) {

        this.maxTheCloseDryBatSocWhenHaveBMS = maxTheCloseDryBatSocWhenHaveBMS;
    }

    /**
     * Dry-contact open SOC with BMS; bounds start at 10 and 100.
     */
    public int getTheOpenDryBatSocWhenHaveBMS() {
        return theOpenDryBatSocWhenHaveBMS;
    }

    public void setTheOpenDryBatSocWhenHaveBMS(int theOpenDryBatSocWhenHaveBMS) {
        this.theOpenDryBatSocWhenHaveBMS = theOpenDryBatSocWhenHaveBMS;
    }

    public int getMinTheOpenDryBatSocWhenHaveBMS() {
        return minTheOpenDryBatSocWhenHaveBMS;
    }

    public void setMinTheOpenDryBatSocWhenHaveBMS(int minTheOpenDryBatSocWhenHaveBMS) {
        this.minTheOpenDryBatSocWhenHaveBMS = minTheOpenDryBatSocWhenHaveBMS;
    }

    public int getMaxTheOpenDryBatSocWhenHaveBMS() {
        return maxTheOpenDryBatSocWhenHaveBMS;
    }

    public void setMaxTheOpenDryBatSocWhenHaveBMS(int maxTheOpenDryBatSocWhenHaveBMS) {
        this.maxTheOpenDryBatSocWhenHaveBMS = maxTheOpenDryBatSocWhenHaveBMS;
    }

    /**
     * Dry-contact close voltage without BMS; bounds start at 40.8 and 54.0.
     */
    public double getTheCloseDryBatVoltWhenNoBMS() {
        return theCloseDryBatVoltWhenNoBMS;
    }

    public void setTheCloseDryBatVoltWhenNoBMS(double theCloseDryBatVoltWhenNoBMS) {
        this.theCloseDryBatVoltWhenNoBMS = theCloseDryBatVoltWhenNoBMS;
    }

    public double getMinTheCloseDryBatVoltWhenNoBMS() {
        return minTheCloseDryBatVoltWhenNoBMS;
    }

    public void setMinTheCloseDryBatVoltWhenNoBMS(double minTheCloseDryBatVoltWhenNoBMS) {
        this.minTheCloseDryBatVoltWhenNoBMS = minTheCloseDryBatVoltWhenNoBMS;
    }

    public double getMaxTheCloseDryBatVoltWhenNoBMS() {
        return maxTheCloseDryBatVoltWhenNoBMS;
    }

    public void setMaxTheCloseDryBatVoltWhenNoBMS(double maxTheCloseDryBatVoltWhenNoBMS) {
        this.maxTheCloseDryBatVoltWhenNoBMS = maxTheCloseDryBatVoltWhenNoBMS;
    }

    /**
     * Dry-contact open voltage; bounds start at 40.8 and 54.0.
     */
    public double getTheOpenDryBatVoltWhenHaveBMS() {
        return theOpenDryBatVoltWhenHaveBMS;
    }

    public void setTheOpenDryBatVoltWhenHaveBMS(double theOpenDryBatVoltWhenHaveBMS) {
        this.theOpenDryBatVoltWhenHaveBMS = theOpenDryBatVoltWhenHaveBMS;
    }

    public double getMinTheOpenDryBatVoltWhenHaveBMS() {
        return minTheOpenDryBatVoltWhenHaveBMS;
    }

    public void setMinTheOpenDryBatVoltWhenHaveBMS(double minTheOpenDryBatVoltWhenHaveBMS) {
        this.minTheOpenDryBatVoltWhenHaveBMS = minTheOpenDryBatVoltWhenHaveBMS;
    }

    public double getMaxTheOpenDryBatVoltWhenHaveBMS() {
        return maxTheOpenDryBatVoltWhenHaveBMS;
    }

    public void setMaxTheOpenDryBatVoltWhenHaveBMS(double maxTheOpenDryBatVoltWhenHaveBMS) {
        this.maxTheOpenDryBatVoltWhenHaveBMS = maxTheOpenDryBatVoltWhenHaveBMS;
    }

    /**
     * Second-output under-voltage and its bounds, 40.8 and 50.4 at start.
     */
    public double getBatteryUnderVoltageForSecondOutput() {
        return batteryUnderVoltageForSecondOutput;
    }

    public void setBatteryUnderVoltageForSecondOutput(double batteryUnderVoltageForSecondOutput) {
        this.batteryUnderVoltageForSecondOutput = batteryUnderVoltageForSecondOutput;
    }

    public double getMinBatteryUnderVoltageForSecondOutput() {
        return minBatteryUnderVoltageForSecondOutput;
    }

    public void setMinBatteryUnderVoltageForSecondOutput(double minBatteryUnderVoltageForSecondOutput) {
        this.minBatteryUnderVoltageForSecondOutput = minBatteryUnderVoltageForSecondOutput;
    }

    public double getMaxBatteryUnderVoltageForSecondOutput() {
        return maxBatteryUnderVoltageForSecondOutput;
    }

    public void setMaxBatteryUnderVoltageForSecondOutput(double maxBatteryUnderVoltageForSecondOutput) {
        this.maxBatteryUnderVoltageForSecondOutput = maxBatteryUnderVoltageForSecondOutput;
    }

    /**
     * Second-output cut-off discharge voltage; bounds start at 40.8 and 60.0.
     */
    public double getTheSecondOutputBatteryCutoffDischargeVoltage() {
        return theSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setTheSecondOutputBatteryCutoffDischargeVoltage(double theSecondOutputBatteryCutoffDischargeVoltage) {
        this.theSecondOutputBatteryCutoffDischargeVoltage = theSecondOutputBatteryCutoffDischargeVoltage;
    }

    public double getMinTheSecondOutputBatteryCutoffDischargeVoltage() {
        return minTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setMinTheSecondOutputBatteryCutoffDischargeVoltage(double minTheSecondOutputBatteryCutoffDischargeVoltage) {
        this.minTheSecondOutputBatteryCutoffDischargeVoltage = minTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public double getMaxTheSecondOutputBatteryCutoffDischargeVoltage() {
        return maxTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    public void setMaxTheSecondOutputBatteryCutoffDischargeVoltage(double maxTheSecondOutputBatteryCutoffDischargeVoltage) {
        this.maxTheSecondOutputBatteryCutoffDischargeVoltage = maxTheSecondOutputBatteryCutoffDischargeVoltage;
    }

    /**
     * Stored as an int with no conversion.
     */
    public int getAcSupplyTheLoadDurationForSecondOutput() {
        return acSupplyTheLoadDurationForSecondOutput;
    }

    public void setAcSupplyTheLoadDurationForSecondOutput(int acSupplyTheLoadDurationForSecondOutput) {
        this.acSupplyTheLoadDurationForSecondOutput = acSupplyTheLoadDurationForSecondOutput;
    }

    /**
     * Start and end strings for the second output, kept as given.
     */
    public String getStartTimeForEnableACSupplyTheLoadForSecondOutput() {
        return startTimeForEnableACSupplyTheLoadForSecondOutput;
    }

    public void setStartTimeForEnableACSupplyTheLoadForSecondOutput(String startTimeForEnableACSupplyTheLoadForSecondOutput) {
        this.startTimeForEnableACSupplyTheLoadForSecondOutput = startTimeForEnableACSupplyTheLoadForSecondOutput;
    }

    public String getEndingTimeForEnableACSupplyTheLoadForSecondOutpu() {
        return endingTimeForEnableACSupplyTheLoadForSecondOutpu;
    }

    public void setEndingTimeForEnableACSupplyTheLoadForSecondOutpu(String endingTimeForEnableACSupplyTheLoadForSecondOutpu) {
        this.endingTimeForEnableACSupplyTheLoadForSecondOutpu = endingTimeForEnableACSupplyTheLoadForSecondOutpu;
    }

    /**
     * Battery under SOC; bounds start at 5 and 80.
     */
    public int getBatteryUnderSOC() {
        return batteryUnderSOC;
    }

    public void setBatteryUnderSOC(int batteryUnderSOC) {
        this.batteryUnderSOC = batteryUnderSOC;
    }

    public int getMinBatteryUnderSOC() {
        return minBatteryUnderSOC;
    }

    public void setMinBatteryUnderSOC(int minBatteryUnderSOC) {
        this.minBatteryUnderSOC = minBatteryUnderSOC;
    }

    public int getMaxBatteryUnderSOC() {
        return maxBatteryUnderSOC;
    }

    public void setMaxBatteryUnderSOC(int maxBatteryUnderSOC) {
        this.maxBatteryUnderSOC = maxBatteryUnderSOC;
    }

    /**
     * Recharge SOC; bounds start at 5 and 95.
     */
    public int getBatteryRechargeSOC() {
        return batteryRechargeSOC;
    }

    public void setBatteryRechargeSOC(int batteryRechargeSOC) {
        this.batteryRechargeSOC = batteryRechargeSOC;
    }

    public int getMinBatteryRechargeSOC() {
        return minBatteryRechargeSOC;
    }

    public void setMinBatteryRechargeSOC(int minBatteryRechargeSOC) {
        this.minBatteryRechargeSOC = minBatteryRechargeSOC;
    }

    public int getMaxBatteryRechargeSOC() {
        return maxBatteryRechargeSOC;
    }

    public void setMaxBatteryRechargeSOC(int maxBatteryRechargeSOC) {
        this.maxBatteryRechargeSOC = maxBatteryRechargeSOC;
    }

    /**
     * Redischarge SOC; bounds start at 10 and 100.
     */
    public int getBatteryRedischargeSOC() {
        return batteryRedischargeSOC;
    }

    public void setBatteryRedischargeSOC(int batteryRedischargeSOC) {
        this.batteryRedischargeSOC = batteryRedischargeSOC;
    }

    public int getMinBatteryRedischargeSOC() {
        return minBatteryRedischargeSOC;
    }

    public void setMinBatteryRedischargeSOC(int minBatteryRedischargeSOC) {
        this.minBatteryRedischargeSOC = minBatteryRedischargeSOC;
    }

    public int getMaxBatteryRedischargeSOC() {
        return maxBatteryRedischargeSOC;
    }

    public void setMaxBatteryRedischargeSOC(int maxBatteryRedischargeSOC) {
        this.maxBatteryRedischargeSOC = maxBatteryRedischargeSOC;
    }

    /**
     * Second-output under SOC; bounds start at 5 and 95.
     */
    public int getBatteryUnderSOCforSecondOutput() {
        return batteryUnderSOCforSecondOutput;
    }

    public void setBatteryUnderSOCforSecondOutput(int batteryUnderSOCforSecondOutput) {
        this.batteryUnderSOCforSecondOutput = batteryUnderSOCforSecondOutput;
    }

    public int getMinBatteryUnderSOCforSecondOutput() {
        return minBatteryUnderSOCforSecondOutput;
    }

    public void setMinBatteryUnderSOCforSecondOutput(int minBatteryUnderSOCforSecondOutput) {
        this.minBatteryUnderSOCforSecondOutput = minBatteryUnderSOCforSecondOutput;
    }

    public int getMaxBatteryUnderSOCforSecondOutput() {
        return maxBatteryUnderSOCforSecondOutput;
    }

    public void setMaxBatteryUnderSOCforSecondOutput(int maxBatteryUnderSOCforSecondOutput) {
        this.maxBatteryUnderSOCforSecondOutput = maxBatteryUnderSOCforSecondOutput;
    }

    /**
     * Second-output recovery SOC; bounds start at 10 and 100.
     */
    public int getSecondOutputBatteryRecoveryDischargeSOC() {
        return secondOutputBatteryRecoveryDischargeSOC;
    }

    public void setSecondOutputBatteryRecoveryDischargeSOC(int secondOutputBatteryRecoveryDischargeSOC) {
        this.secondOutputBatteryRecoveryDischargeSOC = secondOutputBatteryRecoveryDischargeSOC;
    }

    public int getMinSecondOutputBatteryRecoveryDischargeSOC() {
        return minSecondOutputBatteryRecoveryDischargeSOC;
    }

    public void setMinSecondOutputBatteryRecoveryDischargeSOC(int minSecondOutputBatteryRecoveryDischargeSOC) {
        this.minSecondOutputBatteryRecoveryDischargeSOC = minSecondOutputBatteryRecoveryDischargeSOC;
    }

    public int getMaxSecondOutputBatteryRecoveryDischargeSOC() {
        return maxSecondOutputBatteryRecoveryDischargeSOC;
    }

    public void setMaxSecondOutputBatteryRecoveryDischargeSOC(int maxSecondOutputBatteryRecoveryDischargeSOC) {
        this.maxSecondOutputBatteryRecoveryDischargeSOC = maxSecondOutputBatteryRecoveryDischargeSOC;
    }

    /**
     * Another getter over timeOfUseBean_A, returning the same reference as getTimeOfUseBean_A.
     */
    public TimeOfUseBean_A[] getTimeOfUseBeansArr() {
        return timeOfUseBean_A;
    }

    /**
     * Another setter over timeOfUseBean_A, with the same effect as setTimeOfUseBean_A.
     */
    public void setTimeOfUseBeans(TimeOfUseBean_A[] timeOfUseBean_A) {
        this.timeOfUseBean_A = timeOfUseBean_A;
    }

    public boolean isContainCommandACCVF() {
        return isContainCommandACCVF;
    }

    public void setContainCommandACCVF(boolean isContainCommandACCVF) {
        this.isContainCommandACCVF = isContainCommandACCVF;
    }

    public int getSystemWorkingMode() {
        return systemWorkingMode;
    }

    public void setSystemWorkingMode(int systemWorkingMode) {
        this.systemWorkingMode = systemWorkingMode;
    }

    public int getPvResidualEnergyFeedingNetwork() {
        return pvResidualEnergyFeedingNetwork;
    }

    public void setPvResidualEnergyFeedingNetwork(int pvResidualEnergyFeedingNetwork) {
        this.pvResidualEnergyFeedingNetwork = pvResidualEnergyFeedingNetwork;
    }

    /**
     * The two period ints are separate from the time strings that follow.
     */
    public int getAcChargingAndDischargingTimePeriod1() {
        return acChargingAndDischargingTimePeriod1;
    }

    public void setAcChargingAndDischargingTimePeriod1(int acChargingAndDischargingTimePeriod1) {
        this.acChargingAndDischargingTimePeriod1 = acChargingAndDischargingTimePeriod1;
    }

    public int getAcChargingAndDischargingTimePeriod2() {
        return acChargingAndDischargingTimePeriod2;
    }

    public void setAcChargingAndDischargingTimePeriod2(int acChargingAndDischargingTimePeriod2) {
        this.acChargingAndDischargingTimePeriod2 = acChargingAndDischargingTimePeriod2;
    }

    /**
     * Returns the stored text, for example "0630"; null until set.
     */
    public String getStartChargingTime1() {
        return startChargingTime1;
    }

    /**
     * Parses through stringToTime: "0630" gives a Date at 06:30 on the current day, while null or
     * text not four characters long gives the epoch, new Date(0).
     */
    public Date getStartChargingTime1_date() {
        return stringToTime(startChargingTime1);
    }

    /**
     * Stores the text unchecked: "6:30" is four characters long, so the _date getter would later
     * try to parse "6:" as the hour and throw NumberFormatException.
     */
    public void setStartChargingTime1(String startChargingTime1) {
        this.startChargingTime1 = startChargingTime1;
    }

    /**
     * Formats through timeToString, keeping only hour and minute in the default time zone:
     * 14:05:59 becomes "1405". A call with a bare null literal does not compile, since both the
     * String and the Date overloads accept it.
     */
    public void setStartChargingTime1(Date startChargingTime1) {
        this.startChargingTime1 = timeToString(startChargingTime1);
    }

    /**
     * End of window 1 as HHmm text.
     */
    public String getEndChargingTime1() {
        return endChargingTime1;
    }

    /**
     * Same parsing rules as getStartChargingTime1_date.
     */
    public Date getEndChargingTime1_date() {
        return stringToTime(endChargingTime1);
    }

    /**
     * The String overload stores the text as given.
     */
    public void setEndChargingTime1(String endChargingTime1) {
        this.endChargingTime1 = endChargingTime1;
    }

    /**
     * The Date overload keeps only hour and minute, dropping seconds and the date.
     */
    public void setEndChargingTime1(Date endChargingTime1) {
        this.endChargingTime1 = timeToString(endChargingTime1);
    }

    /**
     * Start of discharge window 1 as HHmm text.
     */
    public String getStartDisChargeTime1() {
        return startDisChargeTime1;
    }

    /**
     * A stored "2359" parses to 23:59 today; a stored "" gives the epoch, since its length is 0.
     */
    public Date getStartDisChargeTime1_date() {
        return stringToTime(startDisChargeTime1);
    }

    /**
     * Stored as given.
     */
    public void setStartDisChargeTime1(String startDisChargeTime1) {
        this.startDisChargeTime1 = startDisChargeTime1;
    }

    /**
     * A Date at midnight formats to "0000".
     */
    public void setStartDisChargeTime1(Date startDisChargeTime1) {
        this.startDisChargeTime1 = timeToString(startDisChargeTime1);
    }

    /**
     * End of discharge window 1 as HHmm text.
     */
    public String getEndDisChargeTime1() {
        return endDisChargeTime1;
    }

    /**
     * Parses the end text through stringToTime.
     */
    public Date getEndDisChargeTime1_date() {
        return stringToTime(endDisChargeTime1);
    }

    /**
     * Stored as given.
     */
    public void setEndDisChargeTime1(String endDisChargeTime1) {
        this.endDisChargeTime1 = endDisChargeTime1;
    }

    /**
     * Formats the Date to HHmm.
     */
    public void setEndDisChargeTime1(Date endDisChargeTime1) {
        this.endDisChargeTime1 = timeToString(endDisChargeTime1);
    }

    /**
     * Start of charging window 2 as HHmm text.
     */
    public String getStartChargingTime2() {
        return startChargingTime2;
    }

    /**
     * Same parsing rules as window 1.
     */
    public Date getStartChargingTime2_date() {
        return stringToTime(startChargingTime2);
    }

    /**
     * Stored as given.
     */
    public void setStartChargingTime2(String startChargingTime2) {
        this.startChargingTime2 = startChargingTime2;
    }

    /**
     * %02d pads single digits: a Date at 7:03 formats to "0703".
     */
    public void setStartChargingTime2(Date startChargingTime2) {
        this.startChargingTime2 = timeToString(startChargingTime2);
    }

    /**
     * End of charging window 2.
     */
    public String getEndChargingTime2() {
        return endChargingTime2;
    }

    /**
     * Parses through stringToTime.
     */
    public Date getEndChargingTime2_date() {
        return stringToTime(endChargingTime2);
    }

    /**
     * Stored as given.
     */
    public void setEndChargingTime2(String endChargingTime2) {
        this.endChargingTime2 = endChargingTime2;
    }

    /**
     * Formats to HHmm.
     */
    public void setEndChargingTime2(Date endChargingTime2) {
        this.endChargingTime2 = timeToString(endChargingTime2);
    }

    /**
     * Start of discharge window 2.
     */
    public String getStartDisChargeTime2() {
        return startDisChargeTime2;
    }

    /**
     * Parses through stringToTime.
     */
    public Date getStartDisChargeTime2_date() {
        return stringToTime(startDisChargeTime2);
    }

    /**
     * Stored as given.
     */
    public void setStartDisChargeTime2(String startDisChargeTime2) {
        this.startDisChargeTime2 = startDisChargeTime2;
    }

    /**
     * Formats to HHmm.
     */
    public void setStartDisChargeTime2(Date startDisChargeTime2) {
        this.startDisChargeTime2 = timeToString(startDisChargeTime2);
    }

    /**
     * End of discharge window 2.
     */
    public String getEndDisChargeTime2() {
        return endDisChargeTime2;
    }

    /**
     * Parses through stringToTime; "ab30" would throw NumberFormatException.
     */
    public Date getEndDisChargeTime2_date() {
        return stringToTime(endDisChargeTime2);
    }

    /**
     * Stored as given.
     */
    public void setEndDisChargeTime2(String endDisChargeTime2) {
        this.endDisChargeTime2 = endDisChargeTime2;
    }

    /**
     * Formats to HHmm in the default time zone.
     */
    public void setEndDisChargeTime2(Date endDisChargeTime2) {
        this.endDisChargeTime2 = timeToString(endDisChargeTime2);
    }

    /**
     * AC coupling SOC triples, ints.
     */
    public int getAcCouplingOffSOC() {
        return acCouplingOffSOC;
    }

    public void setAcCouplingOffSOC(int acCouplingOffSOC) {
        this.acCouplingOffSOC = acCouplingOffSOC;
    }

    public int getMinAcCouplingOffSOC() {
        return minAcCouplingOffSOC;
    }

    public void setMinAcCouplingOffSOC(int minAcCouplingOffSOC) {
        this.minAcCouplingOffSOC = minAcCouplingOffSOC;
    }

    public int getMaxAcCouplingOffSOC() {
        return maxAcCouplingOffSOC;
    }

    public void setMaxAcCouplingOffSOC(int maxAcCouplingOffSOC) {
        this.maxAcCouplingOffSOC = maxAcCouplingOffSOC;
    }

    public int getAcCouplingOnSOC() {
        return acCouplingOnSOC;
    }

    public void setAcCouplingOnSOC(int acCouplingOnSOC) {
        this.acCouplingOnSOC = acCouplingOnSOC;
    }

    public int getMinAcCouplingOnSOC() {
        return minAcCouplingOnSOC;
    }

    public void setMinAcCouplingOnSOC(int minAcCouplingOnSOC) {
        this.minAcCouplingOnSOC = minAcCouplingOnSOC;
    }

    public int getMaxAcCouplingOnSOC() {
        return maxAcCouplingOnSOC;
    }

    public void setMaxAcCouplingOnSOC(int maxAcCouplingOnSOC) {
        this.maxAcCouplingOnSOC = maxAcCouplingOnSOC;
    }

    public boolean isAcOutputCouplingPort() {
        return acOutputCouplingPort;
    }

    public void setAcOutputCouplingPort(boolean acOutputCouplingPort) {
        this.acOutputCouplingPort = acOutputCouplingPort;
    }

    /**
     * AC coupling voltage triples, doubles.
     */
    public double getAcCouplingOffVoltage() {
        return acCouplingOffVoltage;
    }

    public void setAcCouplingOffVoltage(double acCouplingOffVoltage) {
        this.acCouplingOffVoltage = acCouplingOffVoltage;
    }

    public double getMinAcCouplingOffVoltage() {
        return minAcCouplingOffVoltage;
    }

    public void setMinAcCouplingOffVoltage(double minAcCouplingOffVoltage) {
        this.minAcCouplingOffVoltage = minAcCouplingOffVoltage;
    }

    public double getMaxAcCouplingOffVoltage() {
        return maxAcCouplingOffVoltage;
    }

    public void setMaxAcCouplingOffVoltage(double maxAcCouplingOffVoltage) {
        this.maxAcCouplingOffVoltage = maxAcCouplingOffVoltage;
    }

    public double getAcCouplingOnVoltage() {
        return acCouplingOnVoltage;
    }

    public void setAcCouplingOnVoltage(double acCouplingOnVoltage) {
        this.acCouplingOnVoltage = acCouplingOnVoltage;
    }

    public double getMinAcCouplingOnVoltage() {
        return minAcCouplingOnVoltage;
    }

    public void setMinAcCouplingOnVoltage(double minAcCouplingOnVoltage) {
        this.minAcCouplingOnVoltage = minAcCouplingOnVoltage;
    }

    public double getMaxAcCouplingOnVoltage() {
        return maxAcCouplingOnVoltage;
    }

    public void setMaxAcCouplingOnVoltage(double maxAcCouplingOnVoltage) {
        this.maxAcCouplingOnVoltage = maxAcCouplingOnVoltage;
    }

    /**
     * Frequency modulation triple.
     */
    public double getMaxFrequencyModulation() {
        return maxFrequencyModulation;
    }

    public void setMaxFrequencyModulation(double maxFrequencyModulation) {
        this.maxFrequencyModulation = maxFrequencyModulation;
    }

    public double getMinMaxFrequencyModulation() {
        return minMaxFrequencyModulation;
    }

    public void setMinMaxFrequencyModulation(double minMaxFrequencyModulation) {
        this.minMaxFrequencyModulation = minMaxFrequencyModulation;
    }

    public double getMaxMaxFrequencyModulation() {
        return maxMaxFrequencyModulation;
    }

    public void setMaxMaxFrequencyModulation(double maxMaxFrequencyModulation) {
        this.maxMaxFrequencyModulation = maxMaxFrequencyModulation;
    }

    /**
     * The String form, separate from the int getRadioArr_HECS.
     */
    public String getRadioArr_HECS_WPLV15K() {
        return radioArr_HECS_WPLV15K;
    }
    public void setRadioArr_HECS_WPLV15K(String radioArr_HECS_WPLV15K) {
        this.radioArr_HECS_WPLV15K = radioArr_HECS_WPLV15K;
    }

    /**
     * The int form.
     */
    public int getRadioArr_HECS() {
        return radioArr_HECS;
    }
    public void setRadioArr_HECS(int radioArr_HECS) {
        this.radioArr_HECS = radioArr_HECS;
    }

    /**
     * Returns 0.4 until setQUwithCosphi runs.
     */
    public double getQUwithCosphi() {
        return QUwithCosphi;
    }

    /**
     * Separate from isBatLi_P18 and isLiFeBattery.
     */
    public boolean isBatLi() {
        return batLi;
    }

    public void setBatLi(boolean batLi) {
        this.batLi = batLi;
    }

    /**
     * The VDE4105 pair starts at 49.5 and 49.8 and is independent of the plain pair.
     */
    public double getMinLowFrequencyRampUpFrequency_VDE4105() {
        return minLowFrequencyRampUpFrequency_VDE4105;
    }

    public void setMinLowFrequencyRampUpFrequency_VDE4105(double minLowFrequencyRampUpFrequency_VDE4105) {
        this.minLowFrequencyRampUpFrequency_VDE4105 = minLowFrequencyRampUpFrequency_VDE4105;
    }

    public double getMaxLowFrequencyRampUpFrequency_VDE4105() {
        return maxLowFrequencyRampUpFrequency_VDE4105;
    }

    public void setMaxLowFrequencyRampUpFrequency_VDE4105(double maxLowFrequencyRampUpFrequency_VDE4105) {
        this.maxLowFrequencyRampUpFrequency_VDE4105 = maxLowFrequencyRampUpFrequency_VDE4105;
    }

    /**
     * Starts at 264.5.
     */
    public double getGridInputHighV_VDE4105() {
        return gridInputHighV_VDE4105;
    }

    public void setGridInputHighV_VDE4105(double gridInputHighV_VDE4105) {
        this.gridInputHighV_VDE4105 = gridInputHighV_VDE4105;
    }

    /**
     * Starts at 184.0.
     */
    public double getGridInputLowV_VDE4105() {
        return gridInputLowV_VDE4105;
    }

    public void setGridInputLowV_VDE4105(double gridInputLowV_VDE4105) {
        this.gridInputLowV_VDE4105 = gridInputLowV_VDE4105;
    }

    /**
     * Starts at 60.0.
     */
    public double getMaxPUTimeConstant1_60() {
        return MaxPUTimeConstant1_60;
    }

    /**
     * QU time constant bounds: 60.0 for the _60 variant, and 0.0 to 20.0 for the Czech variant.
     */
    public double getMaxQUTimeConstant1_60() {
        return MaxQUTimeConstant1_60;
    }
    public void setMaxQUTimeConstant1_60(double maxQUTimeConstant1_60) {
        MaxQUTimeConstant1_60 = maxQUTimeConstant1_60;
    }
    public double getMaxQUTimeConstant1_Czech() {
        return MaxQUTimeConstant1_Czech;
    }
    public void setMaxQUTimeConstant1_Czech(double maxQUTimeConstant1_Czech) {
        MaxQUTimeConstant1_Czech = maxQUTimeConstant1_Czech;
    }
    public double getMinQUTimeConstant1_Czech() {
        return MinQUTimeConstant1_Czech;
    }
    public void setMinQUTimeConstant1_Czech(double minQUTimeConstant1_Czech) {
        MinQUTimeConstant1_Czech = minQUTimeConstant1_Czech;
    }

    /**
     * The value and its plain bounds start at 0.0, 49.5 and 49.8.
     */
    public double getLowFrequencyRampUpFrequency() {
        return lowFrequencyRampUpFrequency;
    }
    public void setLowFrequencyRampUpFrequency(double lowFrequencyRampUpFrequency) {
        this.lowFrequencyRampUpFrequency = lowFrequencyRampUpFrequency;
    }
    public double getMinLowFrequencyRampUpFrequency() {
       return minLowFrequencyRampUpFrequency;
    }
    public void setMinLowFrequencyRampUpFrequency(double minLowFrequencyRampUpFrequency) {
        this.minLowFrequencyRampUpFrequency = minLowFrequencyRampUpFrequency;
    }
    public double getMaxLowFrequencyRampUpFrequency() {
       return maxLowFrequencyRampUpFrequency;
    }
    public void setMaxLowFrequencyRampUpFrequency(double maxLowFrequencyRampUpFrequency) {
        this.maxLowFrequencyRampUpFrequency = maxLowFrequencyRampUpFrequency;
    }

    /**
     * A double, separate from the int maxReactivePowerResponse.
     */
    public double getMaxReactivePowerResponse_negative() {
        return maxReactivePowerResponse_negative;
    }

    public void setMaxReactivePowerResponse_negative(double maxReactivePowerResponse_negative) {
        this.maxReactivePowerResponse_negative = maxReactivePowerResponse_negative;
    }

    /**
     * The same value as the public field test_zero.
     */
    public int getTest_zero() {
        return test_zero;
    }

    /**
     * A double wait time, separate from getGridWaitTime.
     */
    public double getGridWaitTime_15K() {
        return gridWaitTime_15K;
    }

    public void setGridWaitTime_15K(double gridWaitTime_15K) {
        this.gridWaitTime_15K = gridWaitTime_15K;
    }

    /**
     * Starts at 10.0.
     */
    public double getActivePowerRamp() {
        return activePowerRamp;
    }

    /**
     * Starts at 5.0.
     */
    public double getQUTime_15K() {
        return QUTime_15K;
    }

    /**
     * Starts at 10.0.
     */
    public double getActivePowerRampUpAfterFrequencyReturn() {
        return activePowerRampUpAfterFrequencyReturn;
    }

    /**
     * Starts at 15000.0.
     */
    public double getActivePowerRampUpAfterFrequencyReturn_15000() {
        return activePowerRampUpAfterFrequencyReturn_15000;
    }

    public void setActivePowerRampUpAfterFrequencyReturn_15000(double activePowerRampUpAfterFrequencyReturn_15000) {
        this.activePowerRampUpAfterFrequencyReturn_15000 = activePowerRampUpAfterFrequencyReturn_15000;
    }

    /**
     * Starts at 100.0 unless set.
     */
    public double getActivePowerRampUpAfterFrequencyReturn_100() {
        return activePowerRampUpAfterFrequencyReturn_100;
    }

    /**
     * Starts at 0.0 unless set.
     */
    public double getActivePowerRampUpAfterFrequencyReturn_0() {
        return activePowerRampUpAfterFrequencyReturn_0;
    }

    /**
     * Starts at 253.0.
     */
    public double getPUControlsTheStartingVoltage() {
        return PUControlsTheStartingVoltage;
    }

    /**
     * Starts at 257.6.
     */
    public double getPUControlsZeroPowerVoltage() {
        return PUControlsZeroPowerVoltage;
    }

    public void setPUControlsTheStartingVoltage(double PUControlsTheStartingVoltage) {
        this.PUControlsTheStartingVoltage = PUControlsTheStartingVoltage;
    }

    public void setPUControlsZeroPowerVoltage(double PUControlsZeroPowerVoltage) {
        this.PUControlsZeroPowerVoltage = PUControlsZeroPowerVoltage;
    }

    /**
     * Starts at 250.7.
     */
    public double getPUControlsTheStartingVoltageForCzech() {
        return PUControlsTheStartingVoltageForCzech;
    }

    /**
     * Starts at 255.3.
     */
    public double getPUControlsZeroPowerVoltageForCzech() {
        return PUControlsZeroPowerVoltageForCzech;
    }

    /**
     * Separate from getTranslationTime.
     */
    public int getQUtranslationTime() {
        return QUtranslationTime;
    }

    public void setQUtranslationTime(int QUtranslationTime) {
        this.QUtranslationTime = QUtranslationTime;
    }

    public int getMinQUtranslationTime() {
        return minQUtranslationTime;
    }

    public void setMinQUtranslationTime(int minQUtranslationTime) {
        this.minQUtranslationTime = minQUtranslationTime;
    }

    public int getMaxQUtranslationTime() {
        return maxQUtranslationTime;
    }

    public void setMaxQUtranslationTime(int maxQUtranslationTime) {
        this.maxQUtranslationTime = maxQUtranslationTime;
    }

    /**
     * Reactive point accessors; the bounds start at -6000 and 6000 and are only stored, never
     * enforced here.
     */
    public int getPQcontrolFirstOrderReactivePowerPoint1() {
        return PQcontrolFirstOrderReactivePowerPoint1;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint1(int PQcontrolFirstOrderReactivePowerPoint1) {
        this.PQcontrolFirstOrderReactivePowerPoint1 = PQcontrolFirstOrderReactivePowerPoint1;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint1() {
        return minPQcontrolFirstOrderReactivePowerPoint1;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint1(int minPQcontrolFirstOrderReactivePowerPoint1) {
        this.minPQcontrolFirstOrderReactivePowerPoint1 = minPQcontrolFirstOrderReactivePowerPoint1;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint1() {
        return maxPQcontrolFirstOrderReactivePowerPoint1;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint1(int maxPQcontrolFirstOrderReactivePowerPoint1) {
        this.maxPQcontrolFirstOrderReactivePowerPoint1 = maxPQcontrolFirstOrderReactivePowerPoint1;
    }

    public int getPQcontrolFirstOrderReactivePowerPoint2() {
        return PQcontrolFirstOrderReactivePowerPoint2;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint2(int PQcontrolFirstOrderReactivePowerPoint2) {
        this.PQcontrolFirstOrderReactivePowerPoint2 = PQcontrolFirstOrderReactivePowerPoint2;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint2() {
        return minPQcontrolFirstOrderReactivePowerPoint2;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint2(int minPQcontrolFirstOrderReactivePowerPoint2) {
        this.minPQcontrolFirstOrderReactivePowerPoint2 = minPQcontrolFirstOrderReactivePowerPoint2;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint2() {
        return maxPQcontrolFirstOrderReactivePowerPoint2;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint2(int maxPQcontrolFirstOrderReactivePowerPoint2) {
        this.maxPQcontrolFirstOrderReactivePowerPoint2 = maxPQcontrolFirstOrderReactivePowerPoint2;
    }

    public int getPQcontrolFirstOrderReactivePowerPoint3() {
        return PQcontrolFirstOrderReactivePowerPoint3;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint3(int PQcontrolFirstOrderReactivePowerPoint3) {
        this.PQcontrolFirstOrderReactivePowerPoint3 = PQcontrolFirstOrderReactivePowerPoint3;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint3() {
        return minPQcontrolFirstOrderReactivePowerPoint3;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint3(int minPQcontrolFirstOrderReactivePowerPoint3) {
        this.minPQcontrolFirstOrderReactivePowerPoint3 = minPQcontrolFirstOrderReactivePowerPoint3;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint3() {
        return maxPQcontrolFirstOrderReactivePowerPoint3;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint3(int maxPQcontrolFirstOrderReactivePowerPoint3) {
        this.maxPQcontrolFirstOrderReactivePowerPoint3 = maxPQcontrolFirstOrderReactivePowerPoint3;
    }

    public int getPQcontrolFirstOrderReactivePowerPoint4() {
        return PQcontrolFirstOrderReactivePowerPoint4;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint4(int PQcontrolFirstOrderReactivePowerPoint4) {
        this.PQcontrolFirstOrderReactivePowerPoint4 = PQcontrolFirstOrderReactivePowerPoint4;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint4() {
        return minPQcontrolFirstOrderReactivePowerPoint4;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint4(int minPQcontrolFirstOrderReactivePowerPoint4) {
        this.minPQcontrolFirstOrderReactivePowerPoint4 = minPQcontrolFirstOrderReactivePowerPoint4;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint4() {
        return maxPQcontrolFirstOrderReactivePowerPoint4;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint4(int maxPQcontrolFirstOrderReactivePowerPoint4) {
        this.maxPQcontrolFirstOrderReactivePowerPoint4 = maxPQcontrolFirstOrderReactivePowerPoint4;
    }

    public int getPQcontrolFirstOrderReactivePowerPoint5() {
        return PQcontrolFirstOrderReactivePowerPoint5;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint5(int PQcontrolFirstOrderReactivePowerPoint5) {
        this.PQcontrolFirstOrderReactivePowerPoint5 = PQcontrolFirstOrderReactivePowerPoint5;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint5() {
        return minPQcontrolFirstOrderReactivePowerPoint5;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint5(int minPQcontrolFirstOrderReactivePowerPoint5) {
        this.minPQcontrolFirstOrderReactivePowerPoint5 = minPQcontrolFirstOrderReactivePowerPoint5;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint5() {
        return maxPQcontrolFirstOrderReactivePowerPoint5;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint5(int maxPQcontrolFirstOrderReactivePowerPoint5) {
        this.maxPQcontrolFirstOrderReactivePowerPoint5 = maxPQcontrolFirstOrderReactivePowerPoint5;
    }

    public int getPQcontrolFirstOrderReactivePowerPoint6() {
        return PQcontrolFirstOrderReactivePowerPoint6;
    }

    public void setPQcontrolFirstOrderReactivePowerPoint6(int PQcontrolFirstOrderReactivePowerPoint6) {
        this.PQcontrolFirstOrderReactivePowerPoint6 = PQcontrolFirstOrderReactivePowerPoint6;
    }

    public int getMinPQcontrolFirstOrderReactivePowerPoint6() {
        return minPQcontrolFirstOrderReactivePowerPoint6;
    }

    public void setMinPQcontrolFirstOrderReactivePowerPoint6(int minPQcontrolFirstOrderReactivePowerPoint6) {
        this.minPQcontrolFirstOrderReactivePowerPoint6 = minPQcontrolFirstOrderReactivePowerPoint6;
    }

    public int getMaxPQcontrolFirstOrderReactivePowerPoint6() {
        return maxPQcontrolFirstOrderReactivePowerPoint6;
    }

    public void setMaxPQcontrolFirstOrderReactivePowerPoint6(int maxPQcontrolFirstOrderReactivePowerPoint6) {
        this.maxPQcontrolFirstOrderReactivePowerPoint6 = maxPQcontrolFirstOrderReactivePowerPoint6;
    }

    /**
     * Active point accessors with bounds starting at -2640 and 2640.
     */
    public int getPQcontrolFirstOrderPowerPoint1() {
        return PQcontrolFirstOrderPowerPoint1;
    }

    public void setPQcontrolFirstOrderPowerPoint1(int PQcontrolFirstOrderPowerPoint1) {
        this.PQcontrolFirstOrderPowerPoint1 = PQcontrolFirstOrderPowerPoint1;
    }

    public int getMinPQcontrolFirstOrderPowerPoint1() {
        return minPQcontrolFirstOrderPowerPoint1;
    }

    public void setMinPQcontrolFirstOrderPowerPoint1(int minPQcontrolFirstOrderPowerPoint1) {
        this.minPQcontrolFirstOrderPowerPoint1 = minPQcontrolFirstOrderPowerPoint1;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint1() {
        return maxPQcontrolFirstOrderPowerPoint1;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint1(int maxPQcontrolFirstOrderPowerPoint1) {
        this.maxPQcontrolFirstOrderPowerPoint1 = maxPQcontrolFirstOrderPowerPoint1;
    }

    public int getPQcontrolFirstOrderPowerPoint2() {
        return PQcontrolFirstOrderPowerPoint2;
    }

    public void setPQcontrolFirstOrderPowerPoint2(int PQcontrolFirstOrderPowerPoint2) {
        this.PQcontrolFirstOrderPowerPoint2 = PQcontrolFirstOrderPowerPoint2;
    }

    public int getMinPQcontrolFirstOrderPowerPoint2() {
        return minPQcontrolFirstOrderPowerPoint2;
    }

    public void setMinPQcontrolFirstOrderPowerPoint2(int minPQcontrolFirstOrderPowerPoint2) {
        this.minPQcontrolFirstOrderPowerPoint2 = minPQcontrolFirstOrderPowerPoint2;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint2() {
        return maxPQcontrolFirstOrderPowerPoint2;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint2(int maxPQcontrolFirstOrderPowerPoint2) {
        this.maxPQcontrolFirstOrderPowerPoint2 = maxPQcontrolFirstOrderPowerPoint2;
    }

    public int getPQcontrolFirstOrderPowerPoint3() {
        return PQcontrolFirstOrderPowerPoint3;
    }

    public void setPQcontrolFirstOrderPowerPoint3(int PQcontrolFirstOrderPowerPoint3) {
        this.PQcontrolFirstOrderPowerPoint3 = PQcontrolFirstOrderPowerPoint3;
    }

    public int getMinPQcontrolFirstOrderPowerPoint3() {
        return minPQcontrolFirstOrderPowerPoint3;
    }

    public void setMinPQcontrolFirstOrderPowerPoint3(int minPQcontrolFirstOrderPowerPoint3) {
        this.minPQcontrolFirstOrderPowerPoint3 = minPQcontrolFirstOrderPowerPoint3;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint3() {
        return maxPQcontrolFirstOrderPowerPoint3;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint3(int maxPQcontrolFirstOrderPowerPoint3) {
        this.maxPQcontrolFirstOrderPowerPoint3 = maxPQcontrolFirstOrderPowerPoint3;
    }

    public int getPQcontrolFirstOrderPowerPoint4() {
        return PQcontrolFirstOrderPowerPoint4;
    }

    public void setPQcontrolFirstOrderPowerPoint4(int PQcontrolFirstOrderPowerPoint4) {
        this.PQcontrolFirstOrderPowerPoint4 = PQcontrolFirstOrderPowerPoint4;
    }

    public int getMinPQcontrolFirstOrderPowerPoint4() {
        return minPQcontrolFirstOrderPowerPoint4;
    }

    public void setMinPQcontrolFirstOrderPowerPoint4(int minPQcontrolFirstOrderPowerPoint4) {
        this.minPQcontrolFirstOrderPowerPoint4 = minPQcontrolFirstOrderPowerPoint4;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint4() {
        return maxPQcontrolFirstOrderPowerPoint4;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint4(int maxPQcontrolFirstOrderPowerPoint4) {
        this.maxPQcontrolFirstOrderPowerPoint4 = maxPQcontrolFirstOrderPowerPoint4;
    }

    public int getPQcontrolFirstOrderPowerPoint5() {
        return PQcontrolFirstOrderPowerPoint5;
    }

    public void setPQcontrolFirstOrderPowerPoint5(int PQcontrolFirstOrderPowerPoint5) {
        this.PQcontrolFirstOrderPowerPoint5 = PQcontrolFirstOrderPowerPoint5;
    }

    public int getMinPQcontrolFirstOrderPowerPoint5() {
        return minPQcontrolFirstOrderPowerPoint5;
    }

    public void setMinPQcontrolFirstOrderPowerPoint5(int minPQcontrolFirstOrderPowerPoint5) {
        this.minPQcontrolFirstOrderPowerPoint5 = minPQcontrolFirstOrderPowerPoint5;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint5() {
        return maxPQcontrolFirstOrderPowerPoint5;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint5(int maxPQcontrolFirstOrderPowerPoint5) {
        this.maxPQcontrolFirstOrderPowerPoint5 = maxPQcontrolFirstOrderPowerPoint5;
    }

    public int getPQcontrolFirstOrderPowerPoint6() {
        return PQcontrolFirstOrderPowerPoint6;
    }

    public void setPQcontrolFirstOrderPowerPoint6(int PQcontrolFirstOrderPowerPoint6) {
        this.PQcontrolFirstOrderPowerPoint6 = PQcontrolFirstOrderPowerPoint6;
    }

    public int getMinPQcontrolFirstOrderPowerPoint6() {
        return minPQcontrolFirstOrderPowerPoint6;
    }

    public void setMinPQcontrolFirstOrderPowerPoint6(int minPQcontrolFirstOrderPowerPoint6) {
        this.minPQcontrolFirstOrderPowerPoint6 = minPQcontrolFirstOrderPowerPoint6;
    }

    public int getMaxPQcontrolFirstOrderPowerPoint6() {
        return maxPQcontrolFirstOrderPowerPoint6;
    }

    public void setMaxPQcontrolFirstOrderPowerPoint6(int maxPQcontrolFirstOrderPowerPoint6) {
        this.maxPQcontrolFirstOrderPowerPoint6 = maxPQcontrolFirstOrderPowerPoint6;
    }


    /**
     * Percentage thresholds, int triples whose bounds are 0 until set.
     */
    public int getCutoffPercentage() {
        return cutoffPercentage;
    }

    public void setCutoffPercentage(int cutoffPercentage) {
        this.cutoffPercentage = cutoffPercentage;
    }

    public int getMinCutoffPercentage() {
        return minCutoffPercentage;
    }

    public void setMinCutoffPercentage(int minCutoffPercentage) {
        this.minCutoffPercentage = minCutoffPercentage;
    }

    public int getMaxCutoffPercentage() {
        return maxCutoffPercentage;
    }

    public void setMaxCutoffPercentage(int maxCutoffPercentage) {
        this.maxCutoffPercentage = maxCutoffPercentage;
    }

    public int getRecoverPercentage() {
        return recoverPercentage;
    }

    public void setRecoverPercentage(int recoverPercentage) {
        this.recoverPercentage = recoverPercentage;
    }

    public int getMinRecoverPercentage() {
        return minRecoverPercentage;
    }

    public void setMinRecoverPercentage(int minRecoverPercentage) {
        this.minRecoverPercentage = minRecoverPercentage;
    }

    public int getMaxRecoverPercentage() {
        return maxRecoverPercentage;
    }

    public void setMaxRecoverPercentage(int maxRecoverPercentage) {
        this.maxRecoverPercentage = maxRecoverPercentage;
    }

    public int getCutoffPercentageGridLoss() {
        return cutoffPercentageGridLoss;
    }

    public void setCutoffPercentageGridLoss(int cutoffPercentageGridLoss) {
        this.cutoffPercentageGridLoss = cutoffPercentageGridLoss;
    }

    public int getMinCutoffPercentageGridLoss() {
        return minCutoffPercentageGridLoss;
    }

    public void setMinCutoffPercentageGridLoss(int minCutoffPercentageGridLoss) {
        this.minCutoffPercentageGridLoss = minCutoffPercentageGridLoss;
    }

    public int getMaxCutoffPercentageGridLoss() {
        return maxCutoffPercentageGridLoss;
    }

    public void setMaxCutoffPercentageGridLoss(int maxCutoffPercentageGridLoss) {
        this.maxCutoffPercentageGridLoss = maxCutoffPercentageGridLoss;
    }

    public int getRecoverPercentageGridLoss() {
        return recoverPercentageGridLoss;
    }

    public void setRecoverPercentageGridLoss(int recoverPercentageGridLoss) {
        this.recoverPercentageGridLoss = recoverPercentageGridLoss;
    }

    public int getMinRecoverPercentageGridLoss() {
        return minRecoverPercentageGridLoss;
    }

    public void setMinRecoverPercentageGridLoss(int minRecoverPercentageGridLoss) {
        this.minRecoverPercentageGridLoss = minRecoverPercentageGridLoss;
    }

    public int getMaxRecoverPercentageGridLoss() {
        return maxRecoverPercentageGridLoss;
    }

    public void setMaxRecoverPercentageGridLoss(int maxRecoverPercentageGridLoss) {
        this.maxRecoverPercentageGridLoss = maxRecoverPercentageGridLoss;
    }

    /**
     * Starts at 0.0 with default bounds 48 and 60.
     */
    public double getLowFrequencyDropRatedPowerPoint() {
        return lowFrequencyDropRatedPowerPoint;
    }

    public void setLowFrequencyDropRatedPowerPoint(double lowFrequencyDropRatedPowerPoint) {
        this.lowFrequencyDropRatedPowerPoint = lowFrequencyDropRatedPowerPoint;
    }

    public double getMaxLowFrequencyDropRatedPowerPoint() {
        return maxLowFrequencyDropRatedPowerPoint;
    }

    public void setMaxLowFrequencyDropRatedPowerPoint(double maxLowFrequencyDropRatedPowerPoint) {
        this.maxLowFrequencyDropRatedPowerPoint = maxLowFrequencyDropRatedPowerPoint;
    }

    public double getMinLowFrequencyDropRatedPowerPoint() {
        return minLowFrequencyDropRatedPowerPoint;
    }

    public void setMinLowFrequencyDropRatedPowerPoint(double minLowFrequencyDropRatedPowerPoint) {
        this.minLowFrequencyDropRatedPowerPoint = minLowFrequencyDropRatedPowerPoint;
    }

    /**
     * Slope bounds start at 0 and 100.
     */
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

    /**
     * Bounds start at 0 and 10.
     */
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
     * A double value whose int bounds default to 0 and 5000; a value of 4999.5 is compared with
     * 5000 after widening.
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

    /**
     * Same types and defaults as the reactive response time.
     */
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

    /**
     * Starts at 9.0, with bounds 1.0 and 100.
     */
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

    /**
     * Starts at 184.0, with bounds 160 and 225.
     */
    public double getZeroCurrentUndervoltagePoint() {
        return zeroCurrentUndervoltagePoint;
    }

    public void setZeroCurrentUndervoltagePoint(double zeroCurrentUndervoltagePoint) {
        this.zeroCurrentUndervoltagePoint = zeroCurrentUndervoltagePoint;
    }

    public double getMaxZeroCurrentUndervoltagePoint() {
        return maxZeroCurrentUndervoltagePoint;
    }

    public void setMaxZeroCurrentUndervoltagePoint(double maxZeroCurrentUndervoltagePoint) {
        this.maxZeroCurrentUndervoltagePoint = maxZeroCurrentUndervoltagePoint;
    }

    public double getMinZeroCurrentUndervoltagePoint() {
        return minZeroCurrentUndervoltagePoint;
    }

    public void setMinZeroCurrentUndervoltagePoint(double minZeroCurrentUndervoltagePoint) {
        this.minZeroCurrentUndervoltagePoint = minZeroCurrentUndervoltagePoint;
    }

    /**
     * Starts at 264.5, with bounds 235 and 290.
     */
    public double getZeroCurrentOvervoltagePoint() {
        return zeroCurrentOvervoltagePoint;
    }

    public void setZeroCurrentOvervoltagePoint(double zeroCurrentOvervoltagePoint) {
        this.zeroCurrentOvervoltagePoint = zeroCurrentOvervoltagePoint;
    }

    public double getMaxZeroCurrentOvervoltagePoint() {
        return maxZeroCurrentOvervoltagePoint;
    }

    public void setMaxZeroCurrentOvervoltagePoint(double maxZeroCurrentOvervoltagePoint) {
        this.maxZeroCurrentOvervoltagePoint = maxZeroCurrentOvervoltagePoint;
    }

    public double getMinZeroCurrentOvervoltagePoint() {
        return minZeroCurrentOvervoltagePoint;
    }

    public void setMinZeroCurrentOvervoltagePoint(double minZeroCurrentOvervoltagePoint) {
        this.minZeroCurrentOvervoltagePoint = minZeroCurrentOvervoltagePoint;
    }

    /**
     * Starts at 253.0, with bounds 250 and 255.
     */
    public double getPUEntryVoltage() {
        return PUEntryVoltage;
    }

    public void setPUEntryVoltage(double PUEntryVoltage) {
        this.PUEntryVoltage = PUEntryVoltage;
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

    /**
     * Starts at 257.6, with bounds 255 and 260.
     */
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

    /**
     * The delay starts at 0.0 within 0 and 30.
     */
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

    /**
     * Starts at 0.0 within 0.0 and 3.0.
     */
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

    /**
     * Starts at 0.0 within 0.0 and 2.0.
     */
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
     * The crossing setters come first here and their getters after, in a different order; each
     * still maps one to one onto its field.
     */
    public void setLowPressureCrossingVoltage(double lowPressureCrossingVoltage) {
        this.lowPressureCrossingVoltage = lowPressureCrossingVoltage;
    }

    public void setMaxLowPressureCrossingVoltage(double maxLowPressureCrossingVoltage) {
        this.maxLowPressureCrossingVoltage = maxLowPressureCrossingVoltage;
    }

    public void setMinLowPressureCrossingVoltage(double minLowPressureCrossingVoltage) {
        this.minLowPressureCrossingVoltage = minLowPressureCrossingVoltage;
    }

    public void setMaxHighPressureCrossingVoltage(double maxHighPressureCrossingVoltage) {
        this.maxHighPressureCrossingVoltage = maxHighPressureCrossingVoltage;
    }

    /**
     * Starts at 1.5.
     */
    public double getHighPressureCrossingTime() {
        return highPressureCrossingTime;
    }

    public void setHighPressureCrossingTime(double highPressureCrossingTime) {
        this.highPressureCrossingTime = highPressureCrossingTime;
    }

    /**
     * These bounds read 0.0 until set.
     */
    public double getMaxHighPressureCrossingTime() {
        return maxHighPressureCrossingTime;
    }

    public double getMinHighPressureCrossingTime() {
        return minHighPressureCrossingTime;
    }

    /**
     * 0.0 until set; default bounds 235 and 290.
     */
    public double getHighPressureCrossingVoltage() {
        return highPressureCrossingVoltage;
    }

    public void setHighPressureCrossingVoltage(double highPressureCrossingVoltage) {
        this.highPressureCrossingVoltage = highPressureCrossingVoltage;
    }

    public double getMaxHighPressureCrossingVoltage() {
        return maxHighPressureCrossingVoltage;
    }

    public double getMinHighPressureCrossingVoltage() {
        return minHighPressureCrossingVoltage;
    }

    /**
     * 0.0 until set; default bounds 160 and 225.
     */
    public double getLowPressureCrossingVoltage() {
        return lowPressureCrossingVoltage;
    }

    /**
     * Starts at 1.5.
     */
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

    public double getMaxLowPressureCrossingTime() {
        return maxLowPressureCrossingTime;
    }

    public double getMinLowPressureCrossingTime() {
        return minLowPressureCrossingTime;
    }

    /**
     * Starts at 0.0; default bounds 0.0 and 6.0.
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

    /**
     * Starts at 0.0; default bounds 0.0 and 6.0.
     */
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
     * externalCTPort starts empty and is separate from externCTEnable; isSWF_SOC starts false.
     */
    private String externalCTPort = "";
    private boolean isSWF_SOC;

    /**
     * Accessed as isSWF_SOC and setSWF_SOC.
     */
    public boolean isSWF_SOC() {
        return isSWF_SOC;
    }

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
     * Reads qpiws, the same field as getQpiws.
     */
    public String getQueryQPIWS() {
        return qpiws;
    }

    /**
     * Writes qpiws, the same field as setQpiws.
     */
    public void setQueryQPIWS(String qpiws) {
        this.qpiws = qpiws;
    }

    /**
     * Starts at 10, with both bounds at 0 until set.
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

    public void setMaxLongTimeOvervoltageProtection(int maxLongTimeOvervoltageProtection) {
        MaxLongTimeOvervoltageProtection = maxLongTimeOvervoltageProtection;
    }

    public int getMinLongTimeOvervoltageProtection() {
        return MinLongTimeOvervoltageProtection;
    }

    public void setMinLongTimeOvervoltageProtection(int minLongTimeOvervoltageProtection) {
        MinLongTimeOvervoltageProtection = minLongTimeOvervoltageProtection;
    }

    /**
     * int time constants, separate from the double QUTimeConstant1 and PUTimeConstant1.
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
     * Points 1 to 3, the same int triple shape as points 4 and 5.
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
     * A double point with double bounds.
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

    public void setMinDropRatedPowerVoltagePoint(double minDropRatedPowerVoltagePoint) {
        MinDropRatedPowerVoltagePoint = minDropRatedPowerVoltagePoint;
    }

    public double getMaxDropRatedPowerVoltagePoint() {
        return MaxDropRatedPowerVoltagePoint;
    }

    public void setMaxDropRatedPowerVoltagePoint(double maxDropRatedPowerVoltagePoint) {
        MaxDropRatedPowerVoltagePoint = maxDropRatedPowerVoltagePoint;
    }

    /**
     * int rated power with int bounds.
     */
    public int getRatedPowerP() {
        return RatedPowerP;
    }

    public void setRatedPowerP(int ratedPowerP) {
        RatedPowerP = ratedPowerP;
    }

    /**
     * A double value; its bounds getMinRatedPowerU1 and getMaxRatedPowerU1 are int.
     */
    public double getRatedPowerU1() {
        return RatedPowerU1;
    }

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
     * An int bound of a double value, so a bound of 253.5 cannot be stored.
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

    // The P limit setters store their argument; the Q limit setters below keep fixed bounds.
    public int getMinRatedPowerP1() {
        return MinRatedPowerP1;
    }

    public void setMinRatedPowerP1(int minRatedPowerP1) {
        MinRatedPowerP1 = minRatedPowerP1;
    }

    public int getMaxRatedPowerP1() {
        return MaxRatedPowerP1;
    }

    /**
     * Until this is called, getMaxRatedPowerP1() returns 0.
     */
    public void setMaxRatedPowerP1(int maxRatedPowerP1) {
        MaxRatedPowerP1 = maxRatedPowerP1;
    }

    /**
     * P2 and P3 bounds are stored as given, like P1's.
     */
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


    /**
     * The Q bounds stay fixed at 0 and 20000: P17ComUSBProcessor passes UL fields shifted by one
     * for them (Q1's maximum is Q1 itself, Q2's minimum is P3), which would clamp the shown and
     * sent Q values.
     */
    public int getMinRatedPowerQ1() {
        return MinRatedPowerQ1;
    }

    public void setMinRatedPowerQ1(int minRatedPowerQ1) {
        // Whatever argument arrives, the field becomes 0; before the first call it is also 0, the
        // int default.
        MinRatedPowerQ1 = 0;
    }

    public int getMaxRatedPowerQ1() {
        return MaxRatedPowerQ1;
    }

    public void setMaxRatedPowerQ1(int maxRatedPowerQ1) {
        // Before the first call this bound reads 0; any call makes it 20000, so
        // setMaxRatedPowerQ1(500) still leaves 20000.
        MaxRatedPowerQ1 = 20000;
    }

    public int getMinRatedPowerQ2() {
        return MinRatedPowerQ2;
    }

    public void setMinRatedPowerQ2(int minRatedPowerQ2) {
        // Like Q1's lower bound: always 0 after a call.
        MinRatedPowerQ2 = 0;
    }

    public int getMaxRatedPowerQ2() {
        return MaxRatedPowerQ2;
    }

    public void setMaxRatedPowerQ2(int maxRatedPowerQ2) {
        // Like Q1's upper bound: 0 until the first call, then always 20000.
        MaxRatedPowerQ2 = 20000;
    }

    public int getMinRatedPowerQ3() {
        return MinRatedPowerQ3;
    }

    public void setMinRatedPowerQ3(int minRatedPowerQ3) {
        // Always 0 after a call, whatever the argument.
        MinRatedPowerQ3 = 0;
    }

    public int getMaxRatedPowerQ3() {
        return MaxRatedPowerQ3;
    }

    public void setMaxRatedPowerQ3(int maxRatedPowerQ3) {
        // 0 until the first call, then 20000 whatever the argument.
        MaxRatedPowerQ3 = 20000;
    }

    /**
     * RatedPower values are stored as given, not clamped to the fixed Q bounds or to the P bounds.
     */
    public int getRatedPowerP1() {
        return RatedPowerP1;
    }

    public void setRatedPowerP1(int ratedPowerP1) {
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
	/**
	 * Battery count bounds, ints starting at 0.
	 */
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
	/**
	 * The same field as getMaxRecoverVoltageGridLoss.
	 */
	public double getMaxRecoverVoltageGirdLoss() {
		return maxRecoverVoltageGirdLoss;
	}
	
	/**
	 * Starts at 0.
	 */
	public int getBatteryNumber() {
		return batteryNumber;
	}
	public void setBatteryNumber(int batteryNumber) {
		this.batteryNumber = batteryNumber;
	}
	/**
	 * Separate from getFeefInReactivePower_EN50549.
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
	 * Writes the same field as setMaxRecoverVoltageGridLoss.
	 */
	public void setMaxRecoverVoltageGirdLoss(double maxRecoverVoltageGirdLoss) {
		this.maxRecoverVoltageGirdLoss = maxRecoverVoltageGirdLoss;
	}
	/**
	 * Starts at 0.
	 */
	public int getBatChargeFull() {
		return batChargeFull;
	}
	public void setBatChargeFull(int batChargeFull) {
		this.batChargeFull = batChargeFull;
	};
     
    /**
     * The float literal 230f widens exactly to 230.0; nominalFreq starts at 0.0 and is a different
     * field from nominalFrequency.
     */
    private double nominalVoltage = 230f;
    private double nominalFreq;
	/**
	 * PF curve triple, ints.
	 */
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
	/**
	 * PF percent triple, ints.
	 */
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
	 * The double high average voltage triple.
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
	 * The int low average voltage: setGridAvgLowV takes an int.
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
	 * Starts as "".
	 */
	public String getLcdSleepTime() {
		return lcdSleepTime;
	}
	public void setLcdSleepTime(String lcdSleepTime) {
		this.lcdSleepTime = lcdSleepTime;
	}
	
	/**
	 * PV low voltage int triple.
	 */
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
	
	/**
	 * PV high voltage int triple.
	 */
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
	
	
	/**
	 * MPPT high voltage int triple.
	 */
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
	
	/**
	 * MPPT low voltage int triple.
	 */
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
	
	/**
	 * Separate from getGridHighV near the end; each family has its own bounds.
	 */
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
	
	/**
	 * Separate from getGridLowV.
	 */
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
	
	/**
	 * Separate from getGridHighF.
	 */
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
	
	/**
	 * Separate from getGridLowF.
	 */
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
	 * Separate from getMaxChargeVoltage.
	 */
	public double getMaxChargingVoltage() {
		return maxChargingVoltage;
	}
	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
	}
	/**
	 * Routes by outputKey: the own field for "SELF", the unit's stored value for a known serial,
	 * else 0. After setMaxChargingCurrent("A1", 40.0) and setCurrentKey("A1") this returns 40.0
	 * whatever the own field holds; after setCurrentKey("Z9") with no entry it returns 0.
	 */
	public double getMaxChargingCurrent() {
		// 本机，返回本机的值
		if("SELF".equals(outputKey)) {
			return maxChargingCurrent;
		}
		// 有子机，获取子机设置对应的值
		if(suboutputModeMap.containsKey(outputKey)) {
			// containsKey is checked first, so a missing key never reaches get; the entry's own
			// getter supplies the unit's value.
			return suboutputModeMap.get(outputKey).getMaxChargingCurrent();
		}
		// 以上情景都不合乎，则返回0
		return 0;
	}
	/**
	 * Writes the own field whatever outputKey is: with a unit key selected, getMaxChargingCurrent
	 * will not return this value. The serial-number overload changes a unit's value.
	 */
	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}
	/**
	 * Gets or creates the unit's entry and stores the value there.
	 */
	public void setMaxChargingCurrent(String serialno, double maxChargeCurrent) {
		ParanellSubConfig subConfig = null;
		// Reusing the entry keeps what other per-serial setters stored for the same unit, such as
		// its output mode or charger source priority.
		if (suboutputModeMap.containsKey(serialno)) {
			subConfig= suboutputModeMap.get(serialno);
		}else {
			// The new entry is put in the map before its value is set, so it exists once this one
			// setting has been given.
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		// outputKey is left alone, so the routed getter shows this value only while the key names
		// this serial.
		subConfig.setMaxChargingCurrent(maxChargeCurrent);
	}
	/**
	 * Bounds of maxChargingVoltage.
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
	 * Bounds of maxChargingCurrent; these are not the minMaxChargeCurrent and maxMaxChargeCurrent
	 * fields read by getMaxChargeCurrentCombox.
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
	 * The charging time strings start empty.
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
	
	/**
	 * int power factor and percent, with their bounds after them.
	 */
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
	/**
	 * Floating voltage triple.
	 */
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
	/**
	 * Cut-off voltage triple.
	 */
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
	/**
	 * Grid-loss cut-off voltage triple.
	 */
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
	/**
	 * Recover voltage triple.
	 */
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
	/**
	 * Grid-loss recover voltage; its max is the field spelled Gird.
	 */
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
	 * Reads the field spelled maxRecoverVoltageGirdLoss, the same one getMaxRecoverVoltageGirdLoss
	 * returns.
	 */
	public double getMaxRecoverVoltageGridLoss() {
		return maxRecoverVoltageGirdLoss;
	}
	/**
	 * Writes that same field.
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
	/**
	 * Lithium float charging current.
	 */
	public double getLiFloatChargingCurrent() {
		return liFloatChargingCurrent;
	}
	public void setLiFloatChargingCurrent(double liFloatChargingCurrent) {
		this.liFloatChargingCurrent = liFloatChargingCurrent;
	}
	/**
	 * Bounded by liminRecoverVoltage and limaxrecoverVoltage.
	 */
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
	 * Starts at "00".
	 */
	public String getPlanID() {
		return planID;
	}
	/**
	 * Stores the given text, null included.
	 */
	public void setPlanID(String plan) {
		this.planID = plan;
	}

	public int getCheck_charge() {
		return check_charge;
	}
	public void setCheck_charge(int check_charge) {
		this.check_charge = check_charge;
	}
	/**
	 * A plain double with no bounds.
	 */
	public double getAcChargingLimit() {
		return acChargingLimit;
	}
	/**
	 * An int value, not a boolean.
	 */
	public int getCheck_reactivePowerAutoControl() {
		return check_reactivePowerAutoControl;
	}
	public void setCheck_reactivePowerAutoControl(int check_reactivePowerAutoControl) {
		this.check_reactivePowerAutoControl = check_reactivePowerAutoControl;
	}
	public void setAcChargingLimit(double acChargingLimit) {
		this.acChargingLimit = acChargingLimit;
	}
	
	/**
	 * Starts as "".
	 */
	public String getModelID() {
		return modelID;
	}
	
	public void setModelID(String modelID) {
	  this.modelID = modelID;
	}
	
	/**
	 * Starts at 230.0.
	 */
	public double getNominalVoltage() {
		return nominalVoltage;
	}
	public void setNominalVoltage(double nominalVoltage) {
		this.nominalVoltage = nominalVoltage;
	}
	/**
	 * Starts at 0.0; getNominalFrequency reads a different field.
	 */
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
	/**
	 * Constant charge voltage, no bounds.
	 */
	public double getConstantChargeVoltage() {
		return constantChargeVoltage;
	}
	public void setConstantChargeVoltage(double constantChargeVoltage) {
		this.constantChargeVoltage = constantChargeVoltage;
	}
	/**
	 * Lowest battery voltage for grid charging, no bounds; check_gridChargingLowestBatVol is the
	 * int beside it.
	 */
	public double getGridChargingLowestBatVol() {
		return gridChargingLowestBatVol;
	}
	public void setGridChargingLowestBatVol(double gridChargingLowestBatVol) {
		this.gridChargingLowestBatVol = gridChargingLowestBatVol;
	}
	/**
	 * Widens the stored int to double, so 15 comes back as 15.0.
	 */
	public double getGridPowerDeviation() {
		return gridPowerDeviation;
	}
	public void setGridPowerDeviation(int gridPowerDeviation) {
		this.gridPowerDeviation = gridPowerDeviation;
	}
	/**
	 * Also widened from int.
	 */
	public double getMaxGridPowerDeviation() {
		return maxGridPowerDeviation;
	}
	public void setMaxGridPowerDeviation(int maxGridPowerDeviation) {
		this.maxGridPowerDeviation = maxGridPowerDeviation;
	}
	/**
	 * Also widened from int.
	 */
	public double getMinGridPowerDeviation() {
		return minGridPowerDeviation;
	}
	public void setMinGridPowerDeviation(int minGridPowerDeviation) {
		this.minGridPowerDeviation = minGridPowerDeviation;
	}
	/**
	 * The name keeps the spelling smark.
	 */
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
	 * Starts at 0.0.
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
	 * Routes like getMaxChargingCurrent: the own field for "SELF", a known unit's stored value,
	 * else 0.
	 */
	public double getMaxAcChargingCurrent() {
		if("SELF".equals(outputKey)) {
			return maxAcChargingCurrent;
		}else {
			if (suboutputModeMap.containsKey(outputKey)) {
				// The unit's value comes from its ParanellSubConfig entry.
				return suboutputModeMap.get(outputKey).getMaxAcChargingCurrent();
			}
		}
		// Reached for an unknown unit key: after setCurrentKey("B2") with nothing stored for "B2"
		// the result is 0, even if the own value is 30.
		return 0;
	}
	/**
	 * Writes the own field regardless of outputKey.
	 */
	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}
	/**
	 * Gets or creates the unit's entry in the same way as the charging current overload.
	 */
	public void setMaxAcChargingCurrent(String serialno,double maxAcChargingCurrent) {
		ParanellSubConfig subConfig = null;
		// An existing entry keeps the unit's other stored values.
		if(suboutputModeMap.containsKey(serialno)) {
			subConfig = suboutputModeMap.get(serialno);
		}else {
			// A new entry is added to the map before the value is set.
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno,subConfig);
		}
		// outputKey is not changed here.
		subConfig.setMaxAcChargingCurrent(maxAcChargingCurrent);
	}
	/**
	 * Starts true.
	 */
	public boolean isBatTptCompensateFirstQry() {
		return isBatTptCompensateFirstQry;
	}
	public void setBatTptCompensateFirstQry(boolean isBatTptCompensateFirstQry) {
		this.isBatTptCompensateFirstQry = isBatTptCompensateFirstQry;
	}
	/**
	 * Bounds for the AC charging current, one pair for every unit.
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
	/**
	 * int triple, all starting at an explicit 0.
	 */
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
	/**
	 * Feed-in power factor triple, doubles.
	 */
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
	/**
	 * Phase R calibration value and bounds; S and T follow in the same order.
	 */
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
	/**
	 * Enable flags use is-prefixed field names.
	 */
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
	/**
	 * Start power percentage triple.
	 */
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
	 * Minimum PF value triple, spelled minmum.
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
	 * Accessed as isAllowSTPhaseLoss and setAllowSTPhaseLoss.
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
	/**
	 * Main-output cut-off voltage triple.
	 */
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
	/**
	 * Main-output reconnect voltage triple.
	 */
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
	
	/**
	 * Recharge and redischarge voltages have no bounds; the under, bulk and float voltages that
	 * follow do.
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
	 * Rated output frequency is double, the rated voltage after it int.
	 */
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
	/**
	 * Starts as "---".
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
	public String getOutputSourcePriority() {
		return outputSourcePriority;
	}
	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}
	/**
	 * Routes by outputKey like the current getters, but an unknown unit key gives the fixed text
	 * "Solar first".
	 */
	public String getChargerSourcePriority() {
		if("SELF".equals(outputKey)) {
			return chargerSourcePriority;
		}else {
			if (suboutputModeMap.containsKey(outputKey)) {
				return suboutputModeMap.get(outputKey).getChargerSourcePriority();
			}
		}
		// For outputKey "C3" with no entry this returns "Solar first", while the own field may
		// still read "---".
		return "Solar first";
	}
	/**
	 * Writes the own value only; units keep theirs.
	 */
	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}
	/**
	 * Gets or creates the unit's entry, then stores the priority text there.
	 */
	public void setChargerSourcePriority(String serialno,String chargerSourcePriority) {
		ParanellSubConfig subConfig = null;
		if(suboutputModeMap.containsKey(serialno)) {
			subConfig = suboutputModeMap.get(serialno);
		}else {
		    subConfig = new ParanellSubConfig();
		    suboutputModeMap.put(serialno,subConfig);
		}
		// Only the priority changes; the unit's other values stay.
		subConfig.setChargerSourcePriority(chargerSourcePriority);
	}
	/**
	 * Routes by outputKey, reading the entry's getOutputMode; an unknown unit key gives "Single".
	 * The per-serial writer is setSubOutputMode, not an overload of setOutputModel.
	 */
	public String getOutputModel() {
		if("SELF".equals(outputKey)) {
			return outputModel;
		}else {
			if(suboutputModeMap.containsKey(outputKey)) {
				return suboutputModeMap.get(outputKey).getOutputMode();
			}
		}		
		// The fallback for a key with no entry.
		return "Single";
	}

	/**
	 * Writes the own value used while outputKey is "SELF".
	 */
	public void setOutputModel(String outputModel){
		this.outputModel=outputModel;
	}
	
	/**
	 * Starts as "---" and is not routed by outputKey.
	 */
	public String getSolarPowerPriority() {
		return solarPowerPriority;
	}
	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}
	/**
	 * Returns the stored array, null until set.
	 */
	public String[] getMaxChargingCurrentComBox() {
		return maxChargingCurrentComBox;
	}
	public void setMaxChargingCurrentComBox(String[] maxChargingCurrentComBox) {
		this.maxChargingCurrentComBox = maxChargingCurrentComBox;
	}
	/**
	 * Differs from getMaxAcChargingCurrentComBox in the case of one letter and reads a different
	 * field.
	 */
	public String[] getMaxAcChargingCurrentCombox() {
		return maxAcChargingCurrentCombox;
	}
	public void setMaxAcChargingCurrentCombox(String[] maxAcChargingCurrentCombox) {
		this.maxAcChargingCurrentCombox = maxAcChargingCurrentCombox;
	}
	
	public double getBatteryRatingVoltage() {
		return batteryRatingVoltage;
	}
	public void setBatteryRatingVoltage(double batteryRatingVoltage) {
		this.batteryRatingVoltage = batteryRatingVoltage;
	}
	/**
	 * Gets or creates the unit's entry and stores its output mode text, which getOutputModel
	 * returns while outputKey names this serial.
	 */
	public void setSubOutputMode(String serialno,String value){
		ParanellSubConfig subConfig = null;
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		// Only the unit's output mode changes; its other stored values stay.
		subConfig.setOutputMode(value);
	}
	/**
	 * Same effect as setOutputKey: "SELF" goes back to the own fields, and the key is not checked
	 * against the map, so an unknown serial makes the routed getters return their fallbacks.
	 */
	public void setCurrentKey(String serialno){
		outputKey=serialno;
	}
	public String getRegulationsState() {
		return regulationsState;
	}
	public void setRegulationsState(String regulationsState) {
		this.regulationsState = regulationsState;
	}
	/**
	 * Starts at 2.
	 */
	public int getAcctParams() {
		return acctParams;
	}
	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}
	/**
	 * Voltage recover points and their bounds.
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
	/**
	 * So-prefixed voltage protection points.
	 */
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
	 * Fo-prefixed voltage protection times, ints.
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
	/**
	 * So-prefixed voltage protection times, ints.
	 */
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
	 * Frequency recover points.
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
	/**
	 * So-prefixed frequency protection points.
	 */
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
	/**
	 * Fo-prefixed frequency time; its setter is the only one that logs.
	 */
	public int getFoOverFreProTime() {
		return foOverFreProTime;
	}
	public void setFoOverFreProTime(int foOverFreProTime) {
		// logs the class and method of the caller
		StackTraceElement[] s=  new Exception().getStackTrace();
		// Element 0 of the trace is this setter and element 1 its caller; the class and method
		// names are joined with no separator, so method load in class com.example.Page logs
		// "com.example.Pageload" at INFO.
		logger.info(s[1].getClassName()+s[1].getMethodName());
		// Written after the log line on every call, even when the value is unchanged.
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
	/**
	 * Fo-prefixed under-frequency time, stored without logging.
	 */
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
	/**
	 * So-prefixed frequency times.
	 */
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
	 * Drop rated power point triple.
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
	/**
	 * Drop rated power slope triple, ints.
	 */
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
	/**
	 * The value starts at 0; its bounds default to 100 and 200.
	 */
	public int getOverfrequencyDropPowerSlope() {
		return overfrequencyDropPowerSlope;
	}
	public void setOverfrequencyDropPowerSlope(int overfrequencyDropPowerSlope) {
		this.overfrequencyDropPowerSlope = overfrequencyDropPowerSlope;
	}
	public int getMinOverfrequencyDropPowerSlope() {
		return minOverfrequencyDropPowerSlope;
	}
	public void setMinOverfrequencyDropPowerSlope(
			int minOverfrequencyDropPowerSlope) {
		this.minOverfrequencyDropPowerSlope = minOverfrequencyDropPowerSlope;
	}
	public int getMaxOverfrequencyDropPowerSlope() {
		return maxOverfrequencyDropPowerSlope;
	}
	public void setMaxOverfrequencyDropPowerSlope(
			int maxOverfrequencyDropPowerSlope) {
		this.maxOverfrequencyDropPowerSlope = maxOverfrequencyDropPowerSlope;
	}
	/**
	 * Trigger delay triple, ints.
	 */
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
	 * Max reactive power response triple, ints.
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
	 * Reduce rated power points with their plain bounds; the _WP50K bounds have their own
	 * accessors.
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
	 * Accessed as isSecondOrder and setSecondOrder.
	 */
	public boolean isSecondOrder() {
    return isSecondOrder;
}

public void setSecondOrder(boolean isSecondOrder) {
    this.isSecondOrder = isSecondOrder;
}


	/**
	 * Returns the map itself, so changes made by the caller show up in the routed getters.
	 */
	public HashMap<String, ParanellSubConfig> getSuboutputModeMap() {
    return suboutputModeMap;
}

/**
 * Replaces the whole map, dropping every unit's stored values. The map must not be null while
 * outputKey names a unit or a per-serial setter runs, since containsKey on it would throw
 * NullPointerException; with outputKey "SELF" the routed getters never touch it.
 */
public void setSuboutputModeMap(HashMap<String, ParanellSubConfig> suboutputModeMap) {
    this.suboutputModeMap = suboutputModeMap;
}

	/**
	 * Starts as "SELF".
	 */
	public String getOutputKey() {
    return outputKey;
}

/**
 * Same effect as setCurrentKey.
 */
public void setOutputKey(String outputKey) {
    this.outputKey = outputKey;
}

	/**
	 * LED strings, null until set.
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
	 * Grid output low frequency triple.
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

	/**
	 * Grid output high frequency triple.
	 */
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

	/**
	 * Grid output low voltage triple.
	 */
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

	/**
	 * Grid output high voltage triple.
	 */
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
	 * Max output power triple, ints.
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
	 * The int wait time; getGridWaitTime_15K reads a separate double.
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

	/**
	 * Lithium float current bounds.
	 */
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
	 * Lithium remaining time triple.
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
	 * int flags, returned as stored.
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
	 * Returns the literal "SELF", equal to OUTPUT_PARENT.
	 */
	public static String getOutputParent() {
		return "SELF";
	}

	/**
	 * AC charge window strings stored as given, without the HHmm conversion of the Date overloads.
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
	 * Starts false.
	 */
	public boolean isEnableEq() {
		return enableEq;
	}

	public void setEnableEq(boolean enableEq) {
		this.enableEq = enableEq;
	}

	/**
	 * The same flag getActivateEq reads.
	 */
	public boolean isActivateEq() {
		return activateEq;
	}

	public void setActivateEq(boolean activateEq) {
		this.activateEq = activateEq;
	}

	/**
	 * Equalization time triple, ints.
	 */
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
	 * Equalization voltage triple, doubles.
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
	 * The value starts at 0, the bounds at 5 and 100.
	 */
	public int getAcOutCouFreModGra() {
		return acOutCouFreModGra;
	}

	public void setAcOutCouFreModGra(int acOutCouFreModGra) {
		this.acOutCouFreModGra = acOutCouFreModGra;
	}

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
	 * Starts as "".
	 */
	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * Capacity cut-off triple, ints.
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

	public void setMaxCutoffCapacityGridLoss(int maxCutoffCapacityGridLoss) {
		this.maxCutoffCapacityGridLoss = maxCutoffCapacityGridLoss;
	}

	/**
	 * Capacity recover triples, ints.
	 */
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

	public String timeToString(Date time) {
		// Calendar.getInstance() uses the default time zone and locale, so hour and minute are
		// read on the local clock.
		Calendar date = Calendar.getInstance();
		date.setTime(time);
		// Pads both fields to two digits: 6:05 becomes "0605" and 14:30 becomes "1430"; seconds
		// and the date are dropped.
		return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
	}

	/**
	 * the param is "0630"
	 */
	public Date stringToTime(String strTime) {
		// Only four-character text is parsed; null, "630" or "06300" all return the epoch rather
		// than throwing.
		if (strTime == null || strTime.length() != 4) {
			// The epoch fallback, which timeToString would format in local time, for example
			// "0000" under UTC.
			return new Date(0);
		}

		// Starts from the current moment, so the result carries today's date and the current
		// seconds and milliseconds; only hour and minute come from the string.
		Calendar calendar = Calendar.getInstance();
		// Integer.parseInt on the first two characters: "0630" gives 6, while "ab30" throws
		// NumberFormatException to the caller.
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(0, 2)));
		// The default Calendar is lenient, so digits out of range roll over: "0060" sets minute
		// 60, which becomes 01:00.
		calendar.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(2, 4)));

		// The Date for the parsed hour and minute on the current day.
		return calendar.getTime();
	}

	// Joined from the other copies of this class, for callers of the built program.
	private double   acChargeLimitVol;     //AC充电限制电压
	/**
	 * Starts at 1, the only check_ value with a nonzero default.
	 */
	private int check_acChargeLimit = 1;                       //市电充电限制
	/**
	 * AC output bound fields, doubles starting at 0.0; the values they bound are declared below.
	 */
	private double   maxAcOutputHighF; 	
	private double   maxAcOutputHighV; 	
	private double   maxAcOutputLowF; 
	private double   maxAcOutputLowV; 
	private double   minAcOutputHighF; 
	private double   minAcOutputHighV; 
	private double   minAcOutputLowF; 
	private double   minAcOutputLowV; 
	/**
	 * Separate from nominalFreq; each has its own getter and setter.
	 */
	private double nominalFrequency;                        //额定频率
    /**
     * Eight output currents, with Max and Min fields declared further down.
     */
    private  double outputCurrent1;
    private  double outputCurrent2;
    private  double outputCurrent3;
    private  double outputCurrent4;
    private  double outputCurrent5;
    private  double outputCurrent6;
    private  double outputCurrent7;
    private  double outputCurrent8;
    /**
     * An int triple read by getShutdownImminent and its Max and Min getters.
     */
    private  int shutdownImminent;
    private  int shutdownImminentMax;
    private  int shutdownImminentMin;
	/**
	 * AC output limits, doubles starting at 0.0.
	 */
	private double   acOutputHighF; //交流出口频率高限 
	private double   acOutputHighV; //交流出口电压高限 
	private double   acOutputLowF; //交流出口频率低限
	private double   acOutputLowV; //交流出口电压低限
    private  int autoDisconnect1 =0;
    private  int autoDisconnect2 =0;
    private  int autoDisconnect3 =0;
    private  int autoDisconnect4 =0;
    private  int autoDisconnect5 =0;
    private  int autoDisconnect6 =0;
    private  int autoDisconnect7 =0;
    private  int autoDisconnect8 =0;
    /**
     * Delay time triple, read by getDelayTime and its Max and Min getters.
     */
    private  int delayTime;
    private  int delayTimeMax;
    private  int delayTimeMin;
	/**
	 * Separate from feedinPowerFactor.
	 */
	private double feedingPowerFactor;             //馈网功率系数
	/**
	 * These grid limits are separate from the gridInputHighV family.
	 */
	private double   gridHighF; //电网频率高限 
	private double   gridHighV; //电网电压高限 
	private double   gridLowF; //电网频率低限
	private double   gridLowV; //电网电压低限
    /**
     * Input current doubles; their getters appear near the end.
     */
    private  double inputCurrentHigh;
    private  double inputCurrentHighMax;
    private  double inputCurrentHighMin;
    private  double inputCurrentLow;
    private  double inputCurrentLowMax;
    private  double inputCurrentLowMin;
    /**
     * Input voltage ints.
     */
    private  int inputVoltageHigh;
    private  int inputVoltageHighMax;
    private  int inputVoltageHighMin;
    private  int inputVoltageLow;
    private  int inputVoltageLowMax;
    private  int inputVoltageLowMin;
	private String machineDate="2020-01-01";                 //机器日期
	private String machineTime="00:00:00";                   //机器时间
	private double maxFeedingPowerFactor;	
	private double   maxGridHighF; 	
	private double   maxGridHighV; 	
	private double   maxGridLowF; 
	private double   maxGridLowV; 	
    private  int maxInputVoltage;
    private  int maxInputVoltageMax;
    private  int maxInputVoltageMin;
	/**
	 * Starts at 30, separate from limaxrecoverVoltage.
	 */
	private double maxLiRecoverVoltage=30;
	private double minFeedingPowerFactor;
	private double   minGridHighF; 
	private double   minGridHighV; 
	private double   minGridLowF; 
	private double   minGridLowV; 
	/**
	 * Starts at 20, separate from liminRecoverVoltage.
	 */
	private double minLiRecoverVoltage=20;
    private  int onOffOutput1 =0;
    private  int onOffOutput2 =0;
    private  int onOffOutput3 =0;
    private  int onOffOutput4 =0;
    private  int onOffOutput5 =0;
    private  int onOffOutput6 =0;
    private  int onOffOutput7 =0;
    private  int onOffOutput8 =0;
    private  double outputCurrent1Max;
    private  double outputCurrent1Min;
    private  double outputCurrent2Max;
    private  double outputCurrent2Min;
    private  double outputCurrent3Max;
    private  double outputCurrent3Min;
    private  double outputCurrent4Max;
    private  double outputCurrent4Min;
    private  double outputCurrent5Max;
    private  double outputCurrent5Min;
    private  double outputCurrent6Max;
    private  double outputCurrent6Min;
    private  double outputCurrent7Max;
    private  double outputCurrent7Min;
    private  double outputCurrent8Max;
    private  double outputCurrent8Min;
    private  int powerOnStatus1 =0;
    private  int powerOnStatus2 =0;
    private  int powerOnStatus3 =0;
    private  int powerOnStatus4 =0;
    private  int powerOnStatus5 =0;
    private  int powerOnStatus6 =0;
    private  int powerOnStatus7 =0;
    private  int powerOnStatus8 =0;

	/**
	 * A double with no bounds; check_acChargeLimit beside it starts at 1.
	 */
	public double getAcChargeLimitVol() {
		return acChargeLimitVol;
	}

	public int getCheck_acChargeLimit() {
		return check_acChargeLimit;
	}

	/**
	 * Bounds of the AC output limits.
	 */
	public double getMaxAcOutputHighF() {
		return maxAcOutputHighF;
	}

	public double getMaxAcOutputHighV() {
		return maxAcOutputHighV;
	}

	public double getMaxAcOutputLowF() {
		return maxAcOutputLowF;
	}

	public double getMaxAcOutputLowV() {
		return maxAcOutputLowV;
	}

	public double getMinAcOutputHighF() {
		return minAcOutputHighF;
	}

	public double getMinAcOutputHighV() {
		return minAcOutputHighV;
	}

	public double getMinAcOutputLowF() {
		return minAcOutputLowF;
	}

	public double getMinAcOutputLowV() {
		return minAcOutputLowV;
	}

	/**
	 * Reads nominalFrequency, not nominalFreq.
	 */
	public double getNominalFrequency() {
		return nominalFrequency;
	}

	/**
	 * AC output limit values.
	 */
	public double getAcOutputHighF() {
		return acOutputHighF;
	}

	public double getAcOutputHighV() {
		return acOutputHighV;
	}

	public double getAcOutputLowF() {
		return acOutputLowF;
	}

	public double getAcOutputLowV() {
		return acOutputLowV;
	}

	/**
	 * Reads feedingPowerFactor.
	 */
	public double getFeedingPowerFactor() {
		return feedingPowerFactor;
	}

	/**
	 * Grid limit values and bounds.
	 */
	public double getGridHighF() {
		return gridHighF;
	}

	public double getGridHighV() {
		return gridHighV;
	}

	public double getGridLowF() {
		return gridLowF;
	}

	public double getGridLowV() {
		return gridLowV;
	}

	public double getMaxFeedingPowerFactor() {
		return maxFeedingPowerFactor;
	}

	public double getMaxGridHighF() {
		return maxGridHighF;
	}

	public double getMaxGridHighV() {
		return maxGridHighV;
	}

	public double getMaxGridLowF() {
		return maxGridLowF;
	}

	public double getMaxGridLowV() {
		return maxGridLowV;
	}

	public double getMinFeedingPowerFactor() {
		return minFeedingPowerFactor;
	}

	public double getMinGridHighF() {
		return minGridHighF;
	}

	public double getMinGridHighV() {
		return minGridHighV;
	}

	public double getMinGridLowF() {
		return minGridLowF;
	}

	public double getMinGridLowV() {
		return minGridLowV;
	}

    /**
     * Output currents 1 to 8.
     */
    public double getOutputCurrent1() {
        return outputCurrent1;
    }

    public double getOutputCurrent2() {
        return outputCurrent2;
    }

    public double getOutputCurrent3() {
        return outputCurrent3;
    }

    public double getOutputCurrent4() {
        return outputCurrent4;
    }

    public double getOutputCurrent5() {
        return outputCurrent5;
    }

    public double getOutputCurrent6() {
        return outputCurrent6;
    }

    public double getOutputCurrent7() {
        return outputCurrent7;
    }

    public double getOutputCurrent8() {
        return outputCurrent8;
    }

    /**
     * Shutdown imminent value and bounds.
     */
    public int getShutdownImminent() {
        return shutdownImminent;
    }

    public int getShutdownImminentMax() {
        return shutdownImminentMax;
    }

    public int getShutdownImminentMin() {
        return shutdownImminentMin;
    }

	/**
	 * Stored with no bounds.
	 */
	public void setAcChargeLimitVol(double acChargeLimitVol) {
		this.acChargeLimitVol = acChargeLimitVol;
	}

	public void setAcOutputHighF(double acOutputHighF) {
		this.acOutputHighF = acOutputHighF;
	}

	public void setAcOutputHighV(double acOutputHighV) {
		this.acOutputHighV = acOutputHighV;
	}

	public void setAcOutputLowF(double acOutputLowF) {
		this.acOutputLowF = acOutputLowF;
	}

	public void setAcOutputLowV(double acOutputLowV) {
		this.acOutputLowV = acOutputLowV;
	}

    /**
     * Per-output ints, starting at 0.
     */
    public void setAutoDisconnect1(int autoDisconnect1) {
        this.autoDisconnect1 = autoDisconnect1;
    }

    public void setAutoDisconnect2(int autoDisconnect2) {
        this.autoDisconnect2 = autoDisconnect2;
    }

    public void setAutoDisconnect3(int autoDisconnect3) {
        this.autoDisconnect3 = autoDisconnect3;
    }

    public void setAutoDisconnect4(int autoDisconnect4) {
        this.autoDisconnect4 = autoDisconnect4;
    }

    public void setAutoDisconnect5(int autoDisconnect5) {
        this.autoDisconnect5 = autoDisconnect5;
    }

    public void setAutoDisconnect6(int autoDisconnect6) {
        this.autoDisconnect6 = autoDisconnect6;
    }

    public void setAutoDisconnect7(int autoDisconnect7) {
        this.autoDisconnect7 = autoDisconnect7;
    }

    public void setAutoDisconnect8(int autoDisconnect8) {
        this.autoDisconnect8 = autoDisconnect8;
    }

	public void setCheck_acChargeLimit(int check_acChargeLimit) {
		this.check_acChargeLimit = check_acChargeLimit;
	}

    /**
     * Delay time triple.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayTimeMax(int delayTimeMax) {
        this.delayTimeMax = delayTimeMax;
    }

    public void setDelayTimeMin(int delayTimeMin) {
        this.delayTimeMin = delayTimeMin;
    }

	/**
	 * Writes feedingPowerFactor, not feedinPowerFactor.
	 */
	public void setFeedingPowerFactor(double feedingPowerFactor) {
		this.feedingPowerFactor = feedingPowerFactor;
	}

	public void setGridHighF(double gridHighF) {
		this.gridHighF = gridHighF;
	}

	public void setGridHighV(double gridHighV) {
		this.gridHighV = gridHighV;
	}

	public void setGridLowF(double gridLowF) {
		this.gridLowF = gridLowF;
	}

	public void setGridLowV(double gridLowV) {
		this.gridLowV = gridLowV;
	}

    /**
     * Input current doubles and bounds.
     */
    public void setInputCurrentHigh(double inputCurrentHigh) {
        this.inputCurrentHigh = inputCurrentHigh;
    }

    public void setInputCurrentHighMax(double inputCurrentHighMax) {
        this.inputCurrentHighMax = inputCurrentHighMax;
    }

    public void setInputCurrentHighMin(double inputCurrentHighMin) {
        this.inputCurrentHighMin = inputCurrentHighMin;
    }

    public void setInputCurrentLow(double inputCurrentLow) {
        this.inputCurrentLow = inputCurrentLow;
    }

    public void setInputCurrentLowMax(double inputCurrentLowMax) {
        this.inputCurrentLowMax = inputCurrentLowMax;
    }

    public void setInputCurrentLowMin(double inputCurrentLowMin) {
        this.inputCurrentLowMin = inputCurrentLowMin;
    }

    /**
     * Input voltage ints and bounds.
     */
    public void setInputVoltageHigh(int inputVoltageHigh) {
        this.inputVoltageHigh = inputVoltageHigh;
    }

    public void setInputVoltageHighMax(int inputVoltageHighMax) {
        this.inputVoltageHighMax = inputVoltageHighMax;
    }

    public void setInputVoltageHighMin(int inputVoltageHighMin) {
        this.inputVoltageHighMin = inputVoltageHighMin;
    }

    public void setInputVoltageLow(int inputVoltageLow) {
        this.inputVoltageLow = inputVoltageLow;
    }

    public void setInputVoltageLowMax(int inputVoltageLowMax) {
        this.inputVoltageLowMax = inputVoltageLowMax;
    }

    public void setInputVoltageLowMin(int inputVoltageLowMin) {
        this.inputVoltageLowMin = inputVoltageLowMin;
    }

	/**
	 * Stored as given, with no format check.
	 */
	public void setMachineDate(String machineDate) {
		this.machineDate = machineDate;
	}

	public void setMachineTime(String machineTime) {
		this.machineTime = machineTime;
	}

	public void setMaxAcOutputHighF(double maxAcOutputHighF) {
		this.maxAcOutputHighF = maxAcOutputHighF;
	}

	public void setMaxAcOutputHighV(double maxAcOutputHighV) {
		this.maxAcOutputHighV = maxAcOutputHighV;
	}

	public void setMaxAcOutputLowF(double maxAcOutputLowF) {
		this.maxAcOutputLowF = maxAcOutputLowF;
	}

	public void setMaxAcOutputLowV(double maxAcOutputLowV) {
		this.maxAcOutputLowV = maxAcOutputLowV;
	}

	public void setMaxFeedingPowerFactor(double maxFeedingPowerFactor) {
		this.maxFeedingPowerFactor = maxFeedingPowerFactor;
	}

	public void setMaxGridHighF(double maxGridHighF) {
		this.maxGridHighF = maxGridHighF;
	}

	public void setMaxGridHighV(double maxGridHighV) {
		this.maxGridHighV = maxGridHighV;
	}

	public void setMaxGridLowF(double maxGridLowF) {
		this.maxGridLowF = maxGridLowF;
	}

	public void setMaxGridLowV(double maxGridLowV) {
		this.maxGridLowV = maxGridLowV;
	}

    public void setMaxInputVoltage(int maxInputVoltage) {
        this.maxInputVoltage = maxInputVoltage;
    }

    public void setMaxInputVoltageMax(int maxInputVoltageMax) {
        this.maxInputVoltageMax = maxInputVoltageMax;
    }

    public void setMaxInputVoltageMin(int maxInputVoltageMin) {
        this.maxInputVoltageMin = maxInputVoltageMin;
    }

	/**
	 * Overwrites the default 30.
	 */
	public void setMaxLiRecoverVoltage(double maxLiRecoverVoltage) {
		this.maxLiRecoverVoltage = maxLiRecoverVoltage;
	}

	public void setMinAcOutputHighF(double minAcOutputHighF) {
		this.minAcOutputHighF = minAcOutputHighF;
	}

	public void setMinAcOutputHighV(double minAcOutputHighV) {
		this.minAcOutputHighV = minAcOutputHighV;
	}

	public void setMinAcOutputLowF(double minAcOutputLowF) {
		this.minAcOutputLowF = minAcOutputLowF;
	}

	public void setMinAcOutputLowV(double minAcOutputLowV) {
		this.minAcOutputLowV = minAcOutputLowV;
	}

	public void setMinFeedingPowerFactor(double minFeedingPowerFactor) {
		this.minFeedingPowerFactor = minFeedingPowerFactor;
	}

	public void setMinGridHighF(double minGridHighF) {
		this.minGridHighF = minGridHighF;
	}

	public void setMinGridHighV(double minGridHighV) {
		this.minGridHighV = minGridHighV;
	}

	public void setMinGridLowF(double minGridLowF) {
		this.minGridLowF = minGridLowF;
	}

	public void setMinGridLowV(double minGridLowV) {
		this.minGridLowV = minGridLowV;
	}

	/**
	 * Overwrites the default 20.
	 */
	public void setMinLiRecoverVoltage(double minLiRecoverVoltage) {
		this.minLiRecoverVoltage = minLiRecoverVoltage;
	}

	/**
	 * Writes nominalFrequency.
	 */
	public void setNominalFrequency(double nominalFrequency) {
		this.nominalFrequency = nominalFrequency;
	}

    /**
     * Per-output ints, starting at 0.
     */
    public void setOnOffOutput1(int onOffOutput1) {
        this.onOffOutput1 = onOffOutput1;
    }

    public void setOnOffOutput2(int onOffOutput2) {
        this.onOffOutput2 = onOffOutput2;
    }

    public void setOnOffOutput3(int onOffOutput3) {
        this.onOffOutput3 = onOffOutput3;
    }

    public void setOnOffOutput4(int onOffOutput4) {
        this.onOffOutput4 = onOffOutput4;
    }

    public void setOnOffOutput5(int onOffOutput5) {
        this.onOffOutput5 = onOffOutput5;
    }

    public void setOnOffOutput6(int onOffOutput6) {
        this.onOffOutput6 = onOffOutput6;
    }

    public void setOnOffOutput7(int onOffOutput7) {
        this.onOffOutput7 = onOffOutput7;
    }

    public void setOnOffOutput8(int onOffOutput8) {
        this.onOffOutput8 = onOffOutput8;
    }

    /**
     * Output current values and their bounds.
     */
    public void setOutputCurrent1(double outputCurrent1) {
        this.outputCurrent1 = outputCurrent1;
    }

    public void setOutputCurrent1Max(double outputCurrent1Max) {
        this.outputCurrent1Max = outputCurrent1Max;
    }

    public void setOutputCurrent1Min(double outputCurrent1Min) {
        this.outputCurrent1Min = outputCurrent1Min;
    }

    public void setOutputCurrent2(double outputCurrent2) {
        this.outputCurrent2 = outputCurrent2;
    }

    public void setOutputCurrent2Max(double outputCurrent2Max) {
        this.outputCurrent2Max = outputCurrent2Max;
    }

    public void setOutputCurrent2Min(double outputCurrent2Min) {
        this.outputCurrent2Min = outputCurrent2Min;
    }

    public void setOutputCurrent3(double outputCurrent3) {
        this.outputCurrent3 = outputCurrent3;
    }

    public void setOutputCurrent3Max(double outputCurrent3Max) {
        this.outputCurrent3Max = outputCurrent3Max;
    }

    public void setOutputCurrent3Min(double outputCurrent3Min) {
        this.outputCurrent3Min = outputCurrent3Min;
    }

    public void setOutputCurrent4(double outputCurrent4) {
        this.outputCurrent4 = outputCurrent4;
    }

    public void setOutputCurrent4Max(double outputCurrent4Max) {
        this.outputCurrent4Max = outputCurrent4Max;
    }

    public void setOutputCurrent4Min(double outputCurrent4Min) {
        this.outputCurrent4Min = outputCurrent4Min;
    }

    public void setOutputCurrent5(double outputCurrent5) {
        this.outputCurrent5 = outputCurrent5;
    }

    public void setOutputCurrent5Max(double outputCurrent5Max) {
        this.outputCurrent5Max = outputCurrent5Max;
    }

    public void setOutputCurrent5Min(double outputCurrent5Min) {
        this.outputCurrent5Min = outputCurrent5Min;
    }

    public void setOutputCurrent6(double outputCurrent6) {
        this.outputCurrent6 = outputCurrent6;
    }

    public void setOutputCurrent6Max(double outputCurrent6Max) {
        this.outputCurrent6Max = outputCurrent6Max;
    }

    public void setOutputCurrent6Min(double outputCurrent6Min) {
        this.outputCurrent6Min = outputCurrent6Min;
    }

    public void setOutputCurrent7(double outputCurrent7) {
        this.outputCurrent7 = outputCurrent7;
    }

    public void setOutputCurrent7Max(double outputCurrent7Max) {
        this.outputCurrent7Max = outputCurrent7Max;
    }

    public void setOutputCurrent7Min(double outputCurrent7Min) {
        this.outputCurrent7Min = outputCurrent7Min;
    }

    public void setOutputCurrent8(double outputCurrent8) {
        this.outputCurrent8 = outputCurrent8;
    }

    public void setOutputCurrent8Max(double outputCurrent8Max) {
        this.outputCurrent8Max = outputCurrent8Max;
    }

    public void setOutputCurrent8Min(double outputCurrent8Min) {
        this.outputCurrent8Min = outputCurrent8Min;
    }

    /**
     * Per-output ints, starting at 0.
     */
    public void setPowerOnStatus1(int powerOnStatus1) {
        this.powerOnStatus1 = powerOnStatus1;
    }

    public void setPowerOnStatus2(int powerOnStatus2) {
        this.powerOnStatus2 = powerOnStatus2;
    }

    public void setPowerOnStatus3(int powerOnStatus3) {
        this.powerOnStatus3 = powerOnStatus3;
    }

    public void setPowerOnStatus4(int powerOnStatus4) {
        this.powerOnStatus4 = powerOnStatus4;
    }

    public void setPowerOnStatus5(int powerOnStatus5) {
        this.powerOnStatus5 = powerOnStatus5;
    }

    public void setPowerOnStatus6(int powerOnStatus6) {
        this.powerOnStatus6 = powerOnStatus6;
    }

    public void setPowerOnStatus7(int powerOnStatus7) {
        this.powerOnStatus7 = powerOnStatus7;
    }

    public void setPowerOnStatus8(int powerOnStatus8) {
        this.powerOnStatus8 = powerOnStatus8;
    }

    /**
     * Shutdown imminent value and bounds.
     */
    public void setShutdownImminent(int shutdownImminent) {
        this.shutdownImminent = shutdownImminent;
    }

    public void setShutdownImminentMax(int shutdownImminentMax) {
        this.shutdownImminentMax = shutdownImminentMax;
    }

    public void setShutdownImminentMin(int shutdownImminentMin) {
        this.shutdownImminentMin = shutdownImminentMin;
    }

	// Members its callers use that no copy of this class had.
	private String[] acChargingCurrentComBox;
	/**
	 * Input range as text; getAcInputRange reads it.
	 */
	private String acInputRange;
	/**
	 * Output frequency and voltage as doubles; outputFrequency and outputVoltage declared below
	 * are Strings with different accessors.
	 */
	private double acOutputFrequency;
	private double acOutputVoltage;
	/**
	 * allpvok and solarbalance are booleans read through isAllpvok and isSolarbalance.
	 */
	private boolean allpvok;
	/**
	 * batteryUnder's bounds are minBatteryUnder and maxBatteryUnder, declared with the
	 * batteryUnder2 fields.
	 */
	private double batteryUnder;
	private double batteryVoltage;
	private String bypassFunction;
	/**
	 * chargerSource is a plain field read by getChargerSource, not the routed
	 * chargerSourcePriority.
	 */
	private String chargerSource;
	/**
	 * The device's list, returned by getMaxChargeCurrentCombox when machineInfo allows it.
	 */
	private String[] chargingCurrentComBox;
	private int chargingTimeInCVStage;
	/**
	 * Dry-running times are int triples with Max and Min suffixes.
	 */
	private int dryRunningPermitTime;
	private int dryRunningPermitTimeMax;
	private int dryRunningPermitTimeMin;
	private int dryRunningSleepTime;
	private int dryRunningSleepTimeMax;
	private int dryRunningSleepTimeMin;
	/**
	 * Bounded by minFloatingChargeVoltage and maxFloatingChargeVoltage declared later.
	 */
	private double floatingChargeVoltage;
	private String inputSource;
	/**
	 * getIntentionalDelay and setIntentionalDelay use this lowercase double, not IntentionalDelay
	 * declared earlier.
	 */
	private double intentionalDelay;
	/**
	 * Differs from maxAcChargingCurrentCombox in one letter's case; each has its own accessor
	 * pair.
	 */
	private String[] maxAcChargingCurrentComBox;
	/**
	 * An int, separate from the double maxChargingCurrent; setMaxChargeCurrent(double) rounds into
	 * it.
	 */
	private int maxChargeCurrent;
	/**
	 * Bounded by minMaxChargeVoltage and maxMaxChargeVoltage.
	 */
	private double maxChargeVoltage;
	private int maxChargingTimeInCVStage;
	/**
	 * Current control constants and limits are int triples with Max and Min suffixes rather than
	 * prefixes.
	 */
	private int maxCurrentControlKi;
	private int maxCurrentControlKiMax;
	private int maxCurrentControlKiMin;
	private int maxCurrentControlKp;
	private int maxCurrentControlKpMax;
	private int maxCurrentControlKpMin;
	private int maxCurrentLimit;
	private int maxCurrentLimitMax;
	private int maxCurrentLimitMin;
	private int maxFrequencyLimit;
	private int maxFrequencyLimitMax;
	private int maxFrequencyLimitMin;
	/**
	 * The cap of the list getMaxChargeCurrentCombox builds; minMaxChargeCurrent sets where it
	 * starts.
	 */
	private double maxMaxChargeCurrent;
	/**
	 * A double, read as int through getMaxacchargingcurrentInt and getMaxacchargingcurrentint,
	 * which both truncate.
	 */
	private double maxacchargingcurrent;
	private int minChargingTimeInCVStage;
	private int minFrequencyLimit;
	private int minFrequencyLimitMax;
	private int minFrequencyLimitMin;
	/**
	 * The start of that step list; values under 10 are raised to 10.
	 */
	private double minMaxChargeCurrent;
	/**
	 * Motor times, int triples.
	 */
	private int motorAccelerationTime;
	private int motorAccelerationTimeMax;
	private int motorAccelerationTimeMin;
	private int motorDecelerationTime;
	private int motorDecelerationTimeMax;
	private int motorDecelerationTimeMin;
	/**
	 * The current is double, with an int Max and a double Min.
	 */
	private double motorRatedCurrent;
	private int motorRatedCurrentMax;
	private double motorRatedCurrentMin;
	private int motorRatedFrequency;
	private int motorRatedPower;
	private int motorRatedPowerMax;
	private int motorRatedPowerMin;
	/**
	 * The voltage is double with int bounds.
	 */
	private double motorRatedVoltage;
	private int motorRatedVoltageMax;
	private int motorRatedVoltageMin;
	/**
	 * Strings, unlike the double acOutputFrequency and acOutputVoltage.
	 */
	private String outputFrequency;
	/**
	 * An int read by getOutputMode, unrelated to the routed getOutputModel.
	 */
	private int outputMode;
	private String outputSource;
	private String outputVoltage;
	/**
	 * The over-voltage value is double with an int Max; its double Min is declared after the
	 * setters.
	 */
	private double overDcVoltageProtection;
	private int overDcVoltageProtectionMax;
	/**
	 * Overload protections, int triples.
	 */
	private int overLoadProtectionOnMotor;
	private int overLoadProtectionOnMotorMax;
	private int overLoadProtectionOnMotorMin;
	private int overLoadProtectionSixtySec;
	private int overLoadProtectionSixtySecMax;
	private int overLoadProtectionSixtySecMin;
	/**
	 * Temperature thresholds, int triples.
	 */
	private int overTemperatureFault;
	private int overTemperatureFaultMax;
	private int overTemperatureFaultMin;
	private int overTemperatureWarning;
	private int overTemperatureWarningMax;
	private int overTemperatureWarningMin;
	/**
	 * PV weak sleep time, an int triple.
	 */
	private int pvEnergyWeakSleepTime;
	private int pvEnergyWeakSleepTimeMax;
	private int pvEnergyWeakSleepTimeMin;
	/**
	 * A double value with int bounds.
	 */
	private double pvReferenceVoltage;
	private int pvReferenceVoltageMax;
	private int pvReferenceVoltageMin;
	/**
	 * reChargeVoltage and rechargeVoltage differ only in case and are two fields with separate
	 * accessors.
	 */
	private double reChargeVoltage;
	/**
	 * Stored as a String; getReDischargeVoltage and getReturnBatteryVoltage both return it.
	 */
	private String reDischargeVoltage;
	private double rechargeVoltage;
	private boolean solarbalance;
	/**
	 * A double with an int Min; its double Max is declared after the setters.
	 */
	private double underDcVoltageProtection;
	private int underDcVoltageProtectionMin;
	/**
	 * Torque voltage, an int triple.
	 */
	private int voltageForTorqueIncreasing;
	private int voltageForTorqueIncreasingMax;
	private int voltageForTorqueIncreasingMin;

	public void setAcChargingCurrentComBox(String[] acChargingCurrentComBox) {
		this.acChargingCurrentComBox = acChargingCurrentComBox;
	}

	public void setAcInputRange(String acInputRange) {
		this.acInputRange = acInputRange;
	}

	public double getAcOutputFrequency() {
		return acOutputFrequency;
	}

	public void setAcOutputFrequency(double acOutputFrequency) {
		this.acOutputFrequency = acOutputFrequency;
	}

	public double getAcOutputVoltage() {
		return acOutputVoltage;
	}

	public void setAcOutputVoltage(double acOutputVoltage) {
		this.acOutputVoltage = acOutputVoltage;
	}

	public void setAllpvok(boolean allpvok) {
		this.allpvok = allpvok;
	}

	public double getBatteryUnder() {
		return batteryUnder;
	}

	public void setBatteryUnder(double batteryUnder) {
		this.batteryUnder = batteryUnder;
	}

	public double getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(double batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public void setBypassFunction(String bypassFunction) {
		this.bypassFunction = bypassFunction;
	}

	/**
	 * The value whose bounds start at 0 and 9.
	 */
	public void setCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid(int calibrationValueOfActiveDampingCoefficientForWeakPowerGrid) {
		this.calibrationValueOfActiveDampingCoefficientForWeakPowerGrid = calibrationValueOfActiveDampingCoefficientForWeakPowerGrid;
	}

	public void setChargerSource(String chargerSource) {
		this.chargerSource = chargerSource;
	}

	public void setChargingCurrentComBox(String[] chargingCurrentComBox) {
		this.chargingCurrentComBox = chargingCurrentComBox;
	}

	public void setChargingTimeInCVStage(int chargingTimeInCVStage) {
		this.chargingTimeInCVStage = chargingTimeInCVStage;
	}

	public void setDryRunningPermitTime(int dryRunningPermitTime) {
		this.dryRunningPermitTime = dryRunningPermitTime;
	}

	public void setDryRunningPermitTimeMax(int dryRunningPermitTimeMax) {
		this.dryRunningPermitTimeMax = dryRunningPermitTimeMax;
	}

	public void setDryRunningPermitTimeMin(int dryRunningPermitTimeMin) {
		this.dryRunningPermitTimeMin = dryRunningPermitTimeMin;
	}

	public void setDryRunningSleepTime(int dryRunningSleepTime) {
		this.dryRunningSleepTime = dryRunningSleepTime;
	}

	public void setDryRunningSleepTimeMax(int dryRunningSleepTimeMax) {
		this.dryRunningSleepTimeMax = dryRunningSleepTimeMax;
	}

	public void setDryRunningSleepTimeMin(int dryRunningSleepTimeMin) {
		this.dryRunningSleepTimeMin = dryRunningSleepTimeMin;
	}

	/**
	 * Writes the _EN50549 twin only.
	 */
	public void setFeefInReactivePower_EN50549(double feefInReactivePower_EN50549) {
		this.feefInReactivePower_EN50549 = feefInReactivePower_EN50549;
	}

	public double getFloatingChargeVoltage() {
		return floatingChargeVoltage;
	}

	public void setFloatingChargeVoltage(double floatingChargeVoltage) {
		this.floatingChargeVoltage = floatingChargeVoltage;
	}

	public void setGpsPower(int gpsPower) {
		this.gpsPower = gpsPower;
	}

	public void setGpsSOC(int gpsSOC) {
		this.gpsSOC = gpsSOC;
	}

	public void setGpsVoltage(double gpsVoltage) {
		this.gpsVoltage = gpsVoltage;
	}

	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}

	/**
	 * Writes the lowercase intentionalDelay.
	 */
	public void setIntentionalDelay(double intentionalDelay) {
		this.intentionalDelay = intentionalDelay;
	}

	/**
	 * Reads the ComBox field, not the Combox one.
	 */
	public String[] getMaxAcChargingCurrentComBox() {
		return maxAcChargingCurrentComBox;
	}
	public void setMaxAcChargingCurrentComBox(String[] maxAcChargingCurrentComBox) {
		this.maxAcChargingCurrentComBox = maxAcChargingCurrentComBox;
	}

	/**
	 * Stores as given; the double overload further down rounds instead.
	 */
	public void setMaxChargeCurrent(int maxChargeCurrent) {
		this.maxChargeCurrent = maxChargeCurrent;
	}

	public double getMaxChargeVoltage() {
		return maxChargeVoltage;
	}

	public void setMaxChargeVoltage(double maxChargeVoltage) {
		this.maxChargeVoltage = maxChargeVoltage;
	}

	public void setMaxChargingTimeInCVStage(int maxChargingTimeInCVStage) {
		this.maxChargingTimeInCVStage = maxChargingTimeInCVStage;
	}

	public void setMaxCurrentControlKi(int maxCurrentControlKi) {
		this.maxCurrentControlKi = maxCurrentControlKi;
	}

	public void setMaxCurrentControlKiMax(int maxCurrentControlKiMax) {
		this.maxCurrentControlKiMax = maxCurrentControlKiMax;
	}

	public void setMaxCurrentControlKiMin(int maxCurrentControlKiMin) {
		this.maxCurrentControlKiMin = maxCurrentControlKiMin;
	}

	public void setMaxCurrentControlKp(int maxCurrentControlKp) {
		this.maxCurrentControlKp = maxCurrentControlKp;
	}

	public void setMaxCurrentControlKpMax(int maxCurrentControlKpMax) {
		this.maxCurrentControlKpMax = maxCurrentControlKpMax;
	}

	public void setMaxCurrentControlKpMin(int maxCurrentControlKpMin) {
		this.maxCurrentControlKpMin = maxCurrentControlKpMin;
	}

	public void setMaxCurrentLimit(int maxCurrentLimit) {
		this.maxCurrentLimit = maxCurrentLimit;
	}

	public void setMaxCurrentLimitMax(int maxCurrentLimitMax) {
		this.maxCurrentLimitMax = maxCurrentLimitMax;
	}

	public void setMaxCurrentLimitMin(int maxCurrentLimitMin) {
		this.maxCurrentLimitMin = maxCurrentLimitMin;
	}

	public void setMaxFrequencyLimit(int maxFrequencyLimit) {
		this.maxFrequencyLimit = maxFrequencyLimit;
	}

	public void setMaxFrequencyLimitMax(int maxFrequencyLimitMax) {
		this.maxFrequencyLimitMax = maxFrequencyLimitMax;
	}

	public void setMaxFrequencyLimitMin(int maxFrequencyLimitMin) {
		this.maxFrequencyLimitMin = maxFrequencyLimitMin;
	}

	public void setMaxGpsPower(int maxGpsPower) {
		this.maxGpsPower = maxGpsPower;
	}

	public void setMaxGpsSOC(int maxGpsSOC) {
		this.maxGpsSOC = maxGpsSOC;
	}

	public void setMaxGpsVoltage(double maxGpsVoltage) {
		this.maxGpsVoltage = maxGpsVoltage;
	}

	public void setMaxGridAvgHighV_EN50549(double maxGridAvgHighV_EN50549) {
		this.maxGridAvgHighV_EN50549 = maxGridAvgHighV_EN50549;
	}

	public void setMaxIntentionalDelay(int maxIntentionalDelay) {
		this.maxIntentionalDelay = maxIntentionalDelay;
	}

	/**
	 * Writes the cap used by getMaxChargeCurrentCombox.
	 */
	public void setMaxMaxChargeCurrent(double maxMaxChargeCurrent) {
		this.maxMaxChargeCurrent = maxMaxChargeCurrent;
	}

	/**
	 * maxPU_MinP is double while minPU_MinP is int.
	 */
	public void setMaxPU_MinP(double maxPU_MinP) {
		this.maxPU_MinP = maxPU_MinP;
	}

	public void setMaxPU_U1(double maxPU_U1) {
		this.maxPU_U1 = maxPU_U1;
	}

	public void setMaxPU_U2(double maxPU_U2) {
		this.maxPU_U2 = maxPU_U2;
	}

	public void setMaxReactivePowerRange(int maxReactivePowerRange) {
		this.maxReactivePowerRange = maxReactivePowerRange;
	}

	public void setMaxReduceRatedPowerPoint1_WP50K(double maxReduceRatedPowerPoint1_WP50K) {
		this.maxReduceRatedPowerPoint1_WP50K = maxReduceRatedPowerPoint1_WP50K;
	}

	public void setMaxReduceRatedPowerPoint2_WP50K(double maxReduceRatedPowerPoint2_WP50K) {
		this.maxReduceRatedPowerPoint2_WP50K = maxReduceRatedPowerPoint2_WP50K;
	}

	public void setMaxReduceRatedPowerPoint3_WP50K(double maxReduceRatedPowerPoint3_WP50K) {
		this.maxReduceRatedPowerPoint3_WP50K = maxReduceRatedPowerPoint3_WP50K;
	}

	public void setMaxReduceRatedPowerPoint4_WP50K(double maxReduceRatedPowerPoint4_WP50K) {
		this.maxReduceRatedPowerPoint4_WP50K = maxReduceRatedPowerPoint4_WP50K;
	}

	public void setMaxReduceRatedVolPoint1_WP50K(double maxReduceRatedVolPoint1_WP50K) {
		this.maxReduceRatedVolPoint1_WP50K = maxReduceRatedVolPoint1_WP50K;
	}

	public void setMaxReduceRatedVolPoint2_WP50K(double maxReduceRatedVolPoint2_WP50K) {
		this.maxReduceRatedVolPoint2_WP50K = maxReduceRatedVolPoint2_WP50K;
	}

	public void setMaxReduceRatedVolPoint3_WP50K(double maxReduceRatedVolPoint3_WP50K) {
		this.maxReduceRatedVolPoint3_WP50K = maxReduceRatedVolPoint3_WP50K;
	}

	public void setMaxReduceRatedVolPoint4_WP50K(double maxReduceRatedVolPoint4_WP50K) {
		this.maxReduceRatedVolPoint4_WP50K = maxReduceRatedVolPoint4_WP50K;
	}

	/**
	 * Stores the double; setMaxacchargingcurrentint writes the same field.
	 */
	public void setMaxacchargingcurrent(double maxacchargingcurrent) {
		this.maxacchargingcurrent = maxacchargingcurrent;
	}

	public void setMinChargingTimeInCVStage(int minChargingTimeInCVStage) {
		this.minChargingTimeInCVStage = minChargingTimeInCVStage;
	}

	public void setMinFrequencyLimit(int minFrequencyLimit) {
		this.minFrequencyLimit = minFrequencyLimit;
	}

	public void setMinFrequencyLimitMax(int minFrequencyLimitMax) {
		this.minFrequencyLimitMax = minFrequencyLimitMax;
	}

	public void setMinFrequencyLimitMin(int minFrequencyLimitMin) {
		this.minFrequencyLimitMin = minFrequencyLimitMin;
	}

	public void setMinGpsPower(int minGpsPower) {
		this.minGpsPower = minGpsPower;
	}

	public void setMinGpsSOC(int minGpsSOC) {
		this.minGpsSOC = minGpsSOC;
	}

	public void setMinGpsVoltage(double minGpsVoltage) {
		this.minGpsVoltage = minGpsVoltage;
	}

	public void setMinGridAvgHighV_EN50549(double minGridAvgHighV_EN50549) {
		this.minGridAvgHighV_EN50549 = minGridAvgHighV_EN50549;
	}

	public void setMinIntentionalDelay(int minIntentionalDelay) {
		this.minIntentionalDelay = minIntentionalDelay;
	}

	/**
	 * Writes the start of the step list.
	 */
	public void setMinMaxChargeCurrent(double minMaxChargeCurrent) {
		this.minMaxChargeCurrent = minMaxChargeCurrent;
	}

	/**
	 * An int bound.
	 */
	public void setMinPU_MinP(int minPU_MinP) {
		this.minPU_MinP = minPU_MinP;
	}

	public void setMinPU_U1(double minPU_U1) {
		this.minPU_U1 = minPU_U1;
	}

	public void setMinPU_U2(double minPU_U2) {
		this.minPU_U2 = minPU_U2;
	}

	public void setMinReactivePowerRange(int minReactivePowerRange) {
		this.minReactivePowerRange = minReactivePowerRange;
	}

	public void setMinReduceRatedPowerPoint1_WP50K(double minReduceRatedPowerPoint1_WP50K) {
		this.minReduceRatedPowerPoint1_WP50K = minReduceRatedPowerPoint1_WP50K;
	}

	public void setMinReduceRatedPowerPoint2_WP50K(double minReduceRatedPowerPoint2_WP50K) {
		this.minReduceRatedPowerPoint2_WP50K = minReduceRatedPowerPoint2_WP50K;
	}

	public void setMinReduceRatedPowerPoint3_WP50K(double minReduceRatedPowerPoint3_WP50K) {
		this.minReduceRatedPowerPoint3_WP50K = minReduceRatedPowerPoint3_WP50K;
	}

	public void setMinReduceRatedPowerPoint4_WP50K(double minReduceRatedPowerPoint4_WP50K) {
		this.minReduceRatedPowerPoint4_WP50K = minReduceRatedPowerPoint4_WP50K;
	}

	public void setMinReduceRatedVolPoint1_WP50K(double minReduceRatedVolPoint1_WP50K) {
		this.minReduceRatedVolPoint1_WP50K = minReduceRatedVolPoint1_WP50K;
	}

	public void setMinReduceRatedVolPoint2_WP50K(double minReduceRatedVolPoint2_WP50K) {
		this.minReduceRatedVolPoint2_WP50K = minReduceRatedVolPoint2_WP50K;
	}

	public void setMinReduceRatedVolPoint3_WP50K(double minReduceRatedVolPoint3_WP50K) {
		this.minReduceRatedVolPoint3_WP50K = minReduceRatedVolPoint3_WP50K;
	}

	public void setMinReduceRatedVolPoint4_WP50K(double minReduceRatedVolPoint4_WP50K) {
		this.minReduceRatedVolPoint4_WP50K = minReduceRatedVolPoint4_WP50K;
	}

	public void setMotorAccelerationTime(int motorAccelerationTime) {
		this.motorAccelerationTime = motorAccelerationTime;
	}

	public void setMotorAccelerationTimeMax(int motorAccelerationTimeMax) {
		this.motorAccelerationTimeMax = motorAccelerationTimeMax;
	}

	public void setMotorAccelerationTimeMin(int motorAccelerationTimeMin) {
		this.motorAccelerationTimeMin = motorAccelerationTimeMin;
	}

	public void setMotorDecelerationTime(int motorDecelerationTime) {
		this.motorDecelerationTime = motorDecelerationTime;
	}

	public void setMotorDecelerationTimeMax(int motorDecelerationTimeMax) {
		this.motorDecelerationTimeMax = motorDecelerationTimeMax;
	}

	public void setMotorDecelerationTimeMin(int motorDecelerationTimeMin) {
		this.motorDecelerationTimeMin = motorDecelerationTimeMin;
	}

	public void setMotorRatedCurrent(double motorRatedCurrent) {
		this.motorRatedCurrent = motorRatedCurrent;
	}

	public void setMotorRatedCurrentMax(int motorRatedCurrentMax) {
		this.motorRatedCurrentMax = motorRatedCurrentMax;
	}

	public void setMotorRatedCurrentMin(double motorRatedCurrentMin) {
		this.motorRatedCurrentMin = motorRatedCurrentMin;
	}

	public void setMotorRatedFrequency(int motorRatedFrequency) {
		this.motorRatedFrequency = motorRatedFrequency;
	}

	public void setMotorRatedPower(int motorRatedPower) {
		this.motorRatedPower = motorRatedPower;
	}

	public void setMotorRatedPowerMax(int motorRatedPowerMax) {
		this.motorRatedPowerMax = motorRatedPowerMax;
	}

	public void setMotorRatedPowerMin(int motorRatedPowerMin) {
		this.motorRatedPowerMin = motorRatedPowerMin;
	}

	public void setMotorRatedVoltage(double motorRatedVoltage) {
		this.motorRatedVoltage = motorRatedVoltage;
	}

	public void setMotorRatedVoltageMax(int motorRatedVoltageMax) {
		this.motorRatedVoltageMax = motorRatedVoltageMax;
	}

	public void setMotorRatedVoltageMin(int motorRatedVoltageMin) {
		this.motorRatedVoltageMin = motorRatedVoltageMin;
	}

	/**
	 * Stores text; getAcOutputFrequency reads a different, double field.
	 */
	public void setOutputFrequency(String outputFrequency) {
		this.outputFrequency = outputFrequency;
	}

	/**
	 * Writes the int outputMode, not outputModel.
	 */
	public void setOutputMode(int outputMode) {
		this.outputMode = outputMode;
	}

	public String getOutputSource() {
		return outputSource;
	}

	public void setOutputSource(String outputSource) {
		this.outputSource = outputSource;
	}

	public void setOutputVoltage(String outputVoltage) {
		this.outputVoltage = outputVoltage;
	}

	public double getOverDcVoltageProtection() {
		return overDcVoltageProtection;
	}

	/**
	 * A double with an int Max.
	 */
	public void setOverDcVoltageProtection(double overDcVoltageProtection) {
		this.overDcVoltageProtection = overDcVoltageProtection;
	}

	public void setOverDcVoltageProtectionMax(int overDcVoltageProtectionMax) {
		this.overDcVoltageProtectionMax = overDcVoltageProtectionMax;
	}

	public void setOverLoadProtectionOnMotor(int overLoadProtectionOnMotor) {
		this.overLoadProtectionOnMotor = overLoadProtectionOnMotor;
	}

	public void setOverLoadProtectionOnMotorMax(int overLoadProtectionOnMotorMax) {
		this.overLoadProtectionOnMotorMax = overLoadProtectionOnMotorMax;
	}

	public void setOverLoadProtectionOnMotorMin(int overLoadProtectionOnMotorMin) {
		this.overLoadProtectionOnMotorMin = overLoadProtectionOnMotorMin;
	}

	public void setOverLoadProtectionSixtySec(int overLoadProtectionSixtySec) {
		this.overLoadProtectionSixtySec = overLoadProtectionSixtySec;
	}

	public void setOverLoadProtectionSixtySecMax(int overLoadProtectionSixtySecMax) {
		this.overLoadProtectionSixtySecMax = overLoadProtectionSixtySecMax;
	}

	public void setOverLoadProtectionSixtySecMin(int overLoadProtectionSixtySecMin) {
		this.overLoadProtectionSixtySecMin = overLoadProtectionSixtySecMin;
	}

	public void setOverTemperatureFault(int overTemperatureFault) {
		this.overTemperatureFault = overTemperatureFault;
	}

	public void setOverTemperatureFaultMax(int overTemperatureFaultMax) {
		this.overTemperatureFaultMax = overTemperatureFaultMax;
	}

	public void setOverTemperatureFaultMin(int overTemperatureFaultMin) {
		this.overTemperatureFaultMin = overTemperatureFaultMin;
	}

	public void setOverTemperatureWarning(int overTemperatureWarning) {
		this.overTemperatureWarning = overTemperatureWarning;
	}

	public void setOverTemperatureWarningMax(int overTemperatureWarningMax) {
		this.overTemperatureWarningMax = overTemperatureWarningMax;
	}

	public void setOverTemperatureWarningMin(int overTemperatureWarningMin) {
		this.overTemperatureWarningMin = overTemperatureWarningMin;
	}

	public void setPvEnergyWeakSleepTime(int pvEnergyWeakSleepTime) {
		this.pvEnergyWeakSleepTime = pvEnergyWeakSleepTime;
	}

	public void setPvEnergyWeakSleepTimeMax(int pvEnergyWeakSleepTimeMax) {
		this.pvEnergyWeakSleepTimeMax = pvEnergyWeakSleepTimeMax;
	}

	public void setPvEnergyWeakSleepTimeMin(int pvEnergyWeakSleepTimeMin) {
		this.pvEnergyWeakSleepTimeMin = pvEnergyWeakSleepTimeMin;
	}

	public void setPvReferenceVoltage(double pvReferenceVoltage) {
		this.pvReferenceVoltage = pvReferenceVoltage;
	}

	public void setPvReferenceVoltageMax(int pvReferenceVoltageMax) {
		this.pvReferenceVoltageMax = pvReferenceVoltageMax;
	}

	public void setPvReferenceVoltageMin(int pvReferenceVoltageMin) {
		this.pvReferenceVoltageMin = pvReferenceVoltageMin;
	}

	/**
	 * The field spelled with capital C.
	 */
	public double getReChargeVoltage() {
		return reChargeVoltage;
	}

	public void setReChargeVoltage(double reChargeVoltage) {
		this.reChargeVoltage = reChargeVoltage;
	}

	public void setReDischargeVoltage(String reDischargeVoltage) {
		this.reDischargeVoltage = reDischargeVoltage;
	}

	public void setRechargeVoltage(double rechargeVoltage) {
		this.rechargeVoltage = rechargeVoltage;
	}

	public void setSolarbalance(boolean solarbalance) {
		this.solarbalance = solarbalance;
	}

	/**
	 * Setter for the upper ROCOF limit; its getter is further down.
	 */
	public void setTheUpperLimitOfRateOfChangeOfFrequencySetting(double theUpperLimitOfRateOfChangeOfFrequencySetting) {
		this.theUpperLimitOfRateOfChangeOfFrequencySetting = theUpperLimitOfRateOfChangeOfFrequencySetting;
	}

	public double getUnderDcVoltageProtection() {
		return underDcVoltageProtection;
	}

	public void setUnderDcVoltageProtection(double underDcVoltageProtection) {
		this.underDcVoltageProtection = underDcVoltageProtection;
	}

	public void setUnderDcVoltageProtectionMin(int underDcVoltageProtectionMin) {
		this.underDcVoltageProtectionMin = underDcVoltageProtectionMin;
	}

	public void setVoltageForTorqueIncreasing(int voltageForTorqueIncreasing) {
		this.voltageForTorqueIncreasing = voltageForTorqueIncreasing;
	}

	public void setVoltageForTorqueIncreasingMax(int voltageForTorqueIncreasingMax) {
		this.voltageForTorqueIncreasingMax = voltageForTorqueIncreasingMax;
	}

	public void setVoltageForTorqueIncreasingMin(int voltageForTorqueIncreasingMin) {
		this.voltageForTorqueIncreasingMin = voltageForTorqueIncreasingMin;
	}

	/**
	 * Declared here after the setters, but used like any other field.
	 */
	private double overDcVoltageProtectionMin;
	private double underDcVoltageProtectionMax;

	public double getOverDcVoltageProtectionMin() {
		return overDcVoltageProtectionMin;
	}

	public void setOverDcVoltageProtectionMin(double overDcVoltageProtectionMin) {
		this.overDcVoltageProtectionMin = overDcVoltageProtectionMin;
	}

	public double getUnderDcVoltageProtectionMax() {
		return underDcVoltageProtectionMax;
	}

	public void setUnderDcVoltageProtectionMax(double underDcVoltageProtectionMax) {
		this.underDcVoltageProtectionMax = underDcVoltageProtectionMax;
	}

	// The P30 names of the settings a unit of a parallel system keeps apart.
	public void setChargerSource(String serialno, String chargerSource) {
		// Delegates to setChargerSourcePriority for that serial, so the unit's entry is created if
		// absent; the chargerSource field read by getChargerSource is not written.
		setChargerSourcePriority(serialno, chargerSource);
	}

	public void setMaxChargeCurrent(String serialno, int maxChargeCurrent) {
		// The int widens to double, 40 to 40.0, and goes to the unit's entry; the int field
		// maxChargeCurrent stays as it was.
		setMaxChargingCurrent(serialno, maxChargeCurrent);
	}

	public void setMaxacchargingcurrent(String serialno, int maxacchargingcurrent) {
		// Widens to double and stores in the unit's entry; the own maxacchargingcurrent field is
		// untouched.
		setMaxAcChargingCurrent(serialno, maxacchargingcurrent);
	}

	// The range of the charging current is the same for every unit.
	public void setMinMaxChargeCurrent(String serialno, int minMaxChargeCurrent) {
		// Resolves to setMinMaxChargeCurrent(double) and writes minMaxChargeCurrent, the start of
		// the step list; serialno plays no part, and minMaxChargingCurrent is a different field.
		setMinMaxChargeCurrent(minMaxChargeCurrent);
	}

	public void setMaxMaxChargeCurrent(String serialno, int maxMaxChargeCurrent) {
		// Writes maxMaxChargeCurrent, the cap of the step list; serialno plays no part.
		setMaxMaxChargeCurrent(maxMaxChargeCurrent);
	}

	// P30 passes the output mode of a unit as its number.
	public void setSubOutputMode(String serialno, int value) {
		// String.valueOf turns 2 into "2" before it is stored as that unit's output mode.
		setSubOutputMode(serialno, String.valueOf(value));
	}

	// Joined from the other copies of this class, for callers of the built program.


    public int getDelayTime() {
        // Delay time value and bounds.
        return delayTime;
    }

    public int getDelayTimeMax() {
        return delayTimeMax;
    }

    public int getDelayTimeMin() {
        return delayTimeMin;
    }

    /**
     * Input current values and bounds.
     */
    public double getInputCurrentHigh() {
        return inputCurrentHigh;
    }

    public double getInputCurrentHighMax() {
        return inputCurrentHighMax;
    }

    public double getInputCurrentHighMin() {
        return inputCurrentHighMin;
    }

    public double getInputCurrentLow() {
        return inputCurrentLow;
    }

    public double getInputCurrentLowMax() {
        return inputCurrentLowMax;
    }

    public double getInputCurrentLowMin() {
        return inputCurrentLowMin;
    }

    /**
     * Input voltage values and bounds.
     */
    public int getInputVoltageHigh() {
        return inputVoltageHigh;
    }

    public int getInputVoltageHighMax() {
        return inputVoltageHighMax;
    }

    public int getInputVoltageHighMin() {
        return inputVoltageHighMin;
    }

    public int getInputVoltageLow() {
        return inputVoltageLow;
    }

    public int getInputVoltageLowMax() {
        return inputVoltageLowMax;
    }

    public int getInputVoltageLowMin() {
        return inputVoltageLowMin;
    }

    /**
     * Max input voltage and bounds.
     */
    public int getMaxInputVoltage() {
        return maxInputVoltage;
    }

    public int getMaxInputVoltageMax() {
        return maxInputVoltageMax;
    }

    public int getMaxInputVoltageMin() {
        return maxInputVoltageMin;
    }

	// Getters the protocols name in their display expressions.
	public String getAcInputRange() {
		return acInputRange;
	}

	/**
	 * Reads the same flag as isActivateEq.
	 */
	public boolean getActivateEq() {
		return activateEq;
	}

	/**
	 * Returns the field's initial 50000.0, as nothing in this class writes it.
	 */
	public double getActivePowerRampUpAfterFrequencyReturn_50000() {
		return activePowerRampUpAfterFrequencyReturn_50000;
	}

	public int getCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid() {
		return calibrationValueOfActiveDampingCoefficientForWeakPowerGrid;
	}

	/**
	 * Reads chargerSource, which is not routed by outputKey and is distinct from
	 * getChargerSourcePriority.
	 */
	public String getChargerSource() {
		return chargerSource;
	}

	/**
	 * Dry-running times.
	 */
	public int getDryRunningPermitTime() {
		return dryRunningPermitTime;
	}

	public int getDryRunningPermitTimeMax() {
		return dryRunningPermitTimeMax;
	}

	public int getDryRunningPermitTimeMin() {
		return dryRunningPermitTimeMin;
	}

	public int getDryRunningSleepTime() {
		return dryRunningSleepTime;
	}

	public int getDryRunningSleepTimeMax() {
		return dryRunningSleepTimeMax;
	}

	public int getDryRunningSleepTimeMin() {
		return dryRunningSleepTimeMin;
	}

	/**
	 * Reads the _EN50549 twin.
	 */
	public double getFeefInReactivePower_EN50549() {
		return feefInReactivePower_EN50549;
	}

	/**
	 * GPS-prefixed power, SOC and voltage values.
	 */
	public int getGpsPower() {
		return gpsPower;
	}

	public int getGpsSOC() {
		return gpsSOC;
	}

	public double getGpsVoltage() {
		return gpsVoltage;
	}

	/**
	 * Reads the lowercase intentionalDelay.
	 */
	public double getIntentionalDelay() {
		return intentionalDelay;
	}

	/**
	 * Returns the initial 9 unless the field has been written elsewhere in this class; no setter
	 * for this bound is here.
	 */
	public int getMaxCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid() {
		return maxCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid;
	}

	/**
	 * Current control values and bounds.
	 */
	public int getMaxCurrentControlKi() {
		return maxCurrentControlKi;
	}

	public int getMaxCurrentControlKiMax() {
		return maxCurrentControlKiMax;
	}

	public int getMaxCurrentControlKiMin() {
		return maxCurrentControlKiMin;
	}

	public int getMaxCurrentControlKp() {
		return maxCurrentControlKp;
	}

	public int getMaxCurrentControlKpMax() {
		return maxCurrentControlKpMax;
	}

	public int getMaxCurrentControlKpMin() {
		return maxCurrentControlKpMin;
	}

	public int getMaxCurrentLimit() {
		return maxCurrentLimit;
	}

	public int getMaxCurrentLimitMax() {
		return maxCurrentLimitMax;
	}

	public int getMaxCurrentLimitMin() {
		return maxCurrentLimitMin;
	}

	public int getMaxFrequencyLimit() {
		return maxFrequencyLimit;
	}

	public int getMaxFrequencyLimitMax() {
		return maxFrequencyLimitMax;
	}

	public int getMaxFrequencyLimitMin() {
		return maxFrequencyLimitMin;
	}

	public int getMaxGpsPower() {
		return maxGpsPower;
	}

	public int getMaxGpsSOC() {
		return maxGpsSOC;
	}

	public double getMaxGpsVoltage() {
		return maxGpsVoltage;
	}

	public double getMaxGridAvgHighV_EN50549() {
		return maxGridAvgHighV_EN50549;
	}

	public int getMaxIntentionalDelay() {
		return maxIntentionalDelay;
	}

	/**
	 * A double, unlike the int getMinPU_MinP.
	 */
	public double getMaxPU_MinP() {
		return maxPU_MinP;
	}

	public double getMaxPU_U1() {
		return maxPU_U1;
	}

	public double getMaxPU_U2() {
		return maxPU_U2;
	}

	public double getMaxPU_U3() {
		return maxPU_U3;
	}

	public double getMaxPU_U4() {
		return maxPU_U4;
	}

	/**
	 * The reactive power range bounds.
	 */
	public int getMaxReactivePowerRange() {
		return maxReactivePowerRange;
	}

	public int getMaxRecoverySpeed() {
		return maxRecoverySpeed;
	}

	/**
	 * The _WP50K power bounds.
	 */
	public double getMaxReduceRatedPowerPoint1_WP50K() {
		return maxReduceRatedPowerPoint1_WP50K;
	}

	public double getMaxReduceRatedPowerPoint2_WP50K() {
		return maxReduceRatedPowerPoint2_WP50K;
	}

	public double getMaxReduceRatedPowerPoint3_WP50K() {
		return maxReduceRatedPowerPoint3_WP50K;
	}

	public double getMaxReduceRatedPowerPoint4_WP50K() {
		return maxReduceRatedPowerPoint4_WP50K;
	}

	/**
	 * The _WP50K voltage bounds.
	 */
	public double getMaxReduceRatedVolPoint1_WP50K() {
		return maxReduceRatedVolPoint1_WP50K;
	}

	public double getMaxReduceRatedVolPoint2_WP50K() {
		return maxReduceRatedVolPoint2_WP50K;
	}

	public double getMaxReduceRatedVolPoint3_WP50K() {
		return maxReduceRatedVolPoint3_WP50K;
	}

	public double getMaxReduceRatedVolPoint4_WP50K() {
		return maxReduceRatedVolPoint4_WP50K;
	}

	public int getMaxRestoreWaitingTime() {
		return maxRestoreWaitingTime;
	}

	/**
	 * Returns the initial 0.
	 */
	public int getMinCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid() {
		return minCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid;
	}

	public int getMinFrequencyLimit() {
		return minFrequencyLimit;
	}

	public int getMinFrequencyLimitMax() {
		return minFrequencyLimitMax;
	}

	public int getMinFrequencyLimitMin() {
		return minFrequencyLimitMin;
	}

	public int getMinGpsPower() {
		return minGpsPower;
	}

	public int getMinGpsSOC() {
		return minGpsSOC;
	}

	public double getMinGpsVoltage() {
		return minGpsVoltage;
	}

	public double getMinGridAvgHighV_EN50549() {
		return minGridAvgHighV_EN50549;
	}

	public int getMinIntentionalDelay() {
		return minIntentionalDelay;
	}

	/**
	 * An int, unlike the double getMaxPU_MinP.
	 */
	public int getMinPU_MinP() {
		return minPU_MinP;
	}

	public double getMinPU_U1() {
		return minPU_U1;
	}

	public double getMinPU_U2() {
		return minPU_U2;
	}

	public double getMinPU_U3() {
		return minPU_U3;
	}

	public double getMinPU_U4() {
		return minPU_U4;
	}

	public int getMinReactivePowerRange() {
		return minReactivePowerRange;
	}

	public int getMinRecoverySpeed() {
		return minRecoverySpeed;
	}

	public double getMinReduceRatedPowerPoint1_WP50K() {
		return minReduceRatedPowerPoint1_WP50K;
	}

	public double getMinReduceRatedPowerPoint2_WP50K() {
		return minReduceRatedPowerPoint2_WP50K;
	}

	public double getMinReduceRatedPowerPoint3_WP50K() {
		return minReduceRatedPowerPoint3_WP50K;
	}

	public double getMinReduceRatedPowerPoint4_WP50K() {
		return minReduceRatedPowerPoint4_WP50K;
	}

	public double getMinReduceRatedVolPoint1_WP50K() {
		return minReduceRatedVolPoint1_WP50K;
	}

	public double getMinReduceRatedVolPoint2_WP50K() {
		return minReduceRatedVolPoint2_WP50K;
	}

	public double getMinReduceRatedVolPoint3_WP50K() {
		return minReduceRatedVolPoint3_WP50K;
	}

	public double getMinReduceRatedVolPoint4_WP50K() {
		return minReduceRatedVolPoint4_WP50K;
	}

	/**
	 * Motor times.
	 */
	public int getMotorAccelerationTime() {
		return motorAccelerationTime;
	}

	public int getMotorAccelerationTimeMax() {
		return motorAccelerationTimeMax;
	}

	public int getMotorAccelerationTimeMin() {
		return motorAccelerationTimeMin;
	}

	public int getMotorDecelerationTime() {
		return motorDecelerationTime;
	}

	public int getMotorDecelerationTimeMax() {
		return motorDecelerationTimeMax;
	}

	public int getMotorDecelerationTimeMin() {
		return motorDecelerationTimeMin;
	}

	/**
	 * Motor current: double value, int Max, double Min.
	 */
	public double getMotorRatedCurrent() {
		return motorRatedCurrent;
	}

	public int getMotorRatedCurrentMax() {
		return motorRatedCurrentMax;
	}

	public double getMotorRatedCurrentMin() {
		return motorRatedCurrentMin;
	}

	public int getMotorRatedFrequency() {
		return motorRatedFrequency;
	}

	public int getMotorRatedPower() {
		return motorRatedPower;
	}

	public int getMotorRatedPowerMax() {
		return motorRatedPowerMax;
	}

	public int getMotorRatedPowerMin() {
		return motorRatedPowerMin;
	}

	public double getMotorRatedVoltage() {
		return motorRatedVoltage;
	}

	public int getMotorRatedVoltageMax() {
		return motorRatedVoltageMax;
	}

	public int getMotorRatedVoltageMin() {
		return motorRatedVoltageMin;
	}

	/**
	 * A String, distinct from getAcOutputFrequency.
	 */
	public String getOutputFrequency() {
		return outputFrequency;
	}

	/**
	 * The int outputMode.
	 */
	public int getOutputMode() {
		return outputMode;
	}

	/**
	 * A String, distinct from getAcOutputVoltage.
	 */
	public String getOutputVoltage() {
		return outputVoltage;
	}

	/**
	 * An int bound of a double value.
	 */
	public int getOverDcVoltageProtectionMax() {
		return overDcVoltageProtectionMax;
	}

	/**
	 * Overload protection values.
	 */
	public int getOverLoadProtectionOnMotor() {
		return overLoadProtectionOnMotor;
	}

	public int getOverLoadProtectionOnMotorMax() {
		return overLoadProtectionOnMotorMax;
	}

	public int getOverLoadProtectionOnMotorMin() {
		return overLoadProtectionOnMotorMin;
	}

	public int getOverLoadProtectionSixtySec() {
		return overLoadProtectionSixtySec;
	}

	public int getOverLoadProtectionSixtySecMax() {
		return overLoadProtectionSixtySecMax;
	}

	public int getOverLoadProtectionSixtySecMin() {
		return overLoadProtectionSixtySecMin;
	}

	/**
	 * Temperature thresholds.
	 */
	public int getOverTemperatureFault() {
		return overTemperatureFault;
	}

	public int getOverTemperatureFaultMax() {
		return overTemperatureFaultMax;
	}

	public int getOverTemperatureFaultMin() {
		return overTemperatureFaultMin;
	}

	public int getOverTemperatureWarning() {
		return overTemperatureWarning;
	}

	public int getOverTemperatureWarningMax() {
		return overTemperatureWarningMax;
	}

	public int getOverTemperatureWarningMin() {
		return overTemperatureWarningMin;
	}

	/**
	 * PV weak sleep time.
	 */
	public int getPvEnergyWeakSleepTime() {
		return pvEnergyWeakSleepTime;
	}

	public int getPvEnergyWeakSleepTimeMax() {
		return pvEnergyWeakSleepTimeMax;
	}

	public int getPvEnergyWeakSleepTimeMin() {
		return pvEnergyWeakSleepTimeMin;
	}

	/**
	 * A double value with int bounds.
	 */
	public double getPvReferenceVoltage() {
		return pvReferenceVoltage;
	}

	public int getPvReferenceVoltageMax() {
		return pvReferenceVoltageMax;
	}

	public int getPvReferenceVoltageMin() {
		return pvReferenceVoltageMin;
	}

	/**
	 * The String re-discharge voltage, null until set.
	 */
	public String getReDischargeVoltage() {
		return reDischargeVoltage;
	}

	// The back-to-discharge voltage (PBDV) is the re-discharge voltage.
	public String getReturnBatteryVoltage() {
		// The same String as getReDischargeVoltage, null until set.
		return reDischargeVoltage;
	}

	/**
	 * The lowercase rechargeVoltage, not reChargeVoltage.
	 */
	public double getRechargeVoltage() {
		return rechargeVoltage;
	}

	public int getRecoverySpeed() {
		return recoverySpeed;
	}

	/**
	 * Lock limits; powers are ints and voltages doubles.
	 */
	public int getTheLowerLimitOfLockInPowerPercentSetting() {
		return theLowerLimitOfLockInPowerPercentSetting;
	}

	public double getTheLowerLimitOfLockInVoltSetting() {
		return theLowerLimitOfLockInVoltSetting;
	}

	public int getTheLowerLimitOfLockOutPowerPercentSetting() {
		return theLowerLimitOfLockOutPowerPercentSetting;
	}

	public double getTheLowerLimitOfLockOutVoltSetting() {
		return theLowerLimitOfLockOutVoltSetting;
	}

	/**
	 * The lower ROCOF limit written by setTheLowerLimitOfRateOfChangeOfFrequencySetting.
	 */
	public double getTheLowerLimitOfRateOfChangeOfFrequencySetting() {
		return theLowerLimitOfRateOfChangeOfFrequencySetting;
	}

	public int getTheUpperLimitOfLockInPowerPercentSetting() {
		return theUpperLimitOfLockInPowerPercentSetting;
	}

	public double getTheUpperLimitOfLockInVoltSetting() {
		return theUpperLimitOfLockInVoltSetting;
	}

	public int getTheUpperLimitOfLockOutPowerPercentSetting() {
		return theUpperLimitOfLockOutPowerPercentSetting;
	}

	public double getTheUpperLimitOfLockOutVoltSetting() {
		return theUpperLimitOfLockOutVoltSetting;
	}

	public double getTheUpperLimitOfRateOfChangeOfFrequencySetting() {
		return theUpperLimitOfRateOfChangeOfFrequencySetting;
	}

	/**
	 * An int bound of a double value.
	 */
	public int getUnderDcVoltageProtectionMin() {
		return underDcVoltageProtectionMin;
	}

	/**
	 * Torque voltage value and bounds.
	 */
	public int getVoltageForTorqueIncreasing() {
		return voltageForTorqueIncreasing;
	}

	public int getVoltageForTorqueIncreasingMax() {
		return voltageForTorqueIncreasingMax;
	}

	public int getVoltageForTorqueIncreasingMin() {
		return voltageForTorqueIncreasingMin;
	}

	/**
	 * The boolean written by setAllpvok.
	 */
	public boolean isAllpvok() {
		return allpvok;
	}

	/**
	 * The boolean written by setSolarbalance.
	 */
	public boolean isSolarbalance() {
		return solarbalance;
	}

	// The protocol 30 settings (P30 processors and pages).
	private double batteryUnder2;
	/**
	 * Bounds of batteryUnder; batteryUnder2 has its own pair after them.
	 */
	private double minBatteryUnder;
	private double maxBatteryUnder;
	private double minBatteryUnder2;
	private double maxBatteryUnder2;
	/**
	 * Bounds of maxChargeVoltage.
	 */
	private double minMaxChargeVoltage;
	private double maxMaxChargeVoltage;
	/**
	 * Bounds of floatingChargeVoltage.
	 */
	private double minFloatingChargeVoltage;
	private double maxFloatingChargeVoltage;
	/**
	 * A double triple.
	 */
	private double batteryVoltageL2;
	private double minBatteryVoltageL2;
	private double maxBatteryVoltageL2;
	/**
	 * An int triple.
	 */
	private int chargingTimeL2;
	private int minChargingTimeL2;
	private int maxChargingTimeL2;
	/**
	 * Battery capacity triple.
	 */
	private int batteryCapacity;
	private int minBatteryCapacity;
	private int maxBatteryCapacity;
	/**
	 * batteryCapacity2 has no bounds; batteryCapacityL2 does.
	 */
	private int batteryCapacity2;
	private int batteryCapacityL2;
	private int minBatteryCapacityL2;
	private int maxBatteryCapacityL2;
	/**
	 * Recharge and redischarge capacity triples.
	 */
	private int rechargeCapacity2;
	private int minRechargeCapacity2;
	private int maxRechargeCapacity2;
	private int redischargeCapacity2;
	private int minRedischargeCapacity2;
	private int maxRedischargeCapacity2;
	/**
	 * A String value whose bounds are ints.
	 */
	private String outputDischargeTime2;
	private int minOutputDischargeTime2;
	private int maxOutputDischargeTime2;
	/**
	 * Open start and end times are int triples.
	 */
	private int outputOpenStartTime2;
	private int minOutputOpenStartTime2;
	private int maxOutputOpenStartTime2;
	private int outputOpenEndTime2;
	private int minOutputOpenEndTime2;
	private int maxOutputOpenEndTime2;
	private double maxDischargeCurrent;
	/**
	 * Plain strings stored as given.
	 */
	private String countryCustomizedRegulation;
	private String maximumFeedPower;
	private String mgchgc;
	/**
	 * The text form, separate from the double maxacchargingcurrent.
	 */
	private String maxacchargingcurrentStr;

	/**
	 * The second under value.
	 */
	public double getBatteryUnder2() {
		return batteryUnder2;
	}

	public void setBatteryUnder2(double batteryUnder2) {
		this.batteryUnder2 = batteryUnder2;
	}

	public double getMinBatteryUnder() {
		return minBatteryUnder;
	}

	public void setMinBatteryUnder(double minBatteryUnder) {
		this.minBatteryUnder = minBatteryUnder;
	}

	public double getMaxBatteryUnder() {
		return maxBatteryUnder;
	}

	public void setMaxBatteryUnder(double maxBatteryUnder) {
		this.maxBatteryUnder = maxBatteryUnder;
	}

	public double getMinBatteryUnder2() {
		return minBatteryUnder2;
	}

	public void setMinBatteryUnder2(double minBatteryUnder2) {
		this.minBatteryUnder2 = minBatteryUnder2;
	}

	public double getMaxBatteryUnder2() {
		return maxBatteryUnder2;
	}

	public void setMaxBatteryUnder2(double maxBatteryUnder2) {
		this.maxBatteryUnder2 = maxBatteryUnder2;
	}

	/**
	 * Max charge voltage bounds.
	 */
	public double getMinMaxChargeVoltage() {
		return minMaxChargeVoltage;
	}

	public void setMinMaxChargeVoltage(double minMaxChargeVoltage) {
		this.minMaxChargeVoltage = minMaxChargeVoltage;
	}

	public double getMaxMaxChargeVoltage() {
		return maxMaxChargeVoltage;
	}

	public void setMaxMaxChargeVoltage(double maxMaxChargeVoltage) {
		this.maxMaxChargeVoltage = maxMaxChargeVoltage;
	}

	/**
	 * Floating charge voltage bounds.
	 */
	public double getMinFloatingChargeVoltage() {
		return minFloatingChargeVoltage;
	}

	public void setMinFloatingChargeVoltage(double minFloatingChargeVoltage) {
		this.minFloatingChargeVoltage = minFloatingChargeVoltage;
	}

	public double getMaxFloatingChargeVoltage() {
		return maxFloatingChargeVoltage;
	}

	public void setMaxFloatingChargeVoltage(double maxFloatingChargeVoltage) {
		this.maxFloatingChargeVoltage = maxFloatingChargeVoltage;
	}

	/**
	 * Second-level battery voltage triple.
	 */
	public double getBatteryVoltageL2() {
		return batteryVoltageL2;
	}

	public void setBatteryVoltageL2(double batteryVoltageL2) {
		this.batteryVoltageL2 = batteryVoltageL2;
	}

	public double getMinBatteryVoltageL2() {
		return minBatteryVoltageL2;
	}

	public void setMinBatteryVoltageL2(double minBatteryVoltageL2) {
		this.minBatteryVoltageL2 = minBatteryVoltageL2;
	}

	public double getMaxBatteryVoltageL2() {
		return maxBatteryVoltageL2;
	}

	public void setMaxBatteryVoltageL2(double maxBatteryVoltageL2) {
		this.maxBatteryVoltageL2 = maxBatteryVoltageL2;
	}

	/**
	 * Second-level charging time triple.
	 */
	public int getChargingTimeL2() {
		return chargingTimeL2;
	}

	public void setChargingTimeL2(int chargingTimeL2) {
		this.chargingTimeL2 = chargingTimeL2;
	}

	public int getMinChargingTimeL2() {
		return minChargingTimeL2;
	}

	public void setMinChargingTimeL2(int minChargingTimeL2) {
		this.minChargingTimeL2 = minChargingTimeL2;
	}

	public int getMaxChargingTimeL2() {
		return maxChargingTimeL2;
	}

	public void setMaxChargingTimeL2(int maxChargingTimeL2) {
		this.maxChargingTimeL2 = maxChargingTimeL2;
	}

	/**
	 * Battery capacity triple.
	 */
	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}

	public int getMinBatteryCapacity() {
		return minBatteryCapacity;
	}

	public void setMinBatteryCapacity(int minBatteryCapacity) {
		this.minBatteryCapacity = minBatteryCapacity;
	}

	public int getMaxBatteryCapacity() {
		return maxBatteryCapacity;
	}

	public void setMaxBatteryCapacity(int maxBatteryCapacity) {
		this.maxBatteryCapacity = maxBatteryCapacity;
	}

	/**
	 * A single capacity with no bounds.
	 */
	public int getBatteryCapacity2() {
		return batteryCapacity2;
	}

	public void setBatteryCapacity2(int batteryCapacity2) {
		this.batteryCapacity2 = batteryCapacity2;
	}

	/**
	 * Capacity triple with L2 suffix.
	 */
	public int getBatteryCapacityL2() {
		return batteryCapacityL2;
	}

	public void setBatteryCapacityL2(int batteryCapacityL2) {
		this.batteryCapacityL2 = batteryCapacityL2;
	}

	public int getMinBatteryCapacityL2() {
		return minBatteryCapacityL2;
	}

	public void setMinBatteryCapacityL2(int minBatteryCapacityL2) {
		this.minBatteryCapacityL2 = minBatteryCapacityL2;
	}

	public int getMaxBatteryCapacityL2() {
		return maxBatteryCapacityL2;
	}

	public void setMaxBatteryCapacityL2(int maxBatteryCapacityL2) {
		this.maxBatteryCapacityL2 = maxBatteryCapacityL2;
	}

	/**
	 * Recharge capacity triple.
	 */
	public int getRechargeCapacity2() {
		return rechargeCapacity2;
	}

	public void setRechargeCapacity2(int rechargeCapacity2) {
		this.rechargeCapacity2 = rechargeCapacity2;
	}

	public int getMinRechargeCapacity2() {
		return minRechargeCapacity2;
	}

	public void setMinRechargeCapacity2(int minRechargeCapacity2) {
		this.minRechargeCapacity2 = minRechargeCapacity2;
	}

	public int getMaxRechargeCapacity2() {
		return maxRechargeCapacity2;
	}

	public void setMaxRechargeCapacity2(int maxRechargeCapacity2) {
		this.maxRechargeCapacity2 = maxRechargeCapacity2;
	}

	/**
	 * Redischarge capacity triple.
	 */
	public int getRedischargeCapacity2() {
		return redischargeCapacity2;
	}

	public void setRedischargeCapacity2(int redischargeCapacity2) {
		this.redischargeCapacity2 = redischargeCapacity2;
	}

	public int getMinRedischargeCapacity2() {
		return minRedischargeCapacity2;
	}

	public void setMinRedischargeCapacity2(int minRedischargeCapacity2) {
		this.minRedischargeCapacity2 = minRedischargeCapacity2;
	}

	public int getMaxRedischargeCapacity2() {
		return maxRedischargeCapacity2;
	}

	public void setMaxRedischargeCapacity2(int maxRedischargeCapacity2) {
		this.maxRedischargeCapacity2 = maxRedischargeCapacity2;
	}

	/**
	 * String value with int bounds.
	 */
	public String getOutputDischargeTime2() {
		return outputDischargeTime2;
	}

	public void setOutputDischargeTime2(String outputDischargeTime2) {
		this.outputDischargeTime2 = outputDischargeTime2;
	}

	public int getMinOutputDischargeTime2() {
		return minOutputDischargeTime2;
	}

	public void setMinOutputDischargeTime2(int minOutputDischargeTime2) {
		this.minOutputDischargeTime2 = minOutputDischargeTime2;
	}

	public int getMaxOutputDischargeTime2() {
		return maxOutputDischargeTime2;
	}

	public void setMaxOutputDischargeTime2(int maxOutputDischargeTime2) {
		this.maxOutputDischargeTime2 = maxOutputDischargeTime2;
	}

	/**
	 * Open start time.
	 */
	public int getOutputOpenStartTime2() {
		return outputOpenStartTime2;
	}

	public void setOutputOpenStartTime2(int outputOpenStartTime2) {
		this.outputOpenStartTime2 = outputOpenStartTime2;
	}

	public int getMinOutputOpenStartTime2() {
		return minOutputOpenStartTime2;
	}

	public int getMaxOutputOpenStartTime2() {
		return maxOutputOpenStartTime2;
	}

	/**
	 * Open end time.
	 */
	public int getOutputOpenEndTime2() {
		return outputOpenEndTime2;
	}

	public int getMinOutputOpenEndTime2() {
		return minOutputOpenEndTime2;
	}

	public int getMaxOutputOpenEndTime2() {
		return maxOutputOpenEndTime2;
	}

	public double getMaxDischargeCurrent() {
		return maxDischargeCurrent;
	}

	public void setOutputOpenEndTime2(int outputOpenEndTime2) {
		this.outputOpenEndTime2 = outputOpenEndTime2;
	}

	/**
	 * Stored as given.
	 */
	public String getCountryCustomizedRegulation() {
		return countryCustomizedRegulation;
	}

	public void setCountryCustomizedRegulation(String countryCustomizedRegulation) {
		this.countryCustomizedRegulation = countryCustomizedRegulation;
	}

	/**
	 * Stored as given.
	 */
	public String getMaximumFeedPower() {
		return maximumFeedPower;
	}

	public void setMaximumFeedPower(String maximumFeedPower) {
		this.maximumFeedPower = maximumFeedPower;
	}

	/**
	 * Stored as given.
	 */
	public String getMgchgc() {
		return mgchgc;
	}

	public void setMgchgc(String mgchgc) {
		this.mgchgc = mgchgc;
	}

	/**
	 * Text form, stored as given.
	 */
	public String getMaxacchargingcurrentStr() {
		return maxacchargingcurrentStr;
	}

	public void setMaxacchargingcurrentStr(String maxacchargingcurrentStr) {
		this.maxacchargingcurrentStr = maxacchargingcurrentStr;
	}

	/**
	 * Math.round rounds half up before the int cast: 12.4 gives 12, 12.5 gives 13 and -0.5 gives
	 * 0.
	 */
	public void setMaxChargeCurrent(double maxChargeCurrent) {
		this.maxChargeCurrent = (int) Math.round(maxChargeCurrent);
	}

	/**
	 * The int stored by either overload.
	 */
	public int getMaxChargeCurrentInt() {
		return maxChargeCurrent;
	}

	/**
	 * The int widens into the double field, 30 to 30.0.
	 */
	public void setMaxacchargingcurrentint(int maxacchargingcurrent) {
		this.maxacchargingcurrent = maxacchargingcurrent;
	}

	/**
	 * The cast truncates toward zero: 29.9 gives 29 and -1.5 gives -1.
	 */
	public int getMaxacchargingcurrentInt() {
		return (int) maxacchargingcurrent;
	}

	/**
	 * Same result as getMaxacchargingcurrentInt.
	 */
	public int getMaxacchargingcurrentint() {
		return (int) maxacchargingcurrent;
	}

	/**
	 * The stored array, null until set.
	 */
	public String[] getAcChargingCurrentComBox() {
		return acChargingCurrentComBox;
	}

	/**
	 * The max charging current choices: the device's list where it gives one, else 10 A steps
	 * from the minimum to the maximum (times the units of a parallel group).
	 */
	public String[] getMaxChargeCurrentCombox(MachineInfo machineInfo, int outputmode) {
		// Returns the device's list only when machineInfo is present, reports
		// isChargeCurrentComBox() and a list was stored; otherwise builds one.
		if (machineInfo != null && machineInfo.isChargeCurrentComBox() && chargingCurrentComBox != null) {
			return chargingCurrentComBox;
		}
		// Raises the start to at least 10 and truncates: a bound of 0 gives 10, 12.7 gives 12.
		int min = (int) Math.max(10, minMaxChargeCurrent);
		// The cap is never below the start, so the list always has at least one item: a cap of 0
		// yields only "10".
		int max = (int) Math.max(min, maxMaxChargeCurrent);
		java.util.List<String> items = new java.util.ArrayList<String>();
		// Steps by 10 while not above the cap: start 10 and cap 85 give 10 to 80, eight items;
		// start 12 gives 12, 22 and so on.
		for (int v = min; v <= max; v += 10) {
			items.add(String.valueOf(v));
		}
		// A new array on each call, so a caller may change it without affecting later calls.
		return items.toArray(new String[items.size()]);
	}
}
