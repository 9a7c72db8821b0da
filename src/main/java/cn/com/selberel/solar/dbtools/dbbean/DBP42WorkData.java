/*
 * Describes P42_WORK_DATA, one row per reading with currentTime, a work-mode text and the voltage,
 * frequency, current and power columns for each phase. There is no primary key and no default
 * rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * P42 pump drive work data (P42Dao): the values P42.getHistoryColumns names.
 */
public class DBP42WorkData extends DBTable {

    @Override
    public List<String> getDefaultDataSqlList() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return null;
    }

    @Override
    public String getTablename() {
        return "P42_WORK_DATA";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addDateField("currentTime");
        // workMode is stored as text, varchar(48), and may be null.
        fields.add(new DBField("workMode", 1, 48, 0, true, ""));
        addVoltageField("inputVoltagePV");
        addVoltageField("inputVoltageBUS");
        addVoltageField("outputVoltageUV");
        addVoltageField("outputVoltageVW");
        addFrequencyField("outputFrequency");
        addCurrentField("outputCurrentU");
        addCurrentField("outputCurrentV");
        addCurrentField("outputCurrentW");
        addPowerField("outputPowerU");
        addPowerField("outputPowerV");
        addPowerField("outputPowerW");
        // The fields are added in this order, and CREATE TABLE lists the columns in the same
        // order.
        addPowerField("outputPowerTotal");
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        // This entry follows whatever addIndexProdSerial added, which gives one composite key,
        // P42_WORK_DATA_index, with its columns in that order.
        indecies.add(new DBIndex("currentTime"));
    }
}
