/*
 * Polls one inverter over Modbus by reading holding registers, scaling the raw values and storing
 * them in the beans of its bean bag (workInfo, configData, capability, machineInfo, defaultData).
 * pollQuery first calls queryOutputMode to learn whether the unit runs alone or in parallel. A
 * lone unit is read directly. Parallel mode goes through pollQueryParallel, which selects each
 * parallel index through executeControl, reads the serial at that index and keeps one
 * ParallSubProcessor per other serial in subMap and GlobalProcessors. explainQPGSN then fills that
 * unit's beans, so it must run while the index is still selected. The energy queries write a date
 * into registers and then poll a two-register result, each under its own lock object.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P18BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P18ModbusControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.VolUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

/**
 * Holds the per-connection state that pollQuery and queryOutputMode share: _paralleltype as last
 * read, _preparalleltype as recorded on the first poll, and subMap with the sub-processors of the
 * other parallel units keyed by serial.
 */
public class P18ModbusProcessor extends AbstractModbusProcessor
{
    /**
     * Epoch millis of the last clock-drift warning raised in pollQueryStatus. Its start value of 0
     * makes the first detected drift pass the six-hour gap test at once.
     */
    private long lastTimeDiffWarning = 0;
    private static final int WAIT_TIME = 1000;
    /**
     * These are separate lock objects, one per energy period, so two queries for the same period
     * wait for each other while queries for different periods do not. new Integer builds a fresh
     * object each time, so no other code can hold these locks through the Integer cache.
     */
    private Object query_hour = new Integer(0);
    private Object query_day = new Integer(1);
    private Object query_month = new Integer(2);
    private Object query_year = new Integer(3);

    public P18ModbusProcessor(Object handler, IProtocol protocol)
    {
        super(handler, protocol);
    }

    /**
     * Copies the descriptive protocol data into the shared protocolInfo bean. The machine type
     * goes through the inherited getMachineType mapping first. LiFe battery support is set to true
     * for every device this processor handles, whatever the protocol reports.
     */
    public void initProtocol()
    {
        ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
        info.setProdid(this._protocol.getProtocolID());
        info.setBaseInfo(this._protocol.getBaseInfo());
        info.setMenuList(this._protocol.getMenuList());
        info.setProductInfo(this._protocol.getProductInfo());
        info.setRatingInfo(this._protocol.getRatingInfo());
        info.setSerialno(this._protocol.getSerialNo());
        info.setMoreInfo(this._protocol.getMoreInfo());
        info.setMpptTrackNumber(this._protocol.getMpptTrackNumber());
        info.setMachineType(getMachineType(this._protocol.getmachineType()));
        info.setModelOfDevice(this._protocol.getmodelOfDevice());
        info.setSupportLiFeBattery(true);
    }

    /**
     * Every getBean call in this class resolves against the bag created here, so it has to exist
     * before any query method runs.
     */
    protected void initBeanBag()
    {
        this._beanbag = new P18BeanBag();
    }

    /**
     * The control module gets the same handler object, so the commands it sends use the connection
     * the register reads use.
     */
    protected void initControlModule()
    {
        this._control = new P18ModbusControlModule(getHandler());
    }

