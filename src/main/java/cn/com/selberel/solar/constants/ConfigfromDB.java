/*
 * Keeps an in-memory copy of the config table as configID-to-value entries, loaded when the class
 * is first initialised, and serves trimmed string or int reads from it. Writes go to the database
 * first, and only after a successful update do they change the cached entry and refresh the global
 * config. Reads never query the database.
 */
package cn.com.selberel.solar.constants;

import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.system.GlobalVariables;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class ConfigfromDB {	
	/**
	 * Keyed by configID; each value is the object the driver returns for the value column.
	 */
	private static HashMap<String, Object> values = new HashMap<String, Object>();
	public final static String  temperature = "temFormat";
	public final static String  dateFormat = "dateFormat";
	public final static String  dataAnalysisInterval = "refreshInterval";
	public final static String  energyDataAnalysisInterval = "updateInterval";
	public final static String  scanDeviceInterval = "scanInterval";
	public final static String  dataRecordInterval = "recordInterval";
	public final static String  showWarningForDatetime = "timeDiff";
	public final static String  eventLimit = "eventLimit";
	public final static String  dataLimit = "dataLimit";
	public final static String  language = "language";
	static{
		// Runs during class initialisation, so the map is filled before any getter can be called.
		readConfigfromDB();;
	}
	
	/**
	 * Each row adds or overwrites an entry, and rows deleted from the table stay in the map; if a
	 * SQLException interrupts the loop, rows read before it remain cached.
	 */
	public static void readConfigfromDB(){
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null; 
		try {
			ps = conn.prepareStatement("select * from config");
			rs = ps.executeQuery();
			while(rs.next()){
				values.put(rs.getString("configID"), rs.getObject("value"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			try {
				if(rs != null){
					rs.close();
				}
				if(ps != null){
					ps.close();
				}
			} catch (SQLException e) {
			}
		}		
	}
	
	public static String getString(String key){
		Object value = values.get(key);
		if(value != null){
			return value.toString().trim();
		}
		// A missing key yields an empty string, never null.
		return "";
	}
	
	public static int getInt(String key, int defautvalue){
		Object objvalue = values.get(key);
		String value = "";
		if(objvalue != null){
			value = objvalue.toString().trim();
			// Only plain digits pass, so "-5", "1.5" or "" falls back to the default.
			if(StringUtils.isNumeric(value) && value.length() > 0){
				// For example, " 30 " trims to "30" and returns 30; a digit string beyond int
				// range still reaches parseInt, which throws NumberFormatException.
				return Integer.parseInt(value);
			}
		}
		return defautvalue;		
	}
	
	public static boolean setValue(String key, Object value) {
		boolean result = true;
		Connection conn = DBManager.getMySQLConnection();
		String sql = "update config set value=?,trandate=? where configID=? ";
		
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setObject(1, value);
			ps.setTimestamp(2, new Timestamp(new Date().getTime()));
			ps.setString(3, key);
			// An update that matches no row still leaves result true, so the map gains the key
			// anyway.
			ps.executeUpdate();
		} catch (Exception e) {
			result = false;
		}
		finally {			
			try {
				if(ps != null){
					ps.close();
				}
			} catch (SQLException e) {
			}
		}
		
		// A failed write leaves both the map and the global config unchanged.
		if(result) {
			values.put(key, value);
			GlobalVariables.replaceGolbalConfigFromDB();
		}
		return result;	
	}
}
