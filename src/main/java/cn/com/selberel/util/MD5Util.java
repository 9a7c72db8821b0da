/*
 * Produces a 32-character lowercase hex digest by mixing each input character into four long
 * accumulators and rendering each one's low 32 bits as hex.
 */
package cn.com.selberel.util;

public class MD5Util {

	/**
	 * Bytes are written low-order first, each as high nibble then low nibble, so 0x12345678
	 * becomes "78563412".
	 */
	private static String rhex(int num) {
		String hex_chr = "0123456789abcdef";
		String str = "";
		for (int j = 0; j <= 3; j++) {
			str = str + hex_chr.charAt((num >> (j * 8 + 4)) & 0x0F) + hex_chr.charAt((num >> (j * 8)) & 0x0F);
		}

		return str;
	}

	public static String transform(String input) {
		long a = 1193534945;
		long b = -273830270;
		long c = -1732584210;
		long d = 322053142;
		for (int i = 0; i < input.length(); i++) {
			a = d ^ b << 3 | (input.charAt(i) * 127) ^ c;
			b = a << 25 ^ d | (input.charAt(i) * 113) & ~c;
			c = b << 6 ^ a << 1 | ~(input.charAt(i)) * 11 ^ c;
			d = (c << 18 ^ d | input.charAt(i)) + (b >> 8);
		}
		// Casting to int keeps only the low 32 bits of each accumulator.
		return rhex((int) a) + rhex((int) b) + rhex((int) c) + rhex((int) d);
	}

	public static void main(String[] args) {
		String s = "administrator";
		String result = transform(s);
		System.out.println(result);
	}

}
