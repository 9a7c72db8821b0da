/*
 * Declares the modbuspwd table, where each f_recno-keyed row holds a serialno and a password. The
 * table is indexed on f_recno.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBModbusPwd extends DBTable {

    @Override
    public void initFields() {
        addfieldf_recno();
        fields.add(new DBField("serialno", 1, 20, 0, false, ""));// 机器SN
        // password is limited to length 8 and, like serialno, passes false as its fifth argument.
        fields.add(new DBField("password", 1, 8, 0, false, ""));
    }
    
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
        return "modbuspwd";
    }

	@Override
	public void initIndecies() {
		addIndexf_recno();
	}

}
