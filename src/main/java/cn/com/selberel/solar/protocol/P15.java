/*
 * Describes one solar inverter protocol to the rest of the program. It recognises a device that
 * speaks this protocol, and it supplies the menus, parameter editors, info panels, history columns
 * and command table used to show and change that device's data. Recognition runs through
 * matchProtocol. That method handles serial/USB handlers itself and passes Modbus and SNMP
 * handlers to matchServerProtocol. Both paths fill shared fields such as the MPPT tracker count,
 * serial number and model codes, which the layout builders read afterwards, so their rows depend
 * on matching having run. Layouts pair message keys with "{object.getter}" binding strings or
 * field names. One family uses the data beans and the other uses the view beans taking a processor
 * key.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.CRCUtil;

import java.util.ArrayList;
import java.util.List;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import net.wimpi.modbus.procimg.Register;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.test.Test_Debug;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;

/**
 * Implements IProtocol for devices identifying as P15. The fields hold what the most recent match
 * attempt found. The layout getters read those fields rather than querying the device again, so
 * state from a match carries over into every later layout call.
 */
public class P15 implements IProtocol {

    /**
     * Tracker count, 2 until a match overwrites it. Layouts branch on it. A value of 1 gives a
     * single unnumbered PV row. Any other value gives a numbered first row, 2 or more adds a
     * second row, and exactly 3 adds a third, so 4 still shows only two rows.
     */
    protected int mpptTrackNumber = 2;

    protected String modelName = "";

    /**
     * Model type code copied from the USB handler during matching; here it is only read back
     * through getModelType.
     */
    protected String modelType = "00";

    /**
     * Device model code, "100" by default, copied from the USB handler on a match. It gates
     * optional rows: "000" and "008" add the grid average high-voltage item, "008" adds the power
     * factor items, and "012" removes the PV number item.
     */
    protected String deviceModel = "100";
    /**
     * Serial number, empty until a match stores a non-empty one. Both match paths reject a device
     * whose serial comes back empty.
     */
    protected String serialNo = "";
    /**
     * Nothing in this class assigns this field, so getModelNum returns 0 unless a subclass sets
     * it.
     */
    protected int modelNum = 0;

    /**
     * Command table filled by initCommandMap. getCommandMap hands out this same object, so
     * re-initialising clears what earlier callers already hold.
     */
    private CommandParameterMap map = new CommandParameterMap();
    /**
     * Relation list that initCommandMap empties and nothing here fills, so getRelationList returns
     * an empty list after initialisation.
     */
    private List<ControlRelation> relalist = new ArrayList<ControlRelation>();

    /**
     * Returns the id that matchServerProtocol compares against the device reply and that the
     * layout methods test. A subclass overriding it changes which gated branches apply.
     */
    @Override
    public String getProtocolID() {

        return "P15";
    }

