package cn.com.selberel.solar.data.bean;
import java.util.Date;

/**
 * Mutable holder of settings, many stored as a current value with min and max fields beside it.
 * The setters store whatever they are given; none of them clamps a value to its bounds or checks
 * that min is at most max.
 */
public class ConfigData {
    /**
     * Public, so it can be written directly without any accessor; it starts at 0.
     */
    public int test_zero;

    /**
     * With these defaults the high limit is 80.5 above the low one (264.5 - 184.0). A setter call
     * overwrites either value without checking that high stays above low.
     */
    private double gridInputHighV_VDE4105 = 264.5;
    private double gridInputLowV_VDE4105 = 184.0;

    /**
     * The Czech QU constants start as a range of 0.0 to 20.0. The _60 maxima both start at 60.0.
     */
    private double MaxQUTimeConstant1_60 = 60.0;
    private double MinQUTimeConstant1_Czech = 0.0;
    private double MaxQUTimeConstant1_Czech = 20.0;
    private double MaxPUTimeConstant1_60 = 60.0;

    /**
     * Until set, the current value is 0.0, below the 49.5 lower bound. An untouched instance
     * therefore reports a value outside its own range.
     */
    private double lowFrequencyRampUpFrequency;
    private double minLowFrequencyRampUpFrequency = 49.5;
    private double maxLowFrequencyRampUpFrequency = 49.8;
    /**
     * The VDE4105 bounds start equal to the general ones, 49.5 to 49.8, but are separate fields,
     * so changing one pair leaves the other as it was.
     */
    private double minLowFrequencyRampUpFrequency_VDE4105 = 49.5;
    private double maxLowFrequencyRampUpFrequency_VDE4105 = 49.8;

    /**
     * Starts at 0.0 and has no min or max fields of its own.
     */
    private double maxReactivePowerResponse_negative;

    /**
     * Held as a String, while radioArr_HECS is an int, so values of the two cannot be copied
     * across without conversion.
     */
    private String radioArr_HECS_WPLV15K;

    /**
     * Each of the five points starts at 0 with bounds of -6000 to 6000. The bounds are plain
     * fields, not limits the setters apply.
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

    /**
     * All three default to 0, so the range is [0, 0] until the bounds are set.
     */
    private int QUtranslationTime;
    private int minQUtranslationTime;
    private int maxQUtranslationTime;

    /**
     * In both pairs the starting voltage sits below the zero-power voltage, each 4.6 apart: 257.6
     * - 253.0 and 255.3 - 250.7. Changing one value without the other can shrink or invert that
     * gap.
     */
    private double PUControlsTheStartingVoltage = 253.0;
    private double PUControlsZeroPowerVoltage = 257.6;
    private double PUControlsTheStartingVoltageForCzech = 250.7;
    private double PUControlsZeroPowerVoltageForCzech = 255.3;

    /**
     * Each name ends in its default value. Setting _15000 to anything else means the name no
     * longer matches the value.
     */
    private double activePowerRampUpAfterFrequencyReturn_15000 = 15000.0;
    private double activePowerRampUpAfterFrequencyReturn_100 = 100.0;
    private double activePowerRampUpAfterFrequencyReturn_0 = 0.0;

    /**
     * These start at fixed non-zero defaults. gridWaitTime_15K starts at 0.0 instead.
     */
    private double activePowerRampUpAfterFrequencyReturn = 10.0;
    private double activePowerRamp = 10.0;
    private double gridWaitTime_15K;
    private double QUTime_15K = 5.0;
    private double QUwithCosphi = 0.4;

    /**
     * int counterpart of the String radioArr_HECS_WPLV15K; it defaults to 0.
     */
    private int radioArr_HECS;

    /**
     * The explicit false matches the default for a boolean field.
     */
    private boolean batLi=false;

    /**
     * Every current value and bound in this block starts at 0, and the port flag starts false. No
     * ordering between the on and off thresholds is enforced here, for either voltage or SOC.
     */
    private double acCouplingOffVoltage;
    private double minAcCouplingOffVoltage;
    private double maxAcCouplingOffVoltage;
    private double acCouplingOnVoltage;
    private double minAcCouplingOnVoltage;
    private double maxAcCouplingOnVoltage;
    private double maxFrequencyModulation;
    private double minMaxFrequencyModulation;
    private double maxMaxFrequencyModulation;
    private int acCouplingOffSOC;
    private int minAcCouplingOffSOC;
    private int maxAcCouplingOffSOC;
    private int acCouplingOnSOC;
    private int minAcCouplingOnSOC;
    private int maxAcCouplingOnSOC;
    private boolean acOutputCouplingPort;

    // discharge times are kept as formatted time strings
    private String startDisChargeTime2;
    private String endDisChargeTime2;

    public String getStartDisChargeTime2() {
        return startDisChargeTime2;
    }

    /**
     * Converts the stored string on every call. A string written through the String overload
     * reaches stringToTime without being checked here first.
     */
    public Date getStartDisChargeTime2_date() {
        return stringToTime(startDisChargeTime2);
    }

