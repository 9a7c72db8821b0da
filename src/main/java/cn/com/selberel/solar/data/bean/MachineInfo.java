/*
 * Holds one device's identity text, firmware versions, ratings and settings as a mutable bean.
 * Data enters only through setters and leaves only through getters, with no validation,
 * conversion, copying or derivation between fields, so setters can be called in any order. Fields
 * with similar names, such as serialno and serialNo, or nominalIPVoltage and nominalInputVoltage,
 * are separate storage, and a value must be read back through the same pair it was written with.
 * Unset values depend on the group: the first six strings hold "---", remotePanelCPUVersion holds
 * an empty string, the other strings are null, numbers are 0 and booleans are false. The class
 * adds no equals or hashCode, so two instances holding the same values still compare unequal.
 */
package cn.com.selberel.solar.data.bean;

/**
 * The text fields start as "---" rather than null, so the getters return a printable placeholder
 * until a setter replaces it. Passing null to a setter removes that guarantee.
 */
public class MachineInfo {

    /**
     * Separate from serialNo further down, whose name differs only in case and which starts as
     * null. A value written with setSerialno is never returned by getSerialNo, and the reverse
     * also holds.
     */
    private String serialno = "---";
    private String mainFirmwareVersion = "---";
    /**
     * Separate from slaveFirmwareVersion1 and slaveFirmwareVersion2, which start as null rather
     * than "---" and have their own setters.
     */
    private String slaveFirmwareVersion = "---";
    private String manufacturer = "---";
    private String model = "---";
    /**
     * Kept as free text. Nothing in the class parses it or checks it against the socket counts or
     * voltages.
     */
    private String ioPhase = "---";
    /**
     * The numeric fields start at Java's default of 0, which cannot be told apart from a real zero
     * value that was set.
     */
    private double nominalIPVoltage;
    /**
     * Independent of nominalOutputVoltage, nominalAcOutputVoltage, ratedOutputVoltage and
     * acOutputRatingVoltage. Setting any one of them leaves the others at whatever they already
     * held, 0 if never set.
     */
    private double nominalOPVoltage;
    /**
     * Socket counts are ints with no lower bound, so a negative count is stored as given.
     */
    private int inputSocketNumber;
    private int outputSocketNumber;

    public String getSerialno() {
        return serialno;
    }

    /**
     * Stores the value as given, with no trimming or empty check. An empty string replaces the
     * "---" placeholder.
     */
    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getMainFirmwareVersion() {
        return mainFirmwareVersion;
    }

    public void setMainFirmwareVersion(String mainFirmwareVersion) {
        this.mainFirmwareVersion = mainFirmwareVersion;
    }

    public String getSlaveFirmwareVersion() {
        return slaveFirmwareVersion;
    }

