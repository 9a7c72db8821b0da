package cn.com.selberel.solar.control;

import java.util.Locale;

/**
 * Settings of a protocol 30 device over a serial port or USB: each setter sends one set command
 * (the command letters and the value in the width the device reads) and reports whether the
 * device acknowledged it. The names follow the settings keys of the P30 protocols' pages.
 */
public class P30ComUSBControlModule extends AbstractControlModule {

	private static final String[] BATTERY_TYPES = { "AGM", "Flooded", "User", "PYLON", "", "WECO", "Soltaro", "BAK", "Lib",
			"Lic", "ISC" };

	public P30ComUSBControlModule(Object handler) {
		super(handler);
	}

	private boolean send(String command, String parameter) {
		try {
			return excuteCommand(command, parameter);
		} catch (Exception e) {
			return false;
		}
	}

	private static String f(String format, Object... args) {
		return String.format(Locale.US, format, args);
	}

	/** Charger source priority by its name: PCP00 utility first .. PCP03 solar only. */
	public boolean setChargerSource(String value) {
		int code;
		if (value.equals("Utility") || value.equals("Utility first")) {
			code = 0;
		} else if (value.equals("Solar first") || value.equals("CSO")) {
			code = 1;
		} else if (value.equals("Utility and Solar") || value.equals("SNU")) {
			code = 2;
		} else if (value.equals("Solar only") || value.equals("OSO")) {
			code = 3;
		} else {
			return false;
		}
		return send("PCP", f("%02d", code));
	}

	/** The charger source of one unit of a parallel group (PPCP + unit + code). */
	public boolean setPChargerSource(int key, String value) {
		int code = value.equals("CSO") ? 1 : value.equals("SNU") ? 2 : value.equals("OSO") ? 3 : -1;
		if (code < 0) {
			return false;
		}
		return send("PPCP", key + f("%02d", code));
	}

	/** Output source priority by its name: POP00 utility, POP01 solar, POP02 SBU. */
	public boolean setOutputSource(String value) {
		int code;
		if (value.equals("Utility") || value.equals("USB") || value.equals("UTI")) {
			code = 0;
		} else if (value.equals("Solar") || value.equals("SUB") || value.equals("SOL")) {
			code = 1;
		} else if (value.equals("SBU")) {
			code = 2;
		} else {
			return false;
		}
		return send("POP", f("%02d", code));
	}

	/** AC input range: PGR00 appliance, PGR01 UPS. */
	public boolean setGridWorkRange(String value) {
		if (value.equals("Appliance")) {
			return send("PGR", "00");
		} else if (value.equals("UPS")) {
			return send("PGR", "01");
		}
		return false;
	}

	public boolean setACInputRange(String value) {
		return setGridWorkRange(value);
	}

	/** Battery type by its name (PBT00 AGM, 01 flooded, 02 user, 03 PYLON ...). */
	public boolean setBatteryType(String value) {
		for (int i = 0; i < BATTERY_TYPES.length; i++) {
			if (BATTERY_TYPES[i].length() > 0 && BATTERY_TYPES[i].equalsIgnoreCase(value)) {
				return send("PBT", f("%02d", i));
			}
		}
		return false;
	}

	/** Output frequency, 50 or 60 Hz (F50/F60). */
	public boolean setOutputFrequency(int value) {
		return send("F", f("%02d", value));
	}

	/** Output voltage, 220/230/240 V (V230). */
	public boolean setOutputVoltage(int value) {
		return send("V", f("%03d", value));
	}

	public boolean setPOPV(int value) {
		return setOutputVoltage(value);
	}

	/** Max charging current of a single unit (MCHGC + 3 digits). */
	public boolean setPMaxChargingCurrent(int key, int maxChargeCurrent) {
		return send("MCHGC", f("%03d", maxChargeCurrent));
	}

	/** Max charging current of one unit of a parallel group (MNCHGC + unit + 3 digits). */
	public boolean setNPMaxChargingCurrent(int key, int maxChargeCurrent) {
		return send("MNCHGC", key + f("%03d", maxChargeCurrent));
	}

	public boolean setVNPMaxChargingCurrent(int value) {
		return setNPMaxChargingCurrent(0, value);
	}

	public boolean setMaxChargingCurrent(int value) {
		return setPMaxChargingCurrent(0, value);
	}

	/** Max utility (AC) charging current (MUCHGC + 3 digits). */
	public boolean setMaxACChargingCurrent(int value) {
		return send("MUCHGC", f("%03d", value));
	}

	/** Back-to-grid (recharge) voltage (PBCV + nn.n). */
	public boolean setRechargingVol(double value) {
		return send("PBCV", f("%04.1f", value));
	}

	public boolean setReChargeVoltage(double value) {
		return setRechargingVol(value);
	}

	/** Back-to-discharge voltage (PBDV + nn.n; 00.0 is "FULL"). */
	public boolean setReDisChargeVoltage(double value) {
		return send("PBDV", f("%04.1f", value));
	}

	/** Bulk (CV) charging voltage (PCVV + nn.n). */
	public boolean setPCVV(double value) {
		return send("PCVV", f("%04.1f", value));
	}

	/** Float charging voltage (PBFT + nn.n). */
	public boolean setFloatingVoltage(double value) {
		return send("PBFT", f("%04.1f", value));
	}

	public boolean setPBFT(double value) {
		return setFloatingVoltage(value);
	}

	/** Battery cut-off voltage (PSDV + nn.n). */
	public boolean setBatteryUnder(double value) {
		return send("PSDV", f("%04.1f", value));
	}

	public boolean setPSDV(double value) {
		return setBatteryUnder(value);
	}

	/** Output mode of one unit (POPM + unit + 2 digits: 00 single, 01 parallel, 02-04 phases). */
	public boolean setOutputMode(int key, int value) {
		return send("POPM", key + f("%02d", value));
	}

	/** Enables (PE) or disables (PD) the function of the given flag letter. */
	public boolean setCapability(String x, boolean isEnable) {
		return send(isEnable ? "PE" : "PD", x.toLowerCase(Locale.US));
	}

	public boolean setPBEQE(int value) {
		return send("PBEQE", String.valueOf(value));
	}

	public boolean setPBEQA(int value) {
		return send("PBEQA", String.valueOf(value));
	}

	public boolean setPBEQT(double value) {
		return send("PBEQT", f("%03d", (int) value));
	}

	public boolean setPBEQP(double value) {
		return send("PBEQP", f("%03d", (int) value));
	}

	public boolean setPBEQV(double value) {
		return send("PBEQV", f("%05.2f", value));
	}

	public boolean setPBEQOT(double value) {
		return send("PBEQOT", f("%03d", (int) value));
	}

	/** PV OK condition of a parallel group (PPVOKC0/1). */
	public boolean setPPVOKC(int value) {
		return send("PPVOKC", String.valueOf(value));
	}

	/** Solar power balance (PSPB0/1). */
	public boolean setPSPB(int value) {
		return send("PSPB", String.valueOf(value));
	}

	/** Restores the factory settings. */
	public boolean setPF() {
		return send("PF", null);
	}
}
