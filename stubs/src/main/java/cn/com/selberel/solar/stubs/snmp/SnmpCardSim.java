package cn.com.selberel.solar.stubs.snmp;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in for an inverter's SNMP card (the network card the web server polls over SNMP v2c,
 * community "public", enterprise 21111). It answers GET, GETNEXT, GETBULK and SET on a loopback
 * UDP port from a simulated P15/P16/P17/P18 unit, sends traps (coldStart at start, fault text
 * on demand) and serves the card's UDP text service ("get ip", "get version", "reset").
 * The work values move with the card's clock (PV power follows the sun), the clock can be set
 * (.1.2.12.1), a SET stores the value the next GET returns, the energy OIDs answer for the
 * date last written to their query OID, and raiseFault adds a record to the card's fault history
 * (.1.2.10.x, the record chosen by SET .1.2.10.2) and sends the fault trap; a new "fault=NN" in
 * the control file (solar.sim.control, as the simulated inverter) raises it. The grid (.1.2.4.8.1)
 * and AC output (.1.2.5.5.1) tables have one line, three on the P17; remote off (.1.2.11.2 = 2),
 * the standby of a model change (.1.2.11.3 = 1) and a fault stop the output; .1.2.14.86 clears
 * the energy totals.
 * Settings (system properties): solar.snmpcard.ip (127.0.0.1), solar.snmpcard.port (1161),
 * solar.snmpcard.getipport (51220), solar.snmpcard.trap (host:port, 127.0.0.1:162),
 * solar.snmpcard.model (15, 16, 17, 18, 34 or 90; 15; 34 and 90: see ChargerOutletCard),
 * solar.snmpcard.serial.
 */
public class SnmpCardSim implements CommandResponder {

	public static final String ENTERPRISE = "1.3.6.1.4.1.21111";
	private static final String SYS_DESCR = "1.3.6.1.2.1.1.1.0";

	private final String ip;
	private final int port;
	private final int getIpPort;
	private final String trapAddress;
	private final String model;
	private final String serial;
	private final TreeMap<OID, Variable> values = new TreeMap<OID, Variable>();
	private long clockOffset = 0;
	private Calendar energyHour, energyDay, energyMonth, energyYear;
	private final long started = System.currentTimeMillis();
	private Snmp snmp;
	private DatagramSocket textSocket;
	private volatile boolean running;
	private int resets = 0;
	// the card's fault history: a ring of 9 records, newest at faultIndex; selectedFault is the
	// record the manager last asked for (SET .1.2.10.2)
	private int faultIndex = 0;
	private final String[] faultCodes = new String[9];
	private final String[] faultTimes = new String[9];
	private final int[][] faultValues = new int[9][];
	private int selectedFault = -1;
	// grid and AC output lines: three on the three-phase P17
	private final int lines;
	// the fault the control file holds ("" none), energy counted from energyStart (cleared by .14.86)
	private String activeFault = "";
	private long controlModified = -1;
	private long energyStart = started - 30L * 86400000L;
	// the unit's battery capacity, %
	private final int batteryCapacity = 80;

	public SnmpCardSim(String ip, int port, int getIpPort, String trapAddress, String model, String serial) {
		this.ip = ip;
		this.port = port;
		this.getIpPort = getIpPort;
		this.trapAddress = trapAddress;
		this.model = model;
		this.serial = serial;
		this.lines = "17".equals(model) ? 3 : 1;
		if ("34".equals(model) || "90".equals(model)) {
			extra = new ChargerOutletCard(model);
		}
		initValues();
	}

	/** The P34 charger or P90 outlet unit OIDs, for those models. */
	private ChargerOutletCard extra;

	private static OID oid(String suffix) {
		return new OID(ENTERPRISE + suffix);
	}

	private void put(String suffix, String value) {
		values.put(oid(suffix + ".0"), new OctetString(value));
	}

	private void put(String suffix, int value) {
		values.put(oid(suffix + ".0"), new Integer32(value));
	}

