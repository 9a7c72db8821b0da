/*
 * A Swing dialog for assigning devices to charging groups. The constructor lays out two lists and
 * two buttons, then fills the left list with the trimmed serial numbers of processors from
 * GlobalProcessors that have no group entry in dao.qryDistinctItem(), and fills the right list
 * with the group names from dao.qryGroup(). The first entry of each list is pre-selected. The
 * Group button passes the selected serial numbers and the selected group name to
 * dao.pollAddGroupItem and shows a confirmation. The Close button disposes the dialog. A single
 * dao instance serves both loading and saving.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.apache.commons.lang.StringUtils;

public class ChargingGroupItemJDialog extends AADialog {

	private static final long	serialVersionUID	= 1L;

	private AAButton			addBtn;

	private AAButton			close;

	private JList				lList;

	private JPanel				lPanel;

	private JScrollPane			lScrollPane;

	private JPanel				rbPanel;

	private JList				rtList;

	private JPanel				rtPanel;

	private JScrollPane			rtScrollPane;

	/**
	 * lmodel backs lList and holds ungrouped device serial numbers; rtmodel backs rtList and holds
	 * group names, both filled once in initModel.
	 */
	private DefaultListModel 	lmodel = new DefaultListModel();

	private DefaultListModel 	rtmodel = new DefaultListModel();

	private ParallelChargingDao	dao	= new ParallelChargingDao();

	/**
	 * initComponents must run before initModel, because initModel sets models on the lists that
	 * initComponents creates. setVisible comes last so the dialog appears already filled; for a
	 * modal dialog it blocks here until the dialog is closed.
	 */
	public ChargingGroupItemJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		initModel();
		setTitle("Group");
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private void initComponents() {
		lPanel = new JPanel();
		lPanel.setBorder(BorderFactory.createTitledBorder("Devices"));
		lScrollPane = new JScrollPane();
		lList = new JList();
		rtPanel = new JPanel();
		rtPanel.setBorder(BorderFactory.createTitledBorder("Groups"));
		rtScrollPane = new JScrollPane();
		rtList = new JList();
		rbPanel = new JPanel();
		addBtn = new AAButton();
		addBtn.setText("Group");
		addBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addBtnActionPerformed(evt);
			}
		});
		close = new AAButton();
		close.setText("message.close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeActionPerformed(evt);
			}
		});

		// Closing the window frame releases the dialog just as the Close button does.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		lScrollPane.setViewportView(lList);
		// The device list's scroll pane prefers 180 by 263 pixels and can stretch without limit
		// when the panel grows.
		GroupLayout lPanelLayout = new GroupLayout(lPanel);
		lPanel.setLayout(lPanelLayout);
		lPanelLayout.setHorizontalGroup(lPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						lPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(lScrollPane, GroupLayout.DEFAULT_SIZE,
										180, Short.MAX_VALUE).addContainerGap()));
		lPanelLayout.setVerticalGroup(lPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						lPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(lScrollPane, GroupLayout.DEFAULT_SIZE,
										263, Short.MAX_VALUE).addContainerGap()));
		rtScrollPane.setViewportView(rtList);
		GroupLayout rtPanelLayout = new GroupLayout(rtPanel);
		rtPanel.setLayout(rtPanelLayout);
		rtPanelLayout.setHorizontalGroup(rtPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						rtPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(rtScrollPane, GroupLayout.DEFAULT_SIZE,
										154, Short.MAX_VALUE).addContainerGap()));
		rtPanelLayout.setVerticalGroup(rtPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						rtPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(rtScrollPane, GroupLayout.DEFAULT_SIZE,
										167, Short.MAX_VALUE).addContainerGap()));
		// The button panel stacks Group above Close, each with a fixed 61-pixel gap on the left
		// and a 65-pixel gap on the right.
		GroupLayout rbPanelLayout = new GroupLayout(rbPanel);
		rbPanel.setLayout(rbPanelLayout);
		rbPanelLayout.setHorizontalGroup(rbPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						rbPanelLayout
								.createSequentialGroup()
								.addGroup(
										rbPanelLayout
												.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addGroup(
														rbPanelLayout
																.createSequentialGroup()
																.addGap(61, 61, 61)
																.addComponent(close,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE))
												.addGroup(
														rbPanelLayout
																.createSequentialGroup()
																.addGap(61, 61, 61)
																.addComponent(addBtn,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)))
								.addGap(65, 65, 65)));
		rbPanelLayout.setVerticalGroup(rbPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						rbPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(addBtn, GroupLayout.DEFAULT_SIZE, 23,
										Short.MAX_VALUE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(close).addContainerGap()));
		// The content pane puts the device panel on the left and a right column holding the groups
		// panel above the button panel.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(lPanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(rbPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(rtPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addContainerGap()
														.addComponent(
																lPanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addGap(20, 20, 20)
																.addComponent(
																		rtPanel,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addGap(18, 18, 18)
																.addComponent(
																		rbPanel,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		// pack sizes the dialog to its preferred layout, which the constructor needs before
		// centring it on the parent.
		pack();
	}

	/**
	 * 初始化Model
	 */
	@SuppressWarnings("unchecked")
	private void initModel() {
		// items maps a serial number to its existing subgroup; a device is treated as ungrouped
		// when its serial has no entry or an empty one.
		Map<String, String> items = dao.qryDistinctItem();

		Collection<AbstractProcessor> processors = GlobalProcessors
				.getProcessersCopy();

		for (AbstractProcessor processor : processors) {

			// Trimming lets a serial such as " A1 " match the map key "A1" and show without
			// padding.
			String serialno = processor.getSerialNo().trim();

			String subGroup = items.get(serialno);

			// isEmpty is true for both a missing mapping (null) and an empty string, so either
			// case lists the device.
			if (StringUtils.isEmpty(subGroup)) {
				lmodel.addElement(serialno);
			}
		}
		lList.setModel(lmodel);
		// On an empty model JList ignores index 0, so nothing is selected and the Group button
		// later returns early.
		lList.setSelectedIndex(0);

		Map<Integer, String> groups = dao.qryGroup();

		// Only the group names are kept; their order follows the iteration order of the map that
		// qryGroup returns, and the Integer keys are dropped.
		List<String> list = new ArrayList<String>(groups.values());

		for (String group : list.toArray(new String[list.size()])) {
			rtmodel.addElement(group);
		}
		
		rtList.setModel(rtmodel);
		rtList.setSelectedIndex(0);
	}

	private void addBtnActionPerformed(ActionEvent evt) {
		// JList allows multiple selection by default, so several devices can be grouped in one
		// click; the result is empty when none is selected.
		Object[] devices = lList.getSelectedValues();
		Object selectedGroup = rtList.getSelectedValue();
		// toString is applied only to a non-null selection, so an unselected group list gives null
		// instead of an exception.
		String group = selectedGroup == null ? null : selectedGroup.toString();
		
		// With no group or no device chosen, the handler returns silently and shows no message.
		if (StringUtils.isEmpty(group)) {
			return;
		}
		if (devices.length == 0) {
			return;
		}
		
		// devices holds the serial number strings that initModel added to lmodel, and group is a
		// name taken from rtmodel.
		dao.pollAddGroupItem(devices, group);
		
		JOptionPane.showMessageDialog(this, "Operation success", "group",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * dispose only releases the window; nothing is saved here, since each Group press already
	 * calls the dao.
	 */
	private void closeActionPerformed(ActionEvent evt) {
		dispose();
	}
}
