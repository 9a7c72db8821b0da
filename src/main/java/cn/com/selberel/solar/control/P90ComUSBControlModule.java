/*
 * Builds P90 control commands as text strings and sends them through an IComUSBHandler. Every
 * public setter turns its arguments into a command prefix plus parameter and passes both to
 * excuteCommand. excuteCommand retries while the device answers "(NAK" and reports success only on
 * "(ACK". Memory settings (PSM) are encoded as hex digits, then remapped character by character
 * through the ASCII02F table before sending. Any exception, such as a null id or a non-hex digit,
 * is caught by the setter, which returns false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.util.VolUtil;

public class P90ComUSBControlModule extends AbstractControlModule implements IP90ControlModule {

	/**
	 * Indexed by a hex digit's value (0–15): 0–9 map to '0'–'9', and 10–15 map to the next six
	 * ASCII characters ':' through '?'. For example, 'E' (14) maps to '>'.
	 */
	private static final byte ASCII02F[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', ';', '<', '=', '>',
			'?' };

	public P90ComUSBControlModule(Object handler) {
		super(handler);
	}

	public IComUSBHandler getHandler() {
		return (IComUSBHandler) super.getHandler();
	}

	public boolean setTP() {

		boolean result = true;
		try {

			result = excuteCommand("TP", null);

		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	public boolean setCancelShutdown(String id) {
		boolean result = true;
		try {
			// "All" is sent as the single letter A. A null id throws here, and the catch turns
			// that into false.
			if (id.equals("All")) {
				id = "A";
			}
			result = excuteCommand("CS,", id);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	public boolean setSR(String id, String time1, int time2) {
		boolean result = true;
		try {
			if (id.equals("All")) {
				id = "A";
			}
			double f = VolUtil.parseDouble(time1);
			// A value below 1 drops its first character, so "0.5" is sent as ".5".
			if (f < 1) {
				time1 = time1.substring(1);
			}

			// time2 is zero-padded to four digits. For example, id "All", time1 "0.5" and time2 5
			// send "S," + "A.5R0005".
			result = excuteCommand("S,", id + time1 + "R" + String.format("%04d", time2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setShutdown(String id, String time) {
		boolean result = true;
		try {
			if (id.equals("All")) {
				id = "A";
			}
			double f = VolUtil.parseDouble(time);

			if (f < 1) {
				time = time.substring(1);
			}

			result = excuteCommand("S,", id + time);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setPSM(String addr, double value) {

		boolean result = true;
		try {
			// Example: addr "09", value 230 gives "00E6", and the remapped parameter "0900E6"
			// becomes "0900>6".
			String param = this.getHexString(addr, value);
			param = this.getPSMParameter(addr + param);
			result = excuteCommand("PSM", param);

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setPSM(String addr, int powerOnStatus, int autoDisconnect, int onOffOutput, double value) {

		boolean result = true;
		try {

			// The high byte packs the flags as bits; onOffOutput 1, autoDisconnect 0 and
			// powerOnStatus 1 give "00001001", which is 9, or "09". A flag other than 0 or 1 makes
			// Integer.parseInt throw, so the method returns false.
			String highV = this.getHexString(onOffOutput, autoDisconnect, 0, powerOnStatus);
			String lowV = this.getHexString(addr, value);
			String param = this.getPSMParameter(addr + highV + lowV);
			result = excuteCommand("PSM", param);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	private String getPSMParameter(String param) {
		// Every character must be a hex digit, or getASCII throws NumberFormatException. All
		// output bytes are ASCII.
		int length = param.length();
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			String str = param.substring(i, i + 1);
			byte ascii = getASCII(str);
			bytes[i] = ascii;
		}

		return new String(bytes);

	}

	/**
	 * 因为PSM1-8和PSM9-E的转换方式是不一样的
	 * 
	 * @param addr
	 *            PSM指令中的ADDR
	 * @param value
	 *            浮点数
	 */
	private String getHexString(String addr, double value) {
		// Addresses 01–08, 0C and 0D carry one decimal place, so 12.3 becomes 123. The int cast
		// then truncates any remaining fraction.
		if (isPSM01to08Addr(addr) || addr.equals("0C") || addr.equals("0D"))
			value = value * 10;

		int data = (int) value;
		String hexV = Integer.toHexString(data);

		// Addresses 01–08 get two hex digits and all others get four. A value needing more digits
		// is left unpadded and is not cut short.
		if (isPSM01to08Addr(addr)) { // 十六进制数只有两位,前面如果只有一位，补0
			if (hexV.length() == 1) {
				hexV = "0" + hexV;
			}
		} else {

			if (hexV.length() == 3) { // 十六进制数只有4位,前面补0
				hexV = "0" + hexV;
			} else if (hexV.length() == 2) {
				hexV = "00" + hexV;
			} else if (hexV.length() == 1) {
				hexV = "000" + hexV;
			}
		}

		return hexV.toUpperCase();

	}

	/**
	 * 
	 * @param binary4
	 *            四位二进制的第四位
	 */
	private String getHexString(int binary4, int binary3, int binary2, int binary1) {

		String binary = "0000" + binary4 + binary3 + binary2 + binary1;
		int intV = Integer.parseInt(binary, 2);

		String hexV = Integer.toHexString(intV);

		if (hexV.length() == 1) { // 十六进制数只有两位,前面如果只有一位，补0
			hexV = "0" + hexV;
		}

		return hexV.toUpperCase();

	}

	private boolean isPSM01to08Addr(String addr) {
		if (addr.equals("01"))
			return true;
		if (addr.equals("02"))
			return true;
		if (addr.equals("03"))
			return true;
		if (addr.equals("04"))
			return true;
		if (addr.equals("05"))
			return true;
		if (addr.equals("06"))
			return true;
		if (addr.equals("07"))
			return true;
		if (addr.equals("08"))
			return true;
		return false;
	}

	private byte getASCII(String str) {
		int index = Integer.parseInt(str, 16);

		return ASCII02F[index];
	}


	/**
	 * The parameter pages name a memory setting "setPSM" + its address ("setPSM09"); it is sent
	 * as setPSM(address, value).
	 */
	@Override
	public boolean execute(String methodcommand, Object[] paras) {
		// "setPSM09" has length 8, so substring(6) yields the address "09". Any other command
		// falls through to the superclass.
		if (methodcommand.startsWith("setPSM") && methodcommand.length() == 8 && paras != null && paras.length == 1) {
			return setPSM(methodcommand.substring(6), VolUtil.parseDouble(String.valueOf(paras[0])));
		}
		return super.execute(methodcommand, paras);
	}
	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			result = excuteCommand("PF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean excuteCommand(String command, String parmeter) throws Exception {

		IComUSBHandler _handler = this.getHandler();
		boolean result = false;
		String re = "(NAK";
		int times = 0;
		// Up to three attempts are made while the reply is "(NAK". With a null handler, re stays
		// "(NAK", so the loop ends after three passes and the method returns false.
		while (re.equals("(NAK") && times < 3) {
			if (_handler != null) {
				// A null or empty parameter sends the bare command, for example "TP".
				if (parmeter == null || "".equals(parmeter)) {
					re = _handler.excuteCommand(command, true);
				} else {

					re = _handler.excuteCommand(command + parmeter, true);
				}
			}

			times++;
		}

		if (re.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

}
