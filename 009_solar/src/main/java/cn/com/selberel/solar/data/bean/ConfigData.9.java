package cn.com.selberel.solar.data.bean;

/**
 * Holds device setting values, each paired with min and max bounds read through getters. Setters
 * store what they are given, and nothing here checks a value against its bounds or checks min
 * against max. Callers must apply any range themselves.
 */
public class ConfigData {
    private double RatedPowerU1, RatedPowerU2;
    private double DropRatedPowerVoltagePoint, MinDropRatedPowerVoltagePoint, MaxDropRatedPowerVoltagePoint;

    /**
     * Defaults to 10, but its min and max ints start at 0 until set. A range check made before the
     * bounds are set sees 0..0.
     */
    private int LongTimeOvervoltageProtection = 10;
    private int MinLongTimeOvervoltageProtection, MaxLongTimeOvervoltageProtection;

    /**
     * These double time constants are separate fields from the int QUTimeConstant and
     * PUTimeConstant further down. Setting one never changes the other. The defaults give a range
     * of 0..6 with the value itself at 0.
     */
    private double QUTimeConstant1, MaxQUTimeConstant1 = 6, MinQUTimeConstant1 = 0;
    private double PUTimeConstant1, MaxPUTimeConstant1 = 6, MinPUTimeConstant1 = 0;

    /**
     * The voltage values start at 0.0, below their default ranges of 160..225 (low) and 235..290
     * (high). Until a setter runs, getLowPressureCrossingVoltage() returns 0.0, not a value inside
     * the range.
     */
    private double lowPressureCrossingVoltage, maxLowPressureCrossingVoltage = 225, minLowPressureCrossingVoltage = 160;
    private double highPressureCrossingVoltage, maxHighPressureCrossingVoltage = 290, minHighPressureCrossingVoltage = 235;
    /**
     * Both crossing times default to 1.5, while their min and max fields keep the double default
     * 0.0.
     */
    private double lowPressureCrossingTime = 1.5, maxLowPressureCrossingTime, minLowPressureCrossingTime;
    private double highPressureCrossingTime = 1.5, maxHighPressureCrossingTime, minHighPressureCrossingTime;
    /**
     * The default entry range is 250..255. Its upper end equals the default minimum of the zero
     * power point range on the next line.
     */
    private double minPUEntryVoltage = 250, maxPUEntryVoltage = 255;
    /**
     * The default of 257.6 lies inside its own default range of 255..260. It also lies 2.6 above
     * the default max entry voltage of 255.
     */
    private double PUZeroPowerVoltagePoint = 257.6, maxPUZeroPowerVoltagePoint = 260, minPUZeroPowerVoltagePoint = 255;
    /**
     * The delay values all start at 0.0, which is the lower bound of each range: 0..30 for PU,
     * 0..3 for QU, 0..2 for PF.
     */
    private double PUDelayTime, maxPUDelayTime = 30, minPUDelayTime;
    private double QUDelayTime, maxQUDelayTime = 3, minQUDelayTime;
    private double PFDelayTime, maxPFDelayTime = 2, minPFDelayTime;

    public double getMinPUEntryVoltage() {
        return minPUEntryVoltage;
    }

    /**
     * Like every bound setter in this class, this stores the argument directly. A min greater than
     * the matching max is accepted.
     */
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

    public double getHighPressureCrossingTime() {
        return highPressureCrossingTime;
    }

    public void setHighPressureCrossingTime(double highPressureCrossingTime) {
        this.highPressureCrossingTime = highPressureCrossingTime;
    }

    public double getMaxHighPressureCrossingTime() {
        return maxHighPressureCrossingTime;
    }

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

    public double getMaxLowPressureCrossingTime() {
        return maxLowPressureCrossingTime;
    }

    public double getMinLowPressureCrossingTime() {
        return minLowPressureCrossingTime;
    }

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
     * Starts as an empty string, so the getter returns a non-null value until setExternalCTPort is
     * called with null.
     */
    private String externalCTPort = "";
    /**
     * Defaults to false. Bean tools take the property name from isSWF_SOC/setSWF_SOC, not from the
     * field name.
     */
    private boolean isSWF_SOC;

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
     * Has no initializer, so getQueryQPIWS() returns null until setQueryQPIWS runs. This differs
     * from externalCTPort, which starts non-null.
     */
    private String qpiws;

    /**
     * The accessor names use QueryQPIWS while the field is qpiws. Bean-based mapping sees the
     * property as QueryQPIWS.
     */
    public String getQueryQPIWS() {
        return qpiws;
    }

    public void setQueryQPIWS(String qpiws) {
        this.qpiws = qpiws;
    }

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
     * Int counterparts of QUTimeConstant1. Value and bounds all start at 0, and only whole numbers
     * can be stored.
     */
    private int QUTimeConstant;
    private int MaxQUTimeConstant;
    private int MinQUTimeConstant;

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

