/*
 * Describes remoteCondition, which holds shutdown conditions for each machine in five nullable
 * columns, with no primary key or default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 远程关机条件（ShutdownDao）
 */
public class DBRemoteCondition extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return null;
    }

    @Override
    public String getTablename() {
        return "remoteCondition";
    }

    @Override
    public void initFields() {
        fields.add(new DBField("remotetime", 0, 4, 0, true, ""));
        fields.add(new DBField("batteryCapacity", 0, 4, 0, true, ""));
        // INDEX is a reserved word in MySQL; getCreateTableString wraps column names in backticks,
        // so CREATE TABLE works, but other SQL that names this column must quote it too.
        fields.add(new DBField("index", 0, 4, 0, true, ""));
        fields.add(new DBField("machinesn", 1, 20, 0, true, ""));// 机器SN
        fields.add(new DBField("batteryPowered", 1, 8, 0, true, ""));
    }

    @Override
    public void initIndecies() {
        // machinesn becomes the non-unique key remoteCondition_index, so a machine can have
        // several rows.
        indecies.add(new DBIndex("machinesn"));
    }
}
