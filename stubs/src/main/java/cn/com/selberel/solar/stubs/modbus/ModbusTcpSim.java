package cn.com.selberel.solar.stubs.modbus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.msg.ModbusRequest;
import net.wimpi.modbus.msg.ModbusResponse;
import net.wimpi.modbus.net.ModbusTCPListener;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;
import net.wimpi.modbus.util.ModbusUtil;

/**
 * Stand-in for an inverter behind a Modbus TCP gateway (the device the web server's
 * modbustcpset rows name), built from jamod's own slave: ModbusTCPListener over a
 * SimpleProcessImage of 2048 holding registers, on a loopback port. It holds a P15-register-map
 * unit: 992 protocol id as two ASCII characters, 1003-1009 serial number, 1177 MPPT count, 1178
 * machine type, 1208-1213 Modbus and firmware versions, 1473 model, 1017-1018 and 1037-1038 the
 * 5000 W of its power rating and max output power (the top of that setting's range and the
 * setting), on the P15 unit 850-857, 1039-1040, 1484-1486 its other settings and 1168 its 50 Hz
 * grid rating, 275-281 its clock as yyyyMMddHHmmss, 208-238 the work data, which a timer moves with
 * the sun every second. Writes (FC06/FC16) land in the image, where the next read finds them.
 * jamod's ModbusCoupler holds one process image per JVM, so one stand-in runs per JVM and answers
 * any unit id. The work-mode register 208 holds G while the PV gives power, else S; a time
 * written to 275-281 sets the clock. The P15 unit (model 15) restores its settings as delivered
 * (850-857, 1037-1041, 1484-1486) when 0x8000 is written to 48, and then sets bit 0 (as the
 * program numbers the bits) of 59. With solar.modbus.rtu (a serial device, e.g. a socat pty end)
 * the same registers are served over Modbus RTU, as unit solar.modbus.unit (1), instead of TCP.
 * Model 30 (P30 register map) adds 1160-1161 the model code, 1481 the output mode, 1170-1171
 * output frequency and voltage, 1176 battery rating, the other ratings of a 5000 VA unit (993-1002
 * main CPU version, 1017-1018 and 1037-1038 as apparent and active power, 1167 and 1169 grid
 * voltage and current, 1172 output current), 1456-1457 float voltage and max charging
 * current, 1476-1486 the charging settings, 1493 bulk voltage, 208 the mode letter and the work
 * registers 216-234, 389, 785, 295-299, and 0x12C-0x144 the max charging current choices.
 * Models 34 (MPPT charger) and 42 (pump drive) add their registers: see ChargerPumpRegisters.
 * Settings (system properties): solar.modbus.ip (127.0.0.1), solar.modbus.port (1502),
 * solar.modbus.model (15), solar.modbus.serial.
 */
public class ModbusTcpSim {

	public static final int REGISTERS = 2048;

	private final String ip;
	private final int port;
	private final SimpleProcessImage image = new SimpleProcessImage();
	private ModbusTCPListener listener;
	private Timer timer;

	public ModbusTcpSim(String ip, int port, String model, String serial) {
		this.ip = ip;
		this.port = port;
		for (int i = 0; i < REGISTERS; i++) {
			image.addRegister(new SimpleRegister(0));
		}
		putText(992, 1, model);
		putText(1003, 7, serial);
		setRegister(1177, 2);
		putText(1178, 1, "10");
		putText(1208, 2, "1.40");
		putText(1210, 4, "00072.01");
		setRegister(1473, 2);
		int rating = 5000;
		setRegister(1017, rating >> 16);
		setRegister(1018, rating & 0xFFFF);
		setRegister(1037, rating >> 16);
		setRegister(1038, rating & 0xFFFF);
		p30 = model.equals("30");
		p15 = model.equals("15");
		if (p15) {
			// the settings as delivered, inside the ranges the P15 processor applies: grid high and
			// low voltage and frequency (tenths), wait time (ASCII), PV input low and high V, grid
			// average high V, MPPT high and low V; 1168 the 50 Hz grid rating the frequency ranges follow
			int[] grid = { 2640, 1840, 515, 475 };
			for (int i = 0; i < grid.length; i++) {
				setRegister(850 + i, grid[i]);
			}
			putText(856, 2, "0060");
			setRegister(1039, 120);
			setRegister(1040, 450);
			setRegister(1484, 260);
			setRegister(1485, 400);
			setRegister(1486, 150);
			setRegister(1168, 500);
		}
		if (p30) {
			putText(1160, 1, "00");
			putText(1161, 1, "37");
			setRegister(1481, 0);
			putText(208, 1, "L");
			setRegister(1170, 500);
			setRegister(1171, 2300);
			setRegister(1176, 480);
			putText(993, 10, "00072.70");
			setRegister(1167, 2300);
			setRegister(1169, rating * 100 / getRegister(1167));
			setRegister(1172, rating * 100 / getRegister(1171));
			setRegister(1456, 540);
			setRegister(1457, 60);
			int[] charging = { 30, 420, 0, 0, 2, 0, 460, 0, 0, 1, 540 };
			for (int i = 0; i < charging.length; i++) {
				setRegister(1476 + i, charging[i]);
			}
			setRegister(1493, 564);
			// 0x12C: the max charging current choices, four ASCII digits per two registers, the
			// last one at 0x12C + 23
			for (int i = 0; i < 11; i++) {
				putText(0x12C + 2 * i, 2, String.format("%04d", 10 * (i + 1)));
			}
			putText(0x12C + 23, 2, "0120");
		}
		if (model.equals("34") || model.equals("42")) {
			extra = new ChargerPumpRegisters(this, image, model);
		}
		for (int ref = 0; ref < REGISTERS; ref++) {
			delivered[ref] = getRegister(ref);
		}
		update();
	}

