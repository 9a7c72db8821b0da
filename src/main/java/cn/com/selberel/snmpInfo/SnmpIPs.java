/*
 * Holds the candidate device IPs as SnmpIP entries keyed by IP string, with changes and snapshots
 * made under one private lock object. Callers read through getSnmpIPArray, which returns a copied
 * list. They update stored entries in place through the change and add methods. Every method
 * except containsKey takes the lock.
 */
package cn.com.selberel.snmpInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SnmpIPs {

	private HashMap<String, SnmpIP> snmpIPArray;
	
	private Integer lock = new Integer(1);
	
	public SnmpIPs ()
	{
		snmpIPArray = new HashMap<String, SnmpIP>();
	}
	
	/**
	 * 加锁复制当前IP项列表
	 * 
	 * @return
	 */
	public Collection<SnmpIP> getSnmpIPArray ()
	{
		// The copy lets callers iterate after the lock is released, while other threads add or
		// remove entries.
		ArrayList<SnmpIP> copy = new ArrayList<SnmpIP>();
		synchronized (lock) {
			copy.addAll(this.snmpIPArray.values());
		}
		
		return copy;
	}
	
	/**
	 * 更新已有IP项的状态
	 * 
	 * @param insnmpip
	 */
	public void changeSnmpIPs (SnmpIP insnmpip)
	{
		synchronized (lock) {
		   // Unknown IPs are ignored, and the MAC of the stored entry is left as it is.
		   SnmpIP snmpip = this.snmpIPArray.get(insnmpip.getIP());		
		   if(snmpip!=null){
			   snmpip.setIs_snmpcard(insnmpip.isIs_snmpcard());
			   snmpip.setTryTimes(insnmpip.getTryTimes());
			   snmpip.setInvalidIP(insnmpip.isInvalidIP());
		    }
		}
	}
	
	/**
	 * 是否包含IP
	 * 
	 * @param ip
	 * @return
	 */
	public boolean containsKey (String ip)
	{
		return snmpIPArray.containsKey(ip);
	}
	
	/**
	 * 删除IP
	 * @param ip
	 */
	public void  removeIP (String ip)
	{
		synchronized (lock) {
			snmpIPArray.remove(ip);
		}
	}
	
	/**
	 * 改变 IP-MAC
	 * 通过IP寻址，如果IP项存在，直接修改MAC项，
	 * 原来的MAC项如果在其它IP项中存在，该ip对应的MAC置为空，即""
	 */
	public void changeIPMAC (String ip, String mac)
	{
		synchronized (lock) {
			SnmpIP snmpip = this.snmpIPArray.get(ip);
			SnmpIP snmpmac = null;
			if(snmpip!=null)
			{
				if(snmpip.getMAC().equals(mac)){
					return;
				}
				
				
				// The MAC moves here: the first entry found holding it, matched ignoring case,
				// gets an empty MAC, a retry count of 0 and the invalid flag cleared.
				snmpmac = getSnmpIPwithMac(mac);
				if(snmpmac!=null)
				{
					snmpmac.setMAC("");
					snmpmac.setInvalidIP(false);
					snmpmac.setTryTimes(0);
				}
				snmpip.setMAC(mac);
				snmpip.setTryTimes(0);
				snmpip.setInvalidIP(false);
			}
		}
	}
	
	/**
	 * Replaces any entry already stored under the same IP.
	 */
	public void addsnmpIP (SnmpIP snmpip)
	{
		synchronized (lock) {
			this.snmpIPArray.put(snmpip.getIP(), snmpip);
		}
	}
	
	/**
	 * An existing entry is updated in place, so references held elsewhere see the change; a new
	 * entry is created only when the IP is new.
	 */
	public void addSnmpIP (String ip, String mac, boolean issnmpcard, int trytimes, boolean isInvalidIP)
	{
		synchronized(lock){
	         SnmpIP snmpip = this.snmpIPArray.get(ip);	
	         if(snmpip!=null){
	        	 snmpip.setMAC(mac);
	        	 snmpip.setIs_snmpcard(issnmpcard);
	        	 snmpip.setTryTimes(trytimes);
	        	 snmpip.setInvalidIP(isInvalidIP);
	         }
	         else{
	        	 this.snmpIPArray.put(ip,new SnmpIP(ip,mac,issnmpcard,trytimes,isInvalidIP));
	         }
	     }
	}
	
	public void addIPs (String IPstart, int IPNum)
	{
		synchronized (lock) {
			String ipHander = "";
			int ipstartNum = 0;
			int ipendNum = 255;
			ipHander = IPstart.substring(0, IPstart.lastIndexOf(".")+1);
			try {
				// A non-numeric last part makes parseInt throw, so nothing is added and the stack
				// trace is printed.
				ipstartNum = Integer.parseInt(IPstart.substring(IPstart.lastIndexOf(".")+1));
				ipendNum = (ipstartNum+IPNum)>254?255:(IPNum+ipstartNum);
				for (int i=ipstartNum;i<ipendNum;i++)
				{
					String ip = ipHander +i;
					// Existing entries keep their MAC and state.
					if (!this.snmpIPArray.containsKey(ip)){
						this.snmpIPArray.put(ip, new SnmpIP(ip,""));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 通过MAC地址获取SNMPIP
	 * 
	 * @param MAC
	 */
	private SnmpIP getSnmpIPwithMac(String MAC)
	{
		for (SnmpIP item : this.snmpIPArray.values())
		{
			if(item.getMAC().equalsIgnoreCase(MAC))
				return item;
		}
		
		return null;
	}
	
	public void setISsnmpcard (String ipAddress, boolean issnmpcard)
	{
		synchronized (lock) {
			// The IP must already be present; otherwise get returns null and the call throws.
			this.snmpIPArray.get(ipAddress).setIs_snmpcard(issnmpcard);
		}
	}
}
