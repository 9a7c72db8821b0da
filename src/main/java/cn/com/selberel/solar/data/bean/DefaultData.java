/*
 * Keeps one device's default settings as plain mutable fields, reached through get and set methods
 * that do nothing but read or store a value. A new instance gets its values from field
 * initializers for the delay, the shutdown, the four eight-slot output groups and the input
 * voltage and current limits. The inverter fields further down have no initializer, so they begin
 * at 0, 0.0 or null. No state is shared between instances, and no setter writes any field but its
 * own. Call order matters where paired limits should stay in order, because each setter changes
 * one side without looking at the other.
 */
package cn.com.selberel.solar.data.bean;

/**
 * Default settings for one device. Each new instance starts from the values below, and the setters
 * replace them with no range or consistency check.
 */
public class DefaultData {

    /**
     * Starts at 1, and setDelayTime stores zero or a negative int just as it is given.
     */
    private int delayTime = 1;

    /**
     * Starts at 3, two above delayTime's 1, but nothing links the two, so either can be set past
     * the other.
     */
    private int shutdownImminent = 3;

    /**
     * There is one field per output, numbered 1 to 8, with no array behind them. Code that loops
     * over outputs must map each index to the matching getter or setter by hand. All eight start
     * at 2.
     */
    private double outputCurrent1 = 2;
    /**
     * Stored as a double, unlike the int groups below, so a value such as 2.5 is kept whole, and
     * the literal 2 is widened to 2.0.
     */
    private double outputCurrent2 = 2;
    private double outputCurrent3 = 2;
    private double outputCurrent4 = 2;
    private double outputCurrent5 = 2;
    private double outputCurrent6 = 2;
    private double outputCurrent7 = 2;
    private double outputCurrent8 = 2;

    /**
     * All eight start at 1. The setters store any int as given, so nothing here limits them to the
     * starting value's range.
     */
    private int powerOnStatus1 = 1;
    private int powerOnStatus2 = 1;
    private int powerOnStatus3 = 1;
    private int powerOnStatus4 = 1;
    private int powerOnStatus5 = 1;
    private int powerOnStatus6 = 1;
    private int powerOnStatus7 = 1;
    private int powerOnStatus8 = 1;

    /**
     * Uses the same eight-slot layout as powerOnStatus, and all start at 1.
     */
    private int autoDisconnect1 = 1;
    private int autoDisconnect2 = 1;
    private int autoDisconnect3 = 1;
    private int autoDisconnect4 = 1;
    private int autoDisconnect5 = 1;
    private int autoDisconnect6 = 1;
    private int autoDisconnect7 = 1;
    private int autoDisconnect8 = 1;

    /**
     * All eight start at 1. A ninth output would need a new field and a new accessor pair in each
     * of these four eight-slot groups.
     */
    private int onOffOutput1 = 1;
    private int onOffOutput2 = 1;
    private int onOffOutput3 = 1;
    private int onOffOutput4 = 1;
    private int onOffOutput5 = 1;
    private int onOffOutput6 = 1;
    private int onOffOutput7 = 1;
    private int onOffOutput8 = 1;


    /**
     * The three voltage defaults rise in order: 196 < 253 < 276. Each setter stores its value
     * alone, so changing them one at a time can leave low above high, or high above max.
     */
    private int inputVoltageLow = 196;

    /**
     * Starts 57 above low (253 - 196) and 23 below max (276 - 253). These gaps exist only at
     * construction, and nothing recomputes them when one end moves.
     */
    private int inputVoltageHigh = 253;

    private int maxInputVoltage = 276;

    /**
     * The current limits default to 0.0 and 16.0. As with the voltages, nothing keeps low below
     * high.
     */
    private double inputCurrentLow = 0.0;
    /**
     * The starting span is 16.0 - 0.0 = 16.0. Both limits are doubles, so a fractional limit such
     * as 15.5 is kept exactly as passed.
     */
    private double inputCurrentHigh = 16.0;

    /**
     * Returns 1 on a fresh instance until setDelayTime stores something else.
     */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getShutdownImminent() {
        return shutdownImminent;
    }

    public void setShutdownImminent(int shutdownImminent) {
        this.shutdownImminent = shutdownImminent;
    }

