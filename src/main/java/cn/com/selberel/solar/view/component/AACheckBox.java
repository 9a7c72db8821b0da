package cn.com.selberel.solar.view.component;

import javax.swing.JCheckBox;

/**
 * Check box whose text is a message key, looked up again on a language switch.
 */
public class AACheckBox extends JCheckBox implements I18NListener {

	private static final long serialVersionUID = 4610128335208391477L;

	private String _key;

	public AACheckBox() {
		compList.add(this);
		this.setFont(font12);
	}

	public AACheckBox(String _key) {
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
