package cn.com.selberel.solar.data.bean;

/**
 * The text fields start as "---" rather than null, so the getters return a printable placeholder
 * until a setter replaces it. Passing null to a setter removes that guarantee.
 */
public class MachineInfo {

    private String serialno = "---";
    private String mainFirmwareVersion = "---";
    private String slaveFirmwareVersion = "---";
    private String manufacturer = "---";
    private String model = "---";
    private String ioPhase = "---";
    /**
     * The numeric fields start at Java's default of 0, which cannot be told apart from a real zero
     * value that was set.
     */
    private double nominalIPVoltage;
    private double nominalOPVoltage;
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
}
