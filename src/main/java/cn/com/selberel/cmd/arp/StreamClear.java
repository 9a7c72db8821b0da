/*
 * Reads a stream line by line until it ends and echoes each line to standard output, then closes
 * the stream and its reader; a read error just ends the loop.
 */
package cn.com.selberel.cmd.arp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 清除数据缓存区
 */
public class StreamClear extends Thread{
	InputStream stream;
	
	/**
	 * 获取数据流
	 * @param stream
	 */
	StreamClear(InputStream stream)
	{
		this.stream = stream;
	}
	
	@Override
	public void run ()
	{
		BufferedReader buff = null;
		try
		{
			InputStreamReader reader = new InputStreamReader(stream);
			buff = new BufferedReader(reader);
			String line = null;
			while((line = buff.readLine())!=null)
			{
				System.out.println(line);
				System.out.flush();
			}
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				if(stream!=null)
				{
					stream.close();
				}
				
				if(buff!=null)
				{
					buff.close();
				}
			}
			catch(Exception e)
			{}
		}
	}
}
