package cn.com.selberel.solar.snmpprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.data.bean.MpptDefaultData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.ProcessorCategories;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P34 charger's SNMP card (the card stand-in, model 34): the remote battery voltage detection
 * set through the control module reads back in its settings, and the defaults hold the card's
 * temperature compensation.
 */
public class P34SNMPProcessorTest {

	private static SnmpCardSim card;
	private static AbstractProcessor processor;

	@BeforeClass
	public static void startCard() throws Exception {
		int port = SNMPCardTest.freeUdpPort();
		card = new SnmpCardSim("127.0.0.1", port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + SNMPCardTest.freeUdpPort(), "34", "96334000000001");
		card.start();
		// Registration must come before getNewMonitor, so the new monitor is a P34SNMPProcessor.
		ProcessorCategories.registerProcessor(P34.class, SNMPHandler.class, P34SNMPProcessor.class);
		processor = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", port));
	}

	@AfterClass
	public static void stopCard() throws Exception {
		// The processor is null if startCard failed before building it; the card is stopped either
		// way.
		if (processor != null)
			processor.getHandler().close();
		card.stop();
	}

	@Test
	public void remoteDetectionAndDefaultsReadBack() {
		assertTrue(processor instanceof P34SNMPProcessor);
		assertTrue(processor.executeControl("setRemoteBatDetect", new Object[] { "1" }));
		assertTrue(processor.queryConfigData());
		assertEquals("Enable", ((MpptConfigData) processor.getBeanBag().getBean("mpptconfigdata")).getRemoteBatVolDetect());
		assertTrue(processor.queryDefaultData());
		// Compared within 0.001, since the value is a double.
		assertEquals(-3.0, ((MpptDefaultData) processor.getBeanBag().getBean("mpptdefaultdata")).getBtsTemperatureCompensation(), 0.001);
	}
}
