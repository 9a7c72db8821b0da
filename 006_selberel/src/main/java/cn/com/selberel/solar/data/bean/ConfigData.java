/*
 * Holds one device's configurable settings as plain fields with getters and setters. Most numeric
 * settings come with a min and a max field that store the allowed range beside the value. Four
 * settings are also kept per serial number in a map of ParanellSubConfig entries: max charging
 * current, max AC charging current, charger source priority and output mode. Their getters choose
 * where to read from by the current output key: the own field for "SELF", the map entry for a
 * known key, or a fixed default otherwise. Callers must therefore select a key with setCurrentKey
 * or setOutputKey before reading those four, and the two-argument setters create map entries on
 * first use. No setter here checks a value against its range.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.util.VolUtil;

import java.util.HashMap;

/**
 * A mutable holder with no constructor of its own. A fresh instance starts from the field
 * initializers below, with outputKey equal to OUTPUT_PARENT, so the four routed getters read the
 * object's own fields until the key is changed.
 */
public class ConfigData {
	//设置参数
	private String dash="---";
	/**
	 * From here on most settings are triples: the value, then a min and a max field that hold its
	 * allowed range. All three are stored independently and default to 0 or 0.0, so a range that
	 * was never set reads as 0 to 0.
	 */
	private double   gridHighV; //电网电压高限 
	private double   minGridHighV; 
	private double   maxGridHighV; 	
	private double   acOutputHighV; //交流出口电压高限 
	private double   minAcOutputHighV; 
	private double   maxAcOutputHighV; 	
	private double   gridLowV; //电网电压低限
	private double   minGridLowV; 
	private double   maxGridLowV; 	
	private double   acOutputLowV; //交流出口电压低限
	private double   minAcOutputLowV; 
	private double   maxAcOutputLowV; 
	private double   gridHighF; //电网频率高限 
	private double   minGridHighF; 
	private double   maxGridHighF; 	
	private double   acOutputHighF; //交流出口频率高限 
	private double   minAcOutputHighF; 
	private double   maxAcOutputHighF; 	
	private double   gridLowF; //电网频率低限
	private double   minGridLowF; 
	private double   maxGridLowF; 
	private double   acOutputLowF; //交流出口频率低限
	private double   minAcOutputLowF; 
	private double   maxAcOutputLowF; 
	/**
	 * The power and average-voltage triples are ints, unlike the double voltage and frequency
	 * limits above. Any fractional value has to be rounded by the caller before it is set.
	 */
	private int      maxOutputPower;             //最大输出功率
	private int      minMaxOutputPower;
	private int      maxMaxOutputPower;
	/**
	 * Declared in value, max, min order here, but the getters and setters pair them by name, so
	 * declaration order has no effect.
	 */
	private int      gridAvgHighV;
	private int      maxGridAvgHighV;
	private int      minGridAvgHighV;
	private int      gridAvgLowV;
	private int      minGridAvgLowV;
	private int      maxGridAvgLowV;
	/**
	 * These three are text rather than numbers and start as the empty string. Code that parses
	 * them must handle "" as well as whatever the device reports.
	 */
	private String   lcdSleepTime = "";
	private String   chargingTimeH = "";          //最大充电时间(充电阶段)
	private String   chargingTimeL = "";          //最大充电时间(涓流阶段)
	/**
	 * PV input and MPPT voltage limits, each an int triple of value, min and max.
	 */
	private int      pvInputLowV;
	private int      minPvInputLowV;
	private int      maxPvInputLowV;
	private int      pvInputHighV;
	private int      minPvInputHighV;
	private int      maxPvInputHighV;
	private int      mpptHighV;
	private int      minMpptHighV;
	private int      maxMpptHighV;
	private int      mpptLowV;
	private int      minMpptLowV;
	private int      maxMpptLowV;
	/**
	 * A wait time with its own int range. No unit is fixed by this class; it is stored as given.
	 */
	private int      gridWaitTime;
	private int      minGridWaitTime;
	private int      maxGridWaitTime;
	/**
	 * A single count with no min or max pair, unlike its neighbours.
	 */
	private int	   pvnNumber;
	private int      powerFactor;                  //功率因数
	private int      minPowerFactor; 
	private int      maxPowerFactor; 
	private int      powerPercent;                 //功率因数比率  
	private int      minPowerPercent; 
	private int      maxPowerPercent;
	private double   maxChargingVoltage;           //最大充电电压
	private double   minMaxChargingVoltage;        
	private double   maxMaxChargingVoltage;        	
	private double   floatingVoltage;              //浮充电压
	private double   minFloatingVoltage; 
	private double   maxFloatingVoltage;       	
	private double   cutoffVoltage;               //截止放电电压
	private double   minCutoffVoltage;
	private double   maxCutoffVoltage;	
	private double   cutoffVoltageGridLoss;       //市电掉电时截止电压
	private double   minCutoffVoltageGridLoss;
	private double   maxCutoffVoltageGridLoss;	
	private double   recoverVoltage;              //恢复充电电压
	private double   minRecoverVoltage; 
	private double   maxRecoverVoltage; 	
	private double   recoverVoltageGridLoss; //市电掉电时恢复电压
	private double   minRecoverVoltageGridLoss; 
	/**
	 * The max bound for recoverVoltageGridLoss is spelled with "GirdLoss" here and in its getter
	 * and setter. Any code that looks this pair up by name must use that exact spelling.
	 */
	private double   maxRecoverVoltageGirdLoss;  
	/**
	 * A separate value from recoverVoltage and liRecoverVoltage, with no range fields of its own.
	 */
	private double	   reChargeVoltage;   
	private int      powerFeedGrid;         //馈网功率
	private int      minPowerFeedGrid; 
	private int      maxPowerFeedGrid; 
	/**
	 * A single double with no min or max pair. It is read and written directly through
	 * getAcChargeLimitVol and setAcChargeLimitVol.
	 */
	private double   acChargeLimitVol;     //AC充电限制电压
	
