/*
 * Identifies a connected inverter through a USB command handler and, once it is identified,
 * supplies the settings screens and the command layout for it. matchProtocol passes USB handlers
 * to doComUSB, which sends GMN, LST, PI, PIRI, PVER and VFW in turn and stops at the first reply
 * that fails its check, storing the model number, serial number, output mode and version text as
 * it goes. The remaining getters build fresh lists of menu, spinner, radio and enable items. Most
 * of them switch between two layouts on the JudgeUtil V4 checks and name commands whose slot
 * counts initCommandMap registers in the shared map. The version getters return their defaults
 * until doComUSB has stored replies.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioBufferItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.EnableSpinnerItem;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Protocol variant that reports the ID P18VIV6K. The identification results and version strings
 * live in instance fields, so one instance reflects the last doComUSB run, including one that
 * failed partway through.
 */
public class P18VIV6K extends P18 {
    /**
     * Log lines are filed under the P18 category, not under this subclass.
     */
    private Logger logger = Logger.getLogger(P18.class);
    /**
     * Filled from the first comma field of a VFW reply. It stays empty if no VFW reply contained a
     * comma.
     */
    private String dspversion = "";
    /**
     * Filled from the second comma field of the same VFW reply as dspversion, so the two fields
     * always change together.
     */
    private String mcuversion = "";
    /**
     * This default is kept whenever PVER returns null or an empty string.
     */
    private String protocolVersion = "000";
    /**
     * The single map that getCommandMap hands out. initCommandMap clears and refills this same
     * instance, so any holder of the reference sees the new contents.
     */
    private CommandParameterMap map = new CommandParameterMap();

    /**
     * Only USB handlers are probed. Any other object, including null because instanceof is false
     * for null, is rejected without a command being sent.
     */
    @Override
    public boolean matchProtocol(Object handler) {
        if (handler instanceof IComUSBHandler) {
            IComUSBHandler _handler = (IComUSBHandler) handler;
            // The whole result comes from the USB command sequence; there is no other detection
            // path.
            return doComUSB(_handler);
        }
        // Non-USB handlers end up here with no change to any field.
        return false;
    }

    /**
     * A constant identifier that does not depend on whether matching succeeded.
     */
    @Override
    public String getProtocolID() {
        return "P18VIV6K";
    }

    /**
     * Match P18 V IV protocol by USB connection mode
     *
     * @param handler
     * @return match result
     */
    private boolean doComUSB(IComUSBHandler handler) {
        // use CRC to match
        handler.setUseCRC(true);
        // use GMN to match P18V IV
        String qgmn = handler.excuteSimpleCommand("GMN");

        // The setUseCRC call above stays in effect on the handler after this method returns,
        // whether or not the match succeeds.
        logger.info("qgmn===================" + qgmn);
        // Accepts only a GMN model number from 12 through 21 inclusive. For a reply parsed as 15,
        // one inequality is false, so the whole condition is false and the else branch stores 15
        // in modelNum. For 22 every inequality holds, so the method returns false and modelNum
        // keeps its earlier value.
        if (VolUtil.parseInt(qgmn) != 12 && VolUtil.parseInt(qgmn) != 13 && VolUtil.parseInt(qgmn) != 14 && VolUtil.parseInt(qgmn) != 15 && VolUtil.parseInt(qgmn) != 16 && VolUtil
                .parseInt(qgmn) != 17 && VolUtil.parseInt(qgmn) != 18 && VolUtil.parseInt(qgmn) != 19&& VolUtil.parseInt(qgmn) != 20&& VolUtil.parseInt(qgmn) != 21) {

            // The first rejection point. Nothing else has been stored yet, apart from the CRC flag
            // on the handler.
            logger.info("P18V IV false");
            return false;
        } else {
            logger.info("QGMN===" + VolUtil.parseInt(qgmn));
            // modelNum is stored before the later checks, so a device rejected further on still
            // leaves its model number in this field.
            this.modelNum = VolUtil.parseInt(qgmn);
        }

        // use LST to match P18V IV
        String lst = handler.excuteSimpleCommand("LST");
        logger.info("lst ==" + lst);
        // A reply that contains NAK anywhere rejects the device. A reply without it passes
        // whatever its content.
        if (lst.contains("NAK")) {
            return false;
        }

        // use QPI to match P18V IV
        String qPI = handler.excuteSimpleCommand("PI");
        logger.info("QPI===" + qPI);
        // The PI reply must be non-empty and begin with 18. A reply starting 18 passes; an empty
        // reply or one starting 17 stops matching.
        if (StringUtils.isEmpty(qPI) || !qPI.startsWith("18")) {
            return false;
        }

        // get SerialNo
        String qID = handler.getSerialNo();
        // The serial number comes from the handler's own accessor rather than from a raw command
        // string.
        logger.info("qID===" + qID);

        // serialNo is assigned only after this check, so an empty serial leaves the previous value
        // in place.
        if (StringUtils.isEmpty(qID)) {
            return false;
        }
        this.serialNo = qID;

        // get output mode
        String pPIRI = handler.excuteCommand("PIRI", true);
        // An empty PIRI reply ends matching before any field is read, so outputMode is not
        // touched.
        if (StringUtils.isEmpty(pPIRI)) {
            return false;
        }

        // split does not trim, so any spaces in a field stay in it. piri[5] is the sixth value and
        // piri[22] the twenty-third.
        String[] piri = pPIRI.split(",");
        // Field 22 of the comma-split PIRI reply is read as the output mode; a reply of fewer than
        // 23 fields returns false. outputMode is assigned before the power check below, so it
        // stays set even when that check rejects the device.
        if (piri.length < 23) {
            return false;
        }
        outputMode = VolUtil.parseInt(piri[22]);

        // 过滤5K以下
        int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
        // Field 5 is parsed as an integer and must be at least 5000. A value of 5000 or 6000
        // passes; 3000 returns false.
        if (acOutputRatingApparentPower < 5000) {
            return false;
        }

        // 获取协议版本
        String pverStr = handler.excuteCommand("PVER", true);
        // A failed or empty PVER reply is not an error. Matching continues and protocolVersion
        // keeps its previous value, which is 000 on a fresh instance.
        if (null != pverStr && !pverStr.equals("")) {
            this.protocolVersion = pverStr;
        }

        // get Version
        // success:"DSP: <dsp version>,MCU: <mcu version>"
        // fail:"(NAK"
        String dataStr = "";
        // Up to five VFW attempts. Each pass re-sends VFW while the last reply is empty, starts
        // with (NAK, or lacks either the MCU: or the DSP: marker. The loop breaks on the pass
        // after a reply that has both markers was kept.
        for (int i = 0; i < 5; i++) {
            if (StringUtils.isEmpty(dataStr) || dataStr
                    .startsWith("(NAK") || dataStr.indexOf("MCU:") < 0 || dataStr.indexOf("DSP:") < 0) {
                dataStr = handler.excuteSimpleCommand("VFW");
                // A reply with at least one comma overwrites both version fields with its first
                // two comma fields, markers included. So a reply shaped like DSP: <dsp
                // version>,MCU: <mcu version> stores DSP: <dsp version> as dspversion. A reply
                // with a comma but no markers is stored too, and is then re-sent on the next pass.
                String[] index = dataStr.split(",");
                if (index.length > 1) {
                    dspversion = index[0];
                    mcuversion = index[1];
                } else {
                    // Clearing the reply makes the next pass re-send VFW, because an empty string
                    // meets the retry condition. The version fields keep whatever an earlier pass
                    // stored.
                    dataStr = "";
                }
            } else {
                // Reached only after a reply with both markers was kept, so the last stored
                // version pair comes from that reply.
                break;
            }
        }

        // Reaching this point means the device matched. The VFW outcome never changes the result,
        // so after five failed attempts the version fields may still be empty or may hold a reply
        // without markers.
        System.out.println("dspversion" + dspversion);
        System.out.println("mcuversion" + mcuversion);
        logger.info("P18VIV匹配成功。。。");
        // true is returned only after every check above has passed. modelNum, serialNo and
        // outputMode are all set by then.
        return true;
    }