	private void initValues() {
		put(".1.2.1.2", model);
		put(".1.2.1.4", serial);
		put(".1.2.1.5", "00072.01");
		put(".1.2.1.6", "00041.05");
		put(".1.2.1.7", "10");
		put(".1.2.1.8", 0);
		put(".1.2.1.9", 2);
		put(".1.2.1.13", 2);
		put(".1.2.2.2", "17".equals(model) ? 10000 : 3000);
		put(".1.2.2.3", 2300);
		put(".1.2.2.4", 500);
		put(".1.2.2.5", 130);
		put(".1.2.2.6", 180);
		put(".1.2.2.7", 2300);
		put(".1.2.4.5", lines);
		put(".1.2.5.1", lines);
		put(".1.2.6.1", 2);
		put(".1.2.11.1", 1);
		// settings the control modules write: remote on (1) / off (2) .11.2, standby for a model
		// change .11.3, the P18 priorities and modes .11.4-.11.9 and the .14.x settings
		for (int i = 2; i <= 9; i++) {
			put(".1.2.11." + i, i == 2 ? 1 : 0);
		}
		put(".1.2.2.8", 2300);
		put(".1.2.2.10", 480);
		// the battery capacity: in tenths of % on the P16 card (.3.4), in % on the others (.3.4, .3.17)
		put(".1.2.3.4", "16".equals(model) ? batteryCapacity * 10 : batteryCapacity);
		put(".1.2.3.17", batteryCapacity);
		for (int i = 1; i <= 90; i++) {
			put(".1.2.14." + i, 0);
			put(".1.2.9." + i, 0);
		}
		put(".1.2.14.34", 300);
		put(".1.2.14.54", 564);
		put(".1.2.14.57", 540);
		put(".1.2.14.1", 2640);
		put(".1.2.14.2", 1840);
		put(".1.2.14.3", 515);
		put(".1.2.14.4", 475);
		put(".1.2.14.18", 60);
		put(".1.2.9.1", 2640);
		put(".1.2.9.2", 1840);
		put(".1.2.9.3", 515);
		put(".1.2.9.4", 475);
		put(".1.2.9.15", 2);
		// the P16 and P17 units' setting ranges, in tenths of V, Hz and A: grid high V max/min, low
		// V max/min, high F max/min, low F max/min (.9.22-.29 on the P16, .9.60-.67 on the P17),
		// grid wait time s (.30/.31), float (P16) or charging (P17) V (.32/.33), charging A
		// (.34/.35), the P16's charging V (.46/.47); and the battery voltages the recover ranges
		// run between: float, cutoff and recover with and without grid, AC charging current
		if ("16".equals(model) || "17".equals(model)) {
			int[] grid = { 2800, 2500, 2000, 1700, 550, 505, 495, 450 };
			for (int i = 0; i < grid.length; i++) {
				put(".1.2.9." + (("16".equals(model) ? 22 : 60) + i), grid[i]);
			}
			put(".1.2.9.30", 999);
			put(".1.2.9.31", 5);
			put(".1.2.9.32", 600);
			put(".1.2.9.33", 480);
			put(".1.2.9.34", 600);
			put(".1.2.9.35", 10);
			put(".1.2.9.46", 600);
			put(".1.2.9.47", 480);
			put(".1.2.14.74", 200);
		}
		if ("16".equals(model)) {
			put(".1.2.14.33", 540);
			put(".1.2.14.43", 420);
			put(".1.2.14.44", 440);
			put(".1.2.14.45", 480);
			put(".1.2.14.46", 480);
		} else if ("17".equals(model)) {
			put(".1.2.14.33", 564);
			put(".1.2.14.64", 540);
			put(".1.2.14.66", 420);
			put(".1.2.14.67", 480);
			put(".1.2.14.68", 440);
			put(".1.2.14.69", 480);
		}
		// the P15 unit's setting ranges, in tenths of V and Hz: grid high V max/min, low V max/min,
		// high F max/min, low F max/min, wait time s max/min (.9.22-.31), PV input high V max/min,
		// low V max/min, MPPT high V max/min, low V max/min (.9.36-.43); and its settings as
		// delivered, inside them: max output power (its rating, tenths of W), MPPT high/low V, PV
		// input high/low V (.14.5-.9) and grid average high V (.14.15)
		if ("15".equals(model)) {
			int[] ranges = { 2760, 2400, 2200, 1760, 548, 502, 498, 450, 999, 5, 5100, 1300, 4400, 900, 4500, 1600, 3900, 1100 };
			for (int i = 0; i < ranges.length; i++) {
				put(".1.2.9." + (i < 10 ? 22 + i : 26 + i), ranges[i]);
			}
			int[] settings = { 3000, 4000, 1500, 4500, 1200 };
			for (int i = 0; i < settings.length; i++) {
				put(".1.2.14." + (5 + i), settings[i]);
			}
			put(".1.2.14.15", 2600);
		}
		if (extra != null) {
			extra.init(values);
		}
	}

