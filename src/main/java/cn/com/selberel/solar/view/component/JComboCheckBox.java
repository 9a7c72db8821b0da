/*
 * This combo box works as a multi-select list. Each action event on an entry flips that
 * CheckBoxData's selected flag. The renderer draws open entries as check boxes and the closed box
 * as the checked labels that getCheckedLabels returns. datas keeps the entries in the order
 * addItems added them.
 */
package cn.com.selberel.solar.view.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo box of check boxes: choosing an entry toggles it (unless it is disabled); the closed box
 * shows the checked labels separated by commas.
 */
public class JComboCheckBox extends JComboBox<CheckBoxData> {

	private static final long serialVersionUID = -3270581212513226312L;

	/**
	 * getCheckBoxDatas returns this list itself. Items added with addItem alone are shown but are
	 * not in it, so getCheckedLabels ignores them.
	 */
	private List<CheckBoxData> datas = new ArrayList<CheckBoxData>();

	/**
	 * This is true only while addItems runs, so the selection events that adding fires toggle no
	 * entry.
	 */
	private boolean adding = false;

	public JComboCheckBox() {
		setFont(I18NListener.font12);
		setRenderer(new CheckBoxRenderer());
		addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Object item = getSelectedItem();
				// Adding the first item selects it; that is no choice of the user.
				if (!adding && item instanceof CheckBoxData) {
					CheckBoxData data = (CheckBoxData) item;
					if (data.isEnabled()) {
						data.setSelected(!data.isSelected());
					}
					// Repaints even for a disabled entry, so the closed box's summary shows the
					// current flags.
					repaint();
				}
			}
		});
	}

	public void addItems(List<CheckBoxData> items) {
		adding = true;
		for (CheckBoxData data : items) {
			datas.add(data);
			addItem(data);
		}
		adding = false;
	}

	public List<CheckBoxData> getCheckBoxDatas() {
		return datas;
	}

	public List<String> getCheckedLabels() {
		List<String> labels = new ArrayList<String>();
		for (CheckBoxData data : datas) {
			if (data.isSelected()) {
				labels.add(data.getLabel());
			}
		}
		return labels;
	}

	private class CheckBoxRenderer extends JCheckBox implements ListCellRenderer<CheckBoxData> {

		private static final long serialVersionUID = 1L;

		private JLabel summary = new JLabel();

		@Override
		public Component getListCellRendererComponent(JList<? extends CheckBoxData> list, CheckBoxData value, int index, boolean isSelected, boolean cellHasFocus) {
			// Index -1 is the closed box's own display area. With A and C checked it shows "A,C",
			// and with none checked it shows an empty label.
			if (index < 0) {
				StringBuilder text = new StringBuilder();
				for (String label : getCheckedLabels()) {
					if (text.length() > 0) {
						text.append(',');
					}
					text.append(label);
				}
				summary.setFont(list.getFont());
				summary.setText(text.toString());
				return summary;
			}
			setFont(list.getFont());
			setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			setText(value == null ? "" : value.getLabel());
			setSelected(value != null && value.isSelected());
			// A null value renders enabled and unchecked, with empty text.
			setEnabled(value == null || value.isEnabled());
			return this;
		}
	}
}
