package cn.com.selberel.solar.data.bean;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Holds the device configuration values together with their minimum and
 * maximum limits and the related settings.
 */
public class ConfigData {

	/**
	 * The logger is per instance and uses getClass(), so subclasses log under their own class name
	 * rather than ConfigData.
	 */
	Logger logger = Logger.getLogger(getClass());

	public int test_zero;

	private double gridInputHighV;
	private double minGridInputHighV;
	private double maxGridInputHighV;

	/**
	 * Unlike the unsuffixed grid limits, which start at 0, these two fields carry fixed defaults
	 * from construction.
	 */
	private double gridInputHighV_VDE4105 = 264.5;

	private double gridInputLowV_VDE4105 = 184;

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

	private double maxAcChargingCurrent;
	private double minMaxAcChargingCurrent;
	private double maxMaxAcChargingCurrent;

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

	private int maxOutputPower;
	private int minMaxOutputPower;
	private int maxMaxOutputPower;

	private double gridAvgHighV;
	private double minGridAvgHighV;
	private double maxGridAvgHighV;

	private double minGridAvgHighV_EN50549;
	private double maxGridAvgHighV_EN50549;

	private int gridAvgLowV;
	private int minGridAvgLowV;
	private int maxGridAvgLowV;

	/**
	 * Empty-string defaults let callers compare or concatenate these without a null check.
	 */
	private String lcdSleepTime = "";
	private String chargingTimeH = "";
	private String chargingTimeL = "";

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

	private int gridWaitTime;
	private int minGridWaitTime;
	private int maxGridWaitTime;
	private int pvnNumber;
	private boolean liFeBattery;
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
	private double maxRecoverVoltageGirdLoss;

	private int powerFeedGrid;
	private int minPowerFeedGrid;
	private int maxPowerFeedGrid;

	private double acChargingLimit;

	private double liFloatChargingCurrent;
	private double minLiFloatChargingCurrent;
	private double maxLiFloatChargingCurrent;
	private double liRemainingTime;
	private double minLiRemainingTime;
	private double maxLiRemainingTime;

	private double liRecoverVoltage;
	private double liminRecoverVoltage;
	private double limaxrecoverVoltage;

	private String modelID = "";

	/**
	 * planID starts as the two-character "00", not empty, unlike modelID.
	 */
	private String planID = "00";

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
	 * The schedule time strings have no initializer and stay null until assigned, unlike the other
	 * String fields here, which start as "" or "---".
	 */
	private String acChargeStartTime;
	private String acChargeEndTime;

	private String acChargeStartTime2;
	private String acChargeEndTime2;

	private String acOutputStartTime;
	private String acOutputEndTime;

	/**
	 * acctParams starts at 2 rather than the int default of 0.
	 */
	private int acctParams = 2;

	private double constantChargeVoltage;

	private int batChargeFull = 0;

	private double gridChargingLowestBatVol;

	private int gridPowerDeviation;
	private int minGridPowerDeviation;
	private int maxGridPowerDeviation;

	private double batTptCompensate = 0;
	private double minBatTptCompensate;
	private double maxBatTptCompensate;
	/**
	 * Starts true, while every other boolean here starts false.
	 */
	private boolean isBatTptCompensateFirstQry = true;

	/**
	 * Value and limits all start at 0, so the only value inside the range is 0 until the limits
	 * are set.
	 */
	private int batDischargeMaxCurrentInHybridMode = 0;
	private int minBatDischargeMaxCurrentInHybridMode = 0;
	private int maxBatDischargeMaxCurrentInHybridMode = 0;

	private double feedinPowerFactor;
	private double minFeedinPowerFactor;
	private double maxFeedinPowerFactor;
	
	private int feedingGridCalibrationPowerR;
	private int minFeedingGridCalibrationPowerR;
	private int maxFeedingGridCalibrationPowerR;
	
	private int feedingGridCalibrationPowerS;
	private int minFeedingGridCalibrationPowerS;
	private int maxFeedingGridCalibrationPowerS;
	
	private int feedingGridCalibrationPowerT;
	private int minFeedingGridCalibrationPowerT;
	private int maxFeedingGridCalibrationPowerT;
	
	
	private boolean isEnabledATPF;

