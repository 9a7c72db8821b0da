/*
 * Shows the basic settings and writes them back when Apply is pressed. The fields are filled once,
 * at construction, from GlobalVariables.globalConfig and from the config table. Apply first checks
 * the login and then parses the five intervals as whole numbers. It stores a changed temperature
 * unit in the config table, then writes every value into globalConfig and its property file
 * through updateProperties. addRow is package-visible so that EmailSetting can lay out its form
 * the same way.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * 基本设置: the intervals, the date format and the temperature unit. The desktop reads the
 * intervals and the date format from globalConfig, which its start fills from the property file
 * (GLOBAL_CONFIG), so they are stored there; the temperature unit is read from the config table
 * (Constants.getTempUnit), so it is stored there as the web settings do (ConfigfromDB).
 */
public class BasicJDialog extends AADialog {

	private static final long serialVersionUID = 4075384290731569102L;

	/**
	 * These are the formats offered. A stored format outside this list is appended to the box by
	 * initValues so that it can still be selected.
	 */
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd", "MM-dd-yyyy", "dd-MM-yyyy" };

	/** the config table's values of the temperature unit */
	private static final String CENTIGRADE = "Centigrade";
	private static final String FAHRENHEIT = "Fahrenheit";

	/**
	 * Each field maps to one globalConfig value: refresh to dataAnalysisInterval, update to
	 * energyDataAnalysisInterval, scan to scanDeviceInterval, record to dataRecordInterval, and
	 * timeDiff to showWarningForDatetime.
	 */
	private AATextField refreshField = new AATextField(true);
	private AATextField updateField = new AATextField(true);
	private AATextField scanField = new AATextField(true);
	private AATextField recordField = new AATextField(true);
	private AATextField timeDiffField = new AATextField(true);
	private AAComboBox dateFormatBox = new AAComboBox();
	private AAComboBox temperatureBox = new AAComboBox();
	private AAButton applyButton = new AAButton("message.apply");

	public BasicJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// initValues needs the components and combo box models that initComponents creates, so
		// this order is required.
		initValues();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.baseSet");
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dateFormatBox.setModel(DATE_FORMATS);
		// Index 0 stands for Centigrade and index 1 for Fahrenheit; both initValues and applySet
		// rely on this order.
		temperatureBox.setModel(new String[] { "message.centigrade", "message.fahrenheit" });

		JPanel form = new JPanel(new GridBagLayout());
		addRow(form, 0, "message.refreshInterval", refreshField, "message.seconds");
		addRow(form, 1, "message.updateInterval", updateField, "message.seconds");
		addRow(form, 2, "message.scanInterval", scanField, "message.seconds");
		addRow(form, 3, "message.recordInterval", recordField, "message.seconds");
		addRow(form, 4, "message.timeDiff", timeDiffField, "message.minitue");
		addRow(form, 5, "message.dateFormat", dateFormatBox, null);
		addRow(form, 6, "message.temperature", temperatureBox, null);

		applyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// without a login only the login dialog opens; apply is pressed again afterwards
				if (!SolarPowerTray.isLogin) {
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

	/**
	 * Puts the label in column 0 and the field in column 1. The field stretches across all extra
	 * width because it is the only cell with weightx 1. When unitKey is not null, the unit label
	 * goes in column 2. The label keeps the default relative gridx, so on a new row it lands in
	 * column 0.
	 */
	static void addRow(JPanel panel, int row, String key, Component field, String unitKey) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6, 12, 0, 6);
		panel.add(new AALabel(key), c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		// The outer 12-pixel right margin belongs to the last cell of the row. With a unit, the
		// field gets 6 pixels and the unit label gets 12; without one, the field gets 12, so every
		// row ends at the same edge.
		c.insets = new Insets(6, 0, 0, unitKey == null ? 12 : 6);
		panel.add(field, c);
		if (unitKey != null) {
			c.gridx = 2;
			c.weightx = 0;
			c.insets = new Insets(6, 0, 0, 12);
			panel.add(new AALabel(unitKey), c);
		}
	}

	private void initValues() {
		GlobalConfig config = GlobalVariables.globalConfig;
		refreshField.setText(config.getDataAnalysisInterval() + "");
		updateField.setText(config.getEnergyDataAnalysisInterval() + "");
		scanField.setText(config.getScanDeviceInterval() + "");
		recordField.setText(config.getDataRecordInterval() + "");
		timeDiffField.setText(config.getShowWarningForDatetime() + "");
		// A format stored outside DATE_FORMATS, such as one written into the property file by
		// hand, is added so the next line can select and show it.
		if (!java.util.Arrays.asList(DATE_FORMATS).contains(config.getDateFormat())) {
			dateFormatBox.addItem(config.getDateFormat());
		}
		dateFormatBox.setSelectedItem(config.getDateFormat());
		// The unit comes from the config table, not from globalConfig, so the box shows what the
		// table last stored.
		temperatureBox.setSelectedIndex(isCentigrade() ? 0 : 1);
	}

	private static boolean isCentigrade() {
		// True when the table's temperature value equals Constants.GLOBALCONFIG_TEMPERATURE,
		// ignoring case.
		return Constants.GLOBALCONFIG_TEMPERATURE.equalsIgnoreCase(ConfigfromDB.getString(ConfigfromDB.temperature));
	}

	private void applySet() {
		int refresh, update, scan, record, timeDiff;
		String dateFormat = (String) dateFormatBox.getSelectedItem();
		try {
			// All five values are parsed before anything is stored, so a single non-number stores
			// nothing. A blank field also fails here, but zero and negative numbers pass.
			refresh = Integer.parseInt(refreshField.getText().trim());
			update = Integer.parseInt(updateField.getText().trim());
			scan = Integer.parseInt(scanField.getText().trim());
			record = Integer.parseInt(recordField.getText().trim());
			timeDiff = Integer.parseInt(timeDiffField.getText().trim());
		} catch (NumberFormatException e) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		}
		try {
			boolean centigrade = temperatureBox.getSelectedIndex() == 0;
			// The table is written only when the unit actually changes. If that write fails, the
			// method returns before touching globalConfig.
			if (centigrade != isCentigrade()) {
				if (!ConfigfromDB.setValue(ConfigfromDB.temperature, centigrade ? CENTIGRADE : FAHRENHEIT)) {
					DisplayMessage.showErrorDialog("message.setFalse");
					return;
				}
				// setValue also copied the table's other settings into globalConfig: the desktop
				// keeps those of its property file
				GlobalVariables.wrapProperties(GlobalVariables.globalConfig);
			}
			GlobalConfig config = GlobalVariables.globalConfig;
			// The same unit is also set in globalConfig, so the property file written below agrees
			// with the table.
			config.setTemFormat(centigrade ? CENTIGRADE : FAHRENHEIT);
			config.setDataAnalysisInterval(refresh);
			config.setEnergyDataAnalysisInterval(update);
			config.setScanDeviceInterval(scan);
			config.setDataRecordInterval(record);
			config.setShowWarningForDatetime(timeDiff);
			config.setDateFormat(dateFormat);
			// Any exception from this point or above shows the failure message instead of the
			// success message.
			GlobalVariables.updateProperties(config);
			DisplayMessage.showInfoDialog("message.setTrue");
		} catch (Exception e) {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}
}
