/*
 * Declares the synchroenergyplan table keyed by serialno. For each serial number it holds a cycle,
 * week and month plan values, a plan time and a synchroTime column.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBSynchroEnergyPlan extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return "serialno";
    }

    @Override
    public String getTablename() {
        return "synchroenergyplan";
    }

    @Override
    public void initFields() {
        fields.add(new DBField("serialno", 1, 20, 0, false, ""));// 机器SN
        fields.add(new DBField("cycle", 1, 32, 0, false, ""));// 周期
        fields.add(new DBField("plan_week", 0, 2, 0, true, ""));// 周计划
        fields.add(new DBField("PLAN_MONTH", 0, 2, 0, true, ""));// 月计划
        // PLAN_TIME is the only column here built with second argument 2 and length 0.
        fields.add(new DBField("PLAN_TIME", 2, 0, 0, true, ""));// 计划发生时间
        fields.add(new DBField("synchroTime", 0, 2, 0, false, ""));// 已同步信息
    }

	@Override
	public void initIndecies() {
		// Only the serial-number index is added; the plan and synchroTime columns are not indexed.
		addIndexProdSerial();
	}

}
