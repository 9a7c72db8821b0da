package cn.com.selberel.solar.stubs.inverter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for an inverter on a serial line: serves InverterSim on a serial device, normally
 * one end of a pty pair made by socat:
 *   socat -d -d pty,raw,echo=0,link=/tmp/solar-pty-dev pty,raw,echo=0,link=/dev/ttySolarSim
 *   java -Dsolar.sim.model=P17 -cp ... cn.com.selberel.solar.stubs.inverter.SerialInverter /tmp/solar-pty-dev
 * The program then finds the inverter on the other end (jSerialComm's getCommPorts lists a pty
 * only through a /dev/tty* link; elsewhere, e.g. /tmp/solar-pty-app, it is opened by its path).
 */
public class SerialInverter implements Runnable {

	private final InputStream in;
	private final OutputStream out;
	private final InverterSim sim;

	public SerialInverter(InputStream in, OutputStream out, InverterSim sim) {
		this.in = in;
		this.out = out;
		this.sim = sim;
	}

	public static void main(String[] args) throws IOException {
		String path = args.length > 0 ? args[0] : "/tmp/solar-pty-dev";
		InverterSim sim = new InverterSim(System.getProperty("solar.sim.model", "P18"), 2);
		System.out.println("simulated " + sim.getModel() + " inverter, serial " + sim.getSerial() + ", on " + path);
		new SerialInverter(new FileInputStream(path), new FileOutputStream(path), sim).run();
	}

	@Override
	public void run() {
		try {
			byte[] frame;
			while ((frame = readFrame()) != null) {
				byte[] reply = null;
				// a CRC byte equal to CR would cut the reply short on the line: a later reading
				// (the state and clock move on) is sent instead
				for (int i = 0; i < 20; i++) {
					reply = sim.answer(frame, frame.length);
					if (reply == null || indexOfCR(reply) == reply.length - 1) {
						break;
					}
					sleep(60);
				}
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
			}
		} catch (IOException e) {
			System.err.println("serial inverter stand-in stopped: " + e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static int indexOfCR(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '\r') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * One request without its CR. A SEC frame is read by its declared length, as its CRC may hold
	 * a CR byte; a Q command is read up to the CR. Null at end of input.
	 */
	byte[] readFrame() throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int ch;
		do {
			ch = in.read();
			if (ch < 0) {
				return null;
			}
		} while (ch == '\r' || ch == '\n');
		buf.write(ch);
		if (ch == '^') {
			for (int i = 0; i < 4; i++) {
				ch = in.read();
				if (ch < 0) {
					return null;
				}
				buf.write(ch);
			}
			int declared;
			try {
				declared = Integer.parseInt(new String(buf.toByteArray(), 2, 3, "ISO-8859-1"));
			} catch (NumberFormatException e) {
				declared = 0;
			}
			for (int i = 0; i < declared - 1; i++) {
				ch = in.read();
				if (ch < 0) {
					return null;
				}
				buf.write(ch);
			}
		}
		while ((ch = in.read()) >= 0 && ch != '\r') {
			buf.write(ch);
		}
		return ch < 0 ? null : buf.toByteArray();
	}
}
