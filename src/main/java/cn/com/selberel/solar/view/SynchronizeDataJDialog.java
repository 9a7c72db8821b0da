/*
 * Shows a dialog that manages scheduled energy-data synchronization plans per device serial number
 * and can start a one-off manual synchronization. Construction builds every component, loads the
 * stored plans from SynchroEnergyDao into a table padded to a fixed height, and then shows the
 * dialog. In the automatic panel, the cycle radio buttons call getPeriod, which swaps the duration
 * choices and rebuilds that panel's layout. Add builds a template SynchroEnergyPlan, which addPlan
 * copies once per checked device and inserts, and delete removes a plan by the serial number in
 * the table's fifth column; both then reload through queryPlans. In the manual panel, Start turns
 * the chosen range into a plan and hands it to a HandSynchroThread; Add, Delete and Start first
 * require SolarPowerTray.isLogin and otherwise open a LoginJDialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.dao.SynchroEnergyDao;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AATitleBorder;
import cn.com.selberel.solar.view.component.CheckBoxData;
import cn.com.selberel.solar.view.component.ComponentFactory;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;
import cn.com.selberel.solar.view.component.JComboCheckBox;
import cn.com.selberel.solar.view.component.MyCalendarPanel;
import cn.com.selberel.solar.work.HandSynchroThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Every visible text, including the title and the table headers, is set as a message key such as
 * "message.add" rather than as literal wording.
 */
public class SynchronizeDataJDialog extends AADialog {

	private static final long serialVersionUID = -8117890672527046885L;
	private AAButton cancelButton;
	private AAButton addButton;
	private AAButton deleteButton;
	/**
	 * Static, so it is shared by every instance; each new dialog's initComponents replaces it, and
	 * it then refers to the button of the most recently built dialog.
	 */
	public static AAButton startButton;
	private JComboCheckBox autoDeviceComboBox;
	private JComboBox<String> syncDurationCombo;
	private JComboCheckBox handDeviceComboBox;
	private AAComboBox weeklySyncDurationCombo;
	private AALabel deviceLabel;
	private AALabel jLabel10;
	private AALabel jLabel11;
	private AALabel jLabel12;
	private AALabel autoSynCycleLabel;
	private AALabel timeLabel;
	private AALabel MonthDayLabel;
	private AALabel synDurationLabel;
	private AALabel daysLabel;
	private AALabel handDeviceLabel;
	private AALabel handSynPatternLabel;
	private AALabel timePeriodLabel;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private AARadioButton dailyRadioBtn;
	private AARadioButton weeklyRadioBtn;
	private AARadioButton monthlyRadioBtn;
	private AARadioButton syncAllRadioBtn;
	private AARadioButton syncPartRadioBtn;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JSpinner monthDaySpinner;
	private JSpinner timeSpinner;
	private JSplitPane jSplitPane1;
	private JTable jTable1;
	private JTextField jTextField1;
	private JTextField jTextField2;
	private JPanel mainPanel;

	/**
	 * DAO used for the existence check, deletion and reloading; addPlan creates its own
	 * SynchroEnergyDao for inserts instead of using this one.
	 */
	private SynchroEnergyDao energyDao = null;

	/**
	 * Minimum number of table rows; queryPlans pads with empty rows up to this count, so with
	 * fewer plans the table still shows 23 rows.
	 */
	private final int MAX_SIZE = 23;

	/**
	 * Column count of the table; it must match the five keys in tableTitle and the columns 0 to 4
	 * that setTableFormate and queryPlans address.
	 */
	private final int MAX_COLUMN = 5;

	private AADefaultTableModel tableModel = null;

	/**
	 * Plans from the last load, in table order, so row i shows element i; rows at or beyond its
	 * size are padding, which isCellSelected refuses to select.
	 */
	private List<SynchroEnergyPlan> synchronizeList = new ArrayList<SynchroEnergyPlan>();

	/**
	 * Column header keys in display order; column 4 holds the serial number that
	 * deleteSynchronization reads back to choose what to delete.
	 */
	private String[] tableTitle = { "message.cycle", "message.date", "message.time", "message.synchroTime", "message.device" };

