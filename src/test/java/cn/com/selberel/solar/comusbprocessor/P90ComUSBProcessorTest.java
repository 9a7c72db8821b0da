package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.ProcessorCategories;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The P90 outlet unit (the simulated device with solar.sim.model=P90) on the USB stand-in: found
 * through the desktop's registrations, polled, a memory setting named as the parameter page names
 * it ("setPSM09") reaches the device, and an outlet shutdown shows in the outlet's state.
 */
public class P90ComUSBProcessorTest {

	private static AbstractProcessor processor;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P90");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		Assume.assumeTrue("simulated USB device is not a P90 in this JVM (run test classes in forks of their own)",
				"P90".equals(InverterSim.get().getModel()));
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
	}

	@Test
	public void outletUnitIsDetectedPolledAndSet() {
		assertTrue(processor instanceof P90ComUSBProcessor);
		assertTrue(processor.pollQuery());
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertEquals(InverterSim.get().getSerial(), workInfo.getSerialno());

		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		assertTrue(processor.executeControl("setPSM09", new Object[] { 190 }));
		assertTrue(processor.queryConfigData());
		assertEquals(190, configData.getInputVoltageLow(), 0.01);
	}

	// a shutdown of outlet 3 in 2 minutes (pre-alarm 3 minutes) makes it "imminent"; cancelled, it is on again
	@Test
	public void outletShutdownAndCancel() {
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		assertTrue(processor.executeControl("setShutdown", new Object[] { "3", "2" }));
		assertTrue(processor.pollQueryStatus());
		assertEquals("Shutdown imminent", workInfo.getOutputStatus3());
		assertEquals("ON", workInfo.getOutputStatus1());
		assertTrue(processor.executeControl("setCancelShutdown", new Object[] { "3" }));
		assertTrue(processor.pollQueryStatus());
		assertEquals("ON", workInfo.getOutputStatus3());
	}
}
