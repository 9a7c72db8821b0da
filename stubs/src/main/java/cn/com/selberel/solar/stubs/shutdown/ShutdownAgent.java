package cn.com.selberel.solar.stubs.shutdown;

import cn.com.selberel.solar.comusbprocessor.udpclient.TCPShutdownClient;
import cn.com.selberel.solar.util.AES128CBC;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the remote shutdown agent that runs on the hosts of the remote shutdown list
 * (AbstractComUSBProcessor.sendShutdownUDP, TCPShutdownClient, UdpClient). It listens on loopback
 * only, TCP and UDP on one port (the program's 31234), shuts nothing down and records the commands
 * it receives ("tcp shutdown#31234#true", "udp shutdown#31234#true").
 * TCP: the request for the private key arrives encrypted with AES128CBC's public key; the agent
 * answers with a fresh 16-character private key encrypted with the public key, decrypts the command
 * that follows with the private key and answers "OK" encrypted with it. UDP: the command in plain
 * text, ended by CR.
 */
public class ShutdownAgent {

	public static final int PORT = 31234;

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private final ServerSocket server;
	private final DatagramSocket udp;
	private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
	private final SecureRandom random = new SecureRandom();

	public ShutdownAgent(int port) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		server = new ServerSocket(port, 10, loopback);
		udp = new DatagramSocket(port, loopback);
		Thread tcpThread = new Thread("shutdown agent tcp") {
			public void run() {
				while (!server.isClosed()) {
					try {
						Socket socket = server.accept();
						try {
							serve(socket);
						} finally {
							socket.close();
						}
					} catch (IOException e) {
						// closed, or the client went away
					}
				}
			}
		};
		tcpThread.setDaemon(true);
		tcpThread.start();
		Thread udpThread = new Thread("shutdown agent udp") {
			public void run() {
				byte[] buf = new byte[1024];
				while (!udp.isClosed()) {
					try {
						DatagramPacket packet = new DatagramPacket(buf, buf.length);
						udp.receive(packet);
						record("udp " + new String(packet.getData(), 0, packet.getLength(), "UTF-8").trim());
					} catch (IOException e) {
						// closed
					}
				}
			}
		};
		udpThread.setDaemon(true);
		udpThread.start();
	}

	private void serve(Socket socket) throws IOException {
		socket.setSoTimeout(5000);
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();
		byte[] request = AES128CBC.descryptWithIV(AES128CBC.getPublicKey(), read(in));
		if (request == null || !TCPShutdownClient.REQUEST_PRIVATE_KEY.equals(new String(request, "UTF-8"))) {
			return;
		}
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
		}
		byte[] privateKey = key.toString().getBytes("UTF-8");
		out.write(AES128CBC.encryptAndGenerateIV(AES128CBC.getPublicKey(), key.toString()));
		out.flush();
		byte[] command = AES128CBC.descryptWithIV(privateKey, read(in));
		if (command == null) {
			return;
		}
		record("tcp " + new String(command, "UTF-8"));
		out.write(AES128CBC.encryptAndGenerateIV(privateKey, "OK"));
		out.flush();
	}

	private static byte[] read(InputStream in) throws IOException {
		byte[] buf = new byte[1024];
		int len = in.read(buf);
		return len > 0 ? Arrays.copyOf(buf, len) : null;
	}

	private void record(String command) {
		System.out.println("shutdown agent stand-in received: " + command);
		commands.add(command);
	}

	/** The commands received so far, oldest first. */
	public List<String> getCommands() {
		synchronized (commands) {
			return new ArrayList<String>(commands);
		}
	}

	public void close() {
		try {
			server.close();
		} catch (IOException e) {
		}
		udp.close();
	}

	/** Runs the stand-in on 127.0.0.1, on the port given (default 31234), until killed. */
	public static void main(String[] args) throws Exception {
		new ShutdownAgent(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("shutdown agent stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
		Thread.sleep(Long.MAX_VALUE);
	}
}
