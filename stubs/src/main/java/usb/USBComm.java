package usb;

import cn.com.selberel.solar.stubs.inverter.Crc16;
import cn.com.selberel.solar.stubs.inverter.InverterSim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Java side of the native USB library (HID inverters). One simulated inverter
 * (cn.com.selberel.solar.stubs.inverter.InverterSim) sits on the bus with the vendor/product id
 * of system property solar.sim.usb (default 0665:5161; "off" = no device). Commands are passed to
 * it; replies come back as the bytes read, up to and including the CR (USBCommEx drops that last
 * byte). poweroffOS and suspendOS only record the request: this machine is never touched.
 */
public class USBComm {

	public static final String DEVICE_ID = "1";

	private final List<String> vidPids = new ArrayList<String>();
	private int useCRC = 0;
	private int powerRequests = 0;

	public synchronized void addVidPid(int vid, int pid) {
		vidPids.add(String.format("%04x:%04x", vid, pid));
	}

	private String deviceVidPid() {
		return System.getProperty("solar.sim.usb", "0665:5161").toLowerCase();
	}

	public synchronized String findAllUSBs() {
		return vidPids.contains(deviceVidPid()) ? found() : "";
	}

	public synchronized String findUSBDevices(int vid, int pid) {
		return deviceVidPid().equals(String.format("%04x:%04x", vid, pid)) ? found() : "";
	}

	private String found() {
		return DEVICE_ID;
	}

	public synchronized boolean setUseCRC(int useCRC) {
		this.useCRC = useCRC;
		return true;
	}

	public synchronized byte[] sendCommand(String usbID, String command) {
		byte[] text = command.getBytes(StandardCharsets.ISO_8859_1);
		int len = text.length;
		if (len > 0 && text[len - 1] == '\r') {
			len--;
		}
		byte[] reply = null;
		if (DEVICE_ID.equals(usbID) && !deviceVidPid().equals("off")) {
			byte[] frame = text;
			if (useCRC == 1 && len > 0 && text[0] == '^') {
				// the library puts the CRC of the frame in front of the CR
				frame = new byte[len + 2];
				System.arraycopy(text, 0, frame, 0, len);
				int crc = Crc16.xmodem(text, 0, len);
				frame[len] = (byte) (crc >> 8);
				frame[len + 1] = (byte) crc;
				len += 2;
			}
			reply = InverterSim.get().answer(frame, len);
		}
		if (reply == null) {
			reply = "Receive timed out\r".getBytes(StandardCharsets.ISO_8859_1);
		}
		return reply;
	}

	// a closed port opens again on the next command, as the library's handles do
	public synchronized void closeUSBPort(String usbID) {
	}

	public synchronized void poweroffOS() {
		powerRequests++;
		System.out.println("USBComm stand-in: poweroffOS requested (not carried out)");
	}

	public synchronized void suspendOS() {
		powerRequests++;
		System.out.println("USBComm stand-in: suspendOS requested (not carried out)");
	}

	public synchronized int getPowerRequests() {
		return powerRequests;
	}
}
