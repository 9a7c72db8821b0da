/*
 * Shows a real-time control dialog with two AC output ON/OFF pairs, each with its own apply
 * button, plus a Li-Fe battery activation row with a warning note under it. initComponents
 * resolves the current processor and its protocol, builds every widget, and seeds both radio pairs
 * from the workinfo bean through initEnable. It then lays out the panel with setOut1Layout, which
 * places only the first output row. Each action button checks SolarPowerTray.isLogin first and
 * opens a LoginJDialog instead when it is false. Output 1 is switched with
 * loadsMachineSupplyPower, output 2 with setCapability and the battery with activeLifeBattery, all
 * through processor.executeControl, with the outcome shown in a message dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Unlike the single-output dialog, the battery row here is never hidden and has no firmware check.
 */
public class RealControlJDialog17 extends AADialog {

	private static final long serialVersionUID = -5986305231916605918L;

	private AbstractProcessor processor = null;

	/**
	 * Starts as the BeanFactory protocol and is replaced by the processor's own protocol in
	 * initComponents when a processor exists.
	 */
	IProtocol protocol = BeanFactory.getProtocol();

	/**
	 * Widgets are built before pack so the preferred size covers them, and the dialog is then
	 * centered on the screen; when modal is true, setVisible(true) blocks until the dialog is
	 * closed.
	 */
	public RealControlJDialog17(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		this.setTitle("message.realTimeCtrl");
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	private void initComponents() {
		// The protocol is only swapped when this lookup finds a processor; otherwise the
		// BeanFactory default remains.
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				protocol = processor.getProtocol();
			}
		}

		jPanel1 = new JPanel();
		labelOut1 = new AALabel();
		btnRadOn1 = new JRadioButton();
		btnRadOff1 = new JRadioButton();
		btnApp1 = new AAButton();
		labelOut2 = new AALabel();
		btnRadOn2 = new JRadioButton();
		btnRadOff2 = new JRadioButton();
		btnApp2 = new AAButton();

		jPanel2 = new JPanel();

		btnCan = new AAButton();

		lblLiFeBatteryActive = new AALabel();
		btnLiFeActiveApply = new AAButton();

		warningIcon = new javax.swing.JLabel();
		activeBatteryNote = new AALabel();
		activeBatteryWarn = new AALabel();

		lblLiFeBatteryActive.setText("Activate Li-Fe Battery now");
		btnLiFeActiveApply.setText("message.yes");

		// The icon and the two text lines warn that activating the battery cuts AC output when the
		// matching commissioning parameter is set.
		warningIcon.setIcon(new ImageIcon(Constants.WARNINGLIGHTIMG));
		String str = "If \"Activate Li-Fe battery while commissioning\" is selected in parameter setting,";
		activeBatteryNote.setText(str);
		activeBatteryWarn.setText("AC output will be cut off when this action is executed.");

