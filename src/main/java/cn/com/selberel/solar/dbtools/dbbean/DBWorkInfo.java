/*
 * Describes a table of timestamped device readings, with one table per year named after the year
 * passed to the constructor. initFields lists grid, AC output, battery, PV, temperature and
 * per-phase measurements, mostly through typed helper methods. The composite key and the
 * currentTime index let readings be looked up by product serial and time. No seed rows are
 * defined.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.Calendar;
import java.util.List;

public class DBWorkInfo extends DBTable {
	private  int _year=Calendar.getInstance().get(Calendar.YEAR);
	
	/**
	 * The year given here replaces the current-year default from the field initializer, and
	 * getTablename appends it unchanged, so year N yields table workinfoN.
	 */
	public DBWorkInfo(int year) {
		super();
		this._year = year;
	}

	@Override
	public void initFields() {
		addProdSerialNo();//序列号
		addDateField("currentTime");
		fields.add(new DBField("workMode", 1, 48, 0, false, ""));
		addVoltageField("gridVoltageR");
		addPowerField("gridPowerR");
		addCurrentField("gridCurrentR");
		addFrequencyField("gridFrequency");
		addVoltageField("acOutputVoltageR");
		addPowerField("acOutputPowerR");
		addFrequencyField("acOutputFrequency");
		addCurrentField("acOutputCurrentR");
		addPercentField("outputLoadPercent");
		addVoltageField("pBatteryVoltage");
		addVoltageField("nBatteryVoltage");
		addPercentField("batteryCapacity");
		addCurrentField("chargingCurrent");
		addPowerField("pvInputPower1");
		addPowerField("pvInputPower2");
		addPowerField("pvInputPower3");
		addVoltageField("pvInputVoltage1");
		addVoltageField("pvInputVoltage2");
		addVoltageField("pvInputVoltage3");
		fields.add(new DBField("innerTemperature", 3, 6, 2, true, ""));
		fields.add(new DBField("maxTemperature", 3, 6, 2, true, ""));
		addVoltageField("sGridVoltage");
		addVoltageField("tGridVoltage");
		addCurrentField("sGridCurrent");
		addCurrentField("tGridCurrent");
		addPowerField("sPhasePower");
		addPowerField("tPhasePower");
		addPowerField("wholePower");
		addVoltageField("sPhaseACOutputVoltage");
		addVoltageField("tPhaseACOutputVoltage");
		addCurrentField("sACOutputCurrent");
		addCurrentField("tACOutputCurrent");
		addPercentField("sPhaseACOutputLoad");
		addPercentField("tPhaseACOutputLoad");
		addPercentField("wholeACOutputLoad");
		addAcOutputPowerField("acOutputActivePowerR");
		addAcOutputPowerField("acOutputActivePowerS");
		addAcOutputPowerField("acOutputActivePowerT");
		addAcOutputPowerField("wholeGridOutputPower");
		addAcOutputPowerField("acOutputApperentPowerR");
		addAcOutputPowerField("acOutputApperentPowerS");
		addAcOutputPowerField("acOutputApperentPowerT");
		addAcOutputPowerField("wholeGridOutputApperentPower");
	}

	@Override
	public String getTablename() {
		
		return "workinfo"+_year;
	}

	@Override
	public String getPrimaryKey() {
		// Packs three key columns into one string with backtick-comma-backtick separators. Wrapped
		// in one outer pair of backticks, it reads as `prodid`,`serialno`,`currentTime`, a
		// composite key over those three columns.
		return "prodid`,`serialno`,`currentTime";
	}
	@Override
	public List<String> getDefaultDataSqlList() {
		return null;
	}

	public static void main(String[] args) {
	
	
	}
	@Override
	public void initIndecies() {
		this.addIndexProdSerial();
		// Readings are indexed by product serial and, separately, by time.
		this.indecies.add(new DBIndex("currentTime"));
	}
}
