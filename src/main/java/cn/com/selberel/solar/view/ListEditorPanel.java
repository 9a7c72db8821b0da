/*
 * Edits a list of strings that the subclass keeps through storeItem, removeItem and queryItems.
 * Add and Delete need a login and only show the login dialog without it. After each successful
 * change the shown list is replaced by a fresh queryItems, so it mirrors the store rather than
 * local edits.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The addresses or numbers events may be sent to: a list with a field to add one and a button to
 * delete the selected one; each change is stored at once and the list read back.
 */
abstract class ListEditorPanel extends JPanel {

	private static final long serialVersionUID = 5527310946325587203L;

	private DefaultListModel<String> model = new DefaultListModel<String>();
	private JList<String> list = new JList<String>(model);
	private AATextField field = new AATextField(true);
	private AAButton addButton = new AAButton("message.add");
	private AAButton deleteButton = new AAButton("message.del");

	ListEditorPanel(String title) {
		super(new BorderLayout());
		setBorder(new AATitleBorder(title));
		JPanel input = new JPanel(new BorderLayout());
		input.add(field, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addButton);
		buttons.add(deleteButton);
		input.add(buttons, BorderLayout.EAST);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(input, BorderLayout.SOUTH);

		addButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog(new Frame(), true);
					return;
				}
				addItem();
			}
		});
		deleteButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog(new Frame(), true);
					return;
				}
				deleteItem();
			}
		});
	}

	abstract boolean storeItem(String item);

	abstract boolean removeItem(String item);

	abstract List<String> queryItems();

	/**
	 * A null list shows as empty.
	 */
	void setItems(List<String> items) {
		model.clear();
		for (String item : items == null ? Collections.<String>emptyList() : items) {
			model.addElement(item);
		}
	}

	List<String> getItems() {
		// Returns a new list, so changing it does not touch the model.
		return Collections.list(model.elements());
	}

	private void addItem() {
		String item = field.getText().trim();
		// The text is trimmed first, so blanks alone count as empty.
		if (item.length() == 0) {
			DisplayMessage.showErrorDialog("message.inputError");
			return;
		}
		// An item already listed is not stored again and counts as added: the field is cleared and
		// the list reread. A failed store keeps the text in the field.
		if (!model.contains(item) && !storeItem(item)) {
			DisplayMessage.showErrorDialog("message.operationfailure");
			return;
		}
		field.setText("");
		setItems(queryItems());
	}

	private void deleteItem() {
		String item = list.getSelectedValue();
		if (item == null) {
			DisplayMessage.showErrorDialog("message.pleaseselect");
			return;
		}
		// On failure the list stays as shown; on success it is reread from the store.
		if (!removeItem(item)) {
			DisplayMessage.showErrorDialog("message.delfailure");
			return;
		}
		setItems(queryItems());
	}
}
