// Stand-in for the macOS USB helper program (lib/usbserv, lib/usbserver or lib/startusb.sh), which
// cannot be had here. usb.MacUSBRemote talks to it over UDP on localhost:33656; this answers those
// datagrams and passes device commands to the simulated inverter through the usb.USBComm stand-in.
// shutdownOS and suspendOS are only recorded and printed: nothing shuts down or suspends this
// machine.
// Run: java -cp "$CP" usbserv.MacUSBHelper [host [port]]
package usbserv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import usb.USBComm;

public class MacUSBHelper implements Runnable {

	public static final String HOST = "127.0.0.1";
	public static final int PORT = 33656;

	private final DatagramSocket socket;
	private final USBComm usb = new USBComm();
	private volatile boolean running = true;
	private int shutdownRequests;
	private int suspendRequests;

	public MacUSBHelper(String host, int port) throws SocketException, IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
		// the pairs the desktop registers with the native library (usb.USBCommEx); the 002 client
		// registers none itself
		usb.addVidPid(0x0665, 0x5161);
		usb.addVidPid(0x2E66, 0x0100);
		usb.addVidPid(0x2E66, 0x0101);
		usb.addVidPid(0x2E66, 0x0102);
		usb.addVidPid(0x2E28, 0x0001);
		usb.addVidPid(0x10AF, 0x0002);
	}

	/**
	 * The reply to one datagram, or null where the sender reads none.
	 * Messages: TEST, addVidPid#vid#pid (decimal), findUSBDevices, findAllUSBs, shutdownOS,
	 * suspendOS, EXIT, and the util.UPSCmdutils strings: beep#n, closeUSBPort#id and
	 * sendCommand#id#useCRC#command.
	 */
	byte[] answer(String message) {
		String[] f = message.split("#", 4);
		String action = f[0];
		if (action.equals("TEST")) {
			return text("(ACK");
		} else if (action.equals("addVidPid") && f.length == 3) {
			usb.addVidPid(Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()));
			return text("(ACK");
		} else if (action.equals("findUSBDevices") || action.equals("findAllUSBs")) {
			return text(usb.findAllUSBs());
		} else if (action.equals("sendCommand") && f.length == 4) {
			synchronized (usb) {
				usb.setUseCRC(Integer.parseInt(f[2].trim()));
				// the device's reply as the library gives it, ending in CR
				return usb.sendCommand(f[1], f[3]);
			}
		} else if (action.equals("closeUSBPort") && f.length == 2) {
			usb.closeUSBPort(f[1]);
			return null;
		} else if (action.equals("beep")) {
			System.out.println("usbserv: beep " + (f.length > 1 ? f[1] : ""));
			return null;
		} else if (action.equals("shutdownOS")) {
			shutdownRequests++;
			System.out.println("usbserv: shutdownOS request " + shutdownRequests + " recorded (this machine is not shut down)");
			return null;
		} else if (action.equals("suspendOS")) {
			suspendRequests++;
			System.out.println("usbserv: suspendOS request " + suspendRequests + " recorded (this machine is not suspended)");
			return null;
		} else if (action.equals("EXIT")) {
			running = false;
			return null;
		}
		return text("(NAK");
	}

	private static byte[] text(String s) {
		return s.getBytes();
	}

	public void run() {
		byte[] buffer = new byte[1024];
		while (running) {
			try {
				DatagramPacket in = new DatagramPacket(buffer, buffer.length);
				socket.receive(in);
				String message = new String(in.getData(), 0, in.getLength(), "ISO-8859-1");
				byte[] reply = answer(message);
				if (reply != null)
					socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
			} catch (IOException e) {
				if (socket.isClosed())
					break;
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		socket.close();
		System.out.println("usbserv: stopped");
	}

	public void close() {
		running = false;
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : HOST;
		int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
		MacUSBHelper helper = new MacUSBHelper(host, port);
		System.out.println("usbserv: listening on " + host + ":" + port);
		helper.run();
	}
}
