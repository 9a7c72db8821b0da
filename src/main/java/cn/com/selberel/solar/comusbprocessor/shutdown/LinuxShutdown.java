package cn.com.selberel.solar.comusbprocessor.shutdown;

import org.apache.log4j.Logger;

/**
 * Shuts the system down (or puts it to sleep) with the command of the settings, using the
 * password stored under the "12345678" record.
 */
public class LinuxShutdown implements ShutdownInterface1 {
	private final static Logger logger = Logger.getLogger(LinuxShutdown.class);

	@Override
	public void shutdownOS() {
		// 关闭Linux系统: the [SHUTDOWN] command of the settings, with the password stored under the
		// "12345678" record on its standard input (sudo -S)
		logger.info("start shutdown");
		RunShutdown.runCommand();
	}
}
