/*
 * Checks the local and remote shutdown dialogs and the host list against a test schema with the
 * shutdown, remoteShutdown and remoteCondition tables. Dialogs are opened non-modally on the event
 * thread into a shared field. Their private components are reached by name through reflection and
 * set on the event thread, and click presses a button and answers any modal message box. Results
 * are read back through ShutdownDao under serial "12345678", and a second opening checks that the
 * dialog shows what was saved. clearSettings deletes that serial's rows around the class and after
 * the tests that add them.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.comusbprocessor.AbstractComUSBProcessor;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.RemoteCondition;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.I18NBundle;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shutdown settings dialogs (job A9): the local and remote settings are saved where the
 * battery-mode watchers read them and shown again on the next opening; the host list deletes a
 * host.
 */
public class ShutdownDialogsTest {

	private static TestSchema schema;
	private static JDialog dialog;
	/**
	 * Shared by the tests to read back what the dialogs saved.
	 */
	private static ShutdownDao dao = new ShutdownDao();

	@BeforeClass
	public static void prepare() throws Exception {
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBShutdown(), new DBRemoteShutdown(), new DBRemoteCondition());
		clearSettings();
		// The login flag stays set for all tests and is cleared in cleanup.
		SolarPowerTray.isLogin = true;
	}

	@AfterClass
	public static void cleanup() throws Exception {
		SolarPowerTray.isLogin = false;
		clearSettings();
		schema.cleanup();
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (dialog != null) {
					dialog.dispose();
				}
			}
		});
	}

	/**
	 * Deletes only the rows of serial "12345678" from each of the three tables; the table name is
	 * joined into the SQL and the serial is bound as a parameter.
	 */
	private static void clearSettings() throws Exception {
		Connection conn = DBManager.getConnection();
		for (String table : new String[] { "shutdown", "remoteShutdown", "remoteCondition" }) {
			PreparedStatement ps = conn.prepareStatement("delete from " + table + " where machinesn=?");
			ps.setString(1, "12345678");
			ps.executeUpdate();
			ps.close();
		}
	}

	private static <T extends JDialog> T open(final Class<T> type) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					dialog = type.getConstructor(java.awt.Frame.class, boolean.class).newInstance(null, false);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return type.cast(dialog);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object dialog, String name) throws Exception {
		Field f = dialog.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(dialog);
	}

	private static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Clicks the button on the event thread, answers the message box it opens and returns the
	 * message, or null when none opened.
	 */
	private static String click(final AbstractButton button) throws Exception {
		final AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
				done.set(true);
			}
		});
		String text = null;
		// Polls every 50 ms for at most 200 rounds, about 10 s. Only dialogs holding a JOptionPane
		// are answered, with OK, through invokeAndWait, so the answer is in before the next round.
		for (int i = 0; i < 200 && !done.get(); i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
					final List<JOptionPane> panes = DesktopFixture.find(((JDialog) window).getContentPane(), JOptionPane.class);
					if (!panes.isEmpty()) {
						text = String.valueOf(panes.get(0).getMessage());
						edt(new Runnable() {
							public void run() {
								panes.get(0).setValue(JOptionPane.OK_OPTION);
							}
						});
					}
				}
			}
		}
		assertTrue("click did not end", done.get());
		return text;
	}

	private static AAButton apply() {
		for (AAButton button : DesktopFixture.find(dialog.getContentPane(), AAButton.class)) {
			if (button.getText().equals(I18NBundle.getText("message.apply"))) {
				return button;
			}
		}
		throw new AssertionError("no apply button");
	}

	// the capacity option (2) with its threshold, the sleep mode and the script reach the row the
	// local watcher reads, and the next opening shows them
	@Test
	public void localSettingsAreSavedAndShown() throws Exception {
		final LocalShutdownJDialog local = open(LocalShutdownJDialog.class);
		edt(new Runnable() {
			public void run() {
				try {
					((AbstractButton) field(local, "recordLabel")).setSelected(true);
					((JSpinner) field(local, "recordSpinner")).setValue(30);
					((JSpinner) field(local, "pageRefreshSpinner")).setValue(3);
					((JComboBox<?>) field(local, "ShutdownMode")).setSelectedIndex(1);
					((JTextComponent) field(local, "textBox1")).setText("sh stubs/bin/fake-shutdown.sh pre");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// The flag is set before apply, so the assertFalse below shows that saving the local
		// settings cleared it.
		AbstractComUSBProcessor.isSwitchShutdownMode = true;
		// Saving the local settings shows no message box, so click returns null.
		assertEquals(null, click(apply()));
		ShutdownBean saved = dao.queryShutdownSerialno("12345678");
		// Selecting recordLabel stores capacity option 2 with the spinner's 30 as threshold.
		// pageRefreshSpinner becomes the local shutdown time, and combo index 1 becomes the
		// shutdown mode.
		assertEquals(2, saved.getBatteryPowered());
		assertEquals(30, saved.getBatteryCapacity());
		assertEquals(3, saved.getLocalShutdownTime());
		assertEquals(1, saved.getShutdownMode());
		assertEquals("sh stubs/bin/fake-shutdown.sh pre", saved.getScriptFile());
		assertFalse(AbstractComUSBProcessor.isSwitchShutdownMode);

		// A new dialog must load the saved row back into the same components.
		LocalShutdownJDialog shown = open(LocalShutdownJDialog.class);
		assertTrue(((AbstractButton) field(shown, "recordLabel")).isSelected());
		assertEquals(30, ((JSpinner) field(shown, "recordSpinner")).getValue());
		assertEquals(1, ((JComboBox<?>) field(shown, "ShutdownMode")).getSelectedIndex());
		assertEquals("sh stubs/bin/fake-shutdown.sh pre", ((JTextComponent) field(shown, "textBox1")).getText());
	}

	// the battery-level condition with its times and an SSH host are stored under the serial the
	// remote watcher reads, and the condition is shown again
	@Test
	public void remoteSettingsAreSavedAndShown() throws Exception {
		final RemoteShutdownJDialog remote = open(RemoteShutdownJDialog.class);
		edt(new Runnable() {
			public void run() {
				try {
					((AbstractButton) field(remote, "deviceScanLabel")).setSelected(true);
					((JSpinner) field(remote, "pageRefreshSpinner")).setValue(2);
					((JSpinner) field(remote, "deviceScanSpinner")).setValue(40);
					((AbstractButton) field(remote, "sshCheckBox")).setSelected(true);
					((JTextComponent) field(remote, "userNameField")).setText("solar");
					((JTextComponent) field(remote, "passwordField")).setText("pw");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// The remote apply confirms with the text of message.setTrue.
		assertEquals(I18NBundle.getText("message.setTrue"), click(apply()));
		RemoteCondition condition = dao.queryRemoteConditionBySerialno("12345678");
		// deviceScanLabel stores battery powered as "1", the page refresh spinner as the remote
		// time, and deviceScanSpinner as the capacity.
		assertEquals("1", condition.getBatteryPowered());
		assertEquals(2, condition.getRemoteTime());
		assertEquals(40, condition.getBatteryCapacity());
		List<RemoteShutdownBean> hosts = dao.queryRemoteBySerialno("12345678");
		assertEquals(1, hosts.size());
		assertEquals("127.0.0.1", hosts.get(0).getIp());
		assertEquals(1, hosts.get(0).getEnableSSH());
		assertEquals("solar", hosts.get(0).getUserName());
		assertEquals("22", hosts.get(0).getPort());

		RemoteShutdownJDialog shown = open(RemoteShutdownJDialog.class);
		assertTrue(((AbstractButton) field(shown, "deviceScanLabel")).isSelected());
		assertEquals(2, ((JSpinner) field(shown, "pageRefreshSpinner")).getValue());
		assertEquals(40, ((JSpinner) field(shown, "deviceScanSpinner")).getValue());
		// The rows are cleared here too, so the host list test starts with none for this serial.
		clearSettings();
	}

	@Test
	public void hostListDeletesTheSelectedHost() throws Exception {
		// Two hosts are inserted under the serial, so the list opens with two rows.
		for (String ip : new String[] { "127.0.0.1", "127.0.0.2" }) {
			RemoteShutdownBean host = new RemoteShutdownBean();
			host.setIp(ip);
			host.setMachineSN("12345678");
			assertTrue(dao.insertRemoteSetting(host));
		}
		QueryShutdownDialog list = open(QueryShutdownDialog.class);
		final JTable table = DesktopFixture.find(list.getContentPane(), JTable.class).get(0);
		assertEquals(2, table.getRowCount());
		edt(new Runnable() {
			public void run() {
				int row = "127.0.0.2".equals(table.getValueAt(0, 0)) ? 0 : 1;
				table.setRowSelectionInterval(row, row);
			}
		});
		JButton delete = null;
		// The button is found by its literal label, and the last match wins.
		for (JButton button : DesktopFixture.find(list.getContentPane(), JButton.class)) {
			if ("删除".equals(button.getText())) {
				delete = button;
			}
		}
		// Deleting shows no message box, so click returns null. The database and the table must
		// then hold only 127.0.0.1.
		assertEquals(null, click(delete));
		List<RemoteShutdownBean> hosts = dao.queryRemoteBySerialno("12345678");
		assertEquals(1, hosts.size());
		assertEquals("127.0.0.1", hosts.get(0).getIp());
		assertEquals(1, table.getRowCount());
		// The second JLabel must read "1", the number of hosts left.
		assertEquals("1", DesktopFixture.find(list.getContentPane(), JLabel.class).get(1).getText());
		clearSettings();
	}
}
