package cn.com.selberel.solar.data.bean;

import javax.swing.JTextField;

/**
 * A field on a status panel with the expression its text is refreshed from.
 */
public class RefreshBaseInfo {

	private JTextField textField;
	private String value;

	public RefreshBaseInfo(JTextField textField, String value) {
		this.textField = textField;
		this.value = value;
	}

	public JTextField getTextField() {
		return textField;
	}

	public String getValue() {
		return value;
	}
}
