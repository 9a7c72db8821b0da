package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;

import net.wimpi.modbus.procimg.Register;

public abstract  class AbstractModbusProcessor extends AbstractProcessor {

	public AbstractModbusProcessor(Object handler, IProtocol protocol){
		super((ICommunicateDevice) handler, protocol);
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
