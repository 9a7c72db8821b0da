package cn.com.selberel.util;

/**
 * Every converter returns 0 instead of throwing, so a bad input cannot be told apart from a real
 * zero.
 */
public class StrConvert {
	
	/***
	 * @Title: toInteger
	 * @Description: 字符串转换为int
	 * @param strValue
	 * @return int 
	 */
	public static int toInteger(String strValue) {
		int intValue = 0;
		try {
			// Spaces are not trimmed: " 5" gives 0. "2147483648" overflows int and also gives 0.
			intValue = Integer.parseInt(strValue);
		} catch (Exception e) {
			intValue = 0;
		}
		return intValue;
	}
	
	/***
	 * @Title: toLong
	 * @Description: 字符串转换为长整型
	 * @param strValue
	 * @return long 
	 */
	public static long toLong(String strValue) {
		long longValue = 0;
		try {
			longValue = Long.parseLong(strValue);
		} catch (Exception e) {
			longValue = 0;
		}
		return longValue;
	}
	
	/***
	 * @Title: toFloat
	 * @Description: 字符串转换为float
	 * @param strValue
	 * @return float 
	 */
	public static float toFloat(String strValue) {
		float floatValue = 0;
		try {
			// Surrounding spaces are trimmed here. "1e40" overflows to Infinity rather than 0.
			floatValue = Float.parseFloat(strValue);
		} catch (Exception e) {
			floatValue = 0;
		}
		return floatValue;
	}
	
	/***
	 * @Title: toDouble
	 * @Description: 字符串转换为Double
	 * @param strValue
	 * @return double 
	 */
	public static double toDouble(String strValue) {
		double doubleValue = 0;
		try {
			doubleValue = Double.parseDouble(strValue);
		} catch (Exception e) {
			doubleValue = 0;
		}
		return doubleValue;
	}

}
