/*
 * Starts ModbusTcpSim as a model-42 unit on a free local port, stores a modbustcpset row pointing
 * at it, registers P42ModbusProcessor for P42 over ModbusTCPHandler, and builds a
 * ModbusTCPHandlerMaster from the same settings. The test generates handlers, takes a processor
 * for the first one, polls it, writes two motor settings, and reads them back from the device
 * registers and from configdata. The device must be running before generateHandlers runs, because
 * the handlers connect to it.
 */
package cn.com.selberel.solar.modbusprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusTCPSet;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P42;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.system.ProcessorCategories;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P42 pump drive behind the Modbus TCP stand-in (model 42): matched to P42 and its processor,
 * polled, and a motor setting written through the control module is read back by queryConfigData.
 */
public class P42ModbusProcessorTest {

	private static ModbusTcpSim device;
	private static ModbusTCPHandlerMaster master;

	@BeforeClass
	public static void startDevice() throws Exception {
		// Binding port 0 asks the system for a free port; the socket is closed at once so the
		// device can bind that port.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		device = new ModbusTcpSim("127.0.0.1", port, "42", "96342000000001");
		device.start();
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(port);
		set.setTimeout(3000);
		set.setDevices("1");
		MySQLDriver driver = new MySQLDriver();
		assertTrue(driver.createDatabase("PVInverter") && driver.createTable(new DBModbusTCPSet()));
		BaseDao dao = new BaseDao();
		// An earlier row for the same address is removed first, so only this run's settings are
		// stored.
		dao.removeModbusTCPSet("127.0.0.1");
		assertTrue(dao.addModbusTCPSet(set));
		ProcessorCategories.registerProcessor(P42.class, ModbusTCPHandler.class, P42ModbusProcessor.class);
		master = new ModbusTCPHandlerMaster(set);
	}

	@AfterClass
	public static void stopDevice() {
		// The stored row goes before the device stops, leaving nothing that points at the closed
		// port.
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		device.stop();
	}

	@Test
	public void pumpDriveIsDetectedPolledAndSet() {
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		assertTrue(processor instanceof P42ModbusProcessor);
		// The serial number is read through the processor's protocol object.
		assertEquals("96342000000001", processor.getProtocol().getSerialNo());
		assertTrue(processor.pollQuery());
		assertTrue(processor.executeControl("setMotorRatedPower", new Object[] { 3000.0 }));
		assertTrue(processor.executeControl("setMotorRatedVoltage", new Object[] { 400.5 }));
		// 400.5 V is stored as 4005, one decimal scaled by ten, in register 0x03.
		assertEquals(4005, device.getRegister(0x03));
		// queryConfigData reads the registers into the configdata bean again, so the values below
		// come from the device and not from the command arguments.
		assertTrue(processor.queryConfigData());
		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertEquals(3000, configData.getMotorRatedPower(), 0.01);
		assertEquals(400.5, configData.getMotorRatedVoltage(), 0.01);
	}
}
