package cn.com.selberel.solar.modbusprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusSerialHandler;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.PtyPair;

import com.fazecast.jSerialComm.SerialPort;


import org.junit.Test;

/**
 * The web server's Modbus serial side against the Modbus stand-in in RTU mode on a pty pair: the
 * unit on the line is matched to P15 and its processor, its serial number is read, and it is
 * polled.
 */
public class ModbusSerialDeviceTest {

	@Test
	public void unitOnSerialLineIsDetectedAndPolled() throws Exception {
		final String dev = "/tmp/solar-modbus-test-dev";
		String app = "/tmp/solar-modbus-test";
		Process socat = PtyPair.open(dev, app);
		SerialPort port = null;
		try {
			final ModbusTcpSim device = new ModbusTcpSim("127.0.0.1", 0, "15", "96332009200003");
			Thread rtu = new Thread() {
				@Override
				public void run() {
					try {
						device.serveRtu(dev, 1);
					} catch (Exception e) {
						// the line closed
					}
				}
			};
			rtu.setDaemon(true);
			rtu.start();
			port = SerialPort.getCommPort(app);
			port.setComPortParameters(9600, 8, 1, 0);
			assertTrue(port.openPort());
			ProcessorCategories.registerProcessor(P15.class, ModbusSerialHandler.class, P15ModbusProcessor.class);
			AbstractProcessor processor = ProcessorCategories.getNewMonitor(new ModbusSerialHandler(port, 1));
			assertTrue(processor instanceof P15ModbusProcessor);
			assertEquals("96332009200003", processor.getSerialNo());
			assertTrue(processor.pollQuery());
			assertEquals(230.0, ((WorkInfo) processor.getBeanBag().getBean("workInfo")).getGridVoltageR(), 0.001);
		} finally {
			if (port != null)
				port.closePort();
			socat.destroy();
		}
	}
}
