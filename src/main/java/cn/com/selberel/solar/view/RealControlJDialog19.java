/*
 * Builds and shows a real-time control dialog that sends switching commands to the current
 * processor. It can turn AC output 1 (and, in an alternate layout, AC output 2) on or off,
 * activate a Li-Fe battery, and clear stored energy data on models where JudgeUtil.isWP_6K()
 * holds. The constructor builds every component, loads the present output states from the
 * processor's "workinfo" bean into the ON/OFF radio pairs, lays them out and displays the dialog.
 * Each action button first checks SolarPowerTray.isLogin and opens a login dialog instead of
 * acting when no one is logged in. Actions run synchronously through processor.executeControl, and
 * each reports its boolean result as a success or failure message.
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
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * 实时控制
 * 
 */
public class RealControlJDialog19 extends AADialog {
	private static final long serialVersionUID = -5986305231916605918L;
	// 当前处理器
	private AbstractProcessor processor = null;
	// 协议类实例
	IProtocol protocol = BeanFactory.getProtocol();
	// 窗口对象
	private AAButton btnCan;
	/**
	 * Output 1 row: a label, an ON/OFF radio pair and an apply button; the Out2 fields mirror it
	 * for a second output, which only setOut2Layout places on the panel.
	 */
	private AALabel labelOut1;
	private JRadioButton btnRadOff1;
	private JRadioButton btnRadOn1;
	private AAButton btnApp1;
	private AALabel labelOut2;
	private JRadioButton btnRadOff2;
	private JRadioButton btnRadOn2;
	private AAButton btnApp2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	/**
	 * Li-Fe activation row plus the icon and two text lines shown beneath it.
	 */
	private AALabel lblLiFeBatteryActive;
	private AAButton btnLiFeActiveApply;
	private JLabel warningIcon;
	private AALabel activeBatteryNote;
	private AALabel activeBatteryWarn;
	
	/**
	 * Energy-clear row, hidden unless the model check in initComponents passes.
	 */
	private AALabel clearLabel;
	private AAButton clearButton;	

