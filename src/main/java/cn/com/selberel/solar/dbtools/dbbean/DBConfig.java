/*
 * Describes the config table as a key/value settings store. initFields declares a record-number
 * key, a setting id of up to 60 characters, a value of up to 1024 characters and a date column.
 * getDefaultDataSqlList returns the INSERT statements that seed the table with 21 default
 * settings. The primary key and the only index declared here are both on f_recno.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.ArrayList;
import java.util.List;

public class DBConfig extends DBTable {

	@Override
	public void initFields() {
		// The positional INSERT statements in getDefaultDataSqlList rely on this column order:
		// f_recno, configID, value, trandate. Reordering columns, or adding one without updating
		// those statements, misaligns or breaks every seed row.
		addfieldf_recno();
		fields.add(new DBField("configID", 1, 60, 0, false, ""));//设置ID
		fields.add(new DBField("value", 1, 1024, 0, false, ""));//设置值
		addDateField("trandate");//日期
	}

	@Override
	public String getPrimaryKey() {
		return "f_recno";
	}

	@Override
	public String getTablename() {
		return "config";
	}

	@Override
	public List<String> getDefaultDataSqlList() {
		// Each statement supplies all four columns by position, with every value quoted as text,
		// so record number 1 becomes '1' and the 5-second interval becomes '5'. The date is built
		// separately for each row from the current time through Timestamp.toString, as yyyy-mm-dd
		// hh:mm:ss plus fractional seconds, so rows may differ by a few milliseconds.
		List<String> defaultStrs=new ArrayList<String>();
		//刷新时间间隔，默认为5秒
		defaultStrs.add("INSERT INTO config VALUES ('1', 'refreshInterval', '5', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//数据更新时间间隔，默认为30秒
		defaultStrs.add("INSERT INTO config VALUES ('2', 'updateInterval', '30', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//Scan命令时间间隔，默认为5秒
		defaultStrs.add("INSERT INTO config VALUES ('3', 'scanInterval', '5', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//数据记录时间间隔，默认为60秒
		defaultStrs.add("INSERT INTO config VALUES ('4', 'recordInterval', '60', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//服务器和客户端时间差
		defaultStrs.add("INSERT INTO config VALUES ('5', 'timeDiff', '5', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//日期显示格式。默认为：YYYY-MM-DD
		defaultStrs.add("INSERT INTO config VALUES ('6', 'dateFormat', 'YYYY-MM-DD', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//温度显示格式，默认为摄氏温度（Centigrade）
		defaultStrs.add("INSERT INTO config VALUES ('7', 'temFormat', 'Centigrade', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//事件日志列表记录上限。
		defaultStrs.add("INSERT INTO config VALUES ('8', 'eventLimit', '100000000', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//历史数据列表记录上限。
		defaultStrs.add("INSERT INTO config VALUES ('9', 'dataLimit', '100000000', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//当前语言环境
		defaultStrs.add("INSERT INTO config VALUES ('10', 'language', 'en_US', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//登录密码
		defaultStrs.add("INSERT INTO config VALUES ('11', 'login_password', '<LOGIN_PASSWORD_HASH>', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//工厂密码
		defaultStrs.add("INSERT INTO config VALUES ('12', 'factory_password', '<FACTORY_PASSWORD_HASH>', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//短信端口
		defaultStrs.add("INSERT INTO config VALUES ('13', 'sms_port', 'COM1', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//短信波特率
		defaultStrs.add("INSERT INTO config VALUES ('14', 'sms_baudrate', '4800', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱服务器
		defaultStrs.add("INSERT INTO config VALUES ('15', 'email_smtp', 'smtp.163.com', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱端口
		defaultStrs.add("INSERT INTO config VALUES ('16', 'email_port', '25', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱安全性
		defaultStrs.add("INSERT INTO config VALUES ('17', 'email_securityType', '2', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱地址
		defaultStrs.add("INSERT INTO config VALUES ('18', 'email_sender', 'mailer@mail.example', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱发件人用户名
		defaultStrs.add("INSERT INTO config VALUES ('19', 'email_account', 'mailer', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱是否需要验证
		defaultStrs.add("INSERT INTO config VALUES ('20', 'email_needAuth', '1', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		//邮箱密码
		defaultStrs.add("INSERT INTO config VALUES ('21', 'email_password', '<EMAIL_PASSWORD>', '"+new java.sql.Timestamp(new java.util.Date().getTime())+"')");
		// The list is rebuilt on every call, so each call stamps its rows with the time of that
		// call. Record numbers 1 to 21 are fixed, so running the same list twice against one table
		// repeats the same primary keys.
		return defaultStrs;
	}
	@Override
	public void initIndecies() {
		addIndexf_recno();	
	}

}