	private boolean isEnabledAAPF;

	private int startPowerPercentage;
	private int minStartPowerPercentage;
	private int maxStartPowerPercentage;

	private double minmumPFValue;
	private double minMinmumPFValue;
	private double maxMinmumPFValue;

	private boolean isEnabledEPS;
	private double batCutOffMainOutputVol;
	private double minBatCutOffMainOutputVol;
	private double maxBatCutOffMainOutputVol;

	private double batReConnectedMainOutputVol;
	private double minBatReConnectedMainOutputVol;
	private double maxBatReConnectedMainOutputVol;
	
	private boolean isAllowSTPhaseLoss;
	
	private double batteryRechargeVoltage;
	private double batteryRedischargeVoltage;
	private double batteryUnderVoltage;
	private double minBatteryUnderVoltage;
	private double maxBatteryUnderVoltage;
	private double batteryBulkVoltage; 
	private double minBatteryBulkVoltage;
	private double maxBatteryBulkVoltage;
	private double batteryFloatVoltage;
	private double minBatteryFloatVoltage;
	private double maxBatteryFloatVoltage;
	private double acOutputRatingFrequency;
	private int acOutputRatingVoltage;
	private double feefInReactivePower;
	private double feefInReactivePower_EN50549;
	private double minFeefInReactivePower;
	private double maxFeefInReactivePower;

	/**
	 * "---" is what these show until a real value is assigned.
	 */
	private String batteryType = "---";
	private String inputVoltageRange = "---";
	private String outputSourcePriority = "---";
	private String chargerSourcePriority = "---";
	private String outputModel = "---";
	private String solarPowerPriority = "---";

	private String regulationsState = "";
	/**
	 * Both combo arrays start null, so readers must null-check before indexing or iterating.
	 */
	private String[] maxChargingCurrentComBox = null;
	private String[] maxAcChargingCurrentCombox = null;
	private double batteryRatingVoltage;

	public static final String OUTPUT_PARENT = "SELF";

	/**
	 * The map is created with the object, so it is empty, not null, before any entry is added.
	 * Keys are Strings, and OUTPUT_PARENT is the one key constant defined here.
	 */
	private HashMap<String, ParanellSubConfig> suboutputModeMap = new HashMap<String, ParanellSubConfig>();

	private String outputKey = "";

	private int batteryNumber = 0;
	private int minBatteryNumber = 0;
	private int maxBatteryNumber = 0;

	private boolean isSecondOrder;

	private double overVolRePoint;
	private double minOverVolRePoint;
	private double maxOverVolRePoint;

	private double underVolRePoint;
	private double minUnderVolRePoint;
	private double maxUnderVolRePoint;

	private double soOverVolProPoint;
	private double minSoOverVolProPoint;
	private double maxSoOverVolProPoint;

	private double soUnderVolProPoint;
	private double minSoUnderVolProPoint;
	private double maxSoUnderVolProPoint;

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

	private double dropRatedPowerPoint;
	private double minDropRatedPowerPoint;
	private double maxDropRatedPowerPoint;
	private double overfrequencyDropPowerSlope_WPLV15K;
	private double lowFrequencyRampUpFrequency;
	/**
	 * Limits for the 50 and 60 suffixed cases are kept as separate fields: 49.5..49.8 and
	 * 59.5..59.99. The VDE4105 pair repeats the first pair, so editing one copy leaves the others
	 * unchanged.
	 */
	private double minLowFrequencyRampUpFrequency = 49.5;
	private double maxLowFrequencyRampUpFrequency = 49.8;
	private double minLowFrequencyRampUpFrequency_60 = 59.5;
	private double maxLowFrequencyRampUpFrequency_60 = 59.99;

	private double minLowFrequencyRampUpFrequency_VDE4105 = 49.5;
	private double maxLowFrequencyRampUpFrequency_VDE4105 = 49.8;

	private int dropRatedPowerSlope;
	private int minDropRatedPowerSlope;
	private int maxDropRatedPowerSlope;
	private int overfrequencyDropPowerSlope;
	/**
	 * Slope range 100..200. The value field has no initializer and starts at 0, below the minimum.
	 */
	private int minOverfrequencyDropPowerSlope = 100;
	private int maxOverfrequencyDropPowerSlope = 200;