    /**
     * Int counterparts of PUTimeConstant1. These start at 0 rather than at the 0..6 defaults of
     * the double fields.
     */
    private int PUTimeConstant;
    private int MaxPUTimeConstant;
    private int MinPUTimeConstant;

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
     * Three int points, each with its own min and max. All nine fields start at 0, so every
     * default range is 0..0.
     */
    private int ReduceReactivePowerPoint1;

    private int ReduceReactivePowerPoint2;
    private int ReduceReactivePowerPoint3;
    private int MinReduceReactivePowerPoint1;
    private int MaxReduceReactivePowerPoint1;
    private int MinReduceReactivePowerPoint2;
    private int MinReduceReactivePowerPoint3;
    private int MaxReduceReactivePowerPoint2;
    private int MaxReduceReactivePowerPoint3;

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
     * The rated power value P and its bounds are all ints starting at 0.
     */
    private int RatedPowerP, MinRatedPowerP, MaxRatedPowerP;
    /**
     * The U1 and U2 bounds are ints, while RatedPowerU1 and RatedPowerU2 are doubles. A comparison
     * promotes the bound to double, and a fractional bound such as 220.5 cannot be stored here.
     */
    private int MinRatedPowerU1, MaxRatedPowerU1;
    private int MinRatedPowerU2, MaxRatedPowerU2;

    public int getRatedPowerP() {
        return RatedPowerP;
    }

    public void setRatedPowerP(int ratedPowerP) {
        RatedPowerP = ratedPowerP;
    }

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

    /**
     * These twelve bounds read 0 until their setter is called. After any call such as
     * setMaxRatedPowerP1(500), the getter returns 20000. After setMinRatedPowerP1(500), it returns
     * 0.
     */
    private int MaxRatedPowerP1;
    private int MinRatedPowerP1;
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

    // The rated power limit setters ignore their argument and store fixed bounds.
    public int getMinRatedPowerP1() {
        return MinRatedPowerP1;
    }

    /**
     * Calling this is the only way MinRatedPowerP1 takes a value. The stored 0 matches the field
     * default, so calling it or not gives the same result.
     */
    public void setMinRatedPowerP1(int minRatedPowerP1) {
        MinRatedPowerP1 = 0;
    }

    public int getMaxRatedPowerP1() {
        return MaxRatedPowerP1;
    }

    /**
     * Until this is called, getMaxRatedPowerP1() returns 0, not 20000.
     */
    public void setMaxRatedPowerP1(int maxRatedPowerP1) {
        MaxRatedPowerP1 = 20000;
    }

    public int getMinRatedPowerP2() {
        return MinRatedPowerP2;
    }

    public void setMinRatedPowerP2(int minRatedPowerP2) {
        MinRatedPowerP2 = 0;
    }

    public int getMaxRatedPowerP2() {
        return MaxRatedPowerP2;
    }

    public void setMaxRatedPowerP2(int maxRatedPowerP2) {
        MaxRatedPowerP2 = 20000;
    }

    public int getMinRatedPowerP3() {
        return MinRatedPowerP3;
    }

    public void setMinRatedPowerP3(int minRatedPowerP3) {
        MinRatedPowerP3 = 0;
    }

    public int getMaxRatedPowerP3() {
        return MaxRatedPowerP3;
    }

    public void setMaxRatedPowerP3(int maxRatedPowerP3) {
        MaxRatedPowerP3 = 20000;
    }


    /**
     * The Q bounds follow the same fixed 0 and 20000 pattern as the P bounds above.
     */
    public int getMinRatedPowerQ1() {
        return MinRatedPowerQ1;
    }

    public void setMinRatedPowerQ1(int minRatedPowerQ1) {
        MinRatedPowerQ1 = 0;
    }

    public int getMaxRatedPowerQ1() {
        return MaxRatedPowerQ1;
    }

    public void setMaxRatedPowerQ1(int maxRatedPowerQ1) {
        MaxRatedPowerQ1 = 20000;
    }

    public int getMinRatedPowerQ2() {
        return MinRatedPowerQ2;
    }

    public void setMinRatedPowerQ2(int minRatedPowerQ2) {
        MinRatedPowerQ2 = 0;
    }

    public int getMaxRatedPowerQ2() {
        return MaxRatedPowerQ2;
    }

    public void setMaxRatedPowerQ2(int maxRatedPowerQ2) {
        MaxRatedPowerQ2 = 20000;
    }

    public int getMinRatedPowerQ3() {
        return MinRatedPowerQ3;
    }

    public void setMinRatedPowerQ3(int minRatedPowerQ3) {
        MinRatedPowerQ3 = 0;
    }

    public int getMaxRatedPowerQ3() {
        return MaxRatedPowerQ3;
    }

    public void setMaxRatedPowerQ3(int maxRatedPowerQ3) {
        MaxRatedPowerQ3 = 20000;
    }

    /**
     * These hold the values themselves. The setters below store any int, including values outside
     * the 0..20000 bounds above and negative values.
     */
    private int RatedPowerP1;
    private int RatedPowerP2;
    private int RatedPowerP3;
    private int RatedPowerQ1;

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

}
