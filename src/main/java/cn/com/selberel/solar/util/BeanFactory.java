/*
 * Static factory for beans and the protocol: each call builds a new instance, so callers never
 * share state through it. getProtocol takes no arguments and always returns a P43.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P43;

public class BeanFactory {
	
	public static IProtocol getProtocol(){
		return new P43();
	}
	
	public static WorkInfo getWorkInfo(){
		return new WorkInfo();
	}
	
	public static MachineInfo getMachineInfo(){
		return new MachineInfo();
	}
	
	/**
	 * JudgeUtil.isAcChargeOver3Bit falls back to this fresh instance when no processor is current.
	 */
	public static ConfigData getConfigData(){
		return new ConfigData();
	}
	
	public static Capability getCapability(){
		return new Capability();
	}
}
