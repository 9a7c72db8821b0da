/*
 * Shows the current device's factory defaults and sends the reset. The constructor takes the
 * processor from GlobalProcessors, asks it for default data, and lays out one caption, value and
 * unit row per restore item before showing the dialog. applyAction fetches the processor again if
 * there was none at construction, asks for confirmation, and runs the control. On success it
 * records the event, clears stored data under the processor key, and starts the re-read. The apply
 * button opens LoginJDialog instead while SolarPowerTray.isLogin is false.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.webservice.WebServices;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Factory reset of the current device: shows the defaults the device returns to (the protocol's
 * restore info, values from the device's default data), and on apply sends setPF through the
 * control module. As on the web, an accepted reset is recorded as event 3010 and the device's
 * energy records are cleared; the device's defaults, machine info and settings are then read again.
 */
public class RestoreJDialog extends AADialog {

	private static final long serialVersionUID = 3580162393557218866L;

	/**
	 * Null when no device is current; applyAction looks it up again before giving up.
	 */
	private AbstractProcessor processor = null;

	private JPanel infoPanel;
	private AAButton applyButton;
	private AAButton closeButton;

	public RestoreJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		processor = GlobalProcessors.getCurrentProcessor();
		// An empty list is the default, so the dialog still builds with no rows when there is no
		// processor or no restore info.
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// A failed read leaves the rows without values; the reset itself does not need them.
		try {
			if (processor != null) {
				// Default data is queried first so the protocol holds it when its restore info is
				// read.
				processor.queryDefaultData();
				RestoreInfo restoreInfo = processor.getProtocol().getResotreInfo();
				if (restoreInfo != null && restoreInfo.getInfos() != null) {
					infos = restoreInfo.getInfos();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		initComponents(infos);
		setTitle("message.factoryReset");
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents(List<AutoLabelItem> infos) {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		infoPanel = new JPanel(new GridBagLayout());
		infoPanel.setBorder(BorderFactory.createEtchedBorder());
		// Row i holds the caption in column 0 (right-aligned), the value in column 1 and the unit
		// in column 2 (both left-aligned).
		for (int i = 0; i < infos.size(); i++) {
			AutoLabelItem item = infos.get(i);
			addCell(i, 0, item.getCaption(), GridBagConstraints.EAST);
			addCell(i, 1, PageUtils.getResultByName(item.getValue(), this), GridBagConstraints.WEST);
			addCell(i, 2, item.getUnit(), GridBagConstraints.WEST);
		}

		applyButton = new AAButton("message.apply");
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					// No reset is sent on this path; the user must press apply again once logged
					// in.
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					applyAction();
				}
			}
		});
		closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel closePanel = new JPanel();
		LayoutUtil.setClosePanelLayout(closePanel, applyButton, closeButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(infoPanel, BorderLayout.CENTER);
		getContentPane().add(closePanel, BorderLayout.PAGE_END);
	}

	/**
	 * Null or empty text adds nothing, so a row can have no value or unit cell and that grid
	 * position stays blank. The insets leave 4 pixels above and below each label and 8 pixels on
	 * each side.
	 */
	private void addCell(int row, int column, String text, int anchor) {
		if (text == null || text.isEmpty()) {
			return;
		}
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.insets = new Insets(4, 8, 4, 8);
		c.anchor = anchor;
		infoPanel.add(new AALabel(text), c);
	}

	/**
	 * Asks first; the reset is sent only on yes. Returns whether the device took it.
	 */
	boolean applyAction() {
		// A processor that was missing when the dialog opened may have been chosen since.
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor == null) {
			DisplayMessage.showErrorDialog("message.operationfailure");
			return false;
		}
		// Any answer but yes, including closing the prompt, returns false without touching the
		// device.
		if (DisplayMessage.showConfirmDialog("message.factoryResetConfirm", "message.factoryReset") != JOptionPane.YES_OPTION) {
			return false;
		}
		// The button stays disabled while the control call runs and is enabled again after either
		// outcome.
		applyButton.setEnabled(false);
		// A null argument is passed with the control name; the result is true only when the device
		// accepted the reset.
		boolean result = processor.executeControl("setPF", null);
		if (result) {
			IProtocol protocol = processor.getProtocol();
			// The event carries the device's model, protocol ID and serial number, and the
			// processor's current time in milliseconds.
			EventsHandler.handleEvent(protocol.getModelNum(), protocol.getProtocolID(), protocol.getSerialNo(),
					processor.getCurrentTime().getTime(), "3010");
			// Stored records are cleared under the processor's key.
			new WebServices().clearAll(processor.processorKey());
			// The re-read is started before the success message is shown.
			new QueryRestoreThread().start();
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		applyButton.setEnabled(true);
		return result;
	}
}
