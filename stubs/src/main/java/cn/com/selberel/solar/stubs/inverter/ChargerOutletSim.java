package cn.com.selberel.solar.stubs.inverter;

import java.util.Locale;

/**
 * Stand-in for two more devices on the serial line / USB, models of InverterSim
 * (-Dsolar.sim.model=P34 or P90), both speaking the Q family ("QPI" CR, replies "(" data CR):
 * - P34, an MPPT solar charger: QPI, QMN, QID, QPIGS, QPIWS, QBEQI, QVFW, QPIRI, QDI; the set
 *   commands (MCHGC, PBAV, PBFV, PBT, PBRV, PRBD, PTSO, PBLV, PBEQE/T/P/MC/V, PBCVT, PBEQOT,
 *   PEQAE, PE/PD, PF) change the settings the queries then report.
 * - P90, an outlet unit with 8 outlets: QPI, QID, QGS, QPW, QPVA, QEC, QSR, QVFW, QMF, QMD,
 *   QGM00..QGM0> (settings memory); TP, CS,x, S,x..., PSM..., PF. Shutdowns count down in real
 *   time; the outlet currents come from the inverter state's load.
 * The PV power, battery voltage and temperature come from the InverterSim state. The control
 * file's warning flags are set in QPIWS (P34) and in the first 8 QGS flags (P90); a fault sets
 * QPIWS flag 0 (P34) and, as the inverter's output then drops, turns the P90 outlets off.
 */
class ChargerOutletSim {

	private static final String HEX = "0123456789:;<=>?";

	private final InverterSim sim;

	// P34 settings
	private int maxChargeCurrent = 60, batType = 0, batRatedVol = 4, remoteBatDetect = 0, batSerial = 4;
	private double absorptionV = 14.1, floatV = 13.5, btsRatio = -3.0, batLowWarnV = 11.0;
	private int eqEnable = 0, eqTime = 60, eqPeriod = 30, eqMaxCurrent = 40, cvTime = 120, eqTimeout = 120, eqActive = 0;
	private double eqV = 14.6;
	private String enabled = "a";

	// P90 settings memory (blocks 0..14) and outlet state
	private final int[] mem = new int[15];
	private final int[] outletFlags = new int[9];
	private final long[] shutdownAt = new long[9];
	private final long[] restoreAt = new long[9];
	private final boolean[] outletOn = new boolean[9];
	private final double[] outletEnergy = new double[9];
	private long lastEnergy = 0;

	ChargerOutletSim(InverterSim sim) {
		this.sim = sim;
		p90Defaults();
	}

	private static String f(String fmt, Object... a) {
		return String.format(Locale.US, fmt, a);
	}

	// ---------------------------------------------------------------- P34

	private double chargePower() {
		return Math.min(sim.pv1P + sim.pv2P, maxChargeCurrent * sim.batV);
	}

