/*
 * Loads the mail settings and the receiver list from SystemService once, at construction, and lets
 * the user edit them. Apply (after a login check) and Test both go through fields, which builds an
 * EmailInfo from the screen, or shows an error and returns null when the input is invalid. The
 * receiver panel's overrides route storing, removing and listing receivers to addEmail,
 * removeEmail and getEmailInfo. Apply stores the server settings together with the receiver list
 * currently on screen. Test needs no login.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.EmailInfo;
import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AATextField;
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
import javax.swing.JPasswordField;

/**
 * 邮件设置: the SMTP server (EMAIL section of the property file, which the event mail reads
 * through SendEmailUtil and EmailSendUtil) and the addresses events may be mailed to (table
 * emails). Test mails every address through EmailSendUtil, the sender of the event mail, with the
 * settings on the screen.
 */
public class EmailSetting extends AADialog {

	private static final long serialVersionUID = 7731562205813392817L;

	private SystemService systemService = new SystemService();
	private AATextField smtpField = new AATextField(true);
	private AATextField portField = new AATextField(true);
	private AATextField senderField = new AATextField(true);
	private AATextField accountField = new AATextField(true);
	/**
	 * Masks the typed text; fields reads it back as a new String from the character array.
	 */
	private JPasswordField passwordField = new JPasswordField(16);
	/**
	 * Stored as "1" when checked and "0" otherwise; initValues treats any value other than "1" as
	 * unchecked.
	 */
	private AACheckBox needAuthBox = new AACheckBox();
	/**
	 * The anonymous subclass uses systemService, which must already be set. Field initialisers run
	 * in declaration order, so systemService has to be declared above this field.
	 */
	private ListEditorPanel receiverPanel = new ListEditorPanel("message.receiver") {
		private static final long serialVersionUID = 1L;

		@Override
		boolean storeItem(String receiver) {
			return systemService.addEmail(receiver);
		}

		@Override
		boolean removeItem(String receiver) {
			return systemService.removeEmail(receiver);
		}

		@Override
		List<String> queryItems() {
			// Only the receiver list of the full EmailInfo is used here.
			return systemService.getEmailInfo().getRecievers();
		}
	};
	private AAButton applyButton = new AAButton("message.apply");
	private AAButton testButton = new AAButton("message.test");

	public EmailSetting(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		initValues();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.emailSet");
		setSize(460, 520);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel form = new JPanel(new GridBagLayout());
		BasicJDialog.addRow(form, 0, "message.smtpServer", smtpField, null);
		BasicJDialog.addRow(form, 1, "message.port", portField, null);
		BasicJDialog.addRow(form, 2, "message.sender", senderField, null);
		BasicJDialog.addRow(form, 3, "message.account", accountField, null);
		BasicJDialog.addRow(form, 4, "message.password", passwordField, null);
		BasicJDialog.addRow(form, 5, "message.needAuth", needAuthBox, null);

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
				testMail();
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
		getContentPane().add(receiverPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	private void initValues() {
		EmailInfo info = systemService.getEmailInfo();
		smtpField.setText(info.getSmtp());
		portField.setText(info.getPort());
		senderField.setText(info.getSender());
		accountField.setText(info.getAccount());
		passwordField.setText(info.getPassword());
		needAuthBox.setSelected("1".equals(info.getNeedAuth()));
		receiverPanel.setItems(info.getRecievers());
	}

	/**
	 * The server and the sender must be given and the port be a number.
	 */
	private EmailInfo fields() {
		// Every value is read before any check, and both callers get the same EmailInfo. For
		// example, a port of " 25 " is trimmed and passes, "25a" fails parseInt, and a server of
		// only spaces becomes empty and fails. Account and password may be left empty.
		EmailInfo info = new EmailInfo();
		info.setSmtp(smtpField.getText().trim());
		info.setPort(portField.getText().trim());
		info.setSender(senderField.getText().trim());
		info.setAccount(accountField.getText().trim());
		info.setPassword(new String(passwordField.getPassword()));
		info.setNeedAuth(needAuthBox.isSelected() ? "1" : "0");
		info.setRecievers(receiverPanel.getItems());
		try {
			Integer.parseInt(info.getPort());
		} catch (NumberFormatException e) {
			DisplayMessage.showErrorDialog("message.inputError");
			return null;
		}
		if (info.getSmtp().length() == 0 || info.getSender().length() == 0) {
			DisplayMessage.showErrorDialog("message.inputError");
			return null;
		}
		return info;
	}

	private void applySet() {
		EmailInfo info = fields();
		if (info == null) {
			return;
		}
		// The show-exchange value is not on this screen, so the stored value is read and passed on
		// unchanged to updateEmailInfo.
		info.setIsShowExchange(systemService.getShowExchangeValue());
		if (systemService.updateEmailInfo(info)) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}

	private void testMail() {
		EmailInfo info = fields();
		if (info == null) {
			return;
		}
		// Only the server fields are copied; the receivers go to testMail as a separate list.
		Email email = new Email();
		email.setSmtp(info.getSmtp());
		email.setPort(info.getPort());
		email.setSender(info.getSender());
		email.setAccount(info.getAccount());
		email.setPassword(info.getPassword());
		email.setNeedAuth(info.getNeedAuth());
		// "0": plain SMTP through EmailSendUtil, as the event mail is sent
		email.setSecurityType("0");
		// An empty receiver list counts as a failed test; the && stops before testMail is called.
		if (!info.getRecievers().isEmpty() && systemService.testMail(email, info.getRecievers())) {
			DisplayMessage.showInfoDialog("message.testSuccess");
		} else {
			DisplayMessage.showErrorDialog("message.testFailure");
		}
	}
}
