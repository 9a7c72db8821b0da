/*
 * Sends device operations as text messages over a UDP client on localhost to a helper program. If
 * the helper does not answer a TEST ping with (ACK, it is started from lib under the working
 * directory. Each constructor call replaces the static client that all instances share. Every
 * operation synchronizes on that client so that a request and its reply stay together. Every
 * operation except sendCommand and setUseCRC runs the ping again before sending; sendCommand wraps
 * the command together with the CRC flag set by setUseCRC.
 */
package usb;

import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.socket.SystemTrayUDPClient;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.UPSCmdutils;

import java.io.File;

public class MacUSBRemote implements ShutdownInterface, IUSBComm {

	/**
	 * Static, so a new instance replaces it for all instances, and the lock object changes with
	 * it.
	 */
	private static SystemTrayUDPClient client;

	private int useCRC = 0;

	/**
	 * Kept so that a later failed ping destroys the earlier helper process before it starts
	 * another.
	 */
	private static Process usbServ;

	public MacUSBRemote() {
		client = new SystemTrayUDPClient("localhost", 33656);
		synchronized (client) {
			startUSBSRVTest();
		}
	}

	// Pings the local usbserv helper and launches it if it does not answer
	public void startUSBSRVTest() {
		boolean success = false;
		try {
			String result = "";
			client.send("TEST".getBytes());
			result = client.receiveString().trim();
			if (result.equals("(ACK")) {
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing reply, different text or an exception all lead to a restart; the 1.5 s sleep
		// gives the new process time to start before the next send.
		if (!success) {
			try {
				String file = System.getProperty("user.dir") + File.separator + "lib" + File.separator + "usbserv";
				if (usbServ != null) {
					usbServ.destroy();
				}
				usbServ = Runtime.getRuntime().exec(file);
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public String sendCommand(String userId, String command) {
		// A blank ID returns "" without contacting the helper; a null ID throws here, before the
		// try block.
		if (userId.trim().length() == 0)
			return "";
		String result = "";
		try {
			synchronized (client) {
				String cmd = UPSCmdutils.cmdtoString(userId, command, useCRC);
				client.send(cmd.getBytes());
				byte[] bytes = client.receive();
				StringBuffer sb = new StringBuffer();
				int ch = 0;
				if (bytes != null) {
					// The reply is cut at the first carriage return (13); for example, the bytes
					// of "ABC\rX" give "ABC".
					for (int i = 0; i < bytes.length; i++) {
						ch = bytes[i];
						if (ch == 13) {
							break;
						}
						sb.append((char) ch);
					}
					result = sb.toString();
				}
			}
		} catch (Exception e) {
			// On failure, the exception's message, which may be null, becomes the result.
			result = e.getMessage();
		}
		return result;
	}

	@Override
	public String findUSBDevices() {
		String result = "";
		try {
			synchronized (client) {
				startUSBSRVTest();
				String cmd = "findUSBDevices";
				Thread.sleep(500);
				client.send(cmd.getBytes());
				result = client.receiveString().trim();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void shutdownOS() {
		synchronized (client) {
			try {
				startUSBSRVTest();
				String cmd = "shutdownOS";
				client.send(cmd.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void beep(int time) {
		synchronized (client) {
			try {
				startUSBSRVTest();
				// The beep length sent is always "3"; the time parameter is not used.
				String cmd = UPSCmdutils.actiontoString("beep", "3");
				client.send(cmd.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void suspendOS() {
		synchronized (client) {
			try {
				startUSBSRVTest();
				String cmd = "suspendOS";
				client.send(cmd.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void closeUSBPort(String usbID) {
		synchronized (client) {
			try {
				// This check is inside the try block, so a null ID's exception is caught and
				// printed rather than thrown.
				if (usbID.trim().length() == 0)
					return;
				startUSBSRVTest();
				String cmd = UPSCmdutils.actiontoString("closeUSBPort", usbID);
				client.send(cmd.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void exitMacServ() {
		synchronized (client) {
			String cmd = "EXIT";
			try {
				client.send(cmd.getBytes());
				Debug.debug("EXIT", "EXIT");
				// After EXIT it waits 5 s and then pings, so the helper is started again if it has
				// stopped.
				Thread.sleep(5000);
				startUSBSRVTest();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean setUseCRC(int crc) {
		// Stored as given and used by every later sendCommand; unlike the native class, values
		// other than 0 and 1 are not mapped to 0.
		this.useCRC = crc;
		return true;
	}
}
