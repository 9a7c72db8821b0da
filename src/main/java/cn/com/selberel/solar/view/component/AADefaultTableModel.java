package cn.com.selberel.solar.view.component;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose column names are message keys, shown in the current language.
 */
public class AADefaultTableModel extends DefaultTableModel implements I18NListener {

	private static final long serialVersionUID = -5212203870327232281L;

	public AADefaultTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		compList.add(this);
	}

	@Override
	public String getColumnName(int column) {
		return I18NBundle.getText(super.getColumnName(column));
	}

	@Override
	public void changeLang() {
		fireTableStructureChanged();
	}
}
