/*
 * Contract for a Modbus link tied to one machine ID. It has one method per standard function code,
 * using jamod register and bit-vector types, and each method takes a starting reference plus a
 * count or values. It also carries must-close and active flags for whoever manages the link.
 */
package cn.com.selberel.solar.communicate;

import net.wimpi.modbus.procimg.InputRegister;
import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

public interface ModbusHandlerInterface {
	/**
	 * Takes no argument, so this interface can only raise the must-close flag, never clear it.
	 */
	void setMustClose();
	
	boolean isMustClose();
	
	boolean isActive();
	
	void setActive(boolean active);
	
	int getMachineID();

	// Function 01
	BitVector readCoils(final int ref, final int count) throws Exception;

	// Function 05
	boolean writeCoil(final int ref, final boolean flag) throws Exception;

	// function 15
	void writeMultipleCoils(final int ref, final BitVector b) throws Exception;
	
	// function 02
	BitVector readInputDiscretes(final int ref, final int count) throws Exception;

	// function 04
	InputRegister[] readInputRegisters(final int ref, final int count)
			throws Exception;

	// function 03
	Register[] readMultipleRegisters(final int ref, final int count)
			throws Exception;

	// function 06
	void writeSingleRegister(final int ref, final Register r) throws Exception;

	// function 16
	void writeMultipleRegisters(final int ref, final Register[] r)
			throws Exception;
	

}
