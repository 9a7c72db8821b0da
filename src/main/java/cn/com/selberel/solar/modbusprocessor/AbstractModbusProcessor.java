package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

public abstract  class AbstractModbusProcessor extends AbstractProcessor {

	public AbstractModbusProcessor(Object handler, IProtocol protocol){
		super((ICommunicateDevice) handler, protocol);
	}

	public ModbusHandler getHandler() {
		return (ModbusHandler) super.getHandler();
	}

	/**
	 * One warning bit (index) of this poll's vector against the previous poll's (null on the
	 * first poll): a set bit adds the warning and marks the work status; the event is raised when
	 * the bit comes on and removed when it goes off.
	 */
	public void refreshWarningStatus(int modelNum, BitVector warnStatus, BitVector oldWarnings,
			int index, String eventCode, WorkInfo workinfo) {
		boolean was = oldWarnings != null && oldWarnings.getBit(index);
		if (warnStatus.getBit(index)) {
			if (!was)
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(),
						workinfo.getCurrentTime(), eventCode, true);
			workinfo.addWarning(eventCode, DateUtils.getFaulttime(workinfo.getCurrentTime()));
			workinfo.setWorkStatus("warning");
		} else if (was || oldWarnings == null) {
			EventsHandler.removeEvent(workinfo.getProdid(), workinfo.getSerialno(), eventCode);
		}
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

	protected void setFloat(double min, double max) {
		configData.setMinFloatingVoltage(min);
		configData.setMaxFloatingVoltage(max);
	}

	protected void setCutoff(double min, double max) {
		configData.setMinCutoffVoltage(min);
		configData.setMaxCutoffVoltage(max);
	}

	public static long convert3Regiters(Register sign, Register first, Register second)
	{
		int factor =1;
		if(sign.getValue()>0) factor = -1;
		long high = first.getValue();
		long result = high<<16;
		result+=second.getValue();
		return factor * result;
	}
	
	public static long convert2Regiters(Register first, Register second)
	{
		int factor =1;
		long high = first.getValue();
		long result = high<<16;
		result+=second.getValue();
		return factor * result;
	}
	
	public static String coverRegisterHigh8BitToBineryString(Register reg)
	{
		return Integer.toBinaryString(reg.getValue()/256);
	}
	public static String coverRegisterLow8BitToBineryString(Register reg)
	{
		String str = Integer.toBinaryString(reg.getValue()%256);
		int len = str.length();
		if(len<8)
		{
			for(int i=0; i < 8-len; i++)
			{
				str = "0" + str;
			}
		}
		return str;
	}
	
	public static String coverRegisterHigh8BitToHexString(Register reg)
	{
		return Integer.toHexString(reg.getValue()/256 - 0x30);
	}
	public static String coverRegisterLow8BitToHexString(Register reg)
	{
	
		return Integer.toHexString(reg.getValue()%256 - 0x30);
	}

}
