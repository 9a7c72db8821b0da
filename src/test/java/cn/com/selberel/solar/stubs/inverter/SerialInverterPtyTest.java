/*
 * Runs the serial inverter simulator on one end of a socat pty pair, and the program's SEC serial
 * handler on the other end through jSerialComm. It then checks the protocol id the handler reads,
 * and that the GS reply splits into 28 comma-separated fields.
 */
package cn.com.selberel.solar.stubs.inverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SECSerialHandler;
import cn.com.selberel.solar.system.PtyPair;

import com.fazecast.jSerialComm.SerialPort;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;

public class SerialInverterPtyTest {

	// the program's SEC serial handler talks to the simulated inverter over a socat pty pair
	@Test
	public void secSerialHandlerReadsSimulatedInverterOverPty() throws Exception {
		// Both properties are set before InverterSim.get() builds the simulator below, and the PI
		// reply checked later must carry this model's id.
		System.setProperty("solar.sim.model", "P18");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		String dev = "/tmp/solar-test-pty-dev", app = "/tmp/solar-test-pty-app";
		Process socat = PtyPair.open(dev, app);
		SerialPort port = null;
		try {
			Thread sim = new Thread(new SerialInverter(new FileInputStream(dev), new FileOutputStream(dev), InverterSim.get()));
			// As a daemon thread, the simulator does not keep the JVM alive once the test ends.
			sim.setDaemon(true);
			sim.start();
			port = SerialPort.getCommPort(app);
			assertTrue(port.openPort());
			SECSerialHandler handler = new SECSerialHandler(port);
			handler.setUseCRC(true);
			assertEquals("18", handler.excuteCommand("PI", true));
			assertEquals(28, handler.excuteCommand("GS", true).split(",").length);
		} finally {
			if (port != null) {
				port.closePort();
			}
			socat.destroy();
		}
	}
}
