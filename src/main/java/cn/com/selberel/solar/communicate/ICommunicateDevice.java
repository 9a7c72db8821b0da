package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;

/**
 * A connection to one device (serial, USB, Modbus, SNMP) that a processor polls.
 */
public interface ICommunicateDevice {

	String getDeviceName();

	void close();

	/**
	 * The processor that owns this connection; the handler tells it when the device is lost.
	 */
	void setNotifyProcess(AbstractProcessor process);
}
