/*
 * Plain holder of template settings: indexes, int flags, charge-limit voltages with their bounds,
 * time strings, and two arrays. Setters store values as given, with no parsing, range check or
 * copying, so callers must keep values consistent themselves.
 */
package cn.com.selberel.solar.pro.model;

public class Model {
    /*
    此类型别是存放模版各参数值的类型
     */
    private String modelType;
    /**
     * Index values kept as plain ints; nothing here checks them against ruleArr or any other list.
     */
    private int ruleIndex;
    private int planIndex;
    /**
     * The check_* ints are stored as given; any meaning for particular values is decided by the
     * code that reads them. Because the getters are named getCheck_charge and so on, JavaBeans
     * property names keep the underscore, such as "check_charge".
     */
    private int check_charge;
    private int check_acCharge;
    private int check_pvFeedGrid;
    private int check_batDisPvOn;
    private int check_batDisPvLoss;
    private int check_batFeedPvOn;
    private int check_batFeedPvLoss;
    private int check_acChargeLimit;

    /**
     * Nothing in this class keeps acChargeLimitVol between minAcChargeLimitVol and
     * maxAcChargeLimitVol, so that rule, if needed, must be enforced by callers.
     */
    private double acChargeLimitVol;
    private double minAcChargeLimitVol;
    private double maxAcChargeLimitVol;
    /**
     * Start and end times are kept as raw Strings, with no format check or parsing, and no check
     * that the end comes after the start.
     */
    private String acChargingStartTime;
    private String acChargingEndTime;
    /**
     * The second charging window sits alongside isChargeTime2, but no setter here links the flag
     * to these fields.
     */
    private String acChargingStartTime2;
    private String acChargingEndTime2;
    private String acOutputStartTime;
    private String acOutputEndTime;

    private int nominalVIndex;
    private int nominalFIndex;
    /**
     * Arrays are stored and returned by reference, so later changes made by the caller show
     * through this object.
     */
    private int[] voltageArr;
    private String[] ruleArr;
    /**
     * With accessors isChargeTime2 and setChargeTime2, the JavaBeans property name is
     * "chargeTime2", not "isChargeTime2".
     */
    private boolean isChargeTime2;
    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getRuleIndex() {
        return ruleIndex;
    }

    public void setRuleIndex(int ruleIndex) {
        this.ruleIndex = ruleIndex;
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public void setPlanIndex(int planIndex) {
        this.planIndex = planIndex;
    }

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

    public int getCheck_acChargeLimit() {
        return check_acChargeLimit;
    }

    public void setCheck_acChargeLimit(int check_acChargeLimit) {
        this.check_acChargeLimit = check_acChargeLimit;
    }

    public double getAcChargeLimitVol() {
        return acChargeLimitVol;
    }

    /**
     * Accepts any double; there is no clamping to the min/max fields.
     */
    public void setAcChargeLimitVol(double acChargeLimitVol) {
        this.acChargeLimitVol = acChargeLimitVol;
    }

    public double getMinAcChargeLimitVol() {
        return minAcChargeLimitVol;
    }

    public void setMinAcChargeLimitVol(double minAcChargeLimitVol) {
        this.minAcChargeLimitVol = minAcChargeLimitVol;
    }

    public double getMaxAcChargeLimitVol() {
        return maxAcChargeLimitVol;
    }

    public void setMaxAcChargeLimitVol(double maxAcChargeLimitVol) {
        this.maxAcChargeLimitVol = maxAcChargeLimitVol;
    }

    public String getAcChargingStartTime() {
        return acChargingStartTime;
    }

    public void setAcChargingStartTime(String acChargingStartTime) {
        this.acChargingStartTime = acChargingStartTime;
    }

    public String getAcChargingEndTime() {
        return acChargingEndTime;
    }

    public void setAcChargingEndTime(String acChargingEndTime) {
        this.acChargingEndTime = acChargingEndTime;
    }

    public String getAcChargingStartTime2() {
        return acChargingStartTime2;
    }

    public void setAcChargingStartTime2(String acChargingStartTime2) {
        this.acChargingStartTime2 = acChargingStartTime2;
    }

    public String getAcChargingEndTime2() {
        return acChargingEndTime2;
    }

    public void setAcChargingEndTime2(String acChargingEndTime2) {
        this.acChargingEndTime2 = acChargingEndTime2;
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

    public int getNominalVIndex() {
        return nominalVIndex;
    }

    public void setNominalVIndex(int nominalVIndex) {
        this.nominalVIndex = nominalVIndex;
    }

    public int getNominalFIndex() {
        return nominalFIndex;
    }

    public void setNominalFIndex(int nominalFIndex) {
        this.nominalFIndex = nominalFIndex;
    }

    public int[] getVoltageArr() {
        return voltageArr;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setVoltageArr(int[] voltageArr) {
        this.voltageArr = voltageArr;
    }

    public String[] getRuleArr() {
        return ruleArr;
    }

    public void setRuleArr(String[] ruleArr) {
        this.ruleArr = ruleArr;
    }

    /**
     * Getter for a boolean property, named with "is" as JavaBeans expects; bean tools map it to
     * "chargeTime2".
     */
    public boolean isChargeTime2() {
        return isChargeTime2;
    }

    public void setChargeTime2(boolean isChargeTime2) {
        this.isChargeTime2 = isChargeTime2;
    }
}
