/*
 * Declares the denergy table, with serial-number, trandate, energy and isComplete columns. It
 * names no primary key and indexes the serial number and trandate.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBDEnergy extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addDateField("trandate");
        addEnergyField("energy");
        fields.add(new DBField("isComplete", 5, 1, 0, false, ""));// 数据是否完整，0为不完整，1为完整
    }

    @Override
    public String getPrimaryKey() {
        // Returns null, so no single column is named as the key.
        return null;
    }

    @Override
    public String getTablename() {
        return "denergy";
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        // trandate is indexed directly by name, beside the shared serial-number index helper.
        indecies.add(new DBIndex("trandate"));
    }

}
