/*
 * Declares the buyinfo table for the DBTable base class. initFields fills the inherited fields
 * list and initIndecies fills indecies. The other overrides give the table name, the key name
 * f_recno and a null default-data list.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBBuyinfo extends DBTable {

    @Override
    public void initFields() {
        addfieldf_recno();
        addProdSerialNo();
        addDateField("purchasedate");
        addDateField("batpurchasedate");
        // warranty and batwarranty are built from the same arguments. The fields.add calls append
        // in call order, after the helper-added columns.
        fields.add(new DBField("warranty", 0, 4, 0, true, ""));
        fields.add(new DBField("batwarranty", 0, 4, 0, true, ""));
        fields.add(new DBField("pncode", 1, 25, 0, true, ""));
        fields.add(new DBField("useprompt", 5, 1, 0, true, ""));
        fields.add(new DBField("batuseperiod", 0, 4, 0, true, ""));
    }

    @Override
    public String getTablename() {
        return "buyinfo";
    }

    @Override
    public String getPrimaryKey() {
        return "f_recno";
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        addIndexf_recno();
    }
}
