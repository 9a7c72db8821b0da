/*
 * Serves the single shared config object held in GlobalVariables.globalConfig. Readers either
 * return that object, after stamping the login type and local address on it, or build key#value
 * strings from it. Writers go through setConfig, which saves the value to the config table under
 * the name from dbKey; only if that save succeeds does it set the matching SystemEnv refresh
 * marker and the in-memory field. A language change is also written to the properties file and
 * sent over UDP to a local port read from the database.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.servlet.AMFContext;
import cn.com.selberel.solar.socket.UdpClient;
import cn.com.selberel.solar.system.GlobalVariables;

/**
 * @function 全局服务
 */

public class GlobalService{
	
	
	
	/**
	 * 获取所有的定制功能
	 * @return
	 */
	public CustomerConfig  getCustomerConfig(){
		return GlobalVariables.customerConfig;
	}
	
	/**
	 * 获取全局配置信息
	 * @return
	 */
	public GlobalConfig  getGlobalConfig(String uid){
		// The local refers to the shared object, not a copy, so the login type and address set
		// below change what every other caller sees.
		GlobalConfig currentConfig = GlobalVariables.globalConfig;		
		try {
			// The login type is kept per user under LOGIN_TYPE plus uid; any exception here, such
			// as a failed cast, is ignored and the earlier login type stays.
			Object lt = AMFContext.getCurrentContext().getSessionAttribute(Constants.LOGIN_TYPE+uid);
			currentConfig.setLoginType((String)lt);
		} catch (Exception e) {
		}
		
		currentConfig.setLocalAddr(SystemEnv.getLocalHostAddress());
		return currentConfig;
	}
	
	/**
	 * 刷新全局配置信息
	 * @return
	 */
	public GlobalConfig refreshGlobalConfig() {
		try {
			// Reloads from the database first, then reapplies the login type read under the bare
			// LOGIN_TYPE key; any exception skips the remaining steps but the current config is
			// still returned.
			GlobalVariables.replaceGolbalConfigFromDB();
			String lt = (String)AMFContext.getCurrentContext().getSessionAttribute(Constants.LOGIN_TYPE);
			GlobalVariables.globalConfig.setLoginType(lt);
		} catch (Exception ignore) {
		}
		return GlobalVariables.globalConfig;
	}
	
	/**
	 * 设置语言
	 */
	public String setLanguage(String language){
		GlobalConfig currentConfig = GlobalVariables.globalConfig;
		// The in-memory language is set even when setConfig answers false:language, and the given
		// value is echoed back.
		setConfig("language",language);
		currentConfig.setLanguage(language);
		return language;
	}
	
	/**
	 * 设置温度的显示格式（摄氏温度、华氏温度）
	 */
	public String setTemperature(String temp){
		GlobalConfig currentConfig = GlobalVariables.globalConfig;
		// As in setLanguage, the setConfig result is not checked before the in-memory format
		// changes.
		setConfig("temperature",temp);
		currentConfig.setTemFormat(temp);
		return temp;
	}
	
	/**
	 * 设置日期/时间格式
	 */
	public String setDateFormat(String dateFormat){
		GlobalConfig currentConfig = GlobalVariables.globalConfig;
		setConfig("dateFormat",dateFormat);
		currentConfig.setDateFormat(dateFormat);
		return dateFormat;
	}
	
	/**
	 * 设置全屏显示（未实现，始终返回false）
	 */
	public boolean setFullScreen(boolean isFullScreen){
		return false;
	}
	
	/**
	 * 测试方法
	 * @param args
	 */
	public static void main(String[] args) {
    	// Prints the key#value line for one key.
    	Object obj = new GlobalService().getGlobalValue("dataAnalysisInterval");
    	System.out.println("value=" + obj);
	}
	

	
	/**
	 * 获得配置后的值
	 * @param key 配置后的键值
	 * @return 配置后的值
	 */
	public Object getGlobalValue(String key){
		// Answers as key#value, so with an interval of 30 this gives dataAnalysisInterval#30;
		// unknown keys give null, and a null key throws NullPointerException.
		if(key.equals("dataAnalysisInterval")){
    		return key + "#" + GlobalVariables.globalConfig.getDataAnalysisInterval();
    	}else if(key.equals("energyDataAnalysisInterval")){
    		return key + "#" + GlobalVariables.globalConfig.getEnergyDataAnalysisInterval();
    	}else if(key.equals("scanDeviceInterval")){
    		return key + "#" + GlobalVariables.globalConfig.getScanDeviceInterval();
    	}else if(key.equals("dataRecordInterval")){
    		return key + "#" + GlobalVariables.globalConfig.getDataRecordInterval();
    	}else if(key.equals("showWarningForDatetime")){
    		return key + "#" + GlobalVariables.globalConfig.getShowWarningForDatetime();
    	}else if(key.equals("dateFormat")){
    		return key + "#" + GlobalVariables.globalConfig.getDateFormat();
    	}else if(key.equals("temperature")){
    		return key + "#" + GlobalVariables.globalConfig.getTemFormat();
    	}else if(key.equals("dataLimit")){
    		return key + "#" + GlobalVariables.globalConfig.getDataLimit();
    	}else if(key.equals("eventLimit")){
    		return key + "#" + GlobalVariables.globalConfig.getEventLimit();
    	}
    	return null;
	}
	
