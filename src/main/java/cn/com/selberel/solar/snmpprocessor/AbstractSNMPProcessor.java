/*
 * Base for processors of devices reached through an SNMP handler. Subclasses keep the other units
 * of a parallel group in subMap, narrow the voltage ranges in configData with setCV, setFloat and
 * setCutoff, and must handle each trap by its OID. reset asks the device at the handler's device
 * name to restart over UDP.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.socket.UdpClient;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSNMPProcessor extends AbstractProcessor {

	public AbstractSNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}
	
	public SNMPHandler getHandler() {
		return (SNMPHandler)super.getHandler();
	}

	/**
	 * The other units of this device's parallel group, by serial number.
	 */
	protected Map<String, ParallSubProcessor> subMap = new HashMap<String, ParallSubProcessor>();

	/**
	 * The range the CV (bulk) charging voltage may be set to for the battery class found.
	 */
	protected void setCV(double min, double max) {
		configData.setMinMaxChargingVoltage(min);
		configData.setMaxMaxChargingVoltage(max);
	}

	/**
	 * Sets the allowed floating voltage range in configData, lower bound first.
	 */
	protected void setFloat(double min, double max) {
		configData.setMinFloatingVoltage(min);
		configData.setMaxFloatingVoltage(max);
	}

	protected void setCutoff(double min, double max) {
		configData.setMinCutoffVoltage(min);
		configData.setMaxCutoffVoltage(max);
	}

	/**
	 * 处理trap触发
	 * @param oid
	 */
	public abstract void processTrap(String oid);
	
	/**
	 * 发送数据
	 */
	
	public void reset(){
		UdpClient c = null;
		try {
			// The device name is used as the host. UdpClient appends a carriage return, so each
			// datagram is "reset\r", sent three times with no reply awaited.
			c = new UdpClient(getHandler().getDeviceName(),"51220");
			for(int i=0;i<3;i++){
				c.send("reset");	
			}
		} catch(Exception e){
			System.out.println("reset error --> "+e.getMessage());
		}finally {
			// c is still null when the UdpClient constructor threw, so there is then no socket to
			// close.
			if(c != null){
				c.disconnect();
			}
		}
	}
	
}
