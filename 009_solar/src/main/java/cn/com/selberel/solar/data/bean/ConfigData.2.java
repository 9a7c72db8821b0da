package cn.com.selberel.solar.data.bean;

/**
 * Mutable holder for settings, most of them paired with min and max fields. No setter in this
 * class checks a value against its bounds or against any other field, so callers must keep each
 * value, min and max consistent themselves. Fields without an initializer start at Java's
 * defaults: 0, 0.0, false or null.
 */
public class ConfigData {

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
    /**
     * Starts at 0, the midpoint of its -2640 to 2640 bounds. Points 5 and 6 below follow the same
     * pattern of a zero value between symmetric bounds.
     */
    private int PQcontrolFirstOrderPowerPoint4; //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint4 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint4 = 2640; //PQ起始点有功功率(2640)
    private int PQcontrolFirstOrderPowerPoint5;    //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint5 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint5 = 2640; /// : PQ起始点有功功率5设定
    private int PQcontrolFirstOrderPowerPoint6; //PQ起始点有功功率(0)
    private int minPQcontrolFirstOrderPowerPoint6 = -2640; //PQ起始点有功功率(-2640)
    private int maxPQcontrolFirstOrderPowerPoint6 = 2640; /// : PQ起始点有功功率6设定

    private int QUtranslationTime; /// : QU translation time设定
    /**
     * Both translation time bounds start at 0, so the range reads as 0 to 0 until they are set.
     */
    private int minQUtranslationTime; 
    private int maxQUtranslationTime; 

    /**
     * The defaults keep the starting voltage below the zero-power voltage, 4.6 V apart (257.6 -
     * 253.0). The Czech defaults keep the same 4.6 V gap (255.3 - 250.7). Changing one value of a
     * pair without the other changes that gap.
     */
    private double PUControlsTheStartingVoltage = 253.0; //253 PU控制起始电压(253)
    private double PUControlsZeroPowerVoltage = 257.6; //257.6 PU零功率电压(257.6)
    private double minPUControlVoltage_EN50549; //PU零功率电压 与 PU控制起始电压的边界值
    private double MaxPUControlsVoltage_EN50549; //PU零功率电压最大值
    private double PUControlsZeroPowerVoltage_WPLV15K; //PU零功率电压  针对WPLV15K机型
    private double minPUControlsZeroPowerVoltage_WPLV15K; //PU零功率电压 与 PU控制起始电压的边界值
    private double maxPUControlsZeroPowerVoltage_WPLV15K; ///: PU零功率电压   针对WPLV15K机型

    //PU控制起始电压(250.7) 针对捷克项目
    private double PUControlsTheStartingVoltageForCzech = 250.7;
    //PU零功率电压(255.3) 针对捷克项目
    private double PUControlsZeroPowerVoltageForCzech = 255.3;
    /**
     * Each of these four starts at the number its name ends with. Because the name carries the
     * value, a different limit needs a new field rather than a changed initializer, or the name
     * and value stop agreeing.
     */
    private double activePowerRampUpAfterFrequencyReturn_50000 = 50000.0;  //最大值 50000
    private double activePowerRampUpAfterFrequencyReturn_15000 = 15000.0;  //最大值 15000
    private double activePowerRampUpAfterFrequencyReturn_100 = 100.0;    //最大值 100
    private double activePowerRampUpAfterFrequencyReturn_0 = 0.0;  //最大值 0
    private double activePowerRampUpAfterFrequencyReturn_WPLV15K;  //频率回归后的有功功率爬升率（数据项） 针对WPLV15K机型
    private double minActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    private double maxActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    /**
     * Both ramp rates default to 10 but are separate fields. Setting one leaves the other at its
     * default.
     */
    private double activePowerRampUpAfterFrequencyReturn = 10; //PQ功率变化速率(10)
    private double activePowerRamp = 10; //WPLV15K 使用： PQ功率变化速率(10)
    private double gridWaitTime_15K; ///: 并网等待时间 针对FWPLV15K-A机型

    /**
     * Defaults to 5, while the int QUTime below defaults to 0. The two are separate fields and are
     * not linked.
     */
    private double QUTime_15K = 5; ///: QU Time(5.0)
    private double QUwithCosphi = 0.4;

    private int radioArr_HECS; /// : Radio Arr设定
    private String radioArr_HECS_WPLV15K; //针对WPLV15K机型
    
