/*
 * Each device tree node is rendered as the default renderer does it. Then, on every call, the
 * shared 12-point font is set, so each node is drawn in font12 whatever font the tree has.
 */
package cn.com.selberel.solar.view.component;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer of the device tree in the views' font.
 */
public class MyCellNodeRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -2451409183707254406L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		setFont(I18NListener.font12);
		return this;
	}
}
