package cn.com.selberel.solar.stubs.modbus;

import java.util.Calendar;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.util.BitVector;

/**
 * Stand-in register maps of two more Modbus devices for ModbusTcpSim (solar.modbus.model 34 or
 * 42), laid over its process image:
 * - 34, an MPPT solar charger: work data 370/373/886/889-892, status word 430, warnings 3-5,
 *   settings 187/188/193/798/1457/1478/440-447, defaults 880-884/1191/1195, firmware 993-996,
 *   rating 813/1215, battery count 897, charging stage 427-434. A write to 187, 188, 193, 798 or
 *   1478 sets its confirmation bit in 900 (float 1, rated voltage 2, compensation 3, absorption
 *   4, type 6), a write to 816 or 1457 in 1518 (equalization 1, charging current 2); 0x8000 to 48
 *   restores the defaults.
 * - 42, a solar pump drive: settings 0x01-0x15 and 0x53, MPPT/auto turn-on 0x16-0x17, work data
 *   0x1B-0x2D (follows the sun), boot loader 0x37, firmware 0x38-0x3B, dry running 0x3C, work mode
 *   0x3F, fault code 0x40, status bits 0x42, input source 0x43.
 * Bits are numbered as the program reads them (jamod BitVector in MSB access). The sun share (0-1)
 * can be fixed with system property solar.modbus.sun.
 */
class ChargerPumpRegisters {

	private final ModbusTcpSim sim;
	private final String model;

	ChargerPumpRegisters(ModbusTcpSim sim, SimpleProcessImage image, String model) {
		this.sim = sim;
		this.model = model;
		if (model.equals("34")) {
			for (int ref : new int[] { 187, 188, 193, 798, 1478, 816, 1457, 48 }) {
				image.setRegister(ref, new WatchedRegister(ref));
			}
			putText(993, 4, "00010.20");
			sim.setRegister(813, 48);
			sim.setRegister(1215, 3000);
			sim.setRegister(897, 4);
			sim.setRegister(1191, 600);
			sim.setRegister(1195, 0);
			sim.setRegister(880, 4);
			sim.setRegister(881, 1410);
			sim.setRegister(882, 1350);
			sim.setRegister(883, 0);
			sim.setRegister(884, 0xFFE2);
			defaults34();
			sim.setRegister(900, 0);
			sim.setRegister(1518, 0);
			sim.setRegister(440, 0);
			sim.setRegister(441, 60);
			sim.setRegister(442, 30);
			sim.setRegister(443, 40);
			sim.setRegister(445, 1460);
			sim.setRegister(446, 120);
			sim.setRegister(447, 120);
			sim.setRegister(180, 0);
			sim.setRegister(896, 0);
			sim.setRegister(898, 1100);
		} else if (model.equals("42")) {
			int[] settings = { 2200, 5000, 3800, 520, 5000, 1000, 150, 1000, 100, 150, 150, 2, 7500, 3500, 5400, 60,
					600, 85, 75, 10, 10 };
			for (int i = 0; i < settings.length; i++) {
				sim.setRegister(0x01 + i, settings[i]);
			}
			sim.setRegister(0x16, 1);
			sim.setRegister(0x17, 1);
			sim.setRegister(0x3C, 0);
			sim.setRegister(0x53, 60);
			putText(0x37, 1, "B1");
			putText(0x38, 4, "V1.02.03");
		}
	}

	private void defaults34() {
		sim.setRegister(187, 1350);
		sim.setRegister(188, 4);
		sim.setRegister(193, 0xFFE2);
		sim.setRegister(798, 1410);
		sim.setRegister(1457, 60);
		sim.setRegister(1478, 0);
	}

	private void putText(int ref, int count, String text) {
		for (int i = 0; i < count; i++) {
			int hi = 2 * i < text.length() ? text.charAt(2 * i) : ' ';
			int lo = 2 * i + 1 < text.length() ? text.charAt(2 * i + 1) : ' ';
			sim.setRegister(ref + i, (hi << 8) | lo);
		}
	}

	/** The register value whose bit (as the program numbers it) is set. */
	static int withBit(int value, int bit) {
		BitVector bv = new BitVector(16);
		bv.setBytes(new byte[] { (byte) (value >> 8), (byte) value }, 16);
		bv.toggleAccess(true);
		bv.setBit(bit, true);
		byte[] b = bv.getBytes();
		return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
	}

	/** The sun's share of the PV peak now, or the fixed share of system property solar.modbus.sun. */
	private static double sun() {
		String fixed = System.getProperty("solar.modbus.sun");
		if (fixed != null) {
			return Double.parseDouble(fixed);
		}
		Calendar now = Calendar.getInstance();
		double h = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
		return h <= 6 || h >= 18 ? 0 : Math.sin(Math.PI * (h - 6) / 12);
	}

