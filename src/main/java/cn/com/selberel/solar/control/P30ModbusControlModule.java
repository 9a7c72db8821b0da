/*
 * Writes protocol 30 settings as single 16-bit holding registers through the ModbusHandler held by
 * the base class. Named settings map to small codes, voltages and frequency are scaled by ten, and
 * currents are written as given. Every setter goes through write, which turns a thrown exception
 * into false. A named setting with an unknown name returns false without writing anything.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.modbusprocessor.ModbusAddress;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.ModbusUtil;

/**
 * Settings of a protocol 30 device over Modbus: each setter writes the holding register
 * P30ModbusProcessor reads the setting from (voltages in tenths of a volt).
 */
public class P30ModbusControlModule extends AbstractControlModule {

	public P30ModbusControlModule(Object handler) {
		super(handler);
	}

	private ModbusHandler modbus() {
		return (ModbusHandler) getHandler();
	}

	/**
	 * The value is cast to short and split into a high and a low byte, so any value from 0 to
	 * 65535 keeps its 16 bits; 500 becomes 0x01 and 0xF4. The one-element array writes only that
	 * register.
	 */
	@Override
	public void excuteCommand(int address, int value) throws Exception {
		byte[] bytes = ModbusUtil.shortToRegister((short) value);
		Register reg = new SimpleRegister(bytes[0], bytes[1]);
		modbus().writeMultipleRegisters(address, new Register[] { reg });
	}

	/**
	 * True only means that the write threw no exception.
	 */
	private boolean write(int address, int value) {
		try {
			excuteCommand(address, value);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Selects the unit of the parallel group whose data the parallel registers show. */
	public boolean setParallelIndex(int index) {
		return write(ModbusAddress.parallel_index, index);
	}

	public boolean setOutputSource(String value) {
		// Matching is exact and case-sensitive, and the && short-circuits, so a code of -1 never
		// reaches the device.
		int code = value.equals("Utility") ? 0 : value.equals("Solar") ? 1 : value.equals("SBU") ? 2 : -1;
		return code >= 0 && write(ModbusAddress.output_source, code);
	}

	public boolean setChargerSource(String value) {
		int code = value.equals("Utility") ? 0 : value.equals("Solar first") ? 1 : value.equals("Utility and Solar") ? 2
				: value.equals("Solar only") ? 3 : -1;
		return code >= 0 && write(ModbusAddress.charger_source, code);
	}

	public boolean setBatteryType(String value) {
		// Only the first three battery types have a code here.
		int code = value.equals("AGM") ? 0 : value.equals("Flooded") ? 1 : value.equals("User") ? 2 : -1;
		return code >= 0 && write(ModbusAddress.battery_type, code);
	}

	public boolean setGridWorkRange(String value) {
		int code = value.equals("Appliance") ? 0 : value.equals("UPS") ? 1 : -1;
		return code >= 0 && write(ModbusAddress.input_range, code);
	}

	public boolean setOutputFrequency(int value) {
		// The frequency is written in tenths, so 60 Hz becomes 600.
		return write(ModbusAddress.output_frequency, value * 10);
	}

	public boolean setOutputVoltage(int value) {
		return write(ModbusAddress.output_voltage, value * 10);
	}

	public boolean setMaxChargingCurrent(int value) {
		return write(ModbusAddress.max_charging_current, value);
	}

	public boolean setMaxACChargingCurrent(int value) {
		return write(ModbusAddress.max_ac_charging_current, value);
	}

	public boolean setBatteryUnder(double value) {
		// Rounding after scaling absorbs binary error: 26.5 gives 265, and 26.49999 also gives
		// 265.
		return write(ModbusAddress.battery_under, (int) Math.round(value * 10));
	}

	public boolean setPSDV(double value) {
		return setBatteryUnder(value);
	}

	public boolean setRechargingVol(double value) {
		return write(ModbusAddress.recharge_voltage, (int) Math.round(value * 10));
	}

	public boolean setFloatingVoltage(double value) {
		return write(ModbusAddress.floating_voltage, (int) Math.round(value * 10));
	}

	public boolean setPBFT(double value) {
		return setFloatingVoltage(value);
	}

	public boolean setPCVV(double value) {
		return write(ModbusAddress.bulk_voltage, (int) Math.round(value * 10));
	}
}
