package cn.com.selberel.solar.view.component;

import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.view.MainJFrame;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Model of the device tree. Renaming a device node (text "name_serial_...") stores the new text
 * as the alias of that serial number and rebuilds the tree, which then shows the alias.
 */
public class MyDefaultTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 6917624745306436474L;

	public MyDefaultTreeModel(TreeNode root) {
		super(root);
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		String alias = newValue == null ? "" : newValue.toString().trim();
		String[] attrs = node.getUserObject().toString().split("_");
		if (node.isRoot() || attrs.length < 2 || alias.equals("")) {
			return;
		}
		new DeviceDao().aliasDevice(attrs[1], alias);
		MainJFrame.getNewInstance().refreshDeviceTree();
	}
}
