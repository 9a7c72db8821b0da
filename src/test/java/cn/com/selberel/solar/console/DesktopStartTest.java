/*
 * Starts the whole desktop application once for the class with the simulated P18, and the tests
 * then poll what that run produces. start sets the simulator properties and rewrites the shipped
 * config to record every second and to allow every serial port present. It stores the
 * parallel-charging switch as on, calls SolarPowerTray.main, waits for a processor and keeps its
 * serial number. stop closes the processors and resets the switch. It then removes only what the
 * run added: the whole database if it did not exist before, otherwise the new tables and this
 * device's rows in the listed tables.
 */
package cn.com.selberel.solar.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBDictItem;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ShippedConfig;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop start (SolarPowerTray.main) with the simulated P18 on the USB stand-in: the found
 * device's serial row, its recorded work data, and the parallel-charging switch stored before
 * the start.
 */
public class DesktopStartTest {

	/**
	 * A null value means PVInverter did not exist before the start.
	 */
	private static List<String> tablesBefore;
	private static String serial;
	/**
	 * Set one minute in the past, so work data recorded right after the start falls inside the
	 * query range with a margin.
	 */
	private static Date started = new Date(System.currentTimeMillis() - 60000);

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("solar.sim.model", "P18");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		File config = ShippedConfig.load();
		String ports = "";
		// Builds a comma-separated list of every port name, such as "ttyS0,ttyUSB0,", which is
		// appended to Limitcoms.
		for (SerialPort port : SerialPort.getCommPorts()) {
			ports += port.getSystemPortName() + ",";
		}
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		// Lowers DataRecordInterval from 60 to 1, so work data is stored within seconds.
		text = text.replace("DataRecordInterval=60", "DataRecordInterval=1").replace("Limitcoms=", "Limitcoms=" + ports);
		Files.write(config.toPath(), text.getBytes("UTF-8"));
		// The table list is taken before any table is created, so stop can tell the new tables
		// from the existing ones.
		tablesBefore = TestSchema.existingTables();
		// the switch as the parallel charging screen stored it in an earlier session
		TestSchema.prepare(new DBDictItem());
		assertTrue(new ParallelChargingDao().setEnable("1"));
		SolarPowerTray.main(new String[] { config.getPath() });
		// Polls at most 60 times 500 ms, which is 30 s, for the search to register a processor.
		for (int i = 0; i < 60 && GlobalProcessors.getProcesserSize() == 0; i++) {
			Thread.sleep(500);
		}
		// If no processor was found, iterator().next() throws and the whole class fails. The
		// serial number is trimmed of surrounding whitespace before it is used in queries and
		// deletes.
		serial = GlobalProcessors.getProcessersCopy().iterator().next().getSerialNo().trim();
	}

	@AfterClass
	public static void stop() throws Exception {
		SystemEnv.stopping = true;
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			processor.close();
		}
		Thread.sleep(1500);
		// Turns the switch back off, so the stored "1" does not carry over into later runs.
		new ParallelChargingDao().setEnable("0");
		DBManager.getMySQLConnection().close();
		DBManager.getWorkinfoConnection().close();
		Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
		if (tablesBefore == null) {
			conn.createStatement().executeUpdate("drop database if exists PVInverter");
		} else {
			for (String table : TestSchema.existingTables()) {
				if (!tablesBefore.contains(table)) {
					conn.createStatement().executeUpdate("drop table PVInverter." + table);
				} else if (table.matches("serialno|workinfo\\d+|eventdata|faultdata|[hdmy]energy|energybegindate")) {
					PreparedStatement ps = conn.prepareStatement("delete from PVInverter." + table + " where serialno=?");
					ps.setString(1, serial);
					ps.executeUpdate();
				}
			}
		}
		conn.close();
	}

	// the processor's start stores the serial row (it leaves modelname to its default)
	@Test
	public void foundDeviceHasItsSerialRow() throws Exception {
		// Polls for up to 20 times 500 ms, which is 10 s.
		for (int i = 0; i < 20 && !new DeviceDao().querySerialnoAll().contains(serial); i++) {
			Thread.sleep(500);
		}
		assertTrue(serial, new DeviceDao().querySerialnoAll().contains(serial));
	}

	// the record interval of the settings (1 s here) stores the polled work data
	@Test
	public void workDataIsRecorded() throws Exception {
		// The end of the range is set 5 minutes ahead, so rows stamped now are inside it.
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MINUTE, 5);
		// Polls for up to 30 s, since the one-second interval needs a few polls before the first
		// row appears.
		for (int i = 0; i < 60 && new WorkDataDao().queryWorkInfo(serial, started, end.getTime()).isEmpty(); i++) {
			Thread.sleep(500);
		}
		assertFalse(new WorkDataDao().queryWorkInfo(serial, started, end.getTime()).isEmpty());
	}

	@Test
	public void storedParallelChargingSwitchIsInForce() {
		// The "1" stored before main is what isEnable reports after the start.
		assertTrue(ParallelChargingDao.isEnable());
	}
}
