/*
 * Describes P90_WORK_DATA, one row per reading of the input side and of outlets 1 to 8, with no
 * primary key and no default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * P90 插座单元工作数据（P90Dao）: the values P90.getHistoryColumns names, input and outlets 1-8.
 */
public class DBP90WorkData extends DBTable {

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
        return "P90_WORK_DATA";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addDateField("currentTime");
        addVoltageField("inputVoltage");
        addFrequencyField("inputFrequency");
        addCurrentField("inputCurrent");
        addEnergyField("inputEnergyConsumption");
        addPowerField("inputPower");
        addPowerField("inputApparentPower");
        // The four loops group the columns by measure, not by outlet: outputCurrent1 to 8, then
        // outputEnergyConsumption1 to 8, outputPower1 to 8 and outputApparentPower1 to 8, which
        // makes 32 columns.
        for (int i = 1; i <= 8; i++) {
            addCurrentField("outputCurrent" + i);
        }
        for (int i = 1; i <= 8; i++) {
            addEnergyField("outputEnergyConsumption" + i);
        }
        for (int i = 1; i <= 8; i++) {
            addPowerField("outputPower" + i);
        }
        for (int i = 1; i <= 8; i++) {
            addPowerField("outputApparentPower" + i);
        }
        // temperature comes after all outlet columns as a nullable double(6,2).
        fields.add(new DBField("temperature", 3, 6, 2, true, ""));
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        // currentTime comes after whatever addIndexProdSerial added, all in one composite key
        // named P90_WORK_DATA_index.
        indecies.add(new DBIndex("currentTime"));
    }
}
