/*
 * Polls a power unit with multiple outputs over a command link and keeps its state in shared
 * beans. Each query sends a text command through the handler, splits the reply on spaces or
 * colons, and writes the parsed values into beans taken from the P90 bean bag. pollQuery refreshes
 * measurements and timers in the "workinfo" bean. queryConfigData reads device memory into
 * "configdata", and queryMachineInfo fills "machineinfo". pollQueryStatus turns status flags, and
 * output currents compared with configured limits, into warning codes that raise an event only
 * when they first appear. It relies on pollQuery and queryConfigData having run first.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P90BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P90ComUSBControlModule;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Date;

public class P90ComUSBProcessor extends AbstractComUSBProcessor {
    /**
     * Null until queryMachineInfo runs; afterwards it holds whatever the bag returned for
     * "machineinfo" on the most recent call.
     */
    protected MachineInfo machineInfo = null;
    /**
     * Entry i is the character whose code is '0' + i, so index 10 gives ':' and index 14 gives
     * '>'; qGM uses it to build the two-character memory address appended to "QGM".
     */
    private static final byte[] ASCII02F = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', ';', '<', '=', '>', '?'};

    /**
     * Both arguments go straight to the parent; the getHandler() and _protocol used throughout
     * this class come from there.
     */
    public P90ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
        super(handler, protocol);
    }

    @Override
    protected void initBeanBag() {
        // The bag must supply the "workinfo", "configdata", "machineinfo" and "defaultdata" beans
        // this class casts on every use; a bean of another type would make those casts throw.
        _beanbag = new P90BeanBag();
    }

    @Override
    protected void initControlModule() {
        // The control module is handed the same handler object the query methods use here, as it
        // stands when this hook runs.
        _control = new P90ComUSBControlModule(getHandler());
    }

    @Override
    public P90BeanBag getBeanBag() {
        // The cast holds because initBeanBag stores a P90BeanBag, and the narrowed return type
        // spares callers their own cast.
        return (P90BeanBag) _beanbag;
    }

    /**
     * 执行查询，执行成功返回true, 否则返回false
     */
    @Override
    public boolean pollQueryStatus() {
        // Starts true; only the catch below turns it false.
        boolean result = true;
        // The cast and the bean lookup sit outside the try, so a handler of another type throws to
        // the caller instead of producing false.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        //如果handler为null，应该关闭设备
        if (handler == null) {
            // A missing handler closes the processor before reporting failure; queryMachineInfo
            // and queryConfigData skip this close.
            close();
            return false;
        }

        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
        // The product id and serial set here differ in source from pollQuery, which overwrites
        // both from _protocol, so the values left in the bean depend on which poll ran last.
        workinfo.setProdid("P90");
        workinfo.setSerialno(handler.getSerialNo());
        try {
            //warning
            String qGS = handler.excuteCommand("QGS", true);
            // Flags are only parsed for a non-empty reply, but overloadAlarm below still runs,
            // comparing the currents left by the last pollQuery.
            if (notEmpty(qGS)) {
                String[] qgsArray = qGS.split(" ");
                // Dropping the first character leaves the flag string, which must be at least 16
                // characters because indexes up to 15 are read; characters 6 and 7 are not read. A
                // shorter string throws inside the try after earlier warnings were already
                // updated, and overloadAlarm is then skipped.
                String status = qgsArray[0].substring(1);

                //b0
                if (status.charAt(0) == '1') {
                    // Warnings are edge-triggered: the event fires only when the code is not yet
                    // in the list, so a flag that stays '1' across polls raises a single event.
                    // pollQueryStatus does not refresh the time, so the event carries the time
                    // last stored in the bean, such as by pollQuery.
                    if (!workinfo.getWarnings().contains("2001")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2001");
                        workinfo.addWarning("2001");
                    }
                } else {
                    // Clearing a warning raises no event; it just lets the next '1' fire again.
                    if (workinfo.getWarnings().contains("2001")) {
                        workinfo.getWarnings().remove("2001");
                    }
                }

                //b1
                if (status.charAt(1) == '1') {
                    if (!workinfo.getWarnings().contains("2002")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2002");
                        workinfo.addWarning("2002");
                    }
                } else {
                    if (workinfo.getWarnings().contains("2002")) {
                        workinfo.getWarnings().remove("2002");
                    }
                }

                //b2
                if (status.charAt(2) == '1') {
                    if (!workinfo.getWarnings().contains("2003")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2003");
                        workinfo.addWarning("2003");
                    }
                } else {
                    if (workinfo.getWarnings().contains("2003")) {
                        workinfo.getWarnings().remove("2003");
                    }
                }

                //b3
                if (status.charAt(3) == '1') {
                    if (!workinfo.getWarnings().contains("2004")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2004");
                        workinfo.addWarning("2004");
                    }
                } else {
                    if (workinfo.getWarnings().contains("2004")) {
                        workinfo.getWarnings().remove("2004");
                    }
                }

                //b4
                if (status.charAt(4) == '1') {
                    if (!workinfo.getWarnings().contains("2005")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2005");
                        workinfo.addWarning("2005");
                    }
                } else {
                    if (workinfo.getWarnings().contains("2005")) {
                        workinfo.getWarnings().remove("2005");
                    }
                }

                //b5
                if (status.charAt(5) == '1') {
                    if (!workinfo.getWarnings().contains("2006")) {
                        EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2006");
                        workinfo.addWarning("2006");
                    }
                } else {
                    if (workinfo.getWarnings().contains("2006")) {
                        workinfo.getWarnings().remove("2006");
                    }
                }

                //output1 status
                char status1 = status.charAt(8);
                // Codes '0' through '6' map to text; any other character leaves the previous
                // status in the bean. Example: flag string "1000000012000000" raises 2001, sets
                // output 1 to "ON", output 2 to "Shutdown active" and outputs 3 to 8 to "OFF".
                if (status1 == '0') {
                    workinfo.setOutputStatus1("OFF");
                } else if (status1 == '1') {
                    workinfo.setOutputStatus1("ON");
                } else if (status1 == '2') {
                    workinfo.setOutputStatus1("Shutdown active");
                } else if (status1 == '3') {
                    workinfo.setOutputStatus1("Shutdown imminent");
                } else if (status1 == '4') {
                    workinfo.setOutputStatus1("Restore active");
                } else if (status1 == '5') {
                    workinfo.setOutputStatus1("Overload");
                } else if (status1 == '6') {
                    workinfo.setOutputStatus1("Locked");
                }
                //output2 status
                char status2 = status.charAt(9);
                // Same mapping as output 1, read from character 9; outputs 3 to 8 follow with
                // characters 10 to 15.
                if (status2 == '0') {
                    workinfo.setOutputStatus2("OFF");
                } else if (status2 == '1') {
                    workinfo.setOutputStatus2("ON");
                } else if (status2 == '2') {
                    workinfo.setOutputStatus2("Shutdown active");
                } else if (status2 == '3') {
                    workinfo.setOutputStatus2("Shutdown imminent");
                } else if (status2 == '4') {
                    workinfo.setOutputStatus2("Restore active");
                } else if (status2 == '5') {
                    workinfo.setOutputStatus2("Overload");
                } else if (status2 == '6') {
                    workinfo.setOutputStatus2("Locked");
                }
                //output3 status
                char status3 = status.charAt(10);
                if (status3 == '0') {
                    workinfo.setOutputStatus3("OFF");
                } else if (status3 == '1') {
                    workinfo.setOutputStatus3("ON");
                } else if (status3 == '2') {
                    workinfo.setOutputStatus3("Shutdown active");
                } else if (status3 == '3') {
                    workinfo.setOutputStatus3("Shutdown imminent");
                } else if (status3 == '4') {
                    workinfo.setOutputStatus3("Restore active");
                } else if (status3 == '5') {
                    workinfo.setOutputStatus3("Overload");
                } else if (status3 == '6') {
                    workinfo.setOutputStatus3("Locked");
                }
                //output4 status
                char status4 = status.charAt(11);
                if (status4 == '0') {
                    workinfo.setOutputStatus4("OFF");
                } else if (status4 == '1') {
                    workinfo.setOutputStatus4("ON");
                } else if (status4 == '2') {
                    workinfo.setOutputStatus4("Shutdown active");
                } else if (status4 == '3') {
                    workinfo.setOutputStatus4("Shutdown imminent");
                } else if (status4 == '4') {
                    workinfo.setOutputStatus4("Restore active");
                } else if (status4 == '5') {
                    workinfo.setOutputStatus4("Overload");
                } else if (status4 == '6') {
                    workinfo.setOutputStatus4("Locked");
                }
                //output5 status
                char status5 = status.charAt(12);
                if (status5 == '0') {
                    workinfo.setOutputStatus5("OFF");
                } else if (status5 == '1') {
                    workinfo.setOutputStatus5("ON");
                } else if (status5 == '2') {
                    workinfo.setOutputStatus5("Shutdown active");
                } else if (status5 == '3') {
                    workinfo.setOutputStatus5("Shutdown imminent");
                } else if (status5 == '4') {
                    workinfo.setOutputStatus5("Restore active");
                } else if (status5 == '5') {
                    workinfo.setOutputStatus5("Overload");
                } else if (status5 == '6') {
                    workinfo.setOutputStatus5("Locked");
                }
                //output6 status
                char status6 = status.charAt(13);
                if (status6 == '0') {
                    workinfo.setOutputStatus6("OFF");
                } else if (status6 == '1') {
                    workinfo.setOutputStatus6("ON");
                } else if (status6 == '2') {
                    workinfo.setOutputStatus6("Shutdown active");
                } else if (status6 == '3') {
                    workinfo.setOutputStatus6("Shutdown imminent");
                } else if (status6 == '4') {
                    workinfo.setOutputStatus6("Restore active");
                } else if (status6 == '5') {
                    workinfo.setOutputStatus6("Overload");
                } else if (status6 == '6') {
                    workinfo.setOutputStatus6("Locked");
                }
                //output7 status
                char status7 = status.charAt(14);
                if (status7 == '0') {
                    workinfo.setOutputStatus7("OFF");
                } else if (status7 == '1') {
                    workinfo.setOutputStatus7("ON");
                } else if (status7 == '2') {
                    workinfo.setOutputStatus7("Shutdown active");
                } else if (status7 == '3') {
                    workinfo.setOutputStatus7("Shutdown imminent");
                } else if (status7 == '4') {
                    workinfo.setOutputStatus7("Restore active");
                } else if (status7 == '5') {
                    workinfo.setOutputStatus7("Overload");
                } else if (status7 == '6') {
                    workinfo.setOutputStatus7("Locked");
                }
                //output8 status
                char status8 = status.charAt(15);
                if (status8 == '0') {
                    workinfo.setOutputStatus8("OFF");
                } else if (status8 == '1') {
                    workinfo.setOutputStatus8("ON");
                } else if (status8 == '2') {
                    workinfo.setOutputStatus8("Shutdown active");
                } else if (status8 == '3') {
                    workinfo.setOutputStatus8("Shutdown imminent");
                } else if (status8 == '4') {
                    workinfo.setOutputStatus8("Restore active");
                } else if (status8 == '5') {
                    workinfo.setOutputStatus8("Overload");
                } else if (status8 == '6') {
                    workinfo.setOutputStatus8("Locked");
                }
            }
            //alarm - overload
            overloadAlarm();
        } catch (Exception e) {
            // Any exception, including one from overloadAlarm, is printed and reported as false;
            // updates made before it stay in the bean.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean pollQuery() {
        boolean result = true;
        // As in pollQueryStatus, the cast happens before the try, so a wrong handler type is not
        // converted to false.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        //如果handler为null，应该关闭设备
        if (handler == null) {
            close();
            return false;
        }

        // The helpers run in a fixed order, and an exception in one skips the rest. Values written
        // by earlier helpers stay, and later ones keep the previous poll's values. An empty reply
        // is not a failure: the helper just returns.
        try {
            WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
            // Identity comes from the protocol object here, overwriting what pollQueryStatus set
            // from the handler.
            workinfo.setProdid(_protocol.getProtocolID());
            workinfo.setSerialno(_protocol.getSerialNo());
            // This timestamp is the one pollQueryStatus and overloadAlarm later attach to warning
            // events.
            workinfo.setCurrentTime(new Date());

            //qgs
            qGS(handler, workinfo);
            //qpw
            qPW(handler, workinfo);
            //qpva
            qPVA(handler, workinfo);
            //qec
            qEC(handler, workinfo);
            //qsr
            qSR(handler, workinfo);

        } catch (Exception e) {
            // The exception is swallowed after marking failure; callers only see the boolean.
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    //qgs
    private void qGS(IComUSBHandler handler, WorkInfo workinfo) {
        // Token 0 of this reply holds the flag string that pollQueryStatus decodes; here only
        // tokens 1 to 12 are used.
        String qGS = handler.excuteCommand("QGS", true);
        // On an empty reply the bean keeps its previous measurements, including the currents
        // overloadAlarm compares.
        if (empty(qGS)) return;
        String[] qgsArray = qGS.split(" ");
        // Tokens 1 to 3 are input voltage, frequency and current. Every token is parsed before any
        // setter runs, so a reply with fewer than 13 tokens throws before the bean is touched.
        double inputVoltage = VolUtil.parseDouble(qgsArray[1]);
        double inputFrequency = VolUtil.parseDouble(qgsArray[2]);
        double inputCurrent = VolUtil.parseDouble(qgsArray[3]);

        // Tokens 4 to 11 are the currents of outputs 1 to 8 in order.
        double outputCurrent1 = VolUtil.parseDouble(qgsArray[4]);
        double outputCurrent2 = VolUtil.parseDouble(qgsArray[5]);
        double outputCurrent3 = VolUtil.parseDouble(qgsArray[6]);
        double outputCurrent4 = VolUtil.parseDouble(qgsArray[7]);
        double outputCurrent5 = VolUtil.parseDouble(qgsArray[8]);
        double outputCurrent6 = VolUtil.parseDouble(qgsArray[9]);
        double outputCurrent7 = VolUtil.parseDouble(qgsArray[10]);
        double outputCurrent8 = VolUtil.parseDouble(qgsArray[11]);

        double temperature = VolUtil.parseDouble(qgsArray[12]);
        // The bean is updated only after all thirteen tokens parsed, so it never holds a
        // half-written sample from this command.
        workinfo.setInputVoltage(inputVoltage);

        workinfo.setInputFrequency(inputFrequency);
        workinfo.setInputCurrent(inputCurrent);

        workinfo.setOutputCurrent1(outputCurrent1);
        workinfo.setOutputCurrent2(outputCurrent2);
        workinfo.setOutputCurrent3(outputCurrent3);
        workinfo.setOutputCurrent4(outputCurrent4);
        workinfo.setOutputCurrent5(outputCurrent5);
        workinfo.setOutputCurrent6(outputCurrent6);
        workinfo.setOutputCurrent7(outputCurrent7);
        workinfo.setOutputCurrent8(outputCurrent8);

        workinfo.setTemperature(temperature);
    }

    /**
     * Compares each output's measured current in the work bean with its limit in the config bean.
     * It therefore needs pollQuery to have stored currents and queryConfigData to have loaded
     * limits.
     */
    private void overloadAlarm() {
        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
        // The limits come from qGM indexes 1 to 8, each decoded as a tenth-unit integer.
        ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");

        // The test is strictly greater than: a limit of 2.0 with a reading of 2.1 raises 1001
        // once, while a reading of exactly 2.0 clears it. Codes 1001 to 1008 follow outputs 1 to
        // 8.
        if (workinfo.getOutputCurrent1() > configData.getOutputCurrent1()) {
            if (!workinfo.getWarnings().contains("1001")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1001");
                workinfo.addWarning("1001");
            }
        } else {
            // As with the status flags, clearing produces no event.
            if (workinfo.getWarnings().contains("1001")) {
                workinfo.getWarnings().remove("1001");
            }
        }

        if (workinfo.getOutputCurrent2() > configData.getOutputCurrent2()) {
            if (!workinfo.getWarnings().contains("1002")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1002");
                workinfo.addWarning("1002");
            }
        } else {
            if (workinfo.getWarnings().contains("1002")) {
                workinfo.getWarnings().remove("1002");
            }
        }
        if (workinfo.getOutputCurrent3() > configData.getOutputCurrent3()) {
            if (!workinfo.getWarnings().contains("1003")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1003");
                workinfo.addWarning("1003");
            }
        } else {
            if (workinfo.getWarnings().contains("1003")) {
                workinfo.getWarnings().remove("1003");
            }
        }
        if (workinfo.getOutputCurrent4() > configData.getOutputCurrent4()) {
            if (!workinfo.getWarnings().contains("1004")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1004");
                workinfo.addWarning("1004");
            }
        } else {
            if (workinfo.getWarnings().contains("1004")) {
                workinfo.getWarnings().remove("1004");
            }
        }
        if (workinfo.getOutputCurrent5() > configData.getOutputCurrent5()) {
            if (!workinfo.getWarnings().contains("1005")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1005");
                workinfo.addWarning("1005");
            }
        } else {
            if (workinfo.getWarnings().contains("1005")) {
                workinfo.getWarnings().remove("1005");
            }
        }
        if (workinfo.getOutputCurrent6() > configData.getOutputCurrent6()) {
            if (!workinfo.getWarnings().contains("1006")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1006");
                workinfo.addWarning("1006");
            }
        } else {
            if (workinfo.getWarnings().contains("1006")) {
                workinfo.getWarnings().remove("1006");
            }
        }
        if (workinfo.getOutputCurrent7() > configData.getOutputCurrent7()) {
            if (!workinfo.getWarnings().contains("1007")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1007");
                workinfo.addWarning("1007");
            }
        } else {
            if (workinfo.getWarnings().contains("1007")) {
                workinfo.getWarnings().remove("1007");
            }
        }
        if (workinfo.getOutputCurrent8() > configData.getOutputCurrent8()) {
            if (!workinfo.getWarnings().contains("1008")) {
                EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1008");
                workinfo.addWarning("1008");
            }
        } else {
            if (workinfo.getWarnings().contains("1008")) {
                workinfo.getWarnings().remove("1008");
            }
        }
    }

    //qpw
    private void qPW(IComUSBHandler handler, WorkInfo workinfo) {
        // The reply must hold at least nine tokens: input power, then outputs 1 to 8.
        String qPW = handler.excuteCommand("QPW", true);
        if (empty(qPW)) return;

        // Trimming first keeps a leading space from producing an empty token 0 that would shift
        // every index.
        qPW = qPW.trim();
        String[] items = qPW.split(" ");
        // Token 0 carries one leading character before the input value, so it is dropped before
        // parsing.
        int input = VolUtil.parseInt(items[0].substring(1));
        int output1 = VolUtil.parseInt(items[1]);
        int output2 = VolUtil.parseInt(items[2]);
        int output3 = VolUtil.parseInt(items[3]);
        int output4 = VolUtil.parseInt(items[4]);
        int output5 = VolUtil.parseInt(items[5]);
        int output6 = VolUtil.parseInt(items[6]);
        int output7 = VolUtil.parseInt(items[7]);
        int output8 = VolUtil.parseInt(items[8]);

        // All nine values are parsed before the first setter, so a short or unparsable reply
        // leaves power readings unchanged.
        workinfo.setInputPower(input);

        workinfo.setOutputPower1(output1);
        workinfo.setOutputPower2(output2);
        workinfo.setOutputPower3(output3);
        workinfo.setOutputPower4(output4);
        workinfo.setOutputPower5(output5);
        workinfo.setOutputPower6(output6);
        workinfo.setOutputPower7(output7);
        workinfo.setOutputPower8(output8);
    }

    //qpva
    private void qPVA(IComUSBHandler handler, WorkInfo workinfo) {
        // Same layout and parsing rules as qPW, stored as apparent power instead of power.
        String qPVA = handler.excuteCommand("QPVA", true);
        if (empty(qPVA)) return;

        qPVA = qPVA.trim();
        String[] items = qPVA.split(" ");
        // As in qPW, token 0 loses its first character; a token of one character leaves an empty
        // string for the parser.
        int input = VolUtil.parseInt(items[0].substring(1));

        int output1 = VolUtil.parseInt(items[1]);
        int output2 = VolUtil.parseInt(items[2]);
        int output3 = VolUtil.parseInt(items[3]);
        int output4 = VolUtil.parseInt(items[4]);
        int output5 = VolUtil.parseInt(items[5]);
        int output6 = VolUtil.parseInt(items[6]);
        int output7 = VolUtil.parseInt(items[7]);
        int output8 = VolUtil.parseInt(items[8]);

        // The setters run only after all nine tokens parsed.
        workinfo.setInputApparentPower(input);

        workinfo.setOutputApparentPower1(output1);
        workinfo.setOutputApparentPower2(output2);
        workinfo.setOutputApparentPower3(output3);
        workinfo.setOutputApparentPower4(output4);
        workinfo.setOutputApparentPower5(output5);
        workinfo.setOutputApparentPower6(output6);
        workinfo.setOutputApparentPower7(output7);
        workinfo.setOutputApparentPower8(output8);
    }

    //qec
    private void qEC(IComUSBHandler handler, WorkInfo workinfo) {
        // Same nine-token layout, parsed as doubles for energy consumption.
        String qEC = handler.excuteCommand("QEC", true);
        if (empty(qEC)) return;
        // Unlike qPW and qPVA the reply is not trimmed before splitting, so token positions depend
        // on the reply having no leading space.
        String[] items = qEC.split(" ");
        double input = VolUtil.parseDouble(items[0].substring(1));

        double output1 = VolUtil.parseDouble(items[1]);
        double output2 = VolUtil.parseDouble(items[2]);
        double output3 = VolUtil.parseDouble(items[3]);
        double output4 = VolUtil.parseDouble(items[4]);
        double output5 = VolUtil.parseDouble(items[5]);
        double output6 = VolUtil.parseDouble(items[6]);
        double output7 = VolUtil.parseDouble(items[7]);
        double output8 = VolUtil.parseDouble(items[8]);

        // As in the other helpers, nothing is written unless all nine tokens parsed.
        workinfo.setInputEnergyConsumption(input);

        workinfo.setOutputEnergyConsumption1(output1);
        workinfo.setOutputEnergyConsumption2(output2);
        workinfo.setOutputEnergyConsumption3(output3);
        workinfo.setOutputEnergyConsumption4(output4);
        workinfo.setOutputEnergyConsumption5(output5);
        workinfo.setOutputEnergyConsumption6(output6);
        workinfo.setOutputEnergyConsumption7(output7);
        workinfo.setOutputEnergyConsumption8(output8);
    }

    //qsr
    private void qSR(IComUSBHandler handler, WorkInfo workinfo) {
        String qSR = handler.excuteCommand("QSR", true);
        if (empty(qSR)) return;
        // The leading character is dropped from the whole reply before splitting, not from token
        // 0.
        qSR = qSR.substring(1);
        // Tokens come in groups of three per output; the first of each group is skipped and the
        // next two are the shutdown and restore values.
        String[] qSRArray = qSR.split(" ");

        // For output n the code reads tokens 3(n-1)+1 and 3(n-1)+2, so output 3 uses tokens 7 and
        // 8 and output 8 uses tokens 22 and 23. The reply needs at least 24 tokens.
        int shutDownT1 = VolUtil.parseInt(qSRArray[1]);
        int restoreT1 = VolUtil.parseInt(qSRArray[2]);
        int shutDownT2 = VolUtil.parseInt(qSRArray[4]);
        int restoreT2 = VolUtil.parseInt(qSRArray[5]);
        int shutDownT3 = VolUtil.parseInt(qSRArray[7]);
        int restoreT3 = VolUtil.parseInt(qSRArray[8]);
        int shutDownT4 = VolUtil.parseInt(qSRArray[10]);
        int restoreT4 = VolUtil.parseInt(qSRArray[11]);
        int shutDownT5 = VolUtil.parseInt(qSRArray[13]);
        int restoreT5 = VolUtil.parseInt(qSRArray[14]);
        int shutDownT6 = VolUtil.parseInt(qSRArray[16]);
        int restoreT6 = VolUtil.parseInt(qSRArray[17]);
        int shutDownT7 = VolUtil.parseInt(qSRArray[19]);
        int restoreT7 = VolUtil.parseInt(qSRArray[20]);
        int shutDownT8 = VolUtil.parseInt(qSRArray[22]);
        int restoreT8 = VolUtil.parseInt(qSRArray[23]);

        // All sixteen values are parsed before any setter, so a short reply changes no timer.
        workinfo.setShutDownT1(shutDownT1);
        workinfo.setRestoreT1(restoreT1);
        workinfo.setShutDownT2(shutDownT2);
        workinfo.setRestoreT2(restoreT2);
        workinfo.setShutDownT3(shutDownT3);
        workinfo.setRestoreT3(restoreT3);
        workinfo.setShutDownT4(shutDownT4);
        workinfo.setRestoreT4(restoreT4);
        workinfo.setShutDownT5(shutDownT5);
        workinfo.setRestoreT5(restoreT5);
        workinfo.setShutDownT6(shutDownT6);
        workinfo.setRestoreT6(restoreT6);
        workinfo.setShutDownT7(shutDownT7);
        workinfo.setRestoreT7(restoreT7);
        workinfo.setShutDownT8(shutDownT8);
        workinfo.setRestoreT8(restoreT8);
    }

    /**
     * 查询机器基本信息，成功返回true，否则返回false
     */
    @Override
    public boolean queryMachineInfo() {
        // Unlike the polls, a missing handler returns false without closing anything.
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        try {
            // Steps run in order: serial, firmware, manufacturer, model. An exception at one step
            // skips the later ones, and the method then returns false.
            machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");

            //serial no
            String serialno = handler.getSerialNo();
            // An empty serial leaves the previous value in place rather than clearing it.
            if (notEmpty(serialno)) {
                machineInfo.setSerialno(serialno);
            }
            //firmware version
            String qVFW = handler.excuteCommand("QVFW", true);
            if (notEmpty(qVFW)) {
                // The version is the text after the first ':'; a reply without a colon throws on
                // index 1, which aborts the remaining queries.
                String[] verfw = qVFW.split(":");
                machineInfo.setMainFirmwareVersion(verfw[1]);
            }
            //manufacturer
            String qMF = handler.excuteCommand("QMF", true);
            if (notEmpty(qMF)) {
                // The first reply character is dropped. If a '#' exists, the text after the last
                // '#' is kept. The index is found in the unshortened reply, and the one-character
                // offset between the two strings makes substring(index) start just past the '#'.
                // Example: "X#AB" gives "#AB", index 1, result "AB"; "XAB" gives "AB".
                String manufacturer = qMF.substring(1);
                if (qMF.contains("#")) {
                    int index = qMF.lastIndexOf("#");
                    manufacturer = manufacturer.substring(index);
                }
                machineInfo.setManufacturer(manufacturer);
            }
            //model
            String qMD = handler.excuteCommand("QMD", true);
            if (notEmpty(qMD)) {
                String[] qMDArray = qMD.split(" ");
                // Token 0 minus its first character is the model. The text after the last '#' is
                // kept, found in the shortened string itself, hence the + 1. Example: "XAB#CD"
                // gives "AB#CD", index 2, model "CD".
                String model = qMDArray[0].substring(1);
                if (model.contains("#")) {
                    int index = model.lastIndexOf("#");
                    model = model.substring(index + 1);
                }
                machineInfo.setModel(model);

                // Token 1 is stored as text. Tokens 2 and 3 are the nominal input and output
                // voltages, and tokens 4 and 5 the socket counts. Model and phase are already
                // stored, so a short reply can update them while the numeric fields stay stale.
                machineInfo.setIoPhase(qMDArray[1]);

                double nominalIPVoltage = VolUtil.parseDouble(qMDArray[2]);
                double nominalOPVoltage = VolUtil.parseDouble(qMDArray[3]);
                int inputSocketNumber = VolUtil.parseInt(qMDArray[4]);
                int outputSocketNumber = VolUtil.parseInt(qMDArray[5]);

                machineInfo.setNominalIPVoltage(nominalIPVoltage);
                machineInfo.setNominalOPVoltage(nominalOPVoltage);

                machineInfo.setInputSocketNumber(inputSocketNumber);
                machineInfo.setOutputSocketNumber(outputSocketNumber);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Leaves self-test results untouched; supportSelfTest reports false to match.
     */
    @Override
    public void querySelfTestResult() {
        // not support selftest
    }

    /**
     * 查询配置参数
     */
    @Override
    public boolean queryConfigData() {
        // Result stays true unless an exception escapes qGM.
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        try {
            ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
            // Indexes 0 to 14 match the branches in qGM, one memory address each.
            for (int i = 0; i < 15; i++) {
                // qGM swallows its own parse errors, so a bad value for one address does not stop
                // the loop. An exception from the command itself escapes qGM, stops the remaining
                // addresses and makes the method return false.
                qGM(configData, handler, i);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    private void qGM(ConfigData configData, IComUSBHandler handler, int index) {
        // The address is two characters: '0' then the table entry for index. Index 1 sends "QGM01"
        // and index 11 sends "QGM0;".
        byte[] bytes = new byte[2];
        bytes[0] = ASCII02F[0];
        bytes[1] = ASCII02F[index];
        String param = new String(bytes);
        String qGM = handler.excuteCommand("QGM" + param, true);
        // An empty reply leaves that address's config fields as they were.
        if (empty(qGM)) {
            return;
        }

        try {
            // The first three reply characters are dropped. Each remaining character becomes one
            // hex digit, its low four bits, by way of bytesToHexString. Example: "0=14" has codes
            // 0x30, 0x3D, 0x31 and 0x34, giving "0D14".
            String memoryData = qGM.substring(3);
            memoryData = bytesToHexString(memoryData.getBytes());

            if (index == 0) {
                //time (delay time)
                int delayTime = Integer.parseInt(memoryData, 16);
                configData.setDelayTime(delayTime);
                // The min and max stored here are bounds published with the value; nothing in this
                // method checks the value against them.
                configData.setDelayTimeMin(0);
                configData.setDelayTimeMax(240);
            } else if (index == 1) {
                //socket 1
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                // Position 7 is the lowest bit, position 5 bit 2 and position 4 bit 3. In
                // "00001101" all three are '1', so power-on, auto-disconnect and on/off output all
                // become 1.
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus1(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect1(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput1(onOffOutput);

                // The digits after the flags are the current limit in tenths: "14" is 20, giving
                // 2.0. If no digits remain, parsing throws after the three flags were already
                // stored.
                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                // This limit is what overloadAlarm compares the measured output 1 current against.
                configData.setOutputCurrent1(outputCurrent);
                configData.setOutputCurrent1Min(0.5);
                configData.setOutputCurrent1Max(4.0);
            } else if (index == 2) {
                //socket 2
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus2(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect2(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput2(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent2(outputCurrent);
                configData.setOutputCurrent2Min(0.5);
                configData.setOutputCurrent2Max(4.0);

            } else if (index == 3) {
                //socket 3
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus3(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect3(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput3(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent3(outputCurrent);
                configData.setOutputCurrent3Min(0.5);
                configData.setOutputCurrent3Max(4.0);
            } else if (index == 4) {
                //socket 4
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus4(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect4(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput4(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent4(outputCurrent);
                configData.setOutputCurrent4Min(0.5);
                configData.setOutputCurrent4Max(4.0);
            } else if (index == 5) {
                //socket 5
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus5(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect5(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput5(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent5(outputCurrent);
                configData.setOutputCurrent5Min(0.5);
                configData.setOutputCurrent5Max(4.0);
            } else if (index == 6) {
                //socket 6
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus6(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect6(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput6(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent6(outputCurrent);
                configData.setOutputCurrent6Min(0.5);
                configData.setOutputCurrent6Max(4.0);
            } else if (index == 7) {
                //socket 7
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus7(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect7(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput7(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent7(outputCurrent);
                configData.setOutputCurrent7Min(0.5);
                configData.setOutputCurrent7Max(4.0);
            } else if (index == 8) {
                //socket 8
                String binary = getBinaryString(memoryData.substring(0, 2));
                int powerOnStatus = 0;
                if (binary.charAt(7) == '1') {
                    powerOnStatus = 1;
                }
                configData.setPowerOnStatus8(powerOnStatus);

                int autoDisconnect = 0;
                if (binary.charAt(5) == '1') {
                    autoDisconnect = 1;
                }
                configData.setAutoDisconnect8(autoDisconnect);

                int onOffOutput = 0;
                if (binary.charAt(4) == '1') {
                    onOffOutput = 1;
                }
                configData.setOnOffOutput8(onOffOutput);

                memoryData = memoryData.substring(2);
                int integerV = Integer.parseInt(memoryData, 16);
                double outputCurrent = integerV / 10.0;

                configData.setOutputCurrent8(outputCurrent);
                configData.setOutputCurrent8Min(0.5);
                configData.setOutputCurrent8Max(4.0);
            } else if (index == 9) {
                //input voltage low
                int inputVoltageLow = Integer.parseInt(memoryData, 16);
                configData.setInputVoltageLow(inputVoltageLow);
                configData.setInputVoltageLowMin(184);
                configData.setInputVoltageLowMax(207);
            } else if (index == 10) {
                //input voltage high
                int inputVoltageHigh = Integer.parseInt(memoryData, 16);
                configData.setInputVoltageHigh(inputVoltageHigh);
                configData.setInputVoltageHighMin(242);
                configData.setInputVoltageHighMax(264);
            } else if (index == 11) {
                //max input voltage
                int maxInputVoltage = Integer.parseInt(memoryData, 16);
                configData.setMaxInputVoltage(maxInputVoltage);
                configData.setMaxInputVoltageMin(253);
                configData.setMaxInputVoltageMax(300);
            } else if (index == 12) {
                // Addresses 12 and 13 are in tenths like the socket limits: "A0" is 160, giving
                // 16.0.
                int integerV = Integer.parseInt(memoryData, 16);
                double inputCurrentLow = integerV / 10.0;
                configData.setInputCurrentLow(inputCurrentLow);
                configData.setInputCurrentLowMin(0.0);
                configData.setInputCurrentLowMax(15.0);
            } else if (index == 13) {
                int integerV = Integer.parseInt(memoryData, 16);
                double inputCurrentHigh = integerV / 10.0;
                configData.setInputCurrentHigh(inputCurrentHigh);
                configData.setInputCurrentHighMin(1.0);
                configData.setInputCurrentHighMax(16.0);
            } else if (index == 14) {
                //shutdown imminent
                int shutdownImminent = Integer.parseInt(memoryData, 16);
                configData.setShutdownImminent(shutdownImminent);
                configData.setShutdownImminentMin(1);
                // The maximum is set to Integer.MAX_VALUE, so only the lower bound of 1 limits
                // this value.
                configData.setShutdownImminentMax(Integer.MAX_VALUE);
            }
        } catch (Exception e) {
            // Errors are only printed, and fields set before the failing step stay written.
            e.printStackTrace();
        }
    }

    /**
     * Left-pads the binary form to eight characters so fixed positions map to fixed bits. Example:
     * "05" is 5, binary "101", padded to "00000101". Two hex digits never exceed 255, so no result
     * is longer than eight characters.
     */
    private String getBinaryString(String hexStr) {
        String str = Integer.toBinaryString(Integer.parseInt(hexStr, 16));
        if (str.length() == 7) {
            str = "0" + str;
        } else if (str.length() == 6) {
            str = "00" + str;
        } else if (str.length() == 5) {
            str = "000" + str;
        } else if (str.length() == 4) {
            str = "0000" + str;
        } else if (str.length() == 3) {
            str = "00000" + str;
        } else if (str.length() == 2) {
            str = "000000" + str;
        } else if (str.length() == 1) {
            str = "0000000" + str;
        }
        return str;
    }

    /**
     * Turns each byte into exactly one uppercase hex digit, its low four bits. Two-digit results
     * keep only the second digit, and one-digit results already are the low nibble.
     */
    private String bytesToHexString(byte[] bArray) {
        // The capacity equals the byte count because each byte contributes one character.
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp = "";
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF makes negative bytes print as two hex digits instead of a
            // sign-extended int, so the length-2 rule still applies.
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() == 2) {
                sTemp = sTemp.substring(1);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    @Override
    public boolean queryDefaultData() {
        // Fills the default bean with fixed values without sending any command. The handler is
        // only checked for null, so the result is true whenever a handler exists.
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        //query factory default
        DefaultData defaultData = (DefaultData) getBeanBag().getBean("defaultdata");
        //time (delay time)
        defaultData.setDelayTime(1);
        //input voltage low
        defaultData.setInputVoltageLow(196);
        //input voltage high
        defaultData.setInputVoltageHigh(253);
        //max input voltage
        defaultData.setMaxInputVoltage(276);
        //input current low
        defaultData.setInputCurrentLow(0.0);
        //input current high
        defaultData.setInputCurrentHigh(16.0);
        //shutdown imminent
        defaultData.setShutdownImminent(3);

        //output current
        defaultData.setOutputCurrent1(2.0);
        // Every socket gets the same 2.0 current limit.
        defaultData.setOutputCurrent2(2.0);
        defaultData.setOutputCurrent3(2.0);
        defaultData.setOutputCurrent4(2.0);
        defaultData.setOutputCurrent5(2.0);
        defaultData.setOutputCurrent6(2.0);
        defaultData.setOutputCurrent7(2.0);
        defaultData.setOutputCurrent8(2.0);

        // Flags use the same 0/1 encoding that qGM decodes from the socket bit string; every
        // socket defaults to 1 for all three.
        defaultData.setPowerOnStatus1(1);
        defaultData.setPowerOnStatus2(1);
        defaultData.setPowerOnStatus3(1);
        defaultData.setPowerOnStatus4(1);
        defaultData.setPowerOnStatus5(1);
        defaultData.setPowerOnStatus6(1);
        defaultData.setPowerOnStatus7(1);
        defaultData.setPowerOnStatus8(1);
        defaultData.setAutoDisconnect1(1);
        defaultData.setAutoDisconnect2(1);
        defaultData.setAutoDisconnect3(1);
        defaultData.setAutoDisconnect4(1);
        defaultData.setAutoDisconnect5(1);
        defaultData.setAutoDisconnect6(1);
        defaultData.setAutoDisconnect7(1);
        defaultData.setAutoDisconnect8(1);
        defaultData.setOnOffOutput1(1);
        defaultData.setOnOffOutput2(1);
        defaultData.setOnOffOutput3(1);
        defaultData.setOnOffOutput4(1);
        defaultData.setOnOffOutput5(1);
        defaultData.setOnOffOutput6(1);
        defaultData.setOnOffOutput7(1);
        defaultData.setOnOffOutput8(1);
        return result;
    }

    /**
     * 查询状态：如是否支持monitoring，clock sync等。
     */
    @Override
    public boolean queryCapability() {
        // Returns false on every call; this processor reports no optional capabilities.
        return false;
    }

    /**
     * Matches querySelfTestResult, which does nothing.
     */
    @Override
    public boolean supportSelfTest() {
        // not support selftest
        return false;
    }

}