    /**
     * The explicit false matches the Java default for boolean, so removing the initializer changes
     * nothing.
     */
    private boolean batLi = false; /// : 锂电池标志位
    private boolean batLi_P18 = false;
    private double acCouplingOffVoltage; /// : AC耦合开启电压设定
    /**
     * Like the other bound fields without an initializer, this starts at 0. Until it is set, its
     * pair describes a 0 to 0 range.
     */
    private double minAcCouplingOffVoltage;
    private double maxAcCouplingOffVoltage;

    private double acCouplingOnVoltage; /// : AC耦合关闭电压设定
    private double minAcCouplingOnVoltage;
    private double maxAcCouplingOnVoltage;

    private double maxFrequencyModulation;
    private double minMaxFrequencyModulation;
    private double maxMaxFrequencyModulation;
    
    private int acCouplingOffSOC; /// AC耦合开启SOC
    private int minAcCouplingOffSOC;
    private int maxAcCouplingOffSOC;

    private int acCouplingOnSOC; /// : AC耦合关闭SOC
    private int minAcCouplingOnSOC;
    private int maxAcCouplingOnSOC;

    private boolean acOutputCouplingPort; /// : AC Output Coupling Port设置

    private int systemWorkingMode; /// : System working mode设定

    //Output source priority
    private int acChargingAndDischargingTimePeriod1; /// : AC 充放电时间段1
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
    private boolean isContainCommandACCVF; /// :Output source priority 是否包含command:ACCVF(Output source priority 融合指令)
    /**
     * This array and the BMS info arrays start null, not empty. Readers must check for null before
     * taking a length or indexing.
     */
    private TimeOfUseBean_A[] timeOfUseBean_A;

    /**
     * The three SOC settings have different bounds: under SOC is 5 to 80, recharge is 5 to 95, and
     * redischarge is 10 to 100. A value such as 3 falls outside all three, but it is stored
     * unchanged if set.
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
     * The upper bound here is 95, while batteryUnderSOC above stops at 80. The two SOC limits do
     * not share a range.
     */
    private int batteryUnderSOCforSecondOutput; /// :  二路AC 电池欠压SOC (5~95%)
    private int minBatteryUnderSOCforSecondOutput = 5;
    private int maxBatteryUnderSOCforSecondOutput = 95;
    private int secondOutputBatteryRecoveryDischargeSOC;///  :二路AC 电池恢复放电SOC (10~100%)
    private int minSecondOutputBatteryRecoveryDischargeSOC = 10;
    private int maxSecondOutputBatteryRecoveryDischargeSOC = 100;
    /**
     * Both second-output voltages share the 40.8 V floor. The cutoff voltage may go up to 60.0,
     * which is 9.6 V above the 50.4 V ceiling of the under-voltage.
     */
    private double batteryUnderVoltageForSecondOutput; /// : 二路AC 电池欠压电压(40.8~50.4V)
    private double minBatteryUnderVoltageForSecondOutput = 40.8;
    private double maxBatteryUnderVoltageForSecondOutput = 50.4;
    private double theSecondOutputBatteryCutoffDischargeVoltage;///  :二路AC 电池截止放电电压设定 (40.8~60.0V)
    private double minTheSecondOutputBatteryCutoffDischargeVoltage = 40.8;
    private double maxTheSecondOutputBatteryCutoffDischargeVoltage = 60.0;
    /**
     * The duration and the start and end time strings are independent fields. Nothing here checks
     * the end time against the start time or the duration, and both strings start null.
     */
    private int acSupplyTheLoadDurationForSecondOutput;///  :二路AC 为负载供电时长设定 (5~995mins)
    private int minAcSupplyTheLoadDurationForSecondOutput = 5;
    private int maxAcSupplyTheLoadDurationForSecondOutput = 995;
    private String startTimeForEnableACSupplyTheLoadForSecondOutput;///  : 二路AC开启为负载供电开始时间(XX：XX)
    private String endingTimeForEnableACSupplyTheLoadForSecondOutpu;///  :  二路AC开启为负载供电结束时间(XX：XX)

    /**
     * Each open bound sits 5 points above the matching close bound, at both ends: 5 becomes 10 and
     * 95 becomes 100.
     */
    private int theCloseDryBatSocWhenHaveBMS; /// : 干接点关闭电池SOC(有BMS)(5-95%)
    private int minTheCloseDryBatSocWhenHaveBMS = 5;
    private int maxTheCloseDryBatSocWhenHaveBMS = 95;

