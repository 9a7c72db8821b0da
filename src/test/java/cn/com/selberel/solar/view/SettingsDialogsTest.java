/*
 * Drives the settings dialogs through their own buttons and checks where each value lands: the
 * property file returned by ShippedConfig.load, the test schema tables, the GlobalVariables
 * configs, and for mail and SMS a local SMTP server and a GSM modem on a pseudo terminal pair.
 * Each test opens one dialog non-modally into the shared dialog field, fills components found by
 * type and position, and presses buttons found by their localized text. click queues the press and
 * answers the modal message or login dialog it raises, returning that text for assertions. Class
 * setup loads config and schema, and teardown restores the manager password, port limit and
 * config.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBConfig;
import cn.com.selberel.solar.dbtools.dbbean.DBElectrovalence;
import cn.com.selberel.solar.dbtools.dbbean.DBEmails;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBSms;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.stubs.gsm.GsmModem;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.PtyPair;
import cn.com.selberel.solar.system.ShippedConfig;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.CheckBoxData;
import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.view.component.JComboCheckBox;
import cn.com.selberel.util.MD5Util;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

/**
 * The settings dialogs 101-107 through their own buttons (job A3): each writes its store and the
 * program's reader of that store sees the value.
 */
public class SettingsDialogsTest {

	/**
	 * The property file that stored() reads; it is loaded again in cleanup.
	 */
	private static File config;
	private static TestSchema schema;
	/**
	 * The dialog the last open call created. button, fields and close all act on it, so one dialog
	 * is driven at a time.
	 */
	private static JDialog dialog;

	/**
	 * Captured at class initialisation, before any test changes the password, and written back in
	 * cleanup.
	 */
	private static String managerPassword = GlobalVariables.passwordConfig.getManagerPassword();

	@BeforeClass
	public static void prepare() throws Exception {
		config = ShippedConfig.load();
		schema = TestSchema.prepare(new DBConfig(), new DBElectrovalence(), new DBSms(), new DBEmails(), new DBEventcfg());
		// Reads the config table after the schema is prepared, so ConfigfromDB holds the prepared
		// values.
		ConfigfromDB.readConfigfromDB();
	}