    /**
     * Decides whether the handler's device speaks this protocol and, on success, records its
     * tracker count, model codes and serial. ModbusHandlerInterface and SNMPHandler instances are
     * delegated before any other test, so the later branches only ever see other handler types.
     */
    @Override
    public boolean matchProtocol(Object comHandler) {
        if (comHandler instanceof ModbusHandlerInterface || comHandler instanceof SNMPHandler)
        	return matchServerProtocol(comHandler);

        // USB path: the device must answer the query with a reply that passes the CRC check and
        // carries the expected prefix and suffix.
        if (comHandler instanceof IComUSBHandler) {
            IComUSBHandler com = (IComUSBHandler) comHandler;

            // Query QPI up to 5 times while the device answers NAK
            String ret = "(NAK";
            // Retry counter; the loop leaves as soon as the reply is anything other than "(NAK".
            int ii = 0;
            while (ii < 5) {
                if (!ret.equals("(NAK"))
                    break;
                // An exception while talking to the device ends matching with false at once, with
                // no further retries.
                try {

                    ret = com.excuteSimpleCommand("QPI");
                    // Only replies longer than five characters are CRC-checked. Shorter replies
                    // pass through unchanged: "(NAK" causes another try, and any other short reply
                    // ends the loop and then fails the prefix test.
                    if (ret.length() > 5) {
                        if (CRCUtil.checkCRC(ret)) {
                            // On a good CRC the last two characters are stripped and the handler
                            // is switched into CRC mode. For example, "(PI15" followed by two
                            // check characters becomes "(PI15", which then passes the test below.
                            ret = ret.substring(0, ret.length() - 2);
                            com.setCrcCheck(true);
                        } else {
                            // A failed CRC is treated like a NAK, so the loop retries, and CRC
                            // mode is switched off for the following command.
                            ret = "(NAK";
                            com.setCrcCheck(false);
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                ii++;
            }

            // The reply must start with "(PI" and end with "15". If all five attempts returned NAK
            // or a bad CRC, the reply is still "(NAK" and fails here.
            if (ret.startsWith("(PI") && ret.endsWith("15") && this instanceof P15) {
                try {

                    // Model data is taken from what the handler already holds, not parsed from the
                    // reply. These fields are assigned before the serial check, so a rejected
                    // serial still leaves them changed.
                    this.mpptTrackNumber = com.getMpptTrackNumber();
                    this.modelType = com.getModeType();
                    this.deviceModel = com.getDeviceModel();
                    String serialNo = com.getSerialNo();

                    // A null or empty serial rejects the device even though the protocol reply
                    // matched.
                    if (serialNo == null || "".equals(serialNo)) {
                        return false;
                    }
                    this.serialNo = serialNo;

                } catch (Exception e) {
                    return false;
                }
                return true;
            }
            return false;
        } else if (comHandler instanceof ModbusHandler) {
            return false;
        } else if (comHandler instanceof SNMPHandler) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Builds the fixed five-group menu. Item ids put the group in the hundreds digit: 1xx
     * settings, 2xx control, 3xx view, 4xx language, 5xx help. Only the language entries pass
     * "radio" as the third argument. Every entry except the language names and online help
     * sub-items is a message key.
     */
    @Override
    public AutoMenuList getMenuList() {

        AutoMenuList list = new AutoMenuList();
        List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

        List<AutoMenuTwo> menusettings = new ArrayList<AutoMenuTwo>();
        menusettings.add(new AutoMenuTwo(
                new AutoMenuItem("message.baseSet", 101, ""), null));
        menusettings.add(new AutoMenuTwo(new AutoMenuItem(
                "message.passwordSet", 102, ""), null));
        menusettings.add(new AutoMenuTwo(new AutoMenuItem(
                "message.electrovalenceSet", 103, ""), null));
        menusettings.add(new AutoMenuTwo(new AutoMenuItem(
                "message.smsinfoSet", 104, ""), null));
        menusettings.add(new AutoMenuTwo(
                new AutoMenuItem("message.emailSet", 105, ""), null));
        menusettings.add(new AutoMenuTwo(new AutoMenuItem(
                "message.electricEventSet", 106, ""), null));
        menusettings.add(new AutoMenuTwo(
                new AutoMenuItem("message.setcom", 107, ""), null));

        List<AutoMenuTwo> menucontrol = new ArrayList<AutoMenuTwo>();
        menucontrol.add(new AutoMenuTwo(new AutoMenuItem(
                "message.parametersSetting", 201, ""), null));
        menucontrol.add(new AutoMenuTwo(new AutoMenuItem(
                "message.factoryReset", 202, ""), null));
        menucontrol.add(new AutoMenuTwo(new AutoMenuItem(
                "message.synchroEnergyData", 203, ""), null));
        menucontrol.add(new AutoMenuTwo(new AutoMenuItem(
                "message.realTimeCtrl", 204, ""), null));

        List<AutoMenuTwo> menuview = new ArrayList<AutoMenuTwo>();
        menuview.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower",
                301, ""), null));
        menuview.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302,
                ""), null));
        menuview.add(new AutoMenuTwo(new AutoMenuItem(
                "message.queryFaultData", 303, ""), null));
        menuview.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304,
                ""), null));
        menuview.add(new AutoMenuTwo(new AutoMenuItem(
                "message.monitorPointInfo", 305, ""), null));
        menuview.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber",
                306, ""), null));

        List<AutoMenuTwo> langlist = new ArrayList<AutoMenuTwo>();
        langlist.add(new AutoMenuTwo(new AutoMenuItem("English", 401, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("French", 402, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("German", 403, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Italian", 404, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Polish", 405, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Portuguese", 406,
                "radio"), null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Russian", 407, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Spanish", 408, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian", 409, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Turkish", 410, "radio"),
                null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)",
                411, "radio"), null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)",
                412, "radio"), null));
        langlist.add(new AutoMenuTwo(new AutoMenuItem("Japanese", 413, "radio"),
                null));

        List<AutoMenuTwo> helplist = new ArrayList<AutoMenuTwo>();
        helplist.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""),
                null));

        // Online help gets one sub-item for each language enabled in the global customer
        // configuration, with ids 5021 to 5023 in a fixed order.
        List<AutoMenuItem> onlineHelpItems = new ArrayList<AutoMenuItem>();
        CustomerConfig custormerConfig = GlobalVariables.customerConfig;
        if (custormerConfig.isEnglish()) {
            onlineHelpItems.add(new AutoMenuItem("English", 5021, ""));
        }
        if (custormerConfig.isTurkish()) {
            onlineHelpItems.add(new AutoMenuItem("Turkish", 5022, ""));
        }
        if (custormerConfig.isRussian()) {
            onlineHelpItems.add(new AutoMenuItem("Russian", 5023, ""));
        }
        // With fewer than two languages enabled, the sub-list becomes null and the online help
        // entry has no submenu. With two or three enabled, it keeps them.
        if (onlineHelpItems.size() < 2) {
            onlineHelpItems = null;
        }

        helplist.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp",
                502, ""), onlineHelpItems));

        // The first group caption is prefixed with the customer name in brackets. A customer name
        // X gives "[X]message.pvConfig".
        menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]"
                + "message.pvConfig", 1, menusettings));
        menus.add(new AutoMenuOne("message.pvControl", 2, menucontrol));
        menus.add(new AutoMenuOne("message.pvView", 3, menuview));
        menus.add(new AutoMenuOne("message.language", 4, langlist));
        menus.add(new AutoMenuOne("message.help", 5, helplist));

        list.setMenuList(menus);
        return list;
    }

    /**
     * Three enable/disable radio items. Each has a label key, the two choice keys, a binding
     * expression for its current state and a command name, and the trailing flag is false for all
     * three.
     */
    @Override
    public RadioParameter getRadioParameter() {

        RadioParameter radioParameter = new RadioParameter();
        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

        list.add(new AutoRadioItem(
                "message.pepdA[:]", "message.enable", "message.disable",
                "{cappbility.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem(
                "message.pepdP[:]", "message.enable", "message.disable",
                "{cappbility.isCapableP}", "CapableP", false));
        list.add(new AutoRadioItem(
                "message.powerFactorLine[:]", "message.enable",
                "message.disable", "{cappbility.isCapabelePDG}",
                "CapabelePDG", false));

        radioParameter.setRadioParameterList(list);
        return radioParameter;
    }

    /**
     * Returns null, so callers get no desktop combo box configuration for this protocol and must
     * handle the null.
     */
    @Override
    public ComboBoxParameter getComboBoxParameter() {

        return null;
    }

    /**
     * Builds the grid protection spinners. Each item holds a label key, min and max bindings, a
     * step, the current-value binding, a unit and a command name registered by initCommandMap.
     * Voltage and frequency step by 0.1, power by 10 and the wait time by 1.
     */
    @Override
    public SpinnerParameter getFactoryParameter() {

        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

        list.add(new AutoSpinnerItem("message.setGOLV[:]",
                "{configData.getMinGridOutputLowV}",
                "{configData.getMaxGridOutputLowV}", "0.1",
                "{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
        list.add(new AutoSpinnerItem("message.setGOHV[:]",
                "{configData.getMinGridOutputHighV}",
                "{configData.getMaxGridOutputHighV}", "0.1",
                "{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
        list.add(new AutoSpinnerItem("message.setGOLF[:]",
                "{configData.getMinGridOutputLowF}",
                "{configData.getMaxGridOutputLowF}", "0.1",
                "{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
        list.add(new AutoSpinnerItem("message.setGOHF[:]",
                "{configData.getMinGridOutputHighF}",
                "{configData.getMaxGridOutputHighF}", "0.1",
                "{configData.getGridOutputHighF}", "Hz", "setGOHF", 0, false));
        list.add(new AutoSpinnerItem("message.setOPMP[:]",
                "{configData.getMinMaxOutputPower}",
                "{configData.getMaxMaxOutputPower}", "10",
                "{configData.getMaxOutputPower}", "W", "setOPMP", 0, false));
        list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
                "{configData.getMinGridWaitTime}",
                "{configData.getMaxGridWaitTime}", "1",
                "{configData.getGridWaitTime}", "message.seconds",
                "setGridWaittime", 0, false));

        // The grid average high-voltage item is added only for model codes "000" and "008", so a
        // device left at the default "100" does not get it.
        if (deviceModel.equals("000") || deviceModel.equals("008")) {
            list.add(new AutoSpinnerItem("message.setGILTHV[:]",
                    "{configData.getMinGridAvgHighV}",
                    "{configData.getMaxGridAvgHighV}", "1",
                    "{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
        }
        // getProtocolID returns "P15" here, so this branch applies only in a subclass returning
        // "P20" with model code "100" or "108". That set never overlaps "000"/"008", so at most
        // one such item is added.
        if (getProtocolID().equals("P20") && (deviceModel.equals("100") || deviceModel.equals("108"))) {
            list.add(new AutoSpinnerItem("message.setGILTHV[:]",
                    "{configData.getMinGridAvgHighV}",
                    "{configData.getMaxGridAvgHighV}", "1",
                    "{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
        }

        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * Builds the PV input and MPPT voltage spinners, all stepping by 1 V, then appends optional
     * items chosen by the device model code.
     */
    @Override
    public SpinnerParameter getSpinnerParameter() {

        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

        list.add(new AutoSpinnerItem("message.setPVIPLV[:]",
                "{configData.getMinPvInputLowV}",
                "{configData.getMaxPvInputLowV}", "1",
                "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
        list.add(new AutoSpinnerItem("message.setPVIPHV[:]",
                "{configData.getMinPvInputHighV}",
                "{configData.getMaxPvInputHighV}", "1",
                "{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTLV[:]",
                "{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}",
                "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTHV[:]",
                "{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}",
                "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
        // The PV number spinner uses a fixed range of 1 to 99 instead of bound limits, and it is
        // omitted for model code "012".
        if (!deviceModel.equals("012")) {
            list.add(new AutoSpinnerItem("message.setPVN[:]", "1", "99", "1",
                    "{configData.getPvnNumber}", "", "setPVN", 0, false));
        }
        // Model code "008" adds three percentage spinners. Their command names setPowerFactor,
        // setPowerPercent and setPowerPFCurve are all registered in initCommandMap.
        if (deviceModel.equals("008")) {
            list.add(new AutoSpinnerItem("message.powerFactorSet[:]",
                    "{configData.getMinPowerFactor}",
                    "{configData.getMaxPowerFactor}", "1",
                    "{configData.getPowerFactor}", "%", "setPowerFactor", 0,
                    false));
            list.add(new AutoSpinnerItem("message.powerPercentSet[:]",
                    "{configData.getMinPowerPercent}",
                    "{configData.getMaxPowerPercent}", "1",
                    "{configData.getPowerPercent}", "%", "setPowerPercent", 0,
                    false));
            list.add(new AutoSpinnerItem("message.minPFCurveV[:]",
                    "{configData.getMinPowerPFcurve}",
                    "{configData.getMaxPowerPFcurve}", "1",
                    "{configData.getPowerPFcurve}", "%", "setPowerPFCurve", 0,
                    false));
        }

        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * Returns null; this protocol provides no enable-spinner parameters.
     */
    @Override
    public EnableSpinnerParameter getEnableSpinnerParameter() {
        return null;
    }

    /**
     * Live status rows: grid voltage, frequency and current, then PV voltages chosen by
     * mpptTrackNumber. For example, 3 yields pvInputVoltage1, 2 and 3, while 1 yields the single
     * unnumbered pvInputVoltage row.
     */
    @Override
    public BaseInfo getBaseInfo() {

        BaseInfo baseInfo = new BaseInfo();
        List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

        //R Phase
        item.add(new AutoLabelItem("message.gridVoltageR[:]",
                "{workInfo.getGridVoltageR}", "V"));
        item.add(new AutoLabelItem("message.gridFrequency[:]",
                "{workInfo.getGridFrequency}", "Hz"));
        item.add(new AutoLabelItem("message.gridCurrentR[:]",
                "{workInfo.getGridCurrentR}", "A"));
        if (this.mpptTrackNumber == 1) {
            item.add(new AutoLabelItem("message.pvInputVoltage[:]",
                    "{workInfo.getPvInputVoltage1}", "V"));
        } else {
            item.add(new AutoLabelItem("message.pvInputVoltage1[:]",
                    "{workInfo.getPvInputVoltage1}", "V"));
        }
        if (this.mpptTrackNumber >= 2) {
            item.add(new AutoLabelItem("message.pvInputVoltage2[:]",
                    "{workInfo.getPvInputVoltage2}", "V"));
        }
        if (this.mpptTrackNumber == 3) {
            item.add(new AutoLabelItem("message.pvInputVoltage3[:]",
                    "{workInfo.getPvInputVoltage3}", "V"));
        }
        baseInfo.setBaseInfoList(item);
        return baseInfo;
    }

    /**
     * Device description rows bound to machineInfo getters; none of them depends on the tracker
     * count or model code.
     */
    @Override
    public ProductInfo getProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        infos.add(new AutoLabelItem("message.machinetype[:]",
                "{machineInfo.getMachineType}", ""));
        infos.add(new AutoLabelItem("message.topology[:]",
                "{machineInfo.getTopology}", ""));
        infos.add(new AutoLabelItem("message.mainfirewareversion[:]",
                "{machineInfo.getMainFirmwareVersion}", ""));
        infos.add(new AutoLabelItem("message.slavefirewareversion[:]",
                "{machineInfo.getSlaveFirmwareVersion}", ""));
        infos.add(new AutoLabelItem("message.iophase[:]",
                "{machineInfo.getIoPhase}", ""));
        infos.add(new AutoLabelItem("message.nominalInputVoltage[:]",
                "{machineInfo.getNominalInputVoltage}", "V"));
        infos.add(new AutoLabelItem("message.nominalOutputVoltage[:]",
                "{machineInfo.getNominalOutputVoltage}", "V"));
        productInfo.setInfos(infos);
        return productInfo;
    }

    /**
     * Rating rows bound to machineInfo. The tracker count shown comes from that object, not from
     * this class's mpptTrackNumber field.
     */
    @Override
    public RatingInfo getRatingInfo() {
        RatingInfo ratingInfo = new RatingInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        infos.add(new AutoLabelItem("message.outputRateVA[:]",
                "{machineInfo.getOutputRateVA}", "W"));
        infos.add(new AutoLabelItem("message.gridRatingVoltage[:]",
                "{machineInfo.getGridRatingVoltage}", "V"));
        infos.add(new AutoLabelItem("message.gridRatingFrequency[:]",
                "{machineInfo.getGridRatingFrequency}", "Hz"));
        infos.add(new AutoLabelItem("message.gridRatingCurrent[:]",
                "{machineInfo.getGridRatingCurrent}", "A"));
        infos.add(new AutoLabelItem("message.perMPPTRatingCurrent[:]",
                "{machineInfo.getPerMPPTRatingCurrent}", "A"));
        infos.add(new AutoLabelItem("message.mpptTrackNumber[:]",
                "{machineInfo.getMpptTrackNumber}", ""));
        ratingInfo.setInfos(infos);
        return ratingInfo;
    }

    /**
     * Default values shown for a factory restore, bound to defaultData. The rows cover the grid,
     * PV and MPPT limits plus the LCD sleep time. The grid average high-voltage row uses the same
     * model-code gating as getFactoryParameter, so both screens show or hide it together.
     */
    @Override
    public RestoreInfo getResotreInfo() {
        RestoreInfo info = new RestoreInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();

        infos.add(new AutoLabelItem("message.setGOLV[:]",
                "{defaultData.getLowGridV}", "V"));
        infos.add(new AutoLabelItem("message.setGOHV[:]",
                "{defaultData.getHighGridV}", "V"));
        infos.add(new AutoLabelItem("message.setGOLF[:]",
                "{defaultData.getLowGridF}", "Hz"));
        infos.add(new AutoLabelItem("message.setGOHF[:]",
                "{defaultData.getHighGridF}", "Hz"));
        infos.add(new AutoLabelItem("message.setPVIPLV[:]",
                "{defaultData.getPvInputLowV}", "V"));
        infos.add(new AutoLabelItem("message.setPVIPHV[:]",
                "{defaultData.getPvInputHighV}", "V"));
        infos.add(new AutoLabelItem("message.setMPPTLV[:]",
                "{defaultData.getMppLowV}", "V"));
        infos.add(new AutoLabelItem("message.setMPPTHV[:]",
                "{defaultData.getMppHighV}", "V"));
        infos.add(new AutoLabelItem("message.setOPMP[:]",
                "{defaultData.getMaxOutputPower}", "W"));
        infos.add(new AutoLabelItem("message.setGridwaittime[:]",
                "{defaultData.getGridWaitTime}", "message.seconds"));
        infos.add(new AutoLabelItem("message.setLCD[:]",
                "{defaultData.getLcdSleepTime}", "message.seconds"));
        if (deviceModel.equals("000") || deviceModel.equals("008")) {
            infos.add(new AutoLabelItem("message.setGILTHV[:]",
                    "{defaultData.getGridAvgHighV}", "V"));
        }
        if (getProtocolID().equals("P20") && (deviceModel.equals("100") || deviceModel.equals("108"))) {
            infos.add(new AutoLabelItem("message.setGILTHV[:]",
                    "{defaultData.getGridAvgHighV}", "V"));
        }
        info.setInfos(infos);
        return info;
    }

    /**
     * History table columns bound to workInfo getters. The first five pass false as the last flag
     * and the rest pass true. The PV voltage columns follow the same tracker-count rule as the
     * other layouts.
     */
    @Override
    public HistoryDataColumns getHistoryColumns() {

        HistoryDataColumns column = new HistoryDataColumns();

        List<HistoryData> histroyColumns = new ArrayList<HistoryData>();
        histroyColumns.add(new HistoryData("message.workMode",
                "{workInfo.getWorkMode}", true, false));
        histroyColumns.add(new HistoryData("message.time",
                "{workInfo.getCurrentTime}", true, false));
        histroyColumns.add(new HistoryData("message.gridVoltageR",
                "{workInfo.getGridVoltageR}", true, false));
        histroyColumns.add(new HistoryData("message.gridPowerR",
                "{workInfo.getGridPowerR}", true, false));
        histroyColumns.add(new HistoryData("message.gridCurrentR",
                "{workInfo.getGridCurrentR}", true, false));
        histroyColumns.add(new HistoryData("message.gridFrequency",
                "{workInfo.getGridFrequency}", true, true));
        if (this.mpptTrackNumber == 1) {
            histroyColumns.add(new HistoryData("message.pvInputVoltage",
                    "{workInfo.getPvInputVoltage1}", true, true));
        } else {
            histroyColumns.add(new HistoryData("message.pvInputVoltage1",
                    "{workInfo.getPvInputVoltage1}", true, true));
        }
        if (this.mpptTrackNumber >= 2) {
            histroyColumns.add(new HistoryData("message.pvInputVoltage2",
                    "{workInfo.getPvInputVoltage2}", true, true));
        }
        if (this.mpptTrackNumber == 3) {
            histroyColumns.add(new HistoryData("message.pvInputVoltage3",
                    "{workInfo.getPvInputVoltage3}", true, true));
        }

        // Temperature is bound to the maximum temperature getter and always stays the last column.
        histroyColumns.add(new HistoryData("message.temperature",
                "{workInfo.getMaxTemperature}", true, true));

        column.setColumns(histroyColumns);
        return column;
    }

    /**
     * Chart series for history data, each with a label key, binding, a fixed number, a unit and a
     * true flag. The series are the history table columns minus work mode and time, with the same
     * tracker-count rule for PV voltages.
     */
    @Override
    public HistoryDataChartColumns getHistoryChartColumns() {
        HistoryDataChartColumns column = new HistoryDataChartColumns();
        List<HistoryChart> histroyChartColumns = new ArrayList<HistoryChart>();
        histroyChartColumns.add(new HistoryChart("message.gridVoltageR",
                "{workInfo.getGridVoltageR}", 300, "V", true));
        histroyChartColumns.add(new HistoryChart("message.gridPowerR",
                "{workInfo.getGridPowerR}", 3000, "W", true));
        histroyChartColumns.add(new HistoryChart("message.gridCurrentR",
                "{workInfo.getGridCurrentR}", 100, "A", true));
        histroyChartColumns.add(new HistoryChart("message.gridFrequency",
                "{workInfo.getGridFrequency}", 70, "Hz", true));

        if (this.mpptTrackNumber == 1) {
            histroyChartColumns.add(new HistoryChart("message.pvInputVoltage",
                    "{workInfo.getPvInputVoltage1}", 500, "V", true));
        } else {
            histroyChartColumns.add(new HistoryChart("message.pvInputVoltage1",
                    "{workInfo.getPvInputVoltage1}", 500, "V", true));
        }
        if (this.mpptTrackNumber >= 2) {
            histroyChartColumns.add(new HistoryChart("message.pvInputVoltage2",
                    "{workInfo.getPvInputVoltage2}", 500, "V", true));
        }
        if (this.mpptTrackNumber == 3) {
            histroyChartColumns.add(new HistoryChart("message.pvInputVoltage3",
                    "{workInfo.getPvInputVoltage3}", 500, "V", true));
        }

        histroyChartColumns.add(new HistoryChart("message.temperature",
                "{workInfo.getMaxTemperature}", 180, "Degree", true));

        column.setColumns(histroyChartColumns);
        return column;
    }

    /**
     * Fault history columns bound to faultData getters. The grid current column keeps the R label
     * but binds to getGridCurrent. Each tracker adds a voltage and a current column, so three
     * trackers give six PV columns.
     */
    @Override
    public HistoryFaultDataColumns getHistoryFaultColumns() {
        HistoryFaultDataColumns column = new HistoryFaultDataColumns();

        List<HistoryData> historyFaultColumns = new ArrayList<HistoryData>();
        historyFaultColumns.add(new HistoryData("message.trandate",
                "{faultData.getTrandate}", true, true));
        historyFaultColumns.add(new HistoryData("message.faultString",
                "{faultData.getFaultString}", true, true));
        historyFaultColumns.add(new HistoryData("message.gridVoltageR",
                "{faultData.getGridVoltageR}", true, true));

        historyFaultColumns.add(new HistoryData("message.gridCurrentR",
                "{faultData.getGridCurrent}", true, true));
        historyFaultColumns.add(new HistoryData("message.gridFrequency",
                "{faultData.getGridFrequency}", true, true));

        if (this.mpptTrackNumber == 1) {
            historyFaultColumns.add(new HistoryData("message.pvInputVoltage",
                    "{faultData.getPvInputVoltage1}", true, true));
            historyFaultColumns.add(new HistoryData("message.pvInputCurrent",
                    "{faultData.getPvInputCurrent1}", true, true));
        } else {
            historyFaultColumns.add(new HistoryData("message.pvInputVoltage1",
                    "{faultData.getPvInputVoltage1}", true, true));
            historyFaultColumns.add(new HistoryData("message.pvInputCurrent1",
                    "{faultData.getPvInputCurrent1}", true, true));
        }
        if (this.mpptTrackNumber >= 2) {
            historyFaultColumns.add(new HistoryData("message.pvInputVoltage2",
                    "{faultData.getPvInputVoltage2}", true, true));
            historyFaultColumns.add(new HistoryData("message.pvInputCurrent2",
                    "{faultData.getPvInputCurrent2}", true, true));
        }
        if (this.mpptTrackNumber == 3) {
            historyFaultColumns.add(new HistoryData("message.pvInputVoltage3",
                    "{faultData.getPvInputVoltage3}", true, true));
            historyFaultColumns.add(new HistoryData("message.pvInputCurrent3",
                    "{faultData.getPvInputCurrent3}", true, true));
        }
        historyFaultColumns.add(new HistoryData("message.temperature",
                "{faultData.getMaxTemperature}", true, true));

        column.setColumns(historyFaultColumns);
        return column;
    }

    /**
     * Returns null, as do the purchase info, DSP and MCU version, spinner relation, battery and
     * secondary parameter getters below. Callers must accept null from each of them.
     */
    @Override
    public MoreInfo getMoreInfo() {

        return null;
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {

        return null;
    }

    /**
     * Read by every layout builder. Both match paths overwrite it, so a value set before matching
     * may be replaced.
     */
    @Override
    public int getMpptTrackNumber() {
        return mpptTrackNumber;
    }

    /**
     * Changes the tracker count from outside, which alters the PV rows of every layout built
     * afterwards.
     */
    @Override
    public void setMpptTrackNumber(int mpptTrackNumber) {

        this.mpptTrackNumber = mpptTrackNumber;
    }

    @Override
    public String getSerialNo() {

        return serialNo;
    }

    @Override
    public String getModelType() {
        return modelType;
    }

    @Override
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Returns the shared table; it holds the registered commands only after initCommandMap has
     * run.
     */
    @Override
    public CommandParameterMap getCommandMap() {

        return map;
    }

    /**
     * Rebuilds the command table. It clears first so repeated calls do not pile up entries, then
     * registers each command name with a number. Every spinner command used by the layouts, such
     * as setGOLV, setPVN or setPowerPFCurve, appears here.
     */
    @Override
    public void initCommandMap() {

        map.clear();
        map.AddCommand("setGOLV", 1);
        map.AddCommand("setGOHV", 1);
        map.AddCommand("setGOLF", 1);
        map.AddCommand("setGOHF", 1);
        map.AddCommand("setOPMP", 1);
        map.AddCommand("setPVN", 1);
        map.AddCommand("setGridWaittime", 1);
        map.AddCommand("setPVIPLV", 1);
        map.AddCommand("setPVIPHV", 1);
        map.AddCommand("setMPPTLV", 1);
        map.AddCommand("setMPPTHV", 1);
        map.AddCommand("setGILTHV", 1);

        map.AddCommand("setGOLV", 1);
        map.AddCommand("setGOHV", 1);
        map.AddCommand("setGOLF", 1);
        map.AddCommand("setGOHF", 1);

        map.AddCommand("setMaxChargingCurrent", 1);
        map.AddCommand("setFloatingVoltage", 1);
        map.AddCommand("setMaxChargingVoltage", 1);
        map.AddCommand("setCutoffVoltage", 2);

        map.AddCommand("setPowerFactor", 1);
        map.AddCommand("setPowerPercent", 1);
        map.AddCommand("setPowerPFPercent", 1);
        map.AddCommand("setPowerPFCurve", 1);

        map.AddCommand("setRecoverVoltage", 2);
        map.AddCommand("setLiBatterySetting", 3);

        // The relation list is emptied and left empty.
        relalist.clear();
    }

    @Override
    public List<ControlRelation> getRelationList() {

        return relalist;
    }

    /**
     * Returns false: this protocol does not offer model setting.
     */
    @Override
    public boolean isSupportModelSetting() {

        return false;
    }

    @Override
    public String getDSPVersion() {

        return null;
    }

    @Override
    public String getMCUVersion() {

        return null;
    }

    @Override
    public List<String> spinnerValueRelate() {

        return null;
    }

    /**
     * Always 0; the output mode is not kept by this class.
     */
    @Override
    public int getOutputMode() {

        return 0;
    }

    @Override
    public void setOutputMode(int outputmode) {


    }

    @Override
    public String getModelName() {

        return modelName;
    }

    @Override
    public void setModelName(String modelName) {

        this.modelName = modelName;
    }

    @Override
    public BatEqParameter getBatEqParameter() {

        return null;
    }

    @Override
    public int getModelNum() {

        return modelNum;
    }

    /**
     * Always 0 for this protocol.
     */
    @Override
    public int getMachineTypeLV() {

        return 0;
    }

    @Override
    public SpinnerParameter getSpinnerParameterSecondOrder() {

        return null;
    }

    @Override
    public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {

        return null;
    }

    @Override
    public RadioParameter getSecondRadioParameter() {

        return null;
    }

	// ---- Web server (Modbus/SNMP) members, joined from 006's copy of this class ----

	private int gridPower = 3000;
	/**
	 * Firmware version read during Modbus matching. It is null until then, and the SNMP path never
	 * sets it.
	 */
	private String _version;
	/**
	 * Modbus map version, set only by the Modbus path, which uses "1.40" when the registers read
	 * back empty. It stays null after an SNMP-only match.
	 */
	private String _modbusVersion ;
	/**
	 * -1 until a match stores a model number reduced modulo 50.
	 */
	private int _modelOfDevice = -1;
	/**
	 * Machine type code, "10" by default. The SNMP path rewrites "0" and "1" as "00" and "01".
	 */
	private String _machineType ="10";

	/**
	 * 判定协议是否正确
	 */
	public boolean matchServerProtocol(Object handler) {
		// Network counterpart of matchProtocol. result starts false and each stage runs only while
		// it is still true. In the Modbus path, once the serial stage starts, the later reads in
		// that block run even after a failure. Fields assigned along the way keep their new values
		// even when the method returns false.
		boolean result = false;
		String pid = "";
		if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			
			try {
				// The bytes of register 992 become a string prefixed with "P", and the device
				// matches only when that equals getProtocolID(), which is "P15" here.
				Register[] regs = modbus.readMultipleRegisters(992, 1);
				if(regs != null && regs.length == 1){
					pid = new String(regs[0].toBytes());
					pid = "P" + pid;
					if (pid.equals(getProtocolID()))
						result = true;
				}
				if(result == true) //判定PVNNumber
				{
					// One register gives the tracker count directly. Zero or a negative value
					// rejects the device, as does a reply of any length other than one register.
					Register[] queryQPIRI = modbus.readMultipleRegisters(1177,1);
					if(queryQPIRI.length == 1)
					{
						mpptTrackNumber = queryQPIRI[0].getValue();
						if(mpptTrackNumber <= 0)
							result = false;
						if (Test_Debug.DEBUG_WEI) System.out.println("------------mpptTrackNumber=" +  mpptTrackNumber);
					}
					else {
						result = false ;
					}
				} 
				if(result == true)//qid
				{
					String serialno ="";
					// The serial spans seven registers from 1003. Each register's bytes are
					// decoded and trimmed before concatenation, so padding inside every register
					// is dropped.
					Register[] qid = modbus.readMultipleRegisters(1003, 7);
					for(int item=0; item<qid.length; item++){	
						serialno += new String(qid[item].toBytes()).trim();
					}
					if(serialno == null || "".equals(serialno)){
						result = false ;
					} else {
						serialNo = serialno;
					}
					if (Test_Debug.DEBUG_WEI) System.out.println("------------serialno=" +serialno);
				
					//得到固件版本
					String version ="";
					// Firmware version from four registers at 1210, decoded the same way; an empty
					// result fails the match.
					Register[] queryQSVFW2 =  modbus.readMultipleRegisters(1210, 4);
					for(int index=0; index<queryQSVFW2.length; index++){
						version +=new String(queryQSVFW2[index].toBytes()).trim();
					}
					
					if("".equals(version) || version == null){
						result = false ;
					} else {
						_version = version ;
					}
				
					//得到机器类型信息
					String machineType = "";
					// Machine type from one register at 1178. Only element 0 is read, so an empty
					// array throws and the catch returns false.
					Register[] queryModeType = modbus.readMultipleRegisters(1178,1);
					machineType += new String(queryModeType[0].toBytes()).trim();
					if("".equals(machineType) || machineType == null){
						result = false ;
					} else{
						_machineType = machineType ;
					}
				
					// The model register at 1473 fails the match when it reads 0xFFFF. Any other
					// value is stored modulo 50, so 57 becomes 7 and 50 becomes 0.
					Register[] query = modbus.readMultipleRegisters(1473, 1);
					int modelOfDevice = query[0].getValue();
					if(modelOfDevice == 0xFFFF){
						result = false ;
					} else {
						_modelOfDevice = modelOfDevice %50 ;//型号编号按50取模
					}
				
					//得到Modbus版本，读不到时默认1.40
					String modbusVersion ="";
					// Modbus version from two registers at 1208. This is the one stage where an
					// empty result does not fail the match; "1.40" is stored instead.
					Register[] queryModbusVersion =  modbus.readMultipleRegisters(1208, 2);
					for(int item=0; item<queryModbusVersion.length; item++){
						modbusVersion +=new String(queryModbusVersion[item].toBytes()).trim();
					}
					
					if("".equals(modbusVersion) || modbusVersion == null){
						_modbusVersion = "1.40" ;
					} else {
						_modbusVersion = modbusVersion ;
					}
				}
					
			} catch (Exception e) {
				// Any read or conversion error during Modbus matching gives false, and fields set
				// before the error stay as assigned.
				result = false;
			}
		} else if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			try {
				// OID types are initialised before the first get.
				snmp.initOidType();
				
				// The protocol id is read as text. "-1" clears result, and for that value the "P"
				// comparison below fails as well.
				String id = snmp.get(".1.2.1.2").toString();
				
				if(id.equals("-1"))
				{
					result = false ;
				}
				
				if(id != null)
				{
					pid = new String(id) ;
					pid = "P" + pid;
					if (pid.equals(getProtocolID())) {
						result = true;
					}
				}
				
				if(result == true)
				{
					 // Tracker count parsed from text with StrConvert.toInteger; zero or less
					 // fails the match.
					 mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
					if(mpptTrackNumber <= 0)
					{
						result = false ;
					}
				}
				
				if(result == true){//序列号
					String serialno = "";
					// The serial is appended only when the get returns non-null, so a null answer
					// leaves it empty and fails the match.
					Object serialValue = snmp.get(".1.2.1.4");
					if(serialValue != null){
						serialno += serialValue;
					}
										
					if("".equals(serialno) || serialno == null){
						result = false ;
					}else {
						serialNo = serialno ;
					}
				}
				
				if(result == true){//SNMP machine type
					// Machine type must be "0", "1" or "10". The single digits are zero-padded to
					// "00" or "01", and any other value fails.
					String machinetypetmp = snmp.get(".1.2.1.7").toString();
					if (machinetypetmp.equals("0") || machinetypetmp.equals("1")) {
						_machineType = "0"+ machinetypetmp ;
					} else if(machinetypetmp.equals("10")){
						_machineType = machinetypetmp ;
					} else {
						result = false ;
					}
				}
				if(result == true) {//modelofdevice
					// -1 fails the match; any other value is stored modulo 50. A negative value
					// such as -3 stays -3, because Java's remainder keeps the sign.
					int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
					if(modelOfDevice != -1) {
						_modelOfDevice = modelOfDevice %50 ;//型号编号按50取模
					} else {
						result = false ;
					}
				}
				
			} catch (Exception e) {
				// Any SNMP error or conversion failure gives false, leaving earlier assignments in
				// place.
				result = false;
			}
		}
		return result;
	}

	/**
	 * 得到Home设置界面下拉框
	 */
	@Override
	public List<PVComboBoxItem> getMyComboBox() {
		// Home view selector items: label key, field name, a true flag, an empty string, and a
		// flag that is false only for work mode and time. PV entries go through
		// getMpptTrackNumber, so a subclass overriding that getter changes them.
		List<PVComboBoxItem> lists = new ArrayList<PVComboBoxItem>() ;
		lists.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		lists.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
		lists.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridPowerR", "gridPowerR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridCurrentR", "gridCurrentR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
		if (getMpptTrackNumber() == 1)		{
			lists.add(new PVComboBoxItem("message.pvInputVoltage", "pvInputVoltage1", true, "", true));
		} else {
			lists.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
		}
		if(getMpptTrackNumber() >= 2){
			lists.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
		}
		if(getMpptTrackNumber() == 3){
			lists.add(new PVComboBoxItem("message.pvInputVoltage3", "pvInputVoltage3", true, "", true));
		}
		lists.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
		return lists;
	}

	@Override
	public HistoryMonitorColumns getHistoryMonitorColumns() {
		// Monitor chart columns appended to the list from the new columns object. Each item
		// carries a label key, a field name, a fixed number, a unit, an extra string that is
		// non-empty only for grid power, then the field name and label key again.
		HistoryMonitorColumns columns = new HistoryMonitorColumns();

		List<HistoryMonitorItem> items = columns.getColumns();

		items.add(new HistoryMonitorItem("message.gridVoltageR","gridVoltageR", 300, "V","", "gridVoltageR", "message.gridVoltageR"));
		// Grid power takes its number from the gridPower field, 3000, where the other series use
		// literals.
		items.add(new HistoryMonitorItem("message.gridPowerR", "gridPowerR",gridPower, "W", "gridPowerR", "gridPowerR","message.gridPowerR"));
		items.add(new HistoryMonitorItem("message.gridCurrentR", "gridCurrentR", 100, "A", "", "gridCurrentR", "message.gridCurrentR"));
		items.add(new HistoryMonitorItem("message.gridFrequency","gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
		if (getMpptTrackNumber() == 1) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage","pvInputVoltage1", 500, "V", "", "pvInputVoltage1","message.pvInputVoltage"));
		} else {
			items.add(new HistoryMonitorItem("message.pvInputVoltage1","pvInputVoltage1", 500, "V", "", "pvInputVoltage1","message.pvInputVoltage1"));
		}
		if (getMpptTrackNumber() >= 2) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage2","pvInputVoltage2", 500, "V", "", "pvInputVoltage2","message.pvInputVoltage2"));
		}
		if (getMpptTrackNumber() == 3) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage3","pvInputVoltage3", 500, "V", "", "pvInputVoltage3","message.pvInputVoltage3"));
		}
		items.add(new HistoryMonitorItem("message.temperature","maxTemperature", 180, "Degree", "", "maxTemperature", "message.temperature"));

		return columns;
	}

	@Override
	public String getVersion() {
		// Firmware version from Modbus matching; null if no Modbus match has stored one.
		return _version ;
	}

	public String getmodbusVersion() {
		// Null before a Modbus match and after an SNMP-only match.
		return _modbusVersion ;		
	}

	@Override
	public String getmachineType() {
		return _machineType ;
	}

	@Override
	public int getmodelOfDevice() {
		// Matching stores a value reduced modulo 50 here; the setter below stores its argument
		// unchanged.
		return _modelOfDevice ;
	}

	@Override
	public void setModelofDevice(int model) {
		_modelOfDevice = model ;
	}

	@Override
	public void setMachineType(String type) {
	}

	@Override
	public boolean isSupport3Phase() {
		// Capability flag; this protocol reports no three-phase support, and the two flags below
		// report no second PV and no second output.
		return false;
	}

	@Override
	public boolean isSupport2PV() {
		return false;
	}


	@Override
	public boolean isSupport2Output() {
		return false;
	}

	/**
	 * 得到单选框配置
	 */
	@Override
	public cn.com.selberel.solar.data.bean.view.RadioParameter getRadioParameter(String processorKey) {

		// The static query runs with the processor key before the layout is built, but the list
		// itself does not depend on the key. Only the two pepd items are offered, without the
		// power factor line item of the desktop version.
		IProtocol.queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.RadioParameter radioParameter = new cn.com.selberel.solar.data.bean.view.RadioParameter();
		
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		
		list.add(new AutoRadioItem("message.pepdA", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA",false));
		list.add(new AutoRadioItem("message.pepdP", "message.enable", "message.disable", "{capability.isCapableP}", "CapableP",false));
		
		radioParameter.setRadioParameterList(list);
		
		return radioParameter;
	}

	/**
	 * 得到下拉框配置
	 */
	@Override
	public cn.com.selberel.solar.data.bean.view.ComboBoxParameter getComboBoxParameter(String processorKey) {

		// Returns null: the view layouts get no combo box configuration either.
		return null;
	}

	/**
	 * 得到工厂设置的高级设置数据
	 */
	@Override
	public cn.com.selberel.solar.data.bean.view.SpinnerParameter getFactoryParameter(String processorKey) {

		// Unlike the desktop version, limits and values bind to the AcOutput getters and the
		// wait-time unit is the literal "S". The grid average high-voltage item is always added,
		// whatever the device model code.
		IProtocol.queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinAcOutputLowV}", 
				"{configData.getMaxAcOutputLowV}", "0.1", "{configData.getAcOutputLowV}", "V","setGOLV", 0,false));
		list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinAcOutputHighV}", 
				"{configData.getMaxAcOutputHighV}", "0.1", "{configData.getAcOutputHighV}", "V","setGOHV", 0,false));
		list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinAcOutputLowF}", 
				"{configData.getMaxAcOutputLowF}", "0.1", "{configData.getAcOutputLowF}", "Hz","setGOLF", 0,false));
		list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinAcOutputHighF}", 
				"{configData.getMaxAcOutputHighF}", "0.1", "{configData.getAcOutputHighF}", "Hz","setGOHF", 0,false));
		list.add(new AutoSpinnerItem("message.setOPMP", "{configData.getMinMaxOutputPower}", 
				"{configData.getMaxMaxOutputPower}", "10", "{configData.getMaxOutputPower}", "W","setOPMP", 0,false));
		list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", 
				"{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "S","setGridWaittime", 0,false));
		list.add(new AutoSpinnerItem("message.setGILTHV", "{configData.getMinGridAvgHighV}", 
				"{configData.getMaxGridAvgHighV}", "1", "{configData.getGridAvgHighV}", "V","setGILTHV", 0,false));
		
		spinnerParameter.setSpinnerParameterList(list);
		
		return spinnerParameter;
		
	}

	/**
	 * 得到高级参数配置
	 */
	@Override
	public cn.com.selberel.solar.data.bean.view.SpinnerParameter getSpinnerParameter(String processorKey) {
		// Same PV and MPPT spinners as the desktop version, but the PV number item is always
		// present and the "008" percentage items are never added.
		IProtocol.queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		list.add(new AutoSpinnerItem("message.setPVIPLV", "{configData.getMinPvInputLowV}", 
				"{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V","setPVIPLV", 0,false));
		list.add(new AutoSpinnerItem("message.setPVIPHV", "{configData.getMinPvInputHighV}", 
				"{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V","setPVIPHV", 0,false));
		list.add(new AutoSpinnerItem("message.setMPPTLV", "{configData.getMinMpptLowV}", 
				"{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V","setMPPTLV", 0,false));
		list.add(new AutoSpinnerItem("message.setMPPTHV", "{configData.getMinMpptHighV}", 
				"{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V","setMPPTHV", 0,false));
		list.add(new AutoSpinnerItem("message.setPVN", "1", "99", "1", "{configData.getPvnNumber}", "","setPVN", 0,false));
		
		spinnerParameter.setSpinnerParameterList(list);
		
		return spinnerParameter;

	}

	public cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {

		// Fault columns for the view beans, using field names instead of bindings. Only the date
		// column passes "displayDate" as its fourth argument. The rows mirror
		// getHistoryFaultColumns, including the R-labelled grid current column bound to
		// gridCurrent.
		cn.com.selberel.solar.data.bean.view.HistoryDataColumns columns = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();

		List<cn.com.selberel.solar.data.bean.view.HistoryDataItem> item = columns.getColumns();

		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.faultString", "faultString", "", ""));
		
		//各个信息的具体值
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		
		if (getMpptTrackNumber() == 1) {
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage", "pvInputVoltage1", "", ""));
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputCurrent", "pvInputCurrent1", "", ""));
		} else {
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputCurrent1", "pvInputCurrent1", "", ""));
		}
		if (getMpptTrackNumber() >= 2) {
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputCurrent2", "pvInputCurrent2", "", ""));
		}
		if (getMpptTrackNumber() == 3) {
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage3", "pvInputVoltage3", "", ""));
			item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputCurrent3", "pvInputCurrent3", "", ""));
		}
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.temperature", "maxTemperature", "", ""));
		return columns;
	}

	public cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {
		// View-bean live status with the same rows as getBaseInfo, but grid current comes after
		// the PV voltages and every item's trailing flag is false.
		cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();
		
		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
		
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
		
		// This reads the field directly, while the other view builders call getMpptTrackNumber, so
		// a subclass override of that getter is bypassed here.
		if (mpptTrackNumber == 1) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
		} else {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
		}
		if (mpptTrackNumber >= 2) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
		}
		if (mpptTrackNumber == 3) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage3", "{workInfo.getPvInputVoltage3}", "V", false));
		}
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridCurrentR", "{workInfo.getGridCurrentR}", "A", false));
		baseInfo.setInfos(infos);
		
		return baseInfo;
	}

	public cn.com.selberel.solar.data.bean.view.ProductInfo getServerProductInfo() {

		// View-bean product info with a caption key. The nominal voltage rows bind to
		// getNominalGridVoltage and getNominalAcOutputVoltage, unlike the getters used by
		// getProductInfo.
		cn.com.selberel.solar.data.bean.view.ProductInfo productInfo = new cn.com.selberel.solar.data.bean.view.ProductInfo();

		productInfo.setCaption("message.productinfo");

		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.slavefirewareversion", "{machineInfo.getSlaveFirmwareVersion}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.iophase", "{machineInfo.getIoPhase}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalInputVoltage", "{machineInfo.getNominalGridVoltage}", "V", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalOutputVoltage", "{machineInfo.getNominalAcOutputVoltage}", "V",false));

		productInfo.setInfos(infos);

		return productInfo;
	}

	public cn.com.selberel.solar.data.bean.view.RatingInfo getServerRatingInfo() {
			
		// View-bean rating info with a caption key; it has the same six rows in the same order as
		// getRatingInfo.
		cn.com.selberel.solar.data.bean.view.RatingInfo ratingInfo = new cn.com.selberel.solar.data.bean.view.RatingInfo();

		ratingInfo.setCaption("message.ratinginfo");

		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputRateVA", "{machineInfo.getOutputRateVA}", "W", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingFrequency", "{machineInfo.getGridRatingFrequency}", "Hz", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.perMPPTRatingCurrent", "{machineInfo.getPerMPPTRatingCurrent}", "A", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.mpptTrackNumber", "{machineInfo.getMpptTrackNumber}", "", false));

		ratingInfo.setInfos(infos);

		return ratingInfo;
	}
}