	/** The P34 charger or P42 pump drive registers, for those models. */
	private ChargerPumpRegisters extra;

	private final boolean p30, p15;

	/** The registers as delivered, which the P15 unit's restore takes its settings from. */
	private final int[] delivered = new int[REGISTERS];

	/** The P15 unit's settings: grid limits and wait time, max output power, PV input V and LCD sleep, average high and MPPT V. */
	private static final int[][] P15_SETTINGS = { { 850, 857 }, { 1037, 1041 }, { 1484, 1486 } };

	public synchronized void setRegister(int ref, int value) {
		image.getRegister(ref).setValue(value);
	}

	public synchronized int getRegister(int ref) {
		return image.getRegister(ref).getValue();
	}

	private long clockOffset = 0;
	private String clockText = "";

	private String getText(int ref, int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			int r = getRegister(ref + i);
			text.append((char) (r >> 8)).append((char) (r & 0xFF));
		}
		return text.toString();
	}

	/**
	 * Text two characters per register, space-padded.
	 */
	private void putText(int ref, int count, String text) {
		byte[] b = text.getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < count; i++) {
			int hi = 2 * i < b.length ? b[2 * i] : ' ';
			int lo = 2 * i + 1 < b.length ? b[2 * i + 1] : ' ';
			setRegister(ref + i, (hi << 8) | lo);
		}
	}

	/**
	 * The work registers and the clock from the moment: PV power follows the sun (2 lines,
	 * 1500 W peak each), grid power is what the PV gives.
	 */
	private synchronized void update() {
		SimpleDateFormat clock = new SimpleDateFormat("yyyyMMddHHmmss");
		// a clock written to 275-281 (the P15 setTime) is taken as the unit's new time
		String written = getText(275, 7);
		if (!written.equals(clockText)) {
			try {
				clockOffset = clock.parse(written).getTime() - System.currentTimeMillis();
			} catch (java.text.ParseException e) {
				// not a time: the clock goes on
			}
		}
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis() + clockOffset);
		double h = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
		double sun = h <= 6 || h >= 18 ? 0 : Math.sin(Math.PI * (h - 6) / 12);
		int pv = (int) Math.round(1500 * sun);
		clockText = clock.format(now.getTime());
		putText(275, 7, clockText);
		// the P15 work mode letter: feeding the grid (G) while the PV gives power, else standby (S)
		if (!p30)
			putText(208, 1, pv > 0 ? "G" : "S");
		setRegister(209, 2300);
		setRegister(210, 0);
		setRegister(211, (2 * pv) >> 16);
		setRegister(212, (2 * pv) & 0xFFFF);
		setRegister(213, 500);
		int current = 2 * pv * 10 / 230;
		setRegister(214, current >> 16);
		setRegister(215, current & 0xFFFF);
		setRegister(221, 2 * pv * 100 / 3000);
		setRegister(222, 3800);
		setRegister(223, 3800);
		for (int line = 0; line < 2; line++) {
			setRegister(228 + 2 * line, pv >> 16);
			setRegister(229 + 2 * line, pv & 0xFFFF);
			setRegister(234 + line, pv > 0 ? 3600 + 20 * line : 0);
		}
		if (p30) {
			int load = 800;
			setRegister(216, 2300);
			setRegister(217, 0);
			setRegister(218, load);
			setRegister(219, 500);
			setRegister(221, load * 100 / 5000);
			setRegister(222, 380);
			setRegister(389, 0);
			setRegister(390, load * 100 / 95);
			setRegister(224, 5200);
			setRegister(226, 80);
			int charge = Math.max(0, 2 * pv - load) / 52;
			setRegister(227, charge);
			setRegister(785, 2 * pv);
			setRegister(295, pv > 0 ? 2 * pv * 10 / 3600 : 0);
			// the status word as P30VModbusProcessor decodes it: bit 3 load, 5 charging, 6 from PV
			BitVector bv = new BitVector(16);
			bv.toggleAccess(true);
			bv.setBit(3, load > 0);
			bv.setBit(5, charge > 0);
			bv.setBit(6, charge > 0);
			byte[] b = bv.getBytes();
			setRegister(299, ((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
		}
		// the P15 restore (0x8000 in 48): the settings as delivered, and done in bit 0 of 59
		if (p15 && getRegister(48) == 0x8000) {
			for (int[] range : P15_SETTINGS) {
				for (int ref = range[0]; ref <= range[1]; ref++) {
					setRegister(ref, delivered[ref]);
				}
			}
			setRegister(48, 0);
			setRegister(59, ChargerPumpRegisters.withBit(0, 0));
		}
		if (extra != null) {
			extra.update();
		}
	}

	private void startImage() {
		ModbusCoupler.getReference().setProcessImage(image);
		ModbusCoupler.getReference().setMaster(false);
		ModbusCoupler.getReference().setUnitID(1);
		timer = new Timer("modbus stand-in clock", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				update();
			}
		}, 1000, 1000);
	}

	public void start() throws Exception {
		startImage();
		listener = new ModbusTCPListener(3, InetAddress.getByName(ip));
		listener.setPort(port);
		listener.start();
		for (int i = 0; i < 50 && !listener.isListening(); i++) {
			Thread.sleep(20);
		}
	}

	/**
	 * The same unit as a Modbus RTU slave with the given unit id on a serial device (one end of a
	 * socat pty pair): a frame is unit id, function code, data and CRC-16, low byte first; jamod's
	 * request classes answer it from the registers. Frames for other units or with a bad CRC get
	 * no reply. Runs until the device closes.
	 */
	public void serveRtu(String path, int unit) throws Exception {
		startImage();
		DataInputStream in = new DataInputStream(new FileInputStream(path));
		OutputStream out = new FileOutputStream(path);
		while (true) {
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			byte[] part = new byte[6];
			in.readFully(part);
			frame.write(part);
			int function = part[1] & 0xFF;
			if (function == 15 || function == 16) {
				part = new byte[in.readUnsignedByte()];
				frame.write(part.length);
				in.readFully(part);
				frame.write(part);
			}
			int[] crc = { in.readUnsignedByte(), in.readUnsignedByte() };
			byte[] request = frame.toByteArray();
			if (!Arrays.equals(crc, ModbusUtil.calculateCRC(request, 0, request.length)) || (request[0] & 0xFF) != unit) {
				continue;
			}
			ModbusRequest req = ModbusRequest.createModbusRequest(function);
			req.setHeadless();
			req.readData(new DataInputStream(new ByteArrayInputStream(request, 2, request.length - 2)));
			ModbusResponse res;
			synchronized (this) {
				res = req.createResponse();
			}
			res.setHeadless();
			res.setUnitID(unit);
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			res.writeTo(new DataOutputStream(reply));
			crc = ModbusUtil.calculateCRC(reply.toByteArray(), 0, reply.size());
			reply.write(crc[0]);
			reply.write(crc[1]);
			out.write(reply.toByteArray());
			out.flush();
		}
	}

	public void stop() {
		if (timer != null)
			timer.cancel();
		if (listener != null)
			listener.stop();
	}

	public static void main(String[] args) throws Exception {
		String ip = System.getProperty("solar.modbus.ip", "127.0.0.1");
		ModbusTcpSim sim = new ModbusTcpSim(ip, Integer.getInteger("solar.modbus.port", 1502),
				System.getProperty("solar.modbus.model", "15"),
				System.getProperty("solar.modbus.serial", "96332009200002"));
		String rtu = System.getProperty("solar.modbus.rtu");
		if (rtu != null) {
			System.out.println("Modbus RTU stand-in on " + rtu);
			sim.serveRtu(rtu, Integer.getInteger("solar.modbus.unit", 1));
			return;
		}
		sim.start();
		System.out.println("Modbus TCP stand-in on " + ip + ":" + sim.port);
		Thread.currentThread().join();
	}
}
