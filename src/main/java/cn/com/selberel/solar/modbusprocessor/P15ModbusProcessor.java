/*
 * Polls an inverter over Modbus and turns register blocks into the WorkInfo, MachineInfo,
 * Capability, ConfigData, SelfTestResult and ProtocolInfo beans held in a P15BeanBag.
 * pollQueryStatus reads the warning and fault registers and reports changes through FaultHandler,
 * EventsHandler and the inherited refreshWarningStatus. pollQuery first checks that the connected
 * device's serial number matches the protocol's, then copies live measurements. Text values arrive
 * as two ASCII characters per register and are joined across consecutive registers, and most
 * numbers are in tenths. Fault and warning history is kept between polls in instance fields, and
 * each energy query writes a date into one register block and then polls another block for the
 * answer.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.control.P15ModbusControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Calendar;
import java.util.Date;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

/**
 * Builds its own bean bag and control module through the init hooks, and updates reconnectTimes,
 * currenttime and enerystarttime, which it inherits rather than declares.
 */
public class P15ModbusProcessor extends AbstractModbusProcessor
{
    private static final double DOUBLE_TEN = 10.0;

    // 之前的故障码
    private String oldFaultStr = "";

    // 之前的故障时间
    private String oldFaultDate = "";

    // 之前的告警码
    private BitVector oldWarnings = null;

    // 查询不同时间周期电量的同步对象
    private Object query_hour = new Integer(0);

    /**
     * Each period has its own lock object, so two queries for the same period run one at a time
     * while queries for different periods do not wait for each other.
     */
    private Object query_day = new Integer(1);

    private Object query_month = new Integer(2);

    private Object query_year = new Integer(3);

    /**
     * Milliseconds slept before each read of an energy result. With up to three reads per write
     * and at most two writes, one query can sleep for up to 3600 ms before it gives up.
     */
    private static final int WAIT_TIME = 600;

    /**
     * Only hands the Modbus handler and protocol to the superclass; nothing specific to this
     * device is set up here.
     */
    public P15ModbusProcessor(ModbusHandler handler, IProtocol protocol)
    {
        super(handler, protocol);
    }

    /**
     * 初始化BeanBag
     */
    protected void initBeanBag()
    {
        // Every later getBean lookup in this class reads from this bag, so it must exist before
        // any query or init method below runs.
        _beanbag = new P15BeanBag();
    }

    /**
     * 初始化控制组件
     */
    protected void initControlModule()
    {
        // Takes the configdata and capability beans from _beanbag, so initBeanBag must already
        // have run when this is called.
        _control = new P15ModbusControlModule(getHandler(),
            (ConfigData) _beanbag.getBean("configdata"),
            (Capability) _beanbag.getBean("capability"));
    }

