/*
 * Declares the emails table: an f_recno key column and an email column, indexed on f_recno, with
 * no default rows given.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBEmails extends DBTable {

    @Override
    public String getPrimaryKey() {
        return "f_recno";
    }

    @Override
    public String getTablename() {
        return "emails";
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        // Returns null rather than a list of SQL statements.
        return null;
    }

    @Override
    public void initFields() {
        addfieldf_recno();
        fields.add(new DBField("email", 1, 60, 0, false, ""));// 邮件地址
    }

    @Override
    public void initIndecies() {
        addIndexf_recno();
    }

}
