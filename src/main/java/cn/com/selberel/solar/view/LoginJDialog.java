/*
 * Shows a small password prompt and, when the password matches, raises a login flag that other
 * windows read. At construction the dialog takes a copy of the static loginasFactory switch, and
 * this copy decides which stored value login() compares against. The typed text is hashed with
 * MD5Util.transform before the comparison. A match sets the matching SolarPowerTray flag and
 * closes the dialog. A mismatch clears the field and keeps the dialog open.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.util.MD5Util;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Asks for the password, as the web login does: its MD5Util form must equal the manager password
 * of the PASSWORD settings, which sets SolarPowerTray.isLogin. While loginasFactory is set the
 * dialog asks for the factory password instead (the config table's factory_password) and sets
 * SolarPowerTray.loginasFactory. The constructor returns when the dialog is closed.
 */
public class LoginJDialog extends AADialog {

	private static final long serialVersionUID = -1930409440522370373L;

	/**
	 * Set by a caller around the constructor to ask for the factory login.
	 */
	public static boolean loginasFactory = false;

	private final boolean factory;

	private JPasswordField passwordField;

	public LoginJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// The switch is copied once, so a caller that resets the static after the constructor
		// returns does not change what this dialog checks.
		factory = loginasFactory;
		initComponents();
		setLocationRelativeTo(null);
		// For a modal dialog this call blocks until dispose(), so the caller can read the
		// SolarPowerTray flags as soon as the constructor returns.
		setVisible(true);
	}

	private void initComponents() {
		setTitle("message.login");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		passwordField = new JPasswordField(16);
		AAButton loginButton = new AAButton("message.login");
		AAButton cancelButton = new AAButton("message.cancel");

		ActionListener loginAction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				login();
			}
		};
		// The password field and the Login button share one listener, so pressing Enter in the
		// field and clicking Login both run login().
		passwordField.addActionListener(loginAction);
		loginButton.addActionListener(loginAction);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel inputPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(12, 12, 6, 6);
		inputPanel.add(new AALabel("message.password[:]"), c);
		c.gridx = 1;
		c.insets = new Insets(12, 0, 6, 12);
		inputPanel.add(passwordField, c);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(loginButton);
		buttonPanel.add(cancelButton);

		getContentPane().add(inputPanel, java.awt.BorderLayout.CENTER);
		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
		getRootPane().setDefaultButton(loginButton);
		pack();
	}

	private void login() {
		// The stored passwords are compared in this hashed form, so they must be kept in the same
		// MD5Util form; an empty entry is hashed and compared like any other.
		String password = MD5Util.transform(new String(passwordField.getPassword()));
		if (factory) {
			if (password.equals(ConfigfromDB.getString("factory_password"))) {
				// Only the factory flag is raised; isLogin is left as it was, so a factory login
				// does not grant the manager login.
				SolarPowerTray.loginasFactory = true;
				dispose();
				return;
			}
		} else if (password.equals(GlobalVariables.passwordConfig.getManagerPassword())) {
			SolarPowerTray.isLogin = true;
			// The main window's static button may not exist yet; in that case only the flag is
			// set, and the icon and label are left unchanged.
			if (MainJFrame.loginButton != null) {
				MainJFrame.loginButton.setIcon(new ImageIcon(Constants.LOGOUTIMG));
				MainJFrame.loginButton.setToolTipText("message.logout");
				MainJFrame.loginLabel.setText("message.localManager");
			}
			dispose();
			return;
		}
		// Reached on any mismatch in either mode; clearing the field means the next attempt starts
		// from an empty input.
		passwordField.setText("");
		DisplayMessage.showErrorDialog("message.passwordError");
	}
}
