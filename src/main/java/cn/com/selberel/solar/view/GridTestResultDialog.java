/*
 * Shows the current device's stored self-test result as a grid of labels with a close button. The
 * constructor takes the bean from the current processor, builds the grid row by row through addRow
 * and then packs the dialog to fit it.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Result of the grid self-test of the current device (bean "selftestresult", filled by the
 * processor's querySelfTestResult): the limits tripped, their thresholds and trip times, and
 * PASS/FAIL, laid out as the web's self-test report.
 */
public class GridTestResultDialog extends AADialog {

	private static final long serialVersionUID = 4412057093338466581L;

	private JPanel resultPanel;

	public GridTestResultDialog(Frame parent, boolean modal) {
		super(parent, modal);
		SelfTestResult result = null;
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			result = (SelfTestResult) processor.getBeanBag().getBean("selftestresult");
		}
		// With no processor or no stored result a fresh bean is shown, so every getter below is
		// still called on a non-null object.
		if (result == null) {
			result = new SelfTestResult();
		}
		initComponents(result);
		setTitle("message.gridselftest");
		GlobalLookAndFeel.changeLaf(getContentPane());
		// pack sizes the dialog to the grid, so no fixed size has to be kept in step with the
		// rows.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents(SelfTestResult result) {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		resultPanel = new JPanel(new GridBagLayout());
		resultPanel.setBorder(BorderFactory.createEtchedBorder());
		addRow(0, "Model:", result.getModelName(), null, null);
		addRow(1, "FW version:", result.getFwVersion(), null, null);
		addRow(2, "Date:", result.getDateStr(), null, null);
		addRow(3, "Time:", result.getTimeStr(), null, null);
		// Header row: captions over the threshold column (1) and the reading column (2).
		addRow(4, "", "Threshold value", "Reading", null);
		addRow(5, "Maximum voltage check", "1.2 Vn(276 V)", result.getHighVoltage() + " V", result.getHighVoltageT() + " ms");
		addRow(6, "Minimum voltage check", "0.8 Vn(184 V)", result.getLowVoltage() + " V", result.getLowVoltageT() + " ms");
		addRow(7, "Maximum Frequency check", "50.3 Hz", result.getHighFrequency() + " Hz", result.getHighFrequencyT() + " ms");
		addRow(8, "Minimum Frequency check", "49.7 Hz", result.getLowFrequency() + " Hz", result.getLowFrequencyT() + " ms");
		// The overall result sits in column 1, under the thresholds.
		addRow(9, "", result.getResult(), null, null);

		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel closePanel = new JPanel();
		LayoutUtil.setClosePanelLayout(closePanel, closeButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(resultPanel, BorderLayout.CENTER);
		getContentPane().add(closePanel, BorderLayout.PAGE_END);
	}

	/**
	 * Each text goes to the column of its position in the arguments. A null leaves that cell empty
	 * while later texts keep their columns, so the trip times of rows 5 to 8 land in column 3.
	 * Column 0 is right-aligned and the rest left-aligned.
	 */
	private void addRow(int row, String... texts) {
		for (int i = 0; i < texts.length; i++) {
			if (texts[i] == null) {
				continue;
			}
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = i;
			c.gridy = row;
			c.insets = new Insets(4, 8, 4, 8);
			c.anchor = i == 0 ? GridBagConstraints.EAST : GridBagConstraints.WEST;
			resultPanel.add(new AALabel(texts[i]), c);
		}
	}
}