    private int theOpenDryBatSocWhenHaveBMS;///  :干接点开启电池SOC(有BMS)(10-100%)
    private int minTheOpenDryBatSocWhenHaveBMS = 10;
    private int maxTheOpenDryBatSocWhenHaveBMS = 100;

    /**
     * Both dry-contact voltages share the same 40.8 to 54.0 V bounds. Unlike the SOC pair, the
     * close and open ranges have no offset between them.
     */
    private double theCloseDryBatVoltWhenNoBMS; ///  : 干接点关闭电池电压(无BMS)(40.8~54.0V)
    private double minTheCloseDryBatVoltWhenNoBMS = 40.8;
    private double maxTheCloseDryBatVoltWhenNoBMS = 54.0;

    private double theOpenDryBatVoltWhenHaveBMS; /// : 干接点开启电池电压(40.8~54.0V)
    private double minTheOpenDryBatVoltWhenHaveBMS = 40.8;
    private double maxTheOpenDryBatVoltWhenHaveBMS = 54.0;
    private int outputPhaseAngle; ///: 逆变器输出相位角
    private String maxChargingCurrentForGenerator; // 发电机最大充电电流
    private String[] maxChargingCurrentForGeneratorParameter;
    /**
     * These bounds are ints from 0 to 300. The current they bound is a double, and the String form
     * above is stored without parsing. The String array starts null until it is filled.
     */
    private int maxGeneratorChargingCurrent = 300;
    private int minGeneratorChargingCurrent = 0;
    private double generatorChargingCurrent;
    private int genMaxPower; ///: 发电机最大功率
    private int minGenMaxPower;
    private int maxGenMaxPower;
    private int queryModbusAddressID;
    private int queryMinModbusAddressID;
    private int queryMaxModbusAddressID;
    private int minQUTime; /// : QU Time设定
    private int maxQUTime;
    private int QUTime;
    private int minPUTime; /// : PU Time设定
    private int maxPUTime;
    private int PUTime;

    private String outputStatus; // 输出状态

    private BMSInfoBean[] bmsInfoBeanArr;
    private BMS2InfoBean[] bms2InfoBeanArr;

    private double minPUControlStartingVoltage_WPLV15K;
    private double maxPUControlStartingVoltage_WPLV15K;
    private double PUControlStartingVoltage_WPLV15K; ///: PU控制起始电压   针对WPLV15K机型
    private String externCTEnable;
    private int earthLEDCalibration;
    private int minEarthLEDCalibration;
    private int maxEarthLEDCalibration;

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
     * The String and boolean forms are separate fields, and nothing in this class derives one from
     * the other. Code that updates one must update the other, or the two can disagree.
     */
    private boolean gridPowerShaving_boolean; ///: PeakShaving
    private int minStartingPointPowerOfBatteryPeakShaving; /// : 开始电池削峰点（功率）
    private int maxStartingPointPowerOfBatteryPeakShaving;
    private int startingPointPowerOfBatteryPeakShaving;
    private double minStartingPointVoltageOfBatteryPeakShaving; /// : 开始电池削峰点（电压）
    private double maxStartingPointVoltageOfBatteryPeakShaving;
    private double startingPointVoltageOfBatteryPeakShaving;
    private int minStartingPointSOCofBatteryPeakShaving; /// : 开始电池削峰点（SOC）
    private int maxStartingPointSOCofBatteryPeakShaving;
    private int startingPointSOCofBatteryPeakShaving;

    private String generatorPowerhaving; /// : 发电机削峰功能
    /**
     * As with grid peak shaving, the String and boolean forms are stored independently and are not
     * kept in step here.
     */
    private boolean generatorPowerhaving_boolean; /// : 发电机削峰功能
    private int minGeneratorPowerhavingPower;/// : 发电机削峰功率
    private int maxGeneratorPowerhavingPower;
    private int generatorPowerhavingPower;
    private int underfrequencyReferencePower; /// : 欠频削峰基准功率
    private int overfrequencyReferencePower; /// :  过频削峰基准功率
    private double underfrequencyRecoveryFrequency; /// : 欠频恢复频率
    private double overfrequencyRecoveryFrequency; /// : 过频恢复频率
    private double recoveryTime; /// : 恢复时间