		// A click without login only opens the login dialog; activation needs another click once
		// logged in.
		btnLiFeActiveApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((java.awt.Frame) getOwner(), true);
				} else {
					activeAction(e);
				}

			}

		});

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		jPanel1.setBorder(BorderFactory.createEtchedBorder());

		labelOut1.setText("message.acoutput[:]");
		labelOut2.setText("message.acoutput[ 2:]");

		// Both pairs default to OFF here, and initEnable then replaces these defaults with the
		// device state when a processor exists.
		btnRadOn1.setText("ON");
		btnRadOn1.setSelected(false);
		// The radio buttons share no ButtonGroup, so this listener and the OFF one keep exactly
		// one of the pair selected by clearing the other on each click.
		btnRadOn1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRadOn1.setSelected(true);
				btnRadOff1.setSelected(false);
			}
		});

		btnRadOff1.setText("OFF");
		btnRadOff1.setSelected(true);
		btnRadOff1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRadOn1.setSelected(false);
				btnRadOff1.setSelected(true);
			}
		});

		// out 2
		btnRadOn2.setText("ON");
		btnRadOn2.setSelected(false);
		// The second pair keeps its own exclusivity in the same manual way, independent of the
		// first pair.
		btnRadOn2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRadOn2.setSelected(true);
				btnRadOff2.setSelected(false);
			}
		});

		btnRadOff2.setText("OFF");
		btnRadOff2.setSelected(true);
		btnRadOff2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRadOn2.setSelected(false);
				btnRadOff2.setSelected(true);
			}
		});

		// Must follow the OFF defaults so the device state wins, and needs all four radio buttons
		// already created.
		initEnable();

		btnApp1.setText("message.apply");
		btnApp1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((java.awt.Frame) getOwner(), true);
				} else {
					applyAction(e);
				}
			}
		});

		// The second output row is built and wired here, but only setOut2Layout places it on the
		// panel; the setOut1Layout call below leaves it out.
		btnApp2.setText("message.apply");
		btnApp2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((java.awt.Frame) getOwner(), true);
				} else {
					applyAction2(e);
				}
			}
		});

		// Picks the single-output arrangement; calling setOut2Layout after the widgets exist adds
		// the second output row between output 1 and the battery row.
		setOut1Layout();
		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jPanel2.setBorder(BorderFactory.createEtchedBorder());

		btnCan.setText("message.cancel");
		btnCan.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dispose();
			}
		});

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout
						.createSequentialGroup().addContainerGap(346, Short.MAX_VALUE)
						.addComponent(btnCan)
						.addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(btnCan)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		getContentPane().add(jPanel2, BorderLayout.PAGE_END);

	}

	/**
	 * isAcOutputConnect drives pair 1 and isAcOutput2Connect drives pair 2, true selecting ON in
	 * each case; with no processor the OFF defaults stay. The bean under workinfo is cast to
	 * WorkInfo and read directly.
	 */
	private void initEnable() {
		processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");

			if (workInfo.isAcOutputConnect()) {
				btnRadOn1.setSelected(true);
				btnRadOff1.setSelected(false);
			} else {
				btnRadOn1.setSelected(false);
				btnRadOff1.setSelected(true);
			}
			if (workInfo.isAcOutput2Connect()) {
				btnRadOn2.setSelected(true);
				btnRadOff2.setSelected(false);
			} else {
				btnRadOn2.setSelected(false);
				btnRadOff2.setSelected(true);
			}
		}
	}

	/**
	 * Sends loadsMachineSupplyPower with one string argument, "1" for ON and "0" for OFF, keeping
	 * btnApp1 disabled until the result has been reported; a false result or a missing processor
	 * shows the error dialog.
	 */
	private void applyAction(java.awt.event.ActionEvent e) {
		btnApp1.setEnabled(false);
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			if (this.btnRadOn1.isSelected()) {
				result = processor.executeControl("loadsMachineSupplyPower", new String[] { "1" });
			} else if (this.btnRadOff1.isSelected()) {
				result = processor.executeControl("loadsMachineSupplyPower", new String[] { "0" });
			}
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		btnApp1.setEnabled(true);
	}

	/**
	 * Switches output 2 through setCapability with {"S", true} for ON or {"S", false} for OFF, so
	 * unlike output 1 it passes a Boolean rather than a digit string. btnApp2 is disabled around
	 * the call, and a missing processor counts as failure.
	 */
	private void applyAction2(java.awt.event.ActionEvent e) {
		btnApp2.setEnabled(false);
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			if (this.btnRadOn2.isSelected()) {
				result = processor.executeControl("setCapability", new Object[] { "S", true });
			} else if (this.btnRadOff2.isSelected()) {
				result = processor.executeControl("setCapability", new Object[] { "S", false });
			}
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		btnApp2.setEnabled(true);
	}

	/**
	 * Sends activeLifeBattery without arguments and reports the boolean result as the apply
	 * methods do, a missing processor counting as failure.
	 */
	private void activeAction(java.awt.event.ActionEvent e) {
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			result = processor.executeControl("activeLifeBattery", null);
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		btnApp1.setEnabled(true);
	}

	private AAButton btnCan;
	// dual output
	private AALabel labelOut1;
	private JRadioButton btnRadOff1;
	private JRadioButton btnRadOn1;
	private AAButton btnApp1;

	/**
	 * Second output row; only setOut2Layout gives these components a place on the panel.
	 */
	private AALabel labelOut2;
	private JRadioButton btnRadOff2;
	private JRadioButton btnRadOn2;
	private AAButton btnApp2;

	private JPanel jPanel1;
	private JPanel jPanel2;

	private AALabel lblLiFeBatteryActive;
	private AAButton btnLiFeActiveApply;

	private javax.swing.JLabel warningIcon;
	private AALabel activeBatteryNote;
	private AALabel activeBatteryWarn;

	/**
	 * Replaces jPanel1's layout with five rows: output 1, output 2, battery activation, warning
	 * icon with note, and the warning line indented to 70 pixels so it sits under the note text.
	 * The first three rows are 23 pixels apart and the two warning rows follow without a gap. It
	 * must run after initComponents, because each component is added by reference and would be
	 * null before that.
	 */
	public void setOut2Layout() {

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(labelOut1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOn1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOff1).addGap(6, 6,
								6)
						.addComponent(btnApp1).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(labelOut2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOn2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOff2).addGap(6, 6,
								6)
						.addComponent(btnApp2).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(
						jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(lblLiFeBatteryActive)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGap(12, 12, 12)
								.addComponent(btnLiFeActiveApply).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(warningIcon)
						.addComponent(activeBatteryNote).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(70, 70, 70).addComponent(activeBatteryWarn))

		);
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
						.createSequentialGroup().addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(labelOut1).addComponent(btnRadOn1).addComponent(btnRadOff1)
								.addComponent(btnApp1))
						.addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(labelOut2).addComponent(btnRadOn2).addComponent(btnRadOff2)
								.addComponent(btnApp2))
						.addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(lblLiFeBatteryActive)
								.addComponent(btnLiFeActiveApply))
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(warningIcon)
								.addComponent(activeBatteryNote))
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(activeBatteryWarn))

						.addContainerGap(203, Short.MAX_VALUE)));

	}

	/**
	 * Same arrangement as setOut2Layout minus the output 2 row, so the battery controls sit 23
	 * pixels below output 1; labelOut2, btnRadOn2, btnRadOff2 and btnApp2 are not added to the
	 * panel at all.
	 */
	private void setOut1Layout() {

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(labelOut1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOn1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRadOff1).addGap(6, 6,
								6)
						.addComponent(btnApp1).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(
						jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(lblLiFeBatteryActive)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGap(12, 12, 12)
								.addComponent(btnLiFeActiveApply).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(warningIcon)
						.addComponent(activeBatteryNote).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(70, 70, 70).addComponent(activeBatteryWarn))

		);
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(labelOut1).addComponent(btnRadOn1).addComponent(btnRadOff1)
								.addComponent(btnApp1))
						.addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(lblLiFeBatteryActive)
								.addComponent(btnLiFeActiveApply))
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(warningIcon)
								.addComponent(activeBatteryNote))
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(activeBatteryWarn))

						.addContainerGap(203, Short.MAX_VALUE)));

	}
}
