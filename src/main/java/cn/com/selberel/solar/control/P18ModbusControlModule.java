/*
 * Turns setting requests for a Modbus device into register writes and returns true or false for
 * each one. Most setters follow the same pattern: scale or encode the value, send it through the
 * inherited excuteCommand, sleep so the device can apply it, then read the register back through
 * getHandler().readMultipleRegisters and compare. Any exception becomes false. Several current and
 * priority setters first call setParallelIndex1 so that register 569 matches the current
 * processor's parallKey. setModelChange applies a ModelPlanBean as a chain of steps gated by
 * nextStep, records each success in ConfigData, and can copy chosen values to other processors in
 * parallel output mode.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusSerialHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.ModbusUtil;

/**
 * Builds on P16ModbusControlModule, relying on its excuteCommand and getHandler for every device
 * exchange. Overrides some of its setters and adds setters for further registers.
 */
public class P18ModbusControlModule extends P16ModbusControlModule {

	public P18ModbusControlModule(Object handler) {
		super(handler);
	}

	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = true;
		try {
			if (x.equals("A")) {
				// power on
				excuteCommand(2, isEnable ? 32768 : 32767);
				Thread.sleep(1000);
			} else if (x.equals("B")) {
				// turn on pv when battery discharge
				excuteCommand(2, isEnable ? 16384 : 49151);
				Thread.sleep(1000);
			} else if (x.equals("C")) {
				// turn on PV feeding to utility
				excuteCommand(2, isEnable ? 8192 : 57343);
				Thread.sleep(1000);
			} else if (x.equals("D")) {
				// Battery voltage is less than device cut-off voltage to force a charge even if AC is present
				excuteCommand(2, isEnable ? 4096 : 61439);
				Thread.sleep(1000);
			} else if (x.equals("E")) {
				// pv can charge to load and battery when device in standby mode
				excuteCommand(2, isEnable ? 2048 : 63487);
				Thread.sleep(1000);
			} else if (x.equals("F")) {
				// Allow Ac feeding into grid
				excuteCommand(2, isEnable ? 1024 : 64511);
				Thread.sleep(1000);
			} else if (x.equals("G")) {
				// Allow PV energy feed to the grid
				excuteCommand(2, isEnable ? 512 : 65023);
				Thread.sleep(1000);
			} else if (x.equals("H")) {
				// Allow the battery to feed the load when PV is present but PV is insufficient to charge
				excuteCommand(2, isEnable ? 256 : 65279);
				Thread.sleep(1000);
			} else if (x.equals("I")) {
				// Allow the battery to power the grid when PV is present but PV is insufficient to charge
				excuteCommand(2, isEnable ? 128 : 65407);
				Thread.sleep(1000);
			} else if (x.equals("gntm")) {
				// parallel set up leadacid
				excuteCommand(2, isEnable ? 4096 : 61439);
				Thread.sleep(1000);
			} else if (x.equals("parallel")) {
				// parallel output maste /slave mode
				excuteCommand(7, isEnable ? 128 : 65407);
				Thread.sleep(1000);
			}
		}
		catch (Exception e) {
			result = false;
		}
		// The refresh stamp is set only after a call that threw nothing, including one with an
		// unknown key.
		if (result) {
			SystemEnv.refreshCapability = Constants.getRefresh();
		}
		return result;
	}

	/**
	 * The value is parsed before the try, so a non-numeric string throws NumberFormatException to
	 * the caller instead of returning false. The offset 12336 is added before sending; "3" becomes
	 * 12339 for register 509. That same number is expected on read-back after 3 seconds.
	 */
	public boolean setStandard(String value) {
		boolean result = true;
		int valueInt = Integer.parseInt(value);
		valueInt = valueInt + 12336;
		try {
			excuteCommand(509, valueInt);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(509, 1);
			if (valueInt != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * If register 569 cannot be read or aligned, it returns false before register 572 is touched.
	 * Otherwise the parsed value is sent raw and must read back unchanged after 3 seconds.
	 */
	public boolean setChargerSourcePriority(String value) {
		boolean result = true;
		result = setParallelIndex1();
		if (!result) {
			return false;
		}
		int valueInt = Integer.parseInt(value);
		try {
			excuteCommand(572, valueInt);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(572, 1);
			if (valueInt != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public boolean setOutputSourcePriority(String value) {
		// registerType 1 puts the value into the high byte of register 505 and keeps the current
		// low byte; see the int executeControl.
		return executeControl(505, Integer.parseInt(value), 1);
	}

	public boolean setSolarPowerPriority(String value) {
		// Same high-byte packing as the output source priority, but on register 508.
		return executeControl(508, Integer.parseInt(value), 1);
	}

	public boolean setMaxChargingCurrent(String value) {
		// Same order as setChargerSourcePriority: align register 569 first, then send to register
		// 570 and read it back. Exceptions here are swallowed without a stack trace.
		boolean result = true;
		result = setParallelIndex1();
		if (!result) {
			return false;
		}
		int modbusvalue = Integer.parseInt(value);
		try {
			excuteCommand(570, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(570, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setMaxAcChargingCurrent(String value) {
		// Same pattern on register 571: parallel index first, then send, wait 3 seconds, and read
		// back.
		boolean result = true;
		result = setParallelIndex1();
		if (!result) {
			return false;
		}
		int modbusvalue = Integer.parseInt(value);
		try {
			excuteCommand(571, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(571, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setOutputMode(String value) {
		// The value is sent to register 573, but the check reads register 507 after a 5-second
		// wait and takes only its low byte.
		boolean result = true;
		result = setParallelIndex1();
		if (!result) {
			return false;
		}
		int valueInt = Integer.parseInt(value);
		try {
			excuteCommand(573, valueInt);
			Thread.sleep(5000);
			Register[] query = getHandler().readMultipleRegisters(507, 1);
			// The low byte goes through coverRegisterLow8BitToHexString and is then parsed as
			// decimal. A register value of 12849 has low byte 49, and 49 - 48 = 1, which gives "1"
			// and then 1. A byte that yields a hex letter such as "a" makes parseInt throw, and
			// the catch turns that into false.
			int queryValue = Integer.parseInt(coverRegisterLow8BitToHexString(query[0]));
			if (valueInt != queryValue) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public boolean setBatteryType(String value) {
		// Battery type and AC input range share register 504. Type 1 here writes the high byte,
		// and each setter keeps the other byte by reading it first.
		return executeControl(504, Integer.parseInt(value), 1);
	}

	public boolean setAcInputRange(String value) {
		// registerType 2 replaces only the low byte of register 504 and keeps the high byte read
		// just before.
		return executeControl(504, Integer.parseInt(value), 2);
	}

	public boolean setOutputVoltage(String value) {
		boolean result = true;
		// The register holds tenths, so "230" becomes 2300 for register 489. Parsing happens
		// outside the try, so a bad string throws to the caller.
		int valueInt = Integer.parseInt(value) * 10;
		try {
			excuteCommand(489, valueInt);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(489, 1);
			if (valueInt != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public boolean setOutputFrequency(String value) {
		boolean result = true;
		try {
			// "50" sets bit 16384 and "60" sets bit 8192 in command register 3. Any other string
			// sends nothing, but the wait and the read still happen.
			if (value.equals("50")) {
				excuteCommand(3, 16384);
			} else if (value.equals("60")) {
				excuteCommand(3, 8192);
			}
			Thread.sleep(3000);
			Register[] rs = getHandler().readMultipleRegisters(490, 1);
			// Register 490 is read as tenths and integer-divided, so 500 and 502 both give "50".
			// Only the whole part is compared with the requested string.
			String queryValue = String.valueOf(rs[0].getValue() / 10);
			if (!value.equals(queryValue)) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public boolean setRechargeVoltage(String value) {
		boolean result = true;
		// The double is scaled to tenths and truncated toward zero, so "52.5" gives 525. Parsing
		// sits outside the try.
		int valueInt = (int) (Double.parseDouble(value) * 10);
		try {
			excuteCommand(497, valueInt);
			Thread.sleep(3500);
			Register[] query = getHandler().readMultipleRegisters(497, 1);
			if (valueInt != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public boolean setRedischargeVoltage(String value) {
		// registerType 0 sends the scaled number raw with no byte packing or offset, so "54.0"
		// gives 540 for register 498.
		return executeControl(498, (int) (Double.parseDouble(value) * 10), 0);
	}

	@Override
	public boolean setMaxChargingVoltage(double value) {
		boolean result = true;
		// Registers 500, 501 and 499 all take tenths of a volt. These three setters wait 6 seconds
		// before reading back, longer than most others.
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(500, modbusvalue);
			Thread.sleep(6000);
			Register[] query = getHandler().readMultipleRegisters(500, 1);
			System.out.println("modbusvalue=" + modbusvalue);
			System.out.println("queryValue=" + query[0].getValue());
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFloatingVoltage(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(501, modbusvalue);
			// The same 6-second wait as setMaxChargingVoltage is used here, for register 501.
			Thread.sleep(6000);
			Register[] query = getHandler().readMultipleRegisters(501, 1);
			System.out.println("modbusvalue=" + modbusvalue);
			System.out.println("queryValue=" + query[0].getValue());
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCutoffVolGridOn(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(499, modbusvalue);
			// Again 6 seconds before the read-back of register 499.
			Thread.sleep(6000);
			Register[] query = getHandler().readMultipleRegisters(499, 1);
			System.out.println("modbusvalue=" + modbusvalue);
			System.out.println("queryValue=" + query[0].getValue());
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The value must hold two 4-digit times, for example "23000600". That sends 2300 to register
	 * 865 and 600 to register 867. A shorter string throws inside the try and gives false.
	 */
	public boolean setAcct(String value) {
		boolean result = true;
		try {
			String startTime = value.substring(0, 4);
			String endTime = value.substring(4, 8);
			excuteCommand(865, Integer.parseInt(startTime));
			excuteCommand(867, Integer.parseInt(endTime));
			Thread.sleep(3000);
			String acct = "";
			// Registers 865 and 867 are not adjacent, so each is read on its own. Each is
			// zero-padded to four digits so that 600 becomes "0600" and the joined text can match
			// the input exactly.
			Register[] rs = getHandler().readMultipleRegisters(865, 1);
			acct += String.format("%04d", rs[0].getValue());
			rs = getHandler().readMultipleRegisters(867, 1);
			acct += String.format("%04d", rs[0].getValue());
			System.out.println("value=" + value);
			System.out.println("acct=" + acct);
			if (!value.equals(acct)) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setAclt(String value) {
		boolean result = true;
		try {
			// Same 8-character layout as setAcct, but on registers 868 and 869.
			String startTime = value.substring(0, 4);
			String endTime = value.substring(4, 8);
			excuteCommand(868, Integer.parseInt(startTime));
			excuteCommand(869, Integer.parseInt(endTime));
			Thread.sleep(3000);
			String aclt = "";
			// Registers 868 and 869 are adjacent, so one request returns both. They are joined in
			// address order, each padded to four digits.
			Register[] rs = getHandler().readMultipleRegisters(868, 2);
			for (int i = 0; i < rs.length; i++) {
				aclt += String.format("%04d", rs[i].getValue());
			}
			System.out.println("value=" + value);
			System.out.println("acct=" + aclt);
			if (!value.equals(aclt)) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			excuteCommand(3, 32768);
			Thread.sleep(5000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean clearEnergy() {
		// Bit 4096 of register 3, then a 1-second wait. There is no read-back, so true only means
		// the send did not throw.
		boolean result = true;
		try {
			excuteCommand(3, 4096);
			Thread.sleep(1000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The index goes raw to register 554. The result is true only if the same number reads back
	 * after 3.5 seconds.
	 */
	public boolean setParallelIndex(int value) {
		boolean result = true;
		try {
			excuteCommand(554, value);
			Thread.sleep(3500);
			Register[] query = getHandler().readMultipleRegisters(554, 1);
			result = value == query[0].getValue();
		}
		catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Reads 569 and writes this processor's parallKey only when it differs. If the read fails,
	 * nothing is written and the result is false.
	 */
	public boolean setParallelIndex1() {
		boolean result = true;

		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		int parallKey = processor.getParallKey();
		int index = 0;
		Register[] rs = null;
		try {
			rs = getHandler().readMultipleRegisters(569, 1);
			index = rs[0].getValue();
		}
		catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
		System.out.println("index=" + index);
		System.out.println("parallKey=" + parallKey);
		// When register 569 already holds parallKey, nothing is sent and there is no 3.5-second
		// wait. Repeated calls from the setters above then cost only one read.
		if (parallKey == index) {
			return true;
		}
		try {
			excuteCommand(569, parallKey);
			Thread.sleep(3500);
			Register[] query = getHandler().readMultipleRegisters(569, 1);
			System.out.println("index-query[0].getValue()=" + query[0].getValue());
			result = parallKey == query[0].getValue();
		}
		catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean executeControl(int address, double value, int registerType) {
		// The double is truncated toward zero, so 2.9 becomes 2, before the int overload runs.
		int tempValue = (int) value;
		return executeControl(address, tempValue, registerType);
	}

	/**
	 * Packs a small setting into one byte of a 16-bit register. registerType 1 writes the high
	 * byte and 2 writes the low byte, each with 48 added to the value; any other type sends the
	 * value raw. For example, register 505 holds 12336 (bytes 48 and 48), and value 2 with type 1
	 * gives (2 + 48) * 256 + 48 = 12848. Success means the whole 16-bit register reads back equal
	 * after 3 seconds.
	 */
	public boolean executeControl(int address, int value, int registerType) {
		boolean result = true;
		int tempValue = value;
		try {
			// The current contents are read before any write, so the other byte can be kept. If
			// this read fails, the method returns false and nothing is sent.
			Register[] queryBefore = getHandler().readMultipleRegisters(address, 1);
			int beforeValueHigh = queryBefore[0].getValue() / 256;
			int beforeValueLow = queryBefore[0].getValue() % 256;
			if (registerType == 1) {// left 8 bit read
				tempValue = (value + 48) * 256 + beforeValueLow;
			} else if (registerType == 2) {
				tempValue = beforeValueHigh * 256 + (value + 48);
			} else {
				tempValue = value;
			}
			// For types 1 and 2 only, a packed result from 0 to 9 gets a further 48 added before
			// it is sent.
			if (registerType != 0 && tempValue >= 0 && tempValue <= 9) {
				tempValue = tempValue + 48;
			}

			excuteCommand(address, tempValue);
			Thread.sleep(3000);
			// read after set, if equal then set to success
			Register[] query = getHandler().readMultipleRegisters(address, 1);
			System.out.println("tempValue=" + tempValue);
			System.out.println("queryValue=" + query[0].getValue());

			if (tempValue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public static void main(String[] args) {

	}

	/**
	 * String form of the byte packing. It works with hex digit strings from the cover helpers and
	 * compares the joined high and low strings after the write. If the first read fails, the byte
	 * strings stay empty and the method still goes on to the write.
	 */
	private boolean executeControl(int address, String value, int registerType) {
		boolean result = true;
		String beforeValueHigh = "";
		String beforeValueLow = "";
		try {
			Register[] queryBefore = getHandler().readMultipleRegisters(address, 1);
			beforeValueHigh = coverRegisterHigh8BitToHexString(queryBefore[0]);
			beforeValueLow = coverRegisterLow8BitToHexString(queryBefore[0]);
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			String tempValue = "";
			if (registerType == 1) {// left 8 bit read
				tempValue = value + beforeValueLow;
			} else if (registerType == 2) {
				tempValue = beforeValueHigh + value;
			} else {
				tempValue = value;
			}

			excuteCommand(address, value);
			Thread.sleep(3000);
			// read after set, if equal then set to success
			Register[] query = getHandler().readMultipleRegisters(address, 1);
			String resultValueHigh = coverRegisterHigh8BitToHexString(query[0]);
			String resultValueLow = coverRegisterLow8BitToHexString(query[0]);

			if (!tempValue.equals(resultValueHigh + resultValueLow)) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Takes the high byte of the 16-bit value, subtracts 48 and prints the result in lowercase
	 * hex. For 12849, 12849 / 256 = 50 and 50 - 48 = 2, giving "2". A byte below 48 goes negative
	 * and prints as an eight-digit two's-complement string such as "ffffffd0".
	 */
	public static String coverRegisterHigh8BitToHexString(Register register) {
		return Integer.toHexString(register.getValue() / 256 - 48);
	}

	/**
	 * Low-byte counterpart: 12849 % 256 = 49, and 49 - 48 gives "1". A byte of 58 gives "a".
	 */
	public static String coverRegisterLow8BitToHexString(Register register) {
		return Integer.toHexString(register.getValue() % 256 - 48);
	}

	@Override
	public boolean setGridWaittime(int value) {
		boolean result = true;
		try {
			excuteCommand(288, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(288, 1);
			if (value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGOLF(double value) {
		// The register stores hundredths, truncated: 47.5 becomes 4750 for register 853. The same
		// product is recomputed for the read-back comparison.
		boolean result = true;
		try {
			excuteCommand(853, (int) (value * 100));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(853, 1);
			if ((int) (value * 100) != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGOHF(double value) {
		// Hundredths again, on register 852; 62.5 becomes 6250.
		boolean result = true;
		try {
			excuteCommand(852, (int) (value * 100));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(852, 1);
			if ((int) (value * 100) != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGILTHV(String serialno, int value) {
		boolean result = true;
		try {
			// Scaled to tenths before sending, so 120 becomes 1200 for register 1484.
			value = value * 10;
			excuteCommand(1484, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1484, 1);
			if (value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPVIPLV(double value) {
		boolean result = true;
		try {
			// Tenths, truncated at the send and at the comparison; 450.5 becomes 4505 for register
			// 1174.
			value = value * 10;
			excuteCommand(1174, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1174, 1);
			if ((int) value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPVIPHV(double value) {
		boolean result = true;
		try {
			// The value is scaled to tenths and sent, truncated, to register 1173, then the
			// read-back is compared with the scaled number.
			value = value * 10;
			excuteCommand(1173, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1173, 1);
			if (value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMPPTLV(String serialno, int value) {
		boolean result = true;
		try {
			// Tenths on register 1486; 120 becomes 1200.
			value = value * 10;
			excuteCommand(1486, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1486, 1);
			if (value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMPPTHV(String serialno, int value) {
		boolean result = true;
		try {
			// Tenths on register 1485, with the same send, wait and read-back as the other MPPT
			// setter.
			value = value * 10;
			excuteCommand(1485, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1485, 1);
			if (value != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridOn(double value) {
		boolean result = true;
		// Tenths of a volt, truncated: 52.4 becomes 524 for register 282.
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(282, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(282, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCutoffVolGridLoss(double value) {
		boolean result = true;
		// Tenths on register 252, checked by a read-back after 3 seconds.
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(252, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(252, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridLoss(double value) {
		boolean result = true;
		// Tenths on register 253.
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(253, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(253, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setBatTptCompensate(double value) {
		boolean result = true;
		// Tenths on register 286; -3.0 becomes -30 before the send. The comparison is against the
		// register's read-back value.
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(286, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(286, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result = true;
		try {
			// Sign is encoded by offset. A value of 0 or more is sent as value + 10000, so 250
			// becomes 10250 and 0 becomes 10000. A negative value is sent as its magnitude, so
			// -250 becomes 250. The fraction is dropped by the int cast.
			if (value >= 0) {
				value = value + 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1459, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1459, 1);
			if (query[0].getValue() != (int) value) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerR(double value) {
		boolean result = true;
		try {
			// Same sign encoding as setGridPowerDeviation, on register 1250.
			if (value >= 0) {
				value = value + 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1250, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1250, 1);
			if (query[0].getValue() != (int) value) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerS(double value) {
		boolean result = true;
		try {
			// Same sign encoding, on register 1251.
			if (value >= 0) {
				value = value + 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1251, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1251, 1);
			if (query[0].getValue() != value) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerT(double value) {
		boolean result = true;
		try {
			// Same sign encoding, on register 1252.
			if (value >= 0) {
				value = value + 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1252, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1252, 1);
			if (query[0].getValue() != value) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
		boolean result = true;
		// The current is truncated with no scaling, so 25.9 becomes 25 for register 1240.
		int modbusvalue = (int) value;
		try {
			excuteCommand(1240, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1240, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setLiFeBattery(boolean value) {
		boolean result = true;
		try {
			// true is sent as 1 and false as 0 to register 1478, and the same number is expected
			// on read-back.
			int setValue = value == true ? 1 : 0;
			excuteCommand(1478, value == true ? 1 : 0);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1478, 1);
			if (setValue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setLiBatterySetting(double mincurrent, double recovervoltage, double time) {
		// result starts false and turns true only when all three read-back values match. The
		// writes go in the order 249, 250 and 251. One 3-register read from 249 then checks them
		// by position. For example, mincurrent 2.5 becomes 25 and recovervoltage 53.0 becomes 530.
		boolean result = false;
		try {
			excuteCommand(249, (int) (mincurrent * 10));
			excuteCommand(250, (int) time);
			excuteCommand(251, (int) (recovervoltage * 10));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(249, 3);
			if (query[0].getValue() == (int) (mincurrent * 10) && query[1].getValue() == (int) time
					&& query[2].getValue() == (int) (recovervoltage * 10)) {
				result = true;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedinPowerFactor(double value) {
		boolean result = true;
		int modbusvalue;
		// Rounded to hundredths. A negative factor is stored as its magnitude plus 100, so -0.95
		// gives -95 and then 195. A positive factor is stored directly, so 0.95 gives 95 and 1.0
		// gives 100.
		value = Math.round(value * 100);
		if (value < 0) {
			value = Math.abs(value);
			modbusvalue = (int) value + 100;
		} else {
			modbusvalue = (int) value;
		}
		try {
			excuteCommand(861, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(861, 1);
			if (modbusvalue != query[0].getValue()) {
				result = false;
			}
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	// start PF 分段
	public boolean setAAPF(int startPercentage, double minmumPFvalue, boolean isEnabled) {
		boolean result = false;
		try {
			// Writes registers 1200, 1201 and 292 in that order with no read-back. The method
			// returns true once the 3-second wait finishes. The sign of the minimum PF is dropped,
			// so 0.9 and -0.9 both give 190.
			int enableOrNot = isEnabled ? 1 : 0;
			minmumPFvalue = Math.abs(minmumPFvalue);
			int pfValue = (int) (minmumPFvalue * 100 + 100);// -->105
			excuteCommand(1200, startPercentage);
			excuteCommand(1201, pfValue);
			excuteCommand(292, enableOrNot);
			Thread.sleep(3000);
			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	// end pf
	// start EPS
	public boolean setEPS(double batCutOffMainOutputVol, double batReConnectedMainOutputVol, boolean isEnabled) {
		// The flag goes to register 1406, then the two voltages in tenths go to 1407 and 1408,
		// with 1.5 seconds between steps. If a later write throws, the earlier ones stay applied
		// and the result is false. Nothing is read back.
		boolean result = true;
		try {
			int modValue = isEnabled ? 1 : 0;

			excuteCommand(1406, modValue);
			Thread.sleep(1500);

			modValue = (int) (batCutOffMainOutputVol * 10);

			excuteCommand(1407, modValue);
			Thread.sleep(1500);

			modValue = (int) (batReConnectedMainOutputVol * 10);
			excuteCommand(1408, modValue);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	// end EPS
	@Override
	public boolean remoteTurnOff() {
		boolean result = true;
		try {
			// Register 291 takes 0 here and 1 in remoteTurnOn. There is no wait and no read-back.
			excuteCommand(291, 0);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean remoteTurnOn() {
		boolean result = true;
		try {
			// Same register 291, value 1. true only means the send did not throw.
			excuteCommand(291, 1);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean activeLiFeBattery() {
		boolean result = true;
		try {
			// Sends 1 to register 379 with no wait or read-back.
			excuteCommand(379, 1);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setModelChange(ModelPlanBean bean, ConfigData configData, AbstractProcessor processor) {
		boolean goStandby = false;
		boolean nextStep = true;
		boolean bchangePvPlan = false;
		if (!bean.getP17ModelID().equals(configData.getModelID())) {
			goStandby = true;
		} else if (bean.getNominalVoltage() != (int) configData.getNominalVoltage()
				|| (int) bean.getNominalFreq() != (int) configData.getNominalFrequency()) {
			goStandby = true;
		} else {
			// Only types "10" and "01" compare plan IDs here, without regard to case. A plan
			// mismatch also sets bchangePvPlan, which forces the checkbox steps further down to be
			// rewritten.
			if (bean.getModelType().equalsIgnoreCase("10") || bean.getModelType().equalsIgnoreCase("01")) {
				if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
					goStandby = true;
					bchangePvPlan = true;
				}
			}
		}
		if (goStandby == true) {
			String machineType = bean.getModelType();
			// For type "01", register 861 is first driven toward 100, the encoding of power factor
			// 1.0 in setFeedinPowerFactor. There are at most three tries, each followed by a
			// 3-second wait and a re-read. Errors are only printed, and the change goes ahead
			// whatever the outcome.
			if (machineType.equals("01")) {
				try {
					int count = 0;
					Register[] query = getHandler().readMultipleRegisters(861, 1);
					while (query[0].getValue() != 100 && count < 3) {
						setFeedinPowerFactor(1.0);
						Thread.sleep(3000);
						query = getHandler().readMultipleRegisters(861, 1);
						count++;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// start model settings
			if (!bean.getP17ModelID().equals(configData.getModelID())) {
				nextStep = false;
				boolean sep = false;
				// The model ID string is parsed inside excuteMethod, so a non-numeric ID gives
				// false and stops the chain here.
				boolean dm = excuteMethod(1475, bean.getP17ModelID());
				if (dm == true) {
					configData.setModelID(bean.getP17ModelID());
					processor.getProtocol().setModelType(bean.getModelType());
					nextStep = true;
					if (bean.getModelType().equals("10")) {
						nextStep = false;
						sep = excuteMethod(789, bean.getP17PlanID());
						if (sep == true) {
							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}
					} else if (bean.getModelType().equals("01")) {
						nextStep = false;
						String planid = bean.getP17PlanID();
						// For type "01", the plan ID sent to register 789 is translated: "02"
						// sends "00", "00" sends "01", and "01" sends "00". ConfigData still
						// stores the bean's own plan ID. Any other plan ID sends nothing and
						// leaves nextStep false.
						if (planid.equals("02")) {
							sep = excuteMethod(789, "00");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("00")) {
							sep = excuteMethod(789, "01");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("01")) {
							sep = excuteMethod(789, "00");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						}
					}
				}
			} else {
				// model id not change
				if (bean.getModelType().equals("10")) {
					// only set pv plan
					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
						nextStep = false;
						boolean sep = excuteMethod(789, bean.getP17PlanID());
						if (sep == true) {
							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}
					}
				} else if (bean.getModelType().equals("01")) {
					// only set pv plan
					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
						nextStep = false;
						String planid = bean.getP17PlanID();
						if (planid.equals("02")) {
							boolean sep = excuteMethod(789, "00");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("00")) {
							boolean sep = excuteMethod(789, "01");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("01")) {
							boolean sep = excuteMethod(789, "00");
							if (sep == true) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						}
					}
				}
			}
			// start machineType
			if (nextStep == true) {
				// Both beans are looked up by name in the processor's bean bag. The device model
				// is the bean's model ID modulo 50, so "53" gives 3.
				ProtocolInfo info = (ProtocolInfo) processor.getBeanBag().getBean("protocolInfo");
				processor.getProtocol().setMachineType(bean.getModelType());
				MachineInfo mach = (MachineInfo) processor.getBeanBag().getBean("machineInfo");
				processor.getProtocol().setModelofDevice(Integer.valueOf(bean.getModelID()) % 50);
				info.setProtocol(processor.getProtocol());
				mach.setMachineType(info.getMachineType());
			}
			// start Nominal Voltage
			if (nextStep == true) {
				if (bean.getNominalVoltage() != (int) configData.getNominalVoltage()) {
					nextStep = false;
					// Nominal voltage goes to register 1171 in tenths, so 230 becomes 2300.
					double nominalVol = bean.getNominalVoltage() * 10;
					boolean v = excuteMethod(1171, (int) nominalVol);
					if (v == true) {
						configData.setNominalVoltage(bean.getNominalVoltage());
						nextStep = true;
					}
				}
			}
			// start Nominal Frequency
			if (nextStep == true) {
				if ((int) bean.getNominalFreq() != (int) configData.getNominalFrequency()) {
					nextStep = false;
					// Frequency is truncated and sent unscaled to register 293.
					boolean f = excuteMethod(293, (int) bean.getNominalFreq());
					if (f == true) {
						configData.setNominalFrequency(bean.getNominalFreq());
						nextStep = true;
					}
				}
			}
		}
		if (nextStep == true) {
			// start check_charge
			// start check_pvFeedGrid
			// start check_acCharge
			if (!bean.getModelType().equals("00")) {
				// With bchangePvPlan set, this step and each later step whose condition ends in
				// "|| bchangePvPlan" run even when their value matches, but only while the earlier
				// steps succeeded.
				if (nextStep == true && bean.getCheck_charge() != configData.getCheck_charge() || bchangePvPlan) {
					nextStep = false;
					boolean eda = setCheckBoxED(bean.getCheck_charge(), 32768, 32767, 0);
					if (eda == true) {
						configData.setCheck_charge(bean.getCheck_charge());
						nextStep = true;
						if (bean.isCheck_charge_sync()) {
							// The same word sent to this device is pushed to register 7 of the
							// other parallel-output processors.
							int value = bean.getCheck_charge() == 1 ? 32768 : 32767;
							syncExecuteControl(processor, 7, value);
						}
					}
				}

				// Runs only if earlier steps succeeded and the flag differs or the PV plan
				// changed.
				if (nextStep == true && (bean.getCheck_acCharge() != configData.getCheck_acCharge() || bchangePvPlan)) {
					nextStep = false;
					boolean edb = setCheckBoxED(bean.getCheck_acCharge(), 16384, 49151, 1);
					if (edb == true) {
						configData.setCheck_acCharge(bean.getCheck_acCharge());
						nextStep = true;
						if (bean.isCheck_acCharge_sync()) {
							int value = bean.getCheck_acCharge() == 1 ? 16384 : 49151;
							syncExecuteControl(processor, 7, value);
						}
					}
				}
			}
			// The PV-feed-to-grid checkbox applies only to type "10".
			if (bean.getModelType().equals("10")) {
				if (nextStep == true
						&& (bean.getCheck_pvFeedGrid() != configData.getCheck_pvFeedGrid() || bchangePvPlan)) {
					nextStep = false;
					boolean edc = setCheckBoxED(bean.getCheck_pvFeedGrid(), 8192, 57343, 2);
					if (edc == true) {
						configData.setCheck_pvFeedGrid(bean.getCheck_pvFeedGrid());
						nextStep = true;
						if (bean.isCheck_pvFeedGrid_sync()) {
							int value = bean.getCheck_pvFeedGrid() == 1 ? 8192 : 57343;
							syncExecuteControl(processor, 7, value);
						}
					}
				}
			}

			String planid = bean.getP17PlanID();
			// && binds tighter than ||, so this block runs for type "10" with any plan except
			// "03", and for every type "01".
			if (bean.getModelType().equals("10") && !planid.equals("03") || bean.getModelType().equals("01")) {
				// start check_batDisPvOn 03 check_hybrid
				if (nextStep == true
						&& (bean.getCheck_batDisPvOn() != configData.getCheck_batDisPvOn() || bchangePvPlan)) {
					nextStep = false;
					boolean edd = setCheckBoxED(bean.getCheck_batDisPvOn(), 4096, 61439, 3);
					if (edd == true) {
						configData.setCheck_batDisPvOn(bean.getCheck_batDisPvOn());
						nextStep = true;
					}
				}
				// start check_batDisPvLoss
				if (nextStep == true
						&& (bean.getCheck_batDisPvLoss() != configData.getCheck_batDisPvLoss() || bchangePvPlan)) {
					nextStep = false;
					boolean ede = setCheckBoxED(bean.getCheck_batDisPvLoss(), 2048, 63487, 4);
					if (ede == true) {
						configData.setCheck_batDisPvLoss(bean.getCheck_batDisPvLoss());
						nextStep = true;
					}
				}
			}

			// The battery-feed checkboxes apply only to type "10" with a plan other than "03".
			if (bean.getModelType().equals("10") && !planid.equals("03")) {
				// start check_batFeedPvOn
				if (nextStep == true
						&& (bean.getCheck_batFeedPvOn() != configData.getCheck_batFeedPvOn() || bchangePvPlan)) {
					nextStep = false;
					boolean edf = setCheckBoxED(bean.getCheck_batFeedPvOn(), 1024, 64511, 5);
					if (edf == true) {
						configData.setCheck_batFeedPvOn(bean.getCheck_batFeedPvOn());
						nextStep = true;
					}
				}
				// start check_batFeedPvLoss
				if (nextStep == true
						&& (bean.getCheck_batFeedPvLoss() != configData.getCheck_batFeedPvLoss() || bchangePvPlan)) {
					nextStep = false;
					boolean edg = setCheckBoxED(bean.getCheck_batFeedPvLoss(), 512, 65023, 6);
					if (edg == true) {
						configData.setCheck_batFeedPvLoss(bean.getCheck_batFeedPvLoss());
						nextStep = true;
					}
				}
			}
			if (bean.getCheck_acCharge() == 1) {
				// The step runs only while nextStep is true and either time has changed.
				if (nextStep == true && (!bean.getAcChargingStartTime().equals(configData.getAcChargeStartTime())
						|| !bean.getAcChargingEndTime().equals(configData.getAcChargeEndTime()))) {
					nextStep = false;
					// These parses sit outside any try, so a non-numeric time throws
					// NumberFormatException out of setModelChange.
					int startTime = Integer.valueOf(bean.getAcChargingStartTime().trim());
					int endTime = Integer.valueOf(bean.getAcChargingEndTime().trim());
					// Both writes run before the check, so the end time is sent even if the start
					// time failed.
					boolean acct1 = excuteMethod(865, startTime);
					boolean acct2 = excuteMethod(867, endTime);
					if (acct1 && acct2) {
						nextStep = true;
						configData.setAcChargeStartTime(bean.getAcChargingStartTime());
						configData.setAcChargeEndTime(bean.getAcChargingEndTime());
						if (bean.isAcCharging_sync()) {
							syncExecuteControl(processor, 865, startTime, 867, endTime);
						}
					}
				}
				if (nextStep == true) {
					// start ->ac charge limit
					if (bean.getCheck_acChargeLimit() != configData.getCheck_acChargeLimit()) {
						nextStep = false;
						// The limit flag becomes 1 or 0 in register 284.
						boolean accb1 = setCheckBox(284, bean.getCheck_acChargeLimit(), 1, 0);
						if (accb1 == true) {
							nextStep = true;
							configData.setCheck_acChargeLimit(bean.getCheck_acChargeLimit());
							if (bean.isAcChargeLimitVol_sync()) {
								int value = bean.getCheck_acChargeLimit() == 1 ? 1 : 0;
								syncExecuteControl(processor, 284, value);
							}
						}
					}
					// start ->ac charge limit voltage
					if (nextStep == true && bean.getAcChargeLimitVol() != configData.getAcChargeLimitVol()) {
						nextStep = false;
						// Limit voltage in tenths for register 285, so 52.0 becomes 520.
						double vol = bean.getAcChargeLimitVol() * 10;
						boolean accb2 = excuteMethod(285, (int) vol);
						if (accb2 == true) {
							nextStep = true;
							configData.setAcChargeLimitVol(bean.getAcChargeLimitVol());
							if (bean.isAcChargeLimitVol_sync()) {
								syncExecuteControl(processor, 285, (int) vol);
							}
						}
					}
				}
				if (!bean.getModelType().equals("00")) {
					// AC output times go to registers 868 and 869 for any type except "00", still
					// only when the AC-charge flag is 1.
					if (nextStep == true && (!bean.getAcOutputStartTime().equals(configData.getAcOutputStartTime())
							|| !bean.getAcOutputEndTime().equals(configData.getAcOutputEndTime()))) {
						nextStep = false;
						int startTime = Integer.valueOf(bean.getAcOutputStartTime().trim());
						int endTime = Integer.valueOf(bean.getAcOutputEndTime().trim());
						boolean aclt1 = excuteMethod(868, startTime);
						boolean aclt2 = excuteMethod(869, endTime);
						if (aclt1 && aclt2) {
							nextStep = true;
							configData.setAcOutputStartTime(bean.getAcOutputStartTime());
							configData.setAcOutputEndTime(bean.getAcOutputEndTime());
							if (bean.isAcOutput_sync()) {
								syncExecuteControl(processor, 868, startTime, 869, endTime);
							}
						}
					}
				}
			}
		}

		return nextStep;
	}

	private boolean excuteMethod(int address, int value) {
		// Sends one value and waits 2 seconds with no read-back. true means only that nothing
		// threw.
		boolean result = true;
		try {
			excuteCommand(address, value);
			Thread.sleep(2000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	private boolean excuteMethod(int address, String valueStr) {
		boolean result = true;
		try {
			// Parsing inside the try turns a bad string into false. "02" parses to 2.
			int value = Integer.valueOf(valueStr);
			excuteCommand(address, value);
			Thread.sleep(2000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	private boolean setCheckBoxED(int value, int valueE, int valueD, int index) {
		boolean result = true;
		try {
			// Always targets register 7. A value of 1 sends valueE, and any other value, including
			// 0, sends valueD. index does not change what is sent.
			excuteCommand(7, value == 1 ? valueE : valueD);
			Thread.sleep(2000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	private boolean setCheckBox(int address, int value, int valueE, int valueD) {
		boolean result = true;
		try {
			// Same 1-or-else choice as setCheckBoxED, but for any register.
			excuteCommand(address, value == 1 ? valueE : valueD);
			Thread.sleep(2000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

	// writes the value to every other processor running in parallel output mode
	private void syncExecuteControl(AbstractProcessor processor, int address, int value) {
		// Loops over a copy of the processor map and skips null entries and the calling processor.
		// queryCapability runs before the capability bean is read, so the parallel-output flag is
		// fresh. Errors are printed and do not stop the loop. Nothing here changes
		// setModelChange's result.
		Map<String, AbstractProcessor> map = GlobalProcessors.getProcessorMapCopy();
		for (AbstractProcessor process : map.values()) {
			if (process == null)
				continue;
			if (process != processor) {
				process.queryCapability();
				Capability capability = (Capability) process.getBeanBag().getBean("capability");
				if (capability.isParallelOutput()) {
					try {
						excuteMethod(process, address, value);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void syncExecuteControl(AbstractProcessor processor, int addr1, int val1, int addr2, int val2) {
		// Two-register variant. The second write is still tried when the first returns false,
		// because excuteMethod catches its own errors.
		Map<String, AbstractProcessor> map = GlobalProcessors.getProcessorMapCopy();
		for (AbstractProcessor process : map.values()) {
			if (process == null)
				continue;
			if (process != processor) {
				process.queryCapability();
				Capability capability = (Capability) process.getBeanBag().getBean("capability");
				if (capability.isParallelOutput()) {
					try {
						excuteMethod(process, addr1, val1);
						excuteMethod(process, addr2, val2);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private boolean excuteMethod(AbstractProcessor process, int address, int value) {
		boolean result = true;
		try {
			// The int is narrowed to a short, which keeps the low 16 bits. 49151 becomes -16385
			// but is sent as the same two bytes. The write goes straight to the other processor's
			// handler, not through excuteCommand. A handler that is not a ModbusSerialHandler
			// throws a cast error, which becomes false.
			byte[] bytes = ModbusUtil.shortToRegister((short) value);
			Register reg = new SimpleRegister(bytes[0], bytes[1]);
			ModbusSerialHandler handler = (ModbusSerialHandler) process.getControlModule().getHandler();
			handler.writeMultipleRegisters(address, new Register[] { reg });
			Thread.sleep(2000);
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}

}
