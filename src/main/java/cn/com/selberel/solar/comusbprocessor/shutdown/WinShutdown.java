package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;

import org.apache.log4j.Logger;

public class WinShutdown implements ShutdownInterface1{
	
	private static final Logger logger = Logger.getLogger(WinShutdown.class);


	public void shutdownOS() {
		SystemTrayUDPClient ss = null;
		try {
			ss=new SystemTrayUDPClient("localhost", 123);
			String data="shutdown";
			ss.send(data.getBytes());
			String re = new String( ss.receive(), "UTF-8");
			System.out.println("re.trim ==="+re.trim());
			
			// Whitespace around the reply is ignored; any answer other than ACK runs the shutdown
			// command of the settings.
			if(!re.trim().equals("ACK")){
				System.out.println("执行关机");
				RunShutdown.runCommand();
			}
			
		} catch (Exception e){
			e.printStackTrace();
			logger.error("test:"+e.getMessage());
			// Any failure above, including a failed send or receive, falls back to the shutdown
			// command of the settings.
			RunShutdown.runCommand();
		}
		finally 
		{
			// Null when the constructor threw.
			if(ss!=null)
				ss.close();
		}
	}
}
