package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 故障数据查询: the readings recorded before each fault of a device between two dates, with the
 * columns its protocol names (getHistoryFaultColumns).
 */
public class HistoryFaultDataDialog extends AADialog {

	private static final long serialVersionUID = -5313390524877163850L;

	/**
	 * The row being written; the columns read it through "{faultData.getX}".
	 */
	public DataBeforeFault faultData = null;

	private JComboBox<String> deviceComboBox = new JComboBox<String>();
	private JTextField beginTF = new JTextField(10);
	private JTextField endTF = new JTextField(10);
	private AADefaultTableModel tableModel;
	private JTable table;

	public HistoryFaultDataDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getSerialNo() != null) {
			deviceComboBox.setSelectedItem(processor.getSerialNo().trim());
		}
		queryData();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setSize(900, 500);
		setTitle("message.queryFaultData");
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

	public void queryData() {
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		}
		String serialno = deviceComboBox.getSelectedItem().toString().trim();
		Date[] period = HistoryDataJDialog.getPeriod(beginTF, endTF);
		if (period == null) {
			DisplayMessage.showErrorDialog("message.dateFormat");
			return;
		}
		List<HistoryData> columns = new ArrayList<HistoryData>();
		for (HistoryData column : HistoryDataJDialog.getProtocol(serialno).getHistoryFaultColumns().getColumns()) {
			if (column.isVisible()) {
				columns.add(column);
			}
		}
		List<DataBeforeFault> faults = new FaultDataDao().queryData(serialno, period[0], period[1]);
		String[] titles = new String[columns.size()];
		for (int j = 0; j < columns.size(); j++) {
			titles[j] = columns.get(j).getCaption();
		}
		Object[][] rows = new Object[faults.size()][columns.size()];
		for (int i = 0; i < faults.size(); i++) {
			faultData = faults.get(i);
			for (int j = 0; j < columns.size(); j++) {
				String field = columns.get(j).getDataField();
				if (field.endsWith(".getTrandate}") && faultData.getTrandate() != null) {
					rows[i][j] = DateUtils.getFormatDate(faultData.getTrandate(), DateUtils.getDateFormat(true) + " HH:mm:ss");
				} else {
					rows[i][j] = PageUtils.getResultByName(field, this);
				}
			}
		}
		faultData = null;
		tableModel.setDataVector(rows, titles);
		for (int j = 0; j < titles.length; j++) {
			table.getColumnModel().getColumn(j).setPreferredWidth(columns.get(j).getDataField().matches(".*(Time|Trandate|FaultString)}") ? 150 : 110);
		}
	}
}
