/*
 * Finds other computers on the LAN by multicast. The constructor binds the broadcast port on the
 * chosen interface and joins the group. send multicasts a text. run, on its own thread, answers
 * every search message with an XML node naming this host, and hands any other message, parsed as
 * XML, to TreeData as a LAN computer. close ends the loop by setting the flag and closing the
 * socket.
 */
package cn.com.selberel.solar.socket;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.util.TreeData;

import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MulticastSocketServer extends Thread {
	private MulticastSocket socket = null;
	private InetAddress broadcastAddress = null;
	byte[] inBuff = new byte[Constants.DATA_LEN];
	private DatagramPacket inPacket = new DatagramPacket(inBuff,inBuff.length);
	private DatagramPacket outPacket = null;
	private String interfaceAddr;
	/**
	 * Set by close or by a failed constructor; volatile because run reads it on its own thread.
	 */
	private volatile boolean isClose = false;
	
	public MulticastSocketServer(String inetAddr) {
		try {
			// 实例化MulticastSocket服务，并绑定到端口30001
			socket = new MulticastSocket(Constants.BROADCAST_PORT);
			this.interfaceAddr = inetAddr;
			 // 指定使用哪个网卡发送广播消息，多网卡的情况下需要设置此参数
			socket.setInterface(InetAddress.getByName(interfaceAddr));
			// 指定广播地址
			broadcastAddress = InetAddress.getByName(Constants.BROADCAST_IP);
			// 设置该socket的超时时间为2.5秒
			socket.setSoTimeout(2500);
			// 加入广播地址的群组
			socket.joinGroup(broadcastAddress);
			// 设置发送广播消息的TTL跳数为5次
			socket.setTimeToLive(5);
			// 不禁用回环，可以收到自己发送的消息
			socket.setLoopbackMode(false);
			// Reused for every send, which swaps in new data. It stays null when setup failed, so
			// send then does nothing.
			outPacket = new DatagramPacket(new byte[0], 0, broadcastAddress, Constants.BROADCAST_PORT);
		} catch (IOException e) {
			e.printStackTrace();
			// With the flag already set, run ends at once after a failed setup.
			isClose = true;
			if (socket != null) {
				socket.close();
			}
		}
	}

	public void send(String msg) {
		if (outPacket != null) {
			outPacket.setData(msg.getBytes());
			try {
				socket.send(outPacket);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void run() {
		while (!isClose) {
			try {
				socket.receive(inPacket);
			} catch (IOException e) {
				// A timeout every 2.5 s lands here and loops back, so a set flag is seen within
				// that time. After close, the socket error ends the loop the same way.
				continue;
			}
			//如果有数据返回，转成字符串处理
			String msg = new String(inBuff, 0, inPacket.getLength());
			try {
				String ip = SystemEnv.getLocalHostAddress();
				//收到localhost发的searchSolar包要回报自己ip
				if (msg.equals(Constants.SEARCH)) {
					Document document = DocumentHelper.createDocument();
					document.addElement("node").addAttribute("label",SystemEnv.getLocalHostAddress()).addAttribute("bool", "computer").addAttribute("ipAddr", ip);
					String xml = document.asXML();
					this.send(xml);
				} else {
					//其它设备响应了searchSolar包，解析时禁止DOCTYPE以防外部实体
					SAXReader reader = new SAXReader();
					reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					Document document = reader.read(new StringReader(msg));
					if(document != null ) {
						Element computerEle = document.getRootElement();
						TreeData.getInstance().putComputer(computerEle,Constants.LAN);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void close() {
		isClose = true;
		try {
			socket.leaveGroup(broadcastAddress);
		} catch (IOException e) {
		}
		socket.close();
	}
	
	public boolean isClosed() {
		return isClose;
	}
	
	public static void main(String[] args) {
       
	}
	
	public String getInterfaceAddr() {
		return interfaceAddr;
	}
}
