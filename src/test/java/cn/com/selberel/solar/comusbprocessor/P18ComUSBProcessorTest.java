package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SECUSBHandler;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.pro.dao.FaultDataDao;
import cn.com.selberel.solar.protocol.P1815K;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ShippedConfig;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The P18 family (SEC frames with CRC) against the simulated inverter on the USB stand-in:
 * detection, polling, warnings, faults, energy and settings go through the program's SEC handler,
 * P18 protocol, P18 processor and control module, fault and event handlers and DAOs.
 */
public class P18ComUSBProcessorTest {

	private static TestSchema schema;
	private static String serial;
	private static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
	private static SECUSBHandler handler;
	private static P18ComUSBProcessor processor;

	/** USBCommEx, with the frames it is given kept in sent. */
	static class RecordingUSB extends USBCommEx {
		public String sendCommand(String usbID, String command) {
			sent.add(command.trim());
			return super.sendCommand(usbID, command);
		}
	}

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P18");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBFaultData(), new DBSerialno(),
				new DBShutdown(), new DBRemoteShutdown(), new DBRemoteCondition());
		serial = InverterSim.get().getSerial();
		assertEquals("P18", InverterSim.get().getModel());

		RecordingUSB usb = new RecordingUSB();
		handler = new SECUSBHandler(usb, usb.findUSBDevices().split("#")[0]);
		P18 protocol = new P18();
		assertTrue(protocol.matchProtocol(handler));
		processor = new P18ComUSBProcessor(handler, protocol);
		processor.setDeviceName(handler.getDeviceName());
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
	}

	@AfterClass
	public static void disconnect() throws Exception {
		InverterSim.setMode(InverterSim.MODE_LINE);
		InverterSim.setWarnings();
		InverterSim.clearFault();
		if (processor != null) {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
		schema.deleteRows(serial, "eventdata", "faultdata", "serialno");
		schema.cleanup();
	}

	private static WorkInfo workInfo() {
		return (WorkInfo) processor.getBeanBag().getBean("workinfo");
	}

	private static int events(String eventid) throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(
				"select count(*) from eventdata where serialno=? and eventid=?");
		ps.setString(1, serial);
		ps.setString(2, eventid);
		ResultSet rs = ps.executeQuery();
		rs.next();
		int n = rs.getInt(1);
		ps.close();
		return n;
	}

	// GMN 0, LST refused, PI "18", PIRI 5000 VA: P18 takes the device, P1815K (GMN 3) does not
	@Test
	public void p18ProtocolMatchesTheUsbHandler() {
		assertEquals(serial, processor.getProtocol().getSerialNo());
		assertFalse(new P1815K().matchProtocol(handler));
	}

	// the grid readings follow the simulated inverter from line to battery mode
	@Test
	public void pollQueryFollowsTheSimulatedGrid() {
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQuery());
		assertTrue(workInfo().getGridVoltageR() > 200);
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQuery());
		assertEquals(0, workInfo().getGridVoltageR(), 0.01);
		assertEquals("Battery", workInfo().getWorkMode());
		InverterSim.setMode(InverterSim.MODE_LINE);
	}

	// FWS warning field 3 becomes warning 2003, recorded once through EventsHandler in eventdata
	@Test
	public void warningFlagIsRecordedAsEvent() throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(
				"insert into eventcfg (eventid, action) select '2003', 1 from dual "
						+ "where not exists (select 1 from eventcfg where eventid='2003' and action=1)");
		ps.executeUpdate();
		ps.close();
		int before = events("2003");
		InverterSim.setWarnings(3);
		assertTrue(processor.pollQuery());
		assertTrue(processor.pollQueryStatus());
		assertTrue(processor.pollQueryStatus());
		InverterSim.setWarnings();
		assertTrue(workInfo().getWarnings().contains("2003"));
		assertEquals(before + 1, events("2003"));
	}

	// the FWS fault code reaches FaultHandler: the snapshot is stored as fault data 1005
	@Test
	public void deviceFaultIsStoredAsFaultData() throws Exception {
		InverterSim.raiseFault("05");
		try {
			assertTrue(processor.pollQuery());
			assertTrue(processor.pollQueryStatus());
		} finally {
			InverterSim.clearFault();
		}
		assertTrue(workInfo().isFault());
		Calendar from = Calendar.getInstance();
		from.add(Calendar.HOUR_OF_DAY, -1);
		List<DataBeforeFault> faults = new FaultDataDao().queryData(serial, from.getTime(), new Date());
		assertEquals(1, faults.size());
		assertEquals("1005", faults.get(0).getFaultString());
	}

	// EH/ED with their check: yesterday noon's hour is part of yesterday's energy
	@Test
	public void energyIsReadFromTheDevice() throws Exception {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		double hour = processor.queryEnergyHour(yesterday, 12);
		assertTrue(hour > 0);
		assertTrue(processor.queryEnergyDay(yesterday) >= hour);
	}

	// settings reach the device as ^S frames (the stand-in adds the CRC), are acknowledged and read
	// back (PIRI), also the raw excuteSetCommand that ModelChange2 calls by name
	@Test
	public void settingsAreSentToTheDevice() {
		sent.clear();
		assertTrue(processor.executeControl("setMCHGV", new Object[] { 54.0, 54.0 }));
		assertEquals("^S015MCHGV540,540", sent.get(sent.size() - 1));
		assertTrue(processor.queryConfigData());
		assertEquals(54.0, ((ConfigData) processor.getBeanBag().getBean("configdata")).getBatteryBulkVoltage(), 0.01);
		assertTrue(processor.executeControl("excuteSetCommand", new Object[] { "EDF", "1" }));
		assertEquals("^S007EDF1", sent.get(sent.size() - 1));
	}

	// AC output off (LON0): the device reports no output voltage and standby; on (LON1) brings it back
	@Test
	public void outputSwitchIsReportedByTheDevice() {
		try {
			assertTrue(processor.executeControl("loadsMachineSupplyPower", new Object[] { "0" }));
			assertTrue(processor.pollQuery());
			assertEquals(0, workInfo().getAcOutputVoltageR(), 0.01);
			assertEquals("Standby", workInfo().getWorkMode());
		} finally {
			assertTrue(processor.executeControl("loadsMachineSupplyPower", new Object[] { "1" }));
		}
		assertTrue(processor.pollQuery());
		assertTrue(workInfo().getAcOutputVoltageR() > 200);
	}

	// restore (PF): the settings read back from the device are the delivered ones again, the default
	// data (DI) the restore dialog shows
	@Test
	public void restoreBringsBackTheDeliveredSettings() {
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		DefaultData defaults = (DefaultData) processor.getBeanBag().getBean("defaultdata");
		assertTrue(processor.executeControl("setMCHGV", new Object[] { 54.0, 54.0 }));
		assertTrue(processor.queryDefaultData());
		assertTrue(processor.executeControl("setPF", null));
		assertTrue(processor.queryConfigData());
		assertEquals(56.4, config.getBatteryBulkVoltage(), 0.01);
		assertEquals(config.getBatteryBulkVoltage(), defaults.getBatteryBulkVoltage(), 0.01);
		assertEquals(config.getMaxChargingCurrent(), defaults.getMaxChargingCurrent(), 0.01);
	}
}
