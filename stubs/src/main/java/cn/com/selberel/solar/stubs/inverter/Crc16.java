package cn.com.selberel.solar.stubs.inverter;

/**
 * Stand-in support: CRC-16/XMODEM (poly 0x1021, init 0, not reflected) that the simulated
 * inverter puts on its frames, high byte first.
 */
public class Crc16 {

	public static int xmodem(byte[] data, int off, int len) {
		int crc = 0;
		for (int i = off; i < off + len; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int b = 0; b < 8; b++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
				crc &= 0xFFFF;
			}
		}
		return crc;
	}

	// true when the last two bytes of data[0..len) are the CRC of the bytes before them
	public static boolean endsWithCrc(byte[] data, int len) {
		if (len < 3) {
			return false;
		}
		int crc = xmodem(data, 0, len - 2);
		return (data[len - 2] & 0xFF) == (crc >> 8) && (data[len - 1] & 0xFF) == (crc & 0xFF);
	}
}
