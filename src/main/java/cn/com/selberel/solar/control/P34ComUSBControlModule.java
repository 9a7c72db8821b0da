/*
 * Sends battery and charging settings to a P34 inverter over serial or USB by turning each
 * setter's value into a text command. Each setter builds a command prefix plus a formatted
 * parameter, passes it to excuteCommand, and reports true only when the device answers "(ACK".
 * excuteCommand sends the text through the handler given to the constructor and retries on "(NAK".
 * Any exception thrown while formatting or sending is caught in the setter and reported as false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;

/**
 * 应用接口--串口或USB控制操作
 */
public class P34ComUSBControlModule extends AbstractControlModule implements IP34ControlModule {

	public P34ComUSBControlModule(Object handler) {
		super(handler);
	}
	
	/**
	 * Casts the handler stored by the superclass, so the object passed to the constructor must
	 * implement IComUSBHandler or this call throws ClassCastException.
	 */
	@Override
	public IComUSBHandler getHandler() {
		return (IComUSBHandler) super.getHandler();
	}
	
	@Override
	public boolean setBatRatedVol(String mode){
		
		boolean result = true;
		
		try {
			result = excuteCommand("PBRV", getFomatStr(mode + "", 2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMaxChargingCurrent(String current){
		
		boolean result = true;
		
		try {
			result = excuteCommand("MCHGC", getFomatStr(current + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	@Override
	public boolean setBatteryType(String mode){
		boolean result = true;
		
		try {
			result = excuteCommand("PBT", getFomatStr(mode + "", 2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setAbsorptionVoltage(double voltage) {
		boolean result = true;
		
		try {
			// With "%04.2f", 27.6 becomes "27.60" and 5.5 becomes "5.50"; values of ten or more
			// simply exceed the width of four.
			result = excuteCommand("PBAV", String.format("%04.2f", voltage));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFloatingVoltage(double voltage) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBFV", String.format("%04.2f", voltage));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRemoteBatDetect(String mode) {
		
		boolean result = true;
		
		try {
			result = excuteCommand("PRBD", getFomatStr(mode + "", 2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBtsTemperatureCompensation(double bts) {
		boolean result = true;
		
		try {
			
			// The sign becomes part of the command name and only the magnitude is formatted: -3.5
			// sends "PTSO-03.5" and 12 sends "PTSO+12.0".
			if (bts < 0) {
				result = excuteCommand("PTSO-", String.format("%04.1f", Math.abs(bts)));
			} else {
				result = excuteCommand("PTSO+", String.format("%04.1f", bts));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBatLowWarnVol(double voltage) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBLV", String.format("%04.2f", voltage));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCapability(String x,boolean isEnable) {
		boolean result = true;
		
		try {
			// The capability flag is appended after "PE" to enable it or "PD" to disable it; a
			// null or empty flag sends the bare prefix.
			result = excuteCommand(isEnable?"PE":"PD", x);
		} catch (Exception ef) {
			result = false;
			ef.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			// A null parameter makes excuteCommand send "PF" on its own.
			result = excuteCommand("PF",null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean excuteCommand(String command, String parmeter) throws Exception{
		IComUSBHandler _handler = getHandler();
		
		boolean result = false;
		
		// Starting at "(NAK" makes the loop run at least once; it stops at any other reply or
		// after three sends.
		String re = "(NAK";
		int times = 0;
		// 收到NAK时重试,最多3次
		while(re.equals("(NAK") && times < 3) {
			// With no handler the reply stays "(NAK", so the loop runs three times without sending
			// and the method returns false.
			if (_handler != null) {
				if(parmeter != null && !"".equals(parmeter)){
					re = _handler.excuteCommand(command + parmeter, true);
				} else {
					re = _handler.excuteCommand(command, true);
				}
			}
			times ++;
		}
		
		// Only an exact "(ACK" counts as success; any other reply, or "(NAK" on all three tries,
		// yields false.
		if (re.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatEqualization_(String mode) {
		boolean result = true;
		
		try {
			// Unlike the other string setters, the mode is appended as given, with no getFomatStr
			// formatting.
			result = excuteCommand( "PBEQE", mode);
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatEqualizationTime_(String time) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBEQT", getFomatStr(time + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatEqualizationPeriod_(String onDay) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBEQP", getFomatStr(onDay + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatEqualizationMaxCurrent_(String current) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBEQMC", getFomatStr(current + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatEqualizedVoltage_(double voltage) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBEQV", String.format("%04.02f", voltage));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatCVChargeTime_(String time) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBCVT", getFomatStr(time + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean setBatteryEqualizedTimeout_(String timeout) {
		boolean result = true;
		
		try {
			result = excuteCommand("PBEQOT", getFomatStr(timeout + "", 3));
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	
	@Override
	public boolean setChgManage(int asol, int apv) {
		return false;
	}
	
	@Override
	public boolean setBatEqualizationActivate(int value) {
		boolean result = true;
		
		try {
			// The int is sent as decimal text, so 1 sends "PEQAE1".
			result = excuteCommand("PEQAE", value+"");
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

	

}
