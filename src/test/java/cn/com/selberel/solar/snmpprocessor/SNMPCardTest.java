package cn.com.selberel.solar.snmpprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.dbbean.DBConfig;
import cn.com.selberel.solar.modbusprocessor.ModbusTCPDeviceTest;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.pro.service.control.ParameterServiceImpl;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;

import java.net.DatagramSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server's SNMP side against the SNMP card stand-in on 127.0.0.1: the card is matched to
 * its protocol and processor as the server registers them, polled, set through the control
 * module, and its settings shown on its pages.
 */
public class SNMPCardTest {

	private static SnmpCardSim card;
	private static int port;
	private static AbstractProcessor processor;
	private static TestSchema schema;

	/** A UDP port nothing listens on now, for a card, a trap receiver or the server. */
	public static int freeUdpPort() throws Exception {
		DatagramSocket s = new DatagramSocket(0);
		int p = s.getLocalPort();
		s.close();
		return p;
	}

	@BeforeClass
	public static void startCard() throws Exception {
		// the processors read the temperature unit from the config table, which the starts create
		schema = TestSchema.prepare(new DBConfig());
		port = freeUdpPort();
		card = new SnmpCardSim("127.0.0.1", port, freeUdpPort(), "127.0.0.1:" + freeUdpPort(), "15",
				"96332009100001");
		card.start();
		ProcessorCategories.registerProcessor(P15.class, SNMPHandler.class, P15SNMPProcessor.class);
		processor = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", port));
	}

	@AfterClass
	public static void stopCard() throws Exception {
		if (processor != null)
			processor.getHandler().close();
		card.stop();
		schema.cleanup();
	}

	@Test
	public void cardIsDetectedAndPolled() {
		assertNotNull(processor);
		assertTrue(processor instanceof P15SNMPProcessor);
		assertEquals("96332009100001", processor.getSerialNo());
		assertTrue(processor.pollQuery());
		WorkInfo workinfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertEquals(230.0, workinfo.getGridVoltageR(), 0.001);
		assertEquals(50.0, workinfo.getGridFrequency(), 0.001);
	}

	@Test
	public void settingReachesTheCard() {
		assertTrue(processor.executeControl("setGOHV", new Object[] { 264.5 }));
		assertEquals("2645", card.getValue(".1.2.14.1"));
		// the power fed to the grid has its own setting; the max output power keeps its value
		assertTrue(processor.executeControl("setGPMP", new Object[] { 2000.0 }));
		assertEquals("20000", card.getValue(".1.2.14.50"));
		assertEquals("3000", card.getValue(".1.2.14.5"));
	}

	// the P15 pages 1 and 2 (getPart1.do, getPart2.do) show each setting of the card inside a range
	// whose top lies above its bottom; a grid limit and a PV input limit set (setSpinner.do's
	// setGOLV, setPVIPLV) read back on their page
	@Test
	public void settingsAreShownInTheirRangesAndReadBack() {
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		try {
			assertTrue(processor.queryConfigData());
			for (boolean factory : new boolean[] { true, false }) {
				for (AutoSpinnerItem row : new ParameterServiceImpl().getSpinnerParameterVol(processor.processorKey(), factory)
						.getSpinnerParameterList()) {
					double min = Double.parseDouble(row.getMinValue()), max = Double.parseDouble(row.getMaxValue());
					double value = Double.parseDouble(row.getValue());
					assertTrue(row.getCommand() + " " + min + " " + max + " " + value, min < max && min <= value && value <= max);
				}
			}
			assertTrue(processor.executeControl("setGOLV", new Object[] { 200.0 }));
			assertTrue(processor.executeControl("setPVIPLV", new Object[] { 150.0 }));
			assertTrue(processor.queryConfigData());
			assertEquals("176.0 220.0 200.0", ModbusTCPDeviceTest.shown(processor, true, "setGOLV"));
			assertEquals("90 440 150", ModbusTCPDeviceTest.shown(processor, false, "setPVIPLV"));
		} finally {
			GlobalProcessors.removeProcessor(processor.processorKey());
		}
	}
}
