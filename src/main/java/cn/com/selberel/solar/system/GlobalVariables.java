package cn.com.selberel.solar.system;

import cn.com.selberel.solar.communicate.FairLock;
import cn.com.selberel.solar.configure.ConfigureTools;
import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.configure.EmailConfig;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.configure.IniProperties;
import cn.com.selberel.solar.configure.LimitCOMConfig;
import cn.com.selberel.solar.configure.NetWakeConfig;
import cn.com.selberel.solar.configure.PasswordConfig;
import cn.com.selberel.solar.configure.SmsConfig;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.util.IConfigBean;

import org.apache.log4j.Logger;

/**
 * The settings in force: one bean per section of the property file, holding its defaults until
 * initConfig reads the file.
 */
public class GlobalVariables {

	private static final Logger logger = Logger.getLogger(GlobalVariables.class);

	/**
	 * The property file last read by initConfig; empty (and not storable) before that.
	 */
	public static IniProperties properties = new IniProperties();

	public static GlobalConfig globalConfig = new GlobalConfig();
	public static CustomerConfig customerConfig = new CustomerConfig();
	public static EmailConfig emailConfig = new EmailConfig();
	public static SmsConfig smsConfig = new SmsConfig();
	public static PasswordConfig passwordConfig = new PasswordConfig();
	public static NetWakeConfig netWakeConfig = new NetWakeConfig();
	public static LimitCOMConfig limitCOMConfig = new LimitCOMConfig();

	/**
	 * Held while a processor reads a device's output mode and parallel type together.
	 */
	public static FairLock fairLock = new FairLock();

	/**
	 * Set when the last AC charging current a VM3000 Plus offers is below 40 A.
	 */
	private static volatile boolean SPforVM3000Plus = false;

	/**
	 * Reads the property file and sets every config bean from its section. The beans stay the
	 * same objects, so references to them see the new values.
	 */
	public static void initConfig(String file) {
		try {
			properties = new IniProperties(file);
			wrapProperties(globalConfig);
			wrapProperties(customerConfig);
			wrapProperties(emailConfig);
			wrapProperties(smsConfig);
			wrapProperties(passwordConfig);
			wrapProperties(netWakeConfig);
			wrapProperties(limitCOMConfig);
		} catch (Exception e) {
			logger.error("read config " + file + ": " + e);
		}
	}

	public static void wrapProperties(IConfigBean bean) throws Exception {
		ConfigureTools.wrapProperties(bean);
	}

	public static void updateProperties(IConfigBean bean) throws Exception {
		ConfigureTools.updateProperties(bean);
	}

	/**
	 * Takes into globalConfig the settings the config table holds; a setting the table lacks keeps
	 * its value.
	 */
	public static void replaceGolbalConfigFromDB() {
		String value = ConfigfromDB.getString(ConfigfromDB.temperature);
		if (value.length() > 0) {
			globalConfig.setTemFormat(value);
		}
		value = ConfigfromDB.getString(ConfigfromDB.dateFormat);
		if (value.length() > 0) {
			globalConfig.setDateFormat(value);
		}
		value = ConfigfromDB.getString(ConfigfromDB.language);
		if (value.length() > 0) {
			globalConfig.setLanguage(value);
		}
		globalConfig.setDataAnalysisInterval(ConfigfromDB.getInt(ConfigfromDB.dataAnalysisInterval, globalConfig.getDataAnalysisInterval()));
		globalConfig.setEnergyDataAnalysisInterval(ConfigfromDB.getInt(ConfigfromDB.energyDataAnalysisInterval, globalConfig.getEnergyDataAnalysisInterval()));
		globalConfig.setScanDeviceInterval(ConfigfromDB.getInt(ConfigfromDB.scanDeviceInterval, globalConfig.getScanDeviceInterval()));
		globalConfig.setDataRecordInterval(ConfigfromDB.getInt(ConfigfromDB.dataRecordInterval, globalConfig.getDataRecordInterval()));
		globalConfig.setShowWarningForDatetime(ConfigfromDB.getInt(ConfigfromDB.showWarningForDatetime, globalConfig.getShowWarningForDatetime()));
		globalConfig.setEventLimit(ConfigfromDB.getInt(ConfigfromDB.eventLimit, globalConfig.getEventLimit()));
		globalConfig.setDataLimit(ConfigfromDB.getInt(ConfigfromDB.dataLimit, globalConfig.getDataLimit()));
	}

	public static void setSPforVM3000Plus(boolean value) {
		SPforVM3000Plus = value;
	}
}
