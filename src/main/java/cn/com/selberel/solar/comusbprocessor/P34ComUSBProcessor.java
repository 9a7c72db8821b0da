/*
 * Drives a P34 charge controller through a text command channel. Each query sends a command such
 * as QPIWS, QPIGS, QBEQI, QVFW, QPIRI or QDI through the handler. It accepts the reply only when
 * it is neither empty nor exactly "(NAK", drops the leading character of the first field, splits
 * on single spaces and copies chosen fields into beans looked up by key in the shared P34BeanBag.
 * pollQueryStatus turns warning flag characters into coded events, while pollQuery reads live
 * values and, when refreshConfig is set, first re-reads machine info and configuration. Parse or
 * index errors are caught inside each query, printed, and reported as a false return.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P34BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P34ComUSBControlModule;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.data.bean.MpptDefaultData;
import cn.com.selberel.solar.data.bean.MpptMachineInfo;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

/**
 * Plugs P34-specific beans and a P34 control module into the base processor through its init
 * hooks, and works on the inherited _beanbag, _protocol and reconnectTimes state.
 */
public class P34ComUSBProcessor extends AbstractComUSBProcessor {

    /**
     * One-shot flag read by pollQuery: while true, the next poll re-reads capability, machine info
     * and configuration before the live readings, then clears it.
     */
    private boolean refreshConfig = false;

    /**
     * Holds the machine-info bean fetched by queryMachineInfo; stays null until that method has
     * run once.
     */
    protected MpptMachineInfo mpptMachineInfo = null;

	/**
	 * Starts true so that only the first pollQueryStatus call on this instance waits one second
	 * before its first command; the flag is cleared before the wait begins.
	 */
	private boolean isSleep = true;

