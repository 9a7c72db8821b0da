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
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
		File config = File.createTempFile("pv-f6", ".properties");
		config.deleteOnExit();
		InputStream in = GlobalVariables.class.getResourceAsStream("/pv.properties");
		Files.copy(in, config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		GlobalVariables.initConfig(config.getPath());
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		assertTrue(processor.queryConfigData());
		MpptConfigData configData = (MpptConfigData) processor.getBeanBag().getBean("mpptconfigdata");
		int current = Integer.parseInt(configData.getChargingCurrent());
		int value = current > Integer.parseInt(configData.getMinChargingCurrent()) ? current - 1 : current + 1;
		SolarPowerTray.isLogin = true;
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
			Container row = null;
			for (AALabel label : DesktopFixture.find(dialog.getContentPane(), AALabel.class)) {
				if ("Max charging current:".equals(label.getText())) {
					row = label.getParent();
				}
			}
			assertNotNull(row);
			Component[] cells = row.getComponents();
			int at = 0;
			while (!(cells[at] instanceof AALabel) || !"Max charging current:".equals(((AALabel) cells[at]).getText())) {
				at++;
			}
			JSpinner spinner = (JSpinner) cells[at + 1];
			assertEquals(current, ((Number) spinner.getValue()).intValue());
			spinner.setValue(new BigDecimal(value));
			final AAButton apply = (AAButton) cells[at + 3];
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					apply.doClick();
				}
			});
			closeMessage();
			assertTrue(processor.queryConfigData());
			assertEquals(value, Integer.parseInt(configData.getChargingCurrent()));
			boolean equalize = !"true".equals(configData.getBatEqualization());
			final Component[] eqRow = row(dialog.getContentPane(), "Battery equalization:");
			((AARadioButton) eqRow[equalize ? 1 : 2]).setSelected(true);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					((AAButton) eqRow[3]).doClick();
				}
			});
			closeMessage();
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
		for (AALabel label : DesktopFixture.find(pane, AALabel.class)) {
			if (caption.equals(label.getText())) {
				Component[] cells = label.getParent().getComponents();
				return Arrays.copyOfRange(cells, Arrays.asList(cells).indexOf(label), cells.length);
			}
		}
		throw new AssertionError("no row " + caption);
	}

	/** Waits for the result message of the apply and closes it. */
	private static void closeMessage() throws Exception {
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
