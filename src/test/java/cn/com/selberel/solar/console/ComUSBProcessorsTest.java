/*
 * Runs the simulated inverter behind a pty pair once for each protocol variant and checks that the
 * device search picks the expected protocol class for it. The test loads the config and registers
 * the processors once, then calls assertChosen for each variant. assertChosen sets the simulator's
 * identity as system properties and opens the pty pair. It serves the device end from a
 * SerialInverter thread, opens the other end with jSerialComm and asks
 * ProcessorCategories.getNewMonitor for a processor. Its cleanup closes the port, ends the pty
 * process and clears the properties, so each variant starts from the simulator's defaults.
 */
package cn.com.selberel.solar.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SECSerialHandler;
import cn.com.selberel.solar.communicate.SerialHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P175K;
import cn.com.selberel.solar.protocol.P17Special;
import cn.com.selberel.solar.protocol.P17_EN50549;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.protocol.P1815K;
import cn.com.selberel.solar.protocol.P181TO2K;
import cn.com.selberel.solar.protocol.P183TO4K;
import cn.com.selberel.solar.protocol.P18VII6k;
import cn.com.selberel.solar.protocol.P18VIILV6K;
import cn.com.selberel.solar.protocol.P18VIV6K;
import cn.com.selberel.solar.protocol.P305KKSIIFeedGrid;
import cn.com.selberel.solar.protocol.P30REP;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.inverter.SerialInverter;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.PtyPair;
import cn.com.selberel.solar.system.ShippedConfig;

import com.fazecast.jSerialComm.SerialPort;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The desktop's registrations, as the device search uses them (ProcessorCategories.getNewMonitor),
 * choose each protocol variant for the simulated inverter presented as the README says, on a
 * serial line (socat pty).
 */
public class ComUSBProcessorsTest {

	/**
	 * DEV is the end the simulated inverter reads and writes as plain files. APP is the end the
	 * application opens as a serial port.
	 */
	private static final String DEV = "/tmp/solar-variant-pty-dev", APP = "/tmp/solar-variant-pty-app";

	@Test
	public void eachVariantIsChosenForItsDevice() throws Exception {
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		// Registration has to come before any search, since getNewMonitor chooses among the
		// registered categories.
		ComUSBProcessors.register();
		assertChosen(P17.class, "P17");
		assertChosen(P175K.class, "P17", "rating=5000");
		assertChosen(P17Special.class, "P17", "modelno=12");
		assertChosen(P17_EN50549.class, "P17", "modelno=7");
		assertChosen(P18.class, "P18");
		assertChosen(P1815K.class, "P18", "modelno=3");
		assertChosen(P181TO2K.class, "P18", "rating=2000", "parallel=0");
		// This case differs from the previous one only by the missing parallel=0. With rating=2000
		// alone the search gives P18VII6k, and with parallel=0 added it gives P181TO2K.
		assertChosen(P18VII6k.class, "P18", "rating=2000");
		assertChosen(P183TO4K.class, "P18", "rating=3000");
		assertChosen(P18VIILV6K.class, "P18", "modelno=5");
		assertChosen(P18VIV6K.class, "P18", "modelno=12", "lst=true");
		assertChosen(P30REP.class, "P30", "modelno=320");
		assertChosen(P305KKSIIFeedGrid.class, "P30", "modelno=31");
	}

	/**
	 * Each identity entry is "key=value" and becomes the property solar.sim.key. For example,
	 * "rating=5000" sets solar.sim.rating to 5000.
	 */
	private static void assertChosen(Class<?> protocol, String model, String... identity) throws Exception {
		for (String kv : identity) {
			System.setProperty("solar.sim." + kv.split("=")[0], kv.split("=")[1]);
		}
		Process socat = PtyPair.open(DEV, APP);
		SerialPort port = null;
		try {
			Thread device = new Thread(new SerialInverter(new FileInputStream(DEV), new FileOutputStream(DEV),
					new InverterSim(model, 2)));
			// A daemon thread does not keep the JVM alive if the device thread is still blocked
			// reading after the test ends.
			device.setDaemon(true);
			device.start();
			port = SerialPort.getCommPort(APP);
			assertTrue(port.openPort());
			// P30 devices are searched through a SerialHandler, and every other model through a
			// SECSerialHandler.
			Object handler = model.equals("P30") ? new SerialHandler(port) : new SECSerialHandler(port);
			AbstractProcessor processor = ProcessorCategories.getNewMonitor(handler);
			// The message names the expected class, so a failure shows which variant found no
			// processor.
			assertNotNull(protocol.getSimpleName(), processor);
			assertEquals(protocol, processor.getProtocol().getClass());
		} finally {
			if (port != null) {
				port.closePort();
			}
			socat.destroy();
			// Waiting for the process to end makes sure the pty paths are gone before the next
			// variant opens them again.
			socat.waitFor();
			// Clearing the properties keeps one variant's identity from leaking into the next.
			// Without it, the rating=2000 from one case would still be set for the following P18
			// cases.
			for (String kv : identity) {
				System.clearProperty("solar.sim." + kv.split("=")[0]);
			}
		}
	}
}
