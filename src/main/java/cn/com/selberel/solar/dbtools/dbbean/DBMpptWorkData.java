/*
 * Describes MPPT_WORK_DATA, one row per charger reading with voltages, current, power, two
 * temperatures and currentTime, and no primary key or default rows.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

/**
 * MPPT 充电器工作数据（MpptWorkDataDao）
 */
public class DBMpptWorkData extends DBTable {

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
        return "MPPT_WORK_DATA";
    }

    @Override
    public void initFields() {
        addProdSerialNo();
        addVoltageField("pvInputVoltage");
        addVoltageField("batteryVoltage");
        addCurrentField("chargingCurrent");
        addPowerField("chargingPower");
        // Type 3 with length 6 and 2 decimals gives a nullable double(6,2), so values up to
        // 9999.99 fit.
        fields.add(new DBField("temperature", 3, 6, 2, true, ""));
        addVoltageField("remoteBatVoltage");
        fields.add(new DBField("remoteBatTemperature", 3, 6, 2, true, ""));
        addDateField("currentTime");
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        // This entry comes after whatever addIndexProdSerial added, so currentTime is a later
        // column of the single composite key MPPT_WORK_DATA_index.
        indecies.add(new DBIndex("currentTime"));
    }
}
