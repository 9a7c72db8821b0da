/*
 * Declares the faultdata table. It has an f_recno key, product serial, fault text and trandate,
 * then reading columns for PV inputs, inverter, grid, output load, battery and temperature, plus
 * runStatus and extra voltages. Typed helpers add most reading columns, and the indexes cover
 * serial and f_recno.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBTable;

import java.util.List;

public class DBFaultData extends DBTable {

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
        return "faultdata";
    }

    @Override
    public void initFields() {
        addfieldf_recno();
        addProdSerialNo();
        fields.add(new DBField("faultString", 1, 128, 0, true, ""));
        addDateField("trandate");

        // Three PV input channels each get a voltage column and a current column, told apart by
        // the suffixes 1 to 3.
        addVoltageField("pvinputvoltage1");
        addVoltageField("pvinputvoltage2");
        addVoltageField("pvinputvoltage3");
        addCurrentField("pvinputcurrent1");
        addCurrentField("pvinputcurrent2");
        addCurrentField("pvinputcurrent3");

        addVoltageField("inverterVoltage");
        addCurrentField("inverterCurrent");

        addVoltageField("gridVoltage");
        addCurrentField("gridCurrent");
        addFrequencyField("gridFrequency");

        addPercentField("outputLoadPercent");
        addCurrentField("outputLoadCurrent");
        addVoltageField("outputLoadVoltage");
        addFrequencyField("outputLoadFrequency");

        addVoltageField("batteryVoltage");
        // maxTemperature is added directly with its own arguments rather than through a typed
        // helper.
        fields.add(new DBField("maxTemperature", 3, 6, 2, true, ""));
        fields.add(new DBField("runStatus", 1, 128, 0, true, ""));
        
        // These four extra voltage columns come after runStatus, so they sit at the end of the
        // fields list.
        addVoltageField("gridVoltages");
        addVoltageField("gridVoltaget");
        addVoltageField("outputLoadVoltages");
        addVoltageField("outputLoadVoltaget");
        
    }

    @Override
    public void initIndecies() {
        addIndexProdSerial();
        addIndexf_recno();
    }

}