    /**
     * 初始化协议信息
     */
    public void initProtocol()
    {
        ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
        info.setProdid(_protocol.getProtocolID());
        info.setBaseInfo(_protocol.getBaseInfo());
        info.setProductInfo(_protocol.getProductInfo());
        info.setRatingInfo(_protocol.getRatingInfo());

        try
        {
            // 防止SerialNo对象没有建立成功，导致异常
            info.setSerialno(_protocol.getSerialNo());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Runs whether or not the serial number step succeeded, because that step's exception is
        // caught and only printed.
        info.setMoreInfo(_protocol.getMoreInfo());
        info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
    }

    /**
     * 查询告警和故障状态
     * 
     * @return boolean
     */
    public boolean pollQueryStatus()
    {
        // A failed superclass check counts as a failed connection attempt. A null handler below
        // returns false without touching reconnectTimes.
        if (!super.pollQueryStatus())
        {
            reconnectTimes++;
            return false;
        }

        boolean result = true;
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return false;
        }

        // The same workinfo bean is updated in place on every poll, and it is cleared entirely if
        // any step below throws.
        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");

        try
        {
            workinfo.setProdid("P15");
            workinfo.setSerialno(getProtocol().getSerialNo());

            if (currenttime != null)
            {
                // 将工作信息里的时间设置为和机器同步
                workinfo.setCurrentTime(getCurrentTime().getTime());
            }

            // The self-test result is read on every status poll while the flag is set.
            // querySelfTestResult clears the flag only once the device reports a finished test.
            if (isStartQuerySelfTestResult())
            {
                querySelfTestResult();
            }

            // ///////////////////////判断16进制告警状态位////////////////
            // 高八位 Inverter Faults
            Register[] queryQPIWS = handler.readMultipleRegisters(3, 2);

            // Two registers from address 3 were read: the first supplies the inverter-fault bits
            // and the second the grid-fault bits, which are packed into one vector below.
            BitVector warnStatus = new BitVector(16);
            warnStatus.setBytes(queryQPIWS[0].toBytes(), 16);
            // Switches the vector to the bit access order that the index mapping below relies on,
            // before any getBit call.
            warnStatus.toggleAccess(true);

            // 调整告警状态位
            BitVector newWarnStatus = new BitVector(12);

            // Bits 8 to 15 of the first register become bits 0 to 7 of newWarnStatus, so bit 0 of
            // the result comes from bit 8 of the register.
            for (int item = 0; item < 8; item++)
            {
                newWarnStatus.setBit(item, warnStatus.getBit(item + 8));
            }

            // 低八位 Grid Faults
            warnStatus = new BitVector(16);
            warnStatus.setBytes(queryQPIWS[1].toBytes(), 16);
            warnStatus.toggleAccess(true);

            // Bits 0 to 5 of the second register are placed from index 8 onward; register bit 3,
            // for example, lands at index 11.
            for (int item = 0; item < 6; item++)
            {
                newWarnStatus.setBit(item + 8, warnStatus.getBit(item));
            }

            // Warnings are cleared before being rebuilt, so only conditions found in this poll
            // remain, starting with the clock check below.
            workinfo.clearWarning();

            Calendar machineTime = Calendar.getInstance();
            machineTime.setTime(workinfo.getCurrentTime());
            Calendar serverTime = Calendar.getInstance();
            serverTime.setTime(new Date());

            // The configured tolerance is in minutes and is converted to milliseconds. With a
            // setting of 5, the machine clock may differ from the server by up to 300000 ms either
            // way before code 3003 is raised.
            if (Math.abs(machineTime.getTimeInMillis()
                - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime()
                * 60 * 1000)
            {
                EventsHandler.handleEvent(_protocol.getModelNum(),
                    workinfo.getProdid(), workinfo.getSerialno(),
                    workinfo.getCurrentTime(), "3003");
                // 时间和服务器不同步
                workinfo.addWarning("3003");
            }

            // Runs after clearWarning, so the warnings it passes on start from this poll's list.
            // It also replaces oldWarnings with this poll's vector for the next comparison.
            setWarningStatus(_protocol.getModelNum(), newWarnStatus, workinfo);

            // Any of bits 7 to 11 sets line loss. The flag is recomputed on each poll, so it drops
            // once all five bits clear.
            if (newWarnStatus.getBit(11) || newWarnStatus.getBit(10)
                || newWarnStatus.getBit(9) || newWarnStatus.getBit(8)
                || newWarnStatus.getBit(7))
            {
                workinfo.setLineLoss(true);
            }
            else
            {
                workinfo.setLineLoss(false);
            }

            // /////////////////////////判断故障/////////////////////////////
            if (newWarnStatus.getBit(0))
            {
                // 故障状态
                Register[] queryQPIFS = handler.readMultipleRegisters(605, 27);

                // The 27 registers read from 605 hold the fault code as ASCII text at index 0, the
                // fault time at indexes 1 to 7, and the measurement snapshot after that.
                String faultstr = new String(queryQPIFS[0].toBytes()).trim();
                System.out
                    .println("------------faultstr:" + faultstr);

                int tempFault = 0;

                try
                {
                    // Text that does not parse as an integer is treated as code 0, which the range
                    // check below skips.
                    tempFault = Integer.parseInt(faultstr);
                }
                catch (Exception e)
                {
                    tempFault = 0;
                }

                // Only codes 1 to 19 are handled. Any other value, including 0, leaves the
                // previous fault info in workinfo untouched and raises nothing.
                if (tempFault > 0 && tempFault <= 19)
                {
                    DataBeforeFault data = new DataBeforeFault();

                    String timeStr = "";

                    // Registers 1 to 7 give fourteen characters in yyyyMMddHHmmss order, matching
                    // the parse pattern used below.
                    for (int item = 1; item <= 7; item++)
                    {
                        timeStr += new String(queryQPIFS[item].toBytes()).trim();
                    }

                    // Comparing both code and time keeps a fault that stays active across polls
                    // from being reported again. The same code with a new time counts as a new
                    // fault.
                    if (!oldFaultStr.equals(faultstr)
                        || !oldFaultDate.equals(timeStr))
                    {
                        // 故障码或者故障时间有任一变更都认为是新的一个故障
                        data.setTrandate(DateUtils.parseDate(timeStr,
                            "yyyyMMddHHmmss"));

                        data.setProdid("P15");
                        data.setSerialno(getProtocol().getSerialNo());
                        // Snapshot values are in tenths, so a raw register value of 2305 becomes
                        // 230.5.
                        data.setPvInputVoltage1(queryQPIFS[8].getValue() / 10.0);
                        data.setPvInputCurrent1(queryQPIFS[9].getValue() / 10.0);
                        data.setPvInputVoltage2(queryQPIFS[10].getValue() / 10.0);
                        data.setPvInputCurrent2(queryQPIFS[11].getValue() / 10.0);
                        data.setPvInputVoltage3(queryQPIFS[12].getValue() / 10.0);
                        data.setPvInputCurrent3(queryQPIFS[13].getValue() / 10.0);
                        data.setInverterVoltage(queryQPIFS[14].getValue() / 10.0);
                        data.setInverterCurrent(queryQPIFS[15].getValue() / 10.0);
                        data.setGridVoltageR(queryQPIFS[16].getValue() / 10.0);
                        data.setGridFrequency(queryQPIFS[17].getValue() / 10.0);
                        // Grid current spans two registers, which the inherited convert2Regiters
                        // combines before scaling. The load percent at index 20 is used unscaled.
                        data.setGridCurrent(convert2Regiters(queryQPIFS[18],
                            queryQPIFS[19]) / 10.0);
                        data.setOutputLoadPercentR(queryQPIFS[20].getValue());
                        data.setAcOutputCurrent(queryQPIFS[21].getValue() / 10.0);
                        data.setAcOutputVoltageR(queryQPIFS[22].getValue() / 10.0);
                        data.setAcOutputFrequency(queryQPIFS[23].getValue() / 10.0);
                        data.setBatteryVoltage(queryQPIFS[24].getValue() / 10.0);
                        data.setMaxTemperature(queryQPIFS[25].getValue() / 10.0);

                        // Run status is kept as the raw two characters, without the trimming
                        // applied to the fault code.
                        String runStatus = new String(queryQPIFS[26].toBytes());

                        data.setRunStatus(runStatus);
                        FaultHandler.doFaultEvent(_protocol.getModelNum(),
                            faultstr, workinfo.getProdid(),
                            workinfo.getSerialno(), data);
                        // The dedup keys are updated only after FaultHandler returns. If it
                        // throws, the outer catch skips this, and the next poll treats the fault
                        // as new again.
                        oldFaultStr = faultstr;
                        oldFaultDate = timeStr;
                    }

                    // Set on every poll while the fault code stays in range, not only when a new
                    // fault is reported.
                    workinfo.setFaultInfo(faultstr);
                }
            }
            else
            {
                // When bit 0 is clear, the active fault is removed and the fault info set to null.
                // The dedup keys are kept, so the same code and time reappearing later is not
                // reported again.
                FaultHandler.removeFaultEvent(workinfo.getProdid(),
                    workinfo.getSerialno());
                workinfo.setFaultInfo(null);
            }

            // Only a poll that gets through every step resets the reconnect counter.
            reconnectTimes = 0;
        }
        catch (Exception e)
        {
            result = false;
            e.printStackTrace();
            // Any exception clears all of workinfo, including warnings added earlier in this poll,
            // and counts as a failed attempt.
            workinfo.clear();
            reconnectTimes++;
        }

        return result;
    }

    /**
     * 获取采集器对应产品的SN，判断当前与这台电脑通信的产品是否和采集器对应的是同一台
     * 
     * @return boolean
     * @throws Exception
     */
    private boolean isSameMachine() throws Exception
    {
        // Reads the seven serial-number registers from address 1003, the same range that
        // queryMachineInfo reads as indexes 10 to 16 of its block at 993.
        String serialno = "";

        ModbusHandler handler = getHandler();

        // 获取serialno号码
        Register[] qid = handler.readMultipleRegisters(1003, 7);

        for (int item = 0; item < qid.length; item++)
        {
            serialno += new String(qid[item].toBytes()).trim();
        }

        // The comparison ignores case, and each register's text is trimmed before joining, so
        // whitespace at the ends of a register does not count.
        if (serialno.equalsIgnoreCase(getProtocol().getSerialNo()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 查询运行数据
     * 
     * @return boolean
     */
    public boolean pollQuery()
    {
        // Uses the same reconnect accounting as pollQueryStatus.
        if (!super.pollQuery())
        {
            reconnectTimes++;
            return false;
        }

        boolean result = true;
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return false;
        }

        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");

        try
        {
            // A different device on the line closes the connection and returns false before
            // anything is written to workinfo, without counting a reconnect attempt.
            if (!isSameMachine())
            {
                close();
                return false;
            }

            workinfo.setProdid("P15");
            workinfo.setSerialno(getProtocol().getSerialNo());

            if (currenttime != null)
            {
                // 将工作信息里的时间设置为和机器同步
                workinfo.setCurrentTime(currenttime.getTime());
            }

            // 查询模式
            Register[] queryLong = handler.readMultipleRegisters(208, 31);

            // The 31 registers read from 208 are addressed by index below. Index 0 holds the mode
            // as a single letter inside a two-character register, hence the trim.
            String modestr = new String(queryLong[0].toBytes());
            modestr = modestr.trim();

            // P, S, F and G map to mode names. Any other letter leaves the previous work mode in
            // workinfo.
            if ("P".equals(modestr))
            {
                workinfo.setWorkMode("Power On");
            }
            else if ("S".equals(modestr))
            {
                workinfo.setWorkMode("Standby");
            }
            else if ("F".equals(modestr))
            {
                workinfo.setWorkMode("Fault");
            }
            else if ("G".equals(modestr))
            {
                workinfo.setWorkMode("Grid");
            }

            double gridVoltageR = queryLong[1].getValue() / 10.0;
            workinfo.setGridVoltageR(gridVoltageR);

            // Grid power spans three registers and is truncated to an int, dropping any fraction.
            double gridPowerR = convert3Regiters(queryLong[2], queryLong[3],
                queryLong[4]);
            workinfo.setGridPowerR((int) gridPowerR);

            double gridFrequency = queryLong[5].getValue() / 10.0;
            workinfo.setGridFrequency(gridFrequency);

            // Current is combined from two registers and then scaled by ten, whereas the PV powers
            // below are combined but not scaled.
            double gridCurrentR = convert2Regiters(queryLong[6],
                queryLong[7]) / 10.0;
            workinfo.setGridCurrentR(gridCurrentR);

            // Load percent is stored as the raw register value.
            workinfo.setOutputLoadPercent(queryLong[13].getValue());

            double pBUSVoltage = queryLong[14].getValue() / 10.0;
            workinfo.setPBUSVoltage(pBUSVoltage);

            double sBUSVoltage = queryLong[15].getValue() / 10.0;
            workinfo.setSBUSVoltage(sBUSVoltage);

            // Each PV power uses two consecutive registers (20-21, 22-23 and 24-25) and is
            // truncated to an int.
            int pvInputPower1 = (int) convert2Regiters(queryLong[20],
                queryLong[21]);

            int pvInputPower2 = (int) convert2Regiters(queryLong[22],
                queryLong[23]);

            int pvInputPower3 = (int) convert2Regiters(queryLong[24],
                queryLong[25]);

            workinfo.setPvInputPower1(pvInputPower1);
            workinfo.setPvInputPower2(pvInputPower2);
            workinfo.setPvInputPower3(pvInputPower3);

            // Voltages at indexes 26 to 28 and the temperature at index 29 are in tenths, so a raw
            // 3502 gives 350.2.
            double pvInputVoltage1 = queryLong[26].getValue() / 10.0;

            double pvInputVoltage2 = queryLong[27].getValue() / 10.0;

            double pvInputVoltage3 = queryLong[28].getValue() / 10.0;

            workinfo.setPvInputVoltage1(pvInputVoltage1);
            workinfo.setPvInputVoltage2(pvInputVoltage2);
            workinfo.setPvInputVoltage3(pvInputVoltage3);

            double temperature = queryLong[29].getValue() / 10.0;
            workinfo.setMaxTemperature(temperature);

            reconnectTimes = 0;
        }
        catch (Exception e)
        {
            result = false;
            e.printStackTrace();
            workinfo.clear();
            reconnectTimes++;
        }

        return result;
    }

    /**
     * 查询机器信息
     * 
     * @return boolean
     */
    public boolean queryMachineInfo()
    {
        boolean result = true;
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return false;
        }

        MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");

        try
        {
            // The first block of 30 registers from 993 holds the main firmware text in indexes 0
            // to 9 and the serial number in indexes 10 to 16, two characters per register.
            Register[] queryLong = handler.readMultipleRegisters(993, 30);

            String qvfwstr = "";

            for (int item = 0; item < 10; item++)
            {
                qvfwstr += new String(queryLong[item].toBytes()).trim();
            }

            machineinfo.setMainFirmwareVersion(qvfwstr);

            String serialno = "";

            for (int item = 10; item < 17; item++)
            {
                serialno += new String(queryLong[item].toBytes()).trim();
            }

            machineinfo.setSerialno(serialno);

            // The phase count is stored as text built from the raw number.
            int outputPhase = queryLong[20].getValue();
            machineinfo.setIoPhase(outputPhase + "");

            double nominalInputVoltage = queryLong[21].getValue();
            machineinfo.setNominalInputVoltage(nominalInputVoltage);

            double nominalOutputVoltage = queryLong[22].getValue();
            machineinfo.setNominalOutputVoltage(nominalOutputVoltage);

            // Power factor arrives in hundredths, so a raw 99 becomes 0.99 after scaling and
            // rounding to two places.
            double outputPowerFactor = queryLong[23].getValue();
            machineinfo.setOutputPowerFactor(VolUtil.round(outputPowerFactor * 0.01, 2));

            double outputRateVA = convert2Regiters(queryLong[24],
                queryLong[25]);
            machineinfo.setOutputRateVA(outputRateVA);

            // The second block of 41 registers covers addresses 1167 to 1207. Index 1 is address
            // 1168, which queryConfigData reads as the grid frequency, and indexes 36 to 40 are
            // addresses 1203 to 1207, which queryEnergyBeginDate also reads.
            Register[] queryLong2 = handler.readMultipleRegisters(1167, 41);

            double gridRatingVoltage = queryLong2[0].getValue() / 10.0;
            machineinfo.setGridRatingVoltage(gridRatingVoltage);

            double gridRatingFrequency = queryLong2[1].getValue() / 10.0;
            machineinfo.setGridRatingFrequency(gridRatingFrequency);

            double gridRatingCurrent = queryLong2[2].getValue() / 10.0;
            machineinfo.setGridRatingCurrent(gridRatingCurrent);

            double perMPPTRatingCurrent = queryLong2[8].getValue() / 10.0;
            machineinfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);

            int mpptTrackNumber = queryLong2[10].getValue();
            machineinfo.setMpptTrackNumber(mpptTrackNumber);

            // A topology text of exactly 0 gives transformerless; any other text gives
            // transformer.
            String gridtype = new String(queryLong2[12].toBytes()).trim();
            machineinfo.setTopology(gridtype.equals("0") ? "transformerless"
                : "transformer");

            String qsvfw = "";

            for (int item = 13; item < 17; item++)
            {
                qsvfw += new String(queryLong2[item].toBytes()).trim();
            }

            machineinfo.setSlaveFirmwareVersion(qsvfw);

            String timeStr = "";

            // The energy start time is also assembled here, without trimming. It replaces
            // enerystarttime only when DateUtils.parseDate returns a date for the yyyyMMddHH
            // pattern.
            for (int item = 36; item < 41; item++)
            {
                timeStr += new String(queryLong2[item].toBytes());
            }

            Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");

            if (date != null)
            {
                enerystarttime = Calendar.getInstance();
                enerystarttime.setTime(date);
            }
        }
        catch (Exception e)
        {
            // A failure partway through leaves the fields that were already set in machineinfo.
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询能力位
     * 
     * @return boolean
     */
    public boolean queryCapability()
    {
        boolean result = true;
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return false;
        }

        Capability capability = (Capability) getBeanBag().getBean("capability");

        try
        {
            BitVector bits = new BitVector(16);

            // A single register at address 14 carries the capability flags, of which only bits 0
            // and 13 are used.
            Register[] reg = handler.readMultipleRegisters(14, 1);

            bits.setBytes(reg[0].toBytes(), 16);
            bits.toggleAccess(true);

            // 设置能力位
            capability.setCapableA(bits.getBit(0));
            capability.setCapableP(bits.getBit(13));
        }
        catch (Exception e)
        {
            result = false;
            // Errors only print their message here, and the capability bean keeps whatever it held
            // before.
            System.err.println(e.getMessage());
        }

        return result;
    }

    /**
     * 刷新告警 到工作信息里面去
     * 
     * @param modelNum
     *            int
     * @param warnStatus
     *            BitVector
     * @param workinfo
     *            WorkInfo
     */
    public void setWarningStatus(int modelNum, BitVector warnStatus,
        WorkInfo workinfo)
    {
        // Each call maps a bit index to a warning code formed as 20 followed by the two-digit
        // index. It passes the previous poll's vector so that refreshWarningStatus can compare old
        // with new; oldWarnings is null on the first call.
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 1, "2001",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 2, "2002",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 3, "2003",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 4, "2004",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 5, "2005",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 6, "2006",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 7, "2007",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 8, "2008",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 9, "2009",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 10, "2010",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 11, "2011",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 12, "2012",
            workinfo);
        refreshWarningStatus(modelNum, warnStatus, oldWarnings, 13, "2013",
            workinfo);

        // Stored only after all thirteen calls, so that every comparison in this pass sees the
        // previous poll's vector.
        oldWarnings = warnStatus;
    }

    /**
     * 查询当前时间
     * 
     * @return Calendar
     */
    public Calendar queryCurrentTime()
    {
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return null;
        }

        try
        {
            Calendar ca = null;
            // 读取机器时间
            Register[] queryTime = handler.readMultipleRegisters(275, 7);
            // Seven registers from 275 give fourteen characters for yyyyMMddHHmmss.
            String timeStr = "";

            for (int item = 0; item < queryTime.length; item++)
            {
                timeStr += new String(queryTime[item].toBytes());
            }

            // Any other trimmed length returns null before parsing. Null is also returned when the
            // handler is missing, when parsing yields null, or when the read throws.
            if (timeStr.trim().length() != 14)
            {
                return null;
            }

            Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");

            if (date != null)
            {
                ca = Calendar.getInstance();
                ca.setTime(date);
            }

            return ca;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 查询自检结果
     */
    public void querySelfTestResult()
    {
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return;
        }

        try
        {
            // Nine registers from 596: index 0 is the test status, indexes 1 to 4 are in tenths,
            // and indexes 5 to 8 are stored unscaled.
            Register[] query = handler.readMultipleRegisters(596, 9);

            int resultValue = query[0].getValue();

            // A status of 0 writes nothing and leaves the start flag set, so the next status poll
            // asks again. A status of 1 is PASS, and any other non-zero value is FAIL.
            if (resultValue != 0)
            {
                // 测试完毕
                SelfTestResult result = (SelfTestResult) getBeanBag().getBean("selftestresult");

                if (resultValue == 1)
                {
                    result.setResult("PASS");
                }
                else
                {
                    result.setResult("FAIL");
                }

                // The firmware strings come from the machineinfo bean, so they reflect the last
                // successful queryMachineInfo.
                MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");

                result.setModelName("Solar inverter");
                result.setFwVersion(machineinfo.getMainFirmwareVersion() + "/"
                    + machineinfo.getSlaveFirmwareVersion());
                result.setHighVoltage(query[1].getValue() / 10.0);
                result.setLowVoltage(query[2].getValue() / 10.0);
                result.setHighFrequency(query[3].getValue() / 10.0);
                result.setLowFrequency(query[4].getValue() / 10.0);
                result.setHighVoltageT(query[5].getValue());
                result.setLowVoltageT(query[6].getValue());
                result.setHighFrequencyT(query[7].getValue());
                result.setLowFrequencyT(query[8].getValue());
                result.setDateStr(DateUtils.getFormatDate(
                    getCurrentTime().getTime(), DateUtils.getDateFormat(true)));
                result.setTimeStr(DateUtils.getFormatDate(
                    getCurrentTime().getTime(), "HH:mm"));

                // Event 3009 is raised and the flag cleared only after all result fields are set.
                // An exception before this point leaves the flag on, so the next status poll
                // retries.
                EventsHandler.handleEvent(_protocol.getModelNum(),
                    getProtocol().getProtocolID(), getProtocol().getSerialNo(),
                    getCurrentTime().getTime(), "3009");

                setStartQuerySelfTestResult(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 查询默认参数
     * 
     * @return boolean
     */
    public boolean queryDefaultData()
    {
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return false;
        }

        // Returns true whenever a handler exists; no registers are read.
        return true;
    }

    /**
     * 查询日电量
     * 
     * @param trandate
     *            Calendar
     * @return double
     * @throws Exception
     */
    public double queryEnergyDay(Calendar trandate) throws Exception
    {
        // A missing handler throws rather than returning 0, so callers can tell a failed query
        // from zero energy.
        synchronized (query_day)
        {
            double returnValue = 0;

            ModbusHandler handler = getHandler();

            if (handler == null)
            {
                throw new Exception("handler is null");
            }

            // The requested day is written as eight ASCII digits in yyyyMMdd order, split into
            // four two-character pieces. Each piece becomes one register, with its first character
            // as the first byte.
            String value = DateUtils.getFormatDate(trandate.getTime(),
                "yyyyMMdd");

            // 处理年月日的数组
            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4, 6).getBytes();
            byte[] bytes4 = value.substring(6).getBytes();

            Register[] regs = new Register[4];
            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
            regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);

            int sendtimes = 0;
            boolean querysuccess = false;

            // sendtimes is incremented before each write, and the loop throws when it reaches 3,
            // so the request is written at most twice.
            while (!querysuccess)
            {
                if (++sendtimes >= 3)
                {
                    throw new Exception(" Query energy failure: " + value);
                }

                // Writing the date to 453 starts the lookup on the device. The answer is then read
                // from 411 and 412 as one two-register value.
                handler.writeMultipleRegisters(453, regs);

                int try_i = 0;
                boolean querycompleted = false;

                // Up to three reads, each after a 600 ms pause, wait for energyqueryCompleted to
                // accept the value. energyquerySuccess then decides whether to return it or send
                // the request again.
                while (!querycompleted && try_i < 3)
                {
                    Thread.sleep(WAIT_TIME);

                    // 这里修改电量查询地址码，019B-019C,两个字
                    Register[] queryD = handler.readMultipleRegisters(411, 2);
                    returnValue = convert2Regiters(queryD[0], queryD[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue;
        }
    }

    /**
     * 查询小时电量
     * 
     * @param trandate
     *            Calendar
     * @param hour
     *            int
     * @return double
     * @throws Exception
     */
    public double queryEnergyHour(Calendar trandate, int hour) throws Exception
    {
        synchronized (query_hour)
        {
            double returnValue = 0;

            ModbusHandler handler = getHandler();

            if (handler == null)
            {
                throw new Exception("handler is null");
            }

            // 格式化数字：hour的两位格式
            String hourStr = (hour + "").length() < 2 ? "0" + hour : hour + "";

            // An hour of 7 becomes 07 and two-digit hours are used as they are. This gives ten
            // digits, so the fifth register holds the hour.
            String value = DateUtils.getFormatDate(trandate.getTime(),
                "yyyyMMdd")
                + hourStr;

            // 处理年月日小时
            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4, 6).getBytes();
            byte[] bytes4 = value.substring(6, 8).getBytes();
            byte[] bytes5 = value.substring(8).getBytes();

            Register[] regs = new Register[5];
            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
            regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
            regs[4] = new SimpleRegister(bytes5[0], bytes5[1]);

            int sendtimes = 0;
            boolean querysuccess = false;

            while (!querysuccess)
            {
                if (++sendtimes >= 3)
                {
                    throw new Exception(" Query energy failure: " + value);
                }

                // Hour requests are written to 448 and answered at 409 and 410, with the same
                // retry and wait pattern as queryEnergyDay.
                handler.writeMultipleRegisters(448, regs);

                int try_i = 0;
                boolean querycompleted = false;

                while (!querycompleted && try_i < 3)
                {
                    Thread.sleep(WAIT_TIME);

                    Register[] queryH = handler.readMultipleRegisters(409, 2);
                    returnValue = convert2Regiters(queryH[0], queryH[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue;
        }
    }

    /**
     * 查询电量信息
     * 
     * @param year
     *            int
     * @param month
     *            int
     * @return double
     * @throws Exception
     */
    public double queryEnergyMonth(int year, int month) throws Exception
    {
        synchronized (query_month)
        {
            double returnValue = 0;

            ModbusHandler handler = getHandler();

            if (handler == null)
            {
                throw new Exception("handler is null");
            }

            // A month of 3 becomes 03, so a four-digit year yields six digits split over three
            // registers.
            String monthStr = (month + "").length() < 2 ? ("0" + month) : (month + "");
            String value = year + monthStr;

            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4).getBytes();

            Register[] regs = new Register[3];
            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);

            int sendtimes = 0;
            boolean querysuccess = false;

            while (!querysuccess)
            {
                if (++sendtimes >= 3)
                {
                    throw new Exception(" Query energy failure: " + value);
                }

                // Month requests are written to 457 and read back from 413 and 414.
                handler.writeMultipleRegisters(457, regs);

                int try_i = 0;
                boolean querycompleted = false;

                while (!querycompleted && try_i < 3)
                {
                    Thread.sleep(WAIT_TIME);

                    Register[] queryM = handler.readMultipleRegisters(413, 2);
                    returnValue = convert2Regiters(queryM[0], queryM[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue;
        }
    }

    /**
     * 查询电量信息
     * 
     * @param year
     *            int
     * @return double
     * @throws Exception
     */
    public double queryEnergyYear(int year) throws Exception
    {
        synchronized (query_year)
        {
            double returnValue = 0;

            ModbusHandler handler = getHandler();

            if (handler == null)
            {
                throw new Exception("handler is null");
            }

            // The year's text is split into its first two characters and the rest. Only bytes 0
            // and 1 of each piece are used, so a four-digit year fills exactly two registers.
            String value = year + "";

            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2).getBytes();

            Register[] regs = new Register[2];
            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);

            int sendtimes = 0;
            boolean querysuccess = false;

            while (!querysuccess)
            {
                if (++sendtimes >= 3)
                {
                    throw new Exception(" Query energy failure: " + value);
                }

                // Year requests are written to 460 and read back from 415 and 416.
                handler.writeMultipleRegisters(460, regs);

                int try_i = 0;
                boolean querycompleted = false;

                while (!querycompleted && try_i < 3)
                {
                    Thread.sleep(WAIT_TIME);

                    Register[] queryY = handler.readMultipleRegisters(415, 2);
                    returnValue = convert2Regiters(queryY[0], queryY[1]);
                    querycompleted = energyqueryCompleted(returnValue);
                    try_i++;
                }

                querysuccess = energyquerySuccess(returnValue);
            }

            return returnValue;
        }
    }

    /**
     * 查询固件版本
     * 
     * @return float
     */
    public float queryFWVersion()
    {
        // Returns a fixed 0 without reading the device; getFWVersion below does the same.
        return 0.0F;
    }

    /**
     * 获取版本号
     * 
     * @return float
     */
    public float getFWVersion()
    {
        return 0.0F;
    }

    /**
     * 查询配置信息
     * 
     * @return boolean
     */
    public boolean queryConfigData()
    {
        boolean result = true;

        try
        {
            ConfigData configdata = (ConfigData) getBeanBag().getBean("configdata");
            ModbusHandler handler = getHandler();

            if (handler == null)
            {
                throw new Exception("handler is null");
            }

            // 交直流频率, 可以调节的交直流频率由交流频率决定
            Register[] queryFrequency = handler.readMultipleRegisters(1168, 1);
            // The rating frequency register holds tenths, so a raw 500 gives exactly 50.0 and
            // matches the equality test below. Any value other than 50 or 60 leaves the low and
            // high frequency ranges unchanged.
            double frequency = queryFrequency[0].getValue() / 10.0;

            if (frequency == 50.00)
            {
                // 交流低频范围为45-49.8，高频范围为50.2到54.8
                configdata.setMinAcOutputLowF(45.00);
                configdata.setMaxAcOutputLowF(49.80);
                configdata.setMinAcOutputHighF(50.20);
                configdata.setMaxAcOutputHighF(54.80);
            }
            else if (frequency == 60.00)
            {
                // 交流低频范围为55-59.8，高频范围为60.2到64.8
                configdata.setMinAcOutputLowF(55.00);
                configdata.setMaxAcOutputLowF(59.80);
                configdata.setMinAcOutputHighF(60.20);
                configdata.setMaxAcOutputHighF(64.80);
            }

            // Of the eight registers from 850, indexes 0 to 3 are the current limits and indexes 6
            // and 7 hold the grid wait time as four ASCII characters.
            Register[] queryFV = handler.readMultipleRegisters(850, 8);
            // The voltage and frequency limits are in tenths, as the control module writes them.
            configdata.setAcOutputHighV(queryFV[0].getValue() / 10.0);
            configdata.setAcOutputLowV(queryFV[1].getValue() / 10.0);
            configdata.setAcOutputHighF(queryFV[2].getValue() / 10.0);
            configdata.setAcOutputLowF(queryFV[3].getValue() / 10.0);

            String gridwaittimeStr = new String(queryFV[6].toBytes()) + new String(queryFV[7].toBytes());

            int gridwait = 0;

            try
            {
                // A wait time that fails to parse falls back to 5, the bottom of the range set
                // below.
                gridwait = Integer.parseInt(gridwaittimeStr.trim());
            }
            catch (Exception e)
            {
                gridwait = 5;
                e.printStackTrace();
            }

            configdata.setGridWaitTime(gridwait);

            // 并网等待时间值范围为5-999
            configdata.setMinGridWaitTime(5);
            configdata.setMaxGridWaitTime(999);

            // 关并网低压范围为176-220
            configdata.setMinAcOutputLowV(176.0);
            configdata.setMaxAcOutputLowV(220.0);

            // 关并网高压范围为240-276
            configdata.setMinAcOutputHighV(240.0);
            configdata.setMaxAcOutputHighV(276.0);

            // 读取最大功率上限
            Register[] queryModel = handler.readMultipleRegisters(1017, 2);

            // 功率范围最下限
            configdata.setMinMaxOutputPower(0);

            // 最大值如下，具体数值需参照发的机器型号所定的最大输出功率而定
            configdata.setMaxMaxOutputPower((int) convert2Regiters(
                queryModel[0], queryModel[1]));

            // 最大输出功率
            Register[] query = handler.readMultipleRegisters(1037, 5);
            // The configured maximum output power comes from the register pair at 1037 and 1038,
            // while its upper bound set just above comes from the pair at 1017.
            configdata.setMaxOutputPower((int) convert2Regiters(query[0],
                query[1]));

            // PV输入电压下限
            configdata.setPvInputLowV(query[2].getValue());

            // PV输入电压上限
            configdata.setPvInputHighV(query[3].getValue());

            configdata.setLcdSleepTime(new String(query[4].toBytes()));

            // PV输入电压上限和下限的可调范围
            configdata.setMinPvInputHighV(configdata.getPvInputLowV() + 10);
            configdata.setMaxPvInputHighV(510);
            configdata.setMinPvInputLowV(90);
            configdata.setMaxPvInputLowV(configdata.getPvInputHighV() - 10);

            // 以下需要根据机器具体情况而定

            // 并网平均过电压门限可以调节的范围
            configdata.setMaxGridAvgHighV(264.0);
            configdata.setMinGridAvgHighV(253.0);

            // 并网平均过电压门限及MPPT电压上下限
            Register[] query2 = handler.readMultipleRegisters(1484, 3);
            configdata.setGridAvgHighV(query2[0].getValue());
            configdata.setMpptHighV(query2[1].getValue());
            configdata.setMpptLowV(query2[2].getValue());

            // MPPT电压上限和下限值
            configdata.setMinMpptHighV(configdata.getMpptLowV() + 10);
            configdata.setMaxMpptHighV(450);
            configdata.setMinMpptLowV(110);
            configdata.setMaxMpptLowV(configdata.getMpptHighV() - 10);

            // PV组件串联个数
            Register[] queryPVN = handler.readMultipleRegisters(1177, 1);
            configdata.setPvnNumber(queryPVN[0].getValue());
        }
        catch (Exception e)
        {
            // Values set before a failure remain in configdata; the method only reports false.
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取设备模式
     * 
     * @return String
     */
    public String getDeviceMode()
    {
        // Always returns null without querying the device.
        return null;
    }

    /**
     * 查询设备型号
     * 
     * @return boolean
     */
    public boolean queryDeviceModel()
    {
        // Always returns false without querying the device.
        return false;
    }

    /**
     * 查询电量开始统计时间
     * 
     */
    public void queryEnergyBeginDate()
    {
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return;
        }

        try
        {
            // 电量开始统计时间
            Register[] queryTime = handler.readMultipleRegisters(1203, 5);
            // Five registers from 1203 are joined after trimming each one, giving yyyyMMddHH when
            // the value is complete.
            String timeStr = "";

            for (int item = 0; item < queryTime.length; item++)
            {
                timeStr += new String(queryTime[item].toBytes()).trim();
            }

            // 不包含分秒的格式
            if (timeStr.trim().length() == 10)
            {
                // Only a ten-character string is parsed. Otherwise, or when parsing yields null,
                // enerystarttime keeps its previous value.
                Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");

                if (date != null)
                {
                    enerystarttime = Calendar.getInstance();
                    enerystarttime.setTime(date);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 查询总电量
     * 
     * @return double
     */
    public double queryEnergyTotal()
    {
        // Returns 0 without querying the device.
        return 0;
    }

    /**
     * 支持自检
     * 
     * @return boolean
     */
    public boolean supportSelfTest()
    {
        boolean result = false;
        ModbusHandler handler = getHandler();

        if (handler == null)
        {
            return result;
        }

        try
        {
            // Self-test is reported as supported only when register 1473 reads exactly 2. Any
            // other value or a read error gives false.
            Register[] query = handler.readMultipleRegisters(1473, 1);

            if (query[0].getValue() == 2)
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static void main(String[] args)
    {
        // Prints the parsed value of a text with a leading zero, showing that Integer.parseInt
        // reads it as decimal 30.
        System.out.println(Integer.parseInt("030"));
    }
}