	/**
	 * Unlike most triples, these three start with non-zero values, each inside its own range. The
	 * float charging current is 5 in 1..10, the remaining time is 15 in 10..20, and the recover
	 * voltage is 25 in 20..30.
	 */
	private double liFloatChargingCurrent=5;       //浮充电流
	private double minLiFloatChargingCurrent=1;
	private double maxLiFloatChargingCurrent=10;
	private double liRemainingTime=15;           //剩余时间
	private double minLiRemainingTime=10;
	private double maxLiRemainingTime=20;
	private double liRecoverVoltage=25;             //恢复充电电压
	private double minLiRecoverVoltage=20;
	private double maxLiRecoverVoltage=30;
	
	/**
	 * Kept exactly as given, but getModelID returns it zero-padded. With this default "50", the
	 * getter returns "050".
	 */
	private String  modelID="50";                                //型号编号
	private String planID = "1";                                 //方案号

	/**
	 * Feature switches kept as ints that all default to 1. The setters accept any int, so the
	 * class itself does not limit them to two states.
	 */
	private int check_charge = 1;                       //阵列+市电二次充电
	private int check_acCharge = 1;                       //市电二次充电
	private int check_pvFeedGrid = 1;                       //阵列馈网
	private int check_batDisPvOn = 1;                       //电池放电功能，阵列在线
	private int check_batDisPvLoss = 1;                       //电池放电功能，阵列掉线输出
	private int check_batFeedPvOn = 1;                       //电池有电作为馈网输出，阵列在线
	private int check_batFeedPvLoss = 1;                       //电池有电作为馈网输出，阵列掉线输出
	private int check_acChargeLimit = 1;                       //市电充电限制
	
	/**
	 * Times are kept as text in the same shape as their "00:00" defaults and are not parsed here.
	 * Every start and end pair begins equal, and the second AC charge window has its own separate
	 * pair.
	 */
	private String acChargeStartTime = "00:00";                        //交流充电开始时间
	private String acChargeEndTime = "00:00";                          //交流充电结束时间
	private String acChargeStartTime2 = "00:00";                        //交流充电开始时间
	private String acChargeEndTime2 = "00:00";                          //交流充电结束时间
	private String acOutputStartTime = "00:00";                         //交流输出开始时间
	private String acOutputEndTime = "00:00";                           //交流输出结束时间
	/**
	 * Starts at 2. Like the other int settings it is stored as given, with no range fields.
	 */
	private int acctParams=2;           //电表通讯参数
	private boolean batChargeFull;                            //电池是否已充满
	
	private int gridPowerDeviation;                         //电网功率频移
	private int minGridPowerDeviation;                         
	private int maxGridPowerDeviation;   
	
