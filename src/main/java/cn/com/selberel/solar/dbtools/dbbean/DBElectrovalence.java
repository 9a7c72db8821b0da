/*
 * Declares the electrovalence table of prices by effective date, keyed and indexed on effectdate.
 * A separate trandate column records the setting date.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBElectrovalence extends DBTable {

    @Override
    public void initFields() {
        addDateField("effectdate");// 生效日期
        fields.add(new DBField("price", 3, 10, 5, false, ""));// 电价
        addDateField("trandate");// 设置日期
    }

    @Override
    public String getPrimaryKey() {
        // effectdate serves as both the key and the only index; trandate is not indexed.
        return "effectdate";
    }

    @Override
    public String getTablename() {
        return "electrovalence";
    }

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public void initIndecies() {
        indecies.add(new DBIndex("effectdate"));
    }

}
