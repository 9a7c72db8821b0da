package cn.com.selberel.solar.communicate;

/**
 * A Modbus connection to one device (machine id) that a processor polls.
 */
public interface ModbusHandler extends ICommunicateDevice, ModbusHandlerInterface {

	/**
	 * The device's serial number, read from its registers.
	 */
	String getSerialNo();
}
