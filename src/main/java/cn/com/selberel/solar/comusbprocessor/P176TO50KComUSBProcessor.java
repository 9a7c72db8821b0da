/*
 * Polls a device over a command/response link and copies its replies into beans shared through the
 * bean bag. pollQueryStatus fills the "workinfo" bean with warning, line-loss, battery and
 * overload flags. When the device reports a new fault ID, it walks the fault-history slots and
 * hands each snapshot to FaultHandler. queryConfigData reads a long series of setting queries into
 * "configdata" and "machineinfo", together with the min/max bounds each setting may take. Every
 * command goes through the inherited handler's excuteCommand, an empty or "(NAK" reply skips that
 * step, and most numbers arrive as scaled integers divided by TEN or HUNDRED.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Extends P17ComUSBProcessor, from which it takes the handler, protocol, bean bag, currenttime,
 * usLocale, reconnectTimes and warnsHandler used below. The two query methods are overridden here,
 * and the warning-field handlers and the P1750K check are added.
 */
public class P176TO50KComUSBProcessor extends P17ComUSBProcessor {

    private static final Logger LOGGER = Logger.getLogger(P176TO50KComUSBProcessor.class);
    /**
     * Divisor for fields sent in tenths: a raw "2300" becomes 230.0. With int arithmetic "4505"
     * becomes 450 because the remainder is dropped.
     */
    protected final int TEN = 10;

    /**
     * Divisor for fields sent in hundredths, such as frequencies: "5000" becomes 50.0.
     */
    protected final int HUNDRED = 100;

    /**
     * Fault ID from the last CFS reply that led to a history read. It is null until the first one
     * and lets later polls skip re-reading history while the device keeps reporting the same ID.
     * The value is per instance and survives between polls.
     */
    private String pollFaultID = null;

