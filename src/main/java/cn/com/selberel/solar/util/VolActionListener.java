/*
 * Sends a control setting to the current processor when a button is clicked, but only once the
 * user is logged in. The setting string is a fixed prefix followed by one "1" or "0" digit for the
 * check box and then one for each combo entry. The outcome is shown as a success or error dialog.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.awt.AACheckbox;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.LoginJDialog;
import cn.com.selberel.solar.view.component.CheckBoxData;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.JComboCheckBox;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;

/**
 * ClassName:VolActionListener <br/>
 */
class VolActionListener implements ActionListener {
	/**
	 * Prefix for the digits; since += only reassigns the method's parameter, every click rebuilds
	 * from this same value.
	 */
	private String inputDryNumStr;

	private AACheckbox checkBox;

	private JComboCheckBox comboCheckBox;

	private JButton button;

	public VolActionListener(String inputDryNumStr, AACheckbox checkBox,
			JComboCheckBox comboCheckBox, JButton button) {
		this.inputDryNumStr = inputDryNumStr;
		this.checkBox = checkBox;
		this.comboCheckBox = comboCheckBox;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// When not logged in, a login dialog is opened and nothing is sent, so the user must click
		// again.
		if (!SolarPowerTray.isLogin) {
			new LoginJDialog(new java.awt.Frame(), true);
			return;
		}
		String completeteSettingString = getSettingString(checkBox,
				comboCheckBox, inputDryNumStr);
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		// With no current processor, the click does nothing and shows no message.
		if (currentProcessor != null) {
			button.setEnabled(false);
			boolean result = false;
			// The button's name selects the control; the setting string is the only argument.
			result = currentProcessor.executeControl(button.getName(),
					new Object[] { completeteSettingString });
			if (result) {
				DisplayMessage.showInfoDialog("message.setTrue");
			} else {
				DisplayMessage.showErrorDialog("message.setFalse");
			}
			button.setEnabled(true);
		}

	}

	// Appends "1" or "0" for the check box and for each combo entry, by selection state.
	private static String getSettingString(AACheckbox checkBox,
			JComboCheckBox comboCheckBox, String inputDryNumStr) {
		// With prefix "3", the box selected and entries [off, on], the result is "3101".
		if (checkBox.isSelected()) {
			inputDryNumStr += "1";
		} else {
			inputDryNumStr += "0";
		}
		List<CheckBoxData> dataList = comboCheckBox.getCheckBoxDatas();

		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).isSelected()) {
				inputDryNumStr += "1";
			} else {
				inputDryNumStr += "0";
			}
		}
		return inputDryNumStr;
	}

}
