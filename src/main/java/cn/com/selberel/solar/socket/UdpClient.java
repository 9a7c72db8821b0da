/*
 * Sends text commands, each ended with a carriage return, as datagrams to one host and port, and
 * reads replies of up to 64 bytes with a 1 s timeout.
 */
package cn.com.selberel.solar.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * UDPSocket客户端
 */
public class UdpClient {
	
	/**要连接的ip地址*/
	private String ip = "";
	/**要连接的端口*/
	private String port = "";
	
	private DatagramSocket ds = null;
	private InetAddress inetAddress ;
	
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
	 * A port that is not a number gives 0, and send then sends nothing.
	 */
	public int getPort() {
		try{
			return Integer.parseInt(port);
		} catch (Exception e){
			return 0;
		}
	}
	
	public UdpClient(String ip,String port) throws SocketException, UnknownHostException {
		this.ip = ip;
		this.port = port;
		ds = new DatagramSocket();
		ds.setSoTimeout(1 * 1000);
		try {
			// Resolved once here, so a later setIp does not change where send goes, while setPort
			// does.
			inetAddress = InetAddress.getByName(getIp());     
		} catch (UnknownHostException e) {
			// Closes the socket before rethrowing, because the caller gets no object to
			// disconnect.
			ds.close();
			throw e;
		}
	}
	
	

	public byte[] receive() throws IOException {
		byte[] buffer = new byte[64];  
		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);  
		ds.receive(dp);
		return java.util.Arrays.copyOf(buffer, dp.getLength());
	}
	
	/**
	 * 连接断开
	 */
	public void disconnect(){
		ds.disconnect();
		ds.close();
	}
	
	public void send(String cmd) throws IOException{
		// "reset" becomes "reset\r", sent as 6 UTF-8 bytes.
		cmd += '\r';// 回车
		byte[] cmdb = cmd.getBytes("UTF-8");
		
		int port = getPort();
		if(port > 0) {
			DatagramPacket dp = new DatagramPacket(cmdb,cmdb.length,inetAddress,getPort());
			ds.send(dp);
		}
	}
	
	public static void main(String[] args) {
		
		try {
			new UdpClient("192.168.140.39","38692").send("Register");
		}catch (IOException e){
			
		}
	}
}
