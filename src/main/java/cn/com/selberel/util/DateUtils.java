package cn.com.selberel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the server side. Dates given as text use yyyy-MM-dd unless a pattern is passed.
 */
public class DateUtils {

	public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getFormatDate(Date date) {
		return getFormatDate(date, DEFAULT_FORMAT);
	}

	public static String getFormatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Reformats a date given in the default format, e.g. "2023-05-01" with "yyyyMM" gives "202305".
	 */
	public static String getFormatDate(String date, String pattern) {
		return getFormatDate(parseDate(date, DEFAULT_FORMAT), pattern);
	}

	/**
	 * Returns null when the text does not match the pattern.
	 */
	public static Date parseDate(String date, String pattern) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parseDate_yyyy_MM_dd(String date) {
		try {
			return new SimpleDateFormat(DEFAULT_FORMAT).parse(date.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date);
		}
	}

	public static String getFaulttime(Date date) {
		return getFormatDate(date, TIME_FORMAT);
	}

	public static String getFaulttime(Calendar date) {
		return getFaulttime(date.getTime());
	}

	public static String getFormatTimestamp(Date date) {
		return getFormatDate(date, TIME_FORMAT);
	}

	public static String getNowDate() {
		return getFormatDate(new Date());
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getCurrentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * A copy of the calendar at 00:00:00.000 of the same day.
	 */
	public static Calendar getShortdate(Calendar date) {
		Calendar ca = (Calendar) date.clone();
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		return ca;
	}

	public static Calendar getStartofDayFullTime(Calendar date) {
		return getShortdate(date);
	}

	/**
	 * A copy of the calendar at 23:59:59.999 of the same day.
	 */
	public static Calendar getEndofDayFullTime(Calendar date) {
		Calendar ca = getShortdate(date);
		ca.add(Calendar.DAY_OF_MONTH, 1);
		ca.add(Calendar.MILLISECOND, -1);
		return ca;
	}

	public static Calendar getStartofMonth(Calendar date) {
		Calendar ca = getShortdate(date);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		return ca;
	}

	public static Calendar getEndofMonth(Calendar date) {
		Calendar ca = getShortdate(date);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		return ca;
	}

	/**
	 * The first day of the month after the given date.
	 */
	public static Calendar getNextMonth(Calendar date) {
		Calendar ca = getStartofMonth(date);
		ca.add(Calendar.MONTH, 1);
		return ca;
	}

	/**
	 * True when the two dates are the first and the last day of one month.
	 */
	public static boolean isFullMonth(Calendar start, Calendar end) {
		return start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
				&& start.get(Calendar.MONTH) == end.get(Calendar.MONTH)
				&& start.get(Calendar.DAY_OF_MONTH) == 1
				&& end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * True when the two dates are 1 January and 31 December of one year.
	 */
	public static boolean isFullYear(Calendar start, Calendar end) {
		return start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
				&& start.get(Calendar.DAY_OF_YEAR) == 1
				&& end.get(Calendar.MONTH) == Calendar.DECEMBER && end.get(Calendar.DAY_OF_MONTH) == 31;
	}

	/**
	 * Whole minutes from the first date to the second.
	 */
	public static long minDiff(Date from, Date to) {
		return (to.getTime() - from.getTime()) / 60000L;
	}
}
