package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.dao.EnergyDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;
import cn.com.selberel.solar.pro.dao.FaultDataDao;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.work.HandSynchroThread;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.IUSBComm;
import usb.USBCommEx;

/**
 * The P16 COM/USB processor against the simulated inverter on the USB stand-in (usb.USBComm):
 * detection, polling, warnings, faults, energy and settings go through the program's own handler,
 * processor, control module, fault and event handlers and DAOs.
 */
public class P16ComUSBProcessorTest {

	private static TestSchema schema;
	private static String serial;
	private static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
	private static USBHandler handler;
	private static P16ComUSBProcessor processor;

	/** USBCommEx, with the commands it is given kept in sent. */
	static class RecordingUSB implements IUSBComm {
		final USBCommEx usb = new USBCommEx();

		public String findUSBDevices() {
			return usb.findUSBDevices();
		}

		public void beep(int time) {
			usb.beep(time);
		}

		public void closeUSBPort(String usbID) {
			usb.closeUSBPort(usbID);
		}

		public String sendCommand(String usbID, String command) {
			sent.add(command.trim());
			return usb.sendCommand(usbID, command);
		}

		public void exitMacServ() {
			usb.exitMacServ();
		}

		public boolean setUseCRC(int useCRC) {
			return usb.setUseCRC(useCRC);
		}
	}

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P16");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBFaultData(), new DBHEnergy(),
				new DBDEnergy(), new DBMEnergy(), new DBYEnergy(), new DBEnergyBeginDate(), new DBSerialno(),
				new DBShutdown(), new DBRemoteShutdown(), new DBRemoteCondition());
		// the USB stand-in's inverter is made once per JVM, with the model first asked for
		Assume.assumeTrue("simulated USB inverter is not a P16 in this JVM (run test classes in forks of their own)",
				"P16".equals(InverterSim.get().getModel()));
		serial = InverterSim.get().getSerial();

		RecordingUSB usb = new RecordingUSB();
		handler = new USBHandler(usb, usb.findUSBDevices().split("#")[0]);
		P16 protocol = new P16();
		assertTrue(protocol.matchProtocol(handler));
		processor = new P16ComUSBProcessor(handler, protocol);
		processor.setDeviceName(handler.getDeviceName());
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
	}

	@AfterClass
	public static void disconnect() throws Exception {
		if (schema == null) {
			return;
		}
		InverterSim.setMode(InverterSim.MODE_LINE);
		InverterSim.setWarnings();
		InverterSim.clearFault();
		if (processor != null) {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
		schema.deleteRows(serial, "eventdata", "faultdata", "henergy", "denergy", "menergy", "yenergy",
				"energybegindate", "serialno");
		schema.cleanup();
	}

	private static WorkInfo workInfo() {
		return (WorkInfo) processor.getBeanBag().getBean("workinfo");
	}

	private static int count(String sql, String serialno, String value) throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(sql);
		ps.setString(1, serialno);
		ps.setString(2, value);
		ResultSet rs = ps.executeQuery();
		rs.next();
		int n = rs.getInt(1);
		ps.close();
		return n;
	}

	// QPI "(PI16" over the USB handler: P16 takes the device with its serial number, P15 does not
	@Test
	public void p16ProtocolMatchesTheUsbHandler() {
		assertEquals(serial, processor.getProtocol().getSerialNo());
		assertEquals("10", processor.getProtocol().getModelType());
		assertFalse(new P15().matchProtocol(handler));
	}

	// the grid readings follow the simulated inverter from line to battery mode
	@Test
	public void pollQueryFollowsTheSimulatedGrid() {
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQuery());
		assertTrue(workInfo().getGridVoltageR() > 200);
		// the load power (306) is the AC output power the device reports
		assertTrue(workInfo().getLoadPower() > 0);
		assertEquals(workInfo().getAcOutputPowerR(), workInfo().getLoadPower(), 0.01);
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQuery());
		assertEquals(0, workInfo().getGridVoltageR(), 0.01);
		InverterSim.setMode(InverterSim.MODE_LINE);
	}

	// QPIWS flag 3 becomes warning 2003, recorded once through EventsHandler in eventdata
	@Test
	public void warningFlagIsRecordedAsEvent() throws Exception {
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(
				"insert into eventcfg (eventid, action) select '2003', 1 from dual "
						+ "where not exists (select 1 from eventcfg where eventid='2003' and action=1)");
		boolean added = ps.executeUpdate() > 0;
		ps.close();
		try {
			String count = "select count(*) from eventdata where serialno=? and eventid=?";
			int before = count(count, serial, "2003");
			InverterSim.setWarnings(3);
			assertTrue(processor.pollQuery());
			assertTrue(processor.pollQueryStatus());
			assertTrue(processor.pollQueryStatus());
			InverterSim.setWarnings();
			assertTrue(workInfo().getWarnings().contains("2003"));
			assertEquals(before + 1, count(count, serial, "2003"));
		} finally {
			if (added) {
				ps = DBManager.getMySQLConnection().prepareStatement(
						"delete from eventcfg where eventid='2003' and action=1");
				ps.executeUpdate();
				ps.close();
			}
		}
	}

	// a fault raised on the device reaches FaultHandler: the snapshot is stored as event 1005
	@Test
	public void deviceFaultIsStoredAsFaultData() throws Exception {
		InverterSim.raiseFault("05");
		try {
			assertTrue(processor.queryFWVersion() >= 0.3f);
			assertTrue(processor.pollQuery());
			assertTrue(processor.pollQueryStatus());
		} finally {
			InverterSim.clearFault();
		}
		Calendar from = Calendar.getInstance();
		from.add(Calendar.HOUR_OF_DAY, -1);
		List<DataBeforeFault> faults = new FaultDataDao().queryData(serial, from.getTime(), new Date());
		assertEquals(1, faults.size());
		assertEquals("1005", faults.get(0).getFaultString());
	}

	// manual sync stores yesterday's energy as the device reports it, Wh as kWh; a stopped one keeps
	// the stored months
	@Test
	public void manualSyncStoresDeviceEnergy() throws Exception {
		SynchroEnergyPlan plan = new SynchroEnergyPlan();
		plan.setCycle("daily");
		plan.setSynchroTime(1);
		new HandSynchroThread(Collections.singletonList(serial), null, plan).run();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		List<EnergyBean> days = new EnergyDao().queryDay(serial, yesterday, yesterday);
		assertEquals(1, days.size());
		double device = VolUtil.round(processor.queryEnergyDay(yesterday) * 0.001, 3);
		assertTrue(device > 0);
		assertEquals(device, days.get(0).getQuantity(), 0.0005);
		// a sync stopped before its month rebuild keeps the stored months
		String month = String.format("%tY%<tm", yesterday);
		SystemEnv.stopping = true;
		try {
			new HandSynchroThread(Collections.singletonList(serial), null, plan).run();
		} finally {
			SystemEnv.stopping = false;
		}
		assertEquals(1, new EnergyDao().queryMonth(serial, month, month).size());
	}

	// the real-time control's AC output off goes to the device as SOFF and is acknowledged; the
	// next poll reads the output off from the device
	@Test
	public void remoteTurnOffIsSentToTheDevice() {
		sent.clear();
		assertTrue(processor.executeControl("remoteTurnOff", null));
		assertEquals("SOFF", sent.get(sent.size() - 1));
		try {
			assertTrue(processor.pollQuery());
			assertEquals(0, workInfo().getAcOutputVoltageR(), 0.01);
		} finally {
			assertTrue(processor.executeControl("remoteTurnOn", null));
		}
	}

	// the model change to Off-Grid reaches the device as DMODEL150: the model the processor then
	// reads from the device (QDM) is 150, an off-grid unit (type 01)
	@Test
	public void modelChangeIsReadBackFromTheDevice() {
		// as when the model change dialog opens: the device current, its machine info, settings and
		// model read
		GlobalProcessors.setCurrentProcessor(processor);
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertTrue(processor.queryMachineInfo());
		assertTrue(processor.queryConfigData());
		assertTrue(processor.queryDeviceModel());
		ModelPlanBean bean = new ModelPlanBean();
		bean.readFromConfigData(config);
		String type = bean.getModeltype();
		bean.setModeltype("01");
		try {
			assertTrue(processor.executeControl("setModelChange", new Object[] { bean, config, processor.getProtocol() }));
			assertTrue(processor.queryDeviceModel());
			assertEquals("150", processor.getDeviceMode());
			assertEquals("01", processor.getProtocol().getModelType());
		} finally {
			bean.setModeltype(type);
			processor.executeControl("setModelChange", new Object[] { bean, config, processor.getProtocol() });
			processor.queryDeviceModel();
		}
	}
}
