package cn.com.selberel.solar.comusbprocessor.shutdown;

import org.apache.log4j.Logger;

public class MacUSBRemote implements ShutdownInterface1{
	private static Logger logger = Logger.getLogger(MacUSBRemote.class);

	private Object lock = new Integer(1);
	
	/**
	 * Runs the shutdown command of the settings, as on Linux (RunShutdown.runCommand), with the
	 * saved password on its standard input.
	 */
	public void shutdownOS() {
		logger.info("第一次关机");
		RunShutdown.runCommand();
	}
	
}