	private double nominalVoltage;                          //额定电压
	private double nominalFrequency;                        //额定频率
	private boolean liFeBattery;                             //是否为磷酸铁锂电池器
	private double maxChargingCurrent;                        //最大充电电流
	private double minMaxChargingCurrent;
	private double maxMaxChargingCurrent;
	private double maxAcChargingCurrent;                        //最大AC充电电流
	private double minMaxAcChargingCurrent;
	private double maxMaxAcChargingCurrent;
	/**
	 * Starts at 0.0. Its min and max bounds start at 0.0 as well, until they are set.
	 */
	private double batTptCompensate=0.0;        //电池补偿值
	private double minBatTptCompensate;
	private double maxBatTptCompensate;
	/**
	 * Starts true on a new instance. Its setter is named setBatTptCompensateFirstQry, without the
	 * "is" prefix of the field.
	 */
	private boolean isBatTptCompensateFirstQry=true;        //是否首次查询电池补偿值
	/**
	 * All three start at an explicit 0, which is the same as the int default.
	 */
	private int batDischargeMaxCurrentInHybridMode=0;        //电池放电最大电流，HYBRID处理放电最大电流时使用
	private int minBatDischargeMaxCurrentInHybridMode=0;
	private int maxBatDischargeMaxCurrentInHybridMode=0;	
	private double feedingPowerFactor;             //馈网功率系数
	private double minFeedingPowerFactor;
	private double maxFeedingPowerFactor;	
	/**
	 * One calibration triple for each of the R, S and T phases. Each triple is independent of the
	 * other two.
	 */
	private int  feedingGridCalibrationPowerR;     //放网校准相位功率R
	private int minFeedingGridCalibrationPowerR;
	private int maxFeedingGridCalibrationPowerR;	
	private int  feedingGridCalibrationPowerS;     //放网校准相位功率S
	private int minFeedingGridCalibrationPowerS;
	private int maxFeedingGridCalibrationPowerS;	
	private int  feedingGridCalibrationPowerT;     //放网校准相位功率T
	private int minFeedingGridCalibrationPowerT;
	private int maxFeedingGridCalibrationPowerT;
	/**
	 * The two boolean switches in this block, enabledAAPF and enabledEPS, start false. The triples
	 * around them start at zero.
	 */
	private boolean enabledAAPF;                    //是否启用AAPF
	private int startPowerPercentage;              //启用百分比
	private int minStartPowerPercentage;
	private int maxStartPowerPercentage;
	private double minmumPFValue;             //最小输出PF值
	private double minMinmumPFValue;
	private double maxMinmumPFValue;
	private boolean enabledEPS;                  //启用EPS
	private double batCutOffMainOutputVol;      //电池切断主输出电压
	private double minBatCutOffMainOutputVol;
	private double maxBatCutOffMainOutputVol;
	private double batReConnectedMainOutputVol;   //电池重接主输出电压
	private double minBatReConnectedMainOutputVol;
	private double maxBatReConnectedMainOutputVol; 
	private int feefInReactivePower;         //无功功率
	private int minFeefInReactivePower; 
	private int maxFeefInReactivePower;
	
	/**
	 * Starts as the empty string, not as dash like the six strings that follow.
	 */
	private String regulationsState="";           //法规
	/**
	 * All six start as the dash text. Of these, only chargerSourcePriority and outputModel are
	 * routed by outputKey; the other four always read and write this object's own field.
	 */
	private String chargerSourcePriority=dash;        //充电源优先级
	private String outputSourcePriority=dash;         //输出源优先级
	private String batteryType=dash;                  //电池类型
	private String inputVoltageRange=dash;            //输入电压范围
	private String outputModel=dash;                  //输出模式
	private String solarPowerPriority=dash;           //太阳能功率优先级
	
	/**
	 * Both start at 0.0 and have no range fields.
	 */
	private double  acOutputVoltage=0.0;          //交流输出电压
	private double  acOutputFrequency=0.0;        //交流输出频率
	
	private double batteryRatingVoltage;          //电池额定电压
	/**
	 * Both combo-box fields start out pointing at this same array instance. Changing an element
	 * through either getter therefore changes what the other getter returns, until a setter
	 * replaces one of the references.
	 */
	private String[] defaultCurrentValues= {"10","20","30","40","50","60"};
	private String[] maxChargingCurrentComBox=defaultCurrentValues;
	private String[] maxAcChargingCurrentComBox=defaultCurrentValues;
	
	/**
	 * Machine date and time are kept as text, in the same shape as their defaults. They are not
	 * parsed or validated here.
	 */
	private String machineDate="2020-01-01";                 //机器日期
	private String machineTime="00:00:00";                   //机器时间
	
	/**
	 * A plain accessor for the regulation text, which starts as "".
	 */
	public String getRegulationsState() {
		return regulationsState;
	}
	public void setRegulationsState(String regulationsState) {
		this.regulationsState = regulationsState;
	}
	
	/**
	 * The PF curve and PF percent triples are declared here, among the methods. Field initializers
	 * still run in textual order, before any method can be called, so their position has no effect
	 * on their values.
	 */
	private int powerPFcurve;                   //功率因数曲线
	private int minPowerPFcurve; 
	private int maxPowerPFcurve;
	
