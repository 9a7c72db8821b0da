/*
 * Shows a real-time control dialog with one AC output ON/OFF pair and, on new enough firmware, a
 * Li-Fe battery activation button. The constructor runs initComponents. That method takes the
 * current processor from GlobalProcessors, seeds the radio pair from the processor's workinfo bean
 * through initEnable, and lays out two etched panels. Both action buttons check
 * SolarPowerTray.isLogin first and open a LoginJDialog instead of acting when it is false.
 * Commands go out through processor.executeControl, and each outcome is reported in an info or
 * error dialog. Every method shares the processor field and looks it up again whenever it is still
 * null.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Every widget is created in initComponents, so the component fields declared at the end of the
 * class stay null until the constructor has run it.
 */
public class RealControlJDialog16 extends AADialog {

	private static final long serialVersionUID = -5986305231916605918L;

	/**
	 * Processor cached across all methods; when GlobalProcessors has none it stays null, no
	 * command is sent and the action methods report failure.
	 */
	private AbstractProcessor processor = null;

	/**
	 * Widgets are built before pack so the preferred size covers them, and the dialog is then
	 * centered on the screen; when modal is true, setVisible(true) blocks here until the dialog is
	 * closed.
	 */
	public RealControlJDialog16(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		this.setTitle("message.realTimeCtrl");
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	private void initComponents() {
		// Looked up before any widget is made because the firmware gate below reads the
		// processor's protocol.
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();

		}
		jPanel1 = new JPanel();
		jLabel2 = new AALabel();
		enableRadioButton = new JRadioButton();
		disableRadioButton = new JRadioButton();
		applyButton = new AAButton();
		jPanel2 = new JPanel();

		cancelButton = new AAButton();

		lblLiFeBatteryActive = new AALabel();
		btnLiFeActiveApply = new AAButton();

		lblLiFeBatteryActive.setText("message.activeLifeBattery");
		btnLiFeActiveApply.setText("message.Active");
		// Both battery controls start hidden; GroupLayout by default leaves invisible components
		// out, so the second row collapses unless the gate below reveals it.
		btnLiFeActiveApply.setVisible(false);
		lblLiFeBatteryActive.setVisible(false);

		if (processor != null) {
			// Version strings are compared lexicographically, so this gate only holds while MCU
			// versions keep the same fixed-width two-digit layout as the constant. For example
			// "14-02-01" passes and "13-12-31" does not.
			if (processor.getProtocol().getMCUVersion().compareTo(P16.VERSION_140115) >= 0) {
				btnLiFeActiveApply.setVisible(true);
				// The button appears on any new enough firmware, but the label also needs
				// JudgeUtil.isTX_10K to reject modelNum, which this class never changes from its
				// initial value.
				if (!JudgeUtil.isTX_10K(modelNum))
					lblLiFeBatteryActive.setVisible(true);
			}

		}

		btnLiFeActiveApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A click without login only opens the login dialog; the activation itself needs a
				// second click once logged in.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((java.awt.Frame) getOwner(), true);
				} else {
					activeAction(e);
				}

			}

		});

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		jPanel1.setBorder(BorderFactory.createEtchedBorder());

		jLabel2.setText("message.acoutput[:]");

		enableRadioButton.setText("ON");
		enableRadioButton.setSelected(true);
		// The two radio buttons share no ButtonGroup, so this listener and the one for OFF keep
		// exactly one of them selected by clearing the other on each click.
		enableRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				enableRadioButton.setSelected(true);
				disableRadioButton.setSelected(false);
			}
		});

		disableRadioButton.setText("OFF");
		disableRadioButton.setSelected(false);
		disableRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				enableRadioButton.setSelected(false);
				disableRadioButton.setSelected(true);
			}
		});

		// Runs after the ON default above so the device's load state replaces it; with no
		// processor the ON default stays.
		initEnable();

		applyButton.setText("message.apply");
		applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((java.awt.Frame) getOwner(), true);
				} else {
					applyAction(e);
				}
			}
		});

		// Two rows share a 43 pixel left inset, the AC output row on top and the battery row 23
		// pixels below it; the stretchable trailing gaps let the panel grow without moving the
		// controls.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(jLabel2)

						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(enableRadioButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(disableRadioButton)
						.addGap(6, 6, 6).addComponent(applyButton).addContainerGap(167, Short.MAX_VALUE))
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(43, 43, 43).addComponent(lblLiFeBatteryActive)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGap(12, 12, 12)
						.addComponent(btnLiFeActiveApply).addContainerGap(167, Short.MAX_VALUE))

		);
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
						.createSequentialGroup().addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(jLabel2).addComponent(enableRadioButton)
								.addComponent(disableRadioButton)
								.addComponent(applyButton))
						.addGap(23, 23, 23)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addComponent(lblLiFeBatteryActive)
								.addComponent(btnLiFeActiveApply))
						.addContainerGap(203, Short.MAX_VALUE)));

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jPanel2.setBorder(BorderFactory.createEtchedBorder());

		cancelButton.setText("message.cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dispose();
			}
		});

		// Cancel is pushed to the right edge by a stretchable gap of at least 346 pixels, and it
		// disposes the dialog just as closing the window does.
		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout
						.createSequentialGroup().addContainerGap(346, Short.MAX_VALUE)
						.addComponent(cancelButton)
						.addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(cancelButton)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		getContentPane().add(jPanel2, BorderLayout.PAGE_END);

	}

	/**
	 * Fetches the processor again and mirrors WorkInfo.isHasLoad onto the pair: true selects ON,
	 * false selects OFF. The bean stored under workinfo is cast to WorkInfo and read directly.
	 */
	private void initEnable() {
		processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");

			if (workInfo.isHasLoad()) {
				enableRadioButton.setSelected(true);
				disableRadioButton.setSelected(false);
			} else {
				enableRadioButton.setSelected(false);
				disableRadioButton.setSelected(true);
			}
		}
	}

	/**
	 * Disables the apply button for the duration of the command and re-enables it whatever the
	 * result. ON sends remoteTurnOn and OFF sends remoteTurnOff, both without arguments; with no
	 * processor, result stays false and the error dialog appears.
	 */
	private void applyAction(java.awt.event.ActionEvent e) {
		applyButton.setEnabled(false);
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			if (this.enableRadioButton.isSelected()) {
				result = processor.executeControl("remoteTurnOn", null);
			} else if (this.disableRadioButton.isSelected()) {
				result = processor.executeControl("remoteTurnOff", null);
			}
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		applyButton.setEnabled(true);
	}

	/**
	 * Sends activeLifeBattery without arguments and reports the boolean result the same way
	 * applyAction does, a missing processor also counting as failure.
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
		applyButton.setEnabled(true);
	}

	private AAButton applyButton;
	private AAButton cancelButton;
	private JRadioButton disableRadioButton;
	private JRadioButton enableRadioButton;
	private AALabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;

	/**
	 * Model number handed to JudgeUtil.isTX_10K when deciding whether the battery label is shown.
	 */
	private int modelNum = 7;

	private AALabel lblLiFeBatteryActive;
	private AAButton btnLiFeActiveApply;

}
