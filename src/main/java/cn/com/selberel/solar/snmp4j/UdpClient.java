/*
 * Sends text commands to one host over UDP and reads the replies. A constructor resolves the host
 * and opens a local socket with a receive timeout. send writes a command ended by a carriage
 * return to the configured port, and receive returns one datagram. After disconnect, the socket is
 * closed.
 */
package cn.com.selberel.solar.snmp4j;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 
 *封装了udp通信
 */
public class UdpClient {
	private String ip = "";
	/**
	 * Kept as text and parsed on each send. The one-argument constructor leaves it at 51220.
	 */
	private String port = "51220";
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

	public int getPort() {
		return Integer.parseInt(port);
	}

	public UdpClient(String ip) throws SocketException, UnknownHostException {
		this.ip = ip;
		ds = new DatagramSocket();
		// receive waits at most 3 seconds here, or 1 second with the two-argument constructor,
		// then throws SocketTimeoutException.
		ds.setSoTimeout(3000);
		try {
			inetAddress = InetAddress.getByName(this.getIp());
		} catch (UnknownHostException e) {
			// Closed here because the caller gets no object to close it through.
			ds.close();
			throw e;
		}

	}

	public UdpClient(String ip, int port) throws SocketException,
			UnknownHostException {
		this.ip = ip;
		this.port = port + "";
		ds = new DatagramSocket();
		ds.setSoTimeout(1000);
		try {
			inetAddress = InetAddress.getByName(this.getIp());
		} catch (UnknownHostException e) {
			ds.close();
			throw e;
		}

	}

	public byte[] receive() throws IOException {
		byte[] buffer = new byte[64];

		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		ds.receive(dp);
		// Only the received bytes are returned; a datagram longer than 64 bytes keeps just its
		// first 64.
		return java.util.Arrays.copyOf(buffer, dp.getLength());
	}

	/**
	 * 断开连接
	 */
	public void disconnect() {
		ds.disconnect();
		ds.close();
	}

	/**
	 * 发送消息
	 * 
	 * @param cmd
	 * @throws IOException
	 */
	public void send(String cmd) throws IOException {
		cmd += '\r';
		byte[] cmdb = cmd.getBytes();

		DatagramPacket dp = new DatagramPacket(cmdb, cmdb.length, inetAddress,
				this.getPort());
		ds.send(dp);

	}

	public static void main(String[] args) {
		UdpClient client;
		try {
			client = new UdpClient("192.168.102.209");
			client.setPort("51220");
			client.send("get version");
			boolean find13 = false;
			StringBuffer str = new StringBuffer();
			// Gathers datagrams until one holds a carriage return, skipping zero and negative
			// bytes. A receive timeout ends the loop with an exception.
			while (!find13) {
				byte[] temp = client.receive();
				for (int i = 0; i < temp.length; i++) {
					if (temp[i] > 0 && temp[i] != 13) {
						str.append((char) temp[i]);// 去除0,和13
					} else if (temp[i] == 13) {
						find13 = true;
						break;
					}
				}
			}
			System.out.println(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
