/*
 * Builds the main window once over the fixture's simulated P16 and checks its menus, device tree,
 * header label, language switch, alias rename and restore, and its fallback with no current
 * device. All tests share the static frame and change its state (language, alias, current
 * processor); each change that would affect the others is undone in a finally block or in close().
 * The last test builds an Axpert MAX processor on a pseudo-terminal pair fed by a simulated serial
 * inverter and checks that a fresh PV power panel lays out its second input.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SerialHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.inverter.SerialInverter;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.PtyPair;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.view.component.VPTree;
import cn.com.selberel.solar.view.panel.PvPowerPanel;

import com.fazecast.jSerialComm.SerialPort;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window over the simulated P16 as the current processor (job A2).
 */
public class MainJFrameTest {

	/**
	 * Built once for the class and shared by every test, so changes one test makes to it are
	 * visible to the others.
	 */
	private static MainJFrame frame;

	/**
	 * The tree and the readings are refreshed on the event thread right after construction, so the
	 * tests start from the current device.
	 */
	@BeforeClass
	public static void open() throws Exception {
		DesktopFixture.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = MainJFrame.getNewInstance();
				frame.refreshDeviceTree();
				frame.refreshWorkInfo();
			}
		});
	}

	@AfterClass
	public static void close() throws Exception {
		// Undoes the switch to French made by the first test.
		I18NBundle.changeUS();
		DesktopFixture.stop();
	}

	/**
	 * Collects each top-level menu's text followed by the texts of the items found in its popup.
	 */
	private static List<String> menuTexts(JMenuBar bar) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			texts.add(menu.getText());
			for (JMenuItem item : DesktopFixture.find(menu.getPopupMenu(), JMenuItem.class)) {
				texts.add(item.getText());
			}
		}
		return texts;
	}

	/**
	 * Returns the first item whose text matches exactly, searching the menus in order; if none
	 * matches, it fails the test with an AssertionError.
	 */
	private static JMenuItem item(String text) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			for (JMenuItem item : DesktopFixture.find(frame.getJMenuBar().getMenu(i).getPopupMenu(), JMenuItem.class)) {
				if (item.getText().equals(text)) {
					return item;
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	// P16's menu list, the device in the tree and its name_serial in the header; French relabels
	// the menu and is stored in the configuration
	@Test
	public void showsTheCurrentDeviceAndItsProtocolMenu() throws Exception {
		List<String> texts = menuTexts(frame.getJMenuBar());
		// P16's protocol gives a bar of five menus.
		assertEquals(5, frame.getJMenuBar().getMenuCount());
		assertTrue(texts.contains("Energy query"));
		assertTrue(texts.contains("Power Number"));
		assertTrue(texts.contains(I18NBundle.getText("message.realTimeCtrl")));

		VPTree tree = DesktopFixture.find(frame.getContentPane(), VPTree.class).get(0);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		String devices = "";
		for (int i = 0; i < root.getChildCount(); i++) {
			// The children's texts are joined with ';' so that the message shows every node.
			devices += root.getChildAt(i) + ";";
		}
		assertTrue(devices, devices.contains(DesktopFixture.serial));
		List<String> labels = new ArrayList<String>();
		for (JLabel label : DesktopFixture.find(frame.getContentPane(), JLabel.class)) {
			labels.add(label.getText());
		}
		// The header shows the device name and serial joined by '_'.
		assertTrue(labels.toString(), labels.contains(DesktopFixture.processor.getDeviceName() + "_" + DesktopFixture.serial));
		DesktopFixture.screenshot(frame, "main");

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				item("French").doClick();
			}
		});
		// After the click, the third menu carries its French label.
		assertEquals("Affichage", frame.getJMenuBar().getMenu(2).getText());
		// The configuration file is read back as UTF-8 to confirm that the language choice was
		// saved.
		String stored = new String(Files.readAllBytes(DesktopFixture.config.toPath()), StandardCharsets.UTF_8);
		assertTrue(stored.contains("Language=fr_FR"));
		DesktopFixture.screenshot(frame, "main_fr");
	}

	/**
	 * Returns the text of the first root child that starts with the device name and '_', or null
	 * if there is none; after the rename this is "<name>_Roof".
	 */
	private static String deviceNode(VPTree tree) {
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).toString().startsWith(DesktopFixture.processor.getDeviceName() + "_")) {
				return root.getChildAt(i).toString();
			}
		}
		return null;
	}

	// renaming the node stores an alias the tree then shows; restore (popup) gives the key back
	@Test
	public void renameAndRestoreTheDeviceAlias() throws Exception {
		final VPTree tree = DesktopFixture.find(frame.getContentPane(), VPTree.class).get(0);
		final String key = DesktopFixture.processor.processorKey();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				TreeNode root = (TreeNode) tree.getModel().getRoot();
				for (int i = 0; i < root.getChildCount(); i++) {
					// The node still shows the processor key; valueForPathChanged with "Roof" acts
					// as the user's edit of that node.
					if (root.getChildAt(i).toString().equals(key)) {
						TreePath path = new TreePath(new Object[] { root, root.getChildAt(i) });
						tree.getModel().valueForPathChanged(path, "Roof");
					}
				}
			}
		});
		final String renamed = DesktopFixture.processor.getDeviceName() + "_Roof";
		assertEquals(renamed, deviceNode(tree));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				TreeNode root = (TreeNode) tree.getModel().getRoot();
				for (int i = 0; i < root.getChildCount(); i++) {
					if (root.getChildAt(i).toString().equals(renamed)) {
						tree.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(i) }));
					}
				}
				((JMenuItem) tree.getPopMenu().getComponent(1)).doClick();
			}
		});
		assertEquals(key, deviceNode(tree));
	}

	// the device gone (setDefaultValues): readings back to "---" and the base panel built for P16,
	// the protocol the window falls back to; its rebuilt menu bar is painted again as a whole, so no
	// menu of the protocol before stays on screen beside the new ones
	@Test
	public void withoutDeviceTheWindowShowsItsDefaults() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The cast picks the AbstractProcessor overload of setCurrentProcessor for the
				// null argument.
				GlobalProcessors.setCurrentProcessor((AbstractProcessor) null);
				frame.setDefaultValues();
				JMenuBar bar = frame.getJMenuBar();
				// Checked inside the same event-thread task, before any repaint runs: the dirty
				// region as wide as the bar shows that the whole rebuilt bar is queued for
				// painting.
				assertEquals(bar.getWidth(), RepaintManager.currentManager(bar).getDirtyRegion(bar).width);
				frame.refreshWorkInfo();
			}
		});
		try {
			List<String> labels = new ArrayList<String>();
			for (JLabel label : DesktopFixture.find(frame.getContentPane(), JLabel.class)) {
				labels.add(label.getText());
			}
			assertTrue(labels.toString(), labels.contains(I18NBundle.getText("message.gridVoltageR[:]")));
			// Without a device, no label may still show the fixture processor's key.
			assertTrue(labels.toString(), !labels.contains(DesktopFixture.processor.processorKey()));
		} finally {
			// The fixture's processor is made current again and the readings refreshed, so later
			// tests see the device.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					GlobalProcessors.setCurrentProcessor(DesktopFixture.processor);
					frame.refreshWorkInfo();
				}
			});
		}
	}

	// an Axpert MAX 7.2K (QGMN 044, on a serial line) has two PV inputs: the PV power panel, already
	// on screen, places the second input's row with its power on the first refresh
	@Test
	public void pvPowerPanelShowsTheSecondInputOnItsFirstRefresh() throws Exception {
		// The simulator uses the dev end of the pseudo-terminal pair, and the app end is opened as
		// the serial port.
		String dev = "/tmp/solar-b13-pty-dev", app = "/tmp/solar-b13-pty-app";
		System.setProperty("solar.sim.modelno", "44");
		Process socat = PtyPair.open(dev, app);
		SerialPort port = null;
		final JFrame window = new JFrame();
		final PvPowerPanel panel = new PvPowerPanel();
		try {
			// The simulator thread is a daemon, so it cannot keep the JVM alive once the test
			// ends.
			Thread device = new Thread(new SerialInverter(new FileInputStream(dev), new FileOutputStream(dev), new InverterSim("P30", 2)));
			device.setDaemon(true);
			device.start();
			port = SerialPort.getCommPort(app);
			assertTrue(port.openPort());
			// Registered before getNewMonitor, which builds the processor for whatever answers on
			// the serial handler.
			ComUSBProcessors.register();
			// The poll must succeed before its beans are read.
			final AbstractProcessor max = ProcessorCategories.getNewMonitor(new SerialHandler(port));
			assertTrue(max.pollQuery());
			final WorkInfo workInfo = (WorkInfo) max.getBeanBag().getBean("workinfo");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					window.add(panel);
					window.pack();
					window.setVisible(true);
				}
			});
			// the window settles on screen before the device's first reading arrives
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// The device is made current in the same event-thread task as the refresh.
					GlobalProcessors.setCurrentProcessor(max);
					panel.refreshWork((EnergyData) max.getBeanBag().getBean("energydata"), workInfo);
				}
			});
			// what the refresh left queued (layout, painting) runs first
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			AATextField first = (AATextField) FoundDevice.field(panel, "outputPowerTF1");
			AATextField second = (AATextField) FoundDevice.field(panel, "outputPowerTF2");
			// The second input's field shows its power, has a height, and lies below the first
			// input's row.
			assertEquals(workInfo.getPvInputPower2() + "", second.getText());
			assertTrue(second.getHeight() > 0);
			assertTrue(second.getY() > first.getY());
		} finally {
			// Undone in reverse order of use: the model property, the current processor, the
			// window, the port, and finally socat, which is waited for after destroy.
			System.clearProperty("solar.sim.modelno");
			GlobalProcessors.setCurrentProcessor(DesktopFixture.processor);
			DesktopFixture.dispose(window);
			if (port != null) {
				port.closePort();
			}
			socat.destroy();
			socat.waitFor();
		}
	}
}