    protected static final int SIXK = 6000;
    protected static final int TENK = 10000;
    protected static final int FIFTEENK = 15000;
    protected static final int TWEMTYK = 20000;
    protected static final int outputA = 0;
    /**
     * Compared with the rating from the MD reply in pollQueryStatus; when they match, the poll
     * reads 99 fault-history slots instead of 9.
     */
    protected static final int THIRTYK = 50000;
    /**
     * Passes the link and protocol straight to the parent, which holds them for the getters used
     * below.
     */
    public P176TO50KComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);
    }

    /**
     * Runs one status poll and returns true unless the timestamp or link is missing or a step
     * throws. The order matters: WS flags are applied first, then the clock-drift check, then CFS
     * decides whether fault history must be read, and only then MD sets how many HFS slots to
     * fetch. A reply shorter than the indexes used below raises an exception that lands in the
     * catch, which clears the whole workinfo bean.
     */
    @Override
    public boolean pollQueryStatus() {

        // Without a current timestamp the drift check below has nothing to compare, so the poll
        // counts as a failed attempt and no command is sent.
        if (currenttime == null) {
            reconnectTimes++;
            return false;
        }

        boolean result = true;

        // The cast assumes the parent's handler is an IComUSBHandler; another type would throw
        // ClassCastException here, before the try block, so it escapes to the caller instead of
        // being counted as a failed poll.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }

        // Fields set on this bean are what other readers of the bean bag see; the catch below
        // clears it on any failure.
        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");

        try {
            // 0.set protocol id
            workinfo.setProdid(_protocol.getProtocolID());
            // 1.set serial no
            workinfo.setSerialno(getProtocol().getSerialNo());

            // The device time is stored in workinfo, and the drift check reads it back from there
            // rather than from currenttime.
            if (currenttime != null) {
                workinfo.setCurrentTime(currenttime.getTime());
            }

            // A WS reply that is empty or "(NAK" ends the poll as a success. No flags are updated,
            // fault history is not checked and reconnectTimes is left as it was.
            String qpiws = handler.excuteCommand("WS", true);
            if ("".equals(qpiws) || qpiws.equals("(NAK")) {
                return result;
            }

            // The reply is positional: index i feeds warning code 2001+i, indexes 9 to 13 also
            // drive line loss, 6 no battery and 19 overload. Each flag counts as set only for the
            // exact text "1", so " 1" or "01" read as clear. At least 22 fields are needed or the
            // handlers below throw.
            String[] ws = qpiws.split(",");
            if (ws != null && ws.length != 0) {

                // P1750K handles up to 23 warning fields; any other protocol ID uses
                // handlerEvent_28, which reads up to 28.
                if (_protocol.getProtocolID().equals("P1750K")) {
                    handlerEventP1750K(ws, workinfo);
                } else {
                    handlerEvent_28(ws, workinfo);
                }

                // line loss
                if (ws[9].equals("1") || ws[10].equals("1")
                        || ws[11].equals("1") || ws[12].equals("1")
                        || ws[13].equals("1")) {
                    workinfo.setLineLoss(true);
                } else {
                    workinfo.setLineLoss(false);
                }
                // no battery
                if (ws[6].equals("1")) {
                    workinfo.setNoBattery(true);
                } else {
                    workinfo.setNoBattery(false);
                }
                //overload
                if (ws[19].equals("1")) {
                    workinfo.setOverLoad(true);
                }else {
                    workinfo.setOverLoad(false);
                }
            }

            Calendar machineTime = Calendar.getInstance();
            machineTime.setTime(workinfo.getCurrentTime());

            // The locale given to serverTime affects only calendar fields, not getTimeInMillis, so
            // the comparison below is between two epoch instants.
            Calendar serverTime = Calendar.getInstance(usLocale);

            // The configured value is multiplied by 60000, so a setting of 5 allows 300000 ms,
            // five minutes, of drift in either direction before event "3003" is raised with the
            // model, product and serial number.
            if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
                    .getShowWarningForDatetime() * 60 * 1000) {
                EventsHandler.handleEvent(_protocol.getModelNum(),
                        workinfo.getProdid(), workinfo.getSerialno(),
                        workinfo.getCurrentTime(), "3003");
            }

            // An empty or "(NAK" CFS reply still counts as a good poll: reconnectTimes is reset
            // and history is not read.
            String qpicf = handler.excuteCommand("CFS", true);
            if ("".equals(qpicf) || qpicf.equals("(NAK")) {
                reconnectTimes = 0;
                return result;
            }

            // Field 1 of the CFS reply is the fault ID; a reply without a comma throws here and
            // fails the poll.
            String[] qpicfArr = qpicf.split(",");
            String faultID = qpicfArr[1];
            // The same ID as last time means this history was already passed on, so the poll ends
            // early. On the first poll that gets here pollFaultID is null, so history is read.
            if (pollFaultID != null && pollFaultID.equals(faultID)) {
                reconnectTimes = 0;
                return result;
            }
            // The ID is stored before any history is read, so if reading throws further on, the
            // next poll with the same ID still ends at the check above.
            pollFaultID = faultID;
            String nn = null;
            // Default slot count is 9; an MD reply that is empty or "(NAK" leaves it there.
            int count = 9;
            String qmd = handler.excuteCommand("MD", true);
            if ("".equals(qmd) || qmd.equals("(NAK")) {
            }else{
                String[] qmdAttr= qmd.split(",");
                String outputVAStr = qmdAttr[1];
                int outputRateVA = VolUtil.parseInt(outputVAStr);
                // Example: an MD reply whose field 1 parses to 50000 raises the count to 99, so
                // slots HFS00 through HFS98 are read; any other rating reads HFS00 through HFS08.
                if(outputRateVA == THIRTYK){
                    count = 99;
                }
            }
            for (int i = 0; i < count; i++) {


                // Builds a two-digit slot suffix: i=5 gives "05", and i=42 gives 4 and 2, so "42".
                // From i=10 upward the else branch runs.
                if (i <= 9) {
                    nn = "0" + i;
                } else {
                    nn = (i / 10) + "" + (i % 10);
                }

                // Each slot is a separate round trip; an empty or "(NAK" slot is skipped and later
                // slots are still read.
                String qhfs = handler.excuteCommand("HFS" + nn, true);
                if ("".equals(qhfs) || qhfs.equals("(NAK")) {
                    continue;
                }
                // Field 1 is the fault string passed to FaultHandler, field 2 the timestamp in
                // yyMMddHHmmss form, and fields 3 onward the snapshot taken before the fault.
                String[] qhfsArr = qhfs.split(",");
                String faultstr = qhfsArr[1];

                DataBeforeFault data = new DataBeforeFault();

                String timeStr = qhfsArr[2];
                data.setTrandate(DateUtils.parseDate(timeStr, "yyMMddHHmmss"));
                data.setProdid(_protocol.getProtocolID());
                data.setSerialno(getProtocol().getSerialNo());
                data.setWorkMode(qhfsArr[3]);
                // Voltages arrive in tenths and powers unscaled: a raw "3600" as PV voltage
                // becomes 360.0, while "3600" as PV power stays 3600.0.
                data.setPvInputVoltage1(VolUtil.parseDouble(qhfsArr[4]) / TEN);
                data.setPvInputVoltage2(VolUtil.parseDouble(qhfsArr[5]) / TEN);
                data.setPvInputPower1(VolUtil.parseDouble(qhfsArr[6]));
                data.setPvInputPower2(VolUtil.parseDouble(qhfsArr[7]));
                data.setGridVoltageR(VolUtil.parseDouble(qhfsArr[8]) / TEN);
                data.setGridVoltageS(VolUtil.parseDouble(qhfsArr[9]) / TEN);
                data.setGridVoltageT(VolUtil.parseDouble(qhfsArr[10]) / TEN);
                // Frequencies use hundredths: "5002" becomes 50.02.
                data.setGridFrequency(VolUtil.parseDouble(qhfsArr[11]) / HUNDRED);
                data.setBatteryVoltage(VolUtil.parseDouble(qhfsArr[12]) / TEN);
                // The first character is a sign and is stripped in both branches: "+015" gives
                // 1.5, "-015" gives -1.5, and any first character other than "+" is treated as
                // negative.
                String batCurrent = qhfsArr[13];
                if (batCurrent.startsWith("+")) {
                    data.setBatteryCurrent(VolUtil.parseDouble(qhfsArr[13].substring(1)) / TEN);
                }else {
                    data.setBatteryCurrent(-VolUtil.parseDouble(qhfsArr[13].substring(1)) / TEN);
                }

                data.setAcOutputVoltageR(VolUtil.parseDouble(qhfsArr[14]) / TEN);
                data.setAcOutputVoltageS(VolUtil.parseDouble(qhfsArr[15]) / TEN);
                data.setAcOutputVoltageT(VolUtil.parseDouble(qhfsArr[16]) / TEN);
                data.setAcOutputFrequency(VolUtil.parseDouble(qhfsArr[17]) / HUNDRED);
                data.setAcOutputApperentPowerR(VolUtil.parseDouble(qhfsArr[18]));
                data.setAcOutputApperentPowerS(VolUtil.parseDouble(qhfsArr[19]));
                data.setAcOutputApperentPowerT(VolUtil.parseDouble(qhfsArr[20]));
                data.setOutputLoadPercentR(VolUtil.parseInt(qhfsArr[21]));
                data.setInnerTemperature(VolUtil.parseInt(qhfsArr[22]));
                data.setComponentTemperature(VolUtil.parseInt(qhfsArr[23]));
                // A 24-field reply has no external battery temperature, so 0 is stored instead of
                // reading field 24.
                if(qhfsArr.length == 24){
                    data.setExternalBatteryTemperature(0);
                }else{
                    data.setExternalBatteryTemperature(VolUtil.parseInt(qhfsArr[24]));
                }

                // Fields 25 to 47 are stored as raw text flags without parsing; fields 48 to 52
                // are power readings stored unscaled.
                data.setPvLoss(qhfsArr[25]);
                data.setInverter1OverTempretureFlag(qhfsArr[26]);
                data.setBatterySCROverTempretureFlag(qhfsArr[27]);
                data.setGridVoltHighLoss(qhfsArr[28]);
                data.setGridVoltLowLoss(qhfsArr[29]);
                data.setGridFreqHighLoss(qhfsArr[30]);
                data.setGridFreqLowLoss(qhfsArr[31]);
                data.setGridVoltLTLoss(qhfsArr[32]);
                data.setGridIslandDetect(qhfsArr[33]);
                data.setGridWaveLoss(qhfsArr[34]);
                data.setGridPhaseError(qhfsArr[35]);
                data.setEPO(qhfsArr[36]);
                data.setTransferOT(qhfsArr[37]);
                data.setOverLoad(qhfsArr[38]);
                data.setDcDcTempreture(qhfsArr[39]);
                data.setBatteryLow(qhfsArr[40]);
                data.setBatteryWeak(qhfsArr[41]);
                data.setInverterOverTempretureFlag(qhfsArr[42]);
                data.setScrTempretureOverFlag(qhfsArr[43]);
                data.setLoadOnStates(qhfsArr[44]);
                data.setConfigurationChangeFlag(qhfsArr[45]);
                data.setAS477EPO(qhfsArr[46]);
                data.setRunResult(qhfsArr[47]);
                data.setAcOutputTotalApperentPowerR(VolUtil.parseDouble(qhfsArr[48]));
                data.setAcOutputActivePowerR(VolUtil.parseDouble(qhfsArr[49]));
                data.setAcOutputActivePowerS(VolUtil.parseDouble(qhfsArr[50]));
                data.setAcOutputActivePowerT(VolUtil.parseDouble(qhfsArr[51]));
                data.setAcOutputTotalActivePowerR(VolUtil.parseDouble(qhfsArr[52]));

                // Each parsed slot goes out with the fault string from its own HFS reply, not with
                // the CFS fault ID.
                FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr,
                        workinfo.getProdid(), workinfo.getSerialno(), data);
            }

            // Reached only when every history slot was read or skipped without throwing.
            reconnectTimes = 0;

        } catch (Exception e) {
            // Any exception from the first query onward lands here. The poll returns false,
            // workinfo is emptied through its clear method, and the failure count rises.
            result = false;
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            workinfo.clear();
            reconnectTimes++;
        }

        return result;
    }



    /**
     * Maps status fields 0 to 21 to warning codes 2001 to 2022, and field 22, when present, to
     * 2023; for example ws[9] goes with "2010". Each call passes the model number and the shared
     * workinfo to the inherited warnsHandler. A reply with fewer than 22 fields throws, which
     * pollQueryStatus catches.
     */
    protected void handlerEventP1750K(String[] ws, WorkInfo workinfo) {
        warnsHandler(_protocol.getModelNum(), ws[0], "2001", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[1], "2002", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[2], "2003", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[3], "2004", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[4], "2005", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[5], "2006", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[6], "2007", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[7], "2008", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[8], "2009", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[9], "2010", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[10], "2011", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[11], "2012", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[12], "2013", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[13], "2014", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[14], "2015", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[15], "2016", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[16], "2017", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[17], "2018", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[18], "2019", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[19], "2020", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[20], "2021", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[21], "2022", workinfo);
        //checkfaultcode
        if(ws.length > 22){
            warnsHandler(_protocol.getModelNum(), ws[22], "2023", workinfo);
        }

    }

    /**
     * Same mapping as handlerEventP1750K for fields 0 to 22, then continues the pattern up to
     * field 27 and code 2028, reading each optional field only when the reply is long enough. With
     * 25 fields, for instance, codes 2001 to 2025 are handled and 2026 to 2028 are not.
     */
    protected void handlerEvent_28(String[] ws, WorkInfo workinfo) {
        warnsHandler(_protocol.getModelNum(), ws[0], "2001", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[1], "2002", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[2], "2003", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[3], "2004", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[4], "2005", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[5], "2006", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[6], "2007", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[7], "2008", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[8], "2009", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[9], "2010", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[10], "2011", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[11], "2012", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[12], "2013", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[13], "2014", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[14], "2015", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[15], "2016", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[16], "2017", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[17], "2018", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[18], "2019", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[19], "2020", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[20], "2021", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[21], "2022", workinfo);
        //checkfaultcode
        if(ws.length > 22){
            warnsHandler(_protocol.getModelNum(), ws[22], "2023", workinfo);
        }
        //checkfaultcode
        if(ws.length > 23){
            warnsHandler(_protocol.getModelNum(), ws[23], "2024", workinfo);
        }
        //checkfaultcode
        if(ws.length > 24){
            warnsHandler(_protocol.getModelNum(), ws[24], "2025", workinfo);
        }
        //checkfaultcode
        if(ws.length > 25){
            warnsHandler(_protocol.getModelNum(), ws[25], "2026", workinfo);
        }
        //checkfaultcode
        if(ws.length > 26){
            warnsHandler(_protocol.getModelNum(), ws[26], "2027", workinfo);
        }
        //checkfaultcode
        if(ws.length > 27){
            warnsHandler(_protocol.getModelNum(), ws[27], "2028", workinfo);
        }
    }

    /**
     * Check the protocol id whether P1750K
     * @return <code>true</code> if the protocolID is P1750K,otherwise <code>false</code>
     */
    public boolean isP1750K(){
        return "P1750K".equals(getProtocol().getProtocolID());
    }

    /**
     * Reads device settings into configdata and machineinfo in a fixed sequence of queries. It
     * returns false only when an exception escapes a step that has no try of its own. An empty or
     * "(NAK" reply just skips that query. Later steps can overwrite values set earlier, so block
     * order decides which value wins; for example, GPMP replaces the MinMaxOutputPower that the MD
     * step set to 0.
     */
    @Override
    public boolean queryConfigData() {

        boolean result = true;

        try {
            WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");

            ConfigData configData = (ConfigData) getBeanBag().getBean(
                    "configdata");
            // A null handler becomes an exception, so the outer catch returns false before any
            // query is sent.
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null) {
                throw new Exception("handler is null");
            }

            // step1: QVFS
            String qvftrStr = handler.excuteCommand("MAR", true);
            // MAR returns allowed ranges as positional fields: 0 to 7 become grid voltage and
            // frequency limits, 8 and 9 wait times, 10 to 17 PV and MPPT limits, 18 to 21 charging
            // limits, and 22 and 23 feed-in limits.
            if ("".equals(qvftrStr) || qvftrStr.equals("(NAK")) {
            } else {
                String[] queryQvftrStr = qvftrStr.split(",");

                // max high loss grid voltage
                double maxGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[0]) / TEN;

                // min high loss grid voltage
                double minGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[1]) / TEN;

                // max low loss grid voltage
                double maxGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[2]) / TEN;

                // min low loss grid voltage
                double minGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[3]) / TEN;

                // Each grid range is stored twice, for output here and for input below, both from
                // the same four fields.
                configData.setMaxGridOutputHighV(maxGridOutputHighV);
                configData.setMinGridOutputHighV(minGridOutputHighV);

                configData.setMaxGridOutputLowV(maxGridOutputLowV);
                configData.setMinGridOutputLowV(minGridOutputLowV);

                // max,min high loss grid voltage
                configData.setMaxGridInputHighV(maxGridOutputHighV);
                configData.setMinGridInputHighV(minGridOutputHighV);

                // max,min low loss grid voltage
                configData.setMaxGridInputLowV(maxGridOutputLowV);
                configData.setMinGridInputLowV(minGridOutputLowV);

                // max high loss grid frequency
                double maxGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[4]) / HUNDRED;

                // min high loss grid frequency
                double minGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[5]) / HUNDRED;

                // max low loss grid frequency
                double maxGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[6]) / HUNDRED;

                // min low loss grid frequency
                double minGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[7]) / HUNDRED;

                configData.setMaxGridOutputHighF(maxGridOutputHighF);
                configData.setMinGridOutputHighF(minGridOutputHighF);

                configData.setMaxGridOutputLowF(maxGridOutputLowF);
                configData.setMinGridOutputLowF(minGridOutputLowF);

                // max,min high loss grid frequency
                configData.setMaxGridInputHighF(maxGridOutputHighF);
                configData.setMinGridInputHighF(minGridOutputHighF);

                // max,min low loss grid frequency
                configData.setMaxGridInputLowF(maxGridOutputLowF);
                configData.setMinGridInputLowF(minGridOutputLowF);

                // max grid waiting time
                int maxWaittime = VolUtil.parseInt(queryQvftrStr[8]);

                // min grid waiting time
                int minWaittime = VolUtil.parseInt(queryQvftrStr[9]);

                configData.setMaxGridWaitTime(maxWaittime);
                configData.setMinGridWaitTime(minWaittime);

                // max pv input high voltage
                int maxPvInputHighV = Integer.parseInt(queryQvftrStr[10]) / TEN;

                // min pv input high voltage
                int minPvInputHighV = Integer.parseInt(queryQvftrStr[11]) / TEN;

                // max pv input low voltage
                int maxPvInputLowV = Integer.parseInt(queryQvftrStr[12]) / TEN;

                // min pv input low voltage
                int minPvInputLowV = Integer.parseInt(queryQvftrStr[13]) / TEN;


                // max pv input high mppt voltage
                int maxMpptHighV = Integer.parseInt(queryQvftrStr[14]) / TEN;

                // min pv input high mppt voltage
                int minMpptHighV = Integer.parseInt(queryQvftrStr[15]) / TEN;

                // max pv input low mppt voltage
                int maxMpptLowV = Integer.parseInt(queryQvftrStr[16]) / TEN;

                // min pv input low mppt voltage
                int minMpptLowV = Integer.parseInt(queryQvftrStr[17]) / TEN;


                // max battery charging voltage
                double maxMaxChargingV = VolUtil.parseDouble(queryQvftrStr[18]) / TEN;

                // min battery charging voltage
                double minMaxChargingV = VolUtil.parseDouble(queryQvftrStr[19]) / TEN;

                // Double.parseDouble, Integer.parseInt and Integer.valueOf throw
                // NumberFormatException on non-numeric text. That ends the whole method through
                // the outer catch with false and skips every later query.
                double maxMaxChargingCurrent = Double.parseDouble(queryQvftrStr[20]) / TEN;
                double minMaxChargingCurrent = Double.parseDouble(queryQvftrStr[21]) / TEN;

                configData.setMaxMaxChargingCurrent(maxMaxChargingCurrent);
                configData.setMinMaxChargingCurrent(minMaxChargingCurrent);

                configData.setMaxPvInputHighV(maxPvInputHighV);
                configData.setMinPvInputHighV(minPvInputHighV);

                configData.setMaxPvInputLowV(maxPvInputLowV);
                configData.setMinPvInputLowV(minPvInputLowV);

                configData.setMaxMpptHighV(maxMpptHighV);
                configData.setMinMpptHighV(minMpptHighV);

                configData.setMaxMpptLowV(maxMpptLowV);
                configData.setMinMpptLowV(minMpptLowV);

                configData.setMaxMaxChargingVoltage(maxMaxChargingV);
                configData.setMinMaxChargingVoltage(minMaxChargingV);

                // The floating-voltage range reuses the charging-voltage bounds from fields 18 and
                // 19.
                configData.setMaxFloatingVoltage(maxMaxChargingV);
                configData.setMinFloatingVoltage(minMaxChargingV);

                // Field 22 is the upper and field 23 the lower feed-in bound; both are stored
                // unscaled.
                int maxPowerFeedGrid = Integer.valueOf(queryQvftrStr[22]);
                int minPowerFeedGrid = Integer.valueOf(queryQvftrStr[23]);

                configData.setMinPowerFeedGrid(minPowerFeedGrid);
                configData.setMaxPowerFeedGrid(maxPowerFeedGrid);

            }

            // QBYV
            String qbyv = handler.excuteCommand("GOV", true);
            if ("".equals(qbyv) || qbyv.equals("(NAK")) {
            } else {

                String[] qbyvArr = qbyv.split(",");
                // GOV gives two tenths values: "2640,1840" stores 264.0 as the high and 184.0 as
                // the low grid input voltage.
                double gridInputHighV = VolUtil.parseDouble(qbyvArr[0]) / TEN;

                double gridInputLowV = VolUtil.parseDouble(qbyvArr[1]) / TEN;

                configData.setGridInputHighV(gridInputHighV);
                configData.setGridInputLowV(gridInputLowV);

            }

            // QBYF
            String qbyf = handler.excuteCommand("GOF", true);
            if ("".equals(qbyf) || qbyf.equals("(NAK")) {
            } else {

                String[] qbyfArr = qbyf.split(",");
                // GOF gives hundredths: "5150" becomes 51.5.
                double gridInputHighF = VolUtil.parseDouble(qbyfArr[0]) / HUNDRED;

                double gridInputLowF = VolUtil.parseDouble(qbyfArr[1]) / HUNDRED;

                configData.setGridInputHighF(gridInputHighF);
                configData.setGridInputLowF(gridInputLowF);

            }

            // QCHGS
            String qchgsStr = handler.excuteCommand("BATS", true);
            if ("".equals(qchgsStr) || qchgsStr.equals("(NAK")) {
            } else {
                // This inner try keeps a short or malformed BATS reply from ending the method.
                // Fields read before the failure stay set, and the queries after BATS still run.
                try {
                    String[] qchgsArr = qchgsStr.split(",");

                    // Fields 0 to 2 are charging current, charging voltage and float voltage, all
                    // in tenths.
                    double maxChargingCurrent = VolUtil.parseDouble(qchgsArr[0]) / TEN;

                    double maxChargingVoltage = VolUtil.parseDouble(qchgsArr[1]) / TEN;

                    double floatVoltage = VolUtil.parseDouble(qchgsArr[2]) / TEN;
                    // Float voltage is stored first because the recover-voltage bounds further
                    // down read it back through getFloatingVoltage.
                    configData.setFloatingVoltage(floatVoltage);
                    configData.setMaxChargingCurrent(maxChargingCurrent);
                    configData.setMaxChargingVoltage(maxChargingVoltage);
                    // liFloatChargingCurrent
                    configData.setLiFloatChargingCurrent(VolUtil.parseDouble(qchgsArr[3]) / TEN);
                    // maxLiFloatChargingCurrent
                    configData.setMaxLiFloatChargingCurrent(50);
                    // minLiFloatChargingCurrent
                    configData.setMinLiFloatChargingCurrent(0);

                    //P1750K don't contain this
                    if(!isP1750K()){
                        // For models other than P1750K, the lower charging-current bound from MAR
                        // is replaced by the Li float charging current just read, e.g. 2.0 from a
                        // raw "20".
                        configData.setMinMaxChargingCurrent(configData.getLiFloatChargingCurrent());
                    }
                    // liRemainingTime
                    configData.setLiRemainingTime(VolUtil.parseInt(qchgsArr[4]));
                    // maxliremingtime
                    configData.setMaxLiRemainingTime(999);
                    // minliremaintime
                    configData.setMinLiRemainingTime(0);
                    //liRecoverVoltage
                    configData.setLiRecoverVoltage(VolUtil.parseDouble(qchgsArr[5]) / TEN);
                    //限制欠压恢复电压
                    configData.setLimaxrecoverVoltage(60);
                    // Fixed range of 40 to 60 for the Li recover voltage.
                    configData.setLiminRecoverVoltage(40);
                    //UT_VALUE1, UT_Value2
                    double cutoffVoltageGridLoss = VolUtil.parseDouble(qchgsArr[6]) / TEN;

                    double recoverVoltageGridLoss = VolUtil.parseDouble(qchgsArr[7]) / TEN;

                    double cutoffVoltage = VolUtil.parseDouble(qchgsArr[8]) / TEN;

                    double recoverVoltage = VolUtil.parseDouble(qchgsArr[9]) / TEN;

                    configData.setCutoffVoltageGridLoss(cutoffVoltageGridLoss);
                    // P1750K uses 16*20 = 320 as the lowest grid-loss cut-off and 16*21 = 336 for
                    // the cut-off further down; other models use 40 and 42.
                    if(!isP1750K()){
                        configData.setMinCutoffVoltageGridLoss(40);
                    }else{
                        configData.setMinCutoffVoltageGridLoss(16 * 20);
                    }

                    // Cut-off and recover values bound each other: the cut-off may rise to the
                    // current recover value, and the recover value may range from the current
                    // cut-off up to the float voltage.
                    configData.setMaxCutoffVoltageGridLoss(recoverVoltageGridLoss);
                    configData.setRecoverVoltageGridLoss(recoverVoltageGridLoss);
                    configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());

                    configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());

                    configData.setCutoffVoltage(cutoffVoltage);
                    if(!isP1750K()){
                        configData.setMinCutoffVoltage(42);
                    }else{
                        configData.setMinCutoffVoltage(16 * 21);
                    }

                    configData.setMaxCutoffVoltage(recoverVoltage);
                    configData.setRecoverVoltage(recoverVoltage);
                    configData.setMinRecoverVoltage(configData.getCutoffVoltage());
                    configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
                    // If the recover value already exceeds the float voltage, the range is widened
                    // to contain it: the lower bound falls back to the minimum cut-off and the
                    // upper bound becomes the value itself. With float 54.0 and recover 56.0, the
                    // range runs from the minimum cut-off to 56.0.
                    if (recoverVoltage > configData.getFloatingVoltage()) {
                        configData.setMinRecoverVoltage(configData.getMinCutoffVoltage());
                        configData.setMaxRecoverVoltage(recoverVoltage);
                    }
                    // Same widening for the grid-loss recover value, upper bound only.
                    if (recoverVoltageGridLoss > configData
                            .getFloatingVoltage()) {
                        configData
                                .setMaxRecoverVoltageGridLoss(recoverVoltageGridLoss);
                    }

                    // battery type
                    int batteryType = VolUtil.parseInt(qchgsArr[10]);
                    // A battery type other than 0 or 1 leaves the LiFe flag as it was.
                    if (batteryType == 0) {
                        configData.setLiFeBattery(false);
                    } else if (batteryType == 1) {
                        configData.setLiFeBattery(true);
                    }

                    // checkGridChargingLowestBatVol
                    configData.setCheck_gridChargingLowestBatVol(Integer.parseInt(qchgsArr[13]));
                    // gridChargingLowestBatVol
                    configData.setGridChargingLowestBatVol(VolUtil.parseDouble(qchgsArr[14]) / TEN);
                    //bat tpt compensate
                    double batTptCompensate = VolUtil.parseDouble(qchgsArr[15])/TEN;
                    // Refresh flags change only on a change of state. The first positive
                    // compensation marks workinfo for refresh and clears the first-query flag. A
                    // later drop to zero or below after that refresh marks it again and re-arms
                    // the first-query flag. Repeated readings in the same state change nothing.
                    if(batTptCompensate > 0 && configData.isBatTptCompensateFirstQry()){
                        workInfo.setNeedToReresh(true);
                        configData.setBatTptCompensateFirstQry(false);
                        workInfo.setHaveRefreshed(true);
                    }else if(batTptCompensate <= 0 && workInfo.isHaveRefreshed()){
                        workInfo.setNeedToReresh(true);
                        configData.setBatTptCompensateFirstQry(true);
                        workInfo.setHaveRefreshed(false);
                    }

                    // Stored in tenths with a fixed range of 0 to 10; a raw "25" gives 2.5.
                    configData.setBatTptCompensate(batTptCompensate);
                    configData.setMinBatTptCompensate(0);
                    configData.setMaxBatTptCompensate(10);

                    //max ac charging current
                    configData.setMaxAcChargingCurrent(VolUtil.parseDouble(qchgsArr[16])/TEN);
                    //bat discharge max current in hybrid mode
                    configData.setBatDischargeMaxCurrentInHybridMode(VolUtil.parseInt(qchgsArr[17]));
                    // The hybrid-mode discharge current range is 10 to 300 for other models and 10
                    // to 150 for P1750K.
                    if(!isP1750K()){
                        configData.setMinBatDischargeMaxCurrentInHybridMode(10);
                        configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
                    }else{
                        configData.setMinBatDischargeMaxCurrentInHybridMode(10);
                        configData.setMaxBatDischargeMaxCurrentInHybridMode(150);
                    }


                    try{
                        // Fields 18 to 20 are read only when the reply has at least 21 fields; EPS
                        // is enabled only by the exact text "1" in field 18.
                        if(qchgsArr.length >= 21 ){
                            // EPS and main output battery voltages
                            configData.setEnabledEPS(qchgsArr[18].equals("1"));
                            double batCutOffMainOutputVol = VolUtil.parseDouble(qchgsArr[19]) / TEN;

                            configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);
                            configData.setMinBatCutOffMainOutputVol(40);
                            configData.setMaxBatCutOffMainOutputVol(60);
                            double batReConnectedMainOutputVol = VolUtil.parseDouble(qchgsArr[20]) / TEN;

                            configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
                            configData.setMinBatReConnectedMainOutputVol(40);
                            configData.setMaxBatReConnectedMainOutputVol(60);
                        }

                    }catch(Exception e){
                        LOGGER.error(e.getMessage());
                    }
                } catch (Exception e) {
                    LOGGER.error(e.getMessage());
                }

            }


            //FPRA
            if ((getProtocol().getMCUVersion())
                    .compareTo("170711123000") >= 0) {
                // Runs only when the MCU version string sorts at or after "170711123000" under
                // String.compareTo, which compares character by character.
                String fpra = handler.excuteCommand("FPRA", true);
                if (!("".equals(fpra) || fpra.equals("(NAK"))) {
                    MachineInfo machineInfo = (MachineInfo) getBeanBag()
                            .getBean("machineinfo");
                    double feefInReactivePower = 0;
                    // The reactive-power range is half the rated VA in each direction: 4000 gives
                    // -2000 to 2000, 5000 gives -2500 to 2500, 10000 gives -5000 to 5000. Any
                    // other rating stores nothing and leaves the earlier value for the FPPF test
                    // below.
                    if (machineInfo.getOutputRateVA() == 4000) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData
                                .setFeefInReactivePower(feefInReactivePower);

                        configData.setMinFeefInReactivePower(-2000);
                        configData.setMaxFeefInReactivePower(2000);
                    } else if (machineInfo.getOutputRateVA() == 5000) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData
                                .setFeefInReactivePower(feefInReactivePower);

                        configData.setMinFeefInReactivePower(-2500);
                        configData.setMaxFeefInReactivePower(2500);
                    } else if (machineInfo.getOutputRateVA() == 10000) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData
                                .setFeefInReactivePower(feefInReactivePower);

                        configData.setMinFeefInReactivePower(-5000);
                        configData.setMaxFeefInReactivePower(5000);
                    }
                }
            }



            // QGOV
            String qgov = handler.excuteCommand("GOV", true);
            // GOV and GOF are sent again here; these replies fill the grid output high and low
            // values with the same scaling as the input values above.
            if ("".equals(qgov) || qgov.equals("(NAK")) {
            } else {

                String[] qgovStr = qgov.split(",");
                double gridOutputHighV = VolUtil.parseDouble(qgovStr[0]) / TEN;

                double gridOutputLowV = VolUtil.parseDouble(qgovStr[1]) / TEN;

                configData.setGridOutputHighV(gridOutputHighV);
                configData.setGridOutputLowV(gridOutputLowV);

            }

            // QGOF
            String qgof = handler.excuteCommand("GOF", true);
            if ("".equals(qgof) || qgof.equals("(NAK")) {
            } else {

                String[] qgofStr = qgof.split(",");
                double gridOutputHighF = VolUtil.parseDouble(qgofStr[0]) / HUNDRED;

                double gridOutputLowF = VolUtil.parseDouble(qgofStr[1]) / HUNDRED;

                configData.setGridOutputHighF(gridOutputHighF);
                configData.setGridOutputLowF(gridOutputLowF);

            }

            // QFT
            String qftStr = handler.excuteCommand("FT", true);
            // The FT reply is one integer stored unscaled as the grid wait time.
            if ("".equals(qftStr) || qftStr.equals("(NAK")) {
            } else {

                int waitingTime = VolUtil.parseInt(qftStr);
                configData.setGridWaitTime(waitingTime);

            }

            // MD
            String qmd = handler.excuteCommand("MD", true);
            if ("".equals(qmd) || qmd.equals("(NAK")) {
            } else {
                String[] qmdAttr= qmd.split(",");
                String outputVAStr = qmdAttr[1];
                int outputRateVA = VolUtil.parseInt(outputVAStr);
                // Max output power may range from 0 up to the rating in MD field 1; GPMP below
                // replaces the lower bound.
                configData.setMinMaxOutputPower(0);
                configData.setMaxMaxOutputPower(outputRateVA);
            }

            // QOPMP
            String qopmpStr = handler.excuteCommand("OPMP", true);
            if ("".equals(qopmpStr) || qopmpStr.equals("(NAK")) {
            } else {

                // OPMP is a single unscaled integer.
                int maxOutputPower = VolUtil.parseInt(qopmpStr);
                configData.setMaxOutputPower(maxOutputPower);
            }

            // QPVIPV
            String qpvipv = handler.excuteCommand("SV", true);
            if ("".equals(qpvipv) || qpvipv.equals("(NAK")) {
            } else {

                String[] qpvipvStr = qpvipv.split(",");
                // Int division drops the tenth: "5505" stores 550. Field 0 is the upper limit and
                // field 1 the lower.
                int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0]) / TEN;

                int lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1]) / TEN;

                configData.setPvInputLowV(lowestLimtInputV);
                configData.setPvInputHighV(upperLimitInputV);

            }

            // QLST
            String qlstStr = handler.excuteCommand("LST", true);
            if ("".equals(qlstStr) || qlstStr.equals("(NAK")) {
            } else {

                // The LST reply is kept as the raw string, not parsed.
                configData.setLcdSleepTime(qlstStr);
            }
            // QGLTV
            String qgltv = handler.excuteCommand("GLTHV", true);
            if (!(("".equals(qgltv)) || qgltv.equals("(NAK"))) {
                double gridInputAverageHighV = VolUtil.parseDouble(qgltv)
                        / TEN;
                configData.setGridAvgHighV(gridInputAverageHighV);
                // NominalVoltage is filled by the PIRI query further down, so this test sees the
                // value from an earlier call or the bean's starting value. Above 180 the range
                // follows the MAR output-high bounds; otherwise it is fixed at 125 to 142.
                if(configData.getNominalVoltage() > 180){
                    configData.setMaxGridAvgHighV(configData.getMaxGridOutputHighV());
                    configData.setMinGridAvgHighV(configData.getMinGridOutputHighV());
                }else{
                    configData.setMaxGridAvgHighV(142);
                    configData.setMinGridAvgHighV(125);
                }
            }
            // QMPPTV
            String qmpptv = handler.excuteCommand("MPPTV", true);
            if (!(("".equals(qmpptv)) || qmpptv.equals("(NAK"))) {
                // MPPT voltage limits arrive in tenths and are cut to whole numbers by int
                // division.
                String[] qmpptvStr = qmpptv.split(",");
                int highVoltage = VolUtil.parseInt(qmpptvStr[0]) / TEN;

                int lowVoltage = VolUtil.parseInt(qmpptvStr[1]) / TEN;

                configData.setMpptHighV(highVoltage);
                configData.setMpptLowV(lowVoltage);

            }

            //PIRI
            String queryQPIRI = handler.excuteCommand("PIRI", true);
            if(!(("".equals(queryQPIRI))||queryQPIRI.equals("(NAK")))
            {
                String[] queryQPIRIStr=queryQPIRI.split(",");
                // This frequency is divided by TEN, not HUNDRED: "500" gives 50.0.
                double gridRatingVoltage=VolUtil.parseDouble(queryQPIRIStr[0])/TEN;
                double gridRatingFrequency=VolUtil.parseDouble(queryQPIRIStr[1])/TEN;
                double gridRatingCurrent=VolUtil.parseDouble(queryQPIRIStr[2])/TEN;
                configData.setNominalVoltage(gridRatingVoltage);
                configData.setNominalFreq(gridRatingFrequency);

                //saves the pvn number to setting page
                int queryPVN = VolUtil.parseInt(queryQPIRIStr[7]);
                configData.setPvnNumber(queryPVN);
                // The three rating values are also copied to machineinfo, the bean whose rating
                // the FPRA step reads.
                MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
                machineInfo.setGridRatingCurrent(gridRatingCurrent);
                machineInfo.setGridRatingVoltage(gridRatingVoltage);
                machineInfo.setGridRatingFrequency(gridRatingFrequency);

                //set machine type

                String machineTypeStr = queryQPIRIStr[8];

                // Field 8 is a two-character type code; "00", "01", "10" and "11" map to the four
                // names below. Any other code leaves the machine type unchanged but is still
                // passed to setModelType.
                if(machineTypeStr.equals("00")) {
                    machineInfo.setMachineType("Grid-Tie");
                }
                else if (machineTypeStr.equals("01")){
                    machineInfo.setMachineType("Off-Grid");
                }else if(machineTypeStr.equals("10")){
                    machineInfo.setMachineType("Hybrid");
                }else if(machineTypeStr.equals("11")){
                    machineInfo.setMachineType("Self-Use");
                }

                //set model type
                getProtocol().setModelType(machineTypeStr);
            }
            // QGPMP
            String qgpmp = handler.excuteCommand("GPMP", true);
            if ("".equals(qgpmp) || qgpmp.equals("(NAK")) {
            } else {
                int maxfeedgrid = VolUtil.parseInt(qgpmp);
                // The feed-in limit becomes both the current setting and the lower bound of the
                // max output power range, overriding the 0 stored after MD.
                configData.setMinMaxOutputPower(maxfeedgrid);
                configData.setPowerFeedGrid(maxfeedgrid);
            }
            //DM
            String qdmStr = handler.excuteCommand("DM", true);
            if ("".equals(qdmStr) || qdmStr.equals("(NAK")) {
            } else {
                // DM's mode ID decides how HECS field 0 is read below; HECS, ACCT and ACLT are
                // queried only when DM answered.
                int modeid = VolUtil.parseInt(qdmStr);

                String retString = handler.excuteCommand("HECS", true);
                if ("".equals(retString) || (retString.equals("(NAK"))) {
                } else {
                    try{
                        String[] retAtt = retString.split(",");

                        // Mode 151 forces plan "02". Mode 150 swaps "00" and "01", and any other
                        // field value leaves PlanID unchanged. Other modes take field 0 as it is.
                        if (modeid == 151) {
                            configData.setPlanID("02");
                        } else if (modeid == 150) {
                            if (retAtt[0].equals("00")) {
                                configData.setPlanID("01");
                            } else if (retAtt[0].equals("01")) {
                                configData.setPlanID("00");
                            }
                        } else {
                            configData.setPlanID(retAtt[0]);
                        }

                        // Fields 1 to 8 are stored as integers; the surrounding try keeps a short
                        // reply from ending the method and leaves the fields set before the
                        // failure.
                        configData.setCheck_charge(VolUtil.parseInt(retAtt[1]));
                        configData.setCheck_acCharge(VolUtil.parseInt(retAtt[2]));
                        configData.setCheck_pvFeedGrid(VolUtil.parseInt(retAtt[3]));

                        // add on-grid mode params to demonstrate in UI
                        configData.setCheck_batDisPvOn(VolUtil.parseInt(retAtt[4]));
                        configData.setCheck_batDisPvLoss(VolUtil.parseInt(retAtt[5]));
                        configData.setCheck_batFeedPvOn(VolUtil.parseInt(retAtt[6]));
                        configData.setCheck_batFeedPvLoss(VolUtil.parseInt(retAtt[7]));
                        configData.setCheck_reactivePowerAutoControl(VolUtil.parseInt(retAtt[8]));

                    }catch(Exception e){
                        LOGGER.error(e.getMessage());
                    }
                }

                // ACCT fields 0 and 1 are the first charge window; a reply with fewer than two
                // fields throws to the outer catch.
                retString = handler.excuteCommand("ACCT", true);
                if ("".equals(retString) || retString.equals("(NAK")) {

                } else {
                    String[] attr = retString.split(",");
                    // AC charge interval
                    configData.setAcChargeStartTime(attr[0]);
                    configData.setAcChargeEndTime(attr[1]);

                    try {
                        // The field count is stored before the second window is read, so it is
                        // kept even for a two-field reply. Reading field 2 then throws, and the
                        // empty catch leaves the second window unchanged.
                        configData.setAcctParams(attr.length);
                        configData.setAcChargeStartTime2(attr[2]);
                        configData.setAcChargeEndTime2(attr[3]);
                    } catch (Exception e) {
                    }
                }

                // ACLT returns the output window as start and end strings, stored without parsing.
                retString = handler.excuteCommand("ACLT", true);
                if ("".equals(retString) || retString.equals("(NAK")) {

                } else {
                    String[] splitArray = retString.split(",");
                    // AC ouput interval
                    configData.setAcOutputStartTime(splitArray[0]);
                    configData.setAcOutputEndTime(splitArray[1]);
                }
            }
            //FPADJ
            String qfpadj = handler.excuteCommand("FPADJ", true);
            if ("".equals(qfpadj) || qfpadj.equals("(NAK")) {

            }else{
                String[] qfpadjAttr = qfpadj.split(",");
                // FPADJ sends four sign/value pairs: sign "0" makes the value negative and "1"
                // positive, so "0,50" stores -50. Any other sign leaves that value unchanged. Each
                // range is fixed at -1000 to 1000.
                if(qfpadjAttr[0].equals("0")){
                    configData.setGridPowerDeviation(-VolUtil.parseInt(qfpadjAttr[1]));
                }else if(qfpadjAttr[0].equals("1")) {
                    configData.setGridPowerDeviation(VolUtil.parseInt(qfpadjAttr[1]));
                }
                configData.setMaxGridPowerDeviation(1000);
                configData.setMinGridPowerDeviation(-1000);

                if(qfpadjAttr[2].equals("0")) {
                    configData.setFeedingGridCalibrationPowerR(-VolUtil.parseInt(qfpadjAttr[3]));
                }else if(qfpadjAttr[2].equals("1")) {
                    configData.setFeedingGridCalibrationPowerR(VolUtil.parseInt(qfpadjAttr[3]));
                }
                configData.setMinFeedingGridCalibrationPowerR(-1000);
                configData.setMaxFeedingGridCalibrationPowerR(1000);

                if(qfpadjAttr[4].equals("0")) {
                    configData.setFeedingGridCalibrationPowerS(-VolUtil.parseInt(qfpadjAttr[5]));
                }else if(qfpadjAttr[4].equals("1")) {
                    configData.setFeedingGridCalibrationPowerS(VolUtil.parseInt(qfpadjAttr[5]));
                }
                configData.setMinFeedingGridCalibrationPowerS(-1000);
                configData.setMaxFeedingGridCalibrationPowerS(1000);

                if(qfpadjAttr[6].equals("0")) {
                    configData.setFeedingGridCalibrationPowerT(-VolUtil.parseInt(qfpadjAttr[7]));
                }else if(qfpadjAttr[6].equals("1")) {
                    configData.setFeedingGridCalibrationPowerT(VolUtil.parseInt(qfpadjAttr[7]));
                }
                configData.setMinFeedingGridCalibrationPowerT(-1000);
                configData.setMaxFeedingGridCalibrationPowerT(1000);
            }
            ///FPPF
            String qfppf = handler.excuteCommand("FPPF", true);
            if ("".equals(qfppf) || qfppf.equals("(NAK")) {

            }else{
              // Values above 100 encode a negative factor: 195 becomes 95 and then -0.95, while 90
              // gives 0.9.
              int fppf=VolUtil.parseInt(qfppf);
              if(fppf > 100) {
                  fppf -=100;
                  configData.setFeedinPowerFactor(-fppf / 100.0);
              } else {
                  configData.setFeedinPowerFactor(fppf / 100.0);
              }

                // The power-factor range is set only when the reactive-power value is 0. That
                // holds when FPRA stored 0, or stored nothing while the bean already held 0.
                if(configData.getFeefInReactivePower() == 0){
                    configData.setMinFeedinPowerFactor(-0.99);
                    configData.setMaxFeedinPowerFactor(1);
                }
            }
            // AAPF
            String aapf = handler.excuteCommand("AAPF", true);
            if ("".equals(aapf) || aapf.equals("(NAK")) {

            } else {
                // Field 0 enables AAPF only for "1"; field 1 is a start percentage with a fixed
                // range of 10 to 90.
                String[] aapfAttr = aapf.split(",");
                configData.setEnabledAAPF(aapfAttr[0].equals("1"));
                int startPowerPercentage = VolUtil.parseInt(aapfAttr[1]);
                configData.setStartPowerPercentage(startPowerPercentage);
                configData.setMinStartPowerPercentage(10);
                configData.setMaxStartPowerPercentage(90);
                double minmumPFValue = VolUtil.parseDouble(aapfAttr[2]);
                // Field 2 uses the same sign coding as FPPF: 90 to 100 is a positive factor (95
                // gives 0.95), and 190 and above is negative (195 gives -0.95). Values below 90 or
                // between 100 and 190 store nothing. After the first branch the value is at most
                // 1.0, so the second test cannot also match.
                if(minmumPFValue >= 90 && minmumPFValue <= 100) {
                    minmumPFValue = minmumPFValue/100.0;
                    configData.setMinmumPFValue(minmumPFValue);
                    configData.setMinMinmumPFValue(0.9);
                    configData.setMaxMinmumPFValue(1);
                }
                if(minmumPFValue >= 190) {
                    minmumPFValue = (minmumPFValue - 100)/100.0;
                    configData.setMinmumPFValue(-minmumPFValue);
                    configData.setMinMinmumPFValue(-0.99);
                    configData.setMaxMinmumPFValue(-0.9);
                }
            }
            // PLE for allow Single or Three phase to run, only work under three phase
            String ple = handler.excuteCommand("PLE", true);
            // Only the exact reply "1" allows running with phase loss; any other answer stores
            // false.
            if ("".equals(ple) || ple.equals("(NAK")) {

            }else{
                if(ple.equals("1")){
                    configData.setAllowSTPhaseLoss(true); //单三相带载运行
                }else{
                    configData.setAllowSTPhaseLoss(false);//不能单三相运行，只能三相带载运行
                }
            }

            // BTNUM
            String btnum = handler.excuteCommand("BTNUM", true);
            if ("".equals(btnum) || btnum.equals("(NAK")) {

            }else{
                int batnum = VolUtil.parseInt(btnum);
                // A count outside 29 to 32 is not stored, but the 29 to 32 bounds are set either
                // way.
                if(batnum >= 29 && batnum <= 32){
                    configData.setBatteryNumber(batnum);
                }
                configData.setMinBatteryNumber(29);
                configData.setMaxBatteryNumber(32);
            }
        } catch (Exception e) {
            // An exception not caught by an inner try ends the method here. The queries after the
            // failing one are not sent, and their values keep what earlier calls stored.
            result = false;
            LOGGER.error(e.getMessage());
        }

        return result;
    }

}
