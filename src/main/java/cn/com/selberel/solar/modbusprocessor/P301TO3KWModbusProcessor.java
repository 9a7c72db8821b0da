package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.protocol.IProtocol;

/**
 * Base of the Modbus processors of the 1 to 3 kW protocol 30 units: the P30 register map, with
 * the charging-voltage ranges their subclasses set by model.
 */
public abstract class P301TO3KWModbusProcessor extends P30ModbusProcessor {

	public P301TO3KWModbusProcessor(ModbusHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}
}
