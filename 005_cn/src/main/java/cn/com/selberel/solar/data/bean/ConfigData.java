/*
 * Holds a flat set of numeric settings as plain mutable fields, each with its own getter and
 * setter. Most settings come as a triple: a current value plus a Min and a Max. The three fields
 * of a triple are stored and set separately, so a caller can keep a value and its allowed range
 * together and read them back later. The per-channel settings repeat across eight numbered
 * channels: output currents are doubles, and three groups of int settings have no range. No method
 * validates, converts or links fields; each setter overwrites one field and each getter returns
 * it. Nothing is synchronized, so an instance shared across threads needs outside coordination.
 */
package cn.com.selberel.solar.data.bean;

/**
 * The only constructor is the implicit no-argument one, so every getter on a fresh instance
 * returns 0 or 0.0 until its setter runs. There is no equals, hashCode or copy constructor: two
 * instances with identical fields are still different objects, and a copy has to be built field by
 * field through the setters.
 */
public class ConfigData {

    /**
     * delayTime and shutdownImminent each have an int Min and Max beside them. The three fields
     * are independent, so setting delayTime to 50 while delayTimeMax is 30 stores 50 as is.
     */
    private  int delayTime;
    private  int delayTimeMin;
    private  int delayTimeMax;
    private  int shutdownImminent;
    private  int shutdownImminentMin;
    private  int shutdownImminentMax;

    /**
     * Output currents are doubles, so fractional values such as 1.5 are kept exactly as passed.
     * Each of the eight channels has its own Min and Max, and no channel shares a range with
     * another.
     */
    private  double outputCurrent1;
    private  double outputCurrent1Min;
    private  double outputCurrent1Max;

    private  double outputCurrent2;
    private  double outputCurrent2Min;
    private  double outputCurrent2Max;

    private  double outputCurrent3;
    private  double outputCurrent3Min;
    private  double outputCurrent3Max;

    private  double outputCurrent4;
    private  double outputCurrent4Min;
    private  double outputCurrent4Max;

    private  double outputCurrent5;
    private  double outputCurrent5Min;
    private  double outputCurrent5Max;

    private  double outputCurrent6;
    private  double outputCurrent6Min;
    private  double outputCurrent6Max;

    private  double outputCurrent7;
    private  double outputCurrent7Min;
    private  double outputCurrent7Max;

    private  double outputCurrent8;
    private  double outputCurrent8Min;
    private  double outputCurrent8Max;

    /**
     * The explicit =0 matches Java's default for int fields, so it changes nothing at run time.
     * These per-channel ints have no Min/Max companions, so any int, negatives included, can be
     * stored.
     */
    private  int powerOnStatus1 =0;
    private  int powerOnStatus2 =0;
    private  int powerOnStatus3 =0;
    private  int powerOnStatus4 =0;
    private  int powerOnStatus5 =0;
    private  int powerOnStatus6 =0;
    private  int powerOnStatus7 =0;
    private  int powerOnStatus8 =0;

    /**
     * Same eight-channel layout as the group above. Channel n is read and written only through
     * getAutoDisconnectN and setAutoDisconnectN. There is no indexed accessor, so code that walks
     * all channels needs eight explicit calls or a switch on the channel number.
     */
    private  int autoDisconnect1 =0;
    private  int autoDisconnect2 =0;
    private  int autoDisconnect3 =0;
    private  int autoDisconnect4 =0;
    private  int autoDisconnect5 =0;
    private  int autoDisconnect6 =0;
    private  int autoDisconnect7 =0;
    private  int autoDisconnect8 =0;

    /**
     * Third per-channel int group, also starting at 0. Writing one channel's value never affects
     * another's, because each channel sits in its own field.
     */
    private  int onOffOutput1 =0;
    private  int onOffOutput2 =0;
    private  int onOffOutput3 =0;
    private  int onOffOutput4 =0;
    private  int onOffOutput5 =0;
    private  int onOffOutput6 =0;
    private  int onOffOutput7 =0;
    private  int onOffOutput8 =0;

    /**
     * Input voltage settings and their ranges are ints, while the input currents below are
     * doubles. A value such as 12.6 cannot be passed to setInputVoltageLow without an explicit
     * cast, which truncates it to 12.
     */
    private  int inputVoltageLow;
    private  int inputVoltageLowMin;
    private  int inputVoltageLowMax;

    private  int inputVoltageHigh;
    private  int inputVoltageHighMin;
    private  int inputVoltageHighMax;

