package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;

/**
 * @function Control USB communication.
 */

public class USBCommEx implements IUSBComm, ShutdownInterface  {

	/**
	 * One native instance is shared by every USBCommEx, and each call locks on it, so only one
	 * native call runs at a time.
	 */
	private static USBComm usbNative = new USBComm();

	static {
		// Turn off CRC use in the native layer
		usbNative.setUseCRC(0);
	}

	public USBCommEx() {

	}

	@Override
	public void shutdownOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.poweroffOS();
		}
	}
	
	public static void main(String[] args){
		USBCommEx usb = new USBCommEx();
		String dd = usb.findUSBDevices();
		String[] usbs = dd.split("#");
		System.out.println (usbs[0]);
		String qs = "QPI\r";
		String ss = usb.sendCommand(usbs[0], qs);
		System.out.println(ss);
	}

	@Override
	public String findUSBDevices() {
		// Look up devices by USB vendor ID and product ID.
		synchronized (usbNative) {
			waitforSolaris();
			return usbNative.findUSBDevices(0x0665, 0x5161);
		}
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
	/**
	 * @function Send command to inverter and return response.
	 * @param usbID device identifier
	 * @param command command text
	 */
	@Override
	public String sendCommand(String usbID, String command) {
		
		synchronized (usbNative) {
			waitforSolaris();
			StringBuilder sb = new StringBuilder();
			byte[] bytes = usbNative.sendCommand(usbID, command);
			// The last byte of the response is left out
			for (int i = 0; i < bytes.length - 1; i++) {
				// The byte is sign-extended, so values above 0x7F become chars U+FF80 to U+FFFF
				// rather than U+0080 to U+00FF.
				int ch = bytes[i];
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
	 * @function System sleep for a while when necessary.
	 */
	private void waitforSolaris() {
		// On Solaris each native call is preceded by a 10 ms pause, taken while the lock is held.
		if (Constants.IS_OS_SOLARIS) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {

			}
		}
	}
}