    private int lockInActivePowerSOC;///: Lock in active power SOC
    private int lockOutActivePowerSOC;///: Lock out power modulation SOC
    private double minLagCosPhi; ///< : Min Lag CosPhi设定
    private double minLeadCosPhi; ///< : Min Lead CosPhi设定
    private double lockInActivePowerVol;  ///< : Lock in active power Voltage设定
    private double lockOutActivePowerVol; ///< : Lock out power modulation Voltage设定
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
     * Q1 to Q4 are int percentages, while the U points below are doubles. Fractional percentages
     * cannot be held.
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
    private int translationTime;///: QU translation time设定
    private double HVRTModeTriggerVoltageWithZeroCurrentControl;///  HVRT Mode Trigger Voltage with Zero Current Control
    private double LVRTModeTriggerVoltageWithZeroCurrentControl;///  LVRT Mode Trigger Voltage with Zero Current Control
    private int    PU_MinP;
    private double PU_U1;
    private double PU_U2;
    private double PU_U3;
    private double PU_U4;

    private int    minPU_MinP;
    /**
     * This upper bound is a double, while PU_MinP and minPU_MinP are ints. Comparing the value
     * against it widens to double, and a fractional bound such as 80.5 can never be matched
     * exactly by the int value.
     */
    private double maxPU_MinP;
    private double minPU_U1;
    private double maxPU_U1;
    private double minPU_U2;
    private double maxPU_U2;
    private double minPU_U3;
    private double maxPU_U3;
    private double minPU_U4;
    private double maxPU_U4;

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
    private int cosPhi_P_startPower  ;///: CosPhi_P Start power
    private String cosPhi_P_MinCosPhi  ;///< :CosPhi_P / QP策略最小CosPhi
    private double underFrequency  ;///  :欠频阈值
    private double overFrequency;///   :过频阈值
    private double underFrequencyActivePowerRampRatedPowerSlope;///<欠频有功功率爬升速率约定功率斜率
    private double overFrequencyActivePowerDropRatedPowerSlope;///    : 过频有功功率下降率约定功率斜率
    private double reactivePowerResponseTime_WP50K ;///   ： 无功功率响应时间
    private double activePowerResponseTime_WP50K;/// ：有功功率响应时间
    private double delayResponseTime;///  :延迟响应时间

    private double activePowerDownSlopeSetting;//活跃力下降斜率设定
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
    private double rateOfChangeOfFrequency;         //频率变化率
    private double operatingTime; //运行时间
    private double IntentionalDelay;       //故意延迟
    private int overFrequencyIntentionalDelay; //过频率故意延迟

    private int minOverFrequencyIntentionalDelay;//过频率故意延迟 下限
    private int maxOverFrequencyIntentionalDelay;//过频率故意延迟 上限

    private int restoreWaitingTime;//过频率恢复等待时间
    private int minRestoreWaitingTime;        //过频率恢复等待时间 下限
    private int maxRestoreWaitingTime;      //过频率恢复等待时间 上限

    private int recoverySpeed;         //过频率恢复速度
    private int minRecoverySpeed;        //过频率恢复速度 下限
    private int maxRecoverySpeed;        //过频率恢复速度 上限
    private int calibrationValueOfActiveDampingCoefficientForWeakPowerGrid;//弱电网有功阻尼系率的校准值
    /**
     * The range 0 to 9 inclusive gives ten calibration steps. The value itself starts at 0, the
     * lower bound.
     */
    private int maxCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid = 9;//弱电网有功阻尼系率的校准值  上限
    private int minCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid = 0;//弱电网有功阻尼系率的校准值  下限

    private int gpsPower; //P
    private int minGpsPower;
    private int maxGpsPower;
    private int gpsSOC;//SOC
    private int minGpsSOC;
    private int maxGpsSOC;
    private double gpsVoltage;//电压
    private double minGpsVoltage;
    private double maxGpsVoltage;
    private String qpiws;

    /**
     * The accessors below store and return fields as given, with no range check or conversion.
     * Out-of-range, negative or zero values pass through unchanged.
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
     * The value, its min and its max each have their own setter. Setting the max below the min, or
     * the value outside both, is not rejected here.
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

    public int getRestoreWaitingTime() {
        return restoreWaitingTime;
    }

    /**
     * The waiting time is stored as given. Callers compare it with minRestoreWaitingTime and
     * maxRestoreWaitingTime, both of which start at 0 until they are set.
     */
    public void setRestoreWaitingTime(int restoreWaitingTime) {
        this.restoreWaitingTime = restoreWaitingTime;
    }

    public int getMinRestoreWaitingTime() {
        return minRestoreWaitingTime;
    }

    public void setMinRestoreWaitingTime(int minRestoreWaitingTime) {
        this.minRestoreWaitingTime = minRestoreWaitingTime;
    }
}
