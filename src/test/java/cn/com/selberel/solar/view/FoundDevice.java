/*
 * Runs the desktop's device search against one simulated model and hands the found processor to
 * the dialog tests. search loads the configuration, a test schema and the processor registry,
 * starts SearchDevice and a daemon thread that shuts message boxes, then waits for the current
 * processor. stop undoes this and needs search to have run first, since it uses the thread, search
 * and schema that search stores. The other helpers query the device through that processor's
 * handler and reach into dialogs from a test thread.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.work.SearchDevice;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The desktop's device search, as SolarPowerTray starts it, finds the simulated device of one
 * model on the USB stand-in (serial ports left out); message boxes are answered yes and closed.
 */
class FoundDevice {

	/**
	 * Holds the last processor search looked at; ask and the tests need it to be non-null.
	 */
	static AbstractProcessor processor;
	private static TestSchema schema;
	private static SearchDevice search;
	private static Thread closer;

	static AbstractProcessor search(String model) throws Exception {
		System.setProperty("solar.sim.model", model);
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBSerialno(), new DBEventcfg(), new DBEventdata(), new DBFaultData(),
				new DBEnergyBeginDate(), new DBHEnergy(), new DBDEnergy(), new DBMEnergy(), new DBYEnergy());
		ComUSBProcessors.register();
		// Every serial port name, each followed by a comma (for example "COM1,COM3,"), becomes the
		// limit list given to the search.
		StringBuilder limit = new StringBuilder();
		for (SerialPort port : SerialPort.getCommPorts()) {
			limit.append(port.getSystemPortName()).append(",");
		}
		GlobalVariables.limitCOMConfig.setLimitcoms(limit.toString());
		search = new SearchDevice(false);
		search.start();
		// Every 100 ms, each showing dialog that holds a JOptionPane has all its panes answered
		// yes and is disposed on the event thread, so the search does not wait on a message box;
		// an interrupt ends the loop.
		closer = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof Dialog && w.isShowing() && w instanceof RootPaneContainer
								&& !DesktopFixture.find(((RootPaneContainer) w).getContentPane(), JOptionPane.class).isEmpty()) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									for (JOptionPane pane : DesktopFixture.find(((RootPaneContainer) w).getContentPane(), JOptionPane.class)) {
										pane.setValue(JOptionPane.YES_OPTION);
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
		// the user logged in before writing
		SolarPowerTray.isLogin = true;
		// Waits up to 240 × 500 ms = 120 s. A processor counts as found once its first query is
		// done, or, for P90, once its serial number is no longer "---".
		for (int i = 0; i < 240; i++) {
			processor = GlobalProcessors.getCurrentProcessor();
			// polled once: the device time read (a P90 has no clock: its serial number set)
			if (processor != null && (!processor.isfirstquery || model.equals("P90")
					&& !"---".equals(((WorkInfo) processor.getBeanBag().getBean("workinfo")).getSerialno()))) {
				return processor;
			}
			Thread.sleep(500);
		}
		throw new AssertionError(model + " was not found");
	}

	static void stop() throws Exception {
		closer.interrupt();
		SolarPowerTray.isLogin = false;
		// stopping stays true while the search thread gets up to 5 s to end and each registered
		// processor is closed, and is cleared afterwards.
		SystemEnv.stopping = true;
		search.join(5000);
		for (AbstractProcessor p : GlobalProcessors.getProcessersCopy()) {
			p.close();
		}
		SystemEnv.stopping = false;
		schema.cleanup();
	}

	/** What the device answers now to a query. */
	static String ask(String command) throws Exception {
		return ((IComUSBHandler) processor.getHandler()).excuteCommand(command, true);
	}

	/**
	 * Reads a field, private ones too, declared by owner's own class; getDeclaredField does not
	 * look in superclasses, so an inherited field throws NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * invokeAndWait returns only after doClick and the button's listeners have run on the event
	 * thread, so a test can query the device right after.
	 */
	static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
