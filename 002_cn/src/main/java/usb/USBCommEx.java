/*
 * Passes every device operation to one shared native USBComm object, taking its monitor so only
 * one native call runs at a time across all instances, and on Solaris pausing 10 ms before each
 * call. Callers list devices with findUSBDevices, take an ID from the '#'-separated result, then
 * pass it to sendCommand, which returns the reply as a string.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.CRCUtil;

/**
 * USB Communication class
 */
public class USBCommEx implements IUSBComm, ShutdownInterface {

	/**
	 * Static, so all instances share this object and its monitor; setUsbNative swaps it for every
	 * instance at once.
	 */
	private static USBComm usbNative = new USBComm();

	@Override
	public void shutdownOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.poweroffOS();
		}
	}

	/**
	 * Manual check: sends a query to the first device ID in the list and checks the reply's CRC.
	 */
	public static void main(String[] args) {
		USBCommEx usb1 = new USBCommEx();
		String dd = usb1.findUSBDevices();
		String[] usbs = dd.split("#");
		System.out.println(usbs[0]);
		String qs = "GNTM0\r";
		String value = usb1.sendCommand(usbs[0], qs);
		System.out.println(value);
		boolean re = CRCUtil.checkCRC(value);
		System.out.println(re);
	}

	@Override
	public String findUSBDevices() {
		String s;
		synchronized (usbNative) {
			waitforSolaris();
			s = usbNative.findUSBDevices(1637, 20833);
		}
		return s;
	}

	@Override
	public void beep(int time) {
	}

	@Override
	public void closeUSBPort(String usbID) {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.closeUSBPort(usbID);
		}
	}

	@Override
	public String sendCommand(String usbID, String command) {
		synchronized (usbNative) {
			waitforSolaris();
			StringBuilder sb = new StringBuilder();
			byte[] bytes = usbNative.sendCommand(usbID, command);

			// the last byte of the reply is left out
			for (int i = 0; i < bytes.length - 1; i++) {
				// Bytes are cast straight to chars with no charset decoding, so a negative byte
				// such as -1 becomes char 0xFFFF.
				int ch = bytes[i];
				System.out.println(ch);
				sb.append((char) ch);

			}
			String xx = sb.toString();
			return xx;
		}

	}

	@Override
	public synchronized void suspendOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.suspendOS();
		}
	}

	/**
	 * Does nothing on other systems; an interrupt during the sleep is swallowed.
	 */
	private void waitforSolaris() {
		if (Constants.IS_OS_SOLARIS) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void exitMacServ() {

	}

	@Override
	public boolean setUseCRC(int crc) {
		// Any value other than 1 turns CRC off; for example 2 sends 0.
		if (crc == 1) {
			usbNative.setUseCRC(1);
		} else {
			usbNative.setUseCRC(0);
		}
		return true;
	}

	/**
	 * @return the usbNative
	 */
	public static USBComm getUsbNative() {
		return usbNative;
	}

	/**
	 * @param usbNative
	 *            the usbNative to set
	 */
	public static void setUsbNative(USBComm usbNative) {
		USBCommEx.usbNative = usbNative;
	}

}
