/*
 * Builds the shared SnmpIPs list that the search thread probes, from IPs and three-octet prefixes
 * saved in the database, then starts that thread. initFromConfig loads the saved entries via
 * initFromMySQL and drops list entries no longer covered. It then adds single IPs, expands each
 * prefix to hosts .1 to .254, and removes Modbus TCP gateway addresses. The constructor runs it
 * once, and it can be called again. startsearchIP hands the static snmpIPs to a new
 * SearchsnmpThread, so readers such as getSnmpcardList see that thread's updates.
 */
package cn.com.selberel.snmpwork;

import cn.com.selberel.snmpInfo.SnmpIP;
import cn.com.selberel.snmpInfo.SnmpIPs;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.pro.dao.BaseDao;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MainsearchIP {
	
	
	/**
	 * Static, so every MainsearchIP instance and the search thread work on the same list.
	 */
	public static volatile SnmpIPs snmpIPs = new SnmpIPs();
	private SearchsnmpThread pollsearchIPTask;
	private static ArrayList<String>  oldsnmpips;
	
	public MainsearchIP()
	{
		try {
			initFromConfig();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取SNMPIP列表
	 * @return
	 */
	public ArrayList<String> getSnmpcardList ()
	{
		ArrayList<String> ips = new ArrayList<String>();
		// The loop runs over a copy, so entries added during it are not seen.
		for(SnmpIP snmp:snmpIPs.getSnmpIPArray())
		{
			if (snmp.isIs_snmpcard())
			{
				ips.add(snmp.getIP());
			}
		}
		
		return ips;
	}
	
	/**
	 * 由已保存的IP生成IP前缀列表（为空时使用本机IP的前缀），
	 * 删除不在列表范围内的IP，再添加已保存的IP、单个IP及前缀下的IP段，
	 * 最后排除MODBUS TCP网关的IP。
	 * The saved IPs are read again first, so a range added or deleted while the server runs counts.
	 * @throws UnknownHostException 
	 */
	public static void initFromConfig () throws UnknownHostException 
	{ 
		initFromMySQL();  //从数据中初始化IP地址
		String ipAddress = "";
		Object[] ipAddArr = oldsnmpips.toArray();
		
		 String tempIp = "";
		 for(int i=0;i<ipAddArr.length;i++)
		 {
			 tempIp = ipAddArr[i].toString();
			 ipAddress += tempIp + ";"; 
		 } 
        
		ipAddress.trim();
        try
        {
        	if(ipAddress.length() > 0)
        	{ 
        	  ipAddress = ipAddress.substring(0, ipAddress.length() - 1);
        	}
        }catch(Exception ex){ex.printStackTrace();}
        
		if (ipAddress.length()==0)
		{
			// With nothing saved, the local host address minus its last octet becomes the only
			// prefix, e.g. 192.168.5.
			String ip = InetAddress.getLocalHost().getHostAddress();
			int lastPointIndex = ip.lastIndexOf('.');
			ipAddress = ip.substring(0,lastPointIndex);
		}
		
		if(ipAddress.indexOf("127.0.0")>=0)
		{
			// A loopback prefix 127.0.0 becomes an empty string, which isIPAddress rates -1, so no
			// range is added for it.
			ipAddress = ipAddress.replace("127.0.0", "");
		}
		String[] ipprefixs = ipAddress.split(";");
		
		ArrayList<String> removeip = new ArrayList<String>();
		Collection<SnmpIP> coll = snmpIPs.getSnmpIPArray();
		for (SnmpIP item : coll)
		{
			String ip = item.getIP();
			String prefix;
			boolean found = false;
			
			// An entry is kept if it equals one of the listed entries, or if its first three octets
			// equal one of the prefixes.
			if(!Arrays.asList(ipprefixs).contains(ip))
			{
				prefix = ip.substring(0, ip.lastIndexOf("."));
				for(String ipprefix:ipprefixs){
					if (ipprefix.equalsIgnoreCase(prefix)){
						found = true;
						break;
					}
				}
			}
			else 
			{
				found = true;
			}
			
			if(!found)
			{
				removeip.add(ip);
			}
		}
		
		for(String ip : removeip)
		{
			snmpIPs.removeIP(ip);
		}
		
	    // Only saved IPs whose own three-octet prefix is also listed are added here, as SNMP-card
	    // entries; other saved single IPs come in through the next loop.
	    if(oldsnmpips!=null)
	    for (String oldip:oldsnmpips)
	    {
	    	if (!snmpIPs.containsKey(oldip))
	    	{
	    		String prefix = oldip.substring(0, oldip.lastIndexOf("."));
	    		for(String ipprefix:ipprefixs)
	    		{
	    			if (ipprefix.equals(prefix))
	    			{
	    		        snmpIPs.addSnmpIP(oldip, "",true,0,false);
	    		        break;
	    			}
	    		}
	    	}
	    }
        
	 	for (String ip:ipprefixs)
	 	{
	 		// Full addresses (isIPAddress 0) are added as SNMP-card entries with an empty MAC.
	 		if(isIPAddress(ip)==0&&!snmpIPs.containsKey(ip))
	 		{ 
	 			snmpIPs.addSnmpIP(ip, "",true,0,false);
	 		}
	 	}
    	
    	for (String ipprefix : ipprefixs)
        {
	    	// Each three-part prefix is expanded, and addIPs leaves existing entries untouched.
	    	if (isIPAddress(ipprefix)==1) 
		    {
		        snmpIPs.addIPs(ipprefix+".1", 254);
	    	} 
        }
    	
    	// Gateways are removed last, so after this call no gateway IP stays in the list, not even
    	// one covered by a prefix range.
    	List<Modtcp> list = ModbusTCPHandlerMaster.getallModbusGatway();
    	for(Modtcp set: list)
    	{
    		if(snmpIPs.containsKey( set.getIp()))
    		{
    			 snmpIPs.removeIP(set.getIp());
    		}
    	}
	}
	 
    /**
     * 0：完整IP地址，1：三段IP前缀，-1：无效
     */
    private static int isIPAddress(String ip)
    {
        String[] split = ip.split("\\.");
        int result = -1;
        if (split.length == 4)
        {
        	result = 0;
        }
        else if (split.length == 3)
        {
        	result = 1;
        }

        try
        {
        	if(result != -1)
        	{
                int first = Integer.parseInt(split[0]);
                if (first <= 0 || first >= 255)
                {
                    result = -1;
                }

                int second = Integer.parseInt(split[1]);
                int thrid = Integer.parseInt(split[2]);
                if (second < 0 || second >255 || thrid < 0 || thrid  > 255)
                {
                    result = -1;
                } 
                if (result == 0)
                {
                    int four = Integer.parseInt(split[3]);
                    if (four <= 0 || four >=255)
                    {
                        result = -1;
                    }
                } 
        	}
        }
        catch(Exception e)
        {
        	result = -1;
        }
        return result;
    }
    
	/**
	 * Reads the saved IPs (the `snmpip` rows); initFromConfig runs it first.
	 */
	private static void initFromMySQL()
	{
	   // Gateway IPs are removed here too, so they never become prefixes or single entries.
	   oldsnmpips = new BaseDao().getSnmpIPs();
	   System.out.println("initFromMySQL---oldsnmpips="+ Arrays.toString( oldsnmpips.toArray()));
	   //移除MODSBUSTCP IP地址.
	   List<Modtcp> list = ModbusTCPHandlerMaster.getallModbusGatway();
	   for(Modtcp set: list)
   	   {
   	       if(oldsnmpips.contains(set.getIp()))
   	       {
   		      oldsnmpips.remove( set.getIp());
   	       }
   	   }
	}
	
	
   /**
    * Each call starts a new thread, and pollsearchIPTask keeps only the latest one.
    */
   private  void startSearchsnmp()
   {
	   pollsearchIPTask = new SearchsnmpThread(snmpIPs);
	   pollsearchIPTask.start();
   }
   
   /**
    * 启动snmp IP检测.
    */
   public void startsearchIP()
   {
	  startSearchsnmp();
   }
}
