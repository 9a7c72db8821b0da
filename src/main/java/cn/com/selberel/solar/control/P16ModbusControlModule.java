/*
 * Sends control and configuration commands to a Modbus device and reports success as a boolean.
 * Most setters scale the input and hand an address and value to the inherited excuteCommand. For
 * many settings they then sleep and read the same register back through the handler to confirm the
 * device holds it. Text settings such as times and plan ids are packed two ASCII characters per
 * register and written with writeMultipleRegisters. setModelChange chains many of the private
 * helpers: it may put the unit in standby, applies only the settings that differ from ConfigData,
 * copies each applied value into ConfigData and then releases standby. Most methods turn any
 * exception into a false result instead of throwing.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.util.VolStr;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;

/**
 * Fills in the IP16ControlModule operations on top of the P15 module; all device traffic goes
 * through getHandler() and the inherited excuteCommand.
 */
public class P16ModbusControlModule extends P15ModbusControlModule implements IP16ControlModule {

    public P16ModbusControlModule(Object handler) {
        super(handler);
    }

    /**
     * Maps a capability code to a 16-bit word on command 14, or on command 22 for "gntm". Enabling
     * sends a single bit and disabling sends the 16-bit complement of that bit, e.g. "A" sends
     * 0x8000 to enable and 0x7FFF to disable. A code that matches no branch writes nothing yet
     * still returns true. A null code throws inside the try and yields false.
     */
    @Override
    public boolean setCapability(String x, boolean isEnable) {
        boolean result = true;
        try {
            if (x.equals("A")) {
                this.excuteCommand(14, isEnable ? 0X8000 : 0X7FFF);
            } else if (x.equals("B")) {
                this.excuteCommand(14, isEnable ? 0X4000 : 0XBFFF);
            } else if (x.equals("D")) {
                this.excuteCommand(14, isEnable ? 0X2000 : 0XDFFF);
            } else if (x.equals("I")) {
                this.excuteCommand(14, isEnable ? 0X10 : 0XFFEF);
            } else if (x.equals("M")) {
                this.excuteCommand(14, isEnable ? 0X800 : 0XF7FF);
            } else if (x.equals("R")) {
                this.excuteCommand(14, isEnable ? 0X400 : 0XFBFF);
            } else if (x.equals("S")) {
                this.excuteCommand(14, isEnable ? 0X200 : 0XFDFF);
            } else if (x.equals("T")) {
                this.excuteCommand(14, isEnable ? 0X100 : 0XFEFF);
            } else if (x.equals("C")) {
                this.excuteCommand(14, isEnable ? 0X80 : 0XFF7F);
            } else if (x.equals("F")) {
                this.excuteCommand(14, isEnable ? 0X40 : 0XFFBF);
            } else if (x.equals("H")) {
                this.excuteCommand(14, isEnable ? 0X20 : 0XFFDF);
            } else if (x.equals("L")) {
                this.excuteCommand(14, isEnable ? 0X1000 : 0XEFFF);
            } else if (x.equals("O")) {
                this.excuteCommand(14, isEnable ? 0X8 : 0XFFF7);
            } else if (x.equals("P")) {
                this.excuteCommand(14, isEnable ? 0X4 : 0XFFFB);
            } else if (x.equals("gntm")) {
                this.excuteCommand(22, isEnable ? 0X8000 : 0X7FFF);
            } else if (x.equals("E")) {
                this.excuteCommand(14, isEnable ? 0X80 : 0XFF7F);
            }
        } catch (Exception e) {
            result = false;
        }
        // SystemEnv.refreshCapability is stamped with Constants.getRefresh() only when no
        // exception occurred, which includes the case where no code matched.
        if (result) {
            SystemEnv.refreshCapability = Constants.getRefresh();
        }
        return result;
    }

