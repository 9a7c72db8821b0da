package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SECSerialHandler;
import cn.com.selberel.solar.communicate.SECUSBHandler;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.pro.dao.FaultDataDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P17Special;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.inverter.SerialInverter;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.PtyPair;
import cn.com.selberel.solar.system.ShippedConfig;

import com.fazecast.jSerialComm.SerialPort;

import java.io.FileInputStream;
import java.io.FileOutputStream;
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
 * The P17 family (SEC frames) against the simulated inverter on the USB stand-in: detection,
 * polling, warnings, faults, energy and a setting go through the program's SEC handler, P17
 * protocol, P17 processor and control module, fault and event handlers and DAOs.
 */
public class P17ComUSBProcessorTest {

	private static TestSchema schema;
	private static String serial;
	private static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
	private static P17ComUSBProcessor processor;

	/** USBCommEx, with the frames it is given kept in sent. */
	static class RecordingUSB extends USBCommEx {
		public String sendCommand(String usbID, String command) {
			sent.add(command.trim());
			return super.sendCommand(usbID, command);
		}
	}

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P17");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBFaultData(), new DBEnergyBeginDate(),
				new DBSerialno(), new DBShutdown(), new DBRemoteShutdown(), new DBRemoteCondition());
		serial = InverterSim.get().getSerial();
		assertEquals("P17", InverterSim.get().getModel());

		RecordingUSB usb = new RecordingUSB();
		SECUSBHandler handler = new SECUSBHandler(usb, usb.findUSBDevices().split("#")[0]);
		P17 protocol = new P17();
		assertTrue(protocol.matchProtocol(handler));
		processor = new P17ComUSBProcessor(handler, protocol);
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

	// MD model 3, PI "17": P17 takes the device, its MPPT count from PIRI (GS field 7 is the grid voltage)
	@Test
	public void p17ProtocolMatchesTheUsbHandler() {
		assertEquals(serial, processor.getProtocol().getSerialNo());
		assertEquals(3, processor.getProtocol().getModelNum());
		assertEquals(2, processor.getProtocol().getMpptTrackNumber());
	}

	// the same device on a serial line (socat pty) is taken by P17 through the SEC serial handler
	@Test
	public void p17ProtocolMatchesTheSerialHandler() throws Exception {
		String dev = "/tmp/solar-h12-pty-dev", app = "/tmp/solar-h12-pty-app";
		Process socat = PtyPair.open(dev, app);
		SerialPort port = null;
		try {
			InverterSim sim = new InverterSim("P17", 2);
			Thread t = new Thread(new SerialInverter(new FileInputStream(dev), new FileOutputStream(dev), sim));
			t.setDaemon(true);
			t.start();
			port = SerialPort.getCommPort(app);
			assertTrue(port.openPort());
			P17 protocol = new P17();
			assertTrue(protocol.matchProtocol(new SECSerialHandler(port)));
			assertEquals(sim.getSerial(), protocol.getSerialNo());
		} finally {
			if (port != null) {
				port.closePort();
			}
			socat.destroy();
		}
	}

	// a P17Special (model 12) on a serial line is polled: its PS2 reply has the fourth PV string's
	// fields its processor reads, its GS reply the output phase angle its settings read
	@Test
	public void p17SpecialIsPolled() throws Exception {
		AbstractProcessor current = GlobalProcessors.getCurrentProcessor();
		String dev = "/tmp/solar-h12s-pty-dev", app = "/tmp/solar-h12s-pty-app";
		Process socat = PtyPair.open(dev, app);
		SerialPort port = null;
		try {
			System.setProperty("solar.sim.modelno", "12");
			InverterSim sim = new InverterSim("P17", 2);
			System.clearProperty("solar.sim.modelno");
			Thread t = new Thread(new SerialInverter(new FileInputStream(dev), new FileOutputStream(dev), sim));
			t.setDaemon(true);
			t.start();
			port = SerialPort.getCommPort(app);
			assertTrue(port.openPort());
			SECSerialHandler handler = new SECSerialHandler(port);
			P17Special protocol = new P17Special();
			assertTrue(protocol.matchProtocol(handler));
			P17ComUSBProcessor special = new P17ComUSBProcessor(handler, protocol);
			GlobalProcessors.setCurrentProcessor(special);
			assertTrue(special.pollQuery());
			assertTrue(((WorkInfo) special.getBeanBag().getBean("workinfo")).getGridVoltageR() > 200);
			assertTrue(special.queryConfigData());
		} finally {
			GlobalProcessors.setCurrentProcessor(current);
			if (port != null) {
				port.closePort();
			}
			socat.destroy();
		}
	}

	// the grid readings follow the simulated inverter from line to battery mode
	@Test
	public void pollQueryFollowsTheSimulatedGrid() {
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQuery());
		assertTrue(workInfo().getGridVoltageR() > 200);
		// the load power (306) is the AC output power the device reports
		assertTrue(workInfo().getLoadPower() > 0);
		assertEquals(workInfo().getWholeGridOutputPower(), workInfo().getLoadPower(), 0.01);
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQuery());
		assertEquals(0, workInfo().getGridVoltageR(), 0.01);
		InverterSim.setMode(InverterSim.MODE_LINE);
	}

	// a poll the device does not answer (USB stand-in off) counts a reconnect; once it answers again,
	// a status poll with no new fault clears the count, so RecordHandler writes its records again
	@Test
	public void reconnectCountIsClearedWithoutANewFault() {
		assertTrue(processor.pollQuery());
		assertTrue(processor.pollQueryStatus());
		System.setProperty("solar.sim.usb", "off");
		try {
			assertFalse(processor.pollQuery());
		} finally {
			System.clearProperty("solar.sim.usb");
		}
		assertTrue(processor.reconnectTimes > 0);
		assertTrue(processor.pollQuery());
		assertTrue(processor.pollQueryStatus());
		assertEquals(0, processor.reconnectTimes);
	}

	// WS flag 2 becomes warning 2003, recorded once through EventsHandler in eventdata
	@Test
	public void warningFlagIsRecordedAsEvent() throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(
				"insert into eventcfg (eventid, action) select '2003', 1 from dual "
						+ "where not exists (select 1 from eventcfg where eventid='2003' and action=1)");
		ps.executeUpdate();
		ps.close();
		int before = events("2003");
		InverterSim.setWarnings(2);
		assertTrue(processor.pollQuery());
		assertTrue(processor.pollQueryStatus());
		assertTrue(processor.pollQueryStatus());
		InverterSim.setWarnings();
		assertTrue(workInfo().getWarnings().contains("2003"));
		assertEquals(before + 1, events("2003"));
	}

	// a new fault in the device's history (CFS, HFS<nn>) is stored at once as fault data 1005
	@Test
	public void deviceFaultIsStoredAsFaultData() throws Exception {
		assertTrue(processor.pollQueryStatus());
		try {
			InverterSim.raiseFault("05");
			assertTrue(processor.pollQueryStatus());
		} finally {
			InverterSim.clearFault();
		}
		Calendar from = Calendar.getInstance();
		from.add(Calendar.HOUR_OF_DAY, -1);
		List<String> codes = new ArrayList<String>();
		for (DataBeforeFault f : new FaultDataDao().queryData(serial, from.getTime(), new Date())) {
			codes.add(f.getFaultString());
		}
		assertTrue(codes.toString(), codes.contains("1005"));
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

	// the max charging current setting reaches the device as ^S MCHGC (tenths of A), is acknowledged
	// and is read back from the device (BATS); a feed-in power factor of 0.57 reaches it as FPPF057
	@Test
	public void settingIsSentToTheDevice() {
		sent.clear();
		assertTrue(processor.executeControl("setMaxChargingCurrent", new Object[] { 50.0 }));
		assertEquals("^S010MCHGC0500", sent.get(sent.size() - 1));
		assertTrue(processor.executeControl("setFeedinPowerFactor", new Object[] { 0.57 }));
		assertTrue(sent.get(sent.size() - 1).endsWith("FPPF057"));
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		config.setOutputKey("SELF"); // the unit's own value, as the device tree picks it
		assertTrue(processor.queryConfigData());
		assertEquals(50.0, config.getMaxChargingCurrent(), 0.01);
	}

	// the model change's DM command changes the device model the device then reports (DM)
	@Test
	public void deviceModelSetIsReportedByTheDevice() {
		try {
			assertTrue(processor.executeControl("excuteSetCommand", new Object[] { "DM", "053" }));
			assertEquals("053", ((SECUSBHandler) processor.getHandler()).getDeviceModel());
		} finally {
			processor.executeControl("excuteSetCommand", new Object[] { "DM", "052" });
		}
	}

	// the model change to Grid-Tie with a second AC charging window: both windows reach the device
	// (ACCT); the model (DM: 102, grid-tie in the device's rule 2) and the windows read back from it
	@Test
	public void modelChangeIsReadBackFromTheDevice() {
		GlobalProcessors.setCurrentProcessor(processor);
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertTrue(processor.queryMachineInfo());
		assertTrue(processor.queryConfigData());
		assertTrue(processor.queryDeviceModel());
		ModelPlanBean bean = new ModelPlanBean();
		bean.readFromConfigDataP17(config, processor.getProtocol().getProtocolID());
		String type = bean.getModeltype();
		bean.setModeltype("00");
		bean.setAcChargingStarttime2("2200");
		bean.setAcChargingEndtime2("2300");
		try {
			assertTrue(processor.executeControl("setModelChange", new Object[] { bean, config, processor.getProtocol() }));
			assertEquals("102", ((SECUSBHandler) processor.getHandler()).getDeviceModel());
			assertTrue(processor.queryConfigData());
			assertEquals("2200", config.getAcChargeStartTime2());
			assertEquals("2300", config.getAcChargeEndTime2());
		} finally {
			bean.setModeltype(type);
			bean.setAcChargingStarttime2("0000");
			bean.setAcChargingEndtime2("0000");
			processor.executeControl("setModelChange", new Object[] { bean, config, processor.getProtocol() });
		}
	}

	// with no current processor, the device's model (052) read into the model change plan is
	// written back unchanged, so applying the unchanged plan sends no model change (DM)
	@Test
	public void modelReadWithoutCurrentProcessorIsWrittenBackUnchanged() {
		AbstractProcessor current = GlobalProcessors.getCurrentProcessor();
		GlobalProcessors.setCurrentProcessor((AbstractProcessor) null);
		try {
			ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
			assertTrue(processor.queryConfigData());
			assertTrue(processor.queryDeviceModel());
			ModelPlanBean bean = new ModelPlanBean();
			bean.readFromConfigDataP17(config, processor.getProtocol().getProtocolID());
			assertEquals("052", config.getModelID());
			assertEquals("052", bean.getP17ModelID());
		} finally {
			GlobalProcessors.setCurrentProcessor(current);
		}
	}

	// the reset (PF) applies the default data the restore dialog shows (DI): after a changed max
	// charging current, the device's settings are those defaults again
	@Test
	public void resetAppliesTheDefaultData() {
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		DefaultData defaults = (DefaultData) processor.getBeanBag().getBean("defaultdata");
		config.setOutputKey("SELF"); // the unit's own value, as the device tree picks it
		assertTrue(processor.executeControl("setMaxChargingCurrent", new Object[] { 50.0 }));
		assertTrue(processor.queryDefaultData());
		assertTrue(processor.executeControl("setPF", null));
		assertTrue(processor.queryConfigData());
		assertEquals(60.0, config.getMaxChargingCurrent(), 0.01);
		assertEquals(config.getMaxChargingCurrent(), defaults.getMaxChargingCurrent(), 0.01);
		assertEquals(config.getGridOutputHighV(), defaults.getHighGridV(), 0.01);
		assertEquals(config.getPvInputHighV(), defaults.getPvInputHighV());
	}
}