    /**
     * Returns 2.0 on a fresh instance, the widened form of the initializer 2.
     */
    public double getOutputCurrent1() {
        return outputCurrent1;
    }

    /**
     * Takes any double, including a negative, NaN or infinity, and stores it unchanged.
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
     * Returns 1 on a fresh instance, like every getter in this group.
     */
    public int getPowerOnStatus1() {
        return powerOnStatus1;
    }

    /**
     * Writes only slot 1. Giving all outputs the same value takes eight separate setter calls, one
     * for each index.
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
     * Reads slot 1 of the autoDisconnect group, which is separate from the powerOnStatus slot with
     * the same number.
     */
    public int getAutoDisconnect1() {
        return autoDisconnect1;
    }

    /**
     * Stores any int without comparing it to the powerOnStatus or onOffOutput value for the same
     * output.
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
     * Returns 1 on a fresh instance, the same start as the other int groups.
     */
    public int getOnOffOutput1() {
        return onOffOutput1;
    }

    /**
     * Like the other slot setters, it accepts values other than the starting 1, such as 0 or -1,
     * with no check.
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

    public int getOnOffOutput8() {
        return onOffOutput8;
    }

    public void setOnOffOutput8(int onOffOutput8) {
        this.onOffOutput8 = onOffOutput8;
    }

    /**
     * Returns 196 on a fresh instance, the lowest of the three voltage defaults.
     */
    public int getInputVoltageLow() {
        return inputVoltageLow;
    }

    /**
     * Nothing here checks against inputVoltageHigh. Raising low past 253 keeps the order only if
     * high is raised first.
     */
    public void setInputVoltageLow(int inputVoltageLow) {
        // With the defaults, storing 260 here before high is raised leaves low 260 above high 253.
        this.inputVoltageLow = inputVoltageLow;
    }

    public int getInputVoltageHigh() {
        return inputVoltageHigh;
    }

    /**
     * Nothing here checks against inputVoltageLow or maxInputVoltage. With the defaults, any value
     * outside 196 to 276 breaks the rising order.
     */
    public void setInputVoltageHigh(int inputVoltageHigh) {
        // With the defaults, 280 leaves high four above max 276, and 190 drops it six under low
        // 196.
        this.inputVoltageHigh = inputVoltageHigh;
    }

    public int getMaxInputVoltage() {
        return maxInputVoltage;
    }

    /**
     * Nothing here checks against inputVoltageHigh. A value below 253 leaves max under the default
     * high.
     */
    public void setMaxInputVoltage(int maxInputVoltage) {
        // With the defaults, 250 puts max three under high 253.
        this.maxInputVoltage = maxInputVoltage;
    }

    public double getInputCurrentLow() {
        return inputCurrentLow;
    }

    /**
     * Nothing here checks against inputCurrentHigh, so low can end up above high.
     */
    public void setInputCurrentLow(double inputCurrentLow) {
        // With the default high of 16.0, storing 20.0 leaves low 4.0 above high.
        this.inputCurrentLow = inputCurrentLow;
    }

    public double getInputCurrentHigh() {
        return inputCurrentHigh;
    }

    /**
     * Nothing here checks against inputCurrentLow. A value below 0.0 puts high under the default
     * low.
     */
    public void setInputCurrentHigh(double inputCurrentHigh) {
        // Storing -1.0 puts high one below the default low of 0.0.
        this.inputCurrentHigh = inputCurrentHigh;
    }

