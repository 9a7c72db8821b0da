/*
 * Writes year, month, day and hour energies and a begin date for one test serial through
 * EnergyDao, then reads them back with the range queries. The tables are made through TestSchema
 * before the class runs. Afterwards the serial's rows are deleted and only the created tables are
 * dropped. The first test uses 2023 and the second 2024, so their rows never fall in each other's
 * ranges, whatever the run order.
 */
package cn.com.selberel.solar.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;

import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Energy tables written and read back through the DAO the desktop and the server use.
 */
public class EnergyDaoTest {

	private static final String SN = "H5TESTENERGY01";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		schema = TestSchema.prepare(new DBYEnergy(), new DBMEnergy(), new DBDEnergy(), new DBHEnergy(), new DBEnergyBeginDate());
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "yenergy", "menergy", "denergy", "henergy", "energybegindate");
		schema.cleanup();
	}

	/**
	 * Month is 1-based here and converted to Calendar's 0-based month. clear() zeroes the time
	 * fields, so the result is a date-only Calendar that compareTo can match against stored days.
	 */
	private static Calendar day(int year, int month, int date) {
		Calendar ca = Calendar.getInstance();
		ca.clear();
		ca.set(year, month - 1, date);
		return ca;
	}

	private static EnergyBean bean(double quantity, boolean complete) {
		EnergyBean bean = new EnergyBean();
		bean.setQuantity(quantity);
		bean.setComplete(complete);
		return bean;
	}

	@Test
	public void storesAndReadsBackEveryPeriod() {
		EnergyDao dao = new EnergyDao();
		EnergyBean year = bean(1234.5, true);
		year.setYear(2023);
		assertTrue(dao.insertYear("P17", SN, year));
		EnergyBean month = bean(101.25, false);
		month.setYearmonth("202303");
		assertTrue(dao.insertMonth("P17", SN, month));
		EnergyBean d = bean(7.5, true);
		d.setTrandate(day(2023, 3, 5));
		assertTrue(dao.insertDay("P17", SN, d));
		for (int hour = 9; hour <= 11; hour++) {
			// Hours 9, 10 and 11 store the quantities 0.9, 1.0 and 1.1.
			EnergyBean h = bean(hour / 10.0, true);
			h.setTrandate(day(2023, 3, 5));
			h.setHour(hour);
			assertTrue(dao.insertHour("P17", SN, h));
		}

		List<EnergyBean> years = dao.queryYear(SN, 2022, 2024);
		assertEquals(1, years.size());
		assertEquals(2023, years.get(0).getYear());
		assertEquals(1234.5, years.get(0).getQuantity(), 1e-9);
		List<EnergyBean> months = dao.queryMonth(SN, "202301", "202312");
		assertEquals("202303", months.get(0).getYearmonth());
		assertFalse(months.get(0).isComplete());
		List<EnergyBean> days = dao.queryDay(SN, day(2023, 3, 1), day(2023, 3, 31));
		assertEquals(1, days.size());
		// callers match the stored day with compareTo against a date-only Calendar
		assertEquals(0, days.get(0).getTrandate().compareTo(day(2023, 3, 5)));
		// Hours 0 through 23 of the same day take in all three stored hours.
		assertEquals(3, dao.queryHour(SN, day(2023, 3, 5), 0, day(2023, 3, 5), 23).size());
		// The day's hour sum is 0.9 + 1.0 + 1.1 = 3.0.
		assertEquals(3.0, dao.querySummaryHour(SN, day(2023, 3, 5)), 1e-9);

		// No begin date is stored yet for this serial, so the query gives null.
		assertNull(dao.queryEnergyBeginDate(SN));
		assertTrue(dao.insertEnergyBeginDate("P17", SN, day(2020, 1, 2)));
		// The update replaces the inserted 2020-01-02, and the read below sees 2021-06-07.
		assertTrue(dao.updateEnergyBeginDate("P17", SN, day(2021, 6, 7)));
		assertEquals(0, dao.queryEnergyBeginDate(SN).compareTo(day(2021, 6, 7)));
	}

	@Test
	public void insertReplacesThePeriodAndRangesKeepTheirBounds() {
		EnergyDao dao = new EnergyDao();
		// Stores days 1 to 3 of February 2024 with the quantities 1, 2 and 3.
		for (int date = 1; date <= 3; date++) {
			EnergyBean d = bean(date, true);
			d.setTrandate(day(2024, 2, date));
			dao.insertDay("P17", SN, d);
		}
		// the live query stores the same day again: the row is replaced, not doubled
		EnergyBean again = bean(10, false);
		again.setTrandate(day(2024, 2, 2));
		dao.insertDay("P17", SN, again);
		assertEquals(3, dao.queryDay(SN, day(2024, 2, 1), day(2024, 2, 29)).size());
		// Day 2 now holds 10 instead of 2, so the month sum is 1 + 10 + 3 = 14.
		assertEquals(14.0, dao.queryMonthEnergy(SN, day(2024, 2, 1), day(2024, 2, 29)), 1e-9);

		// The same bean is stored for hours 22 and 23 on both days, which gives four rows. Only
		// the trandate changes between the two inserts.
		for (int hour = 22; hour <= 23; hour++) {
			EnergyBean h = bean(1, true);
			h.setTrandate(day(2024, 2, 1));
			h.setHour(hour);
			dao.insertHour("P17", SN, h);
			h.setTrandate(day(2024, 2, 2));
			dao.insertHour("P17", SN, h);
		}
		// from 23:00 of the first day through 22:00 of the second
		List<EnergyBean> hours = dao.queryHour(SN, day(2024, 2, 1), 23, day(2024, 2, 2), 22);
		// Of the four rows, only day 1 at 23:00 and day 2 at 22:00 lie in the range, and they come
		// back in time order.
		assertEquals(2, hours.size());
		assertEquals(23, hours.get(0).getHour());
		assertEquals(22, hours.get(1).getHour());

		// Any date in the month selects February, and all three day rows of that month are
		// removed.
		assertTrue(dao.deleteMonthMergeDay(SN, day(2024, 2, 15)));
		assertEquals(0, dao.queryDay(SN, day(2024, 2, 1), day(2024, 2, 29)).size());
	}
}
