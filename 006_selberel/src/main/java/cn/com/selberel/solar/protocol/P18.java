/*
 * Describes the "P18" device protocol. matchProtocol passes the handler to doModbus or doSnmp,
 * which read identity and rating values from the device into this object's fields. The read only
 * counts as a match if the protocol ID read back equals "P18". The other public methods build the
 * descriptor lists for menus, toggles, combo boxes, spinners, history columns and info forms.
 * Several of those lists change with modelNum, outputRateVA and outputMode, so detection has to
 * run first; otherwise the defaults apply (5000 VA, model 0, mode 0). Value bindings are strings
 * of the form "{source.getter}", handed unchanged to the bean classes.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.data.bean.view.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryDataItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;
import cn.com.selberel.solar.data.bean.view.MoreInfo;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.ProductInfo;
import cn.com.selberel.solar.data.bean.view.PurchaseInfo;
import cn.com.selberel.solar.data.bean.view.RadioParameter;
import cn.com.selberel.solar.data.bean.view.RatingInfo;
import cn.com.selberel.solar.data.bean.view.SpinnerParameter;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

/**
 * Protocol profile for one device family. Detection state lives in protected fields that
 * subclasses can read. The descriptor builders allocate new lists on every call and never cache
 * them.
 */
public class P18 implements IProtocol {


    /**
     * Rating thresholds in VA. Only ONEK and TWOK are compared in this class, in
     * getComboBoxParameter. FIVEK is the default for outputRateVA.
     */
    protected static final int ONEK = 1000;

    protected static final int TWOK = 2000;

    protected static final int THREEK = 3000;

    protected static final int FOURK = 4000;

    protected static final int FIVEK = 5000;

    protected static final int TENK = 10000;


    /**
     * Rated output in VA. It stays at FIVEK until doModbus or doSnmp overwrites it.
     * getComboBoxParameter uses it to choose between two and three regulation standards.
     */
    protected int outputRateVA = FIVEK;
    /**
     * Machine type code. The default "10" is one of the three codes isMachineType accepts. doSnmp
     * replaces it only after validation, but setMachineType stores any value unchecked.
     */
    protected String _machineType = "10";
    /**
     * Serial number. It stays null until a detection path stores it. doModbus caps it at 14
     * characters; doSnmp stores it as read.
     */
    protected String _serialNo;
    /**
     * Returned as is by getMCUVersion; no method in this class assigns it.
     */
    protected String _mcuversion;
    /**
     * Device model index. It starts at -1 and only setModelofDevice changes it.
     */
    protected int _modelOfDevice = -1;
    /**
     * Number of MPPT trackers, defaulting to 2. doSnmp overwrites it and rejects values of zero or
     * less; doModbus leaves it untouched.
     */
    protected int mpptTrackNumber = 2;
    private String modelName = "";
    /**
     * Output mode read by doModbus. A value of exactly 1 adds the "total" rows in getMyComboBox,
     * getHistoryMonitorColumns and getBaseInfo. setOutputMode does not change it in this class.
     */
    protected int outputMode = 0;
    /**
     * Model number that every VolUtil model check in this class receives. Until detection sets it,
     * it stays 0.
     */
    protected int modelNum = 0;

    @Override
    public String getProtocolID() {
        // doModbus and doSnmp prefix the ID read from the device with "P" and compare the result
        // against this value.
        return "P18";
    }

    @Override
    public boolean matchProtocol(Object handler) {
        // The SNMP test comes first, so a handler that passes both instanceof tests takes the SNMP
        // path. A handler of any other type, or null, is reported as no match.
        if (handler instanceof SNMPHandler) {
            SNMPHandler snmp = (SNMPHandler) handler;
            return doSnmp(snmp);
        } else if (handler instanceof ModbusHandlerInterface) {
            ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
            return doModbus(modbus);
        }
        return false;
    }

