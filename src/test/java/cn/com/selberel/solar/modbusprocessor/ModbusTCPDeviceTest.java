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
			assertEquals("0 5000 3000", shown(processor, true, "setOPMP"));
		} finally {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
	}

	// the P15 pages 1 and 2 (getPart1.do, getPart2.do) show the unit's settings inside their
	// ranges; the grid limits set (setGOLV, setGOHF) read back on page 1, and a PV input limit
	// (setPVIPHV) on page 2 alone: each page reads the unit again
	@Test
	public void settingsAreShownInTheirRangesAndReadBackOnTheirPage() {
		master.generateHandlers();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		try {
			for (boolean factory : new boolean[] { true, false }) {
				for (AutoSpinnerItem row : new ParameterServiceImpl().getSpinnerParameterVol(processor.processorKey(), factory)
						.getSpinnerParameterList()) {
					double value = Double.parseDouble(row.getValue());
					assertTrue(row.getCommand() + " " + row.getMinValue() + " " + row.getMaxValue() + " " + value,
							Double.parseDouble(row.getMinValue()) <= value && value <= Double.parseDouble(row.getMaxValue()));
				}
			}
			assertTrue(processor.executeControl("setGOLV", new Object[] { 200.0 }));
			assertTrue(processor.executeControl("setGOHF", new Object[] { 52.0 }));
			assertEquals("176.0 220.0 200.0", shown(processor, true, "setGOLV"));
			assertEquals("50.2 54.8 52.0", shown(processor, true, "setGOHF"));
			assertTrue(processor.executeControl("setPVIPHV", new Object[] { 300.0 }));
			assertEquals("130 510 300", shown(processor, false, "setPVIPHV"));
		} finally {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
	}

	/** A row of the processor's page 1 (factory) or 2 as the page shows it: range and value. */
	public static String shown(AbstractProcessor processor, boolean factory, String command) {
		for (AutoSpinnerItem row : new ParameterServiceImpl().getSpinnerParameterVol(processor.processorKey(), factory)
				.getSpinnerParameterList()) {
			if (row.getCommand().equals(command)) {
				return row.getMinValue() + " " + row.getMaxValue() + " " + row.getValue();
			}
		}
		return "";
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