	private int triggerDelayTime;
	private int minTriggerDelayTime;
	private int maxTriggerDelayTime;

	private int maxReactivePowerResponse;
	private int minMaxReactivePowerResponse;
	private int maxMaxReactivePowerResponse;

	private double maxReactivePowerResponse_negative;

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

	private String ledOnOff;
	private String ledLightingSpeed;
	private String ledEffect;
	private String ledBrightness;
	private String ledDataPresentation;
	private String ledColor1;
	private String ledColor2;
	private String ledColor3;

	private boolean enableEq = false;
	private boolean activateEq;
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
	private int acOutCouFreModGra;
	/**
	 * Range 5..100. The value itself starts at 0, below the minimum.
	 */
	private int minAcOutCouFreModGra = 5;
	private int maxAcOutCouFreModGra = 100;

	private String deviceName = "";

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

	private int RatedPowerP1;
	private int RatedPowerP2;
	private int RatedPowerP3;
	private int RatedPowerQ1;
	private int RatedPowerQ2;
	private int RatedPowerQ3;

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

	private int RatedPowerP;
	private int MinRatedPowerP;
	private int MaxRatedPowerP;

	private double RatedPowerU1;
	private int MinRatedPowerU1;
	private int MaxRatedPowerU1;

	private double RatedPowerU2;
	private int MinRatedPowerU2;
	private int MaxRatedPowerU2;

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

	private int minReactivePowerRange;
	private int maxReactivePowerRange;

	private int maxIntentionalDelay;
	private int minIntentionalDelay;

	private int ReduceReactivePowerPoint5;
	private int MinReduceReactivePowerPoint5;
	private int MaxReduceReactivePowerPoint5;

	private double DropRatedPowerVoltagePoint;
	private double MinDropRatedPowerVoltagePoint;
	private double MaxDropRatedPowerVoltagePoint;

	/**
	 * Defaults to 10 while its min and max default to 0, so until the limits are filled in, the
	 * value lies outside its own [min, max] range. A range check run before the limits load would
	 * reject this default.
	 */
	private int LongTimeOvervoltageProtection = 10;
	private int MaxLongTimeOvervoltageProtection;
	private int MinLongTimeOvervoltageProtection;

	private int QUTimeConstant;
	private int MaxQUTimeConstant;
	private int MinQUTimeConstant;

	private int PUTimeConstant;
	private int MaxPUTimeConstant;
	private int MinPUTimeConstant;

	private double QUTimeConstant1;
	/**
	 * Upper limit depends on the variant: 6.0 plain, 60.0 for _60, 20.0 for _Czech. Every minimum
	 * is 0.0.
	 */
	private double MaxQUTimeConstant1 = 6.0;
	private double MinQUTimeConstant1 = 0.0;
	private double MaxQUTimeConstant1_60 = 60.0;
	private double MaxQUTimeConstant1_Czech = 20.0;
	private double MinQUTimeConstant1_Czech = 0.0;

	private double PUTimeConstant1;
	/**
	 * Same 6.0 / 60.0 upper limits as the QU constant above, and the same 0.0 minimum; there is no
	 * _Czech variant here.
	 */
	private double MaxPUTimeConstant1 = 6.0;
	private double MaxPUTimeConstant1_60 = 60.0;
	private double MinPUTimeConstant1 = 0.0;

	/**
	 * Same 160..225 and 235..290 ranges as the zero-current points, so in-range low and high
	 * crossing voltages can never overlap. Both values default to 0, below their minimums.
	 */
	private double lowPressureCrossingVoltage;
	private double maxLowPressureCrossingVoltage = 225;
	private double minLowPressureCrossingVoltage = 160;

	private double highPressureCrossingVoltage;
	private double maxHighPressureCrossingVoltage = 290;
	private double minHighPressureCrossingVoltage = 235;

	/**
	 * Both crossing times default to 1.5 while their limits start at 0, so the default sits
	 * outside the [0, 0] range until real limits are assigned.
	 */
	private double lowPressureCrossingTime = 1.5;
	private double maxLowPressureCrossingTime = 0;
	private double minLowPressureCrossingTime = 0;

