/*
 * Lists the local serial ports from SystemService, one check box per port, each pre-checked from
 * the port's stored selection. On Apply, every box is written back through updateState. The port
 * name is kept as the box's action command so that applySet can pass it back. Apply requires a
 * login first; without one, only the login dialog opens.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.LocalComs;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATitleBorder;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.webservice.SystemService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 串口设置: the serial ports of this computer; a checked port is left out of the device search
 * (LIMITCOMS section of the property file, which SearchDevice reads). Ports a device is using
 * are marked.
 */
public class COMSetJDialog extends AADialog {

	private static final long serialVersionUID = 1618840927349158342L;

	private SystemService systemService = new SystemService();
	/**
	 * Holds one box per port returned by getLocalComs, in that order. It stays empty when no port
	 * is found, and applySet then reports success without calling updateState.
	 */
	private List<JCheckBox> portBoxes = new ArrayList<JCheckBox>();
	private AAButton applyButton = new AAButton("message.apply");

	public COMSetJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		setTitle("message.setcom");
		setSize(320, 360);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Zero rows means a single column that grows by one row per port.
		JPanel portPanel = new JPanel(new GridLayout(0, 1));
		portPanel.setBorder(new AATitleBorder("message.limitCom"));
		for (LocalComs com : systemService.getLocalComs()) {
			JCheckBox box = new JCheckBox(com.getComName(), com.isSelected());
			box.setActionCommand(com.getComName());
			portBoxes.add(box);
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			row.add(box);
			if (com.isUsed()) {
				row.add(new AALabel("message.inUse"));
			}
			portPanel.add(row);
		}
		if (portBoxes.isEmpty()) {
			portPanel.add(new AALabel("message.noCom"));
		}

		applyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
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
		// Placing the port panel in the NORTH of a BorderLayout keeps the rows at their preferred
		// height at the top of the scroll pane, instead of stretching them to fill it.
		JPanel north = new JPanel(new BorderLayout());
		north.add(portPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(north), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * Ports listed in the settings but not present now stay as they are.
	 */
	private void applySet() {
		boolean result = true;
		for (JCheckBox box : portBoxes) {
			// Each port's state is passed as the inverse of its check mark. Because &= is not
			// short-circuiting, updateState is still called for every port after a failure, and
			// result ends false if any call returned false.
			result &= systemService.updateState(box.getActionCommand(), !box.isSelected());
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}
}
