/*
 * Keeps a list of electricity prices, each with the date it takes effect, through SystemService.
 * queryPrices reloads the prices list and rebuilds the table rows from it in the same order, and
 * runs at start and after each successful add or delete. That shared order is what lets
 * deletePrice take the selected table row as an index into prices. Add and delete open
 * LoginJDialog instead while SolarPowerTray.isLogin is false.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AATable;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.webservice.SystemService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 电价设置: the electricity prices with the date each takes effect (table electrovalence, which
 * the energy queries with price read), added and deleted through SystemService.
 */
public class PriceJDialog extends AADialog {

	private static final long serialVersionUID = 2853604618340729110L;

	private SystemService systemService = new SystemService();
	/**
	 * Row i of the table is prices.get(i); only queryPrices reassigns this list, and it rebuilds
	 * the table from it at the same time.
	 */
	private List<Electrovalence> prices;
	private AADefaultTableModel tableModel = new AADefaultTableModel(new Object[0][], new String[] { "message.effectDate", "message.price" });
	private AATable table = new AATable();
	private AATextField dateField = new AATextField(true);
	private AATextField priceField = new AATextField(true);
	private AAButton addButton = new AAButton("message.add");
	private AAButton deleteButton = new AAButton("message.del");

	public PriceJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		queryPrices();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.electrovalenceSet");
		// The size is fixed rather than packed, so the table keeps a usable height even when it is
		// empty.
		setSize(420, 400);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		table.setModel(tableModel);
		// The date field starts with the current day in the configured format, ready to parse back
		// in addPrice.
		dateField.setText(format().format(new Date()));

		JPanel form = new JPanel(new GridBagLayout());
		BasicJDialog.addRow(form, 0, "message.effectDate", dateField, null);
		BasicJDialog.addRow(form, 1, "message.price", priceField, null);

		addButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				addPrice();
			}
		});
		deleteButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				deletePrice();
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
		buttons.add(addButton);
		buttons.add(deleteButton);
		buttons.add(closeButton);
		JPanel south = new JPanel(new BorderLayout());
		south.add(form, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	/**
	 * A new formatter is built on each call from the configured pattern. Turning lenient parsing
	 * off makes parse reject out-of-range parts such as month 13 or day 32 instead of rolling them
	 * into the next month.
	 */
	private static SimpleDateFormat format() {
		SimpleDateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
		format.setLenient(false);
		return format;
	}

	private void queryPrices() {
		prices = systemService.queryElectrovalence();
		// Clearing to zero rows before refilling keeps repeated reloads from duplicating rows.
		tableModel.setRowCount(0);
		SimpleDateFormat format = format();
		for (Electrovalence price : prices) {
			tableModel.addRow(new Object[] { format.format(price.getEffectdate()), price.getPrice() });
		}
	}

	private void addPrice() {
		Date date;
		double price;
		try {
			// Both inputs are trimmed. DateFormat.parse(String) stops at the end of a full date
			// and ignores text after it, so only a bad start raises ParseException.
			date = format().parse(dateField.getText().trim());
			// Any double is accepted here, including zero and negative values; no range is
			// checked.
			price = Double.parseDouble(priceField.getText().trim());
		} catch (ParseException e) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		} catch (NumberFormatException e) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		}
		// SystemService reports failure as a null result.
		if (systemService.addElectrovalence(date, price) == null) {
			DisplayMessage.showErrorDialog("message.operationfailure");
			return;
		}
		// The list is reloaded so prices and the table stay aligned. Only the price is cleared, so
		// the date can be reused for the next entry.
		queryPrices();
		priceField.setText("");
	}

	private void deletePrice() {
		// getSelectedRow gives -1 when nothing is selected.
		int row = table.getSelectedRow();
		if (row < 0) {
			DisplayMessage.showErrorDialog("message.pleaseselect");
			return;
		}
		// 0 is JOptionPane.YES_OPTION; any other answer, or closing the prompt, cancels.
		if (DisplayMessage.showConfirmDialog("message.deleteConfirm", "message.confirm") != 0) {
			return;
		}
		// The row index works as a list index only because queryPrices filled both in the same
		// order.
		if (!systemService.removeElectrovalence(prices.get(row))) {
			DisplayMessage.showErrorDialog("message.delfailure");
			return;
		}
		queryPrices();
	}
}
