package cn.com.selberel.util;

/**
 * String helpers for report text, hex values read over SNMP and IP addresses.
 */
public class VolStr {

	public static String getBlankString(int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * Pads with zeros on the left to the given length, e.g. ("12", 4) gives "0012".
	 */
	public static String leftZero(String str, int len) {
		StringBuilder sb = new StringBuilder(str == null ? "" : str);
		while (sb.length() < len) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/**
	 * "0000ABCD" gives 43981. Separators such as ':' or spaces are skipped.
	 */
	public static int hexStringToInteger(String hex) {
		return (int) Long.parseLong(cleanHex(hex), 16);
	}

	/**
	 * "01:A0" or "01A0" gives the bytes 0x01 0xA0.
	 */
	public static byte[] hexStringToBytes(String hex) {
		String str = cleanHex(hex);
		if (str.length() % 2 == 1) {
			str = "0" + str;
		}
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	private static String cleanHex(String hex) {
		return hex.replaceAll("[^0-9a-fA-F]", "");
	}

	public static boolean isIP(String str) {
		if (str == null) {
			return false;
		}
		String[] parts = str.trim().split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The four bytes of a dotted address as one int, first byte highest.
	 */
	public static int IPToInt(String ip) {
		String[] parts = ip.trim().split("\\.");
		int result = 0;
		for (String part : parts) {
			result = (result << 8) | Integer.parseInt(part);
		}
		return result;
	}
}
