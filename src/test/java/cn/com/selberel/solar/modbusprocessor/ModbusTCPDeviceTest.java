package cn.com.selberel.solar.modbusprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusTCPSet;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.service.control.ParameterServiceImpl;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server's Modbus TCP side against the Modbus TCP stand-in on 127.0.0.1: the gateway row
 * of modbustcpset gives the handlers, the unit is matched to P15 and its processor, its serial
 * number is read, and it is polled: its mode letter gives the work mode.
 */
public class ModbusTCPDeviceTest {

	private static ModbusTcpSim device;
	private static Modtcp set;
	private static ModbusTCPHandlerMaster master;

	@BeforeClass
	public static void startDevice() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		device = new ModbusTcpSim("127.0.0.1", port, "15", "96332009200002");
		device.start();
		set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(port);
		set.setTimeout(3000);
		set.setDevices("1");
		MySQLDriver driver = new MySQLDriver();
		assertTrue(driver.createDatabase("PVInverter") && driver.createTable(new DBModbusTCPSet()));
		BaseDao dao = new BaseDao();
		dao.removeModbusTCPSet("127.0.0.1");
		assertTrue(dao.addModbusTCPSet(set));
		ProcessorCategories.registerProcessor(P15.class, ModbusTCPHandler.class, P15ModbusProcessor.class);
		master = new ModbusTCPHandlerMaster(set);
	}

	@AfterClass
	public static void stopDevice() {
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		device.stop();
	}

	@Test
	public void unitIsDetectedAndPolled() {
		master.generateHandlers();
		assertEquals(1, master.getHandlers().size());
		ModbusTCPHandler handler = master.getHandlers().get(0);
		assertEquals("96332009200002", handler.getSerialNo());
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(handler);
		assertNotNull(processor);
		assertTrue(processor instanceof P15ModbusProcessor);
		assertEquals("96332009200002", processor.getSerialNo());
		// the unit reports its work mode as a letter in register 208: P, power on
		device.setRegister(208, 'P' << 8 | ' ');
		assertTrue(processor.pollQuery());
		assertEquals("Power On", ((WorkInfo) processor.getBeanBag().getBean("workinfo")).getWorkMode());
	}

	// the P15 page's max output power row (getPart1.do, setSpinner.do setOPMP): the set writes
	// 1037-1038 as one value, and the page read again shows it, within 0 to the unit's rating
	@Test
	public void maxOutputPowerIsSetAndShownOnThePage() {
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		try {
			assertTrue(processor.executeControl("setOPMP", new Object[] { 3000.0 }));
			assertEquals(3000, device.getRegister(1037) << 16 | device.getRegister(1038));
			String shown = "";
			for (AutoSpinnerItem row : new ParameterServiceImpl().getSpinnerParameterVol(processor.processorKey(), true)
					.getSpinnerParameterList()) {
				if (row.getCommand().equals("setOPMP")) {
					shown = row.getMinValue() + " " + row.getMaxValue() + " " + row.getValue();
				}
			}
			assertEquals("0 5000 3000", shown);
		} finally {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
	}

	// restore (restoreDefault.do, setPF) answers true, and the settings read again are the
	// unit's as delivered: 5000 W max output power
	@Test
	public void restoreBringsBackTheDeliveredSettings() {
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		device.setRegister(1038, 2000);
		assertTrue(processor.executeControl("setPF", null));
		assertTrue(processor.queryConfigData());
		assertEquals(5000, ((ConfigData) processor.getBeanBag().getBean("configdata")).getMaxOutputPower());
	}
}
