/*
 * Identifies whether a connected device belongs to this protocol, either through a command handler
 * (IComUSBHandler) or through SNMP, and then builds the settings and readout lists the UI shows
 * for it. matchComUSB sends QPI, QGMN, QMN, QPIRI and QDOP in that order. On success it leaves
 * serialNo, axpertType, machine, machineType, outputmode and the static flag filled in. matchSnmp
 * fills only serialNo, machineType and outputmode. The get... methods build radio, combo box,
 * label and two-range spinner items whose choices depend on model checks against the inherited
 * axpert field, on outputmode, on battery voltage and on capability. getRadioParameter,
 * getComboBoxParameter and getBaseInfo each reload their inherited state from
 * GlobalProcessors.getCurrentProcessor() before reading it.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem2;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.SpinnerTwoParameter;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 上电网专用
 */

public class P305KKSIIFeedGrid extends P30Paral implements ISpinTwoable {
    /**
     * Static, so one value is shared by every instance in the process. matchComUSB sets it to true
     * when the QDOP reply splits into more than 14 fields, and nothing in this class sets it back
     * to false.
     */
    public static boolean flag = false;
    /**
     * Built from getClass(), so an instance of a subclass logs under the subclass name rather than
     * this one.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Returns a fixed ID that does not depend on what matching found.
     */
    @Override
    public String getProtocolID() {
        return "P305KKSIIGrid";
    }

