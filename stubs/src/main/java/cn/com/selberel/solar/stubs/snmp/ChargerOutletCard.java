/*
 * Keeps the extra OIDs of the model 34 charger and the model 90 outlet unit inside SnmpCardSim's
 * value map. init writes the settable values once; snapshot adds readings to each per-request
 * copy, with its sun curve following the system clock rather than the card's settable clock; set
 * acts on a SET after SnmpCardSim has stored it, and only for model 90. The outlet arrays are
 * indexed 1 to 8, and slot 0 is unused. On each snapshot, a due shutdown turns an outlet off and a
 * due restore turns it back on. Energy accrues from the time since the previous snapshot, starting
 * with the second one.
 */
package cn.com.selberel.solar.stubs.snmp;

import java.util.Calendar;
import java.util.Map;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * The OIDs of two more SNMP cards for SnmpCardSim (solar.snmpcard.model 34 or 90):
 * - 34, an MPPT solar charger (enterprise .1.2.*): work data .1.2.3.5/.16/.25/.13, .1.2.6.3.1.2-3,
 *   .1.2.2.13 status flags, .1.2.2.16 temperature, stage .1.2.3.27-31; settings .1.2.14.*,
 *   .1.2.11.5/.10, .1.2.2.15; defaults .1.2.9.73-79; rating .1.2.2.1/.10, battery count .1.2.3.14.
 *   Settings are stored by SnmpCardSim's SET; .1.2.14.79 (stage * 1000 + minutes) forces the stage.
 * - 90, an outlet unit with 8 outlets (.1.5.*): identity .1.5.1.*, ratings .1.5.2.*, input table
 *   .1.5.3.2 (index, F, V, I x10, VA, W, kWh x10), temperature .1.5.3.3, outlet tables
 *   .1.5.4.2.1.2-8 (I x10, W, VA, kWh x10, seconds to shutdown, seconds to restore, state);
 *   control .1.5.5.1 test, .2 outlet (0 all), .3 shutdown delay s (-2 cancels), .4 restore delay
 *   s (-1 none), .5 factory reset; settings .1.5.8.4-10, and per outlet .1.5.8.2 current limit
 *   x10 / .1.5.8.3 configuration of the outlet chosen by .1.5.8.1.
 */
class ChargerOutletCard {

	private final String model;
	private final long[] shutdownAt = new long[9];
	private final long[] restoreAt = new long[9];
	private final boolean[] on = { true, true, true, true, true, true, true, true, true };
	private final int[] limit = new int[9];
	private final int[] conf = new int[9];
	private final double[] kwh = new double[9];
	private long lastEnergy = 0;
	private int selected = 1;
	private int restoreDelay = -1;

	ChargerOutletCard(String model) {
		this.model = model;
		for (int i = 1; i <= 8; i++) {
			limit[i] = 20;
			conf[i] = 13;
		}
	}

	private static OID oid(String suffix) {
		return new OID(SnmpCardSim.ENTERPRISE + suffix);
	}

	private static void put(Map<OID, Variable> v, String suffix, String value) {
		v.put(oid(suffix + ".0"), new OctetString(value));
	}

	private static void put(Map<OID, Variable> v, String suffix, int value) {
		v.put(oid(suffix + ".0"), new Integer32(value));
	}

	private static double sun() {
		Calendar now = Calendar.getInstance();
		double h = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
		return h <= 6 || h >= 18 ? 0 : Math.sin(Math.PI * (h - 6) / 12);
	}

	/** The stored (settable) values. */
	void init(Map<OID, Variable> v) {
		if (model.equals("34")) {
			put(v, ".1.2.1.5", "00010.20");
			put(v, ".1.2.2.1", 3000);
			put(v, ".1.2.2.10", 48);
			put(v, ".1.2.2.15", "04");
			put(v, ".1.2.3.13", 25);
			put(v, ".1.2.3.14", "4");
			put(v, ".1.2.3.22", "00");
			put(v, ".1.2.3.25", 0);
			put(v, ".1.2.3.26", "0");
			put(v, ".1.2.11.5", "00");
			put(v, ".1.2.11.10", "00");
			int[][] settings = { { 17, 0 }, { 34, 600 }, { 49, 1100 }, { 57, 1350 }, { 70, 1410 }, { 71, -30 }, { 76, 1460 },
					{ 79, 0 }, { 80, 0 } };
			for (int[] s : settings) {
				put(v, ".1.2.14." + s[0], s[1]);
			}
			put(v, ".1.2.14.72", "0");
			put(v, ".1.2.14.73", "060");
			put(v, ".1.2.14.74", "030");
			put(v, ".1.2.14.75", "040");
			put(v, ".1.2.14.77", "120");
			put(v, ".1.2.14.78", "120");
			put(v, ".1.2.9.73", "04");
			put(v, ".1.2.9.74", 600);
			put(v, ".1.2.9.75", "00");
			put(v, ".1.2.9.76", 1410);
			put(v, ".1.2.9.77", 1350);
			put(v, ".1.2.9.78", "00");
			put(v, ".1.2.9.79", -30);
		} else if (model.equals("90")) {
			put(v, ".1.5.1.1", "SIMPDU");
			put(v, ".1.5.1.2", "90");
			put(v, ".1.5.1.3", "PDU-8");
			put(v, ".1.5.1.6", "VERFW:00001.10");
			put(v, ".1.5.2.1", 2300);
			put(v, ".1.5.2.2", 2300);
			put(v, ".1.5.2.3", 1);
			put(v, ".1.5.2.4", 8);
			for (int i = 1; i <= 5; i++) {
				put(v, ".1.5.5." + i, 0);
			}
			int[] settings = { 1, 0, 0, 1960, 2530, 2760, 0, 160, 3, 1 };
			for (int i = 1; i <= 10; i++) {
				put(v, ".1.5.8." + i, settings[i - 1]);
			}
		}
	}

