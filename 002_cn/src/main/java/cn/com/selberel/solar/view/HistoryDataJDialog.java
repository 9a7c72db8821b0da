package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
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
 * 历史数据查询: the work data recorded for a device between two dates, one row per record, with
 * the columns its protocol names (getHistoryColumns).
 */
public class HistoryDataJDialog extends AADialog {

	private static final long serialVersionUID = 3415307285911442762L;

	/**
	 * The row being written; the columns read it through "{workInfo.getX}".
	 */
	public WorkInfo workInfo = null;

	private JComboBox<String> deviceComboBox = new JComboBox<String>();
	private JTextField beginTF = new JTextField(10);
	private JTextField endTF = new JTextField(10);
	private AADefaultTableModel tableModel;
	private JTable table;

	public HistoryDataJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getSerialNo() != null) {
			deviceComboBox.setSelectedItem(processor.getSerialNo().trim());
		}
		queryData();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setSize(900, 500);
		setTitle("message.queryData");
		setLocationRelativeTo(null);
		setVisible(true);
	}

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
		Date begin = DateUtils.parseDate(beginTF.getText().trim(), DateUtils.getDateFormat(true));
		Date end = DateUtils.parseDate(endTF.getText().trim(), DateUtils.getDateFormat(true));
		if (begin == null || end == null) {
			return null;
		}
		Calendar ca = Calendar.getInstance();
		ca.setTime(end);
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
		List<HistoryData> columns = new ArrayList<HistoryData>();
		for (HistoryData column : getProtocol(serialno).getHistoryColumns().getColumns()) {
			if (column.isVisible()) {
				columns.add(column);
			}
		}
		List<WorkInfo> works = new WorkDataDao().queryWorkInfo(serialno, period[0], period[1]);
		String[] titles = new String[columns.size()];
		for (int j = 0; j < columns.size(); j++) {
			titles[j] = columns.get(j).getCaption();
		}
		Object[][] rows = new Object[works.size()][columns.size()];
		for (int i = 0; i < works.size(); i++) {
			workInfo = works.get(i);
			for (int j = 0; j < columns.size(); j++) {
				String field = columns.get(j).getDataField();
				if (field.endsWith(".getCurrentTime}") && workInfo.getCurrentTime() != null) {
					rows[i][j] = DateUtils.getFormatDate(workInfo.getCurrentTime(), DateUtils.getDateFormat(true) + " HH:mm:ss");
				} else {
					rows[i][j] = PageUtils.getResultByName(field, this);
				}
			}
		}
		workInfo = null;
		tableModel.setDataVector(rows, titles);
		for (int j = 0; j < titles.length; j++) {
			table.getColumnModel().getColumn(j).setPreferredWidth(columns.get(j).getDataField().matches(".*(Time|Trandate|FaultString)}") ? 150 : 110);
		}
	}
}
