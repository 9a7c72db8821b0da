/*
 * Defines the shutdown table for the DBTable base class: its name, fourteen columns appended to
 * the inherited fields list, and one index on machinesn. getDefaultDataSqlList and getPrimaryKey
 * both return null, so neither a primary key nor default rows come from this class.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 本机关机设置（ShutdownDao）
 */
public class DBShutdown extends DBTable {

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
        return "shutdown";
    }

    @Override
    public void initFields() {
        // Although it is named id, this column is not the primary key, because getPrimaryKey
        // returns null.
        fields.add(new DBField("id", 0, 4, 0, true, ""));
        fields.add(new DBField("batterypowered", 0, 4, 0, true, ""));
        fields.add(new DBField("localshutdowntime", 0, 4, 0, true, ""));
        fields.add(new DBField("noclosefiletime", 0, 4, 0, true, ""));
        fields.add(new DBField("batterycapacity", 0, 4, 0, true, ""));
        fields.add(new DBField("shutdownmode", 0, 4, 0, true, ""));
        fields.add(new DBField("shutdownalerttime", 0, 4, 0, true, ""));
        fields.add(new DBField("shutdownintervaltime", 0, 4, 0, true, ""));
        fields.add(new DBField("scriptfile", 1, 255, 0, true, ""));
        fields.add(new DBField("scriptfiletime", 0, 4, 0, true, ""));
        fields.add(new DBField("noshutdownscript", 1, 255, 0, true, ""));
        fields.add(new DBField("index", 0, 4, 0, true, ""));
        // machinesn is the one column here whose fifth DBField argument is false; every other
        // column passes true.
        fields.add(new DBField("machinesn", 1, 20, 0, false, ""));// 机器SN
        fields.add(new DBField("password", 1, 60, 0, true, ""));
    }

    @Override
    public void initIndecies() {
        indecies.add(new DBIndex("machinesn"));
    }
}
