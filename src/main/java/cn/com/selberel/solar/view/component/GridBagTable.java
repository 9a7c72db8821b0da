package cn.com.selberel.solar.view.component;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table that can show blocks of cells as one: after the normal painting, each merged block is
 * painted over with the value of its top-left cell, covering the inner grid lines.
 */
public class GridBagTable extends JTable {

	private static final long serialVersionUID = 2516407302218101431L;

	private final List<int[]> merges = new ArrayList<int[]>();

	private final CellRendererPane mergePane = new CellRendererPane();

	public GridBagTable(TableModel model) {
		super(model);
		add(mergePane);
	}

	/**
	 * Merges rows startRow..endRow of columns startColumn..endColumn (all inclusive).
	 */
	public void mergeCells(int startRow, int endRow, int startColumn, int endColumn) {
		merges.add(new int[] { startRow, endRow, startColumn, endColumn });
		repaint();
	}

	public void clearMergence() {
		merges.clear();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int[] m : merges) {
			if (m[0] < 0 || m[1] >= getRowCount() || m[2] < 0 || m[3] >= getColumnCount()) {
				continue;
			}
			Rectangle r = getCellRect(m[0], m[2], false).union(getCellRect(m[1], m[3], false));
			if (!r.intersects(g.getClipBounds() == null ? r : g.getClipBounds())) {
				continue;
			}
			TableCellRenderer renderer = getCellRenderer(m[0], m[2]);
			Component c = prepareRenderer(renderer, m[0], m[2]);
			// The renderer leaves the table background unpainted, so the block is cleared first.
			g.setColor(c.getBackground() != null ? c.getBackground() : getBackground());
			g.fillRect(r.x, r.y, r.width, r.height);
			mergePane.paintComponent(g, c, this, r.x, r.y, r.width, r.height, true);
		}
	}
}
