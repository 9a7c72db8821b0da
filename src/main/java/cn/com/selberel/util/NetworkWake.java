/*
 * Sends Wake-on-LAN magic packets as UDP broadcasts to port 9. Each packet is six 0xFF bytes
 * followed by the target MAC address repeated 16 times.
 */
package cn.com.selberel.util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NetworkWake {

	/**
	 * These buffers belong to the instance and are reused on each call, so every packet overwrites
	 * the previous one.
	 */
	byte[] magicA = new byte[6];
	byte[] magicP = new byte[102];
	byte[] bytes = new byte[102];
	private static final int PORT = 9;

	/**
	 * Expects 12 hex digits; 6 marker bytes plus 16 copies of the 6-byte address fill all 102
	 * bytes.
	 */
	private byte[] strToByte(String m) {

		for (int i = 0; i < 6; i++) {
			magicP[i] = (byte) 0xff;
		}
		for (int i = 0; i < 6; i++) {
			magicA[i] = (byte) Integer.parseInt(m.substring(2 * i, 2 * (i + 1)), 16);
		}
		for (int i = 6; i < magicP.length; i += magicA.length) {
			System.arraycopy(magicA, 0, magicP, i, magicA.length);
		}
		return magicP;
	}

	public static void main(String[] args) {
		NetworkWake networkWake = new NetworkWake();
		try {
			networkWake.wakeLanPC(new String[] { "00-00-5E-00-53-01" });
		} catch (Exception e) {
		}
	}

	public void wakeLanPC(String[] macStrings) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setBroadcast(true);
			for (String m : macStrings) {
				// Only hyphens are stripped, so colon-separated addresses fail to parse and
				// surface as the RuntimeException below.
				m = m.replace("-", "");
				bytes = this.strToByte(m);

				socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("255.255.255.255"), PORT));
			}

		} catch (Exception e) {
			// Any failure, whether parsing, resolving or sending, stops the remaining addresses
			// and is rethrown unchecked; the socket is still closed in finally.
			throw new RuntimeException(e);
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

}
