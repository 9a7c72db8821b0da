package cn.com.selberel.solar.comusbprocessor.shutdown;

import java.io.IOException;

import org.apache.log4j.Logger;

public class MacUSBRemote implements ShutdownInterface1{
	private static Logger logger = Logger.getLogger(MacUSBRemote.class);

	private Object lock = new Integer(1);
	
	/**
	 * Runs the script twice, one second apart; an IOException from either exec skips the rest and
	 * is only logged, never rethrown.
	 */
	public void shutdownOS() {
		
		
		try {        
            logger.info("第一次关机");
            Runtime.getRuntime().exec("echo '1234567'|Application/WatchPower/shutdown.sh");  
            try {        
                  Thread.sleep(1000);        
            } catch (InterruptedException e) {        
                  e.printStackTrace();        
            }  
            logger.info("第二次关机");
            Runtime.getRuntime().exec(new String[]{"Application/WatchPower/shutdown.sh","1234567"});  
            // exec returns without waiting, so this only means the process started.
            logger.info("关机成功");
        } catch (IOException e){
               logger.info("关机失败");
              e.printStackTrace();     
        }  
	}
	
}
