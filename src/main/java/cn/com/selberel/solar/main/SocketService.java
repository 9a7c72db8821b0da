/*
 * Runs a thread that reads text commands from a local datagram server and acts on each one in
 * turn. The commands reload configuration, close SNMP processors, exit the process on Windows,
 * answer a liveness or processor-count query, or recreate the SNMP trap receiver. The loop runs
 * until SystemEnv.stopping is set. On either exit path it adds one to SystemEnv.stoped.
 */
package cn.com.selberel.solar.main;

import cn.com.selberel.snmpwork.MainsearchIP;
import cn.com.selberel.socket.DatagramServer;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.snmp4j.SnmpTrap;
import cn.com.selberel.solar.snmpprocessor.AbstractSNMPProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.work.SearchDevice;
import cn.com.selberel.solar.constants.Constants;

import org.apache.log4j.Logger;

public class SocketService extends Thread {
	DatagramServer _server;
	public static final String UPDATE_UPS_PROPERTIES = "updateUPS";
	public static final String UPDATE_VIEWPOWER_PROPERTIES = "updateVIEWPOWER";

	protected static final Logger logger = Logger.getLogger(SocketService.class);	
	public SocketService() {
		try {
			// Loopback address and port 51222; on failure the error is only logged and _server
			// stays null.
			_server = new DatagramServer("127.0.0.1", 51222);
		} catch (Exception e) {
			logger.error("SocketService could not open datagram server", e);
		}
	}

	/**
	 * Lets the listener run on its own, without the rest of initializeSystem.
	 */
	public static void main(String[] args) {
		new SocketService().start();
	}

	public void run() {
		try {
			while (!SystemEnv.stopping) {
				String rec = _server.receive();
				// The exact "updateUPS#resettrap" message is excluded here because startsWith
				// would otherwise catch it before its own branch further down. Every comparison
				// uses the trimmed text.
				if (rec.trim().startsWith(UPDATE_UPS_PROPERTIES) && !rec.trim().equals(UPDATE_UPS_PROPERTIES + "#resettrap")) {
					String[] values = rec.trim().split("#");
					// Example: "updateUPS#del#dev1" splits into three parts, so every SNMP
					// processor whose key starts with "dev1" is closed. With only two parts
					// nothing is closed, but configuration is still reloaded.
					if (values.length > 2 && "del".equals(values[1])) {
						for (AbstractProcessor entry : GlobalProcessors.getProcessersCopy()) {
							if (entry instanceof AbstractSNMPProcessor) {
								if (entry.processorKey().startsWith(values[2])) {
									System.out.println("SocketService--close");
									GlobalProcessors.logger.info("SocketService close");
									entry.close();
								}
							}
						}
					}
					GlobalVariables.initConfig(SystemEnv.getPropertyFile());
					System.out.println("upgrade UpsTreeIpAddress:" + GlobalVariables.globalConfig.getUpsTreeIpAddress());
					MainsearchIP.initFromConfig();
				} else if (rec.trim().equals(UPDATE_VIEWPOWER_PROPERTIES)) {
					GlobalVariables.initConfig(SystemEnv.getPropertyFile());
					MainsearchIP.initFromConfig();
				}
				else if(rec.trim().startsWith(Constants.MONITOR_SOCKET_STOP)){
					// On other systems the stop command is ignored and the loop keeps reading.
					if (Constants.IS_OS_WINDOWS) {
						System.exit(0);
					}
				}else if(rec.trim().equals("SOLAR_LINK")){
					_server.response("monitorOK");
				}else if(rec.trim().equals("getProcessorNumber")){
					// With three processors the reply is "UPS_NUMBER###3".
					String str = "UPS_NUMBER###"+GlobalProcessors.getProcesserSize();
					_server.response(str);
				}else if(rec.trim().equals(UPDATE_UPS_PROPERTIES + "#resettrap")){
					if(SearchDevice.trap!=null){
						SearchDevice.trap.close();
						SearchDevice.trap = new SnmpTrap();
						// run() is called directly, so it executes on this socket thread before
						// the next command is read.
						SearchDevice.trap.run();
					}
				}
			}
			SystemEnv.stoped++;
		} catch (Exception e) {
			logger.error("SocketService stopped unexpectedly", e);
			SystemEnv.stoped++;
		}
	}
}
