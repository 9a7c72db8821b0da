/*
 * One test that sets the simulator to model P43 and loads the shipped configuration. It then
 * registers the desktop's processor kinds and lets ProcessorCategories build a monitor for the
 * first USB device found. Two battery capacities are set through executeControl and read back with
 * queryConfigData.
 */
package cn.com.selberel.solar.comusbprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P43;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;


import org.junit.Assume;
import org.junit.Test;

import usb.USBCommEx;

/**
 * A P43 device (solar.sim.model=P43) on the USB stand-in: the desktop's registrations find it as
 * P43, and the battery capacities set through its control module are what the device then reports.
 */
public class P43ComUSBProcessorTest {

	@Test
	public void detectedPolledAndSet() throws Exception {
		System.setProperty("solar.sim.model", "P43");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		// The simulator may already exist in this JVM with another model; the test is then skipped
		// rather than failed.
		Assume.assumeTrue("simulated USB device is not a P43 in this JVM", "P43".equals(InverterSim.get().getModel()));
		ShippedConfig.load();
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		// findUSBDevices returns '#'-separated device IDs, and only the first is used.
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
		assertTrue(processor instanceof P43ComUSBProcessor);
		assertTrue(processor.getProtocol() instanceof P43);
		assertEquals(InverterSim.get().getSerial(), processor.getSerialNo());

		ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		// The two capacities go in as a String and as an Integer, and both calls must return true.
		assertTrue(processor.executeControl("setReChargeBatteryCapacity", new Object[] { "35" }));
		assertTrue(processor.executeControl("setReDischargeBatteryCapacity", new Object[] { 80 }));
		assertTrue(processor.queryConfigData());
		// The read-back values land in ConfigData's recharge and re-discharge voltage fields: the
		// first as a double, the second as a String parsed here.
		assertEquals(35, configData.getRechargeVoltage(), 0.01);
		assertEquals(80, Double.parseDouble(configData.getReDischargeVoltage()), 0.01);
	}
}