	private double highPressureCrossingTime = 1.5;
	private double maxHighPressureCrossingTime = 0;
	private double minHighPressureCrossingTime = 0;

	/**
	 * The entry voltage range 250..255 ends where the zero-power range 255..260 begins. Any pair
	 * kept within its ranges therefore has entry ≤ zero-power point, as the defaults 253.0 < 257.6
	 * do. Moving either boundary breaks that ordering.
	 */
	private double PUEntryVoltage = 253.0;
	private double minPUEntryVoltage = 250;
	private double maxPUEntryVoltage = 255;

	private double PUZeroPowerVoltagePoint = 257.6;
	private double maxPUZeroPowerVoltagePoint = 260;
	private double minPUZeroPowerVoltagePoint = 255;

	private double PUDelayTime;
	/**
	 * PU delay range 0..30 and QU delay range 0..3.0. Both values start at 0, which is in range.
	 */
	private double maxPUDelayTime = 30;
	private double minPUDelayTime = 0;

	private double QUDelayTime;
	private double maxQUDelayTime = 3.0;
	private double minQUDelayTime = 0.0;

	private double PFDelayTime;
	private double maxPFDelayTime = 2.0;
	private double minPFDelayTime = 0.0;

	/**
	 * These defaults repeat the VDE4105 grid limits above (184 and 264.5). Changing one pair does
	 * not change the other.
	 */
	private double zeroCurrentUndervoltagePoint = 184.0;
	/**
	 * The undervoltage range tops out at 225 and the overvoltage range starts at 235, so two
	 * in-range values always keep under < over. The crossing voltages use the same two ranges.
	 */
	private double maxZeroCurrentUndervoltagePoint = 225;
	private double minZeroCurrentUndervoltagePoint = 160;

	private double zeroCurrentOvervoltagePoint = 264.5;
	private double maxZeroCurrentOvervoltagePoint = 290;
	private double minZeroCurrentOvervoltagePoint = 235;
	/**
	 * Default 9.0 lies inside its 1.0..100 range.
	 */
	private double overvoltageDeratingSlope = 9.0;

	private double maxOvervoltageDeratingSlope = 100;
	private double minOvervoltageDeratingSlope = 1.0;

	/**
	 * The response times are doubles but their limits are ints (0..5000). Comparisons widen the
	 * int to double, so fractional values inside the range still pass.
	 */
	private double reactivePowerResponseTime;
	private int minReactivePowerResponseTime = 0;
	private int maxReactivePowerResponseTime = 5000;

	private double activePowerResponseTime;
	private int minActivePowerResponseTime = 0;
	private int maxActivePowerResponseTime = 5000;

	/**
	 * Range 48..60. Here max is declared before min, unlike most groups, so check the names when
	 * copying these lines. The value itself starts at 0, outside the range.
	 */
	private double lowFrequencyDropRatedPowerPoint;
	private double maxLowFrequencyDropRatedPowerPoint = 60;
	private double minLowFrequencyDropRatedPowerPoint = 48;

	private int slopeOfDropRatedPower;
	private int maxSlopeOfDropRatedPower = 100;
	private int minSlopeOfDropRatedPower = 0;

	private int triggerDelayTime1;
	/**
	 * Range 0..10, and the default 0 is inside it.
	 */
	private int maxTriggerDelayTime1 = 10;
	private int minTriggerDelayTime1 = 0;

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
	 * Reactive power points accept ±6000 and power points ±2640. The ranges are symmetric about
	 * zero, so negative points are valid input.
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
	private int PQcontrolFirstOrderPowerPoint1;
	private int minPQcontrolFirstOrderPowerPoint1 = -2640;
	private int maxPQcontrolFirstOrderPowerPoint1 = 2640;
	private int PQcontrolFirstOrderPowerPoint2;
	private int minPQcontrolFirstOrderPowerPoint2 = -2640;
	private int maxPQcontrolFirstOrderPowerPoint2 = 2640;
	private int PQcontrolFirstOrderPowerPoint3;
	private int minPQcontrolFirstOrderPowerPoint3 = -2640;

}
