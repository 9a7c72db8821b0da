package cn.com.selberel.solar.view;

import static cn.com.selberel.solar.view.DesktopFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SECUSBHandler;
import cn.com.selberel.solar.comusbprocessor.P17ComUSBProcessor;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.I18NBundle;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The device-control dialogs against the simulated P17 on the USB stand-in: parameter setting
 * through the parameter pages and ParameterActionHandler, the relation rule that refuses a value,
 * the login a write needs, and the PDF export of ParameterJDialog2.
 */
public class DeviceControlDialogsTest {

	private static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
	/** Message boxes and other dialogs the closer shut: class name, then the message text. */
	private static final List<String> closed = Collections.synchronizedList(new ArrayList<String>());
	private static P17ComUSBProcessor processor;
	private static Thread closer;

	static class RecordingUSB extends USBCommEx {
		public String sendCommand(String usbID, String command) {
			sent.add(command.trim());
			return super.sendCommand(usbID, command);
		}
	}

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("solar.sim.model", "P17");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		RecordingUSB usb = new RecordingUSB();
		SECUSBHandler handler = new SECUSBHandler(usb, usb.findUSBDevices().split("#")[0]);
		P17 protocol = new P17();
		assertTrue(protocol.matchProtocol(handler));
		processor = new P17ComUSBProcessor(handler, protocol);
		processor.setDeviceName(handler.getDeviceName());
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		closer = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof Dialog && w.isShowing() && (w instanceof LoginJDialog || text(w).length() > 0)) {
							closed.add(w.getClass().getSimpleName() + " " + text(w));
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// a yes/no question is answered yes
									for (JOptionPane pane : find(((javax.swing.RootPaneContainer) w).getContentPane(), JOptionPane.class)) {
										if (pane.getOptionType() == JOptionPane.YES_NO_OPTION) {
											pane.setValue(JOptionPane.YES_OPTION);
										}
									}
									w.dispose();
								}
							});
						}
					}
					try {
						sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.setDaemon(true);
		closer.start();
	}

	@AfterClass
	public static void disconnect() throws Exception {
		if (closer != null) {
			closer.interrupt();
		}
		GlobalProcessors.removeProcessor(processor.processorKey());
		SolarPowerTray.isLogin = false;
	}

	@Before
	public void clear() {
		sent.clear();
		closed.clear();
		// the apply buttons of the parameter pages send only once logged in
		SolarPowerTray.isLogin = true;
	}

	private static String text(Window w) {
		StringBuilder sb = new StringBuilder();
		for (JOptionPane pane : find(w instanceof javax.swing.RootPaneContainer
				? ((javax.swing.RootPaneContainer) w).getContentPane() : new JPanel(), JOptionPane.class)) {
			sb.append(pane.getMessage());
		}
		return sb.toString();
	}

	private static boolean sentStartingWith(String payload) {
		for (String frame : sent) {
			if (frame.startsWith("^S") && frame.length() > 5 && frame.substring(5).startsWith(payload)) {
				return true;
			}
		}
		return false;
	}

	/** The MCHGV rows of the protocol's parameter page, built as ParameterJDialog builds them. */
	private static List<JSpinner> chargeVoltagePage(JPanel panel) {
		List<AutoSpinnerItem> items = new ArrayList<AutoSpinnerItem>();
		for (AutoSpinnerItem item : processor.getProtocol().getSpinnerParameter().getSpinnerParameterList()) {
			if (item.getCommand().equals("setMCHGV")) {
				items.add(item);
			}
		}
		assertEquals(2, items.size());
		// as the parameter dialogs do on opening
		processor.getProtocol().initCommandMap();
		PageUtils.setSpinnerLayout(false, items, panel, null, processor.getProtocol().getCommandMap(),
				processor.getProtocol().getRelationList(), false);
		return find(panel, JSpinner.class);
	}

	private static void apply(JPanel panel, int row) throws Exception {
		final AAButton button = find(panel, AAButton.class).get(row);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	// the floating voltage set on the parameter page goes with the bulk voltage as MCHGV to the device
	@Test
	public void parameterReachesTheDevice() throws Exception {
		JPanel panel = new JPanel();
		List<JSpinner> spinners = chargeVoltagePage(panel);
		spinners.get(0).setValue(new BigDecimal("56.4"));
		spinners.get(1).setValue(new BigDecimal("54.0"));
		apply(panel, 1);
		assertTrue(sent.toString(), sentStartingWith("MCHGV0564,0540"));
		assertTrue(closed.toString(), closed.toString().contains(I18NBundle.getText("message.setTrue")));
	}

	// a floating voltage above the bulk voltage breaks the MIN relation: nothing is sent, the rule is shown
	@Test
	public void valueAgainstTheRelationIsRefused() throws Exception {
		JPanel panel = new JPanel();
		List<JSpinner> spinners = chargeVoltagePage(panel);
		spinners.get(0).setValue(new BigDecimal("54.0"));
		spinners.get(1).setValue(new BigDecimal("56.4"));
		apply(panel, 1);
		assertFalse(sent.toString(), sentStartingWith("MCHGV"));
		assertTrue(closed.toString(), closed.toString().contains(I18NBundle.getText("message.setFalse")));
	}

	// a factory reset without login only opens the login dialog; nothing reaches the device
	@Test
	public void writeWithoutLoginAsksForLogin() throws Exception {
		SolarPowerTray.isLogin = false;
		RestoreJDialog dialog = DesktopFixture.open(RestoreJDialog.class);
		assertNotNull(dialog);
		try {
			List<AAButton> buttons = find(dialog.getContentPane(), AAButton.class);
			final AAButton apply = buttons.get(0);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					apply.doClick();
				}
			});
			for (int i = 0; i < 50 && !closed.toString().contains("LoginJDialog"); i++) {
				Thread.sleep(100);
			}
			assertTrue(closed.toString(), closed.toString().contains("LoginJDialog"));
			assertFalse(sent.toString(), sentStartingWith("PF"));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// a confirmed factory reset sends PF, then the device's defaults and settings are read again
	@Test
	public void confirmedResetReadsTheDeviceAgain() throws Exception {
		RestoreJDialog dialog = DesktopFixture.open(RestoreJDialog.class);
		assertNotNull(dialog);
		try {
			final AAButton apply = find(dialog.getContentPane(), AAButton.class).get(0);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					apply.doClick();
				}
			});
			for (int i = 0; i < 100 && !sentAfter("PF", "DI"); i++) {
				Thread.sleep(100);
			}
			assertTrue(sent.toString(), sentAfter("PF", "DI"));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	private static boolean sentAfter(String first, String then) {
		boolean seen = false;
		for (String frame : new ArrayList<String>(sent)) {
			String payload = frame.length() > 5 ? frame.substring(5) : "";
			if (seen && frame.startsWith("^P") && payload.startsWith(then)) {
				return true;
			}
			seen = seen || (frame.startsWith("^S") && payload.startsWith(first));
		}
		return false;
	}

	// "Save as PDF" of the second parameter page writes a three-page PDF that iText reads back
	@Test
	public void parameterPageExportsToPdf() throws Exception {
		ParameterJDialog2 dialog = DesktopFixture.open(ParameterJDialog2.class);
		assertNotNull(dialog);
		try {
			File file = File.createTempFile("SolarPower", ".pdf");
			file.deleteOnExit();
			dialog.saveToPDF("SIM17", "Selberel", file);
			PdfReader reader = new PdfReader(file.getPath());
			assertEquals(3, reader.getNumberOfPages());
			String page1 = PdfTextExtractor.getTextFromPage(reader, 1);
			assertTrue(page1, page1.contains("SIM17") && page1.contains(I18NBundle.getText("message.Disconnection")));
			reader.close();
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}
}
