/*
 * Declares the eventdata table of alarm records: an f_recno key, product serial, eventid and
 * trandate, indexed by serial and by trandate.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBEventdata extends DBTable {

    @Override
    public void initFields() {
        // f_recno is the key, yet initIndecies indexes the serial and trandate rather than
        // f_recno.
        addfieldf_recno();
        addProdSerialNo();
        fields.add(new DBField("eventid", 1, 6, 0, false, ""));// 报警ID
        addDateField("trandate");// 报警时间
    }

    @Override
    public String getPrimaryKey() {
        return "f_recno";
    }

    @Override
    public String getTablename() {
        return "eventdata";
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        indecies.add(new DBIndex("trandate"));
    }

}
