/*
 * Drives the parallel charging screen end to end against the simulated P34 USB charger and a
 * prepared test schema. The test registers a monitor processor for the first USB device as the
 * current processor, creates the group through ParallelChargingDao, opens the screen on the event
 * thread and works it through button clicks. The helpers poll the window list for the dialog that
 * opened, find buttons by text and click them on the event thread, so the test thread waits
 * without blocking Swing. The finally block disposes the screen, deletes the group, unregisters
 * the processor, clears the login flag and removes the schema.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.GroupItem;
import cn.com.selberel.solar.dbtools.dbbean.DBChargingGroup;
import cn.com.selberel.solar.dbtools.dbbean.DBDictItem;
import cn.com.selberel.solar.dbtools.dbbean.DBGroupItem;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AATable;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import usb.USBCommEx;

/**
 * Menu code 203 for the P34 charger (solar.sim.model=P34): the parallel charging screen opens,
 * its Select button opens the group dialog, and grouping the current charger there stores it in
 * that group, which the screen's table then shows.
 */
public class ParallelChargingScreenTest {

	private static final String GROUP = "F9-screen-group";

	@Test
	public void currentChargerJoinsAGroup() throws Exception {
		// The properties are set before InverterSim.get() is called; when the simulator does not
		// report P34, Assume skips the test instead of failing it.
		System.setProperty("solar.sim.model", "P34");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		Assume.assumeTrue("simulated USB device is not a P34 in this JVM", "P34".equals(InverterSim.get().getModel()));
		ShippedConfig.load();
		TestSchema schema = TestSchema.prepare(new DBChargingGroup(), new DBGroupItem(), new DBDictItem());
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		// The device list is split on "#" and only the first device is monitored.
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(new USBHandler(usb, usb.findUSBDevices().split("#")[0]));
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		String serial = processor.getSerialNo().trim();
		ParallelChargingDao dao = new ParallelChargingDao();
		// Leftovers of an earlier run are removed first, so addGroup succeeds and the serial can
		// only be in this group.
		dao.delGroupItem(serial);
		dao.delGroup(GROUP);
		assertTrue(dao.addGroup(GROUP));
		SolarPowerTray.isLogin = true;
		ParallelChargingJDialog screen = null;
		try {
			// The dialog is built with modal set to true on the event thread through invokeLater,
			// so this thread returns at once and polls for it with await.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					new ParallelChargingJDialog((Frame) null, true);
				}
			});
			screen = (ParallelChargingJDialog) await(ParallelChargingJDialog.class);
			click(button(screen, "Select"));
			Dialog items = await(ChargingGroupItemJDialog.class);
			// In the group dialog, the list whose first entry is the charger serial selects the
			// serial, and every other list selects the group name.
			for (JList list : DesktopFixture.find(items, JList.class)) {
				if (list.getModel().getSize() > 0 && list.getModel().getElementAt(0).equals(serial)) {
					list.setSelectedValue(serial, false);
				} else {
					list.setSelectedValue(GROUP, false);
				}
			}
			click(button(items, "Group"));
			// await returns the dialog holding the JOptionPane; disposing it on the event thread
			// releases the message before Close is clicked.
			final Dialog message = await(JOptionPane.class);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					message.dispose();
				}
			});
			click(button(items, "Close"));
			Integer groupId = null;
			// qryGroup maps id to name, so the id is found by scanning for the group name and is
			// then used to match the stored item.
			for (Map.Entry<Integer, String> group : dao.qryGroup().entrySet()) {
				if (GROUP.equals(group.getValue())) {
					groupId = group.getKey();
				}
			}
			boolean stored = false;
			for (GroupItem item : dao.qryGroupItem()) {
				// stored becomes true once any item pairs the serial with that group id.
				stored |= serial.equals(item.getDevice()) && groupId.intValue() == item.getGroupid();
			}
			assertTrue("the charger was not stored in the group", stored);
			AATable table = DesktopFixture.find(screen.getContentPane(), AATable.class).get(0);
			// The pause gives the screen time to show the new item before its table is read. The
			// column named after the group must hold the serial in row 0.
			Thread.sleep(300);
			int col = table.getColumnModel().getColumnIndex(GROUP);
			assertEquals(serial, table.getModel().getValueAt(0, col));
		} finally {
			if (screen != null) {
				screen.dispose();
			}
			dao.delGroup(GROUP);
			GlobalProcessors.removeProcessor(processor.processorKey());
			SolarPowerTray.isLogin = false;
			schema.cleanup();
		}
	}

	/** The showing dialog that is of the given type or holds a component of it. */
	private static Dialog await(Class<?> type) throws Exception {
		// Polls every 100 ms for at most 100 rounds, about ten seconds. The type must be a
		// Component subclass, as asSubclass requires.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()
						&& (type.isInstance(w) || !DesktopFixture.find(w, type.asSubclass(java.awt.Component.class)).isEmpty())) {
					return (Dialog) w;
				}
			}
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	private static AAButton button(Dialog dialog, String text) {
		for (AAButton b : DesktopFixture.find(dialog, AAButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * The click goes through invokeLater, not invokeAndWait, because a click that opens a modal
	 * dialog would not return until that dialog closed.
	 */
	private static void click(final AAButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
