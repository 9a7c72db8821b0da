/*
 * Keeps one unconnected datagram socket. When it cannot be created, the error is stored and every
 * send or receive throws an IOException with it as the cause.
 */
package cn.com.selberel.solar.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * Sends raw datagrams to a local helper (the USB service, the shutdown helper) and reads its
 * answers, one datagram per receive call.
 */
public class SystemTrayUDPClient {

	private String host;
	private int port;
	private DatagramSocket ds;
	private IOException openError;

	public SystemTrayUDPClient(String host, int port) {
		this.host = host;
		this.port = port;
		try {
			ds = new DatagramSocket();
			// A receive that waits over 1 s throws SocketTimeoutException.
			ds.setSoTimeout(1000);
		} catch (IOException e) {
			openError = e;
			e.printStackTrace();
		}
	}

	private DatagramSocket socket() throws IOException {
		if (ds == null) {
			throw new IOException("Socket could not be created", openError);
		}
		return ds;
	}

	public void send(byte[] data) throws IOException {
		// The host name is resolved again on each send.
		socket().send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
	}

	public byte[] receive() throws IOException {
		byte[] buffer = new byte[4096];
		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		socket().receive(dp);
		// Copies the 4096-byte buffer down to the received length: a 10-byte answer gives a
		// 10-byte array, and a longer datagram is cut.
		return Arrays.copyOf(buffer, dp.getLength());
	}

	public String receiveString() throws IOException {
		return new String(receive(), "UTF-8");
	}

	public void close() {
		if (ds != null) {
			ds.close();
		}
	}
}