    /**
     * cancelShutdown, cancelTest, tenSencondsBatteryTestCtrl and testUntilBatteryLow all go to
     * command 51 and differ only in the value: 0x0004, 0x0002, 0x0000 and 32 (0x0020). None of
     * them reads anything back, so true means only that excuteCommand did not throw.
     */
    @Override
    public boolean cancelShutdown() {
        boolean result = true;
        try {
            this.excuteCommand(51, 0x0004);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean cancelTest() {
        boolean result = true;
        try {
            this.excuteCommand(51, 0x0002);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * remoteTurnOff and remoteTurnOn share command 26 with 0x1000 and 0x0800, the same pair of
     * values that setStandby uses on command 27.
     */
    @Override
    public boolean remoteTurnOff() {
        boolean result = true;
        try {
            this.excuteCommand(26, 0x1000);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean remoteTurnOn() {
        boolean result = true;
        try {
            this.excuteCommand(26, 0x0800);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * The minute count goes to command 939 unscaled; as with the other unverified commands, true
     * only means no exception occurred.
     */
    @Override
    public boolean shutdown(int minutes) {
        boolean result = true;
        try {
            this.excuteCommand(939, minutes);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Turns the number into text, passes it through VolStr.leftZero with width 4 and writes it as
     * two registers of two ASCII characters each at 856. A four-character string such as "0030" is
     * split into "00" and "30". After three seconds both registers are read back, their text is
     * joined, and the result is compared with what was sent.
     */
    public boolean setGridWaittime(int value) {
        String strValue = value + "";
        strValue = VolStr.leftZero(strValue, 4);
        boolean result = true;
        try {
            strValue = strValue.trim();
            Register regs[] = new Register[2];
            // Each half needs at least two bytes; a shorter string makes bytes1[1] or bytes2[1]
            // throw, and the catch turns that into false. getBytes uses the platform charset,
            // which gives one byte per digit in ASCII-compatible charsets.
            byte[] bytes1 = strValue.substring(0, 2).getBytes();
            byte[] bytes2 = strValue.substring(2).getBytes();

            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            this.getHandler().writeMultipleRegisters(856, regs);
            // The pause comes before the read-back, so every call that reaches the write blocks
            // the calling thread for at least three seconds.
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(856, 2);
            // toBytes returns each register's two bytes high byte first, matching the order
            // SimpleRegister was given when writing, so the joined text lines up with strValue.
            String resultStr = new String(query[0].toBytes()) + new String(query[1].toBytes());
            if (!strValue.trim().equals(resultStr)) {
                result = false;
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean tenSencondsBatteryTestCtrl() {
        boolean result = true;
        try {
            this.excuteCommand(51, 0x0000);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean testUntilBatteryLow() {
        boolean result = true;
        try {
            this.excuteCommand(51, 32);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * setChargingcurrent, setBatteryGroupNumber and setBatteryPieceNumber pass the number unscaled
     * to commands 2868, 190 and 189, with no read-back.
     */
    @Override
    public boolean setChargingcurrent(int number) {
        boolean result = true;
        try {
            this.excuteCommand(2868, number);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setBatteryGroupNumber(int number) {
        boolean result = true;
        try {
            this.excuteCommand(190, number);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setBatteryPieceNumber(int number) {
        boolean result = true;
        try {
            this.excuteCommand(189, number);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setBatteryVoltageAdjust(int value) {
        return false;
    }

    @Override
    public boolean setBatteryVoltageSampling(int value) {
        return false;
    }

    /**
     * The time is sent unscaled to command 940; shutdown uses 939 and shutdownRestore uses 941 and
     * 942.
     */
    @Override
    public boolean testSpecifiedTime(int time) {
        boolean result = true;
        try {
            this.excuteCommand(940, time);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * The restore time is sent only if the shutdown time went through. If command 941 throws, 942
     * is skipped and the result is false; if 942 throws, 941 has already been applied and stays
     * applied.
     */
    @Override
    public boolean shutdownRestore(int shutdowntime, int restoretime) {
        boolean result = true;
        try {
            this.excuteCommand(941, shutdowntime);
            this.excuteCommand(942, restoretime);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setChargingTimeH(String value) {
        return false;
    }

    @Override
    public boolean setChargingTimeL(String value) {
        return false;
    }

    @Override
    public boolean setCutoffVoltage(double volGridloss, double volGridon) {
        return false;
    }

    /**
     * Writes the value truncated to an int to 1040 and reads that register back after three
     * seconds.
     */
    @Override
    public boolean setPVIPHV(double value) {
        boolean result = true;
        try {
            this.excuteCommand(1040, (int) value);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1040, 1);
            if (value != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Expects at least 14 characters after trimming, which are cut into seven two-character pairs
     * and written to the seven registers starting at 275. Characters past the fourteenth fall into
     * substring(12), and only its first two bytes are used. The read-back is only printed, so the
     * result depends solely on whether an exception occurs.
     */
    @Override
    public boolean setCurrentTime(String time) {
        System.out.println("P16-setCurrentTime-time=" + time);
        boolean result = true;
        try {
            time = time.trim();
            Register regs[] = new Register[7];
            byte[] bytes1 = time.substring(0, 2).getBytes();
            byte[] bytes2 = time.substring(2, 4).getBytes();
            byte[] bytes3 = time.substring(4, 6).getBytes();
            byte[] bytes4 = time.substring(6, 8).getBytes();
            byte[] bytes5 = time.substring(8, 10).getBytes();
            byte[] bytes6 = time.substring(10, 12).getBytes();
            byte[] bytes7 = time.substring(12).getBytes();

            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
            regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
            regs[4] = new SimpleRegister(bytes5[0], bytes5[1]);
            regs[5] = new SimpleRegister(bytes6[0], bytes6[1]);
            regs[6] = new SimpleRegister(bytes7[0], bytes7[1]);
            this.getHandler().writeMultipleRegisters(275, regs);

            Register[] rs = this.getHandler().readMultipleRegisters(275, 7);
            String queryValue = "";
            for (int i = 0; i < rs.length; i++) {
                queryValue += new String(rs[i].toBytes());
            }
            System.out.println("queryValue=" + queryValue);
            System.out.println("time=" + time);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the value in tenths to 1457: 25.5 becomes 255, and the cast drops anything past the
     * first decimal, so 25.57 also becomes 255. After three seconds the register is read back and
     * compared with the scaled integer.
     */
    @Override
    public boolean setMaxChargingCurrent(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1457, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1457, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same tenths scaling and read-back as setMaxChargingCurrent, on 1493, but waits nine
     * seconds before reading, so a call blocks for at least that long.
     */
    @Override
    public boolean setMaxChargingVoltage(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1493, modbusvalue);
            Thread.sleep(9000);
            Register[] query = this.getHandler().readMultipleRegisters(1493, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Scale factors for values the device keeps in tenths. TEN_DOU is used by most setters and
     * TEN_INT only by setACCV; both give the same product.
     */
    public static final int TEN_INT = 10;
    public static final double TEN_DOU = 10.0;

    /**
     * Writes the nominal voltage unscaled to 1468 with no read-back; setModelChange calls it only
     * after setOEEPB succeeds.
     */
    private boolean setNominalV(double value) {
        boolean result = true;
        int modbusvalue = (int) (value);
        try {
            this.excuteCommand(1468, modbusvalue);
            System.out.println("///////////////////////setNominalV_1468:" + modbusvalue);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Only a value that truncates to exactly 50 selects 0x8000. For example, 50.9 truncates to 50
     * and sends 0x8000, while 60 sends 0x4000.
     */
    private boolean setNominalF(double value) {
        boolean result = true;
        int modbusvalue = (int) (value);
        try {
            if (modbusvalue == 50) {
                this.excuteCommand(1314, 0X8000);
            } else {
                this.excuteCommand(1314, 0X4000);
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses command 27 with 0x1000 to enter standby and 0x0800 to leave it; setModelChange confirms
     * the effect separately by reading register 208.
     */
    private boolean setStandby(boolean goStandby) {
        boolean result = true;
        try {
            if (goStandby) {
                this.excuteCommand(27, 0x1000);
            } else {
                this.excuteCommand(27, 0x0800);
            }

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends 0x2000 on command 27, the same command setStandby uses. setModelChange sends it before
     * writing the model, the nominal voltage and the nominal frequency.
     */
    private boolean setOEEPB() {
        boolean result = true;
        try {
            this.excuteCommand(27, 0x2000);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Integer.valueOf runs outside the try, so a non-numeric value throws NumberFormatException to
     * the caller instead of returning false; "05" parses to 5 and 5 is written to 1475.
     */
    private boolean setMode(String value) {
        boolean result = true;
        int modbusvalue = Integer.valueOf(value);
        try {

            this.excuteCommand(1475, modbusvalue);

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Only the first two bytes of the trimmed plan id reach register 1255, and any later
     * characters are ignored. An id shorter than two bytes throws inside the try and gives false.
     */
    private boolean setPlanID(String value) {
        boolean result = true;
        try {
            value = value.trim();
            Register regs[] = new Register[1];
            byte[] bytes1 = value.getBytes();

            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            this.getHandler().writeMultipleRegisters(1255, regs);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Needs at least eight characters, written as four two-character registers starting at index;
     * characters past the eighth are ignored and nothing is read back. setModelChange passes a
     * start time and end time joined together, so "0800" + "1730" is written as "08", "00", "17",
     * "30".
     */
    protected boolean setTime(int index, String value) {
        boolean result = true;
        try {
            Register regs[] = new Register[4];
            byte[] bytes1 = value.substring(0, 2).getBytes();
            byte[] bytes2 = value.substring(2, 4).getBytes();
            byte[] bytes3 = value.substring(4, 6).getBytes();
            byte[] bytes4 = value.substring(6, 8).getBytes();

            regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
            regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
            regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
            regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
            this.getHandler().writeMultipleRegisters(index, regs);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * A value of 1 selects valueE and any other value selects valueD; both are sent on command 20.
     * Callers pass a bit and its 16-bit complement, e.g. 0x8000 and 0x7FFF.
     */
    private boolean setCheckBox(int value, int valueE, int valueD) {
        boolean result = true;
        try {
            this.excuteCommand(20, value == 1 ? valueE : valueD);

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same tenths scaling and three-second read-back as setMaxChargingCurrent, on
     * register 1456.
     */
    @Override
    public boolean setFloatingVoltage(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1456, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1456, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Writes three settings in order to 1250, 1251 and 1252: mincurrent and recovervoltage in
     * tenths (2.5 becomes 25) and time unscaled. All three are then read back in one request for
     * three contiguous registers. Any mismatch gives false, but the writes already made stay
     * applied.
     */
    @Override
    public boolean setLiBatterySetting(double mincurrent, double recovervoltage, double time) {
        boolean result = true;
        try {
            this.excuteCommand(1250, (int) (mincurrent * TEN_DOU));
            this.excuteCommand(1251, (int) time);
            this.excuteCommand(1252, (int) (recovervoltage * TEN_DOU));

            Thread.sleep(3000);
            Register[] queryQOFFC = this.getHandler().readMultipleRegisters(1250, 3);
            if ((int) (mincurrent * TEN_DOU) != queryQOFFC[0].getValue() ||
                    (int) (time) != queryQOFFC[1].getValue() ||
                    (int) (recovervoltage * TEN_DOU) != queryQOFFC[2].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setGILTHV(double value) {
        boolean result = true;
        try {
            this.excuteCommand(1484, (int) value);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1484, 1);
            if (value != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the truncated value across the two registers at 1253 through the inherited
     * writeTwoRegisters and reads both back. AbstractModbusProcessor.convert2Regiters rebuilds one
     * number from the pair for the comparison, so the split used when writing and the join used
     * when reading must agree.
     */
    @Override
    public boolean setMaxPowerFeedingGrid(double value) {
        boolean result = true;
        int intValue = (int) value;
        try {
            this.writeTwoRegisters(1253, intValue);
            Thread.sleep(3000);
            Register[] queryQGPMP = this.getHandler().readMultipleRegisters(1253, 2);
            int maxPowerFeedingGrid = (int) AbstractModbusProcessor.convert2Regiters(queryQGPMP[0], queryQGPMP[1]);
            if (intValue != maxPowerFeedingGrid) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Refreshes the protocol's model and machine type from the device. Returns false when there is
     * no handler or when any read or bean access throws; otherwise it returns true, even if
     * neither value was updated.
     */
    public boolean queryDeviceChange(AbstractProcessor processor) {
        ModbusHandlerInterface handler = this.getHandler();
        try {
            if (handler == null) {
                return false;
            }
            Register[] query = handler.readMultipleRegisters(1473, 1);
            int modelOfDevice = query[0].getValue();

            ProtocolInfo info = (ProtocolInfo) processor.getBeanBag().getBean("protocolInfo");
            // The stored model is the register value modulo 50, so 53 becomes 3; setModelChange
            // applies the same modulo when it writes a model.
            if (modelOfDevice != -1) {
                processor.getProtocol().setModelofDevice(modelOfDevice % 50);
                info.setModelOfDevice(processor.getProtocol().getmodelOfDevice());
            }
            Register[] queryModeType = handler.readMultipleRegisters(1178, 1);
            // Register 1178 is read as two ASCII characters; if nothing is left after trimming,
            // the machine type stays unchanged.
            String machineType = new String(queryModeType[0].toBytes()).trim();
            if (!"".equals(machineType) && machineType != null) {
                processor.getProtocol().setMachineType(machineType);
                info.setMachineType(AbstractProcessor.getMachineType(machineType));
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Applies a ModelPlanBean to the device by comparing it with the ConfigData mirror and writing
     * only what differs. Standby is needed when the model id, nominal voltage or nominal frequency
     * differs, or for types "10" and "01" when a plan id other than "00" differs. nextStep carries
     * success from step to step: each write first sets it false and sets it back to true only on
     * success, so the first failure skips every later step and becomes the return value.
     */
    @Override
    public boolean setModelChange(ModelPlanBean bean, ConfigData configData, AbstractProcessor processor) {
        System.out.println("1--进入setModelChange（）方法");
        boolean goStandby = false;
        boolean nextStep = true;
        boolean checkBool = false;
        int time_i = 0;
        // Integer.valueOf normalises the id before comparing, so "05" is compared as "5". A
        // non-numeric id throws here, outside any try, before the device is touched.
        String modelId = Integer.valueOf(bean.getModelID()).toString();
        if (!modelId.equals(configData.getModelID())) {
            goStandby = true;
            checkBool = true;
        } else if (bean.getNominalVoltage() == (int) configData.getNominalVoltage() &&
                (int) bean.getNominalFreq() == (int) configData.getNominalFrequency()) {
            if ((bean.getModelType().equalsIgnoreCase("10") || bean.getModelType().equalsIgnoreCase("01")) &&
                    !bean.getPlanID().equals("00") && !bean.getPlanID().equalsIgnoreCase(configData.getPlanID())) {
                goStandby = true;
                checkBool = true;
            }
        } else {
            goStandby = true;
            checkBool = true;
        }
        System.out.println("checkBool=" + checkBool);
        System.out.println("7--goStandby=" + goStandby);
        // When no standby is needed, nextStep is still true from its initial value, so the flow
        // goes straight to the option settings below.
        if (goStandby) {
            String machineType = bean.getModelType();
            // For type "01", power-factor register 861 is driven to 100, the value
            // setFeedinPowerFactor(1.00) writes. There are at most three attempts, each waiting
            // about six seconds. A failure here is only printed and does not stop the model
            // change.
            if (machineType.equals("01")) {
                try {
                    int count = 0;
                    Register[] query = this.getHandler().readMultipleRegisters(861, 1);
                    while (query[0].getValue() != 100 && count < 3) {
                        setFeedinPowerFactor(1.00);
                        Thread.sleep(3000);
                        query = this.getHandler().readMultipleRegisters(861, 1);
                        count++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // nextStep stays false until a standby request is followed by register 208 reading
                // "S". Up to three requests are made, each followed by a 1.5-second pause. If none
                // succeeds, the model writes and the option stage are skipped, but the standby
                // release at the end still runs.
                nextStep = false;
                for (time_i = 0; time_i < 3; time_i++) {
                    if (setStandby(true)) {
                        try {
                            Thread.sleep(1500);
                        } catch (Exception e) {
                        }
                        Register[] query = this.getHandler().readMultipleRegisters(208, 1);
                        // Register 208 holds the mode as ASCII text, and "S" after trimming counts
                        // as standby reached.
                        String mode = new String(query[0].toBytes()).trim();
                        System.out.println("mode:" + mode);
                        if (mode.equals("S")) {
                            nextStep = true;
                            break;
                        }
                    }
                }
                System.out.println("8--nextStep=" + nextStep);
                if (nextStep) {
                    modelId = Integer.valueOf(bean.getModelID()).toString();
                    // On a model change the order is setOEEPB, then setMode, then the plan id for
                    // types "10" and "01". configData is updated after each accepted write, so a
                    // later failure does not roll back earlier changes.
                    if (!modelId.equals(configData.getModelID())) {
                        nextStep = false;
                        boolean result1 = setOEEPB();
                        boolean result2 = setMode(bean.getModelID());
                        if (result1 && result2) {
                            configData.setModelID(bean.getModelID());
                            nextStep = true;
                            if (bean.getModelType().equals("10") || bean.getModelType().equals("01")) {
                                nextStep = false;
                                if (setPlanID(bean.getPlanID())) {
                                    configData.setPlanID(bean.getPlanID());
                                    nextStep = true;
                                }
                            }
                        }
                    } else //预约充放电
                    {
                        if ((bean.getModelType().equals("10") || bean.getModelType().equals("01"))
                                && !bean.getPlanID().equals("00") && !bean.getPlanID().equalsIgnoreCase(configData.getPlanID())) {
                            nextStep = false;
                            if (setPlanID(bean.getPlanID())) {
                                configData.setPlanID(bean.getPlanID());
                                nextStep = true;
                            }
                        }
                    }

                    // Once the model and plan are accepted, the protocol and the "protocolInfo"
                    // and "machineInfo" beans take the new type and model (model id modulo 50), so
                    // later reads of those beans see the new identity.
                    if (nextStep) {
                        ProtocolInfo info = (ProtocolInfo) processor.getBeanBag().getBean("protocolInfo");
                        processor.getProtocol().setMachineType(bean.getModelType());
                        MachineInfo mach = (MachineInfo) processor.getBeanBag().getBean("machineInfo");
                        processor.getProtocol().setModelofDevice(Integer.valueOf(bean.getModelID()).intValue() % 50);
                        info.setProtocol(processor.getProtocol());
                        mach.setMachineType(info.getMachineType());
                    }

                    // Nominal voltage and then nominal frequency are written only when they
                    // differ, each after its own setOEEPB. An exception anywhere in this standby
                    // block is swallowed, and nextStep keeps the value it had when the exception
                    // was thrown.
                    if (nextStep && bean.getNominalVoltage()
                            != (int) configData.getNominalVoltage()) {
                        System.out.println("8.1------");
                        nextStep = false;
                        if (setOEEPB()) {
                            System.out.println("8.2------");
                            if (setNominalV(bean.getNominalVoltage())) {
                                configData.setNominalVoltage(bean.getNominalVoltage());
                                System.out.println("8.3------");
                                nextStep = true;
                            }
                        }
                    }
                    System.out.println("9--nextStep=" + nextStep);
                    if (nextStep && (int) bean.getNominalFreq()
                            != (int) configData.getNominalFrequency()) {
                        nextStep = false;
                        if (setOEEPB()) {
                            if (setNominalF(bean.getNominalFreq())) {
                                configData.setNominalFrequency(bean.getNominalFreq());
                                nextStep = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        System.out.println("10--nextStep=" + nextStep);
        // The option stage runs only while nextStep is true, and its settings are grouped by model
        // type. Charge and AC-charge apply to every type except "00", PV feed to grid to "10" and
        // "11", battery discharge to "10" and "01", and battery feed to grid only to "10".
        try {
            if (nextStep) {
                if (!bean.getModelType().equals("00")) {
                    //1.--check_charge
                    if (nextStep && bean.getCheck_charge() != configData.getCheck_charge()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_charge(), 0x8000, 0x7FFF))
                        {
                            configData.setCheck_charge(bean.getCheck_charge());
                            nextStep = true;
                        }
                    }
                    //2.--AC-Charge
                    if (nextStep && bean.getCheck_acCharge() != configData.getCheck_acCharge()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_acCharge(), 0x4000, 0xBFFF))
                        {
                            configData.setCheck_acCharge(bean.getCheck_acCharge());
                            nextStep = true;
                        }
                    }
                }
                //3.--feedingGridON
                if ((bean.getModelType().equals("10") || bean.getModelType().equals("11")) &&
                        nextStep && bean.getCheck_pvFeedGrid() != configData.getCheck_pvFeedGrid()) {
                    nextStep = false;
                    if (setCheckBox(bean.getCheck_pvFeedGrid(), 0x2000, 0XDFFF))
                    {
                        configData.setCheck_pvFeedGrid(bean.getCheck_pvFeedGrid());
                        nextStep = true;
                    }
                }

                if (bean.getModelType().equals("10") || bean.getModelType().equals("01")) {
                    //4.--DischargeWithPVON  //5.--DischargeWithPVLoss
                    if (nextStep && bean.getCheck_batDisPvOn() != configData.getCheck_batDisPvOn()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_batDisPvOn(), 0x1000, 0XEFFF)) {
                            configData.setCheck_batDisPvOn(bean.getCheck_batDisPvOn());
                            nextStep = true;
                        }
                    }
                    if (nextStep && bean.getCheck_batDisPvLoss() != configData.getCheck_batDisPvLoss()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_batDisPvLoss(), 0x0800, 0XF7FF)) {
                            configData.setCheck_batDisPvLoss(bean.getCheck_batDisPvLoss());
                            nextStep = true;
                        }
                    }
                }

                //6.--FeedingGridWithPVON //7.--FeedingGridWithPVLoss
                if (bean.getModelType().equals("10")) {
                    if (nextStep && bean.getCheck_batFeedPvOn() != configData.getCheck_batFeedPvOn()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_batFeedPvOn(), 0x0400, 0XFBFF)) {
                            configData.setCheck_batFeedPvOn(bean.getCheck_batFeedPvOn());
                            nextStep = true;
                        }
                    }
                    if (nextStep && bean.getCheck_batFeedPvLoss() != configData.getCheck_batFeedPvLoss()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_batFeedPvLoss(), 0x0200, 0XFDFF)) {
                            configData.setCheck_batFeedPvLoss(bean.getCheck_batFeedPvLoss());
                            nextStep = true;
                        }
                    }
                }
                //8.--AC-Charge -Start-Time, AC-Charge-End-Time
                if (bean.getCheck_acCharge() == 1) {
                    if (nextStep && (!bean.getAcChargingStartTime().equals(configData.getAcChargeStartTime())
                            || !bean.getAcChargingEndTime().equals(configData.getAcChargeEndTime()))) {
                        nextStep = false;
                        String chargingTime = bean.getAcChargingStartTime().trim() + bean.getAcChargingEndTime().trim();
                        if (setTime(1260, chargingTime)) {
                            nextStep = true;
                            configData.setAcChargeStartTime(bean.getAcChargingStartTime());
                            configData.setAcChargeEndTime(bean.getAcChargingEndTime());
                        }
                    }

                    //AC charge limit switch and voltage
                    if (nextStep && bean.getCheck_acChargeLimit() != configData.getCheck_acChargeLimit()) {
                        nextStep = false;
                        if (setCheckBox(bean.getCheck_acChargeLimit(), 0x0040, 0XFFBF)) {
                            nextStep = true;
                            configData.setCheck_acChargeLimit(bean.getCheck_acChargeLimit());
                        }
                    }

                    if (nextStep && bean.getCheck_acChargeLimit() == 1
                            && bean.getAcChargeLimitVol() != configData.getAcChargeLimitVol()) {
                        nextStep = false;
                        if (setACCV(bean.getAcChargeLimitVol())) {
                            nextStep = true;
                            configData.setAcChargeLimitVol(bean.getAcChargeLimitVol());
                        }
                    }

                    if (bean.getModelID().equals("01") && nextStep
                            && bean.getAcChargeLimitVol() != configData.getAcChargeLimitVol()) {

                    }
                }
                //9.--AC-outputstart-time,AC-Outstart-end-time
                if (!bean.getModelType().equals("00")) {
                    // The AC output window is joined the same way and written to 1256 through
                    // setTime, for every type except "00".
                    if (nextStep && (!bean.getAcOutputStartTime().equals(configData.getAcOutputStartTime())
                            || !bean.getAcOutputEndTime().equals(configData.getAcOutputEndTime()))) {
                        nextStep = false;
                        String outputTime = bean.getAcOutputStartTime().trim() + bean.getAcOutputEndTime().trim();
                        if (setTime(1256, outputTime)) {
                            nextStep = true;
                            configData.setAcOutputStartTime(bean.getAcOutputStartTime());
                            configData.setAcOutputEndTime(bean.getAcOutputEndTime());
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

        System.out.println("11--nextStep=" + nextStep);
        // Standby is released whenever it was requested, even after a failure, with up to three
        // setStandby(false) calls. The return value reflects only nextStep, not whether the
        // release succeeded.
        if (goStandby) {
            try {
                for (time_i = 0; time_i < 3; time_i++) {
                    if (setStandby(false)) {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        System.out.println("12--nextStep=" + nextStep);
        return nextStep;
    }

    @Override
    public boolean setRecoverVoltage(double volGridloss, double volGridon) {
        return false;
    }

    @Override
    public boolean setOutputRatingV(int value) {
        return false;
    }

    /**
     * setCutoffVolGridLoss, setCutoffVolGridOn, setRecoverVolGridLoss and setRecoverVolGridOn use
     * the consecutive registers 1246 to 1249 with tenths scaling. Each write is verified
     * separately after its own three-second wait.
     */
    @Override
    public boolean setCutoffVolGridLoss(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1246, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1246, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setCutoffVolGridOn(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1247, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1247, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setRecoverVolGridLoss(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1248, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1248, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setRecoverVolGridOn(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(1249, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1249, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Verification needs register 48 to read exactly 0x2000 afterwards; if any other bit is set in
     * that register, the result is false.
     */
    @Override
    public boolean activeLiFeBattery() {
        boolean result = true;
        try {
            this.excuteCommand(48, 0x2000);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(48, 1);
            if (0x2000 != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends 0x8000 to enable or 0x7FFF to disable on 1266 and needs the register to read back
     * exactly that word.
     */
    @Override
    public boolean setLiFeBattery(boolean value) {
        boolean result = true;
        try {
            int setValue = value ? 0X8000 : 0X7FFF;
            this.excuteCommand(1266, value ? 0X8000 : 0X7FFF);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1266, 1);
            if (setValue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Negative values are sent as sign and magnitude: the digits of the integer part without the
     * minus sign, plus 32768 (0x8000). For example, -250.7 truncates to -250, and "250" plus 32768
     * gives 33018; 120.4 is sent as 120. The read-back is compared with the encoded value.
     */
    @Override
    public boolean setGridPowerDeviation(double value) {
        boolean result = true;
        try {
            if (value < 0) {
                String str = String.valueOf((int) (value));
                value = Integer.valueOf(str.substring(1)) + 32768;
            }
            this.excuteCommand(1264, (int) value);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1264, 1);

            if (query[0].getValue() != (int) value) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Scales with TEN_INT, which gives the same product as TEN_DOU: 54.5 becomes 545 on register
     * 1496, checked after three seconds. setModelChange calls it for the AC-charge limit voltage.
     */
    public boolean setACCV(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_INT);
        try {
            this.excuteCommand(1496, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(1496, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Rounds the factor to hundredths and encodes a negative factor by adding 100 to its
     * magnitude: 0.95 becomes 95, 1.00 becomes 100 and -0.95 becomes 195. Register 861 is read
     * back after three seconds, and setModelChange relies on 100 standing for a factor of 1.
     */
    public boolean setFeedinPowerFactor(double value) {
        boolean result = true;
        value = Math.round(value * 100);
        int modbusvalue = 0;
        if (value < 0) {
            value = Math.abs(value);
            modbusvalue = ((int) (value)) + 100;
        } else {
            modbusvalue = ((int) (value));
        }
        try {
            this.excuteCommand(861, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(861, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the value truncated and unscaled to 792 (30.8 becomes 30) and verifies it after three
     * seconds.
     */
    public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
        boolean result = true;
        int modbusvalue = (int) (value);
        try {
            this.excuteCommand(792, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(792, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses tenths scaling on register 865 with a three-second read-back; 12.5 becomes 125.
     */
    @Override
    public boolean setMaxAcChargingCurrent(double value) {
        boolean result = true;
        int modbusvalue = (int) (value * TEN_DOU);
        try {
            this.excuteCommand(865, modbusvalue);
            Thread.sleep(3000);
            Register[] query = this.getHandler().readMultipleRegisters(865, 1);
            if (modbusvalue != query[0].getValue()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setFeedingGridCalibrationPowerR(double value) {
        return false;
    }

    @Override
    public boolean setFeedingGridCalibrationPowerS(double value) {
        return false;
    }

    @Override
    public boolean setFeedingGridCalibrationPowerT(double value) {
        return false;
    }

}
