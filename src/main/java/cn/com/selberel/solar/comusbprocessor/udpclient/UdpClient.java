/*
 * Sends text commands to one host as UDP datagrams, each ending in a carriage return, and reads
 * replies of up to 64 bytes. The constructor resolves the host once and opens a socket with a
 * 4-second receive timeout; send and receive then share that socket until disconnect closes it.
 */
package cn.com.selberel.solar.comusbprocessor.udpclient;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpClient 
{
	private String ip = "";
	/**
	 * Kept as text and parsed on each send, so a non-numeric port makes send throw
	 * NumberFormatException.
	 */
	private String port = "51220";

	private DatagramSocket ds = null;
	private InetAddress inetAddress;

	public void setIp(String ip) 
	{
		this.ip = ip;
	}

	public void setPort(String port) 
	{
		this.port = port;
	}

	public String getIp() 
	{
		return ip;
	}

	public int getPort() 
	{
		return Integer.parseInt(port);
	}

	public UdpClient(String ip) throws SocketException, UnknownHostException 
	{
		this.ip = ip;
		ds = new DatagramSocket();
		// Each receive waits at most 4000 ms, then throws SocketTimeoutException.
		ds.setSoTimeout(4000);
		
		try {
			inetAddress=InetAddress.getByName(getIp());
		} catch (UnknownHostException e) {
			// Closes the socket already opened before rethrowing, since the caller never gets the
			// object.
			ds.close();
			throw e;
		}
	}
	public byte[] receive() throws IOException 
	{
		// A longer datagram is cut to 64 bytes; copyOf trims to the bytes received, so a 10-byte
		// reply gives a 10-byte array.
		byte buffer[] = new byte[64];
		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		ds.receive(dp); 
		
		return java.util.Arrays.copyOf(buffer, dp.getLength());
	}
	public void disconnect() 
	{
		ds.disconnect();
		ds.close();
	}
	public void send(String cmd) throws IOException 
	{
		// 命令以回车结尾
		cmd = cmd + '\r';
		byte cmdb[] = cmd.getBytes();
		System.out.println("inetAddress=="+inetAddress);
		
		DatagramPacket dp = new DatagramPacket(cmdb, cmdb.length,inetAddress, getPort());
		ds.send(dp);
	}
	
	public static void main(String[] args) 
	{
		try 
		{
			UdpClient udp = new UdpClient("192.168.234.131");
			udp.setPort("31234");
			udp.send("shutdown##true");
			
			for(;;)
			{
				try
				{
					System.out.println("111");
					System.out.println(new String(udp.receive()));
				}catch(Exception e)
				{
					System.out.println(new String(udp.receive()));
				}
			}
			
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
