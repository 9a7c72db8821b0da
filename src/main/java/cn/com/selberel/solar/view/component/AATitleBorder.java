package cn.com.selberel.solar.view.component;

import javax.swing.border.TitledBorder;

/**
 * Titled border whose title is a message key, looked up again on a language switch.
 */
public class AATitleBorder extends TitledBorder implements I18NListener {

	private static final long serialVersionUID = 3960476522016941582L;

	private String _key;

	public AATitleBorder(String _key) {
		super(I18NBundle.getText(_key));
		this._key = _key;
		setTitleFont(font12);
		compList.add(this);
	}

	@Override
	public void changeLang() {
		setTitle(I18NBundle.getText(_key));
	}
}
