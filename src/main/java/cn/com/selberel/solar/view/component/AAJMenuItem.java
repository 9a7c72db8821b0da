package cn.com.selberel.solar.view.component;

import javax.swing.JMenuItem;

/**
 * Menu item whose text is a message key, looked up again on a language switch.
 */
public class AAJMenuItem extends JMenuItem implements I18NListener {

	private static final long serialVersionUID = 8446512370811707046L;

	private String _key;

	public AAJMenuItem() {
		compList.add(this);
		setFont(font12);
	}

	public AAJMenuItem(String _key) {
		this();
		setText(_key);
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
