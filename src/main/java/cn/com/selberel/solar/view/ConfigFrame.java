/*
 * Edits the database, web server and SNMP trap settings held in GlobalVariables.globalConfig. A
 * single frame is shared: getInstance creates it on first use and, on every call, stores the
 * requestService flag and refills the fields from globalConfig, so edits left unsaved at an
 * earlier opening are discarded. OK saves and hides the frame, or shows an error and stays open.
 * Cancel and closing the window only hide the frame, so the same instance is reused.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.main.SocketService;
import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.socket.SolarUdpClient;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The configuration window of the server console: the database and web server settings
 * (GlobalConfig) of the property file the console shares with the web server. With
 * requestService, saving also asks the running monitor to read the file again (UDP
 * "updateVIEWPOWER").
 */
public class ConfigFrame extends JFrame {
	private static final long serialVersionUID = 5307283457717590447L;

	/**
	 * Created lazily under the class lock in getInstance and never cleared.
	 */
	private static ConfigFrame instance;

	private boolean requestService;

	private JTextField databaseAddress = new JTextField(15);
	private JTextField databasePort = new JTextField(15);
	private JTextField databaseUsername = new JTextField(15);
	private JPasswordField databasePassword = new JPasswordField(15);
	private JTextField tomcatPort = new JTextField(15);
	private JTextField trapPort = new JTextField(15);

	public static synchronized ConfigFrame getInstance(boolean requestService) {
		if (instance == null) {
			instance = new ConfigFrame();
		}
		// Set on every call, so the flag of the most recent caller decides whether save notifies
		// the monitor.
		instance.requestService = requestService;
		instance.load();
		return instance;
	}

	private ConfigFrame() {
		super("Configuration");
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		addField(fields, "Database address", databaseAddress);
		addField(fields, "Database port", databasePort);
		addField(fields, "Database user", databaseUsername);
		addField(fields, "Database password", databasePassword);
		addField(fields, "Web server port", tomcatPort);
		addField(fields, "SNMP trap port", trapPort);

		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (save()) {
					setVisible(false);
				} else {
					DisplayMessage.showErrorDialog("The settings could not be saved.");
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}

	private static void addField(JPanel panel, String caption, JTextField field) {
		panel.add(new JLabel(caption));
		panel.add(field);
	}

	private void load() {
		databaseAddress.setText(GlobalVariables.globalConfig.getDatabaseAddress());
		databasePort.setText(GlobalVariables.globalConfig.getDatabasePort());
		databaseUsername.setText(GlobalVariables.globalConfig.getDatabaseUsername());
		databasePassword.setText(GlobalVariables.globalConfig.getDatabasePassword());
		tomcatPort.setText(GlobalVariables.globalConfig.getTomcateport());
		// The trap port is held as a number in globalConfig, while the other two ports are held as
		// text.
		trapPort.setText(String.valueOf(GlobalVariables.globalConfig.getTrapPort()));
	}

	/**
	 * Stores the fields in the property file; false when a port is no number or the file cannot
	 * be written.
	 */
	private boolean save() {
		try {
			// The database and web server ports are parsed only to check that they are whole
			// numbers, and are then stored as trimmed text. A non-number throws here, before any
			// value has been written to globalConfig.
			Integer.parseInt(databasePort.getText().trim());
			Integer.parseInt(tomcatPort.getText().trim());
			int trap = Integer.parseInt(trapPort.getText().trim());
			GlobalVariables.globalConfig.setDatabaseAddress(databaseAddress.getText().trim());
			GlobalVariables.globalConfig.setDatabasePort(databasePort.getText().trim());
			GlobalVariables.globalConfig.setDatabaseUsername(databaseUsername.getText().trim());
			// The password is stored untrimmed, unlike the other fields.
			GlobalVariables.globalConfig.setDatabasePassword(new String(databasePassword.getPassword()));
			GlobalVariables.globalConfig.setTomcateport(tomcatPort.getText().trim());
			GlobalVariables.globalConfig.setTrapPort(trap);
			// If writing the file throws, globalConfig already holds the new values in memory, but
			// save returns false and the frame stays open.
			GlobalVariables.updateProperties(GlobalVariables.globalConfig);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// The monitor is notified only after the file has been written. A failure to send is
		// printed and does not change the true result.
		if (requestService) {
			SolarUdpClient client = null;
			try {
				// The monitor is reached at the ServerAddress setting on
				// SolarPowerTray.MONITOR_PORT.
				client = new SolarUdpClient(SCcmd.getSetting("ServerAddress"), SolarPowerTray.MONITOR_PORT);
				client.send(SocketService.UPDATE_VIEWPOWER_PROPERTIES);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The client is closed even when sending fails; it is null only if its constructor
				// threw.
				if (client != null) {
					client.disconnect();
				}
			}
		}
		return true;
	}
}