    public P34ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);
    }

    @Override
    protected void initBeanBag() {
        _beanbag = new P34BeanBag();
    }

    @Override
    protected void initControlModule() {
        _control = new P34ComUSBControlModule(getHandler());
    }

    @Override
    public void initProtocol() {
        // Copies the protocol's identity fields into the shared protocolinfo bean; the bean must
        // already be in the bag, since its setters are called without a null check.
        ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
        info.setProdid(_protocol.getProtocolID());
        info.setBaseInfo(_protocol.getBaseInfo());
        info.setProductInfo(_protocol.getProductInfo());
        info.setRatingInfo(_protocol.getRatingInfo());
        // A serial-number failure is only printed, so setMoreInfo below still runs and the serial
        // field keeps whatever it held before.
        try {
            info.setSerialno(_protocol.getSerialNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setMoreInfo(_protocol.getMoreInfo());
    }

    @Override
    public P34BeanBag getBeanBag() {
        // The cast holds because initBeanBag installs a P34BeanBag; a subclass overriding
        // initBeanBag with another bag type would make this throw ClassCastException.
        return (P34BeanBag) _beanbag;
    }

    @Override
    public boolean pollQueryStatus() {
        boolean result = true;

        // A missing handler returns false without touching reconnectTimes; only a failure inside
        // the try block below counts toward reconnectTimes.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }

        MpptWorkInfo mpptWorkInfo = (MpptWorkInfo)getBeanBag().getBean("mpptworkinfo");
        try {
			// Runs once per instance, see isSleep; later polls go straight to the command.
			if(isSleep){
				isSleep = false;
				Thread.sleep(1000);
			}

            mpptWorkInfo.setProdid("P34");
            // The serial here comes from the protocol, whereas pollQuery takes it from the
            // handler.
            mpptWorkInfo.setSerialno(getProtocol().getSerialNo());

            String qpiws = handler.excuteCommand("QPIWS", true);
            // substring(1) drops the reply's leading character, so qpiwsStr index 0 is the first
            // flag position.
            if (!"".equals(qpiws) && !qpiws.equals("(NAK")) {
                String qpiwsStr = qpiws.substring(1);
                // Each flag position maps to a code equal to 4001 plus its index. An event is
                // raised only on the transition to '1', when the code is not yet in the warnings
                // list, so a flag that stays set across polls fires once. When the flag reads
                // anything other than '1' the code is removed silently. The event time is whatever
                // getCurrentTime returns, which pollQuery updates on its last accepted QPIGS
                // reply.
                if (qpiwsStr.charAt(0) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4001")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4001");

                        mpptWorkInfo.addWarning("4001");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4001")){
                        mpptWorkInfo.getWarnings().remove("4001");
                    }
                }

                if (qpiwsStr.charAt(1) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4002")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4002");

                        mpptWorkInfo.addWarning("4002");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4002")){
                        mpptWorkInfo.getWarnings().remove("4002");
                    }
                }

                if (qpiwsStr.charAt(2) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4003")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4003");

                        mpptWorkInfo.addWarning("4003");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4003")){
                        mpptWorkInfo.getWarnings().remove("4003");
                    }
                }

                if (qpiwsStr.charAt(3) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4004")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4004");

                        mpptWorkInfo.addWarning("4004");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4004")){
                        mpptWorkInfo.getWarnings().remove("4004");
                    }
                }

                if (qpiwsStr.charAt(4) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4005")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4005");

                        mpptWorkInfo.addWarning("4005");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4005")){
                        mpptWorkInfo.getWarnings().remove("4005");
                    }
                }

                if (qpiwsStr.charAt(5) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4006")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4006");

                        mpptWorkInfo.addWarning("4006");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4006")){
                        mpptWorkInfo.getWarnings().remove("4006");
                    }
                }

                if (qpiwsStr.charAt(6) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4007")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4007");

                        mpptWorkInfo.addWarning("4007");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4007")){
                        mpptWorkInfo.getWarnings().remove("4007");
                    }
                }

                // Positions 7 to 18 are not examined; the mapping resumes here, e.g. index 19
                // gives 4020 and index 23 gives 4024. The reply must hold at least 24 characters
                // after the first; a shorter one throws StringIndexOutOfBoundsException into the
                // catch below, after flags 0 to 6 were already applied.
                if (qpiwsStr.charAt(19) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4020")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4020");

                        mpptWorkInfo.addWarning("4020");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4020")){
                        mpptWorkInfo.getWarnings().remove("4020");
                    }
                }

                if (qpiwsStr.charAt(20) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4021")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4021");

                        mpptWorkInfo.addWarning("4021");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4021")){
                        mpptWorkInfo.getWarnings().remove("4021");
                    }
                }

                if (qpiwsStr.charAt(21) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4022")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4022");

                        mpptWorkInfo.addWarning("4022");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4022")){
                        mpptWorkInfo.getWarnings().remove("4022");
                    }
                }

                if (qpiwsStr.charAt(22) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4023")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4023");

                        mpptWorkInfo.addWarning("4023");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4023")){
                        mpptWorkInfo.getWarnings().remove("4023");
                    }
                }

                if (qpiwsStr.charAt(23) == '1') {
                    if(!mpptWorkInfo.getWarnings().contains("4024")){
                        EventsHandler.handleEvent(mpptWorkInfo.getProdid(),mpptWorkInfo.getSerialno(),mpptWorkInfo.getCurrentTime(),
                                "4024");

                        mpptWorkInfo.addWarning("4024");
                    }
                } else {
                    if(mpptWorkInfo.getWarnings().contains("4024")){
                        mpptWorkInfo.getWarnings().remove("4024");
                    }
                }
            }

            // Reached whenever no exception occurred, including when the reply was rejected, which
            // skips the flags but still resets the counter.
            reconnectTimes = 0;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            // Any failure wipes the work-info bean, so warnings added earlier in this same pass
            // are lost too, and reconnectTimes grows by one per failed poll.
            mpptWorkInfo.clear();
            reconnectTimes++;
        }
        return result;
    }
   
    @Override
    public boolean pollQuery() {
        boolean result = true;

        // Unlike the other queries, a missing handler here also calls close() before returning
        // false.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            close();
            return false;
        }

        // setDelayChanging(true) is applied before the three re-reads. The flag is cleared
        // afterwards whatever they return, so a failed re-read is not retried on the next poll.
        // queryCapability in this class sends nothing and returns false.
        if (refreshConfig) {
            getProtocol().setDelayChanging(true);
            queryCapability();
            queryMachineInfo();
            queryConfigData();

            refreshConfig = false;
        }

        // Delay changing is switched off again only while the parameter dialog's static
        // startQueryThread flag is false; while that flag is set, the true value from a refresh
        // stays in force.
        if(!ParameterJDialog.startQueryThread){
            getProtocol().setDelayChanging(false);
        }

        MpptWorkInfo mpptWorkInfo = (MpptWorkInfo)getBeanBag().getBean("mpptworkinfo");
        try {
            mpptWorkInfo.setProdid("P34");
            mpptWorkInfo.setSerialno(handler.getSerialNo());

            String qpigsStr = handler.excuteCommand("QPIGS", true);
            if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {

                // Fields used by position: 0 (leading character dropped) PV input voltage, 1
                // battery voltage, 2 charging current, 5 charging power, 6 unit temperature, 7
                // remote battery voltage, 8 remote battery temperature, 10 status bits; 3, 4 and 9
                // are skipped. A reply with fewer than 11 fields throws
                // ArrayIndexOutOfBoundsException into the catch.
                String[] qpigsArr = qpigsStr.split(" ");

                double pvInputVoltage = VolUtil.parseDouble(qpigsArr[0].substring(1));
                mpptWorkInfo.setPvInputVoltage(pvInputVoltage);
                double batVoltage = VolUtil.parseDouble(qpigsArr[1]);
                mpptWorkInfo.setBatteryVoltage(batVoltage);
                double chargingCurrent = VolUtil.parseDouble(qpigsArr[2]);
                mpptWorkInfo.setChargingCurrent(chargingCurrent);
                double chargingPower = VolUtil.parseDouble(qpigsArr[5]);
                mpptWorkInfo.setChargingPower(chargingPower);
                double unitTemperature = VolUtil.parseDouble( qpigsArr[6]);
                mpptWorkInfo.setUnitTemperature(unitTemperature);
                double remoteBatVoltage = VolUtil.parseDouble(qpigsArr[7]);
                mpptWorkInfo.setRemoteBatVoltage(remoteBatVoltage);
                double remoteBatTemperature = VolUtil.parseDouble(qpigsArr[8]);
                mpptWorkInfo.setRemoteBatTemperature(remoteBatTemperature);

                // Each of the first three status characters is a flag; for example status "110"
                // sets paraModify and chargeWork to true and writes "false" as the
                // equalization-activate value. Any character other than '1' counts as false.
                String status = qpigsArr[10];

                if(status.charAt(0) == '1'){
                    mpptWorkInfo.setParaModify(true);
                }else {
                    mpptWorkInfo.setParaModify(false);
                }

                if(status.charAt(1) == '1'){
                    mpptWorkInfo.setChargeWork(true);
                }else{
                    mpptWorkInfo.setChargeWork(false);
                }

                // The equalization-activate flag goes into the config bean, not the work bean, as
                // the string "true" or "false".
                MpptConfigData mpptConfigData = (MpptConfigData) getBeanBag().getBean("mpptconfigdata");
                if(status.charAt(2) == '1'){
                    mpptConfigData.setBatEqualizationActivate("true");
                }else {
                    mpptConfigData.setBatEqualizationActivate("false");
                }

                // The timestamp moves only when a QPIGS reply is accepted, so after a "(NAK" the
                // work bean keeps its previous time and values.
                mpptWorkInfo.setCurrentTime(new Date());
            }

            //均充信息
            String qbeqiStr = handler.excuteCommand("QBEQI", true);
            // QBEQI is sent even when QPIGS was rejected, but an exception while parsing QPIGS
            // skips it, since both share one try block. Only field 4 is read here and stored
            // unparsed; queryConfigData reads the other fields of the same reply.
            if(!"".equals(qbeqiStr) && !qbeqiStr.equals("(NAK")){
                String[] batEqualizationInfos = qbeqiStr.split(" ");
                String nextEqualization = batEqualizationInfos[4];
                //距下次均衡的时间
                mpptWorkInfo.setNextEqualizationRemainTime(nextEqualization);
            }
        } catch (Exception ex) {
            // Unlike pollQueryStatus, a failure here neither clears the work bean nor changes
            // reconnectTimes.
            result = false;
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean queryMachineInfo() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        // The bean is kept in the mpptMachineInfo field as well as filled in place.
        mpptMachineInfo = (MpptMachineInfo) getBeanBag().getBean("mpptmachineinfo");
        try {
        	mpptMachineInfo.setSerialno(handler.getSerialNo());
        	
        	//主DSP主固件版本号
        	String mainFirmwareVersion = handler.excuteCommand("QVFW", true);
            if(!"".equals(mainFirmwareVersion) && !mainFirmwareVersion.equals("(NAK")){
            	// The first seven characters of the QVFW reply are dropped and the rest trimmed; a
            	// reply shorter than seven characters throws, which also skips the QPIRI query.
            	mainFirmwareVersion = mainFirmwareVersion.substring(7).trim();
            	mpptMachineInfo.setMainFirmwareVersion(mainFirmwareVersion);
            }

            //额定信息
            String qpiriStr = handler.excuteCommand("QPIRI", true);
            if(!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")){
                // QPIRI fields by position: 0 (leading character dropped) maximum output power, 1
                // battery voltage, 2 maximum charging current, 3 absorption voltage, 4 float
                // voltage, 5 battery type code, 6 remote battery detect code, 7 temperature
                // compensation, 8 remote temperature detect code, 9 rated voltage code, 10 cell
                // count, 11 low-warning voltage.
                String[] ratingInfo = qpiriStr.split(" ");
                //最大输出功率
                double maxOutputPower = VolUtil.parseDouble(ratingInfo[0].substring(1));
                mpptMachineInfo.setMaxOutputPower(maxOutputPower);

                //电池电压设置
                double batVoltage = VolUtil.parseDouble(ratingInfo[1]);
                mpptMachineInfo.setBatVoltage(batVoltage);

                //最大充电电流
                double chargingCurrent = VolUtil.parseDouble(ratingInfo[2]);
                mpptMachineInfo.setMaxChargingCurrent(chargingCurrent);

                //电池吸收充电电压
                double absorptionVoltage = VolUtil.parseDouble(ratingInfo[3]);
                mpptMachineInfo.setBatAbsorptionVoltage(absorptionVoltage);

                //电池的浮充电电压
                double floatVoltage = VolUtil.parseDouble(ratingInfo[4]);
                mpptMachineInfo.setBatFloatVoltage(floatVoltage);

                //电池类型
                String batteryTypeStr = returnBatType(ratingInfo[5]);
                mpptMachineInfo.setBatType(batteryTypeStr);

                //远程电池电压检测
                String remoteBatDetectStr = ratingInfo[6];
                String remoteBatDetect = "---";//远程电池电压检测
                // Two-digit codes: "00" becomes Disable, "01" Enable, and any other value keeps
                // the "---" placeholder.
                if("00".equals(remoteBatDetectStr)) remoteBatDetect = "Disable";
                else if("01".equals(remoteBatDetectStr)) remoteBatDetect = "Enable";
                mpptMachineInfo.setRemoteBatDetect(remoteBatDetect);

                //电池温度补偿
                double batTemperatureCompensation = VolUtil.parseDouble(ratingInfo[7]);
                mpptMachineInfo.setBatTemperatureCompensation(batTemperatureCompensation);

                //远程温度检测
                String remoteTemperatureDetectStr = ratingInfo[8];
                String remoteTemperatureDetect = "---";
                if("00".equals(remoteTemperatureDetectStr))remoteTemperatureDetect = "Disable";
                else if("01".equals(remoteTemperatureDetectStr))remoteTemperatureDetect = "Enable";
                mpptMachineInfo.setRemoteTemperatureDetect(remoteTemperatureDetect);

                //电池额定电压设置
                String batRatedVolSet = returnBatRatedVol(ratingInfo[9]);
                mpptMachineInfo.setBatRatedVolSet(batRatedVolSet);

                //电池串数
                String batSerial = ratingInfo[10];
                // Integer.parseInt, unlike VolUtil.parseDouble, needs a plain integer string; a
                // value such as "4.0" throws NumberFormatException, ending the method with false
                // after the earlier fields were already stored.
                mpptMachineInfo.setBatSerial(Integer.parseInt(batSerial));

                //电池低压警报电压
                String batLowWarnVol = ratingInfo[11];
                mpptMachineInfo.setBatLowWarnVol(VolUtil.parseDouble(batLowWarnVol));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean queryConfigData() {
        boolean result = true;
        try{
            MpptConfigData mpptConfigData = (MpptConfigData)getBeanBag().getBean("mpptconfigdata");

            IComUSBHandler handler = (IComUSBHandler) getHandler();
            // A missing handler is thrown and caught below, so it is printed before the false
            // return instead of returning quietly as in the other queries.
            if (handler == null) {
                throw new Exception("handler is null");
            }

            //额定信息
            String qpiriStr = handler.excuteCommand("QPIRI", true);
            if(!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")){
                String[] ratingInfo = qpiriStr.split(" ");

                //最大控制充电电流
                mpptConfigData.setChargingCurrent(ratingInfo[2]);
                mpptConfigData.setMinChargingCurrent("10");
                mpptConfigData.setMaxChargingCurrent("60");

                //电池吸收充电电压
                double absorptionVoltage = VolUtil.parseDouble(ratingInfo[3]);
                mpptConfigData.setAbsorptionVoltage(absorptionVoltage);
                mpptConfigData.setMinBatAbsorptionChargingVol(12d);
                mpptConfigData.setMaxBatAbsorptionChargingVol(15d);

                //电池浮充电电压
                double floatVoltage = VolUtil.parseDouble(ratingInfo[4]);
                mpptConfigData.setFloatingVoltage(floatVoltage);
                mpptConfigData.setMinBatFloatingChargingVol(12d);
                mpptConfigData.setMaxBatFloatingChargingVol(15d);

                //电池类型
                String batteryType = returnBatType(ratingInfo[5]);
                mpptConfigData.setBatteryType(batteryType);

                //远程电池电压检测
                String remoteBatDetectStr = ratingInfo[6];
                String remoteBatDetect = "---";
                if("00".equals(remoteBatDetectStr))remoteBatDetect = "Disable";
                else if("01".equals(remoteBatDetectStr))remoteBatDetect = "Enable";
                mpptConfigData.setRemoteBatVolDetect(remoteBatDetect);

                //电池温度补偿测率
                double batTemperatureCompensation = VolUtil.parseDouble(ratingInfo[7]);
                mpptConfigData.setBtsTemperatureCompensation(batTemperatureCompensation);
                mpptConfigData.setMinTempCompensationRatio(-60.0);
                mpptConfigData.setMaxTempCompensationRatio(60.0);

                //远程温度检测
                String remoteTemperatureDetectStr = ratingInfo[8];
                String remoteTemperatureDetect = "---";
                // This copy of the remote temperature detect code becomes "false" or "true",
                // whereas queryMachineInfo stores "Disable" or "Enable" for the same field; other
                // codes leave "---".
                if("00".equals(remoteTemperatureDetectStr))remoteTemperatureDetect = "false";
                else if("01".equals(remoteTemperatureDetectStr))remoteTemperatureDetect = "true";
                mpptConfigData.setRemoteTemperatureDetect(remoteTemperatureDetect);

                //电池额定电压
                String batRatedVolSet = returnBatRatedVol(ratingInfo[9]);
                mpptConfigData.setBatteryRatedVol(batRatedVolSet);

                //电池低压警报电压
                String batLowWarnVol = ratingInfo[11];
                // Field 10, the cell count, is not used here; field 11 is the low-warning voltage,
                // bounded to 10 to 12.5.
                mpptConfigData.setBatLowWarnVol(VolUtil.parseDouble(batLowWarnVol));
                mpptConfigData.setMinBatLowWarnVol(10d);
                mpptConfigData.setMaxBatLowWarnVol(12.5d);

                //均充信息
                String qbeqiStr = handler.excuteCommand("QBEQI", true);
                // QBEQI is queried only when the QPIRI reply was accepted, because it sits inside
                // that branch.
                if(!"".equals(qbeqiStr) && !qbeqiStr.equals("(NAK")){
                    String[] batEqualizationInfos = qbeqiStr.split(" ");

                    // The first field, minus its leading character, is expected as "0" or "1"; any
                    // other value leaves the equalization setting as it was.
                    String batEqualized = batEqualizationInfos[0].substring(1);
                    if("0".equals(batEqualized)){
                        mpptConfigData.setBatEqualization("false");
                    }else if("1".equals(batEqualized)){
                        mpptConfigData.setBatEqualization("true");
                    }
                    //均衡充电持续时间
                    mpptConfigData.setBatEqualizationTime(batEqualizationInfos[1]);
                    mpptConfigData.setMinBatEqualizationTime("5");
                    mpptConfigData.setMaxBatEqualizationTime("900");

                    //均衡时间间隔
                    mpptConfigData.setBatEqualizationPeriod(batEqualizationInfos[2]);
                    mpptConfigData.setMinBatEqualizationPeriod("0");
                    mpptConfigData.setMaxBatEqualizationPeriod("90");

                    //均衡充电最大电流
                    mpptConfigData.setBatEqualizationMaxCurrent(batEqualizationInfos[3]);
                    mpptConfigData.setMinBatEqualizationMaxCurrent("5");
                    mpptConfigData.setMaxBatEqualizationMaxCurrent("60");

                    //均衡充电当前的电压
                    double batEqualizedVoltage = VolUtil.parseDouble(batEqualizationInfos[5]);
                    mpptConfigData.setBatEqualizedVoltage(batEqualizedVoltage);
                    mpptConfigData.setMinBatEqualizedVoltage(12.0);
                    mpptConfigData.setMaxBatEqualizedVoltage(15.5);

                    //恒流均充充电时长（CV)
                    String batCVChargeTime = getFomatStr(batEqualizationInfos[6],3);
                    mpptConfigData.setBatCVChargeTime(batCVChargeTime);
                    mpptConfigData.setMinBatCVChargeTime("5");
                    mpptConfigData.setMaxBatCVChargeTime("900");

                    //均衡充电超时时间
                    String batEqualizedTimeout = getFomatStr(batEqualizationInfos[7],3);
                    mpptConfigData.setBatEqualizedTimeout(batEqualizedTimeout);
                    mpptConfigData.setMinBatEqualizedTimeout("5");
                    mpptConfigData.setMaxBatEqualizedTimeout("900");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Sends nothing; supportSelfTest reports false for this device.
     */
    @Override
    public void querySelfTestResult() {
    }

    @Override
    public boolean queryDefaultData() {

        // The bean is looked up before the handler check, so it is fetched even when the method
        // returns false.
        MpptDefaultData mpptDefaultData = (MpptDefaultData)getBeanBag().getBean("mpptdefaultdata");

        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        String qdiStr;
        try {
            qdiStr = handler.excuteCommand("QDI", true);
            if(!"".equals(qdiStr) && !qdiStr.equals("(NAK")){
                // QDI field order differs from QPIRI: 0 (leading character dropped) rated voltage
                // code, 1 maximum charging current, 2 battery type code, 3 absorption voltage, 4
                // float voltage, 5 remote battery detect code, 6 temperature compensation.
                String[] qdiArr = qdiStr.split(" ");

                //电池额定电压
                String batRatedVol = returnBatRatedVol(qdiArr[0].substring(1));
                mpptDefaultData.setBatRatedVol(batRatedVol);

                //最大控制充电电流
                double chargingCurrent = VolUtil.parseDouble(qdiArr[1]);
                mpptDefaultData.setMaxChargingCurrent(chargingCurrent);

                //电池类型
                String batType = returnBatType(qdiArr[2]);
                mpptDefaultData.setBatType(batType);

                //电池吸收充电电压
                double absorptionVoltage = VolUtil.parseDouble(qdiArr[3]);
                mpptDefaultData.setAbsorptionVoltage(absorptionVoltage);

                //电池浮充电的充电电压
                double floatingVoltage = VolUtil.parseDouble(qdiArr[4]);
                mpptDefaultData.setFloatingVoltage(floatingVoltage);

                //远程电池电压检测
                String remoteBatDetect = qdiArr[5];
                // Unlike the other mappings, an unknown code here is stored as the raw field text
                // instead of a dash placeholder.
                if("00".equals(remoteBatDetect)) remoteBatDetect = "Disable";
                else if("01".equals(remoteBatDetect)) remoteBatDetect = "Enable";
                mpptDefaultData.setRemoteBatVoltageDetect(remoteBatDetect);

                //电池温度补偿
                double btsTemperatureCompensationRatio = VolUtil.parseDouble(qdiArr[6]);
                mpptDefaultData.setBtsTemperatureCompensation(btsTemperatureCompensationRatio);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 转化电池类型的名称
     */
    private String returnBatType(String batTypeStr){
        // Maps the two-digit type code: "00" AGM, "01" Flooded, "02" Customized; anything else,
        // null included, yields the four-dash placeholder.
        String batType = "----";
        if("00".equals(batTypeStr))batType = "AGM";
        else if("01".equals(batTypeStr))batType = "Flooded";
        else if("02".equals(batTypeStr)) batType = "Customized";
        return batType;
    }

    /**
     * 转化电池额定电压
     */
    private String returnBatRatedVol(String batRatedVolSet){
        // Maps "00" to Auto and "01" to "04" to 12V, 24V, 36V and 48V, e.g. "03" gives "36V";
        // unknown or null input yields four dashes.
        String batRatedVol = "----";
        if("00".equals(batRatedVolSet)) batRatedVol = "Auto";
        else if("01".equals(batRatedVolSet)) batRatedVol = "12V";
        else if("02".equals(batRatedVolSet)) batRatedVol = "24V";
        else if("03".equals(batRatedVolSet)) batRatedVol = "36V";
        else if("04".equals(batRatedVolSet)) batRatedVol = "48V";
        return batRatedVol;
    }

    @Override
    public boolean supportSelfTest() {
        // Fixed answer: this processor reports no self test support.
        return false;
    }

    @Override
    public boolean queryCapability() {
        // Returns false without sending anything, although pollQuery calls it during a
        // configuration refresh.
        return false;
    }

    @Override
    public boolean paralleController() {
        return false;
    }

    /**
     * 给参数位数不够的数据前面添0
     */
    public String getFomatStr(String value,int count){
        // Left-pads with '0' until the length reaches count: ("5", 3) gives "005"; a value already
        // count or more characters long, such as "1200", is returned unchanged because the loop
        // bound is then zero or negative. Null is treated as zero characters long.
        if (value==null)value = new String();
        String valueStr = value;
        int end = count - valueStr.length();
        for (int i = 0; i <end ; i++) {
            valueStr = "0" + valueStr;
        }
        return valueStr;
    }
}
