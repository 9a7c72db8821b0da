/*
 * Declares the sms table: f_recno-keyed rows of telephone numbers, indexed on f_recno, with no
 * default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBSms extends DBTable {

    @Override
    public void initFields() {
        addfieldf_recno();
        // telephone allows length 20, the same as serialno in DBModbusPwd.
        fields.add(new DBField("telephone", 1, 20, 0, false, ""));// 手机号
    }

    @Override
    public String getPrimaryKey() {
        return "f_recno";
    }

    @Override
    public String getTablename() {
        return "sms";
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public void initIndecies() {
        addIndexf_recno();
    }

}
