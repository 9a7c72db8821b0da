/*
 * Describes the device protocol "P16". It identifies a device over Modbus or SNMP and builds the
 * descriptors for the settings and monitoring screens. matchProtocol checks the reported protocol
 * number, then reads the MPPT count, serial number, firmware text, machine type, model number, MCU
 * version and model name into instance fields. Every descriptor builder then branches on the
 * cached _machineType ("00", "01", "10", "11") and on modelName. Their output matches the device
 * only after matchProtocol has run, or after the setters have filled those fields. The descriptors
 * hold message keys and brace expressions such as "{configData.getGridLowV}", which this class
 * passes through as plain strings.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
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
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.StrConvert;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

public class P16 implements IProtocol {

    public static final String VERSION_140115 = "14-01-15";

    /**
     * Defaults to 2. matchProtocol overwrites it from register 1177 or OID .1.2.6.1, and the match
     * fails when the value read is zero or negative.
     */
    private int mpptTrackNumber = 2;

    private String _serialNo;

    private String _version;

    private String _modbusVersion;

    /**
     * Defaults to "10", so the builders treat an unprobed device as that type. The builders
     * compare it with "00", "01", "10" and "11". Only the SNMP path checks the value against that
     * set; the Modbus path stores whatever text register 1178 holds.
     */
    private String _machineType = "10";

    /**
     * Stays -1 until a probe succeeds. The raw model number is stored modulo 50, so a raw 53
     * becomes 3 and a raw 12 stays 12.
     */
    private int _modelOfDevice = -1;

    /**
     * Stays null unless the firmware text splits into exactly two space-separated tokens and the
     * second is longer than 8 characters. In that case it holds the first 8 characters of that
     * token.
     */
    private String _mcuversion;

    /**
     * Empty by default and set only to "INFINE" when the device's model text contains that word.
     * The monitor, history, fault and base-info builders then list two PV input voltages instead
     * of one.
     */
    private String modelName = "";

    public P16() {
    }

    @Override
    public String getProtocolID() {
        return "P16";
    }

    @Override
    public boolean matchProtocol(Object handler) {
        // Stages run in sequence, and each later stage runs only while result is still true.
        // However, the reads inside the final Modbus block all run even after one of them has
        // cleared result, so fields can be written while the match fails. Fields written before a
        // failure keep their new values, because nothing here rolls them back.
        boolean result = false;
        if (handler instanceof ModbusHandlerInterface) {


            ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
            try {
                // register 992 holds the protocol number
                Register[] qid = modbus.readMultipleRegisters(992, 1);
                if (qid != null && qid.length == 1) {
                    // Decodes the register's two bytes as text with the platform default charset.
                    // The result is prefixed with "P" and compared with getProtocolID, so the
                    // register must read exactly "16" for the match to pass.
                    String pid = new String(qid[0].toBytes());
                    pid = "P" + pid;
                    String protocolID = getProtocolID();
                    if (pid.equals(protocolID)) result = true;
                }
                if (result ) {
                    // A null array here would throw on .length. The catch below would then turn
                    // that into a failed match.
                    Register[] queryQPIRI = modbus.readMultipleRegisters(1177, 1);
                    if (queryQPIRI.length == 1) {
                        // getValue gives the register as a number, not as text. This differs from
                        // the protocol and machine-type registers, which are decoded as
                        // characters.
                        mpptTrackNumber = queryQPIRI[0].getValue();
                        if (mpptTrackNumber <= 0) result = false;
                    } else {
                        result = false;
                    }
                }


                if (result ) {
                    String serialno = "";
                    // The serial number spans the seven registers from 1003. Each register is
                    // decoded and trimmed before concatenation, so padding spaces inside any
                    // register are dropped from the joined text.
                    qid = modbus.readMultipleRegisters(1003, 7);
                    for (int item = 0; item < qid.length; item++) {
                        serialno = serialno + new String(qid[item].toBytes()).trim();
                    }
                    // An empty serial fails the match, but the reads below still run and still
                    // assign their fields.
                    if (!"".equals(serialno) && serialno != null) {
                        _serialNo = serialno;
                    } else {
                        result = false;
                    }
                    String version = "";
                    // The firmware version spans the four registers from 1210, joined with the
                    // same per-register trim as the serial number.
                    Register[] queryQSVFW2 = modbus.readMultipleRegisters(1210, 4);
                    for (int index = 0; index < queryQSVFW2.length; index++) {
                        version += new String(queryQSVFW2[index].toBytes()).trim();
                    }
                    if (!"".equals(version) && version != null) {
                        _version = version;
                    } else {
                        result = false;
                    }
                    String machineType = "";
                    Register[] queryModeType = modbus.readMultipleRegisters(1178, 1);
                    // Reads only the first element. An empty array would throw an index exception,
                    // which the catch below turns into a failed match.
                    machineType = new String(queryModeType[0].toBytes()).trim();
                    if (!"".equals(machineType) && machineType != null) {
                        _machineType = machineType;
                    } else {
                        result = false;
                    }
                    qid = modbus.readMultipleRegisters(1473, 1);
                    int modelOfDevice = qid[0].getValue();
                    if (modelOfDevice != -1) {
                        // Reduces the model number modulo 50. For example, a raw 61 is stored as
                        // 11.
                        _modelOfDevice = modelOfDevice % 50;
                    } else {
                        result = false;
                    }

                    // Reads 32 registers from 1042 without trimming each one, so spaces between
                    // words survive. Only the ends of the whole text are trimmed before it is
                    // split on single spaces. Two spaces in a row would produce an empty token and
                    // break the two-token check.
                    qid = modbus.readMultipleRegisters(1042, 32);
                    version = "";
                    for (int index = 0; index < qid.length; index++) {
                        version += new String(qid[index].toBytes());
                    }
                    String[] splits = version.trim().split(" ");
                    if (splits.length == 2 && splits[1].length() > 8) {
                        _mcuversion = splits[1].substring(0, 8);
                    }

                    //test modelname
                    String modelNameStr = "";
                    // Reads the model name from the eight registers at 1019, trimming each one.
                    // modelName changes only on a substring match for "INFINE", and otherwise
                    // keeps its previous value.
                    Register[] mName = modbus.readMultipleRegisters(1019, 8);
                    for (int i = 0; i < mName.length; i++) {
                        String m = new String(mName[i].toBytes()).trim();
                        modelNameStr += m;
                    }

                    if (!modelNameStr.isEmpty()) {
                        if (modelNameStr.contains("INFINE")) {
                            modelName = "INFINE";
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the Modbus probe fails the match. This includes I/O errors and
                // index errors on short replies, and no partial result is returned.
                result = false;
            }
        } else if (handler instanceof SNMPHandler) {
            SNMPHandler snmp = (SNMPHandler) handler;
            try {
                // Must run before any get in this branch; the reads below depend on it.
                snmp.initOidType();
                // A null reply from get would throw on toString. The catch at the end of this
                // branch then turns that into a failed match.
                String id = snmp.get(".1.2.1.2").toString();
                // The text "-1" counts as no answer. Any other text gets the same "P" prefix and
                // equality test as the Modbus path.
                if (!id.equals("-1") && id != null) {
                    String pid = new String(id);
                    pid = "P" + pid;
                    String protocolID = getProtocolID();
                    if (pid.equals(protocolID)) result = true;
                }

                if (result ) {
                    // Uses the same rule as the Modbus path: the MPPT count must be positive for
                    // the match to continue.
                    mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
                    if (mpptTrackNumber <= 0) result = false;
                }


                if (result ) {
                    String machinetypetmp = snmp.get(".1.2.1.7").toString();
                    // Only four values are accepted. Single digits get a leading zero, so "0"
                    // becomes "00" and "1" becomes "01", and the builders' two-character
                    // comparisons work on them. "10" and "11" are stored unchanged, and anything
                    // else fails the match.
                    if (machinetypetmp.equals("0") || machinetypetmp.equals("1")) {
                        _machineType = "0" + machinetypetmp;
                    } else if (machinetypetmp.equals("10") || machinetypetmp.equals("11")) {
                        _machineType = machinetypetmp;
                    } else {
                        result = false;
                    }
                }

                if (result ) {
                    String serialno = "";
                    Object serialValue = snmp.get(".1.2.1.4");
                    // A null serial leaves serialno empty, and the check below then fails the
                    // match.
                    if (serialValue != null) {
                        serialno = serialno + serialValue;
                    }
                    if (!"".equals(serialno) && serialno != null) {
                        _serialNo = serialno;
                    } else {
                        result = false;
                    }
                }

                if (result ) {
                    // A reply that converts to -1 fails the match. Other values are reduced modulo
                    // 50 as in the Modbus path.
                    int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
                    if (modelOfDevice != -1) {
                        _modelOfDevice = modelOfDevice % 50;
                    } else {
                        result = false;
                    }

                    // Unlike the Modbus path, the SNMP firmware text is split without trimming
                    // first. The same two-token, longer-than-8 rule picks the 8-character MCU
                    // version.
                    String version = snmp.get(".1.2.1.10").toString();
                    String[] splits = version.split(" ");
                    if (splits.length == 2 && splits[1].length() > 8) {
                        _mcuversion = splits[1].substring(0, 8);
                    }

                }


                if (result) {
                    //test modelname
                    String modelNameStr = snmp.getString(".1.2.1.3");
                    if (modelNameStr.contains("INFINE")) {
                        modelName = "INFINE";
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        }

        // True only when every stage passed. A handler that is neither Modbus nor SNMP returns
        // false without any reads.
        return result;
    }

    @Override
    public AutoMenuList getMenuList() {
        // Builds a new menu tree on every call, with five top-level menus in display order: system
        // settings, control, view, language and help. Each second-level entry has no children
        // (null).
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
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange", "modelchange", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", "paramSet", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", "factoryReset", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", "synchroEnergyData", "", "menu"), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", "realtimeCtrl", "", "menu"), null));

        List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.realInfoView", "realInfoView", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", "queryPower", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", "queryData", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", "queryFaultData", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", "queryEvent", "", "menu"), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", "queryCurrentMonitor", "", "menu"), null));


        List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
        // Language entries carry "radio" and "language" in the positions where the settings
        // entries carry "" and "menu". The help entries at the end leave both positions empty.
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

        // The customer name from the global configuration is joined, with a space, in front of the
        // message key. This makes the system menu's caption different from the other plain keys.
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
        // processorKey is not read. The list depends only on _machineType: the two entries whose
        // keys end in A and P are always present. The remaining four are added for every type
        // except "00", giving six entries for "01", "10" or "11".
        RadioParameter radioParameter = new RadioParameter();

        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

        list.add(new AutoRadioItem("message.pepdA", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem("message.pepdP", "message.enable", "message.disable", "{capability.isCapableP}", "CapableP", false));
        if (!_machineType.equals("00")) {
            list.add(new AutoRadioItem("message.pepdB", "message.enable", "message.disable", "{capability.isCapableB}", "CapableB", false));
            list.add(new AutoRadioItem("message.GNTM", "message.enable", "message.disable", "{capability.isGntm}", "gntm", false));
             list.add(new  AutoRadioItem("message.BatteryTypeLiFe", "message.yes", "message.no", "{configData.isLiFeBattery}", "setLiFeBattery", false));
            list.add(new AutoRadioItem("message.wideAcInputRange", "message.enable", "message.disable", "{capability.isCapableC}", "CapableC", false));
        }
        radioParameter.setRadioParameterList(list);

        return radioParameter;
    }

    @Override
    public ComboBoxParameter getComboBoxParameter(String processorKey) {
        // Returns null rather than an empty parameter, so callers must handle a missing combo-box
        // list.
        return null;
    }

    @Override
    public SpinnerParameter getFactoryParameter(String processorKey) {
        // Builds the grid-limit spinners. "00" draws its bounds from the AC-output getters, while
        // "10" and "11" draw theirs from the grid getters. Traced by type: "00" gets 5 limit
        // spinners plus 3 feed-in spinners (8 in total); "10" or "11" gets the same 8 with grid
        // bounds; "01" gets an empty list. Any other value, which only the Modbus probe can store,
        // gets just the 3 feed-in spinners.
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        if (_machineType.equals("00")) {
            list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinAcOutputLowV}", "{configData.getMaxAcOutputLowV}", "0.1", "{configData.getAcOutputLowV}", "V", "setGOLV", 0, false));
            list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinAcOutputHighV}", "{configData.getMaxAcOutputHighV}", "0.1", "{configData.getAcOutputHighV}", "V", "setGOHV", 0, false));
            list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinAcOutputLowF}", "{configData.getMaxAcOutputLowF}", "0.1", "{configData.getAcOutputLowF}", "Hz", "setGOLF", 0, false));
            list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinAcOutputHighF}", "{configData.getMaxAcOutputHighF}", "0.1", "{configData.getAcOutputHighF}", "Hz", "setGOHF", 0, false));
            // The wait-time unit here is the message key "message.seconds", while the "10"/"11"
            // branch below uses the literal "S".
            list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
        } else {
            if (_machineType.equals("10") || _machineType.equals("11")) {
                list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinGridLowV}", "{configData.getMaxGridLowV}", "0.1", "{configData.getGridLowV}", "V", "setGOLV", 0, false));
                list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinGridHighV}", "{configData.getMaxGridHighV}", "0.1", "{configData.getGridHighV}", "V", "setGOHV", 0, false));
                list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinGridLowF}", "{configData.getMaxGridLowF}", "0.1", "{configData.getGridLowF}", "Hz", "setGOLF", 0, false));
                list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinGridHighF}", "{configData.getMaxGridHighF}", "0.1", "{configData.getGridHighF}", "Hz", "setGOHF", 0, false));
                list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "S", "setGridWaittime", 0, false));

            }
        }
        // Shared by every type except "01". The steps are 1 V for the long-term high-voltage
        // limit, 10 W for the grid feed power and 0.01 for the power factor.
        if (!_machineType.equals("01")) {
            list.add(new AutoSpinnerItem("message.setGILTHV", "{configData.getMinGridAvgHighV}", "{configData.getMaxGridAvgHighV}", "1", "{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
            list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid", "{configData.getMinPowerFeedGrid}", "{configData.getMaxPowerFeedGrid}", "10", "{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0, false));
            list.add(new AutoSpinnerItem("message.feedinPowerFactor", "{configData.getMinFeedingPowerFactor}", "{configData.getMaxFeedingPowerFactor}", "0.01", "{configData.getFeedingPowerFactor}", "", "setFeedinPowerFactor", 0, false));
        }
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    @Override
    public SpinnerParameter getSpinnerParameter(String processorKey) {
        // The four PV and MPPT voltage spinners, in 1 V steps, are present for every type. The
        // eleven battery and charging spinners are added only when the type is not "00", so "00"
        // gets 4 entries and the others get 15.
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        list.add(new AutoSpinnerItem("message.setPVIPLV", "{configData.getMinPvInputLowV}", "{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
        list.add(new AutoSpinnerItem("message.setPVIPHV", "{configData.getMinPvInputHighV}", "{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTLV", "{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTHV", "{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
        if (!_machineType.equals("00")) {
            list.add(new AutoSpinnerItem("message.maxChargingCurrent", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "5", "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
            list.add(new AutoSpinnerItem("message.maxACchargingCurrent", "{configData.getMinMaxAcChargingCurrent}", "{configData.getMaxMaxAcChargingCurrent}", "5", "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
            list.add(new AutoSpinnerItem("message.maxChargingVoltage", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMaxChargingVoltage", 0, false));
            list.add(new AutoSpinnerItem("message.maxFloatingVoltage", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setFloatingVoltage", 0, false));
            // This entry and the next pass 1 in the integer position, where every other spinner in
            // this class passes 0.
            list.add(new AutoSpinnerItem("message.cutoffVolGridOn", "{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn", 1, false));
            list.add(new AutoSpinnerItem("message.recoverVolGridOn", "{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}", "0.1", "{configData.getRecoverVoltage}", "V", "setRecoverVolGridOn", 1, false));

            list.add(new AutoSpinnerItem("message.cutoffVolGridLoss", "{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}", "0.1", "{configData.getCutoffVoltageGridLoss}", "V", "setCutoffVolGridLoss", 0, false));
            list.add(new AutoSpinnerItem("message.recoverVolGridLoss", "{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}", "0.1", "{configData.getRecoverVoltageGridLoss}", "V", "setRecoverVolGridLoss", 0, false));

            list.add(new AutoSpinnerItem("message.feedingGridPowerCalibration", "{configData.getMinGridPowerDeviation}", "{configData.getMaxGridPowerDeviation}", "1", "{configData.getGridPowerDeviation}", "W", "setGridPowerDeviation", 0, false));

            list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode", "{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1", "{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode", 0, false));
        }


        spinnerParameter.setSpinnerParameterList(list);


        return spinnerParameter;
    }


    @Override
    public List<PVComboBoxItem> getMyComboBox() {

        // The work-mode and time items carry false in the last position, while every measured
        // value carries true. This is the same list that getHistoryMonitorColumns mirrors as
        // columns.
        List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
        list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
        list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
        list.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower", "pvInputPower1", true, "", true));
        list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
        // In both cases the first PV voltage item uses the key pvInputVoltage1; only the INFINE
        // model adds a second key and uses numbered labels.
        if (modelName.equals("INFINE")) {
            list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
            list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
        } else {
            list.add(new PVComboBoxItem("message.pvInputVoltage", "pvInputVoltage1", true, "", true));
        }
        // Output, load, battery and charging items are left out for type "00". The temperature
        // item is appended last for every type.
        if (!_machineType.equals("00")) {
            list.add(new PVComboBoxItem("message.acOutputPower", "acOutputPowerR", true, "", true));
            list.add(new PVComboBoxItem("message.outputLoadPercent", "outputLoadPercentR", true, "", true));
            list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
            list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
            list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true, "", true));
        }
        list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));

        return list;
    }

    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        // Adds to the list obtained from columns.getColumns(), so this relies on that list being
        // created by HistoryMonitorColumns and being modifiable. The numbers 300, 70, 3000, 500,
        // 100 and 180 are fixed per column and do not depend on the device.
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        List<HistoryMonitorItem> items = columns.getColumns();
        items.add(new HistoryMonitorItem("message.gridVoltageR", "gridVoltageR", 300, "V", "", "gridVoltageR", "message.gridVoltageR"));
        items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
        items.add(new HistoryMonitorItem("message.pvInputPower", "pvInputPower1", 3000, "W", "", "pvInputPower1", "message.pvInputPower"));
        // Follows the same INFINE split as getMyComboBox, so chart columns and selectable items
        // stay aligned by key.
        if (modelName.equals("INFINE")) {
            items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 500, "V", "", "pvInputVoltage1", "message.pvInputVoltage1"));
            items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 500, "V", "", "pvInputVoltage2", "message.pvInputVoltage2"));
        } else {
            items.add(new HistoryMonitorItem("message.pvInputVoltage", "pvInputVoltage1", 500, "V", "", "pvInputVoltage1", "message.pvInputVoltage"));
        }
        // The five output and battery columns are omitted for type "00". Temperature is always the
        // last column.
        if (!_machineType.equals("00")) {
            items.add(new HistoryMonitorItem("message.acOutputPower", "acOutputPowerR", 3000, "W", "", "acOutputPowerR", "message.acOutputPower"));
            items.add(new HistoryMonitorItem("message.outputLoadPercent", "outputLoadPercentR", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));
            items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 500, "V", "", "pbatteryVoltage", "message.batteryVoltage"));
            items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "", "batteryCapacity", "message.batteryCapacity"));
            items.add(new HistoryMonitorItem("message.chargeCurrent", "chargingCurrent", 100, "A", "", "chargingCurrent", "message.chargeCurrent"));
        }
        items.add(new HistoryMonitorItem("message.temperature", "maxTemperature", 180, "Degree", "", "maxTemperature", "message.temperature"));

        return columns;
    }

    @Override
    public HistoryDataColumns getHistoryFaultColumns() {

        // Like the monitor columns, this fills the list owned by the returned HistoryDataColumns
        // object. Only the first column, the record date, carries a non-empty fourth value
        // ("displayDate").
        HistoryDataColumns columns = new HistoryDataColumns();
        List<HistoryDataItem> item = columns.getColumns();
        item.add(new HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
        item.add(new HistoryDataItem("message.faultString", "faultString", "", ""));
        item.add(new HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
        item.add(new HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
        item.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
        if (modelName.equals("INFINE")) {
            item.add(new HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
            item.add(new HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
        } else {
            item.add(new HistoryDataItem("message.pvInputVoltage", "pvInputVoltage1", "", ""));
        }
        // Type "00" drops the output-side and battery columns. Other types get five extra columns,
        // and temperature closes the list in every case.
        if (!_machineType.equals("00")) {
            item.add(new HistoryDataItem("message.outputLoadPercent", "outputLoadPercent", "", ""));
            item.add(new HistoryDataItem("message.acOutputVoltage", "acOutputVoltageR", "", ""));
            item.add(new HistoryDataItem("message.acOutputCurrent", "acOutputCurrent", "", ""));
            item.add(new HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
            item.add(new HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
        }
        item.add(new HistoryDataItem("message.temperature", "maxTemperature", "", ""));
        return columns;
    }

    @Override
    public BaseInfo getBaseInfo() {
        // Builds the live-value panel from workInfo expressions. Unlike the chart and history
        // builders, it lists no temperature and no PV input power.
        BaseInfo baseInfo = new BaseInfo();
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();

        infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
        infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
        if (modelName.equals("INFINE")) {
            infos.add(new FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
            infos.add(new FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
        } else {
            infos.add(new FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
        }
        // Non-"00" types add five output and battery readings. For example, a non-INFINE "10"
        // device shows 3 + 5 = 8 fields, and an INFINE "10" device shows 9.
        if (!_machineType.equals("00")) {
            infos.add(new FormItemTextInput("message.acOutputPower", "{workInfo.getAcOutputPowerR}", "W", false));
            infos.add(new FormItemTextInput("message.outputLoadPercent", "{workInfo.getOutputLoadPercentR}", "%", false));
            infos.add(new FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));
            infos.add(new FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));
            infos.add(new FormItemTextInput("message.chargeCurrent", "{workInfo.getChargingCurrent}", "A", false));

        }

        baseInfo.setInfos(infos);

        return baseInfo;
    }

    @Override
    public ProductInfo getProductInfo() {
        // Seven machine-description fields are always shown. The two battery fields are added for
        // every type except "00".
        ProductInfo productInfo = new ProductInfo();
        productInfo.setCaption("message.productinfo");
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();

        infos.add(new FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
        infos.add(new FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));
        infos.add(new FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));
        infos.add(new FormItemTextInput("message.slavefirewareversion", "{machineInfo.getSlaveFirmwareVersion}", "", false));
        infos.add(new FormItemTextInput("message.iophase", "{machineInfo.getIoPhase}", "", false));
        infos.add(new FormItemTextInput("message.nominalInputVoltage", "{machineInfo.getNominalGridVoltage}", "V", false));
        infos.add(new FormItemTextInput("message.nominalOutputVoltage", "{machineInfo.getNominalAcOutputVoltage}", "V", false));
        if (!_machineType.equals("00")) {
            infos.add(new FormItemTextInput("message.batteryPieceNumber", "{machineInfo.getBatteryPieceNumber}", "", false));
            infos.add(new FormItemTextInput("message.batteryStandVoltage", "{machineInfo.getBatteryStandVoltage}", "V", false));
        }

        productInfo.setInfos(infos);
        return productInfo;
    }

    @Override
    public RatingInfo getRatingInfo() {
        // Combines two independent conditions. "00" drops the AC voltage and frequency range and
        // the battery rating, and "01" drops the three grid ratings. Traced: "00" yields 5 fields,
        // "01" yields 7, and "10" or "11" yields all 10.
        RatingInfo ratingInfo = new RatingInfo();
        ratingInfo.setCaption("message.ratinginfo");
        List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
        infos.add(new FormItemTextInput("message.outputRateVA", "{machineInfo.getOutputRateVA}", "W", false));
        if (!_machineType.equals("00")) {
            infos.add(new FormItemTextInput("message.acVoltageL", "{machineInfo.getMinGridLowV}", "V", false));
            infos.add(new FormItemTextInput("message.acVoltageH", "{machineInfo.getMaxGridHighV}", "V", false));
            infos.add(new FormItemTextInput("message.acFrequencyL", "{machineInfo.getMinGridLowF}", "Hz", false));
            infos.add(new FormItemTextInput("message.acfrequencyH", "{machineInfo.getMaxGridHighF}", "Hz", false));
        }
        if (!_machineType.equals("01")) {
            infos.add(new FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
            infos.add(new FormItemTextInput("message.gridRatingFrequency", "{machineInfo.getGridRatingFrequency}", "Hz", false));
            infos.add(new FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
        }
        infos.add(new FormItemTextInput("message.perMPPTRatingCurrent", "{machineInfo.getPerMPPTRatingCurrent}", "A", false));

        if (!_machineType.equals("00")) {
            infos.add(new FormItemTextInput("message.batteryRatingVoltage", "{machineInfo.getBatteryRatingVoltage}", "V", false));

        }
        ratingInfo.setInfos(infos);
        return ratingInfo;
    }

    @Override
    public RestoreInfo getResotreInfo() {
        // Lists 14 default values from defaultData in a fixed order. Unlike the other builders, it
        // does not vary with machine type or model name.
        RestoreInfo restoreInfo = new RestoreInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        infos.add(new AutoLabelItem("message.setGOLV", "{defaultData.getLowGridV}", "V"));
        infos.add(new AutoLabelItem("message.setGOHV", "{defaultData.getHighGridV}", "V"));
        infos.add(new AutoLabelItem("message.setGOLF", "{defaultData.getLowGridF}", "Hz"));
        infos.add(new AutoLabelItem("message.setGOHF", "{defaultData.getHighGridF}", "Hz"));

        infos.add(new AutoLabelItem("message.setPVIPLV", "{defaultData.getPvInputLowV}", "V"));
        infos.add(new AutoLabelItem("message.setPVIPHV", "{defaultData.getPvInputHighV}", "V"));
        infos.add(new AutoLabelItem("message.setMPPTLV", "{defaultData.getMppLowV}", "V"));
        infos.add(new AutoLabelItem("message.setMPPTHV", "{defaultData.getMppHighV}", "V"));
        infos.add(new AutoLabelItem("message.setOPMP", "{defaultData.getMaxOutputPower}", "W"));
        infos.add(new AutoLabelItem("message.setGILTHV", "{defaultData.getGridAvgHighV}", "V"));
        infos.add(new AutoLabelItem("message.setLCD", "{defaultData.getLcdSleepTime}", "S"));
        infos.add(new AutoLabelItem("message.maxChargingCurrent", "{defaultData.getMaxChargingCurrent}", "A"));
        infos.add(new AutoLabelItem("message.maxChargingVoltage", "{defaultData.getMaxChargingVoltage}", "V"));
        infos.add(new AutoLabelItem("message.setGridwaittime", "{defaultData.getGridWaitTime}", "S"));
        restoreInfo.setInfos(infos);
        return restoreInfo;
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        // Returns null; callers must handle the absence of purchase information.
        return null;
    }

    @Override
    public MoreInfo getMoreInfo() {
        // Returns null; callers must handle the absence of extra information.
        return null;
    }

    @Override
    public String getSerialNo() {
        // Null until a probe has read a non-empty serial number.
        return _serialNo;
    }

    @Override
    public int getMpptTrackNumber() {
        return mpptTrackNumber;
    }

    @Override
    public void setMpptTrackNumber(int mpptTrackNumber) {
        // Overrides the count found by matchProtocol. No check is made that the new value is
        // positive.
        this.mpptTrackNumber = mpptTrackNumber;
    }

    @Override
    public String getVersion() {
        // Filled only by the Modbus probe path; the SNMP path leaves the previous value in place.
        return _version;
    }

    @Override
    public String getmachineType() {
        return _machineType;
    }

    public void setmachineType(String type) {
        // Writes the same field as setMachineType below. Whichever setter runs last decides what
        // all the builders see.
        _machineType = type;
    }

    @Override
    public int getmodelOfDevice() {
        // Returns -1 until a probe or setModelofDevice has set a value.
        return _modelOfDevice;
    }

    @Override
    public String getmodbusVersion() {
        // Returns whatever _modbusVersion holds; none of the methods shown here assign it.
        return _modbusVersion;
    }

    @Override
    public String getModelType() {
        // Always returns null, and setModelType below stores nothing, so a model type set through
        // it is not kept.
        return null;
    }

    @Override
    public void setModelType(String modelType) {

    }

    @Override
    public void setModelofDevice(int model) {
        // Stores the value as given, without the modulo 50 that the probe applies.
        _modelOfDevice = model;
    }

    @Override
    public void setMachineType(String type) {
        // No check is made against the four type codes the builders compare with.
        _machineType = type;
    }

    @Override
    public String getMCUVersion() {
        // Null unless a probe's firmware text passed the two-token check.
        return _mcuversion;
    }

    @Override
    public int getOutputRateVA() {

        // A fixed 3000, reported for every P16 device whatever its model or machine type.
        return 3000;
    }

    @Override
    public boolean isSupport3Phase() {
        // A fixed false, the same for every P16 device.
        return false;
    }

    @Override
    public boolean isSupport2PV() {
        // A fixed false, even when modelName is INFINE and the builders list two PV input
        // voltages.
        return false;
    }

    @Override
    public String getModelName() {
        // Empty, "INFINE", or whatever setModelName last stored.
        return modelName;
    }

    @Override
    public void setModelName(String modelName) {
        // Changing the name here switches the single or dual PV-voltage layout in the builders.
        // Only the exact value "INFINE" selects the dual layout.
        this.modelName = modelName;
    }

    @Override
    public String getOutputType() {
        // Always null; setOutputType below stores nothing.
        return null;
    }

    @Override
    public void setOutputType(String outputType) {

    }

    @Override
    public boolean doModbus(ModbusHandlerInterface modbusHandler) {
        // Returns false without using the handler.
        return false;
    }

    @Override
    public boolean doSnmp(SNMPHandler snmpHandler) {
        // Returns false without using the handler.
        return false;
    }

    @Override
    public void setOutputMode(int outputMode) {
    }

    @Override
    public boolean isSupport2Output() {
        // A fixed false, the same for every P16 device.
        return false;
    }
}
