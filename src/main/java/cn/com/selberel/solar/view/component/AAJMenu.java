package cn.com.selberel.solar.view.component;

import javax.swing.JMenu;

/**
 * Menu whose text is a message key, looked up again on a language switch.
 */
public class AAJMenu extends JMenu implements I18NListener {

	private static final long serialVersionUID = -6050356853236474446L;

	private String _key;

	public AAJMenu() {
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
