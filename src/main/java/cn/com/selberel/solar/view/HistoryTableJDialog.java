/*
 * Shows rows recorded for a device over a date range, in a table whose columns come from the
 * device's protocol. queryData fetches the subclass's rows and calls setRow for each, so that each
 * column's data-field expression, evaluated by PageUtils against this dialog, reads that row; the
 * time column is instead formatted from getRowTime. After the last row, setRow(null) clears the
 * field. The constructor runs the first query, so the subclass methods are called before the
 * subclass's own field initializers run.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.util.BeanFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The rows recorded for a device between two dates, with the columns its protocol names; the
 * subclass queries the rows and holds the row being written in the field its columns read.
 */
abstract class HistoryTableJDialog<T> extends AADialog {

	private static final long serialVersionUID = -1843412390160724861L;

	private final String timeField;
	private JComboBox<String> deviceComboBox = new JComboBox<String>();
	private JTextField beginTF = new JTextField(10);
	private JTextField endTF = new JTextField(10);
	private AADefaultTableModel tableModel;
	private JTable table;

	/**
	 * timeField: the end of the column field whose date is shown with the time of day.
	 */
	HistoryTableJDialog(Frame parent, boolean modal, String title, String timeField) {
		super(parent, modal);
		// Set before initComponents and the first queryData, which compares each field against it.
		this.timeField = timeField;
		initComponents();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getSerialNo() != null) {
			// Preselects the running device when its serial is among those listed; otherwise the
			// first stays selected.
			deviceComboBox.setSelectedItem(processor.getSerialNo().trim());
		}
		queryData();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setSize(900, 500);
		setTitle(title);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	abstract List<HistoryData> getColumns(IProtocol protocol);

	abstract List<T> queryRows(String serialno, Date begin, Date end);

	/**
	 * Sets the row the columns read; null after the last.
	 */
	abstract void setRow(T row);

	abstract Date getRowTime(T row);

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		List<String> devices = new DeviceDao().querySerialnoAll();
		for (String device : devices) {
			deviceComboBox.addItem(device);
		}
		beginTF.setText(DateUtils.getNowDate());
		endTF.setText(DateUtils.getNowDate());
		AAButton viewButton = new AAButton("message.view");
		viewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				queryData();
			}
		});
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new AALabel("message.device[:]"));
		north.add(deviceComboBox);
		north.add(new AALabel("message.date[:]"));
		north.add(beginTF);
		north.add(new AALabel("--"));
		north.add(endTF);
		north.add(viewButton);

		tableModel = new AADefaultTableModel(new Object[0][0], new String[0]) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);
		// Columns keep their set widths and the table scrolls sideways instead of squeezing every
		// column into the window.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(closeButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	/**
	 * The protocol of the running device, else the one of the product id stored for it.
	 */
	static IProtocol getProtocol(String serialno) {
		// A running processor comes first; otherwise the stored device record's product id picks
		// the protocol, with a null id passed on as an empty one.
		AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(serialno);
		if (processor != null && processor.getProtocol() != null) {
			return processor.getProtocol();
		}
		String prodid = new DeviceDao().queryDevicebySerialno(serialno).getProdid();
		return BeanFactory.getProtocolById(prodid == null ? "" : prodid);
	}

	/**
	 * The end date is taken whole: the query runs to the start of the following day.
	 */
	static Date[] getPeriod(JTextField beginTF, JTextField endTF) {
		// Both fields use the same date format; a field that does not parse makes the method
		// return null and the caller report the format error.
		Date begin = DateUtils.parseDate(beginTF.getText().trim(), DateUtils.getDateFormat(true));
		Date end = DateUtils.parseDate(endTF.getText().trim(), DateUtils.getDateFormat(true));
		if (begin == null || end == null) {
			return null;
		}
		Calendar ca = Calendar.getInstance();
		ca.setTime(end);
		// Adding a day makes the end the next day's start. Calendar rolls month and year over, so
		// an end on a month's last day gives the first of the next month.
		ca.add(Calendar.DAY_OF_YEAR, 1);
		return new Date[] { begin, ca.getTime() };
	}

	public void queryData() {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		}
		String serialno = deviceComboBox.getSelectedItem().toString().trim();
		Date[] period = getPeriod(beginTF, endTF);
		if (period == null) {
			DisplayMessage.showErrorDialog("message.dateFormat");
			return;
		}
		// every column the protocol names: the table has no column chooser, so a column not shown
		// at first (HistoryData.isVisible false, e.g. a P90's outlets) is listed too
		List<HistoryData> columns = new ArrayList<HistoryData>(getColumns(getProtocol(serialno)));
		List<T> records = queryRows(serialno, period[0], period[1]);
		String[] titles = new String[columns.size()];
		for (int j = 0; j < columns.size(); j++) {
			titles[j] = columns.get(j).getCaption();
		}
		Object[][] rows = new Object[records.size()][columns.size()];
		for (int i = 0; i < records.size(); i++) {
			T record = records.get(i);
			// Must come before the cells are read: getResultByName evaluates each field expression
			// against this dialog, which reads the subclass's row field.
			setRow(record);
			Date time = getRowTime(record);
			for (int j = 0; j < columns.size(); j++) {
				String field = columns.get(j).getDataField();
				// Example: with timeField ".getCurrentTime}", the field
				// "{workInfo.getCurrentTime}" is shown with seconds from getRowTime; when that
				// time is null, the expression is evaluated like any other.
				if (field.endsWith(timeField) && time != null) {
					rows[i][j] = DateUtils.getFormatDate(time, DateUtils.getDateFormat(true) + " HH:mm:ss");
				} else {
					rows[i][j] = PageUtils.getResultByName(field, this);
				}
			}
		}
		setRow(null);
		// setDataVector rebuilds the columns, so the widths below are set after it on every query.
		tableModel.setDataVector(rows, titles);
		for (int j = 0; j < titles.length; j++) {
			// 150 for fields ending in Time}, Trandate} or FaultString}, 110 otherwise; for
			// example "{faultData.getTrandate}" gets 150.
			table.getColumnModel().getColumn(j).setPreferredWidth(columns.get(j).getDataField().matches(".*(Time|Trandate|FaultString)}") ? 150 : 110);
		}
	}
}