	String p34Answer(String cmd, String serial) {
		double chgW = chargePower();
		double chgI = sim.batV > 0 ? chgW / sim.batV : 0;
		if (cmd.equals("QPI")) {
			return "(PI34";
		} else if (cmd.equals("QID") || cmd.equals("QSID")) {
			return "(" + serial;
		} else if (cmd.equals("QMN")) {
			return "(MPPT-" + maxChargeCurrent;
		} else if (cmd.equals("QVFW")) {
			return "(VERFW:00010.20";
		} else if (cmd.equals("QPIGS")) {
			String status = "0" + (chgI > 0.1 ? "1" : "0") + eqActive;
			return f("(%05.1f %05.2f %05.1f 000.0 000 %04d %03d %05.2f %03d 00 %s", sim.pv1V, sim.batV, chgI,
					Math.round(chgW), Math.round(sim.temp), sim.batV, Math.round(sim.temp) - 5, status);
		} else if (cmd.equals("QPIWS")) {
			StringBuilder sb = new StringBuilder("(");
			String flags = sim.flags(32, -1, true);
			for (int i = 0; i < 32; i++) {
				// 1: battery voltage under the low-warning level, 3: over temperature
				boolean on = (i == 1 && sim.batV < batLowWarnV * batSerial) || (i == 3 && sim.temp > 80)
						|| flags.charAt(i) == '1';
				sb.append(on ? '1' : '0');
			}
			return sb.toString();
		} else if (cmd.equals("QBEQI")) {
			return f("(%d %03d %03d %03d %03d %05.2f %03d %03d", eqEnable, eqTime, eqPeriod, eqMaxCurrent,
					eqEnable == 1 ? eqPeriod : 0, eqV, cvTime, eqTimeout);
		} else if (cmd.equals("QPIRI")) {
			return f("(%04d %02d %03d %05.2f %05.2f %02d %02d %+05.1f %02d %02d %02d %05.2f", maxChargeCurrent * 48,
					batSerial * 12, maxChargeCurrent, absorptionV, floatV, batType, remoteBatDetect, btsRatio,
					remoteBatDetect, batRatedVol, batSerial, batLowWarnV);
		} else if (cmd.equals("QDI")) {
			return "(04 060 00 14.10 13.50 00 -3.0";
		} else if (cmd.startsWith("MCHGC")) {
			maxChargeCurrent = Integer.parseInt(cmd.substring(5));
		} else if (cmd.startsWith("PBAV")) {
			absorptionV = Double.parseDouble(cmd.substring(4));
		} else if (cmd.startsWith("PBFV")) {
			floatV = Double.parseDouble(cmd.substring(4));
		} else if (cmd.startsWith("PBLV")) {
			batLowWarnV = Double.parseDouble(cmd.substring(4));
		} else if (cmd.startsWith("PBRV")) {
			batRatedVol = Integer.parseInt(cmd.substring(4));
		} else if (cmd.startsWith("PBT")) {
			batType = Integer.parseInt(cmd.substring(3));
		} else if (cmd.startsWith("PRBD")) {
			remoteBatDetect = Integer.parseInt(cmd.substring(4));
		} else if (cmd.startsWith("PTSO")) {
			btsRatio = Double.parseDouble(cmd.substring(4).replace("+", ""));
		} else if (cmd.startsWith("PBEQE")) {
			eqEnable = Integer.parseInt(cmd.substring(5));
		} else if (cmd.startsWith("PBEQT")) {
			eqTime = Integer.parseInt(cmd.substring(5));
		} else if (cmd.startsWith("PBEQP")) {
			eqPeriod = Integer.parseInt(cmd.substring(5));
		} else if (cmd.startsWith("PBEQMC")) {
			eqMaxCurrent = Integer.parseInt(cmd.substring(6));
		} else if (cmd.startsWith("PBEQV")) {
			eqV = Double.parseDouble(cmd.substring(5));
		} else if (cmd.startsWith("PBCVT")) {
			cvTime = Integer.parseInt(cmd.substring(5));
		} else if (cmd.startsWith("PBEQOT")) {
			eqTimeout = Integer.parseInt(cmd.substring(6));
		} else if (cmd.startsWith("PEQAE")) {
			eqActive = Integer.parseInt(cmd.substring(5)) == 1 ? 1 : 0;
		} else if (cmd.startsWith("PE") || cmd.startsWith("PD")) {
			for (char c : cmd.substring(2).toCharArray()) {
				enabled = enabled.replace(String.valueOf(c), "");
				if (cmd.charAt(1) == 'E') {
					enabled += c;
				}
			}
		} else if (cmd.equals("PF")) {
			maxChargeCurrent = 60;
			batType = 0;
			absorptionV = 14.1;
			floatV = 13.5;
			btsRatio = -3.0;
			remoteBatDetect = 0;
		} else {
			return "(NAK";
		}
		return "(ACK";
	}

	// ---------------------------------------------------------------- P90

