/*
 * Listens for SNMP traps over UDP on the configured trap port on all local interfaces, and routes
 * them. The values of three vendor OIDs go to the SNMP processor found for the sender's IP
 * address. Cold and warm start notifications from a sender within the configured UPS tree's subnet
 * mark that address as an SNMP card. run sets up the listener, and close stops it along with its
 * thread pool.
 */
package cn.com.selberel.solar.snmp4j;

import cn.com.selberel.snmpwork.MainsearchIP;
import cn.com.selberel.solar.snmpprocessor.AbstractSNMPProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;

import java.io.IOException;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.MultiThreadedMessageDispatcher;
import org.snmp4j.util.ThreadPool;

public class SnmpTrap implements CommandResponder {

	private Logger logger = Logger.getLogger(SnmpTrap.class);
	private MultiThreadedMessageDispatcher dispatcher;
	private ThreadPool threadPool;

	private TransportMapping transport = null;
	private Snmp _snmp = null;


	public void init() throws IOException {
		// Two worker threads dispatch incoming messages, so processPdu may handle two traps at
		// once.
		threadPool = ThreadPool.create("Trap", 2);
		
		dispatcher = new MultiThreadedMessageDispatcher(threadPool,new MessageDispatcherImpl());
		transport = new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/"+ GlobalVariables.globalConfig.getTrapPort()));
		_snmp = new Snmp(dispatcher, transport);
		
		/* 创建调度处理模块 */
		_snmp.getMessageDispatcher().addMessageProcessingModel(new MPv1());// SNMPv1
		_snmp.getMessageDispatcher().addMessageProcessingModel(new MPv2c());// SNMPv2,第二版
		_snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3());// SNMPv3第三版			
		// Each init makes a fresh local engine ID. The USM goes into the SecurityModels singleton,
		// which Snmp instances share.
		USM usm = new USM(SecurityProtocols.getInstance(),new OctetString(MPv3.createLocalEngineID()), 0);
		SecurityModels.getInstance().addSecurityModel(usm);									
		_snmp.listen();
	}

	public void run() {

		try {
			init();
			// The responder is registered only after listen succeeds. If init throws, no trap is
			// handled and the log line names the port.
			_snmp.addCommandResponder(this);
		} catch (Exception ex) {
			logger.error("0.0.0.0:"+GlobalVariables.globalConfig.getTrapPort()+" "+ex.getMessage());
		}

	}

	public void close() {
		try {
			if (_snmp != null) {
				_snmp.close();
			}
		} catch (IOException e) {
		}
		if (threadPool != null) {
			threadPool.stop();
		}
	}

	public void processPdu(CommandResponderEvent respEvnt) {
		if (respEvnt != null && respEvnt.getPDU() != null) {// 解析响应的信息
			String ipAddress = respEvnt.getPeerAddress().toString();
			// The peer address reads "ip/port"; the part before the slash is the key for the
			// processor lookup.
			ipAddress=ipAddress.substring(0, ipAddress.indexOf("/"));

			Vector<VariableBinding> recVBs = new Vector<VariableBinding>(respEvnt.getPDU() .getVariableBindings());
			String oid="";
			for (int i = 0; i < recVBs.size(); i++) {
				VariableBinding recVB = recVBs.elementAt(i);
				oid = recVB.getOid().toString();
				
				if(oid.equals("1.3.6.1.4.1.21111.1.2.15.999.0")||oid.equals("1.3.6.1.4.1.43943.1.2.15.999.0")||oid.equals("1.3.6.1.4.1.43943.1.2.17.998.0")){
					AbstractSNMPProcessor process = (AbstractSNMPProcessor) GlobalProcessors.findProcessorByIPAddress(ipAddress);
					
					//send to processor
					if(process!=null){
						process.processTrap(recVB.getVariable().toString());
					}
				}
				
				// snmpTrapOID.0 of the SNMPv2-MIB, whose value names the trap. Only coldStart and
				// warmStart are acted on.
				if ("1.3.6.1.6.3.1.1.4.1.0".equals(recVB.getOid().toString())) {
					
					if ("1.3.6.1.6.3.1.1.5.1".equals(recVB.getVariable().toString()) ||
							"1.3.6.1.6.3.1.1.5.2".equals(recVB.getVariable().toString())) {
						String configIp = GlobalVariables.globalConfig.getUpsTreeIpAddress();
						if(configIp != null 
								&& !"".equals(configIp) 
								&& configIp.contains(ipAddress.substring(0, ipAddress.lastIndexOf(".")))){
							MainsearchIP.snmpIPs.setISsnmpcard(ipAddress, true);
						}
					}
				}
			}
		}
	}

}
