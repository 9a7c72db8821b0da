/*
 * Shows a read-only table of allowed ranges for the current device. It collects the spinner items
 * of the protocol's factory parameters, then those of its second-order spinner parameters. Each
 * item's min, value and max expressions are resolved through PageUtils.getResultByName, with this
 * dialog passed in. The public configData and cappbility fields are set before that happens.
 * Without a processor the table has only its header.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADefaultTableModel;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.I18NBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * "Viewing Scope" of the model dialog: the allowed range (minimum, present value, maximum) of the
 * current device's grid connection and disconnection parameters, read from its configData in the
 * "{bean.getter}" form the protocol gives. Read only.
 */
public class ParameterRangeJDialog extends AADialog {

	private static final long serialVersionUID = -6064470380281533874L;

	/**
	 * Filled in the constructor before initComponents resolves the item expressions with this
	 * dialog; stays null without a processor.
	 */
	public ConfigData configData = null;
	public Capability cappbility = null;

	private JTable rangeTable;

	public ParameterRangeJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Table rows follow this list's order: factory parameters first, then second-order
		// parameters.
		List<AutoSpinnerItem> items = new ArrayList<AutoSpinnerItem>();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			IProtocol protocol = processor.getProtocol();
			configData = (ConfigData) processor.getBeanBag().getBean("configdata");
			cappbility = (Capability) processor.getBeanBag().getBean("capability");
			addItems(items, protocol.getFactoryParameter());
			addItems(items, protocol.getSpinnerParameterSecondOrder());
		}
		initComponents(items);
		setTitle("Viewing Scope");
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * A null parameter or a null list adds nothing, so either source may be absent.
	 */
	private static void addItems(List<AutoSpinnerItem> items, SpinnerParameter parameter) {
		if (parameter != null && parameter.getSpinnerParameterList() != null) {
			items.addAll(parameter.getSpinnerParameterList());
		}
	}

	private void initComponents(List<AutoSpinnerItem> items) {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// One row per item, with columns for caption, min, value, max and unit. Caption and unit
		// go through I18NBundle.getText.
		Object[][] rows = new Object[items.size()][];
		for (int i = 0; i < items.size(); i++) {
			AutoSpinnerItem item = items.get(i);
			rows[i] = new Object[] { I18NBundle.getText(item.getCaption()), PageUtils.getResultByName(item.getMinValue(), this),
					PageUtils.getResultByName(item.getValue(), this), PageUtils.getResultByName(item.getMaxValue(), this),
					I18NBundle.getText(item.getUnit()) };
		}
		// The caption and unit columns have empty headers.
		AADefaultTableModel model = new AADefaultTableModel(rows, new String[] { "", "Min", "Value", "Max", "" }) {
			private static final long serialVersionUID = 1L;

			// Every cell refuses edits, so the table only displays values and never opens a cell
			// editor.
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		rangeTable = new JTable(model);
		JScrollPane scrollPane = new JScrollPane(rangeTable);
		// The scroll area is capped at 700 by 500, or smaller when LayoutUtil reports a smaller
		// proper size.
		scrollPane.setPreferredSize(new Dimension(Math.min(700, LayoutUtil.getProperWidth()), Math.min(500, LayoutUtil.getProperHeight())));

		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel closePanel = new JPanel();
		LayoutUtil.setClosePanelLayout(closePanel, closeButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(closePanel, BorderLayout.PAGE_END);
	}
}
