/*
 * Declares the menergy table of energy by yearmonth: serial number, a six-long yearmonth,
 * isComplete and energy. It is indexed by serial and yearmonth and names no primary key.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBMEnergy extends DBTable {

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
        return "menergy";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        fields.add(new DBField("yearmonth", 1, 6, 0, false, ""));
        // Same isComplete definition as in DBDEnergy and DBHEnergy, but added before energy rather
        // than after it.
        fields.add(new DBField("isComplete", 5, 1, 0, false, ""));
        addEnergyField("energy");
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        indecies.add(new DBIndex("yearmonth"));
    }

}
