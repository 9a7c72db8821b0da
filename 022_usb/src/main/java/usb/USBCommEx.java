/*
 * Wraps one shared native USB object so each device lookup, command exchange, port close, suspend
 * or power-off runs under that object's lock, after a short pause on Solaris. CRC is switched on
 * once when the class loads. Command replies come back as bytes and are turned into text without
 * their final byte.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;

import org.apache.log4j.Logger;

public class USBCommEx implements IUSBComm, ShutdownInterface {
    protected static final Logger logger = Logger.getLogger(USBCommEx.class);
	/**
	 * Static, so every instance shares it, and its monitor serializes native calls across all
	 * instances.
	 */
	private static USBComm usbNative = new USBComm();

	static {
		// Enable CRC on the native USB layer
		boolean useCRC = usbNative.setUseCRC(1);
		logger.info("Use CRC=" + useCRC);
	}

	public void shutdownOS() {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.poweroffOS();
		}

	}

	public static void main(String args[]) {
		USBCommEx usb = new USBCommEx();
		 String dd = usb.findUSBDevices();
		// Device IDs arrive joined by '#', and the loop below polls only the first.
		String usbs[] = dd.split("#");

		while (true) {
			System.out.println(usbs[0]);

			
			String qs="QPI\r";
			String value = usb.sendCommand(usbs[0], qs);
			System.out.println(value);

			 

			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}

	}
	public String findUSBDevices() {
		synchronized (usbNative) {
			waitforSolaris();
			return usbNative.findUSBDevices(0x0665, 0x5161);
		}
	}

	public void beep(int time) {
	}

	public void closeUSBPort(String usbID) {
		synchronized (usbNative) {
			waitforSolaris();
			usbNative.closeUSBPort(usbID);
		}
	}

	public String sendCommand(String usbID, String command) {
		synchronized (usbNative) {
			waitforSolaris();
			StringBuilder sb=new StringBuilder();
			byte  bytes[]=usbNative.sendCommand(usbID, command);
			// the last byte of the response is not part of the text
			for(int i=0;i<bytes.length-1;i++){
				// Bytes are sign-extended, so a byte such as 0xE9 becomes char U+FFE9, not Latin-1
				// 'é'.
				int ch=(int)bytes[i];
				sb.append((char)ch);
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
	 * Sleeps 10 ms before each native call, but only on Solaris; an interrupt during the sleep is
	 * ignored.
	 */
	private void waitforSolaris() {
		if (Constants.IS_OS_SOLARIS) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
			}

		}
	}
}
