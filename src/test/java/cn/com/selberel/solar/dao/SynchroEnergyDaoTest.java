/*
 * Checks that each device keeps at most one energy synchronization plan. The first insert succeeds
 * and a second insert for the same serial returns false. The plan is read back from the list of
 * all plans and compared field by field, then deleted. The table comes from TestSchema, and the
 * serial's rows and any created table are removed afterwards.
 */
package cn.com.selberel.solar.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.dbtools.dbbean.DBSynchroEnergyPlan;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Energy synchronization plans: one per device.
 */
public class SynchroEnergyDaoTest {

	private static final String SN = "H5TESTPLAN0001";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		schema = TestSchema.prepare(new DBSynchroEnergyPlan());
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "synchroenergyplan");
		schema.cleanup();
	}

	@Test
	public void onePlanPerDevice() {
		SynchroEnergyPlan plan = new SynchroEnergyPlan();
		plan.setSerialno(SN);
		plan.setCycle("weekly");
		plan.setPlanWeek(3);
		plan.setSynchroTime(2);
		plan.setPlanTime(new Date(1700000040000L));

		SynchroEnergyDao dao = new SynchroEnergyDao();
		assertFalse(dao.ifPlanExist(SN));
		assertTrue(dao.insertPlan(plan));
		assertTrue(dao.ifPlanExist(SN));
		// A second plan for the same serial is refused.
		assertFalse(dao.insertPlan(plan));

		SynchroEnergyPlan read = null;
		// The query returns the plans of every device, so the loop keeps the one for this serial.
		// If none matches, read stays null and the next line fails with a NullPointerException.
		for (SynchroEnergyPlan p : dao.querySynchroEnergyPlan())
			if (SN.equals(p.getSerialno()))
				read = p;
		assertEquals("weekly", read.getCycle());
		assertEquals(3, read.getPlanWeek());
		assertEquals(2, read.getSynchroTime());
		// The plan time must come back to the exact millisecond.
		assertEquals(1700000040000L, read.getPlanTime().getTime());

		assertTrue(dao.deletePlan(SN));
		// After deletePlan, the device has no plan, so a new insert would be accepted again.
		assertFalse(dao.ifPlanExist(SN));
	}
}
