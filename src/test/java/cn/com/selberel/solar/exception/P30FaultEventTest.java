/*
 * Feeds one fault code to FaultHandler.doFaultEvent three times for a single WorkInfo, then checks
 * that one faultdata row and one eventdata row exist for event 2011, carrying the poll's voltages.
 * It then feeds the clear code and checks the warning is gone. The class setup creates the
 * eventcfg, eventdata and faultdata tables, and the teardown deletes this serial's rows from the
 * last two before cleanup.
 */
package cn.com.selberel.solar.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The fault code the P30 Modbus processor reads on every poll, through
 * FaultHandler.doFaultEvent(WorkInfo, String).
 */
public class P30FaultEventTest {

	private static final String SN = "H22TESTP30FAULT";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBFaultData());
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "eventdata", "faultdata");
		schema.cleanup();
	}

	/**
	 * Counts this serial's rows whose column equals code; table and column are concatenated into
	 * the SQL, so only names from this class are passed.
	 */
	private static int rows(String table, String column, String code) throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(
				"select count(*) from " + table + " where serialno=? and " + column + "=?");
		ps.setString(1, SN);
		ps.setString(2, code);
		ResultSet rs = ps.executeQuery();
		rs.next();
		int n = rs.getInt(1);
		ps.close();
		return n;
	}

	// a fault code that stays over three polls ("04" is event 2011) is stored and raised once,
	// with the grid and battery voltages of the poll; a clear code ("00") drops the warning
	@Test
	public void steadyFaultCodeIsStoredAndRaisedOnce() throws Exception {
		WorkInfo workInfo = new WorkInfo();
		workInfo.setProdid("P30");
		workInfo.setSerialno(SN);
		// A fixed time puts the stored fault inside the query window used below, which runs from
		// 1690000000000 to 1710000000000 ms.
		workInfo.setCurrentTime(new Date(1700000000000L));
		workInfo.setGridVoltageR(230.4);
		workInfo.setPBatteryVoltage(52.1);

		for (int poll = 0; poll < 3; poll++)
			FaultHandler.doFaultEvent(workInfo, "04");

		// Three calls but a count of one shows repeated polls of the same code add no rows.
		assertEquals(1, rows("faultdata", "faultString", "2011"));
		assertEquals(1, rows("eventdata", "eventid", "2011"));
		List<DataBeforeFault> stored = new FaultDataDao().queryData(SN, new Date(1690000000000L),
				new Date(1710000000000L));
		// get(0) assumes the window holds only this run's fault for SN; the teardown delete keeps
		// later runs from adding to it.
		assertEquals(230.4, stored.get(0).getGridVoltageR(), 1e-9);
		assertEquals(52.1, stored.get(0).getBatteryVoltage(), 1e-9);

		FaultHandler.doFaultEvent(workInfo, "00");
		assertFalse(workInfo.getWarnings().contains("2011"));
	}
}
