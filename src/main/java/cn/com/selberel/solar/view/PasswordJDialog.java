/*
 * Lets a logged-in user replace the manager password. Two password fields must hold the same
 * non-empty text, which is hashed with MD5Util, set on GlobalVariables.passwordConfig and written
 * out through GlobalVariables.updateProperties. The constructor builds the form, applies the look
 * and feel, packs, centres and shows the dialog, so callers only construct it. Apply opens
 * LoginJDialog instead of saving while SolarPowerTray.isLogin is false.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.util.MD5Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * 密码设置: the manager password, stored in its MD5Util form in the PASSWORD section of the
 * property file, where LoginJDialog (and the web login) compares it.
 */
public class PasswordJDialog extends AADialog {

	private static final long serialVersionUID = -6210557426412209453L;

	private JPasswordField newField = new JPasswordField(16);
	private JPasswordField confirmField = new JPasswordField(16);
	private AAButton applyButton = new AAButton("message.apply");

	public PasswordJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.passwordSet");
		pack();
		setLocationRelativeTo(null);
		// On a modal dialog setVisible(true) blocks until the dialog is closed, so the constructor
		// returns only then.
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel form = new JPanel(new GridBagLayout());
		BasicJDialog.addRow(form, 0, "message.newPassword", newField, null);
		BasicJDialog.addRow(form, 1, "message.confirmPassword", confirmField, null);

		applyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					// The return skips the save, so after logging in the user has to press apply
					// again.
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				applySet();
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
		buttons.add(applyButton);
		buttons.add(closeButton);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	private void applySet() {
		String password = new String(newField.getPassword());
		// The empty check comes before the match check, so two empty fields are rejected rather
		// than taken as equal.
		if (password.length() == 0) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		}
		if (!password.equals(new String(confirmField.getPassword()))) {
			DisplayMessage.showErrorDialog("message.passwordNotSame");
			return;
		}
		// The hash is set in memory first and then written to the property file; a failed write
		// keeps the typed text in the fields so the user can retry.
		GlobalVariables.passwordConfig.setManagerPassword(MD5Util.transform(password));
		try {
			GlobalVariables.updateProperties(GlobalVariables.passwordConfig);
		} catch (Exception e) {
			DisplayMessage.showErrorDialog("message.setFalse");
			return;
		}
		// The fields are cleared only after a successful write.
		newField.setText("");
		confirmField.setText("");
		DisplayMessage.showInfoDialog("message.setTrue");
	}
}
