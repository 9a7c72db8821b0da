/*
 * Writes device settings as string values to fixed dotted identifiers through the handler's
 * set(id, value, type) call, with one identifier per setting. Each setter builds its value string,
 * sometimes scaling by ten or prefixing the current processor's parallel key, then returns the
 * handler's boolean result. Any exception is printed and reported as false. Setters tied to one
 * parallel unit call getParallelKey first, which reads the shared current processor from
 * GlobalProcessors.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.StrConvert;

public class P18SNMPControlModule extends P16SNMPControlModule {
	/**
	 * The handler goes to the parent constructor, and this class keeps no field of its own.
	 */
	public P18SNMPControlModule(Object handler){
		super(handler);
	}
	
	// Each capability letter is written to its own OID as "1" (enabled) or "0" (disabled).
	@Override
	public boolean setCapability(String x, boolean isEnable) {
		// result stays false for any letter outside A to I, so such letters send nothing. A null x
		// throws inside the try and also yields false.
		boolean result = false;
		try {
			if (x.equals("A")) {
				result = getHandler().set(".1.2.14.19", isEnable ? "1" : "0", 4);
			} else if(x.equals("B")) {
				result = getHandler().set(".1.2.14.61", isEnable ? "1" : "0", 4);
			}else if (x.equals("C")) {
				result = this.getHandler().set(".1.2.14.10", isEnable ? "1" : "0", 4);
			} else if (x.equals("D")) {
				result = getHandler().set(".1.2.14.63", isEnable ? "1" : "0", 4);
			} else if (x.equals("E")) {
				result = getHandler().set(".1.2.14.64", isEnable ? "1" : "0", 4);
			} else if (x.equals("F")) {
				result = getHandler().set(".1.2.14.65", isEnable ? "1" : "0", 4);
			} else if (x.equals("G")) {
				result = getHandler().set(".1.2.14.66", isEnable ? "1" : "0", 4);
			} else if (x.equals("H")) {
				result = getHandler().set(".1.2.14.67", isEnable ? "1" : "0", 4);
			} else if (x.equals("I")) {
				result = getHandler().set(".1.2.14.38", isEnable ? "1" : "0", 4);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setStandard(String value) {
		boolean result = false;
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.14.85", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setChargerSourcePriority(String value) {
		boolean result = false;
		int parallKey = getParallelKey();
		try {
			System.out.println("value=" + parallKey + String.format("%02d",StrConvert.toInteger(value)));
			// parallKey is an int, but the + joins it to the padded string as text. With key 1 and
			// value "3" this sends "103", and with key 0 it sends "003".
			result = getHandler().set(".1.2.15.4", parallKey + String.format("%02d",StrConvert.toInteger(value)), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// Parallel key of the current processor, used as a prefix for per-unit settings; 0 when none.
	protected int getParallelKey(){
		int parallKey = 0;
		// The current processor is looked up on every call, so the key follows whichever processor
		// is current when the setter runs.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			parallKey = processor.getParallKey();
		}
		return parallKey;
	}
	
	public boolean setOutputSourcePriority(String value) {
		boolean result = false;
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.11.7", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setSolarPowerPriority(String value) {
		boolean result = false;
		try {
			result = getHandler().set(".1.2.14.51", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setMaxChargingCurrent(String value) {
		boolean result = false;
		int parallKey = getParallelKey();
		try {
			System.out.println("value=" + parallKey + String.format("%03d",StrConvert.toInteger(value)));
			// Pads to three digits. Key 1 with value "30" sends "1030", and key 0 with "120" sends
			// "0120".
			result = getHandler().set(".1.2.15.3", parallKey + String.format("%03d",StrConvert.toInteger(value)), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setMaxAcChargingCurrent(String value) {
		boolean result = false;
		int parallKey = getParallelKey();
		try {
			System.out.println("value=" + parallKey + String.format("%03d",StrConvert.toInteger(value)));
			// Uses the same key-plus-three-digit format as setMaxChargingCurrent, but writes to a
			// different identifier.
			result = getHandler().set(".1.2.14.69", parallKey + String.format("%03d",StrConvert.toInteger(value)), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setOutputMode(String value) {
		boolean result = false;
		int parallKey = getParallelKey();
		try {
			System.out.println("value=" + parallKey + value);
			// The value is appended without padding, so key 1 with value "2" gives "12".
			result = getHandler().set(".1.2.11.9", parallKey + value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setBatteryType(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.11.5", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setAcInputRange(String value){
		boolean result = false;
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.11.6", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setOutputVoltage(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			// Multiplies the integer by ten before sending, so "230" is sent as "2300".
			result = getHandler().set(".1.2.2.8", (StrConvert.toInteger(value)*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setOutputFrequency(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.2.4", value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setRechargeVoltage(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			// Scales by ten, and the int cast truncates toward zero. "46.5" becomes "465", and
			// "46.57" also becomes "465".
			result = getHandler().set(".1.2.14.49",(int)(StrConvert.toDouble(value)*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setRedischargeVoltage(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			// Uses the same tenths format as setRechargeVoltage.
			result = getHandler().set(".1.2.14.58",(int)(StrConvert.toDouble(value)*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean setMaxChargingVoltage(double value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			// The double is scaled by ten and truncated, so 57.5 is sent as "575".
			result = getHandler().set(".1.2.14.54", (int)(value*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean setFloatingVoltage(double value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.14.57", (int)(value*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean setCutoffVolGridOn(double value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.14.68", (int)(value*10)+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setAcct(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			// Passes type code 7 where the other setters pass 4, and sends the value unchanged.
			result = getHandler().set(".1.2.14.53",value, 7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setAclt(String value){
		boolean result = false;
		
		try {
			System.out.println("value=" + value);
			result = getHandler().set(".1.2.14.52",value, 7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean clearEnergy(){
		System.out.println("clearEnergy");
		boolean result = false;
		
		try {
			// Sends a fixed "1" with no caller input, and the handler's result is returned as is.
			result = getHandler().set(".1.2.14.86", "1", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
}
