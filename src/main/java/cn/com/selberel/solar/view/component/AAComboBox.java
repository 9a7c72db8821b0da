package cn.com.selberel.solar.view.component;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box whose items stay as given (getSelectedItem returns the key) and are shown through
 * the message bundle; an item that is no key is shown as it is.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class AAComboBox extends JComboBox implements I18NListener {

	private static final long serialVersionUID = -1460331453474312045L;

	public AAComboBox() {
		compList.add(this);
		this.setFont(font12);
		this.setRenderer(new DefaultListCellRenderer() {

			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				Object text = value instanceof String ? I18NBundle.getText((String) value) : value;
				return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			}
		});
	}

	public void setModel(String[] keys) {
		super.setModel(new DefaultComboBoxModel(keys));
	}

	@Override
	public void changeLang() {
		repaint();
	}
}
