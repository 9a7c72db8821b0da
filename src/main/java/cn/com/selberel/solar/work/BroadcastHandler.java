/*
 * Sends one text message over UDP, on its own thread, to each remote address BaseDao returns,
 * ignoring failures so later addresses still get it.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.data.bean.RemoteIP;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.socket.UdpClient;

import java.util.List;

public class BroadcastHandler extends Thread {
	private String eventDescription;
	
	public BroadcastHandler(String description) {
		eventDescription = description;
	}

	@Override
	public void run() {
		List<RemoteIP> ipList = new BaseDao().queryRemoteIps();
		
		UdpClient udpClient = null;
		for (RemoteIP ip : ipList) {
			// Cleared so a failed constructor leaves nothing for finally to disconnect twice.
			udpClient = null;
			try {
				udpClient = new UdpClient(ip.getRemoteIp(), ip.getRemotePort());
				udpClient.send(eventDescription);
			} catch (Exception e) {
			} finally {
				if (udpClient != null) {
					udpClient.disconnect();
				}
			}
		}
	}
	
}
