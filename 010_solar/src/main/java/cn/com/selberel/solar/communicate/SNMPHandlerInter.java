/*
 * Thin adapter from an SNMP v2 or v3 client, picked from SNMPConfig, to the device interface,
 * passing OIDs to the client unchanged. Only get tracks consecutive failures, and getDouble,
 * getInt and getSerialNo all go through it; at three or more failures the attached processor is
 * closed. getTable and set call the client directly, with no lock and no counting.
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

/**
 * 将snmpUtil加工到与设备操作相关的内容，处理成所需的格式
 * 
 * 
 */
public class SNMPHandlerInter implements ICommunicateDevice {

	private SnmpUtil _snmp;
	private String _snmpIP;
	
	protected AbstractProcessor notifyProcesser;	
	private int _errorcount =0;

	public SNMPHandlerInter(String ip, int port, SNMPConfig snmpConfig) {
		try {
			
			if(snmpConfig.isV3())
			{
				this._snmp = new SnmpUtilV3(snmpConfig);
			}
			else
			{
				this._snmp = new SnmpUtilV2();
			}
			
			_snmp.initComm(ip, port);
			_snmpIP = ip;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public List<Object> getTable(String oid) {
		return this._snmp.getTable(oid);
	}

	/**
	 * 读取单独的OID状态值
	 * 
	 * @param oid
	 *            指定设备的OID
	 * @return 该OID对应的值
	 */
	public String get(String oid) {
		// Failures here are counted; a successful read resets the count.
		try {
			// A thrown exception is counted and turned into "", so callers cannot tell a failed
			// read from an empty value.
			String result = this._snmp.get(oid).toString();
			this.countErrorandNotifyProcesser(true);
			if (result != null) {
				return result;
			} else {
				return "";
			}
		} catch (Exception e) {
			this.countErrorandNotifyProcesser(false);
		}
		return "";
	}

	public double getDouble(String oid) {
		String midValue = get(oid);
		// Parses whatever get returned, including "" after a failure, so the result then depends
		// on VolUtil.
		return VolUtil.parseDouble(midValue);
	}

	public int getInt(String oid) {
		String midValue = get(oid);
		return VolUtil.parseInt(midValue);
	}

	public boolean set(String oid, String value, int dataType) {
		return this._snmp.set(oid, value, dataType);
	}

	@Override
	public String getDeviceName() {
		return this._snmpIP;
	}

	@Override
	public void close() {
		try {
			this._snmp.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	@Override
	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;		
	}

	private void countErrorandNotifyProcesser(boolean success) {
		if(success){
			this._errorcount=0;//一旦成功，就恢复错误计数器
		}else{
			this._errorcount++;
		}
		
		// Each failure from the third onward calls close again until a successful get resets the
		// count.
		if(this._errorcount>=3&&this.notifyProcesser!=null)
			this.notifyProcesser.close(); 
		
	}

	public String getSerialNo() {
		// Passed as is, so the client receives the relative OID ".1.2.1.4" without any enterprise
		// root.
		String serialno = this.get(".1.2.1.4");
		return serialno;
	}
}