    /**
     * Nothing ties maxInputVoltage to inputVoltageLow or inputVoltageHigh, so any ordering between
     * the three is left to the code that fills them.
     */
    private  int maxInputVoltage;
    private  int maxInputVoltageMin;
    private  int maxInputVoltageMax;

    /**
     * Input currents use doubles with a Min and Max each, like the output currents. They are kept
     * apart from the int voltage fields even though both describe the input side.
     */
    private  double inputCurrentLow;
    private  double inputCurrentLowMin;
    private  double inputCurrentLowMax;

    private  double inputCurrentHigh;
    private  double inputCurrentHighMin;
    private  double inputCurrentHighMax;


    public int getDelayTime() {
        return delayTime;
    }

    /**
     * Stores the argument unchanged and does not clamp it to delayTimeMin..delayTimeMax. A caller
     * that needs the range enforced must compare first, for example rejecting 40 when the stored
     * range is 0..30.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getShutdownImminent() {
        return shutdownImminent;
    }

    /**
     * Like every setter here, this overwrites the previous value with no check against
     * shutdownImminentMin or shutdownImminentMax.
     */
    public void setShutdownImminent(int shutdownImminent) {
        this.shutdownImminent = shutdownImminent;
    }

    /**
     * Returns 0.0 until setOutputCurrent1 has been called, and that cannot be told apart from a
     * value deliberately set to zero.
     */
    public double getOutputCurrent1() {
        return outputCurrent1;
    }

    /**
     * Accepts any double, including negatives, NaN and infinities, and stores it as given. A later
     * comparison against outputCurrent1Max is false for NaN in both directions.
     */
    public void setOutputCurrent1(double outputCurrent1) {
        this.outputCurrent1 = outputCurrent1;
    }

    public double getOutputCurrent2() {
        return outputCurrent2;
    }

    public void setOutputCurrent2(double outputCurrent2) {
        this.outputCurrent2 = outputCurrent2;
    }

    public double getOutputCurrent3() {
        return outputCurrent3;
    }

    public void setOutputCurrent3(double outputCurrent3) {
        this.outputCurrent3 = outputCurrent3;
    }

    public double getOutputCurrent4() {
        return outputCurrent4;
    }

    public void setOutputCurrent4(double outputCurrent4) {
        this.outputCurrent4 = outputCurrent4;
    }

    public double getOutputCurrent5() {
        return outputCurrent5;
    }

    public void setOutputCurrent5(double outputCurrent5) {
        this.outputCurrent5 = outputCurrent5;
    }

    public double getOutputCurrent6() {
        return outputCurrent6;
    }

    public void setOutputCurrent6(double outputCurrent6) {
        this.outputCurrent6 = outputCurrent6;
    }

    public double getOutputCurrent7() {
        return outputCurrent7;
    }

    public void setOutputCurrent7(double outputCurrent7) {
        this.outputCurrent7 = outputCurrent7;
    }

    public double getOutputCurrent8() {
        return outputCurrent8;
    }

    public void setOutputCurrent8(double outputCurrent8) {
        this.outputCurrent8 = outputCurrent8;
    }

    /**
     * Int getter. A value read here has already lost any fraction the caller dropped before
     * calling the setter.
     */
    public int getInputVoltageLow() {
        return inputVoltageLow;
    }

    public void setInputVoltageLow(int inputVoltageLow) {
        this.inputVoltageLow = inputVoltageLow;
    }

    public int getInputVoltageHigh() {
        return inputVoltageHigh;
    }

    public void setInputVoltageHigh(int inputVoltageHigh) {
        this.inputVoltageHigh = inputVoltageHigh;
    }

    public int getMaxInputVoltage() {
        return maxInputVoltage;
    }

    public void setMaxInputVoltage(int maxInputVoltage) {
        this.maxInputVoltage = maxInputVoltage;
    }

    public double getInputCurrentLow() {
        return inputCurrentLow;
    }

    public void setInputCurrentLow(double inputCurrentLow) {
        this.inputCurrentLow = inputCurrentLow;
    }

    public double getInputCurrentHigh() {
        return inputCurrentHigh;
    }

    public void setInputCurrentHigh(double inputCurrentHigh) {
        this.inputCurrentHigh = inputCurrentHigh;
    }

    /**
     * The Min and Max for channel 1 are set by separate calls. Between those calls the object can
     * hold Min above Max, for example Min already 5.0 while Max is still 0.0. Readers that check a
     * range should do so only after both are written.
     */
    public double getOutputCurrent1Min() {
        return outputCurrent1Min;
    }

