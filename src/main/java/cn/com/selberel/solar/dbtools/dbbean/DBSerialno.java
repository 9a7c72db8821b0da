/*
 * Declares the serialno table with a record-number key, the columns added by addProdSerialNo, an
 * mpptnumber column and a model name of up to 16 characters. It is indexed through
 * addIndexProdSerial and has no seed rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBSerialno extends DBTable {

	@Override
	public void initFields() {
		addfieldf_recno();
		
		addProdSerialNo();
		fields.add(new DBField("mpptnumber", 0, 4, 0, false, ""));
		fields.add(new DBField("modelname", 1, 16, 0, false, ""));
		
	}
	@Override
	public void initIndecies() {
		this.addIndexProdSerial();
	}
	@Override
	public List<String> getDefaultDataSqlList() {
		return null;
	}
	@Override
	public String getPrimaryKey() {
		return "f_recno";
	}
	@Override
	public String getTablename() {
		return "serialno";
	}

}