    /**
     * Stores the text exactly as given, with no format check. The Date overload instead goes
     * through timeToString before storing.
     */
    public void setStartDisChargeTime2(String startDisChargeTime2) {
        this.startDisChargeTime2 = startDisChargeTime2;
    }

    /**
     * Both setStartDisChargeTime2 overloads write the same String field, so the last call wins. A
     * bare null argument does not compile because String and Date are equally specific, so cast
     * null to pick an overload.
     */
    public void setStartDisChargeTime2(Date startDisChargeTime2) {
        this.startDisChargeTime2 = timeToString(startDisChargeTime2);
    }

    public String getEndDisChargeTime2() {
        return endDisChargeTime2;
    }

    public Date getEndDisChargeTime2_date() {
        return stringToTime(endDisChargeTime2);
    }

    public void setEndDisChargeTime2(String endDisChargeTime2) {
        this.endDisChargeTime2 = endDisChargeTime2;
    }

    /**
     * Same pairing as the start time: this overload and the String one share endDisChargeTime2,
     * and a bare null needs a cast.
     */
    public void setEndDisChargeTime2(Date endDisChargeTime2) {
        this.endDisChargeTime2 = timeToString(endDisChargeTime2);
    }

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

    public String getRadioArr_HECS_WPLV15K() {
        return radioArr_HECS_WPLV15K;
    }
    public void setRadioArr_HECS_WPLV15K(String radioArr_HECS_WPLV15K) {
        this.radioArr_HECS_WPLV15K = radioArr_HECS_WPLV15K;
    }

    public int getRadioArr_HECS() {
        return radioArr_HECS;
    }
    public void setRadioArr_HECS(int radioArr_HECS) {
        this.radioArr_HECS = radioArr_HECS;
    }

    public double getQUwithCosphi() {
        return QUwithCosphi;
    }

    public boolean isBatLi() {
        return batLi;
    }

    public void setBatLi(boolean batLi) {
        this.batLi = batLi;
    }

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

    public double getGridInputHighV_VDE4105() {
        return gridInputHighV_VDE4105;
    }

    public void setGridInputHighV_VDE4105(double gridInputHighV_VDE4105) {
        this.gridInputHighV_VDE4105 = gridInputHighV_VDE4105;
    }

    public double getGridInputLowV_VDE4105() {
        return gridInputLowV_VDE4105;
    }

    public void setGridInputLowV_VDE4105(double gridInputLowV_VDE4105) {
        this.gridInputLowV_VDE4105 = gridInputLowV_VDE4105;
    }

    public double getMaxPUTimeConstant1_60() {
        return MaxPUTimeConstant1_60;
    }

    public double getMaxQUTimeConstant1_60() {
        return MaxQUTimeConstant1_60;
    }
    /**
     * The field name starts with a capital letter and the parameter does not, so the assignment
     * needs no this qualifier.
     */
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

    public double getMaxReactivePowerResponse_negative() {
        return maxReactivePowerResponse_negative;
    }

    public void setMaxReactivePowerResponse_negative(double maxReactivePowerResponse_negative) {
        this.maxReactivePowerResponse_negative = maxReactivePowerResponse_negative;
    }

    public int getTest_zero() {
        return test_zero;
    }

    public double getGridWaitTime_15K() {
        return gridWaitTime_15K;
    }

    public void setGridWaitTime_15K(double gridWaitTime_15K) {
        this.gridWaitTime_15K = gridWaitTime_15K;
    }

    public double getActivePowerRamp() {
        return activePowerRamp;
    }

    public double getQUTime_15K() {
        return QUTime_15K;
    }

    public double getActivePowerRampUpAfterFrequencyReturn() {
        return activePowerRampUpAfterFrequencyReturn;
    }

    public double getActivePowerRampUpAfterFrequencyReturn_15000() {
        return activePowerRampUpAfterFrequencyReturn_15000;
    }

    public void setActivePowerRampUpAfterFrequencyReturn_15000(double activePowerRampUpAfterFrequencyReturn_15000) {
        this.activePowerRampUpAfterFrequencyReturn_15000 = activePowerRampUpAfterFrequencyReturn_15000;
    }

    public double getActivePowerRampUpAfterFrequencyReturn_100() {
        return activePowerRampUpAfterFrequencyReturn_100;
    }

    public double getActivePowerRampUpAfterFrequencyReturn_0() {
        return activePowerRampUpAfterFrequencyReturn_0;
    }

    public double getPUControlsTheStartingVoltage() {
        return PUControlsTheStartingVoltage;
    }

    public double getPUControlsZeroPowerVoltage() {
        return PUControlsZeroPowerVoltage;
    }

    public void setPUControlsTheStartingVoltage(double PUControlsTheStartingVoltage) {
        this.PUControlsTheStartingVoltage = PUControlsTheStartingVoltage;
    }

    public void setPUControlsZeroPowerVoltage(double PUControlsZeroPowerVoltage) {
        this.PUControlsZeroPowerVoltage = PUControlsZeroPowerVoltage;
    }

    public double getPUControlsTheStartingVoltageForCzech() {
        return PUControlsTheStartingVoltageForCzech;
    }

    public double getPUControlsZeroPowerVoltageForCzech() {
        return PUControlsZeroPowerVoltageForCzech;
    }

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
}
