/*
 * Declares the remoteips table: f_recno-keyed rows that hold a remote IP, a port and a randomid,
 * indexed on f_recno.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBRemoteIps extends DBTable {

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
        return "remoteips";
    }

    @Override
    public void initFields() {
        addfieldf_recno();
        fields.add(new DBField("remoteip", 1, 20, 0, false, ""));
        // Here port is built with second argument 1 and length 8, not the 0 and 4 that
        // DBModbusTCPSet uses for its port.
        fields.add(new DBField("port", 1, 8, 0, false, ""));
        fields.add(new DBField("randomid", 1, 50, 0, false, ""));
    }

	@Override
	public void initIndecies() {
		addIndexf_recno();
	}

}
