package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;

import java.io.File;
import java.io.IOException;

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
			
			// Whitespace around the reply is ignored; any answer other than ACK runs the local
			// helper.
			if(!re.trim().equals("ACK")){
				String filepath=System.getProperty("user.dir")+File.separator+"ShutDownExe.exe1"+" shutdown ";
				System.out.println("执行关机");
				Runtime.getRuntime().exec(filepath);
			}
			
		} catch (Exception e){
			e.printStackTrace();
			logger.error("test:"+e.getMessage());
			// Any failure above, including a failed send or receive, falls back to the fixed-path
			// helper.
			try { 
				String filepath=System.getProperty("user.dir")+File.separator+"ShutDownExe.exe"+" shutdown ";
				String exePath = "D:\\ViewPower1\\ShutDownExe1.exe";
				System.out.println("filepath==="+filepath);
				Runtime.getRuntime().exec(exePath);
			} catch (IOException ex) {
				logger.error("Shutdown Error");
				ex.printStackTrace();
			}
		}
		finally 
		{
			// Null when the constructor threw.
			if(ss!=null)
				ss.close();
		}
	}
}
