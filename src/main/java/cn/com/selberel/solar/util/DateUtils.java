package cn.com.selberel.solar.util;

import cn.com.selberel.solar.system.GlobalVariables;

import java.util.Date;

/**
 * The desktop's date helpers: as cn.com.selberel.util.DateUtils, but dates shown as text use the
 * configured date format (globalConfig.getDateFormat()).
 */
public class DateUtils extends cn.com.selberel.util.DateUtils {

	/**
	 * The configured pattern; the isFull false form drops the day, e.g. "yyyy-MM-dd" gives
	 * "yyyy-MM" and "MM/dd/yyyy" gives "MM/yyyy".
	 */
	public static String getDateFormat(boolean isFull) {
		String pattern = DEFAULT_FORMAT;
		if (GlobalVariables.globalConfig != null && GlobalVariables.globalConfig.getDateFormat() != null) {
			// the web pages store the upper-case forms such as YYYY-MM-DD
			pattern = GlobalVariables.globalConfig.getDateFormat().replace("YYYY", "yyyy").replace("DD", "dd");
		}
		if (!isFull) {
			pattern = pattern.replaceAll("dd[-/. ]?|[-/. ]?dd", "");
		}
		return pattern;
	}

	public static String getFormatDate(Date date) {
		return getFormatDate(date, getDateFormat(true));
	}

	/**
	 * Reformats a date given in the configured format.
	 */
	public static String getFormatDate(String date, String pattern) {
		return getFormatDate(parseDate(date, getDateFormat(true)), pattern);
	}

	public static String getNowDate() {
		return getFormatDate(new Date());
	}
}