	/**
	 * Builds the whole dialog and shows it from inside the constructor; for a modal dialog
	 * setVisible(true) blocks, so the constructor returns only after the dialog closes. pack()
	 * follows initComponents and the look-and-feel change so sizes reflect the final components,
	 * and a null location centres the dialog on screen.
	 */
	public RealControlJDialog19(Frame parent, boolean modal) {
		super(parent, modal);
		this.initComponents();
		this.setTitle("message.realTimeCtrl");
		// 更改LookAndFeel
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);

	}

	/**
	 * 如普通的Jpanel和JButton一样，Dialog通过此方法建立GUI
	 */
	private void initComponents() {
		// On the constructor path processor is still null here because field initializers have
		// just run; the check keeps a later call from replacing an existing processor. When a
		// processor exists, its protocol replaces the BeanFactory default the field started with.
		if (this.processor == null) {
			this.processor = GlobalProcessors.getCurrentProcessor();
			if (this.processor != null) {
				this.protocol = this.processor.getProtocol();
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
		
		this.jPanel2 = new JPanel();
		this.btnCan = new AAButton();
		this.lblLiFeBatteryActive = new AALabel();
		this.warningIcon = new JLabel();
		this.activeBatteryNote = new AALabel();
		this.activeBatteryWarn = new AALabel();		
		
		//clean
		this.clearLabel = new AALabel();
		this.clearLabel.setText("Clear all of the data of energy");
		this.clearButton = new AAButton();
		this.clearButton.setText("message.apply");
		this.clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no user logged in, the modal login dialog opens and the clear action is not
				// run afterwards, so the user has to press the button again; the same gate guards
				// every action button.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					// 清除能量数据
					setCLE(e);
				}
			}
		});

		// GroupLayout skips invisible components by default, so on other models the hidden row
		// takes no space.
		if(!JudgeUtil.isWP_6K()){
			this.clearLabel.hide();
			this.clearButton.hide();
		}
		
		this.btnLiFeActiveApply = new AAButton();

		this.lblLiFeBatteryActive.setText("Activate Li-Fe Battery now");
		this
				.btnLiFeActiveApply
				.setText("message.yes");

		this.warningIcon.setIcon(new ImageIcon(Constants.WARNINGLIGHTIMG));

		String warning = "If \"Activate Li-Fe battery while commissioning\" is selected in parameter setting,";
		this.activeBatteryNote.setText(warning);
		this.activeBatteryWarn.setText("AC output will be cut off when this action is executed.");

		this.btnLiFeActiveApply
				.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (!SolarPowerTray.isLogin) {
							new LoginJDialog((Frame) getOwner(), true);
						} else {
							// 激活锂电池
							activeAction(e);
						}
					}
				});
		// 关闭窗口时释放对话框
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// 改变JPanel外观
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		labelOut1.setText("message.acoutput[:]");
		labelOut2.setText("message.acoutput[ 2:]");
		// The radio pairs are not in a ButtonGroup, so each listener sets both buttons explicitly
		// to keep exactly one of ON/OFF selected; without this, clicking the already selected
		// button would deselect it.
		btnRadOn1.setText("ON");
		btnRadOn1.setSelected(false);
		btnRadOn1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnRadOn1.setSelected(true);
				btnRadOff1.setSelected(false);
			}
		});

		btnRadOff1.setText("OFF");
		// OFF is the default and stays when no processor is available; initEnable below may
		// override it.
		btnRadOff1.setSelected(true); // 初始状态选中

		btnRadOff1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnRadOn1.setSelected(false);
				btnRadOff1.setSelected(true);
			}
		});

		btnRadOn2.setText("ON");
		btnRadOn2.setSelected(false);
		btnRadOn2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnRadOn2.setSelected(true);
				btnRadOff2.setSelected(false);
			}
		});
		btnRadOff2.setText("OFF");
		btnRadOff2.setSelected(true); // 初始状态选中
		btnRadOff2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnRadOn2.setSelected(false);
				btnRadOff2.setSelected(true);
			}
		});
		// 根据工作信息，设置RadioButton的状态
		this.initEnable();
		btnApp1.setText("message.apply");
		btnApp1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same login gate; once logged in, the chosen output 1 state is sent.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					// 设置
					applyAction(e);
				}
			}
		});
		btnApp2.setText("message.apply");
		btnApp2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					// 设置AC输出2，为OFF或ON
					applyAction2(e);
				}
			}
		});
	
		// Places only the clear, output 1 and Li-Fe rows; the output 2 components are created and
		// wired but appear only if setOut2Layout is used instead.
		this.setOut1Layout();

		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		btnCan.setText("message.cancel");
		// Cancel only disposes the dialog, so radio selections that were never applied are
		// discarded.
		btnCan.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose(); // 关闭对话框 
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Right-aligns the cancel button: a leading gap preferring 346 pixels that can grow to
		// fill the width, then the default container gap.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				jPanel2Layout.createSequentialGroup().addContainerGap(346,
						Short.MAX_VALUE).addComponent(btnCan).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(btnCan)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		getContentPane().add(jPanel2, BorderLayout.PAGE_END);
	}

	/*
	 * 根据工作信息，设置RadioButton的状态
	 */
	private void initEnable() {
		// Fetches the current processor again on each call, so the radio states reflect whichever
		// processor is current now; with none, the radio buttons keep their OFF defaults.
		processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean(
					"workinfo");
			// isAcOutputConnect true selects ON for output 1, false selects OFF;
			// isAcOutput2Connect drives the output 2 pair the same way.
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
	 * Sends "activeLifeBattery" with no arguments, looking up the processor lazily if it is still
	 * null; with no processor, result stays false and the failure message appears.
	 */
	private void activeAction(ActionEvent e) {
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
	
	/**
	 * btnApp1 is disabled for the duration of the call and re-enabled at the end whether the
	 * command succeeded or not.
	 */
	private void applyAction(ActionEvent e) {
		btnApp1.setEnabled(false);
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			// ON sends "loadsMachineSupplyPower" with argument "1" and OFF with "0"; if neither
			// radio is selected no command is sent, result stays false and the error message
			// shows.
			if (btnRadOn1.isSelected()) {
				result = processor.executeControl("loadsMachineSupplyPower",
						new String[] { "1" });
			} else if (btnRadOff1.isSelected()) {
				result = processor.executeControl("loadsMachineSupplyPower",
						new String[] { "0" });
			}
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		btnApp1.setEnabled(true);
	}

	/*
	 * 设置AC输出2的开关
	 */
	private void applyAction2(ActionEvent e) {
		// Same pattern as applyAction, but for output 2: "setCapability" is sent with {"S", true}
		// for ON and {"S", false} for OFF, and btnApp2 is disabled around the call.
		btnApp2.setEnabled(false);
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			if (btnRadOn2.isSelected()) {
				result = processor.executeControl("setCapability", new Object[]{"S", true});
			} else if (btnRadOff2.isSelected()) {
				result = processor.executeControl("setCapability", new Object[]{"S", false});
			}
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
		btnApp2.setEnabled(true);
	}

	/*
	 * 设置GroupLayout
	 */
	private void setOut1Layout() {
		// Horizontally each row is its own sequential group inside a leading-aligned parallel
		// group, indented 43 pixels; the warning text line starts at 70 so it sits past the icon,
		// under the note text.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);

		jPanel1.setLayout(jPanel1Layout);
		
		// The 167-pixel trailing container gaps are minimums that may stretch to Short.MAX_VALUE,
		// so the rows stay left-aligned as the dialog widens.
		jPanel1Layout
		.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addGap(43, 43, 43)
								.addComponent(clearLabel)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(clearButton))								
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addGap(43, 43, 43)
								.addComponent(labelOut1)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(btnRadOn1)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(btnRadOff1).addGap(6, 6,
										6).addComponent(btnApp1)
								.addContainerGap(167, Short.MAX_VALUE))
				.addGroup(
						jPanel1Layout
								.createSequentialGroup()
								.addGap(43, 43, 43)
								.addComponent(lblLiFeBatteryActive)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGap(12, 12, 12)
								.addComponent(btnLiFeActiveApply)
								.addContainerGap(167, Short.MAX_VALUE))
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addGap(43, 43, 43).addComponent(
										this.warningIcon)
								.addComponent(activeBatteryNote)
								.addContainerGap(167, Short.MAX_VALUE))
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addGap(70, 70, 70)
								.addComponent(activeBatteryWarn)));		

		// Vertically the rows stack after a 23-pixel top gap: the clear row and output 1 row touch
		// with no gap, a 23-pixel gap precedes the Li-Fe row, and the components within each row
		// are centre-aligned. The closing container gap prefers 203 pixels and can grow.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addGap(23, 23, 23)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(clearLabel)						
						.addComponent(clearButton))
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(labelOut1).addComponent(btnRadOn1)
						.addComponent(btnRadOff1).addComponent(btnApp1))
				.addGap(23, 23, 23)
				.addGroup(
						jPanel1Layout
								.createParallelGroup(
										GroupLayout.Alignment.CENTER)
								.addComponent(lblLiFeBatteryActive)
								.addComponent(btnLiFeActiveApply))
				.addGroup(
						jPanel1Layout.createParallelGroup(
								GroupLayout.Alignment.CENTER).addComponent(
								this.warningIcon).addComponent(
								this.activeBatteryNote))
				.addGroup(
						jPanel1Layout.createParallelGroup(
								GroupLayout.Alignment.CENTER).addComponent(
								this.activeBatteryWarn)).addContainerGap(203,
						Short.MAX_VALUE)));
	}
	
	/**
	 * Replaces jPanel1's layout with one holding the output 1 and output 2 rows, each followed by
	 * a 23-pixel gap, then the Li-Fe rows; the clear row is not part of this layout.
	 */
	public void setOut2Layout() {
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);

		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(43, 43, 43)
										.addComponent(labelOut1)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnRadOn1)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnRadOff1).addGap(6, 6,
												6).addComponent(btnApp1)
										.addContainerGap(167, Short.MAX_VALUE))
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(43, 43, 43)
										.addComponent(labelOut2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnRadOn2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnRadOff2).addGap(6, 6,
												6).addComponent(btnApp2)
										.addContainerGap(167, Short.MAX_VALUE))
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addGap(43, 43, 43)
										.addComponent(lblLiFeBatteryActive)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGap(12, 12, 12)
										.addComponent(btnLiFeActiveApply)
										.addContainerGap(167, Short.MAX_VALUE))
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(43, 43, 43).addComponent(
												this.warningIcon)
										.addComponent(activeBatteryNote)
										.addContainerGap(167, Short.MAX_VALUE))
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(70, 70, 70)
										.addComponent(activeBatteryWarn)));

		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addGap(23, 23, 23)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.CENTER)
										.addComponent(labelOut1).addComponent(
												btnRadOn1).addComponent(
												btnRadOff1).addComponent(btnApp1))
						.addGap(23, 23, 23)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.CENTER)
										.addComponent(labelOut2).addComponent(
												btnRadOn2).addComponent(
												btnRadOff2).addComponent(btnApp2))
						.addGap(23, 23, 23)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.CENTER)
										.addComponent(lblLiFeBatteryActive)
										.addComponent(btnLiFeActiveApply))
						.addGroup(
								jPanel1Layout.createParallelGroup(
										GroupLayout.Alignment.CENTER).addComponent(
										this.warningIcon).addComponent(
										this.activeBatteryNote))
						.addGroup(
								jPanel1Layout.createParallelGroup(
										GroupLayout.Alignment.CENTER).addComponent(
										this.activeBatteryWarn)).addContainerGap(203,
								Short.MAX_VALUE)));
	}
	
	/**
	 * Sends "setCLE" with no arguments to clear the energy data, looking up the processor lazily
	 * like the other actions; unlike the AC apply actions, it does not disable its button during
	 * the call.
	 */
	private void setCLE(ActionEvent e) {
		boolean result = false;
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {						
			result = processor.executeControl("setCLE", null);
		}
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}
}
