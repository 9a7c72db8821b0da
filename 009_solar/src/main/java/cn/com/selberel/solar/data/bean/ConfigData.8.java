package cn.com.selberel.solar.data.bean;

/**
 * Holds one set of settings, each kept as a current value with a min and max bound. The setters
 * store whatever they are given. Nothing here checks that a value lies within its bounds or that
 * min stays at or below max, so any range check is up to the caller.
 */
public class ConfigData {

    /**
     * This setting has no min or max partner, unlike the ones below. Its name starts with two
     * capital letters, so java.beans introspection keeps the property name as "PUEntryVoltage"
     * instead of lowering the first letter.
     */
    private double PUEntryVoltage = 253.0;

    /**
     * The defaults keep 160 <= 184 <= 225. If a bound default changes so that it excludes 184,
     * this value starts out of range until it is set.
     */
    private double zeroCurrentUndervoltagePoint = 184.0;
    private double maxZeroCurrentUndervoltagePoint = 225;
    private double minZeroCurrentUndervoltagePoint = 160;

    /**
     * The defaults keep 235 <= 264.5 <= 290. This range overlaps the undervoltage range above: 225
     * is above 235 is false, but a max undervoltage point and a min overvoltage point are only 10
     * apart.
     */
    private double zeroCurrentOvervoltagePoint = 264.5;
    private double maxZeroCurrentOvervoltagePoint = 290;
    private double minZeroCurrentOvervoltagePoint = 235;

    /**
     * The value and both bounds are doubles here, and the defaults keep 1 <= 9 <= 100.
     */
    private double overvoltageDeratingSlope = 9;
    private double maxOvervoltageDeratingSlope = 100;
    private double minOvervoltageDeratingSlope = 1;

    /**
     * The value is a double while its bounds are ints. When they are compared, the int is widened,
     * so 5000 compares as 5000.0 and a value such as 4999.5 still passes a <= max test. With no
     * initializer the value starts at 0.0, equal to the minimum.
     */
    private double reactivePowerResponseTime;
    private int minReactivePowerResponseTime = 0;
    private int maxReactivePowerResponseTime = 5000;

    /**
     * Same typing as the reactive response time: the value is a double, the bounds are ints from 0
     * to 5000, and the value starts at 0.0 until set.
     */
    private double activePowerResponseTime;
    private int minActivePowerResponseTime = 0;
    private int maxActivePowerResponseTime = 5000;

    /**
     * There is no initializer, so this is 0.0 until set. That is below the default minimum of 48,
     * and the default range is 48 to 60.
     */
    private double lowFrequencyDropRatedPowerPoint;
    private double maxLowFrequencyDropRatedPowerPoint = 60;
    private double minLowFrequencyDropRatedPowerPoint = 48;

    /**
     * This is an int with no initializer, so it starts at 0, the same as its default minimum. The
     * range is 0 to 100.
     */
    private int slopeOfDropRatedPower;
    private int maxSlopeOfDropRatedPower = 100;
    private int minSlopeOfDropRatedPower = 0;

    /**
     * This starts at 0, its default minimum. The range is 0 to 10.
     */
    private int triggerDelayTime1;
    private int maxTriggerDelayTime1 = 10;
    private int minTriggerDelayTime1 = 0;

    /**
     * The cutoff and recover groups, both normal and grid-loss, have no initializers. Every value,
     * min and max starts at 0, so until the bounds are set the allowed range is just 0 to 0. They
     * are ints, so only whole percentages can be held.
     */
    private int cutoffPercentage;
    private int minCutoffPercentage;
    private int maxCutoffPercentage;

    private int recoverPercentage;
    private int minRecoverPercentage;
    private int maxRecoverPercentage;

    /**
     * This group is kept apart from the cutoff percentage above, so the two can be given different
     * bounds. Both start with all fields at 0.
     */
    private int cutoffPercentageGridLoss;
    private int minCutoffPercentageGridLoss;
    private int maxCutoffPercentageGridLoss;

    private int recoverPercentageGridLoss;
    private int minRecoverPercentageGridLoss;
    private int maxRecoverPercentageGridLoss;

    private int maxPQcontrolFirstOrderReactivePowerPoint5 = 6000;
    /**
     * This point's default bounds are -6000 to 6000, wider than the -2640 to 2640 used by the
     * power points below. The value starts at 0, inside that range. The leading "PQ" means the
     * java.beans property name stays "PQcontrolFirstOrderReactivePowerPoint6", the same as the
     * field.
     */
    private int PQcontrolFirstOrderReactivePowerPoint6;
    private int minPQcontrolFirstOrderReactivePowerPoint6 = -6000;
    private int maxPQcontrolFirstOrderReactivePowerPoint6 = 6000;

    /**
     * Power points 1 to 6 all default to the symmetric bounds -2640 to 2640 and start at 0, so
     * negative values are within range. Each point has its own min and max fields, so narrowing
     * one point's bounds leaves the others unchanged. Like the reactive point, these keep their
     * capitalised names as bean property names.
     */
    private int PQcontrolFirstOrderPowerPoint1;
    private int minPQcontrolFirstOrderPowerPoint1 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint1 = 2640;

    private int PQcontrolFirstOrderPowerPoint2;
    private int minPQcontrolFirstOrderPowerPoint2 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint2 = 2640;

    private int PQcontrolFirstOrderPowerPoint3;
    private int minPQcontrolFirstOrderPowerPoint3 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint3 = 2640;

    private int PQcontrolFirstOrderPowerPoint4;
    private int minPQcontrolFirstOrderPowerPoint4 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint4 = 2640;

    private int PQcontrolFirstOrderPowerPoint5;
    private int minPQcontrolFirstOrderPowerPoint5 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint5 = 2640;

    private int PQcontrolFirstOrderPowerPoint6;
    private int minPQcontrolFirstOrderPowerPoint6 = -2640;
    private int maxPQcontrolFirstOrderPowerPoint6 = 2640;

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
     * This returns a double, while the matching bound getters below return ints. A caller that
     * compares them gets int-to-double widening, not truncation of the value.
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
     * This returns a double against int bounds from 0 to 5000, the same pairing as the reactive
     * response time.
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

    public void setMaxZeroCurrentUndervoltagePoint(double maxZeroCurrentUndervoltagePoint) {
        this.maxZeroCurrentUndervoltagePoint = maxZeroCurrentUndervoltagePoint;
    }

    public double getMinZeroCurrentUndervoltagePoint() {
        return minZeroCurrentUndervoltagePoint;
    }

    public void setMinZeroCurrentUndervoltagePoint(double minZeroCurrentUndervoltagePoint) {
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
     * The getter and setter use the two-capital name as it stands. Renaming the field to start in
     * lowercase without renaming these methods would leave the bean property still called
     * "PUEntryVoltage".
     */
    public double getPUEntryVoltage() {
        return PUEntryVoltage;
    }

    public void setPUEntryVoltage(double PUEntryVoltage) {
        this.PUEntryVoltage = PUEntryVoltage;
    }
}
