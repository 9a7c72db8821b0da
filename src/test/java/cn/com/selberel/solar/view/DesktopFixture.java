/*
 * Sets up, once per run, the shared desktop state that view tests read through static fields:
 * simulator properties, a config copy, the view tables, and a P16 processor on the first USB
 * device. That processor is made current and polled, and its serial is stored in the serialno
 * table; stop removes the processor and that serial's rows. The helpers search a component tree,
 * open a dialog and wait for its window, capture a window to a file, and dispose a window.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.comusbprocessor.P16ComUSBProcessor;
import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBDeviceAlias;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBWorkInfo;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ShippedConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import usb.USBCommEx;

/**
 * The desktop as the main window sees it: a config copy, the tables of the views, and the
 * simulated P16 inverter on the USB stand-in as the current processor.
 */
class DesktopFixture {

	static File config;
	static TestSchema schema;
	static P16ComUSBProcessor processor;
	static String serial;

	static void start() throws Exception {
		// A second start does nothing, and stop sets processor back to null so a later start
		// builds everything again.
		if (processor != null) {
			return;
		}
		System.setProperty("solar.sim.model", "P16");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		config = ShippedConfig.load();
		schema = TestSchema.prepare(new DBSerialno(), new DBDeviceAlias(), new DBEventcfg(), new DBEventdata(),
				new DBFaultData(), new DBHEnergy(), new DBDEnergy(), new DBMEnergy(), new DBYEnergy(),
				new DBEnergyBeginDate(), new DBWorkInfo(Calendar.getInstance().get(Calendar.YEAR)));
		USBCommEx usb = new USBCommEx();
		// findUSBDevices gives the devices separated by '#', and only the first one is used.
		USBHandler handler = new USBHandler(usb, usb.findUSBDevices().split("#")[0]);
		P16 protocol = new P16();
		// The protocol must match before the processor is built around the handler and the
		// protocol.
		if (!protocol.matchProtocol(handler)) {
			throw new IllegalStateException("the simulated P16 was not matched");
		}
		processor = new P16ComUSBProcessor(handler, protocol);
		processor.setDeviceName(handler.getDeviceName());
		// Kept for stop, which deletes the rows of this serial.
		serial = processor.getSerialNo();
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		GlobalProcessors.setCurrentProcessor(processor);
		// Machine info first, then one poll, so views opened afterwards find readings.
		processor.queryMachineInfo();
		processor.pollQuery();
		BaseDao dao = new BaseDao();
		// The serial is added only once, so repeated runs against the same database do not
		// duplicate it.
		if (!dao.serialNoAlready(serial)) {
			dao.addSerialNo("P16", serial, protocol.getMpptTrackNumber());
		}
	}

	static void stop() throws Exception {
		if (processor == null) {
			return;
		}
		GlobalProcessors.removeProcessor(processor.processorKey());
		schema.deleteRows(serial, "eventdata", "faultdata", "yenergy", "menergy", "denergy", "henergy",
				"workinfo" + Calendar.getInstance().get(Calendar.YEAR), "serialno");
		schema.cleanup();
		processor = null;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add((T) c);
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * What a person sees of the window, for looking at after the run.
	 */
	static void screenshot(Component window, String name) {
		try {
			// The pause gives the window time to paint, and the bounds are moved to screen
			// coordinates for the capture.
			Thread.sleep(500);
			Rectangle r = window.getBounds();
			r.setLocation(window.getLocationOnScreen());
			ImageIO.write(new Robot().createScreenCapture(r), "png", new File("/tmp/h14_" + name + ".png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Opens the modal dialog as the menu does, from its own thread, and waits until it shows. */
	static <T extends Window> T open(final Class<T> type) throws Exception {
		new Thread() {
			public void run() {
				try {
					// Needs a public (Frame, boolean) constructor, which is called with no owner
					// and true. If it fails, the trace is printed and shown returns null after its
					// wait.
					type.getConstructor(java.awt.Frame.class, boolean.class).newInstance(null, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return shown(type);
	}

	/** Waits until a window of the type shows. */
	static <T extends Window> T shown(Class<T> type) throws Exception {
		// 200 rounds of 100 ms, about 20 s, before giving up with null.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
		}
		return null;
	}

	static void dispose(final Window w) throws Exception {
		// Disposes the window on the event dispatch thread and waits until that is done.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				w.dispose();
			}
		});
	}
}