	private void p90Defaults() {
		mem[0] = 1;
		for (int i = 1; i <= 8; i++) {
			// bit 0 power-on status, bit 2 auto disconnect, bit 3 output on/off; current x10
			mem[i] = (0x0D << 8) | 20;
			outletOn[i] = true;
		}
		mem[9] = 196;
		mem[10] = 253;
		mem[11] = 276;
		mem[12] = 0;
		mem[13] = 160;
		mem[14] = 3;
	}

	/** Runs the due shutdowns and restores, and adds up the energy of the outlets that are on. */
	private void p90Tick() {
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 8; i++) {
			if (shutdownAt[i] > 0 && now >= shutdownAt[i]) {
				shutdownAt[i] = 0;
				outletOn[i] = false;
			}
			if (restoreAt[i] > 0 && now >= restoreAt[i]) {
				restoreAt[i] = 0;
				outletOn[i] = true;
			}
		}
		double hours = lastEnergy == 0 ? 0 : (now - lastEnergy) / 3600000.0;
		lastEnergy = now;
		for (int i = 1; i <= 8; i++) {
			outletEnergy[i] += outletPower(i) * hours / 1000;
		}
	}

	/** The load shares out over the outlets that are on: outlet i takes i parts. */
	private double outletPower(int i) {
		if (!outletOn[i] || sim.outV <= 0) {
			return 0;
		}
		return Math.round(sim.loadW * i / 36.0);
	}

	private double outletCurrent(int i) {
		return sim.outV > 0 ? outletPower(i) / sim.outV : 0;
	}

	private int outletState(int i) {
		long now = System.currentTimeMillis();
		if (outletCurrent(i) * 10 > (mem[i] & 0xFF)) {
			return 5;
		}
		if (shutdownAt[i] > 0) {
			return shutdownAt[i] - now <= mem[14] * 60000L ? 3 : 2;
		}
		if (restoreAt[i] > 0) {
			return 4;
		}
		return outletOn[i] && sim.outV > 0 ? 1 : 0;
	}

	private int[] outlets(String id) {
		if (id.equals("A")) {
			return new int[] { 1, 2, 3, 4, 5, 6, 7, 8 };
		}
		return new int[] { Integer.parseInt(id) };
	}

	private static String encode(String hex) {
		StringBuilder sb = new StringBuilder();
		for (char c : hex.toUpperCase(Locale.US).toCharArray()) {
			sb.append(HEX.charAt(Character.digit(c, 16)));
		}
		return sb.toString();
	}

	private static String decode(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(Integer.toHexString(HEX.indexOf(c)).toUpperCase(Locale.US));
		}
		return sb.toString();
	}

	String p90Answer(String cmd, String serial) {
		p90Tick();
		if (cmd.equals("QPI")) {
			return "(PI90";
		} else if (cmd.equals("QID") || cmd.equals("QSID")) {
			return "(" + serial;
		} else if (cmd.equals("QVFW")) {
			return "(VERFW:00001.10";
		} else if (cmd.equals("QMF")) {
			return "(#####SIMPDU";
		} else if (cmd.equals("QMD")) {
			return "(#####PDU-8 1/1 230 230 1 8";
		} else if (cmd.equals("QGS")) {
			StringBuilder status = new StringBuilder();
			status.append(sim.gridV > 0 && sim.gridV < mem[9] ? '1' : '0');
			status.append(sim.gridV > mem[10] ? '1' : '0');
			status.append(sim.temp > 60 ? '1' : '0');
			status.append("00000");
			String flags = sim.flags(8, -1, false);
			for (int i = 0; i < 8; i++) {
				if (flags.charAt(i) == '1') {
					status.setCharAt(i, '1');
				}
			}
			double total = 0;
			StringBuilder currents = new StringBuilder();
			for (int i = 1; i <= 8; i++) {
				status.append(outletState(i));
				total += outletCurrent(i);
				currents.append(f(" %04.1f", outletCurrent(i)));
			}
			double inV = sim.gridV > 0 ? sim.gridV : sim.outV;
			return f("(%s %05.1f %04.1f %04.1f%s %04.1f", status, inV, sim.outF, total, currents, sim.temp);
		} else if (cmd.equals("QPW") || cmd.equals("QPVA")) {
			StringBuilder sb = new StringBuilder();
			double total = 0;
			for (int i = 1; i <= 8; i++) {
				double p = outletPower(i);
				if (cmd.equals("QPVA")) {
					p = Math.round(p / 0.95);
				}
				total += p;
				sb.append(f(" %04d", Math.round(p)));
			}
			return f("(%04d", Math.round(total)) + sb;
		} else if (cmd.equals("QEC")) {
			StringBuilder sb = new StringBuilder();
			double total = 0;
			for (int i = 1; i <= 8; i++) {
				total += outletEnergy[i];
				sb.append(f(" %07.2f", outletEnergy[i]));
			}
			return f("(%07.2f", total) + sb;
		} else if (cmd.equals("QSR")) {
			long now = System.currentTimeMillis();
			StringBuilder sb = new StringBuilder("(");
			for (int i = 1; i <= 8; i++) {
				long sd = shutdownAt[i] > 0 ? (shutdownAt[i] - now) / 1000 : -1;
				long rs = restoreAt[i] > 0 ? (restoreAt[i] - now) / 1000 : -1;
				sb.append(i == 1 ? "" : " ").append(i).append(' ').append(sd).append(' ').append(rs);
			}
			return sb.toString();
		} else if (cmd.startsWith("QGM0") && cmd.length() == 5) {
			int index = HEX.indexOf(cmd.charAt(4));
			if (index < 0 || index > 14) {
				return "(NAK";
			}
			String hex = index >= 1 && index <= 8 ? f("%02X%02X", mem[index] >> 8, mem[index] & 0xFF)
					: f("%04X", mem[index]);
			return "(" + cmd.substring(3) + encode(hex);
		} else if (cmd.equals("TP")) {
			return "(ACK";
		} else if (cmd.startsWith("CS,")) {
			for (int i : outlets(cmd.substring(3))) {
				shutdownAt[i] = 0;
				restoreAt[i] = 0;
			}
			return "(ACK";
		} else if (cmd.startsWith("S,")) {
			String arg = cmd.substring(2);
			String id = arg.substring(0, 1);
			String rest = arg.substring(1);
			int r = rest.indexOf('R');
			double minutes = Double.parseDouble(r < 0 ? rest : rest.substring(0, r));
			long now = System.currentTimeMillis();
			for (int i : outlets(id)) {
				shutdownAt[i] = now + Math.round(minutes * 60000);
				restoreAt[i] = r < 0 ? 0 : shutdownAt[i] + Integer.parseInt(rest.substring(r + 1)) * 60000L;
			}
			return "(ACK";
		} else if (cmd.startsWith("PSM") && cmd.length() > 5) {
			String hex = decode(cmd.substring(3));
			int addr = Integer.parseInt(hex.substring(0, 2), 16);
			String value = hex.substring(2);
			if (addr >= 1 && addr <= 8) {
				int flags = value.length() >= 4 ? Integer.parseInt(value.substring(0, 2), 16) : mem[addr] >> 8;
				int current = Integer.parseInt(value.substring(value.length() - 2), 16);
				mem[addr] = (flags << 8) | current;
				if (value.length() >= 4) {
					outletOn[addr] = (flags & 0x08) != 0;
				}
			} else if (addr <= 14) {
				mem[addr] = Integer.parseInt(value, 16);
			} else {
				return "(NAK";
			}
			return "(ACK";
		} else if (cmd.equals("PF")) {
			p90Defaults();
			return "(ACK";
		}
		return "(NAK";
	}
}
