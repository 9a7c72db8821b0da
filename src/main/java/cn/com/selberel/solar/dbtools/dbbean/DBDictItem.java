/*
 * Describes DICTITEM, a table of named integer settings keyed by ITEM; createTable seeds it with
 * enableparallelchg set to 0 only while the table is still empty.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置项（ParallelChargingDao：enableparallelchg 并机充电开关，1 为开）
 */
public class DBDictItem extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        List<String> defaultStrs = new ArrayList<String>();
        // The values are matched to columns by position, ITEM then IVALUE, so this insert must
        // change if the fields are reordered or added.
        defaultStrs.add("INSERT INTO DICTITEM VALUES ('enableparallelchg', 0)");
        return defaultStrs;
    }

    @Override
    public String getPrimaryKey() {
        return "ITEM";
    }

    @Override
    public String getTablename() {
        return "DICTITEM";
    }

    @Override
    public void initFields() {
        fields.add(new DBField("ITEM", 1, 60, 0, false, ""));
        fields.add(new DBField("IVALUE", 0, 4, 0, true, ""));
    }

    @Override
    public void initIndecies() {
    }
}
