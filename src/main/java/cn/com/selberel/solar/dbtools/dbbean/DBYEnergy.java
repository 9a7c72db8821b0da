/*
 * Describes the yearly energy table "yenergy": a product serial column, the year, a completion
 * flag and an energy column, indexed on serial and year, with no primary key and no default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 每年的能源 iyear 年 energy 能量 isComplete 是否转储完成
 */
public class DBYEnergy extends DBTable
{

	@Override
	public List<String> getDefaultDataSqlList()
	{
		// Returning null rather than a list means the table supplies no seed rows.
		return null;
	}

	@Override
	public String getPrimaryKey()
	{
		return null;
	}

	@Override
	public String getTablename()
	{
		return "yenergy";
	}

	@Override
	public void initFields()
	{
		addProdSerialNo();
		fields.add(new DBField("iyear", 0, 4, 0, false, ""));
		fields.add(new DBField("isComplete", 5, 1, 0, false, ""));
		addEnergyField("energy");
	}

	@Override
	public void initIndecies()
	{
		addIndexProdSerial();
		indecies.add(new DBIndex("iyear"));
	}

}