	/**
	 * energyDao must exist before initComponents, because initComponents calls queryPlans, which
	 * reads it; showing the dialog is the last step, after pack and centring on the screen.
	 */
	public SynchronizeDataJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		energyDao = new SynchroEnergyDao();
		initComponents();
		this.setTitle("message.synchroEnergyData");
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * Creates every component, fills the plan table, wires the listeners and arranges both panels;
	 * the spinners and labels must exist before the first getPeriod call, which lays them out.
	 */
	private void initComponents() {

		mainPanel = new JPanel();
		jSplitPane1 = new JSplitPane();
		jScrollPane1 = new JScrollPane();
		jScrollPane2 = new JScrollPane();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		deviceLabel = new AALabel();
		autoDeviceComboBox = new JComboCheckBox();
		autoSynCycleLabel = new AALabel();
		dailyRadioBtn = new AARadioButton();
		weeklyRadioBtn = new AARadioButton();
		monthlyRadioBtn = new AARadioButton();
		timeLabel = new AALabel();
		MonthDayLabel = new AALabel();
		synDurationLabel = new AALabel();
		syncDurationCombo = new JComboBox<String>();
		daysLabel = new AALabel();
		addButton = new AAButton();
		deleteButton = new AAButton();
		jPanel3 = new JPanel();
		handDeviceLabel = new AALabel();
		syncPartRadioBtn = new AARadioButton();
		syncAllRadioBtn = new AARadioButton();
		handDeviceComboBox = new JComboCheckBox();
		weeklySyncDurationCombo = new AAComboBox();
		handSynPatternLabel = new AALabel();
		timePeriodLabel = new AALabel();
		jTextField1 = new JTextField();
		jLabel10 = new AALabel();
		jLabel11 = new AALabel();
		jTextField2 = new JTextField();
		jLabel12 = new AALabel();
		startButton = new AAButton();
		jPanel4 = new JPanel();
		cancelButton = new AAButton();

		// Day-of-month spinner limited to 1..31 in steps of 1 and starting on today's day; the
		// time spinner starts at the current time, and only its time of day ends up in the table.
		monthDaySpinner = ComponentFactory.createNumberSpinner(1, 31, 1, DateUtils.getCurrentDay());
		timeSpinner = ComponentFactory.createDateSpinner(new Date());

		weeklySyncDurationCombo.setModel(new String[] { "message.monday", "message.tuesday", "message.wednesday", "message.thursday", "message.friday", "message.saturday", "message.sunday" });

		// Rows at or beyond the number of loaded plans are padding, so they never render as
		// selected even when clicked.
		jTable1 = new JTable() {
			private static final long serialVersionUID = -2097364819095589911L;

			@Override
			public boolean isCellSelected(int row, int column) {
				if (row >= synchronizeList.size()) {
					return false;
				}
				return super.isCellSelected(row, column);
			}
		};
		jTable1.getTableHeader().setReorderingAllowed(false);
		jTable1.getTableHeader().setForeground(Color.white);
		// 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedRow in deleteSynchronization
		// refers to exactly one row.
		jTable1.setSelectionMode(0);// 只允许选中一行

		// Starts as an empty MAX_SIZE by MAX_COLUMN grid, so setTableFormate finds five columns
		// before any data is loaded; every cell is read-only.
		tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], tableTitle) {

			private static final long serialVersionUID = -4444769250474742659L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable1.setModel(tableModel);
		setTableFormate();
		// Needs tableModel and energyDao already set; it replaces the placeholder grid with the
		// stored plans.
		this.queryPlans();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		mainPanel.setLayout(new BorderLayout());
		jScrollPane1.setViewportView(jTable1);
		jSplitPane1.setLeftComponent(jScrollPane1);
		jPanel1.setLayout(new BorderLayout());
		// 自动同步能量数据
		jPanel2.setBorder(new AATitleBorder("message.autoSynchroEnergydata"));
		deviceLabel.setText("message.device[:]");
		// Both device lists come from separate calls to the same DAO query; each serial number
		// becomes an unchecked entry.
		autoDeviceComboBox.addItems(queryDeviceAll());

		autoSynCycleLabel.setText("message.autoSynchroCycle[:]");

		dailyRadioBtn.setText("message.perDay");
		dailyRadioBtn.setSelected(true);
		// The three cycle buttons are not in a ButtonGroup, so each listener clears the other two
		// by hand to keep exactly one selected, then calls getPeriod to rebuild the panel for that
		// cycle.
		dailyRadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dailyRadioBtn.setSelected(true);
				weeklyRadioBtn.setSelected(false);
				monthlyRadioBtn.setSelected(false);
				getPeriod();
			}
		});
		weeklyRadioBtn.setText("message.perWeek");
		weeklyRadioBtn.setSelected(false);
		weeklyRadioBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dailyRadioBtn.setSelected(false);
				weeklyRadioBtn.setSelected(true);
				monthlyRadioBtn.setSelected(false);
				getPeriod();
			}
		});
		monthlyRadioBtn.setText("message.perMonth");
		monthlyRadioBtn.setSelected(false);
		monthlyRadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dailyRadioBtn.setSelected(false);
				weeklyRadioBtn.setSelected(false);
				monthlyRadioBtn.setSelected(true);
				getPeriod();
			}
		});

		// Builds jPanel2's first layout for the default daily cycle; without this call the
		// automatic panel would have no layout until a radio button was clicked.
		getPeriod();
		addButton.setText("message.add");
		addButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("添加！！！");

				// Without a login only the login dialog opens and no plan is added; the same check
				// guards Delete and Start.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				addSynchronization();
			}
		});
		deleteButton.setText("message.del");
		deleteButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				deleteSynchronization();
			}
		});

		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel3.setBorder(new AATitleBorder("message.handSynchroEnergydata"));
		handDeviceLabel.setText("message.device[:]");
		syncAllRadioBtn.setText("message.synchroAll");
		syncAllRadioBtn.setSelected(true);
		// Like the cycle buttons, the two pattern buttons keep each other exclusive by hand;
		// choosing "all" disables the date range, because startEnergySynchroniz ignores the fields
		// in that mode.
		syncAllRadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				syncAllRadioBtn.setSelected(true);
				syncPartRadioBtn.setSelected(false);
				jLabel10.setEnabled(false);
				jLabel12.setEnabled(false);
				jTextField1.setEnabled(false);
				jTextField2.setEnabled(false);
			}
		});
		syncPartRadioBtn.setText("message.synchroPart");
		syncPartRadioBtn.setSelected(false);
		syncPartRadioBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				syncAllRadioBtn.setSelected(false);
				syncPartRadioBtn.setSelected(true);
				jLabel10.setEnabled(true);
				jLabel12.setEnabled(true);
				jTextField1.setEnabled(true);
				jTextField2.setEnabled(true);
			}
		});
		handDeviceComboBox.addItems(queryDeviceAll());
		handSynPatternLabel.setText("message.handSynchroType[:]");
		timePeriodLabel.setText("message.selectDate[:]");
		jLabel10.setIcon(new ImageIcon(Constants.DATE));
		// The calendar popup opens only in partial mode; it receives jTextField1 and is placed 300
		// pixels right of and 10 below the icon, measured within jPanel3.
		jLabel10.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (syncPartRadioBtn.isSelected()) {
					MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
					calendarPanel.setBounds(jPanel3.getX() + jLabel10.getX() + 300, jPanel3.getY() + jLabel10.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
					calendarPanel.setVisible(true);
				}
			}
		});
		// Not editable, so the date is set through MyCalendarPanel; the initial text from
		// DateUtils.getNowDate must parse with the globalConfig date format that
		// startEnergySynchroniz uses.
		jTextField1.setEditable(false);
		jTextField1.setBackground(I18NListener.bgColor);
		jTextField1.setText(DateUtils.getNowDate());
		jTextField1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (syncPartRadioBtn.isSelected()) {
					MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
					calendarPanel.setBounds(jPanel3.getX() + jLabel10.getX() + 300, jPanel3.getY() + jLabel10.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
					calendarPanel.setVisible(true);
				}
			}
		});
		jLabel11.setText("--");
		jLabel12.setIcon(new ImageIcon(Constants.DATE));
		// Same popup behaviour as the start-date icon, but bound to the end-date field
		// jTextField2.
		jLabel12.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (syncPartRadioBtn.isSelected()) {
					MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
					calendarPanel.setBounds(jPanel3.getX() + jLabel12.getX() + 300, jPanel3.getY() + jLabel12.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
					calendarPanel.setVisible(true);
				}
			}
		});
		jTextField2.setEditable(false);
		jTextField2.setBackground(I18NListener.bgColor);
		jTextField2.setText(DateUtils.getNowDate());
		jTextField2.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (syncPartRadioBtn.isSelected()) {
					MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
					calendarPanel.setBounds(jPanel3.getX() + jLabel12.getX() + 300, jPanel3.getY() + jLabel12.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
					calendarPanel.setVisible(true);
				}
			}
		});
		// Disabled at start to match the default "synchronize all" choice; syncPartRadioBtn
		// re-enables these four components.
		jLabel10.setEnabled(false);
		jLabel12.setEnabled(false);
		jTextField1.setEnabled(false);
		jTextField2.setEnabled(false);

		startButton.setText("message.start");
		// SystemEnv.energySynchroing is read only here, when the dialog is built, so the button's
		// enabled state reflects whether a synchronization was running at that moment.
		if (SystemEnv.energySynchroing) {
			startButton.setEnabled(false);
		} else {
			startButton.setEnabled(true);
		}
		startButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				// Any exception from starting the synchronization is printed to standard error,
				// and the dialog stays open.
				try {
					startEnergySynchroniz();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		// In these GroupLayout calls, -2 is GroupLayout.PREFERRED_SIZE and -1 is
		// GroupLayout.DEFAULT_SIZE, so a call such as addComponent(handDeviceComboBox, 140, -2,
		// -2) sets a minimum width of 140 and fixes the maximum at the preferred size.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout
		        .createSequentialGroup().addGap(58, 58, 58)
		        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(handDeviceLabel, GroupLayout.Alignment.TRAILING)
		                .addComponent(handSynPatternLabel, GroupLayout.Alignment.TRAILING).addComponent(timePeriodLabel, GroupLayout.Alignment.TRAILING))
		        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(startButton).addComponent(syncPartRadioBtn).addComponent(syncAllRadioBtn)
		                .addComponent(handDeviceComboBox, 140, -2, -2)
		                .addGroup(jPanel3Layout.createSequentialGroup().addComponent(jTextField1, 81, -2, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(jLabel10).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel11).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(jTextField2, 81, -2, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel12))).addContainerGap(81,
		                        Short.MAX_VALUE)));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(25, 25, 25)
		        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(handDeviceLabel).addComponent(handDeviceComboBox, -2, -1, -2))
		        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(handSynPatternLabel).addComponent(syncAllRadioBtn))
		        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(syncPartRadioBtn).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel11).addComponent(jLabel10).addComponent(jTextField1, -2, -1, -2)
		                .addComponent(timePeriodLabel).addComponent(jTextField2, -2, -1, -2).addComponent(jLabel12)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		        .addComponent(startButton).addContainerGap(18, Short.MAX_VALUE)));

		// Automatic settings fill the centre and the manual panel sits below; both are wrapped in
		// jScrollPane2 as the right side of the split pane, with the plan table on the left.
		jPanel1.add(jPanel3, BorderLayout.PAGE_END);

		jScrollPane2.setViewportView(jPanel1);

		jSplitPane1.setRightComponent(jScrollPane2);

		mainPanel.add(jSplitPane1, BorderLayout.CENTER);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		cancelButton.setText("message.close");
		// Closing only disposes this dialog; a manual synchronization thread that is already
		// running is not touched.
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				SynchronizeDataJDialog.this.dispose();
			}
		});

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
		        GroupLayout.Alignment.TRAILING,
		        jPanel4Layout.createSequentialGroup().addContainerGap(480, Short.MAX_VALUE).addComponent(cancelButton).addContainerGap()));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
		        jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(cancelButton).addContainerGap(-1, Short.MAX_VALUE)));

		getContentPane().add(jPanel4, BorderLayout.PAGE_END);

	}

	/**
	 * 
	 * @methodName: getPeriod
	 * @describe: 设置同步周期
	 */
	private void getPeriod() {
		// Each branch sets the time-row label, swaps the duration choices (1..30 days for daily,
		// 1..4 weeks for weekly, 1..3 months for monthly), toggles the weekday combo and the
		// day-of-month spinner, and builds a new GroupLayout for jPanel2, because the components
		// in the time row differ by cycle. Replacing the combo model resets the selection to its
		// first entry, "1".
		if (dailyRadioBtn.isSelected()) {
			timeLabel.setText("message.time[:]");
			synDurationLabel.setText("message.synchroTime[:]");
			syncDurationCombo.setModel(new DefaultComboBoxModel<String>(
			        new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			                "30" }));

			daysLabel.setText("message.days");
			MonthDayLabel.setVisible(false);
			monthDaySpinner.setVisible(false);
			weeklySyncDurationCombo.setVisible(false);
			GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
			jPanel2.setLayout(jPanel2Layout);
			jPanel2Layout
			        .setHorizontalGroup(jPanel2Layout
			                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                .addGroup(
			                        jPanel2Layout
			                                .createSequentialGroup()
			                                .addGap(46, 46, 46)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
			                                                .addComponent(synDurationLabel).addComponent(timeLabel)
			                                                .addComponent(autoSynCycleLabel).addComponent(deviceLabel))
			                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup().addComponent(addButton)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(deleteButton))
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup()
			                                                                .addComponent(syncDurationCombo, -2, -1, -2)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(daysLabel))
			                                                .addComponent(monthlyRadioBtn).addComponent(weeklyRadioBtn).addComponent(dailyRadioBtn)
			                                                .addComponent(autoDeviceComboBox, 140, -2, -2).addComponent(timeSpinner, 58, -2, -2)).addContainerGap(181,
			                                        Short.MAX_VALUE)));
			jPanel2Layout.setVerticalGroup(jPanel2Layout
			        .createParallelGroup(GroupLayout.Alignment.LEADING)
			        .addGroup(
			                jPanel2Layout
			                        .createSequentialGroup()
			                        .addGap(30, 30, 30)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deviceLabel)
			                                        .addComponent(autoDeviceComboBox, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(autoSynCycleLabel).addComponent(dailyRadioBtn))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(weeklyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(monthlyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(timeLabel).addComponent(timeSpinner, -2, -1, -2))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(synDurationLabel)
			                                        .addComponent(syncDurationCombo, -2, -1, -2).addComponent(daysLabel))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(deleteButton))
			                        .addContainerGap(19, Short.MAX_VALUE)));
			// The look and feel is reapplied after each rebuild of the layout.
			GlobalLookAndFeel.changeLaf(jPanel2);
		} else if (weeklyRadioBtn.isSelected()) {
			// The weekly time row places weeklySyncDurationCombo (the weekday) before the time
			// spinner, so that combo is shown and the day-of-month controls are hidden.
			timeLabel.setText("message.perWeek[:]");
			synDurationLabel.setText("message.synchroTime[:]");
			syncDurationCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "1", "2", "3", "4" }));

			daysLabel.setText("message.week");
			MonthDayLabel.setVisible(false);
			monthDaySpinner.setVisible(false);
			weeklySyncDurationCombo.setVisible(true);
			GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
			jPanel2.setLayout(jPanel2Layout);
			jPanel2Layout
			        .setHorizontalGroup(jPanel2Layout
			                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                .addGroup(
			                        jPanel2Layout
			                                .createSequentialGroup()
			                                .addGap(46, 46, 46)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
			                                                .addComponent(synDurationLabel).addComponent(timeLabel)
			                                                .addComponent(autoSynCycleLabel).addComponent(deviceLabel))
			                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup().addComponent(addButton)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(deleteButton))
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup()
			                                                                .addComponent(syncDurationCombo, -2, -1, -2)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(daysLabel))
			                                                .addComponent(monthlyRadioBtn).addComponent(weeklyRadioBtn).addComponent(dailyRadioBtn)
			                                                .addComponent(autoDeviceComboBox, 140, -2, -2)
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup().addComponent(weeklySyncDurationCombo, 91, -2, -2)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(timeSpinner, 58, -2, -2)))
			                                .addContainerGap(156, Short.MAX_VALUE)));
			jPanel2Layout.setVerticalGroup(jPanel2Layout
			        .createParallelGroup(GroupLayout.Alignment.LEADING)
			        .addGroup(
			                jPanel2Layout
			                        .createSequentialGroup()
			                        .addGap(30, 30, 30)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deviceLabel)
			                                        .addComponent(autoDeviceComboBox, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(autoSynCycleLabel).addComponent(dailyRadioBtn))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(weeklyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(monthlyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(timeLabel)
			                                        .addComponent(timeSpinner, -2, -1, -2).addComponent(weeklySyncDurationCombo, -2, -1, -2))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(synDurationLabel)
			                                        .addComponent(syncDurationCombo, -2, -1, -2).addComponent(daysLabel))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(deleteButton))
			                        .addContainerGap(19, Short.MAX_VALUE)));
			GlobalLookAndFeel.changeLaf(jPanel2);
		} else if (monthlyRadioBtn.isSelected()) {
			// The monthly time row shows the day-of-month spinner and its label before the time
			// spinner; addSynchronization stores the spinner's value as planMonth.
			timeLabel.setText("message.perMonth[:]");
			MonthDayLabel.setText("message.day[:]");
			synDurationLabel.setText("message.synchroTime[:]");
			syncDurationCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "1", "2", "3" }));

			daysLabel.setText("message.months");
			MonthDayLabel.setVisible(true);
			monthDaySpinner.setVisible(true);
			weeklySyncDurationCombo.setVisible(false);
			GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
			jPanel2.setLayout(jPanel2Layout);
			jPanel2Layout
			        .setHorizontalGroup(jPanel2Layout
			                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                .addGroup(
			                        jPanel2Layout
			                                .createSequentialGroup()
			                                .addGap(46, 46, 46)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
			                                                .addComponent(synDurationLabel).addComponent(timeLabel)
			                                                .addComponent(autoSynCycleLabel).addComponent(deviceLabel))
			                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			                                .addGroup(
			                                        jPanel2Layout
			                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup().addComponent(addButton)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(deleteButton))
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup()
			                                                                .addComponent(syncDurationCombo, -2, -1, -2)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(daysLabel))
			                                                .addComponent(monthlyRadioBtn).addComponent(weeklyRadioBtn).addComponent(dailyRadioBtn)
			                                                .addComponent(autoDeviceComboBox, 140, -2, -2)
			                                                .addGroup(
			                                                        jPanel2Layout.createSequentialGroup().addComponent(monthDaySpinner, 59, -2, -2)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(MonthDayLabel)
			                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(timeSpinner, 58, -2, -2)))
			                                .addContainerGap(156, Short.MAX_VALUE)));
			jPanel2Layout.setVerticalGroup(jPanel2Layout
			        .createParallelGroup(GroupLayout.Alignment.LEADING)
			        .addGroup(
			                jPanel2Layout
			                        .createSequentialGroup()
			                        .addGap(30, 30, 30)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deviceLabel)
			                                        .addComponent(autoDeviceComboBox, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(autoSynCycleLabel).addComponent(dailyRadioBtn))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(weeklyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(monthlyRadioBtn)
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(timeLabel)
			                                        .addComponent(monthDaySpinner, -2, -1, -2).addComponent(MonthDayLabel).addComponent(timeSpinner, -2, -1, -2))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(
			                                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(synDurationLabel)
			                                        .addComponent(syncDurationCombo, -2, -1, -2).addComponent(daysLabel))
			                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(deleteButton))
			                        .addContainerGap(19, Short.MAX_VALUE)));
			GlobalLookAndFeel.changeLaf(jPanel2);
		}
	}

	/**
	 * Wraps each serial number from DeviceDao in an unchecked CheckBoxData; an empty query result
	 * gives an empty device list, and Add or Start then warn that nothing is selected.
	 */
	private List<CheckBoxData> queryDeviceAll() {
		List<String> list = new DeviceDao().querySerialnoAll();
		List<CheckBoxData> lists = new ArrayList<CheckBoxData>();
		for (int i = 0; i < list.size(); i++) {
			lists.add(new CheckBoxData(list.get(i), false, true));
		}
		return lists;
	}

	/**
	 * 
	 * @method: setTableFormate
	 * @describe: 设置表格属性
	 */
	public void setTableFormate() {
		// Widths of 80, 80, 80, 120 and 140 for the five columns; queryPlans calls this again
		// after setDataVector rebuilds the columns.
		TableColumnModel tcm = jTable1.getColumnModel();
		TableColumn tc0 = tcm.getColumn(0);
		TableColumn tc1 = tcm.getColumn(1);
		TableColumn tc2 = tcm.getColumn(2);
		TableColumn tc3 = tcm.getColumn(3);
		TableColumn tc4 = tcm.getColumn(4);
		tc0.setPreferredWidth(80);
		tc1.setPreferredWidth(80);
		tc2.setPreferredWidth(80);
		tc3.setPreferredWidth(120);
		tc4.setPreferredWidth(140);
	}

	/**
	 * 
	 * @methodName: ifPlanExist
	 * @describe: 检查计划是否存在
	 * @param Serailnos
	 * @return
	 */
	private boolean ifPlanExist(List<String> Serailnos) {
		// Returns true as soon as any one serial number already has a plan, and false for an empty
		// list; one existing plan therefore makes addSynchronization reject the whole selection.
		boolean result = false;
		// 查询数据库中是否有这个计划
		for (int i = 0; i < Serailnos.size(); i++) {
			boolean re = energyDao.ifPlanExist(Serailnos.get(i));
			if (re) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 
	 * @methodName: addSynchronization
	 * @describe: 添加同步计划
	 */
	private void addSynchronization() {
		// 检查选择的设备数量
		List<String> selected = autoDeviceComboBox.getCheckedLabels();
		// A null or empty set of checked devices shows the "notConnectMac" warning instead of
		// creating a plan.
		if (selected != null && selected.size() > 0) {
			// 检查是否存在
			if (!ifPlanExist(selected)) {
				// 新建一个计划
				SynchroEnergyPlan newPlan = new SynchroEnergyPlan();
				// 同步周期
				if (dailyRadioBtn.isSelected()) {
					// Daily plans store only the time of day and the duration from the combo;
					// planWeek and planMonth are not set on this path.
					newPlan.setCycle("daily");
					Date planTime = (Date) timeSpinner.getValue();
					newPlan.setPlanTime(planTime);
					int synchroTime = VolUtil.parseInt(syncDurationCombo.getSelectedItem().toString());
					newPlan.setSynchroTime(synchroTime);
				} else if (weeklyRadioBtn.isSelected()) {
					// 同步周期每周
					newPlan.setCycle("weekly");
					// Maps the combo index (Monday first) to Calendar.DAY_OF_WEEK numbering, where
					// Sunday is 1: Monday, index 0, becomes 2; Wednesday, index 2, becomes 4;
					// Sunday, index 6, becomes 1. An index of -1 keeps the default of 1.
					int index = weeklySyncDurationCombo.getSelectedIndex();
					int planWeek = 1;
					if (index == 0) {
						planWeek = 2;
					} else if (index == 1) {
						planWeek = 3;
					} else if (index == 2) {
						planWeek = 4;
					} else if (index == 3) {
						planWeek = 5;
					} else if (index == 4) {
						planWeek = 6;
					} else if (index == 5) {
						planWeek = 7;
					} else if (index == 6) {
						planWeek = 1;
					}
					newPlan.setPlanWeek(planWeek);
					Date planTime = (Date) timeSpinner.getValue();
					newPlan.setPlanTime(planTime);
					int synchroTime = VolUtil.parseInt(syncDurationCombo.getSelectedItem().toString());
					newPlan.setSynchroTime(synchroTime);
				} else if (monthlyRadioBtn.isSelected()) {
					// 同步周期每月
					newPlan.setCycle("monthly");
					// The spinner value (1..31) is stored as planMonth, the day of the month;
					// queryPlans shows this field in the date column.
					int planMonth = VolUtil.parseInt(monthDaySpinner.getValue().toString());
					newPlan.setPlanMonth(planMonth);
					Date planTime = (Date) timeSpinner.getValue();
					newPlan.setPlanTime(planTime);
					int synchroTime = VolUtil.parseInt(syncDurationCombo.getSelectedItem().toString());
					newPlan.setSynchroTime(synchroTime);
				}

				// addPlan returns the outcome of the last insert it made, and only that value
				// decides between refreshing the table and showing the failure warning.
				boolean result = addPlan(selected, newPlan);

				// 是否添加成功
				if (result) {
					// 刷新数据
					queryPlans();
				} else {
					DisplayMessage.showWarningDialog("message.operationfailure");
				}
			} else {
				DisplayMessage.showWarningDialog("message.serialnoAlready");
			}
		} else {
			DisplayMessage.showWarningDialog("message.notConnectMac");
		}

	}

	/**
	 * 
	 * @methodName: deleteSynchronization
	 * @describe: 删除同步计划
	 */
	private void deleteSynchronization() {
		// -1 means no row is selected; a padding row passes this check, but its null serial number
		// in column 4 triggers the same message below.
		int index = jTable1.getSelectedRow();
		if (index == -1) {
			DisplayMessage.showErrorDialog("message.pleaseselect");
			return;
		}
		try {
			Object object = tableModel.getValueAt(index, 4);
			if (object == null) {
				DisplayMessage.showErrorDialog("message.pleaseselect");
				return;
			}
			String serailno = object.toString().trim();
			// 返回结果
			boolean result = deletePlan(serailno);
			if (result) {
				// 刷新数据
				queryPlans();
			} else {
				DisplayMessage.showErrorDialog("message.delfailure");
			}
		} catch (Exception e) {
		}
	}

	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * 
	 * @methodName: startEnergySynchroniz
	 * @describe: 开始同步能量数据
	 */
	private void startEnergySynchroniz() {
		// Nothing happens unless the user confirms with OK; cancelling or closing the confirm
		// dialog returns without any warning.
		int re = DisplayMessage.showConfirmDialog("message.confirmSynchroEnergy", "message.confirm");
		if (re == JOptionPane.OK_OPTION) {
			logger.info("1111");
			// 检查选择的设备数量
			List<String> selected = handDeviceComboBox.getCheckedLabels();
			if (selected != null && selected.size() > 0) {
				logger.info("2222");
				SynchroEnergyPlan plan = new SynchroEnergyPlan();
				Date enddate = new Date();
				// "Synchronize all" uses cycle "monthly" with a synchroTime of 1200, and the end
				// date stays at the current moment.
				if (syncAllRadioBtn.isSelected()) {
					plan.setCycle("monthly");
					plan.setSynchroTime(1200);
				} else if (syncPartRadioBtn.isSelected()) {
					// Partial mode uses cycle "daily" and sets synchroTime to the number of whole
					// days from the start date to the end date; the end date becomes the chosen
					// end date instead of now.
					plan.setCycle("daily");
					String startDate = jTextField1.getText().trim();
					String endDate = jTextField2.getText().trim();
					DateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
					// 界面上选择的起止日期
					Date fromDate = new Date();
					Date toDate = new Date();
					// If either text fails to parse, the stack trace is printed and that date
					// stays at the current moment, so the span is computed from the current time.
					try {
						fromDate = format.parse(startDate);
						toDate = format.parse(endDate);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					long diffmillSec = toDate.getTime() - fromDate.getTime();
					// The long division already drops any fraction before Math.floor sees it:
					// dates 9 days apart give 777,600,000 ms / 86,400,000 = 9. An end date earlier
					// than the start date gives a negative count.
					int diffDays = (int) Math.floor(diffmillSec / (1000 * 60 * 60 * 24));
					plan.setSynchroTime(diffDays);
					enddate = toDate;
				}
				logger.info("3333");
				System.out.println("endDate=" + enddate);
				// 开始同步
				synchroEnergy(selected, enddate, plan);
			} else {
				DisplayMessage.showWarningDialog("message.notConnectMac");
			}
		}

	}

	/**
	 * 
	 * @methodName: synchroEnergy
	 * @describe: 同步能量数据
	 */
	public boolean synchroEnergy(List<String> serialNos, Date enddate, SynchroEnergyPlan plan) {
		// Always returns true, because it only starts a HandSynchroThread at minimum priority and
		// does not wait for the result.
		boolean result = true;
		// 开始同步能量数据
		HandSynchroThread thread = new HandSynchroThread(serialNos, enddate, plan);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
		return result;
	}

	/**
	 * For each serial number, copies the template's cycle, week, month and duration into a new
	 * plan and zeroes the seconds of the plan time, so 08:30:45 is stored as 08:30:00 with the
	 * milliseconds kept. result is overwritten on each insert, so only the last device's outcome
	 * is returned; an empty list returns true.
	 */
	public boolean addPlan(List<String> serialNos, SynchroEnergyPlan plan) {
		boolean result = true;
		SynchroEnergyDao dao = new SynchroEnergyDao();
		for (String serialno : serialNos) {
			SynchroEnergyPlan newPlan = new SynchroEnergyPlan();
			newPlan.setCycle(plan.getCycle());
			newPlan.setPlanMonth(plan.getPlanMonth());
			newPlan.setPlanWeek(plan.getPlanWeek());
			newPlan.setSynchroTime(plan.getSynchroTime());
			newPlan.setSerialno(serialno);
			Calendar ca = Calendar.getInstance();
			ca.setTime(plan.getPlanTime());
			ca.set(Calendar.SECOND, 0);
			newPlan.setPlanTime(ca.getTime());
			result = dao.insertPlan(newPlan);
		}
		return result;
	}

	/**
	 * Returns the DAO's result directly; the initial true value is always replaced.
	 */
	public boolean deletePlan(String serialno) {
		boolean result = true;
		result = energyDao.deletePlan(serialno);
		return result;
	}

	/**
	 * 
	 * @methodName: queryPlans
	 * @describe: 查询同步计划
	 */
	public void queryPlans() {
		// The table gets max(plan count, MAX_SIZE) rows: 5 plans give 23 rows, the last 18 blank,
		// while 30 plans give 30 rows. Each plan fills its cycle key, planMonth (blank when 0),
		// the plan time as HH:mm, synchroTime and the serial number; planWeek is not shown.
		try {
			synchronizeList = energyDao.querySynchroEnergyPlan();
			int size = synchronizeList.size();
			if (size < MAX_SIZE) {
				size = MAX_SIZE;
			}
			Object obj[][] = new Object[size][MAX_COLUMN];
			for (int i = 0; i < synchronizeList.size(); i++) {
				SynchroEnergyPlan plan = synchronizeList.get(i);
				String cycle = plan.getCycle();
				int date = plan.getPlanMonth();
				String dateStr = date + "";
				if (date == 0) {
					dateStr = "";
				}
				String time = DateUtils.getFormatDate(plan.getPlanTime(), "HH:mm");
				int synchroTime = plan.getSynchroTime();
				String serialno = plan.getSerialno();

				obj[i][0] = cycle;
				obj[i][1] = dateStr;
				obj[i][2] = time;
				obj[i][3] = synchroTime;
				obj[i][4] = serialno;

			}
			// Rows from the plan count up to MAX_SIZE are left null; isCellSelected and
			// deleteSynchronization treat them as empty.
			if (synchronizeList.size() < MAX_SIZE) {
				for (int i = synchronizeList.size(); i < MAX_SIZE; i++) {
					for (int j = 0; j < MAX_COLUMN; j++) {
						obj[i][j] = null;
					}
				}
			}
			// setDataVector with the header keys rebuilds the columns, so the widths from
			// setTableFormate must be applied again right after it.
			tableModel.setDataVector(obj, tableTitle);
			setTableFormate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 测试UTC时间的问题
	public static void main(String[] args) {
		String dateStr = "2021-03-24T00:00:00.000Z";
		// Cuts the string at its first 'T' and first '.': the text before 'T' is the date, the
		// text between them is the time, and the fractional seconds and trailing zone letter are
		// dropped. Both characters must be present, or substring throws.
		int index1 = dateStr.indexOf("T");
		int index2 = dateStr.indexOf(".");
		String datStr = dateStr.substring(0, index1);
		String timStr = dateStr.substring(index1 + 1, index2);
		String dtStr = datStr + " " + timStr;
		// Prints the date and time parts joined by one space; the result is never parsed into a
		// Date.
		System.out.println("dtStr=" + dtStr);
	}
}
