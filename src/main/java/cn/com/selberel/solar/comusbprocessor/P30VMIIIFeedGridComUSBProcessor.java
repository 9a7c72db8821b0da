/*
 * Each pollQuery call runs guard checks, then either hands the cycle to pollQueryParallel or reads
 * QMOD and QPIGS and writes the parsed values into the "workinfo" bean taken from the shared bean
 * bag. The guards use inherited state: refreshConfig triggers a one-shot reload of machine info,
 * config and capability; bfirsttime and _preparalleltype record the parallel type seen on the
 * first poll, and any later change closes the connection. Feed-grid fields also depend on the
 * "capability" bean, which this same poll may refresh through queryCapability. The static main is
 * separate and is not called by the polling path.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

/**
 * Polls a VMIII-style inverter with QMOD and QPIGS only. Charge sub-flags depend on chargeOn, and
 * feed power is reset to 0 whenever feed status is false.
 */
public class P30VMIIIFeedGridComUSBProcessor extends P30VPComUSBProcessor {

    /**
     * Adds nothing beyond the superclass setup of handler and protocol.
     */
    public P30VMIIIFeedGridComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);

    }

    /**
     * Returns false when the handler is null, the parallel type has changed, the serial number
     * does not match, or parsing throws. Empty or "(NAK" replies leave the bean as it was and
     * still return true.
     */
    @Override
    public boolean pollQuery() {
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) this.getHandler();
        // With no handler there is nothing to poll, so the processor is closed and the cycle ends
        // here.
        if (handler == null) {
            close();
            return false;
        }
        // The delay-changing flag set here stays true after this poll whenever
        // ParameterJDialog.startQueryThread is true, because the check further down clears it only
        // in the other case.
        if (refreshConfig) {
            getProtocol().setDelayChanging(true);
            // 查询失流控制信息
            queryMachineInfo();
            // 查询波特率等配置信息
            queryConfigData();
            // 询问是什么机器
            this.queryCapability();
            refreshConfig = false;
        }
        // 第一次时设定设备并联状态
        if (bfirsttime) {
            // The first poll stores the current parallel type as the baseline, and every later
            // poll compares against it.
            _preparalleltype = _paralleltype;
            bfirsttime = false;
        } else if (_preparalleltype != _paralleltype) {// 判断是否重插usb
            close();
            return false;
        }
        if (!ParameterJDialog.startQueryThread) {
            getProtocol().setDelayChanging(false);
        }
        // A serial-number mismatch between this processor and the handler closes the connection
        // instead of polling.
        if (!JudgeUtil.isSerialEqual(this, handler)) {
            close();
            return false;
        }
        if (_paralleltype != 0) {
            int try_i = 0;
            String ret;
            // Same three-try QPGS0 check as the other processors: a non-NAK reply switches this
            // cycle to the parallel poll.
            for (try_i = 0; try_i < 3; try_i++) {
                ret = handler.excuteCommand("QPGS0",true);
                if (ret.equals("(NAK"))
                    continue;
                else
                    break;
            }
            if (try_i < 3) {
                return pollQueryParallel();
            }
        }

        // Both beans are looked up by name on every poll. Capability is read only for the
        // feed-grid gate near the end.
        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
        Capability capability = (Capability) getBeanBag().getBean("capability");

        String qmodStrs = null;
        String qpigsStr = null;

        try {
            // Product id and serial number are written before any command runs, so they are set
            // even when every later step fails.
            workInfo.setProdid(_protocol.getProtocolID());
            workInfo.setSerialno(handler.getSerialNo());
            // 查询当前状态
            qmodStrs = handler.excuteCommand("QMOD",true);
            // A null reply fails the equals call with an exception, which the catch below turns
            // into a false result. The substring(1) drops the leading "(" before the mode letter
            // is compared, and an unlisted letter leaves the default "Standby Mode".
            if ("".equals(qmodStrs) || qmodStrs.equals("(NAK")) {

            } else {
                String qmodStr = qmodStrs.substring(1);
                String workMode = "Standby Mode";
                if (qmodStr.equals("P")) {
                    workMode = "Power On Mode";
                } else if (qmodStr.equals("S")) {
                    workMode = "Standby Mode";
                } else if (qmodStr.equals("L")) {
                    workMode = "Line Mode";
                } else if (qmodStr.equals("B")) {
                    System.out.println("当前是VM3电池模式");
                    workMode = "Battery Mode";
                } else if (qmodStr.equals("F")) {
                    workMode = "Fault Mode";
                } else if (qmodStr.equals("D")) {
                    workMode = "Shutdown Mode";
                }
                workInfo.setWorkMode(workMode);
                shutdownOnBatteryMode(workInfo);
                remoteShutdownOnBatteryMode(workInfo);
            }

            qpigsStr = handler.excuteCommand("QPIGS",true);
            // A missing QPIGS reply leaves every QPIGS-derived field from the previous poll
            // unchanged.
            if ("".equals(qpigsStr) || qpigsStr.equals("(NAK")) {

            } else {
                // Fields are split on single spaces, so field 0 still carries the "(" prefix.
                // Fields are read up to index 19, so a shorter reply throws partway through.
                // Fields already stored before the throw are kept, and the poll returns false.
                String[] qpigsArr = qpigsStr.split(" ");

                // (230.6 49.8 208.4 00.0 0483 00000 019 376 53.20 004 064 0032
                // 0089 157.8 52.87 00000 00000000 00 00 00105 010 500 354.0 408.0
                // 0079.3
                double gridVoltageR = VolUtil.parseDouble(qpigsArr[0].substring(1));
                workInfo.setGridVoltageR(gridVoltageR);

                double gridFrequency = VolUtil.parseDouble(qpigsArr[1]);
                workInfo.setGridFrequency(gridFrequency);

                double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[2]);
                workInfo.setAcOutputVoltageR(acOutputVoltageR);

                // For machine type "31", field 3 is skipped and the previous output frequency is
                // kept.
                if (!getProtocol().getmachineType().equalsIgnoreCase("31")) {
                    double acOutputFrequency = VolUtil.parseDouble(qpigsArr[3]);
                    workInfo.setAcOutputFrequency(acOutputFrequency);
                }

                double acOutputApparentPower = VolUtil.parseDouble(qpigsArr[4]);
                workInfo.setAcOutputApparentPower(acOutputApparentPower);

                double acOutputActivePower = VolUtil.parseDouble(qpigsArr[5]);
                workInfo.setAcOutputActivePower(acOutputActivePower);
                // LOAD POWER
                workInfo.setLoadPower((int) acOutputActivePower);

                int outputLoadPercent = VolUtil.parseInt(qpigsArr[6]);
                workInfo.setOutputLoadPercent(outputLoadPercent);

                double pBusVoltage = VolUtil.parseDouble(qpigsArr[7]);
                workInfo.setPBUSVoltage(pBusVoltage);

                double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[8]);
                workInfo.setPBatteryVoltage(pBatteryVoltage);

                double chargingCurrent = VolUtil.parseDouble(qpigsArr[9]);
                workInfo.setChargingCurrent(chargingCurrent);
                // PV charging power is battery voltage times charging current, truncated to int.
                // With the sample reply this is 53.20 V from field 8 times 4 A from field 9,
                // giving 212.8 and stored as 212.
                double pvChargingPower= pBatteryVoltage*chargingCurrent;

                workInfo.setPvChargingPower((int) pvChargingPower);

                int batteryCapacity = VolUtil.parseInt(qpigsArr[10]);
                workInfo.setBatteryCapacity(batteryCapacity);

                double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[13]);
                workInfo.setPvInputVoltage1(pvInputVoltage1);

                int pvInputPower1 = VolUtil.parseInt(qpigsArr[19]);
                workInfo.setPvInputPower1(pvInputPower1);

                // PV current is derived as power divided by voltage. With the sample reply, 105 W
                // from field 19 over 157.8 V from field 13 gives 0.6654. The general branch adds
                // 0.01, giving 0.6754, which formats to "0.68". The 066 branch adds nothing and
                // gives "0.67".
                double pvInputCurrent = 0;
                if (JudgeUtil.is066And1200(axpert, axpertType) || JudgeUtil.is066And2500(axpert, axpertType)) {
                    // For the 066 models, zero PV voltage also forces the stored PV power to 0.
                    // The other branch keeps the power as read and leaves the current at 0.
                    if (pvInputVoltage1 == 0) {
                        pvInputPower1 = 0;
                        workInfo.setPvInputPower1(pvInputPower1);
                    } else {
                        pvInputCurrent = pvInputPower1 / pvInputVoltage1;
                    }
                } else {
                    if (pvInputVoltage1 != 0) {
                        pvInputCurrent = pvInputPower1 / pvInputVoltage1 + 0.01;
                    }
                }
                String pvIC = String.format("%.2f", pvInputCurrent);
                workInfo.setPvInputCurrent(VolUtil.parseDouble(pvIC));

                // This uses field 12 directly, which is 0089 in the sample reply, rather than the
                // derived current above.
                double pvInputCurrentForBatttery = VolUtil.parseDouble(qpigsArr[12]);
                workInfo.setPvInputCurrentForBatttery(pvInputCurrentForBatttery);

                int batDischargeCurrent = VolUtil.parseInt(qpigsArr[15]);
                workInfo.setBatDisCurrent(batDischargeCurrent);

                workInfo.setCurrentTime(new Date());

                // Characters up to index 7 are read, so this field must have at least 8
                // characters. The sample "00000000" gives customerV "0", hasLoad false, chargeOn
                // false and charge source "---".
                String deviceStatus = qpigsArr[16];

                char ch0 = deviceStatus.charAt(0);
                if (ch0 == '1')
                    workInfo.setCustomerV("1");
                else
                    workInfo.setCustomerV("0");
                // loadFrom is updated only for VMII or VMIII protocols; other protocols keep the
                // previous value.
                if (_protocol.isVMII() || _protocol.isVMIII()) {
                    if (ch0 == '1')
                        workInfo.setLoadFrom(1);
                    else
                        workInfo.setLoadFrom(0);
                }

                char ch1 = deviceStatus.charAt(1);
                // This reloads machine info, capability and config in a different order from the
                // refreshConfig block. The delay-changing flag it sets is cleared only by a later
                // poll.
                if (ch1 == '1') {
                    getProtocol().setDelayChanging(true);
                    queryMachineInfo();
                    queryCapability();
                    queryConfigData();
                }
                char ch2 = deviceStatus.charAt(2);
                if (ch2 == '1') {
                    queryMachineInfo();
                }

                char ch3 = deviceStatus.charAt(3);
                if (ch3 == '1') {
                    workInfo.setHasLoad(true);
                } else {
                    workInfo.setHasLoad(false);
                }

                char ch5 = deviceStatus.charAt(5);
                // Only bit 5 and a present battery are needed, with no check on charging current.
                // This must run before the SCC and AC checks, which read chargeOn.
                if (ch5 == '1' && !workInfo.isNoBattery()) {
                    workInfo.setChargeOn(true);
                } else {
                    workInfo.setChargeOn(false);
                }

                char ch6 = deviceStatus.charAt(6);
                if (ch6 == '1' && workInfo.isChargeOn()) {
                    workInfo.setSCCchargeOn(true);
                } else {
                    workInfo.setSCCchargeOn(false);
                }

                char ch7 = deviceStatus.charAt(7);
                if (ch7 == '1' && workInfo.isChargeOn()) {
                    workInfo.setACchargeOn(true);
                } else {
                    workInfo.setACchargeOn(false);
                }

                // If charging is on but neither the SCC nor the AC flag is set, the charge source
                // keeps its previous value.
                if (workInfo.isChargeOn()) {

                    if (workInfo.isSCCchargeOn() && workInfo.isACchargeOn()) {
                        workInfo.setChargeSource("Solar and Utility");
                    }

                    else if (workInfo.isSCCchargeOn()) {
                        workInfo.setChargeSource("Solar");
                    } else if (workInfo.isACchargeOn()) {
                        workInfo.setChargeSource("Utility");

                    }

                } else {
                    workInfo.setChargeSource("---");
                }

                setLoadSource(workInfo, "Utility");

                //21——》VMIII的并网发电公用bit位
                if (qpigsArr.length>=24){

                    if (capability.isAllowFeedgrid()&&qpigsArr[21].equalsIgnoreCase("1")){
                        workInfo.setPvfeedstatus(true);
                        int pvfeedgrid = VolUtil.parseInt(qpigsArr[23]);
                        workInfo.setPvfeedpower(pvfeedgrid);
                    }
                    else{
                        workInfo.setPvfeedpower(0);
                        workInfo.setPvfeedstatus(false);
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception from a command or from parsing is printed and turns the result false.
            // Fields already written in this poll are not rolled back.
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Parses the fixed string "22" and prints 22. The polling path never calls this method.
     */
    public static void main(String args[]) {
        String pvIC = "22";
        System.out.println("pvIC=" + Integer.parseInt(pvIC));

    }

}
