/*
 * Polls an inverter through a command handler and fills the shared "workinfo" bean from the
 * device's space-separated text replies. pollQuery first re-reads machine info, configuration and
 * capability when the inherited refreshConfig flag is set. It closes the connection if the
 * parallel type or serial number has changed. If the device is in parallel mode and answers QPGS0,
 * it hands over to pollQueryParallel; otherwise it sends QMOD, QDIP, QPIGS, QPIGS2 and QDOP and
 * maps fields by position to WorkInfo setters. The remaining overrides turn warning-string flags
 * and source codes into WorkInfo flags and labels.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Relies on inherited polling state (refreshConfig, bfirsttime, _paralleltype, _preparalleltype,
 * axpert) and overrides the single-unit query and decoding steps.
 */
public class P305KKSIIFeedGridComUSBProcessor extends P304TO5KWComUSBProcessor{

    private static Logger logger = Logger.getLogger(P305KKSIIFeedGridComUSBProcessor.class);
    public P305KKSIIFeedGridComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);
        logger.info("handler1===" + handler + "---protocol===" + protocol);
    }

    /**
     * Returns false after calling close() when the handler is missing, the parallel type changed
     * or the serial check fails, and returns false when any parsing step throws; otherwise returns
     * true or the result of pollQueryParallel.
     */
    @Override
    public boolean pollQuery() {
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) this.getHandler();
        if (handler == null) {
            close();
            return false;
        }
        // The configuration queries run once per set of refreshConfig; delay-changing is switched
        // on first and switched back off below only when ParameterJDialog.startQueryThread is
        // false.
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
            _preparalleltype = _paralleltype;
            bfirsttime = false;
        } else if (_preparalleltype != _paralleltype) {// 判断是否重插usb
            close();
            return false;
        }
        if (!ParameterJDialog.startQueryThread) {
            getProtocol().setDelayChanging(false);
        }
        if (!JudgeUtil.isSerialEqual(this, handler)) {
            close();
            return false;
        }
        // Sends QPGS0 up to three times while the reply is "(NAK"; try_i below 3 means a non-NAK
        // reply broke the loop. For example NAK, NAK, then data gives try_i = 2 and the parallel
        // path, while three NAKs give try_i = 3 and fall through to single-unit polling.
        if (_paralleltype != 0) {
            int try_i = 0;
            String ret;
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
        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
        Capability capability = (Capability) getBeanBag().getBean("capability");
        String qmodStrs = null;
        String[] qpigs2Arr = null;
        String qpigsStr = null;
        String qdop=null;
        try {
            workInfo.setProdid(_protocol.getProtocolID());
            workInfo.setSerialno(handler.getSerialNo());
            // 查询当前工作模式
            qmodStrs = handler.excuteCommand("QMOD",true);
            // An empty or "(NAK" reply leaves the previously stored work mode unchanged.
            if ("".equals(qmodStrs)||qmodStrs.equals("(NAK")){
            } else{
                // Drops the leading "(" so "(L" becomes "L" and maps to "Line Mode"; any letter
                // not listed keeps the "Standby Mode" default.
                String qmodStr = qmodStrs.substring(1);
                String workMode ="Standby Mode";
                if (qmodStr.equals("P")) {
                    workMode = "Power On Mode";
                }else if (qmodStr.equals("S"))  {
                    workMode ="Standby Mode";
                }else if (qmodStr.equals("L"))  {
                    workMode ="Line Mode";
                }else  if (qmodStr.equals("B"))   {
                    workMode ="Battery Mode";
                }else if (qmodStr.equals("F"))  {
                    workMode ="Fault Mode";
                }else  if (qmodStr.equals("D"))  {
                    workMode ="Shutdown Mode";
                }
                workInfo.setWorkMode(workMode);
                // The battery-mode shutdown checks run only after the new mode is stored, since
                // they receive workInfo.
                shutdownOnBatteryMode(workInfo);
                remoteShutdownOnBatteryMode(workInfo);
            }
            /* 查询DIP8的状态**/
            if (JudgeUtil.is069(axpert)||JudgeUtil.is070(axpert)||JudgeUtil.is060(axpert)||JudgeUtil.is061(axpert)){
                String qdip = handler.excuteCommand("QDIP",true);
                logger.info("QDIP-----"+qdip);
                if (JudgeUtil.isNotEmpty(qdip)){
                // Field 0 carries the leading "(", which is stripped; fields 0 to 3 are grid
                // voltage, grid frequency, generator voltage and generator frequency.
                String qdiparr[] = qdip.split(" ");
                workInfo.setGridInputVoltage(qdiparr[0].substring(1));
                workInfo.setGridInputFrequency(qdiparr[1]);
                workInfo.setGeneratorInputVoltage(qdiparr[2]);
                workInfo.setGeneratorInputFrequency(qdiparr[3]);
                }
            }
            // 查询PV1、PV2 的参数
            qpigsStr  = handler.excuteCommand("QPIGS",true);
            // All three replies are fetched before any parsing, so QDOP is available while QPIGS
            // is decoded.
            String qpigs2Str  = handler.excuteCommand("QPIGS2",true);
            qdop  = handler.excuteCommand("QDOP",true);
            // QPIGS2 fields 0 to 2 are PV2 current, voltage and power.
            if (VolUtil.isNotEmpty(qpigs2Str) && !qpigs2Str.equals("(NAK")) {
                qpigs2Str = qpigs2Str.substring(1);
                qpigs2Arr = qpigs2Str.split(" ");
                double pvInputCurrent2 = VolUtil.parseDouble(qpigs2Arr[0]);
                // Rounds the current to two decimals by formatting and parsing again, e.g. 3.456
                // becomes "3.46" and then 3.46.
                String pvIC = String.format("%.2f", pvInputCurrent2);
                workInfo.setPvInputCurrent2(VolUtil.parseDouble(pvIC));
                double pvInputVoltage2 = VolUtil.parseDouble(qpigs2Arr[1]);
                workInfo.setPvInputVoltage2(pvInputVoltage2);
                int pvInputPower2 = VolUtil.parseInt(qpigs2Arr[2]);
                workInfo.setPvInputPower2(pvInputPower2);
            }
            if ("".equals(qpigsStr)||qpigsStr.equals("(NAK")){
            } else{
                 // Only field 0 has its "(" stripped; the fields read are 0 to 10, 12, 13, 15, 16,
                 // 19, 21 and 23, so a reply that is too short throws and makes the poll return
                 // false.
                 String[] qpigsArr = qpigsStr.split(" ");
                double gridVoltageR = VolUtil.parseDouble(qpigsArr[0].substring(1));
                workInfo.setGridVoltageR(gridVoltageR);
                double gridFrequency = VolUtil.parseDouble(qpigsArr[1]);
                workInfo.setGridFrequency(gridFrequency);
                double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[2]);
                workInfo.setAcOutputVoltageR(acOutputVoltageR);
                //主机回显QDOP时输出，反之不输出，故不能作为条件，避免QMOD机型未识别正确
                if (JudgeUtil.isNotEmpty(qdop)){
                    String[] qdopArr=qdop.split(" ");
                    // A first QDOP field of "(1" copies the R-phase output voltage to S; any other
                    // value stores 0.0, and an empty QDOP leaves S unchanged.
                    if (qdopArr[0].equals("(1")){
                        workInfo.setAcOutputVoltageS(acOutputVoltageR);
                    }else {
                        workInfo.setAcOutputVoltageS(0.0);
                    }
                }
                // For machine type "31" the output frequency is not read, so the previous value
                // stays in workInfo.
                if (!getProtocol().getmachineType().equalsIgnoreCase("31")) {
                    double acOutputFrequency = VolUtil.parseDouble(qpigsArr[3]);
                    workInfo.setAcOutputFrequency(acOutputFrequency);
                }
                double acOutputApparentPower = VolUtil.parseDouble(qpigsArr[4]);
                workInfo.setAcOutputApparentPower(acOutputApparentPower);
                double acOutputActivePower = VolUtil.parseDouble(qpigsArr[5]);
                workInfo.setAcOutputActivePower(acOutputActivePower);
                //LOAD POWER
                workInfo.setLoadPower((int) acOutputActivePower);
                int outputLoadPercent = VolUtil.parseInt(qpigsArr[6]);
                workInfo.setOutputLoadPercent(outputLoadPercent);
                double pBusVoltage = VolUtil.parseDouble(qpigsArr[7]);
                workInfo.setPBUSVoltage(pBusVoltage);
                double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[8]);
                workInfo.setPBatteryVoltage(pBatteryVoltage);
                double chargingCurrent = VolUtil.parseDouble(qpigsArr[9]);
                workInfo.setChargingCurrent(chargingCurrent);
                int batteryCapacity = VolUtil.parseInt(qpigsArr[10]);
                workInfo.setBatteryCapacity(batteryCapacity);
                double pvInputCurrent1 = VolUtil.parseDouble(qpigsArr[12]);
                workInfo.setPvInputCurrent1(pvInputCurrent1);
                // Field 12 feeds both PV input current 1 and PV current for the battery.
                double pvInputCurrentForBatttery = VolUtil.parseDouble(qpigsArr[12]);
                workInfo.setPvInputCurrentForBatttery(pvInputCurrentForBatttery);
                double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[13]);
                workInfo.setPvInputVoltage1(pvInputVoltage1);
                int pvInputPower1 = VolUtil.parseInt(qpigsArr[19]);
                workInfo.setPvInputPower1(pvInputPower1);
                int batDischargeCurrent = VolUtil.parseInt(qpigsArr[15]);
                workInfo.setBatDisCurrent(batDischargeCurrent);
                workInfo.setCurrentTime(new Date());
                // Field 16 is a flag string read by character: 0 sets customerV and loadFrom, 1
                // triggers a full re-query, 2 re-queries machine info, 3 sets hasLoad, and 5 to 7
                // drive the charge flags.
                String deviceStatus=qpigsArr[16];
                char ch0 = deviceStatus.charAt(0);
                if (ch0=='1')
                    workInfo.setCustomerV("1");
                else
                    workInfo.setCustomerV("0");
                if(ch0=='1')
                    workInfo.setLoadFrom(1);
                else
                    workInfo.setLoadFrom(0);
                char ch1 = deviceStatus.charAt(1);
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
                // Each charge flag also needs a battery present and a charging current above zero,
                // so a zero current clears all three flags. The no-battery value is whatever
                // setNoBattery last stored.
                if (ch5 == '1' && !workInfo.isNoBattery() && chargingCurrent > 0) {
                    workInfo.setChargeOn(true);
                } else {
                    workInfo.setChargeOn(false);
                }
                char ch6 = deviceStatus.charAt(6);
                if (ch6 == '1' && !workInfo.isNoBattery() && chargingCurrent > 0) {
                    workInfo.setSCCchargeOn(true);
                } else {
                    workInfo.setSCCchargeOn(false);
                }
                char ch7 = deviceStatus.charAt(7);
                if (ch7 == '1' && !workInfo.isNoBattery() && chargingCurrent > 0) {
                    workInfo.setACchargeOn(true);
                } else {
                    workInfo.setACchargeOn(false);
                }
                    // Feed status is updated only further down, so this check sees the previous
                    // poll's value; if it was true, the source reads "Solar" even when only AC
                    // charging is on.
                    if (workInfo.isPvfeedstatus()){
                        workInfo.setChargeSource("Solar");
                    }
                    else if (workInfo.isSCCchargeOn() && workInfo.isACchargeOn()) {
                        workInfo.setChargeSource("Solar and Utility");
                    }

                    else if (workInfo.isSCCchargeOn()) {
                        workInfo.setChargeSource("Solar");

                    } else if (workInfo.isACchargeOn()) {
                        workInfo.setChargeSource("Utility");

                    } else {
                        workInfo.setChargeSource("---");
                    }
                    setLoadSource(workInfo, "USB");

                //并网发电功能的判断
                if (qpigsArr.length>=24){

                    if (capability.isCapableD()&&qpigsArr[21].equalsIgnoreCase("1")){
                        workInfo.setPvfeedstatus(true);
                        int pvfeedgrid = VolUtil.parseInt(qpigsArr[23]);
                        workInfo.setPvfeedpower(pvfeedgrid);
                    }
                    else{
                        workInfo.setPvfeedstatus(false);
                    }
                }
            }
         } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 判断有是否存在电池的情况
     */
    @Override
    public void setNoBattery(WorkInfo workinfo,String qpiwsStr){

        if (qpiwsStr.charAt(22)=='1'){
            workinfo.setNoBattery(true);
            if (!workinfo.getWarnings().contains("2017")){
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2017");
                workinfo.addWarning("2017");
            }
        }else {
            workinfo.setNoBattery(false);
            if (workinfo.getWarnings().contains("2017")){
                workinfo.removeWarning("2017");
            }
        }
    }

    /**
     * pvloss 的状态
     */
    @Override
    public void setPVLoss(WorkInfo workinfo,String qpiwsStr){

        // Character 0 of the warning string sets the PV-loss flag.
        if(qpiwsStr.charAt(0)=='1'){
            workinfo.setPvLoss(true);
        }else {
            workinfo.setPvLoss(false);
        }
    }
    /**
     * 充电源的判断
     *
     * @param chargeSourceStr 充电源
     * @param acOutputRatingApparentPower 机器的容量
     */
    @Override
    public String getChargerSource(String chargeSourceStr, double acOutputRatingApparentPower) {
        String chargeSource = "Utility";
            if (chargeSourceStr.equals("1")) {
                chargeSource = "CSO";
            } else if (chargeSourceStr.equals("2")) {
                chargeSource = "SNU";
            } else if (chargeSourceStr.equals("3")) {
                chargeSource = "OSO";
            }
        return chargeSource;
    }
    /**
     * 输出源的判断
     *
     * @param outputSourceStr 输出源
     */
    @Override
    public String getOutputSource(String outputSourceStr, double acOutputRatingApparentPower) {
        String outputSource = "Utility";
            if (outputSourceStr.equals("0")) {
                outputSource = "USB";
            } else if (outputSourceStr.equals("1")) {
                outputSource = "SUB";
            } else if (outputSourceStr.equals("2")) {
                outputSource = "SBU";
            }
        return outputSource;
    }

}
