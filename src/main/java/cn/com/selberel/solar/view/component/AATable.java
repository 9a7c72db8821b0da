package cn.com.selberel.solar.view.component;

import javax.swing.JTable;

/**
 * Table in the views' font; column titles come from its model (see AADefaultTableModel).
 */
public class AATable extends JTable implements I18NListener {

	private static final long serialVersionUID = 6186716813460392557L;

	public AATable() {
		compList.add(this);
		setFont(font12);
	}

	@Override
	public void changeLang() {
		getTableHeader().repaint();
	}
}
