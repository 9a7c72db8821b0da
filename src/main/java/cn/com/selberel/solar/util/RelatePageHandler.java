/*
 * Provides static helpers that walk a two-level panel tree. Every direct child of the given panel
 * must be a JPanel. Each helper sets the enabled state of spinners and/or radio buttons found one
 * level inside those child panels, and disables every JButton it finds whatever the flag is.
 * Deeper nested components are not visited.
 */
package cn.com.selberel.solar.util;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

public class RelatePageHandler {


    /**
     * 更改电池电压和充电电压与关联页面的状态 Level: public Functionality：开：关联页面相关联的值可用；关：关联页面相关联的值不可用
     */
    public static void relateSpinnerHandler(JPanel relate, boolean buttonEnable) {
        int count = relate.getComponentCount();
        for (int i = 0; i < count; i++) {
            // Any direct child that is not a JPanel makes this cast throw ClassCastException.
            JPanel jp = (JPanel) relate.getComponent(i);
            for (int j = 0; j < jp.getComponentCount(); j++) {
                Component comp = jp.getComponent(j);
                if (comp instanceof JSpinner) {
                    JSpinner spinner = (JSpinner) comp;
                    // Spinners and radio buttons follow the flag, but buttons are disabled even
                    // when the flag is true.
                    spinner.setEnabled(buttonEnable);
                } else if (comp instanceof JRadioButton) {
                    JRadioButton radio = (JRadioButton) comp;
                    radio.setEnabled(buttonEnable);
                } else if (comp instanceof JButton) {
                    JButton btn = (JButton) comp;
                    btn.setEnabled(false);
                }
            }
        }
    }

    /**
     * 设置与comboBox关联面板中AbsorptionVoltage和FloatingVoltage的spinner状态，面板中的按钮不可用
     */
    public static void comboBoxRelatePanelHandler(JPanel relate, boolean relateEnable) {
        int count = relate.getComponentCount();
        for (int i = 0; i < count; i++) {
            JPanel jp = (JPanel) relate.getComponent(i);
            for (int j = 0; j < jp.getComponentCount(); j++) {
                Component comp = jp.getComponent(j);
                if (comp instanceof JSpinner) {
                    // Expects each spinner's button two places after it, for example spinner,
                    // label, button. A spinner among the last two components makes getComponent(j
                    // + 2) throw an index exception.
                    if (jp.getComponent(j + 2) instanceof JButton) {
                        JButton button = (JButton) jp.getComponent(j + 2);
                        // The button must have a name set, or equals is called on null. Spinners
                        // next to buttons with other names keep their current state.
                        if (button.getName().equals("AbsorptionVoltage") || button.getName().equals("FloatingVoltage")) {
                            JSpinner spinner = (JSpinner) comp;
                            spinner.setEnabled(relateEnable);
                        }
                    }
                } else if (comp instanceof JButton) {
                    JButton button = (JButton) comp;
                    // Also disables the button found at j + 2 once the loop reaches it.
                    button.setEnabled(false);
                }
            }
        }
    }

    /**
     * 设置关联面板中组件的状态 Level: public 根据comboBox关联的面板，更新面板中JRadioButton的状态
     */
    public static void relateRadioHandler(JPanel relate, boolean buttonEnable) {
        int count = relate.getComponentCount();
        for (int i = 0; i < count; i++) {
            JPanel jp = (JPanel) relate.getComponent(i);
            for (int j = 0; j < jp.getComponentCount(); j++) {
                Component comp = jp.getComponent(j);
                // Unlike relateSpinnerHandler, spinners are left untouched here; only radio
                // buttons follow the flag.
                if (comp instanceof JRadioButton) {
                    JRadioButton radio = (JRadioButton) comp;
                    radio.setEnabled(buttonEnable);
                } else if (comp instanceof JButton) {
                    JButton btn = (JButton) comp;
                    btn.setEnabled(false);
                }
            }
        }
    }

}
