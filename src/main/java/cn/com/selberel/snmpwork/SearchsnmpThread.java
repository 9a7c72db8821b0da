/*
 * Runs a loop that probes the shared SnmpIPs entries with SendGetipThread workers and now and then
 * saves SNMP-card IPs to the database. Each cycle snapshots the list and sorts the entries into
 * three groups. It probes them in batches of at most MaxThreadNUM, saves when due, calls
 * UDPManager.close and sleeps. The loop stops once setEndThread(true) is seen at the top of a
 * cycle.
 */
package cn.com.selberel.snmpwork;

import cn.com.selberel.snmpInfo.SnmpIP;
import cn.com.selberel.snmpInfo.SnmpIPs;
import cn.com.selberel.socket.SendGetipThread;
import cn.com.selberel.socket.UDPManager;
import cn.com.selberel.solar.configure.SolConstants;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;

import java.util.ArrayList;
import java.util.Collection;

public class SearchsnmpThread extends Thread {
   private SnmpIPs snmpips;
   private ArrayList<SendGetipThread> threadList;
   /**
    * Volatile, so a value set by another thread through setEndThread is seen by the loop.
    */
   private volatile boolean endThread;
   private int MaxThreadNUM = 50;
   private int sleeptime = 12000;
   private int SearchInvalidIPtime = 1;
   private int saveToMysqltime = 4;
 
   public SearchsnmpThread(SnmpIPs snmpips)
   {
	 this.snmpips = snmpips;
	 this.endThread = false;
	 threadList = new ArrayList<SendGetipThread>();
	 // The three settings read from the global config replace the field defaults.
	 sleeptime = GlobalVariables.globalConfig.getSearchSnmpTime();
	 SearchInvalidIPtime = GlobalVariables.globalConfig.getSearchInvalidIPtime();
	 saveToMysqltime = GlobalVariables.globalConfig.getSaveToMysqltime();
   }
	  
   
	@Override
	public void run() 
	{
	    int snmpcardlen = 0;
	    int hasMAClen = 0;
	    int isInvalidIPlen = 0;
	    int times = 0;
	    int saveToMysqlTimes = 0;
        
		while (this.endThread == false)
		{
			snmpcardlen = 0;
			hasMAClen = 0;
			isInvalidIPlen = 0;
			
			Collection<SnmpIP>  snmparray = snmpips.getSnmpIPArray();
			int ipArraySize = snmparray.size();
			// Each entry goes into at most one group, so arrays of the snapshot's size cannot
			// overflow.
			SnmpIP[] snmpcardIndex = new SnmpIP[ipArraySize];
		    SnmpIP[] isInvalidIPIndex = new SnmpIP[ipArraySize];
		    SnmpIP[] hasMAC3TimesIndex = new SnmpIP[ipArraySize];
			for(SnmpIP item:snmparray)
			{
				if(item.isIs_snmpcard())
				{
					// Card entries already bound to a processor are not probed again.
					if(GlobalProcessors.findProcessorByIPAddress( item.getIP())==null)
					{
					   snmpcardIndex[snmpcardlen]=item;
					   snmpcardlen++;
					}
				}
				else
				{
					// Non-card entries are probed every cycle until their retry count reaches
					// HASMAC_TIMESOUT; after that they move to the rarely probed group.
					if(item.getTryTimes()<SolConstants.HASMAC_TIMESOUT)
					{
					  hasMAC3TimesIndex[hasMAClen] = item;
					  hasMAClen++;
					}
					else
					{
					  isInvalidIPIndex[isInvalidIPlen] = item;
					  isInvalidIPlen++;
					}
				}
			}
			
			if(snmpcardlen!=0)   //发现新IP,直接发送
			{
			    runThread(snmpcardIndex,snmpcardlen);
			}
			if(hasMAClen!=0)
			{ 
				runThread(hasMAC3TimesIndex,hasMAClen);
			}
			
			// With SearchInvalidIPtime 1 and the other groups busy, this group is probed at times
			// 0 and skipped at 1; times then reaches 2, exceeds 1 and resets, so it is probed
			// every second cycle. If both other groups are empty, times resets each cycle.
			if(times==0)  
			{
			   runThread(isInvalidIPIndex,isInvalidIPlen);
			   
			}
			times++;
			
			if((snmpcardlen==0&&hasMAClen==0)||(times>this.SearchInvalidIPtime))
			{
			   times = 0;
			}
			
			// The counter starts at 0, so the first cycle saves; with saveToMysqltime 4 the next
			// save comes when the counter reaches 5, which is every fifth cycle.
			if (saveToMysqlTimes == 0 || saveToMysqlTimes>this.saveToMysqltime)
			{
				saveToMysql();
				saveToMysqlTimes = 0;
			}
			
			saveToMysqlTimes++;
				
			UDPManager.close();
			
			try
			{
				// Interrupts are swallowed, so only endThread stops the loop.
				Thread.sleep(sleeptime);
			}
			catch(InterruptedException e)
			{
			}
	
		}
	}	 
	