	// Members the inverter code uses beside this device's own.
	private String acInputVoltage;
	/**
	 * With no initializer, each numeric field in this block starts at 0 or 0.0 and each String at
	 * null. A fresh instance therefore holds no ready inverter values the way the fields above
	 * hold device values.
	 */
	private double acOutputFrequency;
	private double acOutputVoltage;
	/**
	 * Kept as a String, so its setter stores whatever text is passed, with no parsing into a
	 * number.
	 */
	private String batteryChargerTime;
	private double batteryCurrentLevel;
	private double batteryCutoffVoltage;
	private double batteryRecoverVoltage;
	private String batteryType;
	private double batteryUnderBackVoltage;
	private double batteryUnderVoltage;
	private double batteryWeakBackVoltage;
	private double batteryWeakVoltage;
	/**
	 * Each capable field is a separate String that starts at null, and none of them is tied to
	 * another.
	 */
	private String capableA;
	private String capableB;
	private String capableJ;
	private String capableK;
	private String capableU;
	private String capableV;
	private String capableX;
	private String capableY;
	private String capableZ;
	private String chargerSourcePriority;
	private String chargingTimeInCVStage;
	private double cutoffVoltage;
	private double floatChargingVoltage;
	private double floatingVoltage;
	/**
	 * Declared as an int, unlike the double grid limits that follow, so a caller holding 253.5
	 * must convert it before calling the setter.
	 */
	private int gridAvgHighV;
	/**
	 * The H and L frequency pair both start at 0.0, and nothing keeps L below H.
	 */
	private double gridInputFrequencyH;
	private double gridInputFrequencyL;
	private double gridInputVoltageH;
	private double gridInputVoltageL;
	private int gridwaittime;
	private double highGridF;
	private double highGridV;
	private String lcdSleepTime;
	private double lowGridF;
	private double lowGridV;
	/**
	 * Declared as an int, while maxChargingVoltage below is a double, so fractional currents
	 * cannot be stored here.
	 */
	private int maxACChargingCurrent;
	private int maxChargingCurrent;
	private double maxChargingVoltage;
	private int maxoutputPower;
	/**
	 * Like pvInputHighV and pvInputLowV, the mpp pair starts at 0 and 0, and setting low above
	 * high is not prevented.
	 */
	private int mppHighV;
	private int mppLowV;
	private String outputMode;
	private String outputSourcePriority;
	private int pvInputHighV;
	private int pvInputLowV;
	private double reChangingVoltage;
	private double reDischargeVoltage;

	/**
	 * Stores the reference as passed. Passing null is accepted and restores the field's starting
	 * value.
	 */
	public void setAcInputVoltage(String acInputVoltage) {
		this.acInputVoltage = acInputVoltage;
	}

	/**
	 * Stores the double unchanged. Like every setter in this block, it writes only its own field.
	 */
	public void setAcOutputFrequency(double acOutputFrequency) {
		this.acOutputFrequency = acOutputFrequency;
	}

	public void setAcOutputVoltage(double acOutputVoltage) {
		this.acOutputVoltage = acOutputVoltage;
	}

	public void setBatteryChargerTime(String batteryChargerTime) {
		this.batteryChargerTime = batteryChargerTime;
	}

	public void setBatteryCurrentLevel(double batteryCurrentLevel) {
		this.batteryCurrentLevel = batteryCurrentLevel;
	}

	public void setBatteryCutoffVoltage(double batteryCutoffVoltage) {
		this.batteryCutoffVoltage = batteryCutoffVoltage;
	}

	public void setBatteryRecoverVoltage(double batteryRecoverVoltage) {
		this.batteryRecoverVoltage = batteryRecoverVoltage;
	}

	/**
	 * Stores any text, or null, with no match against a fixed set of battery types.
	 */
	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public void setBatteryUnderBackVoltage(double batteryUnderBackVoltage) {
		this.batteryUnderBackVoltage = batteryUnderBackVoltage;
	}

	public void setBatteryUnderVoltage(double batteryUnderVoltage) {
		this.batteryUnderVoltage = batteryUnderVoltage;
	}

	public void setBatteryWeakBackVoltage(double batteryWeakBackVoltage) {
		this.batteryWeakBackVoltage = batteryWeakBackVoltage;
	}

	public void setBatteryWeakVoltage(double batteryWeakVoltage) {
		this.batteryWeakVoltage = batteryWeakVoltage;
	}

	/**
	 * Stores the String as given, and the other capable fields keep their values.
	 */
	public void setCapableA(String capableA) {
		this.capableA = capableA;
	}

	public void setCapableB(String capableB) {
		this.capableB = capableB;
	}

	public void setCapableJ(String capableJ) {
		this.capableJ = capableJ;
	}

	public void setCapableK(String capableK) {
		this.capableK = capableK;
	}