    public void setSlaveFirmwareVersion(String slaveFirmwareVersion) {
        this.slaveFirmwareVersion = slaveFirmwareVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIoPhase() {
        return ioPhase;
    }

    public void setIoPhase(String ioPhase) {
        this.ioPhase = ioPhase;
    }

    public double getNominalIPVoltage() {
        return nominalIPVoltage;
    }

    /**
     * Stores any double, including negatives and NaN. A stored NaN compares unequal to itself, so
     * an equality test against a previously read value fails.
     */
    public void setNominalIPVoltage(double nominalIPVoltage) {
        this.nominalIPVoltage = nominalIPVoltage;
    }

    public double getNominalOPVoltage() {
        return nominalOPVoltage;
    }

    public void setNominalOPVoltage(double nominalOPVoltage) {
        this.nominalOPVoltage = nominalOPVoltage;
    }

    public int getInputSocketNumber() {
        return inputSocketNumber;
    }

    public void setInputSocketNumber(int inputSocketNumber) {
        this.inputSocketNumber = inputSocketNumber;
    }

    public int getOutputSocketNumber() {
        return outputSocketNumber;
    }

    public void setOutputSocketNumber(int outputSocketNumber) {
        this.outputSocketNumber = outputSocketNumber;
    }

	// Members the inverter code uses beside this device's own.
	private int acOutputRatingActivePower;
	/**
	 * Whole numbers, while outputRateVA is a double. The two fields are independent and neither is
	 * computed from the other.
	 */
	private int acOutputRatingApparentPower;
	private double acOutputRatingCurrent;
	private double acOutputRatingFrequency;
	private double acOutputRatingVoltage;
	private double batteryBulkVoltage;
	private double batteryFloatVoltage;
	/**
	 * Starts at 0 like every numeric field here, so 0 pieces and never set look the same to a
	 * reader.
	 */
	private int batteryPieceNumber;
	private double batteryRatingVoltage;
	private double batteryRechargeVoltage;
	private double batteryRedischargeVoltage;
	private double batteryStandVoltage;
	/**
	 * Starts as null, unlike the "---" strings above. String concatenation therefore shows the
	 * text "null" until setBatteryType runs.
	 */
	private String batteryType;
	private double batteryUnderVoltage;
	private String bootLoader;
	/**
	 * Its setter sits further down, among the protocol 30 members, but it writes this same field.
	 * The field reads false until that setter is called.
	 */
	private boolean chargeCurrentComBox;
	private String chargerSourcePriority;
	private String dspVersionTime;
	/**
	 * Separate from mainFirmwareVersion. getFirmwareVersion returns null until set, even when
	 * mainFirmwareVersion already holds a value.
	 */
	private String firmwareVersion;
	private double gridRatingCurrent;
	private double gridRatingFrequency;
	private double gridRatingVoltage;
	private String hmiVersion;
	private String inputVoltageRange;
	/**
	 * machineID, machineNumber and machineType are three independent strings, each null until set.
	 */
	private String machineID;
	private String machineNumber;
	private String machineType;
	private double maxAcChargingCurrent;
	/**
	 * The AC input limits are ints, while the grid limits below are doubles. A caller holding 49.9
	 * must cast to store it here, and (int) 49.9 drops the fraction to give 49.
	 */
	private int maxAcInputHighF;
	private int maxAcInputHighV;
	private double maxChargingCurrent;
	private double maxGridHighF;
	private double maxGridHighV;
	/**
	 * An int with no range check. Zero means either a real zero or a value never set.
	 */
	private int maxParallelNum;
	private String mcuVersionTime;
	private int minAcInputLowF;
	private int minAcInputLowV;
	private double minGridLowF;
	private double minGridLowV;
	private int mpptTrackNumber;
	private double nominalAcOutputVoltage;
	private double nominalGridVoltage;
	/**
	 * Not linked to nominalIPVoltage, which has its own getter and setter.
	 */
	private double nominalInputVoltage;
	private double nominalOutputVoltage;
	private String outputModel;
	private double outputPowerFactor;
	private double outputRateVA;
	private String outputSourcePriority;
	private double perMPPTRatingCurrent;
	private double ratedOutputCurrent;
	/**
	 * An int, while acOutputRatingFrequency is a double, so the same frequency can be held with
	 * and without a fraction in two places.
	 */
	private int ratedOutputFrequency;
	private int ratedOutputPower;
	private double ratedOutputVoltage;
	private String remoteVersion;
	private String scc1CpuFirmwareVersion;
	private String serialNo;
	private String slaveFirmwareVersion1;
	private String slaveFirmwareVersion2;
	private String solarPowerPriority;
	private boolean supportEQ;
	private String topology;

	/**
	 * Its getter is declared far below, with the display getters. The field starts at 0.
	 */
	public void setAcOutputRatingActivePower(int acOutputRatingActivePower) {
		this.acOutputRatingActivePower = acOutputRatingActivePower;
	}

	public int getAcOutputRatingApparentPower() {
		return acOutputRatingApparentPower;
	}

	public void setAcOutputRatingApparentPower(int acOutputRatingApparentPower) {
		this.acOutputRatingApparentPower = acOutputRatingApparentPower;
	}

	public void setAcOutputRatingCurrent(double acOutputRatingCurrent) {
		this.acOutputRatingCurrent = acOutputRatingCurrent;
	}

	public void setAcOutputRatingFrequency(double acOutputRatingFrequency) {
		this.acOutputRatingFrequency = acOutputRatingFrequency;
	}

	public double getAcOutputRatingVoltage() {
		return acOutputRatingVoltage;
	}

	public void setAcOutputRatingVoltage(double acOutputRatingVoltage) {
		this.acOutputRatingVoltage = acOutputRatingVoltage;
	}

	public void setBatteryBulkVoltage(double batteryBulkVoltage) {
		this.batteryBulkVoltage = batteryBulkVoltage;
	}

	public void setBatteryFloatVoltage(double batteryFloatVoltage) {
		this.batteryFloatVoltage = batteryFloatVoltage;
	}

	public int getBatteryPieceNumber() {
		return batteryPieceNumber;
	}

	/**
	 * Accepts any int, zero and negatives included, with no check against other battery fields.
	 */
	public void setBatteryPieceNumber(int batteryPieceNumber) {
		this.batteryPieceNumber = batteryPieceNumber;
	}

	public void setBatteryRatingVoltage(double batteryRatingVoltage) {
		this.batteryRatingVoltage = batteryRatingVoltage;
	}

	public void setBatteryRechargeVoltage(double batteryRechargeVoltage) {
		this.batteryRechargeVoltage = batteryRechargeVoltage;
	}

	public void setBatteryRedischargeVoltage(double batteryRedischargeVoltage) {
		this.batteryRedischargeVoltage = batteryRedischargeVoltage;
	}

	public double getBatteryStandVoltage() {
		return batteryStandVoltage;
	}

	public void setBatteryStandVoltage(double batteryStandVoltage) {
		this.batteryStandVoltage = batteryStandVoltage;
	}

	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public void setBatteryUnderVoltage(double batteryUnderVoltage) {
		this.batteryUnderVoltage = batteryUnderVoltage;
	}

	public void setBootLoader(String bootLoader) {
		this.bootLoader = bootLoader;
	}

	/**
	 * Uses the boolean "is" prefix, and its setter is declared after the protocol 30 fields. Reads
	 * false until set.
	 */
	public boolean isChargeCurrentComBox() {
		return chargeCurrentComBox;
	}

	public void setChargerSourcePriority(String chargerSourcePriority) {
		this.chargerSourcePriority = chargerSourcePriority;
	}

	public void setDspVersionTime(String dspVersionTime) {
		this.dspVersionTime = dspVersionTime;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public void setGridRatingCurrent(double gridRatingCurrent) {
		this.gridRatingCurrent = gridRatingCurrent;
	}

	public double getGridRatingFrequency() {
		return gridRatingFrequency;
	}

	public void setGridRatingFrequency(double gridRatingFrequency) {
		this.gridRatingFrequency = gridRatingFrequency;
	}

	public void setGridRatingVoltage(double gridRatingVoltage) {
		this.gridRatingVoltage = gridRatingVoltage;
	}

	public void setHmiVersion(String hmiVersion) {
		this.hmiVersion = hmiVersion;
	}

	public void setInputVoltageRange(String inputVoltageRange) {
		this.inputVoltageRange = inputVoltageRange;
	}

	/**
	 * Replaces the whole value. Passing null restores the unset state, because the field starts as
	 * null.
	 */
	public void setMachineID(String machineID) {
		this.machineID = machineID;
	}

	public String getMachineNumber() {
		return machineNumber;
	}

	public void setMachineNumber(String machineNumber) {
		this.machineNumber = machineNumber;
	}

	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}

	public void setMaxAcChargingCurrent(double maxAcChargingCurrent) {
		this.maxAcChargingCurrent = maxAcChargingCurrent;
	}

	public void setMaxAcInputHighF(int maxAcInputHighF) {
		this.maxAcInputHighF = maxAcInputHighF;
	}

	public void setMaxAcInputHighV(int maxAcInputHighV) {
		this.maxAcInputHighV = maxAcInputHighV;
	}

	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}

