/*
 * Wraps one SNMP session to a device, using the v3 or v2 helper as the config says, and offers
 * string, numeric, table and write access by OID. String reads turn any failure into an empty
 * string and feed a consecutive-failure count that can close the processor set through
 * setNotifyProcess.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.snmp4j.SNMPConfig;
import cn.com.selberel.solar.snmp4j.SnmpUtil;
import cn.com.selberel.solar.snmp4j.SnmpUtilV2;
import cn.com.selberel.solar.snmp4j.SnmpUtilV3;
import cn.com.selberel.solar.util.VolUtil;

import java.io.IOException;
import java.util.List;

public class SNMPHandlerInter implements ICommunicateDevice {

	private SnmpUtil _snmp;
	private String _snmpIP;
	protected AbstractProcessor notifyProcesser;
	private int _errorcount = 0;

	public SNMPHandlerInter(String ip, int port, SNMPConfig snmpConfig) {
		try {
			if (snmpConfig.isV3()) {
				_snmp = new SnmpUtilV3(snmpConfig);
			} else {
				_snmp = new SnmpUtilV2();
			}
			// If this throws, the error is only printed and _snmpIP stays null, so getDeviceName
			// then returns null.
			_snmp.initComm(ip, port);
			_snmpIP = ip;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike get, table reads and set let exceptions escape and leave the failure count unchanged.
	 */
	public List<Object> getTable(String oid) throws Exception {
		return _snmp.getTable(oid);
	}

	public String get( String oid) {
		try {
			String result = (_snmp.get(oid)).toString();
			countErrorandNotifyProcesser(true);
			if (result != null) {
				return result;
			} else {
				return "";
			}
		} catch (Exception e) {
			// Three failing reads in a row, with no success between, reach the close threshold.
			countErrorandNotifyProcesser(false);
			return "";
		}

	}

	public double getDouble( String oid) {
		String midValue = get( oid);
		return VolUtil.parseDouble(midValue);
	}

	public int getInt( String oid) {
		String midValue = get( oid);
		return VolUtil.parseInt(midValue);
	}
	public boolean set(String oid ,String value , int dataType) throws Exception {
		return _snmp.set( oid ,value , dataType);
	}

	public String getDeviceName() {
		return _snmpIP;
	}

	@Override
	public void close() {
		try {
			_snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;
	}

	// Closes the notified processor after three failures in a row; a success resets the count.
	private void countErrorandNotifyProcesser(boolean success) {
		if (success) {
			_errorcount = 0;
		} else {
			_errorcount++;
		}
		if (_errorcount >= 3 && notifyProcesser != null) {
			notifyProcesser.close();
		}
	}
	
	public String getSerialNo(){
		return get(".1.3.6.1.4.1.21111.1.2.1.4");
	}

}
