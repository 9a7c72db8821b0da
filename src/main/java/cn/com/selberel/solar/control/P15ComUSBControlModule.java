/*
 * Sends P15 setting and action commands through the inherited excuteCommand, one command per call.
 * Each setter turns its value into the fixed-width text for that command and passes it to send,
 * which maps any thrown exception to false. Overloads that take a serial number ignore it and
 * forward to the double versions, which drop the fraction with an int cast. Signed factors are
 * encoded by getSignedStr.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.constants.Command;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;

/**
 * P15 commands over a COM or USB link (the Q family): each setter sends its command with the
 * value formatted as the matching query reports it; only "(ACK" is success. Settings without a Q
 * command (password, FTST) return false without contacting the device.
 */
public class P15ComUSBControlModule extends AbstractControlModule implements IP1516ControlModule {

	public P15ComUSBControlModule(Object handler, ConfigData config, Capability capa) {
		super(handler, config, capa);
	}

	/**
	 * Returns what excuteCommand reports, and a thrown exception becomes false, so callers cannot
	 * tell a failed send from a refused command.
	 */
	private boolean send(String command, String parmeter) {
		try {
			return this.excuteCommand(command, parmeter);
		} catch (Exception e) {
			return false;
		}
	}

	// QOPF/QPFL report a negative factor as 100 + |value|
	private String getSignedStr(double value) {
		// The value is rounded to a whole number first: -5.0 gives 100 - (-5) = 105 and is sent as
		// "105", while 3.4 gives "003".
		int v = (int) Math.round(value);
		if (v < 0) {
			v = 100 - v;
		}
		return String.format("%03d", v);
	}

	@Override
	public boolean setPF() {
		return send(Command.PF, null);
	}

	@Override
	public boolean selfTest() {
		return send(Command.ST, null);
	}

	@Override
	public boolean epoOn() {
		return send(Command.EPO, null);
	}

	@Override
	public boolean epoOff() {
		return send(Command.DPO, null);
	}

	@Override
	public boolean setPVN(String serialno, int value) {
		// Only the value reaches the command; serialno is never read.
		return send(Command.PVN, getFomatStr(String.valueOf(value), 2));
	}

	/**
	 * Truncates the value, so 2.9 selects 2, and passes a null serial number, which the other
	 * overload ignores.
	 */
	public boolean setPVN(double value) {
		return setPVN(null, (int) value);
	}

	@Override
	public boolean setFTST(double value) {
		return false;
	}

	@Override
	public boolean setCapability(String x, boolean isEnable) {
		// the letters of QFLAG: "PEa" enables a, "PDa" disables it
		return send(isEnable ? Command.PE : Command.PD, x);
	}

	@Override
	public boolean setGOLF(double value) {
		// Frequencies have one decimal and at least four characters: 49.5 gives "49.5" and 5 gives
		// "05.0".
		return send(Command.GOLF, String.format("%04.1f", value));
	}

	@Override
	public boolean setGOHF(double value) {
		return send(Command.GOHF, String.format("%04.1f", value));
	}

	@Override
	public boolean setGOLV(double value) {
		// Voltages are padded to five characters: 90 gives "090.0" and 253.4 stays "253.4".
		return send(Command.GOLV, String.format("%05.1f", value));
	}

	@Override
	public boolean setGOHV(double value) {
		return send(Command.GOHV, String.format("%05.1f", value));
	}

	@Override
	public boolean setOPMP(double value) {
		// The cast drops the fraction before padding, so 3000.7 becomes "03000".
		return send(Command.OPMP, String.format("%05d", (int) value));
	}

	@Override
	public boolean setGPMP(double value) {
		return send(Command.GPMP, String.format("%05d", (int) value));
	}

	@Override
	public boolean setPVIPHV(double value) {
		// Three digits is only a minimum width. 85 gives "085", a value of 1000 or more gives four
		// digits, and a negative value keeps its sign, as -5 gives "-05".
		return send(Command.PVIPHV, String.format("%03d", (int) value));
	}

	@Override
	public boolean setPVIPLV(double value) {
		return send(Command.PVIPLV, String.format("%03d", (int) value));
	}

	@Override
	public boolean setLCD(String value) {
		return send(Command.LST, getFomatStr(String.valueOf(value), 2));
	}

	@Override
	public boolean setGridWaittime(double value) {
		return send(Command.FT, String.format("%03d", (int) value));
	}

	@Override
	public boolean setGILTHV(String serialno, int value) {
		// Widening to double lets the serial-number form share the single formatting path.
		return setGILTHV((double) value);
	}

	@Override
	public boolean setGILTHV(double value) {
		return send(Command.GLTHV, String.format("%03d", (int) value));
	}

	@Override
	public boolean setMPPTLV(String serialno, int value) {
		return setMPPTLV((double) value);
	}

	@Override
	public boolean setMPPTHV(String serialno, int value) {
		return setMPPTHV((double) value);
	}

	@Override
	public boolean setMPPTLV(double value) {
		return send(Command.MPPTLV, String.format("%03d", (int) value));
	}

	@Override
	public boolean setMPPTHV(double value) {
		return send(Command.MPPTHV, String.format("%03d", (int) value));
	}

	/**
	 * time as yyyyMMddHHmmss; the device takes yyMMddHHmmss
	 */
	@Override
	public boolean setCurrentTime(String time) {
		// trim runs before send, so a null time throws instead of returning false. A value of 14
		// characters loses its first two digits, and any other length is sent unchanged.
		String value = time.trim();
		if (value.length() == 14) {
			value = value.substring(2);
		}
		return send(Command.DAT, value);
	}

	@Override
	public boolean setPassword(String oldpwd, String newpwd) {
		return false;
	}

	public boolean setPowerFactor(double value) {
		// Uses the signed encoding, so a factor of -8 is sent as "108".
		return send(Command.SOPF, getSignedStr(value));
	}

	public boolean setPowerPercent(double value) {
		return send(Command.PPS, String.format("%03d", (int) value));
	}

	public boolean setPowerPFPercent(double value) {
		return send(Command.PPD, String.format("%03d", (int) value));
	}

	public boolean setPowerPFCurve(double value) {
		// Uses the same signed encoding as setPowerFactor.
		return send(Command.PFL, getSignedStr(value));
	}
}