	public void setMaxGridHighF(double maxGridHighF) {
		this.maxGridHighF = maxGridHighF;
	}

	public void setMaxGridHighV(double maxGridHighV) {
		this.maxGridHighV = maxGridHighV;
	}

	public void setMaxParallelNum(int maxParallelNum) {
		this.maxParallelNum = maxParallelNum;
	}

	public void setMcuVersionTime(String mcuVersionTime) {
		this.mcuVersionTime = mcuVersionTime;
	}

	public void setMinAcInputLowF(int minAcInputLowF) {
		this.minAcInputLowF = minAcInputLowF;
	}

	public void setMinAcInputLowV(int minAcInputLowV) {
		this.minAcInputLowV = minAcInputLowV;
	}

	public void setMinGridLowF(double minGridLowF) {
		this.minGridLowF = minGridLowF;
	}

	public void setMinGridLowV(double minGridLowV) {
		this.minGridLowV = minGridLowV;
	}

	public int getMpptTrackNumber() {
		return mpptTrackNumber;
	}

	/**
	 * No total is computed from this and perMPPTRatingCurrent. With 2 trackers at 15.0 each, the
	 * object stores 2 and 15.0, and any 30.0 total is up to the caller.
	 */
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}

	public void setNominalAcOutputVoltage(double nominalAcOutputVoltage) {
		this.nominalAcOutputVoltage = nominalAcOutputVoltage;
	}

	public void setNominalGridVoltage(double nominalGridVoltage) {
		this.nominalGridVoltage = nominalGridVoltage;
	}

	public void setNominalInputVoltage(double nominalInputVoltage) {
		this.nominalInputVoltage = nominalInputVoltage;
	}

	public void setNominalOutputVoltage(double nominalOutputVoltage) {
		this.nominalOutputVoltage = nominalOutputVoltage;
	}

	public void setOutputModel(String outputModel) {
		this.outputModel = outputModel;
	}

	public void setOutputPowerFactor(double outputPowerFactor) {
		this.outputPowerFactor = outputPowerFactor;
	}

	public double getOutputRateVA() {
		return outputRateVA;
	}

	/**
	 * Takes a double, unlike setAcOutputRatingApparentPower, which takes an int. Writing one
	 * leaves the other unchanged.
	 */
	public void setOutputRateVA(double outputRateVA) {
		this.outputRateVA = outputRateVA;
	}

	public void setOutputSourcePriority(String outputSourcePriority) {
		this.outputSourcePriority = outputSourcePriority;
	}

	public void setPerMPPTRatingCurrent(double perMPPTRatingCurrent) {
		this.perMPPTRatingCurrent = perMPPTRatingCurrent;
	}

	public void setRatedOutputCurrent(double ratedOutputCurrent) {
		this.ratedOutputCurrent = ratedOutputCurrent;
	}

	public void setRatedOutputFrequency(int ratedOutputFrequency) {
		this.ratedOutputFrequency = ratedOutputFrequency;
	}

	public void setRatedOutputPower(int ratedOutputPower) {
		this.ratedOutputPower = ratedOutputPower;
	}

	public void setRatedOutputVoltage(double ratedOutputVoltage) {
		this.ratedOutputVoltage = ratedOutputVoltage;
	}

	public void setRemoteVersion(String remoteVersion) {
		this.remoteVersion = remoteVersion;
	}

	public void setScc1CpuFirmwareVersion(String scc1CpuFirmwareVersion) {
		this.scc1CpuFirmwareVersion = scc1CpuFirmwareVersion;
	}

	/**
	 * Writes serialNo, not the "---" initialised serialno field. The two setters are not
	 * interchangeable.
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getSlaveFirmwareVersion1() {
		return slaveFirmwareVersion1;
	}

	public void setSlaveFirmwareVersion1(String slaveFirmwareVersion1) {
		this.slaveFirmwareVersion1 = slaveFirmwareVersion1;
	}

	public void setSlaveFirmwareVersion2(String slaveFirmwareVersion2) {
		this.slaveFirmwareVersion2 = slaveFirmwareVersion2;
	}

	public void setSolarPowerPriority(String solarPowerPriority) {
		this.solarPowerPriority = solarPowerPriority;
	}

	/**
	 * Reads false until setSupportEQ(true) is called, so unset and unsupported look the same.
	 */
	public boolean isSupportEQ() {
		return supportEQ;
	}

	public void setSupportEQ(boolean supportEQ) {
		this.supportEQ = supportEQ;
	}

	public void setTopology(String topology) {
		this.topology = topology;
	}

	// Getters the protocols name in their display expressions.
	public int getAcOutputRatingActivePower() {
		// Returns 0 until setAcOutputRatingActivePower has run.
		return acOutputRatingActivePower;
	}

	public double getAcOutputRatingCurrent() {
		return acOutputRatingCurrent;
	}

	public double getAcOutputRatingFrequency() {
		return acOutputRatingFrequency;
	}

	public double getBatteryRatingVoltage() {
		return batteryRatingVoltage;
	}

	/**
	 * Returns null when unset, so a caller that prints or compares the result must allow for null,
	 * unlike getMainFirmwareVersion.
	 */
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public double getGridRatingCurrent() {
		return gridRatingCurrent;
	}

	public double getGridRatingVoltage() {
		return gridRatingVoltage;
	}

	public String getHmiVersion() {
		return hmiVersion;
	}

	/**
	 * Returns null until setMachineID is called. Nothing ties it to machineNumber or serialNo.
	 */
	public String getMachineID() {
		return machineID;
	}

	public String getMachineType() {
		return machineType;
	}

	public int getMaxAcInputHighF() {
		return maxAcInputHighF;
	}

	public int getMaxAcInputHighV() {
		return maxAcInputHighV;
	}

	public int getMinAcInputLowF() {
		return minAcInputLowF;
	}

	public int getMinAcInputLowV() {
		return minAcInputLowV;
	}

	/**
	 * The grid limits are doubles and keep fractions, such as 50.5, that the int AC input limits
	 * cannot hold.
	 */
	public double getMaxGridHighF() {
		return maxGridHighF;
	}

	public double getMaxGridHighV() {
		return maxGridHighV;
	}

	public double getMinGridLowF() {
		return minGridLowF;
	}

	public double getMinGridLowV() {
		return minGridLowV;
	}

	/**
	 * Returns only what setNominalAcOutputVoltage stored. It does not fall back to any of the
	 * other output voltage fields.
	 */
	public double getNominalAcOutputVoltage() {
		return nominalAcOutputVoltage;
	}

	public double getNominalGridVoltage() {
		return nominalGridVoltage;
	}

	public double getNominalInputVoltage() {
		return nominalInputVoltage;
	}

	public double getNominalOutputVoltage() {
		return nominalOutputVoltage;
	}

	public double getPerMPPTRatingCurrent() {
		return perMPPTRatingCurrent;
	}

	public double getRatedOutputCurrent() {
		return ratedOutputCurrent;
	}

	public int getRatedOutputFrequency() {
		return ratedOutputFrequency;
	}

	/**
	 * An int that is never derived from ratedOutputVoltage and ratedOutputCurrent. For example,
	 * 230.0 and 10.0 do not fill in 2300 here.
	 */
	public int getRatedOutputPower() {
		return ratedOutputPower;
	}

	public double getRatedOutputVoltage() {
		return ratedOutputVoltage;
	}

	public String getRemoteVersion() {
		return remoteVersion;
	}

	/**
	 * Returns null until setSerialNo is called, even when setSerialno has stored a serial number.
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Returns null until set. The getter for slaveFirmwareVersion1 is declared earlier, beside its
	 * setter.
	 */
	public String getSlaveFirmwareVersion2() {
		return slaveFirmwareVersion2;
	}

	public String getTopology() {
		return topology;
	}

	// The protocol 30 members (P30 processors and pages).
	private String remotePanelCPUVersion = "";
	/**
	 * Starts as null, while remotePanelCPUVersion just above starts as an empty string, so the two
	 * need different unset checks.
	 */
	private String remotePanelCPUVersion1;
	private String BLECPUVersion;
	private String solarFeedToGridStatus;
	private String countryCustomizedRegulation;

	/**
	 * Writes the chargeCurrentComBox field declared with the inverter members. It is not a
	 * protocol 30 field despite where it sits.
	 */
	public void setChargeCurrentComBox(boolean chargeCurrentComBox) {
		this.chargeCurrentComBox = chargeCurrentComBox;
	}

	/**
	 * Returns an empty string rather than null before any set. A null check therefore does not
	 * detect the unset state, but setting null later makes it return null.
	 */
	public String getRemotePanelCPUVersion() {
		return remotePanelCPUVersion;
	}

	public void setRemotePanelCPUVersion(String remotePanelCPUVersion) {
		this.remotePanelCPUVersion = remotePanelCPUVersion;
	}

	public String getRemotePanelCPUVersion1() {
		return remotePanelCPUVersion1;
	}

	/**
	 * Stored as given. It does not touch remotePanelCPUVersion, and neither field copies the
	 * other.
	 */
	public void setRemotePanelCPUVersion1(String remotePanelCPUVersion1) {
		this.remotePanelCPUVersion1 = remotePanelCPUVersion1;
	}

	public String getBLECPUVersion() {
		return BLECPUVersion;
	}

	/**
	 * Stores the given string in the field of the same name. It starts as null.
	 */
	public void setBLECPUVersion(String BLECPUVersion) {
		this.BLECPUVersion = BLECPUVersion;
	}

	public String getSolarFeedToGridStatus() {
		return solarFeedToGridStatus;
	}

	/**
	 * Kept as raw text, with no mapping to a boolean or status code. Null until set.
	 */
	public void setSolarFeedToGridStatus(String solarFeedToGridStatus) {
		this.solarFeedToGridStatus = solarFeedToGridStatus;
	}

	public String getCountryCustomizedRegulation() {
		return countryCustomizedRegulation;
	}

	/**
	 * Stored as given, with no lookup or check against other fields. Null until set.
	 */
	public void setCountryCustomizedRegulation(String countryCustomizedRegulation) {
		this.countryCustomizedRegulation = countryCustomizedRegulation;
	}
}
