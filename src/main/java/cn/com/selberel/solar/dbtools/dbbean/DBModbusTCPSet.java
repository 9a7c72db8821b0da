/*
 * Declares the modbustcpset table of TCP endpoints, keyed and indexed by ipaddress, with port, a
 * long deviceid column and a timeout.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBModbusTCPSet extends DBTable {

    @Override
    public void initFields() {
        fields.add(new DBField("ipaddress", 1, 20, 0, false, ""));
        fields.add(new DBField("port", 0, 4, 0, false, ""));
        fields.add(new DBField("deviceid", 1, 1024, 0, true, ""));
        // timeout has length 20, while port uses 4, under the same second argument 0.
        fields.add(new DBField("timeout", 0, 20, 0, false, ""));// 超时时间
    }

    @Override
    public void initIndecies() {
        // ipaddress is indexed by name, matching what getPrimaryKey returns.
        indecies.add(new DBIndex("ipaddress"));
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return "ipaddress";
    }

    @Override
    public String getTablename() {
        return "modbustcpset";
    }

}