	public synchronized Calendar now() {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(System.currentTimeMillis() + clockOffset);
		return ca;
	}

	/**
	 * The sun over the day at the card's clock: 0 at night, 1 at noon.
	 */
	private static double sun(Calendar at) {
		double h = at.get(Calendar.HOUR_OF_DAY) + at.get(Calendar.MINUTE) / 60.0;
		return h <= 6 || h >= 18 ? 0 : Math.sin(Math.PI * (h - 6) / 12);
	}

	/**
	 * The values read at this moment: work readings from the clock, the rest as stored.
	 */
	private synchronized TreeMap<OID, Variable> snapshot() {
		TreeMap<OID, Variable> v = new TreeMap<OID, Variable>(values);
		Calendar at = now();
		int pvPower = (int) Math.round(30000 * sun(at)); // tenths of W over 2 lines
		int gridV = 2300;
		boolean fault = activeFault.length() > 0;
		// remote off (.11.2 = 2) or the standby a model change asks for (.11.3 = 1) stop the output
		boolean output = !fault && "1".equals(values.get(oid(".1.2.11.2.0")).toString())
				&& !"1".equals(values.get(oid(".1.2.11.3.0")).toString());
		boolean p17p18 = "17".equals(model) || "18".equals(model);
		boolean off = "2".equals(values.get(oid(".1.2.11.2.0")).toString());
		v.put(oid(".1.2.4.1.0"), new Integer32(fault ? (p17p18 ? 4 : 9) : off && p17p18 ? 1 : output && pvPower > 0 ? 6 : 2));
		v.put(oid(".1.2.4.4.0"), new Integer32(500));
		v.put(oid(".1.2.4.6.0"), new Integer32(300 + pvPower / 500));
		v.put(oid(".1.2.16.8.0"), new Integer32(30 + pvPower / 5000));
		v.put(oid(".1.2.16.9.0"), new Integer32(35 + pvPower / 5000));
		v.put(oid(".1.2.12.1.0"), new OctetString(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(at.getTime())));
		// grid table .1.2.4.8.1: index, voltage, current, power (tenths of W) per line
		for (int line = 1; line <= lines; line++) {
			v.put(oid(".1.2.4.8.1.1." + line), new Integer32(line));
			v.put(oid(".1.2.4.8.1.2." + line), new Integer32(gridV));
			v.put(oid(".1.2.4.8.1.3." + line), new Integer32(pvPower * 10 / lines / gridV));
			v.put(oid(".1.2.4.8.1.4." + line), new Integer32(pvPower / lines));
		}
		// AC output table .1.2.5.5.1: index, voltage, active power, current, load %, apparent
		// power per line; the load draws 600 W a line while the output is on. Powers are in tenths
		// of W on the P15/P16 card, in W on the others, the frequency in tenths / hundredths of Hz.
		int loadW = output ? 600 : 0;
		int scale = p17p18 ? 1 : 10;
		int rated = values.get(oid(".1.2.2.2.0")).toInt();
		for (int line = 1; line <= lines; line++) {
			v.put(oid(".1.2.5.5.1.1." + line), new Integer32(line));
			v.put(oid(".1.2.5.5.1.2." + line), new Integer32(output ? gridV : 0));
			v.put(oid(".1.2.5.5.1.3." + line), new Integer32(loadW * scale));
			v.put(oid(".1.2.5.5.1.4." + line), new Integer32(loadW * 100 / gridV));
			v.put(oid(".1.2.5.5.1.5." + line), new Integer32(loadW * 100 * lines / rated));
			v.put(oid(".1.2.5.5.1.6." + line), new Integer32(loadW * scale * 10 / 9));
		}
		v.put(oid(".1.2.5.2.0"), new Integer32(output ? (p17p18 ? 5000 : 500) : 0));
		v.put(oid(".1.2.5.3.0"), new Integer32(loadW * lines));
		v.put(oid(".1.2.5.4.0"), new Integer32(loadW * 100 * lines / rated));
		v.put(oid(".1.2.5.6.0"), new Integer32(loadW * lines * 10 / 9));
		// battery: 52 V, charged by the PV power beyond the load (tenths of A)
		int charge = Math.max(0, pvPower / 10 - loadW * lines) * 10 / 52;
		v.put(oid(".1.2.3.5.0"), new Integer32(520));
		v.put(oid(".1.2.3.9.0"), new Integer32(charge));
		v.put(oid(".1.2.3.11.0"), new Integer32(charge == 0 && output ? loadW * lines * 10 / 52 : 0));
		v.put(oid(".1.2.3.13.0"), new Integer32(25));
		// PV table .1.2.6.3.1: index, voltage, power per line (in tenths of W on the P15/P16 card,
		// in W on the others, as for the AC output)
		for (int line = 1; line <= 2; line++) {
			v.put(oid(".1.2.6.3.1.1." + line), new Integer32(line));
			v.put(oid(".1.2.6.3.1.2." + line), new Integer32(pvPower > 0 ? 3600 + line * 20 : 0));
			v.put(oid(".1.2.6.3.1.3." + line), new Integer32(pvPower / 2 * scale / 10));
		}
		v.put(oid(".1.2.7.1.0"), new OctetString(new SimpleDateFormat("yyyyMMddHH").format(new Date(energyStart))));
		v.put(oid(".1.2.7.3.0"), new Integer32(energy(energyHour, Calendar.HOUR_OF_DAY)));
		v.put(oid(".1.2.7.5.0"), new Integer32(energy(energyDay, Calendar.DATE)));
		v.put(oid(".1.2.7.7.0"), new Integer32(energy(energyMonth, Calendar.MONTH)));
		v.put(oid(".1.2.7.9.0"), new Integer32(energy(energyYear, Calendar.YEAR)));
		v.put(oid(".1.2.10.1.0"), new Integer32(faultIndex));
		if (selectedFault >= 0 && selectedFault < 9) {
			String code = faultCodes[selectedFault];
			// the record is read (1 = done); an empty slot answers code "00"
			v.put(oid(".1.2.10.3.0"), new Integer32(1));
			v.put(oid(".1.2.10.4.0"), new OctetString(code == null ? "00" : code));
			v.put(oid(".1.2.10.5.0"), new OctetString(code == null ? "" : faultTimes[selectedFault]));
			for (int i = 6; i <= 18; i++) {
				int value = code == null ? 0 : faultValues[selectedFault][i - 6];
				v.put(oid(".1.2.10." + i + ".0"), new Integer32(value));
			}
			for (int line = 1; line <= lines; line++) {
				for (int col = 1; col <= 7; col++) {
					int value = col == 1 ? line : code == null ? 0 : faultValues[selectedFault][13 + col - 1];
					v.put(oid(".1.2.10.19.1." + col + "." + line), new Integer32(value));
				}
			}
		}
		if (extra != null) {
			extra.snapshot(v);
		}
		return v;
	}

