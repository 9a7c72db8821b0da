package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.panel.BasePanel;

import java.awt.Dialog;
import java.awt.Window;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The real-time control dialog of menu code 204 for the P90 outlet unit (solar.sim.model=P90):
 * opened as the main window opens it, its shutdown row shuts outlet 3 down in 2 minutes, which
 * the device then reports as imminent, and its cancel row turns the outlet on again; the main
 * window's outlet rows show what each poll brings.
 */
public class FamilyScreensTest {

	private static AbstractProcessor processor;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P90");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		Assume.assumeTrue("simulated USB device is not a P90 in this JVM", "P90".equals(InverterSim.get().getModel()));
		ShippedConfig.load();
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
	}

	// the main window's outlet rows (current, power, energy, countdowns, status) take each poll
	@Test
	public void outletRowsFollowThePolls() throws Exception {
		GlobalProcessors.setCurrentProcessor(processor);
		BasePanel panel = new BasePanel();
		assertTrue(processor.pollQuery());
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		panel.refreshWorkInfo(workInfo);
		List<AATextField> fields = DesktopFixture.find(panel, AATextField.class);
		assertEquals(7 * 8, fields.size());
		assertTrue(workInfo.getOutputPower8() > 0);
		assertEquals(String.valueOf(workInfo.getOutputPower8()), fields.get(15).getText());
	}

	@Test
	public void outletDialogShutsDownAndCancels() throws Exception {
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		assertTrue(processor.queryConfigData());
		WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
		SolarPowerTray.isLogin = true;
		new Thread() {
			public void run() {
				new RealControlJDialog(null, true);
			}
		}.start();
		RealControlJDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof RealControlJDialog && w.isShowing()) {
					dialog = (RealControlJDialog) w;
				}
			}
		}
		assertNotNull("the outlet control dialog did not open", dialog);
		try {
			// in layout order: shutdown outlet, shutdown delay, restore outlet, restore delay, cancel outlet
			List<AAComboBox> combos = DesktopFixture.find(dialog.getContentPane(), AAComboBox.class);
			// test, pre-alarm apply, shutdown apply, restore apply, cancel apply, close
			List<AAButton> buttons = DesktopFixture.find(dialog.getContentPane(), AAButton.class);
			combos.get(0).setSelectedItem("3");
			combos.get(1).setSelectedItem("02");
			click(buttons.get(2));
			assertTrue(processor.pollQueryStatus());
			assertEquals("Shutdown imminent", workInfo.getOutputStatus3());
			assertEquals("ON", workInfo.getOutputStatus1());

			combos.get(4).setSelectedItem("3");
			click(buttons.get(4));
			assertTrue(processor.pollQueryStatus());
			assertEquals("ON", workInfo.getOutputStatus3());
		} finally {
			dialog.dispose();
			GlobalProcessors.removeProcessor(processor.processorKey());
			SolarPowerTray.isLogin = false;
		}
	}

	/** Clicks the button and waits for the result message of its action, then closes it. */
	private static void click(final AAButton button) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (final Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && !DesktopFixture.find(w, JOptionPane.class).isEmpty()) {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							w.dispose();
						}
					});
					return;
				}
			}
		}
		throw new AssertionError("no result message after the click");
	}
}
