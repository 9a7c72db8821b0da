/*
 * Declares the energybegindate table, which pairs a product serial number with a begindate. It
 * names no primary key and indexes only the serial number.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBEnergyBeginDate extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        // Returns null, so no key column is named.
        return null;
    }

    @Override
    public String getTablename() {
        return "energybegindate";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addDateField("begindate");
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
    }

}
