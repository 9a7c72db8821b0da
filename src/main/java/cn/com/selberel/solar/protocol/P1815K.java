/*
 * Identifies a P18-family device over a COM/USB handler and describes which readings the UI lists,
 * charts and logs for it. matchProtocol hands the handler to doComUSB, which sends PI, GMN and
 * PIRI in turn and stores the serial number and outputMode on the instance. getBaseInfo,
 * getHistoryColumns, getHistoryChartColumns and getHistoryFaultColumns each build a new list on
 * every call from message keys and getter references. The history and chart lists read outputMode,
 * so their contents depend on the value doComUSB last stored. The base info and fault lists never
 * read it.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Protocol variant matched only over a COM/USB handler. It narrows the P18 family by the PI
 * prefix, the GMN value and the PIRI rating, and gates some history columns on outputMode.
 */
public class P1815K extends P18 {
    /**
     * The logger is held per instance rather than static, and it is used only for the success
     * message at the end of doComUSB.
     */
    private Logger logger = Logger.getLogger(P1815K.class);

    @Override
    public String getProtocolID() {
        // The identifier is a fixed string and does not depend on the matched device or on
        // outputMode.
        return "P1815K";
    }

    @Override
    public boolean matchProtocol(Object handler) {

        // Any handler that is not an IComUSBHandler, null included, yields false without sending a
        // command.
        if (handler instanceof IComUSBHandler) {
            IComUSBHandler _handler = (IComUSBHandler) handler;
            // The whole result comes from doComUSB, which talks to the device. Each call to
            // matchProtocol therefore sends commands again and may rewrite serialNo and
            // outputMode.
            return doComUSB(_handler);
        }

        return false;
    }


    /**
     * Runs four checks in a fixed order: PI, GMN, the serial number and PIRI. It returns false at
     * the first check that fails, so later commands are never sent once an earlier check has
     * failed. Only a device that passes all four reaches the log line and returns true.
     */
    private boolean doComUSB(IComUSBHandler handler) {
        // CRC is switched on before the first command, so PI, GMN and PIRI are all sent with it.
        // It stays on for this handler even when matching fails.
        handler.setUseCRC(true);
        // PI and GMN go through excuteSimpleCommand, while PIRI later uses excuteCommand with a
        // true flag. Changing one call style does not change the other.
        String qPI = handler.excuteSimpleCommand("PI");
        // A null or empty PI reply rejects the device. Otherwise the reply must begin with "18".
        if (!StringUtils.isEmpty(qPI)) {
            // For example, a reply of "18" or "18xyz" passes, while "17" or " 18" with a leading
            // space fails, because startsWith compares from the first character.
            if (!qPI.startsWith("18"))
                return false;
        } else {
            return false;
        }


        // GMN is sent only after PI has passed, and its reply is not checked for emptiness here.
        // Whatever VolUtil.parseInt makes of it must equal 3.
        String qgmn = handler.excuteSimpleCommand("GMN");
        // The GMN reply must parse to exactly 3; any other value rejects the device.
        if (VolUtil.parseInt(qgmn) != 3) {
            return false;
        }

        // The serialNo field is written only after PI and GMN pass and the serial is non-empty.
        String qID = handler.getSerialNo();
        // The serial comes from the handler itself, not from a command reply. A null or empty
        // value stops matching before PIRI is sent.
        if (StringUtils.isEmpty(qID)) {
            return false;
        }

        serialNo = qID;

        // PIRI is the only reply that is split. Its fields are comma-separated, and positions 5
        // and 22 are read by index.
        String pPIRI = handler.excuteCommand("PIRI", true);
        if (!StringUtils.isEmpty(pPIRI)) {
            // The reply must hold at least 23 comma-separated fields, since index 22 is read. A
            // shorter reply returns false.
            String[] piri = pPIRI.split(",");
            // Example: a reply with 22 fields has indices 0 to 21, so piri[22] would be out of
            // range. This guard returns false before that read can throw.
            if (piri.length < 23) {
                return false;
            }
            // outputMode is assigned before the power check. A device that then fails the check
            // still leaves outputMode and serialNo changed on this instance.
            outputMode = VolUtil.parseInt(piri[22]);
            // Field 5 is the sixth comma-separated value. For example, in "a,b,c,d,e,5000,..." it
            // is 5000.
            int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);

            // Only an exact value of 5000 in field 5 matches; any other value rejects the device.
            if (acOutputRatingApparentPower != 5000) {
                return false;
            }
        }else{
            // A null or empty PIRI reply rejects the device after serialNo is already set, while
            // outputMode keeps whatever value it held before this call.
            return false;
        }

