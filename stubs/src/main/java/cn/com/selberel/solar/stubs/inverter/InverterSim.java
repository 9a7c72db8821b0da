package cn.com.selberel.solar.stubs.inverter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;

/**
 * Stand-in for the inverter itself (the device at the far end of the serial line or USB cable).
 * It answers the two command families the program sends:
 * - Q family (P15/P16): "QPIGS" [CRC] CR, replies "(" data [CRC] CR, sets "(ACK"/"(NAK";
 * - SEC family (P17/P18): "^P"/"^S" + 3-digit length + command [CRC] CR, replies "^D" + length +
 *   data + CRC CR, "^1"/"^0" + CRC CR; CRC-16/XMODEM over the frame from '^'.
 *   The set commands of the P15/P16 and P17/P18 control modules (MCHGC, MCHGV, POP, PCP, PE/PD,
 *   SON/SOFF, LON, EPO/DPO, DM/DMODEL, the P17 grid settings GOHV, GVRP, FT, ACCT ..., OPANG, the
 *   P18 ACCT and ACLT) change the settings the queries then report; PF restores the settings as
 *   delivered, which the default-data queries (QDI, QDI2, DI) report; ST runs the P15 grid
 *   self-test (QSTS: running, then its result); other sets are acknowledged only.
 * Values come from a state that moves with the clock (sun, clouds, load, battery charge).
 * - P30 (Axpert, also a Q family): "QPIGS", "QPIRI", "QFLAG" ..., sets "PCP01", "POP02", "MNCHGC0060"
 *   ... change the settings the queries then report. P43 answers as P30 with "(PI43", its
 *   PBCV/PBDV taking a capacity in percent ("PBCV050%").
 * - P34 (MPPT charger) and P90 (outlet unit), also Q family: see ChargerOutletSim.
 * Model: system property solar.sim.model (P15, P16, P17, P18, P30, P43, P34 or P90; default P18); serial number:
 * solar.sim.serial; CRC on Q replies: solar.sim.qcrc=true. Identity, which picks the variant:
 * solar.sim.modelno (P17 MD model number, default 3; P18 GMN, default 0; P30 QGMN, default 37; P16
 * QGMN, unanswered by default),
 * solar.sim.rating (VA: P17 MD, default 4000; P18 PIRI, P30 QPIRI, default 5000),
 * solar.sim.parallel (P18 PIRI most units in parallel, default 9), solar.sim.lst=true (a P18 that
 * has the LCD setting LST), solar.sim.dm (QDM/DM device model, default 052; 002 has the P15 grid
 * self-test).
 * Control: the file of system property solar.sim.control (default /tmp/solar-sim.ctl), lines
 * "mode=line" or "mode=battery", "warning=3,9" (flag positions, empty clears), "fault=05" (raises
 * fault 05 and records it in the fault history, empty clears), or the static methods below.
 */
public class InverterSim {

	public static final int MODE_LINE = 0;
	public static final int MODE_BATTERY = 1;

	private static InverterSim instance;

	// control, shared by everything in this JVM
	private static int mode = MODE_LINE;
	private static TreeSet<Integer> warnings = new TreeSet<Integer>();
	private static String activeFault = "";
	private static String lastFault = "";
	private static long controlModified = -1;

	private final String model;
	private final String serial;
	private final boolean qCrc;
	private final int modelNo, rating, maxParallel;
	private final boolean lst;
	private String dm;
	private final Random rnd = new Random();
	private final int ratedPV = 3000;
	private final double batteryWh = 4800;

	// state
	private long lastTick = 0;
	private double cloud = 0.8;
	private double batCap = 70;
	double pv1V, pv2V, pv1P, pv2P, gridV, gridF, gridI, outV, outF, outI, loadW, loadVA, batV, batI, temp;

	// fault history, newest first: seq, code, time, Q record, SEC record (values before the fault)
	private static final LinkedList<String[]> faults = new LinkedList<String[]>();
	private static int faultSeq = 0;

	public static synchronized InverterSim get() {
		if (instance == null) {
			instance = new InverterSim(System.getProperty("solar.sim.model", "P18"), 1);
		}
		return instance;
	}

	/** unit tells apart the default serial numbers of the USB (1) and the serial line (2) device */
	public InverterSim(String model, int unit) {
		this.model = model.toUpperCase(Locale.US);
		this.serial = System.getProperty("solar.sim.serial", "9632" + this.model.substring(1) + "001000" + f("%02d", unit));
		this.qCrc = Boolean.parseBoolean(System.getProperty("solar.sim.qcrc", "false"));
		boolean p17 = this.model.startsWith("P17");
		modelNo = Integer.getInteger("solar.sim.modelno", p17 ? 3 : isSEC() ? 0 : this.model.equals("P16") ? -1 : 37);
		rating = Integer.getInteger("solar.sim.rating", p17 ? 4000 : 5000);
		maxParallel = Integer.getInteger("solar.sim.parallel", 9);
		lst = Boolean.getBoolean("solar.sim.lst");
		dm = System.getProperty("solar.sim.dm", "052");
		defaults();
	}

	/** The settings as delivered; restore (PF) sets them again. */
	private void defaults() {
		qRatedV = 230;
		qFrequency = 50;
		qPvn = 2;
		qWaitTime = 60;
		qMaxOutput = 5000;
		qMaxFeedGrid = 5000;
		qGridAvgHigh = 253;
		qMaxDischarge = 30;
		qPowerFactor = 0;
		qLiFe = 0;
		qPvInput = new int[] { 450, 120 };
		qMppt = new int[] { 420, 150 };
		qBatCap = new int[] { 10, 20, 50, 60 };
		qFloat = 54.0;
		qMaxCharge = 60;
		qBulk = 56.4;
		qMaxAcCharge = 30;
		qAcChargeLowV = 46.0;
		qReactivePower = 0;
		qGov = new double[] { 264.5, 184.0 };
		qGof = new double[] { 51.5, 47.5 };
		qBatV = new double[] { 44.0, 46.0, 48.0, 50.0 };
		qLcd = "10";
		qPrio = "01";
		qEnf = "A1B1C0D1E1F0G0H0I0J1";
		qAcChargeTime = "0000 0000";
		qAcOutputTime = "0000 0000";
		qLiBattery = "03.0 52.0 060";
		qGridDeviation = "+0000";
		qEnabled = "abj";
		qDisabled = "kuvxyz";
		qLed = new String[] { "1", "1", "1", "2", "255020147" };
		gridConnect = true;
		p30OutputSource = 0;
		p30ChargerSource = 2;
		p30BatteryType = 0;
		p30InputRange = 0;
		p30OutputMode = 0;
		p30MaxCharge = 60;
		p30MaxAcCharge = 30;
		p30Frequency = 50;
		p30OutputVoltage = 230;
		p30Recharge = 46.0;
		p30Redischarge = 54.0;
		p30Bulk = 56.4;
		p30Float = 54.0;
		p30Cutoff = 42.0;
		p30Enabled = "abkuvxyz";
		p30Disabled = "jd";
		p18Piri = f("2300,500,217,2300,217,%d,%d,480,460,540,420,564,540,2,010,080,0,0,1,%d,01,0,0,0,1,00", rating,
				rating, maxParallel).split(",");
		p17Bats = "0600,0564,0540,0050,0060,0520,0440,0480,0460,0500,0,0,0,0,0460,0000,0300,0150".split(",");
		p17Hecs = "00,1,1,0,1,1,0,0,0,0,0,0,0".split(",");
		secFlags = "1010000000".toCharArray();
		secLcd = "10";
		p17FeedGrid = "004000";
		p17PhaseAngle = "1";
		p18AcChargeTime = "0000,0000";
		p18AcOutputTime = "0000,0000";
		// P17 grid settings as their queries report them (V in tenths, Hz in hundredths, times in
		// 20 ms counts): GOV grid V high, low, over- and under-voltage reconnect points, GOF the same
		// in Hz, VP and FP second-order V and Hz points, their times, the first-order times
		String[] p17 = { "GOV", "2600,1900,2500,1960", "GOF", "5100,4800,5050,4950", "VP", "2700,1800,0010,0010,0010,0010",
				"FP", "5180,4720,0010,0010,0010,0010", "FT", "060", "GLTHV", "2530", "OPMP", f("%06d", rating), "SV", "4500,1200",
				"MPPTV", "4200,1500", "FPPF", "100", "FPADJ", "1,0000,1,0000,1,0000,1,0000", "AAPF", "0,050,095", "PLE", "0",
				"SWF", "0", "VRR", "3000,2300,2400,2500,2600,2070,2530,5,10", "OFD", "5020,040,1", "BTEQ", "0,0564,060,120,030,0,0",
				"AFD", "050", "PBT", "0000", "SMD", "00", "ACCT", "0000,0000,0000,0000", "ACLT", "0000,0000", "ACCTS01", "01,0,0000,0000",
				"ACCTS02", "02,0,0000,0000", "ACDTS01", "01,0,0000,0000", "ACDTS02", "02,0,0000,0000" };
		for (int i = 0; i < p17.length; i += 2) {
			p17Grid.put(p17[i], p17[i + 1]);
		}
	}

