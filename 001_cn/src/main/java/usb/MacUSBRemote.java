/*
 * Runs and drives a local helper process, lib/usbserver under the working directory, and talks to
 * it through a UDP client on localhost port 33656. The constructor launches the helper and
 * registers a fixed list of VID/PID pairs with it. Each public operation holds one shared lock
 * across its send and any matching receive. Every operation except sendCommand first sends a TEST
 * probe and relaunches the helper when the reply is not "(ACK". Replies are plain strings, and
 * sendCommand cuts its reply at the first carriage return.
 */
package usb;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.UPSCmdutils;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class MacUSBRemote implements ShutdownInterface, IUSBComm {
	private static Logger logger = Logger.getLogger(MacUSBRemote.class);
	private SystemTrayUDPClient client;

	/**
	 * Held across each request and its reply, so that concurrent callers cannot interleave
	 * datagrams on the shared client.
	 */
	private ReentrantLock lock = new ReentrantLock();

	/**
	 * Kept so that a restart can destroy the previous helper process before a new one is launched.
	 */
	private Process usbServer;

	public MacUSBRemote() {
		client = new SystemTrayUDPClient("localhost", 33656); // host and port
		startUpUsbServer();
	}

	/**
	 * Launch failures are only logged, and the VID/PID registration below is still attempted. The
	 * two sleeps give the new process about 2.5 seconds to come up.
	 */
	private void startUpUsbServer() {
		try {
			String cmd = System.getProperty("user.dir") + File.separator + "lib" + File.separator
					+ "usbserver";
			System.out.println(cmd);
			if (usbServer != null) {
				usbServer.destroy();
			}
			usbServer = Runtime.getRuntime().exec(cmd);
			Thread.sleep(1500);
		} catch (Exception e) {
			logger.info("failed to start the usbserver");
			e.printStackTrace();
		}
		// VID/PID中的VID/PID一定要是十进制
		try {
			// Runs on every restart, so the helper always gets the full list again. Each send
			// waits for its reply before the next one is sent.
			Thread.sleep(1000);
			client.send(("addVidPid" + "#" + "1637" + "#" + "20833").getBytes());
			System.out.println(client.receiveString());
			client.send(("addVidPid" + "#" + "11878" + "#" + "256").getBytes());

			System.out.println(client.receiveString());

			client.send(("addVidPid" + "#" + "11878" + "#" + "257").getBytes());
			System.out.println(client.receiveString());
			
			client.send(("addVidPid" + "#" + "11878" + "#" + "258").getBytes());
			System.out.println(client.receiveString());
			
			client.send(("addVidPid" + "#" + "11816" + "#" + "1").getBytes());
			System.out.println(client.receiveString());
			
			client.send(("addVidPid" + "#" + "4271" + "#" + "2").getBytes());
			System.out.println(client.receiveString());
			
			
		} catch (Exception e) {		
			e.printStackTrace();
		}

	}

	@Override
	public String sendCommand(String usbId, String command) {
		lock.lock();
		String ret = "";

		try {
			if (usbId.trim().length() == 0)
				return "";


			try {
				Thread.sleep(600);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int returnType = 1;
			String cmdString = UPSCmdutils.cmdtoString(usbId, command, returnType);

			client.send(cmdString.getBytes());
			StringBuilder sb = new StringBuilder();
			int ch = 0;
			// For example, the bytes 'O','K',13,'X' give "OK". A null reply, or any exception,
			// leaves "".
			byte[] bytes = client.receive();
			if (bytes != null) {
				for (int i = 0; i < bytes.length; i++) {
					ch = bytes[i];
					if (ch == 13)// 这个表示回车符，说明上一个命令已经执行结束了。
					{
						break;
					}
					sb.append((char) ch);
				}
				ret = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
		return ret;
	}

	@Override
	public String findUSBDevices() {
		lock.lock();
		startUSBSRVTest();
		String ret = "";
		try {

			String cmdString = "findAllUSBs";
			client.send(cmdString.getBytes());
			ret = client.receiveString().trim();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
		return ret;
	}

	@Override
	public void shutdownOS() {
		lock.lock();
		startUSBSRVTest();
		try {

			String cmdString = "shutdownOS";
			client.send(cmdString.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void beep(int usbNo) {
		lock.lock();
		startUSBSRVTest();
		try {
			String beepstr = "beep";
			String cmdString = UPSCmdutils.actiontoString(beepstr, "3");
			client.send(cmdString.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void suspendOS() {
		lock.lock();
		startUSBSRVTest();
		try {

			String cmdString = "suspendOS";
			client.send(cmdString.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void closeUSBPort(String usbId) {
		lock.lock();
		startUSBSRVTest();
		try {

			if (usbId.trim().length() == 0)
				return;

			String cmdString = UPSCmdutils.actiontoString("closeUSBPort", usbId);
			client.send(cmdString.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * A reply other than "(ACK", or any exception, relaunches the helper and registers the
	 * VID/PIDs again.
	 */
	private void startUSBSRVTest() {
		try {
			boolean isSuccess = false;
			String ret = "";

			client.send("TEST".getBytes());
			ret = client.receiveString().trim();
			if (ret.equals("(ACK")) {
				isSuccess = true;
			}

			if (!isSuccess) {
				startUpUsbServer();
			}
		} catch (Exception e) {
			e.printStackTrace();
			startUpUsbServer();
		}
	}

	/**
	 * Polls the device list 15 times, three seconds apart.
	 */
	public static void main(String[] args) {

		MacUSBRemote m = new MacUSBRemote();
		for (int i = 0; i < 15; i++) {
			String s = m.findUSBDevices();
			System.out.println(s);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
