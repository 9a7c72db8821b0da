/*
 * Exposes device configuration as web-service calls. Most setters turn their arguments into a
 * command name plus an Object array and hand them to the inherited executeControl for the
 * processor found by processorKey, returning that call's success flag. Overloads with a ynSynchro
 * flag also pass the same command to a sync helper, but only after the local control reports
 * success. Query methods run executeQuery and then read the refreshed bean, so the query must come
 * before the read. A few calls keep local state in step: the clock, the MPPT track count, Modbus
 * passwords and energy plans, which are stored through BaseDao and SynchroEnergyDao.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.dao.SynchroEnergyDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.work.HandSynchroThread;
import cn.com.selberel.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 控制
 */
public class ConfigService extends WebServices {
    /**
     * One-shot variant: sends the capability code x with its enable flag and returns only whether
     * the control succeeded, with no sync step.
     */
    public boolean setCapability(String processorKey, String x, boolean ynEnable) {
        return executeControl(processorKey, "setCapability", new Object[]{x, ynEnable});
    }

    /**
     * Unlike the boolean variants, returns a text result of the form "success,<x>" or
     * "failure,<x>", so the caller can tell which capability code the answer belongs to.
     */
    public String setCapability(String processorKey, String x, boolean ynEnable, boolean ynSynchro) {
        String result = "";
        boolean executeResult = executeControl(processorKey, "setCapability", new Object[]{x, ynEnable});
        if (executeResult) {
            result = "success," + x;
        } else {
            result = "failure," + x;
        }
        // Sync runs only when the local control succeeded and the caller asked for it. A failed
        // local write is never passed on, and the sync outcome does not change the returned text.
        if (executeResult && ynSynchro) {
            syncExecuteControl(processorKey, "setCapability", new Object[]{x, ynEnable});
        }
        return result;
    }

    /**
     * Returns null when executeQuery reports failure. Otherwise it returns the "capability" bean
     * that the query just refreshed, so the read must follow the query.
     */
    public Capability getCapability(String processorKey) {
        Capability result = null;
        if (executeQuery(processorKey, "queryCapability")) {
            result = (Capability) getBean(processorKey, "capability");
        }
        return result;
    }

    /**
     * Only the month, day and time come from the caller. The year is always replaced by the
     * current year of a calendar built with the inherited usLocale.
     */
    public boolean setCurrentTime(String processorKey, String currentDate, String currentTime) {
        // Strips the separators, so a yyyy-MM-dd date and an HH:mm:ss time become one 14-digit
        // yyyyMMddHHmmss string.
        String value = currentDate.replaceAll("-", "") + currentTime.replaceAll(":", "");
        Calendar calendar = Calendar.getInstance(usLocale);
        String year = "" + calendar.get(Calendar.YEAR);
        // substring(4) drops the caller's four year digits before the current year is prefixed. A
        // date that yields fewer than four characters after stripping makes substring throw.
        value = year + value.substring(4);
        // The device receives the rebuilt string. Local state below is touched only when the
        // device accepted it.
        boolean result = executeControl(processorKey, "setCurrentTime", new Object[]{value});

        if (result) {
            // Any exception from lookup, parsing or processor updates is swallowed here. The
            // device may already have the new time even if the local copy was not updated.
            try {
                AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
                Calendar ca = Calendar.getInstance();
                ca.setTime(DateUtils.parseDate(value, "yyyyMMddHHmmss"));
                // Parses the same string sent to the device, so the processor's notion of current
                // time matches what was written.
                processor.setCurrentTime(ca);
                // Runs after setCurrentTime so the energy handling for the changed time works from
                // the calendar just stored.
                processor.transactEnergyFromChangetime(ca);
            } catch (Exception ex) {
            }
            // Raised only on a successful device write. It signals, through the shared SystemEnv
            // flag, that the machine date and time should be refreshed.
            SystemEnv.refreshMachineDatetime = Constants.getRefresh();
        }
        return result;
    }

