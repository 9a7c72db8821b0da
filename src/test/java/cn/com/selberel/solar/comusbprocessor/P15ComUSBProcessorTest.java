package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SerialHandler;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.inverter.SerialInverter;
import cn.com.selberel.solar.system.PtyPair;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.GridTestResultDialog;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P15 COM/USB processor on a COM port: the program's SerialHandler talks to a simulated P15
 * inverter over a socat pty pair.
 */
public class P15ComUSBProcessorTest {

	private static final String DEV = "/tmp/solar-p15-pty-dev", APP = "/tmp/solar-p15-pty-app";
	private static Process socat;
	private static SerialPort port;
	private static TestSchema schema;
	private static InverterSim sim;
	private static SerialHandler handler;
	private static P15ComUSBProcessor processor;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBShutdown(), new DBRemoteShutdown(), new DBRemoteCondition());

		socat = PtyPair.open(DEV, APP);
		System.setProperty("solar.sim.dm", "002"); // a P15 with the grid self-test
		sim = new InverterSim("P15", 2);
		System.clearProperty("solar.sim.dm");
		Thread device = new Thread(new SerialInverter(new FileInputStream(DEV), new FileOutputStream(DEV), sim));
		device.setDaemon(true);
		device.start();
		port = SerialPort.getCommPort(APP);
		assertTrue(port.openPort());
		handler = new SerialHandler(port);
		P15 protocol = new P15();
		assertTrue(protocol.matchProtocol(handler));
		processor = new P15ComUSBProcessor(handler, protocol);
	}

	@AfterClass
	public static void disconnect() throws Exception {
		InverterSim.setMode(InverterSim.MODE_LINE);
		if (port != null) {
			port.closePort();
		}
		socat.destroy();
		schema.cleanup();
	}

	// QPI "(PI15" on the COM port: P15 takes the device with its serial number, P16 does not
	@Test
	public void p15ProtocolMatchesTheSerialHandler() {
		assertEquals(sim.getSerial(), processor.getProtocol().getSerialNo());
		assertFalse(new P16().matchProtocol(handler));
	}

	// the grid and work mode follow the simulated inverter from line to battery mode
	@Test
	public void pollQueryFollowsTheSimulatedGrid() {
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		InverterSim.setMode(InverterSim.MODE_LINE);
		assertTrue(processor.pollQuery());
		assertTrue(workInfo.getGridVoltageR() > 200);
		InverterSim.setMode(InverterSim.MODE_BATTERY);
		assertTrue(processor.pollQuery());
		assertEquals(0, workInfo.getGridVoltageR(), 0.01);
		InverterSim.setMode(InverterSim.MODE_LINE);
	}

	// the real-time control's grid connection off (DPO) is reported by the device as warning 2013,
	// which the dialog shows as "disable"; on (EPO) clears it
	@Test
	public void gridConnectionSettingIsReportedByTheDevice() {
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertTrue(processor.pollQuery());
		try {
			assertTrue(processor.executeControl("epoOff", null));
			assertTrue(processor.pollQueryStatus());
			assertTrue(workInfo.getWarnings().contains("2013"));
		} finally {
			assertTrue(processor.executeControl("epoOn", null));
		}
		assertTrue(processor.pollQueryStatus());
		assertFalse(workInfo.getWarnings().contains("2013"));
	}

	// the grid self-test (ST) of a P15 with device model 002: once the device has the result, the
	// status poll reads it and shows the result dialog
	@Test
	public void selfTestResultIsShown() throws Exception {
		assertTrue(processor.supportSelfTest());
		assertTrue(processor.executeControl("selfTest", null));
		processor.setStartQuerySelfTestResult(true);
		Thread poll = new Thread() {
			public void run() {
				for (int i = 0; i < 40 && processor.isStartQuerySelfTestResult(); i++) {
					processor.querySelfTestResult();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		poll.start();
		Window shown = null;
		for (int i = 0; i < 200 && shown == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof GridTestResultDialog && w.isShowing()) {
					shown = w;
				}
			}
		}
		if (shown != null) {
			shown.dispose();
		}
		poll.join(5000);
		assertTrue(shown != null);
		assertEquals("PASS", ((SelfTestResult) processor.getBeanBag().getBean("selftestresult")).getResult());
	}

	// the restore dialog's max output power and wait time (QDI, QDI2) are those the reset (PF)
	// applies: after both were changed, the reset brings the device back to them
	@Test
	public void resetAppliesTheDefaultData() {
		ConfigData config = (ConfigData) processor.getBeanBag().getBean("configdata");
		DefaultData defaults = (DefaultData) processor.getBeanBag().getBean("defaultdata");
		processor.queryFWVersion(); // as the device search does
		assertTrue(processor.executeControl("setOPMP", new Object[] { 3000.0 }));
		assertTrue(processor.executeControl("setGridWaittime", new Object[] { 120.0 }));
		assertTrue(processor.queryDefaultData());
		assertTrue(processor.executeControl("setPF", null));
		assertTrue(processor.queryConfigData());
		assertEquals(5000, config.getMaxOutputPower());
		assertEquals(config.getMaxOutputPower(), defaults.getMaxOutputPower());
		assertEquals(config.getGridWaitTime(), defaults.getGridWaitTime());
	}
}
