package cn.com.selberel.solar.comusbprocessor;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.webservice.WebServices;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class P17ComUSBProcessor extends AbstractComUSBProcessor {
    private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
    protected static ConfigData configData;

    /**
     * Each query kind locks its own object, and new Integer gives a distinct object per field and
     * per instance. Only same-kind queries on this processor run one at a time; an hour and a day
     * query can still overlap.
     */
    private Object query_hour = new Integer(0);

    private Object query_day = new Integer(1);

    private Object query_month = new Integer(2);

    private Object query_year = new Integer(3);

    private Object query_tatal = new Integer(4);

    protected static final String delimiter = ",";

    public static void main(String[] args) {
        Calendar machineTime = Calendar.getInstance();

        System.out.println("machineTime==" + machineTime.getTimeInMillis());

        Calendar serverTime = Calendar.getInstance(usLocale);
        System.out.println("serverTime==" + serverTime.getTimeInMillis());

        // Reads the global configuration, so this only works once GlobalVariables.globalConfig has
        // been set up.
        int showWarningForDatetime = GlobalVariables.globalConfig.getShowWarningForDatetime();
        System.out.println("getShowWarningForDatetime==" + showWarningForDatetime * 60 * 1000);
        System.out.println("getShowWarningForDatetime==" + showWarningForDatetime);
        String data = "^D1020600,0560,0540,0000,060,0530,0420,0480,0480,0540,0,,,0,0480,000,0600,0200,000,030,009,030,080,005,0";
        String[] qpi = data.split(delimiter);
        System.out.println("length ==" + qpi.length);

        String aaa = "4321";
        double dd = VolUtil.parseDouble(aaa) / 1000d;
        System.out.println(dd);

    }

    @Override
    public boolean queryMachineInfo() {
        logger.info("queryMachineInfo------start");
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
        String vfwt;
        String[] vfwtArr;
        String dspVersionTime;
        String mcuVersionTime;
        String mainFirmwareVersion;
        String slaveFirmwareVersion;
        // Every parse below shares this one try, so a short or malformed reply from any command
        // throws, skips all the later commands, and makes the method return false.
        try {
            vfwt = handler.excuteCommand("VFWT", true);
            if (vfwt != null && !vfwt.equals("")) {
                vfwtArr = vfwt.split(",");
                // Indexes 0, 1, 4 and 5 are read, so the reply needs at least six fields. Fields 2
                // and 3 are not used.
                dspVersionTime = vfwtArr[0];
                mcuVersionTime = vfwtArr[1];
                mainFirmwareVersion = vfwtArr[4];
                slaveFirmwareVersion = vfwtArr[5];
                mainFirmwareVersion = getFormattedVersionNum(mainFirmwareVersion);
                slaveFirmwareVersion = getFormattedVersionNum(slaveFirmwareVersion);
                dspVersionTime = getFormattedVfwt(dspVersionTime);
                mcuVersionTime = getFormattedVfwt(mcuVersionTime);
                machineInfo.setMainFirmwareVersion(mainFirmwareVersion);
                machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion);
                machineInfo.setDspVersionTime(dspVersionTime);
                machineInfo.setMcuVersionTime(mcuVersionTime);
            }

            String vfw3 = handler.excuteCommand("VFW3", true);
            if (JudgeUtil.isNotEmpty(vfw3)) {
                String[] vfw3Arr = vfw3.split(",");
                machineInfo.setHmiVersion(vfw3Arr[0]);
            }

            String vfw4 = handler.excuteCommand("VFW4", true);
            if (JudgeUtil.isNotEmpty(vfw4)) {
                String[] vfw4Arr = vfw4.split(",");
                machineInfo.setRemoteVersion(vfw4Arr[0]);
            }
            String qmdStr = handler.excuteCommand("MD", true);

            if (!"".equals(qmdStr) && !qmdStr.equals("(NAK")) {
                String[] deviceMode = qmdStr.split(delimiter);
                machineInfo.setMachineNumber(deviceMode[0]);
                int outputRateVA = VolUtil.parseInt(deviceMode[1]);

                // Only an output rating of exactly 10000 VA is flagged as EQ-capable.
                if (outputRateVA == 10000) {
                    machineInfo.setSupportEQ(true);
                } else {
                    machineInfo.setSupportEQ(false);
                }

                machineInfo.setOutputRateVA(outputRateVA);

                machineInfo.setOutputPowerFactor(VolUtil.parseInt(deviceMode[2]));

                machineInfo.setIoPhase(deviceMode[3] + "/" + deviceMode[4]);

                machineInfo.setNominalOutputVoltage(VolUtil.parseDouble(deviceMode[5]) / 10d);

                machineInfo.setNominalInputVoltage(VolUtil.parseDouble(deviceMode[6]) / 10d);

                machineInfo.setBatteryPieceNumber(VolUtil.parseInt(deviceMode[7]));
                double stand = VolUtil.parseDouble(deviceMode[8]) / 10d;

                // Total battery voltage is the piece count times the per-piece value in tenths.
                // For example, 4 pieces and field "120" give 4 × 12.0 = 48.0.
                machineInfo.setBatteryStandVoltage(machineInfo.getBatteryPieceNumber() * stand);

            }
            String qpiriStr = handler.excuteCommand("PIRI", true);

            if (!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")) {
                String[] ratingInfo = qpiriStr.split(delimiter);
                double acInputRatingVoltage = VolUtil.parseDouble(ratingInfo[0]) / 10d;
                double acInputRatingFrequency = VolUtil.parseDouble(ratingInfo[1]) / 10d;

                double acInputRatingCurrent = VolUtil.parseDouble(ratingInfo[2]) / 10d;

                double acOutputRatingVoltage = VolUtil.parseDouble(ratingInfo[3]) / 10d;

                double acOutputRatingCurrent = VolUtil.parseDouble(ratingInfo[4]) / 10d;

                double perMPPTRatingCurrent = VolUtil.parseDouble(ratingInfo[5]) / 10d;

                double batteryRatingVoltage = VolUtil.parseDouble(ratingInfo[6]) / 10d;
                int mpptTrackNumber = VolUtil.parseInt(ratingInfo[7]);

                String machineTypeStr = ratingInfo[8];

                String topologyStr = ratingInfo[9];

                machineInfo.setGridRatingVoltage(acInputRatingVoltage);
                machineInfo.setGridRatingFrequency(acInputRatingFrequency);
                machineInfo.setGridRatingCurrent(acInputRatingCurrent);
                machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
                machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
                machineInfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
                machineInfo.setBatteryRatingVoltage(batteryRatingVoltage);
                machineInfo.setMpptTrackNumber(mpptTrackNumber);
                String machineType = "";

                // Codes other than 00, 01 and 10 leave the machine type empty. The raw code still
                // goes to the protocol.
                if (machineTypeStr.equals("00")) {
                    machineType = "Grid-Tie";
                } else if (machineTypeStr.equals("01")) {
                    machineType = "Off-Grid";
                } else if (machineTypeStr.equals("10")) {
                    machineType = "Hybrid";
                }
                machineInfo.setMachineType(machineType);
                getProtocol().setModelType(machineTypeStr);
                String topology = "";
                if (topologyStr.equals("0")) {
                    topology = "transformerless";
                } else if (topologyStr.equals("1")) {
                    topology = "transformer";
                }
                machineInfo.setTopology(topology);
            }
            // AC input range limits derived from the rated output voltage and grid frequency

            if (machineInfo.getAcOutputRatingVoltage() > 180) {
                machineInfo.setMinAcInputLowV(170);
                machineInfo.setMaxAcInputHighV(280);
                // Exact double comparison: only a parsed value of exactly 50.0 (reply "500")
                // selects 40-55 Hz. Every other frequency gets 55-65 Hz.
                if (machineInfo.getGridRatingFrequency() == 50) {
                    machineInfo.setMinAcInputLowF(40);
                    machineInfo.setMaxAcInputHighF(55);
                } else {
                    machineInfo.setMinAcInputLowF(55);
                    machineInfo.setMaxAcInputHighF(65);
                }
            } else {
                if (machineInfo.getAcOutputRatingVoltage() < 120) {
                    machineInfo.setMinAcInputLowV(80);
                    machineInfo.setMaxAcInputHighV(130);
                } else {
                    machineInfo.setMinAcInputLowV(80);
                    machineInfo.setMaxAcInputHighV(150);
                }

                if (machineInfo.getGridRatingFrequency() == 50) {
                    machineInfo.setMinAcInputLowF(40);
                    machineInfo.setMaxAcInputHighF(55);
                } else {
                    machineInfo.setMinAcInputLowF(55);
                    machineInfo.setMaxAcInputHighF(65);
                }
            }

            String qfetStr = handler.excuteCommand("FET", true);

            if (!"".equals(qfetStr) && !qfetStr.equals("(NAK")) {
                // Besides caching the start time, this reports it to the web service. A rejected
                // report makes the result false but does not stop the method.
                Date date = DateUtils.parseDate(qfetStr, "yyyyMMddHH");
                if (date != null) {
                    enerystarttime = Calendar.getInstance();
                    enerystarttime.setTime(date);
                    WebServices web = new WebServices();
                    if (!web.doEnergyBeginDate(getProtocol().getProtocolID(), getProtocol().getSerialNo(),
                            enerystarttime)) {
                        result = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            result = false;
        }

        logger.info("queryMachineInfo------end");
        return result;
    }

    public String getFormattedVfwt(String vfwt) {
        // Only a 12-character value is reformatted, as its first six characters, a dash, then the
        // last six. Anything else yields null, which the caller stores as is.
        if (vfwt != null && vfwt.length() == 12) {
            String vfwtPart1 = vfwt.substring(0, 6);
            // This local dash shadows the class-level comma delimiter within this method only.
            String delimiter = "-";
            String vfwtPart2 = vfwt.substring(6);
            vfwt = vfwtPart1 + delimiter + vfwtPart2;
            return vfwt;
        }
        return null;
    }

    public String getFormattedVersionNum(String version) {
        if (version != null && !version.equals("")) {
            // The first two characters go through VolUtil.parseInt, so a leading zero is dropped
            // ("0123" becomes "1.23"). A one-character value would make substring(0, 2) throw.
            String versionPart1 = version.substring(0, 2);
            versionPart1 = VolUtil.parseInt(versionPart1) + ".";
            String versionPart2 = version.substring(2);
            version = versionPart1 + versionPart2;
            return version;
        }
        return null;
    }

    @Override
    public boolean queryDefaultData() {

        DefaultData defaultData = (DefaultData) getBeanBag().getBean("defaultdata");
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        try {
            String qdiStr = handler.excuteCommand("DI", true);

            if (!"".equals(qdiStr) && !qdiStr.equals("(NAK")) {
                // Indexes up to 24 are read, so the reply needs at least 25 fields, or the whole
                // method returns false.
                String[] qdiArr = qdiStr.split(delimiter);

                double acInputHighestV = VolUtil.parseDouble(qdiArr[0]) / 10d;

                double acInputLowestV = VolUtil.parseDouble(qdiArr[1]) / 10d;

                // Frequencies are in hundredths, so "5000" becomes 50.00, while voltages and
                // currents are in tenths.
                double acInputHightestF = VolUtil.parseDouble(qdiArr[2]) / 100d;
                double acInputLowestF = VolUtil.parseDouble(qdiArr[3]) / 100d;

                // Integer division truncates, so "1455" becomes 145 rather than 145.5.
                int solarMpptInputHighV = VolUtil.parseInt(qdiArr[4]) / 10;

                int solarMpptInputLowV = VolUtil.parseInt(qdiArr[5]) / 10;

                int solarInputHighestV = VolUtil.parseInt(qdiArr[6]) / 10;

                int solarInputLowestV = VolUtil.parseInt(qdiArr[7]) / 10;

                int acInputLTHighestAvgV = VolUtil.parseInt(qdiArr[8]) / 10;

                double batteryMaxinumChargeCurrent = VolUtil.parseDouble(qdiArr[10]) / 10d;

                double batteryConstantChargeVoltage = VolUtil.parseDouble(qdiArr[11]) / 10d;

                double batteryFloatChargeVoltage = VolUtil.parseDouble(qdiArr[12]) / 10d;
                defaultData.setHighGridV(acInputHighestV);
                defaultData.setLowGridV(acInputLowestV);
                defaultData.setHighGridF(acInputHightestF);
                defaultData.setLowGridF(acInputLowestF);
                defaultData.setGridAvgHighV(acInputLTHighestAvgV);

                defaultData.setPvInputHighV(solarInputHighestV);
                defaultData.setPvInputLowV(solarInputLowestV);
                defaultData.setMppHighV(solarMpptInputHighV);
                defaultData.setMppLowV(solarMpptInputLowV);

                int lcdSleepTime = VolUtil.parseInt(qdiArr[9]);
                // The raw field is multiplied by 30, so a field of "2" is stored as "60".
                lcdSleepTime = lcdSleepTime * 30;
                defaultData.setLcdSleepTime(lcdSleepTime + "");
                defaultData.setMaxChargingCurrent(batteryMaxinumChargeCurrent);
                defaultData.setFloatingVoltage(batteryFloatChargeVoltage);
                defaultData.setMaxChargingVoltage(batteryConstantChargeVoltage);
                defaultData.setGridwaittime(VolUtil.parseInt(qdiArr[13]));

                double batteryUnderVoltage = VolUtil.parseDouble(qdiArr[18]) / 10d;
                double batteryUnderBackVoltage = VolUtil.parseDouble(qdiArr[19]) / 10d;
                double batteryWeakVoltage = VolUtil.parseDouble(qdiArr[20]) / 10d;
                double batteryWeakBackVoltage = VolUtil.parseDouble(qdiArr[21]) / 10d;

                defaultData.setBatteryUnderVoltage(batteryUnderVoltage);
                defaultData.setBatteryUnderBackVoltage(batteryUnderBackVoltage);
                defaultData.setBatteryWeakVoltage(batteryWeakVoltage);
                defaultData.setBatteryWeakBackVoltage(batteryWeakBackVoltage);

                double batteryStopChargerCurrentLevel = VolUtil.parseDouble(qdiArr[22]) / 10d;
                String batteryChargerTime = qdiArr[23];
                double batteryVoltageOfRecover = VolUtil.parseDouble(qdiArr[24]) / 10d;

                defaultData.setBatteryCurrentLevel(batteryStopChargerCurrentLevel);
                defaultData.setBatteryChargerTime(batteryChargerTime);
                defaultData.setBatteryRecoverVoltage(batteryVoltageOfRecover);

                // configData is static, so this value is shared by every processor instance.
                configData.setMinGpsVoltage(batteryUnderVoltage);

            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            LOGGER.error(e.getMessage());
        }
        return result;
    }

    @Override
    public Calendar queryCurrentTime() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return null;
        }
        try {
            Calendar ca = null;
            String timeStr = handler.excuteCommand("T", true);
            if ("".equals(timeStr) || timeStr.equals("(NAK")) {
                return null;
            }
            // The trimmed reply must be exactly 14 characters (yyyyMMddHHmmss). Any other length,
            // a parse failure or an exception gives null rather than a partial time.
            if (timeStr.trim().length() != 14) {
                return null;
            }
            Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");
            if (date != null) {
                ca = Calendar.getInstance();
                ca.setTime(date);

            }
            return ca;
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    @Override
    public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
        synchronized (query_hour) {
            double energyHour = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                // Works on a copy so the caller's Calendar is not touched.
                Calendar calendar = (Calendar) trandate.clone();
                String hourStr = new StringBuilder().append(hour).toString();
                // Pads the hour to two digits, so 7 becomes "07" and 14 stays "14", keeping the
                // yyyyMMdd + HH value a fixed ten characters.
                hourStr = hourStr.length() < 2 ? "0" + hour : hour + "";
                String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd") + hourStr;

                StringBuffer buf = new StringBuffer();
                buf.append("^P016EH");
                buf.append(value);
                // The checksum is computed over the "^P016EH"-prefixed string, but only the bare
                // "EH" command plus the checksum is sent. Changing either the prefix or the
                // command text changes what the device has to match.
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EH");// qID
                sendbuf.append(value);

                String qehStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                // Empty, null and NAK replies are turned into exceptions, so callers must be ready
                // to catch them for every energy query.
                if (qehStr == null || "".equals(qehStr) || qehStr.equals("(NAK")) {
                    throw new Exception("query hour energy error");
                }

                energyHour = parseDoubleV(qehStr);
            }
            return energyHour;
        }
    }

    @Override
    public double queryEnergyDay(Calendar trandate) throws Exception {

        synchronized (query_day) {
            double energyDay = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                Calendar calendar = (Calendar) trandate.clone();
                String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd");

                StringBuffer buf = new StringBuffer();
                buf.append("^P014ED");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("ED");// qID
                sendbuf.append(value);
                String qedStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qedStr == null || "".equals(qedStr) || qedStr.equals("(NAK")) {
                    throw new Exception("query day energy error");
                }

                energyDay = parseDoubleV(qedStr);
            }

            return energyDay;
        }
    }

    @Override
    public double queryEnergyMonth(int year, int month) throws Exception {

        synchronized (query_month) {
            double energyMonth = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                String monthStr = new StringBuilder().append(month).toString();
                // Pads the month to two digits (3 becomes "03"), so a four-digit year yields a
                // six-character value.
                monthStr = monthStr.length() < 2 ? "0" + month : month + "";
                String value = year + monthStr;

                StringBuffer buf = new StringBuffer();
                buf.append("^P012EM");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EM");// qID
                sendbuf.append(value);

                String qemStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qemStr == null || "".equals(qemStr) || qemStr.equals("(NAK")) {
                    throw new Exception("query month energy error");
                }

                energyMonth = parseDoubleV(qemStr);
            }

            return energyMonth;
        }
    }

    @Override
    public double queryEnergyYear(int year) throws Exception {

        synchronized (query_year) {
            double energyYear = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                String value = new StringBuilder().append(year).toString();

                StringBuffer buf = new StringBuffer();
                buf.append("^P010EY");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EY");// qID
                sendbuf.append(value);

                String qeyStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qeyStr == null || "".equals(qeyStr) || qeyStr.equals("(NAK")) {
                    throw new Exception("query year energy error");
                }

                energyYear = parseDoubleV(qeyStr);
            }

            return energyYear;
        }
    }

    @Override
    public void queryEnergyBeginDate() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return;
        }
        try {
            String queryTime = handler.excuteCommand("FET", true);

            if ("".equals(queryTime) || queryTime.equals("(NAK")) {
                return;
            }
            // Unlike queryMachineInfo, this only caches the start time and does not report it to
            // the web service. The reply must trim to exactly 10 characters (yyyyMMddHH).
            if (queryTime.trim().length() != 10) {
                return;
            }
            Date date = DateUtils.parseDate(queryTime, "yyyyMMddHH");
            if (date != null) {
                enerystarttime = Calendar.getInstance();
                enerystarttime.setTime(date);

            }
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(e.getMessage());
        }
    }

    @Override
    public void querySelfTestResult() {
    }

    @Override
    public boolean supportSelfTest() {
        return false;
    }

    @Override
    public float getFWVersion() {
        return _fwVersion;
    }

    @Override
    public float queryFWVersion() {
        return 0;
    }

    @Override
    public String getDeviceMode() {
        return _deviceModel;
    }

    @Override
    public boolean queryDeviceModel() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        try {
            String qdmStr = handler.excuteCommand("DM", true);
            if ("".equals(qdmStr) || qdmStr.equals("(NAK")) {
                return false;
            } else {
                // The raw model reply is stored unchanged in three places: this field, the
                // protocol and the configdata bean.
                _deviceModel = qdmStr;
                getProtocol().setDeviceModel(_deviceModel);

                ConfigData bean = (ConfigData) getBeanBag().getBean("configdata");
                bean.setModelID(_deviceModel);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LOGGER.error(ex.getMessage());
            return false;
        }

    }

    @Override
    public double queryEnergyTotal() {
        synchronized (query_tatal) {
            double energyTotal = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null) {
                return energyTotal;
            }

            String qetStr = handler.excuteCommand("ET", true);

            if (!isEmpty(qetStr)) {
                energyTotal = VolUtil.parseDouble(qetStr);
            } else {
                energyTotal = 0;
            }

            return energyTotal;
        }
    }


}
