/*
 * Wraps one static native USB handle so that finding devices, sending commands, closing ports,
 * suspending and powering off each run under a lock on that shared handle, after a short pause on
 * Solaris. Command replies come back as strings built one byte per character.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.CRCUtil;

public class USBCommEx implements IUSBComm, ShutdownInterface {

	/**
	 * Static, so every instance shares one native handle, and its monitor serializes all calls.
	 */
	private static USBComm usbNative = new USBComm();

	public void shutdownOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.poweroffOS();
		}
	}

	public static void main(String[] args) {
		USBCommEx usb1 = new USBCommEx();
		String dd = usb1.findUSBDevices();
		// The device list is '#'-separated, and only the first entry is used.
		String usbs[] = dd.split("#");
		System.out.println(usbs[0]);

		String qs = "QPIRI\r";

		String value = usb1.sendCommand(usbs[0], qs);
		boolean re = CRCUtil.checkCRC(value);
		System.out.println(re);
	}

	public String findUSBDevices() {
		String s;
		synchronized (usbNative) {
			waitforSolaris();
			s = usbNative
					.findUSBDevices(1637, 20833);
		}
		return s;
	}

	public void beep(int time) {

	}

	public void closeUSBPort(String usbID) {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.closeUSBPort(usbID);
		}
	}

	/*
	 * The last byte of the native response is not copied into the result.
	 */
	public String sendCommand(String usbID, String command) {
		synchronized (usbNative) {
			waitforSolaris();
			StringBuilder sb = new StringBuilder();
			byte bytes[] = usbNative.sendCommand(usbID, command);
			// An empty reply array skips the loop and yields an empty string.
			for (int i = 0; i < bytes.length - 1; i++) {
				// The byte is sign-extended, so 0x80 becomes -128 and then the char U+FF80, not
				// U+0080.
				int ch = (int) bytes[i];
				sb.append((char) ch);
			}
			String xx = sb.toString();
			return xx;
		}
	}

	public synchronized void suspendOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.suspendOS();
		}
	}

	/**
	 * On Solaris, pauses briefly before the USB device is accessed.
	 */
	private void waitforSolaris() {
		if (Constants.IS_OS_SOLARIS) {
			try {
				Thread.sleep(10);
			} catch (Exception ex) {

			}
		}
	}
}
