package cn.com.selberel.solar.modbusprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusTCPSet;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.system.ProcessorCategories;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server's P30 side against the Modbus TCP stand-in holding a P30 unit: the unit is
 * matched to P30V and its Modbus processor, polled, and set through the P30 Modbus control module.
 */
public class P30ModbusProcessorTest {

	private static ModbusTcpSim device;

	@BeforeClass
	public static void startDevice() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		device = new ModbusTcpSim("127.0.0.1", port, "30", "96333009200002");
		device.start();
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(port);
		set.setTimeout(3000);
		set.setDevices("1");
		MySQLDriver driver = new MySQLDriver();
		assertTrue(driver.createDatabase("PVInverter") && driver.createTable(new DBModbusTCPSet()));
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		assertTrue(new BaseDao().addModbusTCPSet(set));
		ProcessorCategories.registerProcessor(P30V.class, ModbusTCPHandler.class, P30VModbusProcessor.class);
	}

	@AfterClass
	public static void stopDevice() {
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		device.stop();
	}

	// register 992 "30" makes it a P30V; the poll reads the work registers, and the output source
	// set through the control module is what the settings registers then hold
	@Test
	public void p30UnitIsDetectedPolledAndSet() throws Exception {
		ModbusTCPHandlerMaster master = new ModbusTCPHandlerMaster(new BaseDao().queryModbusTCPSetByIP("127.0.0.1"));
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		assertTrue(processor instanceof P30VModbusProcessor);
		assertEquals("96333009200002", processor.getSerialNo());
		assertTrue(processor.pollQuery());
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertEquals("Line Mode", workInfo.getWorkMode());
		assertEquals(230.0, workInfo.getAcOutputVoltageR(), 0.01);
		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertEquals("Utility", configData.getOutputSource());
		assertTrue(processor.executeControl("setOutputSource", new Object[] { "SBU" }));
		assertTrue(processor.queryConfigData());
		assertEquals("SBU", configData.getOutputSource());
		assertEquals(2, device.getRegister(ModbusAddress.output_source));
	}

	// the float and cut-off rows of P30's parameter page (setPBFT, setPSDV) write their registers,
	// and the settings read back show them within the 48 V battery's ranges
	@Test
	public void p30FloatAndCutoffRowsAreSetWithinTheirRanges() throws Exception {
		ModbusTCPHandlerMaster master = new ModbusTCPHandlerMaster(new BaseDao().queryModbusTCPSetByIP("127.0.0.1"));
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		assertTrue(processor.executeControl("setPBFT", new Object[] { 53.5 }));
		assertTrue(processor.executeControl("setPSDV", new Object[] { 44.0 }));
		assertEquals(535, device.getRegister(ModbusAddress.floating_voltage));
		assertTrue(processor.queryConfigData());
		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertEquals(53.5, configData.getFloatingChargeVoltage(), 0.01);
		assertEquals(44.0, configData.getBatteryUnder(), 0.01);
		assertEquals(48.0, configData.getMinFloatingVoltage(), 0.01);
		assertEquals(61.0, configData.getMaxFloatingVoltage(), 0.01);
		assertEquals(40.0, configData.getMinCutoffVoltage(), 0.01);
		assertEquals(48.0, configData.getMaxCutoffVoltage(), 0.01);
	}
}
