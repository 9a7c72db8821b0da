/*
 * Lets the user query one device's stored energy history by year, month, day or hour, shows it in
 * a table tab next to a chart tab, and exports the shown rows to PDF or Excel. Picking a device
 * runs setCycleModel, which chooses the periods offered, and setPeriod1 lays out the range inputs
 * for the chosen period; the view button then runs queryHistoryEnergy, which calls one of four
 * query methods. Each query method looks up the device's product id, picks a priced or unpriced
 * web-service call, rebuilds tableModel and jTable1 from the result and refreshes the totals bar.
 * Results stay in fields (the priced year, month, day and hour lists, or energyBean for unpriced
 * data), and the delete, PDF and Excel paths read those same fields, so they always reflect the
 * latest query. initComponents runs a first year query so that jTable1 exists before any handler
 * uses it.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.DeviceBean;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.Merge;
import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATabbedPane;
import cn.com.selberel.solar.view.component.ComponentFactory;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.GridBagTable;
import cn.com.selberel.solar.view.component.I18NListener;
import cn.com.selberel.solar.view.component.MyCalendarPanel;
import cn.com.selberel.solar.webservice.WebServices;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.lang.StringUtils;

/**
 * 历史电量查询
 * 
 */
public class HistoryEnergyDialog extends AADialog {

	private static final long serialVersionUID = 7150098148061598284L;

	/**
	 * Second tab of the dialog; this class wires only its close button, which disposes the whole
	 * dialog.
	 */
	private HistoryEnergyChart chartPanel;
	private JPanel dataPanel;
	private AAButton jButton1;
	private AAButton jButton2;
	private AAButton jButton3;
	private AAButton jButton8;
	/**
	 * Lists device serial numbers; its selection feeds every query, delete and export, and a null
	 * selection makes those paths return early.
	 */
	private JComboBox<String> deviceComboBox;
	/**
	 * Period selector whose index means 0 year, 1 month, 2 day, 3 hour; every branch in this class
	 * dispatches on that index, not on the item text.
	 */
	private AAComboBox periodComboBox;
	private AAComboBox startMonthComboBox;
	private AAComboBox endMonthComboBox;
	/**
	 * jLabel3 and jLabel5 are the calendar icons beside the start and end date fields, jLabel4 is
	 * the dash between the two range inputs and jLabel8 the colon after the period box.
	 */
	private AALabel jLabel1;
	private AALabel jLabel2;
	private AALabel jLabel3;
	private AALabel jLabel4;
	private AALabel jLabel5;
	private AALabel hourLabel;
	private AALabel jLabel8;
	private AALabel totalQuantityV;
	private AALabel totalQuantityU;
	private AALabel totalAmountLabel;
	private AALabel totalAmountV;
	private AALabel totalQuantityLabel;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	/**
	 * The year spinners bound year and month queries; the hour spinners bound hour queries within
	 * one day.
	 */
	private JSpinner yearSpinner1;
	private JSpinner yearSpinner2;
	private JSpinner hourSpinner1;
	private JSpinner hourSpinner2;
	/**
	 * Replaced by a new GridBagTable on every query. queryHistoryEnergy calls clearMergence on it
	 * before querying, so it must already exist by then.
	 */
	private GridBagTable jTable1;
	/**
	 * Start and end dates for day queries (only the start date is used for hour queries), filled
	 * by the calendar popup.
	 */
	private JTextField jTextField1;
	private JTextField jTextField2;
	private AATabbedPane mainTabbedPane;

	/**
	 * Web-service client for every query in this dialog; deletes use their own new instance
	 * instead.
	 */
	private WebServices energyComputer = null;

	/**
	 * Used to list the serial numbers and to look up a device's product id, which decides the
	 * columns and the service call.
	 */
	private DeviceDao deviceDao = null;

	/**
	 * Model behind the current jTable1; deleteEnergys reads the selected rows' keys from it.
	 */
	private AADefaultTableModel tableModel = null;

	/**
	 * Rows of the last priced year query (P15 or P20), one per price period. Unpriced year queries
	 * leave it unchanged, so exports choose the list by product id, not by whether this list is
	 * empty.
	 */
	private List<YearEnergy> yearEnergyList = null;

	/**
	 * Rows of the last priced month query, one per price period of each year-month.
	 */
	private List<MonthEnergy> monthEnergyList = null;

	/**
	 * Result of the last priced day query; unpriced day queries go to energyBean instead.
	 */
	private List<EnergyBean> dayEnergyList = null;

	private List<EnergyBean> hourEnergyList = null;

	/**
	 * Result of the last unpriced query for whichever period ran last. setTotalValues, the
	 * unpriced isCellSelected checks and the unpriced export branches all read this one shared
	 * list.
	 */
	private List<EnergyBean> energyBean = null;

	/**
	 * Minimum row count of every table: shorter results are padded with empty rows up to 27,
	 * longer ones get exactly one row per entry.
	 */
	private final int MAX_SIZE = 27;

	/**
	 * Column count of the table being built. Each branch sets it (2, 3, 4, 5 or 7) before sizing
	 * its Object arrays, and it must equal the length of the title array passed alongside.
	 */
	private int MAX_COLUMN = 2;

	/**
	 * Resource keys of the seven priced year columns; their order is the order of obj[i][0] to
	 * obj[i][6] in queryYearEnergy and of the cells written by both exports.
	 */
	private String[] yearTitle = { "message.year", "message.datePeriod", "message.quantity", "message.electrovalence", "message.amount", "message.quantitieList", "message.amountList" };

	/**
	 * Two keys used for unpriced year tables and exports: year and quantity.
	 */
	private String[] yearWithoutPriceTitle = { "message.year", "message.quantity" };

	/**
	 * Priced month columns, same order as yearTitle with the year-month in column 0.
	 */
	private String[] monthTitle = { "message.month", "message.datePeriod", "message.quantity", "message.electrovalence", "message.amount", "message.quantitieList", "message.amountList" };

	private String[] monthWithoutPriceTitle = { "message.month", "message.quantity" };

	/**
	 * Priced day columns: date, quantity, price, amount, matching the four cells per row in
	 * queryDayEnergy and the exports.
	 */
	private String[] dayTitle = { "message.date", "message.quantity", "message.electrovalence", "message.amount" };

	private String[] dayWithoutPriceTitle = { "message.date", "message.quantity" };

	/**
	 * Priced hour columns; the unpriced form keeps date, hour and quantity in the same leading
	 * order.
	 */
	private String[] hourTitle = { "message.date", "message.hour", "message.quantity", "message.electrovalence", "message.amount" };

	private String[] hourWithoutPriceTitle = { "message.date", "message.hour", "message.quantity" };