        // Reached only when all four checks pass, and logging is the last step before returning
        // true.
        logger.info("P18 15k通讯成功");
        return true;
    }

    @Override
    public BaseInfo getBaseInfo() {
        // The total entries are always listed here, whatever the outputMode. The history and chart
        // column lists add them only when outputMode is 1.
        BaseInfo baseInfo = new BaseInfo();

        // Each item pairs a message key ending in "[:]" with a brace-wrapped workInfo getter
        // reference and a unit string. The history lists use the same keys without the "[:]"
        // suffix.
        List<AutoLabelItem> item = new ArrayList<>();
        item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
        item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
        item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}", "V"));
        item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));
        item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));
        item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));

        item.add(new AutoLabelItem("message.gridVoltager[:]", "{workInfo.getGridVoltageR}", "V"));
        item.add(new AutoLabelItem("message.gridVoltages[:]", "{workInfo.getGridVoltageS}", "V"));
        item.add(new AutoLabelItem("message.gridVoltaget[:]", "{workInfo.getGridVoltageT}", "V"));

        item.add(new AutoLabelItem("message.gridOutputVoltageR[:]", "{workInfo.getAcOutputVoltageR}", "V"));
        item.add(new AutoLabelItem("message.gridOutputVoltageS[:]", "{workInfo.getAcOutputVoltageS}", "V"));
        item.add(new AutoLabelItem("message.gridOutputVoltageT[:]", "{workInfo.getAcOutputVoltageT}", "V"));

        item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
        item.add(new AutoLabelItem("message.acOutputFreq[:]", "{workInfo.getAcOutputFrequency}", "Hz"));

        item.add(new AutoLabelItem("message.acOutputApperentPowerR[:]", "{workInfo.getAcOutputApperentPowerR}","VA"));
        item.add(new AutoLabelItem("message.acOutputApperentPowerS[:]", "{workInfo.getAcOutputApperentPowerS}","VA"));
        item.add(new AutoLabelItem("message.acOutputApperentPowerT[:]", "{workInfo.getAcOutputApperentPowerT}","VA"));

        item.add(new AutoLabelItem("message.acOutputActivePowerR[:]", "{workInfo.getAcOutputActivePowerR}","W"));
        item.add(new AutoLabelItem("message.acOutputActivePowerS[:]", "{workInfo.getAcOutputActivePowerS}","W"));
        item.add(new AutoLabelItem("message.acOutputActivePowerT[:]", "{workInfo.getAcOutputActivePowerT}","W"));

        item.add(new AutoLabelItem("message.outputLoadPercentR[:]", "{workInfo.getOutputLoadPercentR}", "%"));
        item.add(new AutoLabelItem("message.outputLoadPercentS[:]", "{workInfo.getOutputLoadPercentS}", "%"));
        item.add(new AutoLabelItem("message.outputLoadPercentT[:]", "{workInfo.getOutputLoadPercentT}", "%"));


        item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getBatteryVoltage}", "V"));
        item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
        item.add(new AutoLabelItem("message.BatteryChargingCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
        item.add(new AutoLabelItem("message.BatteryDischargeCurrent[:]", "{workInfo.getDisChargingCurrent}", "A"));


        item.add(new AutoLabelItem("message.totalchargingcurrent[:]", "{workInfo.getTotalBatteryChargingCurrent}","A"));
        item.add(new AutoLabelItem("message.totaloutputapparentpower[:]", "{workInfo.getTotalAcOutputApparentPower}","VA"));
        item.add(new AutoLabelItem("message.totaloutputactivepower[:]", "{workInfo.getTotalAcOutputActivePower}","W"));
        item.add(new AutoLabelItem("message.totaloutputpercent[:]", "{workInfo.getTotalOutputLoadPercent}","%"));


        // The list holds 31 items in the order added: 6 PV, 3 grid voltage, 3 output voltage, 2
        // frequency, 3 apparent power, 3 active power, 3 load percent, 4 battery and 4 totals.
        baseInfo.setBaseInfoList(item);
        return baseInfo;
    }

    @Override
    public HistoryDataColumns getHistoryColumns() {
        // A new column object and list are built on every call, so the column set follows the
        // current outputMode each time it is requested.
        HistoryDataColumns columns = new HistoryDataColumns();

        List<HistoryData> list = new ArrayList<>();

        // Work mode and time pass false as the last flag; every other column passes true.
        list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
        list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));
        list.add(new HistoryData("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", true, true));
        list.add(new HistoryData("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", true, true));
        list.add(new HistoryData("message.pvInputVoltage3", "{workInfo.getPvInputVoltage3}", true, true));
        list.add(new HistoryData("message.pvInputPower1", "{workInfo.getPvInputPower1}", true, true));
        list.add(new HistoryData("message.pvInputPower2", "{workInfo.getPvInputPower2}", true, true));
        list.add(new HistoryData("message.pvInputPower3", "{workInfo.getPvInputPower3}", true, true));

        list.add(new HistoryData("message.gridVoltager", "{workInfo.getGridVoltageR}", true, true));
        list.add(new HistoryData("message.gridVoltages", "{workInfo.getGridVoltageS}", true, true));
        list.add(new HistoryData("message.gridVoltaget", "{workInfo.getGridVoltageT}", true, true));

        list.add(new HistoryData("message.gridOutputVoltageR", "{workInfo.getAcOutputVoltageR}", true, true));
        list.add(new HistoryData("message.gridOutputVoltageS", "{workInfo.getAcOutputVoltageS}", true, true));
        list.add(new HistoryData("message.gridOutputVoltageT", "{workInfo.getAcOutputVoltageT}", true, true));

        list.add(new HistoryData("message.gridFrequency", "{workInfo.getGridFrequency}", true, true));
        list.add(new HistoryData("message.acOutputFreq", "{workInfo.getAcOutputFrequency}", true, true));

        list.add(new HistoryData("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", true, true));
        list.add(new HistoryData("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", true, true));
        list.add(new HistoryData("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", true, true));

        list.add(new HistoryData("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", true, true));
        list.add(new HistoryData("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", true, true));
        list.add(new HistoryData("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", true, true));

        list.add(new HistoryData("message.outputLoadPercentR", "{workInfo.getOutputLoadPercentR}", true, true));
        list.add(new HistoryData("message.outputLoadPercentS", "{workInfo.getOutputLoadPercentS}", true, true));
        list.add(new HistoryData("message.outputLoadPercentT", "{workInfo.getOutputLoadPercentT}", true, true));

        list.add(new HistoryData("message.batteryVoltage", "{workInfo.getBatteryVoltage}", true, true));
        list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
        list.add(new HistoryData("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", true, true));
        list.add(new HistoryData("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", true, true));

        // Without the totals there are 29 columns; with outputMode 1 there are 33.
        if(outputMode == 1) {
            // The four totals use the same keys, getters and order as the end of getBaseInfo,
            // minus the "[:]" suffix.
            list.add(new HistoryData("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", true, true));
            list.add(new HistoryData("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}", true, true));
            list.add(new HistoryData("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}", true, true));
            list.add(new HistoryData("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}", true, true));
        }

        columns.setColumns(list);
        return columns;
    }

    @Override
    public HistoryDataChartColumns getHistoryChartColumns() {
        // Each series carries a message key, a workInfo getter reference, a fixed number, a unit
        // and a true flag. The list has no workMode or time entries, which is why it holds two
        // fewer entries than getHistoryColumns for the same outputMode.
        HistoryDataChartColumns columns = new HistoryDataChartColumns();

        List<HistoryChart> list = new ArrayList<>();
        // The numbers are constant per quantity: 200 for PV voltage, 3000 for PV and per-phase
        // power, 300 for grid and output voltage, 70 for frequency and 100 for load percent.
        list.add(new HistoryChart("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", 200, "V", true));
        list.add(new HistoryChart("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", 200, "V", true));
        list.add(new HistoryChart("message.pvInputVoltage3", "{workInfo.getPvInputVoltage3}", 200, "V", true));
        list.add(new HistoryChart("message.pvInputPower1", "{workInfo.getPvInputPower1}", 3000, "W", true));
        list.add(new HistoryChart("message.pvInputPower2", "{workInfo.getPvInputPower2}", 3000, "W", true));
        list.add(new HistoryChart("message.pvInputPower3", "{workInfo.getPvInputPower3}", 3000, "W", true));

        // These three grid voltage entries use the getRGridVoltage form, while the other lists use
        // getGridVoltageR. A rename must cover both spellings.
        list.add(new HistoryChart("message.gridVoltager", "{workInfo.getRGridVoltage}", 300, "V", true));
        list.add(new HistoryChart("message.gridVoltages", "{workInfo.getSGridVoltage}", 300, "V", true));
        list.add(new HistoryChart("message.gridVoltaget", "{workInfo.getTGridVoltage}", 300, "V", true));

        list.add(new HistoryChart("message.gridOutputVoltageR", "{workInfo.getAcOutputVoltageR}", 300, "V", true));
        list.add(new HistoryChart("message.gridOutputVoltageS", "{workInfo.getAcOutputVoltageS}", 300, "V", true));
        list.add(new HistoryChart("message.gridOutputVoltageT", "{workInfo.getAcOutputVoltageT}", 300, "V", true));

        list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70, "Hz", true));
        list.add(new HistoryChart("message.acOutputFreq", "{workInfo.getAcOutputFrequency}", 70, "Hz", true));

        list.add(new HistoryChart("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", 3000, "VA", true));
        list.add(new HistoryChart("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", 3000, "VA", true));
        list.add(new HistoryChart("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", 3000, "VA", true));

        list.add(new HistoryChart("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", 3000, "W", true));
        list.add(new HistoryChart("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", 3000, "W", true));
        list.add(new HistoryChart("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", 3000, "W", true));

        list.add(new HistoryChart("message.outputLoadPercentR", "{workInfo.getOutputLoadPercentR}", 100, "%", true));
        list.add(new HistoryChart("message.outputLoadPercentS", "{workInfo.getOutputLoadPercentS}", 100, "%", true));
        list.add(new HistoryChart("message.outputLoadPercentT", "{workInfo.getOutputLoadPercentT}", 100, "%", true));

        // Battery voltage and capacity both use 100, while charging current uses 250 and discharge
        // current 150, so the two currents do not share a number.
        list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getBatteryVoltage}", 100, "V", true));
        list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100, "%", true));
        list.add(new HistoryChart("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", 250, "A", true));
        list.add(new HistoryChart("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", 150, "A", true));

        // Without the totals there are 27 chart series; with outputMode 1 there are 31.
        if(outputMode == 1) {
            // The total charging current uses 100, while the two total power series use 20000,
            // well above the 3000 used per phase.
            list.add(new HistoryChart("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", 100, "A", true));
            list.add(new HistoryChart("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}", 20000, "VA", true));
            list.add(new HistoryChart("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}", 20000, "W", true));
            list.add(new HistoryChart("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}", 100, "%", true));
        }

        columns.setColumns(list);
        return columns;
    }

    @Override
    public HistoryFaultDataColumns getHistoryFaultColumns() {
        // Fault columns read from faultData rather than workInfo and do not check outputMode, so
        // they never include the totals.
        HistoryFaultDataColumns columns = new HistoryFaultDataColumns();

        List<HistoryData> list = new ArrayList<>();
        // The date and fault text lead the list. Unlike workMode and time in getHistoryColumns,
        // they pass true for both flags, as every fault column does.
        list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
        list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));

        list.add(new HistoryData("message.pvInputVoltage1", "{faultData.getPvInputVoltage1}", true, true));
        list.add(new HistoryData("message.pvInputVoltage2", "{faultData.getPvInputVoltage2}", true, true));
        list.add(new HistoryData("message.pvInputVoltage3", "{faultData.getPvInputVoltage3}", true, true));
        list.add(new HistoryData("message.pvInputPower1", "{faultData.getPvInputPower1}", true, true));
        list.add(new HistoryData("message.pvInputPower2", "{faultData.getPvInputPower2}", true, true));
        list.add(new HistoryData("message.pvInputPower3", "{faultData.getPvInputPower3}", true, true));

        list.add(new HistoryData("message.gridVoltager", "{faultData.getGridVoltageR}", true, true));
        list.add(new HistoryData("message.gridVoltages", "{faultData.getGridVoltageS}", true, true));
        list.add(new HistoryData("message.gridVoltaget", "{faultData.getGridVoltageT}", true, true));

        list.add(new HistoryData("message.gridOutputVoltageR", "{faultData.getAcOutputVoltageR}", true, true));
        list.add(new HistoryData("message.gridOutputVoltageS", "{faultData.getAcOutputVoltageS}", true, true));
        list.add(new HistoryData("message.gridOutputVoltageT", "{faultData.getAcOutputVoltageT}", true, true));

        list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
        list.add(new HistoryData("message.acOutputFreq", "{faultData.getAcOutputFrequency}", true, true));

        list.add(new HistoryData("message.acOutputApperentPowerR", "{faultData.getAcOutputApperentPowerR}", true, true));
        list.add(new HistoryData("message.acOutputApperentPowerS", "{faultData.getAcOutputApperentPowerS}", true, true));
        list.add(new HistoryData("message.acOutputApperentPowerT", "{faultData.getAcOutputApperentPowerT}", true, true));

        list.add(new HistoryData("message.acOutputActivePowerR", "{faultData.getAcOutputActivePowerR}", true, true));
        list.add(new HistoryData("message.acOutputActivePowerS", "{faultData.getAcOutputActivePowerS}", true, true));
        list.add(new HistoryData("message.acOutputActivePowerT", "{faultData.getAcOutputActivePowerT}", true, true));

        // This list has no output load percent columns, so it goes straight from active power to
        // the battery values.
        list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
        // The battery current getters here are named getBatteryChargingCurrent and
        // getBatteryDischargeCurrent, unlike the getChargingCurrent and getDisChargingCurrent used
        // for workInfo.
        list.add(new HistoryData("message.BatteryChargingCurrent", "{faultData.getBatteryChargingCurrent}", true, true));
        list.add(new HistoryData("message.BatteryDischargeCurrent", "{faultData.getBatteryDischargeCurrent}", true, true));

        // Battery capacity comes after the currents here, while the workInfo lists put it before
        // them.
        list.add(new HistoryData("message.batteryCapacity", "{faultData.getBatteryCapacity}", true, true));
        // The list ends with 26 columns: date, fault text, 6 PV, 3 grid voltage, 3 output voltage,
        // 2 frequency, 3 apparent power, 3 active power, battery voltage, 2 currents and capacity.
        columns.setColumns(list);
        return columns;
    }
}