    @Override
    public boolean doModbus(ModbusHandlerInterface modbus) {
        try {
            // The protocol ID is a single register whose bytes, decoded with the platform charset
            // and prefixed with "P", must equal "P18". For example, the bytes '1','8' give "18",
            // then "P18", which matches. If the read returns null or not exactly one register, the
            // ID check is skipped and detection continues with the following reads.
            Register[] qpi = modbus.readMultipleRegisters(0x03E0, 1);
            if (isNotEmpty(qpi, 1)) {
                String pid = new String(qpi[0].toBytes());
                pid = "P" + pid;
                if (!pid.equals(getProtocolID())) {
                    return false;
                }
            }

            //output rating
            Register[] qmd = modbus.readMultipleRegisters(0x01EC, 2);
            // The two registers are combined in the order returned and cast to int. A null or
            // short result throws here, which ends in the catch and returns false.
            this.outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(qmd[0], qmd[1]);

            //model number
            Register[] qgmn = modbus.readMultipleRegisters(0x0253, 1);
            // The register's bytes are parsed as decimal text; for example, the text "12" gives
            // modelNum 12. Text that is not a number throws NumberFormatException, which the catch
            // turns into a false result.
            this.modelNum = Integer.parseInt(new String(qgmn[0].toBytes()));

            //serial no
            Register[] qid = modbus.readMultipleRegisters(0x023F, 11);
            // This check only rejects null, so a result with fewer than eleven registers is still
            // joined. When the result is null, the serial block is skipped and _serialNo keeps its
            // earlier value.
            if (isNotEmpty(qid)) {
                String serialno = "";
                for (int item = 0; item < qid.length; item++) {
                    // Each register's text is trimmed before it is appended. Padding therefore
                    // disappears between registers as well as at the ends of the serial.
                    serialno += new String(qid[item].toBytes()).trim();
                }
                // A serial that is empty after trimming means no device answered usefully, so
                // detection fails here. Fields set above keep their new values.
                if (serialno.equals(""))
                    return false;
                // Only the first 14 characters are kept. If eleven registers yield 22 characters,
                // the last 8 are dropped.
                if (serialno.length() > 14)
                    serialno = serialno.substring(0, 14);
                this._serialNo = serialno;
            }

            //output mode
            Register[] queryModeType = modbus.readMultipleRegisters(0x01FB, 1);
            if ((isNotEmpty(queryModeType, 1))) {
                // Keeps only the low byte of the register value. For example, 0x0101 (257) gives
                // 1, which enables the total rows, while 0x0100 gives 0.
                this.outputMode = queryModeType[0].getValue() % 256;
            }

            // Reached only when every read above returned without throwing. Some checks may have
            // been skipped, such as the ID check when its read came back null or the wrong length.
            return true;
        } catch (Exception e) {
            // Any failure, including a communication error, is printed and treated as no match.
            // Fields assigned before the failure are not rolled back.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean doSnmp(SNMPHandler snmp) {
        try {
            // Called on the handler before the first get in this method.
            snmp.initOidType();
            // The value at this OID, as text and prefixed with "P", must equal "P18" for the
            // device to be accepted.
            String qpi = snmp.get(".1.2.1.2").toString();
            if (null == qpi)
                return false;

            String pid = new String(qpi);
            pid = "P" + pid;
            if (!pid.equals(getProtocolID())) {
                return false;
            }


            // StrConvert.toInteger turns the text values read over SNMP into the rating and, on
            // the next step, the model number.
            this.outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());

            this.modelNum = StrConvert.toInteger(snmp.get(".1.2.1.13").toString());

            //serial no 4
            String serialno = snmp.get(".1.2.1.4").toString();
            if (null == serialno || "".equals(serialno))
                return false;
            this._serialNo = serialno;

            //mppt track number
            this.mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
            if (this.mpptTrackNumber <= 0)
                return false;

            //machine type
            String machineType = snmp.get(".1.2.1.7").toString();
            // A one-character type is padded with a leading zero before validation. For example,
            // "1" becomes "01" and is accepted, while "2" becomes "02" and is rejected.
            if (machineType.length() < 2) {
                machineType = "0" + machineType;
            }

            if (null == machineType || !isMachineType(machineType
            )) {
                return false;
            }
            // _machineType changes only after the code passed isMachineType. Every earlier return
            // leaves its previous value in place.
            this._machineType = machineType;
            return true;
        } catch (Exception e) {
            // Exceptions are swallowed without logging, unlike doModbus, and the device is
            // reported as no match.
            return false;
        }
    }

