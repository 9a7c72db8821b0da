package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.system.GlobalVariables;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Static holder for the platform-specific shutdown implementation.
 */
public class RunShutdown {
	private static final Logger logger = Logger.getLogger(RunShutdown.class);

	/** The section of the property file holding the OS commands. */
	public static final String SECTION = "SHUTDOWN";

	private static ShutdownInterface1 _shutdownObj = null;

	public static void setShutdownObj(ShutdownInterface1 shutdownObj) {
		RunShutdown._shutdownObj = shutdownObj;
	}

	public static ShutdownInterface1 getShutdownObj() {
		return _shutdownObj;
	}
	
	/**
	 * Throws NullPointerException unless setShutdownObj was called first.
	 */
	public static void shutdownOS() {
		RunShutdown.getShutdownObj().shutdownOS();
	}

	/**
	 * Runs the OS command of the [SHUTDOWN] settings for the shutdown mode saved in the local
	 * shutdown settings (1 = sleep: SuspendCommand, else ShutdownCommand) with the shell, the saved
	 * password on its standard input, and waits up to a minute for it.
	 * 
	 * @return its exit code; -1 when there is no command or it did not end in time
	 */
	public static int runCommand() {
		ShutdownBean sb = new ShutdownDao().queryShutdownSerialno("12345678");
		String key = (sb != null && sb.getShutdownMode() == 1) ? "SuspendCommand" : "ShutdownCommand";
		String command = GlobalVariables.properties.getProperty(SECTION, key);
		if (command == null || command.length() == 0) {
			logger.error("no " + key + " in [" + SECTION + "]");
			return -1;
		}
		logger.info("run " + key + ": " + command);
		try {
			ProcessBuilder pb = new ProcessBuilder(Constants.IS_OS_WINDOWS ? new String[] { "cmd", "/c", command }
					: new String[] { "sh", "-c", command });
			pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			Process process = pb.start();
			OutputStream stdin = process.getOutputStream();
			try {
				if (sb != null && sb.getPassword() != null) {
					stdin.write((sb.getPassword() + "\n").getBytes());
				}
				stdin.close();
			} catch (Exception e) {
				// the command did not read its input
			}
			if (process.waitFor(60, TimeUnit.SECONDS)) {
				return process.exitValue();
			}
		} catch (Exception e) {
			logger.error(key + " failed", e);
		}
		return -1;
	}
}
