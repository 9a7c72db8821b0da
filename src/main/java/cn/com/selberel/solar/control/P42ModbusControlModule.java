/*
 * Writes protocol 42 settings to single holding registers through the handler's
 * writeSingleRegister. Each setter scales its value to the register's unit and passes it to write.
 * write rounds the value to a whole number, and on any exception it prints the stack trace and
 * returns false. Register addresses run from 0x0001 to 0x0015, plus 0x0053 for the dry-running
 * permit time.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusHandler;

import net.wimpi.modbus.procimg.SimpleRegister;

/**
 * Settings of a protocol 42 pump drive over Modbus: each setter writes the holding register
 * P42ModbusProcessor.queryConfigData reads the setting from, in the same scale (frequencies and
 * currents in hundredths, voltages in tenths).
 */
public class P42ModbusControlModule extends AbstractControlModule {

	public P42ModbusControlModule(Object handler) {
		super(handler);
	}

	@Override
	public void excuteCommand(int address, int value) throws Exception {
		((ModbusHandler) getHandler()).writeSingleRegister(address, new SimpleRegister(value));
	}

	/**
	 * Math.round after scaling gives the nearest integer, so an unscaled 2.6 is written as 3, and
	 * 7.25 A scaled by 100 is written as 725.
	 */
	private boolean write(int address, double value) {
		try {
			excuteCommand(address, (int) Math.round(value));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean setMotorRatedPower(double value) {
		return write(0x0001, value);
	}

	public boolean setMotorRatedFrequency(double value) {
		// The frequency is in hundredths, so 50 Hz is written as 5000.
		return write(0x0002, value * 100);
	}

	public boolean setMotorRatedVoltage(double value) {
		// The voltage is in tenths, so 380 V is written as 3800.
		return write(0x0003, value * 10);
	}

	public boolean setMotorRatedCurrent(double value) {
		return write(0x0004, value * 100);
	}

	public boolean setMaxFrequencyLimit(double value) {
		return write(0x0005, value * 100);
	}

	public boolean setMinFrequencyLimit(double value) {
		return write(0x0006, value * 100);
	}

	public boolean setMaxCurrentLimit(double value) {
		// Unlike the rated current, this limit is written unscaled apart from rounding.
		return write(0x0007, value);
	}

	public boolean setMaxCurrentControlKp(double value) {
		return write(0x0008, value);
	}

	public boolean setMaxCurrentControlKi(double value) {
		return write(0x0009, value);
	}

	public boolean setOverLoadProtectionSixtySec(double value) {
		return write(0x000A, value);
	}

	public boolean setOverLoadProtectionOnMotor(double value) {
		return write(0x000B, value);
	}

	public boolean setVoltageForTorqueIncreasing(double value) {
		return write(0x000C, value);
	}

	public boolean setOverDcVoltageProtection(double value) {
		// Tenths, like the other DC and PV voltages, so 400.5 V becomes 4005.
		return write(0x000D, value * 10);
	}

	public boolean setUnderDcVoltageProtection(double value) {
		return write(0x000E, value * 10);
	}

	public boolean setPvReferenceVoltage(double value) {
		return write(0x000F, value * 10);
	}

	public boolean setPvEnergyWeakSleepTime(double value) {
		return write(0x0010, value);
	}

	public boolean setDryRunningSleepTime(double value) {
		return write(0x0011, value);
	}

	public boolean setOverTemperatureFault(double value) {
		return write(0x0012, value);
	}

	public boolean setOverTemperatureWarning(double value) {
		return write(0x0013, value);
	}

	public boolean setMotorAccelerationTime(double value) {
		return write(0x0014, value);
	}

	public boolean setMotorDecelerationTime(double value) {
		return write(0x0015, value);
	}

	public boolean setDryRunningPermitTime(double value) {
		// 0x0053 is decimal 83, outside the block of consecutive addresses the other setters use.
		return write(0x0053, value);
	}
}
