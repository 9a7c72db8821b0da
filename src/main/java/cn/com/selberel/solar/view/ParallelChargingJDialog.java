/*
 * Dialog for arranging devices into parallel charging groups and for switching the feature on or
 * off. The constructor builds the widgets, then qryGroup loads the switch state, group names and
 * group members from ParallelChargingDao into a table where each column is a group and each cell
 * holds a device. The add, delete and reset handlers call qryGroup after a change, so the table
 * and radio buttons are rebuilt from the store rather than edited in place. Each place that writes
 * the enable flag then copies dao.hasEnable() into ParallelChargingDao's static flag; the radio
 * handlers do this only when the write succeeds.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.data.bean.GroupItem;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AATable;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang.StringUtils;

public class ParallelChargingJDialog extends AADialog {

	private static final long serialVersionUID = 1L;
	private AARadioButton eRadioBtn;
	private AARadioButton dRadioBtn;
	private AAButton addBtn;
	private AAButton delBtn;
	private AAButton selBtn;
	private AAButton delGroup;
	private AAButton clear;
	private AAButton close;
	private AATable jTable;
	private JPanel lPanel;
	private JPanel rPanel;
	private JScrollPane jScrollPane;
	/**
	 * Replaced by a new model on every qryGroup call.
	 */
	private AADefaultTableModel tableModel = null;
	/**
	 * One data-access object for this dialog; all reads and writes of groups, members and the
	 * enable flag go through it.
	 */
	private ParallelChargingDao dao = new ParallelChargingDao();


	/**
	 * Widgets are built before qryGroup because it uses the radio buttons and the table.
	 * setVisible comes last so the dialog opens already filled. For a modal dialog, Swing blocks
	 * in setVisible until the dialog is closed.
	 */
	public ParallelChargingJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		qryGroup();
		setTitle("Parallel charging setting");
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	/**
	 * Creates the widgets, wires each one to its handler method and lays them out. The left panel
	 * holds the Enable/Disable pair above a column of buttons, and the right titled panel holds
	 * the scrollable table.
	 */
	private void initComponents() {

		eRadioBtn = new AARadioButton();
		eRadioBtn.setText("Enable");
		eRadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				eRadioBtnActionPerformed(evt);
			}
		});

		dRadioBtn = new AARadioButton();
		dRadioBtn.setText("Disable");
		dRadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dRadioBtnActionPerformed(evt);
			}
		});

		// Grouping makes the two radio buttons mutually exclusive, so selecting one in code clears
		// the other.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(eRadioBtn);
		radioGroup.add(dRadioBtn);

		addBtn = new AAButton();
		addBtn.setText("message.add");
		addBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addBtnActionPerformed(evt);
			}
		});

		selBtn = new AAButton();
		selBtn.setText("message.select");
		selBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selBtnActionPerformed(evt);
			}
		});

		delBtn = new AAButton();
		delBtn.setText("message.del");
		delBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delBtnActionPerformed(evt);
			}
		});

		delGroup = new AAButton();
		delGroup.setText("message.deleltegroup");
		delGroup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delGroupActionPerformed(evt);
			}
		});

		clear = new AAButton();
		clear.setText("message.reset");
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearActionPerformed(evt);
			}
		});

		close = new AAButton();
		close.setText("message.close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeActionPerformed(evt);
			}
		});
		
		jTable = new AATable();
		jTable.setColumnSelectionAllowed(false);
		jTable.setRowSelectionAllowed(false);
		// A single centered renderer serves every cell whose column class resolves to Object.
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER); 
		jTable.setDefaultRenderer(Object.class, tcr);
		
		rPanel = new JPanel();
		rPanel.setBorder(BorderFactory.createTitledBorder("Groups"));
		lPanel = new JPanel();
		jScrollPane = new JScrollPane();

		// Closing from the title bar disposes the dialog, just as the Close button does.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		jScrollPane.setViewportView(jTable);

		// Table panel: the scroll pane grows horizontally from a 417-pixel preferred width and
		// keeps a fixed 13-pixel gap below it.
		GroupLayout rPanelLayout = new GroupLayout(rPanel);
		rPanel.setLayout(rPanelLayout);
		rPanelLayout.setHorizontalGroup(
				rPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(rPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
						.addContainerGap())
				);
		rPanelLayout.setVerticalGroup(
				rPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(rPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane)
						.addGap(13, 13, 13))
				);

		GroupLayout lPanelLayout = new GroupLayout(lPanel);
		lPanel.setLayout(lPanelLayout);
		lPanelLayout.setHorizontalGroup(
				lPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, lPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(lPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(close, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(clear, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(delGroup, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(delBtn, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(selBtn, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(addBtn, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addGroup(lPanelLayout.createSequentialGroup()
										.addComponent(eRadioBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(dRadioBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addContainerGap())
				);
		// Buttons are fixed at 23 pixels high, and the bottom gap of at least 212 pixels keeps
		// them packed toward the top.
		lPanelLayout.setVerticalGroup(
				lPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(lPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(lPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(eRadioBtn)
								.addComponent(dRadioBtn))
								.addGap(18, 18, 18)
								.addComponent(addBtn, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(selBtn, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(delBtn, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(delGroup, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(clear, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(close, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(212, Short.MAX_VALUE))
				);

		// Content pane: the left panel keeps its preferred width, the right panel takes the
		// remaining width, and both span the full height.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(lPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(rPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
				);

		// pack sizes the dialog from these preferred sizes before the constructor centers it on
		// the parent.
		pack();
	}

	/**
	 * Asks for a group name and stores it; the table is rebuilt only when the DAO reports success.
	 */
	private void addBtnActionPerformed(ActionEvent evt) {
		String name = JOptionPane.showInputDialog("Please input a group name");
		// isEmpty covers both Cancel, which yields null, and an empty entry; a name made only of
		// spaces still reaches the DAO.
		if(StringUtils.isEmpty(name)) return ;
		boolean isSuccess = dao.addGroup(name);
		if(isSuccess) {
			qryGroup();
		}
	}

	/**
	 * Rebuilds the radio state and the whole table from the DAO. Columns are the groups in the
	 * order the map's key set yields them, and the row count is whatever qryMaxGroupCount returns.
	 */
	private void qryGroup() {
		boolean isEnable = dao.hasEnable();
		if(isEnable) {
			eRadioBtn.setSelected(true);
		} else {
			dRadioBtn.setSelected(true);
		}

		Map<Integer, String> groups = dao.qryGroup();
		// ids and title are filled in the same order, so the header of column i always matches
		// group id i.
		List<Integer> keys = new ArrayList<Integer>(groups.keySet());
		Integer[] ids = keys.toArray(new Integer[keys.size()]);
		String[] title = new String[ids.length];
		for(int i=0;i<ids.length;i++) {
			title[i] = groups.get(ids[i]);
		}

		List<GroupItem> items = dao.qryGroupItem();

		// When qryMaxGroupCount returns 0, one empty row is still created so the headers show. The
		// feature is also forced off, stored as "0", and the Enable button is locked.
		int row = dao.qryMaxGroupCount();
		if(row == 0) {
			row = 1;
			eRadioBtn.setEnabled(false);
			dRadioBtn.setSelected(true);
			dao.setEnable("0");
			ParallelChargingDao.setEnable(dao.hasEnable());
		} else {
			eRadioBtn.setEnabled(true);
		}

		int col = groups.size();

		// Cells start as null, so columns of shorter groups keep nulls at the bottom.
		Object[][] table = new Object[row][col];
		// Each column is filled top-down with the devices of its group, in list order. Example:
		// groups 1 "A" and 2 "B", items (1,d1), (2,d2), (1,d3), row 2; column A gets d1 then d3,
		// and column B gets d2 then null. index stays inside the array only while row is at least
		// the item count of every group.
		for(int i=0;i<ids.length;i++) {
			int index = 0;
			for(GroupItem item : items) {
				if(item.getGroupid() == ids[i]) {
					table[index][i] = item.getDevice();
					index++;
				}
			}
		}

		tableModel = new AADefaultTableModel(table, title);
		jTable.setModel(tableModel);
	}

	/**
	 * Opens ChargingGroupItemJDialog, then reloads the groups and members.
	 */
	private void selBtnActionPerformed(ActionEvent evt) {
		ChargingGroupItemJDialog dialog = new ChargingGroupItemJDialog(null, true);
		// The modal dialog blocks in its constructor, so it has closed by the time this line runs.
		qryGroup();
		dialog.addWindowListener(new WindowListener() {

			@Override
			public void windowActivated(WindowEvent e) {
				
			}

			@Override
			public void windowClosed(WindowEvent e) {
				qryGroup();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
				
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
				
			}

			@Override
			public void windowIconified(WindowEvent e) {
				
			}

			@Override
			public void windowOpened(WindowEvent e) {
				
			}
			
		});
	}

	/**
	 * Deletes the device shown in the selected cell. The DAO receives only the cell's text and not
	 * its column, so the device is identified by its value alone.
	 */
	private void delBtnActionPerformed(ActionEvent evt) {
		int row = jTable.getSelectedRow();
		if(row == -1) return ;

		int col = jTable.getSelectedColumn();

		Object obj = jTable.getModel().getValueAt(row, col);
		// Cells that qryGroup padded with null are ignored here.
		if(obj == null) return ;

		String value = obj.toString();
		if(StringUtils.isEmpty(value)) return ;

		boolean delResult = dao.delGroupItem(value);
		if(delResult) {
			qryGroup();
		}
	}

	/**
	 * Deletes the group of the selected column. It is identified by the header text, which is the
	 * group name and not its id.
	 */
	private void delGroupActionPerformed(ActionEvent evt) {
		int col = jTable.getSelectedColumn();
		if(col == -1) return ;

		String title = jTable.getColumnModel().getColumn(col).getHeaderValue().toString();

		boolean delResult = dao.delGroup(title);
		if(delResult) {
			qryGroup();
		}
	}

	/**
	 * Removes all groups and members, switches the feature off and reloads the view. If the DAO
	 * then reports zero rows, qryGroup also locks the Enable button.
	 */
	private void clearActionPerformed(ActionEvent evt) {
		dao.clearGroup();
		dao.clearGroupItem();
		dao.setEnable("0");
		ParallelChargingDao.setEnable(dao.hasEnable());
		qryGroup();
	}

	private void closeActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Writes the enabled flag to the store, but only for a logged-in user. Without a login, a
	 * login dialog opens and the selection goes back to Disable whatever the login outcome. The
	 * user must therefore click Enable again afterwards.
	 */
	private void eRadioBtnActionPerformed(ActionEvent evt) {
		if(!SolarPowerTray.isLogin) {
			new LoginJDialog((Frame) getOwner(), true);
			dRadioBtn.setSelected(true);
			return ;
		}
		
		boolean result = dao.setEnable("1");
		if(result) {
			// The static flag is read back through hasEnable(), so it reflects what the store now
			// holds rather than the value just written.
			ParallelChargingDao.setEnable(dao.hasEnable());
			JOptionPane.showMessageDialog(this, "Operation success", "Enable", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Mirror of the Enable handler: it writes "0" when the user is logged in. Otherwise it opens
	 * the login dialog and puts the selection back on Enable.
	 */
	private void dRadioBtnActionPerformed(ActionEvent evt) {
		if(!SolarPowerTray.isLogin) {
			new LoginJDialog((Frame) getOwner(), true);
			eRadioBtn.setSelected(true);
			return;
		}
		
		boolean result = dao.setEnable("0");
		if(result) {
			ParallelChargingDao.setEnable(dao.hasEnable());
			JOptionPane.showMessageDialog(this, "Operation success", "Disable", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
