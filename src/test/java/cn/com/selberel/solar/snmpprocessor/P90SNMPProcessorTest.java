package cn.com.selberel.solar.snmpprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.ProcessorCategories;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P90 outlet unit's SNMP card (the card stand-in, model 90): matched to P90 and its SNMP
 * processor, polled, and an outlet shutdown sent through the control module shows in the outlet
 * state the card reports.
 */
public class P90SNMPProcessorTest {

	private static SnmpCardSim card;
	private static AbstractProcessor processor;

	@BeforeClass
	public static void startCard() throws Exception {
		int port = SNMPCardTest.freeUdpPort();
		card = new SnmpCardSim("127.0.0.1", port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + SNMPCardTest.freeUdpPort(), "90", "96390000000001");
		card.start();
		ProcessorCategories.registerProcessor(P90.class, SNMPHandler.class, P90SNMPProcessor.class);
		processor = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", port));
	}

	@AfterClass
	public static void stopCard() throws Exception {
		if (processor != null)
			processor.getHandler().close();
		card.stop();
	}

	@Test
	public void outletUnitIsDetectedPolledAndSet() {
		assertTrue(processor instanceof P90SNMPProcessor);
		assertEquals("96390000000001", processor.getProtocol().getSerialNo());
		assertTrue(processor.pollQuery());
		WorkInfo workinfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertEquals(230.0, workinfo.getInputVoltage(), 0.01);
		assertTrue(processor.queryConfigData()); // the input voltage limits come in tenths of a volt
		assertEquals(196, ((ConfigData) processor.getBeanBag().getBean("configData")).getInputVoltageLow(), 0.01);
		assertTrue(processor.executeControl("setShutdown", new Object[] { "2", "5" }));
		assertTrue(processor.pollQueryStatus());
		assertEquals("Shutdown imminent", workinfo.getOutputStatus2());
		assertEquals("ON", workinfo.getOutputStatus1());
	}
}
