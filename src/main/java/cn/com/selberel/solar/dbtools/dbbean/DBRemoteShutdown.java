/*
 * Defines the remoteShutdown table for the DBTable base class: its name, the eleven columns
 * appended to the inherited fields list, and a single index on machineSn. Both
 * getDefaultDataSqlList and getPrimaryKey return null, so this class supplies neither a primary
 * key nor default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 远程关机设置（ShutdownDao）
 */
public class DBRemoteShutdown extends DBTable {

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
        return "remoteShutdown";
    }

    @Override
    public void initFields() {
        fields.add(new DBField("UPSBatteryPowered", 0, 4, 0, true, ""));
        fields.add(new DBField("remoteTime", 0, 4, 0, true, ""));
        fields.add(new DBField("batteryCapacity", 0, 4, 0, true, ""));
        fields.add(new DBField("enableSSH", 0, 4, 0, true, ""));
        fields.add(new DBField("command", 1, 255, 0, true, ""));
        fields.add(new DBField("port", 1, 8, 0, true, ""));
        fields.add(new DBField("userName", 1, 60, 0, true, ""));
        fields.add(new DBField("password", 1, 60, 0, true, ""));
        fields.add(new DBField("ip", 1, 48, 0, true, ""));
        fields.add(new DBField("machineSn", 1, 20, 0, true, ""));// 机器SN
        fields.add(new DBField("index", 0, 4, 0, true, ""));
    }

    @Override
    public void initIndecies() {
        // The index names the column exactly as initFields declares it, machineSn with its capital
        // S.
        indecies.add(new DBIndex("machineSn"));
    }
}
