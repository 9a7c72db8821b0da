/*
 * Lists the recorded events of one device over a date range. The combo holds every stored serial
 * number, preselected to the running device, and queryEvents runs once from the constructor and
 * again on each press of View. Each event's name comes from the event document of that event's own
 * product id; the id is shown when there is no such document.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.DateUtils;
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
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.dom4j.Document;

/**
 * 事件查询: the events recorded for a device between two dates, with their names from the
 * device's event file.
 */
public class HistoryEventDialog extends AADialog {

	private static final long serialVersionUID = -2380664563371604357L;

	private String[] titles = { "message.time", "message.eventId", "message.eventName" };

	private JComboBox<String> deviceComboBox = new JComboBox<String>();
	private JTextField beginTF = new JTextField(10);
	private JTextField endTF = new JTextField(10);
	private AADefaultTableModel tableModel;
	private JTable table;

	public HistoryEventDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		// The combo is not editable, so if the running serial is not among those stored, the first
		// device stays selected.
		if (processor != null && processor.getSerialNo() != null) {
			deviceComboBox.setSelectedItem(processor.getSerialNo().trim());
		}
		queryEvents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setSize(700, 500);
		setTitle("message.queryEvent");
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		List<String> devices = new DeviceDao().querySerialnoAll();
		for (String device : devices) {
			deviceComboBox.addItem(device);
		}
		// Both fields start at today, so the first query covers today only.
		beginTF.setText(DateUtils.getNowDate());
		endTF.setText(DateUtils.getNowDate());
		AAButton viewButton = new AAButton("message.view");
		viewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				queryEvents();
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

		tableModel = new AADefaultTableModel(new Object[0][titles.length], titles) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);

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

	public void queryEvents() {
		// With no stored devices nothing is queried and the table stays empty.
		if (deviceComboBox.getSelectedItem() == null) {
			return;
		}
		String serialno = deviceComboBox.getSelectedItem().toString().trim();
		// The shared parser: the end day is included by running to the next day's start, and a
		// field that does not parse gives null.
		Date[] period = HistoryDataJDialog.getPeriod(beginTF, endTF);
		if (period == null) {
			DisplayMessage.showErrorDialog("message.dateFormat");
			return;
		}
		List<Eventdata> events = new BaseDao().queryEventdata(serialno, period[0], period[1]);
		Object[][] rows = new Object[events.size()][titles.length];
		for (int i = 0; i < events.size(); i++) {
			Eventdata event = events.get(i);
			// Looked up for each event from that event's product id; a null document makes the
			// name column repeat the id.
			Document document = EventsHandler.getDocumentByProdid(event.getProdId());
			// A missing time shows as an empty cell, otherwise the configured date format followed
			// by hours, minutes and seconds.
			rows[i][0] = event.getTrandate() == null ? "" : DateUtils.getFormatDate(event.getTrandate(), DateUtils.getDateFormat(true) + " HH:mm:ss");
			rows[i][1] = event.getEventId();
			rows[i][2] = document == null ? event.getEventId() : EventsHandler.getEventname(document, event.getEventId());
		}
		// setDataVector rebuilds the columns and drops their widths, so the preferred widths are
		// set again after every query.
		tableModel.setDataVector(rows, titles);
		table.getColumnModel().getColumn(0).setPreferredWidth(150);
		table.getColumnModel().getColumn(1).setPreferredWidth(60);
		table.getColumnModel().getColumn(2).setPreferredWidth(400);
	}
}