	@AfterClass
	public static void cleanup() throws Exception {
		SolarPowerTray.isLogin = false;
		schema.cleanup();
		GlobalVariables.passwordConfig.setManagerPassword(managerPassword);
		GlobalVariables.limitCOMConfig.setLimitcoms("");
		config = ShippedConfig.load();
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
	 * Builds the dialog on the event thread and waits, through the (Frame, boolean) constructor
	 * with no owner and modal false, so the test thread goes on. A constructor failure surfaces
	 * from invokeAndWait as an InvocationTargetException.
	 */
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

	private static AAButton button(String key) {
		for (AAButton button : DesktopFixture.find(dialog.getContentPane(), AAButton.class)) {
			// Buttons are matched by the bundle text of the key in the current locale, so the
			// lookup follows the language.
			if (button.getText().equals(I18NBundle.getText(key))) {
				return button;
			}
		}
		throw new AssertionError("no button " + key);
	}

	/**
	 * Clicks the button on the event thread and closes the message box or login dialog it opens,
	 * answering yes; returns its text (the login dialog's title), or null when none opened.
	 */
	private static String click(String key) throws Exception {
		final AAButton button = button(key);
		final AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
				done.set(true);
			}
		});
		String text = null;
		// Polls every 50 ms, up to 600 rounds (about 30 s), until the click's action returns. Each
		// showing modal JDialog is answered on the event thread, and the last text seen is
		// returned.
		for (int i = 0; i < 600 && !done.get(); i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing() || !((JDialog) window).isModal()) {
					continue;
				}
				final JDialog modal = (JDialog) window;
				final List<JOptionPane> panes = DesktopFixture.find(modal.getContentPane(), JOptionPane.class);
				// A modal dialog without a JOptionPane, such as the login dialog, is recorded by
				// its title and disposed. A message box is recorded by its message and answered
				// yes.
				text = panes.isEmpty() ? modal.getTitle() : String.valueOf(panes.get(0).getMessage());
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (panes.isEmpty()) {
							modal.dispose();
						} else {
							panes.get(0).setValue(JOptionPane.YES_OPTION);
						}
					}
				});
				// The pause lets the queued answer close the dialog before the next round, so the
				// same box is not picked up again at once.
				Thread.sleep(200);
			}
		}
		// A dialog left unanswered keeps the click from ending, and this fails after the polling
		// time.
		assertTrue("click on " + key + " did not end", done.get());
		return text;
	}

	/**
	 * Text is set on the event thread and waited for, so it is in place before the next click is
	 * queued.
	 */
	private static void set(final AATextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(text);
			}
		});
	}

	private static List<AATextField> fields() {
		return DesktopFixture.find(dialog.getContentPane(), AATextField.class);
	}

	private static String stored() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
	}

	// intervals go to the property file and the unit to the config table, where their readers look;
	// a malformed interval is refused and nothing is written
	@Test
	public void basicSettingsAreStoredWhereTheyAreRead() throws Exception {
		// The current temperature unit is saved so finally can restore it; when it is empty,
		// "Centigrade" is written instead.
		String unit = ConfigfromDB.getString(ConfigfromDB.temperature);
		SolarPowerTray.isLogin = true;
		try {
			BasicJDialog basic = open(BasicJDialog.class);
			set(fields().get(0), "7");
			final List<AAComboBox> boxes = DesktopFixture.find(basic.getContentPane(), AAComboBox.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					boxes.get(1).setSelectedIndex(1);
				}
			});
			// Success shows the text of message.setTrue. The interval then appears in the file and
			// in globalConfig, and the unit chosen by combo index 1 appears in getTempUnit.
			assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
			assertTrue(stored().contains("DataAnalysisInterval=7"));
			assertEquals(7, GlobalVariables.globalConfig.getDataAnalysisInterval());
			assertTrue(Constants.getTempUnit().contains("\u2109"));

			set(fields().get(0), "7s");
			// "7s" is refused with the input error box, and the file still holds 7, so nothing was
			// written.
			assertEquals(I18NBundle.getText("message.inputError"), click("message.apply"));
			assertTrue(stored().contains("DataAnalysisInterval=7"));
		} finally {
			ConfigfromDB.setValue(ConfigfromDB.temperature, unit.length() > 0 ? unit : "Centigrade");
		}
	}

	// without a login, apply only opens the login dialog; after it the new manager password is
	// what LoginJDialog compares
	@Test
	public void passwordNeedsLoginAndIsStoredForTheLogin() throws Exception {
		String before = GlobalVariables.passwordConfig.getManagerPassword();
		SolarPowerTray.isLogin = false;
		open(PasswordJDialog.class);
		final List<JPasswordField> fields = DesktopFixture.find(dialog.getContentPane(), JPasswordField.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				fields.get(0).setText("solar2");
				fields.get(1).setText("solar2");
			}
		});
		// Without login, the click returns the login dialog's title, which click has disposed, and
		// the password is unchanged.
		assertEquals(I18NBundle.getText("message.login"), click("message.apply"));
		assertEquals(before, GlobalVariables.passwordConfig.getManagerPassword());

		SolarPowerTray.isLogin = true;
		assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
		// The password is kept as MD5Util.transform of the entered text, both in GlobalVariables
		// and in the property file.
		assertEquals(MD5Util.transform("solar2"), GlobalVariables.passwordConfig.getManagerPassword());
		assertTrue(stored().contains(MD5Util.transform("solar2")));
	}

	// a price is added to electrovalence; a price that is no number is refused
	@Test
	public void priceIsAddedAndAMalformedOneRefused() throws Exception {
		SolarPowerTray.isLogin = true;
		BaseDao dao = new BaseDao();
		int count = dao.queryElectrovalence().size();
		PriceJDialog price = open(PriceJDialog.class);
		set(fields().get(0), "2031-02-03");
		set(fields().get(1), "0.8x");
		// A malformed price such as "0.8x" is refused before any row is added.
		assertEquals(I18NBundle.getText("message.inputError"), click("message.add"));
		set(fields().get(1), "0.85");
		click("message.add");
		List<Electrovalence> prices = dao.queryElectrovalence();
		assertEquals(count + 1, prices.size());
		// The new row is taken as the last one the query returns. It is removed at the end, so the
		// count is the same for the next run.
		Electrovalence added = prices.get(prices.size() - 1);
		assertEquals(0.85, added.getPrice(), 1e-9);
		assertEquals("2031-02-03", new java.text.SimpleDateFormat("yyyy-MM-dd").format(added.getEffectdate()));
		JTable table = DesktopFixture.find(price.getContentPane(), JTable.class).get(0);
		assertEquals(count + 1, table.getRowCount());
		dao.removeElectrovalence(added);
	}

	// the event's rows become its checked actions, with a row for each chosen phone; SMS without a
	// phone is refused
	@Test
	public void eventActionsReplaceTheEventRows() throws Exception {
		SolarPowerTray.isLogin = true;
		BaseDao dao = new BaseDao();
		// The number is added first so the phone combo offers it, and it is removed in finally.
		dao.addMobile("+4915550001");
		final EventActionDialog events = open(EventActionDialog.class);
		final JTable table = DesktopFixture.find(events.getContentPane(), JTable.class).get(0);
		final String eventId = String.valueOf(table.getValueAt(0, 0));
		// The rows of the event in table row 0 are kept so finally can delete all of that event's
		// rows and put these back.
		List<Eventcfg> before = dao.queryEventcfg(eventId).getLists();
		try {
			final List<AACheckBox> boxes = DesktopFixture.find(events.getContentPane(), AACheckBox.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					table.setRowSelectionInterval(0, 0);
					// Boxes 0 and 3 are checked with no phone chosen. The expected rows show them
					// as actions 1 and 4, and action 4 carries the phone, so apply is refused
					// first.
					boxes.get(0).setSelected(true);
					boxes.get(1).setSelected(false);
					boxes.get(2).setSelected(false);
					boxes.get(3).setSelected(true);
					boxes.get(4).setSelected(false);
					for (CheckBoxData phone : DesktopFixture.find(events.getContentPane(), JComboCheckBox.class).get(0).getCheckBoxDatas()) {
						phone.setSelected(false);
					}
				}
			});
			assertEquals(I18NBundle.getText("message.inputError"), click("message.apply"));
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (CheckBoxData phone : DesktopFixture.find(events.getContentPane(), JComboCheckBox.class).get(0).getCheckBoxDatas()) {
						phone.setSelected(phone.getLabel().equals("+4915550001"));
					}
				}
			});
			assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
			String rows = "";
			for (Eventcfg cfg : dao.queryEventcfg(eventId).getLists()) {
				rows += cfg.getAction() + ":" + cfg.getReceive() + ";";
			}
			// After apply, the event holds exactly one row per checked action, in this order:
			// action 1 with no receiver, and action 4 with the chosen phone.
			assertEquals("1:null;4:+4915550001;", rows);
		} finally {
			Eventcfg all = new Eventcfg();
			all.setEventid(eventId);
			dao.removeEventcfg(all);
			for (Eventcfg cfg : before) {
				dao.addEventcfg(cfg);
			}
			dao.removeMobile("+4915550001");
		}
	}

	// the test mail of the email settings reaches an SMTP server on loopback; apply stores the
	// server in the EMAIL section the event mail reads
	@Test
	public void testMailArrivesAndSettingsAreStored() throws Exception {
		SolarPowerTray.isLogin = true;
		// GreenMail listens for SMTP on loopback port 3025 and accepts the monitor account with
		// password secret, which the fields below give to the dialog.
		GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.setUser("monitor@localhost", "monitor", "secret");
		smtp.start();
		try {
			open(EmailSetting.class);
			DesktopFixture.find(dialog.getContentPane(), JPasswordField.class).get(0).setText("secret");
			List<AATextField> fields = fields();
			set(fields.get(0), "127.0.0.1");
			set(fields.get(1), "3025");
			set(fields.get(2), "monitor@localhost");
			set(fields.get(3), "monitor");
			set(fields.get(4), "owner@localhost");
			// The recipient is added before the test mail is sent and removed from the email table
			// in finally.
			click("message.add");
			// The test mail must reach the server within 5 s and be addressed to the added
			// recipient.
			assertEquals(I18NBundle.getText("message.testSuccess"), click("message.test"));
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("owner@localhost", mail.getAllRecipients()[0].toString());

			set(fields.get(1), "25a");
			// A port of "25a" is refused; after 3025 is put back, apply stores Smtp and Port in
			// the property file.
			assertEquals(I18NBundle.getText("message.inputError"), click("message.apply"));
			set(fields.get(1), "3025");
			assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
			assertTrue(stored().contains("Smtp=127.0.0.1") && stored().contains("Port=3025"));
		} finally {
			smtp.stop();
			new BaseDao().removeEmail("owner@localhost");
		}
	}

	// the test SMS goes through the modem stand-in on a pty; apply stores the port in the SMS
	// section the event SMS reads
	@Test
	public void testSmsReachesTheModem() throws Exception {
		SolarPowerTray.isLogin = true;
		// PtyPair.open starts a process, destroyed in finally, that links the two paths. GsmModem
		// serves the dev end and the dialog is pointed at the app end.
		final String dev = "/tmp/h15-gsm-dev", app = "/tmp/h15-gsm-app";
		Process socat = PtyPair.open(dev, app);
		try {
			GsmModem modem = new GsmModem(new FileInputStream(dev), new FileOutputStream(dev));
			Thread thread = new Thread(modem);
			// As a daemon, the modem thread cannot keep the JVM running after the tests.
			thread.setDaemon(true);
			thread.start();

			SMSSetting sms = open(SMSSetting.class);
			final List<AAComboBox> boxes = DesktopFixture.find(sms.getContentPane(), AAComboBox.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					boxes.get(0).setSelectedItem(app);
					boxes.get(1).setSelectedItem("9600");
				}
			});
			set(fields().get(0), "+4915550002");
			click("message.add");
			assertEquals(I18NBundle.getText("message.testSuccess"), click("message.test"));
			// The modem records one entry per message, and element 0 of an entry holds the
			// destination number.
			assertEquals(1, modem.getMessages().size());
			assertEquals("+4915550002", modem.getMessages().get(0)[0]);

			assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
			assertTrue(stored().contains("ComPort=" + app) && stored().contains("Bit=9600"));
		} finally {
			socat.destroy();
			new BaseDao().removeMobile("+4915550002");
		}
	}

	// a checked port is stored as left out of the search
	@Test
	public void checkedPortIsLeftOutOfTheSearch() throws Exception {
		SolarPowerTray.isLogin = true;
		open(COMSetJDialog.class);
		final List<JCheckBox> ports = DesktopFixture.find(dialog.getContentPane(), JCheckBox.class);
		// Without a serial port the dialog shows no check boxes and the test is skipped.
		Assume.assumeFalse("no serial port on this machine", ports.isEmpty());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ports.get(0).setSelected(true);
			}
		});
		assertEquals(I18NBundle.getText("message.setTrue"), click("message.apply"));
		String name = ports.get(0).getText();
		// The checked port's name joins the limit list in GlobalVariables and is stored as
		// Limitcoms; cleanup empties the list again.
		assertTrue(GlobalVariables.limitCOMConfig.getLimitcoms().contains(name));
		assertTrue(stored().contains("Limitcoms=" + name));
	}
}
