package cn.com.selberel.solar.data.bean;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Holds one device's configuration as plain values. Most numeric settings come as a current value
 * plus its own min and max fields. No setter checks a value against its bounds or clamps it, so
 * callers must keep min <= value <= max themselves.
 */
public class ConfigData {
	/**
	 * This logger is per instance, not static, and only setFoOverFreProTime writes to it.
	 */
	Logger logger = Logger.getLogger(this.getClass()) ;
	
	
	/**
	 * Starts at 2 rather than 0 and keeps that until setAcctParams is called.
	 */
	private int acctParams=2;
	/**
	 * "---" is the starting text until a real value is set. Code that reads these fields sees that
	 * text, not null.
	 */
	private String outputModel="---";
	private String solarPowerPriority="---";
	/**
	 * Starts empty rather than "---", unlike the two fields above.
	 */
	private String regulationsState="";
	/**
	 * Both arrays stay null until their setters run, so readers must handle null.
	 */
	private String[] maxChargingCurrentComBox=null;
	private String[] maxAcChargingCurrentCombox=null;
	private double batteryRatingVoltage;
	/**
	 * Keyed by serial number. An entry is created the first time setSubOutputMode sees that serial
	 * and is then reused. HashMap accepts a null key, so a null serial gets its own entry.
	 */
	private HashMap<String,ParanellSubConfig>suboutputModeMap = new HashMap<String,ParanellSubConfig>();
	/**
	 * Holds the serial last passed to setCurrentKey. setSubOutputMode takes its serial as an
	 * argument and does not read this field.
	 */
	private String outputKey="";
	
	
	/**
	 * Voltage settings: every value X has a minX and a maxX beside it. Points are doubles and
	 * times are ints. All start at 0 until set.
	 */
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
	
	/**
	 * Frequency settings follow the same value/min/max layout as the voltage block above.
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
	 * The point is a double and the slope an int, each with its own bounds.
	 */
	private double dropRatedPowerPoint;
	private double minDropRatedPowerPoint;
	private double maxDropRatedPowerPoint;
	private int dropRatedPowerSlope;
	private int minDropRatedPowerSlope;
	private int maxDropRatedPowerSlope;
	
	private int overfrequencyDropPowerSlope;
	/**
	 * These are the only bounds with non-zero starting values: 100 and 200. Every other min and
	 * max field starts at 0.
	 */
	private int minOverfrequencyDropPowerSlope=100;
	private int maxOverfrequencyDropPowerSlope =200;
	
	private int triggerDelayTime;
	private int minTriggerDelayTime;
	private int maxTriggerDelayTime;
	
	/**
	 * The setting itself is named maxReactivePowerResponse, so its bounds are minMax... and
	 * maxMax....
	 */
	private int maxReactivePowerResponse;
	private int minMaxReactivePowerResponse;
	private int maxMaxReactivePowerResponse;
	
	/**
	 * Points 1 and 2 each carry separate bounds. Nothing here enforces any order between the two
	 * points.
	 */
	private double reduceRatedPowerPoint1;
	private double minReduceRatedPowerPoint1;
	private double maxReduceRatedPowerPoint1;
	private double reduceRatedPowerPoint2;
	private double minReduceRatedPowerPoint2;
	private double maxReduceRatedPowerPoint2;

	public void setOutputModel(String outputModel){
		this.outputModel=outputModel;
	}
	
	public String getSolarPowerPriority() {
		return solarPowerPriority;
	}
	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}
	/**
	 * Returns the stored array itself, so changes made through the result change this object's
	 * state.
	 */
	public String[] getMaxChargingCurrentComBox() {
		return maxChargingCurrentComBox;
	}
	/**
	 * Keeps the caller's array reference as given. Later edits to that array by the caller show up
	 * here.
	 */
	public void setMaxChargingCurrentComBox(String[] maxChargingCurrentComBox) {
		this.maxChargingCurrentComBox = maxChargingCurrentComBox;
	}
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
	 * Sets the output mode for one sub-unit, found by serial number. The first call for a serial
	 * creates its ParanellSubConfig, and later calls overwrite the mode on that same object. The
	 * map is a plain HashMap, so callers on several threads need their own locking.
	 */
	public void setSubOutputMode(String serialno,String value){
		ParanellSubConfig subConfig = null;
		// Looking up first keeps any other state already stored on an existing sub-config, instead
		// of replacing it with a new one.
		if(suboutputModeMap.containsKey(serialno)){
			subConfig = suboutputModeMap.get(serialno);
		}else{
			subConfig = new ParanellSubConfig();
			// The new entry goes into the map before the mode is set. That works because the map
			// holds the object reference, so the value set next is visible through the map.
			suboutputModeMap.put(serialno, subConfig);
		}
		subConfig.setOutputMode(value);
	}
	/**
	 * Only records the serial. It neither creates nor checks a map entry.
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
	 * Returns 2 if setAcctParams was never called.
	 */
	public int getAcctParams() {
		return acctParams;
	}
	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}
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
	public void setFoOverFreProTime(int foOverFreProTime) {
		// logs the class and method of the caller
		StackTraceElement[] s=  new Exception().getStackTrace();
		// The class name and method name are joined with no separator between them. The log line
		// does not include the value being set.
		logger.info(s[1].getClassName()+s[1].getMethodName());
		// The value is stored after logging, so the assignment happens only if building and
		// logging the trace completes.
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

}
