/*
 * Two read-only fields in a titled border show a device's work mode and its warning codes.
 * refreshWork fills them from a WorkInfo, and setDefaultValues resets both to "---". The
 * constructor calls setDefaultValues, so the fields never start empty.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Real-time state of the current device: its work mode and the codes of its active warnings.
 */
public class RealPanel extends JPanel {

	private static final long serialVersionUID = -2885616930361418627L;

	private AATextField workModeTF = new AATextField();

	private AATextField warningTF = new AATextField();

	public RealPanel() {
		setBorder(new AATitleBorder("message.realTimeInfo"));
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		add(new AALabel("message.workMode[:]"), c);
		c.gridy = 1;
		add(new AALabel("message.warning[:]"), c);
		c.gridx = 1;
		c.gridy = 0;
		// Only the value column stretches: weightx 1 gives it all the extra width, while the label
		// column keeps weight 0.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		workModeTF.setColumns(14);
		warningTF.setColumns(14);
		add(workModeTF, c);
		c.gridy = 1;
		add(warningTF, c);
		setDefaultValues();
	}

	public void setDefaultValues() {
		workModeTF.setText("---");
		warningTF.setText("---");
	}

	public void refreshWork(WorkInfo workInfo) {
		String mode = workInfo.getWorkMode();
		workModeTF.setText(mode == null || mode.equals("") ? "---" : mode);
		// Null warnings count as none. Codes [A1, B2] are joined to "A1,B2", and no codes gives
		// "---".
		List<String> warnings = workInfo.getWarnings() == null ? new ArrayList<String>() : new ArrayList<String>(workInfo.getWarnings());
		StringBuilder text = new StringBuilder();
		for (String code : warnings) {
			if (text.length() > 0) {
				text.append(',');
			}
			text.append(code);
		}
		warningTF.setText(text.length() == 0 ? "---" : text.toString());
		// The tooltip shows the full list when it is longer than the 14-column field shows. With
		// no warnings the tooltip is removed.
		warningTF.setToolTipText(text.length() == 0 ? null : text.toString());
	}
}