    /**
     * Returns true only if every probe passes. Each failing probe returns false at once, and any
     * fields already assigned by earlier probes, such as axpertType, stay assigned.
     */
    @Override
    public boolean matchComUSB(IComUSBHandler _handler) {

        logger.info("p305KKSIIFeedGrid");
        // Seed value. The loop below sends QPI only while isEmpty judges the current value empty,
        // so whether the first pass queries at all depends on how the inherited isEmpty treats
        // this seed.
        String dataStr = "(NAK";
        // At most three passes. The loop stops at the first value isEmpty accepts, and an
        // exception from the command ends matching with false instead of retrying.
        for (int i = 0; i < 3; i++) {
            if (isEmpty(dataStr)) {
                try {
                    dataStr = _handler.excuteSimpleCommand("QPI");
                    System.out.println("dataStr ====" + dataStr);
                } catch (Exception e) {
                    return false;
                }
            } else {
                break;
            }
        }


        // The reply must both start with "(PI" and end with "30". "(PI30" passes, while "(PI17" or
        // the unchanged seed "(NAK" fails.
        if (!dataStr.startsWith("(PI") || !dataStr.endsWith("30")) {
            return false;
        }

        //判断额定数据
        String qgmn;
        try {
            qgmn = _handler.excuteSimpleCommand("QGMN");
            // Accepts the QGMN reply if any one of the six model checks matches. The reply is
            // logged only when it is rejected.
            if (!(isMKSII(qgmn) || isMKSII_Energy(qgmn) || isMaxII(qgmn) || isMksIV(qgmn) || isMksIVTwin(qgmn) || JudgeUtil.isMKSI(qgmn))) {
                logger.info("qgmn ==" + qgmn);
                return false;
            }

            String qmn = _handler.excuteSimpleCommand("QMN");

            // QMN is optional. An empty reply leaves axpertType as it was, and a failing substring
            // is only printed, not treated as a mismatch.
            if (isNotEmpty(qmn)) {
                try {
                    // Drops the first character of the reply, for example "(XYZ" becomes "XYZ".
                    axpertType = qmn.substring(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The serial number comes from the handler itself, not from a command string. An empty
            // one rejects the device before serialNo is overwritten.
            String serialNoStr = _handler.getSerialNo();
            if (isEmpty(serialNoStr)) {
                return false;
            }
            serialNo = serialNoStr;

            String qpiri = _handler.excuteSimpleCommand("QPIRI");
            System.out.println("qpiri" + qpiri);

            if (isEmpty(qpiri)) {
                return false;
            }
            // Fields are split on a single space and read by position: 5, 19 and 21. Two adjacent
            // spaces yield an empty field and shift later indexes. A reply with fewer than 22
            // fields throws ArrayIndexOutOfBoundsException, which the catch below turns into
            // false.
            String qpiriArr[] = qpiri.split(" ");
            machine = qpiriArr[5];
            machineType = qpiriArr[19];
            // outputmode steers later lists. A value of 1 adds the must-connect-PV radio item and
            // the parallel total readouts.
            outputmode = VolUtil.parseInt(qpiriArr[21]);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // Runs after the device has passed every check above. Only the field count of the reply is
        // used, and only to set flag.
        String qdop = _handler.excuteSimpleCommand("QDOP");
        String[] qdoparr = qdop.split(" ");
        logger.info("qdoparr长度===" + qdoparr.length);
        // A reply of 15 or more fields sets flag. One of 14 or fewer leaves it at whatever an
        // earlier match left.
        if (qdoparr.length > 14) {
            flag = true;
        }

        logger.info("P305KKSIIFeedGrid返回成功");
        System.out.println("P305KKSIIFeedGrid匹配成功");
        return true;
    }

    /**
     * This protocol is matched only over the command handler or SNMP. Modbus matching always
     * reports no match.
     */
    @Override
    public boolean matchModbus(ModbusHandler modbus) throws Exception {

        return false;
    }

    /**
     * Accepts the device only if the protocol ID, the model number and the model name all pass. On
     * success, serialNo, machineType and outputmode hold the SNMP values.
     */
    @Override
    public boolean matchSnmp(SNMPHandler snmp) throws Exception {

        // OID types are initialised before any getString or getInt call on this handler.
        snmp.initOidType();
        String qpi = snmp.getString(".1.2.1.2");
        String pid = new String(qpi);
        // The SNMP value carries no leading P, so "30" becomes "P30", the only accepted result.
        pid = "P".concat(pid);
        if (!"P30".equals(pid)) {
            return false;
        }
        int qgmnInt = snmp.getInt(".1.2.1.13");
        // Zero-pads the integer to at least three digits before the model checks. 5 becomes "005",
        // while 1234 stays "1234".
        String qgmn = String.format("%03d", qgmnInt);
        // SNMP accepts a narrower set of models than matchComUSB: three checks, using isMKSII5KW
        // where the USB path uses isMKSII.
        if (isMKSII5KW(qgmn) || isMksIV(qgmn) || isMaxII(qgmn)) {
            logger.info("snmp qgmn" + qgmn);
            String qmn = snmp.getString(".1.2.1.15");
            // Rejects the device when isCommonLogic refuses the model-name value.
            if (!isCommonLogic(qmn)) {
                return false;
            }
            // Unlike the USB path, serialNo is assigned before the emptiness check, so a rejected
            // device still leaves an empty serialNo behind.
            serialNo = snmp.getSerialNo();
            if ("".equals(serialNo)) {
                return false;
            }

            // machine and axpertType are not set on this path. Only machineType and outputmode
            // come from these OIDs.
            machineType = snmp.getString(".1.2.2.11");
            outputmode = VolUtil.parseInt(snmp.getString(".1.2.11.9"));
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the list on every call after reloading processor and capability, so the result
     * follows whichever processor is current at call time.
     */
    @Override
    public RadioParameter getRadioParameter() {
        processor = GlobalProcessors.getCurrentProcessor();
        capability = BeanUtil.getCapability(processor);
        RadioParameter radioParameter = new RadioParameter();
        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

        // These eight items are always present. Each passes a label key, enable and disable text
        // keys, a brace expression that refers to a capability or configData member, a name, and
        // false.
        list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable",
                "{cappbility.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem("message.backlight[:]", "message.enable", "message.disable",
                "{cappbility.isCapableX}", "CapableX", false));
        list.add(new AutoRadioItem("message.overLoadAutoRestart[:]", "message.enable", "message.disable",
                "{cappbility.isCapableU}", "CapableU", false));
        list.add(new AutoRadioItem("message.overTemperatureAutoRestart[:]", "message.enable", "message.disable",
                "{cappbility.isCapableV}", "CapableV", false));
        list.add(new AutoRadioItem("message.beepsWhileInterrupt[:]", "message.enable", "message.disable",
                "{cappbility.isCapableY}", "CapableY", false));
        list.add(new AutoRadioItem("message.overloadBypass[:]", "message.enable", "message.disable",
                "{cappbility.isCapableB}", "CapableB", false));
        list.add(new AutoRadioItem("message.lcdComeBackToDefaultAfter1min[:] ", "message.enable",
                "message.disable", "{cappbility.isCapableK}", "CapableK", false));
        list.add(new AutoRadioItem("message.FaultCodeRecord[:]", "message.enable", "message.disable",
                "{cappbility.isCapableZ}", "CapableZ", false));


        //上电网
        if (null != capability) {
            // The feed-grid switch needs a non-null capability that allows feed-grid. Even then,
            // it is hidden for 065 and 064 models.
            if (capability.isAllowFeedgrid()) {//允许上电网才显示
                if (!JudgeUtil.is065(axpert) && !JudgeUtil.is064(axpert)) {
                    list.add(new AutoRadioItem("message.allowfeedgrid", "message.enable",
                            "message.disable", "{cappbility.isCapableD}", "CapableD", false));
                }
            }
        }

        // outputmode 1, read from QPIRI field 21 or from SNMP, adds the must-connect-PV item bound
        // to configData.
        if (outputmode == 1) {
            list.add(new AutoRadioItem("message.mustConnectedToPV[:]", "message.enable",
                    "message.disable", "{configData.isAllpvok}", "setPPVOKC", false));
        }
        // Shown for every model outside the isNot_Balance set.
        if (!JudgeUtil.isNot_Balance(axpert)) {
            list.add(new AutoRadioItem("message.solarPowerBalance[:]", "message.enable",
                    "message.disable", "{configData.isSolarbalance}", "setPSPB", false));
        }

        // MKSIII models get two extra lithium battery switches, bound to CapableL and CapableN.
        if (JudgeUtil.isMKSIII(axpert)) {
            list.add(new AutoRadioItem("message.turnOnLiBatAuto[:]", "message.enable",
                    "message.disable", "{cappbility.isCapableL}", "CapableL", false));
            list.add(new AutoRadioItem("message.turnOnLiBatNow[:]", "message.enable",
                    "message.disable", "{cappbility.isCapableN}", "CapableN", false));

        }
        radioParameter.setRadioParameterList(list);
        return radioParameter;
    }


    /**
     * Builds the combo box list. Model checks decide which items appear and which choices they
     * offer, and battery voltage picks between 48 V and 24 V ranges. configData is dereferenced
     * without a null check in several branches, so this method needs a configData from either
     * BeanFactory or the current processor.
     */
    @Override
    public ComboBoxParameter getComboBoxParameter() {

        // Stays 0 when configData is null. In that case every isBat48 and isBat24 test below
        // receives 0.
        double batVol = 0;
        processor = GlobalProcessors.getCurrentProcessor();
        // Factory defaults are loaded first. They are replaced by processor-specific beans only
        // when a current processor exists.
        machineInfo = BeanFactory.getMachineInfo();
        configData = BeanFactory.getConfigData();

        if (null != processor) {
            machineInfo = BeanUtil.getMachineInfo(processor);
            configData = BeanUtil.getConfigData(processor);
        }
        if (null != configData) {
            batVol = configData.getBatteryVoltage();
        }
        ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
        List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();


        // Always the first item. Its three choices are sent through PChargerSource.
        list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[]{"CSO", "SNU", "OSO"},
                "{configData.getChargerSource}", "", "PChargerSource", false));


        // MKSI models use different output-source labels. Both lists have three entries and end in
        // SBU.
        if (!JudgeUtil.isMKSI(axpert)) {
            list.add(new AutoComboBoxItem("message.outputSourcePriority[:]", new String[]{"USB", "SUB", "SBU"},
                    "{configData.getOutputSource}", "", "OutputSource", false));
        } else {
            list.add(new AutoComboBoxItem("message.outputSourcePriority[:]", new String[]{"SOL", "UTI", "SBU"},
                    "{configData.getOutputSource}", "", "OutputSource", false));
        }


        list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[]{"Appliance", "UPS"},
                "{configData.getAcInputRange}", "", "ACInputRange", false));

        // Models 041, Max7_2K and Max_LV_5K skip the chain below and get the fixed six-entry list
        // in the outer else branch.
        if (!JudgeUtil.is041(axpert) && !JudgeUtil.isMax7_2K(axpert) && !JudgeUtil.isMax_LV_5K(axpert)) {

            // The first matching check wins. A model that passes both isMKSIII and a later check
            // gets the nine-entry MKSIII list.
            if (JudgeUtil.isMKSIII(axpert)) {
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded",
                        "User", "PYLON", "WECO", "Soltaro", "BAK", "Lib", "Lic"}, "{configData.getBatteryType}",
                        "", "BatteryType", false));
            } else if (JudgeUtil.isMKSI(axpert)) {
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User"},
                        "{configData.getBatteryType}", "", "BatteryType", false));
            } else if (JudgeUtil.isMax3_6K(axpert)) {
                // Max3_6K and 059 use the constructor with an extra trailing false. The other
                // branches use the shorter form.
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                        "PYLON"},
                        "{configData.getBatteryType}", "", "BatteryType", false, false));
            } else if (JudgeUtil.is059(axpert)) {
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                        "PYLON", "Weco", "Soltaro", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false, false));
            } else if (JudgeUtil.isLedType2(axpert)) {
                // LedType2 models add ISC as a ninth choice only when isBatIsc accepts the model.
                if (JudgeUtil.isBatIsc(axpert)) {
                    list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                            "PYLON", "WECO", "Soltaro", "Lib", "Lic", "ISC"}, "{configData.getBatteryType}", "", "BatteryType", false));
                } else {
                    list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                            "PYLON", "WECO", "Soltaro", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false));
                }
            } else if (JudgeUtil.isFeed_O2(axpert)) {
                // In the Feed_O2 branch, a batVol that neither isBat48 nor isBat24 accepts adds no
                // battery-type item at all.
                if (JudgeUtil.isBat48(batVol)) {
                    // A 064 model with a 48 V battery gets BAK in its list. Other Feed_O2 models
                    // use the batteryType22 label key and have no BAK.
                    if (JudgeUtil.is064(axpert)) {
                        list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                                "PYLON", "WECO", "Soltaro", "BAK", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false));
                    } else {
                        list.add(new AutoComboBoxItem("message.batteryType22[:]", new String[]{"AGM", "Flooded", "User",
                                "PYLON", "WECO", "Soltaro", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false));
                    }
                } else if (JudgeUtil.isBat24(batVol)) {
                    list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                            "PYLON", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false));
                }
            } else if (JudgeUtil.is060(axpert)) {
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded", "User",
                        "PYLON", "WECO", "Soltaro", "Lib", "Lic"}, "{configData.getBatteryType}", "", "BatteryType", false));
            } else {
                list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded",
                        "User"}, "{configData.getBatteryType}", "", "BatteryType", false));
            }

        } else {
            list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM", "Flooded",
                    "User", "PYLON", "WECO", "Soltaro"}, "{configData.getBatteryType}", "",
                    "BatteryType", false));
        }


        // Only models accepted by is8ItemOutputModeType get an output-mode item. Its eight choices
        // run from Single to the two-phase variants.
        if (JudgeUtil.is8ItemOutputModeType(axpert)) {
            list.add(new AutoComboBoxItem("message.outputMode[:]", new String[]{"Single", "Parallel",
                    "Phase R of 3 phase output", "Phase S of 3 phase output",
                    "Phase T of 3 phase output", "Phase 1 of 2 Phase output",
                    "Phase 2 of 2 Phase output (120°)", "Phase 2 of 2 Phase output (180°)"},
                    "{configData.getOutputMode}", "", "OutputMode", false));
        }

        // Models 039, Max_LV_5K and Max_II_LV get 110/120/127 V. Other MKSI models get 110/120 V,
        // and all remaining models get 220/230/240 V.
        if (!JudgeUtil.is039(axpert) && !JudgeUtil.isMax_LV_5K(axpert) && !JudgeUtil.isMax_II_LV(axpert)) {
            if (JudgeUtil.isMKSI(axpert)) {
                list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[]{"110", "120"},
                        "{configData.getOutputVoltage}", "V", "setPOPV", false));
            } else {
                list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[]{"220", "230", "240"},
                        "{configData.getOutputVoltage}", "V", "setPOPV", false));
            }
        } else {
            list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[]{"110", "120", "127"},
                    "{configData.getOutputVoltage}", "V", "setPOPV", false));
        }


        // Always added, with 50 and 60 Hz as the only choices.
        list.add(new AutoComboBoxItem("message.outputFrequency[:]", new String[]{"50", "60"},
                "{configData.getOutputFrequency}", "Hz", "OutputFrequency", false));

        // The 059 and fallback branches compute their choices from machineInfo and outputmode.
        // QGMN 55 to 58 and 065 use a fixed list instead.
        if (JudgeUtil.is059(axpert)) {
            list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]",
                    configData.getMaxChargeCurrentCombox(machineInfo, outputmode),
                    "{configData.getMaxChargeCurrentInt}", "A", "NPMaxChargeCurrent", false, false));
        } else if (JudgeUtil.isQGMN55to58(axpert) || JudgeUtil.is065(axpert)) {

            // Twelve fixed values from 10 to 120 A, in steps of 10.
            list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", new String[]{"10", "20", "30",
                    "40", "50", "60", "70", "80", "90", "100", "110", "120"},
                    "{configData.getMaxChargeCurrentInt}", "A", "NPMaxChargeCurrent", false));
        } else {
            list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]",
                    configData.getMaxChargeCurrentCombox(machineInfo, outputmode),
                    "{configData.getMaxChargeCurrentInt}", "A", "NPMaxChargeCurrent", false));
        }

        // Always added. Its choices come from configData, and the generator item further down
        // reuses the same list.
        list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]",
                configData.getAcChargingCurrentComBox(), "{configData.getMaxacchargingcurrentInt}", "A",
                "PMaxACChargeCurrent", false));

        // A 031 model with a 48 V battery gets 0.0 and then 30.0 to 120.0 A. With a 24 V battery
        // it gets up to 150.0 and then 200.0. Models outside these branches get no
        // discharge-current item.
        if (JudgeUtil.is031(axpert) && JudgeUtil.isBat48(batVol)) {
            // 31系列
            list.add(new AutoComboBoxItem("message.maxDischargeCurrent[:]", new String[]{"0.0", "30.0",
                    "40.0", "50.0", "60.0", "70.0", "80.0", "90.0", "100.0", "110.0", "120.0"},
                    "{configData.getMaxDischargeCurrent}", "A", "MaxDischargeCurrent", false));
        } else if (JudgeUtil.is031(axpert) && JudgeUtil.isBat24(batVol)) {
            // 31系列 24V
            list.add(new AutoComboBoxItem("message.maxDischargeCurrent[:]", new String[]{"0.0", "30.0",
                    "40.0", "50.0", "60.0", "70.0", "80.0", "90.0", "100.0", "110.0", "120.0", "130.0", "140.0",
                    "150.0", "200.0"}, "{configData.getMaxDischargeCurrent}", "A",
                    "MaxDischargeCurrent", false));
        } else if (JudgeUtil.isMax7_2K(axpert) || JudgeUtil.isMax_LV_5K(axpert) || JudgeUtil.is060(axpert)) {
            // Offers the same steps as the 24 V 031 list up to 150.0, but with Disable in place of
            // 0.0.
            list.add(new AutoComboBoxItem("message.maxDischargeCurrent[:]", new String[]{"Disable", "30.0",
                    "40.0", "50.0", "60.0", "70.0", "80.0", "90.0", "100.0", "110.0", "120.0", "130.0", "140.0",
                    "150.0"}, "{configData.getMaxDischargeCurrent}", "A", "MaxDischargeCurrent", false));
        }


        // Each branch of this chain adds a back-to-grid and back-to-discharge pair with
        // model-specific ranges. Only the first matching branch runs.
        if (JudgeUtil.isMax7_2K(axpert) || JudgeUtil.isMax_LV_5K(axpert) || JudgeUtil.isMax_II_HV(axpert)
                || JudgeUtil.isMax_II_LV(axpert) || JudgeUtil.is061(axpert)) {
            list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[]{"44.0", "45.0",
                    "46.0", "47.0", "48.0", "49.0", "50.0", "51.0"}, "{configData.getRechargeVoltage}", "V",
                    "ReChargeVoltage", false));
            list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[]{"FULL", "48.0",
                    "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0", "57.0", "58.0", "59.0",
                    "60.0", "61.0", "62.0"}, "{configData.getReDischargeVoltage}", "V",
                    "ReDisChargeVoltage", false));
        } else if (JudgeUtil.is053(axpert)) {
            // For 053, both ranges extend further: back-to-grid to 57.0 and back-to-discharge to
            // 64.0.
            list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[]{"44.0", "45.0",
                    "46.0", "47.0", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0",
                    "57.0"}, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));

            list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[]{"FULL", "48.0",
                    "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0", "57.0", "58.0", "59.0",
                    "60.0", "61.0", "62.0", "63.0", "64.0"}, "{configData.getReDischargeVoltage}", "V",
                    "ReDisChargeVoltage", false));
        } else if (JudgeUtil.isMax_8K_APT(axpert)) {
            list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[]{"44.0", "45.0",
                    "46.0", "47.0", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0",
                    "57.0"}, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
            list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                    new String[]{"FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0",
                            "56.0", "57.0", "58.0", "59.0", "60.0", "61.0", "62.0" },
                    "{configData.getReDischargeVoltage}", "V",
                    "ReDisChargeVoltage", false));
        } else if (JudgeUtil.isMax_O2(axpert)) {
            // Max_O2 adds the pair only for non-lithium batteries, and picks 48 V or 24 V ranges
            // from batVol. With a lithium battery it adds neither item.
            if (!configData.isBatLi()) {
                //非锂电池
                if (JudgeUtil.isBat48(batVol)) {
                    list.add(new AutoComboBoxItem("message.backToGridVol[:]",
                            new String[]{"44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0"},
                            "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
                    list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                            new String[]{"FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0",
                                    "56.0", "57.0", "58.0", "59.0", "60.0", "61.0", "62.0"},
                            "{configData.getReDischargeVoltage}", "V",
                            "ReDisChargeVoltage", false));
                } else if (JudgeUtil.isBat24(batVol)) {
                    // The 24 V ranges step by 0.5 V and have no FULL entry in the
                    // back-to-discharge list.
                    list.add(new AutoComboBoxItem("message.backToGridVol[:]",
                            new String[]{"22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5"},
                            "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
                    list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                            new String[]{"24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0",
                                    "28.5", "29.0", "30.0", "30.5", "31.0"},
                            "{configData.getReDischargeVoltage}", "V",
                            "ReDisChargeVoltage", false));
                }
            }
        } else if (JudgeUtil.is059(axpert)) {
            // For non-lithium batteries, 059 binds these two items to
            // setReDischargeBatteryCapacity2 and setReChargeBatteryCapacity2 rather than
            // ReChargeVoltage and ReDisChargeVoltage, and its list has no FULL entry.
            if (!configData.isBatLi()) {
                //非锂电池
                list.add(new AutoComboBoxItem("message.backToGridVol[:]",
                        new String[]{"44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0", "52.0",
                                "53.0", "54.0", "55.0", "56.0", "57.0"},
                        "{configData.getRechargeVoltage}", "V", "setReDischargeBatteryCapacity2", false));

                list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                        new String[]{"48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0",
                                "57.0", "58.0", "59.0", "60.0", "61.0", "62.0", "63.0", "64.0"},
                        "{configData.getReDischargeVoltage}", "V",
                        "setReChargeBatteryCapacity2", false));
            }
        } else if (JudgeUtil.is060(axpert)) {
            // 060 adds the pair only for non-lithium batteries. Its back-to-grid range stops at
            // 51.0.
            if (!configData.isBatLi()) {
                //非锂电池

                list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[]{"44.0", "45.0",
                        "46.0", "47.0", "48.0", "49.0", "50.0", "51.0"}, "{configData.getRechargeVoltage}", "V",
                        "ReChargeVoltage", false));

                list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                        new String[]{
                                "FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0",
                                "56.0", "57.0", "58.0", "59.0", "60.0", "61.0", "62.0"},
                        "{configData.getReDischargeVoltage}",
                        "V", "ReDisChargeVoltage", false));
            }
        } else {
            // Fallback for all models not caught above. The choice here depends only on battery
            // voltage class.
            if (JudgeUtil.isBat48(batVol)) {
                // This branch checks configData for null, unlike the model branches above. A null
                // configData simply skips the pair.
                if (null != configData && !configData.isBatLi()) {
                    list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[]{"44.0", "45.0",
                            "46.0", "47.0", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0",
                            "57.0"}, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));

                    list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                            new String[]{
                                    "FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0",
                                    "56.0", "57.0", "58.0", "59.0", "60.0", "61.0", "62.0", "63.0", "64.0"},
                            "{configData.getReDischargeVoltage}",
                            "V", "ReDisChargeVoltage", false));


                }
                // Added for 064 models with a 48 V battery when the non-lithium pair above was not
                // added.
                if (JudgeUtil.is064(axpert) && (null == configData || configData.isBatLi())) {
                    list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                            new String[]{
                                    "FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0",
                                    "56.0", "57.0", "58.0", "59.0", "60.0", "61.0", "62.0", "63.0", "64.0"},
                            "{configData.getReDischargeVoltage}",
                            "V", "ReDisChargeVoltage", false));
                }
            }
            else if (JudgeUtil.isBat24(batVol)) {
                // With a 24 V class battery, both items are added whatever the battery chemistry.
                list.add(new AutoComboBoxItem("message.backToGridVol[:]",
                        new String[]{"22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5", "26.0",
                                "26.5", "27.0", "27.5", "28.0", "28.5"},
                        "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));

                list.add(new AutoComboBoxItem("message.backToDischargeVol[:]",
                        new String[]{
                                "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0",
                                "28.5", "29.0", "30.0", "30.5", "31.0", "31.5", "32.0", "32.5", "33.0"},
                        "{configData.getReDischargeVoltage}",
                        "V", "ReDisChargeVoltage", false));
            }
        }

        // This check is independent of the chain above, so a 065 model can get a second
        // backToDischargeVol item here. This one uses PBDV, has no unit and no FULL entry.
        if (JudgeUtil.is065(axpert)) {
            list.add(new AutoComboBoxItem("message.backToDischargeVol", new String[]{
                    "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0",
                    "57.0", "58.0", "59.0", "60.0", "61.0", "62.0", "63.0", "64.0"},
                    "{configData.getReturnBatteryVoltage}",
                    "", "PBDV", false));

        }

        // MKSI adds a 12 V scale pair on top of anything the chain added. Back-to-discharge goes
        // through PBDV, and the SBU back-to-grid item goes through ReChargeVoltage.
        if (JudgeUtil.isMKSI(axpert)) {
            list.add(new AutoComboBoxItem(
                    "message.backToDischargeVol",
                    new String[]{"FULL", "12.0", "12.3", "12.5", "12.8", "13.0",
                            "13.3", "13.5", "13.8", "14.0", "14.3", "14.5"},
                    "{configData.getReturnBatteryVoltage}", "V", "PBDV",
                    false));
            list.add(new AutoComboBoxItem("message.backToGridVolForSBUPriority[:]", new String[]{"11.0", "11.3", "11.5", "11.8", "12.0", "12.3", "12.5", "12.8"},
                    "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));

        }

        // Models 069, 070, 060 and 061 get a generator charging current item with the same choices
        // as AC charging.
        if (JudgeUtil.is069(axpert) || JudgeUtil.is070(axpert) || JudgeUtil.is060(axpert) || JudgeUtil.is061(axpert)) {
            list.add(new AutoComboBoxItem("message.GeneratorChargingCurrentSetting[:]",
                    configData.getAcChargingCurrentComBox(), "{configData.getMgchgc}", "A", "MGCHGC",false));

        }
        // Runs last, so whatever setLedComboBox adds comes after all the items above.
        setLedComboBox(list, configData);

        comboBoxParameter.setComboBoxParameterList(list);

        return comboBoxParameter;
    }

    /**
     * Builds the live readout labels. Each item pairs a label key with a workInfo getter
     * expression and a unit.
     */
    @Override
    public BaseInfo getBaseInfo() {

        processor = GlobalProcessors.getCurrentProcessor();

        capability = BeanUtil.getCapability(processor);

        BaseInfo baseInfo = new BaseInfo();
        List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

        // Models 069, 070, 060, 061 and 067 read separate grid and generator inputs. Other models
        // read only the grid R values.
        if (JudgeUtil.is069(axpert) || JudgeUtil.is070(axpert) || JudgeUtil.is060(axpert) || JudgeUtil.is061(axpert) || JudgeUtil.is067(axpert)) {
            item.add(new AutoLabelItem("message.acVoltage[:]", "{workInfo.getGridInputVoltage}", "V"));
            item.add(new AutoLabelItem("message.acFrequency[:]",
                    "{workInfo.getGridInputFrequency}", "Hz"));
            // 发电机输入
            item.add(new AutoLabelItem(
                    "message.GeneratorInputVoltage[:]",
                    "{workInfo.getGeneratorInputVoltage}", "V"));
            item.add(new AutoLabelItem(
                    "message.GeneratorInputFrequency[:]",
                    "{workInfo.getGeneratorInputFrequency}", "Hz"));
        } else {
            item.add(new AutoLabelItem("message.acVoltage[:]", "{workInfo.getGridVoltageR}", "V"));
            item.add(new AutoLabelItem("message.acFrequency[:]", "{workInfo.getGridFrequency}",
                    "Hz"));
        }
        // Feed_O2 models show two output voltages, L1 from the R getter and L2 from the S getter.
        if (JudgeUtil.isFeed_O2(axpert)) {// 分 L1 L2 输出
            item.add(new AutoLabelItem("message.outputVoltage[ L1:]",
                    "{workInfo.getAcOutputVoltageR}", "V"));

            item.add(new AutoLabelItem("message.outputVoltage[ L2:]",
                    "{workInfo.getAcOutputVoltageS}", "V"));
        } else {
            item.add(new AutoLabelItem("message.outputVoltage[:]", "{workInfo.getAcOutputVoltageR}", "V"));

        }
        item.add(new AutoLabelItem("message.outputFrequency[:]",
                "{workInfo.getAcOutputFrequency}", "Hz"));
        item.add(new AutoLabelItem("message.outputapppower[:]",
                "{workInfo.getAcOutputApparentPower}", "VA"));
        item.add(new AutoLabelItem("message.outputactpower[:]",
                "{workInfo.getAcOutputActivePower}", "W"));

        // Max7_2K, Max_LV_5K, MaxII and 060 show two PV strings, each with voltage, current and
        // power.
        if (JudgeUtil.isMax7_2K(axpert) || JudgeUtil.isMax_LV_5K(axpert) || JudgeUtil.isMaxII(axpert) || JudgeUtil.is060(axpert)) {
            item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
            item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
            item.add(new AutoLabelItem("message.pvInputCurrent1[:]", "{workInfo.getPvInputCurrent1}", "A"));
            item.add(new AutoLabelItem("message.pvInputCurrent2[:]", "{workInfo.getPvInputCurrent2}", "A"));
            item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));
            item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));
        } else {
            // Single-string models still read the ...1 getters.
            item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}", "V"));
            item.add(new AutoLabelItem("message.pvInputCurrent[:]", "{workInfo.getPvInputCurrent1}", "A"));
            item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
        }

        item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
        item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
        item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
        item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));

        item.add(new AutoLabelItem("message.batdiscurrent[:]", "{workInfo.getBatDisCurrent}", "A"));
        // The same outputmode 1 test as the radio list adds the total readouts.
        if (outputmode == 1) {
            item.add(new AutoLabelItem("message.totalchargingcurrent[:]", "{workInfo.getTtlChargingCurrent}", "A"));
            item.add(new AutoLabelItem("message.totaloutputapparentpower[:]",
                    "{workInfo.getAcTtlOutputApparentPower}", "VA"));
            item.add(new AutoLabelItem("message.totaloutputactivepower[:]",
                    "{workInfo.getAcTtlOutputActivePower}", "W"));
            item.add(new AutoLabelItem("message.totaloutputpercent[:]", "{workInfo.getAcTtlOutputPercent}", "%"));
        }
        //判断上电网
        if (null != capability) {
            // Same gate as the feed-grid radio item: a non-null capability that allows feed-grid,
            // on a model that is neither 065 nor 064.
            if (!JudgeUtil.is065(axpert) && !JudgeUtil.is064(axpert)) {
                if (capability.isAllowFeedgrid()) {
                    item.add(new AutoLabelItem("message.gridPower[:]", "{workInfo.getGridPower}", "W"));//上电网功率
                }
            }
        }


        baseInfo.setBaseInfoList(item);

        return baseInfo;
    }

    /**
     * Builds the fixed product labels. It reads no inherited state except axpert.
     */
    @Override
    public ProductInfo getProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        infos.add(new AutoLabelItem("message.machinetype[:]", "{machineInfo.getMachineType}", ""));
        infos.add(new AutoLabelItem("message.topology[:]", "{machineInfo.getTopology}", ""));
        infos.add(new AutoLabelItem("message.maincpuversion[:]",
                "{machineInfo.getMainFirmwareVersion}", ""));
        infos.add(new AutoLabelItem("message.remotepanelcpuversion[:]",
                "{machineInfo.getRemotePanelCPUVersion}", ""));
        // 069, 070, 060 and 061 also show a relay MCU version, read through
        // getRemotePanelCPUVersion1.
        if (JudgeUtil.is069(axpert) || JudgeUtil.is070(axpert) || JudgeUtil.is060(axpert) || JudgeUtil.is061(axpert)) {
            infos.add(new AutoLabelItem("message.RelayMCUSoftwareVersion[:]",
                    "{machineInfo.getRemotePanelCPUVersion1}", ""));
        }
        infos.add(new AutoLabelItem("message.blecpuversion[:]",
                "{machineInfo.getBLECPUVersion}", ""));

        // Both status labels are always shown, whatever capability reports.
        infos.add(new AutoLabelItem("message.solarFeedToGridStatus[:]", "{machineInfo.getSolarFeedToGridStatus}", ""));
        infos.add(new AutoLabelItem("message.countryCustomizedRegulation[:]", "{machineInfo.getCountryCustomizedRegulation}", ""));
        productInfo.setInfos(infos);
        return productInfo;
    }

    /**
     * Only Feed_O2 models get a spinner. It sets the L2 output open start and end times.
     */
    @Override
    public SpinnerTwoParameter getSpinnerTwoParameter() {
        SpinnerTwoParameter para = new SpinnerTwoParameter();
        List<AutoSpinnerItem2> list = new ArrayList<AutoSpinnerItem2>();

        if (JudgeUtil.isFeed_O2(axpert)) {
            // Both ranges step by 1. Their minimum, maximum and current values all come from
            // configData getters, and the item is sent through setOutputOpenTime2.
            list.add(new AutoSpinnerItem2("message.outputOpenTime[ L2:]", "{configData.getMinOutputOpenStartTime2}",
                    "{configData.getMaxOutputOpenStartTime2}", "1",
                    "{configData.getOutputOpenStartTime2}",
                    "{configData.getMinOutputOpenEndTime2}", "{configData.getMaxOutputOpenEndTime2}", "1",
                    "{configData.getOutputOpenEndTime2}", "", "setOutputOpenTime2", false));
        }
        // Models other than Feed_O2 get an empty list, not null.
        para.setList(list);
        return para;
    }


}
