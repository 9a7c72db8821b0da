/*
 * Edits, for each event, which actions are stored and which numbers and addresses get SMS and
 * email. The event table is filled from the current protocol's event document. Selecting a row
 * loads that event's stored rows into the five action boxes and rebuilds the two receiver combos
 * from the lists the query returns. Apply (after login) turns the boxes and checked receivers into
 * rows, calls removeEventcfg for the event, adds the new rows and reloads them. phoneBox and
 * emailBox are replaced on each load, so applySet reads the combos currently shown.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.EmailSelection;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.EventcfgList;
import cn.com.selberel.solar.data.bean.MobileSelection;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AATable;
import cn.com.selberel.solar.view.component.AATitleBorder;
import cn.com.selberel.solar.view.component.CheckBoxData;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.JComboCheckBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 事件动作设置: for each event of the current device's protocol, what EventsHandler does when it
 * occurs (table eventcfg): 1 record, 2 beep, 3 broadcast, 4 SMS and 5 email, one row for each
 * phone number or address chosen from those of the SMS and email settings.
 */
public class EventActionDialog extends AADialog {

	private static final long serialVersionUID = -4437990716905218804L;

	private BaseDao baseDao = new BaseDao();
	private AADefaultTableModel tableModel = new AADefaultTableModel(new Object[0][], new String[] { "message.eventId", "message.eventName" });
	private AATable table = new AATable();
	/** actions 1 to 5 */
	private AACheckBox[] actionBoxes = { new AACheckBox("message.record"), new AACheckBox("message.beep"),
			new AACheckBox("message.broadcast"), new AACheckBox("message.sms"), new AACheckBox("message.email") };
	/**
	 * Replaced by setReceivers each time receivers load, so a reference to an earlier instance
	 * goes stale.
	 */
	private JComboCheckBox phoneBox = new JComboCheckBox();
	private JComboCheckBox emailBox = new JComboCheckBox();
	private JPanel receiverPanel = new JPanel(new GridBagLayout());
	private AAButton applyButton = new AAButton("message.apply");