	/**
	 * Wh produced from the start of the given period up to its end or to now, from the sun
	 * curve (3 kW peak), hour by hour.
	 */
	private int energy(Calendar from, int field) {
		if (from == null)
			return 0;
		Calendar end = (Calendar) from.clone();
		end.add(field, 1);
		Calendar now = now();
		double wh = 0;
		for (Calendar c = (Calendar) from.clone(); c.before(end) && c.before(now); c.add(Calendar.HOUR_OF_DAY, 1)) {
			if (c.getTimeInMillis() < energyStart - 3600000L)
				continue;
			Calendar mid = (Calendar) c.clone();
			mid.add(Calendar.MINUTE, 30);
			wh += 3000 * sun(mid);
		}
		return (int) Math.round(wh);
	}

	private static Calendar parseDate(String text, String pattern) {
		try {
			Calendar ca = Calendar.getInstance();
			ca.setTime(new SimpleDateFormat(pattern).parse(text));
			return ca;
		} catch (Exception e) {
			return null;
		}
	}

	private synchronized int set(OID name, Variable value) {
		String key = name.toDottedString();
		if (!key.startsWith(ENTERPRISE + ".") || !values.containsKey(name) && !key.matches(ENTERPRISE + "\\.1\\.2\\.(7\\.[2468]|12\\.1|10\\.2|8\\.1|15\\.[34])\\.0")) {
			return PDU.notWritable;
		}
		String text = value.toString();
		if (key.equals(ENTERPRISE + ".1.2.12.1.0")) {
			Calendar set = parseDate(text, "yyyyMMddHHmmss");
			if (set == null)
				set = parseDate(text, "MM/dd/yyyy HH:mm:ss");
			if (set == null)
				return PDU.wrongValue;
			clockOffset = set.getTimeInMillis() - System.currentTimeMillis();
			return PDU.noError;
		}
		if (key.equals(ENTERPRISE + ".1.2.10.2.0")) {
			try {
				selectedFault = Integer.parseInt(text.trim());
			} catch (NumberFormatException e) {
				return PDU.wrongValue;
			}
		} else if (key.equals(ENTERPRISE + ".1.2.7.2.0")) {
			energyHour = parseDate(text, "yyyyMMddHH");
		} else if (key.equals(ENTERPRISE + ".1.2.7.4.0")) {
			energyDay = parseDate(text, "yyyyMMdd");
		} else if (key.equals(ENTERPRISE + ".1.2.7.6.0")) {
			energyMonth = parseDate(text, "yyyyMM");
		} else if (key.equals(ENTERPRISE + ".1.2.7.8.0")) {
			energyYear = parseDate(text, "yyyy");
		} else if (key.equals(ENTERPRISE + ".1.2.14.86.0") && "1".equals(text)) {
			energyStart = now().getTimeInMillis();
		} else if ("18".equals(model) && value instanceof Integer32 && key.matches(".*\\.1\\.2\\.(15\\.[34]|14\\.69|11\\.9)\\.0")) {
			// the P18 card's per-unit settings: the parallel unit number, then the value (charger
			// source priority .15.4 -> .11.8, max charging current .15.3 -> .14.34 and max AC
			// charging current .14.69 in A -> tenths, output mode .11.9)
			int v = value.toInt();
			if (key.endsWith(".15.4.0")) {
				put(".1.2.11.8", v % 100);
			} else if (key.endsWith(".15.3.0")) {
				put(".1.2.14.34", v % 1000 * 10);
			} else if (key.endsWith(".14.69.0")) {
				value = new Integer32(v % 1000 * 10);
			} else {
				value = new Integer32(v % 10);
			}
		}
		values.put(name, value);
		if (extra != null) {
			extra.set(key.substring(ENTERPRISE.length()), value, values);
		}
		return PDU.noError;
	}

