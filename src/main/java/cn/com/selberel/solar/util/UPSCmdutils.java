package cn.com.selberel.solar.util;

/**
 * The request texts sent to the local USB helper (UDP port 33656), fields joined by '#':
 * "sendCommand#id#useCRC#command" and "action#parameter". Other requests (TEST, findUSBDevices,
 * shutdownOS, suspendOS, EXIT) are sent as plain words.
 */
public class UPSCmdutils {

	public static final String SEPARATOR = "#";

	public static String cmdtoString(String usbId, String command, int useCRC) {
		return "sendCommand" + SEPARATOR + usbId + SEPARATOR + useCRC + SEPARATOR + command;
	}

	public static String actiontoString(String action, String parameter) {
		return action + SEPARATOR + parameter;
	}
}