    public void setOutputCurrent1Min(double outputCurrent1Min) {
        this.outputCurrent1Min = outputCurrent1Min;
    }

    public double getOutputCurrent1Max() {
        return outputCurrent1Max;
    }

    /**
     * Stores the upper bound only. Neither outputCurrent1 nor outputCurrent1Min is adjusted to fit
     * it.
     */
    public void setOutputCurrent1Max(double outputCurrent1Max) {
        this.outputCurrent1Max = outputCurrent1Max;
    }

    public double getOutputCurrent2Min() {
        return outputCurrent2Min;
    }

    public void setOutputCurrent2Min(double outputCurrent2Min) {
        this.outputCurrent2Min = outputCurrent2Min;
    }

    public double getOutputCurrent2Max() {
        return outputCurrent2Max;
    }

    public void setOutputCurrent2Max(double outputCurrent2Max) {
        this.outputCurrent2Max = outputCurrent2Max;
    }

    public double getOutputCurrent3Min() {
        return outputCurrent3Min;
    }

    public void setOutputCurrent3Min(double outputCurrent3Min) {
        this.outputCurrent3Min = outputCurrent3Min;
    }

    public double getOutputCurrent3Max() {
        return outputCurrent3Max;
    }

    public void setOutputCurrent3Max(double outputCurrent3Max) {
        this.outputCurrent3Max = outputCurrent3Max;
    }

    public double getOutputCurrent4Min() {
        return outputCurrent4Min;
    }

    public void setOutputCurrent4Min(double outputCurrent4Min) {
        this.outputCurrent4Min = outputCurrent4Min;
    }

    public double getOutputCurrent4Max() {
        return outputCurrent4Max;
    }

    public void setOutputCurrent4Max(double outputCurrent4Max) {
        this.outputCurrent4Max = outputCurrent4Max;
    }

    public double getOutputCurrent5Min() {
        return outputCurrent5Min;
    }

    public void setOutputCurrent5Min(double outputCurrent5Min) {
        this.outputCurrent5Min = outputCurrent5Min;
    }

    public double getOutputCurrent5Max() {
        return outputCurrent5Max;
    }

    public void setOutputCurrent5Max(double outputCurrent5Max) {
        this.outputCurrent5Max = outputCurrent5Max;
    }

    public double getOutputCurrent6Min() {
        return outputCurrent6Min;
    }

    public void setOutputCurrent6Min(double outputCurrent6Min) {
        this.outputCurrent6Min = outputCurrent6Min;
    }

    public double getOutputCurrent6Max() {
        return outputCurrent6Max;
    }

    public void setOutputCurrent6Max(double outputCurrent6Max) {
        this.outputCurrent6Max = outputCurrent6Max;
    }

    public double getOutputCurrent7Min() {
        return outputCurrent7Min;
    }

    public void setOutputCurrent7Min(double outputCurrent7Min) {
        this.outputCurrent7Min = outputCurrent7Min;
    }

    public double getOutputCurrent7Max() {
        return outputCurrent7Max;
    }

    public void setOutputCurrent7Max(double outputCurrent7Max) {
        this.outputCurrent7Max = outputCurrent7Max;
    }

    public double getOutputCurrent8Min() {
        return outputCurrent8Min;
    }

    public void setOutputCurrent8Min(double outputCurrent8Min) {
        this.outputCurrent8Min = outputCurrent8Min;
    }

    public double getOutputCurrent8Max() {
        return outputCurrent8Max;
    }

    public void setOutputCurrent8Max(double outputCurrent8Max) {
        this.outputCurrent8Max = outputCurrent8Max;
    }

    /**
     * The input voltage range accessors sit here, away from getInputVoltageLow and
     * setInputVoltageLow above. Order in the source has no effect on behaviour, but a new triple
     * needs all three pairs added in the same way.
     */
    public int getInputVoltageLowMin() {
        return inputVoltageLowMin;
    }

    public void setInputVoltageLowMin(int inputVoltageLowMin) {
        this.inputVoltageLowMin = inputVoltageLowMin;
    }

    public int getInputVoltageLowMax() {
        return inputVoltageLowMax;
    }

    public void setInputVoltageLowMax(int inputVoltageLowMax) {
        this.inputVoltageLowMax = inputVoltageLowMax;
    }

    public int getInputVoltageHighMin() {
        return inputVoltageHighMin;
    }

