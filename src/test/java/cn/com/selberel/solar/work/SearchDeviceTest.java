/*
 * Runs SearchDevice on its own thread against a simulated inverter twice. The first run is over
 * USB with every serial port excluded. The second is over one end of a pseudo-terminal pair, with
 * only that port allowed. Class setup sets the simulator properties, creates the tables through
 * TestSchema and registers the processors. Each test waits for the found processor's first poll.
 * The after-method stops the search and closes every registered processor.
 */
package cn.com.selberel.solar.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.inverter.SerialInverter;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.PtyPair;

import com.fazecast.jSerialComm.SerialPort;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop's device search, with the processors the desktop start registers, finds the
 * simulated P18 inverter and starts a processor that polls it.
 */
public class SearchDeviceTest {

	private static TestSchema schema;

	private SearchDevice search;

	@BeforeClass
	public static void register() throws Exception {
		System.setProperty("solar.sim.model", "P18");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		schema = TestSchema.prepare(new DBSerialno(), new DBEventcfg(), new DBEventdata(), new DBFaultData(),
				new DBEnergyBeginDate(), new DBHEnergy(), new DBDEnergy(), new DBMEnergy(), new DBYEnergy());
		ComUSBProcessors.register();
	}

	@AfterClass
	public static void dropTables() throws Exception {
		schema.cleanup();
	}

	@After
	public void stop() throws Exception {
		// The flag is raised before joining, and the join waits at most 5 seconds, so a search
		// thread that keeps running does not hang the teardown; the flag is lowered only after
		// every processor is closed.
		SystemEnv.stopping = true;
		search.join(5000);
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			processor.close();
		}
		SystemEnv.stopping = false;
		// Undoes the two settings the tests change, so the serial test's USB property and port
		// exclusion list do not carry over into the next test.
		System.clearProperty("solar.sim.usb");
		GlobalVariables.limitCOMConfig.setLimitcoms("");
	}

	// every serial port but the given one is left out by the COM settings
	private static void onlyComPort(String allowed) {
		StringBuilder limit = new StringBuilder();
		for (SerialPort port : SerialPort.getCommPorts()) {
			// A null argument never equals a port name, so every port is appended; the list keeps
			// a trailing comma, e.g. "ttyS0,ttyS1,".
			if (!port.getSystemPortName().equals(allowed)) {
				limit.append(port.getSystemPortName()).append(",");
			}
		}
		GlobalVariables.limitCOMConfig.setLimitcoms(limit.toString());
	}

	private AbstractProcessor searchUntilPolled(String deviceName) throws Exception {
		// Kept in the field so the after-method can join this thread.
		search = new SearchDevice(false);
		search.start();
		// Checks up to 120 times, 500 ms apart (about a minute), for a processor with the given
		// device name whose isfirstquery is false. If none is found it returns null, which the
		// tests' assertNotNull then reports.
		for (int i = 0; i < 120; i++) {
			for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
				if (deviceName.equals(processor.getDeviceName()) && !processor.isfirstquery) {
					return processor;
				}
			}
			Thread.sleep(500);
		}
		return null;
	}

	@Test
	public void findsInverterOnUSB() throws Exception {
		// With every serial port excluded, only the USB path can produce the processor named USB1.
		onlyComPort(null);
		AbstractProcessor processor = searchUntilPolled("USB1");
		assertNotNull(processor);
		assertEquals("P18", processor.getProtocol().getProtocolID());
		assertEquals(processor, GlobalProcessors.getCurrentProcessor());
	}

	@Test
	public void findsInverterOnSerialPort() throws Exception {
		System.setProperty("solar.sim.usb", "off");
		String dev = "/tmp/solar-search-pty-dev", app = "/dev/ttySolarSearchTest";
		Process socat = PtyPair.open(dev, app);
		try {
			// The simulator reads and writes the dev end through two streams on one path. It runs
			// as a daemon thread so a blocked read cannot keep the JVM alive.
			Thread sim = new Thread(new SerialInverter(new FileInputStream(dev), new FileOutputStream(dev), InverterSim.get()));
			sim.setDaemon(true);
			sim.start();
			// The allowed name is the app end's path without its /dev/ prefix, the form
			// getSystemPortName compares against.
			onlyComPort("ttySolarSearchTest");
			AbstractProcessor processor = searchUntilPolled("ttySolarSearchTest");
			assertNotNull(processor);
			assertEquals("P18", processor.getProtocol().getProtocolID());
		} finally {
			// Destroying the PtyPair process in finally ends the pair even when an assertion
			// fails.
			socat.destroy();
		}
	}
}
