package cn.com.selberel.solar.data.bean;

import java.util.Arrays;

/**
 * Plain holder for device settings. Most settings come as a triple: the value plus a min and a max
 * bound. Setters store whatever they are given, and nothing here keeps a value inside its bounds,
 * so any caller that needs that must check it.
 */
public class ConfigData {
    private double toOverVolProPoint;
    private double minToOverVolProPoint;
    private double maxToOverVolProPoint;
    private double toUnderVolProPoint;
    private double minToUnderVolProPoint;
    private double maxToUnderVolProPoint;
    // Times of over and under voltage protection
    private int toOverVolProTime;            // Over voltage protection time
    private int minToOverVolProTime;
    private int maxToOverVolProTime;
    private int toUnderVolProTime;           // Under voltage protection time
    private int minToUnderVolProTime;
    private int maxToUnderVolProTime;
    // Low frequency slow rising frequency and value
    private double minLowFrequencyRampUpFrequency_60 = 59.5; // minimum frequency
    private double maxLowFrequencyRampUpFrequency_60 = 59.99;
    /**
     * These fields start with a capital letter, so their setters can assign them without "this.".
     * The parameter differs only in the case of its first letter.
     */
    private int ReduceReactivePowerPoint4;
    private int MinReduceReactivePowerPoint4;
    private int MaxReduceReactivePowerPoint4;
    private int ReduceReactivePowerPoint5;
    private int MinReduceReactivePowerPoint5;
    private int MaxReduceReactivePowerPoint5;
    private double PUControlsZeroPowerVoltage_WPLV15K;
    private double minPUControlsZeroPowerVoltage_WPLV15K;
    private double maxPUControlsZeroPowerVoltage_WPLV15K;
    private double activePowerRampUpAfterFrequencyReturn_WPLV15K;
    private double minActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    private double maxActivePowerRampUpAfterFrequencyReturn_WPLV15K;
    private String[] maxChargingCurrentForGeneratorParameter;
   /**
    * Defaults to 300, while the min defaults to 0. The value itself is a double, but both of its
    * bounds are ints, so a bound read back and compared with the value is widened to double.
    */
   private int maxGeneratorChargingCurrent=300;
    private int minGeneratorChargingCurrent=0;
    private double generatorChargingCurrent;
    private int genMaxPower; 
    private int minGenMaxPower;
    private int maxGenMaxPower;
    private int queryModbusAddressID;
    private int queryMinModbusAddressID;
    private int queryMaxModbusAddressID;
    
    private int minQUTime;
    private int maxQUTime;
    private int QUTime;
    private int minPUTime;
    private int maxPUTime;
    private int PUTime;
    private String outputStatus;
    /**
     * Both BMS arrays are stored and returned by reference. A change made through the array passed
     * to the setter, or through the array returned by the getter, shows up in this bean.
     */
    private BMSInfoBean[] bmsInfoBeanArr;
    private BMS2InfoBean[] bms2InfoBeanArr;
    private double minPUControlStartingVoltage_WPLV15K;
    private double maxPUControlStartingVoltage_WPLV15K;
    private double PUControlStartingVoltage_WPLV15K;
    private String externCTEnable;
    private int earthLEDCalibration;
    private int minEarthLEDCalibration;
    private int maxEarthLEDCalibration;

    /**
     * Charge and discharge windows are kept as raw strings. No format, ordering or start/end check
     * is applied here.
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

    private String gridPowerShaving;
    /**
     * The power start point has no min/max pair of its own. The pair declared just below it bounds
     * the SOC start point declared further down.
     */
    private int startingPointPowerOfBatteryPeakShaving;
    private int minStartingPointSOCofBatteryPeakShaving;
    private int maxStartingPointSOCofBatteryPeakShaving;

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
     * Declared after the accessors of its bounds. Its limits are
     * minStartingPointSOCofBatteryPeakShaving and maxStartingPointSOCofBatteryPeakShaving.
     */
    private int startingPointSOCofBatteryPeakShaving;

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

    public String getExternCTEnable() {
        return externCTEnable;
    }

    public void setExternCTEnable(String externCTEnable) {
        this.externCTEnable = externCTEnable;
    }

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
     * Returns the stored array itself, not a copy.
     */
    public BMS2InfoBean[] getBms2InfoBeanArr() {
        return bms2InfoBeanArr;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array change this bean.
     */
    public void setBms2InfoBeanArr(BMS2InfoBean[] bms2InfoBeanArr) {
        this.bms2InfoBeanArr = bms2InfoBeanArr;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public BMSInfoBean[] getBmsInfoBeanArr() {
        return bmsInfoBeanArr;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array change this bean.
     */
    public void setBmsInfoBeanArr(BMSInfoBean[] bmsInfoBeanArr) {
        this.bmsInfoBeanArr = bmsInfoBeanArr;
    }

    public String getOutputStatus() {
        return outputStatus;
    }

    public void setOutputStatus(String outputStatus) {
        this.outputStatus = outputStatus;
    }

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

    /**
     * The parameter shadows the field, so "this." is required here. Without it the assignment
     * would only write back to the parameter.
     */
    public void setQUTime(int QUTime) {
        this.QUTime = QUTime;
    }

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

    public int getReduceReactivePowerPoint5() {
        return ReduceReactivePowerPoint5;
    }

    /**
     * The parameter starts with a lower-case letter, which is what lets the bare field name on the
     * next line refer to the field. If the parameter were renamed to match the field exactly, the
     * line would assign the parameter to itself and the field would never change.
     */
    public void setReduceReactivePowerPoint5(int reduceReactivePowerPoint5) {
        ReduceReactivePowerPoint5 = reduceReactivePowerPoint5;
    }

    public int getMinReduceReactivePowerPoint5() {
        return MinReduceReactivePowerPoint5;
    }

    /**
     * Same case rule as above: the bare name on the next line is the field only because the
     * parameter's first letter is lower case.
     */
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

    /**
     * Same case rule as the Point5 setters: keep the parameter's first letter lower case, or add
     * "this.".
     */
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
     * Returns the stored array itself. Edits a caller makes to its elements change this bean's
     * values without going through the setter, so the leading-zero stripping is skipped for them.
     */
    public String[] getMaxChargingCurrentForGeneratorParameter() {
        return maxChargingCurrentForGeneratorParameter;
    }

    /**
     * Builds a new array instead of keeping the caller's. Each element loses its leading zeros as
     * long as at least one character is left. For example, "0300" becomes "300", "000" becomes
     * "0", "5" and "" stay as they are, and "-05" is unchanged because the zeros are not at the
     * start. A null array throws NullPointerException from Arrays.stream, and a null element
     * throws when replaceFirst is called on it. An empty array is stored as a new empty array.
     * Element order and count are kept.
     */
    public void setMaxChargingCurrentForGeneratorParameter(String[] maxChargingCurrentForGeneratorParameter) {
        // Strip leading zeros from each value, keeping a single "0"
        String[] newStrings=Arrays.stream(maxChargingCurrentForGeneratorParameter)
                .map(s-> s.replaceFirst("^0+(?!$)","")).toArray(String[]::new);
        // The new array is stored, so later edits to the array passed in do not reach this bean.
        // The getter, however, hands this stored array back directly.
        this.maxChargingCurrentForGeneratorParameter = newStrings;
    }
}
