/*
 * Carries out the P90 control commands as SNMP sets through an SNMPHandler. Each test or shutdown
 * command first selects an outlet at .1.5.5.2, then writes its timing values in turn, and stops at
 * the first set that fails. Memory settings go either to one OID per address or, for outlets,
 * through setOutlet. That method selects the outlet, then writes its value and configuration. The
 * private set method turns every handler exception into a logged false, so the public methods
 * return false instead of throwing.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

public class P90SNMPControlModule extends AbstractControlModule implements IP90ControlModule {
	private static Logger logger = Logger.getLogger(P90SNMPControlModule.class);

	public P90SNMPControlModule(Object handler) {
		super(handler);
	}

	@Override
	public boolean setCancelShutdown(String id) {
		boolean result = false;

		// "All" selects outlet 0.
		if (id.equals("All")) {
			// set CurrentTestOutlet as 0
			id = "0";
		}
		String outlet = id;

		// set CurrentTestOutlet
		result = set(".1.5.5.2", outlet, 4);

		// set SelfTestOutputTransferTime as -2
		if (result) {
			result = set(".1.5.5.3", "-2", 4);
		}

		return result;
	}


	/**
	 * The parameter pages name a memory setting "setPSM" + its address ("setPSM09"); it is sent
	 * as setPSM(address, value).
	 */
	@Override
	public boolean execute(String methodcommand, Object[] paras) {
		if (methodcommand.startsWith("setPSM") && methodcommand.length() == 8 && paras != null && paras.length == 1) {
			return setPSM(methodcommand.substring(6), VolUtil.parseDouble(String.valueOf(paras[0])));
		}
		return super.execute(methodcommand, paras);
	}
	@Override
	public boolean setPF() {
		// set SmartTestCommand as 1
		return set(".1.5.5.5", "1", 4);
	}

	@Override
	public boolean setPSM(String addr, double value) {

		boolean result = false;
		String oid = "";
		String mibValue = "";
		// Addresses 09–0D are sent ×10 and truncated, so 23.5 at "0A" becomes 235. Addresses 00
		// and 0E are only truncated.
		if (addr.equals("00")) {
			oid = ".1.5.8.10";
			mibValue = (int) value + "";
		} else if (addr.equals("09")) {
			oid = ".1.5.8.4";
			mibValue = (int) (value * 10) + "";
		} else if (addr.equals("0A")) {
			oid = ".1.5.8.5";
			mibValue = (int) (value * 10) + "";
		} else if (addr.equals("0B")) {
			oid = ".1.5.8.6";
			mibValue = (int) (value * 10) + "";
		} else if (addr.equals("0C")) {
			oid = ".1.5.8.7";
			mibValue = (int) (value * 10) + "";
		} else if (addr.equals("0D")) {
			oid = ".1.5.8.8";
			mibValue = (int) (value * 10) + "";
		} else if (addr.equals("0E")) {
			oid = ".1.5.8.9";
			mibValue = (int) (value) + "";
		}
		result = set(oid, mibValue, 4);
		return result;
	}

	@Override
	public boolean setPSM(String addr, int powerOnStatus, int autoDisconnect, int onOffOutput, double value) {

		boolean result = false;
		// Flags pack into a decimal number; onOffOutput 1, autoDisconnect 0 and powerOnStatus 1
		// give binary 1001, which is "9". A flag other than 0 or 1 makes Integer.parseInt throw
		// NumberFormatException.
		String conf = this.getIntString(onOffOutput, autoDisconnect, 0, powerOnStatus);
		String mibV = (int) (value * 10) + "";
		// A leading zero is dropped, so "03" becomes outlet "3".
		String outlet = VolUtil.parseInt(addr) + "";

		result = setOutlet(outlet, mibV, conf, "update");
		return result;
	}

	private String getIntString(int binary4, int binary3, int binary2, int binary1) {
		String binary = "0000" + binary4 + binary3 + binary2 + binary1;
		int intV = Integer.parseInt(binary, 2);

		return intV + "";
	}

	@Override
	public boolean setSR(String id, String time1, int time2) {
		boolean result = false;
		if (id.equals("All")) {
			// set CurrentTestOutlet as 0
			id = "0";
		}
		String outlet = id;

		// set CurrentTestOutlet
		result = set(".1.5.5.2", outlet, 4);

		if (result) {
			// time2 is in minutes and is sent in seconds, so 5 becomes 300.
			int mibV = time2 * 60;
			result = set(".1.5.5.4", mibV + "", 4);

			if (result) {
				// set SelfTestOutputTransferTime
				mibV = (int) (VolUtil.parseDouble(time1) * 60);
				result = set(".1.5.5.3", mibV + "", 4);
			}
		}

		return result;
	}

	@Override
	public boolean setShutdown(String id, String time) {
		boolean result = false;

		if (id.equals("All")) {
			// set CurrentTestOutlet as 0
			id = "0";
		}
		String outlet = id;

		// set CurrentTestOutlet
		result = set(".1.5.5.2", outlet, 4);

		// set TestTimeMinutes as -1
		if (result) {
			// -1 is written in place of a test time before the transfer time is set.
			result = set(".1.5.5.4", "-1", 4);

			if (result) {
				// set SelfTestOutputTransferTime
				int mibV = (int) (VolUtil.parseDouble(time) * 60);
				result = set(".1.5.5.3", mibV + "", 4);
			}
		}

		return result;
	}

	@Override
	public boolean setTP() {
		return set(".1.5.5.1", "1", 4);
	}

	/**
	 * Synchronized so one caller's select-then-write sequence on this instance is not interleaved
	 * with another's. "query" only selects the outlet. Any comeFrom other than "query" or "update"
	 * also returns just the select result.
	 */
	public synchronized boolean setOutlet(String outlet, String mibV, String conf, String comeFrom) {
		boolean result = false;
		// set CurrentOutletCommand

		result = set(".1.5.8.1", outlet, 4);

		if (comeFrom.equals("query")) {
			return result;
		} else if (comeFrom.equals("update")) {
			if (!result) {
				return false;
			}

			// set CurrentOutletValue
			boolean retV1 = set(".1.5.8.2", mibV, 4);

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// set CurrentOutletConf
			boolean retV2 = set(".1.5.8.3", conf, 4);

			result = retV1 && retV2;
		}

		return result;
	}

	private boolean set(String oid, String value, int dataType) {
		try {
			// If getHandler returned null, the NullPointerException is caught here, logged, and
			// reported as false.
			return getHandler().set(oid, value, dataType);
		} catch (Exception e) {
			logger.error("oid:" + oid + "-" + "value:" + value + "-" + "exception:" + e.getMessage());
			return false;
		}
	}

	public SNMPHandler getHandler() {
		SNMPHandler handler = null;
		try {
			// A handler of another type makes the cast throw; the exception is printed and null is
			// returned.
			handler = (SNMPHandler) super.getHandler();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return handler;
	}

}
