/*
 * Shows a Swing tree whose root node is named after the local host and which has one child per
 * device string, with devices that have a stored alias shown under a label built from that alias.
 * A popup menu offers three actions on the tree: rename the selected node in place, delete the
 * alias of the selected device, or delete every alias. After either delete, the main frame
 * rebuilds the device tree. The menu is built here and callers reach it through getPopMenu.
 */
package cn.com.selberel.solar.view.component;

import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.MainJFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 基本树形构件
 */
public class VPTree extends JTree {

	private static final long	serialVersionUID	= 9199814511565358313L;
	private JPopupMenu			popMenu;
	private AAJMenuItem					editItem;
	private AAJMenuItem					restoreItem;
	private AAJMenuItem					restoreAllItem;
	/**
	 * Shared by refreshTree, which reads aliases, and by both restore actions, which delete them.
	 */
	private DeviceDao			deviceDao			= new DeviceDao();

	public VPTree() {
		// Starts with an empty device list, so the first model holds only the host root node and
		// the renderer is installed before the menu is built.
		initComponents();
		setBackground(new Color(102, 102, 102));
		setForeground(new Color(102, 102, 102));
		// Required for the rename action, because a JTree that is not editable ignores
		// startEditingAtPath.
		setEditable(true);
		initPopupMenu();
	}

	private void initComponents() {
		List<String> devices = new ArrayList<String>();
		refreshTree(devices);
	}

	private void initPopupMenu() {
		editItem = new AAJMenuItem("message.treeRename");
		editItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				TreePath selected = getSelectionPath();
				// Rename acts only when a path is selected.
				if (null != selected) {
					startEditingAtPath(selected);
				}
			}
		});
		restoreItem = new AAJMenuItem("message.treeRestore");
		restoreItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				DefaultMutableTreeNode selectionNode = (DefaultMutableTreeNode) getLastSelectedPathComponent();
				Object selectionObj = selectionNode.getUserObject();
				String alias = selectionObj.toString();
				// The node label is split on underscores and its second part is used as the alias
				// key. For example, a label "A_B_C" deletes the alias stored under "B".
				String[] attrs = alias.split("_");
				deviceDao.deleteDeviceAlias(attrs[1]);
				// Rather than relabelling this node, the whole tree is rebuilt through the main
				// frame so that the change shows.
				MainJFrame.getNewInstance().refreshDeviceTree();
			}
		});
		restoreAllItem = new AAJMenuItem("message.treeRestoreAll");
		restoreAllItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The no-argument overload deletes all aliases at once.
				deviceDao.deleteDeviceAlias();
				MainJFrame.getNewInstance().refreshDeviceTree();
			}
		});

		popMenu = new JPopupMenu();
		popMenu.add(editItem);
		popMenu.add(restoreItem);
		popMenu.add(restoreAllItem);
	}

	/**
	 * Replaces the model on each call. A device string with at least two underscore parts has an
	 * alias looked up by its second part. If that alias is non-empty and a processor matches the
	 * full device name, the processor's key for that alias becomes the label. In every other case
	 * the raw device string is shown.
	 */
	public void refreshTree(List<String> devices) {
		// Stays as the root label when the local host cannot be resolved.
		String computerName = "Computer";
		try {
			InetAddress ip = InetAddress.getLocalHost();
			computerName = ip.getCanonicalHostName();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(computerName);
		for (int i = 0; i < devices.size(); i++) {
			String device = devices.get(i);
			String[] attrs = device.split("_");
			if (attrs.length >= 2) {
				String alias = deviceDao.queryAlias(attrs[1]);
				if (!alias.equals("")) {
					AbstractProcessor processor = GlobalProcessors.getProcessorByDeviceName(device);
					if (null != processor) {
						String processorKey = processor.processorKeyAlias(alias);
						device = processorKey;
					}
				}
			}

			rootNode.add(new DefaultMutableTreeNode(device));
		}
		// A new model and renderer are set on every refresh. The renderer shows light text on grey
		// for unselected nodes and dark text on a light background for selected ones.
		setModel(new MyDefaultTreeModel(rootNode));
		MyCellNodeRenderer renderer = new MyCellNodeRenderer();
		renderer.setBackgroundNonSelectionColor(new Color(102, 102, 102));
		renderer.setBackgroundSelectionColor(new Color(250, 250, 250));
		renderer.setTextNonSelectionColor(new Color(250, 250, 250));
		renderer.setTextSelectionColor(new Color(0, 0, 0));
		setCellRenderer(renderer);
	}

	public JPopupMenu getPopMenu() {
		return popMenu;
	}

	public void setPopMenu(JPopupMenu popMenu) {
		this.popMenu = popMenu;
	}

	public JMenuItem getEditItem() {
		return editItem;
	}

	public void setEditItem(AAJMenuItem editItem) {
		this.editItem = editItem;
	}

}
