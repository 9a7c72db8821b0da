/*
 * Declares the DEVICE table: an f_recno key followed by DEVICEID, PTID, port name, name, MAC
 * address, address, area and description columns. It defines no indexes.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBDevice extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return "f_recno";
    }

    @Override
    public String getTablename() {
        return "DEVICE";
    }

    @Override
    public void initFields() {
        addfieldf_recno();
        // Every column after f_recno passes the same trailing true and empty-string arguments.
        // Lengths run from 4 for area up to 512 for DESCRIPTION.
        fields.add(new DBField("DEVICEID", 1, 32, 0, true, ""));
        fields.add(new DBField("PTID", 1, 20, 0, true, ""));
        fields.add(new DBField("PORTNAME", 1, 32, 0, true, ""));
        fields.add(new DBField("NAME", 1, 128, 0, true, ""));
        fields.add(new DBField("MACADDRESS", 1, 32, 0, true, ""));
        fields.add(new DBField("ADDRESS", 1, 128, 0, true, ""));
        fields.add(new DBField("area", 0, 4, 0, true, ""));
        fields.add(new DBField("DESCRIPTION", 1, 512, 0, true, ""));
    }

    /**
     * Left empty, so this table gets no indexes, not even on f_recno.
     */
    @Override
    public void initIndecies() {
    }

}
