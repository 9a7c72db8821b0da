/*
 * Sends P18 protocol setting commands through a COM/USB handler and turns each reply into a
 * boolean. Each public setter builds a command name and a parameter string and passes them to the
 * private excuteSetCommand. Voltages are scaled by ten and zero-padded, and a parallel index is
 * joined to its value by a comma. excuteSetCommand joins the two parts, sends them through the
 * handler taken from the base class, and counts only the reply "(ACK" as success. Each setter
 * catches any exception and returns false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;

/**
 * P18系列协议的Control模块
 *
 */
public class P18ComUSBControlModule extends AbstractControlModule implements
		IP18ControlModule {


	public P18ComUSBControlModule(Object handler, ConfigData config,
			Capability capability) {
		super(handler, config, capability);
	}

	/**
	 * If the handler is null, the preset "(NAK" stays and the result is false. A null or empty
	 * parameter sends the bare command. If the handler returns null, the equals check throws, and
	 * the calling setter turns that into false.
	 */
	private boolean excuteSetCommand(String command, String parmeter)
			throws Exception {
		IComUSBHandler _handler = (IComUSBHandler) getHandler();
		boolean result = false;
		String re = "(NAK";
		if (_handler != null) {
			if (parmeter != null && !"".equals(parmeter)) {
				re = _handler.excuteSetCommand(command + parmeter, true);
			} else {
				re = _handler.excuteSetCommand(command, true);
			}
		}

		if (re.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			// PF is sent with no parameter, so the bare command goes out.
			result = this.excuteSetCommand("PF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = true;
		try {
			// The enable flag picks the prefix and x is appended, so enabling "a" sends "PEa". An
			// empty x sends a bare "PE" or "PD".
			result = this.excuteSetCommand(isEnable?"PE":"PD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMCHGV(double cvVoltage, double floatVoltage) {
		boolean result = true;
		try {
			// The cast truncates the scaled value, so 56.0 and 54.0 give "MCHGV560,540". A value
			// under 10, such as 4.5, is padded to "045".
			result = this.excuteSetCommand("MCHGV", String.format("%03d,%03d", (int)(cvVoltage * 10),(int)(floatVoltage * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPSDV(double cutoffVoltage) {
		boolean result = true;
		try {
			// A cutoff of 42.0 is sent as "PSDV420".
			result = this.excuteSetCommand("PSDV",String.format("%03d",(int)(cutoffVoltage * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBUCD(double chargedV, double dischargedV) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BUCD", String.format("%03d,%03d", (int)(chargedV * 10),(int)(dischargedV * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setF(double value) {
		boolean result = true;
		try {
			// The fraction is dropped before sending, so 50.0 becomes "F50".
			result = this.excuteSetCommand("F",String.valueOf((int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMCHGC(int parallkey, double value) {
		boolean result = true;
		try {
			// Unlike the voltages, the current is not scaled. Parallel index 0 and value 30.0 give
			// "MCHGC0,030".
			result = this.excuteSetCommand("MCHGC",String.valueOf(parallkey) + "," + String.format("%03d",(int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMUCHGC(int parallkey, double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MUCHGC",String.valueOf(parallkey) + "," + String.format("%03d",(int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPBT(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PBT",String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPSP(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PSP",String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPCP(int parallkey, int value) {
		boolean result = true;
		try {
			// Both ints are sent as plain decimals, so index 1 and value 2 give "PCP1,2".
			result = this.excuteSetCommand("PCP",String.valueOf(parallkey) + "," + String.valueOf (value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPGR(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PGR",String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPOP(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("POP",String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPOPM(int parallkey, int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("POPM",String.valueOf(parallkey) + "," + String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setV(double value) {
		boolean result = true;
		try {
			// The value is padded to four digits after scaling, so 230.0 sends "V2300".
			result = this.excuteSetCommand("V",String.format("%04d",(int)(value*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCurrentTime(String time) {
		// no command is sent; always reports success
		return true;
	}

}
