package cn.com.selberel.solar.util;

/**
 * The 16-bit check of the device frames: CRC-16/XMODEM (polynomial 0x1021, start 0, no
 * reflection) over every character of the frame from its first, sent high byte first before the
 * closing CR. Each character stands for one byte (0-255).
 */
public class CRCUtil {

	private static int getCRC(String data, int length) {
		int crc = 0;
		for (int i = 0; i < length; i++) {
			crc ^= (data.charAt(i) & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 0x8000) != 0) {
					crc = ((crc << 1) ^ 0x1021) & 0xFFFF;
				} else {
					crc = (crc << 1) & 0xFFFF;
				}
			}
		}
		return crc;
	}

	/**
	 * The two check bytes of the text, high byte first.
	 */
	public static byte[] getCRCByte(String data) {
		int crc = getCRC(data, data.length());
		return new byte[] { (byte) (crc >> 8), (byte) crc };
	}

	/**
	 * True when the last two characters are the check of the characters before them.
	 */
	public static boolean checkCRC(String data) {
		if (data == null || data.length() < 3) {
			return false;
		}
		return checkFrame(data, data.length());
	}

	/**
	 * As checkCRC(String) for a reply "^Dnnn" whose field nnn (the data plus the two check bytes
	 * plus one) gives the frame's end: the check covers the first length + 2 characters and follows
	 * them.
	 */
	public static boolean checkCRC(String data, int length) {
		if (data == null || length < 1 || data.length() < length + 4) {
			return false;
		}
		return checkFrame(data, length + 4);
	}

	private static boolean checkFrame(String data, int end) {
		int crc = getCRC(data, end - 2);
		return (data.charAt(end - 2) & 0xFF) == (crc >> 8) && (data.charAt(end - 1) & 0xFF) == (crc & 0xFF);
	}
}
