/*
 * Writes three samples for one serial number through P15Dao into the 2023 work-info table, then
 * reads them back through WorkDataDao in four ways: as a raw list, as a count, as one hour's list
 * and as a day of quarter-hour slots, and finally deletes them. The class setup creates the table
 * before the test and the teardown deletes the serial's rows, so every count assumes no other rows
 * for SN.
 */
package cn.com.selberel.solar.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.dbbean.DBWorkInfo;
import cn.com.selberel.solar.pro.dao.P15Dao;
import cn.com.selberel.solar.pro.dao.WorkDataDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Work data recorded by the processors' DAO (P15Dao) and read back by the history service's.
 */
public class WorkDataDaoTest {

	private static final String SN = "H5TESTWORK0001";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		// The year given to DBWorkInfo picks the table, workinfo2023, which matches the year set
		// in at() and the table emptied in dropState.
		schema = TestSchema.prepare(new DBWorkInfo(2023));
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "workinfo2023");
		schema.cleanup();
	}

	private static Date at(int hour, int minute) {
		Calendar ca = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so two calls with the same hour and minute give
		// equal Dates; the time assertions rely on that, and Calendar months count from zero.
		ca.clear();
		ca.set(2023, 4, 6, hour, minute);
		return ca.getTime();
	}

	@Test
	public void recordedSamplesAreReadBackBySlotAndRemoved() {
		P15Dao writer = new P15Dao();
		// Minutes 0, 10 and 20 give samples at 10:00, 10:10 and 10:20 with grid voltages 230, 240
		// and 250.
		for (int minute = 0; minute < 30; minute += 10) {
			WorkInfo info = new WorkInfo();
			info.setProdid("P15");
			info.setSerialno(SN);
			info.setWorkMode("Grid mode");
			info.setCurrentTime(at(10, minute));
			info.setGridVoltageR(230 + minute);
			assertTrue(writer.addWorkinfo(info));
		}

		WorkDataDao dao = new WorkDataDao();
		List<?> rows = dao.queryWorkInfo(SN, at(0, 0), at(23, 59));
		assertEquals(3, rows.size());
		// Index 2 holding the 10:20 sample shows the rows come back oldest first.
		assertEquals(at(10, 20), WorkDataDao.getCurrentTime(rows.get(2)));
		assertEquals(3, dao.getTotalCount(SN, at(0, 0), at(23, 59)));
		assertEquals(3, dao.getWorkDatasByHour(at(0, 0), 10, SN).size());

		// 96 quarter-hour slots; 10:00-10:15 holds the samples of 10:00 and 10:10
		List<?> day = dao.getWorkDatasByDay(at(0, 0), SN);
		assertEquals(96, day.size());
		// Slot 40 starts at 10:00, since 40 × 15 minutes is 600 minutes.
		assertEquals(at(10, 0), WorkDataDao.getCurrentTime(day.get(40)));
		// 240 is the 10:10 reading, not a mean of 230 and 240, so the slot keeps its later
		// sample's voltage under the slot's start time.
		assertEquals(240.0, ((WorkInfo) day.get(40)).getGridVoltageR(), 1e-9);
		// Slot 41 (10:15 to 10:30) holds the 10:20 sample.
		assertEquals("Grid mode", ((WorkInfo) day.get(41)).getWorkMode());

		// Only the 10:00 sample goes here; removeAllWork then takes the other two, which the zero
		// count confirms.
		assertTrue(dao.removeWork(SN, at(10, 0)));
		assertTrue(dao.removeAllWork(SN, at(0, 0), at(23, 59)));
		assertEquals(0, dao.getTotalCount(SN, at(0, 0), at(23, 59)));
	}
}