    /**
     * Builds a new two-level menu on each call, with no device check, so every device gets the
     * same tree. Each item id starts with the number of its top-level menu: 204 sits under menu 2
     * and 413 under menu 4. Language entries carry the radio type; the others have an empty type
     * string.
     */
    @Override
    public AutoMenuList getMenuList() {
        AutoMenuList menuList = new AutoMenuList();
        List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
        List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
        // The second argument of AutoMenuTwo is null for every item built here, so no entry has a
        // third level.
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));

        List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));
        items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));

        List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));
        items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null));

        List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
        // Language names are plain text rather than message. keys, so they show as written
        // whatever language is selected.
        items4.add(new AutoMenuTwo(new AutoMenuItem("English", 401, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("French", 402, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("German", 403, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Italian", 404, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Polish", 405, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese", 406, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Russian", 407, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish", 408, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian", 409, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish", 410, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)", 411, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)", 412, "radio"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese", 413, "radio"), null));

        List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
        items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
        items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));

        // Only the first top-level caption is prefixed, with the customer name from the global
        // config in square brackets. It is read on every call, so a change to that config shows
        // the next time the menu is built.
        menus.add(new AutoMenuOne(
                "[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
        menus.add(new AutoMenuOne("message.pvControl", 2, items2));
        menus.add(new AutoMenuOne("message.pvView", 3, items3));
        menus.add(new AutoMenuOne("message.language", 4, items4));
        menus.add(new AutoMenuOne("message.help", 5, items5));

        menuList.setMenuList(menus);
        return menuList;
    }

    /**
     * Two spinners, each on a one-slot command registered in initCommandMap
     * (setMaxPowerFeedingGrid and setGPNS), so both use index 0. The brace strings are passed
     * through as plain text; this method evaluates none of them. The feed-in power steps by 10 W
     * here, while getFactoryParameter and getRadioSpinnerParameterListP18 use a step of 1 for the
     * same value.
     */
    @Override
    public SpinnerParameter getGridParameter() {
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

        // 并网上限功率
        list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]", "{configData.getMinPowerFeedGrid}",
                "{configData.getMaxPowerFeedGrid}", "10", "{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0, false));

        //ActivePowerDownSlope 有功下降斜率 setGPNS

        list.add(new AutoSpinnerItem("message.ActivePowerDownSlope[:]","{configData.getTheLowerLimitOfActivePowerDownSlopeSetting}","{configData.getTheUpperLimitOfActivePowerDownSlopeSetting}", "1","{configData.getActivePowerDownSlopeSetting}","%Pn/min","setGPNS",0,false));

        // The list is built fresh each call, so a caller may change it without affecting later
        // calls.
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * All six entries write to setGRCP, which initCommandMap registers with six slots. Indexes 0
     * to 5 cover upper voltage, lower voltage, upper frequency, lower frequency, connection wait
     * time and power gradient, in that order. Steps are 0.1 for V and Hz, 5 for the wait time in
     * seconds and 1 for the gradient. There is no device check, unlike the factory equivalent.
     */
    @Override
    public SpinnerParameter getGridReconnectionParameter() {
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
                "{configData.getMaxOverVolRePoint}", "0.1", "{configData.getUpperVol_RC}", "V", "setGRCP", 0, false));
        list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
                "{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getLowerVol_RC}", "V", "setGRCP", 1, false));
        list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
                "{configData.getMaxOverFreRePoint}", "0.1", "{configData.getUpperFre_RC}", "Hz", "setGRCP", 2, false));
        list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
                "{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getLowerFre_RC}", "Hz", "setGRCP", 3, false));

        // The wait time limits share the getters used by the V4 factory connection time, but the
        // value read is the _RC one.
        list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
                "{configData.getTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting}",
                "{configData.getTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting}", "5", "{configData.getConnectionTime_RC}", "s","setGRCP" , 4, false));
        list.add(new AutoSpinnerItem("message.PowerGradient[:]","{configData.getTheLowerLimitOfGridReConnectionPowerGradientSetting}","{configData.getTheUpperLimitOfGridReConnectionPowerGradientSetting}", "1","{configData.getPowerGradient_RC}", "%Pn/min","setGRCP",5,false));

        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * Grid protection limits, laid out one of two ways depending on the V4 checks. The V4 branch
     * packs voltage settings into the eight setGOUV slots and frequency settings into the eight
     * setGOUF slots. The other branch spreads the same limits over smaller commands. In both
     * branches list order is display order, which is not slot order.
     */
    @Override
    public SpinnerParameter getSpinnerParameterSecondOrder() {
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

        if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
            // Here list position and slot differ. overVolRePoint uses slot 0, foOverVolProTime
            // slot 2, underVolRePoint slot 1 and foUnderVolProTime slot 3, and the so entries take
            // slots 4 to 7 in the same pattern. All eight slots of setGOUV and of setGOUF are
            // filled, matching the count of 8 registered for each.
            list.add(new AutoSpinnerItem("message.overVolRePoint[:]", "{configData.getMinGridInputHighV}",
                    "{configData.getMaxGridInputHighV}", "0.1", "{configData.getGridInputHighV}", "V", "setGOUV", 0, false));
            list.add(new AutoSpinnerItem("message.foOverVolProTime[:]", "{configData.getMinFoOverVolProTime}",
                    "{configData.getMaxFoOverVolProTime}", "20", "{configData.getFoOverVolProTime}", "ms", "setGOUV", 2, false));
            list.add(new AutoSpinnerItem("message.underVolRePoint[:]", "{configData.getMinGridInputLowV}",
                    "{configData.getMaxGridInputLowV}", "0.1", "{configData.getGridInputLowV}", "V", "setGOUV", 1, false));
            list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]", "{configData.getMinFoUnderVolProTime}",
                    "{configData.getMaxFoUnderVolProTime}", "20", "{configData.getFoUnderVolProTime}", "ms", "setGOUV", 3, false));
            list.add(new AutoSpinnerItem("message.overFreRePoint[:]", "{configData.getMinGridInputHighF}",
                    "{configData.getMaxGridInputHighF}", "0.1", "{configData.getGridInputHighF}", "Hz", "setGOUF", 0, false));
            list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}",
                    "{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setGOUF", 2, false));
            list.add(new AutoSpinnerItem("message.underFreRePoint[:]", "{configData.getMinGridInputLowF}",
                    "{configData.getMaxGridInputLowF}", "0.1", "{configData.getGridInputLowF}", "Hz", "setGOUF", 1, false));
            list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}",
                    "{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setGOUF", 3, false));


            // The so entries reuse the same configData getter names as the non-V4 branch; only the
            // command and slot differ.
            list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]", "{configData.getMinSoOverVolProPoint}",
                    "{configData.getMaxSoOverVolProPoint}", "0.1", "{configData.getSoOverVolProPoint}", "V", "setGOUV", 4, false));
            list.add(new AutoSpinnerItem("message.soOverVolProTime[:]", "{configData.getMinSoOverVolProTime}",
                    "{configData.getMaxSoOverVolProTime}", "20", "{configData.getSoOverVolProTime}", "ms", "setGOUV", 6, false));
            list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]", "{configData.getMinSoUnderVolProPoint}",
                    "{configData.getMaxSoUnderVolProPoint}", "0.1", "{configData.getSoUnderVolProPoint}", "V", "setGOUV", 5, false));
            list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]", "{configData.getMinSoUnderVolProTime}",
                    "{configData.getMaxSoUnderVolProTime}", "20", "{configData.getSoUnderVolProTime}", "ms", "setGOUV", 7, false));
            list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]", "{configData.getMinSoOverFreProPoint}",
                    "{configData.getMaxSoOverFreProPoint}", "0.1", "{configData.getSoOverFreProPoint}", "Hz", "setGOUF", 4, false));
            list.add(new AutoSpinnerItem("message.soOverFreProTime[:]", "{configData.getMinSoOverFreProTime}",
                    "{configData.getMaxSoOverFreProTime}", "20", "{configData.getSoOverFreProTime}", "ms", "setGOUF", 6, false));
            list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]", "{configData.getMinSoUnderFreProPoint}",
                    "{configData.getMaxSoUnderFreProPoint}", "0.1", "{configData.getSoUnderFreProPoint}", "Hz", "setGOUF", 5, false));
            list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]", "{configData.getMinSoUnderFreProTime}",
                    "{configData.getMaxSoUnderFreProTime}", "20", "{configData.getSoUnderFreProTime}", "ms", "setGOUF", 7, false));
            // setGLTHV is registered with one slot, and this single entry fills index 0.
            list.add(new AutoSpinnerItem("message.setGILTHV[:]","{configData.getMinGridAvgHighV_EN50549}","{configData.getMaxGridAvgHighV_EN50549}", "0.1","{configData.getGridAvgHighV}","V","setGLTHV",0,false));

        } else {
            // setGOHV, setGOLV, setGOHF and setGOLF are each their own one-slot command at index
            // 0. setGSVP and setSFP take two slots, over at 0 and under at 1.
            list.add(new AutoSpinnerItem("message.overVolRePoint[:]", "{configData.getMinGridOutputHighV}",
                    "{configData.getMaxGridOutputHighV}", "0.1", "{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
            list.add(new AutoSpinnerItem("message.underVolRePoint[:]", "{configData.getMinGridOutputLowV}",
                    "{configData.getMaxGridOutputLowV}", "0.1", "{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
            list.add(new AutoSpinnerItem("message.overFreRePoint[:]", "{configData.getMinGridOutputHighF}",
                    "{configData.getMaxGridOutputHighF}", "0.1", "{configData.getGridOutputHighF}", "Hz", "setGOHF", 0, false));
            list.add(new AutoSpinnerItem("message.underFreRePoint[:]", "{configData.getMinGridOutputLowF}",
                    "{configData.getMaxGridOutputLowF}", "0.1", "{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
            list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]", "{configData.getMinSoOverVolProPoint}",
                    "{configData.getMaxSoOverVolProPoint}", "0.1", "{configData.getSoOverVolProPoint}", "V", "setGSVP", 0, false));
            list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]", "{configData.getMinSoUnderVolProPoint}",
                    "{configData.getMaxSoUnderVolProPoint}", "0.1", "{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1, false));
            list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]", "{configData.getMinSoOverFreProPoint}",
                    "{configData.getMaxSoOverFreProPoint}", "0.1", "{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0, false));
            list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]", "{configData.getMinSoUnderFreProPoint}",
                    "{configData.getMaxSoUnderFreProPoint}", "0.1", "{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1, false));
            // setGVPT and setFPT take four slots each. Indexes 0 to 3 run fo over, fo under, so
            // over, so under. Every time spinner steps by 20 ms.
            list.add(new AutoSpinnerItem("message.foOverVolProTime[:]", "{configData.getMinFoOverVolProTime}",
                    "{configData.getMaxFoOverVolProTime}", "20", "{configData.getFoOverVolProTime}", "ms", "setGVPT", 0, false));
            list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]", "{configData.getMinFoUnderVolProTime}",
                    "{configData.getMaxFoUnderVolProTime}", "20", "{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1, false));
            list.add(new AutoSpinnerItem("message.soOverVolProTime[:]", "{configData.getMinSoOverVolProTime}",
                    "{configData.getMaxSoOverVolProTime}", "20", "{configData.getSoOverVolProTime}", "ms", "setGVPT", 2, false));
            list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]", "{configData.getMinSoUnderVolProTime}",
                    "{configData.getMaxSoUnderVolProTime}", "20", "{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3, false));
            list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}",
                    "{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setFPT", 0, false));
            list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}",
                    "{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setFPT", 1, false));
            list.add(new AutoSpinnerItem("message.soOverFreProTime[:]", "{configData.getMinSoOverFreProTime}",
                    "{configData.getMaxSoOverFreProTime}", "20", "{configData.getSoOverFreProTime}", "ms", "setFPT", 2, false));
            list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]", "{configData.getMinSoUnderFreProTime}",
                    "{configData.getMaxSoUnderFreProTime}", "20", "{configData.getSoUnderFreProTime}", "ms", "setFPT", 3, false));
        }
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * V4 devices get six setGFCP slots in the same layout as setGRCP in
     * getGridReconnectionParameter, but reading the _FC values. Other devices get recovery points
     * on setGVRP and setFRP (two slots each) plus one-slot wait time and power factor commands.
     */
    @Override
    public SpinnerParameter getFactoryParameter() {
        SpinnerParameter spinnerParameter = new SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        if (JudgeUtil.isV4_WP_Plus() || JudgeUtil.isV4_WP_Elite()) {
            list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
                    "{configData.getMaxOverVolRePoint}", "0.1", "{configData.getUpperVol_FC}", "V", "setGFCP", 0, false));
            list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
                    "{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getLowerVol_FC}", "V", "setGFCP", 1, false));
            list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
                    "{configData.getMaxOverFreRePoint}", "0.1", "{configData.getUpperFre_FC}", "Hz", "setGFCP", 2, false));
            list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
                    "{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getLowerFre_FC}", "Hz", "setGFCP", 3, false));

            // This caption is plain text with no message. prefix, unlike the other captions in
            // this list.
            list.add(new AutoSpinnerItem("Connection time[:]",
                    "{configData.getTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting}",
                    "{configData.getTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting}", "5", "{configData.getConnectionTime_FC}", "s","setGFCP" , 4, false));
            list.add(new AutoSpinnerItem("message.PowerGradient[:]","{configData.getTheLowerLimitOfGridFirstConnectionPowerGradientSetting}","{configData.getTheUpperLimitOfGridFirstConnectionPowerGradientSetting}", "1","{configData.getPowerGradient_FC}","%Pn/min", "setGFCP", 5,false));
        } else {
            // Only the 6K TWIN check adds the feed-in limit, placed first with a 1 W step. Other
            // non-V4 devices do not get it in this list.
            if (JudgeUtil.isInfiniSolar_V_IV_6K_TWIN()) {
                list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]", "{configData.getMinPowerFeedGrid}",
                        "{configData.getMaxPowerFeedGrid}", "1", "{configData.getPowerFeedGrid}", "W",
                        "setMaxPowerFeedingGrid", 0, false));
            }

            // Over and under voltage recovery points go to setGVRP slots 0 and 1. The frequency
            // pair below uses setFRP the same way.
            list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
                    "{configData.getMaxOverVolRePoint}", "0.1", "{configData.getOverVolRePoint}", "V", "setGVRP", 0, false));
            list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
                    "{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getUnderVolRePoint}", "V", "setGVRP", 1, false));
            list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
                    "{configData.getMaxOverFreRePoint}", "0.1", "{configData.getOverFreRePoint}", "Hz", "setFRP", 0, false));
            list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
                    "{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getUnderFreRePoint}", "Hz", "setFRP", 1, false));
            // The unit here is message.seconds, where the V4 branch uses the literal s.
            list.add(new AutoSpinnerItem("message.setGridwaittime[:]", "{configData.getMinGridWaitTime}",
                    "{configData.getMaxGridWaitTime}", "5", "{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
            // The power factor steps by 0.01 and has an empty unit string.
            list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]", "{configData.getMinFeedinPowerFactor}",
                    "{configData.getMaxFeedinPowerFactor}", "0.01","{configData.getFeedinPowerFactor}","", "setFeedinPowerFactor", 0, false));
        }

        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    // 并网模式
    @Override
    public RadioParameter getSecondRadioParameter() {
        // The RadioParameter is created first, but V4 devices get null before anything is added,
        // so callers must handle a null result. Other devices get four enable/disable rows.
        RadioParameter radioParameter = new RadioParameter();
        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

        if (JudgeUtil.isV4_WP_Plus() || JudgeUtil.isV4_WP_Elite()) {
            return null;
        } else {
            // State strings point at cappbility expressions, and each row has its own command,
            // setRadio_I, setRadio_D or setRadio_H.
            list.add(new AutoRadioItem("message.IslandDetection[:]", "message.enable", "message.disable",
                    "{cappbility.isLf1_P18}", "setRadio_I", false));
            // This row passes the literal text null for both its state expression and its command,
            // not a Java null.
            list.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable", "message.disable", "null",
                    "null", false));
            list.add(new AutoRadioItem("message.RestoreAndEnableNetworkSpeedRate[:]", "message.enable",
                    "message.disable", "{cappbility.isLf2_P18}", "setRadio_D", false));
            list.add(new AutoRadioItem("message.GFCItest[:]", "message.enable", "message.disable",
                    "{cappbility.isLf0_P18}", "setRadio_H", false));
        }

        radioParameter.setRadioParameterList(list);
        return radioParameter;
    }

    /**
     * Non-V4 devices get one group and an early return: a setFRDE switch with three setFHD
     * spinners at indexes 0 to 2, matching the three slots registered for setFHD. V4 devices fall
     * through after the first group and gain four more, giving five: frequency response,
     * over-voltage derating, low-voltage ride-through, high-voltage ride-through and ROCOF
     * protection.
     */
    @Override
    public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
        List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
        RadioSpinnerParameter para1 = new RadioSpinnerParameter();
        List<AutoRadioItem> autoRadioList = new ArrayList<AutoRadioItem>();
        if (JudgeUtil.isV4_WP_Plus() || JudgeUtil.isV4_WP_Elite()) {
            // V4 groups call setRadioItemList with a list of switches, while the non-V4 group
            // calls setRadioItem with a single one.
            autoRadioList.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
                    "message.disable", "{cappbility.isCapableC}", "CapableC_P18_EN50549", false));
            autoRadioList.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable",
                    "message.disable", "{cappbility.isCapableF}", "CapableF_P18_EN50549", false));
            List<AutoSpinnerItem> list1= new ArrayList<AutoSpinnerItem>();

            // The four under-frequency entries pass an extra left argument. The over-frequency
            // entries below use the shorter constructor.
            list1.add(new AutoSpinnerItem("message.qpsed[:]",
                    "{configData.getTheLowerLimitOfUnderfrequencyThresholdPointSetting}",
                    "{configData.getTheUpperLimitOfUnderfrequencyThresholdPointSetting}",
                    "0.01", "{configData.getUnderFrequency}", "Hz","setPFControl" , 1, false,"left"));

            list1.add(new   AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
                    "{configData.getTheLowerLimitOfUnderfrequencyPowerSlopeSetting}",
                    "{configData.getTheUpperLimitOfUnderfrequencyPowerSlopeSetting}",
                    "1", "{configData.getUnderFrequencyActivePowerRampRatedPowerSlope}", "%", "setPFControl", 2, false,"left"));

            // PM_PMAX is passed as the command for both reference power entries, at indexes 3 and
            // 2.
            list1.add(new  AutoSpinnerItem("message.UnderfrequencyReferencePowerSection[:]",
                    "{configData.getTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting}",
                    "{configData.getTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting}",
                    "1", "{configData.getUnderfrequencyReferencePower}", "PM | Pmax", "PM_PMAX", 3, false,"left"));
            list1.add(new AutoSpinnerItem("message.UnderfrequencyPowerBoostTriggerDelayTime[:]",
                    "{configData.getMinIntentionalDelay}", "{configData.getMaxIntentionalDelay}",
                    "1", "{configData.getIntentionalDelay}", "s", "setPFControl", 3, false,"left"));
            // Over-frequency settings mostly share setPFControl; their indexes repeat, with 3 used
            // several times.
            list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]",
                    "{configData.getMinDropRatedPowerPoint}",
                    "{configData.getMaxDropRatedPowerPoint}",
                    "0.01", "{configData.getOverFrequency}", "Hz", "setPFControl", 0, false));
            list1.add(new AutoSpinnerItem("message.OverfrequencyDropPowerSlope[:]",
                    "{configData.getTheLowerLimitOfUnderfrequencyPowerSlopeSetting}",
                    "{configData.getTheUpperLimitOfUnderfrequencyPowerSlopeSetting}",
                    "1", "{configData.getOverFrequencyActivePowerDropRatedPowerSlope}", "%", "setPFControl", 2, false));
            list1.add(new  AutoSpinnerItem("message.OverfrequencyReferencePowerSection[:]",
                    "{configData.getTheLowerLimitOfOverfrequencyReferencePowerSectionSetting}",
                    "{configData.getTheUpperLimitOfOverfrequencyReferencePowerSectionSetting}",
                    "1", "{configData.getOverfrequencyReferencePower}", "PM | Pmax", "PM_PMAX", 2, false));

            list1.add(new AutoSpinnerItem("message.OverfrequencyPowerDeratingTriggerDelayTime[:]",
                    "{configData.getMinOverFrequencyIntentionalDelay}",
                    "{configData.getMaxOverFrequencyIntentionalDelay}",
                    "1", "{configData.getOverFrequencyIntentionalDelay}", "s", "setPFControl", 3, false));
            list1.add(new AutoSpinnerItem("message.OverfrequencyDeratingRecoveryWaitTime[:]",
                    "{configData.getMinRestoreWaitingTime}",
                    "{configData.getMaxRestoreWaitingTime}",
                    "1", "{configData.getRestoreWaitingTime}", "s", "", 3, false));
            list1.add(new AutoSpinnerItem("message.OverfrequencyDeratingRecoveryRate[:]",
                    "{configData.getMinRecoverySpeed}",
                    "{configData.getMaxRecoverySpeed}",
                    "1", "{configData.getRecoverySpeed}", "%Pn/min", "setPFControl", 3, false));

            String PFCommand="setPFControl_EN50549";
            list1.add(new  AutoSpinnerItem("message.OverfrequencyRecoveryFrequency[:]",
                    "{configData.getTheLowerLimitOfOverfrequencyRecoveryFrequencySetting}",
                    "{configData.getTheUpperLimitOfOverfrequencyRecoveryFrequencySetting}",
                    "1", "{configData.getOverfrequencyRecoveryFrequency}","Hz",PFCommand, 3, false));

            para1.setRadioItemList(autoRadioList);
            para1.setSpinnerParameterList(list1);

            paraList.add(para1);
        } else {
            // A single switch in this branch; its state and command differ from the V4 CapableC
            // switch.
            AutoRadioItem radioItem1 = new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
                    "message.disable", "{cappbility.isLf3_P18}", "setFRDE", false);

            List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
            // The trigger point steps by 0.01 Hz, the slope by 1 % and the delay by 1 ms, in slots
            // 0, 1 and 2 of setFHD.
            list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}",
                    "{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getDropRatedPowerPoint}", "Hz",
                    "setFHD", 0, false));
            list1.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]", "{configData.getMinDropRatedPowerSlope}",
                    "{configData.getMaxDropRatedPowerSlope}", "1", "{configData.getDropRatedPowerSlope}", "%", "setFHD",
                    1, false));
            list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinTriggerDelayTime}",
                    "{configData.getMaxTriggerDelayTime}", "1", "{configData.getTriggerDelayTime}", "ms", "setFHD", 2,
                    false));

            para1.setRadioItem(radioItem1);
            para1.setSpinnerParameterList(list1);

            paraList.add(para1);
            // The early return keeps non-V4 devices at exactly one group.
            return paraList;
        }

        // Everything from here on runs only for V4 devices, because the other branch has already
        // returned.
        RadioSpinnerParameter para1_1= new RadioSpinnerParameter();
        List<AutoRadioItem> radioItemList1_1= new ArrayList<AutoRadioItem>();
        radioItemList1_1.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable", "message.disable", "{cappbility.isCapableG}", "CapableG_P18_EN50549", false));
        List<AutoSpinnerItem> list1_1= new ArrayList<AutoSpinnerItem>();
        // command holds setPU, but only the last spinner in this group uses it. The others name
        // setFHD or setVDT_VDE4105 directly.
        String command="setPU";
        list1_1.add(new AutoSpinnerItem("message.PUControlStartingVoltage[:]","{configData.getMinPU_U1}","{configData.getMaxPU_U1}", "0.1","{configData.getPU_U1}","V","setFHD", 0,false));
        list1_1.add(new AutoSpinnerItem("message.PUControlZeroPowerVoltage[:]","{configData.getMinPU_U2}","{configData.getMaxPU_U2}", "0.1","{configData.getPU_U2}","V","setFHD", 1,false));
        list1_1.add(new AutoSpinnerItem("Time constant(1 Tau)[:]","{configData.getTheLowerLimitOfTauValueSetting}","{configData.getTheUpperLimitOfTauValueSetting}","1","{configData.getActivePowerResponseTime_WP50K}","s","setVDT_VDE4105",0,false));

        list1_1.add(new AutoSpinnerItem("message.Point1ActivePower[:]","{configData.getMinPU_U3}","{configData.getMaxPU_U3}", "1","{configData.getQU_U3}","%Pn" ,"setFHD", 0,false));
        list1_1.add(new AutoSpinnerItem("message.Point2ActivePower[:]","{configData.getMinPU_U4}","{configData.getMaxPU_U4}", "1","{configData.getPU_MinP}","%Pn" ,command, 0,false));

        para1_1.setRadioItemList(radioItemList1_1);
        para1_1.setSpinnerParameterList(list1_1);
        paraList.add(para1_1);


        RadioSpinnerParameter para1_2= new RadioSpinnerParameter();
        List<AutoRadioItem> radioItemList1_2= new ArrayList<AutoRadioItem>();
        radioItemList1_2.add(new AutoRadioItem("message.lowVolRideThrough[:]","message.enable","message.disable", "{cappbility.isCapableB}","CapableB_P18_EN50549", false));
        List<AutoSpinnerItem> list1_2= new ArrayList<AutoSpinnerItem>();
        // The LVRT and HVRT groups each have one spinner, on setZCC2 slot 1 and setZCC1 slot 0
        // respectively.
        list1_2.add(new AutoSpinnerItem("message.LVRTControl[:]","{configData.getTheLowerLimitOfLVRTZeroCurrentControlSetting}","{configData.getTheUpperLimitOfLVRTZeroCurrentControlSetting}", "0.1","{configData.getLVRTModeTriggerVoltageWithZeroCurrentControl}","V","setZCC2",1,false));

        para1_2.setRadioItemList(radioItemList1_2);
        para1_2.setSpinnerParameterList(list1_2);
        paraList.add(para1_2);

        RadioSpinnerParameter para1_3= new RadioSpinnerParameter();
        List<AutoRadioItem> radioItemList1_3= new ArrayList<AutoRadioItem>();
        radioItemList1_3.add(new AutoRadioItem("message.highVolRideThrough[:]",
                "message.enable","message.disable", "{cappbility.isCapableA}",
                "CapableA_P18_EN50549", false));
        List<AutoSpinnerItem> list1_3= new ArrayList<AutoSpinnerItem>();
        list1_3.add(new AutoSpinnerItem("message.HVRTControl[:]",
                "{configData.getTheLowerLimitOfHVRTZeroCurrentControlSetting}",
                "{configData.getTheUpperLimitOfHVRTZeroCurrentControlSetting}",
                "0.1", "{configData.getHVRTModeTriggerVoltageWithZeroCurrentControl}",
                "V", "setZCC1", 0,false));

        para1_3.setRadioItemList(radioItemList1_3);
        para1_3.setSpinnerParameterList(list1_3);
        paraList.add(para1_3);
        List<AutoRadioItem> radioItemList2= new ArrayList<AutoRadioItem>();
        RadioSpinnerParameter para2= new RadioSpinnerParameter();
        // ROCOF group: the rate of change steps by 0.01 Hz/s and the operating time by 20 ms, in
        // slots 0 and 1 of setRCFP.
        radioItemList2.add(new AutoRadioItem("ROCOF Protect mode[:]", "message.enable", "message.disable",
                "{cappbility.isCapableL}", "CapableL_P18_EN50549", false));
        List<AutoSpinnerItem> list2= new ArrayList<AutoSpinnerItem>();
        list2.add(new AutoSpinnerItem("Rate of Change of Frequency[:]","{configData.getTheLowerLimitOfRateOfChangeOfFrequencySetting}",
                "{configData.getTheUpperLimitOfRateOfChangeOfFrequencySetting}",
                "0.01", "{configData.getRateOfChangeOfFrequency}","Hz/s","setRCFP",
                0,false));
        list2.add(new AutoSpinnerItem("Over Operating Time[:]","{configData.getTheLowerLimitOfROCOFOverOperatingTime}",
                "{configData.getTheUpperLimitOfROCOFOverOperatingTime}", "20", "{configData.getOperatingTime}",
                "ms", "setRCFP", 1,false));

        para2.setRadioItemList(radioItemList2);
        para2.setSpinnerParameterList(list2);
        paraList.add(para2);

        // For V4 this list always holds five groups, in the order they were added.
        return paraList;

    }


    /**
     * Peak-shaving settings exist only for V4 devices; every other device gets null. The empty if
     * branch just lets V4 devices fall through to build two groups, mains and generator, each with
     * one enable switch.
     */
    @Override
    public List<RadioSpinnerParameter> getRadioSpinnerParameterListP18() {
        List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();

        RadioSpinnerParameter para1 = new RadioSpinnerParameter();
        List<AutoRadioItem> autoRadioList = new ArrayList<AutoRadioItem>();
        if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
        } else {
            return null;
        }

        // The switch state reads a configData boolean expression rather than a cappbility one.
        AutoRadioItem radioItem1 = new AutoRadioItem("message.MainsPowerPeakShavingEnable[:]", "message.enable", "message.disable", "{configData.isGridPowerShaving_boolean}", "setGRPS1", false);
        autoRadioList.add(radioItem1);

        List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
        // The peak-shaving thresholds fill slots 0 to 3 of setGRPS2. The enable switch goes
        // separately through setGRPS1.
        list1.add(new AutoSpinnerItem("message.MainsPeakShavingPowerPoint[:]", "{configData.getMinStartingPointPowerOfBatteryPeakShaving}", "{configData.getMaxStartingPointPowerOfBatteryPeakShaving}", "1", "{configData.getStartingPointPowerOfBatteryPeakShaving}", "W", "setGRPS2", 0, false));
        list1.add(new AutoSpinnerItem("message.MainsPeakShavingBatteryVoltage[:]", "{configData.getMinStartingPointVoltageOfBatteryPeakShaving}", "{configData.getMaxStartingPointVoltageOfBatteryPeakShaving}", "0.1", "{configData.getStartingPointVoltageOfBatteryPeakShaving}", "V", "setGRPS2", 1, false));
        list1.add(new AutoSpinnerItem("message.MainsPeakShavingBatterySOC[:]", "{configData.getMinStartingPointSOCofBatteryPeakShaving}", "{configData.getMaxStartingPointSOCofBatteryPeakShaving}", "1", "{configData.getStartingPointSOCofBatteryPeakShaving}", "%", "setGRPS2", 2, false));
        list1.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]", "{configData.getMinPowerFeedGrid}", "{configData.getMaxPowerFeedGrid}", "1", "{configData.getPowerFeedGrid}", "W", "setGRPS2", 3, false));

        para1.setRadioItemList(autoRadioList);
        para1.setSpinnerParameterList(list1);
        // The mains group is added first, so index 0 of the result is mains and index 1 is
        // generator.
        paraList.add(para1);


        RadioSpinnerParameter para2 = new RadioSpinnerParameter();
        List<AutoRadioItem> autoRadioList2 = new ArrayList<AutoRadioItem>();
        List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();

        // Generator peak shaving follows the same pattern: setGEPS1 is the switch and setGEPS2
        // slot 0 is the power point.
        AutoRadioItem radioItem2 = new AutoRadioItem("message.GeneratorPowerPeakShavingEnable[:]", "message.enable", "message.disable", "{configData.isGeneratorPowerhaving_boolean}", "setGEPS1", false);
        list2.add(new AutoSpinnerItem("message.GeneratorPeakShavingPowerPoint[:]", "{configData.getMinGeneratorPowerhavingPower}", "{configData.getMaxGeneratorPowerhavingPower}", "1", "{configData.getGeneratorPowerhavingPower}", "W", "setGEPS2", 0, false));

        autoRadioList2.add(radioItem2);
        para2.setRadioItemList(autoRadioList2);
        para2.setSpinnerParameterList(list2);
        paraList.add(para2);

        return paraList;

    }




    /**
     * Builds four spinner groups for reactive power control. Only the first group carries the
     * radio buffer, and its four options, Fix Q, Fix CosPhi, Q(U) and Q(P), are listed in the same
     * order as the groups are added. No device check applies, so every device gets this layout.
     */
    @Override
    public List<RadioSpinnerBufferParameter> getActivePowerParameter() {
        List<RadioSpinnerBufferParameter> rsbpList = new ArrayList<RadioSpinnerBufferParameter>();
        RadioSpinnerBufferParameter rsbp1 = new RadioSpinnerBufferParameter();
        AutoRadioBufferItem autoRadioItem = null;
        // command is reassigned between groups. Each AutoSpinnerItem gets the string value at
        // construction, so later reassignments do not change items already built.
        String command;

        autoRadioItem = new AutoRadioBufferItem("message.ReactivePowerControl",
                new String[]{"Fix Q", "Fix CosPhi", "Q(U)", "Q(P)"},
                "{configData.getRadioArr_HECS}", "commandGrouping", false);
        rsbp1.setAutoRadioBuffer(autoRadioItem);
        List<AutoSpinnerItem> autoSpinnerList1 = new ArrayList<AutoSpinnerItem>();
        command = "setFixQ";
        autoSpinnerList1.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
                "{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getFeefInReactivePower_EN50549}", "Var", "setFeefInReactivePower", 0, false));
        // A Tau value row appears in every group and always reads
        // getReactivePowerResponseTime_WP50K at index 0, but its command differs each time:
        // setFixQ, setFixCosPhi, setQU_EN50549 and setQU_WPLV15K.
        autoSpinnerList1.add(new AutoSpinnerItem("Tau value[:]",
                "{configData.getTheLowerLimitOfTauValueSetting}",
                "{configData.getTheUpperLimitOfTauValueSetting}",
                "1", "{configData.getReactivePowerResponseTime_WP50K}", "s", command, 0, false));
        rsbp1.setSpinnerParameterList(autoSpinnerList1);
        rsbpList.add(rsbp1);

        RadioSpinnerBufferParameter rsbp2 = new RadioSpinnerBufferParameter();
        List<AutoSpinnerItem> autoSpinnerList2 = new ArrayList<AutoSpinnerItem>();
        // In this group the power factor row uses setFeedinPowerFactor, the same command and
        // limits as the non-V4 factory list.
        command = "setFixCosPhi";
        autoSpinnerList2.add(new AutoSpinnerItem("message.feedinPowerFactor[:]", "{configData.getMinFeedinPowerFactor}",
                "{configData.getMaxFeedinPowerFactor}", "0.01","{configData.getFeedinPowerFactor}","", "setFeedinPowerFactor", 0, false));
        autoSpinnerList2.add(new AutoSpinnerItem("Tau value[:]",
                "{configData.getTheLowerLimitOfTauValueSetting}",
                "{configData.getTheUpperLimitOfTauValueSetting}",
                "1", "{configData.getReactivePowerResponseTime_WP50K}", "s", command, 0, false));
        rsbp2.setSpinnerParameterList(autoSpinnerList2);
        rsbpList.add(rsbp2);

        RadioSpinnerBufferParameter rsbp3 = new RadioSpinnerBufferParameter();
        List<AutoSpinnerItem> autoSpinnerList3 = new ArrayList<AutoSpinnerItem>();
        // Q(U) voltage points 1 to 4 sit at indexes 1 to 4 and their reactive power values at 0 to
        // 3, most with an empty command string. The min PF, lock-in and lock-out rows share index
        // 4.
        autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
                "{configData.getMinReduceRatedVolPoint1_WP50K}",
                "{configData.getMaxReduceRatedVolPoint1_WP50K}",
                "0.1", "{configData.getQU_U1}", "V", "", 1, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
                "{configData.getMinReduceRatedVolPoint2_WP50K}",
                "{configData.getMaxReduceRatedVolPoint2_WP50K}",
                "0.1", "{configData.getQU_U2}", "V", "", 2, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
                "{configData.getMinReduceRatedVolPoint3_WP50K}",
                "{configData.getMaxReduceRatedVolPoint3_WP50K}",
                "0.1", "{configData.getQU_U3}", "V", "", 3, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
                "{configData.getMinReduceRatedVolPoint4_WP50K}",
                "{configData.getMaxReduceRatedVolPoint4_WP50K}",
                "0.1", "{configData.getQU_U4}", "V", "", 4, false));
        autoSpinnerList3.add(new AutoSpinnerItem("Q(U) minimum PF[:]",
                "{configData.getTheLowerLimitOfQUMinPFSetting}",
                "{configData.getTheUpperLimitOfQUMinPFSetting}",
                "1",
                "{configData.getMinLagCosPhi}", "PF", "setPF", 4, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Lock-inActivePower[:]",
                "{configData.getTheLowerLimitOfLockInPowerPercentSetting}",
                "{configData.getTheUpperLimitOfLockInPowerPercentSetting}",
                "1", "{configData.getLockInActivePowerSOC}", "%Pn", "", 4, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getQU_Q1}", "Var", "", 0, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getQU_Q2}", "Var", "", 1, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getQU_Q3}", "Var", "", 2, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getQU_Q4}", "Var", "", 3, false));
        // From here command is setQU_EN50549, so both the Tau value row and the lock-out power row
        // below are built with it.
        command = "setQU_EN50549";
        autoSpinnerList3.add(new AutoSpinnerItem("Tau value[:]",
                "{configData.getTheLowerLimitOfTauValueSetting}",
                "{configData.getTheUpperLimitOfTauValueSetting}",
                "1", "{configData.getReactivePowerResponseTime_WP50K}", "s", command, 0, false));
        autoSpinnerList3.add(new AutoSpinnerItem("message.Lock-outActivePower[:]",
                "{configData.getTheLowerLimitOfLockOutPowerPercentSetting}",
                "{configData.getTheUpperLimitOfLockOutPowerPercentSetting}",
                "1", "{configData.getLockOutActivePowerSOC}", "%Pn", command, 4, false));
        rsbp3.setSpinnerParameterList(autoSpinnerList3);
        rsbpList.add(rsbp3);

        RadioSpinnerBufferParameter rsbp4 = new RadioSpinnerBufferParameter();
        List<AutoSpinnerItem> autoSpinnerList4 = new ArrayList<AutoSpinnerItem>();

        // In the Q(P) group the four active power points use setVRR at indexes 1 to 4. The
        // reactive values and the lock-in voltage use setQUQ, and only the lock-out voltage uses
        // QP_command.
        command = "setVRR";
        String QP_command = "setQP_EN50549";

        autoSpinnerList4.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
                "{configData.getMinReduceRatedPowerPoint1_WP50K}",
                "{configData.getMaxReduceRatedPowerPoint1_WP50K}",
                "1", "{configData.getPQ_P1}", "%Pn", command, 1, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point2ActivePower[:]",
                "{configData.getMinReduceRatedPowerPoint2_WP50K}",
                "{configData.getMaxReduceRatedPowerPoint2_WP50K}",
                "1", "{configData.getPQ_P2}", "%Pn", command, 2, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point3ActivePower[:]",
                "{configData.getMinReduceRatedPowerPoint3_WP50K}",
                "{configData.getMaxReduceRatedPowerPoint3_WP50K}",
                "1", "{configData.getPQ_P3}", "%Pn", command, 3, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point4ActivePower[:]",
                "{configData.getMinReduceRatedPowerPoint4_WP50K}",
                "{configData.getMaxReduceRatedPowerPoint4_WP50K}",
                "1", "{configData.getPQ_P4}", "%Pn", command, 4, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Lock-inVoltage[:]",
                "{configData.getTheLowerLimitOfLockInVoltSetting}",
                "{configData.getTheUpperLimitOfLockInVoltSetting}",
                "0.1", "{configData.getLockInActivePowerVol}", "V", "setQUQ", 4, false));


        autoSpinnerList4.add(new AutoSpinnerItem("Tau value[:]",
                "{configData.getTheLowerLimitOfTauValueSetting}",
                "{configData.getTheUpperLimitOfTauValueSetting}",
                "1", "{configData.getReactivePowerResponseTime_WP50K}", "s", "setQU_WPLV15K", 0, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getPQ_Q1}", "Var", "setQUQ", 0, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getPQ_Q2}", "Var", "setQUQ", 1, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getPQ_Q3}", "Var", "setQUQ", 2, false));
        autoSpinnerList4.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
                "{configData.getMinReactivePowerRange}",
                "{configData.getMaxReactivePowerRange}",
                "1", "{configData.getPQ_Q4}", "Var", "setQUQ", 3, false));

        autoSpinnerList4.add(new AutoSpinnerItem("message.Lock-outVoltage[:]",
                "{configData.getTheLowerLimitOfLockOutVoltSetting}",
                "{configData.getTheUpperLimitOfLockOutVoltSetting}",
                "0.1", "{configData.getLockOutActivePowerVol}", "V", QP_command, 4, false));
        rsbp4.setSpinnerParameterList(autoSpinnerList4);
        rsbpList.add(rsbp4);

        // The four groups come back in fixed order, one per radio buffer option.
        return rsbpList;
    }

    /**
     * Null for V4 devices. Other devices get one AAPF item with command setAAPF and two spinners.
     * Spinner A is a start power percentage stepping by 1; spinner B is a minimum power factor
     * stepping by 0.01 with no unit.
     */
    @Override
    public EnableSpinnerParameter getEnableSpinnerParameter() {
        if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
            return null;
        }

        EnableSpinnerParameter params = new EnableSpinnerParameter();
        List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();

        EnableSpinnerItem itemAAPF = new EnableSpinnerItem("message.AutoAdjustPFWithPower", "{configData.isEnabledAAPF}", "setAAPF");
        itemAAPF.setSpinnerCaptionA ("message.StartPowerPercentage");
        itemAAPF.setSpinnerUnitA ("%");
        itemAAPF.setSpinnerMinValueA ("{configData.getMinStartPowerPercentage}");
        itemAAPF.setSpinnerMaxValueA ("{configData.getMaxStartPowerPercentage}");
        itemAAPF.setSpinnerValueA ("{configData.getStartPowerPercentage}");
        itemAAPF.setSpinnerStepA (1);
        itemAAPF.setSpinnerCaptionB ("message.MinmumPFValue");
        itemAAPF.setSpinnerUnitB ("");
        itemAAPF.setSpinnerMinValueB ("{configData.getMinMinmumPFValue}");
        itemAAPF.setSpinnerMaxValueB ("{configData.getMaxMinmumPFValue}");
        itemAAPF.setSpinnerValueB ("{configData.getMinmumPFValue}");
        itemAAPF.setSpinnerStepB (0.01);

        list.add(itemAAPF);

        params.setParameters(list);
        return params;
    }

    /**
     * Returns the live field, not a copy. Its contents depend on whether initCommandMap has run.
     */
    @Override
    public CommandParameterMap getCommandMap() {
        return map;
    }

    /**
     * Empty until doComUSB reads a VFW reply with a comma. The stored text is the raw second
     * field, including the MCU: marker.
     */
    @Override
    public String getMCUVersion() {
        return mcuversion;
    }

    /**
     * Empty until doComUSB stores the raw first VFW field, including the DSP: marker.
     */
    @Override
    public String getDSPVersion() {
        return dspversion;
    }

    /**
     * 000 unless PVER returned non-empty text during doComUSB.
     */
    @Override
    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Clears the shared map and registers each command with a slot count. The counts match the
     * index ranges used above for commands such as setGFCP and setGRCP (6, indexes 0 to 5) and
     * setGOUV and setGOUF (8, indexes 0 to 7). Because it starts with clear, calling it again
     * rebuilds the map from empty.
     */
    @Override
    public void initCommandMap() {
        map.clear();
        map.AddCommand("setGVRP", 2);
        map.AddCommand("setFRP", 2);
        map.AddCommand("setGSVP", 2);
        map.AddCommand("setSFP", 2);
        // setGVPT and setFPT hold four time slots each, indexes 0 to 3 in the non-V4 grid
        // protection layout.
        map.AddCommand("setGVPT", 4);
        map.AddCommand("setFPT", 4);
        map.AddCommand("setGOLV", 1);
        // Six slots each, filled by the V4 factory list and the reconnection list.
        map.AddCommand("setGFCP", 6);
        map.AddCommand("setGRCP", 6);
        map.AddCommand("setGOHV", 1);
        map.AddCommand("setGOLF", 1);
        map.AddCommand("setGOHF", 1);
        map.AddCommand("setGILTHV", 1);
        map.AddCommand("setGLTHV", 1);
        // Eight slots each, all used by the V4 branch of getSpinnerParameterSecondOrder.
        map.AddCommand("setGOUF", 8);
        map.AddCommand("setGOUV", 8);

        map.AddCommand("setGridWaittime", 1);
        map.AddCommand("setFeedinPowerFactor", 1);
        map.AddCommand("setFRDE", 1);
        // setFHD takes three slots, filled by the non-V4 frequency derating group at indexes 0 to
        // 2.
        map.AddCommand("setFHD", 3);
        // Four slots for the mains peak-shaving thresholds and one for the generator power point,
        // matching getRadioSpinnerParameterListP18.
        map.AddCommand("setGRPS2", 4);
        map.AddCommand("setGEPS2", 1);
        map.AddCommand("setISLDE", 1);
        map.AddCommand("setGRPGE", 1);
        map.AddCommand("setGFCIE", 1);

        map.AddCommand("setFRDE", 1);
        map.AddCommand("setMCHGV", 2);
        map.AddCommand("setPSDV", 1);
        map.AddCommand("setBUCD", 2);
        map.AddCommand("setRS", 1);
        map.AddCommand("setPCP", 1);
        map.AddCommand("setPSP", 1);

        map.AddCommand("setPOP", 1);
        map.AddCommand("setPGR", 1);
        map.AddCommand("setPBT", 1);
        map.AddCommand("setPOPM", 1);
        map.AddCommand("setF", 1);
        map.AddCommand("setV", 1);

        map.AddCommand("setMCHGC", 1);
        map.AddCommand("setMUCHGC", 1);

        map.AddCommand("setLedOnOff", 1);
        map.AddCommand("setLedLightingSpeed", 1);
        map.AddCommand("setLedEffect", 1);
        map.AddCommand("setLedBrightness", 1);
        map.AddCommand("setLedDataPresentation", 1);

        //并网上线功率
        map.AddCommand("setMaxPowerFeedingGrid", 1);
        //下降有功斜率
        map.AddCommand("setGPNS", 1);

        map.AddCommand("setPSDV2", 1);
        map.AddCommand("setACLT2", 2);
        map.AddCommand("setPBDV2", 1);
        map.AddCommand("setPSDS", 1);
        map.AddCommand("setPSDS2", 1);

        map.AddCommand("setPBCS", 1);
        map.AddCommand("setPBDS", 1);
        map.AddCommand("setPBDS2", 1);
        map.AddCommand("setDCBV", 1);
        map.AddCommand("setDOVB", 1);
        map.AddCommand("setMGCHGC", 1);
        map.AddCommand("setDCBS", 1);
        map.AddCommand("setDOBS", 1);
        map.AddCommand("setDCBV", 1);
        map.AddCommand("setDOBV", 1);

        map.AddCommand("setELB", 1);
        map.AddCommand("setACLD", 1);

    }
}
