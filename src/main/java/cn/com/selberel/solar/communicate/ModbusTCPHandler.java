/*
 * Wraps one Modbus unit, identified by its machine ID, on a TCP connection that it shares with
 * other handlers through a master. Every read and write takes the master's lock, sends the request
 * with this handler's machine ID, and then in a finally block counts success or failure before
 * releasing the lock. A success clears this handler's failure streak and the master's read and
 * write failure counters. More than six failures in a row close the notify processor. Register
 * reads and multi-register writes also pass any ModbusException message to the master before
 * rethrowing it.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;

import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.procimg.InputRegister;
import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;


public class ModbusTCPHandler implements ModbusHandler
{
	private ModbusTCPHandlerMaster _master;
	private ModbusTCPUnitMaster _modbus;
	private int _machineID;
	private boolean _active;
	/**
	 * Consecutive failed operations; any success sets it back to zero.
	 */
	private int _errorcount = 0;


	/**
	 * Set by the master after repeated write failures; nothing in this class clears it again.
	 */
	private boolean mustClose = false;

	/**
	 * Closes the notify processor at once, if one is set, besides raising the flag.
	 */
	public void setMustClose()
	{
		mustClose = true;
		if (notifyProcesser != null)
			notifyProcesser.close();
	}

	public boolean isMustClose()
	{
		return mustClose;
	}



	public int preiouslength = 0;
	public int successcount = 0;

	/**
	 * The seventh consecutive failure (count above 6) closes the notify processor; six failures
	 * leave it open. Every further failure closes it again until a success resets the streak.
	 */
	private void countErrorandNotifyProcesser(int count, boolean success)
	{
		if (success)
		{
			_errorcount = 0;
			successcount++;
			_master.resetError();
		} else
		{
			_errorcount++;
		}
		if (_errorcount > 6)
		{
			if (notifyProcesser != null)
				notifyProcesser.close();
		}
	}

	public ModbusTCPHandler(ModbusTCPHandlerMaster master, ModbusTCPUnitMaster modbus, int machineID)
	{
		_master = master;
		_modbus = modbus;
		_machineID = machineID;
		_active = false;
	}

	public boolean isActive()
	{
		return _active;
	}

	public void setActive(boolean active)
	{
		_active = active;
	}

	public int getMachineID()
	{
		return _machineID;
	}

	public ModbusTCPHandlerMaster getMaster()
	{
		return _master;
	}

	public BitVector readCoils(int ref, int count) throws Exception
	{
		BitVector result = null;
		// The lock is taken before the try, so if lock() throws, the finally block never unlocks a
		// lock this thread does not hold.
		_master.lock();
		try
		{
			if (_modbus != null)
				result = _modbus.readCoils(_machineID, ref, count);
		} finally
		{
			// This also runs when the request throws, and then result is still null, so an
			// exception counts as a failure. A null _modbus, which is left after the master has
			// dropped the connection, counts as a failure too.
			countErrorandNotifyProcesser(count, result != null);
			_master.unlock();
		}
		return result;
	}

	public boolean writeCoil(int ref, boolean state) throws Exception
	{
		_master.lock();
		boolean result = false;
		try
		{
			// Success here is the boolean returned by the unit master, not just the absence of an
			// exception.
			if (_modbus != null)
				result = _modbus.writeCoil(_machineID, ref, state);
		} finally
		{
			countErrorandNotifyProcesser(1, result);
			_master.unlock();
		}
		return result;
	}

	public void writeMultipleCoils(int ref, BitVector coils) throws Exception
	{
		_master.lock();
		boolean result = false;
		try
		{
			if (_modbus != null)
			{
				// This call returns nothing, so reaching the next line without an exception is
				// what counts as success.
				_modbus.writeMultipleCoils(_machineID, ref, coils);
				result = true;
			}
		} finally
		{
			countErrorandNotifyProcesser(1, result);
			_master.unlock();
		}
	}

	public BitVector readInputDiscretes(int ref, int count) throws Exception
	{

		_master.lock();
		BitVector result = null;
		try
		{
			if (_modbus != null)
				result = _modbus.readInputDiscretes(_machineID, ref, count);
		} finally
		{
			countErrorandNotifyProcesser(1, result != null);
			_master.unlock();
		}
		return result;

	}

	public InputRegister[] readInputRegisters(int ref, int count) throws Exception
	{
		_master.lock();
		InputRegister[] result = null;
		try
		{
			if (_modbus != null)
				result = _modbus.readInputRegisters(_machineID, ref, count);
		} finally
		{
			countErrorandNotifyProcesser(1, result != null);
			_master.unlock();
		}

		return result;

	}

	public Register[] readMultipleRegisters(int ref, int count) throws Exception
	{
		_master.lock();
		Register[] result = null;
		try
		{
			if (_modbus != null)
				result = _modbus.readMultipleRegisters(_machineID, ref, count);
		} catch (ModbusException e)
		{
			// The master counts read failures only for active handlers; the exception is rethrown
			// and the finally block still records a failure.
			_master.processError(_active, e.getMessage());
			throw e;
		} finally
		{
			countErrorandNotifyProcesser(count, result != null);
			_master.unlock();
		}
		return result;
	}

	public void writeSingleRegister(int ref, Register register) throws Exception
	{
		_master.lock();
		boolean result = false;
		try
		{
			if (_modbus != null)
			{
				_modbus.writeSingleRegister(_machineID, ref, register);
				result = true;
			}
		} finally
		{
			countErrorandNotifyProcesser(1, result);
			_master.unlock();
		}

	}

	public void writeMultipleRegisters(int ref, Register[] registers) throws Exception
	{
		_master.lock();
		boolean result = false;
		try
		{
			if (_modbus != null)
			{
				_modbus.writeMultipleRegisters(_machineID, ref, registers);
				result = true;
			}
		} catch (ModbusException e)
		{
			_master.processError(_active, e.getMessage());
			throw e;
		} finally
		{
			countErrorandNotifyProcesser(registers.length, result);
			_master.unlock();
		}
	}

	/**
	 * Registers 1003-1009 hold the serial number as ASCII, two characters each; each pair is
	 * trimmed before joining. A failed read gives "".
	 */
	public String getSerialNo()
	{
		String serialno = "";
		try
		{
			Register[] regs = readMultipleRegisters(1003, 7);
			for (int i = 0; regs != null && i < regs.length; i++)
				serialno += new String(regs[i].toBytes()).trim();
		} catch (Exception e)
		{
			serialno = "";
		}
		return serialno;
	}

	public String getDeviceName()
	{
		// For example, machine ID 3 gives the master's IP followed by "[3]".
		return _master.getDeviceName() + "[" + _machineID + "]";
	}

	/**
	 * The handler is marked inactive first, so the master's active count stops including it; the
	 * master then empties its slot and disconnects the shared link if this was the last handler.
	 */
	public void close()
	{
		setActive(false);
		_master.close(_machineID);
	}

	/**
	 * Null until setNotifyProcess is called; while it is null, failures are only counted.
	 */
	private AbstractProcessor notifyProcesser;

	@Override
	public void setNotifyProcess(AbstractProcessor process)
	{
		notifyProcesser = process;
	}

}