	private double outletW(int i, double loadW) {
		return on[i] ? Math.round(loadW * i / 36.0) : 0;
	}

	/** The readings of the moment, added to the snapshot. */
	void snapshot(Map<OID, Variable> v) {
		double sun = sun();
		if (model.equals("34")) {
			double pvW = Math.round(3000 * sun);
			double batV = 50 + 4 * sun;
			double chgI = Math.min(pvW / batV, v.get(oid(".1.2.14.34.0")).toInt() / 10.0);
			put(v, ".1.2.6.3.1.2", pvW > 0 ? 1200 + (int) (100 * sun) : 0);
			put(v, ".1.2.6.3.1.3", (int) Math.round(chgI * batV));
			put(v, ".1.2.3.5", (int) Math.round(batV * 100));
			put(v, ".1.2.3.16", (int) Math.round(chgI * 100));
			put(v, ".1.2.2.16", 30 + (int) (20 * sun));
			put(v, ".1.2.2.13", "0" + (chgI > 0.1 ? "1" : "0") + "0");
			int forced = v.get(oid(".1.2.14.79.0")).toInt();
			put(v, ".1.2.3.27", forced > 0 ? forced / 1000 : chgI > 0.1 ? 1 : 0);
			for (int i = 28; i <= 31; i++) {
				put(v, ".1.2.3." + i, 0);
			}
		} else if (model.equals("90")) {
			long now = System.currentTimeMillis();
			double loadW = 600 + 300 * Math.sin(now / 300000.0);
			double hours = lastEnergy == 0 ? 0 : (now - lastEnergy) / 3600000.0;
			lastEnergy = now;
			double total = 0, totalKwh = 0;
			for (int i = 1; i <= 8; i++) {
				if (shutdownAt[i] > 0 && now >= shutdownAt[i]) {
					shutdownAt[i] = 0;
					on[i] = false;
				}
				if (restoreAt[i] > 0 && now >= restoreAt[i]) {
					restoreAt[i] = 0;
					on[i] = true;
				}
				double w = outletW(i, loadW);
				kwh[i] += w * hours / 1000;
				total += w;
				totalKwh += kwh[i];
				String row = "." + i;
				v.put(oid(".1.5.4.2.1.2" + row), new Integer32((int) Math.round(w / 230 * 10)));
				v.put(oid(".1.5.4.2.1.3" + row), new Integer32((int) w));
				v.put(oid(".1.5.4.2.1.4" + row), new Integer32((int) Math.round(w / 0.95)));
				v.put(oid(".1.5.4.2.1.5" + row), new Integer32((int) Math.round(kwh[i] * 10)));
				v.put(oid(".1.5.4.2.1.6" + row), new Integer32(shutdownAt[i] > 0 ? (int) ((shutdownAt[i] - now) / 1000) : -1));
				v.put(oid(".1.5.4.2.1.7" + row), new Integer32(restoreAt[i] > 0 ? (int) ((restoreAt[i] - now) / 1000) : -1));
				int state = shutdownAt[i] > 0 ? 3 : restoreAt[i] > 0 ? 4 : on[i] ? 1 : 0;
				v.put(oid(".1.5.4.2.1.8" + row), new Integer32(state));
			}
			int[] input = { 1, 500, 2300, (int) Math.round(total / 230 * 10), (int) Math.round(total / 0.95), (int) total,
					(int) Math.round(totalKwh * 10) };
			for (int r = 0; r < input.length; r++) {
				v.put(oid(".1.5.3.2." + (r + 1)), new Integer32(input[r]));
			}
			put(v, ".1.5.3.3", 300 + (int) (50 * sun));
			put(v, ".1.5.8.2", limit[selected]);
			put(v, ".1.5.8.3", conf[selected]);
		}
	}

	/** A SET the card acts on (after SnmpCardSim stored it). */
	void set(String suffix, Variable value, Map<OID, Variable> stored) {
		if (!model.equals("90")) {
			return;
		}
		int v = value.toInt();
		int outlet = stored.get(oid(".1.5.5.2.0")).toInt();
		long now = System.currentTimeMillis();
		if (suffix.equals(".1.5.8.1.0")) {
			selected = Math.max(1, Math.min(8, v));
		} else if (suffix.equals(".1.5.8.2.0")) {
			limit[selected] = v;
		} else if (suffix.equals(".1.5.8.3.0")) {
			conf[selected] = v;
		} else if (suffix.equals(".1.5.5.4.0")) {
			restoreDelay = v;
		} else if (suffix.equals(".1.5.5.3.0")) {
			for (int i = 1; i <= 8; i++) {
				if (outlet != 0 && outlet != i) {
					continue;
				}
				if (v == -2) {
					shutdownAt[i] = 0;
					restoreAt[i] = 0;
				} else {
					shutdownAt[i] = now + v * 1000L;
					restoreAt[i] = restoreDelay >= 0 ? shutdownAt[i] + restoreDelay * 1000L : 0;
				}
			}
		} else if (suffix.equals(".1.5.5.5.0") && v == 1) {
			for (int i = 1; i <= 8; i++) {
				limit[i] = 20;
				conf[i] = 13;
			}
		}
	}
}
