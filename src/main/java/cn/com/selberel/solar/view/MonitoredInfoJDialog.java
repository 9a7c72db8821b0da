/*
 * Builds a read-only window once from the current processor. A header line shows device name and
 * serial number joined by "_". Two tabs list the protocol's product and rating items, and each
 * value expression is resolved through PageUtils.getResultByName. Without a processor the header
 * shows "---" and no tabs are added. Nothing is refreshed after construction.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATabbedPane;
import cn.com.selberel.solar.view.component.AATextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * 监控点信息: the product and rating information of the device shown in the main window, as its
 * protocol lists them, with the values its processor has read.
 */
public class MonitoredInfoJDialog extends AADialog {

	private static final long serialVersionUID = 6420532917309931562L;

	public MonitoredInfoJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setTitle("message.monitorPointInfo");
		setLocationRelativeTo(null);
		// For a modal dialog this blocks until Close or the close box disposes it.
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The processor is read once here; values do not update while the window is open.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();

		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new AALabel("message.device[:]"));
		AALabel device = new AALabel();
		device.setText(processor == null ? "---" : processor.getDeviceName() + "_" + processor.getSerialNo(), false);
		north.add(device);

		AATabbedPane tabbedPane = new AATabbedPane();
		// Without a processor or protocol no tab is added, leaving only the device line and Close.
		if (processor != null && processor.getProtocol() != null) {
			tabbedPane.addTab("message.productinfo", createInfoPanel(processor.getProtocol().getProductInfo().getInfos()));
			tabbedPane.addTab("message.ratinginfo", createInfoPanel(processor.getProtocol().getRatingInfo().getInfos()));
		}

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
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	/**
	 * One row per item: caption, value ("{machineInfo.getX}" read from the current device's beans)
	 * and unit.
	 */
	private JPanel createInfoPanel(List<AutoLabelItem> items) {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 6, 3, 6);
		c.anchor = GridBagConstraints.WEST;
		// One constraints object is reused for every cell; GridBagLayout keeps a copy of the
		// constraints on each add, so later changes do not move earlier cells.
		for (int i = 0; i < items.size(); i++) {
			AutoLabelItem item = items.get(i);
			AATextField value = new AATextField();
			value.setColumns(16);
			value.setEditable(false);
			// Each value is resolved once, when the panel is built, with this dialog passed as
			// context.
			value.setText(PageUtils.getResultByName(item.getValue(), this));
			c.gridy = i;
			c.gridx = 0;
			panel.add(new AALabel(item.getCaption()), c);
			c.gridx = 1;
			panel.add(value, c);
			c.gridx = 2;
			panel.add(new AALabel(item.getUnit()), c);
		}
		return panel;
	}
}
