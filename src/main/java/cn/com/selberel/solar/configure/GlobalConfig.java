package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

/**
 * Settings of the GLOBAL_CONFIG section. The values below are the defaults in force until the
 * property file is read. Transient fields are run-time state and are not written to the file.
 */
public class GlobalConfig implements IConfigBean {
	/** language of the views, e.g. en_US */
	private String language = "en_US";

	/** date pattern; the web pages also send YYYY-MM-DD forms */
	private String dateFormat = "yyyy-MM-dd";

	/** "centigrade" (Constants.GLOBALCONFIG_TEMPERATURE); any other value shows Fahrenheit */
	private String temFormat = "centigrade";

	/** seconds between two work-info polls */
	private int dataAnalysisInterval = 5;

	/** seconds between two energy queries */
	private int energyDataAnalysisInterval = 30;

	/** seconds between two device scans */
	private int scanDeviceInterval = 5;

	/** seconds between two work-data records */
	private int dataRecordInterval = 60;

	/** minutes of clock difference that raise the clock warning */
	private int showWarningForDatetime = 5;

	/** most rows of history data kept */
	private int dataLimit = 100000000;

	/** most rows of events kept */
	private int eventLimit = 100000000;

	private String databaseAddress = "127.0.0.1";

	private String databasePort = "3306";

	private String databaseUsername = "root";

	private String databasePassword = "";

	/** port of the web server */
	private String tomcateport = "8080";

	/** UDP port the SNMP trap receiver listens on */
	private int trapPort = 162;

	/** SNMP search ranges: addresses or three-octet prefixes, separated by ';' */
	private String upsTreeIpAddress = "127.0.0.1";

	/** baud rate of the serial device ports */
	private int deviceBaudRate = 2400;

	/** milliseconds between two ARP table reads */
	private int arpSleepTime = 30000;

	/** milliseconds between two SNMP search rounds */
	private int searchSnmpTime = 12000;

	/** search rounds between two retries of addresses that gave no answer */
	private int searchInvalidIPtime = 1;

	/** search rounds between two saves of the found addresses */
	private int saveToMysqltime = 4;

	/** login type of the current web session; not stored */
	private transient String loginType;

	/** address of this host as the web server sees it; not stored */
	private transient String localAddr;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTemFormat() {
		return temFormat;
	}

	public void setTemFormat(String temFormat) {
		this.temFormat = temFormat;
	}

	public int getDataAnalysisInterval() {
		return dataAnalysisInterval;
	}

	public void setDataAnalysisInterval(int dataAnalysisInterval) {
		this.dataAnalysisInterval = dataAnalysisInterval;
	}

	public int getEnergyDataAnalysisInterval() {
		return energyDataAnalysisInterval;
	}

	public void setEnergyDataAnalysisInterval(int energyDataAnalysisInterval) {
		this.energyDataAnalysisInterval = energyDataAnalysisInterval;
	}

	public int getScanDeviceInterval() {
		return scanDeviceInterval;
	}

	public void setScanDeviceInterval(int scanDeviceInterval) {
		this.scanDeviceInterval = scanDeviceInterval;
	}

	public int getDataRecordInterval() {
		return dataRecordInterval;
	}

	public void setDataRecordInterval(int dataRecordInterval) {
		this.dataRecordInterval = dataRecordInterval;
	}

	public int getShowWarningForDatetime() {
		return showWarningForDatetime;
	}

	public void setShowWarningForDatetime(int showWarningForDatetime) {
		this.showWarningForDatetime = showWarningForDatetime;
	}

	public int getDataLimit() {
		return dataLimit;
	}

	public void setDataLimit(int dataLimit) {
		this.dataLimit = dataLimit;
	}

	public int getEventLimit() {
		return eventLimit;
	}

	public void setEventLimit(int eventLimit) {
		this.eventLimit = eventLimit;
	}

	public String getDatabaseAddress() {
		return databaseAddress;
	}

	public void setDatabaseAddress(String databaseAddress) {
		this.databaseAddress = databaseAddress;
	}

	public String getDatabasePort() {
		return databasePort;
	}

	public void setDatabasePort(String databasePort) {
		this.databasePort = databasePort;
	}

	public String getDatabaseUsername() {
		return databaseUsername;
	}

	public void setDatabaseUsername(String databaseUsername) {
		this.databaseUsername = databaseUsername;
	}

	public String getDatabasePassword() {
		return databasePassword;
	}

	public void setDatabasePassword(String databasePassword) {
		this.databasePassword = databasePassword;
	}

	public String getTomcateport() {
		return tomcateport;
	}

	public void setTomcateport(String tomcateport) {
		this.tomcateport = tomcateport;
	}

	public int getTrapPort() {
		return trapPort;
	}

	public void setTrapPort(int trapPort) {
		this.trapPort = trapPort;
	}

	public String getUpsTreeIpAddress() {
		return upsTreeIpAddress;
	}

	public void setUpsTreeIpAddress(String upsTreeIpAddress) {
		this.upsTreeIpAddress = upsTreeIpAddress;
	}

	public int getDeviceBaudRate() {
		return deviceBaudRate;
	}

	public void setDeviceBaudRate(int deviceBaudRate) {
		this.deviceBaudRate = deviceBaudRate;
	}

	public int getArpSleepTime() {
		return arpSleepTime;
	}

	public void setArpSleepTime(int arpSleepTime) {
		this.arpSleepTime = arpSleepTime;
	}

	public int getSearchSnmpTime() {
		return searchSnmpTime;
	}

	public void setSearchSnmpTime(int searchSnmpTime) {
		this.searchSnmpTime = searchSnmpTime;
	}

	public int getSearchInvalidIPtime() {
		return searchInvalidIPtime;
	}

	public void setSearchInvalidIPtime(int searchInvalidIPtime) {
		this.searchInvalidIPtime = searchInvalidIPtime;
	}

	public int getSaveToMysqltime() {
		return saveToMysqltime;
	}

	public void setSaveToMysqltime(int saveToMysqltime) {
		this.saveToMysqltime = saveToMysqltime;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getLocalAddr() {
		return localAddr;
	}

	public void setLocalAddr(String localAddr) {
		this.localAddr = localAddr;
	}

	@Override
	public String getSection() {
		return "GLOBAL_CONFIG";
	}
}