	/** Moves the work registers on; ModbusTcpSim calls it every second. */
	void update() {
		double sun = sun();
		if (model.equals("34")) {
			int pvW = (int) Math.round(3000 * sun);
			double batV = 50.0 + 4 * sun;
			int maxI = sim.getRegister(1457);
			double chgI = Math.min(pvW / batV, maxI);
			sim.setRegister(373, pvW > 0 ? 1200 + (int) (100 * sun) : 0);
			sim.setRegister(370, (int) Math.round(batV * 100));
			sim.setRegister(886, (int) Math.round(chgI * 100));
			sim.setRegister(889, (int) Math.round(chgI * batV));
			sim.setRegister(890, 30 + (int) (20 * sun));
			sim.setRegister(891, 0);
			sim.setRegister(892, 25);
			int status = 0;
			if (chgI > 0.1) {
				status = withBit(status, 1);
			}
			sim.setRegister(430, status);
			int warn = 0;
			// battery under the low-warning level (per battery, 4 in series)
			if (batV < sim.getRegister(898) / 100.0 * 4) {
				warn = withBit(warn, 1);
			}
			sim.setRegister(3, warn);
			sim.setRegister(4, 0);
			sim.setRegister(5, chgI > 0.1 ? withBit(0, 1) : 0);
			int stage = chgI <= 0.1 ? 0 : batV < sim.getRegister(798) / 100.0 * 4 - 0.3 ? 1 : 3;
			if (sim.getRegister(433) == 0) {
				sim.setRegister(427, stage);
			} else {
				sim.setRegister(427, sim.getRegister(433));
			}
			sim.setRegister(444, sim.getRegister(440) == 1 ? sim.getRegister(442) : 0);
		} else if (model.equals("42")) {
			boolean running = sun > 0.1 && sim.getRegister(0x40) == 0;
			double pvV = sun > 0 ? 450 + 100 * sun : 0;
			int powerEach = running ? (int) Math.round(sim.getRegister(0x01) * sun / 3) : 0;
			sim.setRegister(0x1B, 35 + (int) (15 * sun));
			sim.setRegister(0x1C, 25);
			sim.setRegister(0x1D, (int) Math.round(pvV * 10));
			sim.setRegister(0x1E, (int) Math.round(pvV * 10));
			sim.setRegister(0x1F, running ? 3800 : 0);
			sim.setRegister(0x20, running ? 3800 : 0);
			sim.setRegister(0x21, running ? (int) Math.round(sim.getRegister(0x02) * sun) : 0);
			for (int i = 0; i < 3; i++) {
				sim.setRegister(0x22 + i, running ? (int) Math.round(powerEach / 220.0 * 100) : 0);
				sim.setRegister(0x2A + i, powerEach);
			}
			sim.setRegister(0x2D, 3 * powerEach);
			sim.setRegister(0x3F, sim.getRegister(0x40) != 0 ? 3 : running ? 2 : 1);
			sim.setRegister(0x42, pvV > 0 && pvV < sim.getRegister(0x0E) / 10.0 ? withBit(0, 15) : 0);
			sim.setRegister(0x43, 0);
		}
	}

	/** A setting register that confirms each write to it the way the charger does. */
	private class WatchedRegister implements Register {
		private final int ref;
		private int value;

		WatchedRegister(int ref) {
			this.ref = ref;
		}

		public synchronized int getValue() {
			return value;
		}

		public int toUnsignedShort() {
			return getValue();
		}

		public short toShort() {
			return (short) getValue();
		}

		public synchronized byte[] toBytes() {
			return new byte[] { (byte) (value >> 8), (byte) value };
		}

		public void setValue(short v) {
			setValue(v & 0xFFFF);
		}

		public void setValue(byte[] b) {
			setValue(((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
		}

		public void setValue(int v) {
			synchronized (this) {
				value = v & 0xFFFF;
			}
			confirm(ref, value);
		}
	}

	private void confirm(int ref, int value) {
		int bit900 = ref == 187 ? 1 : ref == 188 ? 2 : ref == 193 ? 3 : ref == 798 ? 4 : ref == 1478 ? 6 : -1;
		if (bit900 >= 0) {
			sim.setRegister(900, withBit(sim.getRegister(900), bit900));
		} else if (ref == 816) {
			sim.setRegister(1518, withBit(sim.getRegister(1518), 1));
		} else if (ref == 1457) {
			sim.setRegister(1518, withBit(sim.getRegister(1518), 2));
		} else if (ref == 48 && value == 0x8000) {
			defaults34();
		}
	}
}
