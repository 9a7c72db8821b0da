/*
 * Owns one Modbus TCP connection to a gateway IP, together with the handlers (one per machine ID)
 * that share it. Handlers serialise their requests through the fair lock held here. Handlers
 * report errors through processError and resetError, which adjust the connection's retry count;
 * after repeated write failures, every handler is also flagged to close. generateHandlers builds
 * an ordered handler list from the stored gateway configuration, and close(machineID) empties a
 * slot and disconnects once no open handlers remain.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.pro.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;



public class ModbusTCPHandlerMaster
{
	private volatile ModbusTCPUnitMaster _modbus;
	private String _ipAddress;
	private int _port = 502;
	@SuppressWarnings("unused")
	private Modtcp _config;
	private List<ModbusTCPHandler> _handlers;
	private static BaseDao dao = new BaseDao();
	/**
	 * Number of handlers not yet closed: set by generateHandlers and decremented by close.
	 */
	private volatile int _handlersize = 0;
	private static final String WRITE_FAIL = "I/O failed to write";
	private static final String READ_FAIL = "Error reading response";
	private static final int MAX_WRITE_FAIL = 10;
	private static final int MAX_READ_FAIL = 20;
	private FairLock lock = new FairLock();

	public void lock() throws Exception
	{
		lock.lock();
	}

	public void unlock()
	{
		lock.unlock();
	}


	private int readfailcount = 0;
	private int writefailcount = 0;

	/**
	 * True once 20 read failures from active handlers have been seen since the last reset.
	 */
	public boolean maybeLost()
	{
		return readfailcount >= MAX_READ_FAIL;
	}

	public int getActiveHandlesSize()
	{
		int activehandlers = 0;
		for(ModbusTCPHandler handler:_handlers)
		{
			if(handler != null && handler.isActive())
			{
				activehandlers++;
			}
		}
		return activehandlers;
	}

	/**
	 * The message is matched case-insensitively against the Modbus library's text. Read failures
	 * count only for active handlers, and at 20 the retry count drops to 1. Write failures count
	 * for any handler, and at 10 the retry count drops to 1 and every handler is flagged to close.
	 * Any other message resets both counters and restores 2 retries.
	 */
	public void processError(boolean isActiveHandler, String errMessage)
	{
		if (errMessage.equalsIgnoreCase(READ_FAIL))
		{
			if (isActiveHandler)
			{
				readfailcount++;
				if (readfailcount >= MAX_READ_FAIL)
				{
					_modbus.setRetries(1);
				}
			}
		} else if (errMessage.equalsIgnoreCase(WRITE_FAIL))
		{
			writefailcount++;
			if (writefailcount >= MAX_WRITE_FAIL)
			{
				_modbus.setRetries(1);
				for (ModbusTCPHandler handler : _handlers)
				{
					if (handler != null)
						handler.setMustClose();
				}
			}
		} else
			resetError();
	}

	public void resetError()
	{
		readfailcount = 0;
		writefailcount = 0;
		_modbus.setRetries(2);
	}


	public static List<Modtcp> getallModbusGatway()
	{
		return dao.queryModbusTCPSet();
	}

	/**
	 * Connects at once, so a failed connection throws out of the constructor; the timeout is
	 * applied after connecting.
	 */
	public ModbusTCPHandlerMaster(Modtcp set) throws Exception
	{
		_ipAddress = set.getIp();
		_port = set.getPort();
		_config = set;
		_modbus = new ModbusTCPUnitMaster(_ipAddress, _port);
		_modbus.connect();
		_modbus.setTimeout(set.getTimeout());
		_handlers = new ArrayList<ModbusTCPHandler>();
	}

	public void setTimeOut(int ms)
	{
		_modbus.setTimeout(ms);
	}

	// Keeps the handler list ordered by machine ID, adding handlers for configured devices not yet present
	public void generateHandlers()
	{
		Modtcp modbusSet = dao.queryModbusTCPSetByIP(_ipAddress);
		if (modbusSet != null)
		{
			String[] deviceList = modbusSet.getDevices().split(",");
			// Slots emptied by close are removed first, so the ordered walk below only compares
			// live handlers.
			while (_handlers.contains(null))
				_handlers.remove(null);
			int id;
			int lastindex = 0;
			// Example: handlers [2,5] and devices "1,5,7". ID 1 stops at index 0 (2 >= 1) and is
			// inserted there, giving [1,2,5]. ID 5 finds the equal ID and is skipped. ID 7 runs
			// past the end and is appended, giving [1,2,5,7]. lastindex only moves forward, so the
			// order holds when the configured IDs are ascending, and a non-numeric entry throws
			// NumberFormatException.
			for (int i = 0; i < deviceList.length; i++)
			{
				id = Integer.parseInt(deviceList[i]);
				while (lastindex < _handlers.size())
				{
					if (_handlers.get(lastindex).getMachineID() >= id)
						break;
					lastindex++;
				}
				if (lastindex < _handlers.size())
				{
					if (_handlers.get(lastindex).getMachineID() != id)
						_handlers.add(lastindex, new ModbusTCPHandler(this, _modbus, id));
				} else
				{
					_handlers.add(new ModbusTCPHandler(this, _modbus, id));
				}
			}
			// Handlers whose IDs are no longer configured are kept and counted here.
			_handlersize = _handlers.size();
		}
	}

	/**
	 * The live list is returned, so it can contain null slots left by close.
	 */
	public List<ModbusTCPHandler> getHandlers()
	{
		return _handlers;
	}

	/**
	 * Only the first matching handler is nulled; its slot is kept, not removed. When the count
	 * reaches zero, the list is cleared and the connection is disconnected and dropped, and any
	 * exception from this is swallowed.
	 */
	public void close(int machineID)
	{
		for (int index = 0; index < _handlers.size(); index++)
		{
			ModbusTCPHandler handler = _handlers.get(index);
			if (handler != null)
			{
				if (handler.getMachineID() == machineID)
				{
					_handlersize--;
					_handlers.set(index, null);
					break;
				}
			}
		}
		if (_handlersize <= 0)
		{
			try
			{
				_handlers.clear();
				if (_modbus != null)
				{
					_modbus.disconnect();
					_modbus = null;
				}
			} catch (Exception e)
			{
			}
		}
	}

	public String getDeviceName()
	{
		return _ipAddress;
	}

	public static void main(String args[])
	{

	}

}