	/**
	 * 获取SNMPIP列表
	 * @return
	 */
	private ArrayList<String> getSnmpcardList ()
	{
		ArrayList<String> ips = new ArrayList<String>();
		
		synchronized (snmpips) {
			// The list comes from getSnmpIPArray, which copies it under SnmpIPs' own lock.
			for(SnmpIP item:snmpips.getSnmpIPArray())
			{
				if (item.isIs_snmpcard())
				{
					ips.add(item.getIP());
				}
			}
		}
		
		return ips;
	}
	
	
	/**
	 * 将实时侦查到的IP和MYSQL的IP进行对比，判断IP是否在MYSQL中存在
	 * 如果不存在插入该IP
	 */
	private void saveToMysql ()
	{
		ArrayList<String> ips = null;
		ArrayList<String> ipsMysql = null;
		
		BaseDao basedao = new BaseDao();
		String ip = null;
		
		ips = getSnmpcardList();
		// Each card IP not already saved is inserted, compared by exact string match.
		ipsMysql = basedao.getSnmpIPs();
		
		for(int i = 0;i<ips.size();i++)
		{
			
			boolean isExist = false;
			ip = ips.get(i);
			
			for(int j = 0;j<ipsMysql.size();j++)
			{
				if(ip.equals(ipsMysql.get(j)))
				{
					isExist = true;
					break;
				}					
			}
			
			if(isExist==false)
			{
				if(ip !=null)
				   basedao.insertSnmpIP(ip);
			}
		}
		
	}
	
	private void runThread(SnmpIP[] snmpcardIndex, int len)
	{
		int j = 0, index=0;
		SendGetipThread getipThread = null;
		if(len==0)
			   return;
		
	    // For len 120 this starts 50 workers and joins them, then 50 more, then 20, so at most
	    // MaxThreadNUM run at once from this call.
	    while(j<len)
	    {
	    	index = 0;
	    	while(j<len)
	    	{
		       getipThread = new SendGetipThread(snmpcardIndex[j]);
		       this.threadList.add(getipThread);
		       threadList.get(threadList.size()-1).start();
		       j++;
		       index++;
		       if(index==MaxThreadNUM)
			      break;
	    	}
	       
	        for(int k=0;k<threadList.size();k++)
		       if(!threadList.get(k).getState().equals(State.TERMINATED))
		 	   {
		    	   try {
					   // An interrupted join is ignored, and the loop moves on to wait for the
					   // next worker.
					   threadList.get(k).join();
				   } catch (InterruptedException e) {
				   }
		    	   
			   }
			   // The list is cleared after the joins, so each batch waits only on its own workers.
			   threadList.clear();
		}
	  
	}
	
	public void setEndThread(boolean endThread) {
		this.endThread = endThread;
	}
	

}
