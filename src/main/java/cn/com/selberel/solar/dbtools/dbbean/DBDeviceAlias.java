/*
 * Describes the DEVICE_ALIAS table, which pairs a device serial held in DEVICE with an alias that
 * may be null.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 设备别名（DeviceDao）
 */
public class DBDeviceAlias extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        // With no primary key, getCreateTableString leaves out the PRIMARY KEY line, and nothing
        // in the table stops two rows having the same DEVICE.
        return null;
    }

    @Override
    public String getTablename() {
        return "DEVICE_ALIAS";
    }

    @Override
    public void initFields() {
        fields.add(new DBField("DEVICE", 1, 20, 0, false, ""));// 设备序列号
        fields.add(new DBField("DEVICE_ALIAS", 1, 128, 0, true, ""));// 别名
    }

    @Override
    public void initIndecies() {
        // DEVICE becomes the single non-unique key DEVICE_ALIAS_index.
        indecies.add(new DBIndex("DEVICE"));
    }
}
