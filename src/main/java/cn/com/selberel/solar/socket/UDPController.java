/*
 * Keeps one multicast search server and starts a LAN search on the interface address given.
 */
package cn.com.selberel.solar.socket;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.util.TreeData;

public class UDPController {
	private static MulticastSocketServer socketServer;
	
	/**
	 * 启动搜索线程
	 */
	public static void startSearch(String inetAddr) {
		// A live server is reused only for the same interface. The LAN devices found so far are
		// cleared first; the branch that starts a server when there is no live one skips this.
		if (socketServer != null && !socketServer.isClosed() ) {
			//清除上次搜索的computer和得到的设备，重新搜索
			TreeData.getInstance().removeNetworkUps(Constants.LAN);
			String socketIp = socketServer.getInterfaceAddr();
			if (inetAddr.equals(socketIp)) {
				socketServer.send(Constants.SEARCH);
			}else {
				socketServer.close();
				socketServer = new MulticastSocketServer(inetAddr);
				socketServer.start();
				socketServer.send(Constants.SEARCH);
			}
		} else {
			socketServer = new MulticastSocketServer(inetAddr);
			socketServer.start();
			socketServer.send(Constants.SEARCH);
		}
	}
}
