/*
 * Provides a real-time control dialog with two actions: starting a grid self-test and switching
 * the grid connection on or off through a pair of radio buttons and an Apply button. Both actions
 * check SolarPowerTray.isLogin and open a LoginJDialog instead when no one is logged in. The
 * self-test sends "selfTest" through the current processor, records an event, marks
 * SystemEnv.printSelfTestResult and starts a SelfTestThread. Apply sends "epoOn" or "epoOff"
 * depending on the selected radio button and reports the boolean result in a dialog. The radio
 * preselection comes from the processor's work-info warnings when the dialog is built.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.thread.SelfTestThread;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * 实时控制
 */
public class RealControlJDialog15 extends AADialog {

    private static final long serialVersionUID = -2283394330467020640L;
    private AAButton applyButton;
    private AAButton cancelButton;
    private AARadioButton disableRadioButton;
    private AARadioButton enableRadioButton;
    private AALabel jLabel1;
    private AALabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * This field is public and static and is reassigned by every new dialog in initComponents, so
     * outside code can reach the start button of the most recently built dialog.
     */
    public static AAButton startButton;
    /**
     * Set by initEnable while the dialog is built, and looked up again lazily in each action if it
     * is still null.
     */
    private AbstractProcessor processor = null;

    /**
     * 构造参数
     */
    public RealControlJDialog15(Frame frame, boolean isModal) {
        super(frame, isModal);
        this.initComponents();
        this.setTitle("message.realTimeCtrl");
        GlobalLookAndFeel.changeLaf(this.getContentPane());
        this.pack();
        this.setLocationRelativeTo(null);
        // For a modal dialog this call blocks until the dialog is disposed.
        this.setVisible(true);
    }

    /**
     * 界面初始化
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new AALabel();
        startButton = new AAButton();
        jLabel2 = new AALabel();
        enableRadioButton = new AARadioButton();
        disableRadioButton = new AARadioButton();
        applyButton = new AAButton();
        jPanel2 = new JPanel();
        cancelButton = new AAButton();
        // Closing the window only disposes it, just like the close button, with no other action.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jLabel1.setText("message.gridselftest[:]");

        startButton.setText("message.start");
        // The button is enabled only while printSelfTestResult is empty; startAction sets it to
        // "self_test_start" on success, so a dialog opened again while that value stands shows the
        // button disabled.
        if ("".equals(SystemEnv.printSelfTestResult)) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
        startButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When no one is logged in, a modal login dialog opens with this dialog's owner
                // and the self-test is not started; the user must press Start again after logging
                // in.
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                } else {
                    startAction(e);
                }
            }
        });

        jLabel2.setText("message.connectToGrid[:]");

        enableRadioButton.setText("message.enable");
        enableRadioButton.setSelected(true);
        // The buttons share no ButtonGroup, so each listener selects its own button and clears the
        // other, keeping exactly one selected after any click.
        enableRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                enableRadioButton.setSelected(true);
                disableRadioButton.setSelected(false);
            }
        });

        disableRadioButton.setText("message.disable");
        disableRadioButton.setSelected(false);
        disableRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                enableRadioButton.setSelected(false);
                disableRadioButton.setSelected(true);
            }
        });
        // Runs after both radio buttons exist and overrides the default "enable" selection with
        // the device's current state.
        initEnable();

        applyButton.setText("message.apply");
        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                } else {
                    applyAction(e);
                }
            }
        });

        // Labels sit in a right-aligned column and the controls in a left-aligned column;
        // vertically, each label is centered with its row of controls.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(51, 51, 51)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel1).addComponent(jLabel2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                jPanel1Layout
                                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(startButton)
                                        .addGroup(
                                                jPanel1Layout.createSequentialGroup()
                                                        .addComponent(enableRadioButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(disableRadioButton).addGap(6, 6, 6).addComponent(applyButton)))
                        .addContainerGap(65, Short.MAX_VALUE)));
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jPanel1Layout.createSequentialGroup()
                                        .addGap(22, 22, 22)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jLabel1)
                                                .addComponent(startButton)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jLabel2)
                                                .addComponent(enableRadioButton).addComponent(disableRadioButton).addComponent(applyButton))
                                        .addContainerGap(171, Short.MAX_VALUE)));

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        cancelButton.setText("message.close");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The growing leading gap pushes the close button to the right edge.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                javax.swing.GroupLayout.Alignment.TRAILING,
                jPanel2Layout.createSequentialGroup().addContainerGap(346, Short.MAX_VALUE)
                        .addComponent(cancelButton).addContainerGap()));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(cancelButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);
    }

    /**
     * 初始化Radio按钮的状态
     */
    private void initEnable() {
        // Stores the processor for later use by startAction and applyAction.
        processor = GlobalProcessors.getCurrentProcessor();
        if (processor != null) {
            WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
            // If the warnings contain "2013", "disable" is preselected, otherwise "enable". With
            // no processor, the defaults from initComponents remain, with "enable" selected.
            if (workInfo.getWarnings().contains("2013")) {
                enableRadioButton.setSelected(false);
                disableRadioButton.setSelected(true);
            } else {
                enableRadioButton.setSelected(true);
                disableRadioButton.setSelected(false);
            }
        }
    }

    /**
     * 自检事件方法
     *
     * @param evt
     */
    private void startAction(ActionEvent evt) {
        // Start is disabled for the attempt and re-enabled in every failure branch, but stays
        // disabled after success, matching the now non-empty printSelfTestResult.
        this.startButton.setEnabled(false);
        boolean result = false;
        if (processor == null) {
            processor = GlobalProcessors.getCurrentProcessor();
        }
        if (processor != null) {
            if (processor.supportSelfTest()) {
                // Sends the control with a null argument; true means the processor accepted it.
                result = processor.executeControl("selfTest", null);
                if (result) {
                    if (processor != null) {
                        // Records event code "3008" with the model number, protocol ID, serial
                        // number and the processor's current time in milliseconds.
                        EventsHandler.handleEvent(this.processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(),
                                processor.getProtocol().getSerialNo(), processor.getCurrentTime().getTime(), "3008");
                        // The flag is set before the thread starts.
                        SystemEnv.printSelfTestResult = "self_test_start";
                        new SelfTestThread().start();
                    }
                } else {
                    DisplayMessage.showErrorDialog("message.operationfailure");
                    startButton.setEnabled(true);
                }
            } else {
                DisplayMessage.showErrorDialog("message.notSupport");
                startButton.setEnabled(true);
            }
        } else {
            DisplayMessage.showErrorDialog("message.operationfailure");
            startButton.setEnabled(true);
        }
    }

    /**
     * 应用点击方法
     *
     * @param evt
     */
    private void applyAction(ActionEvent evt) {
        // Apply is disabled for the duration of the call and always re-enabled at the end, whether
        // the command succeeds or fails.
        this.applyButton.setEnabled(false);
        boolean result = false;
        if (processor == null) {
            processor = GlobalProcessors.getCurrentProcessor();
        }
        // 当前的控制指令
        if (processor != null) {
            // The command follows the radio selection; if neither button were selected, no command
            // is sent and result stays false.
            if (enableRadioButton.isSelected()) {
                result = processor.executeControl("epoOn", null);
            } else if (disableRadioButton.isSelected()) {
                result = processor.executeControl("epoOff", null);
            }
        }
        // result is also false when no processor is available, so that case shows the same failure
        // dialog.
        if (result) {
            DisplayMessage.showInfoDialog("message.setTrue");
        } else {
            DisplayMessage.showErrorDialog("message.setFalse");
        }
        this.applyButton.setEnabled(true);
    }
}
