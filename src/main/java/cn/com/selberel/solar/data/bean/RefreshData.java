/*
 * Holds a set of string values and three boolean flags, each read and written through a plain
 * getter and setter pair with no validation, conversion or link between fields. Every string field
 * except refreshSearchUPSTree starts as the empty string, so a new instance returns "" rather than
 * null from those getters. refreshSearchUPSTree starts null and all three booleans start false.
 * Instances are mutable, and nothing in the class reads one field to compute another.
 */
package cn.com.selberel.solar.data.bean;

public class RefreshData {

    /**
     * The empty-string default lets callers use equals or isEmpty on a new instance without a null
     * check, which holds for every field initialized to "" until a setter stores null.
     */
    private String refreshTree = "";

    private String refreshCapability = "";

    private String refreshMachineDatetime = "";

    private String refreshEnergyData = "";

    private String refreshEnergyPlan = "";

    private String refreshElectrolvalence = "";

    private String refreshDataAnalysisInterval = "";

    private String refreshEnergyDataAnalysisInterval = "";

    private String refreshScanDeviceInterval = "";

    private String refreshDataRecordInterval = "";

    private String refreshShowWarningForDatetime = "";

    private String refreshDateFormat = "";

    private String refreshTemperature = "";

    private String refreshDataLimit = "";

    private String refreshEventLimit = "";

    private String printSelfTestResult = "";

    /**
     * Primitive boolean, so it can never be null and reads false until
     * setRefreshSearchingUPS(true) is called.
     */
    private boolean refreshSearchingUPS = false;

    /**
     * Unlike the other string fields this one has no initializer, so getRefreshSearchUPSTree
     * returns null until its setter is called.
     */
    private String refreshSearchUPSTree;

    /**
     * Primitive boolean defaulting to false; the accessor follows the is-prefix convention used
     * for refreshSearchingUPS.
     */
    private boolean energySynchroing = false;

    public boolean isEnergySynchroing() {
        return energySynchroing;
    }

    public void setEnergySynchroing(boolean energySynchroing) {
        this.energySynchroing = energySynchroing;
    }

    public String getRefreshProtocolInfo() {
        return refreshProtocolInfo;
    }

    public void setRefreshProtocolInfo(String refreshProtocolInfo) {
        this.refreshProtocolInfo = refreshProtocolInfo;
    }

    /**
     * Declared after its accessors, yet still holds "" at construction, because field initializers
     * run before any method can be called on the instance.
     */
    private String refreshProtocolInfo = "";

    public String getRefreshTree() {
        return refreshTree;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty-string default, after
     * which getRefreshTree returns null. Every other setter here behaves the same way.
     */
    public void setRefreshTree(String refreshTree) {
        this.refreshTree = refreshTree;
    }

    public String getRefreshCapability() {
        return refreshCapability;
    }

    public void setRefreshCapability(String refreshCapability) {
        this.refreshCapability = refreshCapability;
    }

    public String getRefreshMachineDatetime() {
        return refreshMachineDatetime;
    }

    public void setRefreshMachineDatetime(String refreshMachineDatetime) {
        this.refreshMachineDatetime = refreshMachineDatetime;
    }

    public String getRefreshEnergyData() {
        return refreshEnergyData;
    }

    public void setRefreshEnergyData(String refreshEnergyData) {
        this.refreshEnergyData = refreshEnergyData;
    }

    public String getRefreshDataAnalysisInterval() {
        return refreshDataAnalysisInterval;
    }

    public void setRefreshDataAnalysisInterval(String refreshDataAnalysisInterval) {
        this.refreshDataAnalysisInterval = refreshDataAnalysisInterval;
    }

    public String getRefreshEnergyDataAnalysisInterval() {
        return refreshEnergyDataAnalysisInterval;
    }

    public void setRefreshEnergyDataAnalysisInterval(String refreshEnergyDataAnalysisInterval) {
        this.refreshEnergyDataAnalysisInterval = refreshEnergyDataAnalysisInterval;
    }

    public String getRefreshScanDeviceInterval() {
        return refreshScanDeviceInterval;
    }

    public void setRefreshScanDeviceInterval(String refreshScanDeviceInterval) {
        this.refreshScanDeviceInterval = refreshScanDeviceInterval;
    }

    public String getRefreshDataRecordInterval() {
        return refreshDataRecordInterval;
    }

    public void setRefreshDataRecordInterval(String refreshDataRecordInterval) {
        this.refreshDataRecordInterval = refreshDataRecordInterval;
    }

    public String getRefreshShowWarningForDatetime() {
        return refreshShowWarningForDatetime;
    }

    public void setRefreshShowWarningForDatetime(String refreshShowWarningForDatetime) {
        this.refreshShowWarningForDatetime = refreshShowWarningForDatetime;
    }

    public String getRefreshDateFormat() {
        return refreshDateFormat;
    }

    public void setRefreshDateFormat(String refreshDateFormat) {
        this.refreshDateFormat = refreshDateFormat;
    }

    public String getRefreshTemperature() {
        return refreshTemperature;
    }

    public void setRefreshTemperature(String refreshTemperature) {
        this.refreshTemperature = refreshTemperature;
    }

    public String getRefreshDataLimit() {
        return refreshDataLimit;
    }

    public void setRefreshDataLimit(String refreshDataLimit) {
        this.refreshDataLimit = refreshDataLimit;
    }

    public String getRefreshEventLimit() {
        return refreshEventLimit;
    }

    public void setRefreshEventLimit(String refreshEventLimit) {
        this.refreshEventLimit = refreshEventLimit;
    }

    public String getRefreshEnergyPlan() {
        return refreshEnergyPlan;
    }

    public void setRefreshEnergyPlan(String refreshEnergyPlan) {
        this.refreshEnergyPlan = refreshEnergyPlan;
    }

    public String getRefreshElectrolvalence() {
        return refreshElectrolvalence;
    }

    public void setRefreshElectrolvalence(String refreshElectrolvalence) {
        this.refreshElectrolvalence = refreshElectrolvalence;
    }

    public String getPrintSelfTestResult() {
        return printSelfTestResult;
    }

    public void setPrintSelfTestResult(String printSelfTestResult) {
        this.printSelfTestResult = printSelfTestResult;
    }

    public boolean isRefreshSearchingUPS() {
        return refreshSearchingUPS;
    }

    public void setRefreshSearchingUPS(boolean refreshSearchingUPS) {
        this.refreshSearchingUPS = refreshSearchingUPS;
    }

    /**
     * Returns null before the first call to setRefreshSearchUPSTree, unlike the other string
     * getters, which return "" on a new instance.
     */
    public String getRefreshSearchUPSTree() {
        return refreshSearchUPSTree;
    }

    public void setRefreshSearchUPSTree(String refreshSearchUPSTree) {
        this.refreshSearchUPSTree = refreshSearchUPSTree;
    }
}