    /**
     * Same steps as the four-argument variant, but exceptions are printed and a successful change
     * can be passed on.
     */
    public boolean setCurrentTime(String processorKey, String currentDate, String currentTime, boolean ynSynchro) {
        String value = currentDate.replaceAll("-", "") + currentTime.replaceAll(":", "");
        Calendar calendar = Calendar.getInstance(usLocale);
        String year = "" + calendar.get(Calendar.YEAR);
        value = year + value.substring(4);
        boolean result = executeControl(processorKey, "setCurrentTime", new Object[]{value});
        if (result) {
            try {
                AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
                Calendar ca = Calendar.getInstance();
                ca.setTime(DateUtils.parseDate(value, "yyyyMMddHHmmss"));
                processor.setCurrentTime(ca);
                /**表更日转档**/
                processor.transactEnergyFromChangetime(ca);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            SystemEnv.refreshMachineDatetime = Constants.getRefresh();
        }
        if (result && ynSynchro) {
            // The caller's original date and time strings are passed on, not the year-replaced
            // value, so the sync helper gets the unmodified input.
            syncCurrentTime(processorKey, "setCurrentTime", currentDate, currentTime);
        }
        return result;
    }

    /**
     * Starts from a new, empty DefaultData, so a missing processor or a failed queryDefaultData
     * still yields an object rather than null.
     */
    public DefaultData getDefault(String processorKey) {
        DefaultData result = new DefaultData();
        AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
        // The null check comes first, so queryDefaultData is only called on a processor that was
        // found.
        if (processor != null && processor.queryDefaultData()) {
            result = (DefaultData) processor.getBeanBag().getBean("defaultData");
        }
        return result;
    }

    /**
     * Same query-then-read pattern as getCapability: null on query failure, otherwise the
     * refreshed "configData" bean.
     */
    public ConfigData getConfigData(String processorKey) {
        ConfigData result = null;
        if (executeQuery(processorKey, "queryConfigData")) {
            result = (ConfigData) getBean(processorKey, "configData");
        }
        return result;
    }

    /**
     * Sends the "setPF" control with no arguments and records an event only when it succeeds.
     */
    public boolean initFactory(String processorKey) {
        boolean result = executeControl(processorKey, "setPF", null);
        if (result) {
            AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
            // Raises event code 3010 with the processor's protocol ID, serial number and current
            // time, and false as the last flag.
            EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), processor
                            .getProtocol().getSerialNo(), processor.getCurrentTime().getTime(),
                    "3010", false);
        }
        return result;
    }

    /**
     * Sends the boolean as the only argument of the "setLiFeBattery" control.
     */
    public boolean setLiFeBattery(String processorKey, boolean value) {
        return executeControl(processorKey, "setLiFeBattery", new Object[]{value});
    }

    public boolean setLiFeBattery(String processorKey, boolean value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setLiFeBattery", new Object[]{value});
        // The sync pattern used by every ynSynchro overload below: the identical command name and
        // arguments go to syncExecuteControl, only after local success. The return value reflects
        // the local control alone.
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setLiFeBattery", new Object[]{value});
        }
        return result;
    }

    /**
     * setGOLF, setGOHF, setGOLV and setGOHV each send a single double under a command named like
     * the method, each with a matching sync overload.
     */
    public boolean setGOLF(String processorKey, double value) {
        return executeControl(processorKey, "setGOLF", new Object[]{value});
    }

    public boolean setGOLF(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGOLF", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGOLF", new Object[]{value});
        }
        return result;
    }

    public boolean setGOHF(String processorKey, double value) {
        return executeControl(processorKey, "setGOHF", new Object[]{value});
    }

    public boolean setGOHF(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGOHF", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGOHF", new Object[]{value});
        }
        return result;
    }

    public boolean setGOLV(String processorKey, double value) {
        return executeControl(processorKey, "setGOLV", new Object[]{value});
    }

    public boolean setGOLV(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGOLV", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGOLV", new Object[]{value});
        }
        return result;
    }

    public boolean setGOHV(String processorKey, double value) {
        return executeControl(processorKey, "setGOHV", new Object[]{value});
    }

    public boolean setGOHV(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGOHV", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGOHV", new Object[]{value});
        }
        return result;
    }

    /**
     * setOPMP and setGPMP have no sync overload and send one int under their own command name.
     */
    public boolean setOPMP(String processorKey, int value) {
        return executeControl(processorKey, "setOPMP", new Object[]{value});
    }

    public boolean setGPMP(String processorKey, int value) {
        return executeControl(processorKey, "setGPMP", new Object[]{value});
    }

    /**
     * The serial number travels inside the argument array ahead of the value, so the control
     * itself receives which device to address.
     */
    public boolean setGILTHV(String processorKey, String serialno, int value) {
        return executeControl(processorKey, "setGILTHV", new Object[]{serialno, value});
    }

    public boolean setGILTHV(String processorKey, String serialno, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGILTHV", new Object[]{serialno, value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGILTHV", new Object[]{serialno,
                    value});
        }
        return result;
    }

    public boolean setLCD(String processorKey, String value) {
        return executeControl(processorKey, "setLCD", new Object[]{value});
    }

    public boolean setLCD(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setLCD", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setLCD", new Object[]{value});
        }
        return result;
    }

    public boolean setStandard(String processorKey, String value) {
        return executeControl(processorKey, "setStandard", new Object[]{value});
    }

    public boolean setStandard(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setStandard", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setStandard", new Object[]{value});
        }
        return result;
    }

    /**
     * The String-valued setters from here to setOutputVoltage all follow the same shape. The value
     * is passed through unconverted, and parsing or range checks are left to executeControl.
     */
    public boolean setChargerSourcePriority(String processorKey, String value) {
        return executeControl(processorKey, "setChargerSourcePriority",
                new Object[]{value});
    }

    public boolean setChargerSourcePriority(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setChargerSourcePriority",
                new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setChargerSourcePriority", new Object[]{value});
        }
        return result;
    }

    public boolean setMaxChargingCurrent(String processorKey, String value) {
        return executeControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
    }

    public boolean setMaxChargingCurrent(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
        }
        return result;
    }

    public boolean setOutputMode(String processorKey, String value) {
        return executeControl(processorKey, "setOutputMode", new Object[]{value});
    }

    public boolean setOutputMode(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setOutputMode", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setOutputMode", new Object[]{value});
        }
        return result;
    }

    public boolean setAcInputRange(String processorKey, String value) {
        return executeControl(processorKey, "setAcInputRange", new Object[]{value});
    }

    public boolean setAcInputRange(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setAcInputRange", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setAcInputRange", new Object[]{value});
        }
        return result;
    }

    public boolean setBatteryType(String processorKey, String value) {
        return executeControl(processorKey, "setBatteryType", new Object[]{value});
    }

    public boolean setBatteryType(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setBatteryType", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setBatteryType", new Object[]{value});
        }
        return result;
    }

    public boolean setSolarPowerPriority(String processorKey, String value) {
        return executeControl(processorKey, "setSolarPowerPriority", new Object[]{value});
    }

    public boolean setSolarPowerPriority(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setSolarPowerPriority", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setSolarPowerPriority", new Object[]{value});
        }
        return result;
    }

    public boolean setOutputSourcePriority(String processorKey, String value) {
        return executeControl(processorKey, "setOutputSourcePriority",
                new Object[]{value});
    }

    public boolean setOutputSourcePriority(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setOutputSourcePriority",
                new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setOutputSourcePriority", new Object[]{value});
        }
        return result;
    }

    public boolean setOutputFrequency(String processorKey, String value) {
        return executeControl(processorKey, "setOutputFrequency", new Object[]{value});
    }

    public boolean setOutputFrequency(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setOutputFrequency", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setOutputFrequency", new Object[]{value});
        }
        return result;
    }

    public boolean setOutputVoltage(String processorKey, String value) {
        return executeControl(processorKey, "setOutputVoltage", new Object[]{value});
    }

    public boolean setOutputVoltage(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setOutputVoltage", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setOutputVoltage", new Object[]{value});
        }
        return result;
    }

    /**
     * The command name is "setRechargeVoltage", not the method name, so a search for the device
     * command must use that string.
     */
    public boolean setBatteryRechargeVoltage(String processorKey, String value) {
        return executeControl(processorKey, "setRechargeVoltage",
                new Object[]{value});
    }

    public boolean setBatteryRechargeVoltage(String processorKey, String value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setRechargeVoltage",
                new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setRechargeVoltage", new Object[]{value});
        }
        return result;
    }

    /**
     * The command sent is "setRedischargeVoltage", shorter than the method name.
     */
    public boolean setBatteryRedischargeVoltage(String processorKey, String value) {
        return executeControl(processorKey, "setRedischargeVoltage",
                new Object[]{value});
    }

    public boolean setBatteryRedischargeVoltage(String processorKey, String value,
                                                boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setRedischargeVoltage",
                new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setRedischargeVoltage", new Object[]{
                    value});
        }
        return result;
    }

    /**
     * setPVIPHV and setPVIPLV send int values and offer sync overloads.
     */
    public boolean setPVIPHV(String processorKey, int value) {
        return executeControl(processorKey, "setPVIPHV", new Object[]{value});
    }

    public boolean setPVIPHV(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setPVIPHV", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setPVIPHV", new Object[]{value});
        }
        return result;
    }

    public boolean setPVIPLV(String processorKey, int value) {
        return executeControl(processorKey, "setPVIPLV", new Object[]{value});
    }

    public boolean setPVIPLV(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setPVIPLV", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setPVIPLV", new Object[]{value});
        }
        return result;
    }

    /**
     * No sync overload. A successful change updates three local copies of the MPPT track count so
     * later reads agree with the device.
     */
    public boolean setPVN(String processorKey, String serialno, int value) {
        boolean result = executeControl(processorKey, "setPVN", new Object[]{serialno, value});
        if (result) {
            // Updates the cached MachineInfo bean in place, so later readers of "machineInfo" see
            // the new count without a re-query.
            MachineInfo machineInfo = (MachineInfo) getBean(processorKey, "machineInfo");
            machineInfo.setMpptTrackNumber(value);

            // Stores the count for this serial number in the database so it is kept beyond the
            // in-memory state.
            new BaseDao().updateMppNumber(serialno, value);

            AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
            // The new count is stored on the protocol before initProtocol is called, so any setup
            // that reads it sees the updated value.
            processor.getProtocol().setMpptTrackNumber(value);
            processor.initProtocol();
        }
        return result;
    }

    /**
     * Sends a double under the same "setMaxChargingCurrent" command that setMaxChargingCurrent
     * uses with a String. The two differ only in the argument's type.
     */
    public boolean setMaxChargingC(String processorKey, double value) {
        return executeControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
    }

    public boolean setMaxChargingC(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMaxChargingCurrent", new Object[]{value});
        }
        return result;
    }

    /**
     * Uses the cached "configData" bean without re-querying, so the comparison is only as fresh as
     * the last configuration query.
     */
    public boolean setFloatingVoltage(String processorKey, double value) {
        boolean result = executeControl(processorKey, "setFloatingVoltage", new Object[]{value});
        AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
        // keep the AC charging limit voltage no higher than the new floating voltage
        if (null != processor && result) {
            ConfigData config = (ConfigData) processor.getBeanBag().getBean("configData");
            // Example: a new floating voltage of 54.0 against a limit of 56.4 sends setACCV with
            // 54.0. A value of 57.0 sends nothing. The setACCV result is ignored.
            if (value < config.getAcChargeLimitVol()) {
                executeControl(processorKey, "setACCV", new Object[]{value});
            }
        }
        // Reflects only the floating-voltage control. A failed setACCV adjustment does not change
        // it.
        return result;
    }

    /**
     * controls and values are parallel arrays. Index 0 must hold the floating-voltage command, and
     * values must be at least as long as controls, else indexing throws.
     */
    public boolean setFloatAndRecoverVoltage(String processorKey, String[] controls,
                                             double[] values) {
        boolean result = true;
        // Index 0 is sent unconditionally, with the same AC-limit clamp as setFloatingVoltage
        // below.
        result = executeControl(processorKey, controls[0], new Object[]{values[0]});

        AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
        if (null != processor && result) {
            ConfigData config = (ConfigData) processor.getBeanBag().getBean("configData");
            if (values[0] < config.getAcChargeLimitVol()) {
                executeControl(processorKey, "setACCV", new Object[]{values[0]});
            }
        }

        // A failed first control returns at once, so no further controls are sent.
        if (!result) {
            return result;
        }
        // Controls from index 1 onward are sent in order and stop at the first failure, leaving
        // later ones unsent.
        for (int i = 1; i < controls.length; i++) {
            // Only entries whose value equals values[0] are sent. Example: controls {F, a, b} with
            // values {54.0, 54.0, 52.0} sends F, then a, and skips b.
            if (values[i] == values[0]) {
                if (!executeControl(processorKey, controls[i], new Object[]{values[i]})) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The MPPT voltage setters carry the serial number ahead of the int value, like setGILTHV.
     */
    public boolean setMPPTHV(String processorKey, String serialNo, int value) {
        return executeControl(processorKey, "setMPPTHV", new Object[]{serialNo, value});
    }

    public boolean setMPPTHV(String processorKey, String serialNo, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMPPTHV", new Object[]{serialNo, value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMPPTHV", new Object[]{serialNo,
                    value});
        }
        return result;
    }

    public boolean setMPPTLV(String processorKey, String serialno, int value) {
        return executeControl(processorKey, "setMPPTLV", new Object[]{serialno, value});
    }

    public boolean setMPPTLV(String processorKey, String serialno, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMPPTLV", new Object[]{serialno, value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMPPTLV", new Object[]{serialno,
                    value});
        }
        return result;
    }

    /**
     * Sends an int wait time, with a sync overload following the usual pattern.
     */
    public boolean setGridWaittime(String processorKey, int value) {
        return executeControl(processorKey, "setGridWaittime", new Object[]{value});
    }

    public boolean setGridWaittime(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setGridWaittime", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setGridWaittime", new Object[]{value});
        }
        return result;
    }

    public boolean setMaxPowerFeedingGrid(String processorKey, double value) {
        return executeControl(processorKey, "setMaxPowerFeedingGrid", new Object[]{value});
    }

    public boolean setMaxPowerFeedingGrid(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMaxPowerFeedingGrid", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMaxPowerFeedingGrid", new Object[]{value});
        }
        return result;
    }

    /**
     * The setters from here to setRecoverVolGridLoss have no sync overload. Each sends one double
     * under its own command, setMaxChargingVoltage for this one.
     */
    public boolean setMaxChargingV(String processorKey, double value) {
        return executeControl(processorKey, "setMaxChargingVoltage", new Object[]{value});
    }

    public boolean setCutoffVolGridOn(String processorKey, double value) {
        return executeControl(processorKey, "setCutoffVolGridOn", new Object[]{value});
    }

    public boolean setRecoverVolGridOn(String processorKey, double value) {
        return executeControl(processorKey, "setRecoverVolGridOn", new Object[]{value});
    }

    public boolean setCutoffVolGridLoss(String processorKey, double value) {
        return executeControl(processorKey, "setCutoffVolGridLoss", new Object[]{value});
    }

    public boolean setRecoverVolGridLoss(String processorKey, double value) {
        return executeControl(processorKey, "setRecoverVolGridLoss", new Object[]{value});
    }

    /**
     * The three battery values are packed in order (min current, recover voltage, time), and the
     * control reads them by position.
     */
    public boolean setLiBatterySetting(String processorKey, double mincurrent,
                                       double recovervoltage, double time) {
        return executeControl(processorKey, "setLiBatterySetting", new Object[]{
                mincurrent, recovervoltage, time});
    }

    public boolean setLiBatterySetting(String processorKey, double mincurrent,
                                       double recovervoltage, double time, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setLiBatterySetting", new Object[]{
                mincurrent, recovervoltage, time});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setLiBatterySetting", new Object[]{mincurrent,
                    recovervoltage, time});
        }
        return result;
    }

    /**
     * Returns false without sending anything when no processor is registered for the key.
     */
    public boolean setModelChange(String processorKey, ModelPlanBean modelBean) {
        boolean result = false;
        // Both queries run first so the "configData" bean read next is current. Their success
        // flags are ignored, so a failed query leaves the earlier bean in place.
        executeQuery(processorKey, "queryConfigData");
        executeQuery(processorKey, "queryCapability");
        ConfigData configData = (ConfigData) getBean(processorKey, "configData");
        AbstractProcessor process = GlobalProcessors.findProcessor(processorKey);
        if (process != null) {
            // The control receives the plan bean, the configuration and the processor itself, in
            // that order.
            result = executeControl(processorKey, "setModelChange", new Object[]{modelBean,
                    configData, process});
        }
        return result;
    }

    /**
     * 添加计划
     */
    public boolean addPlan(List<String> serialNos, SynchroEnergyPlan plan) {
        // Starts as true, so an empty serial list returns true and still raises the refresh flag.
        boolean result = true;
        SynchroEnergyDao dao = new SynchroEnergyDao();
        for (String serialno : serialNos) {
            SynchroEnergyPlan newPlan = new SynchroEnergyPlan();
            newPlan.setCycle(plan.getCycle());
            newPlan.setPlanMonth(plan.getPlanMonth());
            newPlan.setPlanWeek(plan.getPlanWeek());
            newPlan.setSynchroTime(plan.getSynchroTime());

            newPlan.setSerialno(serialno);
            // Each serial number gets its own new plan copying cycle, month, week and sync time,
            // so the caller's plan object is never stored or changed.
            Calendar ca = Calendar.getInstance();
            ca.setTime(plan.getPlanTime());
            // Only the seconds are cleared. Example: 08:30:45 is stored as 08:30:00. Milliseconds
            // are left as they were.
            ca.set(Calendar.SECOND, 0);
            newPlan.setPlanTime(ca.getTime());
            // The insert runs before the && check, so every serial number is attempted even after
            // an earlier failure. Any failure makes the overall result false.
            result = dao.insertPlan(newPlan) && result;
        }
        // Raised whether or not the inserts succeeded, signalling that stored plans changed.
        SystemEnv.refreshEnergyPlan = Constants.getRefresh();
        return result;
    }

    /**
     * The refresh flag is raised only when the DAO reports that the delete succeeded.
     */
    public boolean deletePlan(String id) {
        boolean result = true;
        SynchroEnergyDao dao = new SynchroEnergyDao();
        result = dao.deletePlan(id);
        if (result) {
            SystemEnv.refreshEnergyPlan = Constants.getRefresh();
        }
        return result;
    }

    /**
     * Reads every stored plan straight from the DAO, with no filtering here.
     */
    public List<SynchroEnergyPlan> queryPlans() {
        return new SynchroEnergyDao().querySynchroEnergyPlan();
    }

    /**
     * 手动抄读电量，
     *
     * @param serialnos 同步电量的机器串号列表
     * @param enddate   实时时间
     * @param plan      计划属性类
     */
    public boolean synchroEnergy(List<String> serialnos, Date enddate, SynchroEnergyPlan plan) {
        // Always returns true. The reading runs on a new thread started here, so the result says
        // nothing about whether the energy sync succeeded.
        boolean result = true;
        HandSynchroThread thread = new HandSynchroThread(serialnos, enddate, plan);
        thread.setPriority(Thread.NORM_PRIORITY);
        // start() returns immediately, so the caller is not blocked while HandSynchroThread works
        // through the serial numbers.
        thread.start();
        return result;

    }

    /**
     * An empty stored password falls back to a built-in default. A null from the DAO is returned
     * as null because the check uses equals on the literal.
     */
    public String queryModbusPassword(String serialno) {
        String password = new BaseDao().queryModbusPassword(serialno);
        if ("".equals(password)) {
            password = "12345678";
        }
        return password;
    }

    /**
     * 设定RS232 CAN 485的密码。
     */
    public boolean addModbusPassword(String processorKey, String serialno, String password) {
        // The device is changed first and the database second, so the stored password is written
        // only after the device accepted it.
        boolean result = false;
        BaseDao baseDao = new BaseDao();
        String isExist = baseDao.queryModbusPassword(serialno);
        // Without a registered processor nothing is sent or stored, and the method returns false.
        AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
        if (processor != null) {
            /**先将新密码写入硬件**/
            String oldpwd = isExist;
            // With no stored password the device is assumed to still use the built-in default,
            // which is sent as the old password.
            if ("".equals(oldpwd)) {
                oldpwd = "12345678";
            }
            boolean changePwdSuc = executeControl(processorKey, "setPassword", new Object[]{oldpwd,
                    password});
            if (changePwdSuc) {
                // The earlier lookup decides the database operation: an empty result inserts a new
                // row, anything else updates the existing one.
                if ("".equals(isExist)) {
                    result = baseDao.addModbusPassword(serialno, password);
                } else {
                    result = baseDao.updateModbusPassword(serialno, password);
                }

            }

        }
        return result;
    }

    /**
     * 接口设定：功率容许误差。
     */
    public boolean setGridPowerDeviation(String processorKey, double value) {
        // No sync overload. Sends the tolerance as a single double.
        return executeControl(processorKey, "setGridPowerDeviation", new Object[]{value});
    }

    /**
     * The empty list created first is replaced by whatever queryDataSerialno returns.
     */
    public List<String> getDevices() {
        List<String> result = new ArrayList<String>();
        BaseDao dao = new BaseDao();
        result = dao.queryDataSerialno();
        return result;
    }

    /**
     * Temperature-compensation value sent as one double, with a sync overload below.
     */
    public boolean setBatTptCompensate(String processorKey, double value) {
        return executeControl(processorKey, "setBatTptCompensate", new Object[]{value});
    }

    public boolean setBatTptCompensate(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setBatTptCompensate", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setBatTptCompensate", new Object[]{value});
        }
        return result;
    }

    /**
     * AC charging current limit. It is separate from the "setACCV" voltage clamp used by the
     * floating-voltage setters.
     */
    public boolean setMaxAcChargingCurrent(String processorKey, double value) {
        return executeControl(processorKey, "setMaxAcChargingCurrent", new Object[]{value});
    }

    public boolean setMaxAcChargingCurrent(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setMaxAcChargingCurrent", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setMaxAcChargingCurrent", new Object[]{value});
        }
        return result;
    }

    /**
     * Single double under the long command name, with the usual sync overload.
     */
    public boolean setBatDischargeMaxCurrentInHybridMode(String processorKey, double value) {
        return executeControl(processorKey, "setBatDischargeMaxCurrentInHybridMode", new Object[]{value});
    }

    public boolean setBatDischargeMaxCurrentInHybridMode(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setBatDischargeMaxCurrentInHybridMode", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setBatDischargeMaxCurrentInHybridMode", new Object[]{value});
        }
        return result;
    }

    /**
     * Power factor sent as a double, with no conversion here.
     */
    public boolean setFeedinPowerFactor(String processorKey, double value) {
        return executeControl(processorKey, "setFeedinPowerFactor", new Object[]{value});
    }

    public boolean setFeedinPowerFactor(String processorKey, double value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setFeedinPowerFactor", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setFeedinPowerFactor", new Object[]{value});
        }
        return result;
    }

    /**
     * The R, S and T calibration setters are identical apart from the command name, each sending
     * one int.
     */
    public boolean setFeedingGridCalibrationPowerR(String processorKey, int value) {
        return executeControl(processorKey, "setFeedingGridCalibrationPowerR", new Object[]{value});
    }

    public boolean setFeedingGridCalibrationPowerR(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setFeedingGridCalibrationPowerR", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setFeedingGridCalibrationPowerR", new Object[]{value});
        }
        return result;
    }

    public boolean setFeedingGridCalibrationPowerS(String processorKey, int value) {
        return executeControl(processorKey, "setFeedingGridCalibrationPowerS", new Object[]{value});
    }

    public boolean setFeedingGridCalibrationPowerS(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setFeedingGridCalibrationPowerS", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setFeedingGridCalibrationPowerS", new Object[]{value});
        }
        return result;
    }

    public boolean setFeedingGridCalibrationPowerT(String processorKey, int value) {
        return executeControl(processorKey, "setFeedingGridCalibrationPowerT", new Object[]{value});
    }

    public boolean setFeedingGridCalibrationPowerT(String processorKey, int value, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setFeedingGridCalibrationPowerT", new Object[]{value});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setFeedingGridCalibrationPowerT", new Object[]{value});
        }
        return result;
    }

    /**
     * Packs the start percentage, minimum power factor and enable flag in that order into one
     * control.
     */
    public boolean setAAPF(String processorKey, int startPercentage, double minmumPFvalue, boolean isEnabled) {
        return executeControl(processorKey, "setAAPF", new Object[]{startPercentage,
                minmumPFvalue, isEnabled});
    }

    public boolean setAAPF(String processorKey, int startPercentage, double minmumPFvalue, boolean isEnabled, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setAAPF", new Object[]{startPercentage,
                minmumPFvalue, isEnabled});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setAAPF", new Object[]{startPercentage,
                    minmumPFvalue, isEnabled});
        }
        return result;
    }

    /**
     * Packs the cut-off voltage, reconnect voltage and enable flag in that order.
     */
    public boolean setEPS(String processorKey, double batCutOffMainOutputVol, double batReConnectedMainOutputVol, boolean isEnabled) {
        return executeControl(processorKey, "setEPS", new Object[]{batCutOffMainOutputVol,
                batReConnectedMainOutputVol, isEnabled});
    }

    /**
     * Sync overload: the same three values are passed on only after the local EPS control
     * succeeds.
     */
    public boolean setEPS(String processorKey, double batCutOffMainOutputVol, double batReConnectedMainOutputVol, boolean isEnabled, boolean ynSynchro) {
        boolean result = executeControl(processorKey, "setEPS", new Object[]{batCutOffMainOutputVol,
                batReConnectedMainOutputVol, isEnabled});
        if (result && ynSynchro) {
            syncExecuteControl(processorKey, "setEPS", new Object[]{batCutOffMainOutputVol,
                    batReConnectedMainOutputVol, isEnabled});
        }
        return result;
    }
}
