package cn.com.selberel.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * A UDP server on host:port: receive() waits for the next datagram and returns its text,
 * response() answers the sender of the last one.
 */
public class DatagramServer {
	private DatagramSocket socket;
	private SocketAddress lastSender;
	private byte[] buffer = new byte[1024];

	public DatagramServer(String host, int port) throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(host, port));
	}

	public String receive() throws IOException {
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		socket.receive(packet);
		lastSender = packet.getSocketAddress();
		return new String(packet.getData(), 0, packet.getLength(), "UTF-8");
	}

	public void response(String text) throws IOException {
		if (lastSender != null) {
			byte[] data = text.getBytes("UTF-8");
			socket.send(new DatagramPacket(data, data.length, lastSender));
		}
	}

	public void close() {
		socket.close();
	}
}
