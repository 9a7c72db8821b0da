package cn.com.selberel.util;

import java.math.BigDecimal;

/**
 * Lenient number parsing of device text (an unreadable value gives 0) and the model-number and
 * battery-voltage tests of the server side.
 */
public class VolUtil {

	public static int parseInt(String value) {
		if (value == null) {
			return 0;
		}
		String str = value.trim();
		if (str.startsWith("+")) {
			str = str.substring(1);
		}
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(str);
			} catch (NumberFormatException e1) {
				return 0;
			}
		}
	}

	public static double parseDouble(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static float parseFloat(String value) {
		return (float) parseDouble(value);
	}

	/**
	 * "1" and "true" (any case) are true, anything else false.
	 */
	public static boolean parseBoolean(String value) {
		if (value == null) {
			return false;
		}
		String str = value.trim();
		return "1".equals(str) || "true".equalsIgnoreCase(str);
	}

	/**
	 * Rounds half up to the given number of decimals, e.g. round(2.345, 2) gives 2.35.
	 */
	public static double round(double value, int scale) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static boolean isNotEmpty(String value) {
		return value != null && !"".equals(value.trim());
	}

	public static boolean isVIII(int modelNum) {
		return modelNum == 4 || modelNum == 9;
	}

	public static boolean isVIV(int modelNum) {
		return modelNum == 7;
	}

	public static boolean isV_II_WP(int modelNum) {
		return modelNum == 6;
	}

	public static boolean isVII_LV_6K(int modelNum) {
		return modelNum == 5;
	}

	public static boolean isVII_15K(int modelNum) {
		return modelNum == 1;
	}

	public static boolean isBat48(double batVol) {
		return batVol > 40;
	}

	public static boolean isBat24(double batVol) {
		return batVol > 20;
	}

	/**
	 * Low-voltage (110/120 V) output units.
	 */
	public static boolean isLV(double nominalVoltage) {
		return nominalVoltage > 0 && nominalVoltage < 160;
	}
}
