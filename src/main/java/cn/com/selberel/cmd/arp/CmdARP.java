/*
 * Runs the ARP -a command, reads its output line by line and collects IP-to-MAC pairs into a map.
 * A StreamClear thread drains the error stream meanwhile. parsingbuffer wires up the reader and
 * parsing feeds each line to parsingipmac. A pair is kept only if checkMAC and checkIP accept it
 * and the MAC is neither all ff nor all 00. The map is a field, so pairs from earlier calls stay
 * in it, and a later call overwrites them by IP.
 */
package cn.com.selberel.cmd.arp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class CmdARP {
	
	private final String ARPCMD = "ARP -a";
	
	private BufferedReader bufferedReader; 
	private HashMap<String, String> IP_MAC;
	
	public CmdARP()
	{
		IP_MAC = new HashMap<String, String>();
	}
	
	/**
	 * 获取MAC和IP的索引地址
	 * 
	 * @return
	 */
	public HashMap<String, String> getHashMap ()
	{
		return parsingbuffer(ARPCMD);
	}
	
	/**
	 * 解析缓冲区内容
	 * 
	 * @param cmd
	 * @return
	 */
	private HashMap<String, String> parsingbuffer(String cmd) {
		Process proc = null;
		
		try{
			proc = execmd_pro(cmd);
			bufferedReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			// The error stream is drained on its own thread so the child process cannot stall on a
			// full error pipe while only the output stream is read.
			new StreamClear(proc.getErrorStream()).start();
		}
		catch(Exception e)
		{
			// If exec failed, execmd_pro returned null and getInputStream throws, so the caller
			// gets null instead of a map.
			return null;
		}
		
		return parsing();
	}
	
	
	/**
	 * 调用Windows的ARP命令
	 * 
	 * @param cmd
	 * @return
	 */
	private Process execmd_pro(String cmd)
	{
		Process proc = null;
		try{
			proc = Runtime.getRuntime().exec(cmd);
		}
		catch(Exception e)
		{
			System.err.println(e.getMessage()); 
		}
		
		return proc;
	}
	
	/**
	 * 解析每一行数据
	 * 
	 * @return
	 */
	private HashMap<String, String> parsing()
	{
		String readline = null;
		
		try
		{
			// One exception, such as substring failing on a line shorter than 15 characters, ends
			// the whole read; pairs stored before it are still returned.
			while((readline = bufferedReader.readLine())!=null)
			{
				parsingipmac(readline);
			}
		}
		catch(Exception e)
		{ }
		finally
		{
			try
			{
				if(bufferedReader!=null)
				{
					bufferedReader.close();
				}
			}catch(Exception e)
			{}
			
		}
		
		return IP_MAC;
	}
	
	/**
	 * 解析IP 和MAC
	 * 
	 * @param dataline
	 * @return
	 */
	private boolean parsingipmac(String dataline)
	{
		boolean result = false;
		if ( checkMAC(dataline,'-') )
		{
			dataline = dataline.trim();
			// The IP is the first 15 characters of the trimmed line; the MAC runs from two
			// characters before the first '-' to two after the last, so aa-bb-cc-dd-ee-ff gives
			// all 17 characters.
			String ip  =  dataline.substring(0, 15).trim();
			String mac =  dataline.substring(dataline.indexOf('-')-2,dataline.lastIndexOf('-')+3);
			if( checkIP(ip) && !mac.equals("ff-ff-ff-ff-ff-ff") && !mac.equals("00-00-00-00-00-00"))
			{
				IP_MAC.put(ip, mac);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 检查MAC地址是否合法
	 * 
	 * @param MAC
	 */
	private boolean checkMAC(String MAC, int ch)
	{
		// For aa-bb-cc-dd-ee-ff the first '-' is at 2 and the last at 14, a gap of 12; a line with
		// no '-' gives -1 minus -1, which is 0, and is rejected.
		return ((MAC.lastIndexOf(ch) - MAC.indexOf(ch)) == 12);
	}
	
	/**
	 * 检查IP，采用正则检查
	 * 
	 * @param value
	 * @return
	 */
	private boolean checkIP(String value)
	{
		return value.matches("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
				   "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
				   "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
				   "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
	}
}
