package cn.com.selberel.solar.debug;

import org.apache.log4j.Logger;

/**
 * Developers' trace switches and the command/reply trace of the device handlers.
 */
public class Debug {

	public static boolean DEBUG_JIAYI = false;

	private static Logger logger = Logger.getLogger(Debug.class);

	public static void debug(String command, String reply) {
		logger.debug(command + " -> " + reply);
	}
}
