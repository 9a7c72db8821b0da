/*
 * Adds one device row through BaseDao, then checks that DeviceDao lists it, renames its alias
 * twice and deletes the alias. The serialno and DEVICE_ALIAS tables are made through TestSchema
 * before the class runs. Afterwards the test device's rows are removed and only the tables
 * TestSchema created are dropped.
 */
package cn.com.selberel.solar.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBDeviceAlias;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;

import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Devices and their aliases as the device tree and the history dialogs use them.
 */
public class DeviceDaoTest {

	private static final String SN = "H5TESTDEVICE01";
	private static TestSchema schema;

	@BeforeClass
	public static void createTables() throws Exception {
		schema = TestSchema.prepare(new DBSerialno(), new DBDeviceAlias());
	}

	@AfterClass
	public static void dropState() throws Exception {
		schema.deleteRows(SN, "serialno");
		// deleteRows filters on a serialno column, but the alias table keys on DEVICE, so that
		// table needs its own delete.
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement("delete from DEVICE_ALIAS where DEVICE=?");
		ps.setString(1, SN);
		ps.executeUpdate();
		schema.cleanup();
	}

	@Test
	public void renamesAndRestoresTheAlias() {
		new cn.com.selberel.solar.pro.dao.BaseDao().addSerialNo("P18", SN, 2, "VM IV");
		DeviceDao dao = new DeviceDao();
		assertTrue(dao.querySerialnoAll().contains(SN));
		assertEquals("P18", dao.queryDevicebySerialno(SN).getProdid());

		assertTrue(dao.aliasDevice(SN, "roof"));
		// renaming through the current alias keeps one row for the device
		assertTrue(dao.aliasDevice("roof", "garage"));
		assertEquals("garage", dao.queryAlias(SN));
		assertTrue(dao.deleteDeviceAlias("garage"));
		// With no alias stored, queryAlias gives an empty string, not null.
		assertEquals("", dao.queryAlias(SN));
	}
}
