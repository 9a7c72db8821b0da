package cn.com.selberel.solar.view.component;

import javax.swing.JButton;

/**
 * Icon button of the tool bar whose tool tip is a message key, looked up again on a language
 * switch.
 */
public class AAButtonTip extends JButton implements I18NListener {

	private static final long serialVersionUID = 3306290377925624411L;

	private String _tipKey;

	public AAButtonTip() {
		compList.add(this);
		setFont(font12);
	}

	@Override
	public void setToolTipText(String str) {
		this._tipKey = str;
		super.setToolTipText(I18NBundle.getText(str));
	}

	@Override
	public void changeLang() {
		if (_tipKey != null) {
			setToolTipText(_tipKey);
		}
	}
}
