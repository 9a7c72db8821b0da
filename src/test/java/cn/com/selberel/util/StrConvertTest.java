/*
 * Numeric strings convert, while a leading space or non-numeric text gives zero rather than
 * throwing.
 */
package cn.com.selberel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrConvertTest {

	@Test
	public void snmpValuesConvertAndBadOnesGiveZero() {
		assertEquals(230, StrConvert.toInteger("230"));
		assertEquals(49.98, StrConvert.toDouble("49.98"), 1e-9);
		assertEquals(0, StrConvert.toInteger(" 5"));
		assertEquals(0.0, StrConvert.toDouble("---"), 0.0);
	}
}