	/**
	 * 保存新的配置值
	 * @param key 配置键值
	 * @param obj 配置值
	 * @return "true:"或"false:"加配置键值
	 */
    public String setConfig(String key, Object obj){
    	// The database write comes first: on failure nothing in memory changes and false:key is
    	// returned, and keys with no branch below are saved but update no in-memory field.
    	if(ConfigfromDB.setValue(dbKey(key), obj)){
    		if(key.equals("dataAnalysisInterval")){
    			SystemEnv.refreshDataAnalysisInterval = Constants.getRefresh();
    			// Numeric keys parse obj.toString(), so a value like abc throws
    			// NumberFormatException after the database already holds it.
    			GlobalVariables.globalConfig.setDataAnalysisInterval(Integer.parseInt(obj.toString()));
        	}else if(key.equals("energyDataAnalysisInterval")){
        		SystemEnv.refreshEnergyDataAnalysisInterval = Constants.getRefresh();
        		GlobalVariables.globalConfig.setEnergyDataAnalysisInterval(Integer.parseInt(obj.toString()));
        	}else if(key.equals("scanDeviceInterval")){
        		SystemEnv.refreshScanDeviceInterval = Constants.getRefresh();
        		GlobalVariables.globalConfig.setScanDeviceInterval(Integer.parseInt(obj.toString()));
        	}else if(key.equals("dataRecordInterval")){
        		SystemEnv.refreshDataRecordInterval = Constants.getRefresh();
        		GlobalVariables.globalConfig.setDataRecordInterval(Integer.parseInt(obj.toString()));
        	}else if(key.equals("showWarningForDatetime")){
        		SystemEnv.refreshShowWarningForDatetime = Constants.getRefresh();
        		GlobalVariables.globalConfig.setShowWarningForDatetime(Integer.parseInt(obj.toString()));
        	}else if(key.equals("dateFormat")){
        		SystemEnv.refreshDateFormat = Constants.getRefresh();
        		GlobalVariables.globalConfig.setDateFormat(obj.toString());
        	}else if(key.equals("temperature")){
        		SystemEnv.refreshTemperature = Constants.getRefresh();
        		GlobalVariables.globalConfig.setTemFormat(obj.toString());
        	}else if(key.equals("dataLimit")){
        		SystemEnv.refreshDataLimit = Constants.getRefresh();
        		GlobalVariables.globalConfig.setDataLimit(Integer.parseInt(obj.toString()));
        	}else if(key.equals("eventLimit")){
        		SystemEnv.refreshEventLimit = Constants.getRefresh();
        		GlobalVariables.globalConfig.setEventLimit(Integer.parseInt(obj.toString()));
        	}else if(key.equals("language")){
				// A failure writing the properties file is only printed; the UDP notice is still
				// attempted and the result stays true:language.
				try{
					GlobalVariables.properties.setProperty("GLOBAL_CONFIG", "Language", obj.toString());
					GlobalVariables.properties.store();
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
				// 通过UDP通知本机其他进程语言已切换
				String portStr = new BaseDao().queryRemotePort("localhost");
				if(portStr != null && !"".equals(portStr)){
					UdpClient udpc = null;
					try {
						udpc = new UdpClient("localhost",portStr);
						
						String sendStr = Constants.LANGUAGE + obj.toString();
						udpc.send(sendStr);
					} catch (Exception e) {
					
					}finally{
						if(udpc != null){
							udpc.disconnect();
						}
					}
				}
        	}
    		return "true"+":"+key;
    	}else{
    		return "false"+":"+key;
    	}
    }

	/**
	 * The config table's key for a key of setConfig (refreshInterval for dataAnalysisInterval, ...).
	 */
	private static String dbKey(String key) {
		// Only these six keys are renamed; dateFormat, dataLimit, eventLimit, language and any
		// other key are used unchanged as the table key.
		if (key.equals("dataAnalysisInterval")) return ConfigfromDB.dataAnalysisInterval;
		if (key.equals("energyDataAnalysisInterval")) return ConfigfromDB.energyDataAnalysisInterval;
		if (key.equals("scanDeviceInterval")) return ConfigfromDB.scanDeviceInterval;
		if (key.equals("dataRecordInterval")) return ConfigfromDB.dataRecordInterval;
		if (key.equals("showWarningForDatetime")) return ConfigfromDB.showWarningForDatetime;
		if (key.equals("temperature")) return ConfigfromDB.temperature;
		return key;
	}
	
	
	
}