    /**
     * Returns true only when every standalone read succeeds or when the parallel scan returns
     * true. reconnectTimes is raised only when the superclass poll fails. An exception partway
     * through leaves workInfo holding the values already set in this pass.
     */
    public boolean pollQuery()
    {
        if (!super.pollQuery())
        {
            this.reconnectTimes += 1;
            System.out.println("super.pollQuery false");
            return false;
        }

        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        if (null == handler)
        {
            System.out.println("null == handler false");
            return false;
        }
        // Updates _paralleltype from register 507. Its boolean result is not checked, so when the
        // read fails the comparison below uses the value from the previous poll.
        queryOutputMode();
        // The first poll records the mode. From then on, any change between standalone and
        // parallel closes the processor and returns false instead of switching how data is read
        // within the same session.
        if (this.bfirsttime)
        {
            this._preparalleltype = this._paralleltype;
            this.bfirsttime = false;
        } else if (this._preparalleltype != this._paralleltype)
        {
            close();
            System.out.println("输出模式不相等时return false");
            return false;
        }
        // Any nonzero type takes the parallel path. Exceptions that escape pollQueryParallel
        // become a plain false here, without a stack trace.
        if (this._paralleltype != 0)
        {
            try
            {
                return pollQueryParallel();
            } catch (Exception e)
            {
                return false;
            }
        }
        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
        try
        {
            workInfo.setProdid(getProtocol().getProtocolID());
            workInfo.setSerialno(getProtocol().getSerialNo());
            // currenttime stays null until a time query has filled it. In that case workInfo keeps
            // whatever time it held before.
            if (this.currenttime != null)
            {
                workInfo.setCurrentTime(this.currenttime.getTime());
            }
            // Voltages and frequencies arrive in tenths. For example, a raw 2301 becomes 230.1.
            Register[] gridVoltage = handler.readMultipleRegisters(510, 2);
            double gridVoltageR = gridVoltage[0].getValue() / 10.0D;
            double gridFrequency = gridVoltage[1].getValue() / 10.0D;
            workInfo.setGridVoltageR(gridVoltageR);
            workInfo.setGridFrequency(gridFrequency);

            // Each block from 512 to 518 is its own request. If any read throws, the catch ends
            // the pass and the setters below it are skipped for this poll.
            Register[] acOutputVolR = handler.readMultipleRegisters(512, 1);
            Register[] acOutputFre = handler.readMultipleRegisters(513, 1);
            Register[] acOutputApperentPow = handler.readMultipleRegisters(514, 2);
            Register[] acOutputActivePow = handler.readMultipleRegisters(516, 2);
            Register[] outputLoadPerc = handler.readMultipleRegisters(518, 1);

            double acOutputVoltageR = acOutputVolR[0].getValue() / 10.0D;
            double acOutputFrequency = acOutputFre[0].getValue() / 10.0D;
            // The register pairs 514–515 and 516–517 go through convert2Regiters. The cast to int
            // then drops any fractional part.
            int acOutputApperentPowerR = (int) convert2Regiters(acOutputApperentPow[0], acOutputApperentPow[1]);
            int acOutputActivePowerR = (int) convert2Regiters(acOutputActivePow[0], acOutputActivePow[1]);
            int outputLoadPercent = outputLoadPerc[0].getValue();

            workInfo.setAcOutputVoltageR(acOutputVoltageR);
            workInfo.setAcOutputFrequency(acOutputFrequency);
            workInfo.setAcOutputApparentPowerR(acOutputApperentPowerR);
            workInfo.setAcOutputActivePowerR(acOutputActivePowerR);
            workInfo.setOutputLoadPercentR(outputLoadPercent);

            // This reads six registers from 519. The three voltages are in tenths, while the two
            // currents and the capacity are stored as raw counts.
            Register[] batInfo = handler.readMultipleRegisters(519, 6);

            double pBatteryVoltage = batInfo[0].getValue() / 10.0D;
            double pBatteryVoltageFromSCC1 = batInfo[1].getValue() / 10.0D;
            double pBatteryVoltageFromSCC2 = batInfo[2].getValue() / 10.0D;
            double pBatteryDischargCurrent = batInfo[3].getValue();
            double pBatteryChargingCurrent = batInfo[4].getValue();
            int pBatteryCapacity = batInfo[5].getValue();

            workInfo.setpBatteryVoltage(pBatteryVoltage);
            workInfo.setDischargingCurrent(pBatteryDischargCurrent);
            workInfo.setBatteryVoltageFromSCC1(pBatteryVoltageFromSCC1);
            workInfo.setBatteryVoltageFromSCC2(pBatteryVoltageFromSCC2);
            workInfo.setChargingCurrent(pBatteryChargingCurrent);
            workInfo.setBatteryCapacity(pBatteryCapacity);

            // Temperatures are raw values. The max temperature is taken from the heat sink alone,
            // and parseFault later copies it into the fault snapshot.
            Register[] temperatureInfo = handler.readMultipleRegisters(525, 3);

            int heatSinkTemperature = temperatureInfo[0].getValue();
            int mpptChargerTemperature1 = temperatureInfo[1].getValue();
            int mpptChargerTemperature2 = temperatureInfo[2].getValue();

            workInfo.setHeatSinkTemperature(heatSinkTemperature);
            workInfo.setMpptChargerTemperature1(mpptChargerTemperature1);
            workInfo.setMpptChargerTemperature2(mpptChargerTemperature2);
            workInfo.setMaxTemperature(heatSinkTemperature);

            Register[] solarInputPower1 = handler.readMultipleRegisters(528, 2);
            Register[] solarInputPower2 = handler.readMultipleRegisters(530, 2);

            double pvInputPower1 = convert2Regiters(solarInputPower1[0], solarInputPower1[1]);
            double pvInputPower2 = convert2Regiters(solarInputPower2[0], solarInputPower2[1]);

            workInfo.setPvInputPower1((int) pvInputPower1);
            workInfo.setPvInputPower2((int) pvInputPower2);
            // PV voltages at 532–533 are in tenths. For example, 3650 becomes 365.0.
            Register[] pvInputVoltage = handler.readMultipleRegisters(532, 2);

            double pvInputVoltage1 = pvInputVoltage[0].getValue();
            double pvInputVoltage2 = pvInputVoltage[1].getValue();
            workInfo.setPvInputVoltage1(pvInputVoltage1 / 10.0D);
            workInfo.setPvInputVoltage2(pvInputVoltage2 / 10.0D);
            // Registers 534–537 each pack two status fields, one per byte. Here PV1 sits in the
            // low byte of 534 and PV2 in the high byte of 535. The helpers turn each byte into
            // text that is compared with "0", "1" and "2" below.
            Register[] otherStatusReg = handler.readMultipleRegisters(534, 4);

            // The high byte of 534 is stored as the setting-value state without any mapping.
            String settingValueState = coverRegisterHigh8BitToHexString(otherStatusReg[0]);

            String pv1WorkStatus = coverRegisterLow8BitToHexString(otherStatusReg[0]);
            String pv2WorkStatus = coverRegisterHigh8BitToHexString(otherStatusReg[1]);
            String loadConnection = coverRegisterLow8BitToHexString(otherStatusReg[1]);
            String batteryStatus = coverRegisterHigh8BitToHexString(otherStatusReg[2]);
            String invDirection = coverRegisterLow8BitToHexString(otherStatusReg[2]);
            String lineDirection = coverRegisterHigh8BitToHexString(otherStatusReg[3]);
            String localParallelID = coverRegisterLow8BitToHexString(otherStatusReg[3]);

            workInfo.setSettingValueState(settingValueState);
            // Only code "2" becomes "1", and every other code, including "1", becomes "0". pvLoss
            // below is therefore true only when neither PV string reports "2".
            if (pv1WorkStatus.equals("2")) pv1WorkStatus = "1";
            else
            {
                pv1WorkStatus = "0";
            }
            if (pv2WorkStatus.equals("2")) pv2WorkStatus = "1";
            else
            {
                pv2WorkStatus = "0";
            }
            workInfo.setPv1WorkStatus(pv1WorkStatus);
            workInfo.setPv2WorkStatus(pv2WorkStatus);
            if ((workInfo.getPv1WorkStatus().equals("1")) || (workInfo.getPv2WorkStatus().equals("1")))
                workInfo.setPvLoss(false);
            else {
                workInfo.setPvLoss(true);
            }
            // Any load-connection code other than "0" counts as a connected load.
            if (loadConnection.equals("0"))
                workInfo.setHasLoad(false);
            else {
                workInfo.setHasLoad(true);
            }
            // Codes 0, 1 and 2 are rewritten as the two-character strings "00", "01" and "10". Any
            // other code passes through unchanged, so "3" stays "3". Line direction below follows
            // the same rule.
            if (batteryStatus.equals("0"))
                batteryStatus = "00";
            else if (batteryStatus.equals("1")) {
                batteryStatus = "01";
            }
            else if (batteryStatus.equals("2")) {
                batteryStatus = "10";
            }

            if (lineDirection.equals("0"))
                lineDirection = "00";
            else if (lineDirection.equals("1")) {
                lineDirection = "01";
            }
            else if (lineDirection.equals("2")) {
                lineDirection = "10";
            }
            workInfo.setBatteryStatus(batteryStatus);
            workInfo.setInvDirection(invDirection);
            workInfo.setLineDirection(lineDirection);
            // The low byte of 537 is the local parallel ID and is stored as read.
            workInfo.setLocalParallelID(localParallelID);
            // The fault flag is cleared on every poll. Only work mode 4 below sets it again.
            workInfo.setFault(false);

            // Register 208 holds the work mode as a plain number, and its decimal text is mapped
            // to a name. For example, 3 becomes "Battery". Values above 6 stay as their digits, so
            // 7 is stored as "7".
            Register[] qmod = handler.readMultipleRegisters(208, 1);

            String workMode = "" + qmod[0].getValue();
            if (workMode.equals("0"))
                workMode = "Power On";
            else if (workMode.equals("1")) {
                workMode = "Standby";
            }
            else if (workMode.equals("2")) {
                workMode = "Bypass";
            }
            else if (workMode.equals("3")) {
                workMode = "Battery";
            }
            else if (workMode.equals("4")) {
                workMode = "Fault";
                workInfo.setFault(true);
            }
            else if (workMode.equals("5")) {
                workMode = "Hybrid";
            }
            else if (workMode.equals("6")) {
                workMode = "Charging";
            }
            workInfo.setWorkMode(workMode);

            // Capability and config reads follow the live values. Their boolean results are not
            // checked, so pollQuery still returns true when either of them fails.
            queryCapability();

            queryConfigData();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Synchronized on this, so two scans cannot interleave their index selections over the one
     * connection. The method returns false when an index cannot be selected or when an exception
     * occurs, and true otherwise, even when the parent itself is closed at the end.
     */
    public synchronized boolean pollQueryParallel()
    {
        boolean result = true;
        boolean indexResult = false;
        Register[] rs = null;
        BitVector bits = null;
        String isParallelNumExist = "";
        int outputtype = 0;
        String serial = "";
        int validLength = 0;
        int parall_i = 0;
        // curList collects the serials seen in this scan. delList gathers the stale subMap keys so
        // they can be removed after the entrySet loop, because removing them during iteration
        // would throw ConcurrentModificationException.
        ArrayList<String> curList = new ArrayList<String>();
        ArrayList<String> delList = new ArrayList<String>();

        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        if (handler == null) return false;
        try
        {
            IProtocol protocol = getProtocol();
            int modelNum = 0;
            if ((protocol instanceof P18)) {
                P18 p18 = (P18) protocol;
                modelNum = p18.getModelNum();
            }

            // _parallelnum is set to 3 here, replacing the count queryOutputMode read from
            // register 506. bParentLoss stays true until this device's own serial turns up at some
            // index.
            this._parallelnum = 3;
            boolean bParentLoss = true;
            for (parall_i = 0; parall_i < this._parallelnum; parall_i++) {
                // For VIII models index 0 is skipped. parall_i goes from 0 to 1 before the body
                // runs, so only indices 1 and 2 are scanned.
                if ((VolUtil.isVIII(modelNum)) && (parall_i == 0)) {
                    parall_i++;
                }

                // Selecting the index decides which unit the following reads describe. A failed
                // selection returns false at once, leaving subMap and GlobalProcessors as they
                // were before the scan, apart from any changes made at earlier indices.
                indexResult = executeControl("setParallelIndex", new Object[] { Integer.valueOf(parall_i) });
                if (!indexResult) {
                    System.out.println("indexResult false");
                    return false;
                }
                // The 500 ms pause separates the index write from the read of register 555. An
                // InterruptedException from it falls to the outer catch and ends the scan with
                // false.
                Thread.sleep(500L);

                rs = handler.readMultipleRegisters(555, 1);

                // The register's two bytes are loaded into a 16-bit vector. toggleAccess(true)
                // sets the bit order getBit uses, and the same setup in queryCapability and
                // pollQueryStatus keeps bit indices consistent across the class.
                bits = new BitVector(16);
                bits.setBytes(rs[0].toBytes(), 16);
                bits.toggleAccess(true);

                // A clear bit 0 means no unit is present at this index. No serial is added to
                // curList for it, so a sub-processor last seen there is closed after the loop.
                isParallelNumExist = bits.getBit(0) ? "1" : "0";
                if (isParallelNumExist.equals("0"))
                {
                    System.out.println("isParallelNumExist-continue-parall_i=" + parall_i);
                } else {
                    rs = handler.readMultipleRegisters(568, 1);
                    // The output type is the low byte of 568 parsed as a decimal integer. Text
                    // that is not a number throws, which ends the whole scan through the catch.
                    // Type 0 skips the index, so a unit in standalone output mode is not tracked.
                    outputtype = Integer.parseInt(coverRegisterLow8BitToHexString(rs[0]));

                    if (outputtype == 0)
                    {
                        System.out.println("outputtype-continue-parall_i=" + parall_i);
                    }
                    else
                    {
                        // Register 556 gives the number of serial characters. The ten registers
                        // from 557 hold up to twenty bytes, and each register's bytes are trimmed
                        // before they are joined. A length larger than the joined text makes
                        // substring throw, which ends the scan with false.
                        rs = handler.readMultipleRegisters(556, 1);
                        validLength = rs[0].getValue();

                        rs = handler.readMultipleRegisters(557, 10);
                        serial = "";
                        for (int item = 0; item < rs.length; item++) {
                            serial = serial + new String(rs[item].toBytes()).trim();
                        }
                        serial = serial.substring(0, validLength);
                        curList.add(serial);
                        ParallSubProcessor processor = null;
                        // Three cases follow: a serial already in subMap is refreshed, this
                        // device's own serial refreshes the parent, and any other serial creates a
                        // new sub-processor.
                        if (this.subMap.containsKey(serial))
                        {
                            processor = this.subMap.get(serial);

                            processor.setParallKey(parall_i);

                            explainQPGSN(processor);

                            // The processor key is regenerated after setParallKey. When it differs
                            // from the old key, the entry in GlobalProcessors is moved, so lookups
                            // follow the unit to its new index.
                            String oldKey = processor.processorKey();
                            String newKey = processor.reGenProcessorKey();
                            if (!newKey.equalsIgnoreCase(oldKey))
                            {
                                GlobalProcessors.removeProcessor(oldKey);
                                GlobalProcessors.addProcessor(processor.processorKey(), processor);
                            }
                        }
                        else if (serial.equalsIgnoreCase(getSerialNo())) {
                            // Finding its own serial keeps the parent open at the end of the scan.
                            bParentLoss = false;

                            setParallKey(parall_i);

                            explainQPGSN(this);

                            String oldKey = processorKey();
                            String newKey = reGenProcessorKey();
                            if (!newKey.equalsIgnoreCase(oldKey))
                            {
                                GlobalProcessors.removeProcessor(oldKey);
                                GlobalProcessors.addProcessor(processorKey(), this);
                            }
                        }
                        else
                        {
                            // A new sub-processor gets its own P18BeanBag along with the parent's
                            // device name, its serial, output type and index. It is filled by
                            // explainQPGSN before being stored in subMap, saved and registered.
                            processor = new ParallSubProcessor(this, new P18BeanBag());

                            String deviceName = getDeviceName();
                            processor.setDeviceName(deviceName);

                            processor.setSerialNo(serial);
                            processor.setOutputMode(outputtype);

                            processor.setParallKey(parall_i);

                            explainQPGSN(processor);

                            this.subMap.put(serial, processor);

                            processor.saveDevice();

                            String processorKey = processor.processorKey();
                            GlobalProcessors.addProcessor(processorKey, processor);
                        }
                    }
                }
            }
            // Every stored sub whose serial did not appear at any index in this scan is closed and
            // queued for removal. The raw Map.Entry type is why the key and value need casts.
            for (Map.Entry entry : this.subMap.entrySet()) {
                if (curList.indexOf(entry.getKey()) < 0)
                {
                    System.out.println("pollQueryParallel中的close");
                    System.out.println("entry.getKey()=" + (String) entry.getKey());
                    System.out.println("curList.size=" + curList.size());

                    for (int i = 0; i < curList.size(); i++) {
                        String key = curList.get(i);
                        System.out.println("pollQueryParallel中的close时的key=" + key);
                    }
                    ((ParallSubProcessor) entry.getValue()).close();
                    delList.add((String) entry.getKey());
                }

            }

            for (String key : delList) {
                this.subMap.remove(key);
            }
            // When the parent's own serial is missing from every index, the parent closes itself.
            // Sub-processors that were found stay in subMap, and the method still returns true.
            if (bParentLoss) {
                System.out.println("bParentLoss close");
                close();
            }
        }
        catch (Exception e)
        {
            // After an exception, subs added earlier in the scan stay in subMap and
            // GlobalProcessors, and the stale-entry removal is skipped.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Fills the given processor's workInfo and configData from the registers of the currently
     * selected parallel index. It also points the shared this.configData field at that processor's
     * bean, and this.configData keeps pointing there until queryConfigData reassigns it. The
     * method returns false on any exception, with the beans holding whatever was set before the
     * failure.
     */
    private boolean explainQPGSN(AbstractProcessor processor)
    {
        try
        {
            WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workInfo");
            workInfo.setProdid(this._protocol.getProtocolID());
            workInfo.setSerialno(processor.getSerialNo());

            this.configData = ((ConfigData) processor.getBeanBag().getBean("configData"));
            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            Register[] rs = handler.readMultipleRegisters(555, 1);

            // The low byte of 555 is read as the work-mode code. Bit 0 of this same register is
            // the presence flag that pollQueryParallel tested.
            String workMode = coverRegisterLow8BitToHexString(rs[0]);
            workInfo.setFault(false);
            if (workMode.equals("0"))
                workMode = "Power On";
            else if (workMode.equals("1")) {
                workMode = "Standby";
            }
            else if (workMode.equals("2")) {
                workMode = "Bypass";
            }
            else if (workMode.equals("3")) {
                workMode = "Battery";
            }
            else if (workMode.equals("4")) {
                workMode = "Fault";
                workInfo.setFault(true);
            }
            else if (workMode.equals("5")) {
                workMode = "Hybrid";
            }
            else if (workMode.equals("6")) {
                workMode = "Charging";
            }
            workInfo.setWorkMode(workMode);

            workInfo.setGridVoltageR(rs[1].getValue() / 10.0D);

            workInfo.setGridFrequency(rs[2].getValue() / 10.0D);

            workInfo.setAcOutputVoltageR(rs[3].getValue() / 10.0D);

            workInfo.setAcOutputFrequency(rs[4].getValue() / 10.0D);

            workInfo.setAcOutputApparentPowerR(rs[5].getValue());

            // The per-unit active power and the two power totals are single registers at 951, 953
            // and 955, stored unscaled.
            rs = handler.readMultipleRegisters(951, 1);
            workInfo.setAcOutputActivePowerR(rs[0].getValue());

            rs = handler.readMultipleRegisters(953, 1);
            workInfo.setAcOutputApparentPowerTotal(rs[0].getValue());

            rs = handler.readMultipleRegisters(955, 1);
            workInfo.setAcOutputActivePowerTotal(rs[0].getValue());

            // Registers 957 to 964 hold, in order: load percent, total load percent, battery
            // voltage in tenths, discharging current, charging current, total charging current,
            // capacity and PV1 power.
            rs = handler.readMultipleRegisters(957, 8);

            workInfo.setOutputLoadPercentR(rs[0].getValue());
            workInfo.setOutputLoadPercentTotal(rs[1].getValue());

            workInfo.setpBatteryVoltage(rs[2].getValue() / 10.0D);

            workInfo.setDischargingCurrent(rs[3].getValue());

            workInfo.setChargingCurrent(rs[4].getValue());

            workInfo.setChargingCurrentTotal(rs[5].getValue());

            workInfo.setBatteryCapacity(rs[6].getValue());

            workInfo.setPvInputPower1(rs[7].getValue());

            rs = handler.readMultipleRegisters(966, 1);
            workInfo.setPvInputPower2(rs[0].getValue());

            // Registers 968 to 972 start with the PV voltages in tenths, followed by three status
            // registers. In these, PV1 is the high byte and PV2 the low byte, which is the reverse
            // of the layout pollQuery reads at 534–535.
            rs = handler.readMultipleRegisters(968, 5);

            workInfo.setPvInputVoltage1(rs[0].getValue() / 10.0D);

            workInfo.setPvInputVoltage2(rs[1].getValue() / 10.0D);

            String pv1WorkStatus = coverRegisterHigh8BitToHexString(rs[2]);
            String pv2WorkStatus = coverRegisterLow8BitToHexString(rs[2]);
            String loadConnection = coverRegisterHigh8BitToHexString(rs[3]);
            String batteryStatus = coverRegisterLow8BitToHexString(rs[3]);
            String invDirection = coverRegisterHigh8BitToHexString(rs[4]);
            String lineDirection = coverRegisterLow8BitToHexString(rs[4]);

            if (pv1WorkStatus.equals("2")) pv1WorkStatus = "1";
            else
            {
                pv1WorkStatus = "0";
            }
            if (pv2WorkStatus.equals("2")) pv2WorkStatus = "1";
            else
            {
                pv2WorkStatus = "0";
            }
            workInfo.setPv1WorkStatus(pv1WorkStatus);
            workInfo.setPv2WorkStatus(pv2WorkStatus);

            if ((workInfo.getPv1WorkStatus().equals("1")) || (workInfo.getPv2WorkStatus().equals("1")))
                workInfo.setPvLoss(false);
            else {
                workInfo.setPvLoss(true);
            }
            if (loadConnection.equals("0"))
                workInfo.setHasLoad(false);
            else {
                workInfo.setHasLoad(true);
            }
            // batLoss is set from the raw code before "0" is rewritten to "00" below. If the two
            // steps were swapped, the "0" test would never match.
            if (batteryStatus.equals("0"))
                workInfo.setBatLoss(true);
            else {
                workInfo.setBatLoss(false);
            }
            if (batteryStatus.equals("0"))
                batteryStatus = "00";
            else if (batteryStatus.equals("1")) {
                batteryStatus = "01";
            }
            else if (batteryStatus.equals("2")) {
                batteryStatus = "10";
            }

            // lineLoss follows the same order: it tests the raw "0" before the two-character
            // rewrite.
            if (lineDirection.equals("0"))
                workInfo.setLineLoss(true);
            else {
                workInfo.setLineLoss(false);
            }
            if (lineDirection.equals("0"))
                lineDirection = "00";
            else if (lineDirection.equals("1")) {
                lineDirection = "01";
            }
            else if (lineDirection.equals("2")) {
                lineDirection = "10";
            }
            workInfo.setBatteryStatus(batteryStatus);
            workInfo.setInvDirection(invDirection);
            workInfo.setLineDirection(lineDirection);
            if (this.currenttime != null) {
                workInfo.setCurrentTime(this.currenttime.getTime());
            }

            // The fault code starts as the trimmed text of register 944. When the value of 945 is
            // below 10, that value replaces it with zero padding, so 7 becomes "07". Larger values
            // keep the text from 944. parseFault runs on every call, whatever the code.
            rs = handler.readMultipleRegisters(944, 6);

            String faultCode = new String(rs[0].toBytes()).trim();

            int fCode = rs[1].getValue();
            if (fCode < 10) {
                faultCode = "0" + fCode;
            }

            parseFault(faultCode, workInfo);

            // Both queries run while the index is still selected. For the parent, queryConfigData
            // sets this.configData back to the parent's own bean.
            processor.queryCapability();

            processor.queryConfigData();

            // The high byte of 567 and the low byte of 568 (the same byte pollQueryParallel parsed
            // as the output type) give charger priority and output mode. For a sub, these values
            // are stored under its serial through the keyed setters. For the parent, the plain
            // setters overwrite the values queryConfigData has just read.
            rs = handler.readMultipleRegisters(567, 2);

            String chargerSourcePriority = coverRegisterHigh8BitToHexString(rs[0]);
            String outputModel = coverRegisterLow8BitToHexString(rs[1]);

            rs = handler.readMultipleRegisters(593, 2);

            int maxChargingCurrent = rs[0].getValue();
            int maxAcChargingCurrent = rs[1].getValue();
            if ((processor instanceof ParallSubProcessor)) {
                String serialNo = processor.getSerialNo();
                this.configData.setSubOutputMode(serialNo, Constants.MAP_OUTPUT_MODE.get(outputModel));
                this.configData.setChargerSourcePriority(serialNo, Constants.MAP_CHARGER_SOURCE.get(chargerSourcePriority));
                this.configData.setMaxChargingCurrent(serialNo, maxChargingCurrent);
                this.configData.setMaxAcChargingCurrent(serialNo, maxAcChargingCurrent);
            } else {
                this.configData.setOutputModel(Constants.MAP_OUTPUT_MODE.get(outputModel));
                this.configData.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE.get(chargerSourcePriority));
                this.configData.setMaxChargingCurrent(maxChargingCurrent);
                this.configData.setMaxAcChargingCurrent(maxAcChargingCurrent);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }return false;
    }

    /**
     * Copies a snapshot of the live values into a DataBeforeFault, passes it to FaultHandler and
     * adds warning "10" plus the code. For example, "07" becomes "1007". Formatting and re-parsing
     * the time drops the milliseconds. A null current time makes format throw, which is caught:
     * the method returns false and no warning is added. prodid and serial in the snapshot always
     * come from this processor's protocol, while doFaultEvent receives those of the workInfo.
     */
    protected boolean parseFault(String faultCode, WorkInfo workInfo)
    {
        boolean result = true;
        try {
            DataBeforeFault data = new DataBeforeFault();
            Date currentTime = workInfo.getCurrentTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

            data.setTrandate(DateUtils.parseDate(format.format(currentTime), "yyyyMMddHHmmss"));
            data.setProdid(getProtocol().getProtocolID());
            data.setSerialno(getProtocol().getSerialNo());
            data.setPvInputVoltage1(workInfo.getPvInputVoltage1());
            data.setPvInputVoltage2(workInfo.getPvInputVoltage2());
            data.setGridVoltageR(workInfo.getGridVoltageR());
            data.setGridVoltageS(workInfo.getGridVoltageS());
            data.setGridVoltageT(workInfo.getGridVoltageT());
            data.setAcOutputVoltageR(workInfo.getAcOutputVoltageR());
            data.setAcOutputVoltageS(workInfo.getAcOutputVoltageS());
            data.setAcOutputVoltageT(workInfo.getAcOutputVoltageT());
            data.setAcOutputFrequency(workInfo.getAcOutputFrequency());
            data.setOutputLoadPercent(workInfo.getOutputLoadPercentR());
            data.setGridFrequency(workInfo.getGridFrequency());
            data.setBatteryVoltage(workInfo.getpBatteryVoltage());
            data.setGridCurrent(workInfo.getGridCurrentR());
            data.setMaxTemperature(workInfo.getMaxTemperature());
            FaultHandler.doFaultEvent(faultCode, workInfo.getProdid(), workInfo.getSerialno(), data);

            String warningtime = DateUtils.getFaulttime(data.getTrandate());
            workInfo.addWarning("10" + faultCode, warningtime);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Bits 0 through 8 of register 2 map in order to capabilities A through I, so bit 3 is D. A
     * null handler or a failed read prints only the message to stderr and returns false, and any
     * flags already set keep their new values.
     */
    public boolean queryCapability()
    {
        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        Capability capability = (Capability) getBeanBag().getBean("capability");
        try
        {
            BitVector bits = new BitVector(16);
            Register[] reg = handler.readMultipleRegisters(2, 1);

            bits.setBytes(reg[0].toBytes(), 16);
            bits.toggleAccess(true);

            capability.setCapableA(bits.getBit(0));
            capability.setCapableD(bits.getBit(3));
            capability.setCapableE(bits.getBit(4));
            capability.setCapableF(bits.getBit(5));
            capability.setCapableI(bits.getBit(8));
            capability.setCapableB(bits.getBit(1));
            capability.setCapableC(bits.getBit(2));
            capability.setCapableG(bits.getBit(6));
            capability.setCapableH(bits.getBit(7));
            return true;
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }return false;
    }

    /**
     * Reads the device settings into this processor's configData and returns false on any
     * exception, leaving the settings read so far in place. Its first step reassigns
     * this.configData to this bag, undoing any re-pointing done by explainQPGSN.
     */
    public boolean queryConfigData()
    {
        try
        {
            this.configData = ((ConfigData) getBeanBag().getBean("configData"));

            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            if (handler == null) {
                throw new Exception("handler is null");
            }

            Register[] rs = handler.readMultipleRegisters(509, 1);

            // Both bytes of 509 are decoded with the platform default charset and used untrimmed
            // as the key into MAP_REGULATION.
            String regulationsState = new String(rs[0].toBytes());
            this.configData.setRegulationsState(Constants.MAP_REGULATION.get(regulationsState));

            rs = handler.readMultipleRegisters(505, 1);

            String outputSourcePriority = coverRegisterHigh8BitToHexString(rs[0]);
            String chargerSource = coverRegisterLow8BitToHexString(rs[0]);
            this.configData.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE.get(chargerSource));
            this.configData.setOutputSourcePriority(Constants.MAP_OUTPUT_SOURCE.get(outputSourcePriority));

            rs = handler.readMultipleRegisters(508, 1);

            String solarPowerPriority = coverRegisterHigh8BitToHexString(rs[0]);
            this.configData.setSolarPowerPriority(Constants.MAP_SOLAR_PRIORITY.get(solarPowerPriority));

            // Nonzero entries from 540–546, 586–592 and 632–635 are joined with commas. split
            // drops the trailing empty field, so raw values 10, 20, 0, 30 give ["10","20","30"].
            // If every entry is zero, "".split(",") yields a single empty string.
            String maxChargingCurrentComboxStr = "";
            rs = handler.readMultipleRegisters(540, 7);
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].getValue() != 0) {
                    maxChargingCurrentComboxStr = maxChargingCurrentComboxStr + Integer.toString(rs[i].getValue()) + ",";
                }
            }
            rs = handler.readMultipleRegisters(586, 7);
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].getValue() != 0) {
                    maxChargingCurrentComboxStr = maxChargingCurrentComboxStr + Integer.toString(rs[i].getValue()) + ",";
                }
            }
            rs = handler.readMultipleRegisters(632, 4);
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].getValue() != 0) {
                    maxChargingCurrentComboxStr = maxChargingCurrentComboxStr + Integer.toString(rs[i].getValue()) + ",";
                }
            }
            String[] maxChargingCurrentCombox = maxChargingCurrentComboxStr.split(",");
            this.configData.setMaxChargingCurrentComBox(maxChargingCurrentCombox);

            // Here zeros are kept. Raw values 2, 10, 0, 0, 0, 0, 0 give seven items, including the
            // five "0" strings, because split only drops trailing empty fields.
            rs = handler.readMultipleRegisters(547, 7);
            String maxAcChargingCurrentComboxStr = "";
            for (int i = 0; i < rs.length; i++) {
                maxAcChargingCurrentComboxStr = maxAcChargingCurrentComboxStr + Integer.toString(rs[i].getValue()) + ",";
            }
            String[] maxAcChargingCurrentCombox = maxAcChargingCurrentComboxStr.split(",");
            this.configData.setMaxAcChargingCurrentComBox(maxAcChargingCurrentCombox);

            rs = handler.readMultipleRegisters(502, 1);
            int maxAcChargingCurrent = rs[0].getValue();
            this.configData.setMaxAcChargingCurrent(maxAcChargingCurrent);

            rs = handler.readMultipleRegisters(503, 1);
            int maxChargingCurrent = rs[0].getValue();
            this.configData.setMaxChargingCurrent(maxChargingCurrent);

            rs = handler.readMultipleRegisters(507, 1);
            String outputMode = coverRegisterLow8BitToHexString(rs[0]);
            this.configData.setOutputModel(Constants.MAP_OUTPUT_MODE.get(outputMode));

            rs = handler.readMultipleRegisters(504, 1);
            String batteryType = coverRegisterHigh8BitToHexString(rs[0]);
            String inputVoltageRange = coverRegisterLow8BitToHexString(rs[0]);
            this.configData.setBatteryType(Constants.MAP_BATTERY_TYPE.get(batteryType));
            this.configData.setInputVoltageRange(Constants.MAP_INPUT_RANGE.get(inputVoltageRange));

            // Rated and nominal voltages from 487 to 498 are all in tenths. For example, 2300
            // becomes 230.0.
            rs = handler.readMultipleRegisters(487, 1);
            int gridVoltage = rs[0].getValue();
            this.configData.setNominalVoltage(gridVoltage / 10.0D);

            rs = handler.readMultipleRegisters(489, 1);
            int acOutputVoltage = rs[0].getValue();
            this.configData.setAcOutputVoltage(acOutputVoltage / 10.0D);

            rs = handler.readMultipleRegisters(490, 1);
            int acOutputFrequency = rs[0].getValue();
            this.configData.setAcOutputFrequency(acOutputFrequency / 10.0D);

            rs = handler.readMultipleRegisters(496, 1);
            int batteryRatingVoltage = rs[0].getValue();
            this.configData.setBatteryRatingVoltage(batteryRatingVoltage / 10.0D);

            rs = handler.readMultipleRegisters(497, 1);
            int reChargeVoltage = rs[0].getValue();
            this.configData.setReChargeVoltage(reChargeVoltage / 10.0D);

            rs = handler.readMultipleRegisters(498, 1);
            int recoverVoltage = rs[0].getValue();
            this.configData.setRecoverVoltage(recoverVoltage / 10.0D);
            IProtocol protocol = getProtocol();
            int modelNum = 0;
            if ((protocol instanceof P18)) {
                P18 p18 = (P18) protocol;
                modelNum = p18.getModelNum();
            }

            // The ranges below depend on the rating voltage just stored and on the model number.
            // For a rating VolUtil.isBat48 accepts, a VIII model gets CV and float ranges of 48–64
            // and other models get 48–58.4, with cutoff 40.8–48 in both cases. A rating that
            // neither isBat48 nor isBat24 accepts falls through to the 12 V bounds.
            double batVol = this.configData.getBatteryRatingVoltage();
            if (VolUtil.isBat48(batVol)) {
                if ((VolUtil.isVIII(modelNum)) || (VolUtil.isV_II_WP(modelNum)) || (VolUtil.isVII_LV_6K(modelNum)) || (VolUtil.isVIV(modelNum)))
                {
                    setCV(48.0D, 64.0D);
                    setFloat(48.0D, 64.0D);
                } else {
                    setCV(48.0D, 58.4D);
                    setFloat(48.0D, 58.4D);
                }
                setCutoff(40.8D, 48.0D);
            }
            else if (VolUtil.isBat24(batVol)) {
                if (VolUtil.isVIII(modelNum)) {
                    setCV(24.0D, 32.0D);
                    setFloat(24.0D, 32.0D);
                } else {
                    setCV(24.0D, 29.2D);
                    setFloat(24.0D, 29.2D);
                }
                setCutoff(20.4D, 24.0D);
            } else {
                setCV(12.0D, 14.6D);
                setFloat(12.0D, 14.6D);
                setCutoff(10.2D, 12.0D);
            }

            rs = handler.readMultipleRegisters(499, 1);
            int cutoffVoltage = rs[0].getValue();
            this.configData.setCutoffVoltage(cutoffVoltage / 10.0D);

            rs = handler.readMultipleRegisters(500, 1);
            int maxChargingVoltage = rs[0].getValue();
            this.configData.setMaxChargingVoltage(maxChargingVoltage / 10.0D);

            rs = handler.readMultipleRegisters(501, 1);
            int floatingVoltage = rs[0].getValue();
            this.configData.setFloatingVoltage(floatingVoltage / 10.0D);
            String colon = ":";
            String acct = "";
            // Registers 865 and 867 are each zero-padded to four digits and joined. For example,
            // 2230 and 600 give "22300600", which becomes start "22:30" and end "06:00". Each %04d
            // part is at least four characters, so the length test holds once both reads succeed.
            rs = handler.readMultipleRegisters(865, 1);
            acct = acct + String.format("%04d", new Object[] { Integer.valueOf(rs[0].getValue()) });
            rs = handler.readMultipleRegisters(867, 1);
            acct = acct + String.format("%04d", new Object[] { Integer.valueOf(rs[0].getValue()) });

            if ((!acct.equals("")) && (acct.length() >= 8)) {
                String startTime = acct.substring(0, 4);
                String endTime = acct.substring(4, 8);

                startTime = startTime.substring(0, 2) + colon + startTime.substring(2, 4);
                endTime = endTime.substring(0, 2) + colon + endTime.substring(2, 4);

                this.configData.setAcChargeStartTime(startTime);
                this.configData.setAcChargeEndTime(endTime);
            }

            String aclt = "";
            // Registers 868 and 869 give the AC output window, split in the same way as the charge
            // window above.
            rs = handler.readMultipleRegisters(868, 2);

            for (int i = 0; i < rs.length; i++) {
                aclt = aclt + String.format("%04d", new Object[] { Integer.valueOf(rs[i].getValue()) });
            }
            if ((!aclt.equals("")) && (aclt.length() >= 8)) {
                String startTime = aclt.substring(0, 4);
                String endTime = aclt.substring(4, 8);

                startTime = startTime.substring(0, 2) + colon + startTime.substring(2, 4);
                endTime = endTime.substring(0, 2) + colon + endTime.substring(2, 4);

                this.configData.setAcOutputStartTime(startTime);
                this.configData.setAcOutputEndTime(endTime);
            }

            // Each of the seven registers at 275 holds two characters. The date loop runs for i
            // from 0 to 3 (7/2+1 = 4), appending a dash after registers 1 to 3, and the final dash
            // is then cut. For example, "ab","cd","ef","gh" become "abcd-ef-gh".
            rs = handler.readMultipleRegisters(275, 7);
            String machineDate = "";
            for (int i = 0; i < rs.length / 2 + 1; i++) {
                if (i != 0)
                    machineDate = machineDate + new String(rs[i].toBytes()) + "-";
                else {
                    machineDate = machineDate + new String(rs[i].toBytes());
                }
            }
            machineDate = machineDate.substring(0, machineDate.length() - 1);
            this.configData.setMachineDate(machineDate);

            String machineTime = "";
            // Registers 4 to 6 are each followed by a colon, and the last colon is cut, giving
            // three two-character fields separated by colons.
            for (int i = 4; i < rs.length; i++) {
                machineTime = machineTime + new String(rs[i].toBytes()) + ":";
            }
            machineTime = machineTime.substring(0, machineTime.length() - 1);
            this.configData.setMachineTime(machineTime);

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads firmware versions and rated values into machineInfo. A null handler returns false
     * before any read. Any exception returns false, with the fields set so far keeping their new
     * values.
     */
    public boolean queryMachineInfo()
    {
        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        if (handler == null) return false;

        MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineInfo");
        try
        {
            String qvfwstr = "";

            // The nine registers from 993 give up to eighteen bytes, each register trimmed before
            // joining. The last character is dropped and the rest is split on commas. Fewer than
            // three parts makes version[1] or version[2] throw after the earlier parts were
            // stored.
            Register[] qvfw = handler.readMultipleRegisters(993, 9);

            for (int i = 0; i < qvfw.length; i++) {
                qvfwstr = qvfwstr + new String(qvfw[i].toBytes()).trim();
            }
            qvfwstr = qvfwstr.substring(0, qvfwstr.length() - 1);
            String[] version = qvfwstr.split(",");

            machineInfo.setMainFirmwareVersion(version[0]);
            machineInfo.setSlaveFirmwareVersion1(version[1]);
            machineInfo.setSlaveFirmwareVersion2(version[2]);
            // This reads 23 registers from 487. Voltages and currents here are in tenths, and each
            // two-register power goes through convert2Regiters and is truncated to int.
            Register[] qpiri = handler.readMultipleRegisters(487, 23);

            double acInputRatingVoltage = qpiri[0].getValue() / 10.0D;

            double acInputRatingCurrent = qpiri[1].getValue() / 10.0D;

            double acOutputRatingVoltage = qpiri[2].getValue() / 10.0D;

            double acOutputRatingFrequency = qpiri[3].getValue() / 10.0D;

            double acOutputRatingCurrent = qpiri[4].getValue() / 10.0D;

            int acOutputRatingApparentPower = (int) convert2Regiters(qpiri[5], qpiri[6]);

            int acOutputRatingActivePower = (int) convert2Regiters(qpiri[7], qpiri[8]);

            double batteryRatingVoltage = qpiri[9].getValue() / 10.0D;

            double batteryRechargeVoltage = qpiri[10].getValue() / 10.0D;

            double batteryRedischargeVoltage = qpiri[11].getValue() / 10.0D;

            double batteryUnderVoltage = qpiri[12].getValue() / 10.0D;

            double batteryBulkVoltage = qpiri[13].getValue() / 10.0D;

            double batteryFloatVoltage = qpiri[14].getValue() / 10.0D;

            double maxACChargingCurrent = qpiri[15].getValue() / 10.0D;

            double maxChargingCurrent = qpiri[16].getValue() / 10.0D;

            String batType = coverRegisterHigh8BitToHexString(qpiri[17]);
            String inputVoltageRange = coverRegisterLow8BitToHexString(qpiri[17]);

            String outputSourcePriority = coverRegisterHigh8BitToHexString(qpiri[18]);
            String chargerSourcePriority = coverRegisterLow8BitToHexString(qpiri[18]);

            // Dividing by 256 takes the high byte. Subtracting 48, the code of the character '0',
            // turns an ASCII digit into its number, so a high byte of 0x33 gives 3.
            // mpptTrackNumber below does the same with the low byte, using % 256.
            int maxParallelNum = qpiri[19].getValue() / 256 - 48;

            String mchType = coverRegisterLow8BitToHexString(qpiri[19]);

            String topology = coverRegisterHigh8BitToHexString(qpiri[20]);

            String outputModelSetting = coverRegisterLow8BitToHexString(qpiri[20]);

            String solarPowerPriority = coverRegisterHigh8BitToHexString(qpiri[21]);

            int mpptTrackNumber = qpiri[21].getValue() % 256 - 48;

            // The regulations state is stored here as the raw low-byte text of 509.
            // queryConfigData stores the MAP_REGULATION lookup instead, so whichever of the two
            // ran last decides the value.
            ConfigData configData = (ConfigData) getBeanBag().getBean("configData");
            String regulationsState = coverRegisterLow8BitToHexString(qpiri[22]);
            configData.setRegulationsState(regulationsState);

            machineInfo.setGridRatingVoltage(acInputRatingVoltage);
            machineInfo.setGridRatingCurrent(acInputRatingCurrent);
            machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
            machineInfo.setAcOutputRatingFrequency(acOutputRatingFrequency);
            machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
            machineInfo.setAcOutputRatingApparentPower(acOutputRatingApparentPower);
            machineInfo.setAcOutputRatingActivePower(acOutputRatingActivePower);
            machineInfo.setBatteryRatingVoltage(batteryRatingVoltage);
            machineInfo.setMachineType(Constants.MAP_MACHINE_TYPE.get(mchType));
            machineInfo.setTopology(Constants.MAP_TOPOLOGY.get(topology));
            machineInfo.setBatteryRechargeVoltage(batteryRechargeVoltage);
            machineInfo.setBatteryRedischargeVoltage(batteryRedischargeVoltage);
            machineInfo.setBatteryUnderVoltage(batteryUnderVoltage);
            machineInfo.setBatteryBulkVoltage(batteryBulkVoltage);
            machineInfo.setBatteryFloatVoltage(batteryFloatVoltage);
            machineInfo.setBatteryType(batType);
            machineInfo.setMaxAcChargingCurrent(maxACChargingCurrent);
            machineInfo.setMaxChargingCurrent(maxChargingCurrent);
            machineInfo.setInputVoltageRange(inputVoltageRange);

            machineInfo.setOutputSourcePriority(outputSourcePriority);
            machineInfo.setChargerSourcePriority(chargerSourcePriority);
            machineInfo.setMaxParallelNum(maxParallelNum);
            machineInfo.setOutputModel(outputModelSetting);
            machineInfo.setSolarPowerPriority(solarPowerPriority);
            machineInfo.setMpptTrackNumber(mpptTrackNumber);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }return false;
    }

    /**
     * Reads registers 910 to 923 into the defaultData bean. Voltages are in tenths, while the two
     * currents are stored unscaled. Byte fields go through the same Constants maps queryConfigData
     * uses.
     */
    public boolean queryDefaultData()
    {
        DefaultData data = (DefaultData) getBeanBag().getBean("defaultData");
        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        // A failed read gives false; the bean then holds whatever was set before the failure.
        if (handler == null) return false;
        try {
            Register[] rs = handler.readMultipleRegisters(910, 2);
            double acOutputVoltage = rs[0].getValue() / 10.0D;
            double acOutputFrequency = rs[1].getValue() / 10.0D;
            data.setAcOutputVoltage(acOutputVoltage);
            data.setAcOutputFrequency(acOutputFrequency);

            rs = handler.readMultipleRegisters(913, 7);
            double cutoffVoltage = rs[0].getValue() / 10.0D;
            double floatingVoltage = rs[1].getValue() / 10.0D;
            double maxChargingVoltage = rs[2].getValue() / 10.0D;
            double batteryRechargeVoltage = rs[3].getValue() / 10.0D;
            double batteryRedischargeVoltage = rs[4].getValue() / 10.0D;
            double maxChargingCurrent = rs[5].getValue();
            double maxAcChargingCurrent = rs[6].getValue();
            data.setMaxChargingVoltage(maxChargingVoltage);
            data.setFloatingVoltage(floatingVoltage);
            data.setCutoffVoltage(cutoffVoltage);
            data.setBatteryRechargeVoltage(batteryRechargeVoltage);
            data.setBatteryRedischargeVoltage(batteryRedischargeVoltage);
            data.setMaxChargingCurrent(maxChargingCurrent);
            data.setMaxAcChargingCurrent(maxAcChargingCurrent);

            rs = handler.readMultipleRegisters(920, 4);
            String batType = coverRegisterHigh8BitToHexString(rs[0]);
            String acInputVoltageRange = coverRegisterLow8BitToHexString(rs[0]);

            String outputSourcePriority = coverRegisterHigh8BitToHexString(rs[1]);
            String chargerSourcePriority = coverRegisterLow8BitToHexString(rs[1]);

            String solarPowerPriority = coverRegisterHigh8BitToHexString(rs[2]);
            String mchType = coverRegisterLow8BitToHexString(rs[2]);
            data.setGridVoltageRange(Constants.MAP_INPUT_RANGE.get(acInputVoltageRange));
            data.setBatteryType(Constants.MAP_BATTERY_TYPE.get(batType));
            data.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE.get(chargerSourcePriority));
            data.setOutputSourcePriority(Constants.MAP_OUTPUT_SOURCE.get(outputSourcePriority));
            data.setSolarPowerPriority(Constants.MAP_SOLAR_PRIORITY.get(solarPowerPriority));
            data.setMachineType(mchType);

            String outputModel = coverRegisterHigh8BitToHexString(rs[3]);
            data.setOutputModel(Constants.MAP_OUTPUT_MODE.get(outputModel));

            // The low byte of 923 becomes a binary string whose character positions map to
            // capabilities: 0 to A, 1 to D, 2 to E, 4 to G, 5 to H, 6 to B and 7 to C. Position 3
            // is not read. A string shorter than eight characters makes charAt throw, and the
            // method returns false.
            String defaultFalg = coverRegisterLow8BitToBineryString(rs[3]);

            data.setCapableA(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(0))));
            data.setCapableB(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(6))));
            data.setCapableC(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(7))));
            data.setCapableD(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(1))));
            data.setCapableE(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(2))));

            data.setCapableG(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(4))));
            data.setCapableH(DefaultData.getEnable().get(Character.toString(defaultFalg.charAt(5))));
            data.setCapableI(DefaultData.getEnable().get(mchType)); } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Refreshes the warning state, line loss, overload and battery loss, and may raise the
     * clock-drift event 3003. On an exception, workInfo is cleared and reconnectTimes is raised,
     * as it is when the superclass check fails.
     */
    public boolean pollQueryStatus() {
        if (!super.pollQueryStatus()) {
            this.reconnectTimes += 1;
            return false;
        }
        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
        if (handler == null) return false;

        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
        try
        {
            workInfo.setProdid(getProtocol().getProtocolID());
            workInfo.setSerialno(getProtocol().getSerialNo());
            if (this.currenttime != null)
            {
                workInfo.setCurrentTime(getCurrentTime().getTime());
            }
            if (isStartQuerySelfTestResult())
                querySelfTestResult();
            // When workInfo has no time yet, machineTime stays at "now", so the drift is near zero
            // and no warning is raised.
            Calendar machineTime = Calendar.getInstance();
            if (workInfo.getCurrentTime() != null)
                machineTime.setTime(workInfo.getCurrentTime());
            Calendar serverTime = Calendar.getInstance(usLocale);
            // The threshold is a number of minutes turned into millis; for example, 5 gives
            // 300000. The second test allows at most one warning per 21600000 ms (six hours),
            // tracked through lastTimeDiffWarning.
            if ((Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000) && 
                    (System.currentTimeMillis() - this.lastTimeDiffWarning > 21600000L)) {
                EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "3003", false);

                String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
                workInfo.addWarning("3003", warningtime);
                this.lastTimeDiffWarning = System.currentTimeMillis();
            }

            // Register 539 becomes a sixteen-character string whose character i is bit i, and
            // setWarningStatus consumes that string. Line loss follows bit 0 and overload follows
            // bit 7.
            Register[] qws = handler.readMultipleRegisters(539, 1);
            BitVector warnStatus = new BitVector(16);
            warnStatus.setBytes(qws[0].toBytes(), 16);
            warnStatus.toggleAccess(true);

            String newWarnStatus = "";
            for (int i = 0; i < 16; i++) {
                if (warnStatus.getBit(i))
                    newWarnStatus = newWarnStatus + "1";
                else {
                    newWarnStatus = newWarnStatus + "0";
                }
            }
            System.out.println("newWarnStatus=" + newWarnStatus);

            workInfo.setWorkStatus("natural");

            setWarningStatus(newWarnStatus, workInfo, getProtocol().getProtocolID());

            if (newWarnStatus.charAt(0) == '1')
                workInfo.setLineLoss(true);
            else {
                workInfo.setLineLoss(false);
            }
            if (newWarnStatus.charAt(7) == '1')
                workInfo.setOverLoad(true);
            else workInfo.setOverLoad(false);
            // Battery loss compares the whole register value with 56 exactly rather than testing a
            // bit, so 57 gives false.
            int faultIndex = qws[0].getValue();
            if (faultIndex == 56)
                workInfo.setBatLoss(true);
            else {
                workInfo.setBatLoss(false);
            }
            // Register 538 is decoded and printed only. It changes no bean.
            Register[] rs = handler.readMultipleRegisters(538, 1);

            String faultCode = new String(rs[0].toBytes());
            System.out.println("faultCode=" + faultCode);

            return true; } catch (Exception e) {
            e.printStackTrace();
            workInfo.clear();
            this.reconnectTimes += 1;
        }return false;
    }

    public float getFWVersion() {
        return 0.0F;
    }

    /**
     * Returns null when the handler is missing, when the trimmed text of the seven registers at
     * 275 is not exactly 14 characters, when DateUtils cannot parse it, or when a read throws. The
     * untrimmed text is what gets parsed.
     */
    public Calendar queryCurrentTime()
    {
        ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();

        if (handler == null) return null;
        try
        {
            Register[] queryTime = handler.readMultipleRegisters(275, 7);

            String timeStr = "";
            for (int item = 0; item < queryTime.length; item++) {
                timeStr = timeStr + new String(queryTime[item].toBytes());
            }

            if (timeStr.trim().length() != 14) return null;

            Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");

            if (date == null) return null;

            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            return ca;
        } catch (Exception e) {
            e.printStackTrace();
        }return null;
    }

    public void queryEnergyBeginDate()
    {
    }

    public double queryEnergyHour(Calendar trandate, int hour)
            throws Exception
    {
        // Takes the hour lock and returns 0.0 for every date and hour.
        synchronized (this.query_hour) {
            return 0.0D;
        }
    }

    /**
     * Writes the date into 453–456, then reads the result pair at 411–412 up to three times, one
     * second apart, until energyqueryCompleted accepts it. energyquerySuccess decides whether to
     * write again. The third pass throws before writing, so there are at most two writes and six
     * reads, about six seconds of sleeping in all.
     */
    public  double queryEnergyDay(Calendar trandate) throws Exception
    {
        synchronized (this.query_day) {
            double returnValue = 0.0D;
            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            if (handler == null) throw new Exception("handler is null");

            // the date is written as ASCII digit pairs, one pair per register
            String value = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4, 6).getBytes();
            byte[] bytes4 = value.substring(6).getBytes();

            Register[] rs = new Register[4];
            // SimpleRegister takes the first byte as high and the second as low, keeping each
            // digit pair in order. A date string shorter than eight characters would make one of
            // the substrings or bytes[1] throw.
            rs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            rs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            rs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
            rs[3] = new SimpleRegister(bytes4[0], bytes4[1]);

            boolean querysuccess = false;
            boolean querycompleted = false;
            int sendtimes = 0;
            int try_i;
            while (!querysuccess)
            {
                sendtimes++;
                if (sendtimes >= 3) {
                    throw new Exception(" Query energy three times: " + value);
                }

                handler.writeMultipleRegisters(453, rs);
                querycompleted = false;
                try_i = 0;
                while ((!querycompleted) && (try_i < 3))
                {
                    Thread.sleep(1000L);
                    Register[] queryD = handler.readMultipleRegisters(411, 2);
                    returnValue = convert2Regiters(queryD[0], queryD[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue; }
    }

    public double queryEnergyMonth(int year, int month)
            throws Exception
    {
        synchronized (this.query_month) {
            double returnValue = 0.0D;
            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            if (handler == null) throw new Exception("handler is null");

            // Months below 10 get a leading zero, so 3 becomes "03". Paired with a four-digit
            // year, this gives six characters split into three register pairs. A year with another
            // number of digits shifts the pairs, and a shorter value makes bytes3[1] throw.
            String monthStr = (month + "").length() < 2 ? "0" + month : new StringBuilder().append(month).append("").toString();
            String value = year + "" + monthStr;

            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4).getBytes();

            Register[] rs = new Register[3];
            rs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            rs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            rs[2] = new SimpleRegister(bytes3[0], bytes3[1]);

            boolean querysuccess = false;
            boolean querycompleted = false;
            int sendtimes = 0;
            int try_i;
            while (!querysuccess)
            {
                sendtimes++;
                if (sendtimes >= 3) {
                    throw new Exception(" Query energy three times: " + value);
                }

                // The year and month go to 457–459, and the result is polled at 413–414. The retry
                // limits are the same as in queryEnergyDay.
                handler.writeMultipleRegisters(457, rs);
                querycompleted = false;
                try_i = 0;
                while ((!querycompleted) && (try_i < 3))
                {
                    Thread.sleep(1000L);
                    Register[] queryM = handler.readMultipleRegisters(413, 2);
                    returnValue = convert2Regiters(queryM[0], queryM[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue; }
    }

    public double queryEnergyYear(int year)
            throws Exception
    {
        synchronized (this.query_year) {
            double returnValue = 0.0D;
            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            if (handler == null) throw new Exception("handler is null");

            // A four-digit year fills two registers at 460–461, and the result is read from
            // 415–416. A year of three digits leaves bytes2 with one byte, and bytes2[1] throws.
            String value = year + "";
            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2).getBytes();

            Register[] rs = new Register[2];
            rs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            rs[1] = new SimpleRegister(bytes2[0], bytes2[1]);

            boolean querysuccess = false;
            boolean querycompleted = false;
            int sendtimes = 0;
            int try_i;
            while (!querysuccess)
            {
                sendtimes++;
                if (sendtimes >= 3) {
                    throw new Exception( " Query energy three times: " + value);
                }

                handler.writeMultipleRegisters(460, rs);
                querycompleted = false;
                try_i = 0;
                while ((!querycompleted) && (try_i < 3))
                {
                    Thread.sleep(1000L);
                    Register[] queryY = handler.readMultipleRegisters(415, 2);
                    returnValue = convert2Regiters(queryY[0], queryY[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue; }
    }

    public double queryEnergyTotal() {
        return 0.0D;
    }

    public float queryFWVersion() {
        return 0.0F;
    }

    public boolean queryModelPlanBean() {
        return false;
    }

    public void querySelfTestResult()
    {
    }

    public boolean supportSelfTest() {
        return false;
    }

    /**
     * Looks up an alias for the device name through a new BaseDao on every call. A non-empty alias
     * gives the device name joined to the alias with an underscore. A null or empty alias falls
     * back to the superclass name.
     */
    public String getAliasName()
    {
        String name = new BaseDao().getAliasNameByIP(this._deviceName);
        if ((name != null) && (!"".equals(name))) {
            return this._deviceName + "_" + name;
        }

        return super.getAliasName();
    }

    /**
     * The low byte of 507 is parsed as a decimal output mode and stored both in the protocol and
     * in _outputmode. Any nonzero mode sets _paralleltype to 1 and takes _parallelnum from the
     * high byte of 506, a value pollQueryParallel later replaces with 3. On an exception, the
     * fields keep whatever was set before the failure and the method returns false.
     */
    public boolean queryOutputMode()
    {
        boolean result = true;
        try
        {
            ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
            Register[] rs = handler.readMultipleRegisters(507, 1);
            String outputMode = coverRegisterLow8BitToHexString(rs[0]);
            int outputModeInt = Integer.parseInt(outputMode);
            this._protocol.setOutputMode(outputModeInt);
            this._outputmode = outputModeInt;

            if (outputModeInt != 0) {
                this._paralleltype = 1;

                Register[] parallelMaxNum = handler.readMultipleRegisters(506, 1);
                this._parallelnum = Integer.parseInt(coverRegisterHigh8BitToHexString(parallelMaxNum[0]));
            }
            else {
                this._paralleltype = 0;
            }
        }
        catch (Exception e)
        {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
