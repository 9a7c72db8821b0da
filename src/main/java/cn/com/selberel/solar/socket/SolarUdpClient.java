/*
 * Sends text commands to a server over UDP and reads replies into a fixed 1024-byte buffer. The
 * constructor opens the socket with a one-second read timeout and resolves the host once; after
 * that, setIp does not change where send goes. send parses the port string on each call, and
 * disconnect closes the socket.
 */
package cn.com.selberel.solar.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SolarUdpClient {

	/**
	 * 服务端的ip地址,可通过setIP方法设置
	 */
	private String ip = "";

	/**
	 * 服务端的端口号,可通过setPort方法设置
	 */
	private String port = "";
	private DatagramSocket ds = null;
	private InetAddress inetAddress;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	/**
	 * Parses the stored port string on each call, so "38691" gives 38691; an empty or non-numeric
	 * string prints the stack trace and yields 0.
	 */
	public int getPort() {
		int intPort = 0;
		try {
			intPort = Integer.parseInt(port);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return intPort;
	}

	/**
	 * 客户端与服务端建立连接
	 * 
	 * @param serverIP
	 *            服务端的ip地址
	 * @param serverPort
	 *            服务端的端口号
	 * @throws SocketException
	 * @throws UnknownHostException
	 */
	public SolarUdpClient(String serverIP, String serverPort) throws SocketException, UnknownHostException {
		ip = serverIP;
		port = serverPort;
		ds = new DatagramSocket();
		try {
			// With this timeout a receive call blocks for at most one second instead of waiting
			// forever for a reply.
			ds.setSoTimeout(1000);
			inetAddress = InetAddress.getByName(getIp());
		} catch (SocketException | UnknownHostException ex) {
			// The socket is already open at this point, so it is closed before the exception is
			// rethrown; otherwise a failed constructor would leave it bound.
			ds.close();
			throw ex;
		}
	}

	/**
	 * Always returns a fresh 1024-byte array whatever the reply length, so callers must find the
	 * end of the data themselves; a longer datagram is truncated to 1024 bytes.
	 */
	public byte[] receive() throws IOException {
		byte[] buffer = new byte[] {};
		try {
			buffer = new byte[1024];
			DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
			ds.receive(dp);
		} catch (IOException ex) {
		}
		return buffer;
	}

	/**
	 * 断开与服务端的连接
	 */
	public void disconnect() {
		if (ds != null) {
			ds.disconnect();
			ds.close();
		}
	}

	/**
	 * 客户端向服务端发送请求
	 * 
	 * @param cmd
	 *            发送给服务端的指令
	 * @throws IOException
	 */
	public void send(String cmd) throws IOException {
		// A carriage return terminates each command, so "(Event:AC Fault13" goes out as 18 bytes,
		// encoded with the platform default charset.
		cmd = cmd + '\r';
		byte[] cmdb = cmd.getBytes();
		DatagramPacket dp = new DatagramPacket(cmdb, cmdb.length, inetAddress, getPort());
		ds.send(dp);
	}

	public static void main(String[] args) {
		SolarUdpClient client = null;
		try {
			client = new SolarUdpClient("127.0.0.1", "38691");
			client.send("(Event:AC Fault13");
			client.disconnect();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
