/*
 * Reads status, fault history and configuration from an inverter by sending text query commands
 * through the inherited communication handler and parsing the comma-separated replies into shared
 * beans taken from getBeanBag. pollQueryStatus turns the WS warning flags into events and WorkInfo
 * flags and raises an event when the device clock drifts. Only when the CFS fault ID differs from
 * the one seen on the previous poll does it read the stored fault snapshots with HFS and hand each
 * one to FaultHandler. queryConfigData sends a fixed sequence of queries and fills ConfigData
 * values with their allowed minimum and maximum, plus rating data in MachineInfo. A reply that is
 * empty or equals "(NAK" skips its section, and both methods report success as a boolean.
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
 * Overrides the status poll and configuration query of P17ComUSBProcessor; the protocol ID,
 * through isP1730K, selects some battery ranges, and the MD rated power decides how many fault
 * records are read.
 */
public class P176TO30KComUSBProcessor extends P17ComUSBProcessor {
    private static final Logger LOGGER = Logger.getLogger(P176TO30KComUSBProcessor.class);
    /**
     * Divisors for fixed-point replies, most values arriving in tenths and frequencies in
     * hundredths: "2305" / TEN gives 230.5 and "5000" / HUNDRED gives 50.0, while dividing an int
     * truncates the fraction.
     */
    protected final int TEN = 10, HUNDRED = 100;
    /**
     * Fault ID from the last CFS reply; it starts null, so the first poll that gets a CFS answer
     * always reads the fault history, and a repeat of the same ID skips it.
     */
    private String pollFaultID = null;
    /**
     * Rated-power constants; THIRTYK is compared with the MD rating to choose the longer 99-record
     * fault history.
     */
    protected static final int SIXK = 6000, TENK = 10000, FIFTEENK = 15000, TWEMTYK = 20000, outputA = 0, THIRTYK = 30000;

