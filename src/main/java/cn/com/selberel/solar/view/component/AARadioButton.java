package cn.com.selberel.solar.view.component;

import javax.swing.JRadioButton;

/**
 * Radio button whose text is a message key, looked up again on a language switch.
 */
public class AARadioButton extends JRadioButton implements I18NListener {

	private static final long serialVersionUID = -6893026185390410735L;

	private String _key;

	public AARadioButton() {
		compList.add(this);
		this.setFont(font12);
	}

	public AARadioButton(String _key) {
		this();
		this.setText(_key);
	}

	@Override
	public void setText(String str) {
		this._key = str;
		super.setText(I18NBundle.getText(str));
	}

	@Override
	public void changeLang() {
		if (_key != null) {
			setText(_key);
		}
	}
}
