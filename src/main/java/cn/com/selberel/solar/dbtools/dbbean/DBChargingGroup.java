/*
 * Describes the CHARGINGGROUP table for DBDriverTools: an auto-increment GROUPID primary key and a
 * NAME column, with no default rows and no extra index.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * 并机充电组（ParallelChargingDao）
 */
public class DBChargingGroup extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        // Returning null makes createTable skip the row count and the default inserts.
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return "GROUPID";
    }

    @Override
    public String getTablename() {
        return "CHARGINGGROUP";
    }

    @Override
    public void initFields() {
        // DB_AUTOINT makes getCreateTableString add AUTO_INCREMENT, which MySQL accepts here
        // because GROUPID is also the primary key.
        fields.add(new DBField("GROUPID", DBField.DB_AUTOINT, 4, 0, false, ""));
        fields.add(new DBField("NAME", 1, 60, 0, false, ""));// 组名
    }

    @Override
    public void initIndecies() {
    }
}
