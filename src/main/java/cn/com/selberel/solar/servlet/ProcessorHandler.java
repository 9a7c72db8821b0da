/*
 * Background thread that runs once a second until SystemEnv.stopping is set. On each pass it sets
 * open processors that have a handler to thread priority 10 when any value in sessions equals the
 * processor's key, and to 5 otherwise.
 */
package cn.com.selberel.solar.servlet;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProcessorHandler extends Thread {

	//查看Session有效性
	public static Map<String,String> sessions = Collections.synchronizedMap(new HashMap<String,String>());
	@SuppressWarnings("static-access")
	@Override
	public void run() {
		boolean flag = true;
		while (!SystemEnv.stopping) {
			for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
				if (processor != null && !processor.isClosing()) {
					if (processor.getHandler() != null) {
						//遍历sessions的Value值是否有(ip地址 + 以太网地址)信息,如果有值,则说明用户在看该ip地址的数据
						synchronized (sessions) {
							// Iterating a synchronizedMap view requires holding the map's own
							// lock, as above, or concurrent writes could throw
							// ConcurrentModificationException.
							for (Map.Entry<String, String> session : sessions.entrySet()) {
								if (session.getValue().equals(processor.processorKey())) {
									flag = false;
									break;
								}
							}
						}
						if (!flag) { //有值设置为10
							// The setter is only called when the priority actually changes.
							if (processor != null && processor.getThreadPriority() != 10) {
								processor.setThreadPriority(10);
							}
						} else { //没有值设置为5
							if (processor != null && processor.getThreadPriority() != 5) {
								processor.setThreadPriority(5);
							}
						}
						// Reset per processor; without it, one match would keep every later
						// processor at 10.
						flag = true;
					}
				}
			}
			try {
				// An interrupt is swallowed; only the stopping flag ends the loop.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