	/**
	 * Components are built before queryEvents fills the table, and the look and feel is applied
	 * after both so it reaches every child; the dialog is shown last, once sized.
	 */
	public EventActionDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		queryEvents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.electricEventSet");
		setSize(720, 460);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		table.setModel(tableModel);
		// One event at a time: selectedEvent, and so applySet, read a single row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events of a drag or key move, so the store is queried
				// once per settled selection.
				if (!e.getValueIsAdjusting()) {
					queryActions();
				}
			}
		});

		JPanel actionPanel = new JPanel(new GridLayout(0, 1));
		actionPanel.setBorder(new AATitleBorder("message.action"));
		for (AACheckBox box : actionBoxes) {
			actionPanel.add(box);
		}
		receiverPanel.setBorder(new AATitleBorder("message.receiver"));
		// Empty lists give two empty combos, so the receiver panel has its rows before any event
		// is chosen.
		setReceivers(new ArrayList<MobileSelection>(), new ArrayList<EmailSelection>());
		JPanel eastTop = new JPanel(new BorderLayout());
		eastTop.add(actionPanel, BorderLayout.NORTH);
		eastTop.add(receiverPanel, BorderLayout.CENTER);
		JPanel east = new JPanel(new BorderLayout());
		east.add(eastTop, BorderLayout.NORTH);

		applyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Without login only the login dialog opens and nothing is applied; Apply must be
				// pressed again.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				applySet();
			}
		});
		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(applyButton);
		buttons.add(closeButton);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(east, BorderLayout.EAST);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * The events of the current device's protocol; P16's without a device, as the menu does.
	 */
	@SuppressWarnings("unchecked")
	private void queryEvents() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		String prodid = processor == null ? "P16" : processor.getProtocol().getProtocolID();
		Document document = EventsHandler.getDocumentByProdid(prodid);
		// Cleared before the null check, so a protocol without an event document leaves the table
		// empty instead of keeping older rows.
		tableModel.setRowCount(0);
		if (document == null) {
			return;
		}
		// Each event child of the root gives one row: its id attribute and the name the handler
		// finds for that id.
		for (Element event : (List<Element>) document.getRootElement().elements("event")) {
			String id = event.attributeValue("id");
			tableModel.addRow(new Object[] { id, EventsHandler.getEventname(document, id) });
		}
	}

	private String selectedEvent() {
		int row = table.getSelectedRow();
		// No selection (-1) gives null; otherwise the id in column 0, as text.
		return row < 0 ? null : String.valueOf(tableModel.getValueAt(row, 0));
	}

	private void queryActions() {
		String eventId = selectedEvent();
		if (eventId == null) {
			return;
		}
		EventcfgList config = baseDao.queryEventcfg(eventId);
		// Box i stands for action i + 1 and is checked when any stored row has that action.
		// Example: rows with actions 1, 4 and 4 check record and SMS only.
		for (int i = 0; i < actionBoxes.length; i++) {
			boolean set = false;
			for (Eventcfg cfg : config.getLists()) {
				set |= cfg.getAction() == i + 1;
			}
			actionBoxes[i].setSelected(set);
		}
		setReceivers(config.getMobileSelections(), config.getEmailSelections());
	}

	/**
	 * The combo boxes are made anew: they cannot be emptied.
	 */
	private void setReceivers(List<MobileSelection> mobiles, List<EmailSelection> emails) {
		List<CheckBoxData> phones = new ArrayList<CheckBoxData>();
		for (MobileSelection mobile : mobiles == null ? new ArrayList<MobileSelection>() : mobiles) {
			phones.add(new CheckBoxData(mobile.getMobile(), mobile.isSelected(), true));
		}
		List<CheckBoxData> addresses = new ArrayList<CheckBoxData>();
		for (EmailSelection email : emails == null ? new ArrayList<EmailSelection>() : emails) {
			addresses.add(new CheckBoxData(email.getEmail(), email.isSelected(), true));
		}
		phoneBox = new JComboCheckBox();
		phoneBox.addItems(phones);
		emailBox = new JComboCheckBox();
		emailBox.addItems(addresses);
		// Width fixed at 180; the height stays the combo's own preferred height.
		phoneBox.setPreferredSize(new Dimension(180, phoneBox.getPreferredSize().height));
		emailBox.setPreferredSize(new Dimension(180, emailBox.getPreferredSize().height));
		// Old rows go before the new combos are added; revalidate and repaint make the change show
		// in a panel already laid out.
		receiverPanel.removeAll();
		BasicJDialog.addRow(receiverPanel, 0, "message.sms", phoneBox, null);
		BasicJDialog.addRow(receiverPanel, 1, "message.email", emailBox, null);
		receiverPanel.revalidate();
		receiverPanel.repaint();
	}

	private void applySet() {
		String eventId = selectedEvent();
		if (eventId == null) {
			DisplayMessage.showErrorDialog("message.pleaseselect");
			return;
		}
		List<String> phones = phoneBox.getCheckedLabels();
		List<String> emails = emailBox.getCheckedLabels();
		// SMS and email need a receiver
		if ((actionBoxes[3].isSelected() && phones.isEmpty()) || (actionBoxes[4].isSelected() && emails.isEmpty())) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		}
		List<Eventcfg> rows = new ArrayList<Eventcfg>();
		// Boxes 0 to 2 (actions 1 to 3) take no receiver and give one row each.
		for (int i = 0; i < 3; i++) {
			if (actionBoxes[i].isSelected()) {
				rows.add(eventcfg(eventId, i + 1, null));
			}
		}
		// SMS and email give one row per checked receiver. Example: record plus SMS with two
		// numbers checked gives three rows: (1, none), (4, first), (4, second).
		if (actionBoxes[3].isSelected()) {
			for (String phone : phones) {
				rows.add(eventcfg(eventId, 4, phone));
			}
		}
		if (actionBoxes[4].isSelected()) {
			for (String email : emails) {
				rows.add(eventcfg(eventId, 5, email));
			}
		}
		// the event's rows are replaced, as the web settings do
		baseDao.removeEventcfg(eventcfg(eventId, 0, null));
		// The &= does not short-circuit: every row is still added after a failure, and any one
		// failure reports setFalse. With no box checked the list is empty, only the removal runs
		// and success is reported.
		boolean result = true;
		for (Eventcfg row : rows) {
			result &= baseDao.addEventcfg(row);
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		// Reloads from the store so the boxes show what was actually saved, however the adds went.
		queryActions();
	}

	/**
	 * Builds one row; applySet also passes one with action 0 and no receiver to the removal.
	 */
	private static Eventcfg eventcfg(String eventId, int action, String receive) {
		Eventcfg cfg = new Eventcfg();
		cfg.setEventid(eventId);
		cfg.setAction(action);
		cfg.setReceive(receive);
		return cfg;
	}
}
