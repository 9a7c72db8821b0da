/*
 * Holds a static pool of up to 100 UDPUnit objects shared by all threads. getUDPUnit marks the
 * unit it returns as not free, so each caller must set it free again after use. close disconnects
 * every unit and empties its slot.
 */
package cn.com.selberel.socket;

import java.net.SocketException;

public class UDPManager {
	private static int UDPMAXNUM =100;// 最多管理的UDPUnit数目
	private static UDPUnit[] clients = new UDPUnit[UDPMAXNUM];//管理的UDPUnit

	public static synchronized UDPUnit getUDPUnit() throws SocketException {
		UDPUnit udpunit = null;
		int firstnull = -1;
		//循环找出free的UDPUnit，如果没有，创建新的UDPUnit
		while (udpunit == null) {
			for (int index = 0; index < UDPMAXNUM; index++) {
				if (clients[index] == null) {
					if (firstnull == -1) {
						firstnull = index;
					}
				} else if (clients[index].isFree()) {
					udpunit = clients[index];
					udpunit.setFree(false);
					break;
				}
			}
			if (firstnull != -1) {
				clients[firstnull] = new UDPUnit();
				udpunit = clients[firstnull];
				udpunit.setFree(false);
			}
		}
		return udpunit;
	}
	
	//关闭所有socket连接
	public static void close() {
		for (int i = 0; i < UDPMAXNUM; i++) {
			if (clients[i] != null) {
				clients[i].disconnect();
				clients[i] = null;
			}
		}
	}
}