	// the same device as delivered, whose settings the default-data queries (QDI, QDI2, DI) report
	private InverterSim delivered;

	private InverterSim delivered() {
		if (delivered == null) {
			delivered = new InverterSim(model, 1);
		}
		return delivered;
	}

	public String getModel() {
		return model;
	}

	public String getSerial() {
		return serial;
	}

	public boolean isSEC() {
		return model.startsWith("P17") || model.startsWith("P18");
	}

	public static synchronized void setMode(int m) {
		mode = m;
	}

	public static synchronized void setWarnings(int... flags) {
		warnings.clear();
		for (int f : flags) {
			warnings.add(f);
		}
	}

	public static synchronized void raiseFault(String code) {
		activeFault = code == null ? "" : code;
	}

	public static synchronized void clearFault() {
		activeFault = "";
	}

	private static synchronized void readControl() {
		File f = new File(System.getProperty("solar.sim.control", "/tmp/solar-sim.ctl"));
		if (!f.isFile() || f.lastModified() == controlModified) {
			return;
		}
		controlModified = f.lastModified();
		try {
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				String[] kv = line.trim().split("=", 2);
				String v = kv.length > 1 ? kv[1].trim() : "";
				if (kv[0].equals("mode")) {
					mode = v.startsWith("bat") ? MODE_BATTERY : MODE_LINE;
				} else if (kv[0].equals("warning")) {
					warnings.clear();
					for (String s : v.split(",")) {
						if (s.trim().length() > 0) {
							warnings.add(Integer.parseInt(s.trim()));
						}
					}
				} else if (kv[0].equals("fault")) {
					activeFault = v;
				}
			}
		} catch (Exception e) {
			System.err.println("inverter stand-in: bad control file " + f + ": " + e);
		}
	}

	/** Moves the state on to now. */
	synchronized void tick() {
		readControl();
		if (!activeFault.equals(lastFault)) {
			lastFault = activeFault;
			if (activeFault.length() > 0) {
				recordFault(activeFault);
			}
		}
		long now = System.currentTimeMillis();
		double dt = lastTick == 0 ? 0 : Math.min(600, (now - lastTick) / 1000.0);
		lastTick = now;
		Calendar c = Calendar.getInstance();
		double hour = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
		double sun = Math.max(0, Math.sin(Math.PI * (hour - 6) / 12));
		cloud = Math.max(0.3, Math.min(1.0, cloud + (rnd.nextDouble() - 0.5) * 0.1));
		boolean fault = activeFault.length() > 0;
		double pv = fault ? 0 : ratedPV * sun * cloud;
		pv1P = Math.round(pv * 0.55);
		pv2P = Math.round(pv * 0.45);
		pv1V = pv1P > 0 ? 300 + 40 * sun + rnd.nextDouble() * 4 : 0;
		pv2V = pv2P > 0 ? 290 + 40 * sun + rnd.nextDouble() * 4 : 0;
		boolean off = fault || !outputOn;
		loadW = off ? 0 : Math.round(600 + 300 * Math.sin(now / 300000.0) + rnd.nextDouble() * 50);
		loadVA = Math.round(loadW / 0.95);
		boolean line = mode == MODE_LINE;
		gridV = line ? 230 + (rnd.nextDouble() - 0.5) * 6 : 0;
		gridF = line ? 50 + (rnd.nextDouble() - 0.5) * 0.1 : 0;
		outV = off ? 0 : 230 + (rnd.nextDouble() - 0.5) * 2;
		outF = off ? 0 : 50.0;
		outI = outV > 0 ? loadVA / outV : 0;
		double surplus = pv1P + pv2P - loadW;
		double batW;
		if (line) {
			batW = surplus > 0 ? surplus : (batCap < 95 ? 300 : 0);
		} else {
			batW = surplus;
		}
		if (batCap >= 100 && batW > 0) {
			batW = 0;
		}
		batCap = Math.max(5, Math.min(100, batCap + batW * dt / 3600 / batteryWh * 100));
		batV = 46 + batCap * 0.08 + (batW > 0 ? 1.0 : 0);
		batI = batW / batV;
		double gridW = line ? Math.max(0, loadW + Math.max(0, batW) - pv1P - pv2P) : 0;
		gridI = line ? gridW / gridV : 0;
		temp = 30 + (loadW + pv) / 200;
	}

	private void recordFault(String code) {
		synchronized (InverterSim.class) {
			faultSeq++;
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String id = f("%02d", faultSeq % 9);
			faults.addFirst(new String[] { String.valueOf(faultSeq), code, time, qFaultRecord(code, time),
					secFaultRecord(id, code, time) });
		}
		synchronized (InverterSim.class) {
			while (faults.size() > 20) {
				faults.removeLast();
			}
		}
	}

	// ---------------------------------------------------------------- framing

	/**
	 * Answers one request frame (without its CR; a CRC, if any, still on it). Returns the reply
	 * frame including its CR, or null when the device would not answer.
	 */
	public synchronized byte[] answer(byte[] req, int len) {
		if (len == 0) {
			return null;
		}
		tick();
		if (req[0] == '^') {
			if (len < 5) {
				return null;
			}
			String head = new String(req, 0, 5, StandardCharsets.ISO_8859_1);
			int declared;
			try {
				declared = Integer.parseInt(head.substring(2, 5));
			} catch (NumberFormatException e) {
				return null;
			}
			int payloadLen = len - 5;
			if (Crc16.endsWithCrc(req, len) && declared == payloadLen + 1) {
				payloadLen -= 2;
			}
			String cmd = new String(req, 5, payloadLen, StandardCharsets.ISO_8859_1);
			if (!isSEC()) {
				return qFrame("(NAK");
			}
			String data = head.charAt(1) == 'S' ? secSet(cmd) : secQuery(cmd);
			return secFrame(data);
		}
		int n = len;
		if (n > 3 && Crc16.endsWithCrc(req, n)) {
			n -= 2;
		}
		String cmd = new String(req, 0, n, StandardCharsets.ISO_8859_1);
		if (isSEC()) {
			return qFrame("(NAK");
		}
		return qFrame(qAnswer(cmd));
	}

	/** data null = NAK, "" + ACK marker = ACK, else a ^D data frame. */
	private static final String ACK = "\u0001ACK";

	static byte[] secFrame(String data) {
		String text;
		if (data == null) {
			text = "^0";
		} else if (data.equals(ACK)) {
			text = "^1";
		} else {
			text = "^D" + String.format("%03d", data.length() + 3) + data;
		}
		return withCrc(text.getBytes(StandardCharsets.ISO_8859_1), true);
	}

	private byte[] qFrame(String data) {
		return withCrc(data.getBytes(StandardCharsets.ISO_8859_1), qCrc && !data.equals("(NAK") && !data.equals("(ACK"));
	}

	static byte[] withCrc(byte[] text, boolean crc) {
		byte[] out = new byte[text.length + (crc ? 3 : 1)];
		System.arraycopy(text, 0, out, 0, text.length);
		if (crc) {
			int c = Crc16.xmodem(text, 0, text.length);
			out[text.length] = (byte) (c >> 8);
			out[text.length + 1] = (byte) c;
		}
		out[out.length - 1] = '\r';
		return out;
	}

	// ---------------------------------------------------------------- helpers

	private static String f(String fmt, Object... a) {
		return String.format(Locale.US, fmt, a);
	}

	private static int x10(double v) {
		return (int) Math.round(v * 10);
	}

	String flags(int n, int lineLossBit, boolean faultBit0) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			boolean on = warnings.contains(i) || (i == lineLossBit && mode == MODE_BATTERY)
					|| (i == 0 && faultBit0 && activeFault.length() > 0);
			sb.append(on ? '1' : '0');
		}
		return sb.toString();
	}

	/**
	 * The machine type of the device model (QPIRI, PIRI): hybrid below 100, grid-tie 100-149,
	 * off-grid 150-199, home solar from 200.
	 */
	private String machineType() {
		int id = Integer.parseInt(dm);
		return id >= 200 ? "11" : id >= 150 ? "01" : id >= 100 ? "00" : "10";
	}

	private String now(String fmt) {
		return new SimpleDateFormat(fmt).format(new Date());
	}

	// ---------------------------------------------------------------- energy (Wh)

	private long hourWh(Calendar day, int hour) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		long start = c.getTimeInMillis();
		long now = System.currentTimeMillis();
		if (start > now) {
			return 0;
		}
		double part = Math.min(1.0, (now - start) / 3600000.0);
		long dayIndex = start / 86400000L;
		double w = Math.abs(Math.sin(dayIndex * 12.9898)) * 43758.5453;
		double weather = 0.4 + 0.6 * (w - Math.floor(w));
		double sun = Math.max(0, Math.sin(Math.PI * (hour + 0.5 - 6) / 12));
		return Math.round(ratedPV * sun * weather * part);
	}

	private long dayWh(Calendar day) {
		long s = 0;
		for (int h = 0; h < 24; h++) {
			s += hourWh(day, h);
		}
		return s;
	}

	private long monthWh(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		long s = 0;
		for (int d = 1; d <= days; d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			s += dayWh(c);
		}
		return s;
	}

	private long yearWh(int year) {
		if (year < firstYear()) {
			return 0;
		}
		long s = 0;
		for (int m = 1; m <= 12; m++) {
			s += monthWh(year, m);
		}
		return s;
	}

	private int firstYear() {
		return Calendar.getInstance().get(Calendar.YEAR) - 1;
	}

	private long totalWh() {
		long s = 0;
		for (int y = firstYear(); y <= Calendar.getInstance().get(Calendar.YEAR); y++) {
			s += yearWh(y);
		}
		return s;
	}

	private static Calendar date(String yyyyMMdd) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1,
				Integer.parseInt(yyyyMMdd.substring(6, 8)));
		return c;
	}

	/** "EH"/"QEH" + date digits (+ 3-char check, not verified): energy in Wh, or -1. */
	private long energy(String kind, String arg) {
		try {
			if (kind.equals("H")) {
				return hourWh(date(arg.substring(0, 8)), Integer.parseInt(arg.substring(8, 10)));
			} else if (kind.equals("D")) {
				return dayWh(date(arg.substring(0, 8)));
			} else if (kind.equals("M")) {
				return monthWh(Integer.parseInt(arg.substring(0, 4)), Integer.parseInt(arg.substring(4, 6)));
			} else if (kind.equals("Y")) {
				return yearWh(Integer.parseInt(arg.substring(0, 4)));
			}
		} catch (RuntimeException e) {
			return -1;
		}
		return -1;
	}

	// ---------------------------------------------------------------- Q family (P15/P16)

	String qAnswer(String cmd) {
		if (model.equals("P30") || model.equals("P43")) {
			return p30Answer(cmd);
		}
		if (model.equals("P34")) {
			return chargerOutlet().p34Answer(cmd, serial);
		} else if (model.equals("P90")) {
			return chargerOutlet().p90Answer(cmd, serial);
		}
		boolean p15 = model.equals("P15");
		boolean line = mode == MODE_LINE;
		boolean fault = activeFault.length() > 0;
		if (cmd.equals("QPI")) {
			return "(PI" + model.substring(1);
		} else if (cmd.equals("QID") || cmd.equals("QSID")) {
			return "(" + serial;
		} else if (cmd.equals("I")) {
			return "(DSP:14-01-15MCU:17-08-01";
		} else if (cmd.equals("QPIRI")) {
			return f("(%05.1f %04.1f 21.7 %05.1f 21.7 18.0 48.0 %d %s 0", (double) qRatedV, (double) qFrequency,
					(double) qRatedV, qPvn, p15 ? "00" : machineType());
		} else if (cmd.equals("QMD")) {
			return "(SIM" + model.substring(1) + " 5000 80 1/1 230 230 04 12";
		} else if (cmd.equals("QDM")) {
			return "(" + dm;
		} else if (cmd.equals("QGMN") && model.equals("P16") && modelNo >= 0) {
			return f("(%03d", modelNo);
		} else if (cmd.equals("QVFW")) {
			return "(VERFW:00072.70";
		} else if (cmd.equals("QVFW2")) {
			return "(VERFW2:00072.70";
		} else if (cmd.equals("QVFW3")) {
			return "(VERFW3:00001.10";
		} else if (cmd.equals("QSVFW2")) {
			return "(VERSFW2:01.20";
		} else if (cmd.equals("QMOD")) {
			return fault ? "(F" : !outputOn ? "(S" : p15 ? (line ? "(L" : "(D") : (line ? "(G" : "(B");
		} else if (cmd.equals("QPIGS")) {
			double gridW = gridV * gridI;
			String batStatus = batI > 0.5 ? "01" : batI < -0.5 ? "10" : "00";
			String status = "0" + (pv1P + pv2P > 0 ? "1" : "0") + "0" + (loadW > 0 ? "1" : "0") + (line ? "1" : "0")
					+ batStatus + (batI < 0 ? "1" : "0") + (line ? "01" : "00");
			return f("(%05.1f 0%04d %04.1f 0%04.1f %05.1f %05d %04.1f %04.1f %03d %05.1f %05.1f %04.1f %04.1f %03d %05d %05d %05d %05.1f %05.1f %05.1f %04.1f %s",
					gridV, Math.round(gridW), gridF, gridI, outV, Math.round(loadW), outF, outI,
					Math.round(loadVA * 100 / 5000), 380.0 + rnd.nextDouble(), 380.0 + rnd.nextDouble(), batV, batV,
					Math.round(batCap), Math.round(pv1P), Math.round(pv2P), 0, pv1V, pv2V, 0.0, temp, status);
		} else if (cmd.equals("QPIWS")) {
			// flag 13: the P15's grid connection is off (DPO)
			String w = flags(32, 7, true);
			return "(" + (p15 && !gridConnect ? w.substring(0, 13) + "1" + w.substring(14) : w);
		} else if (cmd.equals("QPICF")) {
			return "(" + (fault ? "01" : "00") + " " + (faults.isEmpty() ? "00" : f("%02d", Integer.parseInt(faults.getFirst()[0]) % 100));
		} else if (cmd.startsWith("QPIHF")) {
			String id = cmd.substring(5);
			for (String[] r : faults) {
				if (f("%02d", Integer.parseInt(r[0]) % 100).equals(id)) {
					return r[3];
				}
			}
			return "(00";
		} else if (cmd.equals("QPIFS")) {
			return faults.isEmpty() ? "(OK" : faults.getFirst()[3];
		} else if (cmd.equals("QT")) {
			return "(" + now("yyyyMMddHHmmss");
		} else if (cmd.equals("QFET")) {
			return "(" + firstYear() + "010100";
		} else if (cmd.startsWith("QEH") && cmd.length() >= 13) {
			long e = energy("H", cmd.substring(3));
			return e < 0 ? "(NAK" : f("(%05d", e);
		} else if (cmd.startsWith("QED") && cmd.length() >= 11) {
			long e = energy("D", cmd.substring(3));
			return e < 0 ? "(NAK" : f("(%06d", e);
		} else if (cmd.startsWith("QEM") && cmd.length() >= 9) {
			long e = energy("M", cmd.substring(3));
			return e < 0 ? "(NAK" : f("(%07d", e);
		} else if (cmd.startsWith("QEY") && cmd.length() >= 7) {
			long e = energy("Y", cmd.substring(3));
			return e < 0 ? "(NAK" : f("(%08d", e);
		} else if (cmd.equals("QSTS")) {
			// the grid self-test (ST) runs 5 s: 0 until then, then 1 (pass) or 2 (no grid, a fault),
			// with the trip points of the grid settings and the trip times (ms)
			boolean done = selfTestStart > 0 && System.currentTimeMillis() - selfTestStart > 5000;
			return f("(%d %05.1f %05.1f %04.1f %04.1f %03d %03d %03d %03d", !done ? 0 : line && !fault ? 1 : 2, qGov[0],
					qGov[1], qGof[0], qGof[1], 80 + rnd.nextInt(40), 80 + rnd.nextInt(40), 80 + rnd.nextInt(40),
					80 + rnd.nextInt(40));
		} else if (cmd.equals("QFLAG")) {
			return "(E" + qEnabled + "D" + qDisabled;
		} else if (cmd.equals("QPIBI")) {
			return f("(0 04 200 %03d %04d", Math.round(batCap), Math.round(batCap * batteryWh / 100 / Math.max(100, loadW) * 60));
		} else if (cmd.equals("QCHGS")) {
			return f("(%04.1f %04.1f %03d %04.1f", Math.max(0, batI), qFloat, Math.round(qMaxCharge), qBulk);
		} else if (cmd.equals("QGOV")) {
			return f("(%05.1f %05.1f", qGov[0], qGov[1]);
		} else if (cmd.equals("QGOF")) {
			return f("(%04.1f %04.1f", qGof[0], qGof[1]);
		} else if (cmd.equals("QFT")) {
			return f("(%03d", qWaitTime);
		} else if (cmd.equals("QOPMP")) {
			return f("(%05d", qMaxOutput);
		} else if (cmd.equals("QGPMP")) {
			return f("(%05d", qMaxFeedGrid);
		} else if (cmd.equals("QPVIPV")) {
			return f("(%03d %03d", qPvInput[0], qPvInput[1]);
		} else if (cmd.equals("QMPPTV")) {
			return f("(%03d %03d", qMppt[0], qMppt[1]);
		} else if (cmd.equals("QGLTV")) {
			return f("(%03d 198", qGridAvgHigh);
		} else if (cmd.equals("QLST")) {
			return "(" + qLcd;
		} else if (cmd.equals("QPRIO")) {
			return "(" + qPrio;
		} else if (cmd.equals("QENF")) {
			return "(" + qEnf;
		} else if (cmd.equals("QPKT")) {
			return "(" + qAcChargeTime;
		} else if (cmd.equals("QLDT")) {
			return "(" + qAcOutputTime;
		} else if (cmd.equals("QOFFC")) {
			return "(" + qLiBattery;
		} else if (cmd.equals("QACCV")) {
			return f("(%04.1f", qAcChargeLowV);
		} else if (cmd.equals("QACCHC")) {
			return f("(%03d", Math.round(qMaxAcCharge));
		} else if (cmd.equals("QMDCC")) {
			return f("(%03d", qMaxDischarge);
		} else if (cmd.equals("QOPF")) {
			return f("(%02d", qPowerFactor);
		} else if (cmd.equals("QBSDV")) {
			return f("(%04.1f %04.1f %04.1f %04.1f", qBatV[0], qBatV[1], qBatV[2], qBatV[3]);
		} else if (cmd.equals("QBSDC")) {
			return f("(%02d %02d %02d %02d", qBatCap[0], qBatCap[1], qBatCap[2], qBatCap[3]);
		} else if (cmd.equals("QLED")) {
			return "(" + String.join(" ", qLed);
		} else if (cmd.equals("QEBGP")) {
			return "(" + qGridDeviation + " " + qLiFe;
		} else if (cmd.equals("QFPRA")) {
			return f("(%.1f", qReactivePower);
		} else if (cmd.equals("QLDPR")) {
			return f("(%08d", totalWh() / 1000);
		} else if (cmd.equals("QVFTR")) {
			// setting ranges, each highest then lowest: grid V high and low, Hz high and low, wait time,
			// float V, charging A, PV input V high and low, MPPT V high and low, (unused), bulk V
			return "(276.0 253.0 207.0 176.0 54.8 50.2 49.8 45.0 999 005 58.4 48.0 120 010 510 450 200 090 450 400 200 110 000 000 58.4 48.0";
		} else if (cmd.equals("QDI")) {
			// grid V and Hz limits (twice: the P16 hybrid reads them as its input limits), PV input
			// and MPPT V, max output W, long-time average V, LCD sleep (30 s steps)
			InverterSim d = delivered();
			return f("(%05.1f %05.1f %04.1f %04.1f %05.1f %05.1f %04.1f %04.1f %03d %03d %03d %03d %d %03d %s", d.qGov[0],
					d.qGov[1], d.qGof[0], d.qGof[1], d.qGov[0], d.qGov[1], d.qGof[0], d.qGof[1], d.qPvInput[0],
					d.qPvInput[1], d.qMppt[0], d.qMppt[1], d.qMaxOutput, d.qGridAvgHigh, d.qLcd);
		} else if (cmd.equals("QDI2")) {
			// max charging A, float V, wait time, cut-off V, bulk V
			InverterSim d = delivered();
			return f("(%03d %04.1f %03d %04.1f %04.1f", Math.round(d.qMaxCharge), d.qFloat, d.qWaitTime, d.qBatV[0], d.qBulk);
		} else if (cmd.startsWith("GNTM")) {
			return "(01";
		} else if (cmd.startsWith("Q")) {
			return "(NAK";
		}
		// anything else is a setting
		return cmd.length() > 1 ? qSet(cmd) : "(NAK";
	}

	// settings of the P15/P16 models, as the set commands leave them (defaults(): as delivered);
	// the output (SON/SOFF, LON) is on or off, ST started the grid self-test
	private boolean outputOn = true, gridConnect;
	private long selfTestStart = -1;
	private int qRatedV, qFrequency, qPvn, qWaitTime, qMaxOutput, qMaxFeedGrid;
	private int qGridAvgHigh, qMaxDischarge, qPowerFactor, qLiFe;
	private int[] qPvInput, qMppt, qBatCap;
	private double qFloat, qMaxCharge, qBulk, qMaxAcCharge, qAcChargeLowV, qReactivePower;
	private double[] qGov, qGof, qBatV;
	private String qLcd, qPrio, qEnf, qAcChargeTime, qAcOutputTime, qLiBattery, qGridDeviation;
	private String qEnabled, qDisabled;
	private String[] qLed;

	/**
	 * A P15/P16 set command: the settings it names change. Like every other set, it is acknowledged;
	 * a malformed value leaves the settings as they are.
	 */
	private String qSet(String cmd) {
		try {
			if (cmd.equals("SON") || cmd.equals("SOFF")) {
				outputOn = cmd.equals("SON");
			} else if (cmd.equals("EPO") || cmd.equals("DPO")) {
				gridConnect = cmd.equals("EPO");
			} else if (cmd.matches("DMODEL\\d{3}")) {
				dm = cmd.substring(6);
			} else if (cmd.equals("ST")) {
				selfTestStart = System.currentTimeMillis();
			} else if (cmd.equals("PF")) {
				defaults();
			} else if (cmd.matches("P[ED][a-z]")) {
				String letter = cmd.substring(2);
				qEnabled = qEnabled.replace(letter, "");
				qDisabled = qDisabled.replace(letter, "");
				if (cmd.charAt(1) == 'E') {
					qEnabled += letter;
				} else {
					qDisabled += letter;
				}
			} else if (cmd.startsWith("MCHGC")) {
				qMaxCharge = Double.parseDouble(cmd.substring(5));
			} else if (cmd.startsWith("MCHGV")) {
				qFloat = Double.parseDouble(cmd.substring(5));
			} else if (cmd.startsWith("BCHGV")) {
				qBulk = Double.parseDouble(cmd.substring(5));
			} else if (cmd.startsWith("ACCHC")) {
				qMaxAcCharge = Double.parseDouble(cmd.substring(5));
			} else if (cmd.startsWith("ACCV")) {
				qAcChargeLowV = Double.parseDouble(cmd.substring(4));
			} else if (cmd.matches("LST\\d{2}")) {
				qLcd = cmd.substring(3);
			} else if (cmd.matches("V\\d{3}")) {
				qRatedV = Integer.parseInt(cmd.substring(1));
			} else if (cmd.matches("F(50|60)")) {
				qFrequency = Integer.parseInt(cmd.substring(1));
			} else if (cmd.matches("PVN\\d{2}")) {
				qPvn = Integer.parseInt(cmd.substring(3));
			} else if (cmd.startsWith("BSDV") || cmd.startsWith("DSUBV")) {
				String[] v = cmd.substring(cmd.startsWith("BSDV") ? 4 : 5).split(" ");
				int at = cmd.startsWith("BSDV") ? 0 : 2;
				double loss = Double.parseDouble(v[0]), on = Double.parseDouble(v[1]);
				qBatV[at] = loss;
				qBatV[at + 1] = on;
			} else if (cmd.startsWith("BSDC") || cmd.startsWith("DSUBC")) {
				String[] v = cmd.substring(cmd.startsWith("BSDC") ? 4 : 5).split(" ");
				int at = cmd.startsWith("BSDC") ? 0 : 2;
				int loss = Integer.parseInt(v[0]), on = Integer.parseInt(v[1]);
				qBatCap[at] = loss;
				qBatCap[at + 1] = on;
			} else if (cmd.startsWith("OFFC")) {
				String[] v = cmd.substring(4).split(" ");
				qLiBattery = f("%04.1f %04.1f %03d", Double.parseDouble(v[0]), Double.parseDouble(v[1]), Integer.parseInt(v[2]));
			} else if (cmd.startsWith("SMDCC")) {
				qMaxDischarge = Integer.parseInt(cmd.substring(5));
			} else if (cmd.startsWith("SOPF")) {
				// QOPF reports a negative factor as 100 + |value|
				int v = Integer.parseInt(cmd.substring(5));
				qPowerFactor = cmd.charAt(4) == '-' ? 100 + v : range(v, 0, 100);
			} else if (cmd.matches("ABGP[+-]\\d{3}")) {
				qGridDeviation = cmd.substring(4);
			} else if (cmd.matches("LBF[01]")) {
				qLiFe = Integer.parseInt(cmd.substring(3));
			} else if (cmd.startsWith("FPRA")) {
				qReactivePower = Integer.parseInt(cmd.substring(cmd.charAt(4) == '+' ? 5 : 4));
			} else if (cmd.startsWith("GPMP")) {
				qMaxFeedGrid = Integer.parseInt(cmd.substring(4));
			} else if (cmd.startsWith("OPMP")) {
				qMaxOutput = Integer.parseInt(cmd.substring(4));
			} else if (cmd.startsWith("GOHV") || cmd.startsWith("GOLV")) {
				qGov[cmd.charAt(2) == 'H' ? 0 : 1] = Double.parseDouble(cmd.substring(4));
			} else if (cmd.startsWith("GOHF") || cmd.startsWith("GOLF")) {
				qGof[cmd.charAt(2) == 'H' ? 0 : 1] = Double.parseDouble(cmd.substring(4));
			} else if (cmd.matches("FT\\d{3}")) {
				qWaitTime = Integer.parseInt(cmd.substring(2));
			} else if (cmd.startsWith("PVIPHV") || cmd.startsWith("PVIPLV")) {
				qPvInput[cmd.charAt(4) == 'H' ? 0 : 1] = Integer.parseInt(cmd.substring(6));
			} else if (cmd.startsWith("MPPTHV") || cmd.startsWith("MPPTLV")) {
				qMppt[cmd.charAt(4) == 'H' ? 0 : 1] = Integer.parseInt(cmd.substring(6));
			} else if (cmd.startsWith("GLTHV")) {
				qGridAvgHigh = Integer.parseInt(cmd.substring(5));
			} else if (cmd.matches("PRIO\\d{2}")) {
				qPrio = cmd.substring(4);
			} else if (cmd.matches("ENF[A-J][01]")) {
				int at = qEnf.indexOf(cmd.charAt(3));
				qEnf = qEnf.substring(0, at + 1) + cmd.charAt(4) + qEnf.substring(at + 2);
			} else if (cmd.matches("PKT\\d{4} \\d{4}")) {
				qAcChargeTime = cmd.substring(3);
			} else if (cmd.matches("LDT\\d{4} \\d{4}")) {
				qAcOutputTime = cmd.substring(3);
			} else if (cmd.matches("PLED[ESMB].+")) {
				qLed["ESMB".indexOf(cmd.charAt(4))] = cmd.substring(5);
			} else if (cmd.startsWith("PLEDC1")) {
				qLed[4] = cmd.substring(6);
			}
		} catch (RuntimeException e) {
			// malformed: nothing changes
		}
		return "(ACK";
	}

	// ---------------------------------------------------------------- P30 (Axpert)

	// settings of the P30 model, as the set commands leave them (defaults(): as delivered)
	private int p30OutputSource, p30ChargerSource, p30BatteryType, p30InputRange, p30OutputMode;
	private int p30MaxCharge, p30MaxAcCharge, p30Frequency, p30OutputVoltage;
	private double p30Recharge, p30Redischarge, p30Bulk, p30Float, p30Cutoff;
	private String p30Enabled, p30Disabled;

	private ChargerOutletSim chargerOutlet;

	/** The P34 charger and P90 outlet unit models (ChargerOutletSim), made on first use. */
	private ChargerOutletSim chargerOutlet() {
		if (chargerOutlet == null) {
			chargerOutlet = new ChargerOutletSim(this);
		}
		return chargerOutlet;
	}

	String p30Answer(String cmd) {
		boolean line = mode == MODE_LINE;
		boolean fault = activeFault.length() > 0;
		if (cmd.equals("QPI")) {
			return "(PI" + model.substring(1);
		} else if (cmd.equals("QID") || cmd.equals("QSID")) {
			return "(" + serial;
		} else if (cmd.equals("QMN")) {
			return "(VMIII-5000";
		} else if (cmd.equals("QGMN")) {
			return f("(%03d", modelNo);
		} else if (cmd.equals("QVFW")) {
			return "(VERFW:00072.70";
		} else if (cmd.equals("QVFW2")) {
			return "(VERFW2:00001.20";
		} else if (cmd.equals("QPIRI")) {
			return f("(230.0 21.7 %03d.0 %02d.0 21.7 %d %d 48.0 %04.1f %04.1f %04.1f %04.1f %d %03d %03d %d %d %d 1 01 0 %d %04.1f 0 1",
					p30OutputVoltage, p30Frequency, rating, rating, p30Recharge, p30Cutoff, p30Bulk, p30Float, p30BatteryType, p30MaxAcCharge,
					p30MaxCharge, p30InputRange, p30OutputSource, p30ChargerSource, p30OutputMode, p30Redischarge);
		} else if (cmd.equals("QMOD")) {
			return fault ? "(F" : line ? "(L" : "(B";
		} else if (cmd.equals("QPIGS")) {
			boolean charging = batI > 0.5;
			String status = "00" + "0" + (loadW > 0 ? "1" : "0") + "0" + (charging ? "1" : "0")
					+ (charging && pv1P + pv2P > 0 ? "1" : "0") + (charging && line ? "1" : "0");
			double pvW = pv1P + pv2P;
			return f("(%05.1f %04.1f %05.1f %04.1f %04d %04d %03d %03d %05.2f %03d %03d %04d %04.1f %05.1f %05.2f %05d %s 00 00 %05d 010 0 0 0000",
					gridV, gridF, outV, outF, Math.round(loadVA), Math.round(loadW), Math.round(loadVA * 100 / 5000), 380,
					batV, Math.round(Math.max(0, batI)), Math.round(batCap), Math.round(temp),
					pv1V > 0 ? pvW / pv1V : 0.0, pv1V, batV, Math.round(Math.max(0, -batI)), status, Math.round(pvW));
		} else if (cmd.equals("QPIGS2")) {
			// the second PV string: current, voltage, power
			return f("(%04.1f %05.1f %05d", pv2V > 0 ? pv2P / pv2V : 0.0, pv2V, Math.round(pv2P));
		} else if (cmd.equals("QPIWS")) {
			return "(" + flags(36, 5, false);
		} else if (cmd.equals("QFLAG")) {
			return "(E" + p30Enabled + "D" + p30Disabled;
		} else if (cmd.equals("PF")) {
			defaults();
			return "(ACK";
		} else if (cmd.startsWith("Q")) {
			return "(NAK";
		}
		try {
			if (cmd.startsWith("POPM") && cmd.length() == 7) {
				p30OutputMode = Integer.parseInt(cmd.substring(5));
			} else if (cmd.startsWith("POP") && cmd.length() == 5) {
				p30OutputSource = range(Integer.parseInt(cmd.substring(3)), 0, 2);
			} else if (cmd.startsWith("PCP") && cmd.length() == 5) {
				p30ChargerSource = range(Integer.parseInt(cmd.substring(3)), 0, 3);
			} else if (cmd.startsWith("PGR") && cmd.length() == 5) {
				p30InputRange = range(Integer.parseInt(cmd.substring(3)), 0, 1);
			} else if (cmd.startsWith("PBT") && cmd.length() == 5) {
				p30BatteryType = range(Integer.parseInt(cmd.substring(3)), 0, 10);
			} else if (cmd.startsWith("MNCHGC") && cmd.length() == 10) {
				p30MaxCharge = range(Integer.parseInt(cmd.substring(7)), 10, 150);
			} else if (cmd.startsWith("MCHGC") && cmd.length() == 8) {
				p30MaxCharge = range(Integer.parseInt(cmd.substring(5)), 10, 150);
			} else if (cmd.startsWith("MUCHGC") && cmd.length() == 9) {
				p30MaxAcCharge = range(Integer.parseInt(cmd.substring(6)), 2, 100);
			} else if (cmd.startsWith("PBCV")) {
				p30Recharge = Double.parseDouble(cmd.substring(4).replace("%", ""));
			} else if (cmd.startsWith("PBDV")) {
				p30Redischarge = Double.parseDouble(cmd.substring(4).replace("%", ""));
			} else if (cmd.startsWith("PCVV")) {
				p30Bulk = Double.parseDouble(cmd.substring(4));
			} else if (cmd.startsWith("PBFT")) {
				p30Float = Double.parseDouble(cmd.substring(4));
			} else if (cmd.startsWith("PSDV")) {
				p30Cutoff = Double.parseDouble(cmd.substring(4));
			} else if (cmd.matches("F(50|60)")) {
				p30Frequency = Integer.parseInt(cmd.substring(1));
			} else if (cmd.matches("V2[234]0")) {
				p30OutputVoltage = Integer.parseInt(cmd.substring(1));
			} else if (cmd.matches("P[ED][a-z]")) {
				String letter = cmd.substring(2);
				p30Enabled = p30Enabled.replace(letter, "");
				p30Disabled = p30Disabled.replace(letter, "");
				if (cmd.charAt(1) == 'E') {
					p30Enabled += letter;
				} else {
					p30Disabled += letter;
				}
			}
		} catch (RuntimeException e) {
			return "(NAK";
		}
		return "(ACK";
	}

	private static int range(int v, int min, int max) {
		if (v < min || v > max) {
			throw new IllegalArgumentException("out of range: " + v);
		}
		return v;
	}

	private String qFaultRecord(String code, String time) {
		return f("(%s %s %05.1f %04.1f %05.1f %04.1f 000.0 00.0 %05.1f %04.1f %05.1f %04.1f %04.1f %03d %04.1f %05.1f %04.1f %04.1f %03d 1",
				code, time, pv1V, pv1P / Math.max(1, pv1V), pv2V, pv2P / Math.max(1, pv2V), outV, outI, gridV, gridF,
				gridI, Math.round(loadVA * 100 / 5000), outI, outV, outF, batV, Math.round(temp));
	}

	// ---------------------------------------------------------------- SEC family (P17/P18)

	// settings of the P17/P18 models, as the set commands leave them (defaults(): as delivered):
	// P18's PIRI fields, P17's BATS (battery and charging) and HECS (plan, enable flags A..G)
	// fields, FLAG (P18, one field a letter from A)
	private String[] p18Piri, p17Bats, p17Hecs;
	private char[] secFlags;
	private String secLcd, p17FeedGrid;
	// P17 output phase angle (OPANG: 1 = 120 degrees, 2 = 180); P18 AC charging and AC output times
	// (ACCT, ACLT: start and end, HHmm)
	private String p17PhaseAngle, p18AcChargeTime, p18AcOutputTime;
	private final HashMap<String, String> p17Grid = new HashMap<String, String>();
	// the P17 model numbers with a fourth PV string (PS2) and an output phase angle (GS)
	private static final java.util.List<Integer> P17_EXTENDED_MODELS = java.util.Arrays.asList(7, 12, 14, 16, 19);
	// P17 set command, the query that reports its values, the first field they replace
	private static final String[][] P17_SETS = { { "GOHV", "GOV", "0" }, { "GOLV", "GOV", "1" }, { "GVRP", "GOV", "2" },
			{ "GOHF", "GOF", "0" }, { "GOLF", "GOF", "1" }, { "FRP", "GOF", "2" }, { "GSVP", "VP", "0" },
			{ "GVPT", "VP", "2" }, { "SFP", "FP", "0" }, { "FPT", "FP", "2" }, { "FT", "FT", "0" },
			{ "GLTHV", "GLTHV", "0" }, { "OPMP", "OPMP", "0" }, { "SIHV", "SV", "0" }, { "SILV", "SV", "1" },
			{ "MPPTHV", "MPPTV", "0" }, { "MPPTLV", "MPPTV", "1" }, { "FPPF", "FPPF", "0" }, { "FPADJ", "FPADJ", "0" },
			{ "FPRADJ", "FPADJ", "2" }, { "FPSADJ", "FPADJ", "4" }, { "FPTADJ", "FPADJ", "6" }, { "AAPF", "AAPF", "0" },
			{ "PLE", "PLE", "0" }, { "SWF", "SWF", "0" }, { "VRR", "VRR", "0" }, { "TAUT", "VRR", "7" }, { "BTEQ", "BTEQ", "0" },
			{ "AFHD", "AFD", "0" }, { "SMD", "SMD", "0" }, { "ACCT", "ACCT", "0" }, { "ACLT", "ACLT", "0" } };

	/**
	 * A set command of the SEC family: the settings it names change. Like every other set, it is
	 * acknowledged; a malformed value leaves the settings as they are.
	 */
	String secSet(String cmd) {
		if (cmd.length() <= 1) {
			return null;
		}
		boolean p18 = model.startsWith("P18");
		try {
			if (cmd.matches("P[ED][A-Z]")) {
				secFlags[range(cmd.charAt(2) - 'A', 0, secFlags.length - 1)] = cmd.charAt(1) == 'E' ? '1' : '0';
			} else if (cmd.matches("LST\\d{2}")) {
				secLcd = cmd.substring(3);
			} else if (cmd.matches("LON[01]")) {
				outputOn = cmd.endsWith("1");
			} else if (cmd.matches("DM\\d{3}")) {
				dm = cmd.substring(2);
			} else if (cmd.equals("PF")) {
				defaults();
			} else if (p18) {
				p18Set(cmd);
			} else {
				p17Set(cmd);
			}
		} catch (RuntimeException e) {
			// malformed: nothing changes
		}
		return ACK;
	}

	/** "MCHGC0,060" gives the value after the parallel key, as a number. */
	private static int afterKey(String arg) {
		String[] v = arg.split(",");
		if (v.length != 2) {
			throw new IllegalArgumentException("want key,value: " + arg);
		}
		Integer.parseInt(v[0]);
		return Integer.parseInt(v[1]);
	}

	private static String[] numbers(String arg, int n) {
		String[] v = arg.split(",");
		if (v.length != n) {
			throw new IllegalArgumentException("want " + n + " values: " + arg);
		}
		for (String x : v) {
			Integer.parseInt(x);
		}
		return v;
	}

	private void p18Set(String cmd) {
		if (cmd.startsWith("MCHGV")) {
			String[] v = numbers(cmd.substring(5), 2);
			p18Piri[11] = v[0];
			p18Piri[12] = v[1];
		} else if (cmd.startsWith("BUCD")) {
			String[] v = numbers(cmd.substring(4), 2);
			p18Piri[8] = v[0];
			p18Piri[9] = v[1];
		} else if (cmd.matches("PSDV\\d+")) {
			p18Piri[10] = cmd.substring(4);
		} else if (cmd.startsWith("MCHGC")) {
			p18Piri[15] = f("%03d", afterKey(cmd.substring(5)));
		} else if (cmd.startsWith("MUCHGC")) {
			p18Piri[14] = f("%03d", afterKey(cmd.substring(6)));
		} else if (cmd.matches("PBT\\d")) {
			p18Piri[13] = cmd.substring(3);
		} else if (cmd.matches("PGR[01]")) {
			p18Piri[16] = cmd.substring(3);
		} else if (cmd.matches("POP[0-2]")) {
			p18Piri[17] = cmd.substring(3);
		} else if (cmd.matches("PSP[0-2]")) {
			p18Piri[23] = cmd.substring(3);
		} else if (cmd.startsWith("PCP")) {
			p18Piri[18] = String.valueOf(range(afterKey(cmd.substring(3)), 0, 3));
		} else if (cmd.startsWith("POPM")) {
			p18Piri[22] = String.valueOf(afterKey(cmd.substring(4)));
		} else if (cmd.matches("V\\d{4}")) {
			p18Piri[3] = cmd.substring(1);
		} else if (cmd.matches("F(50|60)")) {
			p18Piri[1] = cmd.substring(1) + "0";
		} else if (cmd.matches("ACCT\\d{4},\\d{4}")) {
			p18AcChargeTime = cmd.substring(4);
		} else if (cmd.matches("ACLT\\d{4},\\d{4}")) {
			p18AcOutputTime = cmd.substring(4);
		}
	}

	private void p17Set(String cmd) {
		if (cmd.matches("MCHGC\\d{4}")) {
			p17Bats[0] = cmd.substring(5);
		} else if (cmd.matches("MUCHGC\\d{4}")) {
			p17Bats[16] = cmd.substring(6);
		} else if (cmd.startsWith("MCHGV") && !cmd.startsWith("MCHGV2")) {
			String[] v = numbers(cmd.substring(5), 2);
			p17Bats[1] = v[0];
			p17Bats[2] = v[1];
		} else if (cmd.startsWith("BCA")) {
			String[] v = numbers(cmd.substring(3), 3);
			p17Bats[3] = v[0];
			p17Bats[4] = v[1];
			p17Bats[5] = v[2];
		} else if (cmd.startsWith("ACCB")) {
			String[] v = numbers(cmd.substring(4), 2);
			p17Bats[13] = v[0];
			p17Bats[14] = v[1];
		} else if (cmd.matches("BTS\\d{3}")) {
			p17Bats[15] = cmd.substring(3);
		} else if (cmd.matches("BDCM\\d{4}")) {
			p17Bats[17] = cmd.substring(4);
		} else if (cmd.matches("ED[A-G][01]")) {
			p17Hecs[cmd.charAt(2) - 'A' + 1] = cmd.substring(3);
		} else if (cmd.matches("SEP\\d{2}")) {
			p17Hecs[0] = cmd.substring(3);
		} else if (cmd.matches("GPMP\\d+")) {
			p17FeedGrid = cmd.substring(4);
		} else if (cmd.matches("OPANG[12]")) {
			p17PhaseAngle = cmd.substring(5);
		}
		for (String[] set : P17_SETS) {
			if (cmd.matches(set[0] + "[+-]?\\d[\\d,]*")) {
				String[] v = p17Grid.get(set[1]).split(","), n = cmd.substring(set[0].length()).split(",");
				int at = Integer.parseInt(set[2]);
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < Math.max(v.length, at + n.length); i++) {
					b.append(i == 0 ? "" : ",").append(i >= at && i < at + n.length ? n[i - at] : v[i]);
				}
				p17Grid.put(set[1], b.toString());
			}
		}
	}

	String secQuery(String cmd) {
		boolean p18 = model.startsWith("P18");
		boolean line = mode == MODE_LINE;
		boolean fault = activeFault.length() > 0;
		String[] e = { "EH", "ED", "EM", "EY" };
		for (String k : e) {
			if (cmd.startsWith(k) && cmd.length() > 2 && Character.isDigit(cmd.charAt(2))) {
				long v = energy(k.substring(1), cmd.substring(2));
				return v < 0 ? null : f("%08d", v);
			}
		}
		if (cmd.equals("PI")) {
			return p18 ? "18" : "17";
		} else if (cmd.equals("ID")) {
			return f("%02d", serial.length()) + serial + (p18 ? "000000" : "");
		} else if (cmd.equals("GMN")) {
			return p18 ? f("%02d", modelNo) : null;
		} else if (cmd.equals("T")) {
			return now("yyyyMMddHHmmss");
		} else if (cmd.equals("FET")) {
			return firstYear() + "010100";
		} else if (cmd.equals("ET")) {
			return f("%08d", totalWh());
		} else if (cmd.equals("DM")) {
			return dm;
		} else if (cmd.equals("MOD")) {
			return fault ? "04" : !outputOn ? "01" : line ? "05" : "03";
		} else if (cmd.equals("WS")) {
			return String.join(",", flags(24, 9, false).split(""));
		} else if (cmd.equals("CFS")) {
			return (fault ? "1" : "0") + "," + f("%02d", faultSeq % 9);
		} else if (cmd.startsWith("HFS") && cmd.length() == 5) {
			String id = cmd.substring(3);
			for (String[] r : faults) {
				if (faults.indexOf(r) < 9 && f("%02d", Integer.parseInt(r[0]) % 9).equals(id)) {
					return r[4];
				}
			}
			return id + ",00,000000000000,00,0,0,0,0,0,0,0,0,0,+0,0,0,0,0,0,0,0,0,0,0,0";
		} else if (p18) {
			return p18Query(cmd, line);
		}
		return p17Query(cmd, line);
	}

	private String secFaultRecord(String id, String code, String time) {
		return f("%s,%s,%s,%s,%d,%d,%d,%d,%d,0,0,%d,%d,%+d,%d,0,0,%d,%d,0,0,%d,%d,%d,%d", id, code,
						time.substring(2), "04", x10(pv1V), x10(pv2V), Math.round(pv1P), Math.round(pv2P), x10(gridV),
						Math.round(gridF * 100), x10(batV), x10(batI), x10(outV), Math.round(outF * 100),
						Math.round(loadVA), Math.round(loadVA * 100 / 5000), Math.round(temp), Math.round(temp), 25);
	}

	private String p17Query(String cmd, boolean line) {
		if (cmd.equals("MD")) {
			return f("%03d,%d,99,1,1,2300,2300,04,120", modelNo, rating);
		} else if (p17Grid.containsKey(cmd)) {
			return p17Grid.get(cmd);
		} else if (cmd.equals("FLAG")) {
			return String.join(",", new String(secFlags).split(""));
		} else if (cmd.equals("DI")) {
			// as delivered: grid V and Hz limits, MPPT and PV input V, long-time average V, LCD sleep
			// (30 s steps), charging A, bulk and float V (BATS 0-2), wait time, 4 unused, battery
			// cut-off and recover V, grid loss then grid on (BATS 6-9), Li charging A, time, V (3-5)
			InverterSim d = delivered();
			String[] v = d.p17Grid.get("GOV").split(","), hz = d.p17Grid.get("GOF").split(",");
			String[] mppt = d.p17Grid.get("MPPTV").split(","), pv = d.p17Grid.get("SV").split(","), b = d.p17Bats;
			return String.join(",", v[0], v[1], hz[0], hz[1], mppt[0], mppt[1], pv[0], pv[1], d.p17Grid.get("GLTHV"),
					d.secLcd, b[0], b[1], b[2], d.p17Grid.get("FT"), "0", "0", "0", "0", b[6], b[7], b[8], b[9], b[3], b[4], b[5]);
		} else if (cmd.equals("PVER")) {
			return "000";
		} else if (cmd.equals("VFW3") || cmd.equals("VFW4")) {
			return "00072";
		} else if (cmd.equals("GS2") || cmd.equals("PS2")) {
			// a third PV string, a generator input and a second AC output: none; models 7, 12, 14, 16
			// and 19 have a fourth PV string, whose power and status end their PS2 (fields 16, 17)
			boolean pv4 = P17_EXTENDED_MODELS.contains(modelNo);
			return String.join(",", java.util.Collections.nCopies(cmd.equals("GS2") ? 17 : pv4 ? 18 : 16, "0"));
		} else if (cmd.equals("MAR1")) {
			// ranges: V reconnect points, second-order V points, their times, first-order times, drop of
			// the rated power over frequency: point, slope, delay
			return "2640,2300,2300,1840,2800,2640,1840,1500,500,1,500,1,500,1,500,1,5200,5020,100,2,100,0";
		} else if (cmd.equals("MAR2")) {
			// ranges: Hz reconnect points, second-order Hz points, their times, first-order times,
			// reactive power response, the four V points of the rated power drop
			return "5150,5005,4995,4750,5200,5150,4750,4700,500,1,500,1,500,1,500,1,3000,0,2600,2300,2600,2300,2600,2300,2600,2300";
		} else if (cmd.equals("MAR")) {
			// setting ranges: grid V and Hz, wait time, PV and MPPT V, charging V and A, feed-in W
			return "2640,2530,2070,1840,5150,5050,4950,4750,600,5,5000,3000,3000,1000,4500,3500,3500,1500,640,480,600,10,4000,0";
		} else if (cmd.equals("VFWT")) {
			return "02301,02301,00000,00000,0103,0010";
		} else if (cmd.equals("PIRI")) {
			return "2300,500,174,2300,174,180,480,2," + machineType() + ",0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
		} else if (cmd.equals("LST")) {
			return secLcd;
		} else if (cmd.equals("BATS")) {
			return String.join(",", p17Bats);
		} else if (cmd.equals("HECS")) {
			return String.join(",", p17Hecs);
		} else if (cmd.equals("LON")) {
			return outputOn ? "1" : "0";
		} else if (cmd.equals("GPMP")) {
			return p17FeedGrid;
		} else if (cmd.equals("GS")) {
			// models 7, 12, 14, 16 and 19 add the output phase angle (field 25)
			boolean angle = P17_EXTENDED_MODELS.contains(modelNo);
			return f("%d,%d,%d,%d,%d,%d,%s%d,%d,0,0,%d,%d,0,0,%d,0,0,%d,%d,0,0,%d,%d,25,0", x10(pv1V), x10(pv2V),
					Math.round(pv1P * 100 / Math.max(1, pv1V)), Math.round(pv2P * 100 / Math.max(1, pv2V)), x10(batV),
					Math.round(batCap), batI >= 0 ? "+" : "-", Math.abs(x10(batI)), x10(gridV), Math.round(gridF * 100),
					x10(gridI), x10(outV), Math.round(outF * 100), x10(outI), Math.round(temp), Math.round(temp + 5))
					+ (angle ? "," + p17PhaseAngle : "");
		} else if (cmd.equals("PS")) {
			long gridW = Math.round(gridV * gridI);
			return f("%d,%d,0,%d,0,0,%d,%d,0,0,%d,%d,0,0,%d,%d,%d,%d,%d,%d,%d,%d", Math.round(pv1P), Math.round(pv2P),
					gridW, gridW, Math.round(loadW), Math.round(loadW), Math.round(loadVA), Math.round(loadVA),
					Math.round(loadVA * 100 / 4000), loadW > 0 ? 1 : 0, pv1P > 0 ? 1 : 0, pv2P > 0 ? 1 : 0,
					batI > 0.5 ? 1 : batI < -0.5 ? 2 : 0, batI < 0 ? 1 : 0, line ? 1 : 0);
		}
		return null;
	}

	private String p18Query(String cmd, boolean line) {
		if (cmd.equals("PIRI")) {
			return String.join(",", p18Piri);
		} else if (cmd.equals("FLAG")) {
			return String.join(",", new String(secFlags).split(""));
		} else if (cmd.equals("VFW")) {
			return "00072,00072,00000";
		} else if (cmd.equals("LST") && lst) {
			return secLcd;
		} else if (cmd.equals("ACCT")) {
			return p18AcChargeTime;
		} else if (cmd.equals("ACLT")) {
			return p18AcOutputTime;
		} else if (cmd.equals("DI")) {
			// as delivered: the settings of PIRI (output V and Hz, recharge, redischarge, cut-off,
			// bulk and float V, battery type, max AC charging and charging A, input range, output and
			// charger priority, machine type, output mode, solar priority), then the FLAG flags A..
			InverterSim d = delivered();
			StringBuilder b = new StringBuilder();
			for (int i : new int[] { 3, 1, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 22, 23 }) {
				b.append(d.p18Piri[i]).append(',');
			}
			return b + String.join(",", new String(d.secFlags).split(""));
		} else if (cmd.equals("GS2")) {
			// phases S and T (a three-phase unit's phases share the load), no third PV string
			return f("%04d,%04d,%03d,%03d,%04d,%04d,%03d,%03d,%04d,%04d,%04d,%04d,%03d,%03d,0000,0000,%03d", x10(gridV),
					x10(gridV), x10(gridI), x10(gridI), x10(outV), x10(outV), x10(outI), x10(outI), Math.round(loadVA),
					Math.round(loadW), Math.round(loadW), Math.round(loadVA), Math.round(loadVA * 100 / rating),
					Math.round(loadVA * 100 / rating), Math.round(temp - 4));
		} else if (cmd.equals("MCHGCR")) {
			return "010,020,030,040,050,060,070,080,090,100,110,120";
		} else if (cmd.equals("MUCHGCR")) {
			return "002,010,020,030,040,050,060";
		} else if (cmd.equals("GS")) {
			return f("%04d,%03d,%04d,%03d,%04d,%04d,%03d,%03d,%03d,%03d,%03d,%03d,%03d,%03d,%03d,%03d,%04d,%04d,%04d,%04d,0,%d,%d,%d,%d,%d,%d,0",
					x10(gridV), x10(gridF), x10(outV), x10(outF), Math.round(loadVA), Math.round(loadW),
					Math.round(loadVA * 100 / 5000), x10(batV), x10(batV), x10(batV), Math.round(Math.max(0, -batI)),
					Math.round(Math.max(0, batI)), Math.round(batCap), Math.round(temp), Math.round(temp - 3),
					Math.round(temp - 4), Math.round(pv1P), Math.round(pv2P), x10(pv1V), x10(pv2V), pv1P > 0 ? 2 : 0,
					pv2P > 0 ? 2 : 0, loadW > 0 ? 1 : 0, batI > 0.5 ? 1 : batI < -0.5 ? 2 : 0, batI < 0 ? 1 : 0,
					line ? 1 : 0);
		} else if (cmd.equals("FWS")) {
			String w = flags(16, 0, false);
			return (activeFault.length() > 0 ? activeFault : "00") + "," + String.join(",", w.substring(1).split(""));
		}
		return null;
	}
}
