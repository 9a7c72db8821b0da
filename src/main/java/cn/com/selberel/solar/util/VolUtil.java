package cn.com.selberel.solar.util;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;

/**
 * The desktop's number helpers: those of cn.com.selberel.util.VolUtil, the names that tie a control
 * to one parameter of a command, and the temperature shown in the configured unit.
 */
public class VolUtil extends cn.com.selberel.util.VolUtil {

	/**
	 * The name of one parameter of a command, as the pages and ControlRelation use it, e.g.
	 * ("setGOLV", 0) gives "setGOLV+0".
	 */
	public static String commandAndParaIndex(String command, int index) {
		return command + "+" + index;
	}

	/**
	 * The command of such a name, e.g. "setGOLV+0" gives "setGOLV"; a name without '+' is
	 * returned as it is.
	 */
	public static String splitCommandName(String commandAndIndex) {
		int index = commandAndIndex.indexOf('+');
		return index < 0 ? commandAndIndex : commandAndIndex.substring(0, index);
	}

	private static boolean isFahrenheit() {
		return Constants.getTempUnit().contains("\u2109");
	}

	/**
	 * A temperature in degrees Celsius, given as text, in the configured unit (without the unit).
	 */
	public static String getTemperature(String celsius) {
		if (!isFahrenheit()) {
			return celsius;
		}
		return String.valueOf(round(parseDouble(celsius) * 1.8 + 32.0, 1));
	}

	public static String getTempUnit() {
		return Constants.getTempUnit().trim();
	}

	/**
	 * Sets the temperature text the pages show from the stored temperature.
	 */
	public static void setTemperature(MpptWorkInfo data) {
		data.setTemperatureView(Constants.getTemp(data.getTemperature()));
	}
}
