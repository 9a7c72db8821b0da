package cn.com.selberel.solar.view.component;

import javax.swing.JToggleButton;

/**
 * Toggle button whose text is a message key, looked up again on a language switch.
 */
public class AAToggleButton extends JToggleButton implements I18NListener {

	private static final long serialVersionUID = 2178043301951573394L;

	private String _key;

	public AAToggleButton(String _key) {
		compList.add(this);
		this.setFont(font12);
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
