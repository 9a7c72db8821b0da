package cn.com.selberel.awt;

import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.view.component.I18NListener;

import javax.swing.JCheckBox;

/**
 * Check box whose text is a message key, looked up again on a language switch.
 */
public class AACheckbox extends JCheckBox implements I18NListener {

	private static final long serialVersionUID = -3717402312420990021L;

	private String _key;

	public AACheckbox() {
		compList.add(this);
		setFont(font12);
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
