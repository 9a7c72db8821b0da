/*
 * Declares the henergy table. Its columns are serial number, trandate, an hour column, energy and
 * an isComplete flag. It names no primary key and indexes only the serial number.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBHEnergy extends DBTable {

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
        return "henergy";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addDateField("trandate");
        // hour has length 2. Unlike DBDEnergy, this table adds no index on trandate.
        fields.add(new DBField("hour", 0, 2, 0, false, ""));// 时间
        addEnergyField("energy");
        fields.add(new DBField("isComplete", 5, 1, 0, false, ""));// 数据是否完整，0为不完整，1为完整
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
    }

}
