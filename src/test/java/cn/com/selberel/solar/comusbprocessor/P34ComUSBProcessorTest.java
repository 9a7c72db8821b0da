package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The P34 MPPT charger (the simulated device with solar.sim.model=P34) on the USB stand-in: the
 * desktop's registrations find it, the processor polls it, and the maximum charging current set
 * through the control module is what the device then reports; a warning flag of the device is
 * recorded as its event.
 */
public class P34ComUSBProcessorTest {

	private static AbstractProcessor processor;
	private static TestSchema schema;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P34");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata());
		Assume.assumeTrue("simulated USB device is not a P34 in this JVM (run test classes in forks of their own)",
				"P34".equals(InverterSim.get().getModel()));
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
	}

	@Test
	public void chargerIsDetectedPolledAndSet() {
		assertTrue(processor instanceof P34ComUSBProcessor);
		assertEquals(InverterSim.get().getSerial(), processor.getProtocol().getSerialNo());
		assertTrue(processor.pollQuery());
		MpptWorkInfo workInfo = (MpptWorkInfo) processor.getBeanBag().getBean("mpptworkinfo");
		assertEquals(InverterSim.get().getSerial(), workInfo.getSerialno());
		assertTrue(workInfo.getBatteryVoltage() > 40);

		MpptConfigData configData = (MpptConfigData) processor.getBeanBag().getBean("mpptconfigdata");
		assertTrue(processor.executeControl("setMaxChargingCurrent", new Object[] { "40" }));
		assertTrue(processor.queryConfigData());
		assertEquals(40, Integer.parseInt(configData.getChargingCurrent()));
		// the rating reply's remote battery voltage and temperature detection each keep their own value
		assertEquals("Disable", configData.getRemoteBatVolDetect());
		assertEquals("false", configData.getRemoteTemperatureDetect());
	}

	@AfterClass
	public static void disconnect() throws Exception {
		if (schema != null) {
			schema.deleteRows(InverterSim.get().getSerial(), "eventdata");
			schema.cleanup();
		}
	}

	// QPIWS flag 0 is warning 4001: recorded in eventdata by the actions the event list seeds
	@Test
	public void warningFlagIsRecordedAsEvent() throws Exception {
		String count = "select count(*) from eventdata where serialno=? and eventid='4001'";
		PreparedStatement ps = DBManager.getMySQLConnection().prepareStatement(count);
		ps.setString(1, InverterSim.get().getSerial());
		ResultSet rs = ps.executeQuery();
		rs.next();
		int before = rs.getInt(1);
		InverterSim.setWarnings(0);
		try {
			assertTrue(processor.pollQuery());
			assertTrue(processor.pollQueryStatus());
		} finally {
			InverterSim.setWarnings();
		}
		rs = ps.executeQuery();
		rs.next();
		assertEquals(before + 1, rs.getInt(1));
		ps.close();
		assertEquals("Battery reverse identification invert",
				EventsHandler.getEventname(EventsHandler.getDocumentByProdid("P34"), "4001"));
	}
}
