/*
 * Handles a click on an apply button by sending a "setPSM" control command to the current
 * processor, built from the stored type string, three check boxes and a spinner value. If no one
 * is logged in, it only opens a login dialog and sends nothing. It also sends nothing when there
 * is no current processor. A success or error dialog reports the outcome, and the button is
 * disabled after success or re-enabled after failure.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.LoginJDialog;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSpinner;

/**
 * 输出优先级设置，Button Listener class. 选中spinner和checkBox的值，发送报文,监听applyButton的动作
 * Functionality：Button Listener class. Location:
 * cn.com.selberel.solar.util
 */
class OutletApplyListener implements ActionListener {

    /**
     * Sent unchanged as the first command argument, so each listener instance targets one output
     * type.
     */
    private String type;

    private JSpinner spinner;
    private AACheckBox checkbox1;
    private AACheckBox checkbox2;
    private AACheckBox checkbox3;
    private AAButton button;

    public OutletApplyListener(String type, JSpinner spinner, AACheckBox checkbox1, AACheckBox checkbox2,
                               AACheckBox checkbox3, AAButton button) {
        this.type = type;
        this.spinner = spinner;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.checkbox3 = checkbox3;
        this.button = button;
    }

    /*
     * (non-Javadoc) overrides button applyAction's actionPerformed() method
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The login check comes first: without a login the click does nothing but create the
        // dialog, and the user must press apply again afterwards.
        if (!SolarPowerTray.isLogin) {
            new LoginJDialog(new Frame(), true);
            return;
        }
        AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
        if (currentProcessor != null) {
            boolean result = false;
            // The spinner value goes through its string form, VolUtil.parseDouble and
            // VolUtil.round with 2 places before being turned into a double.
            double spinnerV = Double.valueOf(VolUtil.round(VolUtil.parseDouble(spinner.getValue().toString()), 2));
            // The first two boxes are inverted (selected gives 0) while the third is direct, so
            // all three selected sends 0, 0, 1.
            int checkboxV1 = 1;
            if (checkbox1.isSelected())
                checkboxV1 = 0;
            int checkboxV2 = 1;
            if (checkbox2.isSelected())
                checkboxV2 = 0;
            int checkboxV3 = 0;
            if (checkbox3.isSelected())
                checkboxV3 = 1;
            // The processor receives arguments in this fixed order: type, box 1, box 2, box 3,
            // spinner value.
            result = currentProcessor.executeControl("setPSM", new Object[]{type, checkboxV1, checkboxV2, checkboxV3, spinnerV});
            if (result) {
                DisplayMessage.showInfoDialog("message.setTrue");
                button.setEnabled(false);
            } else {
                DisplayMessage.showErrorDialog("message.setFalse");
                button.setEnabled(true);
            }
        }
    }
}
