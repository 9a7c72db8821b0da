/*
 * Sets two parameters through the parameter dialog against the simulated P34 charger and reads
 * them back from the device. A monitor for the first USB device is registered as the current
 * processor, and queryConfigData fills the mpptconfigdata bean. The dialog is opened on a plain
 * thread and found by polling the window list. Each change is made in one row of the dialog,
 * applied with that row's button, and checked by querying the device again and reading the bean
 * object fetched at the start. row locates a row by its caption label, and apply clicks and closes
 * the result message.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The parameter dialog of menu code 201 for the P34 MPPT charger (solar.sim.model=P34): it opens
 * although the P34 protocol has no command map and no ConfigData bean, its page shows the
 * charger's mpptConfigData, and the maximum charging current and battery equalization applied
 * there are what the device then holds.
 */
public class ParameterDialogP34Test {

	@Test
	public void parameterPageOpensAndSets() throws Exception {
		System.setProperty("solar.sim.model", "P34");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		Assume.assumeTrue("simulated USB device is not a P34 in this JVM", "P34".equals(InverterSim.get().getModel()));
		ShippedConfig.load();
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		assertTrue(processor.queryConfigData());
		MpptConfigData configData = (MpptConfigData) processor.getBeanBag().getBean("mpptconfigdata");
		int current = Integer.parseInt(configData.getChargingCurrent());
		// The new value differs by one and stays at or above the minimum: it steps down when the
		// current value is above the minimum, else up. For example, current 30 with minimum 10
		// gives 29, and current 10 gives 11.
		int value = current > Integer.parseInt(configData.getMinChargingCurrent()) ? current - 1 : current + 1;
		SolarPowerTray.isLogin = true;
		// The dialog is constructed on a new thread rather than the event thread. The test thread
		// then polls up to 100 times at 100 ms for the showing ParameterJDialog.
		new Thread() {
			public void run() {
				new ParameterJDialog(null, true);
			}
		}.start();
		ParameterJDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof ParameterJDialog && w.isShowing()) {
					dialog = (ParameterJDialog) w;
				}
			}
		}
		assertNotNull("the parameter dialog did not open", dialog);
		try {
			Component[] currentRow = row(dialog.getContentPane(), "Max charging current:");
			// Cells are counted from the caption label: index 1 is the spinner and index 3 is the
			// row's apply button.
			JSpinner spinner = (JSpinner) currentRow[1];
			// The spinner must first show the current value the device reported.
			assertEquals(current, ((Number) spinner.getValue()).intValue());
			spinner.setValue(new BigDecimal(value));
			apply((AAButton) currentRow[3]);
			assertTrue(processor.queryConfigData());
			assertEquals(value, Integer.parseInt(configData.getChargingCurrent()));
			// The opposite of the stored equalization is chosen, so the check after apply proves a
			// change. Cell 1 of the row is selected for true and cell 2 for false.
			boolean equalize = !"true".equals(configData.getBatEqualization());
			Component[] eqRow = row(dialog.getContentPane(), "Battery equalization:");
			((AARadioButton) eqRow[equalize ? 1 : 2]).setSelected(true);
			apply((AAButton) eqRow[3]);
			assertTrue(processor.queryConfigData());
			assertEquals(String.valueOf(equalize), configData.getBatEqualization());
		} finally {
			dialog.dispose();
			GlobalProcessors.removeProcessor(processor.processorKey());
			SolarPowerTray.isLogin = false;
		}
	}

	/** The cells of the row with the given caption, from the caption on. */
	private static Component[] row(Container pane, String caption) {
		// The first label with exactly this text wins, and its siblings from the label to the end
		// of the parent are returned, so cells are addressed by offset from the caption.
		for (AALabel label : DesktopFixture.find(pane, AALabel.class)) {
			if (caption.equals(label.getText())) {
				Component[] cells = label.getParent().getComponents();
				return Arrays.copyOfRange(cells, Arrays.asList(cells).indexOf(label), cells.length);
			}
		}
		throw new AssertionError("no row " + caption);
	}

	/** Clicks the row's apply button, then waits for the result message and closes it. */
	private static void apply(final AAButton button) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		// Looks for any showing dialog holding a JOptionPane and disposes it on the event thread.
		// If none shows within about ten seconds the method returns without failing, and the next
		// query's assertion decides the result.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (final Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && !DesktopFixture.find(w, JOptionPane.class).isEmpty()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							w.dispose();
						}
					});
					return;
				}
			}
		}
	}
}