    @Override
    public AutoMenuList getMenuList() {
        // Builds five top-level menus. Each second-level entry is an AutoMenuItem with a message
        // key, an id, a type and a group, and has no children of its own. The list is the same for
        // every detected model.
        AutoMenuList menuList = new AutoMenuList();

        List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

        List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", "baseSet", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", "password", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", "mobile", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", "email", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", "eleEvent", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.modserSetting", "modbusSet", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.modtcpSetting", "modbusTCPSet", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.snmpManager", "SNMPManager", "", "menu"), null));

        List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", "paramSet", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", "factoryReset", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", "realtimeCtrl", "", "menu"), null));

        List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.realInfoView", "realInfoView", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", "queryPower", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", "queryData", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", "queryFaultData", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", "queryEvent", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", "queryCurrentMonitor", "", "menu"), null));


        List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
        // Language entries use type "radio" and group "language". The other groups use "menu" or
        // empty strings.
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.en", "English", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.fr", "French", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.de", "German", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.it", "Italian", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.pl", "Polish", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.pt", "Portuguese", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.ru", "Russian", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.es", "Spanish", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.uk", "Ukrainian", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.tr", "Turkish", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.cn", "Chinese", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.tw", "Chinese_TW", "radio", "language"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("message.ja", "Japanese", "radio", "language"), null));

        List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
        items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", "about", "", ""), null));
        items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", "onlineHelp", "", ""), null));

        // The first caption is the customer name, read from GlobalVariables.customerConfig on
        // every call, joined to the message key by a space.
        menus.add(new AutoMenuOne(GlobalVariables.customerConfig.getCustomerName() + " message.pvConfig", "system", items1));
        menus.add(new AutoMenuOne("message.pvControl", "control", items2));
        menus.add(new AutoMenuOne("message.pvView", "view", items3));
        menus.add(new AutoMenuOne("message.language", "lauguage", items4));
        menus.add(new AutoMenuOne("message.help", "help", items5));
        menuList.setMenuList(menus);
        return menuList;
    }

    @Override
    public RadioParameter getRadioParameter(String processorKey) {
        // Nine enable/disable toggles, each bound to a capability placeholder and keyed CapableA
        // to CapableI. They are shown in the order listed rather than by letter, and the list is
        // the same for every processorKey.
        RadioParameter radioParameter = new RadioParameter();
        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
        list.add(new AutoRadioItem("message.buzzer", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem("message.overLoadAutoRestart", "message.enable", "message.disable", "{capability.isCapableD}", "CapableD", false));
        list.add(new AutoRadioItem("message.overTemperatureAutoRestart", "message.enable", "message.disable", "{capability.isCapableE}", "CapableE", false));
        list.add(new AutoRadioItem("message.backlight", "message.enable", "message.disable", "{capability.isCapableF}", "CapableF", false));
        list.add(new AutoRadioItem("message.allowfeedgrid", "message.enable", "message.disable", "{capability.isCapableI}", "CapableI", false));
        list.add(new AutoRadioItem("message.OverloadBypass", "message.enable", "message.disable", "{capability.isCapableB}", "CapableB", false));
        list.add(new AutoRadioItem("message.LCDDisplayEscapeToDefaultPage", "message.enable", "message.disable", "{capability.isCapableC}", "CapableC", false));
        list.add(new AutoRadioItem("message.beepsWhileInterrupt", "message.enable", "message.disable", "{capability.isCapableG}", "CapableG", false));
        list.add(new AutoRadioItem("message.FaultCodeRecord", "message.enable", "message.disable", "{capability.isCapableH}", "CapableH", false));
        radioParameter.setRadioParameterList(list);
        return radioParameter;
    }

    @Override
    public ComboBoxParameter getComboBoxParameter(String processorKey) {
        // Loaded per processorKey. It supplies the charging-current option arrays, the nominal
        // voltage and the battery rating voltage that steer the choices below.
        ConfigData configData = BeanFactory.getConfigData(processorKey);
        ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
        List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

        // Ratings of exactly 1000 or 2000 VA get two standards. Any other value, including the
        // default 5000, also gets "South America".
        if (outputRateVA == ONEK || outputRateVA == TWOK) {
            list.add(new AutoComboBoxItem("message.standard", new String[]{"India", "Germany"}, "{configData.getRegulationsState}", "", "setStandard", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.standard", new String[]{"India", "Germany", "South America"}, "{configData.getRegulationsState}", "", "setStandard", 0, false));
        }


        list.add(new AutoComboBoxItem("message.chargerSourcePriority", new String[]{"Solar first", "Solar and Utility", "Solar only"}, "{configData.getChargerSourcePriority}", "", "setChargerSourcePriority", 0, false));
        list.add(new AutoComboBoxItem("message.outputSourcePriority", new String[]{"Solar-Utility-Battery", "Solar-Battery-Utility"}, "{configData.getOutputSourcePriority}", "", "setOutputSourcePriority", 0, false));
        list.add(new AutoComboBoxItem("message.SolarPowerPriority", new String[]{"Battery-Load-Utility", "Load-Battery-Utility"}, "{configData.getSolarPowerPriority}", "", "setSolarPowerPriority", 0, false));
        list.add(new AutoComboBoxItem("message.maxChargingCurrent", configData.getMaxChargingCurrentComBox(), "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
        list.add(new AutoComboBoxItem("message.maxAcChargingCurrent", configData.getMaxAcChargingCurrentComBox(), "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
        // The order of these checks matters: a model matching VII_15K gets no output mode option,
        // even if it would also match VII_LV_6K. VII_LV_6K gets two options, and every other model
        // gets five.
        if (VolUtil.isVII_15K(modelNum)) {
            //no output mode option for this model
        } else if (VolUtil.isVII_LV_6K(modelNum)) {
            list.add(new AutoComboBoxItem("message.outputMode", new String[]{"Single", "Parallel output"}, "{configData.getOutputModel}", "", "setOutputMode", 0, false));
        } else {
            //single, parallel or one phase of a 3 phase output
            list.add(new AutoComboBoxItem("message.outputMode", new String[]{"Single", "Parallel output", "Phase R of 3 phase output", "Phase S of 3 phase output", "Phase T of 3 phase output"}, "{configData.getOutputModel}", "", "setOutputMode", 0, false));
        }

        if (VolUtil.isVIII(modelNum) || VolUtil.isVII_LV_6K(modelNum) || VolUtil.isVIV(modelNum)) {
            // VIII, VII_LV_6K and VIV models get eight battery types. Any other model gets only
            // the first three (AGM, Flooded, User), so indexes 0 to 2 mean the same in both lists.
            list.add(new AutoComboBoxItem("message.batteryType", new String[]{"AGM", "Flooded", "User", "PYLON", "WECO" , "Soltaro" ,"Lib","Lic"}, "{configData.getBatteryType}", "", "setBatteryType", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.batteryType", new String[]{"AGM", "Flooded", "User"}, "{configData.getBatteryType}", "", "setBatteryType", 0, false));
        }


        list.add(new AutoComboBoxItem("message.acInputRange", new String[]{"Appliance", "UPS"}, "{configData.getInputVoltageRange}", "", "setAcInputRange", 0, false));
        // VolUtil.isLV, applied to the configured nominal voltage, picks the 110/120 V output
        // choices; otherwise the 220/230/240 V choices are shown.
        if (VolUtil.isLV(configData.getNominalVoltage())) {
            list.add(new AutoComboBoxItem("message.outputVoltage", new String[]{"110", "120"}, "{configData.getAcOutputVoltage}", "V", "setOutputVoltage", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.outputVoltage", new String[]{"220", "230", "240"}, "{configData.getAcOutputVoltage}", "V", "setOutputVoltage", 0, false));
        }
        list.add(new AutoComboBoxItem("message.outputFrequency", new String[]{"50", "60"}, "{configData.getAcOutputFrequency}", "Hz", "setOutputFrequency", 0, false));

        // recharge and return-to-battery ranges depend on the battery rating voltage
        if (configData.getBatteryRatingVoltage() > 40) {
            // battery recharge 44-51
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 48-58
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0", "57.0", "58.0"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        } else if (configData.getBatteryRatingVoltage() > 20) {
            // battery recharge 22-25.5
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 24-29
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0", "28.5", "29.0"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        } else {
            // battery recharge 11-12.8
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"11.0", "11.3", "11.5", "11.8", "12.0", "12.3", "12.5", "12.8"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 12-14.5
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "12.0", "12.3", "12.5", "12.8", "13.0", "13.3", "13.5", "13.8", "14.0", "14.3", "14.5"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        }

        comboBoxParameter.setComboBoxParameterList(list);
        return comboBoxParameter;
    }

    @Override
    public SpinnerParameter getFactoryParameter(String processorKey) {
        // Returns null, so callers receive no factory spinner set for this protocol.
        return null;
    }

    @Override
    public SpinnerParameter getSpinnerParameter(String processorKey) {
        // Three voltage spinners, each with min, max and current-value placeholders and a step of
        // "0.1". Their limits come from configData at render time, not from this class.
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        list.add(new AutoSpinnerItem("message.maxChargingVoltage", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMaxChargingVoltage", 0, false));
        list.add(new AutoSpinnerItem("message.maxFloatingVoltage", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setFloatingVoltage", 1, false));
        list.add(new AutoSpinnerItem("message.batteryCutoffVoltage", "{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn", 0, false));
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    @Override
    public List<PVComboBoxItem> getMyComboBox() {
        // Ordered list of realtime fields. S-phase entries are inserted right after their R-phase
        // counterparts only for VII_LV_6K models. The totals group is added only when outputMode
        // is 1.
        List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
        // The first two entries pass false as the last argument, while every other entry passes
        // true.
        list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
        list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
        list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true, "", true));
        list.add(new PVComboBoxItem("message.gridVoltager", "gridVoltageR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.gridVoltages", "gridVoltageS", true, "", true));

        list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
        list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
        list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
        list.add(new PVComboBoxItem("message.BatteryChargingCurrent", "chargingCurrent", true, "", true));
        list.add(new PVComboBoxItem("message.BatteryDischargeCurrent", "dischargingCurrent", true, "", true));
        list.add(new PVComboBoxItem("message.gridOutputVoltageR", "acOutputVoltageR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.gridOutputVoltageS", "acOutputVoltageS", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputFrequency", "acOutputFrequency", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputApperentPowerR", "acOutputApparentPowerR", true, "", true));
        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.acOutputApperentPowerS", "acOutputApparentPowerS", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputActivePowerR", "acOutputActivePowerR", true, "", true));
        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.acOutputActivePowerS", "acOutputActivePowerS", true, "", true));
        list.add(new PVComboBoxItem("message.outputLoadPercentR", "outputLoadPercentR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.outputLoadPercentS", "outputLoadPercentS", true, "", true));

        // Totals apply only to output mode 1. Any other value read by doModbus, including the
        // default 0, leaves them out.
        if (outputMode == 1) {
            list.add(new PVComboBoxItem("message.totalchargingcurrent", "totalBatteryChargingCurrent", true, "", true));
            list.add(new PVComboBoxItem("message.totalAcOutputApperentPower", "acOutputApparentPowerTotal", true, "", true));
            list.add(new PVComboBoxItem("message.totalAcOutputActivePower", "acOutputActivePowerTotal", true, "", true));
            list.add(new PVComboBoxItem("message.totaloutputpercent", "outputLoadPercentTotal", true, "", true));
        }

        list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
        list.add(new PVComboBoxItem("message.innerTemperature", "innerTemperature", true, "", true));
        return list;
    }

    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        // Columns are appended to the list returned by columns.getColumns() and then set back.
        // Each column carries a message key, a data field, an integer, a unit and further keys.
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        List<HistoryMonitorItem> items = columns.getColumns();
        items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 200, "V", "", "pvInputVoltage1", "message.pvInputVoltage1"));
        items.add(new HistoryMonitorItem("message.pvInputPower1", "pvInputPower1", 3000, "W", "", "pvInputPower1", "message.pvInputPower1"));
        items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 200, "V", "", "pvInputVoltage2", "message.pvInputVoltage2"));
        items.add(new HistoryMonitorItem("message.pvInputPower2", "pvInputPower2", 3000, "W", "", "pvInputPower2", "message.pvInputPower2"));
        items.add(new HistoryMonitorItem("message.gridVoltager", "gridVoltageR", 300, "V", "", "gridVoltageR", "message.gridVoltager"));

        // S-phase columns appear only for VII_LV_6K models. Their last two arguments are the same
        // as those of the R-phase column just before them.
        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.gridVoltages", "gridVoltageS", 300, "V", "", "gridVoltageR", "message.gridVoltager"));

        items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
        items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 100, "V", "", "pbatteryVoltage", "message.batteryVoltage"));
        items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "", "batteryCapacity", "message.batteryCapacity"));
        items.add(new HistoryMonitorItem("message.BatteryChargingCurrent", "chargingCurrent", 250, "A", "", "batterychargingcurrent", "message.BatteryChargingCurrent"));
        items.add(new HistoryMonitorItem("message.BatteryDischargeCurrent", "dischargingCurrent", 150, "A", "", "batterydischargecurrent", "message.BatteryDischargeCurrent"));
        items.add(new HistoryMonitorItem("message.gridOutputVoltageR", "acOutputVoltageR", 300, "V", "", "outputLoadVoltage", "message.gridOutputVoltageR"));

        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.gridOutputVoltageS", "acOutputVoltageS", 300, "V", "", "outputLoadVoltage", "message.gridOutputVoltageR"));

        items.add(new HistoryMonitorItem("message.acOutputFrequency", "acOutputFrequency", 70, "Hz", "", "outputLoadFrequency", "message.acOutputFrequency"));
        items.add(new HistoryMonitorItem("message.acOutputApperentPowerR", "acOutputApparentPowerR", 3000, "VA", "", "acoutputapperentpower", "message.acOutputApperentPower"));
        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.acOutputApperentPowerS", "acOutputApparentPowerS", 3000, "VA", "", "acoutputapperentpower", "message.acOutputApperentPower"));
        items.add(new HistoryMonitorItem("message.acOutputActivePowerR", "acOutputActivePowerR", 3000, "W", "", "acoutputactivepower", "message.acOutputActivePower"));
        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.acOutputActivePowerS", "acOutputActivePowerS", 3000, "W", "", "acoutputactivepower", "message.acOutputActivePower"));

        items.add(new HistoryMonitorItem("message.outputLoadPercentR", "outputLoadPercentR", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));

        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.outputLoadPercentS", "outputLoadPercentS", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));

        // Total columns appear only in output mode 1, with the same condition as the realtime
        // totals in getMyComboBox and getBaseInfo.
        if (outputMode == 1) {
            items.add(new HistoryMonitorItem("message.totalchargingcurrent", "chargingCurrentTotal", 100, "A", "", "totalchargingcurrent", "message.totalchargingcurrent"));
            items.add(new HistoryMonitorItem("message.totalAcOutputApperentPower", "acOutputApparentPowerTotal", 20000, "VA", "", "wholeGridOutputApperentPower", "message.acOutputApperentPowerTotal"));
            items.add(new HistoryMonitorItem("message.totalAcOutputActivePower", "acOutputActivePowerTotal", 20000, "W", "", "wholeGridOutputPower", "message.totalAcOutputActivePower"));
            items.add(new HistoryMonitorItem("message.totaloutputpercent", "outputLoadPercentTotal", 100, "%", "", "totaloutputpercent", "message.totaloutputpercent"));
        }

        columns.setColumns(items);
        return columns;
    }

    @Override
    public HistoryDataColumns getHistoryFaultColumns() {
        // Fault history columns are appended to the list obtained from data.getColumns(). Only the
        // first column, the transaction date, names "displayDate" in its last argument.
        HistoryDataColumns data = new HistoryDataColumns();
        List<HistoryDataItem> list = data.getColumns();
        // The date column comes first, then the fault text, followed by the same electrical fields
        // as the monitor view, without load percentages or totals.
        list.add(new HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
        list.add(new HistoryDataItem("message.faultString", "faultString", "", ""));
        list.add(new HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
        list.add(new HistoryDataItem("message.pvInputPower1", "pvInputPower1", "", ""));
        list.add(new HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
        list.add(new HistoryDataItem("message.pvInputPower2", "pvInputPower2", "", ""));
        list.add(new HistoryDataItem("message.gridVoltager", "gridVoltageR", "", ""));

        // Each S-phase column here uses the same VII_LV_6K test as the other views, so the fault
        // table lines up with the realtime table.
        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new HistoryDataItem("message.gridVoltages", "gridVoltageS", "", ""));

        list.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
        list.add(new HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
        list.add(new HistoryDataItem("message.BatteryChargingCurrent", "chargingCurrent", "", ""));
        list.add(new HistoryDataItem("message.BatteryDischargeCurrent", "dischargingCurrent", "", ""));
        list.add(new HistoryDataItem("message.batteryCapacity", "batteryCapacity", "", ""));
        list.add(new HistoryDataItem("message.gridOutputVoltageR", "acOutputVoltageR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new HistoryDataItem("message.gridOutputVoltageS", "acOutputVoltageS", "", ""));

        list.add(new HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
        list.add(new HistoryDataItem("message.acOutputApperentPowerR", "acOutputApperentPowerR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new HistoryDataItem("message.acOutputApperentPowerS", "acOutputApperentPowerS", "", ""));

        list.add(new HistoryDataItem("message.acOutputActivePowerR", "acOutputActivePowerR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new HistoryDataItem("message.acOutputActivePowerS", "acOutputActivePowerS", "", ""));
        return data;
    }

    @Override
    public BaseInfo getBaseInfo() {
        // Realtime form rows bound to workInfo getters, with their units. S-phase rows follow
        // their R-phase rows for VII_LV_6K models, and four total rows are added in output mode 1.
        BaseInfo baseInfo = new BaseInfo();
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
        infos.add(new FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
        infos.add(new FormItemTextInput("message.pvInputPower1", "{workInfo.getPvInputPower1}", "W", false));
        infos.add(new FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
        infos.add(new FormItemTextInput("message.pvInputPower2", "{workInfo.getPvInputPower2}", "W", false));
        infos.add(new FormItemTextInput("message.gridVoltager", "{workInfo.getGridVoltageR}", "V", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new FormItemTextInput("message.gridVoltages", "{workInfo.getGridVoltageS}", "V", false));

        infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
        infos.add(new FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));
        infos.add(new FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));
        infos.add(new FormItemTextInput("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", "A", false));
        infos.add(new FormItemTextInput("message.BatteryDischargeCurrent", "{workInfo.getDischargingCurrent}", "A", false));
        infos.add(new FormItemTextInput("message.gridOutputVoltageR", "{workInfo.getAcOutputVoltageR}", "V", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new FormItemTextInput("message.gridOutputVoltageS", "{workInfo.getAcOutputVoltageS}", "V", false));

        infos.add(new FormItemTextInput("message.acOutputFrequency", "{workInfo.getAcOutputFrequency}", "Hz", false));
        infos.add(new FormItemTextInput("message.acOutputApperentPowerR", "{workInfo.getAcOutputApparentPowerR}", "VA", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new FormItemTextInput("message.acOutputApperentPowerS", "{workInfo.getAcOutputApparentPowerS}", "VA", false));

        infos.add(new FormItemTextInput("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", "W", false));
        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new FormItemTextInput("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", "W", false));
        infos.add(new FormItemTextInput("message.outputLoadPercentR", "{workInfo.getOutputLoadPercentR}", "%", false));


        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new FormItemTextInput("message.outputLoadPercentS", "{workInfo.getOutputLoadPercentS}", "%", false));


        // The totals match the monitor totals in order but use different message keys for the
        // apparent and active power rows.
        if (outputMode == 1) {
            infos.add(new FormItemTextInput("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", "A", false));
            infos.add(new FormItemTextInput("message.totaloutputapparentpower", "{workInfo.getAcOutputApparentPowerTotal}", "VA", false));
            infos.add(new FormItemTextInput("message.totaloutputactivepower", "{workInfo.getAcOutputActivePowerTotal}", "W", false));
            infos.add(new FormItemTextInput("message.totaloutputpercent", "{workInfo.getOutputLoadPercentTotal}", "%", false));
        }
        baseInfo.setInfos(infos);
        return baseInfo;
    }

    @Override
    public ProductInfo getProductInfo() {
        // Fixed product-information rows bound to machineInfo getters. None of these rows depends
        // on the detected model.
        ProductInfo productInfo = new ProductInfo();
        productInfo.setCaption("message.productinfo");
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
        infos.add(new FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
        infos.add(new FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));
        infos.add(new FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));
        infos.add(new FormItemTextInput("message.slavefirewareversion1", "{machineInfo.getSlaveFirmwareVersion1}", "", false));
        infos.add(new FormItemTextInput("message.slavefirewareversion2", "{machineInfo.getSlaveFirmwareVersion2}", "", false));
        productInfo.setInfos(infos);
        return productInfo;
    }

    @Override
    public RatingInfo getRatingInfo() {
        // Fixed rating rows, each bound to a machineInfo getter and given a unit. Battery rating
        // voltage is the last row.
        RatingInfo ratingInfo = new RatingInfo();
        ratingInfo.setCaption("message.ratinginfo");
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
        infos.add(new FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
        infos.add(new FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
        infos.add(new FormItemTextInput("message.acOutputRatingVoltage", "{machineInfo.getAcOutputRatingVoltage}", "V", false));
        infos.add(new FormItemTextInput("message.acOutputRatingCurrent", "{machineInfo.getAcOutputRatingCurrent}", "A", false));
        infos.add(new FormItemTextInput("message.nominaloutputfreq", "{machineInfo.getAcOutputRatingFrequency}", "Hz", false));
        infos.add(new FormItemTextInput("message.acOutputRatingApperentPower", "{machineInfo.getAcOutputRatingApparentPower}", "VA", false));
        infos.add(new FormItemTextInput("message.acOutputRatingActivePower", "{machineInfo.getAcOutputRatingActivePower}", "W", false));
        infos.add(new FormItemTextInput("message.batteryRatingVoltage", "{machineInfo.getBatteryRatingVoltage}", "V", false));
        ratingInfo.setInfos(infos);
        return ratingInfo;
    }

    @Override
    public RestoreInfo getResotreInfo() {
        // Factory-default rows shown for restore, bound to defaultData getters. Voltage and
        // current rows carry units, while priorities, types and capability flags have none.
        RestoreInfo restoreInfo = new RestoreInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        infos.add(new AutoLabelItem("message.outputVoltage", "{defaultData.getAcOutputVoltage}", "V"));
        infos.add(new AutoLabelItem("message.outputFrequency", "{defaultData.getAcOutputFrequency}", "Hz"));
        infos.add(new AutoLabelItem("message.maxChargingVoltage", "{defaultData.getMaxChargingVoltage}", "V"));
        infos.add(new AutoLabelItem("message.maxFloatingVoltage", "{defaultData.getFloatingVoltage}", "V"));
        infos.add(new AutoLabelItem("message.batteryCutoffVoltage", "{defaultData.getCutoffVoltage}", "V"));
        infos.add(new AutoLabelItem("message.maxChargingCurrent", "{defaultData.getMaxChargingCurrent}", "A"));
        infos.add(new AutoLabelItem("message.maxAcChargingCurrent", "{defaultData.getMaxAcChargingCurrent}", "A"));
        infos.add(new AutoLabelItem("message.rechargeVolGridOn", "{defaultData.getBatteryRechargeVoltage}", "V"));
        infos.add(new AutoLabelItem("message.recoverVolGridOn", "{defaultData.getBatteryRedischargeVoltage}", "V"));

        infos.add(new AutoLabelItem("message.acInputRange", "{defaultData.getGridVoltageRange}", ""));
        infos.add(new AutoLabelItem("message.chargerSourcePriority", "{defaultData.getChargerSourcePriority}", ""));
        infos.add(new AutoLabelItem("message.outputSourcePriority", "{defaultData.getOutputSourcePriority}", ""));
        infos.add(new AutoLabelItem("message.SolarPowerPriority", "{defaultData.getSolarPowerPriority}", ""));
        infos.add(new AutoLabelItem("message.batteryType", "{defaultData.getBatteryType}", ""));
        infos.add(new AutoLabelItem("message.outputMode", "{defaultData.getOutputModel}", ""));

        // Capability defaults are listed in letter order, which differs from the order of the
        // toggles in getRadioParameter.
        infos.add(new AutoLabelItem("message.pepdA", "{defaultData.getCapableA}", ""));
        infos.add(new AutoLabelItem("message.OverloadBypass", "{defaultData.getCapableB}", ""));
        infos.add(new AutoLabelItem("message.LCDDisplayEscapeToDefaultPage", "{defaultData.getCapableC}", ""));
        infos.add(new AutoLabelItem("message.overLoadAutoRestart", "{defaultData.getCapableD}", ""));
        infos.add(new AutoLabelItem("message.overTemperatureAutoRestart", "{defaultData.getCapableE}", ""));
        infos.add(new AutoLabelItem("message.beepsWhileInterrupt", "{defaultData.getCapableG}", ""));
        infos.add(new AutoLabelItem("message.FaultCodeRecord", "{defaultData.getCapableH}", ""));
        infos.add(new AutoLabelItem("message.allowfeedgrid", "{defaultData.getCapableI}", ""));

        restoreInfo.setInfos(infos);
        return restoreInfo;
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        // This protocol provides no purchase or more-info section; both getters return null.
        return null;
    }

    @Override
    public MoreInfo getMoreInfo() {
        return null;
    }

    /**
     * True only for a non-null array of exactly the given length. For example, with length 1, an
     * array of two registers returns false.
     */
    protected boolean isNotEmpty(Register[] regs, int length) {
        if (null != regs && regs.length == length) {
            return true;
        }
        return false;
    }

    /**
     * Only rejects null. A zero-length array counts as not empty, and callers then loop over
     * nothing.
     */
    protected boolean isNotEmpty(Register[] regs) {
        if (null != regs) {
            return true;
        }
        return false;
    }

    /**
     * Accepts exactly "00", "01" or "10", compared with case and spaces significant. A null
     * argument throws NullPointerException on the first equals call.
     */
    protected boolean isMachineType(String type) {
        if (type.equals("00"))
            return true;
        if (type.equals("01"))
            return true;
        if (type.equals("10"))
            return true;
        return false;
    }

    @Override
    public String getMCUVersion() {
        return _mcuversion;
    }

    @Override
    public String getModelType() {
        // getModelType always returns null, and setModelType below ignores its argument.
        return null;
    }

    @Override
    public int getMpptTrackNumber() {
        // Returns the SNMP-read count after doSnmp, the setter's value, or the default 2. doModbus
        // never changes it.
        return mpptTrackNumber;
    }

    @Override
    public String getSerialNo() {
        return _serialNo;
    }

    @Override
    public String getVersion() {
        // getVersion and getmodbusVersion below both always return null.
        return null;
    }

    @Override
    public String getmachineType() {
        return _machineType;
    }

    @Override
    public String getmodbusVersion() {
        return null;
    }

    @Override
    public int getmodelOfDevice() {
        return _modelOfDevice;
    }

    @Override
    public void setMachineType(String type) {
        // Stored without the isMachineType check that doSnmp applies.
        this._machineType = type;
    }

    @Override
    public void setModelType(String modelType) {

    }

    @Override
    public void setModelofDevice(int model) {
        // The only place _modelOfDevice is assigned in this class.
        this._modelOfDevice = model;
    }

    @Override
    public void setMpptTrackNumber(int mpptTrackNumber) {
        this.mpptTrackNumber = mpptTrackNumber;
    }

    @Override
    public int getOutputRateVA() {
        // Returns the rating from detection, or FIVEK when no detection path has set it.
        return this.outputRateVA;
    }

    @Override
    public boolean isSupport3Phase() {
        // True only for models VolUtil classes as VII_15K, the same test isSupport2Output uses and
        // the one that hides the output mode option in getComboBoxParameter.
        return VolUtil.isVII_15K(modelNum);
    }

    @Override
    public boolean isSupport2PV() {
        // Returns true for every model, matching the two PV input rows that every view here always
        // lists.
        return true;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    @Override
    public void setModelName(String modelName) {
        // Stored as given; getModelName returns it and no other method in this class reads it.
        this.modelName = modelName;
    }

    @Override
    public String getOutputType() {
        // getOutputType always returns null, and setOutputType ignores its argument.
        return null;
    }

    @Override
    public void setOutputType(String outputType) {

    }

    @Override
    public void setOutputMode(int outputMode) {

    }

    public int getModelNum() {
        // Exposes the value the VolUtil checks receive. It reads 0 until doModbus or doSnmp has
        // parsed a model number.
        return modelNum;
    }

    @Override
    public boolean isSupport2Output() {
        // Uses the same VII_15K test as isSupport3Phase, so the two always agree.
        return VolUtil.isVII_15K(modelNum);
    }
}