	private int powerPFPercent;                 //功率因数百分比 
	private int minPowerPFPercent; 
	private int maxPowerPFPercent;
	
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
	 * The accessors from here to the charging current methods read or write one field each. No
	 * setter clamps a value into its min and max.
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
	 * The grid average voltage accessors take and return int, matching the int fields declared
	 * above.
	 */
	public int getGridAvgHighV() {
		return gridAvgHighV;
	}
	public void setGridAvgHighV(int gridAvgHighV) {
		this.gridAvgHighV = gridAvgHighV;
	}
	public int getMaxGridAvgHighV() {
		return maxGridAvgHighV;
	}
	public void setMaxGridAvgHighV(int maxGridAvgHighV) {
		this.maxGridAvgHighV = maxGridAvgHighV;
	}
	public int getMinGridAvgHighV() {
		return minGridAvgHighV;
	}
	public void setMinGridAvgHighV(int minGridAvgHighV) {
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
	/**
	 * The PV and MPPT voltage accessors take and return int, matching their int fields.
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
	 * Frequency limit accessors for the AC output side. The grid-side frequency accessors further
	 * down follow the same pattern.
	 */
	public double getAcOutputLowF() {
		return acOutputLowF;
	}
	public void setAcOutputLowF(double acOutputLowF) {
		this.acOutputLowF = acOutputLowF;
	}
	public double getMinAcOutputLowF() {
		return minAcOutputLowF;
	}
	public void setMinAcOutputLowF(double minAcOutputLowF) {
		this.minAcOutputLowF = minAcOutputLowF;
	}
	public double getMaxAcOutputLowF() {
		return maxAcOutputLowF;
	}
	public void setMaxAcOutputLowF(double maxAcOutputLowF) {
		this.maxAcOutputLowF = maxAcOutputLowF;
	}
	public double getAcOutputHighF() {
		return acOutputHighF;
	}
	public void setAcOutputHighF(double acOutputHighF) {
		this.acOutputHighF = acOutputHighF;
	}
	public double getMinAcOutputHighF() {
		return minAcOutputHighF;
	}
	public void setMinAcOutputHighF(double minAcOutputHighF) {
		this.minAcOutputHighF = minAcOutputHighF;
	}
	public double getMaxAcOutputHighF() {
		return maxAcOutputHighF;
	}
	public void setMaxAcOutputHighF(double maxAcOutputHighF) {
		this.maxAcOutputHighF = maxAcOutputHighF;
	}
	/**
	 * The max output power triple, stored as ints.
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
	 * Plain accessor for the count, which has no range fields.
	 */
	public int getPvnNumber() {
		return pvnNumber;
	}
	public void setPvnNumber(int pvnNumber) {
		this.pvnNumber = pvnNumber;
	}
	/**
	 * Grid voltage limits and their ranges, as doubles.
	 */
	public double getGridHighV() {
		return gridHighV;
	}
	public void setGridHighV(double gridHighV) {
		this.gridHighV = gridHighV;
	}
	public double getMinGridHighV() {
		return minGridHighV;
	}
	public void setMinGridHighV(double minGridHighV) {
		this.minGridHighV = minGridHighV;
	}
	public double getMaxGridHighV() {
		return maxGridHighV;
	}
	public void setMaxGridHighV(double maxGridHighV) {
		this.maxGridHighV = maxGridHighV;
	}
	public double getGridLowV() {
		return gridLowV;
	}
	public void setGridLowV(double gridLowV) {
		this.gridLowV = gridLowV;
	}
	public double getMinGridLowV() {
		return minGridLowV;
	}
	public void setMinGridLowV(double minGridLowV) {
		this.minGridLowV = minGridLowV;
	}
	public double getMaxGridLowV() {
		return maxGridLowV;
	}
	public void setMaxGridLowV(double maxGridLowV) {
		this.maxGridLowV = maxGridLowV;
	}
	public double getAcOutputLowV() {
		return acOutputLowV;
	}
	public void setAcOutputLowV(double acOutputLowV) {
		this.acOutputLowV = acOutputLowV;
	}
	public double getMinAcOutputLowV() {
		return minAcOutputLowV;
	}
	public void setMinAcOutputLowV(double minAcOutputLowV) {
		this.minAcOutputLowV = minAcOutputLowV;
	}
	public double getMaxAcOutputLowV() {
		return maxAcOutputLowV;
	}
	public void setMaxAcOutputLowV(double maxAcOutputLowV) {
		this.maxAcOutputLowV = maxAcOutputLowV;
	}
	public double getAcOutputHighV() {
		return acOutputHighV;
	}
	
	public void setAcOutputHighV(double acOutputHighV) {
		this.acOutputHighV = acOutputHighV;
	}
	public double getMinAcOutputHighV() {
		return minAcOutputHighV;
	}
	public void setMinAcOutputHighV(double minAcOutputHighV) {
		this.minAcOutputHighV = minAcOutputHighV;
	}
	public double getMaxAcOutputHighV() {
		return maxAcOutputHighV;
	}
	public void setMaxAcOutputHighV(double maxAcOutputHighV) {
		this.maxAcOutputHighV = maxAcOutputHighV;
	}
	public double getGridHighF() {
		return gridHighF;
	}
	public void setGridHighF(double gridHighF) {
		this.gridHighF = gridHighF;
	}
	public double getMinGridHighF() {
		return minGridHighF;
	}
	public void setMinGridHighF(double minGridHighF) {
		this.minGridHighF = minGridHighF;
	}
	public double getMaxGridHighF() {
		return maxGridHighF;
	}
	public void setMaxGridHighF(double maxGridHighF) {
		this.maxGridHighF = maxGridHighF;
	}
	public double getGridLowF() {
		return gridLowF;
	}
	public void setGridLowF(double gridLowF) {
		this.gridLowF = gridLowF;
	}
	public double getMinGridLowF() {
		return minGridLowF;
	}
	public void setMinGridLowF(double minGridLowF) {
		this.minGridLowF = minGridLowF;
	}
	public double getMaxGridLowF() {
		return maxGridLowF;
	}
	public void setMaxGridLowF(double maxGridLowF) {
		this.maxGridLowF = maxGridLowF;
	}
	/**
	 * Max charging voltage triple, as doubles. Unlike the max charging current, it is not routed
	 * by outputKey.
	 */
	public double getMaxChargingVoltage() {
		return maxChargingVoltage;
	}
	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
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
	/**
	 * The result depends on outputKey. When the key is "SELF", this returns this object's own
	 * field. When the map holds the key, it returns that entry's value. Otherwise it returns 0.0.
	 * For example, after setMaxChargingCurrent("A", 30) and setCurrentKey("A") the result is 30.0.
	 * After setCurrentKey("B"), with no entry for "B", the result is 0.0.
	 */
	public double getMaxChargingCurrent() {
		if("SELF".equals(outputKey)){
			return maxChargingCurrent;
		} else if(suboutputModeMap.containsKey(outputKey)){
			return suboutputModeMap.get(outputKey).getMaxChargingCurrent();
		}
		return 0.0;
	}
	
	/**
	 * Always writes this object's own field, whatever outputKey is. While another key is selected,
	 * the routed getter does not see this value until the key is set back to "SELF".
	 */
	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}

