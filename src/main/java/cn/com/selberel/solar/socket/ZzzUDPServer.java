/*
 * Listens on UDP port 38690 for text commands: registering or removing a remote address through
 * BaseDao, a heartbeat, and an exit request. Each register, remove or heartbeat is answered to the
 * sender's address and port. The loop runs until a loopback exit or any exception, and the socket
 * is closed either way.
 */
package cn.com.selberel.solar.socket;

import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class ZzzUDPServer extends Thread {

	public static int LOCK_PORT = 38690;

	//UDP锁定返回值
	public static String NAK = "(NAK";
	public static String ACK = "(ACK";
	
	DatagramSocket _server = null;
	public ZzzUDPServer() throws SocketException {
		_server = new DatagramSocket(LOCK_PORT);
	}

	public void run() {
		try {
			while(true) {
				// A fresh zero-filled buffer is made each time. rec spans all 64 bytes, and trim
				// drops the trailing zero bytes.
				byte[] buffer = new byte[64];;
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);;
				_server.receive(packet);
				String rec = new String(buffer);
				BaseDao dao = new BaseDao();
				
				//处理注册
				if(rec.trim().startsWith("(Register:") && rec.indexOf(":") < rec.lastIndexOf(":")) {
					String receiveip = rec.substring(rec.indexOf(":")+1,rec.lastIndexOf(":")).trim();
					String receiveport = rec.substring(rec.lastIndexOf(":")+1).trim();
					//远程锁定IP
					boolean execResult = false;

					if(!dao.queryRemoteIp(receiveip)){				
						execResult = dao.addRemoteIp(receiveip,receiveport,"");
					}else{
						execResult = dao.updataRemoteIp(receiveip,receiveport);
					}

					byte[] info = null;
					if(execResult){
						info = ZzzUDPServer.ACK.getBytes();		
					}else{
						info = ZzzUDPServer.NAK.getBytes();		
					}

					DatagramPacket response = new DatagramPacket(info, info.length,packet.getAddress(),packet.getPort());
					_server.send(response);

				}
				
				//处理注销
				else if(rec.trim().startsWith("(Writeoff:") && rec.indexOf(":") < rec.lastIndexOf(":")) {
					
					// Only the address between the first and last colon is used; an unknown
					// address is answered with "(NAK".
					String receiveip = rec.substring(rec.indexOf(":")+1,rec.lastIndexOf(":")).trim();

					boolean execResult = false;
					if(dao.queryRemoteIp(receiveip)){				
						execResult = dao.removeRemoteIp(receiveip);
					}

					byte[] info = null;
					if(execResult){
						info = ZzzUDPServer.ACK.getBytes();		
					}else{
						info = ZzzUDPServer.NAK.getBytes();		
					}
					
					DatagramPacket response = new DatagramPacket(info, info.length,packet.getAddress(),packet.getPort());
					_server.send(response);
				}
				
				//处理心跳
				else if(rec.trim().startsWith("(Link:")) {
					// The reply carries the number of registered processors, e.g. "(ACK:2".
					String s = ZzzUDPServer.ACK + ":" + GlobalProcessors.getProcesserSize();

					byte[] info = s.getBytes();
					DatagramPacket response = new DatagramPacket(info, info.length,packet.getAddress(),packet.getPort());
					_server.send(response);					
				}
				
				//系统退出指令
				else if(rec.trim().startsWith("(exit:myself")) {					
					System.out.println("Recv exit cmd:" + rec);
					// Only a sender on this host ends the loop; from others the command is just
					// logged.
					if(packet.getAddress().isLoopbackAddress()) {
						break;
					}
				}
				
				else {
					System.out.print(rec);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_server.close();
		}
	}

	public static void main(String[] args) {
		try {
			new ZzzUDPServer().start();
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}
}
