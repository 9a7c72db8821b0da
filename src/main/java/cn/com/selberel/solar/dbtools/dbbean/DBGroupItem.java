/*
 * Describes GROUPITEM, where each row pairs a GROUPID with a device serial, with no primary key
 * and no default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 并机充电组成员（ParallelChargingDao）
 */
public class DBGroupItem extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        // With no primary key, the same GROUPID and DEVICE pair can be stored more than once.
        return null;
    }

    @Override
    public String getTablename() {
        return "GROUPITEM";
    }

    @Override
    public void initFields() {
        // A plain int (code 0) rather than DB_AUTOINT, so the value is supplied by whoever inserts
        // the row.
        fields.add(new DBField("GROUPID", 0, 4, 0, false, ""));
        fields.add(new DBField("DEVICE", 1, 20, 0, false, ""));// 设备序列号
    }

    @Override
    public void initIndecies() {
        indecies.add(new DBIndex("GROUPID"));
    }
}