	/**
	 * The stored value of a setting as the device holds it (for a caller checking a SET arrived).
	 */
	public synchronized String getValue(String suffix) {
		Variable v = values.get(oid(suffix + ".0"));
		return v == null ? null : v.toString();
	}

	@Override
	public void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null)
			return;
		PDU response = new PDU();
		response.setType(PDU.RESPONSE);
		response.setRequestID(request.getRequestID());
		TreeMap<OID, Variable> v = snapshot();
		v.put(new OID(SYS_DESCR), new OctetString("SNMP card stand-in, enterprise 21111"));
		int type = request.getType();
		if (type == PDU.GET) {
			for (VariableBinding vb : request.getVariableBindings()) {
				Variable value = v.get(vb.getOid());
				response.add(new VariableBinding(vb.getOid(), value == null ? Null.noSuchObject : value));
			}
		} else if (type == PDU.GETNEXT || type == PDU.GETBULK) {
			int repetitions = type == PDU.GETBULK ? Math.max(1, request.getMaxRepetitions()) : 1;
			for (VariableBinding vb : request.getVariableBindings()) {
				OID from = vb.getOid();
				for (int r = 0; r < repetitions; r++) {
					Map.Entry<OID, Variable> next = v.higherEntry(from);
					if (next == null) {
						response.add(new VariableBinding(from, Null.endOfMibView));
						break;
					}
					response.add(new VariableBinding(next.getKey(), next.getValue()));
					from = next.getKey();
				}
			}
		} else if (type == PDU.SET) {
			int index = 1;
			for (VariableBinding vb : request.getVariableBindings()) {
				int status = set(vb.getOid(), vb.getVariable());
				response.add(vb);
				if (status != PDU.noError && response.getErrorStatus() == PDU.noError) {
					response.setErrorStatus(status);
					response.setErrorIndex(index);
				}
				index++;
			}
		} else {
			return;
		}
		event.setProcessed(true);
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		} catch (Exception e) {
			System.err.println("snmp card: " + e);
		}
	}

	/**
	 * Records a fault (code 1-20) in the fault history with the readings of the moment and sends
	 * the fault trap ("1" + code), as the card does when its unit trips.
	 */
	public void raiseFault(int code) throws IOException {
		synchronized (this) {
			TreeMap<OID, Variable> now = snapshot();
			faultIndex = (faultIndex + 1) % 9;
			faultCodes[faultIndex] = String.format("%02d", code);
			// the P17 card gives the time with a two-digit year
			faultTimes[faultIndex] = new SimpleDateFormat("17".equals(model) ? "yyMMddHHmmss" : "yyyyMMddHHmmss").format(now().getTime());
			// .1.2.10.6-.18: PV voltage/current per line at .9-.14, line count .15, grid
			// frequency .16, load percent .18; table .1.2.10.19.1: index, inverter V and A, grid
			// V and A, output V, output A
			int gridV = now.get(oid(".1.2.4.8.1.2.1")).toInt();
			int gridA = now.get(oid(".1.2.4.8.1.3.1")).toInt();
			int[] values = new int[13 + 7];
			values[3] = now.get(oid(".1.2.6.3.1.2.1")).toInt();
			values[4] = now.get(oid(".1.2.6.3.1.3.1")).toInt() * 10 / Math.max(1, values[3]);
			values[5] = now.get(oid(".1.2.6.3.1.2.2")).toInt();
			values[6] = now.get(oid(".1.2.6.3.1.3.2")).toInt() * 10 / Math.max(1, values[5]);
			values[9] = 1;
			values[10] = now.get(oid(".1.2.4.4.0")).toInt();
			values[12] = 0;
			int[] row = { 1, gridV, gridA, gridV, gridA, gridV, 0 };
			System.arraycopy(row, 0, values, 13, 7);
			faultValues[faultIndex] = values;
		}
		sendTrap(false, "1" + String.format("%02d", code));
	}

	/**
	 * Follows the control file (system property solar.sim.control, /tmp/solar-sim.ctl, as the
	 * simulated inverter): a new "fault=NN" raises fault NN (work mode fault until "fault=" clears
	 * it).
	 */
	private void readControl() throws IOException {
		File f = new File(System.getProperty("solar.sim.control", "/tmp/solar-sim.ctl"));
		if (!f.isFile() || f.lastModified() == controlModified)
			return;
		controlModified = f.lastModified();
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			String[] kv = line.trim().split("=", 2);
			if (kv[0].equals("fault")) {
				String fault = kv.length > 1 ? kv[1].trim() : "";
				if (fault.length() > 0 && !fault.equals(activeFault)) {
					raiseFault(Integer.parseInt(fault));
				}
				synchronized (this) {
					activeFault = fault;
				}
			}
		}
	}

	/**
	 * Sends a v2c trap to the trap address: coldStart, or a fault with its text.
	 */
	public void sendTrap(boolean coldStart, String faultText) throws IOException {
		PDU trap = new PDU();
		trap.setType(PDU.TRAP);
		trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((System.currentTimeMillis() - started) / 10)));
		if (coldStart) {
			trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, SnmpConstants.coldStart));
		} else {
			trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(ENTERPRISE + ".1.2.15.999")));
			trap.add(new VariableBinding(new OID(ENTERPRISE + ".1.2.15.999.0"), new OctetString(faultText)));
		}
		CommunityTarget target = new CommunityTarget();
		target.setCommunity(new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		target.setAddress(new UdpAddress(trapAddress.replace(':', '/')));
		snmp.send(trap, target);
	}

	public void start() throws IOException {
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(ip + "/" + port));
		snmp = new Snmp(transport);
		snmp.addCommandResponder(this);
		snmp.listen();
		textSocket = new DatagramSocket(getIpPort, InetAddress.getByName(ip));
		running = true;
		Thread text = new Thread("snmp card text service") {
			@Override
			public void run() {
				serveText();
			}
		};
		text.setDaemon(true);
		text.start();
		try {
			sendTrap(true, null);
		} catch (IOException e) {
			System.err.println("snmp card trap: " + e);
		}
		Thread control = new Thread("snmp card control file") {
			@Override
			public void run() {
				while (running) {
					try {
						readControl();
						Thread.sleep(1000);
					} catch (Exception e) {
						System.err.println("snmp card control: " + e);
					}
				}
			}
		};
		control.setDaemon(true);
		control.start();
	}

	private void serveText() {
		byte[] buf = new byte[512];
		while (running) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				textSocket.receive(p);
				String cmd = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
				String reply = null;
				if ("get ip".equals(cmd)) {
					reply = ip;
				} else if ("get version".equals(cmd)) {
					reply = "SNMP card stand-in 1.0";
				} else if ("reset".equals(cmd)) {
					synchronized (this) {
						resets++;
					}
				}
				if (reply != null) {
					byte[] out = reply.getBytes(StandardCharsets.UTF_8);
					textSocket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
				}
			} catch (SocketException e) {
				return;
			} catch (IOException e) {
				System.err.println("snmp card text: " + e);
			}
		}
	}

	public synchronized int getResets() {
		return resets;
	}

	public void stop() throws IOException {
		running = false;
		if (textSocket != null)
			textSocket.close();
		if (snmp != null)
			snmp.close();
	}

	public static void main(String[] args) throws Exception {
		String ip = System.getProperty("solar.snmpcard.ip", "127.0.0.1");
		SnmpCardSim card = new SnmpCardSim(ip, Integer.getInteger("solar.snmpcard.port", 1161),
				Integer.getInteger("solar.snmpcard.getipport", 51220),
				System.getProperty("solar.snmpcard.trap", "127.0.0.1:162"),
				System.getProperty("solar.snmpcard.model", "15"),
				System.getProperty("solar.snmpcard.serial", "96332009100001"));
		card.start();
		System.out.println("SNMP card stand-in on " + ip + ":" + card.port + " (get ip on UDP " + card.getIpPort + ")");
		Thread.currentThread().join();
	}
}