    public P176TO30KComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);
    }

    /**
     * Runs one status poll and returns false only when there is no current time yet, no handler,
     * or an exception; empty or NAK replies end the poll early but still return true.
     */
    @Override
    public boolean pollQueryStatus() {
        // Until currenttime has been filled in there is no device time to stamp, so the poll
        // counts as a failed attempt and bumps reconnectTimes.
        if (currenttime == null) { //当前时间没有更新，则不需要继续
            reconnectTimes++;
            return false;
        }
        boolean result = true;
        // A null handler returns false without changing reconnectTimes.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null)
            return false;
        WorkInfo workinfo = ((WorkInfo) this.getBeanBag().getBean("workinfo"));//取得工作信息
        String faultID;
        int count;
        try {
            // WorkInfo is stamped with protocol ID, serial number and device time before any
            // query, so the events raised below carry them.
            workinfo.setProdid(this._protocol.getProtocolID());//设置协议编号
            workinfo.setSerialno(getProtocol().getSerialNo());//设置序列号
            if (this.currenttime != null) {
                workinfo.setCurrentTime(currenttime.getTime());//设置当前时间
            }
            // WS returns warning flags in fixed positions; an empty or "(NAK" reply ends the poll
            // as a success without resetting reconnectTimes or checking for new faults.
            String qpiws = handler.excuteCommand("WS", true);
            if ("".equals(qpiws) || qpiws.equals("(NAK")) {
                return result;
            }
            String[] ws = qpiws.split(",");
            // Indices up to 27 are read in handlerEventP1730K, so a shorter reply throws
            // ArrayIndexOutOfBoundsException and the catch below turns it into a failed poll that
            // clears WorkInfo.
            if (ws.length != 0) {
                handlerEventP1730K(ws, workinfo);
                // Any one of positions 9 to 13 set to "1" marks line loss; for example 0,0,1,0,0
                // at those positions still sets it to true.
                if (ws[9].equals("1") || ws[10].equals("1") || ws[11].equals("1") || ws[12].equals("1") || ws[13].equals("1")) { //Line lost:9|10|11|12|13
                    workinfo.setLineLoss(true);
                } else {
                    workinfo.setLineLoss(false);
                }
                // Position 6 is the battery-missing flag and also feeds warning code 2007 above;
                // position 19 gives overload and code 2020.
                if (ws[6].equals("1")) { //Battery lost:6
                    workinfo.setNoBattery(true);
                } else
                    workinfo.setNoBattery(false);

                if (ws[19].equals("1")) { //Over load:19
                    workinfo.setOverLoad(true);
                } else {
                    workinfo.setOverLoad(false);
                }
            }

            // Compares the device time just stored in WorkInfo with the host clock; the locale
            // passed to Calendar.getInstance does not change the current instant it holds.
            Calendar machineTime = Calendar.getInstance();
            machineTime.setTime(workinfo.getCurrentTime());

            Calendar serverTime = Calendar.getInstance(usLocale);

            // The configured limit is in minutes: a setting of 5 gives 5 * 60 * 1000 = 300000 ms,
            // so a drift of 6 minutes either way raises event 3003.
            if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000) {
                // 发现机器时间和服务器时间差别太大
                EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "3003");
            }
            //查询当前故障ID，有新故障时读取故障时数据
            String qpicf = handler.excuteCommand("CFS", true);
            // An empty or NAK CFS reply still shows the link answered, so reconnectTimes is reset
            // before returning success.
            if ("".equals(qpicf) || qpicf.equals("(NAK")) {
                reconnectTimes = 0;
                return result;
            }
            // Field 1 of the CFS reply is the current fault ID used to detect a new fault.
            String[] qpicfArr = qpicf.split(",");
            faultID = qpicfArr[1];
            String saveFullFaultCodeDetailFlag = qpicfArr[2];
            // The same ID as on the last poll means no new fault, so the history is not read again
            // and the poll succeeds.
            if (pollFaultID != null && pollFaultID.equals(faultID)) {
                reconnectTimes = 0;
                return result;
            }
            // The ID is stored before the history is read, so if reading throws, the next poll
            // sees the same ID and does not read the history for it again.
            pollFaultID = faultID;
            String nn = null;
            // Defaults to 9 history records (HFS00 to HFS08); MD field 1 holds the rated VA, and a
            // rating of exactly 30000 raises this to 99 (HFS00 to HFS98), while an empty or NAK MD
            // reply keeps 9.
            count = 9;
            String qmd = handler.excuteCommand("MD", true);
            if ("".equals(qmd) || qmd.equals("(NAK")) {

            } else {
                String[] qmdAttr = qmd.split(",");
                String outputVAStr = qmdAttr[1];
                int outputRateVA = VolUtil.parseInt(outputVAStr);
                if (outputRateVA == THIRTYK) { //30K,99.
                    count = 99;
                }
            }

            for (int i = 0; i < count; i++) { //30K读取99个故障时数据
                // Builds the two-digit record number: i = 7 gives "07", and i = 42 gives "4" + ""
                // + "2" = "42", the empty string making the two digits concatenate instead of
                // adding up.
                if (i <= 9) {
                    nn = "0" + i;
                } else {
                    nn = i / 10 + "" + i % 10;
                }
                String qhfs = handler.excuteCommand("HFS" + nn, true);
                // A missing record is skipped so the following numbers are still read.
                if ("".equals(qhfs) || qhfs.equals("(NAK")) {
                    continue;
                }
                // HFS fields are 1 fault code, 2 timestamp, 3 work mode, then measurements and
                // flags in fixed positions up to 52; a shorter reply throws and fails the whole
                // poll through the outer catch.
                String[] qhfsArr = qhfs.split(",");
                String faultstr = qhfsArr[1];
                DataBeforeFault data = new DataBeforeFault();//创建数据对象
                String timeStr = qhfsArr[2];//故障发生时间
                // The timestamp is twelve digits in the order year, month, day, hour, minute,
                // second.
                data.setTrandate(DateUtils.parseDate(timeStr, "yyMMddHHmmss"));//发生时间
                data.setProdid(this._protocol.getProtocolID());/* 协议名 */
                data.setSerialno(getProtocol().getSerialNo());
                data.setWorkMode(qhfsArr[3]);
                // PV voltages are in tenths, while PV powers are stored as sent.
                data.setPvInputVoltage1(VolUtil.parseDouble(qhfsArr[4]) / TEN);
                data.setPvInputVoltage2(VolUtil.parseDouble(qhfsArr[5]) / TEN);
                data.setPvInputPower1(VolUtil.parseDouble(qhfsArr[6]));
                data.setPvInputPower2(VolUtil.parseDouble(qhfsArr[7]));

                data.setGridVoltageR(VolUtil.parseDouble(qhfsArr[8]) / TEN);
                data.setGridVoltageS(VolUtil.parseDouble(qhfsArr[9]) / TEN);
                data.setGridVoltageT(VolUtil.parseDouble(qhfsArr[10]) / TEN);
                // Grid frequency is in hundredths: "5002" gives 50.02.
                data.setGridFrequency(VolUtil.parseDouble(qhfsArr[11]) / HUNDRED);
                data.setBatteryVoltage(VolUtil.parseDouble(qhfsArr[12]) / TEN);
                String batCurrent = qhfsArr[13];
                // The first character of the battery current is its sign and is always cut off:
                // "+0125" gives 12.5, while any other first character, such as in "-0040", gives
                // -4.0.
                if (batCurrent.startsWith("+"))
                    data.setBatteryCurrent(VolUtil.parseDouble(qhfsArr[13].substring(1)) / TEN);
                else
                    data.setBatteryCurrent(-VolUtil.parseDouble(qhfsArr[13].substring(1)) / TEN);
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
                // A reply of exactly 24 fields records the external battery temperature as 0.0;
                // otherwise field 24 is parsed as an integer.
                if (qhfsArr.length == 24) {
                    data.setExternalBatteryTemperature(0.0d);
                } else {
                    data.setExternalBatteryTemperature(VolUtil.parseInt(qhfsArr[24]));
                }

                // Fields 25 to 47 are status flags stored as raw text.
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

                // Total apparent power and the per-phase and total active powers are stored
                // unscaled.
                data.setAcOutputTotalApperentPowerR(VolUtil.parseDouble(qhfsArr[48]));

                data.setAcOutputActivePowerR(VolUtil.parseDouble(qhfsArr[49]));
                data.setAcOutputActivePowerS(VolUtil.parseDouble(qhfsArr[50]));
                data.setAcOutputActivePowerT(VolUtil.parseDouble(qhfsArr[51]));

                data.setAcOutputTotalActivePowerR(VolUtil.parseDouble(qhfsArr[52]));
                // Each snapshot goes to FaultHandler with the fault code from field 1 and the IDs
                // from WorkInfo, in record-number order.
                FaultHandler.doFaultEvent(this._protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
            }
            // Reached only after all history records were handled, so a complete poll resets the
            // failure counter.
            reconnectTimes = 0;//重连次数清零
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            workinfo.clear();//清除工作信息
            reconnectTimes++;//重连次数加1
        }
        return result;
    }

    /**
     * Maps WS positions 0 to 27 to event codes 2001 to 2028 (code = 2001 + position), passing each
     * flag with the model number and WorkInfo to warnsHandler; a reply with fewer than 28 fields
     * makes an ArrayIndexOutOfBoundsException reach the caller.
     */
    protected void handlerEventP1730K(String[] ws, WorkInfo workinfo) {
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
        warnsHandler(_protocol.getModelNum(), ws[22], "2023", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[23], "2024", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[24], "2025", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[25], "2026", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[26], "2027", workinfo);
        warnsHandler(_protocol.getModelNum(), ws[27], "2028", workinfo);
    }

    /**
     * True only when the protocol ID is exactly "P1730K"; the constant-first equals returns false
     * for a null ID. queryConfigData uses it to pick higher battery voltage floors and a smaller
     * discharge current ceiling.
     */
    public boolean isP1730K() {
        if ("P1730K".equals(getProtocol().getProtocolID())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Queries configuration in a fixed order and returns false when the handler is null or an
     * unguarded parse throws; values written before the failure stay in ConfigData and the later
     * queries are skipped. The BATS block, the HECS parsing and the second ACCT window have their
     * own catch, so their errors are only logged or ignored.
     */
    @Override
    public boolean queryConfigData() {
        boolean result = true;
        try {
            // WorkInfo is touched here only by the compensation refresh flags in the BATS section.
            WorkInfo workInfo = ((WorkInfo) this.getBeanBag().getBean("workinfo"));
            ConfigData configData = (ConfigData) this.getBeanBag().getBean("configdata");
            IComUSBHandler handler = (IComUSBHandler) this.getHandler();
            // Thrown rather than returned so the outer catch logs it and reports false.
            if (handler == null) {
                throw new Exception("handler is null");
            }
            //查询最高最低参数（上限，下限）
            String qvftrStr = handler.excuteCommand("MAR", true);
            if ("".equals(qvftrStr) || qvftrStr.equals("(NAK")) {
            } else {
                // MAR returns max/min pairs of limits; the grid voltage and frequency limits are
                // copied into both the output and the input ranges, so "2640" and "2300" give
                // 264.0 and 230.0 for the high-voltage threshold on both sides.
                String[] queryQvftrStr = qvftrStr.split(",");
                double maxGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[0]) / TEN;
                double minGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[1]) / TEN;
                double maxGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[2]) / TEN;
                double minGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[3]) / TEN;
                configData.setMaxGridOutputHighV(maxGridOutputHighV);
                configData.setMinGridOutputHighV(minGridOutputHighV);
                configData.setMaxGridOutputLowV(maxGridOutputLowV);
                configData.setMinGridOutputLowV(minGridOutputLowV);
                configData.setMaxGridInputHighV(maxGridOutputHighV);
                configData.setMinGridInputHighV(minGridOutputHighV);
                configData.setMaxGridInputLowV(maxGridOutputLowV);
                configData.setMinGridInputLowV(minGridOutputLowV);
                double maxGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[4]) / HUNDRED;
                double minGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[5]) / HUNDRED;
                double maxGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[6]) / HUNDRED;
                double minGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[7]) / HUNDRED;
                configData.setMaxGridOutputHighF(maxGridOutputHighF);
                configData.setMinGridOutputHighF(minGridOutputHighF);
                configData.setMaxGridOutputLowF(maxGridOutputLowF);
                configData.setMinGridOutputLowF(minGridOutputLowF);
                configData.setMaxGridInputHighF(maxGridOutputHighF);
                configData.setMinGridInputHighF(minGridOutputHighF);
                configData.setMaxGridInputLowF(maxGridOutputLowF);
                configData.setMinGridInputLowF(minGridOutputLowF);
                // Wait times arrive as plain integers with no scaling.
                int maxWaittime = VolUtil.parseInt(queryQvftrStr[8]);
                int minWaittime = VolUtil.parseInt(queryQvftrStr[9]);
                configData.setMaxGridWaitTime(maxWaittime);
                configData.setMinGridWaitTime(minWaittime);
                // PV and MPPT limits use Integer.parseInt and integer division, so "4505" becomes
                // 450 with the fraction dropped, and non-numeric text throws
                // NumberFormatException, ending the method with false.
                int maxPvInputHighV = Integer.parseInt(queryQvftrStr[10]) / TEN;
                int minPvInputHighV = Integer.parseInt(queryQvftrStr[11]) / TEN;
                int maxPvInputLowV = Integer.parseInt(queryQvftrStr[12]) / TEN;
                int minPvInputLowV = Integer.parseInt(queryQvftrStr[13]) / TEN;
                int maxMpptHighV = Integer.parseInt(queryQvftrStr[14]) / TEN;
                int minMpptHighV = Integer.parseInt(queryQvftrStr[15]) / TEN;
                int maxMpptLowV = Integer.parseInt(queryQvftrStr[16]) / TEN;
                int minMpptLowV = Integer.parseInt(queryQvftrStr[17]) / TEN;
                double maxMaxChargingV = VolUtil.parseDouble(queryQvftrStr[18]) / TEN;
                double minMaxChargingV = VolUtil.parseDouble(queryQvftrStr[19]) / TEN;
                // Charging-current limits use Double.parseDouble, which also throws on non-numeric
                // text.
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
                // The floating-voltage range reuses the maximum charging voltage range.
                configData.setMaxFloatingVoltage(maxMaxChargingV);
                configData.setMinFloatingVoltage(minMaxChargingV);
                // Feed-in power limits are unscaled integers.
                int maxPowerFeedGrid = Integer.valueOf(queryQvftrStr[22]);
                int minPowerFeedGrid = Integer.valueOf(queryQvftrStr[23]);
                configData.setMinPowerFeedGrid(minPowerFeedGrid);
                configData.setMaxPowerFeedGrid(maxPowerFeedGrid);
            }

            //查询电网电压上下限
            String qbyv = handler.excuteCommand("GOV", true);
            // GOV gives high then low grid voltage limits in tenths; here they set the input
            // limits, and the same command is sent again below for the output limits.
            if ("".equals(qbyv) || qbyv.equals("(NAK")) {
            } else {
                String[] qbyvArr = qbyv.split(",");
                double gridInputHighV = VolUtil.parseDouble(qbyvArr[0]) / TEN;
                double gridInputLowV = VolUtil.parseDouble(qbyvArr[1]) / TEN;
                configData.setGridInputHighV(gridInputHighV);
                configData.setGridInputLowV(gridInputLowV);
            }

            //查询电网频率上下限
            String qbyf = handler.excuteCommand("GOF", true);
            // GOF gives high then low frequency limits in hundredths, stored here as the grid
            // input limits.
            if ("".equals(qbyf) || qbyf.equals("(NAK")) {
            } else {
                String[] qbyfArr = qbyf.split(",");
                double gridInputHighF = VolUtil.parseDouble(qbyfArr[0]) / HUNDRED;
                double gridInputLowF = VolUtil.parseDouble(qbyfArr[1]) / HUNDRED;
                configData.setGridInputHighF(gridInputHighF);
                configData.setGridInputLowF(gridInputLowF);
            }

            //查询充电电流、电池放电截止电压、恢复市电放电电压
            String qchgsStr = handler.excuteCommand("BATS", true);
            if ("".equals(qchgsStr) || qchgsStr.equals("(NAK")) {
            } else {
                // Errors in this block are logged and do not fail the method; fields set before
                // the error keep their new values.
                try {
                    String[] qchgsArr = qchgsStr.split(",");
                    // BATS fields 0 to 2 are charging current, charging voltage and floating
                    // voltage in tenths; later fields cover lithium settings, the cutoff and
                    // recover voltages, battery type and compensation.
                    double maxChargingCurrent = VolUtil.parseDouble(qchgsArr[0]) / TEN;
                    double maxChargingVoltage = VolUtil.parseDouble(qchgsArr[1]) / TEN;
                    //浮充
                    double floatVoltage = VolUtil.parseDouble(qchgsArr[2]) / TEN;
                    configData.setFloatingVoltage(floatVoltage);
                    //配置的最大充电电流。
                    configData.setMaxChargingCurrent(maxChargingCurrent);
                    //配置的最大充电电压。
                    configData.setMaxChargingVoltage(maxChargingVoltage);
                    //锂电池浮充电流
                    configData.setLiFloatChargingCurrent(VolUtil.parseDouble(qchgsArr[3]) / TEN);
                    // The lithium float current range is fixed at 0 to 50.
                    configData.setMaxLiFloatChargingCurrent(50.0);
                    configData.setMinLiFloatChargingCurrent(0.0);
                    // Outside P1730K the lowest allowed maximum charging current becomes the
                    // lithium float current, replacing the value read from MAR.
                    if (!isP1730K()) {
                        configData.setMinMaxChargingCurrent(configData.getLiFloatChargingCurrent());
                    }
                    //锂电池充电剩余时间
                    configData.setLiRemainingTime(VolUtil.parseInt(qchgsArr[4]));
                    // The remaining time is an unscaled integer with a fixed range of 0 to 999.
                    configData.setMaxLiRemainingTime(999.0);
                    configData.setMinLiRemainingTime(0.0);
                    //锂电池恢复电压及其区间
                    configData.setLiRecoverVoltage(VolUtil.parseDouble(qchgsArr[5]) / TEN);
                    // The lithium recover voltage is in tenths with a fixed range of 40 to 60.
                    configData.setLimaxrecoverVoltage(60.0);
                    configData.setLiminRecoverVoltage(40.0);
                    // Fields 6 and 7 fill the grid-loss cutoff and recover pair, fields 8 and 9
                    // the plain pair, all in tenths.
                    double cutoffVoltageGridLoss = VolUtil.parseDouble(qchgsArr[6]) / TEN;
                    double recoverVoltageGridLoss = VolUtil.parseDouble(qchgsArr[7]) / TEN;
                    double cutoffVoltage = VolUtil.parseDouble(qchgsArr[8]) / TEN;
                    double recoverVoltage = VolUtil.parseDouble(qchgsArr[9]) / TEN;
                    //cutoffVoltageGridLoss、recoverVoltageGridLoss
                    configData.setCutoffVoltageGridLoss(cutoffVoltageGridLoss);
                    // Each pair forms linked ranges: the cutoff runs from a fixed floor up to the
                    // current recover value, and the recover value from the current cutoff up to
                    // the floating voltage. Outside P1730K, cutoff 44.0, recover 52.0 and floating
                    // 54.0 give a cutoff range of 40 to 52 and a recover range of 44 to 54.
                    if (!isP1730K()) {
                        configData.setMinCutoffVoltageGridLoss(40.0);
                    } else {
                        configData.setMinCutoffVoltageGridLoss(320.0);
                    }
                    configData.setMaxCutoffVoltageGridLoss(recoverVoltageGridLoss);
                    configData.setRecoverVoltageGridLoss(recoverVoltageGridLoss);
                    configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
                    configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());
                    //cutoffVoltage、recoverVoltage
                    configData.setCutoffVoltage(cutoffVoltage);
                    // The plain cutoff floor is 42, or 336 on P1730K.
                    if (!isP1730K()) {
                        configData.setMinCutoffVoltage(42.0);
                    } else {
                        configData.setMinCutoffVoltage(336.0);
                    }
                    configData.setMaxCutoffVoltage(recoverVoltage);
                    configData.setRecoverVoltage(recoverVoltage);
                    configData.setMinRecoverVoltage(configData.getCutoffVoltage());
                    configData.setMaxRecoverVoltage(configData.getFloatingVoltage());

                    // When the recover value exceeds the floating voltage, the range from cutoff
                    // to floating would exclude it, so it is widened from the minimum cutoff up to
                    // the recover value itself: recover 56.0 with floating 54.0 outside P1730K
                    // gives 42 to 56.
                    if (recoverVoltage > configData.getFloatingVoltage()) {
                        configData.setMinRecoverVoltage(configData.getMinCutoffVoltage());
                        configData.setMaxRecoverVoltage(recoverVoltage);
                    }
                    // The grid-loss recover range only has its upper bound raised to the current
                    // value.
                    if (recoverVoltageGridLoss > configData.getFloatingVoltage()) {
                        configData.setMaxRecoverVoltageGridLoss(recoverVoltageGridLoss);
                    }
                    // Type 0 clears and 1 sets the LiFe flag; any other value leaves it unchanged,
                    // and fields 11 and 12 are not read.
                    int batteryType = VolUtil.parseInt(qchgsArr[10]);
                    if (batteryType == 0)
                        configData.setLiFeBattery(false);//铅液
                    else if (batteryType == 1)
                        configData.setLiFeBattery(true);//磷酸铁锂
                    // Check_gridChargingLowestBatVol
                    configData.setCheck_gridChargingLowestBatVol(Integer.parseInt(qchgsArr[13]));
                    // gridChargingLowestBatVol
                    configData.setGridChargingLowestBatVol(VolUtil.parseDouble(qchgsArr[14]) / TEN);
                    //补偿功能：查询当前电池补偿值
                    double batTptCompensate = VolUtil.parseDouble(qchgsArr[15]) / TEN;
                    // Requests a WorkInfo refresh on each change of sign: the first positive value
                    // sets needToRefresh and haveRefreshed and clears the first-query flag; once
                    // the value drops to zero or below after that, needToRefresh is set again and
                    // both flags are reset. Repeated positive or repeated non-positive values
                    // change nothing here.
                    if (batTptCompensate > 0 && configData.isBatTptCompensateFirstQry()) {
                        workInfo.setNeedToReresh(true);
                        configData.setBatTptCompensateFirstQry(false);
                        workInfo.setHaveRefreshed(true);//已经刷新
                    } else if (batTptCompensate <= 0 && workInfo.isHaveRefreshed()) {
                        workInfo.setNeedToReresh(true);//是否需要刷新
                        configData.setBatTptCompensateFirstQry(true);//是否第一次查询
                        workInfo.setHaveRefreshed(false);//是否已经刷新
                    }
                    // Compensation is read in tenths with a fixed range of 0 to 10.
                    configData.setBatTptCompensate(batTptCompensate);
                    configData.setMinBatTptCompensate(0.0d);
                    configData.setMaxBatTptCompensate(10.0d);

                    //最大交流充电电流
                    configData.setMaxAcChargingCurrent(VolUtil.parseDouble(qchgsArr[16]) / TEN);

                    //混合模式情况下放电电流及其区间
                    configData.setBatDischargeMaxCurrentInHybridMode(VolUtil.parseInt(qchgsArr[17]));
                    // The hybrid-mode discharge current limit is an unscaled integer; its lower
                    // bound is 10, and its upper bound is 300, or 150 on P1730K.
                    if (!isP1730K()) {
                        configData.setMinBatDischargeMaxCurrentInHybridMode(10);
                        configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
                    } else {
                        configData.setMinBatDischargeMaxCurrentInHybridMode(10);
                        configData.setMaxBatDischargeMaxCurrentInHybridMode(150);
                    }

                    // The EPS fields exist only in replies of at least 21 fields; errors here are
                    // logged on their own so the earlier BATS values stand.
                    try {
                        //EnabledEPS（是否开启EPS）、 batCutOffMainOutputVol（市电关时电池截止电压）、
                        //batReConnectedMainOutputVol(市电恢复时电池恢复电压)
                        if (qchgsArr.length >= 21) {
                            configData.setEnabledEPS(qchgsArr[18].equals("1"));
                            double batCutOffMainOutputVol = VolUtil.parseDouble(qchgsArr[19]) / TEN;
                            configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);
                            configData.setMinBatCutOffMainOutputVol(40d);
                            configData.setMaxBatCutOffMainOutputVol(60d);
                            double batReConnectedMainOutputVol = VolUtil.parseDouble(qchgsArr[20]) / TEN;
                            configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
                            configData.setMinBatReConnectedMainOutputVol(40d);
                            configData.setMaxBatReConnectedMainOutputVol(60d);
                        }
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                    }
                } catch (Exception e) {
                    LOGGER.error(e.getMessage());
                }
            }
            //查询无功功率（FPRA）
            if (getProtocol().getMCUVersion().compareTo("170711123000") >= 0) {
                String fpra = handler.excuteCommand("FPRA", true);
                if ("".equals(fpra) || fpra.equals("(NAK")) {
                } else {
                    //FeefInReactivePower
                    MachineInfo machineInfo = ((MachineInfo) getBeanBag().getBean("machineinfo"));
                    // The reply is unscaled and its range is plus or minus half the rated output
                    // from MachineInfo, so 5000 VA gives -2500 to 2500; any other rating leaves
                    // both the value and its range unchanged.
                    double feefInReactivePower = 0.0;
                    if (machineInfo.getOutputRateVA() == 4000.0) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData.setFeefInReactivePower(feefInReactivePower);
                        configData.setMinFeefInReactivePower(-2000.0);
                        configData.setMaxFeefInReactivePower(2000.0);
                    } else if (machineInfo.getOutputRateVA() == 5000.0) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData.setFeefInReactivePower(feefInReactivePower);
                        configData.setMinFeefInReactivePower(-2500.0);
                        configData.setMaxFeefInReactivePower(2500.0);
                    } else if (machineInfo.getOutputRateVA() == 10000.0) {
                        feefInReactivePower = VolUtil.parseDouble(fpra);
                        configData.setFeefInReactivePower(feefInReactivePower);
                        configData.setMinFeefInReactivePower(-5000.0);
                        configData.setMaxFeefInReactivePower(5000.0);
                    }
                }
            }
            //查询输出型电网电压上下限
            String qgov = handler.excuteCommand("GOV", true);
            // The second GOV query parses the same reply shape into the grid output limits.
            if ("".equals(qgov) || qgov.equals("(NAK")) {
            } else {
                String[] qgovStr = qgov.split(",");
                double gridOutputHighV = VolUtil.parseDouble(qgovStr[0]) / TEN;
                double gridOutputLowV = VolUtil.parseDouble(qgovStr[1]) / TEN;
                configData.setGridOutputHighV(gridOutputHighV);
                configData.setGridOutputLowV(gridOutputLowV);
            }
            //查询输出型电网频率上下限
            String qgof = handler.excuteCommand("GOF", true);
            // The second GOF query fills the grid output frequency limits in hundredths.
            if ("".equals(qgof) || qgof.equals("(NAK")) {
            } else {
                String[] qgofStr = qgof.split(",");
                double gridOutputHighF = VolUtil.parseDouble(qgofStr[0]) / HUNDRED;
                double gridOutputLowF = VolUtil.parseDouble(qgofStr[1]) / HUNDRED;
                configData.setGridOutputHighF(gridOutputHighF);
                configData.setGridOutputLowF(gridOutputLowF);
            }
            //查询市电恢复时间
            String qftStr = handler.excuteCommand("FT", true);
            // FT is a single unscaled integer, the grid wait time.
            if ("".equals(qftStr) || qftStr.equals("(NAK")) {
            } else {
                int waitingTime = VolUtil.parseInt(qftStr);
                configData.setGridWaitTime(waitingTime);
            }
            //修改最大输出功率设定的范围,依据最大的功率进行参数分类设置。
            String qmd = handler.excuteCommand("MD", true);
            // The maximum output power may range from 0 to the rated VA in MD field 1; the GPMP
            // section below later replaces the lower bound.
            if ("".equals(qmd) || qmd.equals("(NAK")) {
            } else {
                String[] qmdAttr = qmd.split(",");
                String outputVAStr = qmdAttr[1];
                int outputRateVA = VolUtil.parseInt(outputVAStr);
                configData.setMinMaxOutputPower(0);
                configData.setMaxMaxOutputPower(outputRateVA);
            }

            //查询当前最大输出功率
            String qopmpStr = handler.excuteCommand("OPMP", true);
            // OPMP is a single unscaled integer.
            if ("".equals(qopmpStr) || qopmpStr.equals("(NAK")) {
            } else {
                int maxOutputPower = VolUtil.parseInt(qopmpStr);
                configData.setMaxOutputPower(maxOutputPower);
            }
            //查询当前PV输入电压上下限
            String qpvipv = handler.excuteCommand("SV", true);
            // SV gives high then low PV input limits; integer division drops the tenths, so "5005"
            // gives 500.
            if ("".equals(qpvipv) || qpvipv.equals("(NAK")) {
            } else {
                String[] qpvipvStr = qpvipv.split(",");
                int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0]) / TEN;
                int lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1]) / TEN;
                configData.setPvInputLowV(lowestLimtInputV);
                configData.setPvInputHighV(upperLimitInputV);
            }
            //LCD休眠时间
            String qlstStr = handler.excuteCommand("LST", true);
            if ("".equals(qlstStr) || qlstStr.equals("(NAK")) {
            } else {
                // The LCD sleep time is stored as the raw reply text.
                configData.setLcdSleepTime(qlstStr);
            }

            // 查询电网平均电压上限
            String qgltv = handler.excuteCommand("GLTHV", true);
            if ("".equals(qgltv) || qgltv.equals("(NAK")) {
            } else {
                double gridInputAverageHighV = VolUtil.parseDouble(qgltv) / TEN;
                configData.setGridAvgHighV(gridInputAverageHighV);
                //动态设置最大最小值
                if (configData.getNominalVoltage() > 180.0d) {
                    configData.setMaxGridAvgHighV(configData.getMaxGridOutputHighV());
                    configData.setMinGridAvgHighV(configData.getMinGridOutputHighV());
                }
                else {
                    configData.setMaxGridAvgHighV(142.0);
                    configData.setMinGridAvgHighV(125.0);
                }
            }

            // 查询MPPT电压上下限
            String qmpptv = handler.excuteCommand("MPPTV", true);
            if ("".equals(qmpptv) || qmpptv.equals("(NAK")) {
            } else {
                String[] qmpptvStr = qmpptv.split(",");
                // MPPT high and low limits are truncated to whole volts by integer division.
                int highVoltage = VolUtil.parseInt(qmpptvStr[0]) / TEN;
                int lowVoltage = VolUtil.parseInt(qmpptvStr[1]) / TEN;
                configData.setMpptHighV(highVoltage);
                configData.setMpptLowV(lowVoltage);
            }
            //查询额定电流(Rated Input and Output Value)
            String queryQPIRI = handler.excuteCommand("PIRI", true);
            if ("".equals(queryQPIRI) || queryQPIRI.equals("(NAK")) {
            } else {
                String[] queryQPIRIStr = queryQPIRI.split(",");
                // PIRI fields 0 to 2 are rated grid voltage, frequency and current, each divided
                // by ten; field 7 is the PV input count and field 8 a two-character machine type.
                double gridRatingVoltage = VolUtil.parseDouble(queryQPIRIStr[0]) / TEN;
                double gridRatingFrequency = VolUtil.parseDouble(queryQPIRIStr[1]) / TEN;
                double gridRatingCurrent = VolUtil.parseDouble(queryQPIRIStr[2]) / TEN;
                // AC Output Voltage V
                configData.setNominalVoltage(gridRatingVoltage);
                // AC output frequency Hz
                configData.setNominalFreq(gridRatingFrequency);
                // PV input number
                int queryPVN = VolUtil.parseInt(queryQPIRIStr[7]);
                configData.setPvnNumber(queryPVN);
                MachineInfo machineInfo = ((MachineInfo) this.getBeanBag().getBean("machineinfo"));
                machineInfo.setGridRatingCurrent(gridRatingCurrent);
                machineInfo.setGridRatingVoltage(gridRatingVoltage);
                machineInfo.setGridRatingFrequency(gridRatingFrequency);
                //查询是否并网机器
                String machineTypeStr = queryQPIRIStr[8];
                // Codes 00, 01, 10 and 11 map to four labels; any other code leaves the label
                // unchanged but is still passed to setModelType.
                if (machineTypeStr.equals("00")) {
                    machineInfo.setMachineType("Grid-Tie");
                } else if (machineTypeStr.equals("01")) {
                    machineInfo.setMachineType("Off-Grid");
                } else if (machineTypeStr.equals("10")) {
                    machineInfo.setMachineType("Hybrid");
                } else if (machineTypeStr.equals("11")) {
                    machineInfo.setMachineType("Self-Use");
                }
                this.getProtocol().setModelType(machineTypeStr);
            }
            //查询馈网最大功率
            String qgpmp = handler.excuteCommand("GPMP", true);
            if ("".equals(qgpmp) || qgpmp.equals("(NAK")) {
            } else {
                // GPMP sets the feed-in power and also overwrites the lower bound of the maximum
                // output power set from MD above, so that bound becomes the feed-in value.
                int maxfeedgrid = VolUtil.parseInt(qgpmp);
                configData.setMinMaxOutputPower(maxfeedgrid);
                configData.setPowerFeedGrid(maxfeedgrid);
            }

            //智能模式设置下位机
            String qdmStr = handler.excuteCommand("DM", true);
            // HECS, ACCT and ACLT are queried only when DM answers with a numeric mode ID.
            if ("".equals(qdmStr) || qdmStr.equals("(NAK")) {
            } else {
                int modeid = VolUtil.parseInt(qdmStr);
                String retString = handler.excuteCommand("HECS", true);
                if ("".equals(retString) || retString.equals("(NAK")) {
                } else {
                    try {
                        String[] retAtt = retString.split(",");

                        // Mode 151 forces plan 02 whatever HECS says; mode 150 swaps the codes, 00
                        // becoming 01 and 01 becoming 00, and leaves the plan unchanged for other
                        // codes; any other mode takes HECS field 0 as is.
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
                        // HECS fields 1 to 8 are integer enable flags for the charging, feeding
                        // and discharging options.
                        configData.setCheck_charge(VolUtil.parseInt(retAtt[1]));
                        configData.setCheck_acCharge(VolUtil.parseInt(retAtt[2]));
                        configData.setCheck_pvFeedGrid(VolUtil.parseInt(retAtt[3]));
                        configData.setCheck_batDisPvOn(VolUtil.parseInt(retAtt[4]));
                        configData.setCheck_batDisPvLoss(VolUtil.parseInt(retAtt[5]));
                        configData.setCheck_batFeedPvOn(VolUtil.parseInt(retAtt[6]));
                        configData.setCheck_batFeedPvLoss(VolUtil.parseInt(retAtt[7]));
                        configData.setCheck_reactivePowerAutoControl(VolUtil.parseInt(retAtt[8]));
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                    }
                }
                //查询交流充电有效时间
                retString = handler.excuteCommand("ACCT", true);
                if ("".equals(retString) || retString.equals("(NAK")) {
                } else {
                    // ACCT holds one or two start/end pairs; acctParams records the field count,
                    // then fields 2 and 3 are read, and with only two fields the index throws and
                    // the empty catch keeps the previous second window.
                    String[] attr = retString.split(",");
                    configData.setAcChargeStartTime(attr[0]);
                    configData.setAcChargeEndTime(attr[1]);
                    try {
                        //第二个交流充电时段（若有）
                        configData.setAcctParams(attr.length);
                        configData.setAcChargeStartTime2(attr[2]);
                        configData.setAcChargeEndTime2(attr[3]);
                    } catch (Exception e) {

                    }
                }

                //查询输出有效时间
                retString = handler.excuteCommand("ACLT", true);
                if ("".equals(retString) || retString.equals("(NAK")) {
                } else {
                    // ACLT gives the output window as start and end text.
                    String[] splitArray = retString.split(",");
                    configData.setAcOutputStartTime(splitArray[0]);
                    configData.setAcOutputEndTime(splitArray[1]);
                }
            }
            //机台功率微调
            String qfpadj = handler.excuteCommand("FPADJ", true);
            if ("".equals(qfpadj) || qfpadj.equals("(NAK")) {
            } else {
                // FPADJ is four sign/magnitude pairs: a sign of "0" makes the following magnitude
                // negative, "1" keeps it positive, and anything else leaves the old value.
                // "0,0050,1,0020" gives deviation -50 and R calibration +20, and every range is
                // fixed at -1000 to 1000.
                String[] qfpadjAttr = qfpadj.split(",");
                if (qfpadjAttr[0].equals("0")) {
                    configData.setGridPowerDeviation(-VolUtil.parseInt(qfpadjAttr[1]));
                } else if (qfpadjAttr[0].equals("1")) {
                    configData.setGridPowerDeviation(VolUtil.parseInt(qfpadjAttr[1]));
                }
                configData.setMaxGridPowerDeviation(1000);
                configData.setMinGridPowerDeviation(-1000);

                if (qfpadjAttr[2].equals("0")) {
                    configData.setFeedingGridCalibrationPowerR(-VolUtil.parseInt(qfpadjAttr[3]));
                } else if (qfpadjAttr[2].equals("1")) {
                    configData.setFeedingGridCalibrationPowerR(VolUtil.parseInt(qfpadjAttr[3]));
                }
                configData.setMinFeedingGridCalibrationPowerR(-1000);
                configData.setMaxFeedingGridCalibrationPowerR(1000);

                if (qfpadjAttr[4].equals("0")) {
                    configData.setFeedingGridCalibrationPowerS(-VolUtil.parseInt(qfpadjAttr[5]));
                } else if (qfpadjAttr[4].equals("1")) {
                    configData.setFeedingGridCalibrationPowerS(VolUtil.parseInt(qfpadjAttr[5]));
                }
                configData.setMinFeedingGridCalibrationPowerS(-1000);
                configData.setMaxFeedingGridCalibrationPowerS(1000);

                if (qfpadjAttr[6].equals("0")) {
                    configData.setFeedingGridCalibrationPowerT(-VolUtil.parseInt(qfpadjAttr[7]));
                } else if (qfpadjAttr[6].equals("1")) {
                    configData.setFeedingGridCalibrationPowerT(VolUtil.parseInt(qfpadjAttr[7]));
                }
                configData.setMinFeedingGridCalibrationPowerT(-1000);
                configData.setMaxFeedingGridCalibrationPowerT(1000);
            }

            //馈网功率因数，大于100表示负值
            String qfppf = handler.excuteCommand("FPPF", true);
            if ("".equals(qfppf) || qfppf.equals("(NAK")) {
            } else {
                // Values above 100 encode a negative factor: 195 gives -(195 - 100) / 100 = -0.95,
                // while 98 gives 0.98.
                int fppf = VolUtil.parseInt(qfppf);
                if (fppf > 100) {
                    fppf = fppf - 100;
                    configData.setFeedinPowerFactor(-fppf / 100.0);
                } else {
                    configData.setFeedinPowerFactor(fppf / 100.0);
                }
                // The factor range is written only when the stored feed-in reactive power is
                // exactly 0.0; otherwise the range is left as it was.
                if (configData.getFeefInReactivePower() == 0.0) {
                    configData.setMinFeedinPowerFactor(-0.99d);
                    configData.setMaxFeedinPowerFactor(1.0d);
                }
            }
            //AS4777.2 电网功率因数管理
            String aapf = handler.excuteCommand("AAPF", true);
            if ("".equals(aapf) || aapf.equals("(NAK")) {
            } else {
                // AAPF field 0 is the enable flag, field 1 the start power percentage with range
                // 10 to 90, and field 2 the minimum power factor in an offset code.
                String[] aapfAttr = aapf.split(",");
                configData.setEnabledAAPF(aapfAttr[0].equals("1"));
                int startPowerPercentage = VolUtil.parseInt(aapfAttr[1]);
                configData.setStartPowerPercentage(startPowerPercentage);
                configData.setMinStartPowerPercentage(10);
                configData.setMaxStartPowerPercentage(90);
                double minmumPFValue = VolUtil.parseDouble(aapfAttr[2]);
                // Codes 90 to 100 mean positive factors 0.90 to 1.00 with range 0.9 to 1.0; codes
                // of 190 and above mean negative ones, 195 giving -(195 - 100) / 100 = -0.95 with
                // range -0.99 to -0.9. Codes below 90 or between 100 and 190 set neither.
                if (minmumPFValue >= 90 && minmumPFValue <= 100) {
                    minmumPFValue = minmumPFValue / 100.0;
                    configData.setMinmumPFValue(minmumPFValue);
                    configData.setMinMinmumPFValue(0.9);
                    configData.setMaxMinmumPFValue(1.0);
                }

                if (minmumPFValue >= 190) {
                    minmumPFValue = (minmumPFValue - 100) / 100.0;
                    configData.setMinmumPFValue(-minmumPFValue);
                    configData.setMinMinmumPFValue(-0.99);
                    configData.setMaxMinmumPFValue(-0.9);
                }
            }
            //是否允许S、T相缺相 0:不允许 1:允许
            String ple = handler.excuteCommand("PLE", true);
            if ("".equals(ple) || ple.equals("(NAK")) {
            } else {
                // Only the exact reply "1" allows S and T phase loss; any other non-empty reply
                // disallows it.
                if (ple.equals("1")) {
                    configData.setAllowSTPhaseLoss(true);
                } else {
                    configData.setAllowSTPhaseLoss(false);
                }
            }
            //返回电池串数29到32
            String btnum = handler.excuteCommand("BTNUM", true);
            if ("".equals(btnum) || btnum.equals("(NAK")) {
            } else {
                // A count outside 29 to 32 is ignored and the old value kept, while the 29 to 32
                // range is always written.
                int batnum = VolUtil.parseInt(btnum);
                if (batnum >= 29 && batnum <= 32) {
                    configData.setBatteryNumber(batnum);
                }
                configData.setMinBatteryNumber(29);
                configData.setMaxBatteryNumber(32);
            }
        } catch (Exception e) {
            result = false;
            LOGGER.error(e.getMessage());
        }
        return result;
    }
}