	/**
	 * Gets or creates the map entry for this serial number, then sets only its charging current.
	 * Because an existing entry is reused, values set on it through the other two-argument setters
	 * are kept. A null serialno is stored under HashMap's null key.
	 */
	public void setMaxChargingCurrent(String serialno, double maxChargeCurrent) {
		ParanellSubConfig subConfig=null;
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setMaxChargingCurrent(maxChargeCurrent);
	}
	
	/**
	 * The range fields for charging current are not routed. One min and one max apply whatever
	 * outputKey is selected.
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
	 * The two charging times are plain String accessors over fields that start as "".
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
	 * The power factor and power percent accessors work directly on int fields, with no routing
	 * and no clamping.
	 */
	public void setPowerFactor(int powerFactor){
		this.powerFactor=powerFactor;
	}
	public int getPowerFactor(){
		return this.powerFactor;
	}
	public void setPowerPercent(int powerPercent){
		this.powerPercent=powerPercent;
	}
	public int  getPowerPercent(){
		return this.powerPercent;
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
	/**
	 * Floating voltage, cutoff voltage and recover voltage triples, each a direct double field.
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
	 * The grid-loss variants are kept apart from the plain cutoff and recover values and have
	 * their own ranges.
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
	public double getMaxRecoverVoltageGirdLoss() {
		return maxRecoverVoltageGirdLoss;
	}
	public void setMaxRecoverVoltageGirdLoss(double maxRecoverVoltageGirdLoss) {
		this.maxRecoverVoltageGirdLoss = maxRecoverVoltageGirdLoss;
	}
	/**
	 * An int triple for the power fed to the grid.
	 */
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
	 * The Li accessors start from the non-zero defaults set at their declarations.
	 */
	public double getLiFloatChargingCurrent() {
		return liFloatChargingCurrent;
	}
	public void setLiFloatChargingCurrent(double liFloatChargingCurrent) {
		this.liFloatChargingCurrent = liFloatChargingCurrent;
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
	public double getLiRecoverVoltage() {
		return liRecoverVoltage;
	}
	public void setLiRecoverVoltage(double liRecoverVoltage) {
		this.liRecoverVoltage = liRecoverVoltage;
	}
	public double getMinLiRecoverVoltage() {
		return minLiRecoverVoltage;
	}
	public void setMinLiRecoverVoltage(double minLiRecoverVoltage) {
		this.minLiRecoverVoltage = minLiRecoverVoltage;
	}
	public double getMaxLiRecoverVoltage() {
		return maxLiRecoverVoltage;
	}
	public void setMaxLiRecoverVoltage(double maxLiRecoverVoltage) {
		this.maxLiRecoverVoltage = maxLiRecoverVoltage;
	}
	/**
	 * The plan ID is a string that starts as "1" and is stored exactly as given.
	 */
	public String getPlanID() {
		return planID;
	}
	/**
	 * The parameter is named plan, so the field is assigned without this.
	 */
	public void setPlanID(String plan ) {
		 planID=plan;
	}
	/**
	 * The accessors for the check_ switches pass ints straight through. Each field starts at 1.
	 */
	public int getCheck_charge() {
		return check_charge;
	}
	public void setCheck_charge(int check_charge) {
		this.check_charge = check_charge;
	}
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
	 * A single limit voltage, passed straight through.
	 */
	public double getAcChargeLimitVol() {
		return acChargeLimitVol;
	}
	public void setAcChargeLimitVol(double acChargeLimitVol) {
		this.acChargeLimitVol = acChargeLimitVol;
	}
	/**
	 * Parses the stored text through VolUtil.parseInt and formats the int with "%03d". This pads
	 * to at least three digits with leading zeros, so 7 gives "007", 50 gives "050", and 1234
	 * stays "1234". The setter stores the raw text, so a value set as "7" is read back as "007".
	 */
	public String  getModelID() {
		return String.format("%03d", VolUtil.parseInt(modelID));
	}
	public void setModelID(String modelID) {
		this.modelID = modelID;
	}
	/**
	 * The time-window accessors store and return the text as is.
	 */
	public String  getAcChargeStartTime() {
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
	 * Nominal voltage and frequency are single doubles with no range.
	 */
	public double getNominalVoltage() {
		return nominalVoltage;
	}
	public void setNominalVoltage(double nominalVoltage) {
		this.nominalVoltage = nominalVoltage;
	}
	public double getNominalFrequency() {
		return nominalFrequency;
	}
	public void setNominalFrequency(double nominalFrequency) {
		this.nominalFrequency = nominalFrequency;
	}
	/**
	 * The battery flags are booleans that start false.
	 */
	public boolean isLiFeBattery() {
		return liFeBattery;
	}
	public void setLiFeBattery(boolean liFeBattery) {
		this.liFeBattery = liFeBattery;
	}
	
	public boolean isBatChargeFull() {
		return batChargeFull;
	}
	public void setBatChargeFull(boolean batChargeFull) {
		this.batChargeFull = batChargeFull;
	}
	/**
	 * An int triple for grid power deviation. The getters for max and min come in that order.
	 */
	public int getGridPowerDeviation() {
		return gridPowerDeviation;
	}
	public void setGridPowerDeviation(int gridPowerDeviation) {
		this.gridPowerDeviation = gridPowerDeviation;
	}
	public int getMaxGridPowerDeviation() {
		return maxGridPowerDeviation;
	}
	public void setMaxGridPowerDeviation(int maxGridPowerDeviation) {
		this.maxGridPowerDeviation = maxGridPowerDeviation;
	}
	public int getMinGridPowerDeviation() {
		return minGridPowerDeviation;
	}
	public void setMinGridPowerDeviation(int minGridPowerDeviation) {
		this.minGridPowerDeviation = minGridPowerDeviation;
	}
	
	/**
	 * This switch also starts at 1, like the other check_ fields.
	 */
	public int getCheck_acChargeLimit() {
		return check_acChargeLimit;
	}
	public void setCheck_acChargeLimit(int check_acChargeLimit) {
		this.check_acChargeLimit = check_acChargeLimit;
	}
	
	/**
	 * The compensation value triple starts at 0.0. The first-query flag below it is a separate
	 * state.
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
	
	public boolean isBatTptCompensateFirstQry() {
		return isBatTptCompensateFirstQry;
	}
	public void setBatTptCompensateFirstQry(boolean isBatTptCompensateFirstQry) {
		this.isBatTptCompensateFirstQry = isBatTptCompensateFirstQry;
	}
	/**
	 * All three start at 0, so an unset range reads as 0 to 0.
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
	 * Routed by outputKey in the same way as getMaxChargingCurrent: the own field for "SELF", the
	 * map entry's value for a known key, and 0.0 for any other key.
	 */
	public double getMaxAcChargingCurrent() {
		if("SELF".equals(outputKey)){
			return maxAcChargingCurrent;
		} else if(suboutputModeMap.containsKey(outputKey)){
			return suboutputModeMap.get(outputKey).getMaxAcChargingCurrent();
		}
		return 0.0;
	}
	/**
	 * Writes only this object's own field, whatever outputKey is selected.
	 */
	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}
	
	/**
	 * Gets or creates the map entry for this serial number, then sets its AC charging current.
	 * Other values already on that entry are left as they are.
	 */
	public void setMaxAcChargingCurrent(String serialno, double maxAcChargingCurrent) {
		ParanellSubConfig subConfig=null;
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setMaxAcChargingCurrent(maxAcChargingCurrent);
	}
	
	/**
	 * A double triple for the feeding power factor.
	 */
	public double getFeedingPowerFactor() {
		return feedingPowerFactor;
	}
	public void setFeedingPowerFactor(double feedingPowerFactor) {
		this.feedingPowerFactor = feedingPowerFactor;
	}
	public double getMinFeedingPowerFactor() {
		return minFeedingPowerFactor;
	}
	public void setMinFeedingPowerFactor(double minFeedingPowerFactor) {
		this.minFeedingPowerFactor = minFeedingPowerFactor;
	}
	public double getMaxFeedingPowerFactor() {
		return maxFeedingPowerFactor;
	}
	public void setMaxFeedingPowerFactor(double maxFeedingPowerFactor) {
		this.maxFeedingPowerFactor = maxFeedingPowerFactor;
	}
	
	
	/**
	 * The AC charging current bounds are shared across all keys and are not routed.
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
	 * The accessors for the R, S and T calibration triples are direct int fields.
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
	 * AAPF switch, start percentage and minimum PF triples, each passed straight through.
	 */
	public boolean isEnabledAAPF() {
		return enabledAAPF;
	}
	public void setEnabledAAPF(boolean enabledAAPF) {
		this.enabledAAPF = enabledAAPF;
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
	/**
	 * The EPS switch and the battery cut-off and reconnect voltage triples.
	 */
	public boolean isEnabledEPS() {
		return enabledEPS;
	}
	public void setEnabledEPS(boolean enabledEPS) {
		this.enabledEPS = enabledEPS;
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
	/**
	 * The second AC charge window, with start and end stored as text.
	 */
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
	/**
	 * Plain accessor for the int that starts at 2.
	 */
	public int getAcctParams() {
		return acctParams;
	}
	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}
	/**
	 * An int triple for reactive power.
	 */
	public int getFeefInReactivePower() {
		return feefInReactivePower;
	}
	public void setFeefInReactivePower(int feefInReactivePower) {
		this.feefInReactivePower = feefInReactivePower;
	}
	public int getMinFeefInReactivePower() {
		return minFeefInReactivePower;
	}
	public void setMinFeefInReactivePower(int minFeefInReactivePower) {
		this.minFeefInReactivePower = minFeefInReactivePower;
	}
	public int getMaxFeefInReactivePower() {
		return maxFeefInReactivePower;
	}
	public void setMaxFeefInReactivePower(int maxFeefInReactivePower) {
		this.maxFeefInReactivePower = maxFeefInReactivePower;
	}
	/**
	 * Replacing dash here does not update the six strings that were initialized from it.
	 */
	public String getDash() {
		return dash;
	}
	public void setDash(String dash) {
		this.dash = dash;
	}
	/**
	 * Routed by outputKey. "SELF" returns the own field, which starts as "---". A known key
	 * returns its entry's value. Any other key returns "Solar first", so an unknown key reads
	 * differently from an unset own field.
	 */
	public String getChargerSourcePriority() {
		if("SELF".equals(outputKey)){
			return chargerSourcePriority;
		} else if(suboutputModeMap.containsKey(outputKey)){
			return suboutputModeMap.get(outputKey).getChargerSourcePriority();
		}
		return "Solar first";
	}
	/**
	 * Writes only this object's own field.
	 */
	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}
	/**
	 * Gets or creates the map entry for this serial number and sets its charger source priority.
	 */
	public void setChargerSourcePriority(String serialno, String chargerSourcePriority) {
		ParanellSubConfig subConfig=null;
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setChargerSourcePriority(chargerSourcePriority);
	}
	/**
	 * Not routed. It always returns this object's own field, even when another key is selected.
	 */
	public String getOutputSourcePriority() {
		return outputSourcePriority;
	}
	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}
	/**
	 * The battery type and input voltage range are also read from the own fields only.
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
	 * Routed by outputKey. "SELF" returns the own outputModel, a known key returns the entry's
	 * getOutputMode, and any other key returns "Single". The per-key value is written through
	 * setSubOutputMode, not through setOutputModel.
	 */
	public String getOutputModel() {
		if("SELF".equals(outputKey)){
			return outputModel;
		} else if(suboutputModeMap.containsKey(outputKey)){
			return suboutputModeMap.get(outputKey).getOutputMode();
		}
		return "Single";
	}
	/**
	 * Writes only this object's own field.
	 */
	public void setOutputModel(String outputModel) {
		this.outputModel = outputModel;
	}
	
	/**
	 * setOutputKey and setCurrentKey both assign this same field, so either one selects the source
	 * for the four routed getters.
	 */
	public String getOutputKey() {
		return outputKey;
	}
	public void setOutputKey(String outputKey) {
		this.outputKey = outputKey;
	}
	
	/**
	 * Per-serial-number settings shared by the four routed getters and their two-argument setters.
	 * Entries are only ever added or reused here, so an entry stays in the map for the life of the
	 * instance.
	 */
	private HashMap<String, ParanellSubConfig> suboutputModeMap =new HashMap<>();
	/**
	 * Gets or creates the entry for this serial number and sets only its output mode. Values
	 * already set on it through the other two-argument setters are kept.
	 */
	public void setSubOutputMode(String serialno, String value) {
		ParanellSubConfig subConfig=null;
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setOutputMode(value);
	}
	/**
	 * Holds the same text as the "SELF" literal that the routed getters compare against. Changing
	 * one without the others would stop the own fields from being read.
	 */
	public static final String OUTPUT_PARENT="SELF"; 
	/**
	 * Starts as OUTPUT_PARENT, so a new instance reads its own fields until another key is set.
	 */
	private String outputKey = OUTPUT_PARENT;
	/**
	 * Same effect as setOutputKey. After it is called with a key that has no map entry, the routed
	 * getters return their defaults: 0.0, "Solar first" or "Single".
	 */
	public void setCurrentKey(String serialno) {
		 this.outputKey = serialno;
	}
	
	/**
	 * Not routed; it always reads the own field, which starts as the dash text.
	 */
	public String getSolarPowerPriority() {
		return solarPowerPriority;
	}
	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}
	/**
	 * The AC output voltage and frequency are passed straight through and start at 0.0.
	 */
	public double getAcOutputVoltage() {
		return acOutputVoltage;
	}
	public void setAcOutputVoltage(double acOutputVoltage) {
		this.acOutputVoltage = acOutputVoltage;
	}
	public double getAcOutputFrequency() {
		return acOutputFrequency;
	}
	public void setAcOutputFrequency(double acOutputFrequency) {
		this.acOutputFrequency = acOutputFrequency;
	}
	/**
	 * Returns the stored array reference itself. Changes made by the caller alter this object's
	 * array, and while both fields still hold the default, they alter the other combo box too.
	 */
	public String[] getMaxChargingCurrentComBox() {
		return maxChargingCurrentComBox;
	}
	/**
	 * Stores the caller's array reference, so later changes the caller makes to that array also
	 * show through this object.
	 */
	public void setMaxChargingCurrentComBox(String[] maxChargingCurrentComBox) {
		this.maxChargingCurrentComBox = maxChargingCurrentComBox;
	}
	public String[] getMaxAcChargingCurrentComBox() {
		return maxAcChargingCurrentComBox;
	}
	public void setMaxAcChargingCurrentComBox(String[] maxAcChargingCurrentComBox) {
		this.maxAcChargingCurrentComBox = maxAcChargingCurrentComBox;
	}
	/**
	 * Battery rating voltage has no range fields.
	 */
	public double getBatteryRatingVoltage() {
		return batteryRatingVoltage;
	}
	public void setBatteryRatingVoltage(double batteryRatingVoltage) {
		this.batteryRatingVoltage = batteryRatingVoltage;
	}
	/**
	 * A separate recharge value; it does not share range fields with recoverVoltage.
	 */
	public double getReChargeVoltage() {
		return reChargeVoltage;
	}
	public void setReChargeVoltage(double reChargeVoltage) {
		this.reChargeVoltage = reChargeVoltage;
	}
	
	/**
	 * The machine date and time are stored as text exactly as given, with no format check.
	 */
	public String getMachineDate() {
		return machineDate;
	}
	public void setMachineDate(String machineDate) {
		this.machineDate = machineDate;
	}
	public String getMachineTime() {
		return machineTime;
	}
	public void setMachineTime(String machineTime) {
		this.machineTime = machineTime;
	}
	
}
