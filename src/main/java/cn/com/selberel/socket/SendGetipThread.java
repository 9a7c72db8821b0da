/*
 * Checks one address on a background thread. It sends a fixed UDP text request to port 51220
 * through a pooled UDPUnit, compares the trimmed reply with the address, and stores the result and
 * a try count on the shared SnmpIP. endThread is volatile so other threads can poll whether run
 * has finished.
 */
package cn.com.selberel.socket;

import cn.com.selberel.snmpInfo.SnmpIP;
import cn.com.selberel.solar.configure.SolConstants;

import java.io.IOException;

public class SendGetipThread extends Thread {
	private SnmpIP snmpip;
	private boolean issnmpcard;
	private volatile boolean endThread;
	private static String PORT = "51220";
	private static String GETIP_CMD="get ip";

	public SendGetipThread(SnmpIP snmpip){
		this.snmpip=snmpip;
		this.issnmpcard=false;
		endThread=false;
	}

	public void run() {
		issnmpcard = isSnmpCard(snmpip.getIP());
		snmpip.setIs_snmpcard(issnmpcard);
		if(!issnmpcard){
			// A failed check raises the try count, stopping at HASMAC_TIMESOUT. A success resets
			// it to zero.
			if(snmpip.getTryTimes()<SolConstants.HASMAC_TIMESOUT){
				snmpip.setTryTimes(snmpip.getTryTimes()+1);
			}
		}else{
			snmpip.setTryTimes(0);
		}
		endThread=true;
	}

	public void setEndThread(boolean endThread) {
		this.endThread = endThread;
	}

	public boolean isEndThread() {
		return endThread;
	}
	
	public boolean isIssnmpcard(){
		return issnmpcard;
	}
	
	public boolean isSnmpCard(String ip) {
		String result ="";
		UDPUnit udpunit=null;
		try {
			udpunit=UDPManager.getUDPUnit();
			udpunit.send(ip, PORT, GETIP_CMD);

			byte[] b = udpunit.receive();
			result = new String(b, "UTF-8");
			result = result.trim();
		} catch (IOException e) {
		}finally{
			udpunit.setFree(true);
		}

		if ((result).equals(ip)) {
			return true;
		} else {
			int posip=ip.lastIndexOf(".");
			int posresult=result.lastIndexOf(".");
			if(posresult>0&&posip>0){
				if(result.substring(0,posresult).equals(ip.substring(0,posip))){
					return false;
				}
				return true;
			}
		}
		return false;
	}
}
