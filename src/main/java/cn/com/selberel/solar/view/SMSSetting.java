/*
 * Edits the SMS settings: the modem's serial port and baud rate, and the list of phone numbers.
 * initValues fills the port list and the current values from SystemService after initComponents
 * has given the baud box its list. Apply and Test both validate through fields and build an
 * SmsInfo from what is on screen. Apply saves it; Test sends with it whether or not it was saved.
 * Apply opens LoginJDialog instead while SolarPowerTray.isLogin is false, but Test does not check
 * the login.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.SmsInfo;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.webservice.SystemService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * 短信设置: the serial port and baud rate of the GSM modem (SMS section of the property file,
 * which the event SMS reads through SendSMSUtil) and the phone numbers events may be sent to
 * (table sms). Test sends a message to every number through SMSModemAdapter.
 */
public class SMSSetting extends AADialog {

	private static final long serialVersionUID = -3541093290357158226L;

	/**
	 * These are only the offered choices; the box is editable, so any number can be typed, and
	 * fields then checks that it parses.
	 */
	private static final String[] BAUD_RATES = { "2400", "4800", "9600", "19200", "38400", "57600", "115200" };

	private SystemService systemService = new SystemService();
	private AAComboBox portBox = new AAComboBox();
	private AAComboBox baudBox = new AAComboBox();
	/**
	 * The panel's store, remove and query hooks call SystemService's mobile-number methods, and
	 * each returns that call's result.
	 */
	private ListEditorPanel phonePanel = new ListEditorPanel("message.phoneNumber") {
		private static final long serialVersionUID = 1L;

		@Override
		boolean storeItem(String phone) {
			return systemService.addMobileNum(phone);
		}

		@Override
		boolean removeItem(String phone) {
			return systemService.removeMobileNum(phone);
		}

		@Override
		List<String> queryItems() {
			// The whole SmsInfo is read again and only its numbers are used.
			return systemService.getSmsInfo().getMobileNums();
		}
	};
	private AAButton applyButton = new AAButton("message.apply");
	private AAButton testButton = new AAButton("message.test");

	public SMSSetting(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// This runs after initComponents because the saved baud rate is selected in the list that
		// initComponents installs.
		initValues();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.smsinfoSet");
		setSize(420, 420);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// a port the system does not list (a link, a pty) can be typed in
		portBox.setEditable(true);
		baudBox.setModel(BAUD_RATES);
		baudBox.setEditable(true);

		JPanel form = new JPanel(new GridBagLayout());
		BasicJDialog.addRow(form, 0, "message.comPort", portBox, null);
		BasicJDialog.addRow(form, 1, "message.baudRate", baudBox, null);

		applyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				applySet();
			}
		});
		testButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Unlike apply, the test needs no login.
				testSms();
			}
		});
		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(testButton);
		buttons.add(applyButton);
		buttons.add(closeButton);
		getContentPane().add(form, BorderLayout.NORTH);
		getContentPane().add(phonePanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	private void initValues() {
		SmsInfo info = systemService.getSmsInfo();
		// The system's ports are added first; because the box is editable, a saved port missing
		// from this list is still selected and shown.
		for (String port : systemService.getSerialComs()) {
			portBox.addItem(port);
		}
		portBox.setSelectedItem(info.getComPort());
		// An editable combo box accepts a selected item that is not in its list, so a saved rate
		// outside BAUD_RATES still appears.
		baudBox.setSelectedItem(info.getBit());
		phonePanel.setItems(info.getMobileNums());
	}

	private String port() {
		// The editor is read instead of the selected item, so text typed but not yet committed
		// with Enter is still used.
		Object port = portBox.getEditor().getItem();
		return port == null ? "" : port.toString().trim();
	}

	private String baudRate() {
		Object baud = baudBox.getEditor().getItem();
		return baud == null ? "" : baud.toString().trim();
	}

	/**
	 * The port must be named and the baud rate a number, as SendSMSUtil parses it.
	 */
	private SmsInfo fields() {
		// The port is checked first, so an empty port is reported even when the baud rate is also
		// bad.
		if (port().length() == 0) {
			DisplayMessage.showErrorDialog("message.inputError");
			return null;
		}
		try {
			// The number is parsed only to check it; the trimmed text is stored. For example,
			// "9600" passes, while "9600bps" or an empty box shows an input error.
			Integer.parseInt(baudRate());
		} catch (NumberFormatException e) {
			DisplayMessage.showErrorDialog("message.inputError");
			return null;
		}
		SmsInfo info = new SmsInfo();
		info.setComPort(port());
		info.setBit(baudRate());
		// The numbers are taken as the panel currently lists them.
		info.setMobileNums(phonePanel.getItems());
		return info;
	}

	private void applySet() {
		SmsInfo info = fields();
		if (info == null) {
			return;
		}
		if (systemService.updateSmsInfo(info)) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}

	private void testSms() {
		SmsInfo info = fields();
		if (info == null) {
			return;
		}
		// The test uses the fields as they are, so settings can be tried before they are applied.
		if (systemService.testSms(info)) {
			DisplayMessage.showInfoDialog("message.testSuccess");
		} else {
			DisplayMessage.showErrorDialog("message.testFailure");
		}
	}
}
