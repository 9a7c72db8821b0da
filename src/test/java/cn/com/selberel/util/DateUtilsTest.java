/*
 * Checks the month helpers on February 2024, a leap year. The month ends on day 29. A span from
 * the 1st at 13:05 to that end is a full month, one from the 2nd is not, and the next month is
 * March.
 */
package cn.com.selberel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void priceMonthStepsCountWholeMonthsOnly() {
		Calendar start = new GregorianCalendar(2024, Calendar.FEBRUARY, 1, 13, 5);
		Calendar end = DateUtils.getEndofMonth(start);
		assertEquals(29, end.get(Calendar.DAY_OF_MONTH));
		assertTrue(DateUtils.isFullMonth(start, end));
		assertFalse(DateUtils.isFullMonth(new GregorianCalendar(2024, Calendar.FEBRUARY, 2), end));
		assertEquals(Calendar.MARCH, DateUtils.getNextMonth(start).get(Calendar.MONTH));
	}
}