	/**
	 * The DAO, result lists and service client are created before initComponents because
	 * initComponents already runs a year query that reads deviceDao, energyComputer and the result
	 * lists.
	 */
	public HistoryEnergyDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		deviceDao = new DeviceDao();
		energyBean = new ArrayList<EnergyBean>();
		yearEnergyList = new ArrayList<YearEnergy>();
		monthEnergyList = new ArrayList<MonthEnergy>();
		dayEnergyList = new ArrayList<EnergyBean>();
		hourEnergyList = new ArrayList<EnergyBean>();
		energyComputer = new WebServices();
		initComponents();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			// When the current processor reports a serial number, that device is preselected.
			// setSelectedItem fires the item listener only when the selection actually changes, so
			// setCycleModel is also called directly to set the periods for a device that was
			// already selected.
			String serialno = processor.getProtocol().getSerialNo().trim();
			if (!StringUtils.isEmpty(serialno)) {
				deviceComboBox.setSelectedItem(serialno);
				setCycleModel(serialno);
			}
		}
		// The look and feel is applied once every component exists, and pack runs after it so
		// sizes follow the final look. With modal true, setVisible blocks here until the dialog
		// closes.
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		this.pack();
		this.setTitle("message.queryPower");
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * Sets the period choices from the device's product id: P18, P1834K, P1812K and P1815K get
	 * year, month and day, every other id also gets hour. Both paths reset the selection to year
	 * and rebuild the input row, so a device change always returns to the year inputs. Expects
	 * deviceDao to hold a record for serialno.
	 */
	private void setCycleModel(String serialno) {
		DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
		if (bean.getProdid().equals("P18") || bean.getProdid().equals("P1834K") || bean.getProdid().equals("P1812K") || bean.getProdid().equals("P1815K")) {
			// 仅支持年、月、日
			periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day" });
			periodComboBox.setSelectedIndex(0);
			setPeriod1();
		} else {
			// 支持年、月、日、时
			periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day", "message.hour" });
			periodComboBox.setSelectedIndex(0);
			setPeriod1();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Components are created first because the listeners, the first query and the layouts
		// below all refer to them.
		mainTabbedPane = new AATabbedPane();
		dataPanel = new JPanel();
		jPanel3 = new JPanel();
		jLabel1 = new AALabel();
		deviceComboBox = new JComboBox<String>();
		jLabel2 = new AALabel();
		jLabel8 = new AALabel();
		totalQuantityV = new AALabel();
		totalQuantityU = new AALabel();
		totalAmountLabel = new AALabel();
		totalAmountV = new AALabel();
		totalQuantityLabel = new AALabel();
		jTextField1 = new JTextField();
		jLabel3 = new AALabel();
		jLabel4 = new AALabel();
		jLabel5 = new AALabel();
		hourLabel = new AALabel();
		jButton3 = new AAButton();
		jTextField2 = new JTextField();
		jScrollPane1 = new JScrollPane();
		jPanel4 = new JPanel();
		jButton1 = new AAButton();
		jButton2 = new AAButton();
		jButton8 = new AAButton();
		chartPanel = new HistoryEnergyChart();
		periodComboBox = new AAComboBox();
		startMonthComboBox = new AAComboBox();
		endMonthComboBox = new AAComboBox();
		// Year spinners run from 2010 to 200 years past the current year and start at the current
		// year; hour spinners cover 0 to 23 and start at the current hour.
		yearSpinner1 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
		yearSpinner2 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
		hourSpinner1 = ComponentFactory.createNumberSpinner(0, 23, 1, DateUtils.getCurrentHour());
		hourSpinner2 = ComponentFactory.createNumberSpinner(0, 23, 1, DateUtils.getCurrentHour());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		dataPanel.setLayout(new java.awt.BorderLayout());
		jPanel3.setBorder(BorderFactory.createEtchedBorder());

		jLabel1.setText("message.device[:]");

		// The serial list is loaded once here; nothing in this class reloads it while the dialog
		// is open.
		deviceComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(queryDevices()));
		deviceComboBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				// JComboBox fires an event for the deselected and for the selected item, and
				// getSelectedItem already returns the new item in both, so setCycleModel can run
				// twice per change with the same serial. An empty serial is ignored.
				String serialno = deviceComboBox.getSelectedItem().toString().trim();
				if (!StringUtils.isEmpty(serialno)) {
					setCycleModel(serialno);
				}
			}
		});
		// Default four-period model used until setCycleModel replaces it with the device's own
		// choices.
		periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day", "message.hour" });
		periodComboBox.setSelectedIndex(0);
		// Changing the period only rearranges the range inputs; no query runs until the view
		// button is pressed.
		periodComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setPeriod1();
			}
		});
		jLabel2.setText("message.cycle[:]");

		jLabel8.setText(":");

		// Shared by both month boxes. The order matters: queryHistoryEnergy turns selected index 0
		// to 11 into month 1 to 12.
		String[] monthArr = { "message.january", "message.february", "message.march", "message.april", "message.may", "message.june", "message.july", "message.august", "message.september", "message.october", "message.november", "message.december" };
		startMonthComboBox.setModel(monthArr);
		endMonthComboBox.setModel(monthArr);

		hourLabel.setText("message.hour");

		jLabel3.setIcon(new ImageIcon(Constants.DATE));
		// The popup writes the picked date into jTextField1. Its position is the dialog's screen
		// position plus the icon's position within its panel, shifted 30 pixels right and 10 down.
		jLabel3.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
				calendarPanel.setBounds((getX() + jLabel3.getX() + 30), (getY() + jLabel3.getY() + 10), calendarPanel.getWidth(), calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}
		});

		// Not editable, so the date changes only through the calendar popup; it starts at today's
		// date and queryHistoryEnergy parses it with the configured date format.
		jTextField1.setEditable(false);
		jTextField1.setBackground(I18NListener.bgColor);
		jTextField1.setText(DateUtils.getNowDate());
		jTextField1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
				calendarPanel.setBounds((getX() + jLabel3.getX() + 30), (getY() + jLabel3.getY() + 10), calendarPanel.getWidth(), calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}
		});

		jLabel4.setText("--");

		jLabel5.setIcon(new ImageIcon(Constants.DATE));
		jLabel5.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
				calendarPanel.setBounds((getX() + jLabel5.getX() + 30), (getY() + jLabel5.getY() + 10), calendarPanel.getWidth(), calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}
		});

		// End date of a day range, set up the same way as jTextField1 and opening its popup from
		// jLabel5.
		jTextField2.setEditable(false);
		jTextField2.setBackground(I18NListener.bgColor);
		jTextField2.setText(DateUtils.getNowDate());
		jTextField2.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
				calendarPanel.setBounds((getX() + jLabel5.getX() + 30), (getY() + jLabel5.getY() + 10), calendarPanel.getWidth(), calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}
		});

		jButton3.setText("message.view");
		// The view button is the only control that runs a query directly.
		jButton3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				queryHistoryEnergy();
			}
		});

		totalQuantityLabel.setText("message.totalQuantity[:]");
		// Totals start at 0.0 and are reset to 0.0 before each query, so a failed query shows
		// zeros.
		totalQuantityV.setText("0.0");
		totalQuantityU.setText("kWh");
		totalAmountLabel.setText("message.totalAmount[:]");
		totalAmountV.setText("0.0");

		// A first year query runs during construction so that jTable1 exists before
		// queryHistoryEnergy touches it. If reading the selection throws, for example when no
		// devices exist and getSelectedItem is null, the empty catch leaves serialno null and both
		// years at 2011; queryYearEnergy then only installs an empty two-column table.
		String serialno = null;
		int startyear = 2011;
		int endyear = 2011;
		try {
			if (periodComboBox.getSelectedItem() != null) {
				serialno = deviceComboBox.getSelectedItem().toString().trim();
			}
			startyear = VolUtil.parseInt(yearSpinner1.getValue().toString());
			endyear = VolUtil.parseInt(yearSpinner2.getValue().toString());
		} catch (Exception e1) {
		}
		try {
			// The serial number is passed as both processorKey and serialno, as in every query
			// this dialog makes.
			queryYearEnergy(serialno, serialno, startyear, endyear);
		} catch (Exception ex) {
			System.err.println("query year error");
		}
		// Lays out the input row for the selected period, which is year at this point.
		setPeriod1();

		dataPanel.add(jPanel3, java.awt.BorderLayout.CENTER);

		jPanel4.setBorder(BorderFactory.createEtchedBorder());

		// Delete starts hidden because year is the initial period; setPeriod1 shows it for month,
		// day and hour.
		jButton1.setText("message.del");
		jButton1.setVisible(false);
		jButton1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Without a login the login dialog opens and the delete is not resumed afterwards;
				// the user has to press the button again.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				deleteEnergys();
			}
		});
		jButton2.setText("message.close");
		jButton2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Save follows the same login gate; saveAs is inherited from AADialog, and createPdf and
		// createXls below override methods of that parent.
		jButton8.setText("message.saveas");
		jButton8.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				HistoryEnergyDialog.this.saveAs();
			}
		});

		// Bottom bar: total quantity, unit and total amount on the left, a stretchable gap, then
		// the save, delete and close buttons.
		javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(totalQuantityLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(totalQuantityV).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(totalQuantityU).addGap(18, 18, 18).addComponent(totalAmountLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(totalAmountV).addContainerGap(300, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 320, Short.MAX_VALUE).addComponent(jButton8).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 5, 5).addComponent(jButton1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton2).addGap(12, 12, 12)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jButton2).addComponent(jButton1).addComponent(jButton8).addComponent(totalQuantityLabel).addComponent(totalQuantityV).addComponent(totalQuantityU).addComponent(totalAmountLabel).addComponent(totalAmountV)).addContainerGap()));

		dataPanel.add(jPanel4, java.awt.BorderLayout.PAGE_END);

		mainTabbedPane.addTab("message.dataview", dataPanel);

		// Closing from the chart tab disposes the whole dialog, the same as the close button on
		// the data tab.
		chartPanel.closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		mainTabbedPane.addTab("message.digram", chartPanel);

		getContentPane().add(mainTabbedPane, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Shows the range inputs for the selected period and rebuilds jPanel3's GroupLayout to match:
	 * year uses two year spinners, month one year spinner with a start and end month, day a start
	 * and end date, hour one date with a start and end hour. The table scroll pane belongs to
	 * every layout. An index outside 0 to 3 changes nothing.
	 */
	private void setPeriod1() {
		if (periodComboBox.getSelectedIndex() == 0) {
			jButton1.setVisible(false);
			yearSpinner1.setVisible(true);
			yearSpinner2.setVisible(true);
			startMonthComboBox.setVisible(false);
			endMonthComboBox.setVisible(false);
			jTextField1.setVisible(false);
			jTextField2.setVisible(false);
			jLabel3.setVisible(false);
			jLabel5.setVisible(false);
			hourSpinner1.setVisible(false);
			hourSpinner2.setVisible(false);
			hourLabel.setVisible(false);

			// A fresh GroupLayout replaces the previous one because each period places a different
			// sequence of components; only those added to its groups are positioned.
			javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
			jPanel3.setLayout(jPanel3Layout);
			jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, 950, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(deviceComboBox, 140, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(periodComboBox, 97, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel8).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(yearSpinner1, 69, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(yearSpinner2, 69, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3))).addContainerGap()));
			jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jButton3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(yearSpinner2).addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(yearSpinner1).addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(periodComboBox).addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(deviceComboBox).addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, 447, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

			// The look and feel is reapplied to the panel after each rebuild.
			GlobalLookAndFeel.changeLaf(jPanel3);

		} else if (periodComboBox.getSelectedIndex() == 1) {
			// The second year spinner is hidden because queryHistoryEnergy uses the first year for
			// both ends of a month range.
			jButton1.setVisible(true);
			yearSpinner1.setVisible(true);
			yearSpinner2.setVisible(false);
			startMonthComboBox.setVisible(true);
			endMonthComboBox.setVisible(true);
			jTextField1.setVisible(false);
			jTextField2.setVisible(false);
			jLabel3.setVisible(false);
			jLabel5.setVisible(false);
			hourSpinner1.setVisible(false);
			hourSpinner2.setVisible(false);
			hourLabel.setVisible(false);

			javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
			jPanel3.setLayout(jPanel3Layout);
			jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, 950, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(deviceComboBox, 140, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(periodComboBox, 97, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel8).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(yearSpinner1, 69, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(startMonthComboBox, 91, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(endMonthComboBox, 91, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3))).addContainerGap()));
			jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jButton3).addComponent(endMonthComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel4).addComponent(startMonthComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(yearSpinner1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel8).addComponent(periodComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel2).addComponent(deviceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, 447, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

			GlobalLookAndFeel.changeLaf(jPanel3);

		} else if (periodComboBox.getSelectedIndex() == 2) {
			// Day mode shows both date fields with their calendar icons and hides every spinner
			// and month box.
			jButton1.setVisible(true);

			yearSpinner1.setVisible(false);
			yearSpinner2.setVisible(false);
			startMonthComboBox.setVisible(false);
			endMonthComboBox.setVisible(false);
			jTextField1.setVisible(true);
			jTextField2.setVisible(true);
			jLabel3.setVisible(true);
			jLabel5.setVisible(true);
			hourSpinner1.setVisible(false);
			hourSpinner2.setVisible(false);
			hourLabel.setVisible(false);

			javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
			jPanel3.setLayout(jPanel3Layout);
			jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, 950, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(deviceComboBox, 140, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(periodComboBox, 97, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel8).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jTextField1, 104, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jTextField2, 104, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel5).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3))).addContainerGap()));
			jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel3).addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel5).addComponent(jButton3).addComponent(jLabel4).addComponent(jLabel8).addComponent(periodComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel2).addComponent(deviceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, 447, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

			GlobalLookAndFeel.changeLaf(jPanel3);

		} else if (periodComboBox.getSelectedIndex() == 3) {
			// Only the start date is shown; the hour range lies within that single day.
			jButton1.setVisible(true);

			yearSpinner1.setVisible(false);
			yearSpinner2.setVisible(false);
			startMonthComboBox.setVisible(false);
			endMonthComboBox.setVisible(false);
			jTextField1.setVisible(true);
			jTextField2.setVisible(false);
			jLabel3.setVisible(true);
			jLabel5.setVisible(false);
			hourSpinner1.setVisible(true);
			hourSpinner2.setVisible(true);
			hourLabel.setVisible(true);

			javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
			jPanel3.setLayout(jPanel3Layout);
			jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, 950, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(deviceComboBox, 140, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(periodComboBox, 97, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel8).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jTextField1, 104, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(hourSpinner1, 62, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(hourSpinner2, 62, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(hourLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3))).addContainerGap()));
			jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jButton3).addComponent(hourLabel).addComponent(hourSpinner2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(hourSpinner1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel4).addComponent(jLabel3).addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(periodComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel8).addComponent(jLabel2).addComponent(deviceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, 448, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

			GlobalLookAndFeel.changeLaf(jPanel3);

		}

	}

	/**
	 * Totals for unpriced results: hides the amount fields and sums every quantity in energyBean,
	 * so it must run after energyBean holds the new result. The sum is rounded by VolUtil.round to
	 * three places and formatted with the default locale, so 12345.5 shows as 12,345.5 in an
	 * English locale.
	 */
	private void setTotalValues() {
		totalAmountLabel.setVisible(false);
		totalAmountV.setVisible(false);
		double quantity = 0;
		if (energyBean != null) {
			for (int i = 0; i < energyBean.size(); i++) {
				quantity += energyBean.get(i).getQuantity();
			}
		}
		totalQuantityV.setText((NumberFormat.getInstance().format(VolUtil.round(quantity, 3))) + "");
	}

	/**
	 * Sums the per-period rows, not the year totals copied onto every row: a year with periods of
	 * 10 and 5 kWh adds 15, and getTotalQuantity is never added, so a year is not counted once per
	 * period.
	 */
	private void setYearTotalValues() {
		totalAmountLabel.setVisible(true);
		totalAmountV.setVisible(true);
		double quantity = 0;
		double amount = 0;
		if (yearEnergyList != null) {
			for (int i = 0; i < yearEnergyList.size(); i++) {
				quantity += yearEnergyList.get(i).getQuantity();
				amount += yearEnergyList.get(i).getAmount();
			}
		}
		totalQuantityV.setText((NumberFormat.getInstance().format(VolUtil.round(quantity, 3))) + "");
		totalAmountV.setText((NumberFormat.getInstance().format(VolUtil.round(amount, 3))) + "");
	}

	/**
	 * Same rule as the year totals over monthEnergyList's per-period rows.
	 */
	private void setMonthTotalValues() {
		totalAmountLabel.setVisible(true);
		totalAmountV.setVisible(true);
		double quantity = 0;
		double amount = 0;
		if (monthEnergyList != null) {
			for (int i = 0; i < monthEnergyList.size(); i++) {
				quantity += monthEnergyList.get(i).getQuantity();
				amount += monthEnergyList.get(i).getAmount();
			}
		}
		totalQuantityV.setText((NumberFormat.getInstance().format(VolUtil.round(quantity, 3))) + "");
		totalAmountV.setText((NumberFormat.getInstance().format(VolUtil.round(amount, 3))) + "");
	}

	/**
	 * Day totals sum quantity and amount over the priced day rows.
	 */
	private void setDayTotalValues() {
		totalAmountLabel.setVisible(true);
		totalAmountV.setVisible(true);
		double quantity = 0;
		double amount = 0;
		if (dayEnergyList != null) {
			for (int i = 0; i < dayEnergyList.size(); i++) {
				quantity += dayEnergyList.get(i).getQuantity();
				amount += dayEnergyList.get(i).getAmount();
			}
		}
		totalQuantityV.setText((NumberFormat.getInstance().format(VolUtil.round(quantity, 3))) + "");
		totalAmountV.setText((NumberFormat.getInstance().format(VolUtil.round(amount, 3))) + "");
	}

	/**
	 * Hour totals sum quantity and amount over the priced hour rows.
	 */
	private void setHourTotalValues() {
		totalAmountLabel.setVisible(true);
		totalAmountV.setVisible(true);
		double quantity = 0;
		double amount = 0;
		if (hourEnergyList != null) {
			for (int i = 0; i < hourEnergyList.size(); i++) {
				quantity += hourEnergyList.get(i).getQuantity();
				amount += hourEnergyList.get(i).getAmount();
			}
		}
		totalQuantityV.setText((NumberFormat.getInstance().format(VolUtil.round(quantity, 3))) + "");
		totalAmountV.setText((NumberFormat.getInstance().format(VolUtil.round(amount, 3))) + "");
	}

	/**
	 * Rebuilds the year table for one device and year range. An empty two-column table is built
	 * first so the view still gets a table when serialno is null or empty. Otherwise the product
	 * id picks one of four branches, each replacing tableModel and jTable1 again: P15 and P20 get
	 * seven priced columns with merged year cells, the others show year and quantity. Unpriced
	 * service failures propagate to the caller, and the viewport is set only at the end.
	 */
	private void queryYearEnergy(String processorKey, String serialno, int startyear, int endyear) throws Exception {
		// The previous table is cleared and detached before a new one is built.
		if (jTable1 != null) {
			jTable1.removeAll();
			jScrollPane1.remove(jTable1);
		}
		// Reset so the default table matches the two keys of yearWithoutPriceTitle.
		MAX_COLUMN = 2;
		// Model of 27 empty rows whose cells can never be edited from the table.
		tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], yearWithoutPriceTitle) {
			private static final long serialVersionUID = -4444769250474742659L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Rows at or past the end of the result list are padding and report themselves as
		// unselected, so the highlight stops at the last data row. yearEnergyList is read each
		// time a cell is checked, so the check follows whatever that field holds then.
		jTable1 = new GridBagTable(tableModel) {
			private static final long serialVersionUID = 8435740443994560845L;

			public boolean isCellSelected(int row, int column) {
				if (row >= yearEnergyList.size()) {
					return false;
				}
				return super.isCellSelected(row, column);
			}
		};

		if ("".equals(serialno) || serialno == null) {
		} else {
			// The product id decides the service call, the column set and the totals method.
			DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
			String prodid = bean.getProdid();
			System.out.println("prodid-----------------------" + prodid);

			if (prodid.equals("P15") || prodid.equals("P20")) {
				try {
					// A failure here is swallowed and leaves yearEnergyList empty, so the table
					// shows no rows for this device.
					yearEnergyList = YearEnergy.rows(energyComputer.queryYearwithPriceView(processorKey, serialno, startyear, endyear));
				} catch (Exception e) {
					yearEnergyList = new ArrayList<YearEnergy>();
				}
				if (jTable1 != null) {
					jTable1.removeAll();
				}
				// Seven columns: year, period, quantity, price, amount, year total quantity, year
				// total amount.
				MAX_COLUMN = 7;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], yearTitle) {
					private static final long serialVersionUID = -5941593256117750312L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = 8235740443994560845L;

					public boolean isCellSelected(int row, int column) {
						if (row >= yearEnergyList.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				// The keys are set on the new model before the data vector replaces them with the
				// same keys.
				tableModel.setColumnIdentifiers(yearTitle);

				// Row count is the larger of the result size and 27, so short results fill the
				// view and long ones are never cut off.
				int size = yearEnergyList.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				// The flattened list keeps a year's periods together, and each repeat adds a Merge
				// from that year's first row to the current row: rows 0, 1 and 2 of one year give
				// Merge(0,1) and Merge(0,2). oldyear starts at 0, so the first row opens a group
				// for any nonzero year.
				int oldyear = 0;
				int start = 0;
				int end = 0;
				List<Merge> list = new ArrayList<Merge>();
				for (int i = 0; i < yearEnergyList.size(); i++) {
					int year = yearEnergyList.get(i).getYear();
					if (year == oldyear) {
						end = i;
						list.add(new Merge(start, end));
					} else {
						start = i;
						oldyear = year;
					}
					obj[i][0] = yearEnergyList.get(i).getYear();
					obj[i][1] = yearEnergyList.get(i).getDateperiod();
					// Columns 2 to 4 use the default locale's NumberFormat, which keeps at most
					// three fraction digits.
					obj[i][2] = NumberFormat.getInstance().format(yearEnergyList.get(i).getQuantity());
					obj[i][3] = NumberFormat.getInstance().format(yearEnergyList.get(i).getPrice());
					obj[i][4] = NumberFormat.getInstance().format(yearEnergyList.get(i).getAmount());
					// A year total of zero or less shows as 0.0; otherwise it is rounded to three
					// places and formatted, as in the totals bar.
					double totalQuan = yearEnergyList.get(i).getTotalQuantity();
					String totalQuanStr = "0.0";
					if (totalQuan > 0) {
						totalQuanStr = NumberFormat.getInstance().format(VolUtil.round(totalQuan, 3)) + "";
					}
					obj[i][5] = totalQuanStr;
					double totalAmont = yearEnergyList.get(i).getTotalAmount();
					String totalAmontStr = "0.0";
					if (totalAmont > 0) {
						totalAmontStr = NumberFormat.getInstance().format(VolUtil.round(totalAmont, 3)) + "";
					}
					obj[i][6] = totalAmontStr;
				}
				// Year and the two year-total columns (0, 5, 6) are merged over each group, while
				// the per-period columns 1 to 4 stay separate rows.
				for (int k = 0; k < list.size(); k++) {
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 0, 0);
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 5, 5);
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 6, 6);
				}
				if (yearEnergyList.size() < MAX_SIZE) {
					for (int i = yearEnergyList.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				// Installs the built rows and the seven keys in one step, replacing the model's
				// placeholder rows.
				tableModel.setDataVector(obj, yearTitle);
				// Each column gets its own centered renderer.
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t0 = jTable1.getColumnModel().getColumn(0);
				t0.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t1 = jTable1.getColumnModel().getColumn(1);
				t1.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t2 = jTable1.getColumnModel().getColumn(2);
				t2.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t3 = jTable1.getColumnModel().getColumn(3);
				t3.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t4 = jTable1.getColumnModel().getColumn(4);
				t4.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t5 = jTable1.getColumnModel().getColumn(5);
				t5.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t6 = jTable1.getColumnModel().getColumn(6);
				t6.setCellRenderer(r);
				// Priced year totals add both quantity and amount to the bar.
				setYearTotalValues();
			} else if (prodid.equals("P1730K") || prodid.equals("P1750K")) {
				// Unpriced branches store their result in energyBean, which setTotalValues and the
				// isCellSelected check below read; yearEnergyList keeps whatever an earlier priced
				// query left.
				energyBean = energyComputer.queryYearwithoutPriceForP1730K(processorKey, serialno, startyear, endyear, true);
				if (jTable1 != null) {
					jTable1.removeAll();
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], yearWithoutPriceTitle) {
					private static final long serialVersionUID = 2394034720139767988L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = 8435740443994560845L;

					// Padding check against energyBean, since this table is built from that list.
					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(yearWithoutPriceTitle);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}

				Object[][] obj = new Object[size][MAX_COLUMN];
				// Unpriced rows carry the year and the formatted quantity only.
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYear();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, yearWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				// Hides the amount fields and totals energyBean's quantities.
				setTotalValues();
			} else if (JudgeUtil.isP18SubProdid(prodid)) {
				energyBean = energyComputer.queryYearwithoutPriceForP18(processorKey, serialno, startyear, endyear, true);
				if (jTable1 != null) {
					jTable1.removeAll();
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], yearWithoutPriceTitle) {
					private static final long serialVersionUID = 2394034720139767988L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = 8435740443994560845L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(yearWithoutPriceTitle);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}

				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYear();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, yearWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			} else {
				// Any other product id uses the generic unpriced year service.
				energyBean = energyComputer.queryYearwithoutPrice(processorKey, serialno, startyear, endyear, true);
				if (jTable1 != null) {
					jTable1.removeAll();
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], yearWithoutPriceTitle) {
					private static final long serialVersionUID = 2394034720139767988L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = 8435740443994560845L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(yearWithoutPriceTitle);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}

				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYear();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, yearWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			}
		}
		// Runs on every path, including an empty serial, so the view always shows the table just
		// built.
		jScrollPane1.setViewportView(jTable1);
	}

	/**
	 * Month counterpart of queryYearEnergy for startyear/startmonth to endyear/endmonth, with the
	 * same product branches and padding rules. Priced rows are grouped by their year-month text,
	 * every service failure propagates to the caller, and the viewport is updated only when
	 * serialno is non-empty.
	 */
	private void queryMonthEnergy(String processorKey, String serialno, int startyear, int startmonth, int endyear, int endmonth) throws Exception {
		if (jTable1 != null) {
			jTable1.removeAll();
			jScrollPane1.remove(jTable1);
		}
		MAX_COLUMN = 2;
		tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], monthWithoutPriceTitle) {
			private static final long serialVersionUID = -3552663590977608178L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable1 = new GridBagTable(tableModel) {
			private static final long serialVersionUID = 6113931257711952392L;

			public boolean isCellSelected(int row, int column) {
				if (row >= monthEnergyList.size()) {
					return false;
				}
				return super.isCellSelected(row, column);
			}
		};
		if ("".equals(serialno) || serialno == null) {
		} else {
			DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
			String prodid = bean.getProdid();
			// P15 and P20 get the seven priced month columns.
			if (prodid.equals("P15") || prodid.equals("P20")) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 7;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], monthTitle) {
					private static final long serialVersionUID = -5941593256113750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082938225283163277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= monthEnergyList.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(monthTitle);
				// Fetched after the table exists; isCellSelected reads monthEnergyList each time
				// it is checked, so it sees this new list.
				monthEnergyList = MonthEnergy.rows(energyComputer.queryMonthwithPriceView(processorKey, serialno, startyear, startmonth, endyear, endmonth));
				int size = monthEnergyList.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				// Same merge rule as the year table, keyed on the year-month string: three
				// consecutive rows for one year-month give Merge(0,1) and Merge(0,2).
				String oldyearmonth = "";
				int start = 0;
				int end = 0;
				List<Merge> list = new ArrayList<Merge>();
				for (int i = 0; i < monthEnergyList.size(); i++) {
					String yearmonth = monthEnergyList.get(i).getYearmonth();

					if (oldyearmonth.equals(yearmonth)) {
						end = i;
						list.add(new Merge(start, end));
					} else {
						start = i;
						oldyearmonth = yearmonth;
					}
					// Column 0 holds the year-month text that deleteEnergys later sends to
					// deleteMonth.
					obj[i][0] = monthEnergyList.get(i).getYearmonth();
					obj[i][1] = monthEnergyList.get(i).getDateperiod();
					obj[i][2] = NumberFormat.getInstance().format(monthEnergyList.get(i).getQuantity());
					obj[i][3] = NumberFormat.getInstance().format(monthEnergyList.get(i).getPrice());
					obj[i][4] = NumberFormat.getInstance().format(monthEnergyList.get(i).getAmount());
					double totalQuan = monthEnergyList.get(i).getTotalQuantity();
					String totalQuanStr = "0.0";
					if (totalQuan > 0) {
						totalQuanStr = NumberFormat.getInstance().format(VolUtil.round(totalQuan, 3)) + "";
					}
					obj[i][5] = totalQuanStr;
					double totalAmont = monthEnergyList.get(i).getTotalAmount();
					String totalAmontStr = "0.0";
					if (totalAmont > 0) {
						totalAmontStr = NumberFormat.getInstance().format(VolUtil.round(totalAmont, 3)) + "";
					}
					obj[i][6] = totalAmontStr;
				}
				// Year-month and the two total columns are merged across each group.
				for (int k = 0; k < list.size(); k++) {
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 0, 0);
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 5, 5);
					jTable1.mergeCells(list.get(k).getStart(), list.get(k).getEnd(), 6, 6);
				}
				if (monthEnergyList.size() < MAX_SIZE) {
					for (int i = monthEnergyList.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, monthTitle);

				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t0 = jTable1.getColumnModel().getColumn(0);
				t0.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t1 = jTable1.getColumnModel().getColumn(1);
				t1.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t2 = jTable1.getColumnModel().getColumn(2);
				t2.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t3 = jTable1.getColumnModel().getColumn(3);
				t3.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t4 = jTable1.getColumnModel().getColumn(4);
				t4.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t5 = jTable1.getColumnModel().getColumn(5);
				t5.setCellRenderer(r);

				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t6 = jTable1.getColumnModel().getColumn(6);
				t6.setCellRenderer(r);
				// Totals come from the per-period quantities and amounts, not the copied month
				// totals.
				setMonthTotalValues();

			} else if (prodid.equals("P1730K") || prodid.equals("P1750K")) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], monthWithoutPriceTitle) {
					private static final long serialVersionUID = -5941593276117750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082818225183165277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(monthWithoutPriceTitle);
				// energyBean is replaced after the table exists; the padding check reads the field
				// each time a cell is checked.
				energyBean = energyComputer.queryMonthwithoutPriceForP1730K(processorKey, serialno, startyear, startmonth, endyear, endmonth, true);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYearmonth();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, monthWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			} else if (JudgeUtil.isP18SubProdid(prodid)) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], monthWithoutPriceTitle) {
					private static final long serialVersionUID = -5941593276117750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082818225183165277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(monthWithoutPriceTitle);
				energyBean = energyComputer.queryMonthwithoutPriceForP18(processorKey, serialno, startyear, startmonth, endyear, endmonth, true);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYearmonth();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, monthWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			} else {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], monthWithoutPriceTitle) {
					private static final long serialVersionUID = -5941593276117750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082818225183165277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(monthWithoutPriceTitle);
				energyBean = energyComputer.queryMonthwithoutPrice(processorKey, serialno, startyear, startmonth, endyear, endmonth, true);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = energyBean.get(i).getYearmonth();
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, monthWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			}
			// Installed only when a device was queried.
			jScrollPane1.setViewportView(jTable1);
		}
	}

	/**
	 * Builds the day table between two calendar dates. P15 and P20 get four priced columns stored
	 * in dayEnergyList; every other product shares one unpriced branch that picks the service call
	 * by product id and fills energyBean. No cells are merged, and service failures propagate to
	 * the caller.
	 */
	private void queryDayEnergy(String processorKey, String serialno, Calendar startdate, Calendar enddate) throws Exception {
		if (jTable1 != null) {
			jTable1.removeAll();
			jScrollPane1.remove(jTable1);
		}
		MAX_COLUMN = 2;
		tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], dayWithoutPriceTitle) {
			private static final long serialVersionUID = -4711121114560655760L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable1 = new GridBagTable(tableModel) {
			private static final long serialVersionUID = -3082938225183163277L;

			public boolean isCellSelected(int row, int column) {
				if (row >= dayEnergyList.size()) {
					return false;
				}
				return super.isCellSelected(row, column);
			}
		};
		if ("".equals(serialno) || serialno == null) {
		} else {
			DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
			String prodid = bean.getProdid();
			if (prodid.equals("P15") || prodid.equals("P20")) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				// Four columns: date, quantity, price, amount.
				MAX_COLUMN = 4;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], dayTitle) {
					private static final long serialVersionUID = -5941593256117750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082938225183163277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= dayEnergyList.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(dayTitle);
				// Replaces dayEnergyList, which the padding check and setDayTotalValues read.
				dayEnergyList = energyComputer.queryDaywithPrice(processorKey, serialno, startdate, enddate);
				int size = dayEnergyList.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < dayEnergyList.size(); i++) {
					// Dates are shown through DateUtils.getFormatDate; deleteEnergys parses this
					// text back with the configured date format, so a delete works only when the
					// two formats agree.
					obj[i][0] = DateUtils.getFormatDate(dayEnergyList.get(i).getTrandate().getTime());
					obj[i][1] = NumberFormat.getInstance().format(dayEnergyList.get(i).getQuantity());
					obj[i][2] = NumberFormat.getInstance().format(dayEnergyList.get(i).getPrice());
					obj[i][3] = NumberFormat.getInstance().format(dayEnergyList.get(i).getAmount());
				}
				if (dayEnergyList.size() < MAX_SIZE) {
					for (int i = dayEnergyList.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, dayTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t0 = jTable1.getColumnModel().getColumn(0);
				t0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t1 = jTable1.getColumnModel().getColumn(1);
				t1.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t2 = jTable1.getColumnModel().getColumn(2);
				t2.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t3 = jTable1.getColumnModel().getColumn(3);
				t3.setCellRenderer(r);
				setDayTotalValues();
			} else {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 2;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], dayWithoutPriceTitle) {
					private static final long serialVersionUID = -5941593256117750362L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3082938225183163277L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(dayWithoutPriceTitle);
				// Only the service call differs between unpriced products; the two columns and the
				// totals handling are shared.
				if (prodid.equals("P1730K") || prodid.equals("P1750K")) {
					energyBean = energyComputer.queryDaywithoutPriceForP1730K(processorKey, serialno, startdate, enddate, true);
				} else if (JudgeUtil.isP18SubProdid(prodid)) {
					energyBean = energyComputer.queryDaywithoutPriceForP18(processorKey, serialno, startdate, enddate, true);
				} else {
					energyBean = energyComputer.queryDaywithoutPrice(processorKey, serialno, startdate, enddate, true);
				}
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					// Unpriced day rows hold the formatted date and the quantity.
					obj[i][0] = DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime());
					obj[i][1] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());
				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, dayWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				setTotalValues();
			}
		}
		// Set on every path, as in the year query.
		jScrollPane1.setViewportView(jTable1);
	}

	/**
	 * Builds the hour table for startdate/starthour to enddate/endhour. Six ids (P16, P17, P175K,
	 * P17P1S1, P1730K, P1750K) get date, hour and quantity from energyBean; P15 and P20 get five
	 * priced columns in hourEnergyList. Any other id, such as P18, which setCycleModel never
	 * offers the hour period, keeps the empty three-column default table.
	 */
	private void queryHourEnergy(String processorKey, String serialno, Calendar startdate, int starthour, Calendar enddate, int endhour) throws Exception {
		if (jTable1 != null) {
			jTable1.removeAll();
			jScrollPane1.remove(jTable1);
		}
		// Default table matches the three unpriced hour keys.
		MAX_COLUMN = 3;
		tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], hourWithoutPriceTitle) {
			private static final long serialVersionUID = -7623517732859696766L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable1 = new GridBagTable(tableModel) {
			private static final long serialVersionUID = -8169861173234420041L;

			public boolean isCellSelected(int row, int column) {
				if (row >= hourEnergyList.size()) {
					return false;
				}
				return super.isCellSelected(row, column);
			}
		};
		if ("".equals(serialno) || serialno == null) {
		} else {
			DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
			String prodid = bean.getProdid();
			if (prodid.equals("P16") || prodid.equals("P17") || prodid.equals("P175K") || prodid.equals("P17P1S1") || prodid.equals("P1730K") || prodid.equals("P1750K")) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				MAX_COLUMN = 3;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], hourWithoutPriceTitle) {
					private static final long serialVersionUID = -110569132212046870L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3723154360216690419L;

					public boolean isCellSelected(int row, int column) {
						if (row >= energyBean.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(hourWithoutPriceTitle);
				// energyBean holds the unpriced hour rows that setTotalValues sums.
				energyBean = energyComputer.queryHourwithoutPrice(processorKey, serialno, startdate, starthour, enddate, endhour, true);
				int size = energyBean.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < energyBean.size(); i++) {
					obj[i][0] = DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime());
					// Column 1 holds the hour exactly as getHour returns it; deleteEnergys parses
					// it back with Integer.parseInt.
					obj[i][1] = energyBean.get(i).getHour();
					obj[i][2] = NumberFormat.getInstance().format(energyBean.get(i).getQuantity());

				}
				if (energyBean.size() < MAX_SIZE) {
					for (int i = energyBean.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, hourWithoutPriceTitle);
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc0 = jTable1.getColumnModel().getColumn(0);
				tc0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc1 = jTable1.getColumnModel().getColumn(1);
				tc1.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn tc2 = jTable1.getColumnModel().getColumn(2);
				tc2.setCellRenderer(r);
				setTotalValues();
			} else if (prodid.equals("P15") || prodid.equals("P20")) {
				if (jTable1 != null) {
					jTable1.removeAll();
					jScrollPane1.remove(jTable1);
				}
				// Five columns: date, hour, quantity, price, amount.
				MAX_COLUMN = 5;
				tableModel = new AADefaultTableModel(new Object[MAX_SIZE][MAX_COLUMN], hourTitle) {
					private static final long serialVersionUID = -110569132412046870L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				};
				jTable1 = new GridBagTable(tableModel) {
					private static final long serialVersionUID = -3723234360216690419L;

					public boolean isCellSelected(int row, int column) {
						if (row >= hourEnergyList.size()) {
							return false;
						}
						return super.isCellSelected(row, column);
					}
				};
				tableModel.setColumnIdentifiers(hourTitle);
				// Replaces hourEnergyList, read by the padding check, the hour totals and the
				// priced exports.
				hourEnergyList = energyComputer.queryHourwithPrice(processorKey, serialno, startdate, starthour, enddate, endhour);
				int size = hourEnergyList.size();
				if (size < MAX_SIZE) {
					size = MAX_SIZE;
				}
				Object[][] obj = new Object[size][MAX_COLUMN];
				for (int i = 0; i < hourEnergyList.size(); i++) {
					obj[i][0] = DateUtils.getFormatDate(hourEnergyList.get(i).getTrandate().getTime());
					obj[i][1] = hourEnergyList.get(i).getHour();
					obj[i][2] = NumberFormat.getInstance().format(hourEnergyList.get(i).getQuantity());
					obj[i][3] = NumberFormat.getInstance().format(hourEnergyList.get(i).getPrice());
					obj[i][4] = NumberFormat.getInstance().format(hourEnergyList.get(i).getAmount());
				}
				if (hourEnergyList.size() < MAX_SIZE) {
					for (int i = hourEnergyList.size(); i < MAX_SIZE; i++) {
						for (int j = 0; j < MAX_COLUMN; j++) {
							obj[i][j] = null;
						}
					}
				}
				tableModel.setDataVector(obj, hourTitle);

				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t0 = jTable1.getColumnModel().getColumn(0);
				t0.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t1 = jTable1.getColumnModel().getColumn(1);
				t1.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t2 = jTable1.getColumnModel().getColumn(2);
				t2.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t3 = jTable1.getColumnModel().getColumn(3);
				t3.setCellRenderer(r);
				r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(JLabel.CENTER);
				TableColumn t4 = jTable1.getColumnModel().getColumn(4);
				t4.setCellRenderer(r);
				setHourTotalValues();
			}
		}
		jScrollPane1.setViewportView(jTable1);
	}

	/**
	 * Reads every range control whatever the period, then calls the query method for the selected
	 * index. If either date fails to parse, both fromDate and toDate keep their initial value, the
	 * current date and time, because the failure is only printed. Query exceptions are caught and
	 * only logged, so the totals stay at the 0.0 set just before.
	 */
	public void queryHistoryEnergy() {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		} else {
			String serialno = deviceComboBox.getSelectedItem().toString().trim();
			int startyear = VolUtil.parseInt(yearSpinner1.getValue().toString());
			int endyear = VolUtil.parseInt(yearSpinner2.getValue().toString());
			int starthour = VolUtil.parseInt(hourSpinner1.getValue().toString());
			int endhour = VolUtil.parseInt(hourSpinner2.getValue().toString());
			String startDate = jTextField1.getText().trim();
			String endDate = jTextField2.getText().trim();
			// Month indexes 0 to 11 become months 1 to 12.
			int startmonth = startMonthComboBox.getSelectedIndex() + 1;
			int endmonth = endMonthComboBox.getSelectedIndex() + 1;
			DateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
			Date fromDate = new Date();
			Date toDate = new Date();
			try {
				fromDate = format.parse(startDate);
				toDate = format.parse(endDate);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Calendar startdate = Calendar.getInstance();
			startdate.setTime(fromDate);
			Calendar enddate = Calendar.getInstance();
			enddate.setTime(toDate);

			// Merges of the old table are cleared before it is replaced; the first query in
			// initComponents ensures jTable1 is not null here.
			jTable1.clearMergence();
			totalQuantityV.setText("0.0");
			totalAmountV.setText("0.0");
			try {
				if (periodComboBox.getSelectedIndex() == 0) {
					queryYearEnergy(serialno, serialno, startyear, endyear);
				} else if (periodComboBox.getSelectedIndex() == 1) {
					// Month ranges stay within one year: startyear is passed for both ends, so
					// 2023 with March to June becomes (2023, 3, 2023, 6).
					queryMonthEnergy(serialno, serialno, startyear, startmonth, startyear, endmonth);
				} else if (periodComboBox.getSelectedIndex() == 2) {
					queryDayEnergy(serialno, serialno, startdate, enddate);
				} else if (periodComboBox.getSelectedIndex() == 3) {
					// The end date is a clone of startdate, so the hour range lies within that day
					// and the two Calendar objects are separate; jTextField2 is ignored in this
					// mode.
					queryHourEnergy(serialno, serialno, startdate, starthour, (Calendar) startdate.clone(), endhour);
				}
			} catch (Exception ex) {
				System.err.println("query error");
			}
		}
	}

	/**
	 * Sets preferred widths 30, 30, 100 and 250 on the first four columns. getColumn throws for an
	 * index past the last column, so this needs a table of at least four columns, which only the
	 * priced layouts have.
	 */
	public void setTableFormate() {
		TableColumnModel cm = jTable1.getColumnModel();
		TableColumn tc0 = cm.getColumn(0);
		TableColumn tc1 = cm.getColumn(1);
		TableColumn tc2 = cm.getColumn(2);
		TableColumn tc3 = cm.getColumn(3);
		tc0.setPreferredWidth(30);
		tc1.setPreferredWidth(30);
		tc2.setPreferredWidth(100);
		tc3.setPreferredWidth(250);
	}

	// query devices data
	public String[] queryDevices() {
		// Copies the serial numbers in list order into an array for the combo box model; an empty
		// list gives an empty box, which the handlers treat as no selection.
		List<String> devicelist = deviceDao.querySerialnoAll();
		String[] devices = new String[devicelist.size()];
		for (int i = 0; i < devicelist.size(); i++) {
			devices[i] = devicelist.get(i);
		}
		return devices;
	}

	/**
	 * Deletes the records behind the selected rows for the current period after a confirmation.
	 * For month, day and hour it first checks the lead selected cell: no selection makes
	 * getValueAt(-1, -1) throw, and a padding row holds null, and both count as nothing selected.
	 * Each selected row is then deleted through a new WebServices with an empty first argument,
	 * the table is requeried after each success, and the first failure shows an error and ends the
	 * loop.
	 */
	public void deleteEnergys() {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		} else {
			String serialno = deviceComboBox.getSelectedItem().toString().trim();
			int re = DisplayMessage.showConfirmDialog("message.deleteConfirm", "message.info");
			if (re == JOptionPane.OK_OPTION) {
				WebServices webService = new WebServices();
				if (periodComboBox.getSelectedIndex() == 0) {
					boolean result = false;
					if (result) {
						queryHistoryEnergy();
					} else {
						DisplayMessage.showErrorDialog("message.operationfailure");
					}
				} else if (periodComboBox.getSelectedIndex() == 1) {
					boolean result = false;
					int row = jTable1.getSelectedRow();
					int column = jTable1.getSelectedColumn();
					Object obj = null;
					try {
						obj = tableModel.getValueAt(row, column);
					} catch (Exception ex) {
						row = -1;
					}
					if (obj == null) {
						row = -1;
					}
					if (row == -1) {
						DisplayMessage.showErrorDialog("message.pleaseselect");
						return;
					}
					int[] rows = jTable1.getSelectedRows();
					// Each success calls queryHistoryEnergy, which replaces tableModel and
					// jTable1. rows still holds the old selection's indexes, so every entry is
					// read from the model that was shown when the rows were selected.
					AADefaultTableModel selectedModel = tableModel;
					for (int k = 0; k < rows.length; k++) {
						// Column 0 holds the year-month text; a MonthEnergy carries it to
						// deleteMonth.
						Object yearmonth = selectedModel.getValueAt(rows[k], 0);
						MonthEnergy monthEnergy = new MonthEnergy();
						monthEnergy.setYearmonth(yearmonth.toString());
						result = webService.deleteMonth("", serialno, monthEnergy.getYearmonth());
						if (result) {
							queryHistoryEnergy();
						} else {
							DisplayMessage.showErrorDialog("message.operationfailure");
							return;
						}
					}
				} else if (periodComboBox.getSelectedIndex() == 2) {
					boolean result = false;
					int row = jTable1.getSelectedRow();
					int column = jTable1.getSelectedColumn();
					Object obj = null;
					try {
						obj = tableModel.getValueAt(row, column);
					} catch (Exception ex) {
						row = -1;
					}
					if (obj == null) {
						row = -1;
					}
					if (row == -1) {
						DisplayMessage.showErrorDialog("message.pleaseselect");
						return;
					}
					int[] rows = jTable1.getSelectedRows();
					AADefaultTableModel selectedModel = tableModel;
					for (int k = 0; k < rows.length; k++) {
						// Column 0 is parsed with the configured date format; a mismatch throws
						// ParseException, which reports failure and stops the loop.
						String source = selectedModel.getValueAt(rows[k], 0).toString();
						SimpleDateFormat sdf = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
						Date trandate = new Date();
						try {
							trandate = sdf.parse(source);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(trandate);
							EnergyBean bean = new EnergyBean();
							bean.setTrandate(calendar);
							result = webService.deleteDay("", serialno, bean);
							if (result) {
								queryHistoryEnergy();
							} else {
								DisplayMessage.showErrorDialog("message.operationfailure");
								return;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							DisplayMessage.showErrorDialog("message.operationfailure");
							return;
						}
					}
				} else if (periodComboBox.getSelectedIndex() == 3) {
					boolean result = false;
					int row = jTable1.getSelectedRow();
					int column = jTable1.getSelectedColumn();
					Object obj = null;
					try {
						obj = tableModel.getValueAt(row, column);
					} catch (Exception ex) {
						row = -1;
					}
					if (obj == null) {
						row = -1;
					}
					if (row == -1) {
						DisplayMessage.showErrorDialog("message.pleaseselect");
						return;
					}
					int[] rows = jTable1.getSelectedRows();
					AADefaultTableModel selectedModel = tableModel;
					for (int k = 0; k < rows.length; k++) {
						String source = selectedModel.getValueAt(rows[k], 0).toString();
						// The hour comes from column 1 and the date from column 0, together
						// forming the key passed to deleteHour.
						int hour = Integer.parseInt(selectedModel.getValueAt(rows[k], 1).toString());
						SimpleDateFormat sdf = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
						Date trandate = new Date();
						try {
							trandate = sdf.parse(source);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(trandate);
							EnergyBean bean = new EnergyBean();
							bean.setTrandate(calendar);
							bean.setHour(hour);
							result = webService.deleteHour("", serialno, bean);
							if (result) {
								queryHistoryEnergy();
							} else {
								DisplayMessage.showErrorDialog("message.operationfailure");
								return;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							DisplayMessage.showErrorDialog("message.operationfailure");
							return;
						}
					}
				}

			}
		}
	}

	/**
	 * Writes the current period's results to a PDF at path, as one table whose header cells come
	 * from bd.getString of each title key. Products outside the unpriced list get the priced
	 * columns from yearEnergyList, monthEnergyList, dayEnergyList or hourEnergyList; listed
	 * products get the short columns from energyBean. Values are written as plain doubles, not in
	 * the table's locale format. Nothing is written when no device is selected.
	 */
	@Override
	public void createPdf(String path) {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		}
		String serialno = deviceComboBox.getSelectedItem().toString().trim();
		DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
		String prodid = bean.getProdid();
		// With Debug.DEBUG_JIAYI set, every device is treated as P16, so the unpriced layout is
		// used.
		if (Debug.DEBUG_JIAYI) {
			prodid = "P16";
		}
		// Same product list as the unpriced hour branch, plus the P18 family; every other product
		// takes the priced layout.
		if (!prodid.equals("P16") && !prodid.equals("P17") && !prodid.equals("P1730K") && !prodid.equals("P1750K") && !prodid.equals("P175K") && !prodid.equals("P17P1S1") && !JudgeUtil.isP18SubProdid(prodid)) {
			Document pdf = new Document(PageSize.A4);
			try {
				// The writer binds the document to the file before open; content goes in after
				// open, and the close in finally completes the file.
				PdfWriter.getInstance(pdf, new FileOutputStream(path));
				pdf.addTitle("History energy datas");
				pdf.addAuthor(GlobalVariables.customerConfig.getCustomerName());
				pdf.open();
				// itext-asian 的宋体，以便支持中文显示
				BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
				Font datafont = new Font(bf, 12, Font.NORMAL, BaseColor.BLACK);

				String[] titles = yearTitle;
				if (periodComboBox.getSelectedIndex() == 0) {
					titles = yearTitle;
				} else if (periodComboBox.getSelectedIndex() == 1) {
					titles = monthTitle;
				} else if (periodComboBox.getSelectedIndex() == 2) {
					titles = dayTitle;
				} else if (periodComboBox.getSelectedIndex() == 3) {
					titles = hourTitle;
				}
				// The column count equals the number of titles, and each data row below adds
				// exactly that many cells (7, 7, 4 or 5), so rows stay aligned.
				PdfPTable table = new PdfPTable(titles.length);
				for (int i = 0; i < titles.length; i++) {
					PdfPCell cell = new PdfPCell(new Paragraph(bd.getString(titles[i]), datafont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					table.addCell(cell);
				}
				if (periodComboBox.getSelectedIndex() == 0) {
					for (int i = 0; i < yearEnergyList.size(); i++) {
						table.addCell(new Paragraph(yearEnergyList.get(i).getYear() + "", datafont));
						table.addCell(new Paragraph(yearEnergyList.get(i).getDateperiod(), datafont));
						table.addCell(new Paragraph(yearEnergyList.get(i).getQuantity() + "", datafont));
						table.addCell(new Paragraph(yearEnergyList.get(i).getPrice() + "", datafont));
						table.addCell(new Paragraph(yearEnergyList.get(i).getAmount() + "", datafont));
						// Year totals follow the table's rule: 0.0 when zero or less, else rounded
						// to three places.
						double totalQuan = yearEnergyList.get(i).getTotalQuantity();
						String totalQuanStr = "0.0";
						if (totalQuan > 0) {
							totalQuanStr = VolUtil.round(totalQuan, 3) + "";
						}
						double totalAmont = yearEnergyList.get(i).getTotalAmount();
						String totalAmontStr = "0.0";
						if (totalAmont > 0) {
							totalAmontStr = VolUtil.round(totalAmont, 3) + "";
						}
						table.addCell(new Paragraph(totalQuanStr, datafont));
						table.addCell(new Paragraph(totalAmontStr, datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 1) {
					for (int i = 0; i < monthEnergyList.size(); i++) {
						double totalQuan = monthEnergyList.get(i).getTotalQuantity();
						String totalQuanStr = "0.0";
						if (totalQuan > 0) {
							totalQuanStr = VolUtil.round(totalQuan, 3) + "";
						}
						double totalAmont = monthEnergyList.get(i).getTotalAmount();
						String totalAmontStr = "0.0";
						if (totalAmont > 0) {
							totalAmontStr = VolUtil.round(totalAmont, 3) + "";
						}
						// Totals are computed first, then the seven cells are added in column
						// order.
						table.addCell(new Paragraph(monthEnergyList.get(i).getYearmonth() + "", datafont));
						table.addCell(new Paragraph(monthEnergyList.get(i).getDateperiod(), datafont));
						table.addCell(new Paragraph(monthEnergyList.get(i).getQuantity() + "", datafont));
						table.addCell(new Paragraph(monthEnergyList.get(i).getPrice() + "", datafont));
						table.addCell(new Paragraph(monthEnergyList.get(i).getAmount() + "", datafont));
						table.addCell(new Paragraph(totalQuanStr, datafont));
						table.addCell(new Paragraph(totalAmontStr, datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 2) {
					for (int i = 0; i < dayEnergyList.size(); i++) {
						table.addCell(new Paragraph(DateUtils.getFormatDate(dayEnergyList.get(i).getTrandate().getTime()) + "", datafont));
						table.addCell(new Paragraph(dayEnergyList.get(i).getQuantity() + "", datafont));
						table.addCell(new Paragraph(dayEnergyList.get(i).getPrice() + "", datafont));
						table.addCell(new Paragraph(dayEnergyList.get(i).getAmount() + "", datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 3) {
					for (int i = 0; i < hourEnergyList.size(); i++) {
						table.addCell(new Paragraph(DateUtils.getFormatDate(hourEnergyList.get(i).getTrandate().getTime()) + "", datafont));
						table.addCell(new Paragraph(hourEnergyList.get(i).getHour() + "", datafont));
						table.addCell(new Paragraph(hourEnergyList.get(i).getQuantity() + "", datafont));
						table.addCell(new Paragraph(hourEnergyList.get(i).getPrice() + "", datafont));
						table.addCell(new Paragraph(hourEnergyList.get(i).getAmount() + "", datafont));
					}
				}
				// The table spans the full page width.
				table.setWidthPercentage(100f);
				pdf.add(table);
				Thread.sleep(1500);
				DisplayMessage.showInfoDialog("message.savesuccess");
			} catch (Exception ie) {
				DisplayMessage.showErrorDialog("message.saveerror");
			} finally {
				// Runs after success and failure alike, so the document is always closed.
				try {
					if (pdf != null)
						pdf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Unpriced layout: two or three columns taken from energyBean.
			Document pdf = new Document(PageSize.A4);
			try {
				PdfWriter.getInstance(pdf, new FileOutputStream(path));
				pdf.addTitle("History energy datas");
				pdf.addAuthor(GlobalVariables.customerConfig.getCustomerName());
				pdf.open();
				// itext-asian 的宋体，以便支持中文显示
				BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
				Font datafont = new Font(bf, 12, Font.NORMAL, BaseColor.BLACK);

				// Short title sets with two or three keys, matching the cells added per row below.
				String[] titles = yearWithoutPriceTitle;
				if (periodComboBox.getSelectedIndex() == 0) {
					titles = yearWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 1) {
					titles = monthWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 2) {
					titles = dayWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 3) {
					titles = hourWithoutPriceTitle;
				}
				PdfPTable table = new PdfPTable(titles.length);
				for (int i = 0; i < titles.length; i++) {
					PdfPCell cell = new PdfPCell(new Paragraph(bd.getString(titles[i]), datafont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					table.addCell(cell);
				}
				if (periodComboBox.getSelectedIndex() == 0) {
					for (int i = 0; i < energyBean.size(); i++) {
						table.addCell(new Paragraph(energyBean.get(i).getYear() + "", datafont));
						table.addCell(new Paragraph(energyBean.get(i).getQuantity() + "", datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 1) {
					for (int i = 0; i < energyBean.size(); i++) {
						table.addCell(new Paragraph(energyBean.get(i).getYearmonth() + "", datafont));
						table.addCell(new Paragraph(energyBean.get(i).getQuantity() + "", datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 2) {
					for (int i = 0; i < energyBean.size(); i++) {
						table.addCell(new Paragraph(DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime()) + "", datafont));
						table.addCell(new Paragraph(energyBean.get(i).getQuantity() + "", datafont));
					}
				} else if (periodComboBox.getSelectedIndex() == 3) {
					// Hour rows add date, hour and quantity, the three unpriced hour keys.
					for (int i = 0; i < energyBean.size(); i++) {
						table.addCell(new Paragraph(DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime()) + "", datafont));
						table.addCell(new Paragraph(energyBean.get(i).getHour() + "", datafont));
						table.addCell(new Paragraph(energyBean.get(i).getQuantity() + "", datafont));
					}
				}
				table.setWidthPercentage(100f);
				pdf.add(table);
				Thread.sleep(1500);
			} catch (Exception ie) {
				DisplayMessage.showErrorDialog("message.saveerror");
			} finally {
				try {
					if (pdf != null)
						pdf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the same data as createPdf to an Excel workbook with jxl: row 0 holds centered titles
	 * and data starts at row 1. Each column is as wide as its title plus 2 when the title has 20
	 * or more characters, else 22, so a 25-character title gives 27. Failures are only printed,
	 * and there is no debug override of the product id here.
	 */
	@Override
	public void createXls(File newFile) {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		}
		String serialno = deviceComboBox.getSelectedItem().toString().trim();
		DeviceBean bean = deviceDao.queryDevicebySerialno(serialno);
		String prodid = bean.getProdid();
		if (!prodid.equals("P16") && !prodid.equals("P17") && !prodid.equals("P175K") && !prodid.equals("P17P1S1") && !prodid.equals("P1730K") && !prodid.equals("P1750K") && !JudgeUtil.isP18SubProdid(prodid)) {
			WritableWorkbook wwb = null;
			try {
				// Creates the workbook for newFile; nothing reaches the file until write.
				wwb = Workbook.createWorkbook(newFile);
				WritableSheet ws = wwb.createSheet("History energy datas", 0);
				WritableCellFormat wcfCenter = new WritableCellFormat();
				wcfCenter.setAlignment(jxl.format.Alignment.CENTRE);

				String[] titles = yearTitle;
				if (periodComboBox.getSelectedIndex() == 0) {
					titles = yearTitle;
				} else if (periodComboBox.getSelectedIndex() == 1) {
					titles = monthTitle;
				} else if (periodComboBox.getSelectedIndex() == 2) {
					titles = dayTitle;
				} else if (periodComboBox.getSelectedIndex() == 3) {
					titles = hourTitle;
				}
				for (int i = 0; i < titles.length; i++) {
					Label labelC = new Label(i, 0, bd.getString(titles[i]));
					labelC.setCellFormat(wcfCenter);
					ws.addCell(labelC);
					int length = bd.getString(titles[i]).length();
					// Long titles widen their column so the header is not cut; shorter ones share
					// the width of 22.
					if (length >= 20) {
						ws.setColumnView(i, length + 2);
					} else {
						ws.setColumnView(i, 22);
					}
				}
				if (periodComboBox.getSelectedIndex() == 0) {
					for (int i = 0; i < yearEnergyList.size(); i++) {
						double totalQuan = yearEnergyList.get(i).getTotalQuantity();
						String totalQuanStr = "0.0";
						if (totalQuan > 0) {
							totalQuanStr = VolUtil.round(totalQuan, 3) + "";
						}
						double totalAmont = yearEnergyList.get(i).getTotalAmount();
						String totalAmontStr = "0.0";
						if (totalAmont > 0) {
							totalAmontStr = VolUtil.round(totalAmont, 3) + "";
						}
						// Data rows are offset by one because row 0 holds the titles.
						ws.addCell(new Label(0, i + 1, yearEnergyList.get(i).getYear() + ""));
						ws.addCell(new Label(1, i + 1, yearEnergyList.get(i).getDateperiod()));
						ws.addCell(new Label(2, i + 1, yearEnergyList.get(i).getQuantity() + ""));
						ws.addCell(new Label(3, i + 1, yearEnergyList.get(i).getPrice() + ""));
						ws.addCell(new Label(4, i + 1, yearEnergyList.get(i).getAmount() + ""));
						ws.addCell(new Label(5, i + 1, totalQuanStr));
						ws.addCell(new Label(6, i + 1, totalAmontStr));
					}
				} else if (periodComboBox.getSelectedIndex() == 1) {
					for (int i = 0; i < monthEnergyList.size(); i++) {
						double totalQuan = monthEnergyList.get(i).getTotalQuantity();
						String totalQuanStr = "0.0";
						if (totalQuan > 0) {
							totalQuanStr = VolUtil.round(totalQuan, 3) + "";
						}
						double totalAmont = monthEnergyList.get(i).getTotalAmount();
						String totalAmontStr = "0.0";
						if (totalAmont > 0) {
							totalAmontStr = VolUtil.round(totalAmont, 3) + "";
						}
						ws.addCell(new Label(0, i + 1, monthEnergyList.get(i).getYearmonth() + ""));
						ws.addCell(new Label(1, i + 1, monthEnergyList.get(i).getDateperiod()));
						ws.addCell(new Label(2, i + 1, monthEnergyList.get(i).getQuantity() + ""));
						ws.addCell(new Label(3, i + 1, monthEnergyList.get(i).getPrice() + ""));
						ws.addCell(new Label(4, i + 1, monthEnergyList.get(i).getAmount() + ""));
						ws.addCell(new Label(5, i + 1, totalQuanStr));
						ws.addCell(new Label(6, i + 1, totalAmontStr));
					}
				} else if (periodComboBox.getSelectedIndex() == 2) {
					for (int i = 0; i < dayEnergyList.size(); i++) {
						ws.addCell(new Label(0, i + 1, DateUtils.getFormatDate(dayEnergyList.get(i).getTrandate().getTime()) + ""));
						ws.addCell(new Label(1, i + 1, dayEnergyList.get(i).getQuantity() + ""));
						ws.addCell(new Label(2, i + 1, dayEnergyList.get(i).getPrice() + ""));
						ws.addCell(new Label(3, i + 1, dayEnergyList.get(i).getAmount() + ""));
					}
				} else if (periodComboBox.getSelectedIndex() == 3) {
					for (int i = 0; i < hourEnergyList.size(); i++) {
						ws.addCell(new Label(0, i + 1, DateUtils.getFormatDate(hourEnergyList.get(i).getTrandate().getTime()) + ""));
						ws.addCell(new Label(1, i + 1, hourEnergyList.get(i).getHour() + ""));
						ws.addCell(new Label(2, i + 1, hourEnergyList.get(i).getQuantity() + ""));
						ws.addCell(new Label(3, i + 1, hourEnergyList.get(i).getPrice() + ""));
						ws.addCell(new Label(4, i + 1, hourEnergyList.get(i).getAmount() + ""));
					}
				}
				// write builds the file contents and must precede close, which releases the file.
				wwb.write();
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closed after the try, so a failed write still releases the workbook.
			if (wwb != null) {
				try {
					wwb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Unpriced layout, the same as createPdf's second branch.
			WritableWorkbook wwb = null;
			try {
				wwb = Workbook.createWorkbook(newFile);
				WritableSheet ws = wwb.createSheet("History energy datas", 0);
				WritableCellFormat wcfCenter = new WritableCellFormat();
				wcfCenter.setAlignment(jxl.format.Alignment.CENTRE);

				String[] titles = yearWithoutPriceTitle;
				if (periodComboBox.getSelectedIndex() == 0) {
					titles = yearWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 1) {
					titles = monthWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 2) {
					titles = dayWithoutPriceTitle;
				} else if (periodComboBox.getSelectedIndex() == 3) {
					titles = hourWithoutPriceTitle;
				}
				for (int i = 0; i < titles.length; i++) {
					Label labelC = new Label(i, 0, bd.getString(titles[i]));
					labelC.setCellFormat(wcfCenter);
					ws.addCell(labelC);
					int length = bd.getString(titles[i]).length();
					if (length >= 20) {
						ws.setColumnView(i, length + 2);
					} else {
						ws.setColumnView(i, 22);
					}
				}
				if (periodComboBox.getSelectedIndex() == 0) {
					for (int i = 0; i < energyBean.size(); i++) {
						ws.addCell(new Label(0, i + 1, energyBean.get(i).getYear() + ""));
						ws.addCell(new Label(1, i + 1, energyBean.get(i).getQuantity() + ""));
					}
				} else if (periodComboBox.getSelectedIndex() == 1) {
					for (int i = 0; i < energyBean.size(); i++) {
						ws.addCell(new Label(0, i + 1, energyBean.get(i).getYearmonth() + ""));
						ws.addCell(new Label(1, i + 1, energyBean.get(i).getQuantity() + ""));
					}
				} else if (periodComboBox.getSelectedIndex() == 2) {
					for (int i = 0; i < energyBean.size(); i++) {
						ws.addCell(new Label(0, i + 1, DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime()) + ""));
						ws.addCell(new Label(1, i + 1, energyBean.get(i).getQuantity() + ""));
					}
				} else if (periodComboBox.getSelectedIndex() == 3) {
					for (int i = 0; i < energyBean.size(); i++) {
						ws.addCell(new Label(0, i + 1, DateUtils.getFormatDate(energyBean.get(i).getTrandate().getTime()) + ""));
						ws.addCell(new Label(1, i + 1, energyBean.get(i).getHour() + ""));
						ws.addCell(new Label(2, i + 1, energyBean.get(i).getQuantity() + ""));
					}
				}
				// Written before the close in finally.
				wwb.write();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (wwb != null) {
					try {
						wwb.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * One row of the priced year table: one price period of a year, with the year's totals. The
	 * web service gives one entry per year holding its periods as lists.
	 */
	static class YearEnergy {
		private int year;
		private String dateperiod;
		private double quantity;
		private double price;
		private double amount;
		private double totalQuantity;
		private double totalAmount;

		/**
		 * Flattens each service entry into one row per item of its dateperiodList, taking the k-th
		 * quantity, price and amount from the parallel lists and copying the entry's own quantity
		 * and amount as totals. Those lists must be at least as long as dateperiodList. An entry
		 * with three periods yields three rows sharing year and totals, which queryYearEnergy
		 * merges; an entry with no periods adds no rows.
		 */
		static List<YearEnergy> rows(List<cn.com.selberel.solar.data.bean.view.YearEnergy> years) {
			List<YearEnergy> rows = new ArrayList<YearEnergy>();
			for (cn.com.selberel.solar.data.bean.view.YearEnergy y : years) {
				for (int k = 0; k < y.getDateperiodList().size(); k++) {
					YearEnergy row = new YearEnergy();
					row.year = y.getYear();
					row.dateperiod = y.getDateperiodList().get(k);
					row.quantity = y.getQuantityList().get(k);
					row.price = y.getPriceList().get(k);
					row.amount = y.getAmountList().get(k);
					// Every row of one year carries the same totals, which is why the year-total
					// columns can be merged.
					row.totalQuantity = y.getQuantity();
					row.totalAmount = y.getAmount();
					rows.add(row);
				}
			}
			return rows;
		}

		public int getYear() { return year; }
		public String getDateperiod() { return dateperiod; }
		public double getQuantity() { return quantity; }
		public double getPrice() { return price; }
		public double getAmount() { return amount; }
		public double getTotalQuantity() { return totalQuantity; }
		public double getTotalAmount() { return totalAmount; }
	}

	/**
	 * One row of the priced month table, as YearEnergy for a year-month.
	 */
	static class MonthEnergy {
		private String yearmonth;
		private String dateperiod;
		private double quantity;
		private double price;
		private double amount;
		private double totalQuantity;
		private double totalAmount;

		/**
		 * Same flattening as YearEnergy.rows, keyed by year-month: one row per price period, with
		 * the month's quantity and amount copied onto each row as totals.
		 */
		static List<MonthEnergy> rows(List<cn.com.selberel.solar.data.bean.view.MonthEnergy> months) {
			List<MonthEnergy> rows = new ArrayList<MonthEnergy>();
			for (cn.com.selberel.solar.data.bean.view.MonthEnergy m : months) {
				for (int k = 0; k < m.getDateperiodList().size(); k++) {
					MonthEnergy row = new MonthEnergy();
					row.yearmonth = m.getYearmonth();
					row.dateperiod = m.getDateperiodList().get(k);
					row.quantity = m.getQuantityList().get(k);
					row.price = m.getPriceList().get(k);
					row.amount = m.getAmountList().get(k);
					row.totalQuantity = m.getQuantity();
					row.totalAmount = m.getAmount();
					rows.add(row);
				}
			}
			return rows;
		}

		public String getYearmonth() { return yearmonth; }
		/**
		 * The only setter; deleteEnergys uses it to carry a year-month key to deleteMonth.
		 */
		public void setYearmonth(String yearmonth) { this.yearmonth = yearmonth; }
		public String getDateperiod() { return dateperiod; }
		public double getQuantity() { return quantity; }
		public double getPrice() { return price; }
		public double getAmount() { return amount; }
		public double getTotalQuantity() { return totalQuantity; }
		public double getTotalAmount() { return totalAmount; }
	}
}