    public void setInputVoltageHighMin(int inputVoltageHighMin) {
        this.inputVoltageHighMin = inputVoltageHighMin;
    }

    public int getInputVoltageHighMax() {
        return inputVoltageHighMax;
    }

    public void setInputVoltageHighMax(int inputVoltageHighMax) {
        this.inputVoltageHighMax = inputVoltageHighMax;
    }

    /**
     * The bounds for maxInputVoltage follow the same pattern as the other int triples, with a
     * default of 0 for both ends.
     */
    public int getMaxInputVoltageMin() {
        return maxInputVoltageMin;
    }

    public void setMaxInputVoltageMin(int maxInputVoltageMin) {
        this.maxInputVoltageMin = maxInputVoltageMin;
    }

    public int getMaxInputVoltageMax() {
        return maxInputVoltageMax;
    }

    public void setMaxInputVoltageMax(int maxInputVoltageMax) {
        this.maxInputVoltageMax = maxInputVoltageMax;
    }

    /**
     * Double range accessors for input currents. Both ends start at 0.0, which makes a zero-width
     * range until they are set.
     */
    public double getInputCurrentLowMin() {
        return inputCurrentLowMin;
    }

    public void setInputCurrentLowMin(double inputCurrentLowMin) {
        this.inputCurrentLowMin = inputCurrentLowMin;
    }

    public double getInputCurrentLowMax() {
        return inputCurrentLowMax;
    }

    public void setInputCurrentLowMax(double inputCurrentLowMax) {
        this.inputCurrentLowMax = inputCurrentLowMax;
    }

    public double getInputCurrentHighMin() {
        return inputCurrentHighMin;
    }

    public void setInputCurrentHighMin(double inputCurrentHighMin) {
        this.inputCurrentHighMin = inputCurrentHighMin;
    }

    public double getInputCurrentHighMax() {
        return inputCurrentHighMax;
    }

    public void setInputCurrentHighMax(double inputCurrentHighMax) {
        this.inputCurrentHighMax = inputCurrentHighMax;
    }

    /**
     * The delayTime range accessors come late in the class, although the fields are declared
     * first. Changing delayTime's type would mean editing the field, the value accessors near the
     * top and these range accessors here.
     */
    public int getDelayTimeMin() {
        return delayTimeMin;
    }

    public void setDelayTimeMin(int delayTimeMin) {
        this.delayTimeMin = delayTimeMin;
    }

    public int getDelayTimeMax() {
        return delayTimeMax;
    }

    public void setDelayTimeMax(int delayTimeMax) {
        this.delayTimeMax = delayTimeMax;
    }

    /**
     * Same pattern for the shutdownImminent bounds. With both ends at their default of 0, a range
     * check would accept only 0.
     */
    public int getShutdownImminentMin() {
        return shutdownImminentMin;
    }

    public void setShutdownImminentMin(int shutdownImminentMin) {
        this.shutdownImminentMin = shutdownImminentMin;
    }

    public int getShutdownImminentMax() {
        return shutdownImminentMax;
    }

    public void setShutdownImminentMax(int shutdownImminentMax) {
        this.shutdownImminentMax = shutdownImminentMax;
    }

    /**
     * Returns channel 1's int, which is 0 on a new instance. The bean attaches no meaning to any
     * particular value and does not restrict it to a set of allowed codes.
     */
    public int getPowerOnStatus1() {
        return powerOnStatus1;
    }

    /**
     * Overwrites only channel 1's field. Channels 2 to 8 keep their own values.
     */
    public void setPowerOnStatus1(int powerOnStatus1) {
        this.powerOnStatus1 = powerOnStatus1;
    }

    public int getPowerOnStatus2() {
        return powerOnStatus2;
    }

    public void setPowerOnStatus2(int powerOnStatus2) {
        this.powerOnStatus2 = powerOnStatus2;
    }

    public int getPowerOnStatus3() {
        return powerOnStatus3;
    }

    public void setPowerOnStatus3(int powerOnStatus3) {
        this.powerOnStatus3 = powerOnStatus3;
    }

    public int getPowerOnStatus4() {
        return powerOnStatus4;
    }

    public void setPowerOnStatus4(int powerOnStatus4) {
        this.powerOnStatus4 = powerOnStatus4;
    }

    public int getPowerOnStatus5() {
        return powerOnStatus5;
    }

    public void setPowerOnStatus5(int powerOnStatus5) {
        this.powerOnStatus5 = powerOnStatus5;
    }

    public int getPowerOnStatus6() {
        return powerOnStatus6;
    }

