package usb;

import static org.junit.Assert.assertEquals;

import cn.com.selberel.solar.communicate.SECUSBHandler;

import org.junit.Test;

public class USBCommExTest {

	// the program finds the simulated inverter on USB and reads CRC-framed SEC replies through
	// USBCommEx (which drops the reply's last byte)
	@Test
	public void findsDeviceAndReadsSecRepliesWithCrc() {
		System.setProperty("solar.sim.model", "P18");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		USBCommEx usb = new USBCommEx();
		String id = usb.findUSBDevices().split("#")[0];
		SECUSBHandler handler = new SECUSBHandler(usb, id);
		handler.setUseCRC(true);
		assertEquals("18", handler.excuteCommand("PI", true));
		handler.setUseCRC(false);
		assertEquals("00", handler.excuteCommand("GMN", true));
	}
}
