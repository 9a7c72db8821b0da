/*
 * Declares the snmpip table, whose single ip column is both the primary key and the only index.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBSnmpip extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return "ip";
    }

    @Override
    public String getTablename() {
        return "snmpip";
    }

    @Override
    public void initFields() {
        // ip has length 48, wider than the 20 used for ipaddress and remoteip elsewhere, and it
        // passes true where those pass false.
        fields.add(new DBField("ip", 1, 48, 0, true, ""));
    }
    
	@Override
	public void initIndecies() {
		indecies.add(new DBIndex("ip"));
	}

}
