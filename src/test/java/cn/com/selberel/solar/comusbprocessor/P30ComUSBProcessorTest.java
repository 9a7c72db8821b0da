package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.util.PageUtils;


import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The P30 family against the simulated Axpert inverter (solar.sim.model=P30) on the USB
 * stand-in: the desktop's registrations find it through ProcessorCategories, the processor polls
 * it, and a setting sent through the control module changes what the device reports.
 */
public class P30ComUSBProcessorTest {

	private static TestSchema schema;
	private static AbstractProcessor processor;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P30");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBSerialno(), new DBShutdown(),
				new DBRemoteShutdown(), new DBRemoteCondition());
		Assume.assumeTrue("simulated USB inverter is not a P30 in this JVM (run test classes in forks of their own)",
				"P30".equals(InverterSim.get().getModel()));
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		USBHandler handler = new USBHandler(usb, usb.findUSBDevices().split("#")[0]);
		processor = ProcessorCategories.getNewMonitor(handler);
	}

	@AfterClass
	public static void disconnect() throws Exception {
		InverterSim.setMode(InverterSim.MODE_LINE);
		if (schema != null) {
			schema.deleteRows(InverterSim.get().getSerial(), "eventdata", "serialno");
			schema.cleanup();
		}
	}

	private static WorkInfo workInfo() {
		return (WorkInfo) processor.getBeanBag().getBean("workinfo");
	}

	// QPI "(PI30", QMN "VMIII-5000" and QGMN 037 make it a P30V, served by the P30VP processor
	@Test
	public void axpertIsDetectedAsP30V() {
		assertTrue(processor instanceof P30VPComUSBProcessor);
		assertTrue(processor.getProtocol() instanceof P30V);
		assertEquals(InverterSim.get().getSerial(), processor.getSerialNo());
		assertEquals("037", processor.getProtocol().getAxpert());
		assertTrue(processor.getProtocol().isVMIII());
	}

	// QMOD and QPIGS fill the work info: grid present in line mode, gone in battery mode
	@Test
	public void pollQueryFollowsTheSimulatedGrid() {
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQuery());
		assertEquals("Line Mode", workInfo().getWorkMode());
		assertTrue(workInfo().getGridVoltageR() > 200);
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQuery());
		assertEquals("Battery Mode", workInfo().getWorkMode());
		assertEquals(0, workInfo().getGridVoltageR(), 0.01);
		InverterSim.setMode(InverterSim.MODE_LINE);
	}

	// the output source set through the control module (POP02) is what QPIRI reports next
	@Test
	public void outputSourceSettingReachesTheDevice() {
		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertTrue(processor.executeControl("setOutputSource", new Object[] { "SBU" }));
		assertTrue(processor.queryConfigData());
		assertEquals("SBU", configData.getOutputSource());
		assertTrue(processor.executeControl("setOutputSource", new Object[] { "Utility" }));
		assertTrue(processor.queryConfigData());
		assertEquals("Utility", configData.getOutputSource());
		assertFalse(processor.executeControl("setOutputSource", new Object[] { "Nowhere" }));
	}

	// the cut-off voltage set through the control module (PSDV) is what the parameter page reads back
	@Test
	public void cutoffVoltageReadsBackOnTheParameterPage() {
		GlobalProcessors.setCurrentProcessor(processor);
		assertTrue(processor.executeControl("setPSDV", new Object[] { 44.0 }));
		assertTrue(processor.queryConfigData());
		AutoSpinnerItem cutoff = processor.getProtocol().getSpinnerParameter().getSpinnerParameterList().get(2);
		assertEquals("44.0", PageUtils.getResultByName(cutoff.getValue(), processor));
	}

	// QPIWS bit 5 (line fail, raised by the device in battery mode) sets line loss and warning 2006
	@Test
	public void lineFailWarningFollowsBatteryMode() {
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQueryStatus());
		assertTrue(workInfo().isLineLoss());
		assertTrue(workInfo().getWarnings().contains("2006"));
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQueryStatus());
		assertFalse(workInfo().isLineLoss());
		assertFalse(workInfo().getWarnings().contains("2006"));
	}
}
