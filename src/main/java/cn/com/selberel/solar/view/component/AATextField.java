package cn.com.selberel.solar.view.component;

import javax.swing.JTextField;

/**
 * Text field for values. Without an argument it only shows values (not editable); with true the
 * user may type into it.
 */
public class AATextField extends JTextField {

	private static final long serialVersionUID = -7553187786733263521L;

	public AATextField() {
		this(false);
	}

	public AATextField(boolean editable) {
		setEditable(editable);
		setFont(I18NListener.font12);
		if (!editable) {
			// the theme paints read-only fields' text white
			setBackground(I18NListener.bgColor);
		}
	}
}
