package cn.com.selberel.solar.view.component;

import javax.swing.JButton;

/**
 * Button whose text and tool tip are message keys, looked up again on a language switch.
 */
public class AAButton extends JButton implements I18NListener {

	private static final long serialVersionUID = -2301994614402735921L;

	private String _key;

	private String _tipKey;

	public AAButton() {
		compList.add(this);
		this.setFont(font12);
	}

	public AAButton(String _key) {
		this();
		this.setText(_key);
	}

	@Override
	public void setText(String str) {
		this._key = str;
		super.setText(I18NBundle.getText(str));
	}

	@Override
	public void setToolTipText(String str) {
		this._tipKey = str;
		super.setToolTipText(I18NBundle.getText(str));
	}

	@Override
	public void changeLang() {
		if (_key != null) {
			setText(_key);
		}
		if (_tipKey != null) {
			setToolTipText(_tipKey);
		}
	}
}