    public void setPowerOnStatus6(int powerOnStatus6) {
        this.powerOnStatus6 = powerOnStatus6;
    }

    public int getPowerOnStatus7() {
        return powerOnStatus7;
    }

    public void setPowerOnStatus7(int powerOnStatus7) {
        this.powerOnStatus7 = powerOnStatus7;
    }

    public int getPowerOnStatus8() {
        return powerOnStatus8;
    }

    public void setPowerOnStatus8(int powerOnStatus8) {
        this.powerOnStatus8 = powerOnStatus8;
    }

    /**
     * Returns channel 1's autoDisconnect int. Reading it does not change the state.
     */
    public int getAutoDisconnect1() {
        return autoDisconnect1;
    }

    /**
     * Any int is accepted. Mapping between values and behaviour is not defined by this class.
     */
    public void setAutoDisconnect1(int autoDisconnect1) {
        this.autoDisconnect1 = autoDisconnect1;
    }

    public int getAutoDisconnect2() {
        return autoDisconnect2;
    }

    public void setAutoDisconnect2(int autoDisconnect2) {
        this.autoDisconnect2 = autoDisconnect2;
    }

    public int getAutoDisconnect3() {
        return autoDisconnect3;
    }

    public void setAutoDisconnect3(int autoDisconnect3) {
        this.autoDisconnect3 = autoDisconnect3;
    }

    public int getAutoDisconnect4() {
        return autoDisconnect4;
    }

    public void setAutoDisconnect4(int autoDisconnect4) {
        this.autoDisconnect4 = autoDisconnect4;
    }

    public int getAutoDisconnect5() {
        return autoDisconnect5;
    }

    public void setAutoDisconnect5(int autoDisconnect5) {
        this.autoDisconnect5 = autoDisconnect5;
    }

    public int getAutoDisconnect6() {
        return autoDisconnect6;
    }

    public void setAutoDisconnect6(int autoDisconnect6) {
        this.autoDisconnect6 = autoDisconnect6;
    }

    public int getAutoDisconnect7() {
        return autoDisconnect7;
    }

    public void setAutoDisconnect7(int autoDisconnect7) {
        this.autoDisconnect7 = autoDisconnect7;
    }

    public int getAutoDisconnect8() {
        return autoDisconnect8;
    }

    public void setAutoDisconnect8(int autoDisconnect8) {
        this.autoDisconnect8 = autoDisconnect8;
    }

    /**
     * Returns channel 1's onOffOutput int, 0 until set.
     */
    public int getOnOffOutput1() {
        return onOffOutput1;
    }

    /**
     * Replaces channel 1's value. The powerOnStatus1 and autoDisconnect1 fields for the same
     * channel are untouched.
     */
    public void setOnOffOutput1(int onOffOutput1) {
        this.onOffOutput1 = onOffOutput1;
    }

    public int getOnOffOutput2() {
        return onOffOutput2;
    }

    public void setOnOffOutput2(int onOffOutput2) {
        this.onOffOutput2 = onOffOutput2;
    }

    public int getOnOffOutput3() {
        return onOffOutput3;
    }

    public void setOnOffOutput3(int onOffOutput3) {
        this.onOffOutput3 = onOffOutput3;
    }

    public int getOnOffOutput4() {
        return onOffOutput4;
    }

    public void setOnOffOutput4(int onOffOutput4) {
        this.onOffOutput4 = onOffOutput4;
    }

    public int getOnOffOutput5() {
        return onOffOutput5;
    }

    public void setOnOffOutput5(int onOffOutput5) {
        this.onOffOutput5 = onOffOutput5;
    }

    public int getOnOffOutput6() {
        return onOffOutput6;
    }

    public void setOnOffOutput6(int onOffOutput6) {
        this.onOffOutput6 = onOffOutput6;
    }

    public int getOnOffOutput7() {
        return onOffOutput7;
    }

    public void setOnOffOutput7(int onOffOutput7) {
        this.onOffOutput7 = onOffOutput7;
    }

    /**
     * Last of the eight onOffOutput getters. Channel numbering runs 1 to 8 with no channel 0.
     */
    public int getOnOffOutput8() {
        return onOffOutput8;
    }

    /**
     * Final setter for channel 8. Adding a ninth channel would mean a new field plus a getter and
     * setter in each per-channel group, since nothing here is indexed.
     */
    public void setOnOffOutput8(int onOffOutput8) {
        this.onOffOutput8 = onOffOutput8;
    }
}
