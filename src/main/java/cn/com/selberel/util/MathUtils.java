/*
 * Decimal rounding helpers.
 */
package cn.com.selberel.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {

	public static double round(double value, int scale) {
		// Going through Double.toString rounds the printed decimal, so round(2.675, 2) gives 2.68
		// instead of the 2.67 that the binary value would give.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double function2(double value, int decimalPlaces) {
		System.out.println(Double.toString(value));
		// DecimalFormat uses HALF_EVEN rounding by default, which can differ from round().
		DecimalFormat decimal = new DecimalFormat("#.###");
		decimal.setMaximumFractionDigits(decimalPlaces);
		String str = decimal.format(value);
		return Double.parseDouble(str);
	}

	public static void main(String[] args) {
		System.out.println(MathUtils.round(0.03, 2));
	}

}