	public void setCapableU(String capableU) {
		this.capableU = capableU;
	}

	public void setCapableV(String capableV) {
		this.capableV = capableV;
	}

	public void setCapableX(String capableX) {
		this.capableX = capableX;
	}

	public void setCapableY(String capableY) {
		this.capableY = capableY;
	}

	public void setCapableZ(String capableZ) {
		this.capableZ = capableZ;
	}

	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}

	public void setChargingTimeInCVStage(String chargingTimeInCVStage) {
		this.chargingTimeInCVStage = chargingTimeInCVStage;
	}

	public void setCutoffVoltage(double cutoffVoltage) {
		this.cutoffVoltage = cutoffVoltage;
	}

	public void setFloatChargingVoltage(double floatChargingVoltage) {
		this.floatChargingVoltage = floatChargingVoltage;
	}

	public void setFloatingVoltage(double floatingVoltage) {
		this.floatingVoltage = floatingVoltage;
	}

	/**
	 * Accepts any int, including negative ones, and drops no bits because the parameter type
	 * matches the field.
	 */
	public void setGridAvgHighV(int gridAvgHighV) {
		this.gridAvgHighV = gridAvgHighV;
	}

	public void setGridInputFrequencyH(double gridInputFrequencyH) {
		this.gridInputFrequencyH = gridInputFrequencyH;
	}

	public void setGridInputFrequencyL(double gridInputFrequencyL) {
		this.gridInputFrequencyL = gridInputFrequencyL;
	}

	/**
	 * Nothing compares this value with gridInputVoltageL, so H can end up below L.
	 */
	public void setGridInputVoltageH(double gridInputVoltageH) {
		this.gridInputVoltageH = gridInputVoltageH;
	}

	public void setGridInputVoltageL(double gridInputVoltageL) {
		this.gridInputVoltageL = gridInputVoltageL;
	}

	/**
	 * Stores zero or a negative int as given.
	 */
	public void setGridwaittime(int gridwaittime) {
		this.gridwaittime = gridwaittime;
	}

	public void setHighGridF(double highGridF) {
		this.highGridF = highGridF;
	}

	public void setHighGridV(double highGridV) {
		this.highGridV = highGridV;
	}

	public void setLcdSleepTime(String lcdSleepTime) {
		this.lcdSleepTime = lcdSleepTime;
	}

	public void setLowGridF(double lowGridF) {
		this.lowGridF = lowGridF;
	}

	public void setLowGridV(double lowGridV) {
		this.lowGridV = lowGridV;
	}

	/**
	 * Stores any int without comparing it to maxChargingCurrent.
	 */
	public void setMaxACChargingCurrent(int maxACChargingCurrent) {
		this.maxACChargingCurrent = maxACChargingCurrent;
	}

	public void setMaxChargingCurrent(int maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}

	public void setMaxChargingVoltage(double maxChargingVoltage) {
		this.maxChargingVoltage = maxChargingVoltage;
	}

	public void setMaxoutputPower(int maxoutputPower) {
		this.maxoutputPower = maxoutputPower;
	}

	/**
	 * Nothing compares this value with mppLowV, so with both starting at 0, setting only low to
	 * 100 leaves it above high.
	 */
	public void setMppHighV(int mppHighV) {
		this.mppHighV = mppHighV;
	}

	public void setMppLowV(int mppLowV) {
		this.mppLowV = mppLowV;
	}

	public void setOutputMode(String outputMode) {
		this.outputMode = outputMode;
	}

	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}

	/**
	 * Nothing compares this value with pvInputLowV, so the two can be left in either order.
	 */
	public void setPvInputHighV(int pvInputHighV) {
		this.pvInputHighV = pvInputHighV;
	}

	public void setPvInputLowV(int pvInputLowV) {
		this.pvInputLowV = pvInputLowV;
	}

	public void setReChangingVoltage(double reChangingVoltage) {
		this.reChangingVoltage = reChangingVoltage;
	}

	/**
	 * Stores the double unchanged, like reChangingVoltage just above, and the two are not linked.
	 */
	public void setReDischargeVoltage(double reDischargeVoltage) {
		this.reDischargeVoltage = reDischargeVoltage;
	}
}
