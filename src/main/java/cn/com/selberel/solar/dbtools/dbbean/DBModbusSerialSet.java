/*
 * Declares the modbusserialset table of serial-port settings keyed by portname: baud rate, data
 * bits, stop bits, parity and a long deviceid column.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBModbusSerialSet extends DBTable {

    @Override
    public void initFields() {
        fields.add(new DBField("portname", 1, 20, 0, false, ""));
        fields.add(new DBField("baudrate", 0, 4, 0, false, ""));
        fields.add(new DBField("databit", 0, 4, 0, false, ""));
        fields.add(new DBField("stopbit", 0, 4, 0, false, ""));
        fields.add(new DBField("parity", 0, 4, 0, false, ""));
        // deviceid is the only column here that passes true, and it has the widest length, 1024.
        fields.add(new DBField("deviceid", 1, 1024, 0, true, ""));
    }

    @Override
    public void initIndecies() {
    	addIndex_portname();
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        // portname is added first in initFields and is also the column indexed by
        // addIndex_portname.
        return "portname";
    }

    @Override
    public String getTablename() {
        return "modbusserialset";
    }

}
