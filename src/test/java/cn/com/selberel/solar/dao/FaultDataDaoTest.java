/*
 * Stores one fault snapshot through this package's FaultDataDao and checks that alreadyInsert sees
 * it only after the insert. The snapshot is read back through the pro.dao FaultDataDao within a
 * time window, and each field is compared. It is then removed by its record number, and the count
 * falls to zero. The faultdata table comes from TestSchema, and the test serial's rows and any
 * created table are removed afterwards.
 */
package cn.com.selberel.solar.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;

import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fault snapshots stored by the fault handlers' DAO and read back by the history service's.
 */
public class FaultDataDaoTest {

	private static final String SN = "H5TESTFAULT001";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		schema = TestSchema.prepare(new DBFaultData());
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "faultdata");
		schema.cleanup();
	}

	@Test
	public void storesOnceReadsBackAndRemoves() throws Exception {
		DataBeforeFault data = new DataBeforeFault();
		data.setProdid("P17");
		data.setSerialno(SN);
		data.setFaultString("1003");
		// The timestamp in milliseconds lies inside the query window 1690000000000 to
		// 1710000000000 used below.
		data.setTrandate(new Date(1700000000000L));
		data.setGridVoltageR(230.5);
		data.setGridVoltageT(231.5);
		data.setOutputLoadPercentR(42);
		data.setRunStatus("Fault");

		FaultDataDao dao = new FaultDataDao();
		assertFalse(dao.alreadyInsert(data));
		assertTrue(dao.insertData(data));
		// After the insert, the same snapshot counts as already stored.
		assertTrue(dao.alreadyInsert(data));

		Date begin = new Date(1690000000000L);
		Date end = new Date(1710000000000L);
		cn.com.selberel.solar.pro.dao.FaultDataDao history = new cn.com.selberel.solar.pro.dao.FaultDataDao();
		List<DataBeforeFault> list = history.queryData(SN, begin, end);
		assertEquals(1, list.size());
		assertEquals(1, history.getTotalCount(SN, begin, end));
		DataBeforeFault read = list.get(0);
		assertEquals("1003", read.getFaultString());
		// The timestamp must come back to the exact millisecond.
		assertEquals(1700000000000L, read.getTrandate().getTime());
		assertEquals(230.5, read.getGridVoltageR(), 1e-9);
		assertEquals(231.5, read.getGridVoltageT(), 1e-9);
		assertEquals(42, read.getOutputLoadPercentR());
		assertEquals("Fault", read.getRunStatus());

		// removeData takes the record number, so it is read straight from the table. The only row
		// for this serial is the one just inserted.
		ResultSet rs = DBManager.getMySQLConnection().createStatement()
				.executeQuery("select f_recno from faultdata where serialno='" + SN + "'");
		rs.next();
		assertTrue(history.removeData(rs.getInt(1)));
		assertEquals(0, history.getTotalCount(SN, begin, end));
	}
}
